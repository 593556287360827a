/*
 * Lists approvals waiting for the user and those already handled, using two instances of the same
 * fragment with type 0 and type 1 behind a two-column tool button. currentPager tracks the visible
 * page; tab clicks and page swipes both set it and refresh the filter marker in the top bar. The
 * top bar's right button opens a filter screen, prefilled with the current page's request, under
 * request code 101. The chosen request is handed back to the visible fragment in onActivityResult.
 * On every resume after the first, both lists are reloaded.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.approval.fragment.ApprovalWaitMeApprovalFragment;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.approval_myapproval_list_layout)
public class ApprovalMyApprovalListActivity extends BaseActivity {
    public static final String APPROVALMYAPPROVALLIST = "APPROVALMYAPPROVALLIST";

    @ViewInject(R.id.approval_myapprovallist_topview)
    TopView topView;
    @ViewInject(R.id.approval_myapprovallist_toolbutton)
    HorizontalScrollToolButtom toolbutton;
    ApprovalWaitMeApprovalFragment approvalFragment;
    ApprovalWaitMeApprovalFragment hasapprovalFragment;
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Set to false by the first onResume, so only later resumes reload the lists.
     */
    private boolean isfirst = true;
    //是否是第一次进来 否则都刷新数据

    int currentPager;

    /**
     * Position 0 is labelled pending and any other position approved. For example,
     * refreshtitles(1, 5) shows "我已审批(5)".
     */
    public void refreshtitles(int position, int count) {

        if (position == 0) {
            toolbutton.setTitelShowByIndex(position, "待我审批(" + count + ")");
        } else {
            toolbutton.setTitelShowByIndex(position, "我已审批(" + count + ")");
        }
    }

    @Override
    protected void onResume() {
        // Android delivers onActivityResult before onResume, so after the filter screen returns,
        // the new request is applied first and then both lists are reloaded here.
        if (isfirst) {
            isfirst = false;
        } else {
            approvalFragment.doRequest(0, false);
            hasapprovalFragment.doRequest(0, false);
        }
        super.onResume();
    }

    @Override
    public void initWidget() {
        topView.setTitle("我的审批");
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(ApprovalMyApprovalListActivity.this, OrderListScreenActivity.class);
                //携带之前存在的筛选条件
                intent.putExtra("TravelAndApprovalWaitApprovalRequest", currentPager == 1 ? hasapprovalFragment.request : approvalFragment.request);
                intent.putExtra("TYPE", 21);
                // The code 101 here must match the check in onActivityResult.
                startActivityForResult(intent, 101);
            }
        });
        initToolButton();

    }

    private void initToolButton() {

        // The constructor argument is the list type, and it also matches the page index: 0 for
        // pending and 1 for approved.
        approvalFragment = new ApprovalWaitMeApprovalFragment(0);
        //待审批 ---0
        hasapprovalFragment = new ApprovalWaitMeApprovalFragment(1);
        //已审批 ---1
        fragments.add(approvalFragment);
        fragments.add(hasapprovalFragment);
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("待我审批");
        titles.add("我已审批");
        toolbutton.setLineShow(false);
        toolbutton.setColumnNum(2);
        toolbutton.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's id is used directly as the page index, so it sets the tab,
                // the page and currentPager.
                toolbutton.setCurrentItem(v.getId());
                toolbutton.setCurrentPage(v.getId());
                currentPager = v.getId();
                if (currentPager == 0) {
                    refreshTopView();
                } else if (currentPager == 1) {
                    refreshTopView();
                }
            }
        });
        toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int offsetPosition, int currentPage) {
                toolbutton.setCurrentItem(currentPage);
                toolbutton.setCurrentPage(currentPage);
                currentPager = currentPage;
                if (currentPager == 0) {
                    refreshTopView();
                } else if (currentPager == 1) {
                    refreshTopView();
                }
            }
        });

    }

    /**
     * Shows the notice marker on the "筛选" text only when the visible page's request carries filter
     * conditions. If currentPager is neither 0 nor 1, the marker is left unchanged.
     */
    public void refreshTopView() {
        if (currentPager == 0) {
            if (approvalFragment.getRequest().isNoConditions()) {
                topView.setRighttextNoticeShow(false);
            } else {
                topView.setRighttextNoticeShow(true);
            }
        } else if (1 == currentPager) {
            if (hasapprovalFragment.getRequest().isNoConditions()) {
                topView.setRighttextNoticeShow(false);
            } else {
                topView.setRighttextNoticeShow(true);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as when the filter screen is closed without returning data, leaves
        // both requests unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 101 && data != null) {
            // The returned request goes only to the page that was visible when the filter screen
            // was opened, together with that page's index, and the marker is then refreshed to
            // match it.
            TravelAndApprovalWaitApprovalRequest request = (TravelAndApprovalWaitApprovalRequest) data.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
            if (currentPager == 0) {
                approvalFragment.refreshRequest(0, request);
                refreshTopView();
            } else if (currentPager == 1) {
                hasapprovalFragment.refreshRequest(1, request);
                refreshTopView();

            }

        }

    }
}
