/*
 * Binds each insurance product to a row with a check image, the price of its chosen type, an
 * underlined notice link and a nested list of the order's contacts. Products and contacts arrive
 * through updateProductData and updateContactList, and each of these refreshes the list. For every
 * row, getView resolves the product's chosen type, falling back to the first type and marking it
 * checked. The check image selects a product only when every contact passes the completeness and
 * eligibility checks. One nested contact adapter is created lazily and shared by all rows, so
 * setContactEditInterface must be called before the first getView for that adapter to receive the
 * interface.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class CommonOrderInsuranceChooseAdapter extends BaseAdapter {
	private final Context context;
	private final int type;
	/**
	 * Product list, held by reference. getCount reports 0 while it is null, and getView indexes it
	 * directly.
	 */
	private List<CommonInsuranceProductInfo> orderxzjhs;
	private List<Contact> orderxzContactList;
	private CommonOrderInsuranceEditContactInterface contactInterface;

	/**
	 * A single instance for all rows. Each row attaches it to its own contact ListView and feeds
	 * it the same contact list.
	 */
	private CommonOrderInsuranceChooseContactAdapter chooseContactAdapter;

	public CommonOrderInsuranceChooseAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		return orderxzjhs == null ? 0 : orderxzjhs.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// Created on the first getView with whatever contactInterface is set at that moment. A
		// later setContactEditInterface call does not reach this instance.
		if (chooseContactAdapter == null) {
			chooseContactAdapter = new CommonOrderInsuranceChooseContactAdapter(context, type, contactInterface);
		}
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.commonorderinsurancechooseadapter_item);
		ImageView chooseImg = cvh.getView(R.id.insuranceproductchooseadapter_item_productchooseimg, ImageView.class);
		TextView priceTv = cvh.getView(R.id.insuranceproductchooseadapter_item_pricetv, TextView.class);
		TextView productNameTv = cvh.getView(R.id.insuranceproductchooseadapter_item_productname, TextView.class);
		TextView noticeTv = cvh.getView(R.id.insuranceproductchooseadapter_item_productnotice, TextView.class);
		ListViewForScrollView contactLv = cvh.getView(R.id.commonorderinsurancechooseadapteritem_layout_lv, ListViewForScrollView.class);
		final CommonInsuranceProductInfo commonInsuranceProductInfo = orderxzjhs.get(i);

		final List<CommonInsuranceTypeInfo> inusrancetypes = commonInsuranceProductInfo.getCpjh();
		// May return null when the product has no types; the count then reads as 0 and the price
		// takes its null branch.
		final CommonInsuranceTypeInfo choosedInsuranceType = getChoosedInsuranceType(inusrancetypes);

		final int insurancechooseCount = choosedInsuranceType == null ? 0 : choosedInsuranceType.getInsurancechooseCount();
		// Falls back to 2 whenever parsing throws, including when no type was chosen or getDczdfs
		// is not numeric. For example, "3" gives 3, while "abc" keeps 2.
		int maxInsuranceCount = 2;
		try {
			maxInsuranceCount = Integer.parseInt(choosedInsuranceType.getDczdfs());
		} catch (Exception e) {
		}
		final int finalMaxinsurancecount = maxInsuranceCount;

		// 保险产品名字
		SetViewUtils.setView(productNameTv, commonInsuranceProductInfo.getXzmc());
		if (choosedInsuranceType != null) {
			SetViewUtils.setView(priceTv, "¥" + FormatUtils.formatPrice(choosedInsuranceType.getBxjg()));
		} else {
			SetViewUtils.setView(priceTv, "¥--");
		}
		// A snapshot taken at bind time. The click handler toggles from this value, and the
		// notifyDataSetChanged call after each toggle rebinds the row so the snapshot stays
		// current.
		boolean ischecked = commonInsuranceProductInfo.ischecked();
		if (ischecked) {
			//已经选中
			chooseImg.setImageResource(R.mipmap.checkone);
		} else {
			//没有选中
			chooseImg.setImageResource(R.mipmap.uncheck_one);
		}
		chooseImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A product without any types can be neither selected nor cleared.
				if (choosedInsuranceType == null) {
					return;
				}
				// Only selecting runs the checks; clearing always goes through. The first contact
				// that fails aborts silently. An empty contact list passes.
				if (!ischecked) {
					for (int j = 0; j < orderxzContactList.size(); j++) {
						Contact contact = orderxzContactList.get(j);
						if (!contact.booleanBuyInsuranceInfoIsComplete()) {
							return;
						}
						// This call must come before isCanChooseInsurance is read, so that the
						// flag reflects eligibility for this particular type.
						contact.booleanCanBuyThisInsuranceProduct(choosedInsuranceType);
						if (!contact.isCanChooseInsurance()) {
							return;
						}
					}
				}
				commonInsuranceProductInfo.setIschecked(!ischecked);
				// Starts a count only on a fresh selection. For example, with max 2 and count 0
				// the count becomes 1. With max 0 it stays 0, and an existing count of 2 is kept.
				if (!ischecked && insurancechooseCount == 0 && finalMaxinsurancecount >= 1) {
					choosedInsuranceType.setInsurancechooseCount(1);
				}
				// Rebinds every row, so the icon, the price and the captured snapshots all pick up
				// the new state.
				notifyDataSetChanged();
			}
		});
		noticeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		noticeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (choosedInsuranceType == null) {
					return;
				}
				// Null or empty name and description are both shown as empty text.
				String bxsm = TextUtils.isEmpty(choosedInsuranceType.getBxsm()) ? "" : choosedInsuranceType.getBxsm();
				String bxmc = TextUtils.isEmpty(choosedInsuranceType.getBxmc()) ? "" : choosedInsuranceType.getBxmc();
				new PromotDialog(context).showDialog(bxmc, bxsm);
			}
		});
		//替换其他的adapter
		contactLv.setAdapter(chooseContactAdapter);
		// The same list is given to the shared adapter on every row bind, and each call notifies
		// it again.
		chooseContactAdapter.updateData(orderxzContactList);
		return cvh.convertView;
	}

	public void updateProductData(List<CommonInsuranceProductInfo> data) {
		orderxzjhs = data;
		notifyDataSetChanged();
	}

	public void updateContactList(List<Contact> orderxzContactList) {
		this.orderxzContactList = orderxzContactList;
		notifyDataSetChanged();
	}

	/**
	 * Returns the first non-null type flagged checked. If none is flagged, it marks the first
	 * entry checked and returns it. This changes the data, so later binds find that entry
	 * directly.
	 */
	private CommonInsuranceTypeInfo getChoosedInsuranceType(List<CommonInsuranceTypeInfo> inusrancetypes) {
		CommonInsuranceTypeInfo choosedInsuranceType = null;
		if (inusrancetypes == null || inusrancetypes.isEmpty()) {
			return null;
		} else {
			for (int j = 0; j < inusrancetypes.size(); j++) {
				if (inusrancetypes.get(j) != null && inusrancetypes.get(j).ischecked()) {
					choosedInsuranceType = inusrancetypes.get(j);
					return choosedInsuranceType;
				}
			}
			choosedInsuranceType = inusrancetypes.get(0);
			choosedInsuranceType.setIschecked(true);
		}
		return choosedInsuranceType;
	}


	/**
	 * Must be called before the first getView, because the nested adapter copies the interface
	 * only when it is created.
	 */
	public void setContactEditInterface(CommonOrderInsuranceEditContactInterface contactInterface) {
		this.contactInterface = contactInterface;
	}

	/**
	 * Returns the held list itself, including any checked flags set by clicks.
	 */
	public List<CommonInsuranceProductInfo> getProductInfos() {
		return orderxzjhs;
	}

	public List<Contact> getCheckChooseContact() {
		return orderxzContactList;
	}
}
