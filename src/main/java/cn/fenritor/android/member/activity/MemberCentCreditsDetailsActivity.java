/*
 * Hosts a three-tab paged view of credit records, with one MemberCentCreditsDetailsFragment per
 * tab, each built with a different type code.
 */
package cn.fenritor.android.member.activity;

import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.MemberCentCreditsDetailsFragment;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 积分明细
 */
@ContentView(R.layout.act_member_cent_credits_details)
public class MemberCentCreditsDetailsActivity extends BaseActivity {
    @ViewInject(R.id.act_member_cent_credits_details_topview)
    TopView topView;
    @ViewInject(R.id.act_member_cent_credits_tool_button)
    HorizontalScrollToolButtom tool_button;

    MemberCentCreditsDetailsFragment allCreditsDetailsFragment; // 全部
    MemberCentCreditsDetailsFragment getCreditsDetailsFragment; // 获取
    MemberCentCreditsDetailsFragment payCreditsDetailsFragment; // 支出

    @Override
    public void initWidget() {
        topView.setTitle("积分明细");
        initView();
    }

    private void initView() {
        // Tab titles and fragments are matched by position, so the titles at index 0, 1 and 2 pair
        // with the fragments created with "0", "1" and "2". Adding or reordering a tab means
        // changing both lists together.
        ArrayList<String> strings = new ArrayList<String>();
        strings.add("全部");
        strings.add("获得");
        strings.add("支出");

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        allCreditsDetailsFragment = new MemberCentCreditsDetailsFragment("0");
        getCreditsDetailsFragment = new MemberCentCreditsDetailsFragment("1");
        payCreditsDetailsFragment = new MemberCentCreditsDetailsFragment("2");

        fragments.add(allCreditsDetailsFragment);
        fragments.add(getCreditsDetailsFragment);
        fragments.add(payCreditsDetailsFragment);

        // The adapter receives the activity's support fragment manager together with the fragment
        // list, and the tool button receives the titles in the same order as those fragments.
        tool_button.setNoScrollAdapger(strings, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), 0);
    }
}
