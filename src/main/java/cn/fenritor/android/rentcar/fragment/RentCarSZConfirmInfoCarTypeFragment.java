/*
 * Lets the user confirm a chauffeured-car order before searching for car models. A child
 * RentCarSZRelateFragment inside it picks the passenger. Other taps switch between two layouts or
 * open the airport and train pickup screens. Submit takes the product-list request held by
 * SpecialCache and runs a fixed chain of checks, stopping at the first one that fails: travel
 * items (B2G only), passenger, name, distance, then member status. It then fills in the request
 * and opens the special model list. For B2G business trips it first fetches the trip standard and
 * checks the travel controls. State is shared through SpecialCache (chosen contacts, request,
 * isAdoptControl) and CacheB2GData (search type, travel info, trip-standard response).
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarMeetSentAirportActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSZConfirmInfoActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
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
 * 订单填写页面车型选择fragment
 */
@Instrumented
public class RentCarSZConfirmInfoCarTypeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created with this fragment and added as a child in onViewCreated. Submit asks it whether the
     * travel items are complete, and onActivityResult tells it to show the new passenger.
     */
    RentCarSZRelateFragment relateFragment = new RentCarSZRelateFragment();
    @ViewInject(R.id.sz_confirm_info_car_type_back_to_location)
    ImageView back_to_location;
    @ViewInject(R.id.sz_confirm_info_car_type_choose_contact_layout)
    LinearLayout choose_contact_layout;
    @ViewInject(R.id.sz_confirm_info_car_type_open_layout)
    LinearLayout open_layout;
    @ViewInject(R.id.sz_confirm_info_car_type_close_layout)
    RelativeLayout close_layout;
    @ViewInject(R.id.sz_confirm_info_car_type_now_layout)
    RelativeLayout now_layout;
    @ViewInject(R.id.sz_confirm_info_car_type_airport_layout)
    TextView airport_layout;
    @ViewInject(R.id.sz_confirm_info_car_type_train_layout)
    TextView train_layout;
    @ViewInject(R.id.sz_confirm_info_car_type_submit_button)
    SubmitButton submitButton;
    /**
     * Set only on the B2G submit path. Because it is a field, a value from an earlier click stays
     * in place and is still used to fill clsx on later submits.
     */
    CommonTravelInfo travelInfo;
    /**
     * True shows open_layout and hides close_layout; false does the reverse. setOpenLayoutShow
     * applies it.
     */
    boolean isOpen = false;
    /**
     * Request code checked in onActivityResult. When a result comes back with this code, contact 0
     * of the VIP contacts becomes the passenger.
     */
    private static final int LOGIN_CHOOSE_PERSON = 111;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.rent_car_sz_confirm_info_car_type_fragment,container,false);
        // Binds the @ViewInject fields to views in mainView. onViewCreated uses these fields, so
        // this must run first.
        x.view().inject(this,mainView);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added through the child manager, so the fragment is tied to this fragment and its view.
        getChildFragmentManager().beginTransaction().add(R.id.sz_confirm_info_car_type_choose_contact_layout,relateFragment).commit();
        back_to_location.setOnClickListener(this);
        open_layout.setOnClickListener(this);
        close_layout.setOnClickListener(this);
        now_layout.setOnClickListener(this);
        airport_layout.setOnClickListener(this);
        train_layout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Applies the starting value isOpen=false: close_layout is shown and open_layout is
        // hidden.
        setOpenLayoutShow();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, RentCarSZConfirmInfoCarTypeFragment.class);
        switch (v.getId()){
            case R.id.sz_confirm_info_car_type_submit_button:
                // The setters called below (cllx, clsx, ckid) change this object taken from
                // SpecialCache.
                SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();
                if("B2G".equals(VeApplication.getAppTravelType())){
                    // The child fragment shows its own toast when the check fails, so this path
                    // simply leaves the switch.
                    if (!relateFragment.booleanTravelInfoIsComplete()) {
                        break;
                    }
                    travelInfo = CacheB2GData.getCurrenttravelinfo();
                    // The search type is 1 for business and 2 for private, as set by the child's
                    // travel-type toggle.
                    request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
                }
                // At least one passenger is required. Only the first contact is checked and used
                // later.
                if(SpecialCache.getInstance().getChoosesContact()==null||SpecialCache.getInstance().getChoosesContact().isEmpty()){
                    ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                    break;
                }
                String name = SpecialCache.getInstance().getChoosesContact().get(0).getName();
                name = CheckColumn.checkOrderEditName(name);
                // A non-blank result from checkOrderEditName means the name was rejected. That
                // text is shown after "乘车人" and the submit stops.
                if(StringUtils.isNotBlank(name)){
                    ToastUtils.Toast_default("乘车人"+name);
                    break;
                }
                // Distance from the origin (cfjd, cfwd) to the destination (mdjd, mdwd). Written
                // as !(distance<=300.0), so 300.0 passes while 300.1 or a NaN result is rejected.
                double distance = RentCarLogic.getDistance(request.getCfjd(), request.getCfwd(), request.getMdjd(), request.getMdwd());
                if(!(distance<=300.0)){
                    ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                    break;
                }
                // A logged-in member whose status zt is "0" gets the login dialog instead of going
                // on.
                if ((CacheLoginMemberInfo.isLogin()
                        && "0".equals(CacheLoginMemberInfo.getVipMember().getZt()))) {
                    MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                    break;
                }
                SpecialCache.getInstance().setFlg(1);
                // Travel items are copied into the request only when a travelInfo has been cached.
                if (travelInfo != null) {
                    request.setClsx(travelInfo.getTravelitems());
                }
                request.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
                // If checkTime fails, nothing else happens in this method.
                if(request.checkTime()){
                    //差旅接入逻辑
                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                        // B2G search type 1 goes through getTripStandard with type 1 and product
                        // type "100005", which opens the model list only if the controls pass.
                        // Every other case opens it directly.
                        if (1 == CacheB2GData.getSearchType()) {
                            getTripStandard(1,"100005");
                            break;
                        }
                        startActivity(new Intent(v.getContext(), RentCarSpecialModelListActivity.class));
                    }else{
                        startActivity(new Intent(v.getContext(), RentCarSpecialModelListActivity.class));
                    }

                }

                break;
            case R.id.sz_confirm_info_car_type_back_to_location:
                ((RentCarSZConfirmInfoActivity)getActivity()).timer();
                break;
            case R.id.sz_confirm_info_car_type_close_layout:
                isOpen = true;
                setOpenLayoutShow();
                break;
            case R.id.sz_confirm_info_car_type_now_layout:
                isOpen = false;
                setOpenLayoutShow();
                break;
            case R.id.sz_confirm_info_car_type_airport_layout:
                // doButton sends 3 as tag 0 and 4 as tag 1.
                doButton(3);
                break;
            case R.id.sz_confirm_info_car_type_train_layout:
                doButton(4);
                break;
        }
        // The early exits above use break, which leaves only the switch, so this tracking call
        // still runs for every click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 获取行程标准
     */
    public void getTripStandard(final int type, final String cplx){
        // Type 1 fills the request from the special product request and type 2 from the car
        // product request; any other type leaves it empty. For type 1, the date is the first ten
        // characters of ycsj, or today's short date when ycsj is blank.
        GetTripStandardRequest request = new GetTripStandardRequest();
        if(1 == type){
            SearchSpecialProductListRequest productListRequest = SpecialCache.getInstance().getProductListRequest();
            request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
            request.setCsbh(productListRequest.getCfcs());
            if (StringUtils.isNotBlank(productListRequest.getYcsj())) {
                request.setYcrq(productListRequest.getYcsj().substring(0, 10));
            }else{
                request.setYcrq(VeDate.getStringDateShort());
            }
            request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
        }else if(2 == type){
            SearchCarProductListRequest searchCarProductListRequest = SpecialCache.getInstance().getSearchCarProductListRequest();
            request.setCsbh(searchCarProductListRequest.getCfcs());
            request.setYcrq(searchCarProductListRequest.getYcsj().substring(0, 10));
            request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
            request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
        }
        // Outside B2G the request is built but never sent.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SearchLogic.getTripStandard(getActivity(), request, new MemberLoginLogic.LoginCallBack() {
                @Override
                public void execut(boolean isSucess) {
                	// The callback does not look at isSucess. It checks whatever is cached in
                	// CacheB2GData.tripStandardResponse.
                	if(!checkB2GContral(type, cplx)){
                		//信息展示
                		refreshTripStandardshow();
                		// isAdoptControl records the result for later screens: false after the
                		// violation dialog, true when the list for the given type is opened.
                		SpecialCache.getInstance().isAdoptControl = false;
                	}else{
                		SpecialCache.getInstance().isAdoptControl = true;
                		if(1 == type){
                			Intent intent = new Intent(getActivity(), RentCarSpecialModelListActivity.class);
                			startActivity(intent);
                		}else if(2 == type){
                			Intent intent = new Intent(getActivity(), RentCarModelListActivity.class);
                			startActivity(intent);                
                		}
                	}
                    
                }
            });
        }
    }
    
    private void refreshTripStandardshow(){
		CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle("违背差旅标准");
		// Shows clbz from the first gkjh entry, so the response must hold at least one entry.
		dialog.setMessage(CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
		dialog.setCancleButton("确定");
		dialog.showDialog();
    }
    
    /*B2G差旅管控校验*/
    public boolean checkB2GContral(int type,String cplx){
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            if (null == CacheB2GData.tripStandardResponse || "1".equals(CacheB2GData.tripStandardResponse.getSfqm())) {
                return true;
            }

            //城市判断
            if(!CacheB2GData.tripStandardResponse.currentCityCanUser(true)){
                return false;
            }

            if (!CacheB2GData.tripStandardResponse.currentProductTypeCanUser(true,cplx)) {
            	return false;
			}
            //时间判断
            if(!CacheB2GData.tripStandardResponse.timeIsCanUser(true,type)){
            	return false;
            }
        }
        return true;
    }

    /**
     * 打开接送机页面
     * @param index 3 对应 tag=0，其余对应 tag=1
     */
    private void doButton(int index) {
        // Opens the pickup screen; 3 (airport) is sent as tag 0, and any other value, such as 4
        // for train, as tag 1.
        Intent intent = new Intent(getActivity(), RentCarMeetSentAirportActivity.class);
        if (3 == index) {
            intent.putExtra("tag", 0);
        } else {
            intent.putExtra("tag", 1);
        }
        startActivity(intent);
    }
    private void setOpenLayoutShow(){
        SetViewUtils.setVisible(open_layout,isOpen);
        SetViewUtils.setVisible(close_layout,!isOpen);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the chosen passengers with a list of one item, VIP contact 0, and updates the
        // child's passenger display to match.
        if(requestCode==LOGIN_CHOOSE_PERSON){
            Contact contact = CacheData.getVipContact(0);
            ArrayList<Contact> contacts = new ArrayList<>();
            contacts.add(contact);
            SpecialCache.getInstance().setChoosesContact(contacts);
            relateFragment.refreshChoosePerson(contact);
        }
    }
}
