/*
 * Shows a bottom price bar with a title, an amount, an optional notice, a row of action buttons
 * and a tappable area that opens price details. Callers push a BottomPriceInfo into
 * refreshBootomPriceViewShow, which draws only after onViewCreated has set iscreated; an earlier
 * call is kept in lastPriceInfo and replayed there. The details open either as a
 * DHCPriceInfoDialog built from the PriceInfo list given to refreshPriceData, or as a PopupWindow
 * around the view carried by BottomPriceInfo, and isUserPriceInfoDialog picks which. Coupons from
 * refreshCouponData are summed into a single line in that list and, when refreshBottomPrice is
 * false, are also applied to the displayed price.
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
public class GpBottomPriceFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "GpBottomPriceFragment";
    @ViewInject(R.id.commonbottomprice_layout)
    LinearLayout alllayout;
    /**
     * Holds groupButton while the bar is on screen; showPriceInfoDialog removes the button from
     * here and the dialog's dismiss callback adds it back.
     */
    @ViewInject(R.id.f_layout)
    RelativeLayout fLayout;
    /**
     * The tappable detail area, clickable only when a popup view or dialog data exists to show.
     */
    @ViewInject(R.id.flight_detailprice_bootombutton)
    LinearLayout bootombutton;
    @ViewInject(R.id.flight_detailprice_ll)
    RelativeLayout detailprice_ll;
    @ViewInject(R.id.price_tv)
    TextView price_tv;
    @ViewInject(R.id.detailprice_tv)
    TextView detailprice_tv;
    @ViewInject(R.id.priceshow_tv)
    SingleLineZoomTextView priceshow_tv;
    @ViewInject(R.id.pricenotice_tv)
    SingleLineZoomTextView pricenotice_tv;
    @ViewInject(R.id.fligh_pricenotice_tv)
    TextView fligh_pricenotice_tv;
    @ViewInject(R.id.flight_ticket_orderdetail_groupButton)
    GroupButton groupButton;
    @ViewInject(R.id.detailprice_img)
    ImageView detailprice_img;
    /**
     * Root of the inflated layout; its padding follows the notice mode, and getFragmentHeight
     * reads its height.
     */
    private View allview;
    /**
     * The info currently drawn, and the base that coupon arithmetic adds to or subtracts from.
     */
    private BottomPriceInfo bottomPriceInfo;
    private boolean iscreated = false;
    public PopupWindow pricedialog;
    private DHCPriceInfoDialog priceInfoDialog;
    /**
     * Chooses the dialog (true) over the popup (false); refreshPriceData sets it from whether its
     * list is non-empty.
     */
    private boolean isUserPriceInfoDialog = false;
    /**
     * Kept by reference and changed in place: coupon lines are added and removed, and a "zffs"
     * payment line is appended on first display.
     */
    private ArrayList<PriceInfo> priceInfos;
    List<MemberBean> listBean;
    /**
     * When true, coupon totals change only the dialog list and leave bottomPriceInfo's price
     * alone.
     */
    boolean refreshBottomPrice = true;
    /**
     * Last value passed to refreshBootomPriceViewShow, even a null one or one passed before the
     * views existed.
     */
    private BottomPriceInfo lastPriceInfo;
    /**
     * Both flags are handed unchanged to gpshowDialog.
     */
    private boolean isshowzero = true;
    private boolean isshowtotalfuzero = true;
    /**
     * Also compared with a fixed refund title in showPriceInfoDialog to rename the payment line.
     */
    private String totalPriceTitle;
    private String priceDialogTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.gpbottompricefragment, container, false);
        // Binds the annotated fields to the inflated views, so it must run before onViewCreated
        // touches any of them.
        x.view().inject(this, allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A new dialog is built every time the view is created, and a title saved earlier by
        // refreshPriceData is applied to it.
        priceInfoDialog = new DHCPriceInfoDialog(getActivity());
        if (priceDialogTitle != null) {
            priceInfoDialog.setTitle(priceDialogTitle);
        }
        // Set before the replay below, because the refresh method draws nothing while this is
        // false.
        iscreated = true;
        bootombutton.setOnClickListener(this);
        // Starts unclickable; the replayed refresh decides the final state.
        bootombutton.setClickable(false);
        detailprice_tv.setVisibility(View.GONE);
        detailprice_tv.getPaint().setAntiAlias(true);
        // Draws any info that arrived before the views existed; does nothing when lastPriceInfo is
        // null.
        refreshBootomPriceViewShow(lastPriceInfo);
        priceInfoDialog.setDhcPriceInfoClickListener(new DHCPriceInfoDialog.DHCPriceInfoClickListener() {
            @Override
            public void dismiss(GroupButton button) {
                // Undoes the right padding and the button removal done in showPriceInfoDialog,
                // then turns the arrow back up.
                alllayout.setPadding(0, 0, 0, 0);
                fLayout.addView(button);
                detailprice_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.price_img_up));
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
        // The enter and end tracking calls bracket the whole handler, so both run for every
        // clicked view id.
        MethodInfo.onClickEventEnter(v, GpBottomPriceFragment.class);
        switch (v.getId()) {
            case R.id.flight_detailprice_bootombutton:
                // The arrow turns down before either branch runs, even when priceInfos is null and
                // nothing opens.
                detailprice_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.price_img_down));
                if (isUserPriceInfoDialog) {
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
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Same branching as a tap on the detail area, without the arrow change or click tracking.
     */
    public void openpriceinfo() {
        if (isUserPriceInfoDialog) {
            if (priceInfos != null) {
                if (!TextUtils.isEmpty(totalPriceTitle)) {
                    priceInfoDialog.setTotalTitle(totalPriceTitle);
                }
                showPriceInfoDialog();
            }
        } else {
            showPopWindow();
        }
    }

    public void showPopWindow() {
        // Works as a toggle: a showing popup is dismissed, otherwise a new popup is built. Both
        // inner branches make the same call, so a hidden popup is replaced rather than reshown.
        // bottomPriceInfo must be non-null here.
        if (bottomPriceInfo.getView() != null) {
            if (pricedialog != null && pricedialog.isShowing()) {
                pricedialog.dismiss();
            } else {
                if (pricedialog == null) {
                    pricedialog = CommonlyLogic.showPopPriceWindow(bottomPriceInfo.getView(), bottomPriceInfo.getShowpopheight(), bottomPriceInfo.isviewheightmatch_parent(), getActivity());
                } else if (pricedialog != null && !pricedialog.isShowing()) {
                    pricedialog = CommonlyLogic.showPopPriceWindow(bottomPriceInfo.getView(), bottomPriceInfo.getShowpopheight(), bottomPriceInfo.isviewheightmatch_parent(), getActivity());
                }
            }
        }
    }

    public void refreshBootomPriceViewShow(BottomPriceInfo priceInfo) {
        // Stored before the guard, so passing null also clears what onViewCreated would replay.
        lastPriceInfo = priceInfo;
        if (priceInfo != null && iscreated) {
            if (!priceInfo.isHideTitle()) {
                price_tv.setVisibility(View.VISIBLE);
                if (priceInfo.getTitle() != null) {
                    price_tv.setText(priceInfo.getTitle());
                } else {
                    price_tv.setText("订单总额");
                }
            } else {
                price_tv.setVisibility(View.GONE);
            }
            // An id of -1 selects the white background instead of a supplied resource.
            if (priceInfo.getId() != -1) {
                alllayout.setBackgroundResource(priceInfo.getId());
            } else {
                alllayout.setBackgroundResource(R.color.white);
            }
            // Clickability uses the dialog mode as it stands at this moment; a later
            // refreshPriceData call does not change it until the next refresh.
            if (priceInfo.getView() == null && !isUserPriceInfoDialog) {
                detailprice_tv.setVisibility(View.GONE);
                bootombutton.setClickable(false);
            } else {
                detailprice_tv.setVisibility(View.VISIBLE);
                bootombutton.setClickable(true);
            }
            bottomPriceInfo = priceInfo;
            // The price string goes into the shared CacheData cache whether or not it is
            // displayed.
            CacheData.bottomPrice = priceInfo.getPrice();
            // Fallback order is the price if shown and non-blank, then the price notice if
            // non-blank, then "0.0".
            if (priceInfo.isshowprice() && StringUtils.isNotBlank(priceInfo.getPrice())) {
                SetViewUtils.setView(priceshow_tv, priceInfo.getPrice());
            } else {
                SetViewUtils.setView(priceshow_tv, StringUtils.isNotBlank(priceInfo.getPricenotice()) ? priceInfo.getPricenotice() : "0.0");
            }
            // Without a bottom notice the root padding is cleared. Two-line mode writes the notice
            // to fligh_pricenotice_tv and leaves padding as it was. Single-line mode uses
            // pricenotice_tv with 15dp top and 5dp bottom padding.
            if (TextUtils.isEmpty(priceInfo.getPricebootomnotice())) {
                pricenotice_tv.setVisibility(View.GONE);
                allview.setPadding(0, 0, 0, 0);
            } else {
                if (bottomPriceInfo.isShowTwoLines()) {
                    if (priceInfo.isHideTitle()) {
                        detailprice_ll.setVisibility(View.GONE);
                    } else {
                        detailprice_ll.setVisibility(View.VISIBLE);
                    }
                    fligh_pricenotice_tv.setVisibility(View.VISIBLE);
                    SetViewUtils.setView(fligh_pricenotice_tv, priceInfo.getPricebootomnotice());
                } else {
                    pricenotice_tv.setVisibility(View.VISIBLE);
                    SetViewUtils.setView(pricenotice_tv, priceInfo.getPricebootomnotice());
                    allview.setPadding(0, ScreenUtils.dip2px(getContext(), 15), 0, ScreenUtils.dip2px(getContext(), 5));
                }
            }
            groupButton.setbutton();
            // The button row shows only for a non-empty list and is hidden for null or empty.
            if (priceInfo.getButtons() != null && !priceInfo.getButtons().isEmpty()) {
                SetViewUtils.setVisible(groupButton, true);
                groupButton.setButtonConfigs(priceInfo.getButtons());
                groupButton.notifyChangeData();
                groupButton.setOnItemsClickListener(priceInfo.getOscl());
                groupButton.setVisibility(View.VISIBLE);
            } else {
                groupButton.setVisibility(View.GONE);
            }
            // Runs last, so isHidePrice overrides any visibility set by the two-argument overload
            // before it calls this.
            if (priceInfo.isHidePrice()) {
                bootombutton.setVisibility(View.GONE);
            } else {
                bootombutton.setVisibility(View.VISIBLE);
            }
        }
    }

    public BottomPriceInfo getBottomPriceInfo() {
        return bottomPriceInfo;
    }

    /**
     * Stores the info without redrawing; it is used by the next popup, coupon update or
     * null-argument refresh.
     */
    public void setBottomPriceInfo(BottomPriceInfo bottomPriceInfo) {
        this.bottomPriceInfo = bottomPriceInfo;
    }

    /**
     * Renders the passed info, or the stored bottomPriceInfo when null is passed, which then sets
     * the bar's visibility again from its own hide flag.
     */
    public void refreshBootomPriceViewShow(BottomPriceInfo bottomPriceInfo, boolean istcCirlce) {
        if (istcCirlce) {
            bootombutton.setVisibility(View.VISIBLE);
        } else {
            bootombutton.setVisibility(View.GONE);
        }
        // If both the argument and the stored info are null, lastPriceInfo becomes null and only
        // the visibility set above takes effect.
        refreshBootomPriceViewShow(bottomPriceInfo != null ? bottomPriceInfo : this.bottomPriceInfo);
    }

    public void setTotalOrderLayoutShow(boolean istcCirlce) {
        if (istcCirlce) {
            bootombutton.setVisibility(View.VISIBLE);
        } else {
            bootombutton.setVisibility(View.GONE);
        }
    }

    public int getFragmentHeight() {
        // Returns 0 before layout has measured the view.
        return allview.getHeight();
    }

    public void refreshPriceData(ArrayList<PriceInfo> lists) {
        // A null or empty list switches to popup mode, and the list is then stored and modified in
        // place by the coupon logic.
        if (lists == null || lists.isEmpty()) {
            isUserPriceInfoDialog = false;
        } else {
            isUserPriceInfoDialog = true;
        }
        this.priceInfos = lists;
        initMemberBean();
    }

    /**
     * 刷新优惠券
     */
    public void refreshCouponData(List<MemberBean> listBean, boolean refreshBottomPrice) {
        // A null list removes any coupon line already added.
        this.listBean = listBean;
        this.refreshBottomPrice = refreshBottomPrice;
        initMemberBean();
    }

    /**
     * Example: offsets "10" and "5.5" give a total of -15.5, which is added as one coupon line.
     * With refreshBottomPrice false and price "100", the clear step subtracts the old coupon total
     * (0 here), then 100 + -15.5 shows "84.5". Calling this again first adds 15.5 back, so coupons
     * are not counted twice. Offsets that are not numbers make Double.valueOf throw. Nothing
     * happens while priceInfos is null.
     */
    private void initMemberBean() {
        if (priceInfos != null) {
            if (listBean != null) {
                clearCouponBean();
                double totalPrice = 0;
                for (MemberBean memberBean : listBean) {
                    String offset_amount = memberBean.getOffset_amount();
                    if (!TextUtils.isEmpty(offset_amount)) {
                        totalPrice += -Double.valueOf(offset_amount);
                    }
                }
                PriceInfo priceInfo = new PriceInfo();
                priceInfo.setName("优惠券");
                priceInfo.setCouponType("0");
                priceInfo.setTotoalPrice(totalPrice);
                // A total of zero adds no line, so the next clear subtracts nothing.
                if (totalPrice != 0) {
                    priceInfos.add(priceInfo);
                }
                if (bottomPriceInfo != null && !refreshBottomPrice) {
                    String price = bottomPriceInfo.getPrice();
                    if (!TextUtils.isEmpty(price)) {
                        double priceDouble = Double.valueOf(price) + totalPrice;
                        bottomPriceInfo.setPrice(priceDouble + "");
                        refreshBootomPriceViewShow(bottomPriceInfo);
                    }
                }
            } else {
                clearCouponBean();
            }
        }
    }

    /**
     * 清除已添加的优惠券
     */
    private void clearCouponBean() {
        // Only the first line with the coupon name and type "0" is removed. The break also ends
        // the for-each right after the remove, before the list iterator is advanced again.
        double priceInfoTotoalPrice = 0;
        if (priceInfos != null && priceInfos.size() > 0) {
            for (PriceInfo priceInfo : priceInfos) {
                String couponType = priceInfo.getCouponType();
                if ("优惠券".equals(priceInfo.getName()) && !TextUtils.isEmpty(couponType) && couponType.equals("0")) {
                    priceInfoTotoalPrice = priceInfo.getTotoalPrice();
                    priceInfos.remove(priceInfo);
                    break;
                }
            }
        }
        if (bottomPriceInfo != null && !refreshBottomPrice) {
            String price = bottomPriceInfo.getPrice();
            if (!TextUtils.isEmpty(price)) {
                // Subtracting the stored negative total restores the price, for example 84.5 -
                // (-15.5) gives "100.0"; the string now comes from a double, so it keeps a decimal
                // part.
                double priceDouble = Double.valueOf(price) - priceInfoTotoalPrice;
                bottomPriceInfo.setPrice(priceDouble + "");
                refreshBootomPriceViewShow(bottomPriceInfo);
            }
        }
    }

    public void refreshPriceData(ArrayList<PriceInfo> lists, String title) {
        if (lists == null || lists.isEmpty()) {
            isUserPriceInfoDialog = false;
        } else {
            isUserPriceInfoDialog = true;
        }
        this.totalPriceTitle = title;
        // Before onViewCreated the dialog is null and the exception is swallowed; the stored
        // totalPriceTitle is still applied on the next tap.
        try {
            priceInfoDialog.setTotalTitle(title);
        } catch (Exception e) {
        }
        this.priceInfos = lists;
        initMemberBean();
    }

    public void refreshPriceData(ArrayList<PriceInfo> lists, String title, String tctitle) {
        MyLog.i(TAG, "isshowzero-->" + isshowzero);
        if (lists == null || lists.isEmpty()) {
            isUserPriceInfoDialog = false;
        } else {
            isUserPriceInfoDialog = true;
        }
        this.totalPriceTitle = title;
        // The dialog title is kept so onViewCreated can apply it if the dialog has not been created yet.
        this.priceDialogTitle = tctitle;
        // Unlike the total title, the dialog title is guarded by a null check and saved for
        // replay.
        if (priceInfoDialog != null) {
            priceInfoDialog.setTitle(tctitle);
        }
        try {
            priceInfoDialog.setTotalTitle(title);
        } catch (Exception e) {
        }
        this.priceInfos = lists;
        initMemberBean();
    }

    public void dissPopWindow() {
        if (pricedialog != null && pricedialog.isShowing()) {
            pricedialog.dismiss();
        }
    }

    /**
     * Reports only the popup; the price dialog's state is not checked.
     */
    public boolean booleanPopWindowIsShow() {
        if (pricedialog != null && pricedialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void setUserPriceInfoDialog(boolean userPriceInfoDialog) {
        // Overrides the mode that refreshPriceData derived; clickability follows it only on the
        // next refresh.
        isUserPriceInfoDialog = userPriceInfoDialog;
    }

    public void showPriceInfoDialog() {
        if (priceInfoDialog != null && priceInfos != null) {
            MyLog.i(TAG, "showPriceInfoDialog    isshowzero-->" + isshowzero);
            // The button row is lent to the dialog, so the bar is padded on the right by the row's
            // measured width to keep its space. The dismiss callback removes this padding.
            int w = groupButton.getMeasuredWidth();
            alllayout.setPadding(0, 0, w, 0);
            fLayout.removeView(groupButton);
            fLayout.setVisibility(View.VISIBLE);
            boolean iszffs = false;
            // The list is kept between openings, so this check stops a second payment line from
            // being appended.
            for (PriceInfo priceInfo : priceInfos) {
                if ("zffs".equals(priceInfo.getExplain())) {
                    iszffs = true;
                }
            }
            if (!iszffs) {
                PriceInfo priceInfo = new PriceInfo();
                // The payment line takes its name from lastPriceInfo when that name is non-blank.
                if (StringUtils.isNotBlank(lastPriceInfo.getZffs())) {
                    priceInfo.setName(lastPriceInfo.getZffs());
                }
                // Reads the last price given to refreshBootomPriceViewShow; a blank price is
                // skipped, while a null lastPriceInfo or a non-numeric price throws here.
                if (StringUtils.isNotBlank(lastPriceInfo.getPrice())) {
                    priceInfo.setTotoalPrice(Double.valueOf(lastPriceInfo.getPrice()));
                }
                priceInfo.setExplain("zffs");
                // When the total title equals the fixed refund title, the name is replaced with a
                // fixed refund-estimate label.
                if ("退票合计".equals(totalPriceTitle)) {
                    priceInfo.setName("预计应退金额");
                }
                priceInfos.add(priceInfo);
            }
            priceInfoDialog.gpshowDialog(priceInfos, isshowzero, isshowtotalfuzero, groupButton);
        }
    }

    public void setisShowZero(boolean isshowzero) {
        this.isshowzero = isshowzero;
    }

    public void setAllLayoutBackground(int resId) {
        // The int goes to setBackgroundColor, so it is read as a color value, unlike the resource
        // id that the refresh method uses.
        alllayout.setBackgroundColor(resId);
    }

    public void setDatailPriceVisible(boolean istcCirlce) {
        // Sets only the detail label; the tap area's clickability is unchanged.
        SetViewUtils.setVisible(detailprice_tv, istcCirlce);
    }

    public boolean isshowtotalfuzero() {
        return isshowtotalfuzero;
    }

    public void setIsshowtotalfuzero(boolean isshowtotalfuzero) {
        this.isshowtotalfuzero = isshowtotalfuzero;
    }
}
