/*
 * Shows a pageable, pull-to-refresh list of contacts fetched from the server so the user can pick
 * them inside SelectCommonContactsActivity. onCreateView reads the fragment arguments, builds the
 * adapter from the host activity's selection state and starts the first load. onViewCreated routes
 * pull-down, pull-up and the error layout's retry button into doCommonContactRequest, which uses
 * the shared request, start and count fields for paging and filtering. Each page is filtered
 * against the host's already-chosen contacts before it is shown, and an optional search callback
 * receives success or failure.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.CommonContactListAdapter;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonContactRequest;
import cn.fenritor.android.commonly.response.CommonContactResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

@Instrumented
public class CommonContactListFragment extends BaseFragment implements View.OnClickListener {
    PullToRefreshScrollView scrollview;
    private ContentErrorLayout contenterrorlayout;
    private RelativeLayout add_layout;
    private TextView add_tv;
    /**
     * Scene type copied from the host activity in initBindData and passed to the adapter with
     * every page of data.
     */
    private int yycj;

    private ListViewForScrollView chooselistview;
    public CommonContactListAdapter chooseAdapter;

    private CommonContactRequest request = new CommonContactRequest();
    /**
     * Paging offset and page size: each pull-up adds count, so start goes 0, 20, 40; a fresh load
     * resets it to 0.
     */
    private int start = 0;
    private int count = 20;
    /**
     * Read from the activity intent's "MODEL" extra (default 2), not from the fragment arguments,
     * and forwarded as the "TAG" extra when adding a person.
     */
    private int scenetype;
    private int total;
    private MemberLoginLogic.RequestCallBack searchCallBack;
    private String cllx;
    private String istrain;
    /**
     * Decides the list mode: "2" lists and adds external contacts, and "3" offers adding only in
     * B2C builds.
     */
    private String lb;
    private int maxcount;
    private int model;
    private int selecttype;
    public boolean docommoncontactrequestcomplete = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the adapter is built, because selecttype, model, maxcount and lb are
        // passed into its constructor.
        initBindData();
        View view = inflater.inflate(R.layout.commoncontactlistfragment, container, false);
        add_layout = (RelativeLayout) view.findViewById(R.id.common_contact_list_fragment_add_layout);
        add_tv = (TextView) view.findViewById(R.id.common_contact_list_fragment_add);
        contenterrorlayout = (ContentErrorLayout) view.findViewById(R.id.common_contact_list_fragment_contenterrorlayout);
        scrollview = (PullToRefreshScrollView) view.findViewById(R.id.common_contact_list_fragment_scrollview);
        chooselistview = (ListViewForScrollView) view.findViewById(R.id.common_contact_list_fragment_chooselistview);
        contenterrorlayout.init(scrollview, 1);
        if (getActivity() instanceof SelectCommonContactsActivity) {
            // The adapter shares the host's chooseds list, and its callback asks the host to
            // redraw its bottom view for this fragment; lb "2" switches it into external-contact
            // mode.
            chooseAdapter = new CommonContactListAdapter(getActivity(), ((SelectCommonContactsActivity) getActivity()).chooseds, selecttype, model, ((SelectCommonContactsActivity) getActivity()).sceneType, maxcount, "2".equals(lb), new ToBookRangeAdapter.RangeCallBack() {
                @Override
                public void execut() {
                    ((SelectCommonContactsActivity) getActivity()).refreshBootomView(CommonContactListFragment.this);
                }
            });
            chooselistview.setAdapter(chooseAdapter);
        }
        // initAddShow needs add_layout to be looked up first; the first load shows a progress
        // dialog and clears any old data.
        initAddShow();
        doCommonContactRequest(true);
        return view;
    }

    private void initBindData() {
        if (getArguments() != null) {
            // Missing arguments fall back to 9 selectable contacts and select type 0; "MODEL"
            // falls back to 0.
            maxcount = getArguments().getInt("MAX_COUNT", 9);
            selecttype = getArguments().getInt("SELECT_TYPE", 0);
            model = getArguments().getInt("MODEL");
            istrain = getArguments().getString("ISTRAIN");
            // cllx is only read in B2G builds, defaulting to "2", and is also sent on the request.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                cllx = getArguments().getString("CLLX", "2");
                request.setCllx(cllx);
            }
            lb = getArguments().getString("LB");//  lb 为2时获取新增的外部联系人
            scenetype = getActivity().getIntent().getIntExtra("MODEL", 2);
            // The host is cast to SelectCommonContactsActivity without a check, so this fragment
            // needs that activity as its host.
            yycj = ((SelectCommonContactsActivity) getActivity()).sceneType;
        }
    }

    /**
     * 新增人员按钮显示与否
     */
    private void initAddShow() {
        // For lb values other than "2" and "3" the add bar keeps its visibility from the layout.
        if ("2".equals(lb)) {
            SetViewUtils.setVisible(add_layout, true);
            SetViewUtils.setView(add_tv, "新增外部人员");
        } else if ("3".equals(lb)) {
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                SetViewUtils.setVisible(add_layout, true);
            } else {
                SetViewUtils.setVisible(add_layout, false);
            }
        }
        // The click listener is attached only when the add bar ends up visible.
        if (add_layout.getVisibility() == View.VISIBLE) {
            add_layout.setOnClickListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH enables pull-down (reload from the start) and pull-up (load the next page).
        scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                doCommonContactRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The offset is advanced before the request; onFailure steps it back if that page
                // fails.
                start = start + count;
                request.setStart(start);
                doCommonContactRequest(false);
            }
        });
        contenterrorlayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                doCommonContactRequest(true);
            }
        });
    }

    public void setSearchCallBack(MemberLoginLogic.RequestCallBack searchCallBack) {
        this.searchCallBack = searchCallBack;
    }

    /**
     * The keyword stays on the shared request, so later pull-up pages keep the same filter; the
     * search reloads from the start without a progress dialog.
     */
    public void doSearch(String keywrod) {
        request.setCxtj(keywrod);
        doCommonContactRequest(true, false);
    }


    public void doCommonContactRequest(boolean isclean) {
        doCommonContactRequest(isclean, true);
    }

    /**
     * 获取常用联系人
     */
    public void doCommonContactRequest(final boolean isclean, final boolean isShowProgroessDialog) {
        // A fresh load resets the offset, re-enables both pull directions, empties the adapter and
        // hides any earlier error view.
        if (isclean) {
            start = 0;
            request.setStart(start);
            scrollview.setMode(PullToRefreshBase.Mode.BOTH);
            chooseAdapter.cleanAdapterdata();
            contenterrorlayout.setSuccessViewShow();
        }
        // Only B2G builds set filters: lb "2" asks for type "5"; otherwise type "2" with
        // categories "1,2,3" when cllx is "1", else "1,2" (the default cllx "2" gives "1,2").
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            //差旅
            if ("2".equals(lb)) {
                request.setLx("5");
            } else {
                request.setLx("2");
                if ("1".equals(cllx)) {
                    request.setLb("1,2,3");
                } else {
                    request.setLb("1,2");
                }
            }
        }
        // The request is sent as XML to an endpoint built for the current travel type; the second
        // ProgressDialog argument decides whether a dialog is shown.
        new ProgressDialog(getActivity(), isShowProgroessDialog).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonContact(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // The response is ignored once the activity is gone or finishing, so no views are
                // touched after that.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    scrollview.onRefreshComplete();
                    CommonContactResponse response = PraseUtils.parseJson(result, CommonContactResponse.class);
                    if (response.isSuccess()) {
                        // An empty page only shows the no-data view on a fresh load; on a pull-up
                        // it means there is nothing more, and the existing list stays.
                        if (response.getClksjjh() == null || response.getClksjjh().isEmpty()) {
                            if (isclean) {
                                contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                            }
                        } else {

                            // Converts the response with the host's exclusion list and its flags
                            // for selectable types, nationality, scene and phone check.
                            ArrayList<Contact> contacts = response.formatData(true, true, ((SelectCommonContactsActivity) getActivity()).uncontacts, ((SelectCommonContactsActivity) getActivity()).canChooseZj, ((SelectCommonContactsActivity) getActivity()).isNational, ((SelectCommonContactsActivity) getActivity()).sceneType, ((SelectCommonContactsActivity) getActivity()).canChooseErk, ((SelectCommonContactsActivity) getActivity()).isCheckPhone);
                            ArrayList<Contact> choosed = ((SelectCommonContactsActivity) getActivity()).allChooseds;
                            if (contacts != null && choosed != null) {
                                // Contacts the host already has selected are dropped from the
                                // page, matched through Contact equality.
                                contacts.removeAll(choosed);
                            }
                            // isclean decides whether the page replaces the adapter's data or is
                            // appended to it.
                            chooseAdapter.updateData(contacts, isclean, yycj);
                            // If filtering removed every contact on this page, the no-data view is
                            // shown, on fresh loads and pull-ups alike.
                            if (contacts.isEmpty()) {
                                contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                            }
                        }
                        if (searchCallBack != null) {
                            searchCallBack.execut(true);
                        }
                    } else {
                        // A server error replaces the list with an error view and the server's
                        // message only on a fresh load; a failed pull-up keeps the list and shows
                        // a toast.
                        if (isclean) {
                            contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.serviceerror), response.getRtp());
                        } else {
                            ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
                        }
                        if (searchCallBack != null) {
                            searchCallBack.execut(false);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String strMsg, ProgressDialog dialog) {
                scrollview.onRefreshComplete();
                // Undoes the pull-up advance, e.g. start goes 0 to 20, the request fails, start
                // returns to 0, and the next pull-up asks for 20 again.
                if (!isclean) {
                    start = start - count;
                }
                // With a connection the error view offers a refresh; without one it shows a "go to
                // settings" button that calls CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, strMsg);
                } else {
                    contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "", strMsg);
                    contenterrorlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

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


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The MethodInfo enter/end calls and the Sensors tracking call bracket the click for
        // analytics and do not change the click handling.
        MethodInfo.onClickEventEnter(view, CommonContactListFragment.class);
        if (view.getId() == R.id.common_contact_list_fragment_add_layout) {
            Contact contact = new Contact();
            // The new contact is given lb as its type so the edit screen creates the matching kind
            // of person.
            contact.setLx(lb);
            Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
            intent.putExtra("TAG", scenetype);
            intent.putExtra("TYPE", 0);
            intent.putExtra("MODEL", 0);
            intent.putExtra("PHONE_IS_REQUIRED", ((SelectCommonContactsActivity) getActivity()).phoneIsRequired);
            intent.putExtra("Contact", contact);
            if (getActivity() instanceof SelectCommonContactsActivity)
                intent.putExtra("YYCJ", ((SelectCommonContactsActivity) getActivity()).sceneType);
            // The host activity receives the result under request code 102 for external contacts
            // (lb "2") or 101 for lb "3"; other lb values launch nothing.
            if ("2".equals(lb)) {//lb 为2时获取新增的外部联系人
                getActivity().startActivityForResult(intent, 102);
            } else if ("3".equals(lb)) {
                getActivity().startActivityForResult(intent, 101);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }


    /**
     * Re-syncs the adapter's selection marks with the shared chosen list and redraws it; does
     * nothing before onCreateView has created the adapter.
     */
    public void refreshDataChoose() {
        if (chooseAdapter != null) {
            chooseAdapter.formatChoosed();
            chooseAdapter.notifyDataSetChanged();
        }
    }
}
