/*
 * Shows a three-wheel province, city and district picker backed by the local address tables read
 * through VeDbUtils. The constructor inflates the layout, binds the views, then loads all
 * provinces and the cities and districts under the starting choice, preselecting the entries whose
 * IDs match the given infos. While flag is 0, turning the province or city wheel reloads the lists
 * below it and resets them to their first entry; any other flag leaves the wheels inert and
 * submits the starting entries. Submitting reads the wheels into the name and ID fields, builds
 * the display text in address() and hands all of it to the registered listener.
 */
package cn.fenritor.android.libary.customview.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.wheel.adapter.AreaChooseWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.adapter.CityChooseWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.adapter.ProvinceChooseWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.libary.customview.wheel.listener.OnItemSelectedListener;
import cn.fenritor.android.libary.customview.wheel.view.BasePickerView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.db.sqlite.WhereBuilder;

@Instrumented
public class CityPickerView extends BasePickerView implements View.OnClickListener {
    public interface OnCityChoosedDoSubmitListener {
        /**
         * Receives the chosen rows (area is null when the city has no districts), the joined
         * display text, and whether all three starting IDs were matched in the tables.
         */
        public void onCityChoose(AddressProvinceInfo provinceinfo, AddressCityInfo cityinfo, AddressAreaInfo areainfo, String showAddress,boolean isfinddefaultaddress);
    }
    private OnCityChoosedDoSubmitListener dosubmitlistener;
    private WheelView provincewheelview;
    private WheelView citywheelview;
    private WheelView areawheelview;
    private TextView tvTitle;
    private View btnSubmit, btnCancel;

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    /**
     * Zero lets the province and city wheels cascade and makes submit read the wheel positions;
     * any other value makes both listeners return at once and makes submit use the init indexes.
     */
    private final int flag;

    /**
     * Marker stored in area when the current city has no districts; address() checks for it to
     * leave the area name out of the display text.
     */
    private static final String NoArea="该市没有下级区";
    //选中的省级名称
    private String province;
    //选中的城市名称
    private String city;
    //选中的地区名称
    private String area;
    //选中的省级id
    private String provinceID;
    //选中的城市id
    private String cityID;
    //选中的地区id
    private String areaID;
    //选中的显示地址
    private String chooseAddress;
    /**
     * Lists backing the three wheel adapters; the selection listeners replace citylist and
     * arealist, and submit indexes into whichever lists are current at that moment.
     */
    private ArrayList<AddressProvinceInfo> provincelist;
    private ArrayList<AddressCityInfo> citylist;
    private ArrayList<AddressAreaInfo> arealist;

    //初始选中的省级index
    private int initcurrentprovinceindex=0;
    //初始选中的城市index
    private int initcurrentcityindex=0;
    //初始选中的地区index
    private int initcurrentareaindex=0;

    //是否搜索到默认地址
    private boolean isfinddefaultaddress=false;

    private ProvinceChooseWheelAdapter provincewheeladapter;
    private CityChooseWheelAdapter citywheeladapter;
    private AreaChooseWheelAdapter areawheeladapter;

    public CityPickerView(int flag, Context context, AddressProvinceInfo provinceinfo,AddressCityInfo cityinfo, AddressAreaInfo areainfo) {
        super(context);
        this.flag = flag;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The layout goes into the base view's contentContainer; initView must run before
        // initCityData, which sets adapters and listeners on the wheels that initView binds.
        mInflater.inflate(R.layout.pickerview_citychoose, contentContainer);
        initView();
        initCityData(provinceinfo,cityinfo,areainfo);
    }

    /**
     * Each level is filtered by father equal to the ID picked one level up, so the three queries
     * must run in this order: provinces, then cities of provinceID, then districts of cityID. At
     * each level a matching ID gives its index, and an unmatched or null info falls back to index
     * 0. The *_temp flags record matches, and only a match at all three levels sets
     * isfinddefaultaddress.
     */
    private void initCityData(AddressProvinceInfo provinceinfo,AddressCityInfo cityinfo, AddressAreaInfo areainfo) {
        int province_temp=0;
        int city_temp=0;
        int area_temp=0;
        int province_index=0;
        int city_index=0;
        int area_index=0;
        provincelist= (ArrayList) VeDbUtils.findAll(AddressProvinceInfo.class,1);
        if (provinceinfo!=null){
            String chooseaddressid =TextUtils.isEmpty(provinceinfo.getProvinceID())?"":provinceinfo.getProvinceID();
            if (provincelist!=null&&!provincelist.isEmpty()){
                for (int i=0;i<provincelist.size();i++){
                    AddressProvinceInfo temp_provinceinfo=provincelist.get(i);
                    String provinceid=temp_provinceinfo.getProvinceID();
                    // With no match the loop ends with province_index still 0, so an ID absent
                    // from the table selects provincelist.get(0).
                    if (chooseaddressid.equals(provinceid)){
                        province_temp=1;
                        province_index=i;
                        break;
                    }
                }
                AddressProvinceInfo choose_provinceinfo=provincelist.get(province_index);
                provinceID=choose_provinceinfo.getProvinceID();
                province=choose_provinceinfo.getProvince();
            }
        }else {
            if (provincelist!=null&&provincelist.size()>0){
                AddressProvinceInfo choose_provinceinfo=provincelist.get(0);
                provinceID=choose_provinceinfo.getProvinceID();
                province=choose_provinceinfo.getProvince();
            }
        }
        WhereBuilder wb = WhereBuilder.b();
        // If the province list was null or empty, provinceID was never assigned and this filter is
        // built with null.
        wb.and("father", "=", provinceID);
        citylist = (ArrayList) VeDbUtils.findAll(AddressCityInfo.class,wb,1);

        if (cityinfo!=null){
            String chooseaddressid =TextUtils.isEmpty(cityinfo.getCityID())?"":cityinfo.getCityID();
            if (citylist!=null&&!citylist.isEmpty()){
                for (int i=0;i<citylist.size();i++){
                    AddressCityInfo temp_cityinfo=citylist.get(i);
                    String cityid=temp_cityinfo.getCityID();
                    if (chooseaddressid.equals(cityid)){
                        city_temp=1;
                        city_index=i;
                        break;
                    }
                }
                AddressCityInfo choose_cityinfo=citylist.get(city_index);
                cityID=choose_cityinfo.getCityID();
                city=choose_cityinfo.getCity();
            }
        }else {
            if (citylist!=null&&citylist.size()>0){
                AddressCityInfo choose_cityinfo=citylist.get(0);
                cityID=choose_cityinfo.getCityID();
                city=choose_cityinfo.getCity();
            }
        }

        WhereBuilder wb1 = WhereBuilder.b();
        wb1.and("father", "=", cityID);
        arealist = (ArrayList) VeDbUtils.findAll(AddressAreaInfo.class,wb1,1);
        if (areainfo!=null){
            String chooseaddressid =TextUtils.isEmpty(areainfo.getAreaID())?"":areainfo.getAreaID();
            if (arealist!=null&&!arealist.isEmpty()){
                for (int i=0;i<arealist.size();i++){
                    AddressAreaInfo temp_areainfo=arealist.get(i);
                    String areaid=temp_areainfo.getAreaID();
                    if (chooseaddressid.equals(areaid)){
                        area_temp=1;
                        area_index=i;
                        break;
                    }
                }
                AddressAreaInfo choose_areainfo=arealist.get(area_index);
                area=choose_areainfo.getArea();
                areaID=choose_areainfo.getAreaID();
            }else {
                area=areainfo.getArea();
                areaID=areainfo.getAreaID();
                area_temp=1;
            }
        }else {
            if (arealist!=null&&arealist.size()>0){
                AddressAreaInfo choose_areainfo=arealist.get(0);
                area=choose_areainfo.getArea();
                areaID=choose_areainfo.getAreaID();
            }else {
                // With no district input and none stored, area and areaID become empty strings
                // rather than the NoArea marker.
                area="";
                areaID="";
            }
        }
        provincewheeladapter=new ProvinceChooseWheelAdapter(provincelist);
        provincewheelview.setAdapter(provincewheeladapter);
        citywheeladapter=new CityChooseWheelAdapter(citylist);
        citywheelview.setAdapter(citywheeladapter);
        areawheeladapter=new AreaChooseWheelAdapter(arealist);
        areawheelview.setAdapter(areawheeladapter);

        // Kept so that submitAddressInfo can report these starting entries when flag is nonzero.
        initcurrentprovinceindex=province_index;
        initcurrentcityindex=city_index;
        initcurrentareaindex=area_index;
        //设置初始值
        provincewheelview.setCurrentItem(province_index);
        citywheelview.setCurrentItem(city_index);
        areawheelview.setCurrentItem(area_index);

        //设置不循环滚动
        provincewheelview.setCyclic(false);
        citywheelview.setCyclic(false);
        areawheelview.setCyclic(false);

        //设置滚动事件
        provincewheelview.setOnItemSelectedListener(provinceitemselectedlistener);
        citywheelview.setOnItemSelectedListener(cityitemselectedlistene);
        if(province_temp!=0&&city_temp!=0&&area_temp!=0){
            isfinddefaultaddress=true;
        }
    }

    /**
     * Joins the selected names into chooseAddress. A city name equal to one of the four listed
     * placeholder names is left out, and area is left out when it holds NoArea; e.g. province P, a
     * placeholder city and area D give "PD", while P, city C and NoArea give "PC".
     */
    public void address(){
        if (!"县".equals(city)&&!"市辖区".equals(city)&&!"省直辖行政单位".equals(city)&&!"省直辖县级行政单位".equals(city)){
            if (NoArea.equals(area)){
                chooseAddress=province+city;
            }else {
                chooseAddress=province+city+area;
            }
        }else {
            if (NoArea.equals(area)){
                chooseAddress=province;
            }else {
                this.chooseAddress=province+area;
            }
        }
    }

    private void initView()
    {
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        provincewheelview=(WheelView)findViewById(R.id.province);
        citywheelview=(WheelView)findViewById(R.id.city);
        areawheelview=(WheelView)findViewById(R.id.area);
    }

    /**
     * Must be set before setdefaultChooseData, because submitAddressInfo calls it without a null
     * check; onClick ignores submit while it is null.
     */
    public void setOnCityChoosedDoSubmitListener(OnCityChoosedDoSubmitListener dosubmitlistener){
        this.dosubmitlistener=dosubmitlistener;
    }


    /**
     * Reports the current selection to the listener without a click and without dismissing the
     * picker.
     */
    public void setdefaultChooseData(){
        submitAddressInfo();
    }

    OnItemSelectedListener provinceitemselectedlistener=new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            // With a nonzero flag the wheels do not cascade and the lists stay as first loaded.
            if (flag!=0){
                return;
            }
            AddressProvinceInfo temp_provinceinfo=provincelist.get(index);
            provinceID=temp_provinceinfo.getProvinceID();
            province=temp_provinceinfo.getProvince();
            // Changing province reloads its cities, moves the city wheel to the first one, then
            // reloads that city's districts the same way.
            WhereBuilder wb1 = WhereBuilder.b();
            wb1.and("father", "=", provinceID);
            citylist = (ArrayList) VeDbUtils.findAll(AddressCityInfo.class,wb1,1);
            citywheeladapter=new CityChooseWheelAdapter(citylist);
            citywheelview.setAdapter(citywheeladapter);
            if(citylist!=null&&!citylist.isEmpty()){
                AddressCityInfo temp_cityinfo=citylist.get(0);
                cityID=temp_cityinfo.getCityID();
                city=temp_cityinfo.getCity();
                citywheelview.setCurrentItem(0);
                WhereBuilder wb2 = WhereBuilder.b();
                wb2.and("father", "=", cityID);
                arealist = (ArrayList) VeDbUtils.findAll(AddressAreaInfo.class,wb2,1);
                areawheeladapter=new AreaChooseWheelAdapter(arealist);
                areawheelview.setAdapter(areawheeladapter);
                if(arealist!=null&&!arealist.isEmpty()){
                    AddressAreaInfo temp_areainfo=arealist.get(0);
                    area=temp_areainfo.getArea();
                    areaID=temp_areainfo.getAreaID();
                    areawheelview.setCurrentItem(0);
                }else {
                    // No districts under the first city: area takes the marker so address() omits
                    // it.
                    area=NoArea;
                }
            }
        }
    };

    OnItemSelectedListener cityitemselectedlistene =new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            if (flag!=0){
                return;
            }
            // index is the new city wheel position, applied to citylist as last loaded by
            // initCityData or the province listener.
            AddressCityInfo temp_cityinfo=citylist.get(index);
            cityID=temp_cityinfo.getCityID();
            city=temp_cityinfo.getCity();
            WhereBuilder wb=WhereBuilder.b();
            wb.and("father", "=", cityID);
            arealist = (ArrayList) VeDbUtils.findAll(AddressAreaInfo.class,wb,1);
            areawheeladapter=new AreaChooseWheelAdapter(arealist);
            areawheelview.setAdapter(areawheeladapter);
            if (arealist!=null&&!arealist.isEmpty()){
                AddressAreaInfo temp_areainfo=arealist.get(0);
                area=temp_areainfo.getArea();
                areaID=temp_areainfo.getAreaID();
                areawheelview.setCurrentItem(0);
            }else {
                area=NoArea;
            }
        }
    };

    @SensorsDataInstrumented
	@Override
    public void onClick(View v)
    {
        // The enter and end calls of the two tracking helpers bracket every path, which is why the
        // cancel branch repeats them before its early return.
        MethodInfo.onClickEventEnter(v, CityPickerView.class);
        // The tags set in initView tell the two buttons apart.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_CANCEL))
        {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
            return;
        }
        else
        {
            // Without a listener, submit neither reports nor dismisses.
            if(tag.equals(TAG_SUBMIT)&&dosubmitlistener!=null){
                this.submitAddressInfo();
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    
    /**
     * Reads the selection back into the name and ID fields before building the text. The wheel
     * positions are used when flag is 0 and the init indexes otherwise, so a nonzero flag always
     * reports the starting entries.
     */
    private void submitAddressInfo(){
        AddressProvinceInfo checkedprovinceinfo;
        AddressCityInfo checkedcityinfo;
        AddressAreaInfo checkedareainfo;
        int provinceinitindex=provincewheelview.getCurrentItem();
        checkedprovinceinfo=provincelist.get(flag!=0?initcurrentprovinceindex:provinceinitindex);
        province=checkedprovinceinfo.getProvince();
        provinceID=checkedprovinceinfo.getProvinceID();
        int cityinitindex=citywheelview.getCurrentItem();
        checkedcityinfo=citylist.get(flag!=0?initcurrentcityindex:cityinitindex);
        cityID=checkedcityinfo.getCityID();
        city=checkedcityinfo.getCity();
        // An empty district list sends a null area to the listener and sets NoArea so that
        // address() omits it.
        if (arealist==null||arealist.isEmpty()){
            checkedareainfo=null;
            areaID="";
            area=NoArea;
        }else {
            int areainitindex=areawheelview.getCurrentItem();
            checkedareainfo=arealist.get(flag!=0?initcurrentareaindex:areainitindex);
            area=checkedareainfo.getArea();
            areaID=checkedareainfo.getAreaID();
        }
        // address() needs the fields just set, so it must run before the listener call.
        address();
        dosubmitlistener.onCityChoose(checkedprovinceinfo,checkedcityinfo,checkedareainfo,chooseAddress,isfinddefaultaddress);
    }

}
