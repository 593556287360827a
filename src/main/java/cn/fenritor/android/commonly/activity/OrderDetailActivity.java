/*
 * Builds the order detail screen in onCreate through a lazily made OrderDetailFrame, which owns
 * the title bar, the scrolling column and the price bar, and sends every layout change through it.
 * Subclasses must answer getDDBH and getDDLX, which seed the insurance and approval requests, and
 * call initView once their data arrives. The first initView call adds the fragments and later
 * calls only refresh them. The part fragments are kept in fields so that refresh, removal and
 * listener calls can reach them, and each field is cleared when its part is removed so that later
 * calls skip it.
 */
package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailDistributionFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailInsuranceFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailTravelFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.libary.customview.topview.TopView;

import java.util.ArrayList;

/**
 * Base of the order detail screens. Below the title bar it stacks, in a scrolling column, the
 * screen's own base fragment and the shared parts it asks for (delivery, travel info, insurance,
 * approval records), with the price bar at the bottom; a failed load shows the error view
 * instead. Subclasses name the order (getDDBH, getDDLX) and call initView once the detail has
 * loaded.
 */
public abstract class OrderDetailActivity extends BaseActivity {
    /**
     * Created with the activity and handed to the frame, which attaches it to the bottom bar; the
     * price methods below forward to it for the screen's whole life.
     */
    public CommonBottomPriceFragment priceFragment = new CommonBottomPriceFragment();
    public OrderDetailDistributionFragment distributionFragment;
    public OrderDetailTravelFragment travelFragment;
    public OrderDetailInsuranceFragment insuranceFragment;
    public OrderDetailApprovalFragment approvalFragment;
    /**
     * Kept so that a listener registered before initView creates the insurance part can still be
     * handed to it there.
     */
    private OrderDetailInsuranceInter orderDetailInsuranceInter;
    private OrderDetailFrame frame;
    /**
     * Set by the first initView call; it keeps the parts from being added to the column twice.
     */
    private boolean isViewInit;

    /** The order number. */
    public abstract String getDDBH();

    /** The order type code, as the approval and insurance services take it. */
    public abstract String getDDLX();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the frame here sets the content view at creation, before a subclass touches the
        // title or the fragments.
        frame();
    }

    /** The screen's frame, built on first use (initWidget already sets the title). */
    private OrderDetailFrame frame() {
        // Every public method goes through frame(), so the frame exists whichever call comes
        // first; it is built once per activity instance.
        if (frame == null) {
            frame = new OrderDetailFrame(this, priceFragment);
        }
        return frame;
    }

    public void setTitleValue(String title) {
        frame().topView.setTitle(title);
    }

    /** What the title bar's back button does instead of closing the screen. */
    public void setDoBack(TopView.Dobutton dobutton) {
        frame().topView.setGoBackbutton(dobutton);
    }

    /**
     * Builds a one-entry argument bundle holding the key and value as given, e.g.
     * args("OrderDetailTravel", travel).
     */
    private static Bundle args(String key, java.io.Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return bundle;
    }

    /**
     * Lays out the loaded order once: the screen's base fragment, then the delivery part when
     * distribution is given, the travel part when travel is given, the insurance part when
     * showInsurance, and the approval records when showApproval. Later calls refresh instead.
     */
    public void initView(Fragment baseFragment, boolean showInsurance, OrderDetailDistribution distribution,
            OrderDetailTravel travel, boolean showApproval) {
        // Repeat calls ignore baseFragment, showInsurance and showApproval and only pass on the
        // new delivery and travel data. A part skipped on the first call, for example travel given
        // as null, therefore never appears later.
        if (isViewInit) {
            refreshView(distribution, travel);
            return;
        }
        isViewInit = true;
        // Parts are appended in call order, so the column reads base, delivery, travel, insurance,
        // approval, minus those left out.
        frame().addFragment(baseFragment);
        if (distribution != null) {
            distributionFragment = new OrderDetailDistributionFragment();
            distributionFragment.setArguments(args("OrderDetailDistribution", distribution));
            frame.addFragment(distributionFragment);
        }
        if (travel != null) {
            travelFragment = new OrderDetailTravelFragment();
            travelFragment.setArguments(args("OrderDetailTravel", travel));
            frame.addFragment(travelFragment);
        }
        if (showInsurance) {
            insuranceFragment = new OrderDetailInsuranceFragment();
            // The insurance part gets a request built from getDDBH and getDDLX rather than loaded
            // data.
            OrderDetailInsuranceRequest request = new OrderDetailInsuranceRequest();
            request.setDdbh(getDDBH());
            request.setDdlx(getDDLX());
            insuranceFragment.setArguments(args("OrderDetailInsuranceRequest", request));
            // Covers a listener set before this point; setOrderDetailInsuranceInter covers the
            // opposite order.
            if (orderDetailInsuranceInter != null) {
                insuranceFragment.setInterface(orderDetailInsuranceInter);
            }
            frame.addFragment(insuranceFragment);
        }
        if (showApproval) {
            approvalFragment = new OrderDetailApprovalFragment();
            approvalFragment.setArguments(args("GetOrderApprovalRecordsRequest", approvalRequest()));
            frame.addFragment(approvalFragment);
        }
    }

    /**
     * Builds a fresh request on each call, for the first approval part and for each reload, so
     * both carry the current getDDBH and getDDLX.
     */
    private GetOrderApprovalRecordsRequest approvalRequest() {
        GetOrderApprovalRecordsRequest request = new GetOrderApprovalRecordsRequest();
        request.setDdbh(getDDBH());
        request.setDdlx(getDDLX());
        return request;
    }

    /** Shows new delivery and travel data in the parts laid out by initView. */
    public void refreshView(OrderDetailDistribution distribution, OrderDetailTravel travel) {
        // A part is refreshed only when it was created, new data is given and its view exists. Its
        // view comes after an asynchronous commit, so a refresh that arrives earlier is dropped,
        // not queued.
        if (distributionFragment != null && distribution != null && distributionFragment.getView() != null) {
            distributionFragment.refreshView(distribution);
        }
        if (travelFragment != null && travel != null && travelFragment.getView() != null) {
            travelFragment.refreshView(travel);
        }
    }

    /** Loads the approval records again. */
    public void refreshApprovalFragment() {
        // Does nothing when the approval part was never shown, was removed, or has no view yet.
        if (approvalFragment != null && approvalFragment.getView() != null) {
            approvalFragment.refreshView(approvalRequest());
        }
    }

    public OrderDetailApprovalFragment getApprovalFragment() {
        return approvalFragment;
    }

    public OrderDetailTravelFragment getTravelFragment() {
        return travelFragment;
    }

    /** Takes a part off the screen (a part with nothing to show). */
    public void removeFragment(Fragment fragment) {
        // Null is ignored, so callers may pass a field that was never set.
        if (fragment == null) {
            return;
        }
        frame().removeFragment(fragment);
        // Clearing the matching field stops refreshView, refreshApprovalFragment and the getters
        // from reaching a removed part. A fragment that matches no field, such as the base
        // fragment, is taken off the screen without any field changing.
        if (fragment == approvalFragment) {
            approvalFragment = null;
        } else if (fragment == insuranceFragment) {
            insuranceFragment = null;
        } else if (fragment == travelFragment) {
            travelFragment = null;
        } else if (fragment == distributionFragment) {
            distributionFragment = null;
        }
    }

    /** Told when the insurance part has loaded the order's insurances. */
    public void setOrderDetailInsuranceInter(OrderDetailInsuranceInter inter) {
        orderDetailInsuranceInter = inter;
        // Hands the listener over at once when the insurance part already exists; it is also kept
        // for an initView that has not run yet.
        if (insuranceFragment != null) {
            insuranceFragment.setInterface(inter);
        }
    }

    public void contralSuccessViewShow() {
        frame().showSuccess();
    }

    /** See OrderDetailFrame.showFail. */
    public void contralFailViewShow(String content, int status, ContentErrorLayoutInterface layoutInterface) {
        frame().showFail(content, status, layoutInterface);
    }

    public void refreshBootomPriceViewShow(BottomPriceInfo bottomPriceInfo) {
        priceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /** The price items shown in the price bar's detail. */
    public void refreshBootomPriceViewShow(ArrayList<PriceInfo> priceInfos) {
        priceFragment.refreshPriceData(priceInfos);
    }

    /** As above, with the title of the total. */
    public void refreshBootomPriceViewShow(ArrayList<PriceInfo> priceInfos, String totalTitle) {
        priceFragment.refreshPriceData(priceInfos, totalTitle);
    }

    public void refreshBootomPriceViewVisible(boolean visible) {
        // GONE rather than INVISIBLE lets the scrolling column take the freed height; before the
        // price fragment has a view the call changes nothing.
        View view = priceFragment.getView();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean booleanPopWindowIsShow() {
        return priceFragment.booleanPopWindowIsShow();
    }

    public void dissPopWindow() {
        priceFragment.dissPopWindow();
    }
}
