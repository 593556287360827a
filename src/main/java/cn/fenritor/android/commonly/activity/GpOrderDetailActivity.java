package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.fragment.GpBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailApprovalFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailDistributionFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailInsuranceFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailTravelFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * Base of the order detail screens in the newer (Gp) style; the same frame as OrderDetailActivity
 * with the Gp price bar. Below the title bar it shows, in a scrolling column, the screen's own
 * base fragment, which holds the delivery, travel, insurance and approval parts itself, with the
 * price bar at the bottom; a failed load shows the error view instead. Subclasses name the
 * order (getDDBH, getDDLX) and call initView once the detail has loaded.
 */
public abstract class GpOrderDetailActivity extends BaseActivity {
    public GpBottomPriceFragment priceFragment = new GpBottomPriceFragment();
    public GpOrderDetailDistributionFragment distributionFragment;
    public GpOrderDetailTravelFragment travelFragment;
    public GpOrderDetailInsuranceFragment insuranceFragment;
    public GpOrderDetailApprovalFragment approvalFragment;
    private OrderDetailInsuranceInter orderDetailInsuranceInter;
    private TopView topView;
    private ContentErrorLayout contentLayout;
    private LinearLayout fragmentColumn;
    private int bottomId;
    private boolean isViewInit;

    /** The order number. */
    public abstract String getDDBH();

    /** The order type code, as the approval and insurance services take it. */
    public abstract String getDDLX();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureLayout();
    }

    /** Builds the screen's frame once: title bar, content column with error view, price bar. */
    private void ensureLayout() {
        if (topView != null) {
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        topView = new TopView(this);
        root.addView(topView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout = new ContentErrorLayout(this, null);
        ScrollView scrollView = new ScrollView(this);
        fragmentColumn = new LinearLayout(this);
        fragmentColumn.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(fragmentColumn, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.init(scrollView, 0);
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        FrameLayout bottom = new FrameLayout(this);
        bottomId = View.generateViewId();
        bottom.setId(bottomId);
        root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        getSupportFragmentManager().beginTransaction().add(bottomId, priceFragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void setTitleValue(String title) {
        ensureLayout();
        topView.setTitle(title);
    }

    /** What the title bar's back button does instead of closing the screen. */
    public void setDoBack(TopView.Dobutton dobutton) {
        ensureLayout();
        topView.setGoBackbutton(dobutton);
    }

    private void addFragment(Fragment fragment) {
        FrameLayout holder = new FrameLayout(this);
        int id = View.generateViewId();
        holder.setId(id);
        fragmentColumn.addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(id, fragment).commitAllowingStateLoss();
    }

    /**
     * Lays out the loaded order once: the screen's base fragment, then the delivery part when
     * distribution is given, the travel part when travel is given, the insurance part when
     * showInsurance, and the approval records when showApproval.
     */
    public void initView(Fragment baseFragment, boolean showInsurance, OrderDetailDistribution distribution,
            OrderDetailTravel travel, boolean showApproval) {
        ensureLayout();
        if (isViewInit) {
            refreshView(distribution, travel);
            return;
        }
        isViewInit = true;
        // The Gp base fragments hold the delivery, travel, insurance and approval parts as their
        // own child fragments, so only the base fragment goes on the screen here.
        addFragment(baseFragment);
    }

    private GetOrderApprovalRecordsRequest approvalRequest() {
        GetOrderApprovalRecordsRequest request = new GetOrderApprovalRecordsRequest();
        request.setDdbh(getDDBH());
        request.setDdlx(getDDLX());
        return request;
    }

    /** Shows new delivery and travel data in the parts laid out by initView. */
    public void refreshView(OrderDetailDistribution distribution, OrderDetailTravel travel) {
        if (distributionFragment != null && distribution != null && distributionFragment.getView() != null) {
            distributionFragment.refreshView(distribution);
        }
        if (travelFragment != null && travel != null && travelFragment.getView() != null) {
            travelFragment.refreshView(travel);
        }
    }

    /** Loads the approval records again. */
    public void refreshApprovalFragment() {
        if (approvalFragment != null && approvalFragment.getView() != null) {
            approvalFragment.refreshView(approvalRequest());
        }
    }

    public GpOrderDetailApprovalFragment getApprovalFragment() {
        return approvalFragment;
    }

    public GpOrderDetailTravelFragment getTravelFragment() {
        return travelFragment;
    }

    /** Takes a part off the screen (a part with nothing to show). */
    public void removeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        View view = fragment.getView();
        if (view != null && view.getParent() instanceof View) {
            ((View) view.getParent()).setVisibility(View.GONE);
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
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
        if (insuranceFragment != null) {
            insuranceFragment.setInterface(inter);
        }
    }

    public void contralSuccessViewShow() {
        ensureLayout();
        contentLayout.setSuccessViewShow();
    }

    /**
     * Shows the error view: status 0 a failed request (with a way to the network settings when
     * offline), 1 no data, 2 a server error. layoutInterface, when given, retries.
     */
    public void contralFailViewShow(String content, int status, ContentErrorLayoutInterface layoutInterface) {
        ensureLayout();
        if (layoutInterface != null) {
            contentLayout.setCommonButtonLayout(layoutInterface);
        }
        if (status == 0) {
            if (CommonlyLogic.isNetworkConnected(this)) {
                contentLayout.setFailViewShowMesage(R.mipmap.system_exception,
                        getResources().getString(R.string.refresh_data), content);
            } else {
                contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", content);
                contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(GpOrderDetailActivity.this);
                    }
                });
            }
        } else if (status == 1) {
            contentLayout.setFailViewShowMesage(R.mipmap.no_data, content);
        } else {
            contentLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                    getResources().getString(R.string.serviceerror), content);
        }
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
        View view = priceFragment.getView();
        if (view != null) {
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
