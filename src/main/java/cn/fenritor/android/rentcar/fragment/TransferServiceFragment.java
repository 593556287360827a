/*
 * Builds a four-tab transfer page whose tabs are the airport pickup, airport drop-off, station
 * pickup and station drop-off child fragments, kept in a ViewPager that stays in step with a
 * ToolButton tab bar. Station or airport codes passed in the hosting activity's intent trigger a
 * station lookup, and the first match is pushed into the child picked by the JUMP_TO extra. The
 * parent forwards location, VIP, travel-type, item and passenger updates to every child. The jump
 * field, read in onResume, decides both the starting tab and which child receives lookup results.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TransferServiceFragment extends BaseFragment {
    /**
     * The four child pages are created in initViewPage during onCreateView, so they are null
     * before then; most forwarding methods below null-check them, but refreshNearbySite calls them
     * directly.
     */
    public MeetAirportFragment maf;
    public SendAirportFragment saf;
    public MeetTrainFragment mtf;
    public SendTrainFargment stf;
    @ViewInject(R.id.transfer_service_viewpage)
    private ViewPagerForScrollView viewpage;
    @ViewInject(R.id.transfer_service_btn)
    private ToolButton toolbutton;
    private ArrayList<Fragment> fragmentList;
    /**
     * isFirst makes onResume apply the JUMP_TO tab only on the first resume. Until then jump keeps
     * its default of 0, which matches none of the branches in reqeustData.
     */
    boolean isFirst = true;
    int jump;
    String zdbm;
    String jcszm;
    boolean isChangeTo;
    private ViewPagerForScrollView viewPagerForScrollView;
    private int pos;

    public TransferServiceFragment() {
    }
    /**
     * When an outer pager and this fragment's position in it are given, the inflated view is
     * registered with that pager in onCreateView so the outer pager can size this page.
     */
    public TransferServiceFragment(ViewPagerForScrollView viewPagerForScrollView,int pos){
        this();
        this.viewPagerForScrollView = viewPagerForScrollView;
        this.pos = pos;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.transfer_service_fragment, container, false);
        x.view().inject(this, inflate);
        initViewPage();
        if (viewPagerForScrollView!=null) {
            viewPagerForScrollView.setObjectForPosition(inflate,pos);
        }
        // A non-blank zdbm extra starts a lookup with type "2", and a non-blank jcszm extra starts
        // one with type "1". If both are present, two independent requests run.
        zdbm = getActivity().getIntent().getStringExtra("zdbm");
        if(StringUtils.isNotBlank(zdbm)){
            HzlRequest hzlRequest =new HzlRequest();
            hzlRequest.setKey(zdbm);
            hzlRequest.setType("2");
            reqeustData(hzlRequest);
        }
        jcszm = getActivity().getIntent().getStringExtra("jcszm");
        if(StringUtils.isNotBlank(jcszm)){
            HzlRequest hzlRequest =new HzlRequest();
            hzlRequest.setKey(jcszm);
            hzlRequest.setType("1");
            reqeustData(hzlRequest);
        }
        // When IsChangeTo is true, a successful lookup also updates the destination on the
        // activity's serviceFragmen, which requires the host to be a
        // RentCarSpecialCarSearchActivity.
        isChangeTo = getActivity().getIntent().getBooleanExtra("IsChangeTo",false);
        return inflate;
    }
    public void reqeustData(HzlRequest hzlRequest){
        // The request body is the HzlRequest serialized to XML and sent through CAR_B2C_getStation
        // under the app's current travel type. Failures are ignored, so the child pages keep their
        // current values.
        new ProgressDialog(getActivity(),true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(hzlRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){


            @Override
            public String onSuccess(String result) {
                HzlResponse Response = PraseUtils.parseJson(result, HzlResponse.class);
                if(Response.isSuccess()){
                    ArrayList<HzlBen> hzlhs = null;
                    // Jump values 4 and 5 (station tabs) read the getHczjh list, and 2 and 3
                    // (airport tabs) read getHzljh. Any other value, including the 0 that jump
                    // holds before onResume, leaves hzlhs null and nothing is refreshed.
                    if(4==jump||5==jump){
                        hzlhs = Response.getHczjh();
                    }else if(2==jump||3==jump){
                        hzlhs = Response.getHzljh();
                    }
                    if(hzlhs!=null&&!hzlhs.isEmpty()){
                        // Only the first entry of the list is used. For example, jump 3 sends it
                        // to the airport drop-off page's arrive-airport field.
                        HzlBen hzlBen = hzlhs.get(0);
                        if(4==jump){
                            mtf.refreshDepartTrainData(hzlBen);
                        }else if(5==jump){
                            stf.refreshArriveTrainData(hzlBen);
                        }else if(2==jump){
                            maf.refreshDepartAirportData(hzlBen);
                        }else if(3==jump){
                            saf.refreshArriveAirportData(hzlBen);
                        }
                        if(isChangeTo){
                            RentCarSpecialCarSearchActivity rentCarSpecialCarSearchActivity = (RentCarSpecialCarSearchActivity) getActivity();
                            rentCarSpecialCarSearchActivity.serviceFragmen.refreshDestinationData(hzlBen,jump);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dg) {
            }
        });
    }
    public void refreshNearbySite(Dzdx dzdx) {
        // The airport pickup page's nearby-site field is skipped when a jcszm code was given and
        // the page opened on tab 2, so the looked-up airport is not replaced by the location
        // update. The remaining fields are always refreshed.
        if(StringUtils.isBlank(jcszm) || 2!=jump){
            maf.refreshNearbySite(dzdx);
        }
        maf.refreshArrivePlace(dzdx);
        saf.refreshNearbySite(dzdx);
        saf.refreshArriveAirportBySite(dzdx);
        // Same guard for the station pickup page: with jump 4 and a zdbm code, its nearby site
        // keeps the looked-up station.
        if(4!=jump || StringUtils.isBlank(zdbm)){
            mtf.refreshNearbySite(dzdx);
        }
        mtf.refreshArrivePlace(dzdx);
        stf.refreshNearbySite(dzdx);
        stf.refreshNearTrainbySite(dzdx);
    }
    private void initViewPage() {
        toolbutton.addTextTab(getString(R.string.jieji), false,
                ContextCompat.getColor(getContext(),R.color.white),
                R.drawable.toolbutton_choose_text_bg_style,
                R.drawable.toolbutton_no_choose_text_bg_style,false);

        toolbutton.addTextTab(getString(R.string.songji));
        toolbutton.addTextTab(getString(R.string.jiezhan));
        toolbutton.addTextTab(getString(R.string.songzhan));
        fragmentList = new ArrayList<>();
        // Each child gets the inner pager and its own index, 0 to 3, matching its position in
        // fragmentList and the tab order added above.
        maf = new MeetAirportFragment(viewpage,0);
        saf = new SendAirportFragment(viewpage,1);
        mtf = new MeetTrainFragment(viewpage,2);
        stf = new SendTrainFargment(viewpage,3);
        fragmentList.add(maf);
        fragmentList.add(saf);
        fragmentList.add(mtf);
        fragmentList.add(stf);
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getFragmentManager(), fragmentList);
        viewpage.setAdapter(fragmentAdapter);
        // A limit of 4 keeps every tab's fragment alive, so the forwarding methods reach children
        // that are not on screen.
        viewpage.setOffscreenPageLimit(4);
        toolbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewpage.setCurrentItem(toolbutton.getCurrentPosition());
            }
        });
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager height is recalculated for the page being scrolled over, so each tab
                // can have its own height.
                viewpage.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                toolbutton.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isFirst){
            isFirst = false;
            jump = getActivity().getIntent().getIntExtra("JUMP_TO",2);
            // JUMP_TO values 2 to 5 map to tab indexes 0 to 3. For example, 4 selects index 2, the
            // station pickup tab. Values below 2, and the default of 2, select tab 0.
            toolbutton.setCurrentItem(jump>=2?jump-2:0);
            viewpage.setCurrentItem(jump>=2?jump-2:0);
        }
    }
    public void refreshVipView() {
        if(null!=maf){
            maf.refreshVipView();
        }
        if(null!=stf){
            saf.refreshVipView();
        }
        if(null!=mtf){
            mtf.refreshVipView();
        }
        if(null!=stf){
            stf.refreshVipView();
        }
    }

    public void refreshTravleType(int flags){
        if(maf!=null){
            maf.refreshTravleType(flags);
        }
        if(saf!=null){
            saf.refreshTravleType(flags);
        }
        if(mtf!=null){
            mtf.refreshTravleType(flags);
        }
        if(stf!=null){
            stf.refreshTravleType(flags);
        }
    }

    public void refreshTravleItems(String flag){
        if(maf!=null){
            maf.refreshTravleItems(flag);
        }
        if(saf!=null){
            saf.refreshTravleItems(flag);
        }
        if(mtf!=null){
            mtf.refreshTravleItems(flag);
        }
        if(stf!=null){
            stf.refreshTravleItems(flag);
        }
    }

    public void refreshChoosePerson(Contact passenger) {
        if(maf!=null){
            maf.refreshChoosePerson(passenger);
        }
        if(saf!=null){
            saf.refreshChoosePerson(passenger);
        }
        if(mtf!=null){
            mtf.refreshChoosePerson(passenger);
        }
        if(stf!=null){
            stf.refreshChoosePerson(passenger);
        }
    }

}
