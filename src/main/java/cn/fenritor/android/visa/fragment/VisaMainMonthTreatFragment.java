/*
 * Fetches the discount list and shows it in a non-scrolling RecyclerView, laid out one of two ways
 * depending on whether a ViewPagerForScrollView was passed to the constructor. With a pager, the
 * fragment registers its net_layout with the pager at index modle - 1, hides its own block and
 * reports loading, empty, not-opened and error states through errorLayout. Without a pager,
 * doRequest leaves errorLayout's state alone, shows monthTreat_layout only after a successful
 * response and hides it on failure. Nothing in the lifecycle starts a load; doRequest, which the
 * retry button also calls, has to be invoked, and clanData empties the adapter.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.adapter.VisaMainMonthTreatAdapter;
import cn.fenritor.android.visa.entity.VisaMainMonthtreatinfos;
import cn.fenritor.android.visa.response.VisaMainMonthtreatResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaMainMonthTreatFragment extends BaseFragment {
    @ViewInject(R.id.visamain_monthtreat_listview)
    RecyclerView listViewForScrollView;
    @ViewInject(R.id.visamain_monthtreat_title)
    TextView title;
    @ViewInject(R.id.visamain_monthtreat_net_layout)
    RelativeLayout net_layout;
    @ViewInject(R.id.visamain_monthtreat_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.visamain_monthtreat_layout)
    LinearLayout monthTreat_layout;
    @ViewInject(R.id.visamain_monthtreat_splite_line)
    ImageView splite_line;
    private VisaMainMonthTreatAdapter adapter;
    private List<VisaMainMonthtreatinfos> list;
    ViewPagerForScrollView viewPager;
    /**
     * Page position counted from 1; onViewCreated registers net_layout at modle - 1.
     */
    int modle;
    boolean isFirst = true;

    /**
     * Leaves viewPager null, which selects the standalone layout throughout the class.
     */
    public VisaMainMonthTreatFragment() {
    }

    public VisaMainMonthTreatFragment(int modle, ViewPagerForScrollView viewPager) {
        this.modle = modle;
        this.viewPager = viewPager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visamain_monthtreat_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list and adapter are rebuilt each time the view is created, so rows from an earlier
        // view are not carried over.
        list = new ArrayList<VisaMainMonthtreatinfos>();
        adapter = new VisaMainMonthTreatAdapter(getActivity(), list, apptraveltype);
        // With vertical scrolling off, the RecyclerView does not consume vertical drags, which are
        // left to its parent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                // 列表不能垂直滚动
                return false;
            }
        };
        listViewForScrollView.setLayoutManager(linearLayoutManager);
        listViewForScrollView.setVerticalScrollBarEnabled(false);
        listViewForScrollView.setAdapter(adapter);
        // Pager mode: the block starts hidden and the error layout is shown in its place, so
        // states are reported there.
        if (viewPager != null) {
            viewPager.setObjectForPosition(net_layout, modle - 1);
            SetViewUtils.setVisible(monthTreat_layout, false);
            SetViewUtils.setVisible(splite_line, false);
            errorLayout.init(listViewForScrollView, 1);
            SetViewUtils.setVisible(errorLayout, true);
        }
        // Keeps the list from taking focus when its rows are laid out.
        listViewForScrollView.setFocusable(false);
        listViewForScrollView.setFocusableInTouchMode(false);
        errorLayout.setErrorXianShow(false);
        errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        }
    }

    public void doRequest() {
        // A request is sent only when the cached check for product "0900" passes; otherwise pager
        // mode shows the not-opened message and standalone mode changes nothing.
        if(CacheData.isOpenCurrentProduct("0900")){
            BaseRequest baseRequest = new BaseRequest();
            String xmlRequest = baseRequest.toXML();
            if (viewPager != null) {
                // The loading image is shown over the content only in pager mode.
                errorLayout.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);
            }
            new ProgressDialog(getActivity(), false).startNetWork(
                    new RequestForJson(VeApplication.getAppTravelType()).queryDiscounts(xmlRequest),
                    new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String result) {
                            VisaMainMonthtreatResponse productResponse = PraseUtils.parseJson(result, VisaMainMonthtreatResponse.class);
                            if (productResponse.isSuccess()) {
                                if (viewPager != null) {
                                    errorLayout.setSuccessViewShow();
                                }
                                // In standalone mode the block becomes visible only here, after a
                                // successful response.
                                if (viewPager == null) {
                                    monthTreat_layout.setVisibility(View.VISIBLE);
                                }
                                // A null or empty qzjh leaves the adapter's earlier rows in place;
                                // only pager mode reports the empty case.
                                if (productResponse.getQzjh() != null && !productResponse.getQzjh().isEmpty()) {
                                    adapter.update(productResponse);
                                } else {
                                    if (viewPager != null) {
                                        errorLayout.setFailViewShowMesage(R.mipmap.no_data, "抱歉，没有查询到结果！");
                                    }
                                }
                            } else {
                                // A server-reported failure hides the block in both modes.
                                monthTreat_layout.setVisibility(View.GONE);
                                if (viewPager != null) {
                                    errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "系统异常，请稍后再试！");
                                }
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String strMsg, ProgressDialog dialog) {
                            monthTreat_layout.setVisibility(View.GONE);
                            // The callback can arrive after the activity has gone, so the error
                            // view is touched only while the activity is present and not
                            // finishing, and only in pager mode.
                            if (getActivity() != null && !getActivity().isFinishing() && viewPager != null) {
                                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                                    errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, strMsg);
                                } else {
                                    errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", strMsg);
                                }
                            }
                        }
                    });
        }else {
            if (viewPager != null) {
                errorLayout.setFailViewShowMesage(R.mipmap.no_data, "该产品尚未开通，请联系客服！！！");
            }
        }
    }

    /**
     * Builds a sample response holding two identical entries.
     */
    private VisaMainMonthtreatResponse getFailData() {
        VisaMainMonthtreatResponse response = new VisaMainMonthtreatResponse();
        List<VisaMainMonthtreatinfos> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            VisaMainMonthtreatinfos treatinfos = new VisaMainMonthtreatinfos("08c706daa1195085d3d6da87feb68166", "韩国个人旅游签证，上海送签", "10025001", "上海", "1200", "0001001", "111", "翼虎", "这是一个销售说明");
            list.add(treatinfos);
        }
        response.setQzjh(list);
        return response;
    }

    /**
     * Resets the adapter with a new, unfilled response; the null check turns a call made before
     * onViewCreated into a no-op.
     */
    public void clanData() {
        if (adapter != null)
            adapter.update(new VisaMainMonthtreatResponse());
    }
}
