/*
 * Shows a searchable, paged list of company approvers loaded from the server, where the user picks
 * contacts and a bottom fragment shows how many are picked. initWidget reads any already chosen
 * contacts from the intent, builds the list, adapter and bottom fragment, then loads the first
 * page. The search button and the pull-from-end gesture both change the shared request object
 * (offset and name filter) and then call refreshData. The start and total fields carry the paging
 * state between those calls. The chosen-contact list is one object shared by the adapter, the
 * bottom fragment and getAllChoose.
 */
package cn.fenritor.android.commonly.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonContactBottomFragment;
import cn.fenritor.android.commonly.request.B2GRequest.GetCompApproverRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetCompApproverResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.colleague_approve_list_layout)
public class ColleagueApproveListActivity extends BaseActivity {
    @ViewInject(R.id.colleague_approve_list_content)
    private ContentErrorLayout contentLayout;
    @ViewInject(R.id.colleague_approve_list_search_edit)
    private ClearEditText search_edit;
    @ViewInject(R.id.colleague_approve_list_search_btn)
    private TextView search_btn;

    private GetCompApproverRequest request = new GetCompApproverRequest();
    private PullToRefreshListView listView;
    private ToBookRangeAdapter adapter;
    private CommonContactBottomFragment bottomPriceFragment = new CommonContactBottomFragment();
    private ArrayList<Contact> haschoosecontactlist;

    @Override
    public void initWidget() {
        // initJumpData must run before initView, so the adapter is built around the chosen-contact
        // list that getAllChoose and the bottom count also use.
        initJumpData();
        initView();
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = search_edit.getText().toString();
                // A new search restarts from offset 0 and passes isAdd false, so the adapter is
                // not asked to append to the old rows.
                start = 0;
                request.setStart(start);
                // The request object is reused, so sending an empty name here clears any earlier
                // name filter.
                request.setYgxm(TextUtils.isEmpty(name) ? "" : name);
                refreshData(false);
            }
        });
        // The first load uses offset 0, the int default, and no name filter.
        refreshData(false);
    }

    private void initJumpData() {
        if (getIntent().getExtras() != null) {
            // Contacts chosen before this screen opened arrive as a serializable list under
            // "CHOOSES".
            haschoosecontactlist = (ArrayList<Contact>) getIntent().getExtras().getSerializable("CHOOSES");
        }
        // After this line the list is never null, even when there were no extras or no "CHOOSES"
        // key.
        if (haschoosecontactlist == null) haschoosecontactlist = new ArrayList<Contact>();
    }

    private void initView() {

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.colleague_approve_list_bottom_layout, bottomPriceFragment)
                .commit();
        listView = new PullToRefreshListView(this);
        // The callback runs when the adapter reports a selection change, and it pushes the new
        // chosen count to the bottom fragment.
        adapter = new ToBookRangeAdapter(1, 0, this, haschoosecontactlist, 9, new ToBookRangeAdapter.RangeCallBack() {
            @Override
            public void execut() {
                bottomPriceFragment.refreshChoosNumber(haschoosecontactlist);
            }
        });
        listView.setAdapter(adapter);
        contentLayout.init(listView, 0);
        // Only pulling at the end of the list is enabled, so the gesture always means "load the
        // next page".
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pages are 20 rows. With total 45, start goes 0 to 20 and 40, and both load. The
                // next pull makes start 60, which is not below 45, so no request is sent.
                start += 20;
                if ((start) < total) {
                    request.setStart(start);
                    refreshData(true);
                } else {
                    // No request is made on this branch, so the spinner is stopped here and a
                    // toast says all data is loaded.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });
    }


    /**
     * Returns the same list object the adapter was built with, not a copy.
     */
    public ArrayList<Contact> getAllChoose() {
        return haschoosecontactlist;
    }

    /**
     * The adapter null check covers calls made before initView has run. The bottom count is
     * refreshed either way.
     */
    public void refreshBootomView() {
        if (adapter != null) {
            adapter.formatChoosed();
            adapter.notifyDataSetChanged();
        }
        bottomPriceFragment.refreshChoosNumber(getAllChoose());
    }

    private void refreshData(final boolean isAdd) {
        // Switches back to the success view before each request, so an earlier failure view does
        // not stay on screen.
        contentLayout.setSuccessViewShow();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCompApprover(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                listView.onRefreshComplete();
                GetCompApproverResponse response = PraseUtils.parseJson(result, GetCompApproverResponse.class);
                if (response.isSuccess()) {
                    // start is taken from the request, which already holds the offset the caller
                    // set.
                    start = request.getStart();
                    // The server's total count feeds the `start < total` test in the pull
                    // listener.
                    total = response.getSjzts();
                    ArrayList<Contact> list = response.formatData("2");
                    adapter.addAll(list, 1, isAdd);
                } else {
                    contentLayout.setFailViewShow(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                listView.onRefreshComplete();
                // A failed load-more steps the offset back by 20, so the next pull asks for the
                // same page again. For example, 20 becomes 0, and the next pull makes it 20 again.
                if (isAdd) {
                    start -= 20;
                    request.setStart(start);
                }
            }
        });
    }

    /**
     * Offset of the last requested page and the server's total row count. Both start at 0.
     */
    private int start;
    private int total;
}
