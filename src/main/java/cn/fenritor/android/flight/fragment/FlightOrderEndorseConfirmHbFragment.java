/*
 * Builds the flight section of the change-confirmation screen entirely from static data in
 * CacheFlightCommonData. For each originally chosen leg it adds a flight view and, when one is
 * returned, an old-application view. After the legs it adds the new outbound flight, the new
 * return flight only when getSearchTravle() is 2, and then an optional new-application view.
 * Nothing is added unless endorseChoosedFlightHb is non-empty. Helper methods render the order
 * number and status, and lay a grey cover over a sharing view once it has been laid out.
 */
package cn.fenritor.android.flight.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flight.view.EndorseAddCoupon;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 改签确认航班信息
 */
public class FlightOrderEndorseConfirmHbFragment extends BaseFragment {

    /**
     * Receives every flight and application view built in onViewCreated.
     */
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;
    /**
     * Only cleared here; onViewCreated adds nothing to it.
     */
    @ViewInject(R.id.flighorderdetail_ordernumberlineral)
    LinearLayout ordernumberlineral;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View allview = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
        x.view().inject(this, allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both containers are emptied so that a recreated view does not show duplicate rows.
        if (ordernumberlineral.getChildCount() > 0) {
            ordernumberlineral.removeAllViews();
        }
        if (hbdetaillineral.getChildCount() > 0) {
            hbdetaillineral.removeAllViews();
        }
        List<FlightOrderIsEndorseLegChangeFliBean> legchangeFlights = CacheFlightCommonData.endorseChoosedFlightHb;
        if (legchangeFlights != null && legchangeFlights.size() > 0) {
            for (int i = 0; i < legchangeFlights.size(); i++) {
                FlightOrderIsEndorseLegChangeFliBean legChangeFliBean = legchangeFlights.get(i);
                View flight_info_view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.flight_detailinfo_sharing, null);
                FlightCommonLogic.flight_info_view(flight_info_view, getActivity(), false, true, false, false, legChangeFliBean);
                hbdetaillineral.addView(flight_info_view);
                // Called inside the loop, so a non-null result is added after each original leg.
                View oldapplyview = EndorseAddCoupon.addAllOldApplyView(getActivity());
                if(oldapplyview!=null){
                    hbdetaillineral.addView(oldapplyview);
                }
            }
            // The cached entries under "GO_FLIGHT_DATA" and, for round trips, "BACK_FLIGHT_DATA"
            // must exist, because addNewHbViewshow dereferences them right away.
            addNewHbViewshow(CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA"));
            if (CacheFlightCommonData.getSearchTravle() == 2) {
                addNewHbViewshow(CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA"));
            }
            View newapplyview = EndorseAddCoupon.addAllNewApplyView(getActivity());
            if(newapplyview!=null){
                hbdetaillineral.addView(newapplyview);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 订单号数据显示
     */
    private void initOrderNumberView(FlightGetOrderInfoByNoResponse orderdetailres, View orderandhbView) {
        TextView ordernumber = (TextView) orderandhbView.findViewById(R.id.flightorderdetail_ordernumber);
        TextView orderstatus = (TextView) orderandhbView.findViewById(R.id.flightorderdetail_orderstatus);
        // The order number is always set. The status is set only when the basic-info object is
        // present.
        String orn = orderdetailres.getOrn();
        SetViewUtils.setView(ordernumber, orn);

        FlightGetOrderBaseInfo jbxx = orderdetailres.getJbxx();
        if (jbxx != null) {
            SetViewUtils.setView(orderstatus, jbxx.getDdzt());
        }
    }


    /**
     * 设置分享的灰色蒙版
     */
    private void addBackGroundContentDark(View view) {
        final ImageView flight_voyage_sharing_cover = (ImageView) view.findViewById(R.id.flight_voyage_sharing_cover);
        final LinearLayout flight_voyage_sharing_brder_layout = (LinearLayout) view.findViewById(R.id.flight_voyage_sharing_brder_layout);

        // The cover is shown at once but sized only after layout, because the border layout has no
        // width or height until then.
        flight_voyage_sharing_cover.setVisibility(View.VISIBLE);
        flight_voyage_sharing_brder_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes the listener first so the resize runs once. Otherwise setLayoutParams
                // would start another layout pass and fire it again.
                flight_voyage_sharing_brder_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(flight_voyage_sharing_brder_layout.getWidth(), flight_voyage_sharing_brder_layout.getHeight());
                Log.e("1", view.getWidth() + "----------------" + view.getHeight());
                flight_voyage_sharing_cover.setLayoutParams(params);
                //给图片添加灰色蒙版效果
                flight_voyage_sharing_cover.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                flight_voyage_sharing_cover.setBackgroundResource(R.mipmap.test_tm_bg);
            }
        });
    }

    /**
     * 改后航班信息数据显示
     */
    private void addNewHbViewshow(FlightTicketOrderCache travlecache) {
        // travlecache must not be null.
        FilghtTicketListingInfo cachelistinfo = travlecache.getCachelistinfo();
        FlightTicketDetailResInfo cachedetailres = travlecache.getCachedetailres();
        View flight_info_view = LayoutInflater.from(getActivity())
                .inflate(R.layout.flight_ordereditdetailinfo_sharing, null);
        // Renders the cached listing and detail into the inflated layout before it is appended
        // below the earlier rows.
        FlightCommonLogic.flight_info_view_old(flight_info_view, cachelistinfo, cachedetailres, getActivity(),true);
        hbdetaillineral.addView(flight_info_view);
    }
}
