package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Itinerary of an application (行程信息): one block per day (rcrq), each listing its items with
 * type, details and amount. The list given before the view exists is shown once it is created.
 */
public class TravelAndApprovalApplyDeatilNewXcInfoFragment extends BaseFragment {

    private LinearLayout layout;
    private List<TravelAndApprovalAddApplyTravelinfos> xcjh;
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showItems();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        layout = null;
    }

    /**
     * @param xcjh the days of the itinerary, each with its display items
     * @param type the scene of the caller (1 query, 3 editing); kept for the caller's use
     */
    public void refreshViewShow(List<TravelAndApprovalAddApplyTravelinfos> xcjh, int type) {
        this.xcjh = xcjh;
        this.type = type;
        showItems();
    }

    public int getType() {
        return type;
    }

    private void showItems() {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        if (xcjh == null) {
            return;
        }
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (TravelAndApprovalAddApplyTravelinfos day : xcjh) {
            TextView dayView = new TextView(getActivity());
            dayView.setPadding(padding, padding, padding, padding / 2);
            dayView.setText(StringUtils.defaultString(day.getRcrq()));
            layout.addView(dayView);
            if (day.getDisplayXcjh() == null) {
                continue;
            }
            for (TravelAndApprovalTravelDisplayInfos item : day.getDisplayXcjh()) {
                TextView itemView = new TextView(getActivity());
                itemView.setPadding(padding * 2, padding / 2, padding, padding / 2);
                StringBuilder text = new StringBuilder(StringUtils.defaultString(item.getCplxmc()));
                if (StringUtils.isNotBlank(item.getXcxx())) {
                    text.append("  ").append(item.getXcxx());
                }
                if (StringUtils.isNotBlank(item.getFyhj())) {
                    text.append("  ¥").append(item.getFyhj());
                }
                itemView.setText(text);
                layout.addView(itemView);
            }
        }
    }
}
