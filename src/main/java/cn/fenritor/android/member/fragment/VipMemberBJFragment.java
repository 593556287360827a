/*
 * Shows membership levels as swipeable pages of rights, centred on the signed-in member's own
 * level, with up to three tabs above the pager. onCreateView inflates the layout, looks up the
 * widgets and wires the "more" and handbook links. onActivityCreated then calls initView, which
 * reads the cached member and level list from CacheData, finds the member's index, builds two or
 * three VipQyListBaseFragment pages around it and attaches them to the ViewPager. Tab highlighting
 * is kept in step with the pager from three places (initView, the page-scroll listener and the tab
 * click handler), and all three apply the same text colors and indicator backgrounds.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.PlatformActionListener;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.JSPdfActivity;
import cn.fenritor.android.flight.fragment.VpFragmentAdapter;
import cn.fenritor.android.flight.fragment.newfragment.VipQyListBaseFragment;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.newAdater.CabinListFragmentAdater;
import cn.fenritor.android.index.activity.VipQyInfoNewActivity;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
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
 * Serves as the click listener for the level tabs, but only for the tabs that initView registers
 * with setOnClickListener(this).
 */
@Instrumented
public class VipMemberBJFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView by findViewById and again by the xUtils inject call, which runs
     * after it.
     */
    @ViewInject(R.id.vp)
    ViewPager vp;
    /**
     * Passed to every page fragment through setData.
     */
    FlightTicketCabinListInter cabininterface;
    CabinListFragmentAdater vpAdater;
    @Bind(R.id.vip_k_item)
    TextView vip_k_item;
    @Bind(R.id.vip_k_item_2)
    TextView vip_k_item_2;
    @Bind(R.id.vip_k_item_3)
    TextView vip_k_item_3;
    @Bind(R.id.vip_k_item_view_1)
    View vip_k_item_view_1;
    @Bind(R.id.vip_k_item_view_2)
    View vip_k_item_view_2;
    @Bind(R.id.vip_k_item_view_3)
    View vip_k_item_view_3;
    @Bind(R.id.vip_k_3_view)
    RelativeLayout vip_k_3_view;
    @Bind(R.id.tv_vip_more)
    TextView tv_vip_more;
    @Bind(R.id.vip_row_sc)
    TextView vip_row_sc;
    /**
     * Holds the pages in tab order, so indexes 0, 1 and 2 match vip_k_item, vip_k_item_2 and
     * vip_k_item_3. It is cleared at the start of initView so that a repeated call does not append
     * to the old pages.
     */
    List<Fragment> fragList = new ArrayList<>();
    public Class clzz;

    private PlatformActionListener platformActionListener;

    private ProgressDialog timedialog;

    private MemberLoginRequest loginRequest = new MemberLoginRequest();
    @ViewInject(R.id.line)
    View line;

    private List<MemberCard> lmss;



    private String openid;
    private String apptype;
    public static final String TAG = "VipMemberBJFragment";
    int width = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.vip_member_bj_fragment, container, false);
        // The widgets are looked up here so that the click listeners below and initView can use
        // them. The xUtils inject call that follows then resolves the @ViewInject fields against
        // the same view.
        vp = (ViewPager) v.findViewById(R.id.viewpager);
        vip_k_item = (TextView) v.findViewById(R.id.vip_k_item);
        vip_k_item_2 = (TextView) v.findViewById(R.id.vip_k_item_2);
        vip_k_item_3 = (TextView) v.findViewById(R.id.vip_k_item_3);
        vip_k_item_view_1 = v.findViewById(R.id.vip_k_item_view_1);
        vip_k_item_view_2 = v.findViewById(R.id.vip_k_item_view_2);
        vip_k_item_view_3 = v.findViewById(R.id.vip_k_item_view_3);
        vip_k_3_view = (RelativeLayout) v.findViewById(R.id.vip_k_3_view);
        tv_vip_more = (TextView) v.findViewById(R.id.tv_vip_more);
        vip_row_sc = (TextView) v.findViewById(R.id.vip_row_sc);
        line = v.findViewById(R.id.line);
        x.view().inject(this, v);
        // Opens VipQyInfoNewActivity from the activity that hosts this fragment.
        tv_vip_more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The Enter and End calls bracket the handler for click tracking, and the Sensors
                // call records the click after the activity has been started.
                MethodInfo.onClickEventEnter(v, VipMemberBJFragment.class);
               Intent intent=new Intent(getActivity(), VipQyInfoNewActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        vip_row_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VipMemberBJFragment.class);
                // Opens the member handbook PDF in JSPdfActivity, passing its address under the
                // extra key "url" and a fixed display title under "name".
                String url = "http://tmc.airline.example/static/demo/provision/fhzy_vip_book.pdf";
                Intent intent=new Intent(getContext(), JSPdfActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("name","会员手册"
                );
                getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The view is built after the activity exists, because initView uses the child fragment
        // manager and the resources.
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Builds the pages and the tab state from CacheData. It must run after onCreateView, because
     * it writes to the tab views and the pager that are looked up there.
     */
    private void initView() {
        fragList.clear();
        // Unless both the member info and the level list are loaded, nothing is built and the
        // pager gets no adapter.
        if(CacheData.memberInfo!=null&&CacheData.hyqy!=null) {
            // index of the member's current level in the level list
            int in=0;
            // StringUtils.equals treats two nulls as equal. The loop does not break, so if several
            // levels share the member's level name, the last one wins. If none matches, in stays 0
            // and the member is handled as if on the first level.
            for(int i=0;i<CacheData.hyqy.size();i++){
                if(StringUtils.equals(CacheData.hyqy.get(i).getVipLevelName(),CacheData.memberInfo.getVipInfo().getVipLevelStr())){
                    in=i;
                }
            }
            // First level, or no match: pages are built for levels 0 and 1, the first tab is
            // highlighted and the third tab's container is hidden. This branch reads index 1, so
            // the list needs at least two entries.
            if(in==0){
                vip_k_3_view.setVisibility(View.GONE);
                VipQyListBaseFragment fragment=new VipQyListBaseFragment();
                fragment.setData(CacheData.hyqy.get(0).getVipRightList(),cabininterface,null);
                vip_k_item.setText(CacheData.hyqy.get(0).getVipLevelName());
                vip_k_item.setOnClickListener(this);
                fragList.add(fragment);
                VipQyListBaseFragment fragment1=new VipQyListBaseFragment();
                fragment1.setData(CacheData.hyqy.get(1).getVipRightList(),cabininterface,null);
                vip_k_item_2.setText(CacheData.hyqy.get(1).getVipLevelName());
                vip_k_item_2.setOnClickListener(this);
                fragList.add(fragment1);
                // The selected tab uses colorT3 text and the #EE2934 indicator, while the others
                // use colorT9 text and a white indicator. The same pattern is repeated wherever
                // the selection changes.
                vip_k_item.setTextColor( getResources().getColor(R.color.colorT3));
                vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));
            vip_k_item_view_1.setBackgroundColor(Color.parseColor("#EE2934"));
            vip_k_item_view_2.setBackgroundColor(getResources().getColor(R.color.white));
            vip_k_item_view_3.setBackgroundColor(getResources().getColor(R.color.white));
             }else   if(in==CacheData.hyqy.size()-1){
                vip_k_3_view.setVisibility(View.GONE);
                VipQyListBaseFragment fragment=new VipQyListBaseFragment();
                fragment.setData(CacheData.hyqy.get(in-1).getVipRightList(),cabininterface,null);
                vip_k_item.setText(CacheData.hyqy.get(in-1).getVipLevelName());
                vip_k_item.setOnClickListener(this);
                fragList.add(fragment);
                VipQyListBaseFragment fragment1=new VipQyListBaseFragment();
                fragment1.setData(CacheData.hyqy.get(in).getVipRightList(),cabininterface,null);
                vip_k_item_2.setText(CacheData.hyqy.get(in).getVipLevelName());
                vip_k_item_2.setOnClickListener(this);
                fragList.add(fragment1);
                 vp.setCurrentItem(1);
                vip_k_item.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));

                vip_k_item_view_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_item_view_2.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_item_view_3.setBackgroundColor(getResources().getColor(R.color.white));
            }else {
                VipQyListBaseFragment fragment=new VipQyListBaseFragment();
                fragment.setData(CacheData.hyqy.get(in-1).getVipRightList(),cabininterface,null);
                vip_k_item.setText(CacheData.hyqy.get(in-1).getVipLevelName());
                vip_k_item.setOnClickListener(this);
                fragList.add(fragment);
                VipQyListBaseFragment fragment1=new VipQyListBaseFragment();
                fragment1.setData(CacheData.hyqy.get(in).getVipRightList(),cabininterface,null);
                vip_k_item_2.setText(CacheData.hyqy.get(in).getVipLevelName());
                vip_k_item_2.setOnClickListener(this);
                fragList.add(fragment1);
                VipQyListBaseFragment fragment2=new VipQyListBaseFragment();
                fragment2.setData(CacheData.hyqy.get(in+1).getVipRightList(),cabininterface,null);
                vip_k_item_3.setText(CacheData.hyqy.get(in+1).getVipLevelName());
                vip_k_item_3.setOnClickListener(this);
                fragList.add(fragment2);
                vp.setCurrentItem(1);
                vip_k_item.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_view_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_item_view_2.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_item_view_3.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            VpFragmentAdapter adapter = new VpFragmentAdapter(getChildFragmentManager(), fragList);
            vp.setAdapter(adapter);
            // The limit equals the page count (2 or 3), so every page stays alive instead of being
            // recreated on each swipe.
            vp.setOffscreenPageLimit(fragList.size());
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

                // Recolors the tabs from the page index reported while scrolling: 0 highlights the
                // first tab, 2 the third, and any other value the second. It reads resources
                // through getActivity(), so it relies on the fragment still being attached.
                @Override
                public void onPageScrolled(int position, float arg1, int arg2) {
                    if(position ==0){
                        vip_k_item.setTextColor(getActivity().getResources(). getColor(R.color.colorT3));
                        vip_k_item_2.setTextColor( getActivity().getResources().getColor(R.color.colorT9));
                        vip_k_item_3.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
                        vip_k_item_view_1.setBackgroundColor(Color.parseColor("#EE2934"));
                        vip_k_item_view_2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                        vip_k_item_view_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    }else if(position ==2){
                        vip_k_item.setTextColor( getActivity().getResources().getColor(R.color.colorT9));
                        vip_k_item_2.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
                        vip_k_item_3.setTextColor( getActivity().getResources().getColor(R.color.colorT3));
                        vip_k_item_view_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                        vip_k_item_view_2.setBackgroundColor( getActivity().getResources().getColor(R.color.white));
                        vip_k_item_view_3.setBackgroundColor(Color.parseColor("#EE2934"));
                    }else {
                        vip_k_item.setTextColor(getActivity().getResources(). getColor(R.color.colorT9));
                        vip_k_item_2.setTextColor( getActivity().getResources().getColor(R.color.colorT3));
                        vip_k_item_3.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
                        vip_k_item_view_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                        vip_k_item_view_2.setBackgroundColor(Color.parseColor("#EE2934"));
                        vip_k_item_view_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    }
                }

                // Only reports the selected page to the tracker; the tab colors are handled in
                // onPageScrolled.
                @Override
                public void onPageSelected(int position) {
                    MethodInfo.onPageSelectedEnter(position, VipMemberBJFragment.class);
                    MethodInfo.onPageSelectedEnd();
                }

                @Override
                public void onPageScrollStateChanged(int position) {
                }
            });
            // The selection is applied again now that the adapter is attached, so the member's own
            // level is the page shown: page 0 when in is 0, page 1 otherwise.
            if(in==0){
                vp.setCurrentItem(0);
                vip_k_item.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_view_1.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_item_view_2.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_item_view_3.setBackgroundColor(getResources().getColor(R.color.white));
            }else {
            vp.setCurrentItem(1);
            vip_k_item.setTextColor(getResources().getColor(R.color.colorT9));
            vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT3));
            vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));

            vip_k_item_view_1.setBackgroundColor(getResources().getColor(R.color.white));
            vip_k_item_view_2.setBackgroundColor(Color.parseColor("#EE2934"));
            vip_k_item_view_3.setBackgroundColor(getResources().getColor(R.color.white));
        }

        }
    }

    /**
     * Attaches the current pages through the activity's fragment manager, with a listener that
     * only reports page selection. Unlike initView, it does not change the tab colors.
     */
    private void initFragment() {
        VpFragmentAdapter adapter = new VpFragmentAdapter(getActivity().getSupportFragmentManager(), fragList);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(fragList.size());
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, VipMemberBJFragment.class);
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Moves the pager to the page that matches the tapped tab and applies the selected colors. Ids
     * other than the three tabs fall to the default case and are only tracked.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, VipMemberBJFragment.class);
        switch (v.getId()) {
            case R.id.vip_k_item:
                vp.setCurrentItem(0);
                vip_k_item.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_item_2.setTextColor( getResources().getColor(R.color.colorT9));
                vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_view_1.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_item_view_2.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_item_view_3.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.vip_k_item_2:
                vp.setCurrentItem(1);
                vip_k_item.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_2.setTextColor( getResources().getColor(R.color.colorT3));
                vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));

                vip_k_item_view_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_item_view_2.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_item_view_3.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            // Reachable only when initView built three pages, since vip_k_item_3 gets this
            // listener only in the middle-level branch.
            case R.id.vip_k_item_3:
                vp.setCurrentItem(2);
                vip_k_item.setTextColor( getResources().getColor(R.color.colorT9));
                vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_3.setTextColor( getResources().getColor(R.color.colorT3));

                vip_k_item_view_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_item_view_2.setBackgroundColor( getResources().getColor(R.color.white));
                vip_k_item_view_3.setBackgroundColor(Color.parseColor("#EE2934"));
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }
}
