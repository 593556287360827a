/*
 * Shows the travel-info entry on an order-edit screen and keeps the CommonTravelInfo the user
 * fills in. onCreateView inflates and injects the layout and stores the label in a static field,
 * and onViewCreated reads the arguments and calls refreshViewShow. refreshViewShow loads the
 * cached travel info, or a new one, and stamps the member's default cost center on it. Tapping the
 * entry starts TravelInfoSupplementActivity for a result, and onActivityResult replaces the held
 * info with the one returned. The static label, the static popup and Config.reason are shared with
 * setCLText and the sssub click, which consume a pending reason.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.inter.FlightTicketOrderEditInterface;
import cn.fenritor.android.flight.utils.DHC_Pop_Tips;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("ValidFragment")
@Instrumented
public class CommonOrderEditTravelinfoFragment extends BaseFragment implements View.OnClickListener{

    @ViewInject(R.id.chailvinfo_onclicklineral)
    LinearLayout onclicklineral;
    private CommonTravelInfo currenttravelinfo;
    private FlightTicketOrderEditInterface ordereditinter;
    private int contactsize;
    private ArrayList<Contact> contactlist;
    private boolean iswebei;
    private boolean iscanedit;
    private int type;
    private String weibeishixiang;
    //差旅类型
    private int searchType;
    /**
     * Static, so it is shared by all instances and holds the label of the most recently created
     * view; getText reads it without an instance.
     */
    public static TextView writetravelinfo_tv;
    /**
     * Only read in this class; the sssub click calls disPop on it without a null check, so it must
     * be set before that click arrives.
     */
    public static DHC_Pop_Tips dhc_pop_tips;
    @ViewInject(R.id.travelfragmentviewshow)
    LinearLayout travelfragmentviewshow;

    /**
     * Tags the launch in toTravelInfoSupplementActivity so onActivityResult can recognise the
     * returned travel info.
     */
    private static final int COMMONTRAVELINFOREQUESTCODE = 123;
    protected static final int LOCALADDRESS = 125;
    protected static final int REQUESTADDRESS = 124;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.flightordereditjourneyinfofragment, container, false);
        x.view().inject(this, view);

        writetravelinfo_tv = (TextView) view.findViewById(R.id.writetravelinfo_tv);
        // Runs before onViewCreated has read the arguments, so a refreshViewShow triggered from
        // here sees searchType as it was before those arguments are read.
        setCLText();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // getArguments must be non-null here. TYPE defaults to 0 and is forwarded as MODEL, and
        // SEARCHTYPE defaults to 1, which shows the entry.
        type = arguments.getInt("TYPE",0);
        searchType = arguments.getInt("SEARCHTYPE",1);
        iswebei = arguments.getBoolean("ISWEIBEI",false);
        iscanedit = arguments.getBoolean("ISCANEDIT",true);
        refreshViewShow();
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshViewShow(){
        VeApplication.getAppTravelType();
        // Only searchType 1 shows the entry and loads travel info. Any other value hides both
        // layouts and leaves currenttravelinfo untouched, which may be null.
        if(searchType == 1){
            //已经输入过差旅信息的加载成功
            CommonTravelInfo currenttravelinfo = CacheB2GData.getCurrenttravelinfo();
            if(currenttravelinfo!=null){
                this.currenttravelinfo = currenttravelinfo;
                // Also overwrites the cost center on cached info each time the view is refreshed.
                setDefaultCostMx();
                //将差旅信息非空的TextView的提示改成查看差旅信息
                writetravelinfo_tv.setText("查看差旅信息");
                writetravelinfo_tv.setTextColor(getContext().getResources().getColor(R.color.colorT3));
            }else{
                this.currenttravelinfo = new CommonTravelInfo();
                setDefaultCostMx();
            }
            travelfragmentviewshow.setVisibility(View.VISIBLE);
            onclicklineral.setVisibility(View.VISIBLE);
            onclicklineral.setOnClickListener(this);
        }else{
            onclicklineral.setVisibility(View.GONE);
            travelfragmentviewshow.setVisibility(View.GONE);
        }
        // Passing null makes refreshContactsSize fall back to the cached contacts.
        refreshContactsSize(null);
    }

    /**
     * 设置默认成本中心
     */
    private void setDefaultCostMx() {
        // Without a logged-in member, the travel info keeps whatever cost center it already had.
        LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
        if(vipMember!=null){
            String cbzx = vipMember.getCbzx();
            String cbzxmc = vipMember.getCbzxmc();
            CostMx costMx = new CostMx();
            costMx.setBh(cbzx);
            costMx.setMc(cbzxmc);
            // The same cbzx value is written both as Ctn and as the CostMx number.
            currenttravelinfo.setCtn(cbzx);
            currenttravelinfo.setCurrentCostMx(costMx);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled whenever data is present, whatever the resultCode.
        if(data!=null){
            switch (requestCode){
                case COMMONTRAVELINFOREQUESTCODE://差旅信息
                    CommonTravelInfo commontravelinfo = (CommonTravelInfo) data.getSerializableExtra("commontravelinfo");
                    if(currenttravelinfo!=null){
                        // Keeps the editability flag from the previous info, so the returned
                        // object cannot change it.
                        commontravelinfo.setIscanedit(currenttravelinfo.iscanedit());
                    }
                    currenttravelinfo = commontravelinfo;
                    //将差旅信息非空的TextView的提示改成查看差旅信息
                    writetravelinfo_tv.setText("查看差旅信息");
                    writetravelinfo_tv.setTextColor(getContext().getResources().getColor(R.color.colorT3));
                    // Also consumes any pending Config.reason.
                    setCLText();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void refreshContactsSize(List<Contact> contacts){
        // The cast needs an ArrayList or null. For example, null or an empty list makes
        // contactlist the cached CacheData.Contacts, and if that cache holds 3 entries,
        // contactsize is 3.
        contactlist = (ArrayList<Contact>) contacts;
        if (contacts == null || contacts.size() == 0) {
            contactlist = CacheData.Contacts;
            contactsize = contactlist.size();
        } else {
            contactsize = contacts.size();
        }
    }

    public void toTravelInfoSupplementActivity(){
        Intent intent = new Intent(getActivity(), TravelInfoSupplementActivity.class);
        intent.putExtra("contactlist", contactlist);
        intent.putExtra("currenttravelinfo", currenttravelinfo);
        // Waiver display is sent only when both this fragment's flag and the cached B2G flag are
        // true.
        intent.putExtra("iswebei", iswebei&&CacheB2GData.booleanIsShowWeiImg());
        intent.putExtra("ISCANEDIT",iscanedit);
        intent.putExtra("WEIBEISHIXIANG",weibeishixiang);
        intent.putExtra("MODEL",type);
        // The returned info comes back through onActivityResult under request code 123.
        startActivityForResult(intent, COMMONTRAVELINFOREQUESTCODE);
    }

    /**
     *  存在弹框保存的理由时，将提示改成查看差旅信息并关闭弹框
     */
    public void setCLText() {
        // Clearing Config.reason makes the label switch and popup close happen once per saved
        // reason.
        if(Config.reason != null){
            writetravelinfo_tv.setText("查看差旅信息");
            writetravelinfo_tv.setTextColor(getContext().getResources().getColor(R.color.colorT3));
            Config.reason = null;
            if(dhc_pop_tips != null){
                dhc_pop_tips.disPop();
                // Rebuilds the view only when a popup was present to close.
                refreshViewShow();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // MethodInfo enter and end bracket the whole handler, so both run for every view id.
        MethodInfo.onClickEventEnter(v, CommonOrderEditTravelinfoFragment.class);
        switch(v.getId()){
            case R.id.chailvinfo_onclicklineral://差旅填写
                Log.e("--onclick--","----");
                toTravelInfoSupplementActivity();
                break;
            // Does the same as setCLText, except that it does not call refreshViewShow afterwards.
            case R.id.sssub:
                if(Config.reason != null){
                    writetravelinfo_tv.setText("查看差旅信息");
                    writetravelinfo_tv.setTextColor(getContext().getResources().getColor(R.color.colorT3));
                    dhc_pop_tips.disPop();
                    Config.reason = null;
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Returns null if the entry was hidden and no result has arrived yet.
     */
    public CommonTravelInfo getCurrentTravelInfo(){
        return currenttravelinfo;
    }

    public void setInterface(
            FlightTicketOrderEditInterface ordereditinter) {
        this.ordereditinter = ordereditinter;
    }

    /**
     * Returns an empty string until a view has been created.
     */
    public static String getText(){
        if(writetravelinfo_tv!=null){
            return writetravelinfo_tv.getText().toString();
        }
        return "";
    }

    public void setIswebei(boolean iswebei) {
        this.iswebei = iswebei;
    }

    public String getWeibeishixiang() {
        return weibeishixiang;
    }

    public void setWeibeishixiang(String weibeishixiang) {
        this.weibeishixiang = weibeishixiang;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
