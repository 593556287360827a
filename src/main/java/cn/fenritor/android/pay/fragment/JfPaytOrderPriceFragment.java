/*
 * Shows the price summary of the payment screen. Depending on the scene type, it shows either an
 * airport-service order card or an editable price area. Amounts come from the three-argument
 * constructor. Order details come from the fragment arguments, some as Serializable objects and
 * the flight data as Gson JSON strings. onCreateView reads the arguments, binds the views, picks
 * the layout mode and calls refreshPrice once. Afterwards the host can call refreshCurrentPayPrice
 * and refreshBootomPriceViewShow to update the totals.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 支付 - 支付页面详细信息（总的）
 */
@SuppressLint("ValidFragment")
public class JfPaytOrderPriceFragment extends BaseFragment {
	
	private TextView msgae_tv,price_tv,pay_price;
	private String msg;
	/**
	 * totalPrice and payPrice are set only by the three-argument constructor or
	 * refreshCurrentPayPrice, never from the arguments. With the no-argument constructor they stay
	 * 0.
	 */
	private double totalPrice;
	private double payPrice;
	private TextView current_price;
	
	/**
     * ycresponse 用车订单详情
     * jfresponse 机场服务订单详情
     * sceneType "25"不同布局
     */
	private CAR_B2C_getOrderDetailResponse ycresponse;
	private GetOrderDetailResponse jfresponse;
	private FlightGetOrderInfoByNoResponse goresponse;//国内机票返回参数
	private FlightGetOrderInfoByNoResponse backresponse;//国内机票返回参数(返程)
	private FlightGetAssociateOrderInfo glinfo;//国内机票企业订单信息
	private ArrayList<OrderInfo> orderList;
	private String sceneType;
	private TextView hdc_order_pay_time;//页面布局显示 时间
	private TextView hdc_order_pay_texttop;//页面布局显示 尾部提前完成审批，以免耽误出行
	private TextView hdc_order_pay_text;//页面布局显示 中部提前完成审批，以免耽误出行
	private TextView hdc_order_pay_state;//页面布局显示 状态
	private TextView hdc_order_pay_sh;//页面布局显示 送审
	private TextView hdc_order_pay_current_price;//页面布局显示 总价格
	private TextView hdc_order_pay_no;//页面布局显示 订单编号
	private TextView hdc_order_pay_type;//页面布局显示 类型
	private TextView hdc_order_pay_wf;//页面布局显示 往返
	private TextView hdc_order_pay_qc;//页面布局显示 去程
	private TextView hdc_order_pay_fc;//页面布局显示 返程
	private RelativeLayout orderpayshow;//布局显示
	private RelativeLayout edit_layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every key below is read from this Bundle without a null check, so arguments must be set
		// before the view is created.
		Bundle args = getArguments();
		ycresponse = (CAR_B2C_getOrderDetailResponse) args.getSerializable("ycresponse");
		jfresponse = (GetOrderDetailResponse) args.getSerializable("jfresponse");
		//国内机票
		String goresponses = args.getString("goresponse");
		// The three flight values arrive as JSON strings and are parsed with Gson; a null or empty
		// string leaves the field null.
		if(goresponses!=null&&!goresponses.equals("")){
			goresponse = new Gson().fromJson(goresponses, FlightGetOrderInfoByNoResponse.class);
		}else{
			goresponse=null;
		}
		//国内返程机票
		String backresponses = args.getString("backresponse");
		if(backresponses!=null&&!backresponses.equals("")){
			backresponse = new Gson().fromJson(backresponses, FlightGetOrderInfoByNoResponse.class);
		}else{
			backresponse=null;
		}
		//国内机票企业订单信息
		String glinfos = args.getString("glinfo");
		if(glinfos!=null&&!glinfos.equals("")){
			glinfo = new Gson().fromJson(glinfos, FlightGetAssociateOrderInfo.class);
		}else{
			glinfo=null;
		}
		//国内机票是否提前完成审批，以免耽误出行
		String gbTicketPay=args.getString("gbTicketPay");
		// Unchecked cast: the stored value must be an ArrayList of OrderInfo or absent.
		orderList = (ArrayList<OrderInfo>) args.getSerializable("OrderInfos");
		sceneType=args.getString("SceneType");//获取当前页面类型
		View view = inflater.inflate(R.layout.jf_pay_order_price_fragment, container, false);
		msgae_tv = (TextView) view.findViewById(R.id.pay_order_price_fragment_msg);
		price_tv = (TextView) view.findViewById(R.id.pay_order_price_fragment_price);
		pay_price = (TextView) view.findViewById(R.id.pay_order_price_fragment_pay_price);
		edit_layout=(RelativeLayout)view.findViewById(R.id.pay_order_price_fragment_current_edit_layout);
		orderpayshow=(RelativeLayout)view.findViewById(R.id.hdc_order_pay_show);
		current_price = (TextView) view.findViewById(R.id.pay_order_price_fragment_current_price);
		hdc_order_pay_time=(TextView)view.findViewById(R.id.hdc_order_pay_time);
		hdc_order_pay_texttop=(TextView)view.findViewById(R.id.hdc_order_pay_texttop);
		hdc_order_pay_text=(TextView)view.findViewById(R.id.hdc_order_pay_text);
		hdc_order_pay_state=(TextView)view.findViewById(R.id.hdc_order_pay_state);
		hdc_order_pay_sh=(TextView)view.findViewById(R.id.hdc_order_pay_sh);
		hdc_order_pay_current_price=(TextView)view.findViewById(R.id.hdc_order_pay_current_price);
		hdc_order_pay_no=(TextView)view.findViewById(R.id.hdc_order_pay_no);
		hdc_order_pay_type=(TextView)view.findViewById(R.id.hdc_order_pay_type);	
		hdc_order_pay_wf=(TextView)view.findViewById(R.id.hdc_order_pay_wf);
		hdc_order_pay_qc=(TextView)view.findViewById(R.id.hdc_order_pay_qc);
		hdc_order_pay_fc=(TextView)view.findViewById(R.id.hdc_order_pay_fc);
		//按钮
		ImageView imageViewsp=(ImageView)view.findViewById(R.id.tv_next);
		imageViewsp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sintent =new Intent(getContext(), AirportServiceOrderDetailsActivity.class);
				sintent.putExtra("MODEL", 1);
				// jfresponse is read at click time, so this button needs an airport-service order
				// to have been passed as jfresponse.
				sintent.putExtra("OrderNumber", jfresponse.getDdbh());
				// CLEAR_TOP closes any activities above an existing instance of the details screen
				// in the task instead of stacking another copy on top.
				sintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(sintent);
			}
		});
		// Only gbTicketPay "2" replaces the middle text; any other value keeps the layout's own
		// text.
		if("2".equals(gbTicketPay)){
			hdc_order_pay_text.setText("前完成审批，以免耽误出行");
		}
		
		// A blank sceneType leaves both layouts at their layout-file visibility. "25" shows the
		// order card and hides the edit area; any other value does the opposite.
		if(StringUtils.isNotBlank(sceneType)){
            if("25".equals(sceneType)){//不同布局
                orderpayshow.setVisibility(View.VISIBLE);
                edit_layout.setVisibility(View.GONE);
			}else{
			    orderpayshow.setVisibility(View.GONE);
                edit_layout.setVisibility(View.VISIBLE);
			}
		}
		
		// Called after every view is bound, because refreshPrice writes to them.
		refreshPrice();
		return view;
	}

	public JfPaytOrderPriceFragment() {
	}

	public JfPaytOrderPriceFragment(double totalPrice, double payPrice, String msg) {
		this.msg = msg;
		this.totalPrice = totalPrice;
		this.payPrice = payPrice;
	}

	private void refreshPrice() {
		SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(totalPrice));
		SetViewUtils.setView(pay_price, "¥" + FormatUtils.formatPrice(payPrice));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdftime = new SimpleDateFormat("HH:mm");
		SimpleDateFormat sdfweek = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat sdfhtl = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		/* jfresponse 机场服务订单详情 */
		if(jfresponse!=null){
			try {
				  // An exception while filling the card, such as a null getCpdx, is printed, and
				  // the fields after it stay unset.
				  SetViewUtils.setView(hdc_order_pay_state, jfresponse.getDdztzw());
				  SetViewUtils.setView(hdc_order_pay_current_price,FormatUtils.formatPrice(totalPrice)); 
				  SetViewUtils.setView(hdc_order_pay_no,  jfresponse.getDdbh());
				// Only getCllx "1" shows 因公; any other value, null included, shows 因私.
				if("1".equals(jfresponse.getCllx())){
				  SetViewUtils.setView(hdc_order_pay_type,  "因公");
				}else{
				  SetViewUtils.setView(hdc_order_pay_type,  "因私");
				}	
				  SetViewUtils.setView(hdc_order_pay_qc,  jfresponse.getCpdx().getCpmc());
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}else{
			// Without an airport-service order, every text view on the card is cleared.
			hdc_order_pay_time.setText("");
			hdc_order_pay_state.setText("");
			hdc_order_pay_sh.setText("");
			hdc_order_pay_current_price.setText("");
			hdc_order_pay_no.setText("");
			hdc_order_pay_type.setText("");
			hdc_order_pay_wf.setText("");
			hdc_order_pay_qc.setText("");
			hdc_order_pay_fc.setText("");			
		}
	}

	/**
	 * Updates only the card total, but it also changes the base that later
	 * refreshBootomPriceViewShow calls subtract from. price_tv keeps its old text.
	 */
	public void refreshCurrentPayPrice(double totalPrice) {
		this.totalPrice = totalPrice;
		SetViewUtils.setView(hdc_order_pay_current_price,FormatUtils.formatPrice(this.totalPrice)); 
	}

	public void refreshBootomPriceViewShow(double payed) {
		// Shows the remaining amount: a total of 300 with 120 paid shows ¥ plus 180 formatted by
		// FormatUtils. The difference is not clamped, so a payed above totalPrice gives a negative
		// amount.
		SetViewUtils.setView(current_price, "¥" + FormatUtils.formatPrice(totalPrice - payed));
	}

	private String dateToWeek(Date date) {
		  String week="";
		  Calendar c = Calendar.getInstance();  
	      c.setTime(date); 
	      // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the chain below. Each
	      // branch appends to an empty string, so exactly one label is returned.
	      int weekday = c.get(Calendar.DAY_OF_WEEK); 
	      if (weekday == 1) {  
	      	week += "周日";  
	      }  
	      if (weekday == 2) {  
	      	week+="周一";  
	      }  
	      if (weekday == 3) {  
	      	week+="周二";  
	      }  
	      if (weekday == 4) {  
	      	week+="周三";  
	      }  
	      if (weekday == 5) {  
	      	week+="周四";  
	      }  
	      if (weekday == 6) {  
	      	week+="周五";
	      }  
	      if (weekday == 7) {  
	      	week+="周六";
	      }  
	      return week;
	}
	
}
