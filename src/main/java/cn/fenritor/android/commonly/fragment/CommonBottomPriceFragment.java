/*
 * Renders a bottom price bar from a BottomPriceInfo and opens a price breakdown when its button is
 * tapped. The breakdown is either a DHCPriceInfoDialog fed a PriceInfo list or a popup wrapping a
 * view the caller supplies. Callers push data through refreshBootomPriceViewShow and the
 * refreshPriceData overloads. Data passed before onViewCreated is held in fields and rendered once
 * the views are injected. Coupons from refreshCouponData are folded into the PriceInfo list as one
 * negative row. When refreshBottomPrice is false, the shown total is shifted by the same amount.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.DHCPriceInfoDialog;
import cn.fenritor.android.libary.customview.edit.SingleLineZoomTextView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class CommonBottomPriceFragment extends BaseFragment implements
		View.OnClickListener {
	@ViewInject(R.id.flight_detailprice_ll)
	RelativeLayout detailprice_ll;
	@ViewInject(R.id.commonbottomprice_layout)
	LinearLayout alllayout;
	@ViewInject(R.id.flight_detailprice_bootombutton)
	LinearLayout bootombutton;
	@ViewInject(R.id.priceshow_tv_tag)
	TextView priceshow_tv_tag;
	@ViewInject(R.id.price_tv)
	TextView price_tv;
	@ViewInject(R.id.f_layout)
	RelativeLayout fLayout;
	@ViewInject(R.id.priceshow_tv)
	SingleLineZoomTextView priceshow_tv;
	@ViewInject(R.id.detailprice_img)
	ImageView detailprice_img;
	@ViewInject(R.id.detailprice_tv)
	TextView detailprice_tv;
	@ViewInject(R.id.pricenotice_tv)
	SingleLineZoomTextView pricenotice_tv;
	@ViewInject(R.id.fligh_pricenotice_tv)
	TextView fligh_pricenotice_tv;
	@ViewInject(R.id.flight_ticket_orderdetail_groupButton)
	GroupButton groupButton;
	public static final String TAG = "CommonBottomPriceFragment";
	/**
	 * Breakdown rows for the dialog. The caller's list is kept by reference and the coupon logic
	 * adds and removes rows in it, so the caller sees those changes too.
	 */
	private ArrayList<PriceInfo> priceInfos;
	/**
	 * Last info passed to the one-argument refresh, stored even before the views exist;
	 * onViewCreated renders this one.
	 */
	private BottomPriceInfo BottomPriceInfo;
	/**
	 * Set in onViewCreated; the refresh methods touch views only after that.
	 */
	private boolean iscreated = false;
	/**
	 * True when the last refreshPriceData got a non-empty list. It makes a tap open the dialog
	 * instead of the popup, and keeps the button clickable even without a popup view.
	 */
	private boolean isUserPriceInfoDialog = false;
	private DHCPriceInfoDialog priceInfoDialog;
	/**
	 * Info that was actually rendered, or set through setBottomPriceInfo. The popup, the getter
	 * and the coupon price adjustment read it; it stays null until a render happens after
	 * onViewCreated.
	 */
	private BottomPriceInfo bottomPriceInfo;
	private View allview;
	private boolean isshowzero = true;
	private boolean isshowtotalfuzero = true;
	/**
	 * Built by CommonlyLogic.showPopPriceWindow; a new one is built each time it is opened.
	 */
	public PopupWindow pricedialog;
	@ViewInject(R.id.csmh_text)
	TextView csmh_text;
	/**
	 * When false, coupon changes also rewrite the price string in bottomPriceInfo and redraw the
	 * bar; refreshCouponData sets it.
	 */
	boolean refreshBottomPrice = true;
	private String totalPriceTitle;
	private String priceDialogTitle;
	/**
	 * Chosen coupons whose offset amounts make up the coupon row.
	 */
	List<MemberBean> listBean;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.commonbottompricefragment,
				container, false);
		x.view().inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The dialog only exists from here on. The stored dialog title is applied now and the
		// total title on each tap, which covers refreshPriceData calls made before this point.
		priceInfoDialog = new DHCPriceInfoDialog(getActivity());
		if (priceDialogTitle != null) {
			priceInfoDialog.setTitle(priceDialogTitle);
		}
		iscreated = true;
		bootombutton.setOnClickListener(this);
		// Stays unclickable until a refresh finds a popup view or dialog data.
		bootombutton.setClickable(false);
		detailprice_tv.setVisibility(View.GONE);
		detailprice_tv.getPaint().setAntiAlias(true);
		// Renders info that arrived before the views existed; a null value draws nothing.
		refreshBootomPriceViewShow(BottomPriceInfo);
		priceInfoDialog
				.setDhcPriceInfoClickListener(new DHCPriceInfoDialog.DHCPriceInfoClickListener() {

					@Override
					public void dismiss(GroupButton groupButton) {
						// The dialog hands back the GroupButton it borrowed. The padding is
						// cleared and the button reattached to fLayout, undoing
						// showPriceInfoDialog, and the arrow points up again.
						alllayout.setPadding(0, 0, 0, 0);
						fLayout.addView(groupButton);
						detailprice_img.setImageDrawable(getActivity()
								.getResources().getDrawable(
										R.drawable.price_img_up));
					}

					@Override
					public void btnClick() {

					}
				});
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, CommonBottomPriceFragment.class);
		switch (v.getId()) {
		case R.id.flight_detailprice_bootombutton:
			// The arrow points down while a breakdown is open; the dialog's dismiss callback turns
			// it back.
			detailprice_img.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.price_img_down));
			if (isUserPriceInfoDialog) {
				// In dialog mode with priceInfos null, a tap changes only the arrow.
				if (priceInfos != null) {
					if (!TextUtils.isEmpty(totalPriceTitle)) {
						priceInfoDialog.setTotalTitle(totalPriceTitle);
					}
					showPriceInfoDialog();
				}
			} else {
				showPopWindow();
			}
			break;
		default:
			break;
		}
		// The tracking hooks wrap the handler and run for every view id.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	public void showPopWindow() {
		// Needs bottomPriceInfo to be set by an earlier render or by the setter. A tap closes an
		// open popup; otherwise both branches build and show a new popup from the info's view,
		// height and match-parent flag.
		if (bottomPriceInfo.getView() != null) {
			if (pricedialog != null && pricedialog.isShowing()) {
				pricedialog.dismiss();
			} else {
				if (pricedialog == null) {
					pricedialog = CommonlyLogic.showPopPriceWindow(
							bottomPriceInfo.getView(),
							bottomPriceInfo.getShowpopheight(),
							bottomPriceInfo.isviewheightmatch_parent(),
							getActivity());
				} else if (pricedialog != null && !pricedialog.isShowing()) {
					pricedialog = CommonlyLogic.showPopPriceWindow(
							bottomPriceInfo.getView(),
							bottomPriceInfo.getShowpopheight(),
							bottomPriceInfo.isviewheightmatch_parent(),
							getActivity());
				}
			}
		}
	}

	/**
	 * Only the upper-case field is stored when called before onViewCreated. View changes need
	 * iscreated.
	 */
	public void refreshBootomPriceViewShow(BottomPriceInfo bottomPriceInfo) {
		// The upper-case field is stored before the null and iscreated checks, so onViewCreated
		// can render it later.
		this.BottomPriceInfo = bottomPriceInfo;
		if (bottomPriceInfo != null) {
			if (iscreated) {
				if (!bottomPriceInfo.isHideTitle()) {
					price_tv.setVisibility(View.VISIBLE);
					if (bottomPriceInfo.getTitle() != null) {
						price_tv.setText(bottomPriceInfo.getTitle());
					} else {
						// Default title, meaning "order total", used when the info has no title.
						price_tv.setText("订单总额");
					}
				} else {
					price_tv.setVisibility(View.GONE);
				}
				// An id of -1 means no custom background, and white is used.
				if (bottomPriceInfo.getId() != -1) {
					alllayout.setBackgroundResource(bottomPriceInfo.getId());
				} else {
					alllayout.setBackgroundResource(R.color.white);
				}
				// The detail toggle is offered only when there is something to open. With no popup
				// view and no dialog data it is hidden and unclickable.
				if (bottomPriceInfo.getView() == null
						&& !isUserPriceInfoDialog) {
					detailprice_tv.setVisibility(View.GONE);
					bootombutton.setClickable(false);
				} else {
					detailprice_tv.setVisibility(View.VISIBLE);
					bootombutton.setClickable(true);
				}
				this.bottomPriceInfo = bottomPriceInfo;
				// The raw price string is also published in the shared CacheData field, even when
				// it is blank.
				CacheData.bottomPrice = bottomPriceInfo.getPrice();
				// The price is shown only if isshowprice is set and the price is non-blank.
				// Otherwise the bar shows pricenotice, or "0.0" when that is blank too. For
				// example, isshowprice true with price " " and no notice shows "0.0".
				if (bottomPriceInfo.isshowprice()
						&& StringUtils
								.isNotBlank(bottomPriceInfo.getPrice())) {
					SetViewUtils.setView(priceshow_tv,
							bottomPriceInfo.getPrice());
				} else {
					SetViewUtils
							.setView(priceshow_tv,
									StringUtils.isNotBlank(bottomPriceInfo
											.getPricenotice()) ? bottomPriceInfo
											.getPricenotice() : "0.0");
				}
				// With no bottom notice, the one-line notice is hidden and the padding is removed.
				// The two-line branch writes into fligh_pricenotice_tv and leaves the padding and
				// pricenotice_tv as they were.
				if (TextUtils.isEmpty(bottomPriceInfo.getPricebootomnotice())) {
					pricenotice_tv.setVisibility(View.GONE);
					allview.setPadding(0, 0, 0, 0);
				} else {
					if (bottomPriceInfo.isShowTwoLines()) { // 显示两行的
						if (bottomPriceInfo.isHideTitle()) {
							detailprice_ll.setVisibility(View.GONE);
						} else {
							detailprice_ll.setVisibility(View.VISIBLE);
						}
						fligh_pricenotice_tv.setVisibility(View.VISIBLE);
						SetViewUtils.setView(fligh_pricenotice_tv, bottomPriceInfo.getPricebootomnotice());
					} else { // 显示一行的
						pricenotice_tv.setVisibility(View.VISIBLE);
						SetViewUtils.setView(pricenotice_tv,
								bottomPriceInfo.getPricebootomnotice());
						allview.setPadding(0,
								ScreenUtils.dip2px(getContext(), 15.0F), 0,
								ScreenUtils.dip2px(getContext(), 5.0F));
					}
				}
				// Buttons are configured and then redrawn by notifyChangeData. With no buttons the
				// GroupButton is INVISIBLE, not GONE, so it still takes up space.
				if (bottomPriceInfo.getButtons() != null
						&& !bottomPriceInfo.getButtons().isEmpty()) {
					SetViewUtils.setVisible(groupButton, true);
					groupButton.setButtonConfigs(bottomPriceInfo.getButtons());
					groupButton.notifyChangeData();
					groupButton.setOnItemsClickListener(bottomPriceInfo
							.getOscl());
				} else {
					groupButton.setVisibility(View.INVISIBLE);
				}
				// isHidePrice hides the whole toggle, whatever clickable state was set above.
				if (bottomPriceInfo.isHidePrice()) {
					bootombutton.setVisibility(View.GONE);
				} else {
					bootombutton.setVisibility(View.VISIBLE);
				}
			}
		}
		// Runs once the views are created, when the info has the flag set. It hides all price views
		// in favour of the service text.
		if (iscreated && bottomPriceInfo != null && bottomPriceInfo.isIsshowtext()) {
			csmh_text.setVisibility(View.VISIBLE);
			csmh_text.setText(StringUtils.isNotBlank(bottomPriceInfo
					.getShowtext()) ? bottomPriceInfo.getShowtext() : "服务兑换券");
			price_tv.setVisibility(View.GONE);
			priceshow_tv.setVisibility(View.GONE);
			priceshow_tv_tag.setVisibility(View.GONE);
		}
	}

	public BottomPriceInfo getBottomPriceInfo() {
		return bottomPriceInfo;
	}

	/**
	 * Replaces the rendered info without redrawing it. Later coupon adjustments and the null case
	 * of the two-argument refresh use this value.
	 */
	public void setBottomPriceInfo(BottomPriceInfo bottomPriceInfo) {
		this.bottomPriceInfo = bottomPriceInfo;
	}

	/**
	 * Renders the passed info. When null is passed it re-renders this.bottomPriceInfo, which is
	 * null until an earlier refresh has rendered, and in that case nothing is redrawn.
	 */
	public void refreshBootomPriceViewShow(BottomPriceInfo bottomPriceInfo,
			boolean isshow) {
		// Visibility is set before delegating. Once the views exist, the delegate's isHidePrice
		// check can override it.
		if (isshow) {
			bootombutton.setVisibility(View.VISIBLE);
		} else {
			bootombutton.setVisibility(View.GONE);
		}
		refreshBootomPriceViewShow(bottomPriceInfo != null ? bottomPriceInfo
				: this.bottomPriceInfo);
	}

	public void setTotalOrderLayoutShow(boolean isshow) {
		if (isshow) {
			bootombutton.setVisibility(View.VISIBLE);
		} else {
			bootombutton.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns 0 until the view has been laid out.
	 */
	public int getFragmentHeight() {
		return allview.getHeight();
	}

	public void refreshPriceData(ArrayList<PriceInfo> priceInfos) {
		// Dialog mode follows whether the list is non-empty; a null or empty list falls back to
		// the popup.
		if (priceInfos != null && !priceInfos.isEmpty()) {
			isUserPriceInfoDialog = true;
		} else {
			isUserPriceInfoDialog = false;
		}
		this.priceInfos = priceInfos;
		// Reapplies the current coupons to the new list.
		initMemberBean();
	}

	/**
	 * 刷新优惠券数据
	 */
	public void refreshCouponData(List<MemberBean> listBean, boolean isrefresh) {
		this.listBean = listBean;
		this.refreshBottomPrice = isrefresh;
		initMemberBean();
	}

	private void initMemberBean() {
		// Nothing happens until a PriceInfo list exists. Coupons set earlier wait in listBean and
		// are applied when a list arrives.
		if (priceInfos != null) {
			if (listBean != null) {
				// The old coupon row is removed first, and with refreshBottomPrice false its
				// amount is added back to the price. The new row is added only after that, so
				// repeated calls do not stack discounts.
				clearCouponBean();
				double Amount = 0.0;
				for (MemberBean mb : listBean) {
					String offset_amount = mb.getOffset_amount();
					if (!TextUtils.isEmpty(offset_amount)) {
						// Each offset is negated and summed: offsets "20" and "5.5" give -25.5.
						// Blank offsets are skipped.
						Amount += -Double.valueOf(offset_amount);
					}
				}
				PriceInfo pi = new PriceInfo();
				pi.setName("优惠券");
				pi.setCouponType("0");
				pi.setTotoalPrice(Amount);
				// A total of zero adds no row.
				if (Amount != 0) {
					priceInfos.add(pi);
				}

				if (bottomPriceInfo != null) {
					// Example: price "100" with Amount -25.5 becomes "74.5" and is rendered at
					// once.
					if (!refreshBottomPrice) {
						String price = bottomPriceInfo.getPrice();
						if (!TextUtils.isEmpty(price)) {
							Amount = Double.valueOf(price) + Amount;
							bottomPriceInfo.setPrice(Amount + "");
							refreshBootomPriceViewShow(bottomPriceInfo);
						}
					}
				}
			} else {
				// A null coupon list only removes the earlier coupon row.
				clearCouponBean();
			}
		}
	}

	private void clearCouponBean() {
		double Amount = 0.0;
		// Only the first row named as a coupon with couponType "0" is removed; the loop stops
		// right after the removal.
		for (PriceInfo p : priceInfos) {
			String couponType = p.getCouponType();
			if (p.getName().equals("优惠券") && !TextUtils.isEmpty(couponType)
					&& couponType.equals("0")) {
				Amount = p.getTotoalPrice();
				priceInfos.remove(p);
				break;
			}
		}
		if (bottomPriceInfo != null) {
			if (!refreshBottomPrice) {
				String price = bottomPriceInfo.getPrice();
				if (!TextUtils.isEmpty(price)) {
					// Subtracting the stored negative amount restores the price: "74.5" minus
					// -25.5 gives "100.0". With no coupon row, Amount stays 0 and the price is
					// only reformatted, so "100" becomes "100.0".
					Amount = Double.valueOf(price) - Amount;
					bottomPriceInfo.setPrice(Amount + "");
					refreshBootomPriceViewShow(bottomPriceInfo);
				}
			}
		}
	}

	public void refreshPriceData(ArrayList<PriceInfo> priceInfos,
			String TotalPriceTitile) {
		if (priceInfos != null && !priceInfos.isEmpty()) {
			isUserPriceInfoDialog = true;
		} else {
			isUserPriceInfoDialog = false;
		}
		// Kept so that onClick can apply it later. Before onViewCreated the dialog does not exist,
		// so the call below fails and the failure is ignored.
		this.totalPriceTitle = TotalPriceTitile;
		try {
			priceInfoDialog.setTotalTitle(TotalPriceTitile);
		} catch (Exception e) {
		}
		this.priceInfos = priceInfos;
		initMemberBean();
	}

	public void refreshPriceData(ArrayList<PriceInfo> priceInfos,
			String TotalPriceTitile, String title) {
		MyLog.i(TAG, "isshowzero-->" + isshowzero);
		if (priceInfos != null && !priceInfos.isEmpty()) {
			isUserPriceInfoDialog = true;
		} else {
			isUserPriceInfoDialog = false;
		}
		this.totalPriceTitle = TotalPriceTitile;
		// The title is kept so onViewCreated can apply it if the dialog has not been created yet.
		this.priceDialogTitle = title;
		if (priceInfoDialog != null) {
			priceInfoDialog.setTitle(title);
		}
		try {
			priceInfoDialog.setTotalTitle(TotalPriceTitile);
		} catch (Exception e) {
		}
		this.priceInfos = priceInfos;
		initMemberBean();
	}

	public void dissPopWindow() {
		if (pricedialog != null && pricedialog.isShowing()) {
			pricedialog.dismiss();
		}
	}

	public boolean booleanPopWindowIsShow() {
		if (pricedialog != null && pricedialog.isShowing()) {
			return true;
		} else {
			return false;
		}
	}

	public void setUserPriceInfoDialog(boolean isUserPriceInfoDialog) {
		this.isUserPriceInfoDialog = isUserPriceInfoDialog;
	}

	public void showPriceInfoDialog() {
		if (priceInfoDialog != null && priceInfos != null) {
			MyLog.i(TAG, "showPriceInfoDialog    isshowzero-->" + isshowzero);
			// The GroupButton is lent to the dialog. Its measured width becomes right padding so
			// the bar keeps its layout, then the button is detached from fLayout and passed to
			// showDialog; the dismiss callback reverses this.
			int width = groupButton.getMeasuredWidth();
			alllayout.setPadding(0, 0, width, 0);
			fLayout.removeView(groupButton);
			priceInfoDialog.showDialog(priceInfos, isshowzero,
					isshowtotalfuzero, groupButton);
		}
	}

	public void setisShowZero(boolean isshowzero) {
		this.isshowzero = isshowzero;
	}

	/**
	 * Takes a color value, not the resource id that the refresh passes to setBackgroundResource.
	 */
	public void setAllLayoutBackground(int Background) {
		alllayout.setBackgroundColor(Background);
	}

	/**
	 * The next refresh resets this visibility.
	 */
	public void setDatailPriceVisible(boolean isvisible) {
		SetViewUtils.setVisible(detailprice_tv, isvisible);
	}

	public boolean isshowtotalfuzero() {
		return isshowtotalfuzero;
	}

	public void setIsshowtotalfuzero(boolean isshowtotalfuzero) {
		this.isshowtotalfuzero = isshowtotalfuzero;
	}

}
