/*
 * Hosts the special-car search form, which combines a child search-condition fragment, a passenger
 * picker and a VipTravelFragment that is added only when the app travel type is "B2G". The chosen
 * passenger comes back through onActivityResult, is stored in SpecialCache and is reported to the
 * host activity. A search click checks the travel info, the search conditions, the first
 * passenger's name and phone, a distance of at most 300 and the member state. It then writes the
 * results into the request from SpecialCache and asks RentCarLogic about unpaid orders before
 * opening the model list or asking the host for a trip standard. Several steps cast getActivity()
 * to RentCarSpecialCarSearchActivity, so this fragment is built to sit in that host.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class SpecialCarServiceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 选择人
     */
    private final int JUMP_CHOOSE_PERSON = 100;

    /**
     * Created together with this fragment and committed into the layout in onCreateView. The same
     * instance receives destinations, locations, parameter filling and activity results.
     */
    public SpecailCarSearchConditionFragment searchConditionFragment = new SpecailCarSearchConditionFragment();

    private ArrayList<Contact> contacts = new ArrayList<>();

    private TextView special_car_service_fragment_person;

    private SubmitButton special_car_service_fragment_search;

    LinearLayout fragment_travle_layout;
    /**
     * Assigned only on the "B2G" path in onCreateView or refreshVipView. The search click uses it
     * on that path, and refreshTravleType and refreshTravleItems check it for null first.
     */
    private VipTravelFragment fragment;
    /**
     * Read from the host intent's "JUMP_TO" extra, with a default of 0. refreshLocationView uses
     * it together with isChangeTo.
     */
    int jump;
    boolean isChangeTo;
    /**
     * Request code for the login screen. onActivityResult calls the host's loginedRequ whenever
     * this code returns, even with null data.
     */
    private final int LOGIN_CHOOSE_PERSON = 18;
    RelativeLayout choose_layout;
    ImageView choose_img;
    LinearLayout travelStarandLayout;
    TextView travelStarandTv;

    private ViewPagerForScrollView viewPagerForScrollView;
    /**
     * Chooses the TYPE argument for the travel fragment and the slot registered in the pager.
     */
    private int pos;

    /**
     * Both values are used later in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public SpecialCarServiceFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
        this.viewPagerForScrollView = viewPagerForScrollView;
        this.pos = pos;
    }

    /**
     * With this constructor the pager stays null and pos stays 0, so TYPE is 12 and no view is
     * registered with a pager.
     */
    public SpecialCarServiceFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.special_car_service_fragment, container, false);
        fragment_travle_layout = (LinearLayout) view.findViewById(R.id.special_car_service_fragment_travle_layout);
        special_car_service_fragment_search = (SubmitButton) view.findViewById(R.id.special_car_service_fragment_search);
        special_car_service_fragment_person = (TextView) view.findViewById(R.id.special_car_service_fragment_person);
        travelStarandLayout = (LinearLayout) view.findViewById(R.id.special_car_service_fragment_travel_starand_lly);
        travelStarandTv = (TextView) view.findViewById(R.id.special_car_service_fragment_travel_starand_tv);
        choose_layout =(RelativeLayout) view.findViewById(R.id.special_car_service_fragment_person_layout);
        choose_img = (ImageView)view.findViewById(R.id.special_car_service_fragment_person_icon);
        // Both extras come from the host activity's intent, with defaults of 0 and false.
        jump = getActivity().getIntent().getIntExtra("JUMP_TO", 0);
        isChangeTo = getActivity().getIntent().getBooleanExtra("IsChangeTo",false);
        // A single transaction places the optional travel fragment and the search-condition
        // fragment, and it is committed once at the end of this block.
        FragmentTransaction ft =getChildFragmentManager().beginTransaction();
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            fragment = new VipTravelFragment();
            SetViewUtils.setVisible(fragment_travle_layout,true);
            Bundle bundle = new Bundle();
            // pos 0 gives TYPE 12 and pos 1 gives 24. Any other pos leaves the bundle without
            // TYPE.
            if (0== pos) {
                bundle.putInt("TYPE", 12);
            } else if (1 == pos) {
                bundle.putInt("TYPE", 24);
            }
            fragment.setArguments(bundle);
            fragment.setFragmentinterface(cfi);
            ft.replace(R.id.special_car_service_fragment_travle_layout, fragment);
            fragment.setFragmentinterface(new CommonFragmentInterface() {
                @Override
                public void refreshTravelType(int travelType) {

                }

                @Override
                public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {

                }

                @Override
                public void againGetTravelStandPrice() {

                }
            });
        }else{
            SetViewUtils.setVisible(fragment_travle_layout,false);
        }
        // This commit runs on both branches, so the search-condition fragment is always placed.
        ft.replace(R.id.special_car_service_fragment_earch_layout,searchConditionFragment).commit();
        choose_layout.setOnClickListener(this);
        special_car_service_fragment_search.setOnClickListener(this);
        // Set only when the two-argument constructor supplied a pager. The view is stored for
        // position pos.
        if (viewPagerForScrollView != null) {
            viewPagerForScrollView.setObjectForPosition(view, pos);
        }
        return view;
    }

    public void refreshDestinationData(HzlBen hzlBen,int travelType){
        searchConditionFragment.refreshDestinationData(hzlBen,travelType);
    }

    /**
     * Builds a new travel fragment on each call, using the same TYPE rule as onCreateView.
     * commitAllowingStateLoss lets this run after the state is saved without throwing
     * IllegalStateException.
     */
    public void refreshVipView() {
        if("B2G".equals(VeApplication.getAppTravelType())){
            SetViewUtils.setVisible(fragment_travle_layout,true);
            fragment = new VipTravelFragment();
            Bundle bundle = new Bundle();
            if(0== pos){
                bundle.putInt("TYPE",12);
            }else if(1== pos){
                bundle.putInt("TYPE",24);
            }
            fragment.setArguments(bundle);
            fragment.setFragmentinterface(cfi);
            getChildFragmentManager().beginTransaction().replace(R.id.special_car_service_fragment_travle_layout, fragment).commitAllowingStateLoss();
        }else{
            SetViewUtils.setVisible(fragment_travle_layout,false);
        }
    }

    /**
     * Forwards only when the travel fragment exists and its type differs. travelType 1 maps to
     * setTravel(true), and any other value maps to false.
     */
    public void refreshTravleType(int travelType) {
        if(fragment!=null&&fragment.getTravelType()!=travelType){
            fragment.setTravel(1==travelType);
        }
    }

    public void refreshTravleItems(String items){
        if(fragment!=null){
            fragment.setTravelitemsText(items);
        }
    }

    /**
     * Removing the listener means a tap on the passenger row no longer opens the picker or the
     * login screen.
     */
    public void setChooseImgGone(){
        SetViewUtils.setVisible(choose_img,false);
        choose_layout.setOnClickListener(null);
    }




    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Paired with trackViewOnClick and onClickEventEnd at the end. The early return below
        // repeats both calls so that every exit closes the event.
        MethodInfo.onClickEventEnter(v, SpecialCarServiceFragment.class);
        switch (v.getId()){
            case R.id.special_car_service_fragment_person_layout:
                // A logged-in member whose getZt is "0" gets the login dialog. Other logged-in
                // members open the picker, limited to one contact and seeded with the cached
                // choice. Users who are not logged in go to the login screen under
                // LOGIN_CHOOSE_PERSON.
                if (CacheLoginMemberInfo.isLogin()) {
                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                        MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                    }else {
                        Intent intent = new Intent(v.getContext(), SelectCommonContactsActivity.class);
                        intent.putExtra("MODEL", 12);
                        intent.putExtra("MAXCOUNT", 1);
                        intent.putExtra("contacts", ((Serializable) SpecialCache.getInstance().getChoosesContact()));
                        startActivityForResult(intent, JUMP_CHOOSE_PERSON);
                    }
                } else {
                    startActivityForResult(new Intent(v.getContext(), VeApplication.getInitLoginClass()), LOGIN_CHOOSE_PERSON);
                }
                break;
            case R.id.special_car_service_fragment_search:
                // Later steps set cllx, clsx and ckid on this object and read its coordinates.
                SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();
                CommonTravelInfo info =null;
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    // On the "B2G" path an incomplete travel form ends the click here, after
                    // closing the tracking events.
                    boolean isok = fragment.booleanTravelInfoIsComplete();
                    if (!isok) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    fragment.getContact();
                    info = CacheB2GData.getCurrenttravelinfo();
                    // The travel type is sent as text, so 1 becomes "1".
                    request.setCllx(fragment.getTravelType() + "");
                }
                // If checkChoose returns false, no further check runs and the click just ends.
                if(searchConditionFragment.checkChoose()){
                    if (SpecialCache.getInstance().getChoosesContact() != null && !SpecialCache.getInstance().getChoosesContact().isEmpty()) {
                        // Only the first chosen contact is checked. A blank result lets the search
                        // continue, and a non-blank one is shown after the "乘车人" prefix in the
                        // toast below.
                        String namecorrent = CheckColumn.checkOrderEditName((SpecialCache.getInstance().getChoosesContact().get(0).getName()));
                        if(StringUtils.isBlank(namecorrent)){
                            boolean isPhoneCorrect = CheckColumn.checkPhone(SpecialCache.getInstance().getChoosesContact().get(0).getPhone());
                            if(isPhoneCorrect){
                                // The search-condition fragment writes its parameters before
                                // getCfjd, getCfwd, getMdjd and getMdwd are read for the distance.
                                setRequestParameter();
                                double distance = RentCarLogic.getDistance(request.getCfjd(),request.getCfwd(),request.getMdjd(),request.getMdwd());
                                // The limit is inclusive, so a distance of exactly 300 continues
                                // and 300.1 shows the distance toast.
                                if(distance<=300){
                                    // Only a logged-in member whose getZt is "0" is stopped here.
                                    // A user who is not logged in passes on to the query.
                                    if(CacheLoginMemberInfo.isLogin()){
                                        if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {//登录
                                            MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                                            break;
                                        }
                                    }
                                    SpecialCache.getInstance().setFlg(1);
                                    // info is non-null only on the "B2G" path, so clsx is set only
                                    // there.
                                    if(null!=info)request.setClsx(info.getTravelitems());
                                    // ckid comes from the first chosen contact's getEmpId.
                                    request.setCkid(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
                                    // If checkTime returns false, no query runs and this method
                                    // shows no message.
                                    if (request.checkTime()) {
                                        // The callback continues only when isSucces is false. A
                                        // true result ends the flow without navigation.
                                        RentCarLogic.requestQueryNoPayOrder(getActivity(), new RentCarLogic.CheckNoPayOrder() {
                                            @Override
                                            public void callback(boolean isSucces) {
                                                if (!isSucces) {
                                                    // For a "B2G" search with getSearchType 1 inside
                                                    // that host, the host is asked for a trip standard
                                                    // with (1, "100005") instead of the model list being
                                                    // opened directly.
                                                    if (getActivity() instanceof RentCarSpecialCarSearchActivity && "B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                                                        ((RentCarSpecialCarSearchActivity)getActivity()).getTripStandard(1, "100005");
                                                    }else{
                                                        // v is the clicked view captured from onClick, and
                                                        // here it only supplies the context.
                                                        Intent intent = new Intent(v.getContext(), RentCarSpecialModelListActivity.class);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }else{
                                    ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                }

                            }else {
                                ToastUtils.Toast_default("乘车人手机号码格式有误");
                            }
                        }else{
                            ToastUtils.Toast_default("乘车人"+namecorrent);
                        }
                    } else {
                        ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    private void setRequestParameter(){
        searchConditionFragment.setRequestParameter();
    }

    /**
     * The location is ignored only when isChangeTo is true and jump is 2 or 4. For example,
     * isChangeTo true with jump 2 is skipped, jump 3 is shown, and isChangeTo false is always
     * shown.
     */
    public void refreshLocationView(Dzdx dzdx, String locationPoi) {
        if(!isChangeTo||(2!=jump&&4!=jump)){
            searchConditionFragment.refreshLocationShow(dzdx,locationPoi);
        }
    }

    public void refreshTravelStradanShow(){
    }

    /**
     * Only refreshTravelType does work: it passes the type to the host's sysTravleType when the
     * host is RentCarSpecialCarSearchActivity.
     */
    CommonFragmentInterface cfi = new CommonFragmentInterface() {
        @Override
        public void refreshTravelType(int travelType) {
            if(getActivity() instanceof RentCarSpecialCarSearchActivity){
                ((RentCarSpecialCarSearchActivity)getActivity()).sysTravleType(travelType);
            }
        }

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {

        }

        @Override
        public void againGetTravelStandPrice() {

        }
    };



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, every branch is skipped except the login check below.
        if(null!=data){
            if (JUMP_CHOOSE_PERSON == requestCode) {
                List<Contact> contactList = (List<Contact>) data.getSerializableExtra("contacts");
                // The returned list replaces the cached choice, and the host is told through
                // sysChoosePerson.
                if (contactList != null) {
                    SpecialCache.getInstance().setChoosesContact(contactList);
                    if(getActivity() instanceof RentCarSpecialCarSearchActivity){
                        ((RentCarSpecialCarSearchActivity)getActivity()).sysChoosePerson();

                    }
                }
            }else{
                // Request code 104 is passed to the travel fragment.
                if(104==requestCode){
                    fragment.onActivityResult(requestCode,resultCode,data);
                }

            }
            // Every result that carries data also reaches the search-condition fragment, including
            // picker results.
            searchConditionFragment.onActivityResult(requestCode,resultCode,data);
        }
        // Runs for any resultCode and with null data.
        if(LOGIN_CHOOSE_PERSON == requestCode){
            ((RentCarSpecialCarSearchActivity)getActivity()).loginedRequ();

        }
    }


    /**
     * 选择人回来刷新view
     */
    public void refreshChoosePerson(Contact contact) {
        // A null contact leaves the text unchanged. For name "A" with a non-blank phone, the text
        // is "A", two spaces, then the formatted phone. A blank phone leaves just "A".
        if (contact != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(contact.getName());
            if (StringUtils.isNotBlank(contact.getPhone())) {
                sb.append("  " + (contact.getPhone() == null ? "" : CommonlyLogic.formatPhonejiamiShow(contact.getPhone())));
            }
            SetViewUtils.setView(special_car_service_fragment_person, sb.toString());
        }
    }

    public void refreshTripStandardshow(){
        // Nothing changes while tripStandardResponse is null. Otherwise the row is shown with
        // getClbz of the first getGkjh entry.
        if(CacheB2GData.tripStandardResponse!=null){
            SetViewUtils.setVisible(travelStarandLayout,true);
            SetViewUtils.setView(travelStarandTv,CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz()) ;
        }
    }
}
