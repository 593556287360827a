/*
 * Fragment that runs the base-info part of the member-center order form and shows one of two field
 * sets chosen by the "type" argument. Type "0100" shows departure and arrival cities, a date
 * range, and a price or discount choice. Type "0700" shows travel themes and destinations as
 * removable chips. onViewCreated reads the arguments, builds the choice lists, then lays out the
 * fields and, when "isedit" is 1, prefills them from the host MemberCentMyOrderActivity's record.
 * Choices are kept in public fields and in the shared TravelCache theme strings, and the city and
 * destination pickers return through onActivityResult. Bottom dialogs let the user pick from
 * VisaOrderListFilter lists by toggling their chosen flags.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.travel.activity.TravelKeywordNewSearchActivity;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.adapter.VisaOrderListFilterAdapter;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Click handler for every clickable field of the base-info form, which keeps its selections in
 * mutable fields that the pickers and dialogs overwrite.
 */
@Instrumented
public class MembercentMyorderBaseinfoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.membercent_myorder_arrivecity_tv)
    public TextView arrivecity_tv;
    @ViewInject(R.id.membercent_myorder_change_img)
    ImageView change_img;
    @ViewInject(R.id.membercent_myorder_lastdate_tv)
    public TextView lastDate_tv;
    @ViewInject(R.id.membercent_myorder_startdate_tv)
    public TextView startdate_tv;
    @ViewInject(R.id.membercent_myorder_baxeinfo_travel_layout)
    RelativeLayout travel_layout;
    @ViewInject(R.id.membercent_myorder_discount_alllayout)
    RelativeLayout discouun_layout;
    @ViewInject(R.id.membercent_myorder_baxeinfo_destination_layout)
    RelativeLayout destination_layout;
    @ViewInject(R.id.membercent_myorder_my_order_flight_layout)
    LinearLayout flight_layout;
    @ViewInject(R.id.membercent_myorder_diparturecity_tv)
    public TextView diparturecity_tv;
    @ViewInject(R.id.membercent_myorder_discount_tv)
    TextView discounttitle_tv;
    @ViewInject(R.id.membercent_myorder_discount_content_tv)
    TextView content_tv;
    @ViewInject(R.id.membercent_myorder_price_tv)
    TextView price_tv;
    @ViewInject(R.id.membercent_myorder_discount_title_layout)
    LinearLayout title_layout;
    @ViewInject(R.id.arrow)
    ImageView arrow;
    @ViewInject(R.id.membercent_myorder_baseinfo_travel_scrollbar_layout)
    public LinearLayout scrollbar_layout;
    @ViewInject(R.id.membercent_myorder_baseinfo_taveltheme_tv)
    TextView traveltheme_tv;
    @ViewInject(R.id.membercent_myorder_baseinfo_taveltheme_flowlayout)
    public FlowLayout taveltheme_flowlayout;
    @ViewInject(R.id.membercent_myorder_baseinfo_destination_tv)
    TextView destination_tv;
    @ViewInject(R.id.membercent_myorder_baseinfo_destination_flowlayout)
    FlowLayout destination_flowlayout;
    /**
     * Price input, shown only while the price option is selected; the discount option hides it and
     * shows content_tv instead.
     */
    @ViewInject(R.id.membercent_myorder_price_content_tv)
    public EditText price_content_edit;

    /**
     * Code of the chosen line type, taken from travelCode_arr. initData sets it to the first
     * entry's code and a type-0 dialog can replace it.
     */
    public String lineType;//线路类型
    /**
     * Both dates are strings, from VeDate.getStringDateShort or joined from picker parts as
     * year-month-day, and each one seeds its own date picker.
     */
    public String arrive_date;
    public String departure_date;
    /**
     * Holds "0" for price or "1" for discount, from planTypeCode_arr, a type-2 dialog, or the edit
     * record's lx value.
     */
    public String selectType;
    /**
     * Form type from the arguments, compared with "0700" and "0100"; initType calls equals on it,
     * so it must not be null.
     */
    String type;
    /**
     * One of discountCode_arr, "9" down to "1", or the edit record's zk value in discount mode.
     */
    public String selectDiscount;
    /**
     * Null until changeCity, resetView or a picker result sets it; passed as CURRENT_CITY when the
     * matching picker opens.
     */
    public CityContent departrueCity;
    public CityContent arriveCity;
    /**
     * 1 selects edit mode; Bundle.getInt gives 0 when the key is absent, which selects add mode.
     */
    int isedit;
    /**
     * Flips after each swap animation, so the next tap on the swap icon plays the reverse
     * animation.
     */
    private boolean noChange = true;
    /**
     * Last city picked with request 147; created empty on the first destination-picker launch so
     * the extra is never null.
     */
    CityContent planCity;
    /**
     * Subscription method codes; after a multi-choice confirmation it holds codes joined by "/"
     * with a trailing slash, and setCurrentChoose matches codes against it.
     */
    String orderWays;
    /**
     * Chosen destination cities; refreshTravelCity joins their names with commas to draw the
     * chips.
     */
    public List<CityContent> currentCity;
    /**
     * Destination entries passed to the keyword search picker; null until edit mode or a
     * request-148 result fills it.
     */
    ArrayList<TravelKeywordHotCityinfos> infos;
    MembercentMyorderListInfos myorderListInfos;
    /**
     * Read once when the fragment is constructed; a later change to the cached member does not
     * reach this field.
     */
    public LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
    /**
     * The three filter lists are built in initData, and each item's ischoosed flag holds the
     * current selection.
     */
    ArrayList<VisaOrderListFilter> selectPlan;
    ArrayList<VisaOrderListFilter> travelType;
    ArrayList<VisaOrderListFilter> discount;
    /**
     * Names and codes are parallel arrays: the name at index i pairs with the code at index i, so
     * both must keep the same length.
     */
    String[] travelType_arr = {"自由行", "跟团游", "当地游", "半自助"};//旅游方式
    String[] travelCode_arr = {"100102", "100101", "100105", "100106"};
    String[] planType_arr = {"价格", "折扣"};//价格或折扣
    String[] planTypeCode_arr = {"0", "1"};
    /**
     * Discount labels run from the highest discount code "9" down to "1", matching
     * discountCode_arr position by position.
     */
    String[] discount_arr = {"低于9折", "低于8折", "低于7折", "低于6折", "低于5折", "低于4折", "低于3折", "低于2折", "低于1折"};//折扣
    String[] discountCode_arr = {"9", "8", "7", "6", "5", "4", "3", "2", "1"};

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.membercent_myorder_baseinfo_fragment,container,false);
        x.view().inject(this,contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be a MemberCentMyOrderActivity; any other host throws
        // ClassCastException here.
        super.onViewCreated(view, savedInstanceState);
        myorderListInfos = ((MemberCentMyOrderActivity)getActivity()).membercentMyorderListInfos;
        // Created before initType, because edit mode adds the prefilled destinations to this list.
        currentCity = new ArrayList<>();
        // Must run before initType, which reads type and isedit.
        initJumpData();
        // initData runs before initType, so any selection that edit mode sets replaces
        // initData's defaults.
        initData();
        initType();
        // All listeners route to this fragment's onClick, which dispatches on the view id.
        travel_layout.setOnClickListener(this);
        arrivecity_tv.setOnClickListener(this);
        diparturecity_tv.setOnClickListener(this);
        change_img.setOnClickListener(this);
        startdate_tv.setOnClickListener(this);
        lastDate_tv.setOnClickListener(this);
        title_layout.setOnClickListener(this);
        content_tv.setOnClickListener(this);
        destination_layout.setOnClickListener(this);

    }
    //刷新主题显示
    public void refreshTravelThemeText() {
        // Draws the theme chips from the comma-separated names in TravelCache.ztmc; a blank string
        // shows the placeholder text and clears the chips.
        refreshView(0, TravelCache.getInstance().ztmc, traveltheme_tv, taveltheme_flowlayout);
    }
    //重置数据
    public void resetView(String type){
        if("0100".equals(type)){//机票模式
            departrueCity = new CityContent();
            arriveCity = new CityContent();
            diparturecity_tv.setText("");
            arrivecity_tv.setText("");
            // Both dates reset to the same day, so the range starts out zero days long.
            departure_date = VeDate.getStringDateShort();
            arrive_date =  VeDate.getStringDateShort();
            startdate_tv.setText(VeDate.getFormateHotelDate(VeDate.getStringDateShort(),false));
            lastDate_tv.setText( VeDate.getFormateHotelDate(VeDate.getStringDateShort(),false));
            discounttitle_tv.setText("价格");
            price_content_edit.setText("");
            price_tv.setVisibility(View.VISIBLE);
            price_content_edit.setVisibility(View.VISIBLE);
            content_tv.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        }else{//线路模式
            // Clears the shared singleton, so the theme chips' delete callback and anything else
            // that reads TravelCache see no themes.
            TravelCache.getInstance().ztbh = "";
            TravelCache.getInstance().ztmc = "";
            if(infos != null){
                infos.clear();
            }
            currentCity.clear();
            // Passing null content makes refreshView show the placeholder and remove every chip.
            refreshView(0, null, traveltheme_tv, taveltheme_flowlayout);
            refreshView(1, null, destination_tv, destination_flowlayout);
        }
    }
    /**
     * Each list is built only when it is null or empty, so a second call keeps the selections
     * already made. Defaults: the first travel type, so lineType becomes "100102"; the price plan,
     * so selectType becomes "0"; and the first discount, so selectDiscount becomes "9".
     */
    private void initData() {
        if(travelType == null||travelType.size()==0){
            travelType = new ArrayList<>();
            for(int i = 0; i<travelType_arr.length;i++){
                VisaOrderListFilter list = new VisaOrderListFilter();
                list.setName(travelType_arr[i]);
                list.setCode(travelCode_arr[i]);
                travelType.add(list);
                if("自由行".equals(travelType_arr[i])){
                    list.setIschoosed(true);
                    lineType = list.getCode();
                }
            }
        }
        if(selectPlan == null||selectPlan.size()==0){
            selectPlan = new ArrayList<>();
            for(int i = 0; i<planType_arr.length;i++){
                VisaOrderListFilter list = new VisaOrderListFilter();
                list.setName(planType_arr[i]);
                list.setCode(planTypeCode_arr[i]);
                selectPlan.add(list);
                if("价格".equals(planType_arr[i])){
                    list.setIschoosed(true);
                    selectType = list.getCode();
                }
            }
        }
        if(discount == null||discount.size()==0){
            discount = new ArrayList<>();
            for(int i = 0; i<discount_arr.length;i++){
                VisaOrderListFilter list = new VisaOrderListFilter();
                list.setName(discount_arr[i]);
                list.setCode(discountCode_arr[i]);
                discount.add(list);
                if("低于9折".equals(discount_arr[i])){
                    list.setIschoosed(true);
                    selectDiscount = list.getCode();
                }
            }
        }
    }

    private void initJumpData(){
        // getArguments must not be null here; the fragment has to be created with a Bundle that
        // holds at least "type".
        type = getArguments().getString("type");
        isedit = getArguments().getInt("isedit");
    }

    private void initType() {
        // "0700" shows the theme and destination area and hides the flight and price area; "0100"
        // does the reverse. Any other type leaves the layout's default visibility.
        if(type.equals("0700")){
            SetViewUtils.setVisible(flight_layout, false);
            travel_layout.setVisibility(View.VISIBLE);
            scrollbar_layout.setVisibility(View.VISIBLE);
            discouun_layout.setVisibility(View.GONE);
        }else if(type.equals("0100")){
            SetViewUtils.setVisible(flight_layout, true);
            SetViewUtils.setVisible(destination_layout, false);
            travel_layout.setVisibility(View.GONE);
            scrollbar_layout.setVisibility(View.GONE);
            discouun_layout.setVisibility(View.VISIBLE);
            discounttitle_tv.setText("价格");
            price_tv.setVisibility(View.VISIBLE);
            price_content_edit.setVisibility(View.VISIBLE);
            content_tv.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        }
        // Today's date is set first so that add mode, and edit records without dates, still have
        // valid dates and labels.
        startdate_tv.setText(VeDate.getFormateHotelDate(VeDate.getStringDateShort(),false));
        lastDate_tv.setText( VeDate.getFormateHotelDate(VeDate.getStringDateShort(),false));
        departure_date = VeDate.getStringDateShort();
        arrive_date =  VeDate.getStringDateShort();
        if(isedit == 1){//编辑模式
            if(myorderListInfos!=null){
                // Used later by setCurrentChoose to preselect the subscription methods in the
                // type-1 dialog.
                orderWays = myorderListInfos.getTsfs();
                infos = new ArrayList<>();
                if(type.equals("0700")){
                    // ztmc must hold the names before the chips are built, because the chip delete
                    // callback splits TravelCache.ztmc to find the removed label's index.
                    TravelCache.getInstance().ztmc = myorderListInfos.getXlztmc();
                    refreshView(0, myorderListInfos.getXlztmc(), traveltheme_tv, taveltheme_flowlayout);
                    // ztbh holds theme codes in the same order as the names in ztmc, so removing
                    // index i from both keeps them aligned.
                    TravelCache.getInstance().ztbh = myorderListInfos.getXlzt();
                    TravelCache.getInstance().ztmc = myorderListInfos.getXlztmc();
                    refreshView(1, myorderListInfos.getDdcsmc(), destination_tv, destination_flowlayout);
                    if(myorderListInfos.getDdcs() != null&&myorderListInfos.getDdcsmc() != null){
                        // Ids and names are parallel comma lists. When there are fewer names, the
                        // extra cities get an empty name; for example ids "A,B" with names "X"
                        // give cities A:"X" and B:"".
                        String[] destination = myorderListInfos.getDdcs().split(",");
                        String[] dessns = myorderListInfos.getDdcsmc().split(",");
                        for(int i =0;i<destination.length;i++){
                            CityContent city = new CityContent();
                            city.setCityId(destination[i]);
                            city.setCityName(dessns.length>i?dessns[i]:"");
                            currentCity.add(city);
                            TravelKeywordHotCityinfos cityinfos = new TravelKeywordHotCityinfos();
                            cityinfos.setRmbh(destination[i]);
                            cityinfos.setRmmc(dessns.length>i?dessns[i]:"");
                            infos.add(cityinfos);
                        }
                    }
                }else if(type.equals("0100")){
                    diparturecity_tv.setText(myorderListInfos.getCfcsmc());
                    arrivecity_tv.setText(myorderListInfos.getDdcsmc());
                    // Builds departrueCity and arriveCity from the record so that the city pickers
                    // open on the saved cities.
                    changeCity(myorderListInfos);
                    // Dates are copied only when both are present; otherwise the labels show today
                    // and the date fields keep today's values set above.
                    if(myorderListInfos.getQfrs()!=null&&myorderListInfos.getQfrz()!=null){
                        startdate_tv.setText(VeDate.getFormateHotelDate( myorderListInfos.getQfrs(),false));
                        lastDate_tv.setText( VeDate.getFormateHotelDate( myorderListInfos.getQfrz(),false));
                        departure_date = myorderListInfos.getQfrs();
                        arrive_date = myorderListInfos.getQfrz();
                    }else{
                        startdate_tv.setText(VeDate.getFormateHotelDate(VeDate.getStringDateShort(),false));
                        lastDate_tv.setText( VeDate.getFormateHotelDate(VeDate.getStringDateShort(),false));
                    }
                    // lx "0" restores price mode with the saved price; lx "1" switches to discount
                    // mode and stores the saved discount code as the current choice.
                    if(myorderListInfos.getLx()!=null&&myorderListInfos.getLx().equals("0")){
                        discounttitle_tv.setText("价格");
                        price_tv.setVisibility(View.VISIBLE);
                        price_content_edit.setVisibility(View.VISIBLE);
                        content_tv.setVisibility(View.GONE);
                        arrow.setVisibility(View.GONE);
                        price_content_edit.setText(myorderListInfos.getJg());
                    }else if(myorderListInfos.getLx()!=null&&myorderListInfos.getLx().equals("1")){
                        selectType = myorderListInfos.getLx();
                        selectDiscount = myorderListInfos.getZk();
                        discounttitle_tv.setText("折扣");
                        price_tv.setVisibility(View.GONE);
                        price_content_edit.setVisibility(View.GONE);
                        content_tv.setVisibility(View.VISIBLE);
                        arrow.setVisibility(View.VISIBLE);
                        // The label shows the stored zk value itself, not a label from
                        // discount_arr.
                        content_tv.setText(myorderListInfos.getZk());
                    }
                }
            }
        }else{//添加模式
            // Add mode starts with an empty theme-code string in the shared cache.
            TravelCache.getInstance().ztbh = "";
        }
    }
    //刷新选择的主题或目的地
    private void refreshView(final int type, String content, final TextView tv, FlowLayout layout){
        if(StringUtils.isNotBlank(content)){
            SetViewUtils.setVisible(tv,false);
            TravelLogic.addFlowLayoutViewAndDelete(layout, R.layout.membercent_myorderlist_travel_theme_style, content, getActivity(), ",", new DataCallBack() {
                @Override
                public void execute(String result) {
                    if(0 == type){
                        // Finds the removed label's position among the theme names and drops that
                        // position from both the names and the codes. For example, ztmc "A,B,C"
                        // and ztbh "1,2,3" with "B" removed give "A,C," and "1,3,"; String.split
                        // ignores the trailing empty part on the next split.
                        String[] topics = TravelCache.getInstance().ztmc.split(",");
                        for(int i=0;i<topics.length;i++){
                            if(result.equals(topics[i])){
                                TravelCache.getInstance().ztmc = getThemeNumber(TravelCache.getInstance().ztmc,i);
                                TravelCache.getInstance().ztbh = getThemeNumber(TravelCache.getInstance().ztbh,i);
                            }
                        }
                        // The placeholder returns only when no theme names are left.
                        if(StringUtils.isNotBlank(TravelCache.getInstance().ztmc)){
                            SetViewUtils.setVisible(tv,false);
                        }else{
                            SetViewUtils.setVisible(tv,true);
                        }
                    }else if(1 == type){
                        // Rebuilds the destination list without every entry whose name equals the
                        // removed label, so two cities sharing one name both drop. currentCity
                        // drops the same entries, and is cleared when nothing is left.
                        infos = getCityList(infos,result);
                        // Walking backwards lets remove(i) shift only entries that have already
                        // been checked.
                        for(int i = currentCity.size() - 1; i >= 0; i--){
                            if(result.equals(currentCity.get(i).getCityName())){
                                currentCity.remove(i);
                            }
                        }
                        if(infos != null&&!infos.isEmpty()){
                            SetViewUtils.setVisible(tv,false);
                        }else{
                            currentCity.clear();
                            SetViewUtils.setVisible(tv,true);
                        }
                    }
                }
            });
        }else{
            // Blank content hides every chip and shows the placeholder text in their place.
            SetViewUtils.setVisible(tv,true);
            layout.removeAllViews();
        }
    }
    //删除城市
    private ArrayList<TravelKeywordHotCityinfos> getCityList(ArrayList<TravelKeywordHotCityinfos> citys, String result) {
        ArrayList<TravelKeywordHotCityinfos> citysInfos = new ArrayList<>();
        for(TravelKeywordHotCityinfos cp:citys){
            if(!cp.getRmmc().equals(result)){
                citysInfos.add(cp);
            }
        }
        return citysInfos;
    }
    //当删除选择的主题时刷新number
    private String getThemeNumber(String number, int index) {
        StringBuilder builder = new StringBuilder();
        String[] strings = number.split(",");
        for (int i = 0; i < strings.length; i++) {
            if (i != index) {
                builder.append(strings[i]);
                builder.append(",");
            }
        }
        String result = "";
        if (StringUtils.isNotBlank(builder.toString())) {
            result = builder.toString().substring(builder.toString().length() - 1, builder.toString().length());
        }
        // The returned text keeps its trailing comma and is empty when no element is kept.
        return builder.toString();
    }
    //转换城市
    private void changeCity(MembercentMyorderListInfos myorderListInfos) {
        // Fresh objects are created each time, so any city picked earlier is replaced by the
        // record's codes and names.
        departrueCity = new CityContent();
        arriveCity = new CityContent();
        departrueCity.setCityCode(myorderListInfos.getCfcs());
        departrueCity.setCityName(myorderListInfos.getCfcsmc());
        arriveCity.setCityCode(myorderListInfos.getDdcs());
        arriveCity.setCityName(myorderListInfos.getDdcsmc());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v,MembercentMyorderBaseinfoFragment.class);
        Intent intent;
        // Request codes identify the pickers: 100 for departure, 200 for arrival, 154 for themes,
        // 147 for the destination city and 148 for the destination search.
        switch (v.getId()) {
            case R.id.membercent_myorder_diparturecity_tv://出发城市
                intent = new Intent(getActivity(),CityListActivity.class);
                intent.putExtra("TOPVIEW_TITLE", "出发城市");
                // MODEL 0 is passed for the departure and arrival pickers and MODEL 2 for the
                // destination picker.
                intent.putExtra("MODEL", 0);
                intent.putExtra("CURRENT_CITY", departrueCity);
                startActivityForResult(intent,100);
                break;
            case R.id.membercent_myorder_arrivecity_tv://到达城市
                intent = new Intent(getActivity(),CityListActivity.class);
                intent.putExtra("MODEL", 0);
                intent.putExtra("TOPVIEW_TITLE", "到达城市");
                intent.putExtra("CURRENT_CITY", arriveCity);
                startActivityForResult(intent,200);
                break;
            case R.id.membercent_myorder_startdate_tv://开始时间
                // The picker opens on the stored departure date. Only the year, month and day
                // parts are used; they are joined with hyphens for both the stored value and the
                // formatted label.
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "日期选择", departure_date, 1, false, new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(String date1, String date2, String date3, String date4, String date5) {
                        startdate_tv.setText(VeDate.getFormateHotelDate(date1+"-"+date2+"-"+date3,false));
                        departure_date = date1+"-"+date2+"-"+date3;
                    }
                });
                break;
            case R.id.membercent_myorder_lastdate_tv://结束时间
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "日期选择", arrive_date, 1, false, new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(String date1, String date2, String date3, String date4, String date5) {
                        lastDate_tv.setText( VeDate.getFormateHotelDate(date1+"-"+date2+"-"+date3,false));
                        arrive_date = date1+"-"+date2+"-"+date3;
                    }
                });
                break;
            case R.id.membercent_myorder_change_img://交换城市
                // Runs the animation only when both cities are set, and shows hints and a toast
                // otherwise.
                change_person(diparturecity_tv,arrivecity_tv);
                // The view tags are swapped along with the animation. departrueCity and arriveCity
                // are swapped too when both cities are set.
                if(!TextUtils.isEmpty(diparturecity_tv.getText())&&!TextUtils.isEmpty(arrivecity_tv.getText())){
                    CityContent city = departrueCity;
                    departrueCity = arriveCity;
                    arriveCity = city;
                }
                // The view tags are swapped even when the animation did not run because a city was
                // missing.
                CityContent content = (CityContent) diparturecity_tv.getTag();
                diparturecity_tv.setTag(arrivecity_tv.getTag());
                arrivecity_tv.setTag(content);
                break;
            case R.id.membercent_myorder_baxeinfo_travel_layout://主题
                intent = new Intent(getActivity(), MemberCentAllThemeActivity.class);
                startActivityForResult(intent, 154);
                break;
            case R.id.membercent_myorder_discount_title_layout://价格和折扣的选择
                // Type 2 is the single-choice price or discount dialog; its confirmation also
                // switches which input is visible.
                showDialog(selectPlan,discounttitle_tv,2);
                break;
            case R.id.membercent_myorder_discount_content_tv://折扣的选择
                showDialog(discount,content_tv,3);
                break;
            case R.id.membercent_myorder_baxeinfo_destination_layout://目的地
                // "0700" opens the keyword search with the current destination entries; every
                // other type opens the city list seeded with planCity.
                if ("0700".equals(type)) {
                    intent = new Intent(getActivity(), TravelKeywordNewSearchActivity.class);
                    intent.putExtra("TOPVIEW_TITLE", "目的地");
                    intent.putExtra("CITYS", infos);
                    startActivityForResult(intent, 148);
                } else {
                    intent = new Intent(getActivity(), CityListActivity.class);
                    intent.putExtra("TOPVIEW_TITLE",  "目的地城市");
                    intent.putExtra("MODEL", 2);
                    if (planCity == null) {
                        planCity = new CityContent();
                    }
                    intent.putExtra("CURRENT_CITY", planCity);
                    startActivityForResult(intent, 147);
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    /**
     * 城市的动画
     *
     * @param tv1 出发城市
     * @param tv2 到达城市
     */
    private void change_person(TextView tv1, TextView tv2) {
        // A swap needs both labels filled; otherwise the hints come back and nothing moves.
        if(TextUtils.isEmpty(tv1.getText())||TextUtils.isEmpty(tv2.getText())){
            tv1.setHint("出发城市");
            tv2.setHint("到达城市");
            ToastUtils.Toast_default("请先选择出发到达城市");
            return;
        }
        tv1.setHint("");
        tv2.setHint("");
        // Each label travels the display width minus its own measured width minus a 20dp margin.
        int displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Measuring with UNSPECIFIED specs gives each label its natural text width, whatever its
        // current layout bounds are.
        tv1.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int tv1Width = tv1.getMeasuredWidth();
        tv2.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int tv2Width = tv2.getMeasuredWidth();
        int tran1Distant = displayWidth - tv1Width - dip2px(20);
        int tran2Distant = displayWidth - tv2Width - dip2px(20);
        // The true/false direction flags on the two labels are opposite, and the pairing flips
        // between calls so the second swap reverses the first.
        if (noChange) {
            AnimatorUtils.translateXCity(tv1, true, tran1Distant);
            AnimatorUtils.translateXCity(tv2, false, tran2Distant);
        }else{
            AnimatorUtils.translateXCity2(tv1, false,tran1Distant);
            AnimatorUtils.translateXCity2(tv2, true, tran2Distant);
        }
        if(noChange){
            noChange = false;
        }else{
            noChange = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means the picker returned nothing, so all stored values are left as they
        // are.
        if(data!=null){
            if(requestCode==100){//出发城市
                departrueCity = (CityContent) data.getSerializableExtra("cityContent");
                if(departrueCity!=null){
                    // The chosen city is also written to the shared VisaCache singleton.
                    VisaCache.getInstance().departureCity = departrueCity;
                    refreshCity(true, VisaCache.getInstance().departureCity);
                }
            }else if(requestCode==200){//到达城市
                arriveCity = (CityContent) data.getSerializableExtra("cityContent");
                if(arriveCity!=null){
                    VisaCache.getInstance().arriveCity = arriveCity;
                    refreshCity(false, VisaCache.getInstance().arriveCity);
                }
            }else if (requestCode == 147) {//目的地城市
                planCity = (CityContent) data.getSerializableExtra("cityContent");
                if (planCity != null) {
                    // Request 147 adds the picked city to currentCity and refreshes from it. The
                    // picked planCity is also kept for the next picker launch.
                    currentCity.add(planCity);
                    refreshTravelCity();
                }
            }else if(requestCode == 148) {
                // The search result replaces every destination; each returned entry is converted
                // with changeTo, and an empty or null result clears the chips.
                currentCity.clear();
                infos = (ArrayList<TravelKeywordHotCityinfos>) data.getSerializableExtra("TravelKeywordHotCityinfos");
                if(infos!=null&&!infos.isEmpty()){
                    for(int i = 0; i< infos.size(); i++){
                        currentCity.add(infos.get(i).changeTo());
                    }
                }
                refreshTravelCity();
            }
        }
    }

    private void refreshTravelCity() {
        // Joins the names with commas and no trailing comma; for example, cities X and Y give
        // "X,Y", and an empty list gives "", which shows the placeholder.
        StringBuffer city = new StringBuffer();
        for (int i = 0; i < currentCity.size(); i++) {
            if (i == currentCity.size() - 1) {
                city.append(currentCity.get(i).getCityName());
            } else {
                city.append(currentCity.get(i).getCityName() + ",");
            }
        }
        refreshView(1, city.toString(), destination_tv, destination_flowlayout);
    }

    private void refreshCity(boolean isDi, CityContent content){
        // isDi true updates the departure label; false updates the arrival label.
        if(isDi){
            SetViewUtils.setView(diparturecity_tv,content.getCityName());
        }else{
            SetViewUtils.setView(arrivecity_tv,content.getCityName());
        }
    }
    /**
     * Buffers shared across calls: the type-1 confirmation clears and refills them, and
     * showMemberInfoCheckDialog reads them back.
     */
    StringBuffer sb = new StringBuffer();
    StringBuffer codeSb = new StringBuffer();
    /**
     * Sets the flag on every item whose code occurs inside code and never clears a flag. For
     * example, "1/3/" marks the items coded "1" and "3"; a blank code marks nothing.
     */
    private void setCurrentChoose(ArrayList<VisaOrderListFilter> currentChoose,String code){
        if(StringUtils.isBlank(code)) return;
        for (int i = 0; i < currentChoose.size(); i++) {
            VisaOrderListFilter currentListBean = currentChoose.get(i);
            if(code.contains(currentListBean.getCode())){
                currentListBean.setIschoosed(true);
            }
        }
    }
    /**
     * list holds the current single choice, found when a dialog opens and replaced on each tap;
     * listMany holds the last item toggled in the multi-choice dialog.
     */
    VisaOrderListFilter list;
    VisaOrderListFilter listMany;
    //dialog
    public void showDialog(final ArrayList<VisaOrderListFilter> visaListBeen, final TextView textView,final int type){
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.visa_order_state_dialog,null);
        dialog.setContentView(view);
        TextView dialogCancel_tv = (TextView) view.findViewById(R.id.visa_order_state_cancel_tv);
        TextView dialogSure_tv = (TextView) view.findViewById(R.id.visa_order_state_sure_tv);
        TextView visaOrderStateDialogTitleName = (TextView) view.findViewById(R.id.visa_order_state_dialog_titlename);
        ListView listView = (ListView) view.findViewById(R.id.visa_order_state_listview);
        if(type==0){
            visaOrderStateDialogTitleName.setText("选择线路类型");
        }else if(type==1){
            visaOrderStateDialogTitleName.setText("选择订阅方式(多选)");
            setCurrentChoose(visaListBeen,orderWays);
        }else if(type==2){
            visaOrderStateDialogTitleName.setText("选择类型");
            setCurrentChoose(visaListBeen,selectType);
        }else if(type==3){
            visaOrderStateDialogTitleName.setText("选择折扣");
            setCurrentChoose(visaListBeen,selectDiscount);
        }
        // When several items are flagged, the last one found becomes list.
        for (int i = 0; i < visaListBeen.size(); i++) {
            VisaOrderListFilter listBean = visaListBeen.get(i);
            if(listBean.ischoosed()){
                list = listBean;
            }
        }
        final VisaOrderListFilterAdapter adapter = new VisaOrderListFilterAdapter(getActivity(),visaListBeen);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view,position,MembercentMyorderBaseinfoFragment.class);
                // Multi-choice taps toggle one item; single-choice taps select the tapped item and
                // clear every other item, like a radio group.
                if(type==1){
                    listMany = visaListBeen.get(position);
                    if(listMany.ischoosed()){
                        listMany.setIschoosed(false);
                    }else{
                        listMany.setIschoosed(true);
                    }
                }else{
                    list = visaListBeen.get(position);
                    list.setIschoosed(true);
                    for (int i = 0; i < visaListBeen.size(); i++) {
                        VisaOrderListFilter listBean = visaListBeen.get(i);
                        if(i!=position){
                            listBean.setIschoosed(false);
                        }
                    }
                }
                adapter.updateData(visaListBeen);
                SensorsDataAutoTrackHelper.trackListView(parent, view,  position);
                MethodInfo.onItemClickEnd();
            }
        });
        dialogCancel_tv.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view,MembercentMyorderBaseinfoFragment.class);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        dialogSure_tv.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view,MembercentMyorderBaseinfoFragment.class);
                // Names are joined with "," and codes with "/". For example, choosing items A(1)
                // and C(3) shows "A,C", stores "1/3/" in orderWays and sets tsfs to "1/3" on the
                // host's request.
                if(type==1){//多选
                    sb.setLength(0);
                    codeSb.setLength(0);
                    for (int i = 0; i < visaListBeen.size(); i++) {
                        // The first and second items control sections 1 and 2 of the host's
                        // moreinfoFragment and prefill the member's phone and email, so this list
                        // needs at least two items.
                        if(!visaListBeen.get(0).ischoosed()){
                            ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.setVisibleorGone(1,false);
                        }else{
                            ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.setVisibleorGone(1,true);
                            if(loginResponse.getSjh()!=null){
                                ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.mobilphone_edit.setText(loginResponse.getSjh());
                            }
                        }
                        if(!visaListBeen.get(1).ischoosed()){
                            ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.setVisibleorGone(2,false);
                        }else{
                            ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.setVisibleorGone(2,true);
                            if(loginResponse.getEmail()!=null){
                                ((MemberCentMyOrderActivity)getActivity()).moreinfoFragment.email_edit.setText(loginResponse.getEmail());
                            }
                        }

                        if(visaListBeen.get(i).ischoosed()){
                            sb.append(visaListBeen.get(i).getName()+",");
                            codeSb.append(visaListBeen.get(i).getCode()+"/");
                        }
                    }
                    if(StringUtils.isNotBlank(sb.toString())){
                        textView.setText(sb.substring(0,sb.length()-1));
                        orderWays = codeSb.toString();
                        ((MemberCentMyOrderActivity)getActivity()).addmyorderRequest.setTsfs(codeSb.substring(0,codeSb.length()-1));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.dismiss();
                    }else{
                        ToastUtils.Toast_default("至少选择一种订阅方式");
                        dialog.setCanceledOnTouchOutside(false);
                    }
                }else{//单选
                    // Single choice applies only when list is still flagged, then copies its code
                    // into the field that matches the dialog type.
                    if(list!=null&&list.ischoosed()){
                        textView.setText(list.getName());
                        if(type==0){
                            lineType = list.getCode();
                        }else if(type==3){
                            selectDiscount = list.getCode();
                        }else if (type==2){
                            selectType = list.getCode();
                        }
                        if(type==2){
                            // Compares the label just set with the two plan names, so price_tv and
                            // the input or the arrow and content_tv become visible to match.
                            if(textView.getText().equals("价格")){
                                price_tv.setVisibility(View.VISIBLE);
                                arrow.setVisibility(View.GONE);
                                price_content_edit.setVisibility(View.VISIBLE);
                                content_tv.setVisibility(View.GONE);
                            }else if(textView.getText().equals("折扣")){
                                price_tv.setVisibility(View.GONE);
                                arrow.setVisibility(View.VISIBLE);
                                price_content_edit.setVisibility(View.GONE);
                                content_tv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        // Shown as a bottom sheet that closes when the user touches outside it.
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }
    /**
     * Collects email, phone and a verification code. On submit with all three non-blank it sends a
     * MemberModifyRequest with the phone and email through the host's doMemberRequest.
     */
    private void showMemberInfoCheckDialog(final LoginResponse loginResponse, final TextView textView){
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("信息填写");
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.menber_info_check_layout,null);
        final ClearEditText email_et = (ClearEditText) contentView.findViewById(R.id.menber_info_check_layout_email_et);
        final ClearEditText phone_et = (ClearEditText) contentView.findViewById(R.id.menber_info_check_layout_phone_et);
        final ClearEditText code_et = (ClearEditText) contentView.findViewById(R.id.menber_info_check_layout_checkcode_et);
        VerificationView verification_tv = (VerificationView) contentView.findViewById(R.id.menber_info_check_layout_checkcode_tv);
        // Binds the code button to the phone field so that the code goes to the number entered
        // there.
        verification_tv.setPhoneView(phone_et,"JP","COMM-0062");
        if (StringUtils.isNotBlank(loginResponse.getEmail())) {
            SetViewUtils.setView(email_et,loginResponse.getEmail());
        }
        if (StringUtils.isNotBlank(loginResponse.getSjh())) {
            SetViewUtils.setView(phone_et,loginResponse.getSjh());
        }
        dialog.setCustomView(contentView);
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,MembercentMyorderBaseinfoFragment.class);
                dialog.dismiss();
                // Restores the multi-choice label from sb, which must hold at least one character
                // or substring throws.
                textView.setText(sb.substring(0, sb.length() - 1));
                orderWays = codeSb.toString();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.setRightButton("提交", new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,MembercentMyorderBaseinfoFragment.class);
                // Each field is checked in turn, and the first blank one stops the submit with a
                // toast.
                if (StringUtils.isNotBlank(email_et.getTextTrim().toString())) {
                    if (StringUtils.isNotBlank(phone_et.getTextTrim().toString())) {
                        if (StringUtils.isNotBlank(code_et.getTextTrim().toString())) {
                            dialog.dismiss();
                            MemberModifyRequest request = new MemberModifyRequest();
                            request.setSjh(phone_et.getTextTrim().toString());
                            request.setYx(email_et.getTextTrim().toString());
                            ((MemberCentMyOrderActivity) getActivity()).doMemberRequest(request);
                        } else {
                            ToastUtils.Toast_default("请输入验证码");
                        }
                    } else {
                        ToastUtils.Toast_default("请输入手机号码");
                    }
                } else {
                    ToastUtils.Toast_default("请输入手机号码");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.showDialog();
    }
    //=============================================工具类======================================================================//
    private int px2dip(float pxValue) {
        // Adding 0.5 before the cast rounds to the nearest integer; for example, 100px at density
        // 2 gives 50.5 and then 50.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue/scale+0.5f);
    }

    private int dip2px(float dipValue) {
        // Rounds to the nearest pixel; for example, 20dp at density 3 gives 60.5 and then 60, the
        // margin used in change_person.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue*scale+0.5f);
    }
}
