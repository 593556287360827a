/*
 * Shows an airport service order's details by splitting one GetOrderDetailResponse across eight
 * child fragments: order number and state, product info, rules, flight info, users, meet-and-send
 * contact, contact person and payment. On creation the response comes from the fragment arguments,
 * and initView turns it into one argument Bundle per child before placing every child into its
 * container in a single transaction. Later data arrives through refreshView, which pushes the new
 * response straight into the children that already exist instead of using Bundles. Pull-to-refresh
 * only asks the hosting activity to reload; refreshView is where the refresh indicator is stopped.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceDetailsInfo;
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

/**机场服务详情主界面*/
public class AirportServiceOrderDetailsBaseFragment extends BaseFragment {
    /**
     * The children are created together with this fragment, so the same instances receive Bundles
     * in initView and direct refreshView calls later on.
     */
    TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
    AirportServiceOrderDetailsInfoFragment infoFragment = new AirportServiceOrderDetailsInfoFragment();
    AirportServiceRuleFragment ruleFragment = new AirportServiceRuleFragment();
    AirportServiceOrderInfoFragment orderInfoFragment = new AirportServiceOrderInfoFragment();
    public AirportServiceUserInfoFragment userInfoFragment = new AirportServiceUserInfoFragment();
    AirportServiceDockingFragment dockingFragment = new AirportServiceDockingFragment();
    OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    CommonPaymentInformationFragment paymentInformationFragment = new CommonPaymentInformationFragment();
    /**
     * meet_info and pay_info are shown or hidden as whole sections and also serve as the
     * containers for the docking and payment fragments.
     */
    @ViewInject(R.id.airport_service_order_details_base_fragment_meet_info)
    LinearLayout meet_info;
    @ViewInject(R.id.airport_service_order_details_base_fragment_order_info)
    LinearLayout order_info;
    @ViewInject(R.id.airport_service_order_details_base_fragment_pay_info)
    LinearLayout pay_info;
    @ViewInject(R.id.airport_service_order_details_base_fragment_pull_to_refresh)
    PullToRefreshScrollView pull_to_refresh_scrool_view;
    /**
     * Root of the inflated layout, switched between the content view and the error view.
     */
    ContentErrorLayout contentErrorLayout;
    /**
     * Response read from the arguments; it stays null when none was passed, and then the children
     * are placed without any data.
     */
    GetOrderDetailResponse response;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout root is cast to ContentErrorLayout, so the layout must have that view as its
        // root. Injection has to run before initView because initView uses the injected views.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.airport_service_order_details_base_fragment,container,false);
        x.view().inject(this,contentErrorLayout);
        initView();
        pull_to_refresh_scrool_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The reload only happens when the host is AirportServiceOrderDetailsActivity;
                // under any other host a pull does nothing and the indicator is not stopped here.
                if (getActivity() instanceof AirportServiceOrderDetailsActivity){
                    AirportServiceOrderDetailsActivity orderDetailsActivity = (AirportServiceOrderDetailsActivity) getActivity();
                    orderDetailsActivity.refreshView();
                }
            }
        });
        return contentErrorLayout;
    }
    private void initView() {
        // Registers the scroll view as the content part of the error layout before any success or
        // fail view is shown.
        contentErrorLayout.init(pull_to_refresh_scrool_view, 1);
        if (getArguments() != null){
            response = (GetOrderDetailResponse) getArguments().getSerializable("GetOrderDetailResponse");
        }
        if (response != null && response.isSuccess()){
            Bundle orderNumBundle = new Bundle();
            orderNumBundle.putString("OrderNumName","订单编号:");
            orderNumBundle.putString("OrderNumContent",response.getDdbh());
            orderNumBundle.putString("OrderState",response.getDdzt());

            // Suffix for the state text, filled only in B2G mode. For example, ddztzw "已支付" with
            // cllx "1" and spztmc "审批中" gives "已支付|因公|审批中". A cllx other than "1" or "2" adds no
            // trip type. refreshView builds the same text, so the two must be kept in step.
            StringBuffer stringBuffer = new StringBuffer();
            if("B2G".equals(VeApplication.getAppTravelType())){
                if("1".equals(response.getCllx())){//因公
                    stringBuffer.append("|因公");
                } else if ("2".equals(response.getCllx())) {//因私
                    stringBuffer.append("|因私");
                }
                if(StringUtils.isNotBlank(response.getSpztmc())){
                    stringBuffer.append("|"+response.getSpztmc());//追加审批状态名称
                }
            }
            orderNumBundle.putString("StateContent",response.getDdztzw()+stringBuffer.toString());
            orderNumBundle.putString("TimeName","预订时间:");
            orderNumBundle.putString("TimeContent",response.getXdsj());
            //订单编号
            orderNumInfoFragment.setArguments(orderNumBundle);
            //产品详情
            if (response.getCpdx() != null){
                Bundle infoBundle = new Bundle();
                // Product rows and the title are given only when cpdx exists; otherwise
                // infoFragment starts with no arguments.
                infoBundle.putSerializable("AirportServiceDetailsInfo",AirportServiceLogic.formateServiceInfo(response.getCpdx()));
                infoBundle.putString("TITLE",response.getCpdx().formateTitle());
                infoFragment.setArguments(infoBundle);
            }
            //使用规则
            Bundle ruleBundle = new Bundle();
            // Without cpdx, ruleFragment receives no arguments here, although refreshView later
            // always passes at least the fixed usage rule.
            if (response.getCpdx() != null){
                ruleBundle.putSerializable("RULES",getRuleInfo(response));
                ruleFragment.setArguments(ruleBundle);
            }
            //迎送详情
            if (response.getCpdx() != null && "05000501".equals(response.getCpdx().getCplx())){
                // The meet section is shown only for product type code "05000501". For other
                // products the docking fragment is still placed, but its container is hidden.
                SetViewUtils.setVisible(meet_info,true);
                Bundle dockingBundle = new Bundle();
                dockingBundle.putSerializable("Contact",formatContact(response));
                dockingFragment.setArguments(dockingBundle);
            }else {
                SetViewUtils.setVisible(meet_info,false);
            }
            //订单详情
            Bundle orderInfoBundle = new Bundle();
            // FlightTime is always set, while FlightNumber is left out when there is no product
            // object.
            if (response.getCpdx() != null){
                orderInfoBundle.putString("FlightNumber",response.getCpdx().getHbh());
            }
            orderInfoBundle.putString("FlightTime",response.getFwsj());
            orderInfoFragment.setArguments(orderInfoBundle);
            //使用人
            Bundle userBundle = new Bundle();
            userBundle.putSerializable("OrderDetailUserInfo",response.getSyrjh());
            userInfoFragment.setArguments(userBundle);
            //联系人
            Bundle contactBundle =new Bundle();
            contactBundle.putString("LXR_XM",response.getLxr());
            contactBundle.putString("LXR_DH",response.getSjh());
            contactBundle.putString("LXR_YX",response.getDzyx());
            contactInfoFrament.setArguments(contactBundle);
            //支付
            if ("1".equals(response.getZfzt())&&response.getZfdx() != null){
                // Payment details appear only when zfzt is "1" and a payment object exists. TYPE 0
                // matches the value that refreshView passes.
                SetViewUtils.setVisible(pay_info,true);
                Bundle payBundle = new Bundle();
                payBundle.putInt("TYPE", 0); //支付信息
                payBundle.putString("MODEL", response.getZfdx().getZffs());
                payBundle.putString("PRICE", response.getZfdx().getZfje());
                payBundle.putString("ACCOUNT", response.getZfdx().getZfzh());
                payBundle.putString("TIME", response.getZfdx().getZfsj());
                paymentInformationFragment.setArguments(payBundle);
            }else {
                SetViewUtils.setVisible(pay_info,false);
            }
        }else {
            // An unsuccessful response is handed to refreshView, which shows the error view. A
            // null response leaves the layout as inflated.
            refreshView(response);
        }
        // All eight children are placed in every case, even when their Bundles were not set or
        // their container is hidden, so refreshView can update them later. This uses the
        // activity's fragment manager and needs getActivity() to be non-null.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.airport_service_order_details_base_fragment_order_info_layout,orderNumInfoFragment)
                .replace(R.id.airport_service_order_details_base_fragment_info_layout,infoFragment)
                .replace(R.id.airport_service_order_details_base_fragment_rule_info,ruleFragment)
                .replace(R.id.airport_service_order_details_base_fragment_order_info,orderInfoFragment)
                .replace(R.id.airport_service_order_details_base_fragment_use_info,userInfoFragment)
                .replace(R.id.airport_service_order_details_base_fragment_meet_info,dockingFragment)
                .replace(R.id.airport_service_order_details_base_fragment_link_info,contactInfoFrament)
                .replace(R.id.airport_service_order_details_base_fragment_pay_info,paymentInformationFragment)
                .commit();

    }

    /**
     * 刷新订单详情界面
     * @param detail_response
     */

    public void refreshView(GetOrderDetailResponse detail_response ) {
        // A null response returns before the refresh indicator is stopped, so the pull-to-refresh
        // state stays as it is.
        if (detail_response == null){
            return;
        }
        if (pull_to_refresh_scrool_view != null){
            pull_to_refresh_scrool_view.onRefreshComplete();
        }
        if (detail_response.isSuccess()){
            // Switches from any earlier error view back to the content.
            contentErrorLayout.setSuccessViewShow();
            //订单编号
            StringBuffer stringBuffer = new StringBuffer();
            if("B2G".equals(VeApplication.getAppTravelType())){
                if("1".equals(detail_response.getCllx())){//因公
                    stringBuffer.append("|因公");
                } else if ("2".equals(detail_response.getCllx())) {//因私
                    stringBuffer.append("|因私");
                }
                if(StringUtils.isNotBlank(detail_response.getSpztmc())){
                    stringBuffer.append("|"+detail_response.getSpztmc());//追加审批状态名称
                }
            }
            // Uses the same labels and the same state suffix as initView, applied directly to the
            // existing child.
            orderNumInfoFragment.refreshView("订单编号:",detail_response.getDdbh(),
                    detail_response.getDdzt(),detail_response.getDdztzw()+stringBuffer.toString(),
                    "预订时间:", detail_response.getXdsj());
            //产品详情
            OrderDetailsProductInfo productInfo = detail_response.getCpdx();
            // When cpdx is missing, the product rows and title keep their previous content.
            if (productInfo != null){
                String title = productInfo.formateTitle();
                ArrayList<AirportServiceDetailsInfo> infoArrayList = AirportServiceLogic.formateServiceInfo(productInfo);
                // These direct child calls rely on the children's views already existing, for
                // example the info fragment's adapter that is created in its onViewCreated.
                infoFragment.refreshView(title,infoArrayList);
            }
            //使用规则
            ruleFragment.refreshView(getRuleInfo(detail_response));
            //订单详情
            orderInfoFragment.refreshView(detail_response.getCpdx() != null?detail_response.getCpdx().getHbh():"",
                    detail_response.getFwsj());
            //使用人信息
            userInfoFragment.refreshView(detail_response.getSyrjh());
            // The docking fragment is refreshed for every product type here; meet_info keeps the
            // visibility that initView set.
            dockingFragment.formatShow(formatContact(detail_response));
            //联系人信息
            contactInfoFrament.refreshContactInfoFragmentData(detail_response.getLxr(),detail_response.getSjh(),detail_response.getDzyx());
            //支付信息
            if ("1".equals(detail_response.getZfzt())&&detail_response.getZfdx() != null){
                SetViewUtils.setVisible(pay_info,true);
                paymentInformationFragment.refreshView(0,detail_response.getZfdx().getZffs(),detail_response.getZfdx().getZfje(),
                        detail_response.getZfdx().getZfzh(),detail_response.getZfdx().getZfsj());
            }else {
                SetViewUtils.setVisible(pay_info,false);
            }
        }else {
            // A failed response shows the error view with a fixed icon and the service-error
            // title, plus the rtp text from the response.
            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                    getResources().getString(R.string.serviceerror),
                    detail_response.getRtp());
        }
    }

    /**
     * 格式化迎送详情的信息
     * @param response
     * @return
     */
    private Contact formatContact(GetOrderDetailResponse response) {
        // Builds the meet-and-send contact from the djr fields of the response. It is shared by
        // initView and refreshView.
        Contact contact = new Contact();
        // When both djr and djrsj are blank, an empty Contact is returned with no name, phone or
        // document list.
        if (StringUtils.isNotBlank(response.getDjr())||StringUtils.isNotBlank(response.getDjrsj())){
            contact.setName(response.getDjr());
            contact.setPhone(response.getDjrsj());
            //性别
            if (StringUtils.isNotBlank(response.getDjrxb())){
                // Any value other than "男" or "女" leaves sex unset.
                if ("男".equals(response.getDjrxb())){
                    contact.setSex("M");
                }else if ("女".equals(response.getDjrxb())){
                    contact.setSex("F");
                }
            }
            //证件信息中只传证件类型和证件号码
            ArrayList<ZJDX> idDocuments = new ArrayList<>();
            // Exactly one document is sent, with the fixed type code "1003401" and djrzjhm as its
            // number, even when that number is blank.
            ZJDX idDocument = new ZJDX();
            idDocument.setZjlx("1003401");
            idDocument.setZjhm(response.getDjrzjhm());
            idDocuments.add(idDocument);
            contact.setZjjh(idDocuments);
        }
        return contact;
    }

    /**
     * 格式化使用规则
     * @param response
     * @return
     */
    private ArrayList<AirportServiceRule> getRuleInfo(GetOrderDetailResponse response) {
        // Returns one or two rules: the fixed usage rule always comes first, and the cancellation
        // rule is added only when cpdx has a non-blank qxgz.
        ArrayList<AirportServiceRule> ruleArrayList = new ArrayList<>();
         // This rule is created up front but added to the list only when a cancellation text
         // exists.
         AirportServiceRule rule = new AirportServiceRule();
        //说明
        AirportServiceRule rule1 = new AirportServiceRule();
        rule1.setGzlxmc("使用规则");
        rule1.setGzsm("单次享受指定机场的机场服务，购买后至指定的服务地址出示服务预约码即可。");
        ruleArrayList.add(rule1);
        if (response.getCpdx() != null && StringUtils.isNotBlank(response.getCpdx().getQxgz())){
            rule.setGzsm(response.getCpdx().getQxgz());
            rule.setGzlxmc("取消规则");
            ruleArrayList.add(rule);
        }

        return ruleArrayList;

    }
}
