/*
 * Shows an airport-service order's details by splitting one GetOrderDetailResponse across eight
 * child fragments placed in this fragment's layout. onCreateView inflates and injects the layout.
 * initView then reads the response from the arguments, hands each child its part through an
 * argument bundle, and attaches all children in one transaction. refreshView later pushes the same
 * parts into the attached children through their own refresh methods and switches the error layout
 * between success and failure. A pull to refresh only asks the hosting details activity to reload;
 * refreshView is what ends the pull indicator.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderNewDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.travel.fragment.TravelOrderNumInfoFragment;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 机场服务-订单详情
 */
public class AirportServiceOrderDetailsNewBaseFragment extends BaseFragment {

    /**
     * Filled by the xUtils injection in onCreateView, so it is null until then; refreshView checks
     * for null before ending the pull.
     */
    @ViewInject(R.id.airport_service_order_details_base_fragment_pull_to_refresh)
    PullToRefreshScrollView pull_to_refresh_scrool_view;

    /**
     * Root view returned by onCreateView; refreshView switches it between the scroll content and
     * the failure message.
     */
    ContentErrorLayout contentErrorLayout;

    /**
     * Set only from the "GetOrderDetailResponse" argument in initView; refreshView works on its
     * parameter and does not store it here.
     */
    GetOrderDetailResponse response;

    // 机场服务订单详情页详细信息
    AirportServiceOrderDetailsInfoFragment infoFragment = new AirportServiceOrderDetailsInfoFragment();

    // 使用规则
    AirportServiceRuleFragment ruleFragment = new AirportServiceRuleFragment();

    // 订单编号、时间状态
    TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();

    // 航班号 服务时间
    AirportServiceOrderNewInfoFragment orderInfoFragment = new AirportServiceOrderNewInfoFragment();

    // 使用人
    public AirportServiceUserInfoFragment userInfoFragment = new AirportServiceUserInfoFragment();

    // 对接
    AirportServiceDockingFragment dockingFragment = new AirportServiceDockingFragment();

    // 联系人
    OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();

    // 付款信息
    CommonPaymentInformationFragment paymentInformationFragment = new CommonPaymentInformationFragment();

    /**
     * Hidden unless getCpdx().getCplx() equals "05000501", but the docking child is placed in it
     * either way.
     */
    @ViewInject(R.id.airport_service_order_details_base_fragment_meet_info)
    LinearLayout meet_info;
    /**
     * Shown only when getZfzt() is "1" and a getZfdx() object exists; otherwise hidden.
     */
    @ViewInject(R.id.airport_service_order_details_base_fragment_pay_info)
    LinearLayout pay_info;
    @ViewInject(R.id.airport_service_order_details_base_fragment_order_info)
    LinearLayout order_info;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.airport_service_order_details_base_fragment, container, false);
        // Injection has to run before initView, which uses the injected scroll view and
        // containers.
        x.view().inject(this, contentErrorLayout);
        initView();
        pull_to_refresh_scrool_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only this details activity is asked to reload; under any other host a pull
                // triggers nothing here.
                if (getActivity() instanceof AirportServiceOrderNewDetailsActivity) {
                    AirportServiceOrderNewDetailsActivity activity = (AirportServiceOrderNewDetailsActivity) getActivity();
                    activity.refreshView();
                }
            }
        });
        return contentErrorLayout;
    }

    private void initView() {
        // Hands the scroll view to the error layout as the content it wraps, before any success or
        // failure view is chosen.
        contentErrorLayout.init(pull_to_refresh_scrool_view, 1);
        if (getArguments() != null) {
            response = (GetOrderDetailResponse) getArguments().getSerializable("GetOrderDetailResponse");
        }
        // A null or unsuccessful response skips every argument bundle and goes to refreshView,
        // which returns at once on null and shows the failure view otherwise; the children are
        // still attached below, just without arguments.
        if (response != null && response.isSuccess()) {
            //设置订单编号
            Bundle orderNumInfoBundle = new Bundle();
            orderNumInfoBundle.putString("OrderNumName", "订单编号:");
            orderNumInfoBundle.putString("OrderNumContent", (response.getDdbh()));
            orderNumInfoBundle.putString("OrderState", (response.getDdzt()));
            // Suffix for the status text, added only for a "B2G" app: getCllx() "1" appends "|因公"
            // and "2" appends "|因私". For example, status text "X" with cllx "2" becomes "X|因私";
            // any other cllx, or another travel type, leaves the text unchanged.
            StringBuffer stringBuffer = new StringBuffer();
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                if ("1".equals(response.getCllx())) {
                    stringBuffer.append("|因公");
                } else if ("2".equals(response.getCllx())) {
                    stringBuffer.append("|因私");
                }
            }
            orderNumInfoBundle.putString("StateContent", response.getDdztzw() + stringBuffer.toString());

            orderNumInfoBundle.putString("TimeName", "预订时间:");
            orderNumInfoBundle.putString("TimeContent", (response.getXdsj()));
            orderNumInfoFragment.setArguments(orderNumInfoBundle);
            //设置产品详情
            if (response.getCpdx() != null) {
                Bundle infoBundle = new Bundle();
                // The info child gets the formatted service list and title only when getCpdx()
                // exists; without it the child is attached with no arguments.
                infoBundle.putSerializable("AirportServiceDetailsInfo", AirportServiceLogic.formateServiceInfo(response.getCpdx()));
                infoBundle.putString("TITLE", response.getCpdx().formateTitle());
                infoBundle.putString("cxms", "cxms");
                infoFragment.setArguments(infoBundle);
            }

            //设置信息显示
            Bundle meetBundle = new Bundle();
            if (response.getCpdx() != null && "05000501".equals(response.getCpdx().getCplx())) {
                SetViewUtils.setVisible(meet_info, true);
                // The docking child receives a Contact built by formatContact only in this branch.
                meetBundle.putSerializable("Contact", formatContact(response));
                dockingFragment.setArguments(meetBundle);
            } else {
                SetViewUtils.setVisible(meet_info, false);
            }
            Bundle orderBundle = new Bundle();
            // Without getCpdx() no "FlightNumber" key is put, while "FlightTime" is always set.
            if (response.getCpdx() != null) {
                orderBundle.putString("FlightNumber", response.getCpdx().getHbh());
            }
            orderBundle.putString("FlightTime", response.getFwsj());
            orderInfoFragment.setArguments(orderBundle);
            Bundle useBundle = new Bundle();
            useBundle.putSerializable("OrderDetailUserInfo", response.getSyrjh());
            userInfoFragment.setArguments(useBundle);

            Bundle linkBundle = new Bundle();
            linkBundle.putString("LXR_XM", response.getLxr());
            linkBundle.putString("LXR_DH", response.getSjh());
            linkBundle.putString("LXR_YX", response.getDzyx());
            contactInfoFrament.setArguments(linkBundle);
            // The payment child gets type 0 plus method, amount, account and time from getZfdx();
            // refreshView passes the same five values in the same order.
            if ("1".equals(response.getZfzt()) && response.getZfdx() != null) {
                SetViewUtils.setVisible(pay_info, true);
                Bundle bundleOrder = new Bundle();
                bundleOrder.putInt("TYPE", 0);
                bundleOrder.putString("MODEL", response.getZfdx().getZffs());
                bundleOrder.putString("PRICE", response.getZfdx().getZfje());
                bundleOrder.putString("ACCOUNT", response.getZfdx().getZfzh());
                bundleOrder.putString("TIME", response.getZfdx().getZfsj());
                paymentInformationFragment.setArguments(bundleOrder);
            } else {
                SetViewUtils.setVisible(pay_info, false);
            }
        } else {
            refreshView(response);
        }
        // The transaction goes through the activity's fragment manager, and commit only schedules
        // it, so the children attach after onCreateView has returned the layout that holds their
        // containers. Each replace swaps out any fragment already in that container.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.airport_service_order_details_base_fragment_order_info_layout, orderNumInfoFragment)
                //詳情
                .replace(R.id.airport_service_order_details_base_fragment_info_layout, infoFragment)
                //规则信息
                .replace(R.id.airport_service_order_details_base_fragment_rule_info, ruleFragment)
                .replace(R.id.airport_service_order_details_base_fragment_order_info, orderInfoFragment)
                .replace(R.id.airport_service_order_details_base_fragment_use_info, userInfoFragment)
                .replace(R.id.airport_service_order_details_base_fragment_meet_info, dockingFragment)
                .replace(R.id.airport_service_order_details_base_fragment_link_info, contactInfoFrament)
                .replace(R.id.airport_service_order_details_base_fragment_pay_info, paymentInformationFragment)
                .commit();
    }

    /**
     * Pushes a response into the already attached children without rebuilding them, so it depends
     * on initView's transaction having run. A null response is ignored entirely, including leaving
     * the pull indicator running.
     */
    public void refreshView(GetOrderDetailResponse response) {
        if (response == null) {
            return;
        }
        if (pull_to_refresh_scrool_view != null) {
            pull_to_refresh_scrool_view.onRefreshComplete();
        }
        // Hides pay_info when getZzyq() is "1"; for a successful response the getZfzt check below
        // sets its visibility again.
        if ("1".equals(response.getZzyq())) {
            pay_info.setVisibility(View.GONE);
        }
        if (response.isSuccess()) {
            // Switches the error layout to the scroll content before the children are filled.
            contentErrorLayout.setSuccessViewShow();
            //设置订单编号  因公因私
            StringBuffer stringBuffer = new StringBuffer();
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                if ("1".equals(response.getCllx())) {
                    stringBuffer.append("|因公");
                } else if ("2".equals(response.getCllx())) {
                    stringBuffer.append("|因私");
                }
            }
            orderNumInfoFragment.refreshView("订单编号:", (response.getDdbh()), (response.getDdzt()),
                    (response.getDdztzw() + stringBuffer.toString()), "预订时间:", (response.getXdsj()));
            //设置产品详情
            OrderDetailsProductInfo cpdx = response.getCpdx();
            if (cpdx != null) {
                infoFragment.refreshView(cpdx.formateTitle(), AirportServiceLogic.formateServiceInfo(cpdx));
            }
            //设置航班号、服务时间
            orderInfoFragment.refreshView((response.getCpdx() != null ? response.getCpdx().getHbh() : ""), (response.getFwsj()));
            userInfoFragment.refreshView(response.getSyrjh());
            //对接人
            dockingFragment.formatShow(formatContact(response));

            contactInfoFrament.refreshContactInfoFragmentData((response.getLxr()), (response.getSjh()), (response.getDzyx()));
            if ("1".equals(response.getZfzt()) && response.getZfdx() != null) {
                SetViewUtils.setVisible(pay_info, true);
                paymentInformationFragment.refreshView(0,
                        response.getZfdx().getZffs(), response.getZfdx().getZfje(), response.getZfdx().getZfzh(),
                        response.getZfdx().getZfsj());
            } else {
                SetViewUtils.setVisible(pay_info, false);
            }
        } else {
            // Shows the service-error image and text together with the response's getRtp()
            // message.
            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
        }
    }

    /**
     * Builds the docking Contact from the djr fields. It stays empty unless a name or a phone is
     * non-blank; either one is enough, and both are copied even if one of them is blank.
     */
    private Contact formatContact(GetOrderDetailResponse response) {
        Contact contact = new Contact();
        if (StringUtils.isNotBlank(response.getDjr())
                || StringUtils.isNotBlank(response.getDjrsj())) {
            contact.setName(response.getDjr());
            contact.setPhone(response.getDjrsj());
            // Only "男" maps to "M" and only "女" to "F"; any other value leaves the sex unset.
            if (StringUtils.isNotBlank(response.getDjrxb())) {
                if ("男".equals(response.getDjrxb())) {
                    contact.setSex("M");
                } else if ("女".equals(response.getDjrxb())) {
                    contact.setSex("F");
                }
            }
            // Always a single document entry of type "1003401", carrying getDjrzjhm() even when
            // that number is blank.
            ArrayList<ZJDX> zjdxList = new ArrayList<ZJDX>();
            ZJDX id = new ZJDX();
            id.setZjlx("1003401");
            id.setZjhm(response.getDjrzjhm());
            zjdxList.add(id);
            contact.setZjjh(zjdxList);
        }
        return contact;
    }

    private ArrayList<AirportServiceRule> getRuleInfo(GetOrderDetailResponse response) {
        ArrayList<AirportServiceRule> ruleList = new ArrayList<AirportServiceRule>();

        AirportServiceRule useRule = new AirportServiceRule();
        useRule.setGzlxmc("使用规则");
        useRule.setGzsm("1.该产品仅为机票当日当次航班提供服务，乘机当天购买3小时内航班客票不提供该产品服务。");
        ruleList.add(useRule);

        AirportServiceRule detailsRule1 = new AirportServiceRule();
        detailsRule1.setGzlxmc("");
        detailsRule1.setGzsm("2.提交订单后，出行秘书在航班起飞前120分钟（10点之前航班）或150分钟（10点之后航班）致电与您联系，请保持手机畅通；若因旅客原因导致无法联系，则视为放弃该服务。");
        ruleList.add(detailsRule1);

        AirportServiceRule detailsRule2 = new AirportServiceRule();
        detailsRule2.setGzlxmc("");
        detailsRule2.setGzsm("3.由于深圳地区已开放自动选座值机功能，早上09:00之前深圳出港的航班不提供出行秘书服务。");
        ruleList.add(detailsRule2);

        AirportServiceRule changeUseRule = new AirportServiceRule();
        changeUseRule.setGzlxmc("退改规则");
        changeUseRule.setGzsm("1.该产品不可单独退订；机票发生退改或签转，该服务自动失效。");
        ruleList.add(changeUseRule);

        AirportServiceRule changeDetailsRule = new AirportServiceRule();
        changeDetailsRule.setGzlxmc("");
        changeDetailsRule.setGzsm("2.恶意下单、利用程序漏洞等行为，我司有权取消优惠资格。");
        ruleList.add(changeDetailsRule);

        return ruleList;
    }
}
