package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainPayInfo;
import cn.fenritor.android.train.request.TrainCancelRequest;
import cn.fenritor.android.train.request.TrainRetrunTicketRequest;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 火车票订单详情
 */
public class TrainOrderDetailsFragment extends BaseFragment {

    @ViewInject(R.id.ll_order_info)
    LinearLayout ll_order_info; //订单信息
    @ViewInject(R.id.ll_checi_info)
    LinearLayout ll_checi_info; //车次信息
    @ViewInject(R.id.ll_choose_info)
    LinearLayout ll_choose_info; //抢票信息
    @ViewInject(R.id.ll_passengerInfo)
    LinearLayout ll_passengerInfo; //乘客信息
    @ViewInject(R.id.ll_pay_info)
    LinearLayout ll_pay_info; //支付信息
    @ViewInject(R.id.ll_contact_Info)
    LinearLayout ll_contact_Info; //联系人信息
    /**
     * Pull-to-refresh host: its listener in initView asks the activity to reload, and
     * refreshFragmentData calls onRefreshComplete to stop the spinner once a successful order is
     * shown.
     */
    @ViewInject(R.id.scrool_view)
    PullToRefreshScrollView scrollView;
    /**
     * The inflated root view itself, cast in onCreateView; initView registers scrollView with it
     * and refreshFragmentData switches it to the success view.
     */
    ContentErrorLayout contentErrorLayout; //顶层

    /**
     * Read only from the "TrainOrder" argument in initView and never reassigned by
     * refreshFragmentData, so cancelOrder and ticketRefundHd always use the order number, version
     * and passengers passed in when the fragment was created.
     */
    TrainOrder oridreDetails; //订单详情

    /**
     * The child fragments are created together with this fragment and kept in fields, so
     * refreshFragmentData can update the same instances in place instead of replacing them.
     */
    TrainOrderInfoFragment orderInfo = new TrainOrderInfoFragment(1); //订单信息Fragment
    public TraincheciFragment traincheciFragment = new TraincheciFragment(1); //车次信息Fragment
    TrainScrambleForTicketsInfoFragment ticketsInfoFragment = new TrainScrambleForTicketsInfoFragment(); //抢票信息Fragment
    TrainOrderDetailsOrderProductFragment orderProductFragment = new TrainOrderDetailsOrderProductFragment();
    public PassengerInformationFragmnet informationFragmnet = new PassengerInformationFragmnet(0); //乘客信息Fragment
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament(); //联系人信息
    public CommonPaymentInformationFragment detailPayInfoFragment = new CommonPaymentInformationFragment(); //支付信息

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a ContentErrorLayout, otherwise the cast below throws
        // ClassCastException.
        View view = inflater.inflate(R.layout.train_order_details_fragment, container, false);
        contentErrorLayout = (ContentErrorLayout) view;
        // initView reads scrollView and the @ViewInject containers, so it has to run after the
        // call above has filled them from this root view.
        x.view().inject(this, contentErrorLayout);
        initView();
        return contentErrorLayout;
    }

    private void initView() {
        contentErrorLayout.init(scrollView, 1);
        if (getArguments() != null) {
            oridreDetails = (TrainOrder) getArguments().getSerializable("TrainOrder");
        }
        // For a successful order each child gets its data as arguments before the transaction
        // below attaches it. Otherwise refreshFragmentData returns at once for a null or
        // unsuccessful order, and the children are attached with no arguments.
        if (oridreDetails != null && oridreDetails.isSuccess()) {
            Bundle bundle = new Bundle();
            // Example: with apptraveltype "B2G", getCllx "1" and a non-blank getSpzw "S", state
            // becomes getDdzw + "|" + travel-type label + "|S". With any other travel type, state
            // stays just getDdzw.
            String state = oridreDetails.getDdxx().getDdzw();
            if ("B2G".equals(apptraveltype)) {
                if ("1".equals(oridreDetails.getClxx().getCllx())) { //因公
                    state += "|\u56e0\u516c";
                } else if ("2".equals(oridreDetails.getClxx().getCllx())) { //因私
                    state += "|\u56e0\u79c1";
                }
                if (StringUtils.isNotBlank(oridreDetails.getDdxx().getSpzw())) { //审批状态
                    state += "|" + oridreDetails.getDdxx().getSpzw();
                }
            }
            // These five values, in the same order, are what refreshFragmentData later passes to
            // orderInfo.refreshView.
            bundle.putString("TIP", oridreDetails.getDdxx().getCwyy()); //提示
            //订单信息内容
            bundle.putString("ORDER", oridreDetails.getDdxx().getDdbh());
            bundle.putString("NUMBER", oridreDetails.getDdxx().getQpdh());
            bundle.putString("STATE", state);
            bundle.putString("TIME", oridreDetails.getDdxx().getYdsj());

            orderInfo.setArguments(bundle);
            // A fresh Bundle is made for each child so that no child's arguments pick up another
            // child's keys.
            bundle = new Bundle();
            bundle.putSerializable("TrainOrder", oridreDetails);
            traincheciFragment.setArguments(bundle);
            //抢票信息
            bundle = new Bundle();
            bundle.putInt("Model", 3);
            // A null getQpxx leaves the "TrainScrambleForTicket" key out entirely, and
            // ticketsInfoFragment receives only "Model".
            if (oridreDetails.getQpxx() != null) {
                bundle.putSerializable("TrainScrambleForTicket", oridreDetails.getQpxx());
            }
            ticketsInfoFragment.setArguments(bundle);
            //是否显示显示抢票信息
            SetViewUtils.setVisible(ll_choose_info, "1".equals(oridreDetails.getDdxx().getSfqpd()));
            bundle = new Bundle();
            bundle.putSerializable("TrainOrder", oridreDetails);
            orderProductFragment.setArguments(bundle);
            bundle = new Bundle();
            bundle.putSerializable("TrainPassengerInfo", oridreDetails.getCkjh());
            informationFragmnet.setArguments(bundle);
            //设置支付订单详情是否显示
            if ("1".equals(oridreDetails.getDdxx().getZfzt()) && oridreDetails.getZfxx() != null) {
                SetViewUtils.setVisible(ll_pay_info, true);
                bundle = new Bundle();
                bundle.putInt("TYPE", 0);
                bundle.putString("MODEL", oridreDetails.getZfxx().getZffs());
                bundle.putString("PRICE", oridreDetails.getZfxx().getZfje());
                bundle.putString("ACCOUNT", oridreDetails.getZfxx().getZfzh());
                bundle.putString("TIME", oridreDetails.getZfxx().getZfsj());
                detailPayInfoFragment.setArguments(bundle);
            } else {
                SetViewUtils.setVisible(ll_pay_info, false);
            }
            bundle = new Bundle();
            // getLxrxx() is optional here, as in refreshFragmentData, which skips the contact
            // section when it is null.
            if (oridreDetails.getLxrxx() != null) {
                bundle.putString("LXR_XM", oridreDetails.getLxrxx().getLxr());
                bundle.putString("LXR_DH", oridreDetails.getLxrxx().getLxsj());
                bundle.putString("LXR_YX", oridreDetails.getLxrxx().getLxyx());
            }
            // When getLxrxx is null the contact fragment still gets a Bundle, but an empty one.
            contactInfoFrament.setArguments(bundle);
            ((TrainOrderDetailsActivity) getActivity()).refreshBottomView(oridreDetails);
        } else {
            // The argument was missing, null or unsuccessful, so this call returns without
            // changing anything.
            refreshFragmentData(oridreDetails);
        }
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_order_info, orderInfo)
                .replace(R.id.ll_checi_info, traincheciFragment)
                .replace(R.id.ll_passengerInfo, informationFragmnet)
                .replace(R.id.ll_contact_Info, contactInfoFrament)
                .replace(R.id.ll_pay_info, detailPayInfoFragment)
                .replace(R.id.ll_jump_other_product_layout, orderProductFragment)
                .replace(R.id.ll_choose_info, ticketsInfoFragment)
                .commitAllowingStateLoss();
        // The reload itself is delegated to the activity; this fragment only updates the spinner's
        // last-updated label with the current abbreviated date and time.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
                //刷新
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                scrollViewPullToRefreshBase.getLoadingLayoutProxy()
                        .setLastUpdatedLabel("\u6700\u540e\u52a0\u8f7d\u65f6\u95f4:" + label);
                ((TrainOrderDetailsActivity) getActivity()).requestOrderDetials();
            }
        });
    }

    /**
     * Updates the already attached children in place rather than resetting their arguments. For a
     * null or unsuccessful order it returns before touching anything, so a running refresh spinner
     * is not stopped.
     */
    public void refreshFragmentData(TrainOrder trainOrder) {
        if (trainOrder != null && trainOrder.isSuccess()) {
            contentErrorLayout.setSuccessViewShow();
            scrollView.onRefreshComplete();
        } else {
            return;
        }
        if (trainOrder == null) {
            return;
        }
        // Order info and payment are refreshed only when getDdxx is present; state is composed
        // with the same rules as in initView.
        if (trainOrder.getDdxx() != null) {
            String state = trainOrder.getDdxx().getDdzw();
            if ("B2G".equals(apptraveltype)) {
                if ("1".equals(trainOrder.getClxx().getCllx())) { //因公
                    state += "|\u56e0\u516c";
                } else if ("2".equals(trainOrder.getClxx().getCllx())) { //因私
                    state += "|\u56e0\u79c1";
                }
                if (StringUtils.isNotBlank(trainOrder.getDdxx().getSpzw())) { //审批状态
                    state += "|" + trainOrder.getDdxx().getSpzw();
                }
            }
            orderInfo.refreshView(trainOrder.getDdxx().getCwyy(),
                    trainOrder.getDdxx().getDdbh(),
                    trainOrder.getDdxx().getQpdh(),
                    state,
                    trainOrder.getDdxx().getYdsj());
            // Unlike initView, the amount goes through String.valueOf before reaching the payment
            // fragment.
            TrainPayInfo trainPayInfo = trainOrder.getZfxx();
            if ("1".equals(trainOrder.getDdxx().getZfzt()) && trainPayInfo != null) {
                SetViewUtils.setVisible(ll_pay_info, true);
                detailPayInfoFragment.refreshView(0, trainPayInfo.getZffs(), String.valueOf(trainPayInfo.getZfje()),
                        trainPayInfo.getZfzh(), trainPayInfo.getZfsj());
            } else {
                SetViewUtils.setVisible(ll_pay_info, false);
            }
        }
        // Without getQpxx the grab-ticket fragment keeps whatever it showed before; only its
        // visibility below is recomputed.
        if (trainOrder.getQpxx() != null) {
            ticketsInfoFragment.refreshView(trainOrder.getQpxx().getDqcc(), trainOrder.getQpxx().getDqzwmc(), trainOrder.getQpxx().getDqrq());
        }
        //是否显示抢票信息
        SetViewUtils.setVisible(ll_choose_info, "1".equals(trainOrder.getDdxx().getSfqpd()));
        // The train and passenger fragments receive the new order data on every successful
        // refresh, with no null checks here.
        traincheciFragment.setView(trainOrder);
        informationFragmnet.setTpgs(trainOrder.getCkjh());
        // Contact details are replaced only when present, so a missing getLxrxx leaves the
        // previous contact shown.
        if (trainOrder.getLxrxx() != null) {
            contactInfoFrament.refreshContactInfoFragmentData(trainOrder.getLxrxx().getLxr(),
                    trainOrder.getLxrxx().getLxsj(), trainOrder.getLxrxx().getLxyx());
        }
        ((TrainOrderDetailsActivity) getActivity()).refreshBottomView(trainOrder);
    }

    /**
     * Sends a cancel request built from the version and order number of oridreDetails, serialised
     * to XML. On success it shows a toast and asks the activity to reload the order; otherwise it
     * shows the server's getRtp text. The onFailure callback does nothing.
     */
    public void cancelOrder() {
        TrainCancelRequest ktRequest = new TrainCancelRequest();
        ktRequest.setVersion(oridreDetails.getVersion());
        ktRequest.setDdbh(oridreDetails.getDdxx().getDdbh());
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(apptraveltype).trainCancel(ktRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
            }

            @Override
            public String onSuccess(String s) {
                // The reply is parsed as a plain BaseResponse; only isSuccess and getRtp are used.
                BaseResponse response = PraseUtils.parseJson(s, BaseResponse.class);
                if (response.isSuccess()) {
                    ToastUtils.Toast_default("\u53d6\u6d88\u6210\u529f");
                    ((TrainOrderDetailsActivity) getActivity()).requestOrderDetials();
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }
        });
    }

    /**
     * Requests a refund for every passenger in oridreDetails' getCkjh list, under the same order
     * number. On success it reloads the order without a toast; otherwise it shows getRtp. The
     * onFailure callback does nothing.
     */
    public void ticketRefundHd() {
        TrainRetrunTicketRequest returnTicketRequest = new TrainRetrunTicketRequest();
        // Builds a comma-joined list of ticket numbers. Example: cpbh values "A1" and "B2" give
        // "A1,B2," and the substring below drops the trailing comma, giving "A1,B2".
        StringBuilder pbhs = new StringBuilder();
        for (int i = 0; i < oridreDetails.getCkjh().size(); i++) {
            TrainPassengerInfo trainPassengerInfo = oridreDetails.getCkjh().get(i);
            pbhs.append(trainPassengerInfo.getCpbh() + ",");
        }
        returnTicketRequest.setDdbh(oridreDetails.getDdxx().getDdbh());
        returnTicketRequest.setPh(pbhs.toString().substring(0, pbhs.length() - 1));
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(apptraveltype).trainRetrunTicket(returnTicketRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
            }

            @Override
            public String onSuccess(String s) {
                // In contrast to cancelOrder, a successful refund gives no toast; the only
                // feedback is the reloaded order.
                BaseResponse response = PraseUtils.parseJson(s, BaseResponse.class);
                if (response.isSuccess()) {
                    ((TrainOrderDetailsActivity) getActivity()).requestOrderDetials();
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }
        });
    }
}
