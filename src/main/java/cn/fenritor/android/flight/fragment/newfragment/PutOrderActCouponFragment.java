/*
 * Builds the order-page section that shows, for each flight leg, its coupon package, its activity
 * package and the optional direct products fetched from the server. On creation it reads the
 * outbound leg from CacheFlightCommonData.travelDataMap, and also the return leg when
 * flighttravle_type is 2. It sends one request naming those legs and stores the reply's product
 * lists and price caps in fields. initView then rebuilds llContent1 and llContent2 from the cached
 * coupon data plus those fields; it runs after both success and failure, so coupons still appear
 * when the request fails. setChoiceListener must be called before the reply arrives, because the
 * listener is handed to each product adapter when it is built.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.bean.Hcdx;
import cn.fenritor.android.flight.bean.ZjInfoBean;
import cn.fenritor.android.flight.bean.ZjJhBean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.newAdater.PutOrderCouponAdater;
import cn.fenritor.android.flight.newAdater.RvPutOrderActionAdater;
import cn.fenritor.android.flight.newAdater.RvPutOrderDirectAdater;
import cn.fenritor.android.flight.request.ZjInfoRequest;
import cn.fenritor.android.flight.response.ZjInfoResponse;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.flight.utils.TagFlowLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PutOrderActCouponFragment extends BaseFragment {

    @ViewInject(R.id.ll_base)
    LinearLayout llBase;
    @ViewInject(R.id.ll_top)
    LinearLayout llTop;
    @ViewInject(R.id.ll_contentzj)
    LinearLayout ll_contentzj;
    @ViewInject(R.id.tv_head1)
    TextView tvHead1;
    @ViewInject(R.id.tv_head2)
    TextView tvHead2;


    @ViewInject(R.id.ll_content)
    LinearLayout llContent;
    @ViewInject(R.id.ll_content1)
    LinearLayout llContent1;
    @ViewInject(R.id.ll_content2)
    LinearLayout llContent2;

    /**
     * Product lists from the reply: entry 0 fills dataList1 for the outbound leg and entry 1 fills
     * dataList2 for the return leg; initView and addZjView decide what to show from their sizes.
     */
    private List<ZjJhBean> dataList1 = new ArrayList<>();
    private List<ZjJhBean> dataList2 = new ArrayList<>();
    boolean isshow = true;

    /**
     * Callback that receives a leg flag and a product; this fragment only passes it on to each
     * RvPutOrderDirectAdater and never calls it itself.
     */
    public interface OnChoiceListener{
        public void choice(boolean isgo,ZjJhBean zjJhBean);
    }
    /**
     * Each adapter receives this reference when it is built, so replacing it through
     * setChoiceListener after initView does not reach adapters already built.
     */
    OnChoiceListener choiceListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dhc_fragment_editorder_quanyi,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The top row's click handler only records analytics events; it changes nothing on screen.
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PutOrderActCouponFragment.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // Runs after the views are injected in onCreateView, because the reply handler writes into
        // those injected containers.
        initZjData();
    }
    /**
     * Price caps read from getMaxPremiumInfo of the first and second reply entries; each goes to
     * the matching product adapter and stays null if that entry is absent.
     */
    private String goMaxPrice;
    private String backMaxPrice;
    /**
     *获取组装信息
     */
    private void initZjData() {
        ZjInfoRequest zjInfoRequest = new ZjInfoRequest();
        // Assumes the outbound entry exists: a missing key yields null and the next call throws
        // NullPointerException.
        FlightTicketOrderCache orderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
        FilghtTicketListingInfo cachelistinfo = orderCache.getCachelistinfo();
        FlightTicketDetailResInfo cachedetailres = orderCache.getCachedetailres();
        List<Hcdx> hcdxes = new ArrayList<>();
        hcdxes.clear();
        // Coupon type flag for this leg: "1" when a coupon package is cached, "2" when only an
        // activity package is, and "0" for neither. The coupon check comes first, so a leg holding
        // both sends "1".
        String yhlb="0";
        if(cachedetailres.getCouponInfo()!=null){
            yhlb="1";
        }else if(cachedetailres.getActivityCouponInfo()!=null){
            yhlb="2";
        }
        // The first argument marks the leg, "0" for outbound and "1" for return; onSuccess treats
        // reply entry 0 as outbound and entry 1 as return.
        Hcdx hcdx1 = new Hcdx("0",cachelistinfo.getSid(),cachelistinfo.getHbh(),cachedetailres.getCwdm(),cachedetailres.getZcid(),yhlb);
      hcdxes.add(hcdx1);
        // On a round trip the return leg is appended second, so the request names at most two
        // legs.
        if(CacheFlightCommonData.flighttravle_type==2) {
            FlightTicketOrderCache orderCache2 = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
            FilghtTicketListingInfo cachelistinfo2 = orderCache2.getCachelistinfo();
            FlightTicketDetailResInfo cachedetailres2 = orderCache2.getCachedetailres();
            String yhlb2="0";
            if(cachedetailres2.getCouponInfo()!=null){
                yhlb2="1";
            }else if(cachedetailres2.getActivityCouponInfo()!=null){
                yhlb2="2";
            }
            Hcdx hcdx2 = new Hcdx("1",cachelistinfo2.getSid(),cachelistinfo2.getHbh(),cachedetailres2.getCwdm(),cachedetailres2.getZcid(),yhlb2);
            hcdxes.add(hcdx2);
        }
        zjInfoRequest.setHcjh(hcdxes);
        ProgressDialog pro = new ProgressDialog(getActivity(),false,false);
        // The request body is the XML form of zjInfoRequest; the dialog runs the call and reports
        // to the callback below.
        pro.startNetWork(new RequestForJson(apptraveltype).getZjList(zjInfoRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String string) {
                Log.e("--getZJInfo-onSuccess--","----");
                ZjInfoResponse parseJson = PraseUtils.parseJson(string, ZjInfoResponse.class);
                // When isSuccess is false nothing is cleared, so the lists keep whatever they held
                // before and initView still runs.
                if(parseJson.isSuccess()){
                    List<ZjInfoBean> optionalDirectProductInfojh = parseJson.getOptionalDirectProductInfojh();
                    // Entry 0 must exist and be non-null; otherwise both lists and both prices are
                    // left as they were.
                    if(optionalDirectProductInfojh!=null&&optionalDirectProductInfojh.size()>0&&optionalDirectProductInfojh.get(0)!=null){
                        List<ZjJhBean> optionalDirectProductjh = optionalDirectProductInfojh.get(0).getOptionalDirectProductjh();
                        goMaxPrice = optionalDirectProductInfojh.get(0).getMaxPremiumInfo();
                        // Cleared before adding so a repeated call does not duplicate products; a
                        // null product list leaves dataList1 empty.
                        dataList1.clear();
                        if(optionalDirectProductjh!=null){
                            dataList1.addAll(optionalDirectProductjh);
                        }
                        if(optionalDirectProductInfojh.size()>1){
                            List<ZjJhBean> optionalDirectProductjh1 = optionalDirectProductInfojh.get(1).getOptionalDirectProductjh();
                            backMaxPrice = optionalDirectProductInfojh.get(1).getMaxPremiumInfo();

                            if(optionalDirectProductjh1!=null){
                                // Cleared and refilled only when the return entry carries a
                                // product list.
                                dataList2.clear();
                                dataList2.addAll(optionalDirectProductjh1);
                            }
                        }
                    }
                }
                // Runs after the lists are filled so that addZjView sees the reply's data.
                initView();
                return  null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                Log.e("--getZJInfo-onFailure--",""+msg);
                // Still renders the section: cached coupons appear along with whatever product
                // lists are held, which are empty on first load.
                initView();
            }


        });
    }

    private void initView(){
        // Cleared first so a second call does not stack duplicate blocks.
        llContent1.removeAllViews();
        llContent2.removeAllViews();
        // Type 1 fills only llContent1 with the outbound leg. Type 2 fills llContent1 with the
        // outbound leg and llContent2 with the return leg, each under its own heading. Any other
        // value leaves both containers empty after the clearing above.
        if(CacheFlightCommonData.flighttravle_type==1){
            llTop.setVisibility(View.VISIBLE);
            FlightTicketOrderCache orderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");

            FlightTicketDetailResInfo cachedetailres = orderCache.getCachedetailres();
            ActivityCouponInfo activityCouponInfo1 = cachedetailres.getActivityCouponInfo();
            CouponInfoBean couponInfo1 = cachedetailres.getCouponInfo();
            // Order within a leg: activity package first, then coupon package, then the products
            // block.
            if(activityCouponInfo1!=null){
                View view = addActivityCouponView(activityCouponInfo1);
                llContent1.addView(view);
            }
            if(couponInfo1!=null){
                // Copies the leg's chosen combination index into the bean, because
                // addNewCouponView reads it from there.
                couponInfo1.setSelectIndex(cachedetailres.getSelcetIndex());
                View view = addNewCouponView(couponInfo1);
                llContent1.addView(view);

            }
            if(dataList1.size()>0){
                // Single leg: isgo is true, so the header row inside the products block is shown.
                View view2 = addZjView(true,true);
                llContent1.addView(view2);
            }

            // The top row depends only on the two coupon kinds: with products but no coupons it is
            // hidden while llContent1 stays visible.
            if(activityCouponInfo1 == null &&couponInfo1 == null ){
                llTop.setVisibility(View.GONE);
            }
            if(activityCouponInfo1 == null &&couponInfo1 == null && dataList1.size()==0){
                llContent1.setVisibility(View.GONE);
            }
        }else if(CacheFlightCommonData.flighttravle_type==2){
            llTop.setVisibility(View.VISIBLE);
            FlightTicketOrderCache orderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
          tvHead1.setVisibility(View.VISIBLE);
            FlightTicketDetailResInfo cachedetailres = orderCache.getCachedetailres();
            ActivityCouponInfo activityCouponInfo1 = cachedetailres.getActivityCouponInfo();
            CouponInfoBean couponInfo1 = cachedetailres.getCouponInfo();
            if(activityCouponInfo1!=null){
                View view = addActivityCouponView(activityCouponInfo1);
                llContent1.addView(view);

            }
            if(couponInfo1!=null){
                couponInfo1.setSelectIndex(cachedetailres.getSelcetIndex());
                View view = addNewCouponView(couponInfo1);
                llContent1.addView(view);

            }
            if(dataList1.size()>0){
                // On round trips isgo is false for both legs, so the products block header stays
                // hidden in each.
                View view2 = addZjView(true,false);
                llContent1.addView(view2);
            }

            // A leg with nothing to show hides its heading and its container; the other leg is
            // unaffected.
            if(activityCouponInfo1 == null &&couponInfo1 == null && dataList1.size()==0){
                tvHead1.setVisibility(View.GONE);
                llContent1.setVisibility(View.GONE);
            }
            tvHead2.setVisibility(View.VISIBLE);
            // Assumes the return entry exists whenever the type is 2.
            FlightTicketOrderCache orderCache2 = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
            FlightTicketDetailResInfo cachedetailres2 = orderCache2.getCachedetailres();
            ActivityCouponInfo activityCouponInfo2 = cachedetailres2.getActivityCouponInfo();
            CouponInfoBean couponInfo2 = cachedetailres2.getCouponInfo();
            if(activityCouponInfo2!=null){
                View view = addActivityCouponView(activityCouponInfo2);
                llContent2.addView(view);
            }
            if(couponInfo2!=null){
                couponInfo2.setSelectIndex(cachedetailres2.getSelcetIndex());
                View view = addNewCouponView(couponInfo2);
                llContent2.addView(view);
            }
            if(dataList2.size()>0){
                View view2 = addZjView(false,false);
                llContent2.addView(view2);
            }

            if(activityCouponInfo2 == null &&couponInfo2 == null && dataList2.size()==0){
                tvHead2.setVisibility(View.GONE);
                llContent2.setVisibility(View.GONE);
            }

        }
    }
    /**
     * isfirst picks the outbound list and price cap, otherwise the return ones; isgo only controls
     * the inner header row. Example: addZjView(false,false) binds dataList2 and backMaxPrice with
     * the header hidden.
     */
    private View addZjView( boolean isfirst,boolean isgo) {
        View view = View.inflate(getActivity(), R.layout.fragment_flightpack,null);
        LinearLayout ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyview);
        // The outer check matters only when both lists are empty; every caller here checks that
        // its list is non-empty first, so in practice isgo decides.
        if(dataList1.size()>0||dataList2.size()>0){
            if(isgo){
                ll_top.setVisibility(View.VISIBLE);
            }else{
                ll_top.setVisibility(View.GONE);
            }
        }else{
            ll_top.setVisibility(View.GONE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Products scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        if(isfirst){
            recyclerView.setAdapter(new RvPutOrderDirectAdater(isfirst,choiceListener,dataList1,goMaxPrice,getActivity(),llContent,apptraveltype));
        }else{
            recyclerView.setAdapter(new RvPutOrderDirectAdater(isfirst,choiceListener,dataList2,backMaxPrice,getActivity(),llContent,apptraveltype));
        }
        return view;
    }

    public OnChoiceListener getChoiceListener() {
        return choiceListener;
    }

    public void setChoiceListener(OnChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    private View addNewCouponView(CouponInfoBean couponInfo1) {
        // Returns a bare view with no title, click handlers or adapter when the bean is null, has
        // no combinations, or its selectIndex is -1.
        View view = View.inflate(getActivity(), R.layout.item_putorder_act,null);
        LinearLayout ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ListView recyclerView = (ListView) view.findViewById(R.id.recyview);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_img);
        if(couponInfo1!=null){
            int selectIndex = couponInfo1.getSelectIndex();
            List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = couponInfo1.getCouponCombinationList();
            // selectIndex must be a valid index into couponCombinationList; -1 means no
            // combination is chosen.
            if(couponCombinationList!=null&&selectIndex!=-1){
                List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList = couponCombinationList.get(selectIndex).getCouponList();
                String packageName = couponCombinationList.get(selectIndex).getPackageName();
                final String packageUrl = couponCombinationList.get(selectIndex).getPackageH5Url();
                    tv_title.setText(""+packageName);
                // The title row and the icon both open the package page in WebActivity with the
                // same URL.
                ll_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, PutOrderActCouponFragment.class);
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url",packageUrl);
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        MethodInfo.onClickEventEnd();
                    }
                });
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, PutOrderActCouponFragment.class);
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url",packageUrl);
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        MethodInfo.onClickEventEnd();
                    }
                });

                if(couponList!=null){
                    // The adapter gets a one-item list holding only the chosen combination: with
                    // four combinations and selectIndex 2, it shows just combination 2.
                    List<CouponInfoBean.CouponCombinationListBean> couponCombinationList2 = new ArrayList<>();
                    couponCombinationList2.add(couponCombinationList.get(selectIndex));
                    PutOrderCouponAdater adater = new PutOrderCouponAdater(getActivity(),couponCombinationList2);
                        recyclerView.setAdapter(adater);
                }

            }
        }
        return view;
    }


    /**
     * Inflates the activity-package block that the change screens use, whose recyview is the
     * RecyclerView cast here; the coupons' item_putorder_act holds a ListView.
     */
    private View addActivityCouponView(ActivityCouponInfo activityCouponInfo) {
        View view = View.inflate(getActivity(), R.layout.fragment_putorder_act_item,null);
        LinearLayout ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyview);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_img);
        if(activityCouponInfo!=null){
            String packageName = activityCouponInfo.getPackageName();
            // An empty name leaves the layout's default title text in place.
            if(!TextUtils.isEmpty(packageName)){
                tv_title.setText(packageName);
            }
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, PutOrderActCouponFragment.class);
                    // The URL is read when the icon is tapped, not when the view is built.
                    String packageH5Url = activityCouponInfo.getPackageH5Url();
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url",packageH5Url);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });

            List<ActiceCouponInfosBean> acticePackageCouponInfos = activityCouponInfo.getActicePackageCouponInfos();
            // Without package coupons the RecyclerView gets no layout manager or adapter and stays
            // empty.
            if(acticePackageCouponInfos!=null){
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                // The item width passed to the adapter is derived from the screen width in pixels.
                int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
                int width = screenWidth- DisplayUtils.dip2px(getActivity(),0);
                recyclerView.setAdapter(new RvPutOrderActionAdater(getActivity(),acticePackageCouponInfos,width));
            }
        }
        return view;
    }
    /**
     * Fills a TagFlowLayout with one label per coupon of the selected combination. A null bean
     * hides the layout, while a selectIndex of -1 or a null combination list leaves it visible but
     * adds nothing.
     */
    private void initFlowLayout(CouponInfoBean couponList, TagFlowLayout flowLayout) {
        if(couponList!=null){
            flowLayout.setVisibility(View.VISIBLE);
            int index = couponList.getSelectIndex();
            List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = couponList.getCouponCombinationList();
            if(couponCombinationList!=null ){
                if(index!=-1) {
                    CouponInfoBean.CouponCombinationListBean combinationListBean = couponCombinationList.get(index);
                    List<CouponInfoBean.CouponCombinationListBean.CouponListBean> list1 = combinationListBean.getCouponList();
                    for (int i = 0; i < list1.size(); i++) {
                        String name = "" + list1.get(i).getCouponName();
                        String  urlStr = list1.get(i).getDetailH5Url();
                        String couponNum = list1.get(i).getCouponNum();
                        addFlowText(getActivity(), name, couponNum, urlStr,flowLayout);
                    }
                }
            }
        }else{
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a clickable label and, when needed, a separate count badge; both go straight into
     * flowLayout, so each badge follows its own label in adding order.
     */
    private void addFlowText(Context context, String labelDesc, String couponNum, final String url,TagFlowLayout flowLayout) {
        TextView textView = new TextView(context);
        // Padding is converted from dp, but the margins set below are raw pixels.
        int padding = DisplayUtils.dip2px(context, 10);
        int padding2 = DisplayUtils.dip2px(context, 3);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5,2,10,2);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.label_btn);
        textView.setPadding(padding, padding2, padding, padding2);
        textView.setTextColor(ContextCompat.getColor(context,R.color.label_color));

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        textView.setText(""+labelDesc);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, PutOrderActCouponFragment.class);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url",url);
                // Passes a fixed title string under the "name" extra alongside the coupon's detail
                // URL.
                intent.putExtra("name","卡券详情");
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        flowLayout.addView(textView);

        // A badge appears only for a non-empty count other than "1": "3" shows x3, while "1" or an
        // empty count shows nothing. The comparison is on text, so "01" would still get a badge.
        if(!TextUtils.isEmpty(couponNum)&&!couponNum.equals("1")){
            TextView textView2 = new TextView(context);
            ViewGroup.MarginLayoutParams layoutParams2 = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(2,6,2,3);

            textView2.setGravity(Gravity.CENTER);
            textView2.setLayoutParams(layoutParams2);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            textView2.setText("x"+couponNum);

            flowLayout.addView(textView2);
        }
    }
}
