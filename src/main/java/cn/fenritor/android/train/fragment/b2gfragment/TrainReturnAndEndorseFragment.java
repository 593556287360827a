/*
 * Shows the passenger tickets of a train order for one of three flows chosen by the TYPE argument:
 * 0 refund, 1 date change, 2 change of arrival station. initData reads the type and the matching
 * serialized data from the arguments, and refreshView then sets the tip text and fills the
 * adapter; for date change it also shows the date and destination pickers. Picker results come
 * back through onActivityResult and update chooseData and cityContent, and a new destination also
 * updates the host TrainReturnAndEndorseActivity. The host reads the chosen date, destination code
 * and chosen passengers through the public getters.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainReturnAndEndorseAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退票页面Fragment，退票页面和改期页面使用这一个Fragment
 */
@Instrumented
public class TrainReturnAndEndorseFragment extends BaseFragment implements View.OnClickListener {
    int type;//页面的类型       0:退票 1:改期 2:变更到站
    @ViewInject(R.id.train_return_and_endorse_fragment_tip)
    TextView tip;
    @ViewInject(R.id.train_return_and_endorse_fragment_rlv)
    ListViewForScrollView rlv;
    TrainReturnAndEndorseAdapter adapter;

    /**
     * Set for types 0 and 1 from the TrainOrder argument; stays null for type 2.
     */
    TrainOrder trainOrder;
    /**
     * Set only for type 2, from the SearchTrainGqDetailResponse argument.
     */
    SearchTrainGqDetailResponse response;

    @ViewInject(R.id.train_return_and_endorse_fragment_gq_layout)
    RelativeLayout gq_layout;
    @ViewInject(R.id.train_return_and_endorse_fragment_gq_content_tv)
    TextView gq_content_tv;

    @ViewInject(R.id.train_return_and_endorse_fragment_gq_city_layout)
    RelativeLayout city_layout;
    @ViewInject(R.id.train_return_and_endorse_fragment_gq_city_content_tv)
    TextView city_content_tv;

    /**
     * Chosen destination; for type 1 it starts as the order's arrival station, and for other types
     * it stays null until a city is picked.
     */
    CityContent cityContent;
    /**
     * Chosen change date; for type 1 it defaults to the original departure date.
     */
    String chooseData;

    /**
     * Extra key under which the calendar returns the picked date.
     */
    private static final String CHOOSE_DATE = "CHOOSE_DATE";
    /**
     * Request codes for the two pickers; onActivityResult tells the results apart by these values.
     */
    public static final int SELECTCITY = 100; // 选择查询城市

    public static final int SELECTDATE = 10;// 选择改期日期

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_return_and_endorse_fragment, container, false);
        // Binds the @ViewInject fields from the inflated view, which must happen before
        // onViewCreated runs initData and refreshView.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, because refreshView depends on the type, the order data and the
        // adapter it creates.
        initData();
        refreshView();
    }

    /**
     * 初始化列表数据
     */
    private void initData() {
        // A missing TYPE key yields 0, which selects the refund flow.
        type = getArguments().getInt("TYPE");
        if (1 == type || 0 == type) {//退票和改期获取订单信息
            trainOrder = (TrainOrder) getArguments().getSerializable("TrainOrder");
        } else if (2 == type) {//变更到站获取火车改期详情
            response = (SearchTrainGqDetailResponse) getArguments().getSerializable("SearchTrainGqDetailResponse");
        }
        // Defaults exist only for date change when departure info is present; otherwise chooseData
        // and cityContent stay null.
        if (1 == type && trainOrder != null && trainOrder.getCcxx() != null) {//如果为改期，则选择日期默认显示车次出发日期
            chooseData = trainOrder.getCcxx().getCfrq();
            cityContent = new CityContent();
            //设置目的地城市数据
            cityContent.setCityName(trainOrder.getCcxx().getDdzw());
            cityContent.setCityCode(trainOrder.getCcxx().getDdzd());
        }
        rlv.setVerticalScrollBarEnabled(false);
        rlv.setFocusable(false);
        rlv.setFocusableInTouchMode(false);
        adapter = new TrainReturnAndEndorseAdapter(getActivity());
        rlv.setAdapter(adapter);
    }

    /**
     * 刷新列表数据的状况
     */
    private void refreshView() {
        // The adapter is given the flow type before any data is passed to it.
        adapter.setType(type);
        if (type == 0) {//退票
            SetViewUtils.setView(tip, "温馨提示：\n1.已取票、已退票的车票无法退票\n2.已改期的车票请到改期单上操作退票\n3.请于提交退票之日起10日内自行到铁路直属售票窗口开具火车退票费发票，逾期则不能开具");
            if (trainOrder != null) {
                if (trainOrder.getCcxx() != null) {
                    adapter.setStartTime(trainOrder.getCcxx().getCfrq() + " " + trainOrder.getCcxx().getCfsj());
                }
                if (trainOrder.getClxx() != null) {
                    adapter.setCllx(trainOrder.getClxx().getCllx());
                }
            }
            // Each flow passes the full passenger list together with the subset that
            // TrainBookLogic.screenChoosePerson returns for that same list.
            adapter.refreshView(trainOrder.getCkjh(), TrainBookLogic.screenChoosePerson(trainOrder.getCkjh()));
        } else if (1 == type) {//改期
            if (trainOrder == null) {
                return;
            }
            SetViewUtils.setView(tip, "温馨提示：\n1、已取票、已退票或已改期的车票无法改期\n2、距离原票发车时间48小时以上,支持变更到站");
            //判断当前时间距离车次发车时间是否在48小时内，true：隐藏变更到站，false：显示变更到站。
            if (trainOrder.getCcxx() != null) {
                //是否在48小时内
                boolean is48 = TrainOrderLogic.isContain48Hour(getActivity(), trainOrder.getCcxx().getCfrq(), trainOrder.getCcxx().getCfsj());
                // When isContain48Hour is true the destination picker is hidden; otherwise it
                // shows the current arrival station and becomes clickable, matching the tip's rule
                // that changing station needs 48 hours or more before departure.
                if (is48) {//小于48小时，该车次不支持改期到站
                    SetViewUtils.setVisible(city_layout, false);
                } else {//大于等于48小时，该车次支持改期到站
                    SetViewUtils.setVisible(city_layout, true);
                    SetViewUtils.setView(city_content_tv, trainOrder.getCcxx().getDdzw());
                    city_layout.setOnClickListener(this);
                }
            }
            //输入默认的改期日期
            SetViewUtils.setVisible(gq_layout, true);
            // Shows the default date, the original departure date, formatted by getHotelDate.
            SetViewUtils.setView(gq_content_tv, VeDate.getHotelDate(chooseData, true));
            gq_layout.setOnClickListener(this);
            //添加车票信息
            if (trainOrder.getCcxx() != null) {
                adapter.setStartTime(trainOrder.getCcxx().getCfrq() + " " + trainOrder.getCcxx().getCfsj());
            }
            if (trainOrder.getClxx() != null) {
                adapter.setCllx(trainOrder.getClxx().getCllx());
            }
            //刷新列表
            adapter.refreshView(trainOrder.getCkjh(), TrainBookLogic.screenChoosePerson(trainOrder.getCkjh()));

        } else if (2 == type) {//变更到站（需要获取变更到站信息）
            if (response == null) {
                return;
            }
            SetViewUtils.setView(tip, "温馨提示：已取票、已退票的车票无法退票");
            if (response.getClxx() != null) {
                adapter.setCllx(response.getClxx().getCllx());
            }
            //添加车票信息
            if (response.getXccxx() != null) {
                // For type 2 the start time comes from the new train info (xcfrq and xcfsj) rather
                // than from an order.
                adapter.setStartTime(response.getXccxx().getXcfrq() + " " + response.getXccxx().getXcfsj());
            }
            // formateTrainPassengerInfo is called twice, once for the list itself and once as
            // input for screening the chosen subset.
            adapter.refreshView(response.formateTrainPassengerInfo(), TrainBookLogic.screenChoosePerson(response.formateTrainPassengerInfo()));

        }

    }

    /**
     * 页面跳转返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data leave the current choices unchanged.
        if (data != null) {
            Bundle b;
            switch (requestCode) {
                case SELECTDATE:// 选择改期日期
                    // chooseData is replaced even when the returned value is blank; only the
                    // display update is skipped in that case, so getChooseDate returns whatever
                    // the calendar sent back.
                    chooseData = data.getExtras().getString(CHOOSE_DATE);
                    if (StringUtils.isNotBlank(chooseData)) {
                        SetViewUtils.setView(gq_content_tv, VeDate.getHotelDate(chooseData, true));
                    }
                    break;
                case SELECTCITY:// 选择查询城市
                    b = data.getExtras();
                    cityContent = (CityContent) b.getSerializable("cityContent");
                    // Picks without a city code are ignored and leave the host untouched.
                    if (cityContent != null && StringUtils.isNotBlank(cityContent.getCityCode())) {
                        // The picked code is compared with the original arrival code to set the
                        // host's isChangeArrive; for example, picking the original station again
                        // sets it back to false. The host's bottom price info is then refreshed
                        // with null.
                        SetViewUtils.setView(city_content_tv, cityContent.getCityName());
                        //对比改期到站和默认到站站点代码 判断是否更改
                        if (!cityContent.getCityCode().equals(trainOrder.getCcxx().getDdzd())) {
                            ((TrainReturnAndEndorseActivity) getActivity()).isChangeArrive = true;
                        } else {
                            ((TrainReturnAndEndorseActivity) getActivity()).isChangeArrive = false;
                        }
                        ((TrainReturnAndEndorseActivity) getActivity()).setBottomPriceInfoAttribute(null);
                    }
                    break;
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TrainReturnAndEndorseFragment.class);
        Intent intent;
        Bundle b;
        switch (v.getId()) {
            case R.id.train_return_and_endorse_fragment_gq_layout://改期日期
                intent = new Intent(getActivity(), CalendarActivity.class);
                b = new Bundle();
                // The calendar receives the current choice under DATE, with IS_CON_END set to
                // true.
                b.putString("DATE", chooseData);
                b.putBoolean("IS_CON_END", true);

                //是否在48小时（小于48小时不能修改到站）
                boolean is48 = TrainOrderLogic.isContain48Hour(getActivity(), trainOrder.getCcxx().getCfrq(), trainOrder.getCcxx().getCfsj());
                // Within 48 hours the range runs from today to the original departure date;
                // otherwise it runs from getNextDay of today with offset 0 to getNextDay of today
                // with the offset from TrainLogic.getYdrq().
                if (is48) {//小于48小时，最晚可选原定发车日期
                    b.putString("minDate", VeDate.getStringDateShort());
                    b.putString("maxDate", trainOrder.getCcxx().getCfrq());
                } else {//大于等于48小时，使用可预订天数
                    b.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
                    b.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), TrainLogic.getYdrq()));
                }

                intent.putExtras(b);
                startActivityForResult(intent, SELECTDATE);
                break;
            case R.id.train_return_and_endorse_fragment_gq_city_layout://改期到站
                intent = new Intent(v.getContext(), CityListActivity.class);
                b = new Bundle();
                // The city list opens with MODEL 1, flag 1 and the current destination passed as
                // CURRENT_CITY, and its result is matched by SELECTCITY.
                b.putInt("MODEL", 1);
                b.putInt("flag", 1);
                b.putSerializable("CURRENT_CITY", cityContent);
                intent.putExtras(b);
                startActivityForResult(intent, SELECTCITY);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 返回改期到站城市的代码 点击查询需要用
     */
    public String getCityCode() {
        // Falls back to the order's original arrival code when no city has been set, which is
        // always the case for type 0 because cityContent is only set for type 1 or after a pick.
        return cityContent != null ? cityContent.getCityCode() : trainOrder.getCcxx().getDdzd();
    }

    /**
     * 获取展开后所有筛选过后车票乘客
     */
    public ArrayList<TrainPassengerInfo> getAllChooseList() {
        // Returns whatever the adapter has collected as its choose list from the lists passed in
        // refreshView.
        return adapter.getAllChooseList();
    }

    //返回选择的日期
    public String getChooseDate() {
        return chooseData;
    }
}
