/*
 * Builds the visa filter screen from two network requests, one for visa types and one for the
 * districts of the country passed in the intent. Each request fills one group of selectable
 * options in an expandable list. A successful response turns its entries into a group headed by a
 * 不限 entry and re-marks the choice carried in from the intent. It then rebuilds the adapter over
 * the shared groupItems and grouplist. A failure flag for each request drives the host activity's
 * error layout and lets its retry button resend only the failed request.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.adapter.VisaProductAdapter;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.android.visa.entity.VisaDistrict;
import cn.fenritor.android.visa.entity.VisaScreenGroupItem;
import cn.fenritor.android.visa.entity.VisaScreenInfo;
import cn.fenritor.android.visa.entity.VisaType;
import cn.fenritor.android.visa.request.VisaDistrictRequest;
import cn.fenritor.android.visa.response.VisaDistrictResponse;
import cn.fenritor.android.visa.response.VisaTypeResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaScreenFragment extends BaseFragment {
    @ViewInject(R.id.visa_screen_expandlistview)
    ExpandableListViewForScrollView expandableListView;
    /**
     * Option rows for the type and district groups; the refresh methods append to these and hand
     * them to the matching group item.
     */
    List<VisaScreenInfo> qzlx_list = new ArrayList<>();
    List<VisaScreenInfo> sqd_list = new ArrayList<>();
    VisaScreenGroupItem qzlx_group = new VisaScreenGroupItem();
    VisaScreenGroupItem sqd_group = new VisaScreenGroupItem();
    /**
     * groupItems and grouplist are kept parallel: the label at index i in grouplist names the
     * group at index i in groupItems. The type group is inserted at index 0 and the district group
     * is appended, so types come first whichever response arrives first.
     */
    public List<VisaScreenGroupItem> groupItems = new ArrayList<>();
    public ArrayList<String> grouplist = new ArrayList<>();

    public VisaProductAdapter adapter;
    public VisaTypeResponse visaTypeResponse = new VisaTypeResponse();
    VisaDistrictResponse visaDistrictResponse = new VisaDistrictResponse();
    ContentErrorLayout errorLayout;
    LinearLayout alllayout;
    String sqd;
    String qzlx;
    String cuntryId;
    /**
     * Fixed four-entry name sets that getTypeFailData and getDistrictFailData turn into local
     * responses.
     */
    String[] qzlx_arr = new String[]{"个人旅游签证", "商务签证", "探亲签证", "留学生签证"};
    String[] sqd_arr = new String[]{"武汉", "上海", "成都", "沈阳"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_sreen_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Casting getActivity() means the host must be VisaScreenActivity; the error layout wraps
        // the host's screen_alllayout rather than a view of this fragment.
        errorLayout = ((VisaScreenActivity) getActivity()).errorLayout;
        alllayout = ((VisaScreenActivity) getActivity()).screen_alllayout;
        errorLayout.init(alllayout, 1);
        // The retry button re-issues only the requests that failed, because either one (or both) may have failed.
        errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                if (isfailtyperequest) {
                    dovisatyperequest(); //签证类型请求  送签地
                }
                if (isfaildistrictrequest) {
                    dovisadistrictRequest();
                }
            }
        });
        // getExtras() must be non-null, so the starting intent has to carry extras; cuntryId feeds
        // the district request, while qzlx and sqd hold earlier choices to re-select and may be
        // null.
        cuntryId = getActivity().getIntent().getExtras().getString("arriveCountryId");
        qzlx = getActivity().getIntent().getExtras().getString("qzlxmc");
        sqd = getActivity().getIntent().getExtras().getString("sqd");
        // Both requests are sent at once and complete independently; each success rebuilds the
        // adapter with whatever groups exist so far.
        dovisatyperequest(); //签证类型请求  送签地
        dovisadistrictRequest();
    }

    /**
     * Re-selects the incoming visa type: the group header takes qzlx, and only the entry whose
     * name equals it stays selected, so the default 不限 entry is cleared too. With qzlx null
     * nothing changes; with no match every entry ends up unselected. Example: options [不限, A, B]
     * with qzlx B give selections [false, false, true].
     */
    private void remeberqzlxdata() {
        if (qzlx != null) {
            qzlx_group.setGroup(qzlx);
            for (int i = 0; i < qzlx_group.getList().size(); i++) {
                if (qzlx.equals(qzlx_group.getList().get(i).getName())) {
                    qzlx_group.getList().get(i).setSelect(true);
                } else {
                    qzlx_group.getList().get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * Same re-selection as remeberqzlxdata, applied to the district group with sqd.
     */
    public void remebersqddata() {
        if (sqd != null) {
            sqd_group.setGroup(sqd);
            for (int i = 0; i < sqd_group.getList().size(); i++) {
                if (sqd.equals(sqd_group.getList().get(i).getName())) {
                    sqd_group.getList().get(i).setSelect(true);
                } else {
                    sqd_group.getList().get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * Runs only for a non-null, non-empty type list; otherwise no group is added and the adapter
     * is left as it is. Builds size+1 options: index 0 is a preselected 不限 entry and index i holds
     * type i-1, so 3 types give 4 rows. The header starts as 不限, and Lx 0 tags this as the type
     * group.
     */
    public void refreshtypeView(VisaTypeResponse visaTypeResponse) {
        if (visaTypeResponse != null && visaTypeResponse.getQzlxjh() != null && !visaTypeResponse.getQzlxjh().isEmpty()) {
            grouplist.add(0, "签证类型");
            List<VisaType> typelist = visaTypeResponse.getQzlxjh();
            VisaScreenInfo item;
            for (int i = 0; i < typelist.size() + 1; i++) {
                if (i == 0) {
                    item = new VisaScreenInfo("不限", true);
                    qzlx_list.add(item);
                } else {
                    item = new VisaScreenInfo(typelist.get(i - 1).getQzlxmc(), false);
                    qzlx_list.add(item);
                }
            }
            qzlx_group.setGroup("不限");
            qzlx_group.setList(qzlx_list);
            qzlx_group.setLx("0");
            groupItems.add(0, qzlx_group);
            remeberqzlxdata();
            setAndRefreshAdapter();
        }
    }

    /**
     * Mirror of refreshtypeView for districts, except that its label and group are appended at the
     * end and tagged Lx 1.
     */
    public void refreshsqdView(VisaDistrictResponse visaDistrictResponse) {
        if (visaDistrictResponse != null && visaDistrictResponse.getLqhfjh() != null && !visaDistrictResponse.getLqhfjh().isEmpty()) {
            grouplist.add("送签地");
            List<VisaDistrict> typelist = visaDistrictResponse.getLqhfjh();
            VisaScreenInfo item;
            for (int i = 0; i < typelist.size() + 1; i++) {
                if (i == 0) {
                    item = new VisaScreenInfo("不限", true);
                    sqd_list.add(item);
                } else {
                    item = new VisaScreenInfo(typelist.get(i - 1).getLqhf(), false);
                    sqd_list.add(item);
                }
            }
            sqd_group.setGroup("不限");
            sqd_group.setList(sqd_list);
            sqd_group.setLx("1");
            groupItems.add(sqd_group);
            remebersqddata();
            setAndRefreshAdapter();
        }
    }

    /**
     * Shows the host's submit button and switches the error layout to its content view only when
     * neither request is marked failed. It then builds a new adapter over the shared lists.
     */
    private void setAndRefreshAdapter() {
        ((VisaScreenActivity) getActivity()).sub_button.setVisibility(View.VISIBLE);
        if (!isfailtyperequest && !isfaildistrictrequest) {
            errorLayout.setSuccessViewShow();
        }
        adapter = new VisaProductAdapter(getActivity(), groupItems, grouplist);
        expandableListView.setAdapter(adapter);
        // Expanding one group collapses every other index in grouplist, so at most one group is
        // open at a time.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                for (int j = 0; j < grouplist.size(); j++) {
                    if (i != j) {
                        expandableListView.collapseGroup(j);
                    }
                }
            }
        });
    }

    /**
     * Failure flags, one per request: each is set by its request's failure paths and cleared at
     * the start of each send. The retry button, failrequest and setAndRefreshAdapter all read
     * them.
     */
    public boolean isfailtyperequest = false;
    public boolean isfaildistrictrequest = false;

    /**
     * Does nothing unless a flag is set. With a network connection it shows the system-error image
     * with a refresh button. Without one it shows the no-network image plus a 去设置 button that
     * calls CommonlyLogic.jumpActivity.
     */
    private void failrequest(String message) {
        if (isfaildistrictrequest || isfailtyperequest) {
            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, message);
            } else {
                errorLayout.setFailViewShowMesage(R.mipmap.no_net, message);
                errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(getActivity());
                    }
                });
            }
        }
    }

    public void dovisatyperequest() {
        final BaseRequest baseRequest = new BaseRequest();
        // The flag is reset before sending, so a retry starts clean. An empty success leaves it
        // clear: only a failed request is retried or keeps the failure view up.
        isfailtyperequest = false;
        // The empty BaseRequest is serialized with toXML and sent through getVisaType;
        // ProgressDialog runs the call and delivers the callback.
        String jsonstr = baseRequest.toXML();
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getVisaType(jsonstr), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // A parsed reply can still report failure; then the flag is set and the server's
                // rtp message is shown, or a fixed text when rtp is null.
                visaTypeResponse = PraseUtils.parseJson(result, VisaTypeResponse.class);
                if (visaTypeResponse.isSuccess()) {
                    refreshtypeView(visaTypeResponse);
                } else {
                    isfailtyperequest = true;
                    errorLayout.setFailViewShow(visaTypeResponse.getRtp() == null ? "获取签证类型失败！" : visaTypeResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException exception, String message, ProgressDialog progressDialog) {
                isfailtyperequest = true;
                // The flag is set before failrequest runs, because failrequest checks it to decide
                // whether to show anything.
                failrequest(message);
            }
        });
    }

    public void dovisadistrictRequest() {
        isfaildistrictrequest = false;
        VisaDistrictRequest baseRequest = new VisaDistrictRequest();
        // The country id taken from the intent selects which districts the request asks for.
        baseRequest.setGjdm(cuntryId);
        String jsonstr = baseRequest.toXML();
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryDistrict(jsonstr), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                visaDistrictResponse = PraseUtils.parseJson(result, VisaDistrictResponse.class);
                if (visaDistrictResponse.isSuccess()) {
                    refreshsqdView(visaDistrictResponse);
                } else {
                    isfaildistrictrequest = true;
                    errorLayout.setFailViewShow(visaDistrictResponse.getRtp() == null ? "获取领区失败！" : visaDistrictResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException exception, String message, ProgressDialog progressDialog) {
                isfaildistrictrequest = true;
                failrequest(message);
            }
        });
    }

    /**
     * Builds a type response from the four names in qzlx_arr without any request; the loop bound 4
     * matches the array length.
     */
    public VisaTypeResponse getTypeFailData() {
        VisaTypeResponse visaTypeResponse = new VisaTypeResponse();
        List<VisaType> lx = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            VisaType visaType = new VisaType();
            visaType.setQzlxmc(qzlx_arr[i]);
            lx.add(visaType);
        }
        visaTypeResponse.setQzlxjh(lx);
        return visaTypeResponse;
    }

    /**
     * Same as getTypeFailData, but builds districts from sqd_arr.
     */
    public VisaDistrictResponse getDistrictFailData() {
        VisaDistrictResponse visaDistrictResponse = new VisaDistrictResponse();
        List<VisaDistrict> lx = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            VisaDistrict visaDistrict = new VisaDistrict();
            visaDistrict.setLqhf(sqd_arr[i]);
            lx.add(visaDistrict);
        }
        visaDistrictResponse.setLqhfjh(lx);
        return visaDistrictResponse;
    }

}
