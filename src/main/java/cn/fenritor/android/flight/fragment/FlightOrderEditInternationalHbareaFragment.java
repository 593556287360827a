/*
 * Builds the flight and cabin area of the international order-entry screen from the itinerary and
 * cabin held by the hosting FlightTicketInternationalOrderEditActivity. onViewCreated reads those
 * two objects and works out the maximum passenger count and which passenger types (adult, child,
 * infant) may be booked. It then adds the itinerary views through InternationalFlightCommonLogic,
 * appends a cabin row whose refund and change link and price label it sets up, and records any
 * forced or gifted insurance. The results are exposed through public flags and getters, so they
 * are valid only after onViewCreated has run. The fragment must be hosted by that activity, since
 * it casts getActivity() to it.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际机票订单填写航班区域
 */
public class FlightOrderEditInternationalHbareaFragment extends BaseFragment {

    private FlightTicketListingInternationalInfo ticketlistinfo;

    private LinearLayout hbview;
    private FlightTicketInternationalCabinInfo choosecabininfo;
    /**
     * Set in onViewCreated: "A" becomes 9, and any other value is parsed as a decimal integer.
     */
    private int maxPassengerCountint = 0;//最大可选人数 9
    /**
     * Like the two flags below, this starts false. It is set from the cabin's sycjrlx list and
     * then cleared when the matching choose count is zero.
     */
    public boolean isCanChooseAdult = false;//是否可订票成人
    public boolean isCanChooseChildren = false;//是否可订票儿童
    public boolean isCanChooseBaby = false;//是否可订票婴儿
    /**
     * Whether this notice is empty decides if the price label uses the per-person wording.
     */
    private String internationalJgNoticeString;
    /**
     * Stays null unless the cabin carries a forced or gifted insurance entry. When set, it holds
     * exactly one item.
     */
    private ArrayList<ForceOrGivenInsuranceInfo> insuranceinfos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hbview = (LinearLayout) inflater.inflate(R.layout.flightordereditinternationalhbareafragment_layout, container, false);
        return hbview;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Loaded before the cabin row is built, because initcabininfo_liem_layoutView reads it to
        // pick the price label.
        internationalJgNoticeString = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(getActivity());
        // Removes earlier children so that recreating the view does not stack duplicate itinerary
        // rows.
        if (hbview.getChildCount() > 0) {
            hbview.removeAllViews();
        }
        // Throws ClassCastException if the fragment is hosted by any other activity.
        ticketlistinfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).internationallistInfo;
        choosecabininfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).cabininfo;
        String maxPassengerCount = choosecabininfo.getMaxPassengerCount();//最多选择人数
        // For example, "A" gives 9 and "4" gives 4. A null or non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        if ("A".equals(maxPassengerCount)) {
            maxPassengerCountint = 9;
        } else {
            maxPassengerCountint = Integer.parseInt(maxPassengerCount);
        }
        ticketlistinfo.getWfhcjh();
        if (choosecabininfo != null) {
            String sycjrlx = choosecabininfo.getSycjrlx();
            if (!TextUtils.isEmpty(sycjrlx)) {
                // Tokens are split on "/". For example, "ADT/CHD" allows adults and children but
                // not infants. Unrecognised tokens are ignored, and an empty field allows all
                // three types.
                String[] sycjrlxs = sycjrlx.split("/");
                for (int i = 0; i < sycjrlxs.length; i++) {
                    String s = sycjrlxs[i];
                    if ("ADT".equals(s)) {
                        isCanChooseAdult = true;
                    } else if ("CHD".equals(s)) {
                        isCanChooseChildren = true;
                    } else if ("INF".equals(s)) {
                        isCanChooseBaby = true;
                    }
                }
            } else {
                //如果该舱位无此字段 成人儿童婴儿可同时订
                isCanChooseAdult = true;
                isCanChooseChildren = true;
                isCanChooseBaby = true;
            }
        } else {
            //如果该舱位无此字段 成人儿童婴儿可同时订
            isCanChooseAdult = true;
            isCanChooseChildren = true;
            isCanChooseBaby = true;
        }
        // Indexes 0, 1 and 2 stand for adult, child and infant. A zero count disables that type
        // even when the cabin allows it. Cabin "ADT/CHD/INF" with counts {1, 0, 0} leaves only
        // adults bookable.
        int[] internationalChooseCount = InternationalFlightCommonLogic.getInstance().getInternationalChooseCount();
        if (internationalChooseCount[0] == 0) {
            isCanChooseAdult = false;
        }
        if (internationalChooseCount[1] == 0) {
            isCanChooseChildren = false;
        }
        if (internationalChooseCount[2] == 0) {
            isCanChooseBaby = false;
        }
        //创建航班行程view
        InternationalFlightCommonLogic.getInstance().orderEditHbShow(ticketlistinfo, hbview, getActivity());
        View cabininfoview = LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalordereditcabininfo_liem_layout, null);
        initcabininfo_liem_layoutView(cabininfoview, choosecabininfo);
        hbview.addView(cabininfoview);
        //强制或赠送保险
        String bxlx = choosecabininfo.getBxlx();
        String bxcxfs = choosecabininfo.getBxcxfs();
        choosecabininfo.getBxje();
        int bxfs = choosecabininfo.getBxfs();
        // Insurance is recorded only when bxlx and bxcxfs are non-empty and bxfs is non-zero.
        // bxcxfs "1" gives type 1 and "2" gives type 2; any other value leaves the list untouched.
        // bxfs is stored as the forced insurance count.
        if (!TextUtils.isEmpty(bxlx) && !TextUtils.isEmpty(bxcxfs) && bxfs != 0) {
            if ("1".equals(bxcxfs) || "2".equals(bxcxfs)) {
                insuranceinfos = new ArrayList<ForceOrGivenInsuranceInfo>();
                ForceOrGivenInsuranceInfo forceOrGivenInsuranceInfo = new ForceOrGivenInsuranceInfo();
                forceOrGivenInsuranceInfo.setBxlx(bxlx);
                forceOrGivenInsuranceInfo.setForceinsurancecount(bxfs);
                if ("1".equals(bxcxfs)) {
                    forceOrGivenInsuranceInfo.setType(1);
                    insuranceinfos.add(forceOrGivenInsuranceInfo);
                } else if ("2".equals(bxcxfs)) {
                    forceOrGivenInsuranceInfo.setType(2);
                    insuranceinfos.add(forceOrGivenInsuranceInfo);
                }
            }
        }
        // The base class runs only after every field above has been filled.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化舱位信息view
     *
     * @param cabininfoview
     * @param choosecabininfo
     */
    private void initcabininfo_liem_layoutView(View cabininfoview, final FlightTicketInternationalCabinInfo choosecabininfo) {
        TextView cabinname = (TextView) cabininfoview.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_cabinname);
        TextView tgqsm = (TextView) cabininfoview.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_tgqsm);
        TextView adultprice = (TextView) cabininfoview.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_adultprice);
        TextView childrenandbabyprice = (TextView) cabininfoview.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_childrenandbabyprice);
        TextView churujingtvt = (TextView) cabininfoview.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_churujingtv);
        TextView hszjtv = (TextView)cabininfoview.findViewById(R.id.flight_ticketdetail_hszjtv);
        // The cabin display name comes from the cwxsfl field.
        String cwxsfl = choosecabininfo.getCwxsfl();
        SetViewUtils.setView(cabinname, cwxsfl);
        // Tapping the refund and change note starts FlightCommonLogic's request for this cabin and
        // itinerary. The completion callback ignores the result.
        tgqsm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This enter call and the end call at the close of the handler bracket the click
                // for tracking, so they must stay paired.
                MethodInfo.onClickEventEnter(v, FlightOrderEditInternationalHbareaFragment.class);
                FlightCommonLogic.initInternationalTgqRequestData(getActivity(), choosecabininfo, ticketlistinfo, new CommmonDiaogCompleteInterface() {
                    @Override
                    public void complete(boolean isSuccess) {

                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        List<FlightTicketInternationalXsjCabinInfo> jgjhlist = choosecabininfo.getJgjh();
        if (jgjhlist != null && !jgjhlist.isEmpty()) {
            for (int i = 0; i < jgjhlist.size(); i++) {
                FlightTicketInternationalXsjCabinInfo jg = jgjhlist.get(i);
                String jglx = jg.getJglx();
                if ("1".equals(jglx)) {
                    //成人价格
                    String adultprice_temp = "" + jg.getHszj();
                } else if ("2".equals(jglx)) {
                    //儿童价格
                    String childrenprice_temp = "" + jg.getHszj();
                } else if ("3".equals(jglx)) {
                    //婴儿价格
                    String babyprice_temp = "" + jg.getHszj();
                }
            }
        }

        // 成人价格
        SetViewUtils.setView(adultprice, "\u00A5" + FormatUtils.formatPrice(choosecabininfo.getRjhsj()));

        StringBuffer str = new StringBuffer();

        // The label depends on flighttravle_type (2 is round trip, 3 is multi-city, anything else
        // one way) and adds per-person wording when the notice string is non-empty. Type 2 with a
        // notice gives "往返人均含税价:".
        if (TextUtils.isEmpty(internationalJgNoticeString)) {
            if (CacheFlightCommonData.flighttravle_type == 2) {
                SetViewUtils.setView(hszjtv, "往返含税价:");
            } else if (CacheFlightCommonData.flighttravle_type == 3) {
                SetViewUtils.setView(hszjtv, "多程含税价:");
            } else {
                SetViewUtils.setView(hszjtv, "含税价:");
            }
        } else {
            if (CacheFlightCommonData.flighttravle_type == 2) {
                SetViewUtils.setView(hszjtv, "往返人均含税价:");
            } else if (CacheFlightCommonData.flighttravle_type == 3) {
                SetViewUtils.setView(hszjtv, "多程人均含税价:");
            } else {
                SetViewUtils.setView(hszjtv, "人均含税价:");
            }
        }
        SetViewUtils.setView(childrenandbabyprice, str.toString());
        // The entry and exit note is always hidden in this row.
        churujingtvt.setVisibility(View.GONE);
    }

    /**
     * Returns 0 until onViewCreated has parsed the cabin's limit.
     */
    public int getMaxPassengerCountint() {
        return maxPassengerCountint;
    }

    /**
     * Any value set here is overwritten the next time onViewCreated runs.
     */
    public void setMaxPassengerCountint(int maxPassengerCountint) {
        this.maxPassengerCountint = maxPassengerCountint;
    }

    /**
     * Returns null when the cabin has no qualifying insurance or before onViewCreated has run.
     */
    public ArrayList<ForceOrGivenInsuranceInfo> getInsuranceinfos() {
        return insuranceinfos;
    }
}
