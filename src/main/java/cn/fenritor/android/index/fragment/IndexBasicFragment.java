/*
 * Builds the basic home page: an ad banner and a product menu always, then either the B2G sections
 * or the recommendation section depending on login and travel type. All child fragments are placed
 * through the activity's support fragment manager. initView caches route data if missing, commits
 * banner and menu together, feeds the banner three fixed image URLs after a delay, and calls
 * refreshLoginState. refreshLoginState is public so it can be rerun after a login change; it
 * toggles section visibility and adds each section fragment only if it is not already added.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexBasicFragment extends BaseFragment {

    AdvFragment advFragment = new AdvFragment();
    B2GApplyBillFragment b2GApplyBillFragment= new B2GApplyBillFragment();

    IndexProductMenuFragment productMenuFragment = new IndexProductMenuFragment();

    @ViewInject(R.id.index_activity_adv_lly)
    LinearLayout adv_lly;
    @ViewInject(R.id.index_activity_product_menu_lly)
    LinearLayout product_menu_lly;

    @ViewInject(R.id.index_activity_b2g_apply_bill_lly)
    LinearLayout b2g_apply_bill_lly;

    IndexRecordFragment recordFragment = new IndexRecordFragment();

    IndexlRecommendFragment recommendFragment = new IndexlRecommendFragment();

    @ViewInject(R.id.index_activity_recommend_lly)
    LinearLayout recommend_lly;

    @ViewInject(R.id.index_activity_consumption_bill_lly)
    LinearLayout consumption_bill_lly;

    private ArrayList<String> urllist;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.index_basic_fragment,container,false);
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {
        if(TravelCache.getInstance().tripBasicDataResponse==null){
            TravelLogic.cacheTravelRouteScreenData(getActivity());
        }
        // Both replaces go out in one commit on the activity's fragment manager, not this
        // fragment's child manager.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.index_activity_adv_lly,advFragment)
                .replace(R.id.index_activity_product_menu_lly,productMenuFragment).commit();

        // commit only schedules the transaction, so the banner's images are set 300 ms later
        // rather than immediately after it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> urllist = new ArrayList<>();
                urllist.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
                urllist.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
                urllist.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
                advFragment.initImgView(1,urllist);
            }
        },300);

        refreshLoginState();


    }
    public void refreshLoginState() {
        // The B2G sections appear only when the travel type is exactly "B2G" and a member is
        // logged in; every other case takes the else branch.
        if("B2G".equals(VeApplication.getAppTravelType()) && CacheLoginMemberInfo.isLogin()){//b2g
            SetViewUtils.setVisible(b2g_apply_bill_lly,true);

            // Added once; on later calls with the fragment already attached, only visibility
            // changes.
            if (!b2GApplyBillFragment.isAdded()) {
                if (b2g_apply_bill_lly.getChildCount() > 0) {
                    b2g_apply_bill_lly.removeAllViews();
                }

                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.index_activity_b2g_apply_bill_lly,b2GApplyBillFragment).commit();
            }

            // Hiding the container leaves any recommend fragment added earlier still attached.
            SetViewUtils.setVisible(recommend_lly,false);



            SetViewUtils.setVisible(consumption_bill_lly,true);

            if (!recordFragment.isAdded()) {
                // Base data is requested only when the record fragment is first added, not on
                // every login refresh.
                TaveAndapprovalBaseDataLogic.getBaseData(getActivity());
                if (consumption_bill_lly.getChildCount() > 0) {
                    consumption_bill_lly.removeAllViews();
                }

                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.index_activity_consumption_bill_lly,recordFragment).commit();
            }



        }else{
            SetViewUtils.setVisible(b2g_apply_bill_lly,false);

            SetViewUtils.setVisible(recommend_lly,true);



            SetViewUtils.setVisible(consumption_bill_lly,false);

            // The recommend fragment is added only once; switching back to this branch afterwards
            // just makes its container visible again.
            if (!recommendFragment.isAdded()) {
                if (recommend_lly.getChildCount() > 0) {
                    recommend_lly.removeAllViews();
                }

                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.index_activity_recommend_lly,recommendFragment).commit();
            }

        }

    }
}
