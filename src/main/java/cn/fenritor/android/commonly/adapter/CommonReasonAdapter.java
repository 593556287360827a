/*
 * Shows a single-choice list of reasons. The checked reason whose type is "QT" reveals an edit
 * field, and its text is written back into that reason's description. A row tap either clears the
 * current choice or moves it to the tapped reason. The new choice, or null, goes to the optional
 * callback, and the list then rebinds. refreshAdapter swaps in a new list and syncs the check
 * flags to a given choice by matching the reason number.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.CommonReason;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonReasonAdapter extends BaseAdapter {
    private Activity context;
    private ArrayList<CommonReason> reasons;
    /**
     * The reason currently checked, or null. Row clicks and refreshAdapter keep it in step with
     * the items' check flags.
     */
    private CommonReason curentChoose;
    private ChooseCallBack callBack;


    public CommonReasonAdapter(Activity context, ArrayList<CommonReason> reasons) {
        this.context = context;
        // A null list is replaced with an empty one. refreshAdapter ignores null, so reasons is
        // never null after construction.
        this.reasons = reasons == null ? new ArrayList<CommonReason>() : reasons;
    }

    public ArrayList<CommonReason> getReasons() {
        return reasons;
    }

    @Override
    public int getCount() {
        return reasons != null ? reasons.size() : 0;
    }

    @Override
    public CommonReason getItem(int position) {
        // Returns null for a position past the end, and getView then leaves that row unbound.
        return reasons != null && reasons.size() > position ? reasons.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HolderView holder;
        // A new row inflates its views and stores them in a holder on the tag. A recycled row
        // reads the holder back.
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(context, R.layout.common_reason_list_item, null);
            holder.common_reason_list_item_box = (CheckBox) convertView.findViewById(R.id.common_reason_list_item_box);
            holder.common_reason_list_item_name = (TextView) convertView.findViewById(R.id.common_reason_list_item_name);
            holder.common_reason_list_item_other_edit = (EditText) convertView.findViewById(R.id.common_reason_list_item_other_edit);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        final CommonReason item = getItem(position);
        if (item != null) {
            // The field is hidden first, because a recycled row may have shown it. It reappears
            // only for a checked "QT" reason.
            SetViewUtils.setVisible(holder.common_reason_list_item_other_edit, false);
            if (item.ischeck()) {
                holder.common_reason_list_item_box.setBackgroundResource(R.mipmap.travel_has_choose);
                if ("QT".equals(item.getYylx())) {
                    SetViewUtils.setVisible(holder.common_reason_list_item_other_edit, true);
                }
            } else {
                holder.common_reason_list_item_box.setBackgroundResource(R.mipmap.travel_no_choose);
            }
            SetViewUtils.setView(holder.common_reason_list_item_name, item.getYysm());
            // The watcher from the previous bind is removed, so a recycled EditText only writes
            // into the reason of the row it currently shows.
            holder.common_reason_list_item_other_edit.removeTextChangedListener(holder.watcher);
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit replaces the reason's description, which is also the text the
                    // name view shows on the next bind.
                    item.setYysm(holder.common_reason_list_item_other_edit.getText().toString());
                }
            };
            holder.common_reason_list_item_other_edit.addTextChangedListener(holder.watcher);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, if A is checked and B is tapped, A is cleared, and B becomes
                    // checked and current. Tapping B again clears it and leaves no choice.
                    if (item.ischeck()) {
                        item.setIscheck(false);
                        curentChoose = null;
                    } else {
                        if (curentChoose != null) {
                            curentChoose.setIscheck(false);
                        }
                        curentChoose = item;
                        item.setIscheck(true);
                    }
                    if (callBack != null) {
                        // The callback receives null when the tap cleared the selection.
                        callBack.callBack(curentChoose);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    //刷新adapter
    public void refreshAdapter(ArrayList<CommonReason> reasons, CommonReason choose) {
        // A null list is ignored, so the old list and choice are kept.
        if (reasons != null) {
            this.reasons = reasons;
            this.curentChoose = choose;
            // When choose is null, curentChoose becomes null but the flags in the new list are
            // left exactly as they arrived.
            if (curentChoose != null) {
                for (CommonReason reason : reasons) {
                    if (choose.getYybh().equals(reason.getYybh())) {
                        reason.setIscheck(true);
                    } else {
                        reason.setIscheck(false);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public CommonReason getCurentChoose() {
        return curentChoose;
    }

    /**
     * Returns the first reason whose type equals lx. It returns null for a blank lx or when
     * nothing matches.
     */
    public CommonReason getReasonByLx(String lx) {
        if(StringUtils.isNotBlank(lx)&&reasons!=null) {
            for (CommonReason reason : reasons) {
                if(lx.equals(reason.getYylx())) {
                    return reason;
                }
            }
        }
        return null;
    }


    /**
     * Caches the row's views and the watcher currently attached, so the next bind can remove that
     * watcher.
     */
    private static class HolderView {
        private CheckBox common_reason_list_item_box;
        private TextView common_reason_list_item_name;
        private EditText common_reason_list_item_other_edit;
        private TextWatcher watcher;
    }

    /**
     * Receives the current choice, or null after a deselection.
     */
    public interface ChooseCallBack {
        public void callBack(CommonReason curentChoose);
    }

    /**
     * Optional. While it is unset, clicks still update the selection but report it to no one.
     */
    public void setCallBack(ChooseCallBack callBack) {
        this.callBack = callBack;
    }
}
