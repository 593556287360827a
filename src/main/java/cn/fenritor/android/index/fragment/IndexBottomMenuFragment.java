/*
 * Drives a four-tab bottom navigation bar whose tab numbers 1 to 4 are shared with the hosting
 * IndexActivity. onCreateView inflates the layout, finds each tab's views and routes every tab
 * click to onClick, which asks the host to show the matching page. refreshChooseShow repaints the
 * tab icons and text colors for a chosen index and records it in currentIndex. A badge count on
 * the vip tab is read from cached login data on each resume and after the vip tab's member request
 * returns. The host activity must be an IndexActivity, because each click handler casts to it.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.response.MemberCentResponse;
import cn.fenritor.android.member.inter.MemberCentInter;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class IndexBottomMenuFragment extends BaseFragment implements View.OnClickListener{

    private LinearLayout index_bottom_menu_main_layout;
    private ImageView index_bottom_menu_main_img;
    private TextView index_bottom_menu_main_tv;
    private LinearLayout index_bottom_menu_travle_layout;
    private ImageView index_bottom_menu_travle_img;
    private TextView index_bottom_menu_travle_tv;
    private LinearLayout index_bottom_menu_server_layout;
    private ImageView index_bottom_menu_server_img;
    private TextView index_bottom_menu_server_tv;
    private LinearLayout index_bottom_menu_vip_layout;
    private ImageView index_bottom_menu_vip_img;
    TextView b2g_apply_bill_adapter_news_notice_num;
    private TextView index_bottom_menu_vip_tv;

    /**
     * Starts at 0, which matches no tab, so the first refreshChooseShow call repaints all four
     * tabs.
     */
    private int currentIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.dhc_index_bottom_menu_fragment, container,false);
        index_bottom_menu_main_layout = (LinearLayout) view.findViewById(R.id.index_bottom_menu_main_layout);
        index_bottom_menu_main_img = (ImageView) view.findViewById(R.id.index_bottom_menu_main_img);
        index_bottom_menu_main_tv = (TextView) view.findViewById(R.id.index_bottom_menu_main_tv);
        index_bottom_menu_travle_layout = (LinearLayout) view.findViewById(R.id.index_bottom_menu_travle_layout);
        index_bottom_menu_travle_img = (ImageView) view.findViewById(R.id.index_bottom_menu_travle_img);
        index_bottom_menu_travle_tv = (TextView) view.findViewById(R.id.index_bottom_menu_travle_tv);
        index_bottom_menu_server_layout = (LinearLayout) view.findViewById(R.id.index_bottom_menu_server_layout);
        index_bottom_menu_server_img = (ImageView) view.findViewById(R.id.index_bottom_menu_server_img);
        index_bottom_menu_server_tv = (TextView) view.findViewById(R.id.index_bottom_menu_server_tv);
        index_bottom_menu_vip_layout = (LinearLayout) view.findViewById(R.id.index_bottom_menu_vip_layout);
        index_bottom_menu_vip_img = (ImageView) view.findViewById(R.id.index_bottom_menu_vip_img);
        b2g_apply_bill_adapter_news_notice_num = (TextView) view.findViewById(R.id.b2g_apply_bill_adapter_news_notice_num);
        index_bottom_menu_vip_tv = (TextView) view.findViewById(R.id.index_bottom_menu_vip_tv);

        index_bottom_menu_main_layout.setOnClickListener(this);
        index_bottom_menu_travle_layout.setOnClickListener(this);
        index_bottom_menu_server_layout.setOnClickListener(this);
        index_bottom_menu_vip_layout.setOnClickListener(this);

        // Paints tab 1 as selected on creation; this needs getActivity, which is available because
        // the fragment is attached before onCreateView runs.
        refreshChooseShow(1);

        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, IndexBottomMenuFragment.class);
        // Each tab layout id maps to a page number 1 to 4 that is passed to the host's
        // refreshShow.
        switch (v.getId()){
            case R.id.index_bottom_menu_main_layout:
                ((IndexActivity)getActivity()).refreshShow(1);
                break;
            case R.id.index_bottom_menu_travle_layout:
                // When no member is logged in, the entry screen is started, but the host still
                // switches to page 2 underneath it.
                if(!CacheLoginMemberInfo.isLogin()){
                    getActivity().startActivity(new Intent(getActivity(), B2GEntryActivity.class));
                }
                ((IndexActivity)getActivity()).refreshShow(2);
                break;
            case R.id.index_bottom_menu_server_layout:
                // Same login check as the travle tab, followed by a switch to page 3.
                if(!CacheLoginMemberInfo.isLogin()){
                    getActivity().startActivity(new Intent(getActivity(), B2GEntryActivity.class));
                }
                ((IndexActivity)getActivity()).refreshShow(3);
                break;
            case R.id.index_bottom_menu_vip_layout:
                ((IndexActivity)getActivity()).refreshShow(4);
                // The callback runs the same refreshes whether or not isSuccess is true,
                // re-reading the badge and the host's vipFragment state from the login cache.
                MemberLoginLogic.getDataRequest(getActivity(), new MemberCentInter() {
                    @Override
                    public void execut(boolean isSuccess, MemberCentResponse memberCentResponse) {
                        refreshNoticeSignShow();
                        ((IndexActivity)getActivity()).vipFragment.changefrist();
                        ((IndexActivity)getActivity()).vipFragment.refreshLoginShow(CacheLoginMemberInfo.getVipMember());
                    }
                });
                break;
        }
        // Both tracking calls run after the switch for every click, including ids that match no
        // case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the badge on every resume, so cached member data that changed on another screen
        // appears when the user returns.
        refreshNoticeSignShow();
    }

    public void refreshNoticeSignShow() {
        // The badge is hidden when no one is logged in or no member is cached.
        if(CacheLoginMemberInfo.isLogin() && CacheLoginMemberInfo.getVipMember()!=null){
            LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
            // The count must be non-blank and parse to a number above zero, so "3" shows the badge
            // and "0" hides it; text that is not a number makes parseDouble throw
            // NumberFormatException.
            if(StringUtils.isNotBlank(loginResponse.getAzwdsl()) && Double.parseDouble(loginResponse.getAzwdsl())>0){
                SetViewUtils.setVisible(b2g_apply_bill_adapter_news_notice_num, true);
                // The raw string is shown unchanged, so a value of "2.0" appears as "2.0".
                SetViewUtils.setView(b2g_apply_bill_adapter_news_notice_num,loginResponse.getAzwdsl());
            }else{
                SetViewUtils.setVisible(b2g_apply_bill_adapter_news_notice_num, false);
            }
        }else {
            SetViewUtils.setVisible(b2g_apply_bill_adapter_news_notice_num, false);
        }
    }

    public void refreshChooseShow(int index) {
        // A repeat of the current index skips the repaint, yet currentIndex is still assigned
        // below.
        if(currentIndex!=index){
            // The selected tab's text gets topview_bg and the other tabs get colorT6; for index 3
            // only the server tab shows its _sel icon, and an index outside 1 to 4 leaves all four
            // tabs unselected.
            int topviewunselect = getActivity().getResources().getColor(R.color.topview_bg);
            int textviewunselect = getActivity().getResources().getColor(R.color.colorT6);
            refreshMainShow(1==index, 1==index?topviewunselect:textviewunselect);
            refreshTravleShow(2==index, 2==index?topviewunselect:textviewunselect);
            refreshServerShow(3==index, 3==index?topviewunselect:textviewunselect);
            refreshVipShow(4==index, 4==index?topviewunselect:textviewunselect);
        }
        currentIndex = index;
    }




    /**
     * Returns the last index passed to refreshChooseShow, or 0 before the view has been created.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }


    /**
     * Each of the four tab helpers sets the text color it is given and swaps the icon background
     * between the tab's _sel and _nor image.
     */
    private void refreshMainShow(boolean show, int colorid) {
        index_bottom_menu_main_tv.setTextColor(colorid);
        index_bottom_menu_main_img.setBackgroundResource(show?R.mipmap.dhc_tabbar_home_sel:R.mipmap.dhc_tabbar_home_nor);
    }

    private void refreshTravleShow(boolean show, int colorid) {
        index_bottom_menu_travle_tv.setTextColor(colorid);
        index_bottom_menu_travle_img.setBackgroundResource(show?R.mipmap.dhc_tabbar_trip_sel:R.mipmap.dhc_tabbar_trip_nor);
    }

    private void refreshServerShow(boolean show, int colorid) {
        index_bottom_menu_server_tv.setTextColor(colorid);
        index_bottom_menu_server_img.setBackgroundResource(show?R.mipmap.dhc_tabbar_order_sel:R.mipmap.dhc_tabbar_order_nor);
    }

    private void refreshVipShow(boolean show, int colorid) {
        index_bottom_menu_vip_tv.setTextColor(colorid);
        index_bottom_menu_vip_img.setBackgroundResource(show?R.mipmap.dhc_tabbar_mine_sel:R.mipmap.dhc_tabbar_mine_nor);
    }

}
