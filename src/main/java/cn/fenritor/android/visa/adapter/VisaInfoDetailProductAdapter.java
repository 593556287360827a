/*
 * Lists visa packages with name, price and issue rate, and turns a tap on a row's submit button
 * into either the order-entry screen or a login screen. The excuteJump and excuteJumpNotVip
 * methods read the shared field item instead of a parameter. getView overwrites item for every row
 * it binds, so the click handler first resets item to its own row before jumping. For a logged-in
 * member, excuteJumpNotVip starts the order screen and then records the package in local search
 * history.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VisaInfoDetailProductAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must be non-null, since getCount calls size on it directly.
	 */
	List<VisaInfoDetailPackageInfo> list;
	VisaInfoDetailFuwuInfos fuwuInfose;
	VisaInfoDetailTaocanInfos taocanInfos;
	public VisaInfoDetailProductAdapter(Context context, List<VisaInfoDetailPackageInfo> list
			, VisaInfoDetailFuwuInfos fuwuInfose
			, VisaInfoDetailTaocanInfos taocanInfos) {

		this.context = context;
		this.list = list;
		this.fuwuInfose = fuwuInfose;
		this.taocanInfos = taocanInfos;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public VisaInfoDetailPackageInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so each bind builds fresh
		// views and a fresh listener.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.visa_infodetail_product_item, null);
		TextView visa_infodetail_product_name_tv = (TextView) convertView
				.findViewById(R.id.visa_infodetail_product_name_tv);
		TextView visa_infodetail_product_price_tv = (TextView) convertView
				.findViewById(R.id.visa_infodetail_product_price_tv);
		TextView visa_infodetail_product_chuqianlv_tv = (TextView) convertView
				.findViewById(R.id.visa_infodetail_product_chuqianlv_tv);
		Button visa_infodetail_product_submitbtn = (Button) convertView
				.findViewById(R.id.visa_infodetail_product_submitbtn);
		
		// After this line, item refers to the most recently bound row, not necessarily the one the
		// user will tap.
		item = getItem(position);
		final VisaInfoDetailPackageInfo rowItem = item;
		
		visa_infodetail_product_name_tv.setText(item.getQzmc());
		visa_infodetail_product_price_tv
				.setText("¥" + FormatUtils.formatPrice(item.getScj()));
		visa_infodetail_product_chuqianlv_tv.setText(item.getCql());
		visa_infodetail_product_submitbtn
				.setOnClickListener(new View.OnClickListener() {

					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, VisaInfoDetailProductAdapter.class);
						// the field holds the last rendered row, point it back at the clicked one
						item = rowItem;

						// Only the first tapped package is stored in the shared cache; later taps
						// leave an existing value in place.
						if (VisaCache.getInstance().visaInfoDetailPackageInfo
								== null) {
							VisaCache.getInstance().visaInfoDetailPackageInfo = item;
						}

						excuteJump();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
		return convertView;
	}

	VisaInfoDetailPackageInfo item;

	private void excuteJump() {

		if ("B2C".equals("B2C")) {
			// Members go straight to the order screen. Any other login status opens
			// B2GEntryActivity with request code 100, which needs context to be a
			// VisaInfoDetailActivity for the cast to succeed.
			if (CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN == CacheLoginMemberInfo.getLogin_status()) {
				excuteJumpNotVip(item);
			} else {
				Intent intent = new Intent(context, B2GEntryActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("model", "5");
				((VisaInfoDetailActivity) context).startActivityForResult(intent, 100);
			}
		} else {
			excuteJumpNotVip(item);
		}
	}

	public void excuteJumpNotVip(VisaInfoDetailPackageInfo info) {
		Intent intent = new Intent(context, VisaEditOrderinfoActivity.class);
		intent.putExtra("packageinfochecked",
				info);
		// Provider name and id come from the object given at construction, and the category name
		// from taocanInfos, so both must be non-null when a row is tapped.
		intent.putExtra("fuwushang", fuwuInfose.getGymc());
		intent.putExtra("fuwushangId", fuwuInfose.getGy_shbh());
		intent.putExtra("taocan", taocanInfos.getTcflmc());
		intent.putExtra("type", 1);
		context.startActivity(intent);



		//存储搜索记录
		MemberCentSearchHistoryListinfos searchHistoryListinfos = new MemberCentSearchHistoryListinfos();
		searchHistoryListinfos.setTypeCode("5");
		searchHistoryListinfos.setTypeName("签证");
		// The history entry is built from the item field, not from info. The two match only when
		// item was set to the same package first, as the click handler does.
		searchHistoryListinfos.setProductCode(item.getQzid());
		searchHistoryListinfos.setProductName(item.getQzmc());
		searchHistoryListinfos.setPrice(item.getScj());
		// Type code "5" with name "签证" marks the record as a visa entry, and the creation time is
		// the current epoch milliseconds as a string.
		searchHistoryListinfos.setCreateDate(System.currentTimeMillis() + "");
		VeDbUtils.saveOrUpdateAllProducts(searchHistoryListinfos);
	}
}
