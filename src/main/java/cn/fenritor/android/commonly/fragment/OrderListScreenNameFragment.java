/*
 * Holds a single name filter for order-list screens. Its label is chosen from a numeric type given
 * to the constructor and an optional tag in the arguments. initShow picks the label from type.
 * onViewCreated applies it again once the views exist, then lets the tag and a final type check
 * override it, and may hide the whole row. refreshShow and getScreenName move the name between the
 * text field and the caller.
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

public class OrderListScreenNameFragment extends BaseFragment {
    private ClearEditText name;
    private TextView title_tv;
    private RelativeLayout all_layout;
    /**
     * Decides the label and, when arguments exist, whether the row is shown. Types 21, 22, 24 and
     * 25 hide it.
     */
    private int type;
    /**
     * Read from the arguments in onViewCreated, where it defaults to 1 if the key is absent. Until
     * then it stays 0.
     */
    private int tag;

    public OrderListScreenNameFragment() {
        // Type 1 falls to the default branch of initShow.
        this(1);
    }

    public OrderListScreenNameFragment(int type) {
        this.type = type;
        // Runs before onCreateView, so title_tv is still null here. The label is set again in
        // onViewCreated.
        initShow();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_screen_name_fragment, container, false);
        name = (ClearEditText) view.findViewById(R.id.flight_order_list_screen_name_fragment_name);
        title_tv = (TextView) view.findViewById(R.id.order_list_screen_name_fragment_tv);
        all_layout = (RelativeLayout) view.findViewById(R.id.all_layout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The label steps run in order and later ones win. For example, type 2 with tag 33 first
        // gets the type 2 label from initShow, then the tag 33 label, and finally the type 2 label
        // from the last switch.
        initShow();
        if (getArguments() != null) {
            tag = getArguments().getInt("tag", 1);
            switch (tag) {
                case 2:
                    SetViewUtils.setView(title_tv, "申请人姓名");
                    break;
                case 33:
                case 34:
                    SetViewUtils.setView(title_tv, "出行人");
                    break;
            }
            // Visibility is decided only when arguments are present. Without them the row keeps
            // its layout default.
            switch (type) {
                case 21:
                case 22:
                case 24:
                case 25:
                    all_layout.setVisibility(View.GONE);
                    break;
                default:
                    all_layout.setVisibility(View.VISIBLE);
                    break;
            }
        }
        switch (type){
            case 2:
            case 7:
                SetViewUtils.setView(title_tv,"入住人");
                break;
        }
    }

    public void refreshShow(String screenName) {
        SetViewUtils.setView(name, screenName);
    }

    public String getScreenName() {
        // Returns an empty string before the view exists instead of reading the null field.
        return name != null ? name.getTextTrim() : "";
    }

    private void initShow() {
        switch (type) {
            case 10:
            case 14:
                SetViewUtils.setView(title_tv, "取票人姓名");
                break;
            case 3:
            case 5:
            case 8:
                SetViewUtils.setView(title_tv, "联系人姓名");
                break;
            case 2:
                SetViewUtils.setView(title_tv, "入住人姓名");
                break;
            case 23:
                SetViewUtils.setView(title_tv, "出差人姓名");
                break;
            default:
                // When this is called, tag may still be 0, in which case this check
                // takes the else branch.
                if(tag==33||tag==34){
                    SetViewUtils.setView(title_tv, "出行人");
                }else{
                    SetViewUtils.setView(title_tv, "乘车人姓名");
                }
                break;
        }

    }
}
