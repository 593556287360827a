/*
 * Builds an insurance list for the flight order screen and shows it in a collapsible panel. When
 * the view is created, the fragment reads its arguments and a stored preference, then assembles a
 * price request from the cached outbound leg (and, on a round trip, the return leg) and sends it
 * through a progress dialog. A successful, non-empty reply is reduced to one insurance type per
 * product and handed to a FlightInsrancePopAdater together with the current contacts and the
 * EditInsuranceInterface callback. The callback is read only when the adapter is built, so
 * setEditInsuranceInterface must run before the reply arrives. Contacts can arrive earlier or
 * later through refreshContacts. Tapping the header toggles the panel.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonInsuranceRequest;
import cn.fenritor.android.commonly.response.CommonInsuranceResponse;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.FlightInsrancePopAdater;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.entity.FlightPreferentialCpInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightPriceRequest;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightNewInsuranceFragement extends BaseFragment{
    @ViewInject(R.id.ll_top)
    LinearLayout llTop ;
    @ViewInject(R.id.iv_up)
    ImageView ivUp ;
    @ViewInject(R.id.fl_content)
    FrameLayout frameLayout ;
    @ViewInject(R.id.ll_content)
    LinearLayout llContent ;
    @ViewInject(R.id.lv_content)
    ListViewForScrollView lvContent ;

    /**
     * Taken from the "date" argument; it is sent as the request's date time only when not blank.
     */
    String date ;
    /**
     * Read from the "response" preferences under the key "类型" (empty when absent) and passed
     * unchanged to the adapter.
     */
    private String sssstype;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * 判断界面是不是 第一次显示
     */
    boolean isfirstshow = true;
    /**
     * Read from the "TYPE" argument; it is mapped through CommonlyLogic.getBxlx into the request's
     * cplx, and a value of 1 changes how hasChoosedInsurance fills contact lists.
     */
    int type = 0 ;

    public void setEditInsuranceInterface(EditInsuranceInterface editInsuranceInterface) {
        this.editInsuranceInterface = editInsuranceInterface;
    }
    /**
     * Handed to the adapter only when it is constructed in refreshViewShow, so a later call to the
     * setter does not reach an existing adapter.
     */
    EditInsuranceInterface editInsuranceInterface ;
    public interface EditInsuranceInterface{
        void refreshhasChooseInsuranceInfoList(List<CommonInsuranceTypeInfo> changeInsuranceList, List<Contact> contacts);
    }
    /**
     * Stays null until the first successful reply with products; onDestroy and refreshContacts
     * check for null before using it.
     */
    FlightInsrancePopAdater newAdater ;
    private List<Contact> contacts;
    private List<FlightPreferentialCpInfo> preferentcpInfoList;

    public FlightNewInsuranceFragement() {
        // Required empty public constructor
    }
    private ArrayList<ForceOrGivenInsuranceInfo> insuranceInfos;
    private ArrayList<ForceOrGivenInsuranceInfo> forceinsuranceinfos;
    /**
     * When this is 1, the bxlx codes of forceinsuranceinfos are joined into the request's bxbh
     * field.
     */
    private int insuranceRequesttype = 0;//为1时传绑定产品的保险编号
    private boolean isNeedInsurance = true;

    /**
     * Replaced as a whole by setCheckedInsuranceContacts, and read by hasChoosedInsurance.
     */
    private ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos;//当前已选的保险

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_fragment_new_insurance, container,false);
        // Injection fills the @ViewInject fields, which onViewCreated and the click listener
        // depend on.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The editor is created here, but only the read on the next line uses these preferences.
        sp = getActivity().getSharedPreferences("response",Context.MODE_PRIVATE) ;
        editor = sp.edit() ;
        sssstype = sp.getString("类型","");

        // initData starts the network request, and setonClickListener wires the header; both need
        // the injected views.
        initData() ;
        setonClickListener() ;
    }

    private void setonClickListener() {
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Enter and end calls bracket the toggle for the click agent, and the Sensors
                // tracking call records the click after the panel has changed.
                MethodInfo.onClickEventEnter(v, FlightNewInsuranceFragement.class);
                setviewShowOrGone() ;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void initData() {
        Bundle arguments = getArguments();
        if(arguments!=null){
            // getInt returns 0 for a missing key, so an absent "TYPE" keeps the default of 0.
            type = arguments.getInt("TYPE");
            date = arguments.getString("date") ;
        }

        dorequestInsuranceData() ;
    }

    private void dorequestInsuranceData() {
        //添加所有的保险产品
        CommonInsuranceRequest insuranceRequest = new CommonInsuranceRequest() ;
        List<FlightPriceRequest> hdjhInfoList = new ArrayList<>() ;
        FlightPriceRequest flightPriceRequest = new FlightPriceRequest();

        // The GO_FLIGHT_DATA entry and its list and detail objects are dereferenced with no null
        // check, so they must be cached before this fragment is shown.
        FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get( "GO_FLIGHT_DATA");

        FilghtTicketListingInfo cachelistinfo = flightTicketOrderCache.getCachelistinfo();
        FlightTicketDetailResInfo cachedetailres = flightTicketOrderCache.getCachedetailres();
        flightPriceRequest.setSid(cachelistinfo.getSid());
        flightPriceRequest.setZcid(cachedetailres.getZcid());
        flightPriceRequest.setHbh(cachelistinfo.getHbh());
        flightPriceRequest.setCwdm(cachedetailres.getCwdm());
        CouponInfoBean couponInfo = cachedetailres.getCouponInfo();
        ActivityCouponInfo activityCouponInfo = cachedetailres.getActivityCouponInfo();
        // A coupon takes priority over an activity coupon: "1" if couponInfo is set, otherwise "2"
        // if only activityCouponInfo is set, otherwise "0".
        String selectGoCouponFlg = "0";
        if(couponInfo!=null){
            selectGoCouponFlg = "1";
        }else if (activityCouponInfo!=null) {
            selectGoCouponFlg = "2";
        }
        flightPriceRequest.setSelectGoCouponFlg(selectGoCouponFlg);
        int selcetIndex = cachedetailres.getSelcetIndex();
        // -1 means no selected index, so selectindex is left unset rather than sent as "-1".
        if(selcetIndex!=-1){
            flightPriceRequest.setSelectindex(selcetIndex+"");
        }
        hdjhInfoList.add(flightPriceRequest);

        //往返的返回信息
        if(CacheFlightCommonData.flighttravle_type==2){
            FlightTicketOrderCache backflightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
            FilghtTicketListingInfo backcachelistinfo = backflightTicketOrderCache.getCachelistinfo();
            FlightTicketDetailResInfo backdetailres = backflightTicketOrderCache.getCachedetailres();

            FlightPriceRequest backflightPriceRequest = new FlightPriceRequest();

            backflightPriceRequest.setSid(backcachelistinfo.getSid());
            backflightPriceRequest.setZcid(backdetailres.getZcid());
            backflightPriceRequest.setHbh(backcachelistinfo.getHbh());
            backflightPriceRequest.setCwdm(backdetailres.getCwdm());
            CouponInfoBean backcouponInfo = backdetailres.getCouponInfo();
            ActivityCouponInfo backActivityCouponInfo = backdetailres.getActivityCouponInfo();
            String selectBackCouponFlg = "0";
            if(backcouponInfo!=null){
                selectBackCouponFlg = "1";
            }else if (backActivityCouponInfo!=null) {
                selectBackCouponFlg = "2";
            }
            backflightPriceRequest.setSelectBackCouponFlg(selectBackCouponFlg);
            int selcetIndexBack = backdetailres.getSelcetIndex();
            if(selcetIndexBack!=-1) {
                backflightPriceRequest.setSelectindex(selcetIndexBack + "");
            }
            hdjhInfoList.add(backflightPriceRequest);
        }
        insuranceRequest.setHdjh(hdjhInfoList);

        if(StringUtils.isNotBlank(date)){
            insuranceRequest.setDateTime(date) ;
        }
        insuranceRequest.setCplx(CommonlyLogic.getBxlx(type));

        //得到绑定产品的参数传递
        if(insuranceRequesttype==1){
            // Empty codes are skipped, and each non-last entry appends a comma; for example, codes
            // A, empty, C give "A,C".
            StringBuffer strcont = new StringBuffer();
            if(forceinsuranceinfos!=null&&!forceinsuranceinfos.isEmpty()){
                for (int i = 0; i < forceinsuranceinfos.size(); i++) {
                    String bxlx = forceinsuranceinfos.get(i).getBxlx();
                    if(!TextUtils.isEmpty(bxlx)){
                        if(i!=forceinsuranceinfos.size()-1){
                            strcont.append(bxlx+",");
                        }else {
                            strcont.append(bxlx);
                        }
                    }
                }
            }

            insuranceRequest.setBxbh(strcont.toString());
        }
        //进行网络的请求
        ProgressDialog proDal = new ProgressDialog(getActivity(),true,true) ;
        // The request body is the XML form of insuranceRequest; the result is handled in the
        // callback below.
        proDal.startNetWork(new RequestForJson(apptraveltype).getInsurance(insuranceRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                CommonInsuranceResponse response = PraseUtils.parseJson(result,CommonInsuranceResponse.class);
                // A failed response and an empty product list both hide llContent, so the panel
                // shows nothing instead of stale or empty rows.
                if (response.isSuccess()){
                    List<CommonInsuranceProductInfo> xzjh = response.getXzjh();
                    if(xzjh!=null&&!xzjh.isEmpty()){
                        Log.e("-----xzjh-----",""+xzjh.size());
                        refreshViewShow(xzjh) ;
                    }else{
                        //如果网络获取不到数据，则隐藏掉该布局，不显示
                        llContent.setVisibility(View.GONE);
                        Log.e("---xzjh---","---null---");
                    }
                }else{
                    llContent.setVisibility(View.GONE);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog proDialog) {
                Log.e("---msg---",""+msg);
            }
        }) ;
    }

    /**
     * For each product, this picks its default type (mrbx "1"), marks both the product and that
     * type as checked with a count of 1, and passes the picks to setCheckedInsuranceContacts.
     * Products without a default are left unchecked.
     */
    private void initdefaultinsuranceinfosData(List<CommonInsuranceProductInfo> xzjh) {
        //默认添加被选的产品到集合当中
        ArrayList<CommonInsuranceTypeInfo> CommonInsuranceTypeInfos =  new ArrayList<>() ;
        // 默认全部选中一份
        if(xzjh!=null&&!xzjh.isEmpty()){
            for (int i = 0; i < xzjh.size(); i++) {
                CommonInsuranceProductInfo commonInsuranceProductInfo = xzjh.get(i);
                List<CommonInsuranceTypeInfo> cpjh = commonInsuranceProductInfo.getCpjh();
                if(cpjh!=null&&!cpjh.isEmpty()){
                    CommonInsuranceTypeInfo mrcp = getDefaultInsuranceCp(cpjh);
                    if(mrcp!=null){
                        commonInsuranceProductInfo.setIschecked(true);
                        mrcp.setIschecked(true);
                        mrcp.setInsurancechooseCount(1);
                        CommonInsuranceTypeInfos.add(mrcp) ;
                    }
                }
            }
        }
        this.setCheckedInsuranceContacts(CommonInsuranceTypeInfos);
    }

    /**
     * Returns the first type whose mrbx is exactly "1", or null for a null or empty list or when
     * no entry matches.
     */
    private CommonInsuranceTypeInfo getDefaultInsuranceCp(List<CommonInsuranceTypeInfo> cpjh) {
        if(cpjh!=null&&!cpjh.isEmpty()){
            for (int i = 0; i < cpjh.size(); i++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = cpjh.get(i);
                if("1".equals(commonInsuranceTypeInfo.getMrbx())) return commonInsuranceTypeInfo;
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's popup is dismissed so it does not outlive the fragment.
        if(newAdater!=null) newAdater.setPopDismiss();
    }

    /**
     * Every contact is marked as insured, then each chosen type receives the same contacts
     * reference. An empty type list still replaces haschoosetyinfos.
     */
    private void setCheckedInsuranceContacts(ArrayList<CommonInsuranceTypeInfo> CommonInsuranceTypeInfos) {
        if (contacts != null && !contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).setIscheckedInsurance(true);
            }
        }

        if (!CommonInsuranceTypeInfos.isEmpty()) {
            for (int i = 0; i < CommonInsuranceTypeInfos.size(); i++) {
                CommonInsuranceTypeInfos.get(i).setContactList(contacts);
            }
        }

        this.haschoosetyinfos = CommonInsuranceTypeInfos;
    }


    /**
     * This list is reused across refreshes and cleared at the start of each one; the adapter
     * receives this same instance.
     */
    List<CommonInsuranceTypeInfo> list = new ArrayList<>() ;
    /**
     * For each product with a non-empty cpjh, picks the type whose bxbh equals the product's
     * mzbxbh. If there is no match, the fresh placeholder is kept, and when the kept entry has a
     * blank bxmc the last cpjh entry is used instead. For example, with cpjh [a, b, c] and mzbxbh
     * equal to b's bxbh, b is added if its bxmc is non-blank and c otherwise. Products with a null
     * or empty cpjh add nothing, so list can be shorter than xzjh.
     */
    private void refreshViewShow(List<CommonInsuranceProductInfo> xzjh) {
        list.clear() ;
        for (int i = 0; i < xzjh.size(); i++) {
            CommonInsuranceProductInfo commonInsuranceProductInfo = xzjh.get(i);
            List<CommonInsuranceTypeInfo> cpjh = commonInsuranceProductInfo.getCpjh();
            if(cpjh!=null&&cpjh.size()>0){
                CommonInsuranceTypeInfo typeInfo;
                // The 航意险 product and all other products pick their entry with the same
                // match-then-fallback rule.
                if("航意险".equals(commonInsuranceProductInfo.getXzmc())){
                    typeInfo = new CommonInsuranceTypeInfo() ;
                    for (int j = 0; j < cpjh.size(); j++) {
                        if(StringUtils.equals(cpjh.get(j).getBxbh(),commonInsuranceProductInfo.getMzbxbh())){
                            typeInfo = cpjh.get(j) ;
                            break;
                        }
                    }

                    //如果指定code不存在，包括code为空 或为 null 都会取最后一个code保险
                    if(typeInfo==null||!StringUtils.isNotBlank(typeInfo.getBxmc())){
                        typeInfo = cpjh.get(cpjh.size() - 1);
                    }
                    list.add(typeInfo) ;
                }else{
                    typeInfo = new CommonInsuranceTypeInfo() ;
                    for (int j = 0; j < cpjh.size(); j++) {
                        if(StringUtils.equals(cpjh.get(j).getBxbh(),commonInsuranceProductInfo.getMzbxbh())){
                            typeInfo = cpjh.get(j) ;
                            break;
                        }
                    }
                    if(typeInfo==null||!StringUtils.isNotBlank(typeInfo.getBxmc())){
                        list.add(cpjh.get(cpjh.size()-1)) ;
                    }else{
                        list.add(typeInfo) ;
                    }
                }

            }

        }

        Log.e("---list----",""+list.size());

        // A new adapter is built on each refresh with the contacts and callback held at this
        // moment; later contact changes go through refreshContacts.
        newAdater = new FlightInsrancePopAdater(lvContent,contacts,editInsuranceInterface,xzjh,list,getActivity(),sssstype);
        lvContent.setAdapter(newAdater);


    }
    /**
     * Flips isshow, shows the arrow matching the new state, and animates frameLayout open or
     * closed; isfirstshow is only cleared here.
     */
    private void setviewShowOrGone() {
        if(isfirstshow){
            isfirstshow = false ;
        }

        if(isshow){
            isshow = false ;
            //收起动画
            ivUp.setImageResource(R.mipmap.dhc_top_arrow);
        }else{
            //打开动画
            ivUp.setImageResource(R.mipmap.dhc_bottom_arrow);
            isshow = true ;
        }

        AnimatorUtils.animateForVisableOrGone(frameLayout,isshow,null);
    }

    /**
     * The list is stored for the next adapter build and also forwarded to the current adapter if
     * one exists.
     */
    public void refreshContacts(List<Contact> contacts) {
        this.contacts = contacts ;
        if(newAdater!=null) newAdater.setContacts(contacts);
    }


    /**
     * Works out whether any chosen insurance has insured contacts. Along the way it narrows the
     * allowed age range and sex across all chosen types and, for bound or gifted types, locks
     * eligible contacts as checked.
     */
    private boolean hasChoosedInsurance() {
        //先判断是否选择了保险
        if(haschoosetyinfos!=null&& !haschoosetyinfos.isEmpty()){
            //先设置被保人
            String sssslx="";
            int lsmin = 0 ;
            // The lower bound becomes the largest parsable synls, and the upper bound becomes the
            // smallest non-zero parsable synlz, starting from 54750. For example, synls "30" and
            // "100" with synlz "0" and "20000" give a range of 100 to 20000. Unparsable values
            // leave the bounds unchanged.
            int lsmax = 150*365 ;
            // "A" is kept unless a type gives "F" or "M"; when several do, the last one in the
            // list wins.
            String tempxb = "A" ;
            boolean isforceInsurance = false ;
            if(haschoosetyinfos!=null&&!haschoosetyinfos.isEmpty()){
                for (int i = 0; i < haschoosetyinfos.size(); i++) {
                    CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
                    String strlsmin = commonInsuranceTypeInfo.getSynls();
                    String lszmax = commonInsuranceTypeInfo.getSynlz();
                    sssslx = commonInsuranceTypeInfo.getSyxb();
                    if(commonInsuranceTypeInfo.booleanIsForceOrGivenInsurance()){
                        isforceInsurance = true ;
                    }
                    int tempstrlsmin = 0 ;
                    try {
                        tempstrlsmin = Integer.parseInt(strlsmin) ;
                    } catch (Exception e) {
                    }
                    if(tempstrlsmin>lsmin) lsmin = tempstrlsmin ;
                    int lzmax = 150*365 ;
                    try {
                        lzmax = Integer.parseInt(lszmax);
                    } catch (Exception e) {

                    }
                    if(lzmax<lsmax&&lzmax!=0){
                        lsmax = lzmax ;
                    }
                    if(!TextUtils.isEmpty(sssslx)){
                        if("F".equals(sssslx)||"M".equals(sssslx)){
                            tempxb = sssslx ;
                        }
                    }
                }
            }
            //赠送产品与绑定产品控制增减
            List<Contact> contacts1 = new ArrayList<>();
            // Only a bound or gifted type triggers per-contact checks. A contact outside the age
            // range, or of a sex that booleanisContainSex rejects, becomes unselectable and
            // unchecked and clears isaddCheckedInsurance.
            if(isforceInsurance){
                //强制添加的 被保人 只能选中 不能取消
                boolean isaddCheckedInsurance = true ;
                if(contacts!=null && !contacts.isEmpty()){
                    for (int i = 0; i < contacts.size(); i++) {
                        Contact person = contacts.get(i);

                        String brithday = person.getBirthday();
                        String xb = person.getSex();
                        if(!TextUtils.isEmpty(brithday)){
                            //年龄在适用范围内才可选中
                            String twodate = VeDate.getTwoDay(VeDate.getStringDateShort(),brithday);
                            int datetime = 0 ;
                            try {
                                datetime = Integer.parseInt(twodate);
                            } catch (Exception e) {

                            }
                            if(datetime>=lsmin&&datetime<=lsmax){
                                person.setCanChooseInsurance(true);
                            }else{
                                person.setCanChooseInsurance(false);
                                person.setIscheckedInsurance(false);
                                isaddCheckedInsurance = false ;
                            }
                        }else{
                            //没有生日则默认可选
                            person.setCanChooseInsurance(true);
                        }

                        boolean isHasSex = FlightCommonLogic.booleanisContainSex(tempxb,xb);
                        //A、F、M或无限制
                        if(!isHasSex){
                            //当性别不等时 取消
                            person.setCanChooseInsurance(false);
                            person.setIscheckedInsurance(false);
                            isaddCheckedInsurance = false ;
                        }

                        if(isforceInsurance){
                            person.setCanCancleCheckedInsurance(false);
                            // Contacts that are still selectable are checked, cannot be unchecked,
                            // carry this notice, and are collected in contacts1.
                            person.setCannotCancleCheckInsuranceNotice("该保险为绑定或赠送产品不可取消。");
                            if(person.isCanChooseInsurance()){
                                person.setIscheckedInsurance(true);
                                contacts1.add(person);
                            }
                        }
                    }
                }


                // Every chosen type receives the same contacts1 list. When type is 1 and any
                // contact was excluded, the list is cleared first, so no type keeps insured
                // contacts.
                for (int i = 0; i < haschoosetyinfos.size(); i++) {
                    CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
                    if(type==1){
                        if(isaddCheckedInsurance){
                            commonInsuranceTypeInfo.setContactList(contacts1);
                        }else{
                            contacts1.clear();
                            commonInsuranceTypeInfo.setContactList(contacts1);
                        }
                    }else{
                        commonInsuranceTypeInfo.setContactList(contacts1);
                    }
                }
            }
        }

        // Returns true as soon as one chosen type has a non-empty contact list. Without a forced
        // type, those lists are the ones set earlier by setCheckedInsuranceContacts.
        if(haschoosetyinfos!=null&&!haschoosetyinfos.isEmpty()){
            boolean isNeedChoice = false ;
            for (int i = 0; i < haschoosetyinfos.size(); i++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
                List<Contact> contactList = commonInsuranceTypeInfo.getContactList();
                if(contactList!=null&&!contactList.isEmpty()){
                    isNeedChoice = true ;
                    break;
                }
            }
            return isNeedChoice ;
        }else{
            //没有选择保险，则被保人恢复为可选、未选中
            if(contacts!=null && !contacts.isEmpty()){
                for (int i = 0; i < contacts.size(); i++) {
                    Contact person = contacts.get(i);
                    person.setCanChooseInsurance(true);
                    person.setIscheckedInsurance(false);
                    person.setCanCancleCheckedInsurance(true);
                    person.setCannotCancleCheckInsuranceNotice(null);
                }
            }

            return false;
        }
    }


}
