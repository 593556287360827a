/*
 * Feeds a pull-to-refresh expandable list of member coupons, where each MemberBean is one group
 * row and the matching child rows render as empty views. update() replaces or appends to the
 * shared bean list and stores a message. getGroupView() fills a coupon card from a bean and wires
 * its clicks. A tap on a usable card either opens hotel search or calls showDialog(), which builds
 * a dialog with the coupon number or claim code and an image. The dialog field holds the last
 * dialog built, so setDialogDismiss() can close it.
 */
package cn.fenritor.android.index.newAdater;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.shgm.R;

import java.io.File;
import java.util.List;

public class MemberNewCouponsAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
	private Context context;
	/**
	 * Same list object the caller passed to the constructor; update() clears and fills it in
	 * place, so the caller's list changes too.
	 */
	private List<MemberBean> list;
	PullToRefreshExpandableListView listView;
	Dialog dialog;
	/**
	 * Text from the last update() call, shown at the bottom of the dialog when a coupon has no
	 * coupon number.
	 */
	private String message;

	public MemberNewCouponsAdapter(Context context,
			List<MemberBean> list,
			PullToRefreshExpandableListView listView) {
		super();
		this.context = context;
		this.list = list;
		this.listView = listView;
	}

	/**
	 * With isUp false the current items are dropped first, as for a fresh load; with isUp true the
	 * new items are appended after them. A null or empty list adds nothing, but the view is
	 * refreshed either way.
	 */
	public void update(List<MemberBean> list, boolean isUp,String message) {
		this.message=message;
		if (!isUp) {
			this.list.clear();
		}
		if (list != null && !list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getGroupCount() {
		return list==null?0:list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group reports one child while there is any data, and getChildView() renders it as
		// an empty View; with no data no group has children.
		return list==null||list.isEmpty()?0:1;
	}

	@Override
	public MemberBean getGroup(int groupPosition) {
		// Positions at or past the end give null instead of throwing; getChild() returns this same
		// group bean whatever childPosition is.
		return getGroupCount() > groupPosition ? list.get(groupPosition)
				: null;
	}

	@Override
	public MemberBean getChild(int groupPosition, int childPosition) {
		return getGroupCount() > groupPosition ? list.get(groupPosition)
				: null;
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
		// Ids are plain positions, which point at different beans after update() clears or
		// appends, so they are declared unstable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_coupons_item);
		TextView couponsPriceTv = (TextView) cvh.getView(R.id.membercent_coupons_price_tv);
		TextView couponsTitileTv = (TextView) cvh.getView(R.id.membercent_coupons_title_tv);
		TextView couponsDateTv = (TextView) cvh.getView(R.id.membercent_coupons_date_tv);
		TextView couponsRulesTv = (TextView) cvh.getView(R.id.membercent_coupons_rules_tv);
		TextView couponsProducTv = (TextView) cvh.getView(R.id.membercent_coupons_product_tv);
		LinearLayout couponsProducLayout = (LinearLayout) cvh.getView(R.id.membercent_coupons_product_layout);
		ImageView couponsStateImg = (ImageView) cvh.getView(R.id.membercent_coupons_state_img);
		TextView couponsUserTv = (TextView) cvh.getView(R.id.membercent_coupons_userightnow_tv);
		RelativeLayout rlContent = (RelativeLayout) cvh.getView(R.id.rl_content);
		TextView tvManShu = (TextView) cvh.getView(R.id.tv_amount_man);
		TextView tvJianShu = (TextView) cvh.getView(R.id.tv_amount_jian);
		TextView tvZheShu = (TextView) cvh.getView(R.id.tv_amount_zhe_num);
		TextView tvZhe = (TextView) cvh.getView(R.id.tv_amount_zhe);
		LinearLayout llType1 = (LinearLayout) cvh.getView(R.id.ll_type1);
		LinearLayout llType2 = (LinearLayout) cvh.getView(R.id.ll_type2);
		LinearLayout llType3 = (LinearLayout) cvh.getView(R.id.ll_type3);
		TextView tvThing = (TextView) cvh.getView(R.id.tv_amount_thing);

		// The list may pass back a row view used before, so both branches below set the same
		// visibilities, background and text colour rather than relying on layout defaults.
		final MemberBean bean=list.get(groupPosition);
		String status=setNullText(bean.getStatus());
		// Only status "0" counts as usable: red card, use-now label shown, state stamp hidden.
		if (isCanUse(status)) {
			couponsProducTv.setVisibility(View.VISIBLE);
			couponsProducLayout.setBackgroundResource(R.mipmap.pic_coupon_red_bg);
			couponsProducTv.setTextColor(Color.parseColor("#F1A0A0"));//静态红
			couponsUserTv.setVisibility(View.VISIBLE);
			couponsStateImg.setVisibility(View.GONE);
		} else {
			couponsProducTv.setVisibility(View.VISIBLE);
			couponsUserTv.setVisibility(View.GONE);
			couponsStateImg.setVisibility(View.VISIBLE);
			couponsProducLayout.setBackgroundResource(R.mipmap.pic_coupon_gray_bg);
			couponsProducTv.setTextColor(Color.parseColor("#E1E1E1"));

			// Statuses "1" to "5" each choose a stamp image; any other value leaves whatever image
			// the view already held.
			if ("0".equals(status)){
				couponsStateImg.setImageResource(R.mipmap.icon_coupon_new_used);
			} else if("1".equals(status)){
				couponsStateImg.setImageResource(R.mipmap.icon_coupon_sh);
			}else if("2".equals(status)){
				couponsStateImg.setImageResource(R.mipmap.icon_coupon_new_used);
			}else if("3".equals(status)){
				couponsStateImg.setImageResource(R.mipmap.icon_coupon_expired);
			}else if("4".equals(status)){
				couponsStateImg.setImageResource(R.mipmap.icon_coupon_no_activited);
			}else if("5".equals(status)){
				couponsStateImg.setImageResource(R.mipmap.icon_coupon_zf);
			}

		}

		// Opens the coupon detail page in WebActivity; a missing URL is passed as an empty string,
		// never null.
		couponsRulesTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", setNullText(bean.getDetail_info_url()));
				intent.putExtra("name", "卡券详情");
				context.startActivity(intent);
			}
		});
		String coupon_type=setNullText(bean.getCoupon_type());

		String couponType="";
		// With no coupon type the type layouts keep the visibility they already had and the type
		// label below becomes empty.
		if(!TextUtils.isEmpty(coupon_type)){
			llType1.setVisibility(View.GONE);
			llType2.setVisibility(View.GONE);
			llType3.setVisibility(View.GONE);
			tvThing.setVisibility(View.GONE);
			if(coupon_type.equals("1")){  // 现金券
				couponType="现金券";
				llType1.setVisibility(View.VISIBLE);
				couponsPriceTv.setText(""+setNullText(bean.getOffset_amount()));
			}else if(coupon_type.equals("2")){  //折扣券
				couponType="折扣券";
				llType3.setVisibility(View.VISIBLE);
				// Example: deposit_rate "8" and limit_amount_for_use "100" show "8" next to
				// "折（限100使用)".
				tvZheShu.setText(""+setNullText(bean.getDeposit_rate()));
				tvZhe.setText("折（限"+setNullText(bean.getLimit_amount_for_use())+"使用)");
			}else if(coupon_type.equals("3")){  // 满减券
				couponType="满减券";
				llType2.setVisibility(View.VISIBLE);
				String minusPrice=""+setNullText(bean.getReduction_mount());
				tvManShu.setText(setNullText(bean.getFull_amount()));
				tvJianShu.setText(minusPrice);
			}else{								//兑换券
				// Any non-empty type other than "1", "2" or "3" lands here and shows only the
				// exchange product text.
				couponType="兑换券";
				tvThing.setVisibility(View.VISIBLE);
				tvThing.setText(setNullText(bean.getExchange_product()));
			}

		}

		couponsProducTv.setText(""+couponType);
		couponsTitileTv.setText(setNullText(bean.getCoupon_name()));
		// Only the part before the last space is kept, so "2020-01-01 00:00" becomes
		// "2020-01-01". A value without a space is shown whole.
		if(!TextUtils.isEmpty(bean.getReserve_day_begin())&&!TextUtils.isEmpty(bean.getReserve_day_end())){
			couponsDateTv.setVisibility(View.VISIBLE);

			String begin = bean.getReserve_day_begin();
			String end = bean.getReserve_day_end();
			// Both dates are trimmed the same way and joined with "-"; the label is shown only
			// when both dates are non-empty.
			couponsDateTv.setText((begin.lastIndexOf(" ") < 0 ? begin : begin.substring(0,begin.lastIndexOf(" ")))+"-"+(end.lastIndexOf(" ") < 0 ? end : end.substring(0,end.lastIndexOf(" "))));
		}else{
			couponsDateTv.setVisibility(View.GONE);
		}

		if(isCanUse(status)){
			// Taps on the card body act only on usable coupons: product type "2" opens hotel
			// search, and anything else opens the coupon dialog.
			rlContent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if ((setNullText(bean.getProduct_type())).equals("2")) {
						context.startActivity(new Intent(context,HotelSearchAcitivity.class));

					} else {
						showDialog(bean);
					}
				}
			});
		}else{
			// Clearing the listener stops a reused row from keeping the tap handler of an earlier
			// usable coupon.
			rlContent.setOnClickListener(null);
		}
		return cvh.convertView;
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so callers always get a non-null string.
	 */
	private String setNullText(String text) {
		if (!TextUtils.isEmpty(text))
			return text;
		else
			return "";

	}

	/**
	 * Maps a null Integer to 0 and returns any other value unchanged.
	 */
	private Integer setNullNumStr(Integer num) {
		if (num != null) {
			return num;
		} else {
			return 0;
		}

	}

	//生成二维码
	private void showDialog(final MemberBean bean){

		String coupon_image=bean.getCoupon_image();
		final String coupon_no = bean.getCoupon_no();
		String coupon_name = bean.getCoupon_name();
		// Keeps the text from the first comma on, comma included, so "a,bc" becomes ",bc"; a value
		// with no comma is used as is.
		if(coupon_image!=null&&coupon_image.contains(",")){
			int index1 = coupon_image.indexOf(",");
			coupon_image=coupon_image.substring(index1);
		}

		// Each call replaces the stored dialog, so setDialogDismiss() only reaches the most recent
		// one.
		dialog = new Dialog(context,R.style.myDialog);
		View view = View.inflate(context,R.layout.dialog_coupons_zxing,null);
		ImageView  ivIamge= (ImageView)view.findViewById(R.id.iv_img);
		ImageView ivDel = (ImageView) view.findViewById(R.id.iv_del);
		final TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView tvBottom = (TextView) view.findViewById(R.id.tv_botoom);
		TextView tvNoTitle = (TextView) view.findViewById(R.id.tv_no_title);
		// The image view is shown whenever any image text exists; the coupon-number branch below
		// may still change this.
		if(coupon_image!=null){
			ivIamge.setVisibility(View.VISIBLE);
		}

		// A long press copies the shown number or code to the clipboard; returning false leaves
		// the event unconsumed.
		tvNo.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(tvNo!=null&&tvNo.getText()!=null){
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText("Label", tvNo.getText().toString()));
				}
				return false;
			}
		});

		String description = bean.getDescription();
		String product_type=setNullText(bean.getProduct_type());

		tvTitle.setText(""+coupon_name);
		// A coupon number takes priority over the claim code. Product type "3" shows the coupon
		// description without an image, while other types show the image and a fixed tip.
		if(!TextUtils.isEmpty(coupon_no)){
			tvNoTitle.setText("券号");
			tvNo.setText(""+coupon_no);
			if(product_type.equals("3")){
				tvBottom.setText(""+description);
				ivIamge.setVisibility(View.GONE);
			}else{
				ivIamge.setVisibility(View.VISIBLE);
				tvBottom.setText("温馨提示:请在专用门店内消费时出示");
			}

		}else{
			// Without a coupon number the claim code is shown, with the message stored by update()
			// as the footer.
			tvNoTitle.setText("领取码");
			tvNo.setText(""+bean.getReceive_code());
			tvBottom.setText(""+message);
		}

		ivDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setDialogDismiss();
			}
		});
		// ImageUtils.generateImage returns a path that is loaded as a file URI into the image
		// view; this runs even when the view was hidden above.
		String imageSrc= ImageUtils.generateImage(context, coupon_image);
		ivIamge.setImageURI(Uri.fromFile(new File(imageSrc)));
		// The content view is set before show() so the dialog opens with this layout.
		dialog.setContentView(view);
		dialog.show();
	}
	/**
	 * Does nothing when no dialog was built or the last one is already closed.
	 */
	public void setDialogDismiss(){
		if(dialog!=null&& dialog.isShowing()){
			dialog.dismiss();
		}
	}


	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Child rows are a fresh empty View each time, so expanding a group shows nothing extra.
		View view=new View(context);
		Log.e("----getChildView----","--------");
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Logs the status at error level on each call; returns true only for "0", so null or any other
	 * value counts as not usable.
	 */
	private boolean isCanUse(String status){
		Log.e("-status--",""+status);
		if ("0".equals(status)){
			return true;
		}else{
			return false;
		}
	}


}
