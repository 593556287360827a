/*
 * Backs a two-level expandable list in which each group is a VisaListTopiteminfos row and its
 * children are the VisaListProductinfos entries in that row's getQzjh list. Expansion state lives
 * on each group item in its isShow flag. A tap on a header flips the flag, and
 * notifyDataSetChanged makes getGroupView expand or collapse that group on the wrapped
 * pull-to-refresh list. A child row either opens the product detail screen or starts booking: it
 * copies the product and group fields into VisaCache and VisaYudingLogic, then calls excuteJump to
 * pick the next screen. The Context must be a VisaListActivity, because image loading and
 * excuteJump cast it.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import cn.fenritor.android.visa.logic.VisaYudingLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VisaListExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
	Context context;
	/**
	 * Backing data held by reference; update clears and refills this same list instance instead of
	 * replacing it.
	 */
	List<VisaListTopiteminfos> list;
	/**
	 * Chooses the discount title in child rows from "B2C", "B2B" or "B2G"; any other value leaves
	 * the title text untouched.
	 */
	String appType;
	/**
	 * Gives access to the inner ExpandableListView, so getGroupView can expand or collapse its own
	 * group.
	 */
	PullToRefreshExpandableListView listView;

	public VisaListExpandableAdapter(Context context, List<VisaListTopiteminfos> list, PullToRefreshExpandableListView refreshListView, String apptraveltype) {
		this.context = context;
		this.list = list;
		this.listView = refreshListView;
		this.appType = apptraveltype;
	}

	/**
	 * With isWaiting false the rows are cleared first, so the call replaces the content; with
	 * isWaiting true new rows are appended after the existing ones. A null or empty list adds
	 * nothing, so update(null, false) empties the adapter, while update(null, true) only
	 * refreshes.
	 */
	public void update(List<VisaListTopiteminfos> list, boolean isWaiting) {
		if (!isWaiting) {
			this.list.clear();
		}
		if (list != null && !list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is the size of the group's getQzjh list; a null or empty backing list
		// gives 0.
		if (list != null && !list.isEmpty()) {
			return list.get(groupPosition).getQzjh().size();
		}
		return 0;
	}

	@Override
	public VisaListTopiteminfos getGroup(int groupPosition) {
		// A position at or past the group count returns null instead of reaching list.get.
		if (getGroupCount() > groupPosition) {
			return list.get(groupPosition);
		}
		return null;
	}

	@Override
	public VisaListProductinfos getChild(int groupPosition, int childPosition) {
		// This uses the same bound through getChildrenCount, so a childPosition past the group's
		// getQzjh size returns null.
		if (getChildrenCount(groupPosition) > childPosition) {
			return list.get(groupPosition).getQzjh().get(childPosition);
		}
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions and are not declared stable, so the list does not match rows across
	 * data changes by id.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.visa_list_toplayout_item);
		ImageView bg_img = (ImageView) cvh.getView(R.id.visalist_topitem_bg_img);
		TextView bg_Tv = (TextView) cvh.getView(R.id.visalist_topitem_bg_tv);
		TextView title_Tv = (TextView) cvh.getView(R.id.visalist_topitem_title_tv);
		TextView city_Tv = (TextView) cvh.getView(R.id.visalist_topitem_city_tv);
		TextView price_Tv = (TextView) cvh.getView(R.id.visalist_topitem_price_tv);
		TextView pullTv = (TextView) cvh.getView(R.id.visalist_topitem_pull_tv);
		ImageView pullImg = (ImageView) cvh.getView(R.id.visalist_topitem_pull_img);

		final VisaListTopiteminfos item = getGroup(groupPosition);
		title_Tv.setText(item.getFzmc());
		city_Tv.setText(item.getLqhf());
		// The sale price from getXsj is run through FormatUtils.formatPrice and prefixed with the
		// yuan sign.
		price_Tv.setText("¥" + FormatUtils.formatPrice(item.getXsj()));
		// This is black at alpha 100 of 255, a partly see-through strip behind the visa-type label
		// over the background image.
		bg_Tv.setBackgroundColor(Color.argb(100, 0, 0, 0));
		// 图片赋值
		if (StringUtils.isNotBlank(item.getGjdm())) {
			// The image name is built from getGjdm, so a value "X" gives "visa_X"; a blank value
			// falls back to the default picture name.
			String path = "visa_" + item.getGjdm();
			SetViewUtils.set_img_BitmapCompress((VisaListActivity) context, bg_img, path);
		} else {
			SetViewUtils.set_img_BitmapCompress((VisaListActivity) context, bg_img, "pic_visa_defalut");
		}
		// 签证类型赋值
		if (item.getQzlx().equals("10025001")) {
			SetViewUtils.setView(bg_Tv, "旅游签证");
		} else if (item.getQzlx().equals("10025004")) {
			SetViewUtils.setView(bg_Tv, "留学签证");
		} else if (item.getQzlx().equals("10025002")) {
			SetViewUtils.setView(bg_Tv, "商务签证");
		} else if (item.getQzlx().equals("10025003")) {
			SetViewUtils.setView(bg_Tv, "探亲签证");
		} else if (item.getQzlx().equals("10025005")) {
			SetViewUtils.setView(bg_Tv, "夏令营签证");
		} else if (item.getQzlx().equals("10025006")) {
			SetViewUtils.setView(bg_Tv, "其他签证");
		}
		// 是否展开控制
		if (item.isShow()) {
			// Expansion is applied from isShow every time the header is bound, so the ListView's
			// expanded state follows the data. The label and the arrow icon switch together to
			// match.
			listView.getRefreshableView().expandGroup(groupPosition);
			pullTv.setText("收起");
			pullImg.setBackgroundResource(R.mipmap.visaup);
		} else {
			listView.getRefreshableView().collapseGroup(groupPosition);
			pullTv.setText("展开");
			pullImg.setBackgroundResource(R.mipmap.visadown);
		}
		// The whole header is the click target. Toggling isShow and then calling
		// notifyDataSetChanged leads to a fresh getGroupView call, which does the actual expand or
		// collapse.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaListExpandableAdapter.class);
				if (item.isShow()) {
					item.setShow(false);
				} else {
					item.setShow(true);
				}
				VisaListExpandableAdapter.this.notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The child row uses the same layout as VisaListProdeuctDetailAdapter, but here it also
		// fills the own-service badge, supplier visibility and discount block.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.visalist_product_detail_item);
		RelativeLayout visa_product_detail_layout = (RelativeLayout) cvh.getView(R.id.visa_product_detail_layout);
		TextView product_title_Tv = (TextView) cvh.getView(R.id.visa_product_title_tv);
		TextView product_type_Tv = (TextView) cvh.getView(R.id.visa_product_type_tv);
		TextView product_service_Tv = (TextView) cvh.getView(R.id.visa_product_service_tv);
		TextView product_price_Tv = (TextView) cvh.getView(R.id.visa_product_price_tv);
		SubmitButton product_order_btn = (SubmitButton) cvh.getView(R.id.visa_product_order_submitbtn);
		LinearLayout visa_product_cheap_price_layout = (LinearLayout) cvh.getView(R.id.visa_product_cheap_price_layout);
		TextView product_cheap_title_Tv = (TextView) cvh.getView(R.id.visa_product_cheap_title_tv);
		TextView visa_product_cheap_price_tv = (TextView) cvh.getView(R.id.visa_product_cheap_price_tv);
		TextView product_service_own_Tv = (TextView) cvh.getView(R.id.visa_product_service_own_tv);

		final VisaListProductinfos item = getChild(groupPosition, childPosition);
		product_title_Tv.setText(item.getQzmc());
		product_type_Tv.setText(item.getTcflmc());
		// Unlike the group price, getScj is shown as is, without FormatUtils.formatPrice.
		product_price_Tv.setText("¥" + item.getScj());
		// 自营标识赋值
		SetViewUtils.setVisible(product_service_own_Tv, StringUtils.isNotBlank(item.getSfzy()) && "1".equals(item.getSfzy()));
		// 供应商名称
		SetViewUtils.setVisible(product_service_Tv, StringUtils.isNotBlank(item.getSfxsgys()) && "1".equals(item.getSfxsgys()));
		// The supplier name is written whether or not the view was just made visible.
		SetViewUtils.setView(product_service_Tv, item.getGymc());
		// 优惠和返佣是否展示
		if (StringUtils.isNotBlank(item.getYhje())) {
			// getYhje is formatted and parsed as a double, and the block shows only for amounts
			// above zero: a formatted "0.00" hides it and "15" shows it. A blank value hides it
			// without parsing.
			if (0 >= Double.parseDouble(FormatUtils.formatPrice(item.getYhje()))) {
				// 优惠为零，不展示优惠文字及金额
				SetViewUtils.setVisible(visa_product_cheap_price_layout, false);
			} else {
				// 优惠不为零
				SetViewUtils.setVisible(visa_product_cheap_price_layout, true);
			}
		} else {
			// 没有传入优惠，不展示优惠文字及金额
			SetViewUtils.setVisible(visa_product_cheap_price_layout, false);
		}
		// 按运营模式设置优惠标题
		if ("B2C".equals(appType)) {
			SetViewUtils.setView(product_cheap_title_Tv, "优惠");
		} else if("B2B".equals(appType)){
			SetViewUtils.setView(product_cheap_title_Tv, "返佣");
		} else if("B2G".equals(appType)){
			SetViewUtils.setView(product_cheap_title_Tv, "节省");
		}
		// 优惠和返佣金额赋值
		SetViewUtils.setView(visa_product_cheap_price_tv, "¥" + FormatUtils.formatPrice(item.getYhje()));
		// 事件点击赋值
		visa_product_detail_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaListExpandableAdapter.class);
				// The group's getLqhf and getQzlx are copied into the VisaCache singleton before
				// the detail screen opens. The intent itself carries only "qzid" from getQzid and
				// "gysid" from getGy_shbh.
				VisaCache.getInstance().lqhf = getGroup(groupPosition).getLqhf();
				VisaCache.getInstance().qzlx = getGroup(groupPosition).getQzlx();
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
				MethodInfo.onClickEventEnter(v, VisaListExpandableAdapter.class);
				// visaListProducts is filled only while it is null, so the first product ordered
				// stays in VisaCache; VisaYudingLogic below is overwritten on every tap.
				if (VisaCache.getInstance().visaListProducts == null) {
					// 签证预定第一个页面保存点击的列表产品对象
					VisaCache.getInstance().visaListProducts = item;
				}
				// Clearing the detail response first means VisaYudingLogic holds this product with
				// no detail response left from an earlier one.
				VisaYudingLogic.setVisaInfoDetailResponse(null);
				// 签证预定第一个页面保存点击的列表产品对象
				VisaYudingLogic.setVisaListProductinfos(item);
				VisaCache.getInstance().lqhf = getGroup(groupPosition).getLqhf();
				VisaCache.getInstance().qzlx = getGroup(groupPosition).getQzlx();
				// The jump comes only after the cache, the booking state and the group fields are
				// all set.
				excuteJump();
				// 存储本地浏览记录
				CommonlyLogic.storeBrowseHistory("5", item.getQzid(), item.getQzmc(), item.getScj(), item.getGy_shbh());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false leaves every child tap to the listeners set in getChildView.
		return false;
	}
	
	/**
	 * 跳转方法
	 */
	public void excuteJump() {
		// The route is chosen by the activity's apptraveltype, not by this adapter's appType
		// field. For "B2C", a logged-in member whose getZt is "0" gets the login dialog with the
		// three target classes; any other logged-in member goes straight to order editing. Anyone
		// not logged in goes to B2GEntryActivity with type 1 and both jump classes. For "B2G" the
		// prepared intent opens order editing directly; "B2B" or any other value starts nothing.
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
