/*
 * Hosts a two-tab screen for meet and send trips, using an airport pair of fragments when the
 * "tag" extra is 0 and a train pair otherwise. A custom title view holds two tappable halves, and
 * each calls refreshFragmentShow to highlight its label and show its fragment while hiding the
 * other. Contact choices are passed to both fragments of the active pair. getTripStandard builds a
 * trip-standard request from SpecialCache and sends it only in B2G mode. Its callback runs
 * checkB2GContral on the cached CacheB2GData response, then either shows a violation dialog or
 * opens a model list screen.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.fragment.RentcarMeetAirportFragment;
import cn.fenritor.android.rentcar.fragment.RentcarMeetTrainFragment;
import cn.fenritor.android.rentcar.fragment.RentcarSentAirportFragment;
import cn.fenritor.android.rentcar.fragment.RentcarSentTrainFragment;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rentcar_meetsent_airport_layout)
public class RentCarMeetSentAirportActivity extends BaseActivity {
    @ViewInject(R.id.rentcar_meetsent_sirport_layout)LinearLayout airport_layout;
    @ViewInject(R.id.rentcar_meetsent_sirport_btn)Button button;
    @ViewInject(R.id.rentcar_meetsent_sirport_topview)TopView topView;
    RentcarMeetAirportFragment meetfragment = new RentcarMeetAirportFragment();
    RentcarSentAirportFragment sentFragment = new RentcarSentAirportFragment();
    /**
     * 接站送站
     */
    RentcarMeetTrainFragment meetTrainFragment = new RentcarMeetTrainFragment();
    RentcarSentTrainFragment sentTrainFragment = new RentcarSentTrainFragment();
    TextView left_tv,right_bottom,left_bottom,right_tv;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Mode read from the intent in initWidget: 0 selects the airport fragments and labels, and any
     * other value selects the train ones.
     */
    int tag = 0;
    /**
     * Index into fragments of the tab now shown. It starts at 0, so the first fragment is visible
     * on entry.
     */
    int current = 0;
    @Override
    public void initWidget() {
        // Read before initTopView and before filling the list, because both the labels and the
        // fragment pair depend on it.
        tag = getIntent().getIntExtra("tag",0);
        // Must run before refreshFragmentShow, which sets colors and visibility on the TextViews
        // this call looks up.
        initTopView();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only one pair is ever added, so fragments always holds exactly two entries and the tab
        // indexes 0 and 1 map to meet and send.
        if (0==tag){
            fragments.add(meetfragment);
            fragments.add(sentFragment);
        }else{
            fragments.add(meetTrainFragment);
            fragments.add(sentTrainFragment);
        }
        // Both fragments are added to the same container in one transaction. Visibility is then
        // left to refreshFragmentShow's show and hide.
        for (Fragment fragment:fragments){
            fragmentTransaction.add(R.id.rentcar_meetsent_sirport_layout,fragment);
        }
        fragmentTransaction.commit();
        // The add transaction is committed before this one, so show and hide act on fragments
        // already queued for adding.
        refreshFragmentShow(current);
    }

    private void initTopView() {
        View view = View.inflate(this,R.layout.rentcar_szzc_topview,null);
        topView.addTitleView(view);
        left_tv = (TextView) view.findViewById(R.id.rentcar_szzc_meet_tv);
        left_bottom = (TextView) view.findViewById(R.id.rentcar_szzc_meet_bottom_tv);
        right_tv = (TextView) view.findViewById(R.id.rentcar_szzc_sent_tv);
        right_bottom = (TextView) view.findViewById(R.id.rentcar_szzc_sent_bottom_tv);
        // Same tag test as initWidget, so the labels always match the fragment pair that was
        // chosen.
        if (0==tag) {
            left_tv.setText("接机");
            right_tv.setText("送机");
        } else {
            left_tv.setText("接站");
            right_tv.setText("送站");
        }
        // Left half selects index 0, the meet fragment, and the right half selects index 1, the
        // send fragment.
        view.findViewById(R.id.rentcar_szzc_meet_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFragmentShow(0);
            }
        });
        view.findViewById(R.id.rentcar_szzc_sent_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFragmentShow(1);
            }
        });
    }

    /**
     * Highlights the chosen label in white, dims the other to the pale grey, and shows only the
     * chosen label's underline. It then shows the fragment at index and hides every other one in a
     * single transaction. For an index other than 0 or 1 the labels keep their previous look and
     * every fragment is hidden.
     */
    private void refreshFragmentShow(int index){
        current = index;
        if(index ==0){
            left_tv.setTextColor(getResources().getColor(R.color.white));
            right_tv.setTextColor(getResources().getColor(R.color.light_pale_grey_bg));
            left_bottom.setVisibility(View.VISIBLE);
            right_bottom.setVisibility(View.INVISIBLE);
        }else if(index ==1){
            right_tv.setTextColor(getResources().getColor(R.color.white));
            left_tv.setTextColor(getResources().getColor(R.color.light_pale_grey_bg));
            right_bottom.setVisibility(View.VISIBLE);
            left_bottom.setVisibility(View.INVISIBLE);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i= 0;i<fragments.size();i++){
            Fragment fragment = fragments.get(i);
            if(i==index)
                ft.show(fragment);
            else
                ft.hide(fragment);
        }
        ft.commit();
    }
    
    /**
     * Sends the chosen contact to both fragments of the active pair, so the hidden tab stays in
     * step with the visible one.
     */
    public void refreshChoosePerson(Contact contact){
        if (0==tag) {
            if (meetfragment!=null)
                meetfragment.refreshChoosePerson(contact);
            if (sentFragment!=null)
                sentFragment.refreshChoosePerson(contact);
        }else{
            if (meetTrainFragment!=null)
                meetTrainFragment.refreshChoosePerson(contact);
            if (sentTrainFragment!=null)
                sentTrainFragment.refreshChoosePerson(contact);
        }
    }
    /**
     * 加载标准数据
     */
    public void getTripStandard(final int type, final String cplx){
        // type 1 fills this from SpecialCache's special-product request, and type 2 fills it from
        // its car-product request. Any other type leaves it unfilled.
        GetTripStandardRequest standardRequest = new GetTripStandardRequest();
        if(1 == type){
            SearchSpecialProductListRequest productListRequest = SpecialCache.getInstance().getProductListRequest();
            // The car user's id (ckbh) and ygzj both come from the first entry of SpecialCache's
            // chosen contacts.
            standardRequest.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());

            standardRequest.setCsbh(productListRequest.getCfcs());
            // Keeps the first ten characters of ycsj as the use date. When ycsj is blank it falls
            // back to VeDate's short current-date string. The type 2 branch has no such fallback.
            if(StringUtils.isNotBlank(productListRequest.getYcsj())){
                standardRequest.setYcrq(productListRequest.getYcsj().substring(0, 10));
            }else{
                standardRequest.setYcrq(VeDate.getStringDateShort());
            }
            standardRequest.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
        }else if(2 == type){
            SearchCarProductListRequest productListRequest = SpecialCache.getInstance().getSearchCarProductListRequest();
            standardRequest.setCsbh(productListRequest.getCfcs());
            standardRequest.setYcrq(productListRequest.getYcsj().substring(0, 10));
            standardRequest.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
            standardRequest.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
        }
        // Outside B2G travel type no request is sent, so this method then has no visible effect.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SearchLogic.getTripStandard(this, standardRequest, new MemberLoginLogic.LoginCallBack() {
                @Override
                public void execut(boolean isLogin) {
                    // A false check means a rule was broken, so the violation dialog is shown and
                    // the control flag is cleared. A true check sets the flag and moves on to the
                    // model list for the same type.
                    if(!checkB2GContral(type, cplx)){
                        refreshTripStandardshow();
                        SpecialCache.getInstance().isAdoptControl = false;
                    } else {
                        SpecialCache.getInstance().isAdoptControl = true;
                        Intent intent;
                        if(1 == type){
                            // type 1 goes to the special model list, and type 2 goes to
                            // RentCarModelListActivity, which reads the same car-product request
                            // from SpecialCache.
                            intent = new Intent(RentCarMeetSentAirportActivity.this,RentCarSpecialModelListActivity.class);
                            startActivity(intent);
                        }else if(2 == type){
                            intent = new Intent(RentCarMeetSentAirportActivity.this,RentCarModelListActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * 刷新超标提示
     */
    private void refreshTripStandardshow(){
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle("违背差旅标准");
        // The dialog text is the clbz of the first gkjh entry in the cached trip-standard
        // response.
        customDialog.setMessage(CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
        customDialog.setCancleButton("确定");
        customDialog.showDialog();
    }
    /**
     * Returns true unless the app is in B2G mode, a cached response exists, its sfqm is not "1",
     * and one of the city, product-type or time checks fails. The checks run in that order and
     * stop at the first failure. For example, a null response or sfqm "1" returns true with no
     * checks run. cplx feeds only the product-type check, and checkType feeds only the time check.
     */
    public boolean checkB2GContral(int checkType, String cplx){
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            if(CacheB2GData.tripStandardResponse != null && !"1".equals(CacheB2GData.tripStandardResponse.getSfqm())){
                if(!CacheB2GData.tripStandardResponse.currentCityCanUser(true)){
                    return false;
                }
                if(!CacheB2GData.tripStandardResponse.currentProductTypeCanUser(true, cplx)){
                    return false;
                }
                if(!CacheB2GData.tripStandardResponse.timeIsCanUser(true, checkType)){
                    return false;
                }
            }
        }
        return true;
    }
}
