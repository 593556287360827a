/*
 * Builds a home page of child fragments: an ad banner, a product menu and four recommendation
 * tiles, then fills the banner once. initView, run from onViewCreated, caches route-screen data if
 * TravelCache lacks it, places the banner and menu fragments with their own child transactions,
 * and adds one IndexZGLTRecommendFragment per hard-coded IndexRecommend in a single shared
 * transaction. On the first onResume it picks an ad position code from the app travel type,
 * requests ads stamped with the current date-minute, and passes the returned URLs, or a default
 * image when the result is null, to the banner fragment.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.IndexRecommend;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexB2CZGLTFragment extends BaseFragment {
    /**
     * Created with this fragment and reused; initView checks isAdded so a recreated view does not
     * attach it again.
     */
    AdvFragment advFragment = new AdvFragment();

    IndexZGLTProductMenuFragment productMenuFragment = new IndexZGLTProductMenuFragment();

    @ViewInject(R.id.b2c_index_activity_adv_lly)
    LinearLayout adv_lly;

    @ViewInject(R.id.b2c_index_activity_product_menu_lly)
    LinearLayout product_menu_lly;

    String appTravelType;

    /**
     * Shared request object that onResume fills before sending the ad request.
     */
    VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();

    private ArrayList<String> urllist;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.index_b2c_zglt_fragment,container,false);
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }


    private void initView() {
        // Route-screen data is fetched only while the cached response is null, so recreating the
        // view does not refetch it.
        if(TravelCache.getInstance().tripBasicDataResponse==null){
            TravelLogic.cacheTravelRouteScreenData(getActivity());
        }
        urllist = new ArrayList<>();



        appTravelType = VeApplication.getAppTravelType();
        // This transaction stays open through the tile loop below; the banner and menu fragments
        // are committed through separate transactions.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        if (!advFragment.isAdded()) {
            // Leftover child views are removed first, so after replace the container holds only
            // the banner fragment's view.
            if (adv_lly.getChildCount() > 0) {
                adv_lly.removeAllViews();
            }

            getChildFragmentManager().beginTransaction().replace(R.id.b2c_index_activity_adv_lly,advFragment).commit();
        }
        if (!productMenuFragment.isAdded()) {
            // Same clearing as for the banner, so the menu container ends up with just the menu
            // fragment's view.
            if (product_menu_lly.getChildCount() > 0) {
                product_menu_lly.removeAllViews();
            }

            getChildFragmentManager().beginTransaction().replace(R.id.b2c_index_activity_product_menu_lly,productMenuFragment).commit();
        }

        // Four tiles are defined in display order; they differ only by name and share the same two
        // image resources.
        ArrayList<IndexRecommend> indexRecommonList = new ArrayList<>();

        IndexRecommend indexRecommend = new IndexRecommend();
        indexRecommend.setName("特价机票");
        indexRecommend.setListImgRes(R.mipmap.index_recommend_adv);
        indexRecommend.setImgRes(R.mipmap.icon_index_recommon_hotel);

        indexRecommonList.add(indexRecommend);


        IndexRecommend indexRecommend1 = new IndexRecommend();
        indexRecommend1.setName("特价酒店");
        indexRecommend1.setListImgRes(R.mipmap.index_recommend_adv);
        indexRecommend1.setImgRes(R.mipmap.icon_index_recommon_hotel);

        indexRecommonList.add(indexRecommend1);


        IndexRecommend indexRecommend2 = new IndexRecommend();
        indexRecommend2.setName("旅游特卖");
        indexRecommend2.setListImgRes(R.mipmap.index_recommend_adv);
        indexRecommend2.setImgRes(R.mipmap.icon_index_recommon_hotel);

        indexRecommonList.add(indexRecommend2);

        IndexRecommend indexRecommend3 = new IndexRecommend();
        indexRecommend3.setName("各省专区");
        indexRecommend3.setListImgRes(R.mipmap.index_recommend_adv);
        indexRecommend3.setImgRes(R.mipmap.icon_index_recommon_hotel);

        indexRecommonList.add(indexRecommend3);


        // Checked once before the loop, so tiles are added all-or-nothing: an empty container gets
        // all four tiles in list order, and a container that already holds any fragment gets none.
        boolean tilesAdded = getChildFragmentManager().findFragmentById(R.id.b2c_index_activity_recommend_lly) != null;
        for (IndexRecommend recommend: indexRecommonList) {
            if(recommend!=null && !tilesAdded){
                IndexZGLTRecommendFragment indexlRecommendFragment = new IndexZGLTRecommendFragment();
                Bundle bundle = new Bundle();
                // Each tile reads its model from the "IndexRecommend" argument key, which requires
                // IndexRecommend to be Serializable.
                bundle.putSerializable("IndexRecommend", recommend);
                indexlRecommendFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.b2c_index_activity_recommend_lly,indexlRecommendFragment);
            }
        }

        // Committed once after the loop; tiles already present in the container are not added a
        // second time.
        fragmentTransaction.commit();



    }

    /**
     * Guards onResume so the ad request runs only on the first resume of this instance; later
     * resumes leave the banner as it is.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
     if(isFirst){
         isFirst =false;
         // Only "B2C" and "B2G" set a position code; any other travel type sends the request with
         // ggwbh left as it was.
         if ("B2C".equals(VeApplication.getAppTravelType())) {
             advitiseRequest.setGgwbh("ASMS-0000-C-AZ-1");
         } else if ("B2G".equals(VeApplication.getAppTravelType())) {
             advitiseRequest.setGgwbh("ASMS-0000-G-AZ-1");
         }
         // The request date is the current time as a minute-precision string from VeDate.
         advitiseRequest.setCfrq(VeDate.getStringDateMinute());
         cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(getActivity(), advitiseRequest, new AdvitiseResult() {
             @Override
             public void getAdvResult(List<VisaAdavitiseinfos> visaAdavitiseinfoses) {
                 // Only a null result falls back to the default image; a non-null list, even an
                 // empty one, goes through initImgView with the URLs built by
                 // TravelLogic.getAdvUrls.
                 if (visaAdavitiseinfoses != null) {
                     advFragment.initImgView(1, TravelLogic.getAdvUrls(visaAdavitiseinfoses));
                 } else {
                     advFragment.initDefaultImgResView(R.mipmap.icon_index_zglt_adv);
                 }
             }
         });
     }
    }
}
