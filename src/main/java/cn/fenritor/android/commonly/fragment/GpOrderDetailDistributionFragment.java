/*
 * Shows an order's invoice and delivery details inside a panel that the header row expands and
 * collapses. onCreateView binds every view and wires the header toggle. If the fragment has an
 * "OrderDetailDistribution" argument, it then fills the invoice and recipient fields through
 * refreshView. The host can later call refreshView again, and it calls the three set…VisibleOrGone
 * methods to show or hide the send, return and invoice sections. Each of these methods writes to
 * views bound in onCreateView, so they must run only after the view has been created.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

public class GpOrderDetailDistributionFragment extends BaseFragment{
	private TextView rise,type,info,identification,recipients,address,phone,distribution_model,price;
	private LinearLayout first_lly,first_type_lly,first_distribution_lly,order_detail_distribution,invoice_layout,ps_layout,back_layout;
	private RelativeLayout top;
	private ImageView img;
	/**
	 * Expanded state of the panel, false at first so the panel starts collapsed; it lives on the
	 * fragment instance, so a view rebuilt by a later onCreateView opens in the same state.
	 */
	private boolean isshow=false;
	private TextView company_address,company,company_number,company_tel;
	private TextView backCompany_tv,backNum_tv,backAddress_tv,backTel_tv;
	private View first_split_view;
	boolean isEdit;

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle bundle) {
		View view = inflater.inflate(R.layout.gporder_detail_distribution_fragment, container, false);
		rise = (TextView) view.findViewById(R.id.order_detail_distribution_fragment_rise);
		type = (TextView) view.findViewById(R.id.order_detail_distribution_fragment_type);
		info = (TextView) view.findViewById(R.id.order_detail_distribution_fragment_info);
		identification = (TextView) view.findViewById(R.id.order_detail_distribution_fragment_identification);
		recipients = (TextView) view.findViewById(R.id.order_detail_distribution_fragment_recipients);
		address = (TextView) view.findViewById(R.id.order_detail_distribution_fragment_address);
		phone = (TextView) view.findViewById(R.id.order_detail_distribution_fragment_phone);
		distribution_model = (TextView) view.findViewById(R.id.order_detail_distribution_fragment_distribution_model);
		price = (TextView) view.findViewById(R.id.order_detail_distribution_fragment_price);
		invoice_layout = (LinearLayout) view.findViewById(R.id.order_detail_distribution_invoice_layout);
		top = (RelativeLayout) view.findViewById(R.id.top);
		company_address= (TextView) view.findViewById(R.id.order_detail_distribution_fragment_send_address_tv);
		company= (TextView) view.findViewById(R.id.order_detail_distribution_fragment_send_company_tv);
		company_number= (TextView) view.findViewById(R.id.order_detail_distribution_fragment_send_companynum_tv);
		company_tel= (TextView) view.findViewById(R.id.order_detail_distribution_fragment_send_tel_tv);
		//派送信息
		ps_layout=(LinearLayout) view.findViewById(R.id.order_detail_distribution_fragment_pf);
		//回收信息
		backCompany_tv=(TextView) view.findViewById(R.id.order_detail_distribution_fragment_distribution_back_company_tv);
		backNum_tv=(TextView) view.findViewById(R.id.order_detail_distribution_fragment_distribution_back_num_tv);
		backAddress_tv=(TextView) view.findViewById(R.id.order_detail_distribution_fragment_distribution_back_drress_tv);
		backTel_tv=(TextView) view.findViewById(R.id.order_detail_distribution_fragment_distribution_back_tel_tv);
		back_layout=(LinearLayout) view.findViewById(R.id.order_detail_distribution_fragment_distribution_goback_layout);
		first_lly = (LinearLayout) view.findViewById(R.id.order_detail_distribution_fragment_first_lly);
		first_split_view = view.findViewById(R.id.order_detail_distribution_fragment_first_split_view);
		first_distribution_lly = (LinearLayout) view.findViewById(R.id.order_detail_distribution_fragment_first_distribution_lly);
		first_type_lly = (LinearLayout) view.findViewById(R.id.order_detail_distribution_fragment_first_type_lly);
		img = (ImageView) view.findViewById(R.id.passengerlineral_img);
		order_detail_distribution = (LinearLayout) view.findViewById(R.id.order_detail_distribution);
		// The icon follows the panel: gp_person_sq goes with the visible details container and
		// gp_person_zk with the collapsed one, both here and in the click handler.
		if (isshow) {
			img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
			order_detail_distribution.setVisibility(View.VISIBLE);
		} else {
			img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
			order_detail_distribution.setVisibility(View.GONE);
		}
		top.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The MethodInfo enter and end calls bracket the whole click, with the analytics
				// click tracked just before the end call.
				MethodInfo.onClickEventEnter(v, GpOrderDetailDistributionFragment.class);
				if (isshow) {
					isshow = false;
					img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
					order_detail_distribution.setVisibility(View.GONE);
				}else {
					isshow = true;
					img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
					order_detail_distribution.setVisibility(View.VISIBLE);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// Arguments are optional, and refreshView is called only here, after all views are bound,
		// because it writes into them; a missing serializable reaches refreshView as null, which
		// changes nothing.
		if (getArguments() != null) {
			Bundle bundle2 = getArguments();
			OrderDetailDistribution distribution = (OrderDetailDistribution) bundle2.getSerializable("OrderDetailDistribution");
			refreshView(distribution);
		}
		return view;
	}

	/**
	 * 刷新数据
	 * @param distribution
	 */
	public void refreshView(OrderDetailDistribution distribution) {
		// A null distribution leaves every field as it was.
		if(distribution!=null){
			// The invoice title row is visible only when the title text is non-blank.
			SetViewUtils.setVisible(first_distribution_lly,StringUtils.isNotBlank(distribution.getFptt()));
			SetViewUtils.setView(rise,distribution.getFptt());
			StringBuilder fplx = new StringBuilder();
			// The invoice type code maps "1" to "公司" (company) and "2" to "个人" (personal), any
			// other non-blank value is shown as given, and blank gives ""; for example a type of
			// "3" displays "3".
			if ("1".equals(distribution.getFplx())) {
				fplx.append("公司");
			}else if ("2".equals(distribution.getFplx())) {
				fplx.append("个人");
			}else{
				fplx.append(StringUtils.isNotBlank(distribution.getFplx()) ? distribution.getFplx() : "");
			}
			// The type row, the splitter and the outer block all depend on the title and the type
			// text: a title "X" with an empty type shows first_lly but hides the split view and
			// the type row.
			SetViewUtils.setVisible(first_type_lly,StringUtils.isNotBlank(fplx.toString()));
			SetViewUtils.setVisible(first_split_view,StringUtils.isNotBlank(distribution.getFptt())&&StringUtils.isNotBlank(fplx.toString()));
			SetViewUtils.setVisible(first_lly,StringUtils.isNotBlank(distribution.getFptt()) || StringUtils.isNotBlank(fplx.toString()));
			SetViewUtils.setView(type,fplx.toString());
			SetViewUtils.setView(info,distribution.getFpmx());
			SetViewUtils.setView(identification,distribution.getNsrsbh());
			SetViewUtils.setView(recipients,distribution.getSjr());
			SetViewUtils.setView(address,distribution.getSjdz());
			// The recipient phone is passed through formatPhonejiamiShow before it is displayed,
			// not shown raw.
			SetViewUtils.setView(phone, CommonlyLogic.formatPhonejiamiShow(distribution.getSjrdh()));
			SetViewUtils.setView(distribution_model,distribution.getPsfs());
			// The price is written only when the fee is non-blank, prefixed with "¥", so "20"
			// shows "¥20"; otherwise the price view keeps its earlier text.
			if(StringUtils.isNotBlank(distribution.getYjpsf())){
				SetViewUtils.setView(price,"¥"+distribution.getYjpsf());
			}
		}
	}
	/*
	 * 刷新派送信息（编辑状态时显示）
	 */
	public void setEditVisibleOrGone(boolean isEdit,String sendCompany,String sendNumber,String sendAddress) {
		// True shows the send section and fills it from the three strings; false only hides it and
		// leaves the old text in place.
		if (isEdit) {
			ps_layout.setVisibility(View.VISIBLE);
			refreshSendDistrbution( sendCompany,sendNumber,sendAddress);
		}else{
			ps_layout.setVisibility(View.GONE);
		}
	}
	/*
	 * 刷新回收信息（编辑状态时显示）
	 */
	public void setBackVisibleOrGone(boolean isEdit, VisaOrderDetailpsinfos backInfo, String orderStatus) {
		// True shows the return section and fills it, and backInfo is dereferenced there, so it
		// must be non-null whenever isEdit is true; false only hides the section.
		if (isEdit) {
			back_layout.setVisibility(View.VISIBLE);
			refreshBackDistrbution( backInfo,orderStatus);
		}else{
			back_layout.setVisibility(View.GONE);
		}
	}
	/*
	 * 刷新发票信息（编辑状态时显示）
	 */
	public void setInvoiceVisibleOrGone(boolean isEdit) {
		// Only the visibility of the invoice section changes here; its content comes from
		// refreshView.
		if (isEdit) {
			invoice_layout.setVisibility(View.VISIBLE);
		}else{
			invoice_layout.setVisibility(View.GONE);
		}
	}
	/**
	 * 配送信息（回收）
	 */
	private void refreshBackDistrbution(VisaOrderDetailpsinfos backInfo, String orderStatus) {
		SetViewUtils.setView(backCompany_tv,backInfo.getPsfs());
		// With no return tracking number, the number view gets a hint for the order status
		// instead: 912 cancelled, 911 visa received, 910 visa being mailed, 907 to 909 waiting to
		// be sent back, and any other status, null included, still in process. Only a null number
		// takes this path; an empty string goes to setView.
		if (backInfo.getPsdh()==null) {
			if ("912".equals(orderStatus)) { //订单取消
				backNum_tv.setHint("订单已取消");
			}else if ("911".equals(orderStatus)) { //已收到签证
				backNum_tv.setHint("已经收到签证");
			}else if ("910".equals(orderStatus)) { //签证寄送中
				backNum_tv.setHint("签证寄送中");
			}else if ("907".equals(orderStatus)||"908".equals(orderStatus)||"909".equals(orderStatus)) { //等待寄回
				backNum_tv.setHint("签证待寄回");
			}else{ //签证办理中
				backNum_tv.setHint("签证还在办理中");
			}
		}else{
			SetViewUtils.setView(backNum_tv,backInfo.getPsdh());
		}
		// The return address and the contact line are filled whether or not a tracking number
		// exists.
		SetViewUtils.setView(backAddress_tv,backInfo.getPsdz());
		// The contact name and the masked phone are joined by two spaces on one line.
		SetViewUtils.setView(backTel_tv,backInfo.getLxr()+"  "+CommonlyLogic.formatPhonejiamiShow(backInfo.getLxdh()));
	}
	/**
	 * 配送信息
	 */
	private void refreshSendDistrbution(String sendCompany,String sendNumber,String sendAddress) {
		// A null company name is shown as an empty string; a null number is passed straight to
		// setView.
		SetViewUtils.setView(company,sendCompany==null?"":sendCompany);
		SetViewUtils.setView(company_number, sendNumber);
		// When sendAddress is null, the address and phone views keep their previous text.
		if (sendAddress!=null) {
			// sendAddress must hold at least four parts separated by "--", and fewer parts make
			// the index reads below go out of range. For "Road 1--Room 2--Name--phone", the
			// address shows "Road 1  Room 2" and the tel line shows "Name  " followed by the
			// masked phone.
			String temp[] = sendAddress.split("--");
			SetViewUtils.setView(company_address,temp[0]+"  "+temp[1]);
			SetViewUtils.setView(company_tel,temp[2]+"  "+CommonlyLogic.formatPhonejiamiShow(temp[3]));
		}
	}
}
