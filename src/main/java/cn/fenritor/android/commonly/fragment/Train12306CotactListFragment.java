/*
 * Shows a pageable, searchable list of contacts fetched with a train-contact query, inside a host
 * it casts to SelectCommonContactsActivity. onCreateView builds the query from the fragment
 * arguments, creates the adapter around the host's maximum count and chosen list, then loads the
 * first page. Pull-down reloads from offset 0 and replaces the rows, while pull-up advances by
 * count and appends. Each successful page also feeds allDatas, which doSearch filters by name or
 * pinyin. refreshDataChoose redraws the current rows.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.CommonContact12306Adapter;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.QueryTrainLxrReqest;
import cn.fenritor.android.commonly.response.QueryTrainLxrResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class Train12306CotactListFragment extends BaseFragment {
    private ContentErrorLayout contentlayout;
    private PullToRefreshScrollView scroolView;
    private ListViewForScrollView searchlistview;
    public CommonContact12306Adapter adapter;
    /**
     * start is the paging offset and grows by count on each pull-up. A pull-down resets it to 0
     * and sets it on the request; the initial load does not set it on the request.
     */
    private int start = 0, count = 20;
    private QueryTrainLxrReqest request;
    /**
     * Null until the first successful page, and doSearch does nothing while it is null.
     */
    private ArrayList<Contact> allDatas;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commoncontact_train_list_fragment, container, false);
        RelativeLayout add_con = (RelativeLayout) view.findViewById(R.id.common_contact_train_list_fragment_add_layout);
        contentlayout = (ContentErrorLayout) view.findViewById(R.id.common_contact_train_list_fragment_contentlayout);
        scroolView = (PullToRefreshScrollView) view.findViewById(R.id.common_contact_train_list_fragment_listview);
        searchlistview = (ListViewForScrollView) view.findViewById(R.id.common_contact_train_list_fragment_chooselistview);
        contentlayout.init(scroolView, 1);
        // The request must exist before refreshView sends it, and the adapter before its onSuccess
        // refreshes it. The first load passes false and uses start 0 from the field initializer.
        initBunidData();
        initData();
        refreshView(false);
        add_con.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, Train12306CotactListFragment.class);
                jumpToEdit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        return view;
    }

    private void initBunidData() {
        request = new QueryTrainLxrReqest();
        if (getArguments() != null) {
            // Without arguments the request is sent without these two values.
            request.setGwzh(getArguments().getString("GWZH"));
            request.setGwmm(getArguments().getString("GWMM"));
        }
    }

    private void initData() {

        // The host must be SelectCommonContactsActivity, or the cast throws ClassCastException.
        // The adapter shares the host's maxCount and chooseds, and its callback asks the host to
        // refresh its bottom view for this fragment.
        adapter = new CommonContact12306Adapter(getActivity(), 0, ((SelectCommonContactsActivity) getActivity()).maxCount, ((SelectCommonContactsActivity) getActivity()).chooseds, new ToBookRangeAdapter.RangeCallBack() {
            @Override
            public void execut() {
                ((SelectCommonContactsActivity) getActivity()).refreshBootomView(Train12306CotactListFragment.this);
            }
        });
        searchlistview.setAdapter(adapter);
        // BOTH enables the pull-down and pull-up handlers registered below.
        scroolView.setMode(PullToRefreshBase.Mode.BOTH);
        scroolView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // For example, after two pull-ups start is 40, and a pull-down sets it back to 0
                // and replaces the rows.
                start = 0;
                request.setStart(start);
                refreshView(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // With count 20, start goes 0, 20, 40 on successive pull-ups.
                start = start + count;
                request.setStart(start);
                // false is passed to the adapter as isclean on pull-up, so the new page is
                // appended to the earlier rows.
                refreshView(false);
            }
        });
        // The left button retries with the request's current start and appends. The right button
        // closes the host activity.
        contentlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                refreshView(false);
            }
        });
        contentlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
    }

    private void refreshView(final boolean isclean) {
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryTrainLxr(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                contentlayout.setSuccessViewShow();
                // The refresh indicator is ended in the success path.
                scroolView.onRefreshComplete();
                QueryTrainLxrResponse re = PraseUtils.parseJson(result, QueryTrainLxrResponse.class);
                if (re.isSuccess()) {
                    // allDatas collects the formatted data of the loaded pages, and doSearch
                    // filters this set. The adapter instead gets getCompanyList.
                    if (isclean || allDatas == null) {
                        // allDatas is replaced on a pull-down or the first load; otherwise the new
                        // page is appended.
                        allDatas = re.formatData();
                    } else {
                        allDatas.addAll(re.formatData());
                    }
                    adapter.refreshAdapter(re.getCompanyList(), isclean);
                } else {
                    // A parsed response that is not a success shows its rtp text in the error
                    // layout.
                    contentlayout.setFailViewShow(re.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException ex, String msg, ProgressDialog pro) {
                contentlayout.setFailViewShow(msg);
            }
        });
    }

    private void jumpToEdit() {
        // Opens the passenger editor with type "I" and mode 0 under request code 101.
        Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
        intent.putExtra("type", "I");
        intent.putExtra("MODEL", 0);
        startActivityForResult(intent, 101);
    }

    public void doSearch(String searchContent) {
        if (allDatas != null) {
            SetViewUtils.setVisible(searchlistview, true);
            SetViewUtils.setVisible(scroolView, true);
            ArrayList<Contact> searchContact = new ArrayList<Contact>();
            // Matches by substring on name or pinyin across every loaded page. An empty search
            // string matches every contact, because String.contains("") is true, and matching is
            // case-sensitive.
            for (int i = 0; i < allDatas.size(); i++) {
                Contact datas = allDatas.get(i);
                if (datas.getName().contains(searchContent) || datas.getNamepinying().contains(searchContent)) {
                    searchContact.add(datas);
                }
            }
            // true makes the adapter replace its rows with the matches.
            adapter.refreshAdapter(searchContact, true);
        }
    }

    public void refreshDataChoose(){
        // Does nothing before onCreateView has created the adapter. Otherwise it redraws the rows
        // so selection changes show.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
}
