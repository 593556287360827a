/*
 * Backs a list of insurance products where each row shows the chosen type of that product, its
 * price and a purchase count, and lets the user check the product, change the count or pick
 * another type from a bottom dialog. The caller supplies rows through refreshData, and getView
 * reads each product's getCpjh list through getChoosedInsuranceType. It then binds one of two sets
 * of controls, depending on booleanIsForceOrGivenInsurance. Every click that makes a change writes
 * to the shared product and type objects, then calls notifyDataSetChanged, then
 * refreshTitleViewShow with the joined names of checked products, then refreshChooseContacts on
 * the interface.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.fragment.InsuranceTypeInfoListDialogAdapter;
import cn.fenritor.android.commonly.inter.CommonInsuranceInterface;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 保险的选择器适配器
 */

public class CommonInsuranceProductChooseAdapter extends BaseAdapter {

	/**
	 * Used to inflate row and dialog layouts and to build the notice and type dialogs; set once in
	 * the constructor.
	 */
	private Context context = null;
	/**
	 * Receives the title text and a contacts refresh after every change to selection or count. It
	 * must be non-null before refreshData is called or any changing row control is clicked.
	 */
	private final CommonInsuranceInterface insuranceinterface;
	/**
	 * Stays null until refreshData is called, and getCount reports that as zero rows. The list is
	 * held by reference, so changes made here are seen by the caller that passed it and through
	 * getProductInfos.
	 */
	private List<CommonInsuranceProductInfo> productinfos;

	public CommonInsuranceProductChooseAdapter(Context context, CommonInsuranceInterface insuranceinterface) {
		super();
		this.insuranceinterface = insuranceinterface;
		this.context = context;
	}

	@Override
	public int getCount() {
		return productinfos == null ? 0 : productinfos.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are only requested for positions below getCount, so the list is non-null here.
		final CommonInsuranceProductInfo commonInsuranceProductInfo = productinfos.get(position);
		final CommonInsuranceTypeInfo choosedInsuranceType = getChoosedInsuranceType(commonInsuranceProductInfo
				.getCpjh());
		final CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.commoninsuranceproductchooseadapter_item_new);
		final TextView productname_tv = cvh.getView(R.id.insuranceproductchooseadapter_item_productname,
				TextView.class);
		final LinearLayout insuracetype_chooselineral = cvh.getView(
				R.id.insuranceproductchooseadapter_item_insuracetype_chooselineral, LinearLayout.class);
		final TextView insurancetypename_tv = cvh.getView(R.id.insuranceproductchooseadapter_item_insurancetypename,
				TextView.class);
		final TextView productnotice_tv = cvh
				.getView(R.id.insuranceproductchooseadapter_item_productnotice, TextView.class);
		final ImageView productchoose_img = cvh.getView(R.id.insuranceproductchooseadapter_item_productchooseimg,
				ImageView.class);
		final TextView price_tv = cvh.getView(R.id.insuranceproductchooseadapter_item_pricetv, TextView.class);

		final ImageView insurancesub_img = cvh.getView(R.id.insuranceproductchooseadapter_item_insurancesubimg,
				ImageView.class);
		final TextView insurancecount_tv = cvh.getView(R.id.insuranceproductchooseadapter_item_insurancecount,
				TextView.class);

		final ImageView insuranceadd_img = cvh.getView(R.id.insuranceproductchooseadapter_item_insuranceaddimg,
				ImageView.class);
		final ImageView insuranceexpandimg = cvh.getView(
				R.id.insuranceproductchooseadapter_item_insuracetype_expandimg, ImageView.class);
		final TextView bxbs_tv = cvh.getView(R.id.insuranceproductchooseadapter_item_insuracetype_bxbs, TextView.class);
		final TextView forceinsurancecount_tv = cvh.getView(
				R.id.insuranceproductchooseadapter_item_forceinsurancecount_tv, TextView.class);

		// 赋值
		SetViewUtils.setView(productname_tv, commonInsuranceProductInfo.getXzmc());// 产品名称
		// With no chosen type, dashes stand in for the type name and the price.
		if (choosedInsuranceType != null) {
			SetViewUtils.setView(insurancetypename_tv, choosedInsuranceType.getBxmc());// 保险类型名称
			SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(choosedInsuranceType.getBxjg()));// 单价
		} else {
			SetViewUtils.setView(insurancetypename_tv, "--");// 保险类型名称
			SetViewUtils.setView(price_tv, "¥--");// 单价
		}
		// Clearing every listener stops a reused convertView from keeping handlers bound to
		// another row's product. The count and check controls keep whatever icons and visibility
		// they last had.
		if (choosedInsuranceType == null) {
			productnotice_tv.setOnClickListener(null);
			insuracetype_chooselineral.setOnClickListener(null);
			productchoose_img.setOnClickListener(null);
			insurancesub_img.setOnClickListener(null);
			insuranceadd_img.setOnClickListener(null);
			return cvh.convertView;
		}

		// The notice text is underlined as a link. Tapping it opens a dialog titled with getBxmc
		// and showing getBxsm, each replaced by an empty string when empty.
		productnotice_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		productnotice_tv.setOnClickListener(new OnClickListener() {

					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, CommonInsuranceProductChooseAdapter.class);
						String insuranceexplain = TextUtils.isEmpty(choosedInsuranceType.getBxsm()) ? ""
								: choosedInsuranceType.getBxsm();
						new PromotDialog(context).showDialog(
								TextUtils.isEmpty(choosedInsuranceType.getBxmc()) ? "" : choosedInsuranceType.getBxmc(),
								insuranceexplain);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
		// The type shown is chosen by getChoosedInsuranceType, which marks the first entry of cpjh
		// as checked when none is, so rendering a row can change the data. When cpjh is null or
		// empty it returns null, and the row is returned early above with its click listeners
		// cleared.
		final boolean booleanIsForceOrGivenInsurance = choosedInsuranceType.booleanIsForceOrGivenInsurance();// 是否为必选或赠送保险
		final int insurancechooseCount = choosedInsuranceType.getInsurancechooseCount();// 保险选择数量

		SetViewUtils.setView(insurancecount_tv, insurancechooseCount + "");
		// The limit on the count is getDczdfs parsed as an integer. For example "3" gives 3, while
		// null or non-numeric text keeps the default of 2.
		int maxinsurancecount = 2;
		try {
			maxinsurancecount = Integer.parseInt(choosedInsuranceType.getDczdfs());

		} catch (Exception e) {
			// 解析失败时使用默认最大份数
		}
		// A final copy is needed because the click listeners below capture it.
		final int finalMaxinsurancecount = maxinsurancecount;
		// The icon choice mirrors which buttons can act. Count 0 gets the unsubnumber minus, a
		// count equal to the limit gets the unaddnumber plus, and any other count gets both active
		// icons.
		if (insurancechooseCount == 0) {
			insurancesub_img.setImageResource(R.mipmap.unsubnumber);
			insuranceadd_img.setImageResource(R.mipmap.addnumber);
		} else if (insurancechooseCount == finalMaxinsurancecount) {
			insurancesub_img.setImageResource(R.mipmap.subnumber);
			insuranceadd_img.setImageResource(R.mipmap.unaddnumber);
		} else {
			insurancesub_img.setImageResource(R.mipmap.subnumber);
			insuranceadd_img.setImageResource(R.mipmap.addnumber);
		}

		// Forced or given types hide the count stepper and show the count as "(n)份" instead. The
		// check icon still follows the product's ischecked.
		if (booleanIsForceOrGivenInsurance) {// 必选或赠送保险不可修改
			insuranceexpandimg.setVisibility(View.GONE);
			forceinsurancecount_tv.setVisibility(View.VISIBLE);
			bxbs_tv.setVisibility(View.GONE);
			insurancesub_img.setVisibility(View.GONE);
			insurancecount_tv.setVisibility(View.GONE);
			insuranceadd_img.setVisibility(View.GONE);
			productchoose_img.setVisibility(View.VISIBLE);
			if (commonInsuranceProductInfo.ischecked()) {
				productchoose_img.setImageResource(R.mipmap.checkone);
			} else {
				productchoose_img.setImageResource(R.mipmap.uncheck_one);
			}
			SetViewUtils.setView(bxbs_tv, choosedInsuranceType.getIsForceOrGivenInsuranceName());// 必选或赠送标识
			SetViewUtils.setView(forceinsurancecount_tv, "(" + insurancechooseCount + ")份");
			// These handlers only record the click. They replace any handlers a reused row view
			// carried over from a changeable product, so none of them can alter selection or
			// count.
			insuracetype_chooselineral
			.setOnClickListener(new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, CommonInsuranceProductChooseAdapter.class);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});

			// Unchecking is refused with a toast rather than toggling ischecked.
			productchoose_img.setOnClickListener(new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, CommonInsuranceProductChooseAdapter.class);
					ToastUtils.Toast_default("该保险为产品组合不能进行取消");
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});

			insurancesub_img.setOnClickListener(new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, CommonInsuranceProductChooseAdapter.class);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});

			insuranceadd_img.setOnClickListener(new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, CommonInsuranceProductChooseAdapter.class);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		} else {
			insuranceexpandimg.setVisibility(View.VISIBLE);
			forceinsurancecount_tv.setVisibility(View.GONE);
			bxbs_tv.setVisibility(View.GONE);
			insurancesub_img.setVisibility(View.VISIBLE);
			insurancecount_tv.setVisibility(View.VISIBLE);
			insuranceadd_img.setVisibility(View.VISIBLE);
			productchoose_img.setVisibility(View.VISIBLE);

			// Only changeable types can open the type picker for this product.
			insuracetype_chooselineral
			.setOnClickListener(new OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, CommonInsuranceProductChooseAdapter.class);
							showChooseInsuranceTypeInfoListDialog(commonInsuranceProductInfo);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});

			final boolean ischecked = commonInsuranceProductInfo.ischecked();// 该保险是否已选择

			if (ischecked) {
				productchoose_img.setImageResource(R.mipmap.checkone);
			} else {
				productchoose_img.setImageResource(R.mipmap.uncheck_one);
			}

			// The listeners below capture ischecked and insurancechooseCount as they were when the
			// row was bound. This works because each handler that changes them calls
			// notifyDataSetChanged, which rebinds the row with fresh values.
			productchoose_img
			.setOnClickListener(new OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, CommonInsuranceProductChooseAdapter.class);
							commonInsuranceProductInfo.setIschecked(!ischecked);
							// Checking a product whose count is 0 starts it at one copy. For
							// example, unchecked with count 0 and limit 2 becomes checked with
							// count 1. A limit below 1 leaves the count at 0 while the product is
							// checked, and unchecking keeps the count.
							if(!ischecked&&insurancechooseCount==0&&finalMaxinsurancecount>=1){
								choosedInsuranceType.setInsurancechooseCount(1);
							}
							notifyDataSetChanged();
							// refreshTitleViewShow gets the names joined after the flag change, so
							// it has to come after setIschecked.
							insuranceinterface.refreshTitleViewShow(gethaschoooseInsuranceProductName());
							insuranceinterface.refreshChooseContacts();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			insurancesub_img
					.setOnClickListener(new OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, CommonInsuranceProductChooseAdapter.class);
							// At count 0 the minus does nothing and sends no refresh. Dropping to
							// 0, for example from 1, also unchecks the product, so it is not left
							// checked at zero copies.
							if (insurancechooseCount > 0) {// 当已选保险数量大于0时,减
								int subcount = insurancechooseCount - 1;
								choosedInsuranceType.setInsurancechooseCount(subcount);
								if (subcount <= 0) {
									commonInsuranceProductInfo.setIschecked(false);
								}
								notifyDataSetChanged();
								insuranceinterface.refreshTitleViewShow(gethaschoooseInsuranceProductName());
								insuranceinterface.refreshChooseContacts();
							}
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			insuranceadd_img
			.setOnClickListener(new OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, CommonInsuranceProductChooseAdapter.class);
							// At or above the limit, a toast names the limit; for example, count 2
							// with limit 2 gives "最多只能购买2份保险". Otherwise the count rises by one
							// and the product is checked, since a nonzero count means it is
							// selected.
							if (insurancechooseCount >= finalMaxinsurancecount) {
								ToastUtils.Toast_default("最多只能购买" + finalMaxinsurancecount + "份保险");
							} else {
								commonInsuranceProductInfo.setIschecked(true);
								int addcount = insurancechooseCount + 1;
								choosedInsuranceType.setInsurancechooseCount(addcount);
								notifyDataSetChanged();
								insuranceinterface.refreshTitleViewShow(gethaschoooseInsuranceProductName());
								insuranceinterface.refreshChooseContacts();
							}
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
		}
		return cvh.convertView;
	}

	/**
	 * 获取已选择保险产品名称
	 */
	private String gethaschoooseInsuranceProductName() {
		// Walks productinfos in order and appends each checked product's getXzmc followed by a
		// comma, then trims the trailing comma. For example, checked A and C give "A,C", and none
		// checked gives an empty string.
		StringBuffer insuranceproductname = new StringBuffer();
		if (productinfos != null && !productinfos.isEmpty()) {
			for (int i = 0; i < productinfos.size(); i++) {
				CommonInsuranceProductInfo insuranceproductinfo = productinfos.get(i);
				if (insuranceproductinfo.ischecked()) {
					insuranceproductname.append(insuranceproductinfo.getXzmc() + ",");
				}
			}
		}

		String result = insuranceproductname.toString();
		// The length check skips trimming on an empty result, where substring would throw with an
		// end index of -1.
		if (result.length() > 1) {
			result = result.substring(0, result.length() - 1);
		}

		return result;
	}

	/**
	 * 显示选择保险类型弹出框
	 */
	private void showChooseInsuranceTypeInfoListDialog(final CommonInsuranceProductInfo commonInsuranceProductInfo) {

		// Builds a full-width dialog that slides in from the bottom and lists this product's
		// getCpjh through InsuranceTypeInfoListDialogAdapter. Marks are written onto the type
		// objects in that list.
		if (commonInsuranceProductInfo != null) {
			final List<CommonInsuranceTypeInfo> typeInfos = commonInsuranceProductInfo.getCpjh();

			final CustomDialog customdialog = new CustomDialog(context);
			View customview = LayoutInflater.from(context).inflate(R.layout.commoninsurancetypeinfo_choose_dialog, null);

			customdialog.setContentView(customview);
			TextView dialog_titlename = (TextView) customview.findViewById(R.id.dialog_titlename);// 标题
			ListView dialog_lv = (ListView) customview.findViewById(R.id.dialog_lv);// 列表

			SetViewUtils.setView(dialog_titlename, "请选择保险种类");
			final InsuranceTypeInfoListDialogAdapter dialogadapter = new InsuranceTypeInfoListDialogAdapter(context,
					typeInfos);
			dialog_lv.setAdapter(dialogadapter);
			dialog_lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					MethodInfo.onItemClickEnter(view, position, CommonInsuranceProductChooseAdapter.class);
					CommonInsuranceTypeInfo insuranceTypeInfo = typeInfos.get(position);
					// Tapping the type that is already checked only closes the dialog, so flags
					// and counts stay unchanged.
					if (insuranceTypeInfo.ischecked()) {// 点击已选项仅关闭弹框
						customdialog.dismiss();
					} else {
						// Clearing every other mark leaves exactly one checked type after the
						// tapped one is set. That is the one getChoosedInsuranceType then returns
						// for the row.
						for (int i = 0; i < typeInfos.size(); i++) {// 取消其他的已选中标记
							CommonInsuranceTypeInfo oldinsurancetypeinfo = typeInfos.get(i);
							if (oldinsurancetypeinfo.ischecked()) {
								oldinsurancetypeinfo.setIschecked(false);
							}
						}
						insuranceTypeInfo.setIschecked(true);

						// Each type keeps its own count, so switching types can change the
						// product's checked state. A type with count 0 leaves the product
						// unchecked even if the previous type had copies.
						if (insuranceTypeInfo.getInsurancechooseCount() > 0) {
							commonInsuranceProductInfo.setIschecked(true);
						} else {
							commonInsuranceProductInfo.setIschecked(false);
						}
						// The dialog list is refreshed before dismissal. Then the product rows and
						// the interface are updated in the same order as the row handlers.
						dialogadapter.notifyDataSetChanged();
						customdialog.dismiss();
						notifyDataSetChanged();
						insuranceinterface.refreshTitleViewShow(gethaschoooseInsuranceProductName());
						insuranceinterface.refreshChooseContacts();
					}
					SensorsDataAutoTrackHelper.trackListView(parent, view, position);
					MethodInfo.onItemClickEnd();
				}
			});
			customdialog.setType(CustomDialog.TYPE_FULL);
			customdialog.showDialogBottom();// 底部弹出
		}

	}

	/**
	 * 从保险类型列表中获取已选的保险类型,没有已选时默认选中第一个
	 */
	private CommonInsuranceTypeInfo getChoosedInsuranceType(List<CommonInsuranceTypeInfo> cpjh) {
		// Returns the first checked entry in list order, skipping null entries, so if several are
		// checked the earliest wins.
		if (cpjh != null && !cpjh.isEmpty()) {
			for (int i = 0; i < cpjh.size(); i++) {
				CommonInsuranceTypeInfo commoninsurancetypeinfo = cpjh.get(i);
				if (commoninsurancetypeinfo != null && commoninsurancetypeinfo.ischecked()) {
					return commoninsurancetypeinfo;
				}
			}

			CommonInsuranceTypeInfo commonInsuranceTypeInfo = cpjh.get(0);
			commonInsuranceTypeInfo.setIschecked(true);
			return commonInsuranceTypeInfo;
		} else {
			return null;
		}

	}

	/**
	 * 刷新保险数据
	 */
	public void refreshData(List<CommonInsuranceProductInfo> productinfos) {
		// Replacing the list and notifying redraws every row. The interface calls follow, so the
		// title reflects the checked products of the new list.
		this.productinfos = productinfos;
		notifyDataSetChanged();
		insuranceinterface.refreshTitleViewShow(gethaschoooseInsuranceProductName());
		insuranceinterface.refreshChooseContacts();
	}

	/**
	 * 获取保险产品数据
	 */
	public List<CommonInsuranceProductInfo> getProductInfos() {
		// Returns the same list, including the ischecked flags and counts changed by the row and
		// dialog handlers.
		return productinfos;
	}

}
