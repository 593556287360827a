/*
 * A filter control that shows the reimbursement cost centre and lets the user choose one. A click
 * opens `TravelCostProjectCenterActivity` for a result. A returned `CostMx` sets the label, the
 * name `cbmc` and the id `cbzx`. Callers can also set the name and id directly and read them back.
 * A blank name shows "不限".
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 报销费用中心筛选
 */
public class OrderListScreenReimburseCostcentreFragment extends BaseFragment {
    /**
     * Filled by `x.view().inject` in `onCreateView`; it stays null until then, so the setters that
     * touch the label need the view to exist.
     */
    @ViewInject(R.id.orderlistscreen_reimbursecentre_content_tv)
    TextView centre_content_tv;

    /**
     * The last picked item; it is sent to the picker under the key "costMx" on each open and is
     * null until the first pick.
     */
    private CostMx costMx;

    /**
     * `cbmc` drives the label text; `cbzx` is what `getCbzx` hands to callers.
     */
    String cbmc;// 成本名称
    String cbzx;// 成本中心

    public OrderListScreenReimburseCostcentreFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.orderlistscreen_reimburse_costcentre_fragment,
                container, false);
        // Injection must come before `onViewCreated`, which uses `centre_content_tv`.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When a name was set before the view existed, the label is left as the layout has it
        // here.
        if (StringUtils.isBlank(cbmc)) {
            SetViewUtils.setView(centre_content_tv, "不限");
        }
        centre_content_tv.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderListScreenReimburseCostcentreFragment.class);
                Intent intent = new Intent(getActivity(),
                        TravelCostProjectCenterActivity.class);
                // Request code 100 is the case that `onActivityResult` matches.
                intent.putExtra("MODEL", 1);
                intent.putExtra("costMx", costMx);
                startActivityForResult(intent, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored, so the earlier choice stays; `resultCode` is not
        // checked.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    // 选择成本中心
                    costMx = (CostMx) data.getSerializableExtra("CostMx");
                    // A result without a `CostMx` keeps the previous name, id and label.
                    if (costMx != null) {
                        SetViewUtils.setView(centre_content_tv, costMx.getMc());
                        cbzx = costMx.getId();
                        cbmc = costMx.getMc();
                    }
                    break;
            }
        }
    }

    /**
     * 请求后刷新界面显示
     */
    public void setCbmc(String cbmc_tmp) {
        cbmc = cbmc_tmp;
        // A blank or null name shows "不限" instead of an empty label.
        if (StringUtils.isBlank(cbmc)) {
            SetViewUtils.setView(centre_content_tv, "不限");
        } else {
            SetViewUtils.setView(centre_content_tv, cbmc);
        }
    }

    public String getCbmc() {
        return cbmc;
    }

    /**
     * 设置成本中心
     */
    public void setCbzx(String cbzx_tmp) {
        // Sets only the id; the label follows `cbmc`, so call `setCbmc` too to keep the pair in
        // step.
        cbzx = cbzx_tmp;
    }

    public String getCbzx() {
        // Never returns null; an unset id comes back as "".
        return cbzx == null ? "" : cbzx;
    }
}
