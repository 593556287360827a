/*
 * Shows a pageable list of colleagues for picking contacts, inside a SelectCommonContactsActivity
 * host whose selection lists, limits and filter flags it reads. onCreateView builds the views and
 * the adapter, shows a header with the company name, and loads the first page. A pull from the
 * bottom or the retry button then asks for the next page through the same rangeRequest, so the
 * offset, page size and search text carried by that object persist between loads. doSearch resets
 * the offset and reloads with new text. Each load's outcome is reported to an optional
 * searchCallBack.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.ContactLogic;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeDeptRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeResponse;
import cn.fenritor.android.commonly.response.B2GResponse.SearchDeptResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class ColleaguesFragment extends BaseFragment {
    private ContentErrorLayout contactlayout;
    private PullToRefreshScrollView scrollview;
    private RelativeLayout success_layout;
    private TextView current_dept;
    private ListViewForScrollView coll_listview;
    private ToBookRangeAdapter rangeAdapter;
    /**
     * Holds department lists keyed by the COMPID preference value; refreshDeptView fills it only
     * when called with a null book.
     */
    private HashMap<String, ArrayList<BookSection>> departMap = new HashMap<String, ArrayList<BookSection>>();
    /**
     * Reused for every load, so text set by doSearch stays in effect for later pages and retries.
     */
    BookRangeRequest rangeRequest = new BookRangeRequest();
    /**
     * Paging offset. Each pull-to-load-more adds count to it, so pages start at 0, 20, 40 and so
     * on. A new search resets it to 0.
     */
    int start = 0;
    /**
     * Page size sent with every request and added to start on each pull.
     */
    int count = 20;
    /**
     * Receives true after a successful response, and false after an unsuccessful one or a network
     * failure.
     */
    private MemberLoginLogic.RequestCallBack searchCallBack;
    /**
     * Lets addRootDept set the header text only once per fragment instance.
     */
    private boolean isFirstFlag = true;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewlayout = inflater.inflate(R.layout.colleagues_fragment,container,false);
        contactlayout = (ContentErrorLayout) viewlayout.findViewById(R.id.colleagues_department_choose_contactlayout);
        scrollview = (PullToRefreshScrollView) viewlayout.findViewById(R.id.colleagues_department_choose_scrollview);
        success_layout =  (RelativeLayout)viewlayout.findViewById(R.id.colleagues_department_choose_success_layout);
        current_dept = (TextView)viewlayout.findViewById(R.id.colleagues_coll_current_dept);
        coll_listview = (ListViewForScrollView) viewlayout.findViewById(R.id.colleagues_coll_listview);
        SetViewUtils.setVisible(viewlayout.findViewById(R.id.check_img), View.INVISIBLE);
        // Only pulling at the end of the list fires onRefresh, so the pull listener acts purely as
        // load-more.
        scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // contactlayout toggles between success_layout and the empty or error views used by the
        // load callbacks.
        contactlayout.init(success_layout, 1);
        // Casting getActivity() requires the host to be SelectCommonContactsActivity. The second
        // argument is 1 when maxCount is 1 and 0 otherwise. The adapter works on the activity's
        // chooseds list, and its callback lets the activity redraw its bottom bar after a
        // selection change.
        rangeAdapter = new ToBookRangeAdapter(1,(((SelectCommonContactsActivity)getActivity()).maxCount==1 ? 1:0),getActivity(),((SelectCommonContactsActivity)getActivity()).chooseds,((SelectCommonContactsActivity)getActivity()).maxCount, new ToBookRangeAdapter.RangeCallBack() {
            @Override
            public void execut() {
                ((SelectCommonContactsActivity)getActivity()).refreshBootomView(ColleaguesFragment.this);
            }
        });
        coll_listview.setAdapter(rangeAdapter);
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The offset moves forward before the request is sent, e.g. 20 becomes 40 and the
                // next page starts there.
                start = start + count;
                // show is false, so no progress dialog covers the list during a pull. isLoadMore
                // is true, so an empty reply gives a toast instead of the empty view.
                refreshView(false, true, "");
            }
        });
        addRootDept();
        // The two-argument overload passes show true, so the first page loads behind a progress
        // dialog with no filter.
        refreshView(false,"");
        contactlayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retries at the current offset without a dialog, using the load-more path.
                refreshView(false, true, "");
            }
        });
        return viewlayout;
    }

    /**
     * A null book requests the top level, and a non-null one sets its bmbh. Only a null book with
     * a non-empty result caches the list and reloads the contacts. A failed response reloads the
     * contacts for either case, and an empty list shows a no-data message. onFailure does nothing.
     */
    public void refreshDeptView(final BookSection book) {
        BookRangeDeptRequest request = new BookRangeDeptRequest();
        if (book != null) {
            request.setBmbh(book.getBmbh());
        }
        ContactLogic.getDeptData(getActivity(), request, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                contactlayout.setSuccessViewShow();
                SearchDeptResponse getDeptDataResponse = PraseUtils.parseJson(result, SearchDeptResponse.class);
                if (getDeptDataResponse.isSuccess()) {
                    ArrayList<BookSection> list = getDeptDataResponse.getBmjh();
                    if (list != null && !list.isEmpty()) {
                        if (book == null) {
                            departMap.put(SharedPreferencesUtils.get("COMPID"), list);
                            // Has no effect once onCreateView has already run addRootDept, because
                            // isFirstFlag is then false.
                            addRootDept();
                            refreshView(false, "");
                        }
                    } else {
                        contactlayout.setFailViewShowMesageMar(20, "未查询到数据");
                    }
                } else {
                    if(book == null) {
                        addRootDept();
                    }
                    refreshView(false, "");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException ex, String result, ProgressDialog progressDialog) {

            }
        });

    }

    /**
     * Builds the header name for a root section whose bmbh is the company id. It uses gsjc when
     * non-null, otherwise gsmc when not blank, and a fixed all-departments label only when there
     * is no account info. The root object itself is not kept; only its name reaches current_dept.
     */
    private void addRootDept() {
        if(isFirstFlag) {
            isFirstFlag = false;
            BookSection root = new BookSection();
            root.setBmbh(SharedPreferencesUtils.get("COMPID"));
            if(CacheB2GData.getMemberAccountInfo() != null) {
                if (CacheB2GData.getMemberAccountInfo().getGsjc() != null) {
                    root.setBmmc(CacheB2GData.getMemberAccountInfo().getGsjc());
                } else if (StringUtils.isNotBlank(CacheB2GData.getMemberAccountInfo().getGsmc())) {
                    root.setBmmc(CacheB2GData.getMemberAccountInfo().getGsmc());
                }
            }else{
                root.setBmmc("所有部门");
            }
            SetViewUtils.setView(current_dept, root.getBmmc());
        }
    }

    private void refreshView(boolean isLoad,String cxtj) {
        refreshView(true,isLoad,cxtj);
    }
    /**
     * The cxtj argument goes into bmbh, while the search text is set separately on rangeRequest by
     * doSearch.
     */
    private void refreshView(boolean show,boolean isLoadMore,String cxtj) {
        rangeRequest.setStart(start);
        rangeRequest.setCount(count);
        rangeRequest.setBmbh(cxtj);
        ContactLogic.getBookRangeData(getActivity(), show,rangeRequest, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The reply can arrive after the fragment is detached, when the activity casts
                // below would fail.
                if (getActivity() == null) {
                    return null;
                }
                contactlayout.setSuccessViewShow();
                // Stops the pull spinner whatever the outcome.
                scrollview.onRefreshComplete();
                BookRangeResponse bookRangeResponse = PraseUtils.parseJson(result, BookRangeResponse.class);
                if (bookRangeResponse.isSuccess()) {
                     // formatData filters the response using the activity's exclusions and the
                     // permission and scene flags it passes.
                     ArrayList<Contact> data = bookRangeResponse.formatData(((SelectCommonContactsActivity)getActivity()).uncontacts,((SelectCommonContactsActivity)getActivity()).canChooseZj
                    ,((SelectCommonContactsActivity)getActivity()).isNational,((SelectCommonContactsActivity)getActivity()).sceneType,((SelectCommonContactsActivity)getActivity()).canChooseErk,((SelectCommonContactsActivity)getActivity()).isCheckPhone);
                    if (!data.isEmpty()) {
                        ArrayList<Contact> alredy = ((SelectCommonContactsActivity)getActivity()).allChooseds;
                        if(alredy != null){
                            // Drops contacts the activity already holds in allChooseds. Because
                            // this runs after the emptiness check, a page whose 20 entries were
                            // all chosen passes an empty list to the adapter and shows no
                            // end-of-data toast.
                            data.removeAll(alredy);
                        }
                        // isLoadMore is passed through so the adapter can tell a next page from a
                        // fresh list.
                        rangeAdapter.addAll(data, 1, isLoadMore);
                    } else {
                        // An empty page while paging means the end was reached; on a fresh load it
                        // means no matches, shown in the empty view.
                        if (isLoadMore) {//加载更多数据
                            ToastUtils.Toast_default("数据已加载完成");
                        } else {//刷新数据
                            contactlayout.setFailViewShowMesage(R.mipmap.no_data, 20, getResources().getString(R.string.noinfoerror));
                        }
                    }
                    if (searchCallBack != null) {
                        searchCallBack.execut(true);
                    }
                } else {
                    // A failed fresh load replaces the list with an error view carrying the
                    // server's rtp text, while a failed page load only toasts.
                    if (!isLoadMore) {//刷新数据
                        contactlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.serviceerror), bookRangeResponse.getRtp());
                    } else {
                        ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
                    }
                    if (searchCallBack != null) {
                        searchCallBack.execut(false);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException ex, String result, ProgressDialog progressDialog) {
                scrollview.onRefreshComplete();
                // A reachable network means a server-side failure with a refresh option; otherwise
                // an extra button opens the settings screen through jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    contactlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, result);
                } else {
                    contactlayout.setFailViewShowMesage(R.mipmap.no_net, result);
                    contactlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                }
                if (searchCallBack != null) {
                    searchCallBack.execut(false);
                }
            }
        });
    }
    /**
     * Keeps the current department filter and replaces only the search text. The offset is reset,
     * so a search starts at the first page. isLoadMore is false, so
     * the results replace the list.
     */
    public void doSearch(String cxtj){
        start = 0;
        rangeRequest.setCxtj(cxtj);
        refreshView(false,false,rangeRequest.getBmbh());
    }
    public void setSearchCallBack(MemberLoginLogic.RequestCallBack searchCallBack) {
        this.searchCallBack = searchCallBack;
    }

    /**
     * Re-reads the activity's choices into the adapter and redraws. The null check covers calls
     * made before onCreateView has created the adapter.
     */
    public void refreshDataChoose(){
        if(rangeAdapter != null){
            rangeAdapter.formatChoosed();
            rangeAdapter.notifyDataSetChanged();
        }
    }
}
