/*
 * Builds an OrderDetailFrame around the bottom price fragment and routes the title, the back
 * button and the success and failure views through it. The four part fragment fields are never
 * assigned here, so the refresh methods act only on the parts a subclass has set and whose view
 * exists. initView adds the base fragment once; later calls only refresh the delivery and travel
 * data. The price bar calls go straight to priceFragment.
 */
package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.fragment.GpBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailApprovalFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailDistributionFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailInsuranceFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailTravelFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.libary.customview.topview.TopView;

/**
 * Base of the order detail screens in the newer (Gp) style; the same frame as OrderDetailActivity
 * with the Gp price bar. Below the title bar it shows, in a scrolling column, the screen's own
 * base fragment, which holds the delivery, travel, insurance and approval parts itself, with the
 * price bar at the bottom; a failed load shows the error view instead. Subclasses name the
 * order (getDDBH, getDDLX) and call initView once the detail has loaded.
 */
public abstract class GpOrderDetailActivity extends BaseActivity {
    /**
     * Created with the activity and handed to the frame, so it exists before any price call,
     * though its view may still be null until it is attached.
     */
    public GpBottomPriceFragment priceFragment = new GpBottomPriceFragment();
    public GpOrderDetailDistributionFragment distributionFragment;
    public GpOrderDetailTravelFragment travelFragment;
    public GpOrderDetailInsuranceFragment insuranceFragment;
    public GpOrderDetailApprovalFragment approvalFragment;
    private OrderDetailInsuranceInter orderDetailInsuranceInter;
    private OrderDetailFrame frame;
    /**
     * Set by the first initView call, so later calls refresh instead of adding the base fragment
     * again.
     */
    private boolean isViewInit;

    /** The order number. */
    public abstract String getDDBH();

    /** The order type code, as the approval and insurance services take it. */
    public abstract String getDDLX();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the frame here so it exists before subclass calls; frame() also builds it on
        // demand if a call comes first.
        frame();
    }

    /** The screen's frame, built on first use (initWidget already sets the title). */
    private OrderDetailFrame frame() {
        // Lazy creation, so a call that comes before onCreate's own frame() call still gets the
        // same single frame.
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
     * Puts the screen's base fragment on the screen once the order has loaded; later calls
     * refresh instead. The other arguments describe the parts the base fragment shows itself.
     */
    public void initView(Fragment baseFragment, boolean showInsurance, OrderDetailDistribution distribution,
            OrderDetailTravel travel, boolean showApproval) {
        if (isViewInit) {
            // On later calls baseFragment, showInsurance and showApproval are ignored; only the
            // new distribution and travel data are shown.
            refreshView(distribution, travel);
            return;
        }
        // Set before the fragment is added, so any later call takes the refresh path.
        isViewInit = true;
        // The Gp base fragments hold the delivery, travel, insurance and approval parts as their
        // own child fragments, so only the base fragment goes on the screen here.
        frame().addFragment(baseFragment);
    }

    /**
     * Builds the approval query from the subclass's order number and type, fresh on each refresh.
     */
    private GetOrderApprovalRecordsRequest approvalRequest() {
        GetOrderApprovalRecordsRequest request = new GetOrderApprovalRecordsRequest();
        request.setDdbh(getDDBH());
        request.setDdlx(getDDLX());
        return request;
    }

    /** Shows new delivery and travel data in the parts laid out by initView. */
    public void refreshView(OrderDetailDistribution distribution, OrderDetailTravel travel) {
        // Each part refreshes only if it is set, has data and already shows a view; otherwise it
        // is skipped without notice, so a null travel leaves the travel part as it was.
        if (distributionFragment != null && distribution != null && distributionFragment.getView() != null) {
            distributionFragment.refreshView(distribution);
        }
        if (travelFragment != null && travel != null && travelFragment.getView() != null) {
            travelFragment.refreshView(travel);
        }
    }

    /** Loads the approval records again. */
    public void refreshApprovalFragment() {
        // Skipped when the approval part is missing or has no view yet.
        if (approvalFragment != null && approvalFragment.getView() != null) {
            approvalFragment.refreshView(approvalRequest());
        }
    }

    /** Told when the insurance part has loaded the order's insurances. */
    public void setOrderDetailInsuranceInter(OrderDetailInsuranceInter inter) {
        orderDetailInsuranceInter = inter;
        // Passed on only if the insurance part already exists.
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

    public void refreshBootomPriceViewVisible(boolean visible) {
        // The price bar view is null before the fragment is laid out, and then the call does
        // nothing.
        View view = priceFragment.getView();
        if (view != null) {
            // GONE rather than INVISIBLE, so the hidden bar frees its space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void bootompriceviewgone() {
        refreshBootomPriceViewVisible(false);
    }

    public void bootompriceviewvisible() {
        refreshBootomPriceViewVisible(true);
    }

    public boolean booleanPopWindowIsShow() {
        // Asks the price bar, which owns the price pop-up.
        return priceFragment.booleanPopWindowIsShow();
    }

    public void dissPopWindow() {
        priceFragment.dissPopWindow();
    }

    /** Opens the price detail of the price bar. */
    public void openprice() {
        priceFragment.openpriceinfo();
    }
}
