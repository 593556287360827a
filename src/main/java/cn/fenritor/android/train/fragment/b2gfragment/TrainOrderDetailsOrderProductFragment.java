/*
 * Shows a grid of follow-up products for a train order and, when a cell is tapped, opens the
 * matching booking screen filled in from that order. onCreateView inflates the layout and injects
 * the grid. onViewCreated then reads the "TrainOrder" argument and fills the adapter with six
 * fixed labels. Each cell's click handler passes its label to jumpToOtherProduct, which branches
 * on the exact label text. Several branches write shared static caches (CacheData, CacheB2GData,
 * HotelCache, TicketDataCache) and preferences before starting the next activity, and onDestroy
 * clears only the two TicketDataCache values. getTrainCacheTravelInfo is static and builds the
 * return-trip query for any order passed in.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCacheTravelInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainQueryData;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainOrderDetailsOrderProductFragment extends BaseFragment {

    /**
     * Filled by x.view().inject in onCreateView and null before that, so initData can only run
     * once onCreateView has returned.
     */
    @ViewInject(R.id.train_order_details_order_product_fragment_grid)
    ScrollViewForGridView gridView;
    
    /**
     * Read from the "TrainOrder" argument and left null when the fragment has no arguments; the
     * cell click handler then ignores every tap.
     */
    TrainOrder trainOrder;
    
    productAdapter adapter;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_order_details_order_product_fragment, container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Without arguments this does nothing, so the grid never gets an adapter and stays empty. The
     * adapter is attached before formatData so that refreshView notifies a grid that is already
     * bound.
     */
    private void initData() {
        if(getArguments() != null){
            trainOrder = (TrainOrder) getArguments().getSerializable("TrainOrder");
            adapter = new productAdapter();
            gridView.setAdapter(adapter);
            formatData();
        }
    }

    private void formatData() {
        // This order is the grid order. Each label must equal one of the strings tested in
        // jumpToOtherProduct, because a label with no match does nothing when tapped.
        String[] data ={"接站","送站","目的地酒店","目的地门票","预订返程","再次预订"};
        ArrayList<String> products = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            products.add(data[i]);
        }
        adapter.refreshView(products);
    }

    /**
     * 接站，送站，目的地酒店，目的地门票，再次预订 或者 预定返程
     * @param item 选中的产品名称
     */
    private void jumpToOtherProduct(String item) {
        // Pick-up sends the arrival station getDdzd as "zdbm" and JUMP_TO 4. "DATE" is added only
        // when getTwoMin of the arrival date and time against the current minute parses to a
        // positive number. Integer.parseInt throws NumberFormatException if that result is not an
        // integer.
        if("接站".equals(item)){//1000 接送站
            // When the product code is not open, the user only sees a toast and no screen starts;
            // the same gate is used in the drop-off, hotel and ticket branches.
            if(CacheData.isOpenCurrentProduct("1000")) {
                Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                // travelInfo is attached only when getClxx() exists and its getCllx() is "1"; for
                // other orders the car search opens without it.
                if(trainOrder.getClxx()!=null && "1".equals(trainOrder.getClxx().getCllx())){
                    RentCarTravelInfo travelInfo = new RentCarTravelInfo();
                    travelInfo.setCllx(trainOrder.getClxx().getCllx());
                    travelInfo.setClsx(trainOrder.getClxx().getCxsx());
                    intent.putExtra("travelInfo",travelInfo);
                }
                intent.putExtra("zdbm", trainOrder.getCcxx().getDdzd());
                String ddsj = trainOrder.getCcxx().getDdrq()+" "+trainOrder.getCcxx().getDdsj();
                String day = VeDate.getTwoMin(ddsj,VeDate.getStringDateMinute());
                intent.putExtra("JUMP_TO", 4);
                if (Integer.parseInt(day) > 0) {
                    intent.putExtra("DATE", ddsj);
                }
                getActivity().startActivity(intent);
            }else{
                ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
            }
        }else if("送站".equals(item)){//1000 接送站
            if(CacheData.isOpenCurrentProduct("1000")) {
                Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                if(trainOrder.getClxx()!=null && "1".equals(trainOrder.getClxx().getCllx())){
                    RentCarTravelInfo travelInfo = new RentCarTravelInfo();
                    travelInfo.setCllx(trainOrder.getClxx().getCllx());
                    travelInfo.setClsx(trainOrder.getClxx().getCxsx());
                    intent.putExtra("travelInfo",travelInfo);
                }
                // Drop-off uses the departure station getCfzd and the departure date and time
                // instead of the arrival ones.
                intent.putExtra("zdbm", trainOrder.getCcxx().getCfzd());
                String ddsj = trainOrder.getCcxx().getCfrq()+" "+trainOrder.getCcxx().getCfsj();
                String day = VeDate.getTwoMin(ddsj,VeDate.getStringDateMinute());
                // If the departure is still ahead, the time 90 minutes earlier is tried, and if
                // that has passed the departure time is used. Example: departure 10:00 and the
                // current minute 9:00 gives an earlier time of 8:30, which has passed, so DATE is
                // 10:00; at 8:00 DATE is 8:30. If the departure itself is not ahead, no DATE is
                // sent.
                if (Integer.parseInt(day) > 0) {
                    // 默认提前90分钟用车，已过则用发车时间
                    ddsj = VeDate.getPreTime(trainOrder.getCcxx().getCfrq()+" "+trainOrder.getCcxx().getCfsj(),-90);
                    day = VeDate.getTwoMin(ddsj,VeDate.getStringDateMinute());
                    if(Integer.parseInt(day) > 0){
                        intent.putExtra("DATE", ddsj);
                    } else {
                        intent.putExtra("DATE", trainOrder.getCcxx().getCfrq()+" "+trainOrder.getCcxx().getCfsj());
                    }
                }
                intent.putExtra("JUMP_TO", 5);
                getActivity().startActivity(intent);
            }else{
                ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
            }
        }else if("目的地酒店".equals(item)){//0300 酒店
            if(CacheData.isOpenCurrentProduct("0300")) {
                // Clears any earlier hotel search state before it is filled from this order.
                HotelCache.getInstance().cleanAllData();
                // Looks up the arrival station. If there is no match, the saved city preferences
                // stay as they were and the CityContent passed on has no id or name.
                TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(trainOrder.getCcxx().getDdzd());
                if (trainCity != null) {
                    SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", trainCity.getCityName());
                    SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", trainCity.getCsbh());
                }
                String ddrq = trainOrder.getCcxx().getDdrq();
                // The check-in day is set only when the arrival date is not blank and getTwoDay
                // against today parses to zero or more; otherwise HotelCache keeps whatever
                // cleanAllData left.
                if (StringUtils.isNotBlank(ddrq) && Integer.parseInt(VeDate.getTwoDay(ddrq, VeDate.getStringDateShort())) >= 0) {
                    HotelCache.getInstance().setCheckInDay(ddrq);
                }
                // This is a static shared field that other screens can read. It is assigned on
                // every hotel jump and is not cleared by this fragment.
                CacheData.Contacts = trainOrder.formatContact();
                Intent intent = new Intent(getActivity(), HotelSearchAcitivity.class);
                CityContent cityContent = new CityContent();
                if (trainCity != null) {
                    cityContent.setCityId(trainCity.getCsbh());
                    cityContent.setCityName(trainCity.getCityName());
                }
                intent.putExtra("choosecitycontent", cityContent);
                if (trainOrder.getClxx() != null && "1".equals(trainOrder.getClxx().getCllx())) {
                    RentCarTravelInfo travelInfo = new RentCarTravelInfo();
                    travelInfo.setCllx(trainOrder.getClxx().getCllx());
                    travelInfo.setClsx(trainOrder.getClxx().getCxsx());
                    // Unlike the car branches, the hotel travelInfo also carries getCxsqdh as
                    // spdh.
                    travelInfo.setSpdh(trainOrder.getClxx().getCxsqdh());
                    intent.putExtra("travelInfo", travelInfo);
                }
                getActivity().startActivity(intent);
            }else{
                ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
            }
        }else if("目的地门票".equals(item)){//0800 门票
            if(CacheData.isOpenCurrentProduct("0800")) {
                Intent intent = new Intent(getActivity(), TicketNearSceneryActivity.class);
                intent.putExtra("type", 0);
                TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(trainOrder.getCcxx().getDdzd());
                if (trainCity != null) {
                    intent.putExtra("CityCode", trainCity.getCsbh());
                }
                // searchType and the shared travel info are written only when getClxx() exists.
                // searchType is 1 when getCllx is "1" and 2 for any other value, and only the "1"
                // case adds spdh and clsx.
                if (trainOrder.getClxx() != null) {
                    if ("1".equals(trainOrder.getClxx().getCllx())) {
                        CacheB2GData.searchType = 1;
                    } else {
                        CacheB2GData.searchType = 2;
                    }
                    RentCarTravelInfo travelInfo = new RentCarTravelInfo();
                    travelInfo.setCllx(trainOrder.getClxx().getCllx());
                    if (trainOrder.getClxx() != null && "1".equals(trainOrder.getClxx().getCllx())) {
                        travelInfo.setSpdh(trainOrder.getClxx().getCxsqdh());
                        travelInfo.setClsx(trainOrder.getClxx().getCxsx());
                    }
                    TicketDataCache.getInstance().setCommonTravelInfo(travelInfo);
                }
                // Set on every ticket jump, even when there is no getClxx(). onDestroy resets it
                // and the common travel info to null.
                TicketDataCache.getInstance().setChooseContact(trainOrder.formatContact());
                getActivity().startActivity(intent);
            }else{
                ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
            }
        }else if("预订返程".equals(item)){
            Intent intent = new Intent(getActivity(), TrainQueryActivity.class);
            TrainCacheTravelInfo trainCacheTravelInfo = getTrainCacheTravelInfo(trainOrder);
            intent.putExtra("TrainCacheTravelInfo",trainCacheTravelInfo);
            startActivity(intent);
        }else if("再次预订".equals(item)){
            Intent intent = new Intent(getActivity(), TrainQueryActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Reverses the trip. The start city is the order's arrival station getDdzd, the end city is
     * its departure station getCfzd, and contacts come from formatContact. City codes are always
     * set, but a name is set only when CacheTrainCityCompose finds the station, and it uses
     * getTrainName. Travel info is copied only when getClxx() has getCllx "1".
     */
    public static TrainCacheTravelInfo getTrainCacheTravelInfo(TrainOrder train_order_details) {
        TrainCacheTravelInfo info = new TrainCacheTravelInfo();
        TrainQueryData data = new TrainQueryData();
        String ddrq = train_order_details.getCcxx().getDdrq();
        // A blank arrival date leaves cfrq unset. If the arrival date is today or later,
        // getNextDay with "1" is applied to it; otherwise it is applied to today's date, so an
        // order whose arrival has passed starts from today.
        if (StringUtils.isNotBlank(ddrq)) {
            if (Integer.parseInt(VeDate.getTwoDay(ddrq, VeDate.getStringDateShort())) >= 0) {
                data.setCfrq(VeDate.getNextDay(train_order_details.getCcxx().getDdrq(), "1"));
            } else {
                data.setCfrq(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));
            }
        }
        CityContent endCityContent = new CityContent();
        endCityContent.setCityCode(train_order_details.getCcxx().getCfzd());
        TrainCity endTrainCity = CacheTrainCityCompose.getInstance().getTrainCity(train_order_details.getCcxx().getCfzd());
        if(endTrainCity !=null){
            endCityContent.setCityName(endTrainCity.getTrainName());
        }
        data.setEndCity(endCityContent);
        CityContent startCityContent = new CityContent();
        startCityContent.setCityCode(train_order_details.getCcxx().getDdzd());
        TrainCity startTrainCity = CacheTrainCityCompose.getInstance().getTrainCity(train_order_details.getCcxx().getDdzd());
        if(startTrainCity!=null){
            startCityContent.setCityName(startTrainCity.getTrainName());
        }
        data.setStartCity(startCityContent);
        if(train_order_details.getClxx()!=null && "1".equals(train_order_details.getClxx().getCllx())){
            info.setTravelInfo(train_order_details.getTravelInfo());
        }
        data.setChoosePerson(train_order_details.formatContact());
        info.setTrainQueryData(data);
        return info;
    }

    /**
     * Resets the TicketDataCache values written by the ticket branch. CacheData.Contacts,
     * CacheB2GData.searchType and HotelCache are left as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TicketDataCache.getInstance().setChooseContact(null);
        TicketDataCache.getInstance().setCommonTravelInfo(null);
    }

    /**
     * An inner, non-static class, so getView can call getActivity and the click handler can reach
     * trainOrder and jumpToOtherProduct.
     */
    public class productAdapter extends BaseAdapter {

        ArrayList<String> result;

        /**
         * Keeps the passed list itself rather than a copy, then asks the grid to redraw.
         */
        public void refreshView(ArrayList<String> result) {
            this.result = result;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows nothing before refreshView is first
            // called.
            return result != null ? result.size() : 0;
        }

        @Override
        public String getItem(int position) {
            // A null list yields an empty string, which matches no branch in jumpToOtherProduct.
            return result != null ? result.get(position) : new String();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, getActivity(), R.layout.train_order_details_product_adapter);
            TextView content_tv = (TextView) cvh.getView(R.id.train_order_details_product_adapter_content_tv);
            SetViewUtils.setView(content_tv, getItem(position));
            // A new listener is set on every bind, so a recycled cell always uses the position it
            // is showing now.
            cvh.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TrainOrderDetailsOrderProductFragment.class);
                    // Every branch except 再次预订 dereferences getCcxx(), so a missing order or
                    // getCcxx() turns the tap into a no-op. The tracking calls around it still run
                    // either way.
                    if(trainOrder!=null && trainOrder.getCcxx()!=null) {
                        jumpToOtherProduct(getItem(position));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            return cvh.convertView;
        }
    }

}
