/*
 * Shows a refunded train ticket's details by splitting a SearchTrainReturnTicketDetailResponse
 * across five child fragments placed in LinearLayout containers. On first display, initView reads
 * the response from this fragment's arguments, gives each child its values as an arguments Bundle,
 * and then commits one transaction that puts every child into its container. Later responses go
 * through refreshFragmentData, which pushes values into the same, already attached children
 * through their refresh methods. Pull-to-refresh calls the host's reuqest(), and the host must be
 * a TrainReturnOrderDetailsActivity because of the casts. orderNumber is the state both paths
 * share: it is set from each successful response and read when the old-order row is clicked.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.ReturnPriceInfo;
import cn.fenritor.android.train.response.SearchTrainReturnTicketDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainReturnOrderDetailsFragment extends BaseFragment {
    @ViewInject(R.id.return_ll_order_info)
    LinearLayout ll_order_info;
    @ViewInject(R.id.return_ll_checi_info)
    LinearLayout ll_checi_info;
    @ViewInject(R.id.return_ll_passengerInfo)
    LinearLayout ll_passengerInfo;
    @ViewInject(R.id.return_ll_contact_Info)
    LinearLayout ll_contact_Info;
    @ViewInject(R.id.return_cn)
    PullToRefreshScrollView scrollView;
    @ViewInject(R.id.return_ll_pay_info)
    LinearLayout return_ll_pay_info;
    @ViewInject(R.id.return_ll_old_order_info_layout)
    LinearLayout old_order_info_layout;
    /**
     * The children are created once per instance at field initialisation, so refreshFragmentData
     * updates the same objects that initView attached.
     */
    TrainOrderInfoFragment orderInfo=new TrainOrderInfoFragment(2);
    public TraincheciFragment traincheciFragment=new TraincheciFragment(2);
    public PassengerInformationFragmnet informationFragmnet=new PassengerInformationFragmnet(1);
    public OrderDetailContactInfoFrament contactInfoFrament=new OrderDetailContactInfoFrament();
    ContentErrorLayout contentErrorLayout;
    /**
     * Created in the constructor and always attached to return_ll_pay_info, even when that
     * container is later hidden.
     */
    private CommonPaymentInformationFragment detailPayInfoFragment;
    private SearchTrainReturnTicketDetailResponse response;

    public TrainReturnOrderDetailsFragment() {
        detailPayInfoFragment = new CommonPaymentInformationFragment();
    }

    /**
     * Stays null until a response with non-null getDdxx() arrives, so a click on the old-order row
     * before that sends a null "Orderid" extra.
     */
    String orderNumber;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is itself the ContentErrorLayout, and inject binds the @ViewInject
        // fields against it, so those fields can be used only after this returns.
        contentErrorLayout=(ContentErrorLayout) inflater.inflate(R.layout.act_train_return_order_detail,container,false);
        x.view().inject(this,contentErrorLayout);
        return contentErrorLayout;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView so the injected views exist and getActivity() is
        // available for the casts and inflation below.
        initView();
    }

    private void initView() {
        contentErrorLayout.init(scrollView,1);
        RelativeLayout layout= (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.train_order_details_check_old_order_layout,null);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TrainReturnOrderDetailsFragment.class);
                startActivity(new Intent(getActivity(), TrainOrderDetailsActivity.class).putExtra("Orderid",orderNumber));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // The inflated row has no parent until it is added here, and its click opens the original
        // order using the current orderNumber.
        old_order_info_layout.addView(layout);
        // Without arguments, response stays null, the else branch stops the refresh state only,
        // and the children are still committed with no arguments.
        if(getArguments()!=null)
            response=(SearchTrainReturnTicketDetailResponse) getArguments().getSerializable("SearchTrainReturnTicketDetailResponse");
        if(response!=null&&response.isSuccess()){
            if(response.getDdxx()!=null){
                orderNumber=response.getDdxx().getDdbh();
                Bundle bundle=new Bundle();
                String ddzw=response.getDdxx().getDdzw();
                // For B2G, the state text gains suffixes: for example getDdzw() "X", getCllx() "2"
                // and getSpzw() "Y" give "X|因私|Y", and a blank getSpzw() gives just "X|因私".
                // Outside B2G it is used unchanged.
                if("B2G".equals(apptraveltype)){
                    if("1".equals(response.getClxx().getCllx())){
                        ddzw+="|因公";
                    }else if("2".equals(response.getClxx().getCllx())){
                        ddzw+="|因私";
                    }
                    if(StringUtils.isNotBlank(response.getDdxx().getSpzw())){
                        ddzw+="|"+response.getDdxx().getSpzw();
                    }
                }
                // These values match the order of the later refreshView call: getCwyy(), null,
                // getTpdh(), ddzw, getSqsj().
                bundle.putString("TIP",response.getDdxx().getCwyy());
                bundle.putString("ORDER",null);
                bundle.putString("NUMBER",response.getDdxx().getTpdh());
                bundle.putString("STATE",ddzw);
                bundle.putString("TIME",response.getDdxx().getSqsj());
                orderInfo.setArguments(bundle);
            }
            // The train and passenger bundles are set even when getDdxx() is null, since they come
            // from other parts of the response.
            Bundle bundle=new Bundle();
            bundle.putSerializable("SearchTrainReturnTicketDetailResponse",response);
            traincheciFragment.setArguments(bundle);
            bundle=new Bundle();
            bundle.putSerializable("ReturnPassengerInfo",response.getCkjh());
            informationFragmnet.setArguments(bundle);
            // getDdxx() is checked for null again here. The refund
            // block is shown only when sftk is "1" and refund info exists.
            if(response.getDdxx()!=null&&"1".equals(response.getDdxx().getSftk())&&response.getTkxx()!=null){
                SetViewUtils.setVisible(return_ll_pay_info,true);
                // TYPE 1 here matches the first argument that refreshFragmentData passes to
                // refreshView for the same block.
                bundle=new Bundle();
                bundle.putInt("TYPE",1);
                bundle.putString("MODEL",response.getTkxx().getTkkm());
                bundle.putString("PRICE",response.getTkxx().getTpje());
                bundle.putString("ACCOUNT",response.getTkxx().getLsh());
                bundle.putString("TIME",response.getTkxx().getZfsj());
                detailPayInfoFragment.setArguments(bundle);
            }else{
                SetViewUtils.setVisible(return_ll_pay_info,false);
            }
            // Always assigned, so the contact child gets an empty bundle when getLxrxx() is null.
            bundle=new Bundle();
            if(response.getLxrxx()!=null){
                bundle.putString("LXR_XM",response.getLxrxx().getLxr());
                bundle.putString("LXR_DH",response.getLxrxx().getLxsj());
                bundle.putString("LXR_YX",response.getLxrxx().getLxyx());
            }
            contactInfoFrament.setArguments(bundle);
            ((TrainReturnOrderDetailsActivity)getActivity()).refreshBottomView(response);
        }else {
            refreshFragmentData(response);
        }
        // Arguments are set above, before the children are added, because a fragment's arguments
        // cannot be replaced once it is active. The commit runs whether the response succeeded or
        // not.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.return_ll_order_info, orderInfo)
                .replace(R.id.return_ll_checi_info,traincheciFragment)
                .replace(R.id.return_ll_passengerInfo,informationFragmnet)
                .replace(R.id.return_ll_pay_info,detailPayInfoFragment)
                .replace(R.id.return_ll_contact_Info,contactInfoFrament)
                .commit();
        // This only starts a new request. onRefreshComplete is called at the start of
        // refreshFragmentData, which ends the pull state.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((TrainReturnOrderDetailsActivity)getActivity()).reuqest();
            }
        });
    }

    /**
     * Ends the pull-to-refresh state first, so even a null response stops the spinner, then
     * returns and leaves the current views as they are. On success it updates each attached child
     * in place. On failure it shows the service-error view with getRtp() as the message.
     */
    public void refreshFragmentData(SearchTrainReturnTicketDetailResponse response){
        scrollView.onRefreshComplete();
        if(response==null){
            return;
        }
        if(response.isSuccess()){
            contentErrorLayout.setSuccessViewShow();
            // The same state-text rules as in initView apply, with values passed straight to
            // refreshView instead of through a Bundle.
            if(response.getDdxx()!=null){
                orderNumber=response.getDdxx().getDdbh();
                String ddzw=response.getDdxx().getDdzw();
                if("B2G".equals(apptraveltype)) {
                    if("1".equals(response.getClxx().getCllx())){
                        ddzw+="|因公";
                    }else if("2".equals(response.getClxx().getCllx())){
                        ddzw+="|因私";
                    }
                    if(StringUtils.isNotBlank(response.getDdxx().getSpzw())){
                        ddzw+="|"+response.getDdxx().getSpzw();
                    }
                }
                orderInfo.refreshView(response.getDdxx().getCwyy(),null,response.getDdxx().getTpdh(),ddzw,
                        response.getDdxx().getSqsj());
            }
            traincheciFragment.setView(response);
            informationFragmnet.setRinfs(response.getCkjh());

            // When getLxrxx() is null, the contact child keeps whatever it showed before.
            if(response.getLxrxx()!=null)
                contactInfoFrament.refreshContactInfoFragmentData(response.getLxrxx().getLxr(),response.getLxrxx().getLxsj(),response.getLxrxx().getLxyx());

            ReturnPriceInfo returnPriceInfo=response.getTkxx();
            // The pay block is shown under the same condition initView uses for its bundle, and
            // hidden otherwise.
            if(response.getDdxx()!=null&&"1".equals(response.getDdxx().getSftk())&&returnPriceInfo!=null){
                SetViewUtils.setVisible(return_ll_pay_info,true);
                detailPayInfoFragment.refreshView(1,returnPriceInfo.getTkkm(),String.valueOf(returnPriceInfo.getTpje()),returnPriceInfo.getLsh(),returnPriceInfo.getZfsj());
            }else{
                SetViewUtils.setVisible(return_ll_pay_info,false);
            }
            ((TrainReturnOrderDetailsActivity)getActivity()).refreshBottomView(response);
        }else {
                // Shown only on a non-null unsuccessful response. The text comes from getRtp().
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
        }
    }
}
