/*
 * Shows visa package categories as expandable groups, each listing its packages with name, price
 * and issue rate. A tap on a package's submit button goes to the order screen or to login. Group
 * titles are copied from the categories once in the constructor, while child rows read each
 * category's package list on every call. The shared field taocanInfos is written whenever a group
 * header is drawn and again by each click handler just before excuteJump. This is needed because
 * excuteJumpNotVip takes the category name from that field rather than from a parameter.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class VisaInfoDetailServiceAdapter extends BaseExpandableListAdapter {

	Context context;
	List<VisaInfoDetailTaocanInfos> items;
	List<String> titles;
	VisaInfoDetailFuwuInfos fuwuInfose;
	/**
	 * Holds the category of the last drawn group header until a click sets it to the tapped
	 * package's group.
	 */
	VisaInfoDetailTaocanInfos taocanInfos;

	public VisaInfoDetailServiceAdapter(Context context, List<VisaInfoDetailTaocanInfos> items
			, VisaInfoDetailFuwuInfos fuwuInfose) {
		this.context = context;
		this.items = items;
		this.fuwuInfose = fuwuInfose;
		// Built once, so categories added to items later are not counted by getGroupCount; items
		// must be non-null here.
		titles = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			titles.add(items.get(i).getTcflmc());
		}
	}

	@Override
	public int getGroupCount() {
		return titles == null ? 0 : titles.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A category with a null package list counts as having no children, so getChild is never
		// asked for one of its rows.
		return items.get(groupPosition).getQzjh() == null ? 0 : items.get(groupPosition).getQzjh().size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return items.get(groupPosition).getTcflmc();
	}

	@Override
	public VisaInfoDetailPackageInfo getChild(int groupPosition, int childPosition) {
		return items.get(groupPosition).getQzjh().get(childPosition);

	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids repeat across groups; for example, the first package of every group gets 0.
		// hasStableIds returns false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(context).inflate(
				R.layout.visa_list_pullto_product_item, null);
		TextView visa_list_fuwu_item_tv = (TextView) convertView
				.findViewById(R.id.visa_list_fuwu_item_tv);
		visa_list_fuwu_item_tv.setText(titles.get(groupPosition));

		taocanInfos = items.get(groupPosition);

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Like group headers, child rows are inflated anew each time and convertView is ignored.
		convertView = LayoutInflater.from(context).inflate(R.layout.visa_infodetail_product_item, null);
		TextView visa_infodetail_product_name_tv
				= (TextView) convertView.findViewById(R.id.visa_infodetail_product_name_tv);
		TextView visa_infodetail_product_price_tv
				= (TextView) convertView.findViewById(R.id.visa_infodetail_product_price_tv);
		TextView visa_infodetail_product_chuqianlv_tv
				= (TextView) convertView.findViewById(R.id.visa_infodetail_product_chuqianlv_tv);
		Button visa_infodetail_product_submitbtn
				= (Button) convertView.findViewById(R.id.visa_infodetail_product_submitbtn);
		final VisaInfoDetailPackageInfo item = getChild(groupPosition, childPosition);
		visa_infodetail_product_name_tv
				.setText(item.getQzmc());
		visa_infodetail_product_price_tv
				.setText("¥" + FormatUtils.formatPrice(item.getScj()));
		visa_infodetail_product_chuqianlv_tv
				.setText(item.getCql());
		visa_infodetail_product_submitbtn
				.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, VisaInfoDetailServiceAdapter.class);
						// the field holds the last rendered group, point it at this child's group
						taocanInfos = items.get(groupPosition);

						// Only the first tapped package is stored in the shared cache; an existing
						// value is kept.
						if (VisaCache.getInstance()
								.visaInfoDetailPackageInfo == null) {
							VisaCache.getInstance()
									.visaInfoDetailPackageInfo = item;
						}

						excuteJump(item);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
		return convertView;
	}

	private void excuteJump(final VisaInfoDetailPackageInfo item) {

		if ("B2C".equals("B2C")) {
			// Members go straight to the order screen. Other statuses open B2GEntryActivity for a
			// result with request code 100, so context must be a VisaInfoDetailActivity.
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


	public void excuteJumpNotVip(VisaInfoDetailPackageInfo item) {
		Intent intent = new Intent(context, VisaEditOrderinfoActivity.class);
		intent.putExtra("packageinfochecked",
				item);
		intent.putExtra("fuwushang", fuwuInfose.getGymc());
		intent.putExtra("fuwushangId", fuwuInfose.getGy_shbh());
		intent.putExtra("taocan", taocanInfos.getTcflmc());
		intent.putExtra("type", 1);
		context.startActivity(intent);


		//存储搜索记录
		MemberCentSearchHistoryListinfos searchHistoryListinfos = new MemberCentSearchHistoryListinfos();
		searchHistoryListinfos.setTypeCode("5");
		searchHistoryListinfos.setTypeName("签证");
		// Every history field here comes from the item parameter. Type code "5" with name "签证"
		// marks a visa entry, and the creation time is the current epoch milliseconds as a string.
		searchHistoryListinfos.setProductCode(item.getQzid());
		searchHistoryListinfos.setProductName(item.getQzmc());
		searchHistoryListinfos.setPrice(item.getScj());
		searchHistoryListinfos.setCreateDate(System.currentTimeMillis() + "");
		VeDbUtils.saveOrUpdateAllProducts(searchHistoryListinfos);

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are not selectable, so taps are handled only by each row's submit button.
		return false;
	}

}
