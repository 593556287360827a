/*
 * Displays the rule text from the "RULE" argument, prefixed by a label chosen from the "TYPE"
 * argument. refreshView can be called again later with new text and reuses the type stored during
 * onCreateView.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 公共退款原因规则
 */
public class CommonRefundReasonRuleFragment extends BaseFragment{

    @ViewInject(R.id.ticket_refund_reason_rule_fragment_content_tv)
    TextView content_tv;

    /**
     * Stays 0 when there are no arguments or no "TYPE" key.
     */
    int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_refund_reason_rule_fragment, container, false);
        x.view().inject(this, view);
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE");
            refreshView(getArguments().getString("RULE"));
        }
        return view;
    }

    /**
     * A null value hides the view. Types 1, 2 and 3 each get their own label prefix. Any other
     * type makes the view visible but leaves its existing text.
     */
    public void refreshView(String strVlue) {
        if(strVlue !=null){
            SetViewUtils.setVisible(content_tv,true);
            if (1 == type) {
                SetViewUtils.setView(content_tv, "退团规则" + strVlue);
            } else if (2 == type) {
                SetViewUtils.setView(content_tv, "退票规则：" + strVlue);
            } else if (3 == type) {
                SetViewUtils.setView(content_tv, "退款规则：" + strVlue);
            }
        }else {
            SetViewUtils.setVisible(content_tv,false);
        }
    }
}
