/*
 * Shows a train change order held in a SearchTrainGqDetailResponse by splitting it over five child
 * fragments: order info, train, passengers, contact and payment, each placed into its own layout
 * container. The response arrives as the "SearchTrainGqDetailResponse" argument, and initView
 * copies its parts into each child's arguments bundle before one fragment transaction adds them
 * all. refreshFragmentData later pushes a newer response into the already-attached children
 * through their own refresh methods. Pulling the scroll view down calls the host
 * TrainEndorseOrderDetailsActivity's request(), and both paths call its refreshBottomView on
 * success, so the fragment must be hosted by that activity.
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
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.ChangePayInfo;
import cn.fenritor.android.train.entity.b2bentity.SearchTrainGqDetailRequest;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainChangeOrderDetailsFragment extends BaseFragment {
    /**
     * Order number taken from getDdxx().getYddh(). It is read only when the old-order row is
     * tapped, so it stays null if the response had no getDdxx().
     */
    String orderNumber;
    /**
     * The child fragments are created together with this fragment. The same instances receive
     * arguments in initView and later refresh calls in refreshFragmentData.
     */
    TrainOrderInfoFragment orderInfo = new TrainOrderInfoFragment(3);

    @ViewInject(R.id.change_ll_order_info)
    LinearLayout ll_order_info;
    @ViewInject(R.id.change_ll_checi_info)
    LinearLayout change_ll_checi_info;
    public TraincheciFragment change_traincheciFragment = new TraincheciFragment(3);
    @ViewInject(R.id.change_ll_passengerInfo)
    LinearLayout change_ll_passengerInfo;
    public PassengerInformationFragmnet change_informationFragmnet = new PassengerInformationFragmnet(2);
    @ViewInject(R.id.change_ll_contact_Info)
    LinearLayout change_ll_contact_Info;
    public OrderDetailContactInfoFrament change_contactInfoFrament = new OrderDetailContactInfoFrament();

    @ViewInject(R.id.change_cn)
    PullToRefreshScrollView change_cn;
    @ViewInject(R.id.change_llpayFragment)
    LinearLayout change_llpayFragment;
    private CommonPaymentInformationFragment detailPayInfoFragment = new CommonPaymentInformationFragment();
    @ViewInject(R.id.change_ll_old_order_info_layout)
    LinearLayout old_order_info_layout;
    /**
     * Root view returned from onCreateView. It wraps change_cn and switches between the content
     * view and the failure view.
     */
    ContentErrorLayout contentErrorLayout;
    private SearchTrainGqDetailRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated without being attached and is then used as the injection target, so
        // every @ViewInject field is filled before onViewCreated runs initView.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.act_change_order_details, container, false);
        x.view().inject(this, contentErrorLayout);
        return contentErrorLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Response read from the arguments. It stays null when none was passed, and initView then
     * returns before adding any child fragment.
     */
    SearchTrainGqDetailResponse response;

    private void initView() {
        contentErrorLayout.init(change_cn, 1);
        // Adds a tappable row that opens TrainOrderDetailsActivity for orderNumber. The row is
        // added before the response check, so it appears even when no response was passed.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.train_order_details_check_old_order_layout, null);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TrainOrderDetailsActivity.class).putExtra("Orderid", orderNumber));
            }
        });
        old_order_info_layout.addView(layout);
        if (getArguments() != null)
            response = (SearchTrainGqDetailResponse) getArguments().getSerializable("SearchTrainGqDetailResponse");
        // Without a response the method stops here: no child fragment is committed and
        // pull-to-refresh gets no listener.
        if (response == null)
            return;
        if (response.isSuccess()) {
            if (response.getDdxx() != null) {
                orderNumber = response.getDdxx().getYddh();
                Bundle orderbundle = new Bundle();
                // The state text starts from getDdzw(). Under B2G a label for getCllx() "1" or "2"
                // is appended, then any getSpzw() text, each after "|". For example, "A" with cllx
                // "1" and spzw "B" gives "A|因公|B". Other cllx values add no label.
                String state = response.getDdxx().getDdzw();
                if ("B2G".equals(apptraveltype)) {
                    if ("1".equals(response.getClxx().getCllx())) {
                        state += "|因公";
                    } else if ("2".equals(response.getClxx().getCllx())) {
                        state += "|因私";
                    }
                    if (StringUtils.isNotBlank(response.getDdxx().getSpzw())) {
                        state += "|" + response.getDdxx().getSpzw();
                    }
                }
                // TIP and ORDER are passed as null, matching the first two null arguments of
                // orderInfo.refreshView in refreshFragmentData.
                orderbundle.putString("TIP", null);
                orderbundle.putString("ORDER", null);
                orderbundle.putString("NUMBER", response.getDdxx().getGqdh());
                orderbundle.putString("STATE", state);
                orderbundle.putString("TIME", response.getDdxx().getSqsj());
                orderInfo.setArguments(orderbundle);
            }
            // The train and passenger children get their bundles even when getDdxx() is null; only
            // the order-info child depends on it.
            Bundle change_traincheci = new Bundle();
            change_traincheci.putSerializable("SearchTrainGqDetailResponse", response);
            change_traincheciFragment.setArguments(change_traincheci);

            Bundle change_passframebundle = new Bundle();
            change_passframebundle.putSerializable("ChangePassengerInfo", response.getCkjh());
            change_informationFragmnet.setArguments(change_passframebundle);
            // The payment block is shown only when zfzt is "1" and zfxx exists. getDdxx() is
            // null-checked again here before it is dereferenced.
            if (response.getDdxx() != null && "1".equals(response.getDdxx().getZfzt()) && response.getZfxx() != null) {
                SetViewUtils.setVisible(change_llpayFragment, true);
                Bundle paybundle = new Bundle();
                paybundle.putInt("TYPE", 0);
                paybundle.putString("MODEL", response.getZfxx().getZffs());
                paybundle.putString("PRICE", response.getZfxx().getZfje());
                paybundle.putString("ACCOUNT", response.getZfxx().getZfzh());
                paybundle.putString("TIME", response.getZfxx().getZfsj());
                detailPayInfoFragment.setArguments(paybundle);

            } else {
                SetViewUtils.setVisible(change_llpayFragment, false);
            }
            if (response.getLxrxx() != null) {
                Bundle contactbundle = new Bundle();
                contactbundle.putString("LXR_XM", response.getLxrxx().getLxr());
                contactbundle.putString("LXR_DH", response.getLxrxx().getLxsj());
                contactbundle.putString("LXR_YX", response.getLxrxx().getLxyx());
                change_contactInfoFrament.setArguments(contactbundle);
            }

            ((TrainEndorseOrderDetailsActivity) getActivity()).refreshBottomView(response);
        } else {
            // A failed response goes through refreshFragmentData, which shows the failure view
            // with getRtp(). The child fragments below are still committed, but without arguments.
            refreshFragmentData(response);
        }
        // Each child replaces whatever is in its container, whatever the outcome. The payment
        // child is committed even when its container was hidden above.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.change_ll_order_info, orderInfo)
                .replace(R.id.change_ll_checi_info, change_traincheciFragment)
                .replace(R.id.change_ll_passengerInfo, change_informationFragmnet)
                .replace(R.id.change_ll_contact_Info, change_contactInfoFrament)
                .replace(R.id.change_llpayFragment, detailPayInfoFragment)
                .commit();
        // Only pulling from the top is enabled. A pull calls the host's request(), and the
        // indicator is stopped only by onRefreshComplete in refreshFragmentData's success branch.
        change_cn.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        change_cn.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((TrainEndorseOrderDetailsActivity) getActivity()).request();
            }
        });
    }

    /**
     * Updates the already-attached children in place, so initView must have committed them first.
     * A null response is ignored and leaves any refresh indicator running.
     */
    public void refreshFragmentData(SearchTrainGqDetailResponse response) {
        if (response == null)
            return;
        if (response.isSuccess()) {
            contentErrorLayout.setSuccessViewShow();
            // Ends the pull-to-refresh animation; the failure branch below does not call it.
            change_cn.onRefreshComplete();
            if (response.getDdxx() != null) {
                String state = response.getDdxx().getDdzw();
                if ("B2G".equals(apptraveltype)) {
                    if ("1".equals(response.getClxx().getCllx())) {
                        state += "|因公";
                    } else if ("2".equals(response.getClxx().getCllx())) {
                        state += "|因私";
                    }
                    if (StringUtils.isNotBlank(response.getDdxx().getSpzw())) {
                        state += "|" + response.getDdxx().getSpzw();
                    }
                }
                // Builds the same state text as initView, with TIP and ORDER again null.
                orderInfo.refreshView(null, null, response.getDdxx().getGqdh(), state, response.getDdxx().getSqsj());
            }
            change_traincheciFragment.setView(response);

            change_informationFragmnet.setChangfs(response.getCkjh());

            if (response.getLxrxx() != null) {
                change_contactInfoFrament.refreshContactInfoFragmentData(response.getLxrxx().getLxr(), response.getLxrxx().getLxsj(), response.getLxrxx().getLxyx());
            }
            ChangePayInfo zfxx = response.getZfxx();
            // Applies the same visibility rule for the payment block as initView, but passes the
            // amount through String.valueOf.
            if (response.getDdxx() != null && "1".equals(response.getDdxx().getZfzt()) && zfxx != null) {
                SetViewUtils.setVisible(change_llpayFragment, true);
                detailPayInfoFragment.refreshView(0, zfxx.getZffs(), String.valueOf(zfxx.getZfje()), zfxx.getZfzh(), response.getZfxx().getZfsj());
            } else {
                SetViewUtils.setVisible(change_llpayFragment, false);
            }
            ((TrainEndorseOrderDetailsActivity) getActivity()).refreshBottomView(response);
        } else {
            // Shows the service-error view with the response's getRtp() text. The child fragments
            // keep their previous data.
            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
        }
    }

}
