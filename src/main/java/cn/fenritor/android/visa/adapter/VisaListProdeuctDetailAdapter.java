/*
 * Backs a flat list of VisaListProductinfos rows, using the same row layout as the expandable
 * adapter's children. It fills only the title, type, supplier name and formatted price. A tap on
 * the row opens VisaInfoDetailActivity with the product's getQzid and getGy_shbh. The order button
 * stores the product in VisaCache and VisaYudingLogic, then calls excuteJump, which routes by the
 * hosting VisaListActivity's apptraveltype and the login state, so the Context must be a
 * VisaListActivity.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.logic.VisaYudingLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VisaListProdeuctDetailAdapter extends BaseAdapter {
	Context context;
	/**
	 * Held by reference; this adapter has no method that changes it.
	 */
	List<VisaListProductinfos> list;

	public VisaListProdeuctDetailAdapter(Context context, List<VisaListProductinfos> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public VisaListProductinfos getItem(int position) {
		// There is no bound or null check here, so callers must pass a position below getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only four text views and the two click targets of the shared layout are bound in this
		// adapter.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.visalist_product_detail_item);
		RelativeLayout visa_product_detail_layout = (RelativeLayout) cvh.getView(R.id.visa_product_detail_layout);
		TextView product_title_Tv = (TextView) cvh.getView(R.id.visa_product_title_tv);
		TextView product_type_Tv = (TextView) cvh.getView(R.id.visa_product_type_tv);
		TextView product_service_Tv = (TextView) cvh.getView(R.id.visa_product_service_tv);
		TextView product_price_Tv = (TextView) cvh.getView(R.id.visa_product_price_tv);
		SubmitButton product_order_btn = (SubmitButton) cvh.getView(R.id.visa_product_order_submitbtn);

		final VisaListProductinfos item = getItem(position);
		product_title_Tv.setText(item.getQzmc());
		product_type_Tv.setText(item.getTcflmc());
		product_service_Tv.setText(item.getGymc());
		// Unlike the expandable adapter's child rows, getScj here goes through
		// FormatUtils.formatPrice before the yuan sign is added.
		product_price_Tv.setText("¥" + FormatUtils.formatPrice(item.getScj()));
		// 事件点击赋值
		visa_product_detail_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaListProdeuctDetailAdapter.class);
				// No group fields are copied into VisaCache here; the intent carries "qzid" and
				// "gysid" only.
				Intent intent = new Intent(context, VisaInfoDetailActivity.class);
				intent.putExtra("qzid", item.getQzid());
				intent.putExtra("gysid", item.getGy_shbh());
				context.startActivity(intent);
				// 存储本地浏览记录
				CommonlyLogic.storeBrowseHistory("5", item.getQzid(), item.getQzmc(), item.getScj(), item.getGy_shbh());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		product_order_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaListProdeuctDetailAdapter.class);
				// The first product ordered stays in VisaCache.visaListProducts while
				// VisaYudingLogic is overwritten on each tap. Unlike the expandable adapter, no
				// detail response is cleared beforehand.
				if (VisaCache.getInstance().visaListProducts == null) {
					// 签证预定第一个页面保存点击的列表产品对象
					VisaCache.getInstance().visaListProducts = item;
				}
				// 签证预定第一个页面保存点击的列表产品对象
				VisaYudingLogic.setVisaListProductinfos(item);
				// The jump comes only after both stores hold this product.
				excuteJump();
				// 存储本地浏览记录
				CommonlyLogic.storeBrowseHistory("5", item.getQzid(), item.getQzmc(), item.getScj(), item.getGy_shbh());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}
	
	/**
	 * 跳转方法
	 */
	public void excuteJump() {
		// The routing matches the expandable adapter's excuteJump: "B2C" checks the login status
		// and getZt to choose between the login dialog, order editing and B2GEntryActivity, and
		// "B2G" opens order editing directly. Any other apptraveltype starts nothing.
		Intent intent = new Intent(context, VisaEditOrderinfoActivity.class);
		if ("B2C".equals(((VisaListActivity) context).apptraveltype)) {
			if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {   //已经登录了
				if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {    //需要初始化信息
					MemberLoginLogic.showLoginDialog(context, VisaEditOrderinfoActivity.class, VisaMainActivity.class, VisaEditOrderinfoActivity.class);
				} else {
					context.startActivity(new Intent(context, VisaEditOrderinfoActivity.class));
				}
			} else {  //未登录，跳转到入口选择页面
				Intent entryintent = new Intent(context, B2GEntryActivity.class);
				entryintent.putExtra("type", 1);
				entryintent.putExtra("B2C_JUMP",VisaEditOrderinfoActivity.class);
				entryintent.putExtra("B2G_JUMP",VisaMainActivity.class );
				context.startActivity(entryintent);
			}
			
		} else if ("B2G".equals(((VisaListActivity) context).apptraveltype)) {
			context.startActivity(intent);
		}
	}
}
