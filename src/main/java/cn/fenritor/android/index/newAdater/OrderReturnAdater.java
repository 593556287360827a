/*
 * Lists refund passengers, one row each, with the passenger's coupons drawn as tappable tags in a
 * TagFlowLayout. getView() reads each passenger's coupon list and calls addFlowText() once per
 * coupon. Each tag gets an optional used stamp and a click that opens the coupon detail page in
 * WebActivity.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponOrderRuturnBean;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.flight.utils.TagFlowLayout;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class OrderReturnAdater extends BaseAdapter {
	List<FlightRefundLegPassengerBean> list;
	Context context;

	public OrderReturnAdater(List<FlightRefundLegPassengerBean> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are exposed; rows are built from the list by position only.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder CVH = CommonViewHolder.getCVH(convertView, context, R.layout.lv_item_order_favo);
		TextView tvName=(TextView)CVH.getView(R.id.tv_name);
		TagFlowLayout tfFlow = (TagFlowLayout)CVH.getView(R.id.tf_content);
		List<CouponOrderRuturnBean> couponList = list.get(position).getCouponList();
		// Tags are cleared first because a reused row would otherwise keep the previous
		// passenger's tags and add the new ones after them.
		tfFlow.removeAllViews();
		// A null coupon list hides the name label. Otherwise the label is set on every pass of the
		// loop, so it ends up with the last coupon's cjr value; for example, row 0 shows "1", two
		// carriage returns, then that value.
		if(couponList!=null){
			tvName.setVisibility(View.VISIBLE);
			for (CouponOrderRuturnBean bean:couponList) {
				tvName.setText((position+1)+"\r\r"+bean.getCjr());
				addFlowText(setNullText(bean.getStatus()),setNullText(bean.getCoupon_name()),setNullText(bean.getDetail_info_url()),tfFlow);
			}
		}else{
			tvName.setVisibility(View.GONE);
		}

		return CVH.convertView;
	}
	
	private String setNullText(String text){
		if(!TextUtils.isEmpty(text))
			return text;
		else
			return "";
	}

	private void addFlowText(String status,String str, final String url,TagFlowLayout mTagFlowLayout){
		// Each view gets its own MarginLayoutParams object; the margins set on them go straight to
		// setMargins, which takes pixels.
		ViewGroup.MarginLayoutParams textParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		ViewGroup.MarginLayoutParams params2 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ViewGroup.MarginLayoutParams paramsTv = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout airLayout = new LinearLayout(context);
		// A 20 px right margin spaces each tag group from the next one in the flow layout.
		textParams.setMargins(0,0, 20, 0);
		airLayout.setLayoutParams(textParams);
		airLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView flowText = new TextView(context);
		int paddingHori = DisplayUtils.dip2px(context, 15);
		int paddingVer = DisplayUtils.dip2px(context, 2);
		paramsTv.setMargins(5,15, 2, 5);
		flowText.setLayoutParams(paramsTv);
		flowText.setBackgroundResource(R.drawable.label_btn);
		flowText.setPadding(paddingHori,paddingVer,paddingHori,paddingVer);
		flowText.setTextColor(ContextCompat.getColor(context, R.color.label_color));
		// Text size is given in sp units, so it follows the user's font scale.
		flowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		flowText.setText(""+str);
		airLayout.addView(flowText);


		if(!TextUtils.isEmpty(status)){
			// Status "1" or "2" adds a stamp image after the tag, pulled 10 px left so it overlaps
			// the tag's end.
			if(status.equals("1")||status.equals("2")){
				ImageView ivUsed = new ImageView(context);
				ivUsed.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_coupon_used));
				params2.setMargins(-10, 0, 0,0);
				ivUsed.setLayoutParams(params2);
				airLayout.addView(ivUsed);
			}
		}


		// The url is captured per tag, so each tag opens its own coupon's detail page.
		flowText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("name", "卡券详情");
				context.startActivity(intent);
			}
		});

		mTagFlowLayout.addView(airLayout);
	}

}
