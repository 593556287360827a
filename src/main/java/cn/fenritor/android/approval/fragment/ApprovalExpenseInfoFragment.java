/*
 * Shows the detail of one reimbursement form, read from ApprovalCache's reimburseDetailData:
 * header fields, three summed money totals, the line items in an ApprovalExpenseInfoAdapter, and
 * the explanation and remark text. onViewCreated reads the arguments, picks the scene, builds the
 * adapter and then calls refreshView. refreshView therefore relies on the adapter and the injected
 * views already being in place. The adapter reports edited items back through shenPiPriceListener,
 * which recomputes only the approval total on screen. getTravelAndApprovalDetailList hands the
 * adapter's current items back to callers.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.adapter.ApprovalExpenseInfoAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.inter.UpdateShenPiPriceListener;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 报销详情界面 信息
 */
public class ApprovalExpenseInfoFragment extends BaseFragment {

    @ViewInject(R.id.approval_expenseinfo_fragment_date_tv)
    TextView date_tv;
    @ViewInject(R.id.approval_expenseinfo_fragment_num_tv)
    TextView num_tv;
    @ViewInject(R.id.approval_expenseinfo_fragment_type_tv)
    TextView type_tv;
    @ViewInject(R.id.approval_expenseinfo_fragment_name_tv)
    TextView name_tv;
    @ViewInject(R.id.approval_expenseinfo_fragment_expenseprice_tv)
    TextView expenseprice_tv;
    @ViewInject(R.id.approval_expenseinfo_fragment_invoiceprice_tv)
    TextView invoiceprice_tv;
    @ViewInject(R.id.approval_expenseinfo_fragment_shenpiprice_ll)
    LinearLayout shenpiprice_ll;
    @ViewInject(R.id.approval_expenseinfo_fragment_shenpiprice_tv)
    TextView shenpiprice_tv;
    @ViewInject(R.id.approval_expenseinfo_fragment_expense_tirle_tv)
    TextView expense_tirle_tv;
    @ViewInject(R.id.approval_expenseinfo_fragment_expense_list)
    ListViewForScrollView listViewForScrollView;
    @ViewInject(R.id.approval_expenseinfo_fragment_line_view)
    View line_view;
    @ViewInject(R.id.approval_expenseinfo_fragment_explain_layout)
    LinearLayout explain_layout;
    @ViewInject(R.id.approval_expenseinfo_fragment_explain_tv)
    TextView explain_tv;
    @ViewInject(R.id.approval_expenseinfo_fragment_add_layout)
    LinearLayout add_layout;
    @ViewInject(R.id.approval_expenseinfo_fragment_add_tv)
    TextView add_tv;
    ApprovalExpenseInfoAdapter adapter;
    /**
     * Set to 1 only in onViewCreated, and only when model is 2 and isShowSp is true.
     */
    int scene = 0;// 场景值 0查看详情 1审批
    TravelAndApprovalReimbursementResponse response;
    int model;
    String sfkss ;
    boolean isShowSp;//是否显示审批金额
    /**
     * These three totals are reset and re-summed by refreshView only when the item list is
     * non-empty; with a null or empty list the previous values (0 on the first call) are shown
     * again.
     */
    double baoxiaoprice = 0;//报销金额
    double fapiaoprice = 0;//发票金额
    double shenpiprice = 0;//审批金额

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approval_expenseinfo_fragment, container, false);
        // Binds every @ViewInject field to its view inside the inflated layout; onViewCreated and
        // refreshView depend on this having run.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be set by the creator; a missing "model" reads as 0 and a missing
        // "IS_PEND" as false, by Bundle defaults.
        model = getArguments().getInt("model");
        sfkss = getArguments().getString("sfxysp");
        isShowSp = getArguments().getBoolean("IS_PEND");
        // Example: model 2 with IS_PEND true gives scene 1; model 2 with IS_PEND false, or any
        // other model, keeps scene 0.
        if (2 == model && isShowSp) {
            scene = 1;
        }
        // The adapter must exist before refreshView, which calls setDanJuState and refreshAdapter
        // on it; the listener lets edits in the list update the approval total.
        adapter = new ApprovalExpenseInfoAdapter(getActivity(), scene, model, isShowSp,shenPiPriceListener);
        listViewForScrollView.setAdapter(adapter);
        refreshView();
    }

    /**
     * Re-sums spfy over the list the adapter passes in, skipping blank entries. Example: "100" and
     * "50.5" show "¥150.5", and a null or empty list shows "¥0.0". Only the text view changes; the
     * shenpiprice field is left as refreshView set it.
     */
    UpdateShenPiPriceListener shenPiPriceListener = new UpdateShenPiPriceListener() {
        @Override
        public void updateShenPiPrice(List<TravelAndApprovalReimburseDetailBodyinfos> list) {
            double price = 0;
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    String spfy = list.get(i).getSpfy();
                    if (StringUtils.isNotBlank(spfy)) {
                        double spje = Double.parseDouble(spfy);
                        price = Arith.add(price, spje);
                    }
                }
            }
            SetViewUtils.setView(shenpiprice_tv, "¥" + price);
        }
    };

    /**
     * 设置界面信息
     */
    public void refreshView() {
        // The cache is read again on every call, so reimburseDetailData must already hold the
        // response before this runs.
        response = ApprovalCache.getInstance().reimburseDetailData;
        SetViewUtils.setView(date_tv, response.getSqsj());
        // The form number comes from the hosting activity, so this fragment must be attached to a
        // TravelAndApprovalExpenseDetailActivity or the cast throws.
        SetViewUtils.setView(num_tv, ((TravelAndApprovalExpenseDetailActivity) getActivity()).bxdh);
        // A bxlx of "99004" gets the travel-expense label; any other value, null included, gets
        // the daily-expense label.
        SetViewUtils.setView(type_tv, "99004".equals(response.getBxlx()) ? "差旅费用报销" : "日常费用报销");
        SetViewUtils.setView(name_tv, response.getCxrxm() + "(" + response.getBmmc() + ")");
        // The approval-amount row is made visible when model is 2 or spzt is "2"; it is never
        // hidden here, so otherwise the layout's own visibility stands.
        if (2 == model)
            SetViewUtils.setVisible(shenpiprice_ll, true);
        if ("2".equals(response.getSpzt()))
            SetViewUtils.setVisible(shenpiprice_ll, true);
        adapter.setDanJuState(response.getSpzt());
        List<TravelAndApprovalReimburseDetailBodyinfos> bxmxjh = response.getBxmxjh();
        if (bxmxjh != null && !bxmxjh.isEmpty()) {
            baoxiaoprice = 0;
            fapiaoprice = 0;
            shenpiprice = 0;
            // Each amount is summed on its own, and blank strings add nothing. Example: bxje "200"
            // and "", fyje "180" and "20" give baoxiaoprice 200.0 and fapiaoprice 200.0.
            for (int i = 0; i < bxmxjh.size(); i++) {
                String bxje = bxmxjh.get(i).getBxje();
                String fyje = bxmxjh.get(i).getFyje();
                String spfy = bxmxjh.get(i).getSpfy();
                if (StringUtils.isNotBlank(bxje)) {
                    double bx = Double.parseDouble(bxje);
                    baoxiaoprice = Arith.add(baoxiaoprice,bx);
                }
                if (StringUtils.isNotBlank(fyje)) {
                    double bx = Double.parseDouble(fyje);
                    fapiaoprice = Arith.add(fapiaoprice,bx);
                }
                if (StringUtils.isNotBlank(spfy)) {
                    double bx = Double.parseDouble(spfy);
                    shenpiprice = Arith.add(shenpiprice,bx);
                }
            }
        }
        SetViewUtils.setView(expenseprice_tv, "¥" + baoxiaoprice);
        SetViewUtils.setView(invoiceprice_tv, "¥" + fapiaoprice);
        SetViewUtils.setView(shenpiprice_tv, "¥" + shenpiprice);

        // The adapter receives the full item list, and the item title shows only when that list is
        // non-empty.
        adapter.refreshAdapter(response.getBxmxjh());
        SetViewUtils.setVisible(expense_tirle_tv,response.getBxmxjh() != null && !response.getBxmxjh().isEmpty());
        // When bxbtjh is null or empty, the explanation, remark and divider views keep their
        // earlier state.
        if (response.getBxbtjh() != null && !response.getBxbtjh().isEmpty()) {
            String explain = "";
            String add = "";
            // The last head entry with a non-blank fysm, and the last with a non-blank bz, win;
            // blank entries never clear a value already found.
            for (TravelAndApprovalReimburseDeatilHeadinfos deatilHeadinfos : response.getBxbtjh()) {
                if (StringUtils.isNotBlank(deatilHeadinfos.getFysm())) {
                    explain = deatilHeadinfos.getFysm();
                }
                if (StringUtils.isNotBlank(deatilHeadinfos.getBz())) {
                    add = deatilHeadinfos.getBz();
                }
            }
            // The divider shows when either text is present, and each text block shows only when
            // its own text is non-blank.
            boolean isdata = StringUtils.isNotBlank(explain) || StringUtils.isNotBlank(add) ? true : false;
            SetViewUtils.setVisible(line_view, isdata);
            SetViewUtils.setVisible(explain_layout, StringUtils.isNotBlank(explain));
            SetViewUtils.setView(explain_tv, explain);
            SetViewUtils.setVisible(add_layout, StringUtils.isNotBlank(add));
            SetViewUtils.setView(add_tv, add);
        }
    }

    /**
     * Never returns null. Before onViewCreated, when adapter is still null, or when the adapter
     * holds no items, a new empty ArrayList comes back.
     */
    public List<TravelAndApprovalReimburseDetailBodyinfos> getTravelAndApprovalDetailList() {
        if (adapter != null && adapter.getTravelAndApprovalList() != null && adapter.getTravelAndApprovalList().size() > 0)
            return adapter.getTravelAndApprovalList();
        return new ArrayList<>();
    }
}
