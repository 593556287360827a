/*
 * Shows a list of coupons as an expandable list: each `MemberBean` in the shared list is one group
 * row, built in `getGroupView`. Each row is drawn according to its status and coupon type.
 * `update` either replaces or extends the list and then refreshes the view. Tapping a usable
 * coupon calls `backIntent`, which sends the chosen bean back to the hosting `Activity` as its
 * result and closes that activity. A separate dialog path (`showDialog`/`setDialogDismiss`) shares
 * the `dialog` field and uses the `message` stored by the last `update`.
 */
package cn.fenritor.android.index.newAdater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.utils.ImageUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.List;

/**
 * Children play no part in the display: each group reports a single child, drawn as a blank `View`
 * that cannot be selected.
 */
public class CarCouponsAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
	/**
	 * This is an `Activity` rather than a plain `Context` because `backIntent` needs `getIntent`,
	 * `setResult` and `finish`.
	 */
	private Activity context;
	private List<MemberBean> list;
	PullToRefreshExpandableListView listView;
	private String message;

	public CarCouponsAdapter(Activity context, List<MemberBean> list, PullToRefreshExpandableListView listView) {
		this.context = context;
		this.list = list;
		this.listView = listView;
	}

	/**
	 * When `novitFlag` is false the list is cleared first, so 10 rows updated with 5 gives 5. When
	 * it is true the new rows are appended, giving 15. A null or empty input only clears or keeps
	 * the list. The list cleared here is the one the caller handed to the constructor.
	 */
	public void update(List<MemberBean> list, boolean novitFlag, String message) {
		this.message = message;
		if (!novitFlag)
			this.list.clear();
		if (list != null && !list.isEmpty())
			this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// This is 1 for every group as long as the list has any items, and 0 when it is empty.
		return list == null || list.isEmpty() ? 0 : 1;
	}

	@Override
	public MemberBean getGroup(int groupPosition) {
		// A position past the end yields `null` instead of throwing.
		return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
	}

	@Override
	public MemberBean getChild(int groupPosition, int childPosition) {
		return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// `getCVH` reuses `convertView` when one is given, so every view below may still carry
		// state from an earlier coupon. Each branch therefore sets visibility explicitly.
		CommonViewHolder vh = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_coupons_item);
		TextView priceTv = (TextView) vh.getView(R.id.membercent_coupons_price_tv);
		TextView titleTv = (TextView) vh.getView(R.id.membercent_coupons_title_tv);
		TextView dateTv = (TextView) vh.getView(R.id.membercent_coupons_date_tv);
		TextView rulesTv = (TextView) vh.getView(R.id.membercent_coupons_rules_tv);
		TextView productTv = (TextView) vh.getView(R.id.membercent_coupons_product_tv);

		LinearLayout productLayout = (LinearLayout) vh.getView(R.id.membercent_coupons_product_layout);
		ImageView statusImg = (ImageView) vh.getView(R.id.membercent_coupons_state_img);
		TextView userightnowTV = (TextView) vh.getView(R.id.membercent_coupons_userightnow_tv);
		final RelativeLayout rl_content = (RelativeLayout) vh.getView(R.id.rl_content);

		final TextView amountManTv = (TextView) vh.getView(R.id.tv_amount_man);
		final TextView amountJianTv = (TextView) vh.getView(R.id.tv_amount_jian);
		final TextView amountZheNumTv = (TextView) vh.getView(R.id.tv_amount_zhe_num);
		final TextView amountZheTv = (TextView) vh.getView(R.id.tv_amount_zhe);
		final LinearLayout lltype1 = (LinearLayout) vh.getView(R.id.ll_type1);
		final LinearLayout lltype2 = (LinearLayout) vh.getView(R.id.ll_type2);
		final LinearLayout lltype3 = (LinearLayout) vh.getView(R.id.ll_type3);

		final TextView amountThingTv = (TextView) vh.getView(R.id.tv_amount_thing);

		// Empty or null fields become "" through `setNullText`, so the text setters below never
		// receive `null`.
		final MemberBean bean = list.get(groupPosition);
		final String couponsType = setNullText(bean.getProduct_type());
		final String status = setNullText(bean.getStatus());
		final String imgUrl = setNullText(bean.getCoupon_image());
		// Status "0" is the only usable state (see `isCanUse`). That state gets the red background
		// and the "use now" label, while every other status gets the grey style and a status icon.
		if (isCanUse(status)) {// 可用时
			productTv.setVisibility(View.VISIBLE);
			productLayout.setBackgroundResource(R.mipmap.pic_coupon_red_bg);
			productTv.setTextColor(Color.parseColor("#F1A0A0"));
			userightnowTV.setVisibility(View.VISIBLE);
			statusImg.setVisibility(View.GONE);
		} else {
			productTv.setVisibility(View.VISIBLE);
			userightnowTV.setVisibility(View.GONE);
			statusImg.setVisibility(View.VISIBLE);
			productLayout.setBackgroundResource(R.mipmap.pic_coupon_gray_bg);
			productTv.setTextColor(Color.parseColor("#E1E1E1"));
			// "1" and "2" share the used icon, "3" shows expired and "4" shows not activated. Any
			// other status leaves the icon untouched.
			if ("2".equals(status) || "1".equals(status)) {
				statusImg.setImageResource(R.mipmap.icon_coupon_new_used);
			} else if ("3".equals(status)) {
				statusImg.setImageResource(R.mipmap.icon_coupon_expired);
			} else if ("4".equals(status)) {
				statusImg.setImageResource(R.mipmap.icon_coupon_no_activited);
			}
		}
		// The rules text opens `WebActivity` with the coupon's detail URL and a fixed title. The
		// URL becomes "" when it is missing.
		rulesTv.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CarCouponsAdapter.class);
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", setNullText(bean.getDetail_info_url()));
				intent.putExtra("name", "卡券详情");
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});

		String couponType = setNullText(bean.getCoupon_type());
		String couponTypeToString = "";

		// Type "1" shows `lltype1` with the offset amount. "2" shows `lltype3` with the rate and
		// the usage limit. "3" shows `lltype2` with the full and reduction amounts. Any other
		// non-empty type is treated as an exchange coupon and shows its product text. An empty
		// type skips all four branches, so the label stays "".
		if (!TextUtils.isEmpty(couponType)) {
			if (couponType.equals("1")) {
				couponTypeToString = "现金券";

				// 现金券折扣优惠类型
				String offsetAmount = "" + setNullText(bean.getOffset_amount());
				priceTv.setText(offsetAmount + "");

				lltype1.setVisibility(View.VISIBLE);
				lltype2.setVisibility(View.GONE);
				lltype3.setVisibility(View.GONE);
				amountThingTv.setVisibility(View.GONE);

			} else if (couponType.equals("2")) {
				couponTypeToString = "折扣券";

				// 折扣券折扣优惠类型
				String zhekouleixing = "" + setNullText(bean.getDeposit_rate());

				amountZheNumTv.setText(zhekouleixing + "");
				String useNumber = setNullText(bean.getLimit_amount_for_use());
				amountZheTv.setText("折" + "（限" + useNumber + "使用)");
				lltype3.setVisibility(View.VISIBLE);
				lltype1.setVisibility(View.GONE);
				lltype2.setVisibility(View.GONE);
				amountThingTv.setVisibility(View.GONE);
			} else if (couponType.equals("3")) {
				couponTypeToString = "满减券";
				// 全额优惠类型
				String number = "" + setNullText(bean.getReduction_mount());

				amountManTv.setText(setNullText(bean.getFull_amount()));
				amountJianTv.setText(number);
				lltype2.setVisibility(View.VISIBLE);
				lltype1.setVisibility(View.GONE);
				lltype3.setVisibility(View.GONE);
				amountThingTv.setVisibility(View.GONE);
			} else {
				couponTypeToString = "兑换券";

				amountThingTv.setText(setNullText(bean.getExchange_product()));
				amountThingTv.setVisibility(View.VISIBLE);
				lltype1.setVisibility(View.GONE);
				lltype2.setVisibility(View.GONE);
				lltype3.setVisibility(View.GONE);
			}
		}

		productTv.setText("" + couponTypeToString);
		titleTv.setText(setNullText(bean.getCoupon_name()));
		
		// The date line is hidden unless both the begin and end dates are present.
		if(TextUtils.isEmpty(bean.getReserve_day_begin())||TextUtils.isEmpty(bean.getReserve_day_end())){
			dateTv.setVisibility(View.GONE);
		}else{
			dateTv.setVisibility(View.VISIBLE);
			String start_date = bean.getReserve_day_begin();
			String end_date = bean.getReserve_day_end();
			// Everything after the last space is dropped, so "2020-01-01 00:00:00" becomes
			// "2020-01-01". A date with no space is shown whole.
			String start_time = start_date.lastIndexOf(" ") < 0 ? start_date : start_date.substring(0,start_date.lastIndexOf(" "));
			String end_time = end_date.lastIndexOf(" ") < 0 ? end_date : end_date.substring(0,end_date.lastIndexOf(" "));
			dateTv.setText(start_time+"-"+end_time);
		}
		// The listener is cleared for unusable coupons so that a recycled row from a usable coupon
		// cannot still return its old bean.
		if (isCanUse(status))// 可用时点击返回所选卡券
		{
			rl_content.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, CarCouponsAdapter.class);
					backIntent(bean);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		} else {
			rl_content.setOnClickListener(null);
		}
		return vh.convertView;
	}

	/**
	 * Maps `null` and "" to "" and returns any other string unchanged.
	 */
	private String setNullText(String str) {
		if (!TextUtils.isEmpty(str)) {
			return str;
		} else {
			return "";
		}
	}

	private Integer setNullNumStr(Integer num) {
		if (num != null) {
			return num;
		} else {
			return 0;
		}
	}

	/**
	 * Every child is a new blank `View`, and the log line runs each time one is built.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View v = new View(context);
		Log.e("----getChildView----", "--------");
		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Logs each status it checks and returns true only for the exact string "0".
	 */
	private boolean isCanUse(String status) {
		Log.e("-status--", "" + status);
		if ("0".equals(status)) {
			return true;
		}
		return false;
	}

	/**
	 * Holds the dialog built last by `showDialog`, so `setDialogDismiss` can close it later.
	 */
	Dialog dialog;

	/**
	 * The dialog shows the coupon number with a fixed hint when `coupon_no` is set. Otherwise it
	 * shows the receive code with the `message` saved by `update`.
	 */
	@SuppressLint("InflateParams")
	private void showDialog(MemberBean bean) {
		String img = bean.getCoupon_image();
		String coupon_no = bean.getCoupon_no();
		String name = bean.getCoupon_name();
		// When the image string contains a comma, only the text from the first comma onward,
		// including the comma, is passed to `ImageUtils.generateImage`.
		if (img != null && img.contains(",")) {
			img = img.substring(img.indexOf(","));
		}
		dialog = new Dialog(context, R.style.myDialog);

		View v = View.inflate(context, R.layout.dialog_coupons_zxing, null);

		ImageView codeimg = (ImageView) v.findViewById(R.id.iv_img);
		ImageView del = (ImageView) v.findViewById(R.id.iv_del);
		TextView code = (TextView) v.findViewById(R.id.tv_no);
		TextView title = (TextView) v.findViewById(R.id.tv_title);
		TextView codeTitle = (TextView) v.findViewById(R.id.tv_botoom);
		TextView noTitle = (TextView) v.findViewById(R.id.tv_no_title);
		if (img != null) {
			codeimg.setVisibility(View.VISIBLE);
		}
		title.setText(name + "");
		if (!TextUtils.isEmpty(coupon_no)) {
			noTitle.setText("券号");
			code.setText(coupon_no + "");
			codeTitle.setText("温馨提示:请在专用门店内消费时出示");
		} else {
			noTitle.setText("领取码");
			code.setText(bean.getReceive_code() + "");
			codeTitle.setText(message + "");
		}
		del.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CarCouponsAdapter.class);
				setDialogDismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// The image is loaded from the file path that `generateImage` returns, through a file
		// `Uri`.
		String path = ImageUtils.generateImage(context, img);
		Uri uri = Uri.fromFile(new File(path));
		codeimg.setImageURI(uri);
		dialog.setContentView(v);
		dialog.show();
	}

	/**
	 * Safe to call at any time: it does nothing when no dialog has been built or when the dialog
	 * is already hidden.
	 */
	public void setDialogDismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * The bean is written into the activity's own launch intent under "bean". `RESULT_OK` is set
	 * and the activity finishes, so the caller that started it for a result receives the chosen
	 * coupon.
	 */
	private void backIntent(MemberBean bean) {
		Intent intent = context.getIntent();
		Bundle b = new Bundle();
		b.putSerializable("bean", bean);
		intent.putExtras(b);
		context.setResult(Activity.RESULT_OK, intent);
		context.finish();
	}
}
