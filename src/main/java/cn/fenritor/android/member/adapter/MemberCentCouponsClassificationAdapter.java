/*
 * Renders coupon categories as selectable tiles for MemberCentCouponsCentActivity. Each tile's
 * icon is picked from the category code, and the tile marked chosen is drawn larger. Tapping a
 * tile marks it chosen, clears the flag on every other category, redraws, and then tells the
 * activity the new position and code so it can reload its content. refreshData replaces the data.
 * getItem returns null and getItemId returns 0, so category data is reached through the list field
 * rather than those methods.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.activity.MemberCentCouponsCentActivity;
import cn.fenritor.android.member.entity.CouponsClassification;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Description：卡券中心界面卡券分类的适配器
 */
public class MemberCentCouponsClassificationAdapter extends BaseAdapter{

	Context context;
	ArrayList<CouponsClassification> list;

	public MemberCentCouponsClassificationAdapter(Context context) {
		this.context = context;
		list = new ArrayList<>();
	}

	/**
	 * Clears first in every case, so a null or empty argument leaves no tiles.
	 */
	public void refreshData(ArrayList<CouponsClassification> couponsClassifications){
		list.clear();
		if(couponsClassifications != null &&!couponsClassifications.isEmpty()){
			list.addAll(couponsClassifications);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		HolderView viewHolder = null;
		// Copied into a final local so the anonymous click listener can capture it.
		final int position = pos;
		if(convertView == null){
			viewHolder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.coupons_classification_adapter, null);
			viewHolder.product_img = (ImageView) convertView.findViewById(R.id.coupons_classification_adapter_product_img);
			viewHolder.product_name = (TextView) convertView.findViewById(R.id.coupons_classification_adapter_product_name);
			viewHolder.participate_num = (TextView) convertView.findViewById(R.id.coupons_classification_adapter_participate_num);
			viewHolder.blank_up = (TextView) convertView.findViewById(R.id.coupons_classification_blank_up);
			viewHolder.blank_down = (TextView) convertView.findViewById(R.id.coupons_classification_blank_down);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.coupons_classification_adapter_layout);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (HolderView) convertView.getTag();
		}
		final CouponsClassification classification = list.get(position);

		// Maps codes "0100" through "1000" to product icons. Any other code, including a null one,
		// falls through to icon_all_coupon, because each check calls equals on the literal.
		if("0100".equals(classification.getBh())){
			viewHolder.product_img.setImageResource(R.mipmap.icon_coupons_plane);
		}else if("0200".equals(classification.getBh())){
			viewHolder.product_img.setImageResource(R.mipmap.icon_national_plane);
		}else if("0300".equals(classification.getBh())){
			viewHolder.product_img.setImageResource(R.mipmap.icon_coupons_hotel);
		}else if("0400".equals(classification.getBh())){
			viewHolder.product_img.setImageResource(R.mipmap.icon_insurance);
		}else if("0500".equals(classification.getBh())){
			viewHolder.product_img.setImageResource(R.mipmap.icon_coupons_service);
		}else if("0600".equals(classification.getBh())){
			viewHolder.product_img.setImageResource(R.mipmap.icon_coupons_train);
		}else if("0700".equals(classification.getBh())){
			viewHolder.product_img.setImageResource(R.mipmap.icon_coupons_travel);
		}else if("0800".equals(classification.getBh())){
			viewHolder.product_img.setImageResource(R.mipmap.icon_coupons_ticket);
		}else if("0900".equals(classification.getBh())){
			viewHolder.product_img.setImageResource(R.mipmap.icon_coupons_visa);
		}else if("1000".equals(classification.getBh())){
			viewHolder.product_img.setImageResource(R.mipmap.icon_coupons_car);
		}else{
			viewHolder.product_img.setImageResource(R.mipmap.icon_all_coupon);
		}

		// The cast requires the tile's parent to be a LinearLayout. Both branches set width and
		// height on every bind, so a recycled tile never keeps the other size. The chosen size is
		// 110 by 127 dp, and at a density of 2 that is about 220 by 254 pixels.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.layout.getLayoutParams();
		if(classification.isChoose()){
			params.width = ScreenUtils.dip2px(context,110);
			params.height = ScreenUtils.dip2px(context,127);
			viewHolder.layout.setLayoutParams(params);
		}else{
			params.width = ScreenUtils.dip2px(context,100);
			params.height = ScreenUtils.dip2px(context,115);
			viewHolder.layout.setLayoutParams(params);
		}

		SetViewUtils.setView(viewHolder.product_name,classification.getMc());
		// When cyrs is blank, the count view's text is left as it was rather than cleared.
		if(StringUtils.isNotBlank(classification.getCyrs())){
			SetViewUtils.setView(viewHolder.participate_num,classification.getCyrs() + "人参与");
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The order matters. Marking this item first and then clearing the rest, with this
				// position skipped, leaves exactly one chosen item before the redraw and the
				// activity callbacks.
				classification.setChoose(true);
				setOtherItemsNotChoose(position);
				notifyDataSetChanged();
				((MemberCentCouponsCentActivity)context).setCurrentAdapterPosition(position);
				((MemberCentCouponsCentActivity)context).refreshView(classification.getBh());
			}
		});
		return convertView;
	}

	/**
	 * 讲其他的选中状态设置false
	 */
	private void setOtherItemsNotChoose(int pos){
		// Clears every index except pos. For example, with 4 categories and a tap on index 2,
		// indices 0, 1 and 3 are cleared.
		for (int i = 0;i < list.size();i++){
			if(i != pos){
				list.get(i).setChoose(false);
			}
		}
	}

	/**
	 * Caches a tile's views. blank_up and blank_down are looked up at inflation but not changed in
	 * getView.
	 */
	private static class HolderView{
		private ImageView product_img;
		private TextView product_name;
		private TextView participate_num;
		private TextView blank_up;
		private TextView blank_down;
		private LinearLayout layout;
	}

}
