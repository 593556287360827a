/*
 * Shows train-number filter fields for an order list: an original-train field and a new-train
 * field whose row is hidden when type is 3 or 8. Getters return each field's trimmed text. The
 * type comes from the constructor, and the no-argument form uses 3.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

public class OrderListScreenTrainConditionFragment extends BaseFragment {
    private ClearEditText original_train, new_train;
    private TextView original_train_tv;
    private RelativeLayout original_train_layout, new_train_layout;
    /**
     * Set at construction and read only by initWidget; values other than 3 and 8 leave the label
     * from the layout and keep the new-train row visible.
     */
    private int type;

    public OrderListScreenTrainConditionFragment(int type) {
        this.type = type;
    }

    public OrderListScreenTrainConditionFragment() {
        this(3);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_screen_train_contition_fragment, container, false);
        original_train_layout = (RelativeLayout) view.findViewById(R.id.order_list_screen_train_condition_fragment_original_train_layout);
        original_train_tv = (TextView) view.findViewById(R.id.order_list_screen_train_condition_fragment_original_train_tv);
        original_train = (ClearEditText) view.findViewById(R.id.order_list_screen_train_condition_fragment_original_train);
        new_train_layout = (RelativeLayout) view.findViewById(R.id.order_list_screen_train_condition_fragment_new_train_layout);
        new_train = (ClearEditText) view.findViewById(R.id.order_list_screen_train_condition_fragment_new_train);
        initWidget();
        return view;

    }

    /**
     * Types 3 and 8 differ only in the label text of the original field; both hide the new-train
     * row, so only one train number is entered.
     */
    private void initWidget() {
        if (3 == type) {
            SetViewUtils.setView(original_train_tv, "车次");
            SetViewUtils.setVisible(new_train_layout, false);
        } else if (8 == type) {
            SetViewUtils.setView(original_train_tv, "原车次");
            SetViewUtils.setVisible(new_train_layout, false);
        }
    }

    /**
     * Fills both fields, including a hidden one, so getNewTrain can return a value set here while
     * its row is not shown.
     */
    public void refreshShow(String orderTrain, String newTrain) {
        SetViewUtils.setView(original_train, orderTrain);
        SetViewUtils.setView(new_train, newTrain);
    }

    public String getNewTrain() {
        return new_train.getTextTrim();
    }

    public String getOriginalTrain() {
        return original_train.getTextTrim();
    }
}
