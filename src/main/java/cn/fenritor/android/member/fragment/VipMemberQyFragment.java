/*
 * Shows the member-rights tabs. initView collects the distinct level names of cached members
 * flagged "1" and builds one rights-list page for each entry in CacheData.hyqy whose name matches.
 * Up to three of those names go on the tab labels. A ViewPager holds the pages, and both its
 * scroll callback and the tab click handler recolour the labels and their strips; the scroll
 * callback also slides the indicator line under the current tab. The tab row and the line stay
 * visible only when contacts are cached and more than one level was found.
 */
package cn.fenritor.android.member.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.PlatformActionListener;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.fragment.VpFragmentAdapter;
import cn.fenritor.android.flight.fragment.newfragment.VipQyListnewBaseFragment;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.newAdater.CabinListFragmentAdater;
import cn.fenritor.android.libary.customview.AutoHeightViewPager;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.MemberCard;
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
 * <p>
 * <b>VipMemberQyFragment </b> 类描述：会员权益展示的fragment
 * </p>
 */
@Instrumented
public class VipMemberQyFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "VipMemberQyFragment";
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
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    @ViewInject(R.id.vp)
    AutoHeightViewPager vp;
    @ViewInject(R.id.line)
    View line;
    /**
     * Pages in the order their levels appear in hyqyflist; the adapter and the offscreen limit are
     * both built from this list.
     */
    List<Fragment> fragList = new ArrayList<Fragment>();
    CabinListFragmentAdater vpAdater;
    private List<MemberCard> lmss;
    private ProgressDialog timedialog;
    public Class clzz;
    private boolean isfirst=true;
    private String openid, apptype;
    private PlatformActionListener platformActionListener;
    FlightTicketCabinListInter cabininterface;
    /**
     * Width of one tab slot in pixels, recomputed on every scroll callback.
     */
    int width = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up by hand on the inflated layout; initView later reads these
        // fields, so it depends on this method having run first.
        View layoutView = inflater.inflate(R.layout.vip_member_qy_fragment, container,false);
        vp = (AutoHeightViewPager) layoutView.findViewById(R.id.viewpager);
        vip_k_item = (TextView) layoutView.findViewById(R.id.vip_k_item);
        vip_k_item_2 = (TextView) layoutView.findViewById(R.id. vip_k_item_2);
        vip_k_item_3 = (TextView) layoutView.findViewById(R.id.vip_k_item_3);
        vip_k_item_view_1 = layoutView.findViewById(R.id.vip_k_item_view_1);
        vip_k_item_view_2 = layoutView.findViewById(R.id. vip_k_item_view_2);
        vip_k_item_view_3 = layoutView.findViewById(R.id.vip_k_item_view_3);
        vip_k_3_view = (RelativeLayout) layoutView.findViewById(R.id.vip_k_3_view);
        linearlayout = (LinearLayout) layoutView.findViewById(R.id.linearlayout);
        line = layoutView.findViewById(R.id.line);
        x.view().inject(this, layoutView);
        return layoutView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every view field that initView touches is already assigned.
        initView();
    }

    private void initView() {

        List<String> hyqyflist = new ArrayList<String>();
        // Index in hyqyflist of the cached current level; it stays 0 when no entry matches.
        int currentqy = 0;
        // Builds a de-duplicated list of level names in first-seen order. For example, flagged
        // members with levels A, B, A give [A, B].
        if (CacheData.memberInfoList != null && CacheData.memberInfoList.size() > 0) {
            for (FhzyMemberInfo fhzyMemberInfo : CacheData.memberInfoList) {
                if ("1".equals(fhzyMemberInfo.getIsFhzy())) {
                    // Both branches add the name when it is not yet in the list; the inner scan
                    // skips names already present.
                    if (hyqyflist.size() > 0) {
                        boolean isadd = true;
                        for (String s : hyqyflist) {
                            if (StringUtils.equals(s, fhzyMemberInfo.getVipInfo().getVipLevelStr())) {
                                isadd = false;
                                break;
                            }
                        }
                        if (isadd) {
                            hyqyflist.add(fhzyMemberInfo.getVipInfo().getVipLevelStr());
                        }
                    } else {
                        hyqyflist.add(fhzyMemberInfo.getVipInfo().getVipLevelStr());
                    }
                }
            }
        }
        if (CacheData.memberInfo != null && CacheData.hyqy != null) {
            // When the current level occurs more than once, the last matching index wins.
            for (int i = 0; i < hyqyflist.size(); i++) {
                if(StringUtils.equals(hyqyflist.get(i),CacheData.qydj)){
                    currentqy=i;
                }
            }
            // Each level becomes one tab. A level with no matching hyqy entry adds no page, and
            // two entries with the same name add two pages.
            for (int j = 0; j < hyqyflist.size(); j++) {
                // With exactly two levels the third label is hidden, and the indicator width below
                // then divides the row by 2.
                if(hyqyflist.size()==2){
                    vip_k_3_view.setVisibility(View.GONE);
                }
                for (int i = 0; i < CacheData.hyqy.size(); i++) {

                    if(StringUtils.equals(CacheData.hyqy.get(i).getVipLevelName(),hyqyflist.get(j))){
                        VipQyListnewBaseFragment tab = new VipQyListnewBaseFragment();
                        tab.setData(CacheData.hyqy.get(i).getVipRightList(),cabininterface,null);
                        // Only the first three levels get a label and a click listener; a fourth
                        // level still adds a page but has no label.
                        if (j == 0) {
                            vip_k_item.setText(CacheData.hyqy.get(i).getVipLevelName());
                            vip_k_item.setOnClickListener(this);
                        } else if (j == 1) {
                            vip_k_item_2.setText(CacheData.hyqy.get(i).getVipLevelName());
                            vip_k_item_2.setOnClickListener(this);
                        }else if (j == 2){
                            vip_k_item_3.setText(CacheData.hyqy.get(i).getVipLevelName());
                            vip_k_item_3.setOnClickListener(this);
                        }
                        fragList.add(tab);
                    }

                }
            }
        }
        // Repeats the collection pass before deciding whether to show the tab row. Names already
        // in the list are skipped, so this pass can add only levels the first pass did not find.
        if(CacheData.Contacts!=null&&CacheData.Contacts.size()>0){
            if (CacheData.memberInfoList != null && CacheData.memberInfoList.size() > 0) {
                for (FhzyMemberInfo fhzyMemberInfo : CacheData.memberInfoList) {
                    if ("1".equals(fhzyMemberInfo.getIsFhzy())) {
                        if (hyqyflist.size() > 0) {
                            boolean isadd = true;
                            for (String s : hyqyflist) {
                                if (StringUtils.equals(s, fhzyMemberInfo.getVipInfo().getVipLevelStr())) {
                                    isadd = false;
                                    break;
                                }
                            }
                            if (isadd) {
                                hyqyflist.add(fhzyMemberInfo.getVipInfo().getVipLevelStr());
                            }
                        } else {
                            hyqyflist.add(fhzyMemberInfo.getVipInfo().getVipLevelStr());
                        }
                    }
                }
            }
            // A single level needs no tab row, so the row and the indicator line are both hidden.
            if(hyqyflist.size()>1){
                linearlayout.setVisibility(View.VISIBLE);
            }else{
                linearlayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }else{
            linearlayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        VpFragmentAdapter adapter = new VpFragmentAdapter(getChildFragmentManager(), fragList);
        vp.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays created while the user
        // swipes.
        vp.setOffscreenPageLimit(fragList.size());
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Here position is the page at the left edge, so the highlight moves to the next
                // tab only once that page fully arrives. Page 0 and page 2 highlight their own
                // tab, and any other position highlights the second tab.
                if (position == 0) {
                    vip_k_item.setTextColor(getActivity().getResources().getColor(R.color.colorT3));
                    vip_k_item_2.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
                    vip_k_item_3.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
                    vip_k_item_view_1.setBackgroundColor(Color.parseColor("#EE2934"));
                    vip_k_item_view_2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    vip_k_item_view_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                } else if (position == 2){
                    vip_k_item.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
                    vip_k_item_2.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
                    vip_k_item_3.setTextColor(getActivity().getResources().getColor(R.color.colorT3));
                    vip_k_item_view_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    vip_k_item_view_2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    vip_k_item_view_3.setBackgroundColor(Color.parseColor("#EE2934"));
                }else{
                    vip_k_item.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
                    vip_k_item_2.setTextColor(getActivity().getResources().getColor(R.color.colorT3));
                    vip_k_item_3.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
                    vip_k_item_view_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    vip_k_item_view_2.setBackgroundColor(Color.parseColor("#EE2934"));
                    vip_k_item_view_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
                //指示线随滑动位置移动
                width = linearlayout.getWidth() / (vip_k_3_view.getVisibility() == View.GONE ? 2 : 3);
                int leftMargin = (int) (width * (position + positionOffset));
                // The line's parent must be a LinearLayout for this cast to hold; the margin is
                // written back through setLayoutParams to take effect.
                LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
                mLayoutParams.leftMargin = leftMargin;
                line.setLayoutParams(mLayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, VipMemberQyFragment.class);
                // Requesting a layout on selection makes the pager measure again with the newly
                // selected page in place.
                vp.requestLayout();
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the current level's page. A currentqy of 0 or 2 selects that page, and any
        // other value selects page 1; for example, 3 (a fourth level) also lands on page 1. The
        // styling repeats the scroll callback's styling, so the tabs look right before any scroll
        // event fires.
        if (currentqy == 0) {
            vp.setCurrentItem(0);
            vip_k_item.setTextColor(getResources().getColor(R.color.colorT3));
            vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT9));
            vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));
            vip_k_item_view_1.setBackgroundColor(Color.parseColor("#EE2934"));
            vip_k_item_view_2.setBackgroundColor(getResources().getColor(R.color.white));
            vip_k_item_view_3.setBackgroundColor(getResources().getColor(R.color.white));
        } else if(currentqy == 2){
            vp.setCurrentItem(2);
            vip_k_item.setTextColor(getResources().getColor(R.color.colorT9));
            vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT9));
            vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT3));
            vip_k_item_view_1.setBackgroundColor(getResources().getColor(R.color.white));
            vip_k_item_view_2.setBackgroundColor(getResources().getColor(R.color.white));
            vip_k_item_view_3.setBackgroundColor(Color.parseColor("#EE2934"));
        }else{
            vp.setCurrentItem(1);
            vip_k_item.setTextColor(getResources().getColor(R.color.colorT9));
            vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT3));
            vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));
            vip_k_item_view_1.setBackgroundColor(getResources().getColor(R.color.white));
            vip_k_item_view_2.setBackgroundColor(Color.parseColor("#EE2934"));
            vip_k_item_view_3.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }
    @Override
    public void onResume() {
        isfirst=false;
        super.onResume();
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, VipMemberQyFragment.class);
        // Each label id maps to a fixed page (first to 0, second to 1, third to 2) and applies the
        // same styling that the scroll callback uses for that page.
        switch (view.getId()) {
            case R.id.vip_k_item:
                vp.setCurrentItem(0);
                vip_k_item.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_view_1.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_item_view_2.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_item_view_3.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.vip_k_item_2:
                vp.setCurrentItem(1);
                vip_k_item.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_view_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_item_view_2.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_item_view_3.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.vip_k_item_3:
                vp.setCurrentItem(2);
                vip_k_item.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_item_view_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_item_view_2.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_item_view_3.setBackgroundColor(Color.parseColor("#EE2934"));
                break;
        }
        // The click is reported to the Sensors tracker after the tab switch, still inside the
        // MethodInfo enter and end calls.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        // Stores the listener in this fragment's field, replacing any earlier one.
        this.platformActionListener = platformActionListener;
    }
}
