/*
 * Shows a member's progress toward the next VIP level on a fragment screen. onCreateView inflates
 * the layout and fills the view fields, then onActivityCreated calls initView. initView reads the
 * shared CacheData.memberInfo and CacheData.hyqy and picks one of two layouts: a single mileage
 * ring, or a pair of mileage and segment rings. Each ring takes an integer percentage parsed from
 * a string, while its labels show the raw percentage text and HTML-coloured "qualified/next"
 * figures. setsjbj re-runs initView, so it can only be called once the views exist.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.CircularProgressView;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

@Instrumented
public class VipMenberSJFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = VipMemberBJFragment.class.getSimpleName();
    private int type = 1;


    @Bind(R.id.tv_text_top)
    TextView tv_text_top;
    /**
     * Container for the single mileage ring (tv_bar_1_1 with tv_bar_text_1 and tv_bar_text_2).
     * initView shows either this or tv_view_2, never both.
     */
    @Bind(R.id.tv_view_1)
    RelativeLayout tv_view_1;
    @Bind(R.id.tv_bar_1_1)
    CircularProgressView tv_bar_1_1;
    /**
     * Container for the two-ring layout: mileage (tv_bar_2_1) and segment (tv_bar_2_2), with their
     * txt labels.
     */
    @Bind(R.id.tv_view_2)
    RelativeLayout tv_view_2;
    @Bind(R.id.tv_bar_2_1)
    CircularProgressView tv_bar_2_1;
    @Bind(R.id.tv_bar_2_2)
    CircularProgressView tv_bar_2_2;
    @Bind(R.id.tv_text_blow)
    TextView tv_text_blow;
    @Bind(R.id.tv_bar_text_1)
    TextView tv_bar_text_1;
    @Bind(R.id.tv_bar_text_2)
    TextView tv_bar_text_2;
    @Bind(R.id.tv_bar_txt_1)
    TextView tv_bar_txt_1;
    @Bind(R.id.tv_bar_txt_2)
    TextView tv_bar_txt_2;
    @Bind(R.id.tv_bar2_txt_1)
    TextView tv_bar2_txt_1;
    @Bind(R.id.tv_bar2_txt_2)
    TextView tv_bar2_txt_2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the fragment manager
        // adds it to the container itself.
        View view = inflater.inflate(R.layout.vip_member_sj_fragment, container,false);
        // Fields are filled by hand from the inflated view, so initView can use them even without
        // the ButterKnife binder.
        tv_text_top = (TextView) view.findViewById(R.id.tv_text_top);
        tv_view_1 = (RelativeLayout) view.findViewById(R.id.tv_view_1);
        tv_view_2 = (RelativeLayout) view.findViewById(R.id.tv_view_2);
        tv_bar_1_1 = (CircularProgressView) view.findViewById(R.id.tv_bar_1_1);
        tv_bar_2_1 = (CircularProgressView) view.findViewById(R.id.tv_bar_2_1);
        tv_bar_2_2 = (CircularProgressView) view.findViewById(R.id.tv_bar_2_2);
        tv_text_blow = (TextView) view.findViewById(R.id.tv_text_blow);
        tv_bar_text_1 = (TextView) view.findViewById(R.id.tv_bar_text_1);
        tv_bar_text_2 = (TextView) view.findViewById(R.id.tv_bar_text_2);
        tv_bar_txt_1 = (TextView) view.findViewById(R.id.tv_bar_txt_1);
        tv_bar_txt_2 = (TextView) view.findViewById(R.id.tv_bar_txt_2);
        tv_bar2_txt_1 = (TextView) view.findViewById(R.id.tv_bar2_txt_1);
        tv_bar2_txt_2 = (TextView) view.findViewById(R.id.tv_bar2_txt_2);
        // xUtils injection then runs over this fragment with the same root view.
        x.view().inject(this, view);
        return view;
    }
    public Class clzz;
    private MemberLoginRequest loginRequest = new MemberLoginRequest();
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        tv_text_blow.setVisibility(View.GONE);
        // Both cached objects must be present; otherwise the method leaves the views as inflated
        // and only tv_text_blow is hidden.
        if(CacheData.memberInfo!=null && CacheData.hyqy!=null){
            // index of the member's current level in the level list, 0 if not found
            int ii = 0;
            // Linear scan that stops at the first level whose name equals the member's level
            // string. StringUtils.equals treats two nulls as equal.
            for (int i = 0; i < CacheData.hyqy.size(); i++) {
                if(StringUtils.equals(CacheData.hyqy.get(i).getVipLevelName(),CacheData.memberInfo.getVipInfo().getVipLevelStr())){
                    ii = i;
                    break;
                }
            }
            // The mileage rings use the vip_sj colour pair and the segment ring uses vip_bj, all
            // over the same background colour.
            tv_bar_1_1.setBackColor(R.color.contrast_details_bg);
            tv_bar_1_1.setProgColor(R.color.vip_sj_start,R.color.vip_sj_end);
            tv_bar_2_1.setBackColor(R.color.contrast_details_bg);
            tv_bar_2_1.setProgColor(R.color.vip_sj_start,R.color.vip_sj_end);
            tv_bar_2_2.setBackColor(R.color.contrast_details_bg);
            tv_bar_2_2.setProgColor(R.color.vip_bj_start,R.color.vip_bj_end);
            String text = "您只需在近1个月内飞行<font color='red'>" + CacheData.memberInfo.getVipInfo().getQualifiedInfo().getNextMileage() + "</font>公里或<font color='red'>" + CacheData.memberInfo.getVipInfo().getQualifiedInfo().getNextSegment() + "</font>航段可升级" + CacheData.memberInfo.getVipInfo().getNextVipLevelStr() + "会员";
            String text1 = "您只需在近1个月内飞行<font color='red'>" + CacheData.memberInfo.getVipInfo().getQualifiedInfo().getNextMileage() + "</font>公里可升级" + CacheData.memberInfo.getVipInfo().getNextVipLevelStr() + "会员";
            // StringUtils.isBlank is true for null, empty or whitespace. In that case the
            // mileage-only sentence is used, otherwise the sentence with both mileage and
            // segments; Html.fromHtml renders the font tags in red.
            tv_text_top.setText(Html.fromHtml(StringUtils.isBlank(CacheData.memberInfo.getVipInfo().getQualifiedInfo().getNextSegment())?text1:text));
            tv_text_blow.setVisibility(View.GONE);
            // ii is 0 both when the match is the first level and when no level matched, so both
            // cases get the two-ring layout.
            if (ii==0){
                tv_view_1.setVisibility(View.GONE);
                tv_view_2.setVisibility(View.VISIBLE);
                // If the string contains "%", its last character is cut off before parsing. For
                // example, "45.6%" becomes "45.6", which parses to 45.6 and truncates to 45
                // through intValue. A string without "%", such as "30", is parsed as it is. A
                // non-numeric string makes new Double throw NumberFormatException.
                tv_bar_2_1.setProgress(CacheData.memberInfo.getVipInfo().getNextMileagePercent().contains("%") ? new Double(CacheData.memberInfo.getVipInfo().getNextMileagePercent().substring(0, CacheData.memberInfo.getVipInfo().getNextMileagePercent().length() - 1)).intValue() : new Double(CacheData.memberInfo.getVipInfo().getNextMileagePercent()).intValue());
                tv_bar_2_2.setProgress(CacheData.memberInfo.getVipInfo().getNextSegmentPercent().contains("%") ? new Double(CacheData.memberInfo.getVipInfo().getNextSegmentPercent().substring(0, CacheData.memberInfo.getVipInfo().getNextSegmentPercent().length() - 1)).intValue() : new Double(CacheData.memberInfo.getVipInfo().getNextSegmentPercent()).intValue());
                tv_bar_txt_1.setText(CacheData.memberInfo.getVipInfo().getNextMileagePercent());
                tv_bar2_txt_1.setText(CacheData.memberInfo.getVipInfo().getNextSegmentPercent());
                // Builds "qualified/next" with only the qualified figure coloured, for example
                // "1200/5000" with 1200 in red; text3 does the same for segments in blue.
                String text2 = "<font color='#F3343F'>" + CacheData.memberInfo.getVipInfo().getQualifiedMileageStr() + "</font>/"+ CacheData.memberInfo.getVipInfo().getNextMileageStr();
                String text3 = "<font color='#568BF5'>" + CacheData.memberInfo.getVipInfo().getQualifiedSegmentStr() + "</font>/" + CacheData.memberInfo.getVipInfo().getNextSegmentStr();
                tv_bar_txt_2.setText(Html.fromHtml(text2));
                tv_bar2_txt_2.setText(Html.fromHtml(text3));
            }else{
                // Only the three listed level names get the single mileage ring; every other
                // non-first level falls through to the two-ring layout below.
                if("终白卡".equals(CacheData.memberInfo.getVipInfo().getVipLevelStr()) || "白金卡".equals(CacheData.memberInfo.getVipInfo().getVipLevelStr()) || "卓越终白卡".equals(CacheData.memberInfo.getVipInfo().getVipLevelStr())) {
                    tv_view_1.setVisibility(View.VISIBLE);
                    tv_view_2.setVisibility(View.GONE);
                    // Same percentage parsing as above; only the mileage ring and its labels are
                    // filled in this layout.
                    tv_bar_1_1.setProgress(CacheData.memberInfo.getVipInfo().getNextMileagePercent().contains("%") ? new Double(CacheData.memberInfo.getVipInfo().getNextMileagePercent().substring(0, CacheData.memberInfo.getVipInfo().getNextMileagePercent().length() - 1)).intValue() : new Double(CacheData.memberInfo.getVipInfo().getNextMileagePercent()).intValue());
                    tv_bar_text_1.setText(CacheData.memberInfo.getVipInfo().getNextMileagePercent());
                    String text2 = "<font color='#F3343F'>" + CacheData.memberInfo.getVipInfo().getQualifiedMileageStr() + "</font>/"+ CacheData.memberInfo.getVipInfo().getNextMileageStr();
                    tv_bar_text_2.setText(Html.fromHtml(text2));
                }else{
                    // Same content as the ii == 0 branch.
                    tv_view_1.setVisibility(View.GONE);
                    tv_view_2.setVisibility(View.VISIBLE);
                    tv_bar_2_1.setProgress(CacheData.memberInfo.getVipInfo().getNextMileagePercent().contains("%") ? new Double(CacheData.memberInfo.getVipInfo().getNextMileagePercent().substring(0, CacheData.memberInfo.getVipInfo().getNextMileagePercent().length() - 1)).intValue() : new Double(CacheData.memberInfo.getVipInfo().getNextMileagePercent()).intValue());
                    tv_bar_2_2.setProgress(CacheData.memberInfo.getVipInfo().getNextSegmentPercent().contains("%") ? new Double(CacheData.memberInfo.getVipInfo().getNextSegmentPercent().substring(0, CacheData.memberInfo.getVipInfo().getNextSegmentPercent().length() - 1)).intValue() : new Double(CacheData.memberInfo.getVipInfo().getNextSegmentPercent()).intValue());
                    tv_bar_txt_1.setText(CacheData.memberInfo.getVipInfo().getNextMileagePercent());
                    tv_bar2_txt_1.setText(CacheData.memberInfo.getVipInfo().getNextSegmentPercent());
                    String text2 = "<font color='#F3343F'>" + CacheData.memberInfo.getVipInfo().getQualifiedMileageStr() + "</font>/"+ CacheData.memberInfo.getVipInfo().getNextMileageStr();
                    String text3 = "<font color='#568BF5'>" + CacheData.memberInfo.getVipInfo().getQualifiedSegmentStr() + "</font>/" + CacheData.memberInfo.getVipInfo().getNextSegmentStr();
                    tv_bar_txt_2.setText(Html.fromHtml(text2));
                    tv_bar2_txt_2.setText(Html.fromHtml(text3));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, VipMenberSJFragment.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    /**
     * Stores type and redraws from the cache. Called before onCreateView, initView would hit the
     * still-null view fields and throw NullPointerException.
     */
    public void setsjbj(int type) {
        this.type = type;
        initView();
    }
}
