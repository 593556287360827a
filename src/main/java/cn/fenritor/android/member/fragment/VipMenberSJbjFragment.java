/*
 * Shows a VIP member's level-retention status: a heading with the assessment time, an HTML message
 * saying what remains to keep the level, and one or two circular progress bars with percentage and
 * progress texts. onCreateView inflates the layout and fills the view fields, then
 * onActivityCreated calls initView. initView reads everything from the static CacheData.memberInfo
 * and CacheData.hyqy rather than from arguments. initView can run again through setsjbj, and each
 * run overwrites the texts and visibilities it sets. Clicks are only passed on to analytics
 * tracking.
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
public class VipMenberSJbjFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = VipMemberBJFragment.class.getSimpleName();

    @Bind(R.id.tv_text_top)
    TextView tv_text_top;
    @Bind(R.id.tv_view_1)
    RelativeLayout tv_view_1;
    @Bind(R.id.tv_bar_1_1)
    CircularProgressView tv_bar_1_1;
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
    private MemberLoginRequest loginRequest = new MemberLoginRequest();
    private int type = 2;
    public Class clzz;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag leaves attaching the inflated view to container to the fragment
        // machinery, as Android expects for fragment views.
        View view = inflater.inflate(R.layout.vip_member_sj_fragment, container, false);
        // Fields are assigned directly by id here, so they are filled whether or not an
        // annotation-based binder runs; the ids match the @Bind annotations above.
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
        // xUtils injection then runs over the same view, after the manual lookups and before the
        // view is returned.
        x.view().inject(this, view);
        return view;
    }

    /**
     * initView runs here rather than in onCreateView, so the view fields are already set when it
     * reads them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // Without the cached member or the level list, nothing is filled and the views keep their
        // layout defaults.
        if (CacheData.memberInfo == null || CacheData.hyqy == null) {
            return;
        }
        // index becomes the position of the first hyqy entry whose level name equals the member's
        // level string. It stays 0 both when nothing matches and when the match is the first
        // entry: names [A, B, C] with level B give 1, while level A or Z give 0. Either 0 case
        // skips the progress section below.
        int index = 0;
        for (int i = 0; i < CacheData.hyqy.size(); i++) {
            if (StringUtils.equals(CacheData.hyqy.get(i).getVipLevelName(), CacheData.memberInfo.getVipInfo().getVipLevelStr())) {
                index = i;
                break;
            }
        }

        // Colors are passed as resource ids. Bars 1_1 and 2_1 share the vip_sj start/end pair, 2_2
        // uses the vip_bj pair, and all three share one background color.
        tv_bar_1_1.setBackColor(R.color.contrast_details_bg);

        tv_bar_1_1.setProgColor(R.color.vip_sj_start, R.color.vip_sj_end);

        tv_bar_2_1.setBackColor(R.color.contrast_details_bg);

        tv_bar_2_1.setProgColor(R.color.vip_sj_start, R.color.vip_sj_end);

        tv_bar_2_2.setBackColor(R.color.contrast_details_bg);

        tv_bar_2_2.setProgColor(R.color.vip_bj_start, R.color.vip_bj_end);


        // Without qualified info only the heading label is shown, and tv_text_blow keeps whatever
        // text it had before.
        if (CacheData.memberInfo.getVipInfo().getQualifiedInfo() != null) {
            tv_text_top.setText("保级评定时间:" + CacheData.memberInfo.getVipInfo().getQualifiedInfo().getRelegationTime());

            // The default message names both the remaining mileage and the remaining segments,
            // highlighted in red by font tags that Html.fromHtml renders.
            String text = "保级评定时间范围内再飞行<font color='red'>" + CacheData.memberInfo.getVipInfo().getQualifiedInfo().getRelegationMileage() + "</font>公里或<font color='red'>"
                    + CacheData.memberInfo.getVipInfo().getQualifiedInfo().getRelegationSegment() + "</font>航段可保持" + CacheData.memberInfo.getVipInfo().getVipLevelStr() + "会员";
            // A blank segment count drops the segment clause, leaving a mileage-only message.
            if (StringUtils.isBlank(CacheData.memberInfo.getVipInfo().getQualifiedInfo().getRelegationSegment())) {
                text = "保级评定时间范围内再飞行<font color='red'>" + CacheData.memberInfo.getVipInfo().getQualifiedInfo().getRelegationMileage() + "</font>公里可保持" + CacheData.memberInfo.getVipInfo().getVipLevelStr() + "会员";
            }
            // A remaining value of exactly "0" in either field replaces both earlier messages with
            // the congratulation text. For example, mileage "0" with segment "12" still gives the
            // congratulation.
            if ("0".equals(CacheData.memberInfo.getVipInfo().getQualifiedInfo().getRelegationMileage())
                    || "0".equals(CacheData.memberInfo.getVipInfo().getQualifiedInfo().getRelegationSegment())) {
                text = "恭喜，凤凰知音" + CacheData.memberInfo.getVipInfo().getVipLevelStr() + "已经达到保级标准！";
            }

            tv_text_blow.setText(Html.fromHtml(text));
        } else {
            tv_text_top.setText("保级评定时间:");
        }
        if (index == 0) {
            return;
        }
        // The two level strings named here get the single mileage bar in tv_view_1, and every
        // other level gets tv_view_2 with separate mileage and segment bars. Each branch hides the
        // other container, so a repeated call leaves only one visible.
        if ("终白卡".equals(CacheData.memberInfo.getVipInfo().getVipLevelStr()) || "卓越终白卡".equals(CacheData.memberInfo.getVipInfo().getVipLevelStr())) {
            tv_view_1.setVisibility(View.VISIBLE);
            tv_view_2.setVisibility(View.GONE);
            // The percent string is parsed by dropping its last character when it contains "%",
            // then truncating the Double to int. "45.8%" becomes "45.8" and then 45, while "45.8"
            // without a sign also gives 45. A value the Double constructor cannot parse throws
            // NumberFormatException.
            tv_bar_1_1.setProgress(CacheData.memberInfo.getVipInfo().getSaveMileagePercent().contains("%")?new Double(CacheData.memberInfo.getVipInfo().getSaveMileagePercent().subSequence(0, CacheData.memberInfo.getVipInfo().getSaveMileagePercent().length() - 1).toString()).intValue():new Double(CacheData.memberInfo.getVipInfo().getSaveMileagePercent()).intValue());
            // The label shows the raw string with any sign, not the truncated number.
            tv_bar_text_1.setText(CacheData.memberInfo.getVipInfo().getSaveMileagePercent());

            // Renders the remaining mileage in blue, then a slash, then the retention mileage.
            String text = "<font color='#568BF5'>" + CacheData.memberInfo.getVipInfo().getRelegationMileageStr() + "</font>/" + CacheData.memberInfo.getVipInfo().getSaveMileageStr();
            tv_bar_text_2.setText(Html.fromHtml(text));
        } else {

            tv_view_1.setVisibility(View.GONE);
            tv_view_2.setVisibility(View.VISIBLE);

            tv_bar_2_1.setProgress(CacheData.memberInfo.getVipInfo().getSaveMileagePercent().contains("%")?new Double(CacheData.memberInfo.getVipInfo().getSaveMileagePercent().subSequence(0, CacheData.memberInfo.getVipInfo().getSaveMileagePercent().length() - 1).toString()).intValue():new Double(CacheData.memberInfo.getVipInfo().getSaveMileagePercent()).intValue());

            // The segment bar uses the same strip-and-truncate parsing as the mileage bar above.
            tv_bar_2_2.setProgress(CacheData.memberInfo.getVipInfo().getSaveSegmentPercent().contains("%")?new Double(CacheData.memberInfo.getVipInfo().getSaveSegmentPercent().subSequence(0, CacheData.memberInfo.getVipInfo().getSaveSegmentPercent().length() - 1).toString()).intValue():new Double(CacheData.memberInfo.getVipInfo().getSaveSegmentPercent()).intValue());
            tv_bar_txt_1.setText(CacheData.memberInfo.getVipInfo().getSaveMileagePercent());
            tv_bar2_txt_1.setText(CacheData.memberInfo.getVipInfo().getSaveSegmentPercent());
            // In this branch the mileage pair is highlighted in red and the segment pair in blue.
            String text = "<font color='#F3343F'>" + CacheData.memberInfo.getVipInfo().getRelegationMileageStr() + "</font>/" + CacheData.memberInfo.getVipInfo().getSaveMileageStr();
            String text2 = "<font color='#568BF5'>" + CacheData.memberInfo.getVipInfo().getRelegationSegmentStr() + "</font>/" + CacheData.memberInfo.getVipInfo().getSaveSegmentStr();
            tv_bar_txt_2.setText(Html.fromHtml(text));
            tv_bar2_txt_2.setText(Html.fromHtml(text2));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Opens the tracking agent's click bracket, lets Sensors Analytics record the view click,
        // then closes the bracket; no other click handling happens here.
        MethodInfo.onClickEventEnter(v, VipMenberSJbjFragment.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    public void setsjbj(int type){
        // Stores the requested type and rebuilds the views from the cache. It must be called after
        // onCreateView has filled the view fields, since initView dereferences them whenever both
        // cached values are present.
        this.type = type;
        initView();
    }
}
