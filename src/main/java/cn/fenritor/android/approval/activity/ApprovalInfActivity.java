/*
 * Shows two approval lists, pending and approved, as pages of a ViewPager under a two-tab tool
 * button, and keeps the tab and the page in step in both directions. Swiping a page moves the tab
 * highlight, and tapping the tab bar moves the pager to the tab's current position. A search is
 * started by the search button or by the Enter key in the edit box, and both go through
 * SetEditTextOnClick.
 */
package cn.fenritor.android.approval.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.approval.entity.TravelSceedBen;
import cn.fenritor.android.approval.fragment.ApprovedFragment;
import cn.fenritor.android.approval.fragment.ApprovedUnFragmnet;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_approve_info_activity)
public class ApprovalInfActivity extends BaseActivity {
    @ViewInject(R.id.topview)
    TopView topview;
    TravelSceedBen sceedBen;
    @ViewInject(R.id.travel_order_toolbutton)
    ToolButton travel_order_toolbutton;
    @ViewInject(R.id.travel_search_edit)
    ClearEditText search_edit;
    @ViewInject(R.id.travel_search)
    SubmitButton search;

    @ViewInject(R.id.travel_order_viewpage)
    ViewPager travel_order_viewpage;
    private ApprovedUnFragmnet approvedUnFragmnet;
    private ApprovedFragment approvedFragment;
    private ArrayList<Fragment> viewList;

    @Override
    public void initWidget() {
        // A new TravelSceedBen is made on each init; SetEditTextOnClick later writes the search
        // text into it as the name.
        sceedBen = new TravelSceedBen();
        approvedUnFragmnet = new ApprovedUnFragmnet();
        //待审批
        approvedFragment = new ApprovedFragment();
        //已审批

        travel_order_toolbutton.addTextTab("待审批");
        // Tab order must match the order of viewList below, because the same index is used for
        // both the tab bar and the pager.
        travel_order_toolbutton.addTextTab("已审批");
        travel_order_toolbutton.setCurrentItem(0);

        viewList = new ArrayList<Fragment>();
        viewList.add(approvedUnFragmnet);
        viewList.add(approvedFragment);
        topview.setTitle("审批管理");
        travel_order_viewpage.setAdapter(new CommonFragmentAdapter(
                getSupportFragmentManager(), viewList));
        // A limit of 3 is more than the two pages, so both fragments stay alive once created and
        // neither is rebuilt when switching tabs.
        travel_order_viewpage.setOffscreenPageLimit(3);
        travel_order_viewpage.setCurrentItem(0);
        travel_order_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection is handled; the scroll callbacks are left empty.
                travel_order_toolbutton.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        travel_order_toolbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab bar is expected to have updated its current position before this click
                // reaches the listener; the pager simply follows it.
                travel_order_viewpage.setCurrentItem(travel_order_toolbutton.getCurrentPosition());
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetEditTextOnClick();
            }
        });

        search_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey fires for both key down and key up. Only the down event of Enter runs the
                // search and is consumed, so one press searches once; every other key returns
                // false and is left to the edit box.
                if (KeyEvent.KEYCODE_ENTER == keyCode) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {//回车键
                        SetEditTextOnClick();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void SetEditTextOnClick() {
        // Blank or whitespace-only input shows a toast and returns before sceedBen is touched.
        if (StringUtils.isEmpty(search_edit.getTextTrim())) {
            ToastUtils.Toast_default("内容不能为空");
            return;
        }
        // The tab position is used here; the page listener keeps it equal to the pager's page.
        int position = travel_order_toolbutton.getCurrentPosition();
        sceedBen.setName(search_edit.getTextTrim());
        switch (position) {
            case 0:

                break;
            case 1:

                break;
            default:
                break;
        }
    }


}
