/*
 * Lists the kinds of change that can be requested on an existing travel application, one
 * toggleable ApprovalChange per row; checking a row reveals its editor. Codes 4, 5, 6 and 7 tie a
 * row to the date, people, price and destination sections, and to the before-change value read
 * from the detail response. The edited values live in single adapter fields shared by every row.
 * The refresh methods let the host push chosen date, people and city values in, and getChooseData
 * and getAddPrice read back the checked codes and the typed price.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.ApprovalChange;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalApplyChangeAdapter extends RecyclerView.Adapter<TravelAndApprovalApplyChangeAdapter.ViewHolder> {

    Context context;
    ArrayList<ApprovalChange> approvalChanges;
    TravelAndApprovalApplyDeatilResponse response;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * These values are shared by all rows rather than stored per ApprovalChange; each refresh
     * method overwrites one of them and rebinds every row.
     */
    String defaultDate;
    String person;
    String cityName;
    String addPrice;

    /**
     * With a null response, defaultDate and response stay null, so the date row starts blank and
     * no before-change text appears.
     */
    public TravelAndApprovalApplyChangeAdapter(Context context, ArrayList<ApprovalChange> approvalChanges,TravelAndApprovalApplyDeatilResponse response) {
        this.context = context;
        this.approvalChanges = approvalChanges;
        if (response != null) {
            this.response = response;
            // 默认日期为原日期的后一天
            defaultDate = VeDate.getNextDay(response.getCcrqz(), "1");
        }
    }

    public void refreshDateView(String date) {
        defaultDate = date;
        notifyDataSetChanged();
    }

    public void refreshPersonView(String person) {
        this.person = person;
        notifyDataSetChanged();
    }

    public void refreshCityView(String city) {
        cityName = city;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Leaves every field null; getItemCount then reports 0 and getChooseData returns an empty
     * string.
     */
    public TravelAndApprovalApplyChangeAdapter() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout parameters on the XML root are not
        // applied.
        View v = LayoutInflater.from(context).inflate(R.layout.travel_and_approval_apply_change_adapter, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ApprovalChange approvalChange = approvalChanges.get(position);
        SetViewUtils.setView(holder.content_tv, approvalChange.getChangeThing());
        // The check image mirrors the row's flag, which the item click below toggles.
        if (approvalChange.isCheck()) {
            holder.choose_img.setBackgroundResource(R.mipmap.pay_way_check_sel);
        } else {
            holder.choose_img.setBackgroundResource(R.mipmap.pay_way_check_nor);
        }
        SetViewUtils.setView(holder.add_person_content_lly, person);
        SetViewUtils.setView(holder.date_content_tv, defaultDate);
        SetViewUtils.setView(holder.address_content_cet, cityName);
        // The stored price is written back only when it has at least two characters. "50" is
        // shown, while "5" leaves the field with the ¥0.00 hint set.
        if (StringUtils.isNotBlank(addPrice) && addPrice.length() > 1) {
            SetViewUtils.setView(holder.price_content_cet, addPrice);
        } else {
            holder.price_content_cet.setHint("¥0.00");
        }
        // The before-change line is chosen by exact code: 4 shows getCcrqz, 5 the names from
        // getCxrjh joined by formatPerson, 6 getYsfy after a ¥ sign, and 7 getMdd. Any other code,
        // or a null response, shows an empty line.
        if (response != null) {
            if ("4".equals(approvalChange.getCode())) {
                SetViewUtils.setView(holder.change_fragment_price_tv, "变更前: " + response.getCcrqz());
            } else if ("5".equals(approvalChange.getCode())) {
                // The response list is cast to ArrayList; a List of another class would throw
                // ClassCastException here.
                SetViewUtils.setView(holder.change_fragment_price_tv, "变更前: " + formatPerson((ArrayList<TravelAndApprovalAddApplyPeopleinfos>) response.getCxrjh()));
            } else if ("6".equals(approvalChange.getCode())) {
                SetViewUtils.setView(holder.change_fragment_price_tv, "变更前: ¥" + response.getYsfy());
            } else if ("7".equals(approvalChange.getCode())) {
                SetViewUtils.setView(holder.change_fragment_price_tv, "变更前: " + response.getMdd());
            } else {
                SetViewUtils.setView(holder.change_fragment_price_tv, "");
            }
        } else {
            SetViewUtils.setView(holder.change_fragment_price_tv, "");
        }

        // Sections test with contains rather than equals, so each one shows when the row is
        // checked and its code includes that digit; a checked row with code "4" shows only the
        // date section.
        SetViewUtils.setVisible(holder.date_rly, approvalChange.isCheck() && approvalChange.getCode().contains("4"));
        SetViewUtils.setVisible(holder.add_person_rly, approvalChange.isCheck() && approvalChange.getCode().contains("5"));
        SetViewUtils.setVisible(holder.price_rly, approvalChange.isCheck() && approvalChange.getCode().contains("6"));
        SetViewUtils.setVisible(holder.address_rly, approvalChange.isCheck() && approvalChange.getCode().contains("7"));

        // Each bind adds another watcher to this field. Every watcher writes the latest text into
        // the shared addPrice.
        holder.price_content_cet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addPrice = s.toString();
            }
        });

        // These three click targets only forward the row's code, passed as the String argument
        // named position. Choosing and storing a value is left to the listener, which can call the
        // refresh methods. Nothing is sent when no listener is set.
        holder.address_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyChangeAdapter.class);
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, approvalChange.getCode());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        holder.date_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyChangeAdapter.class);
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, approvalChange.getCode());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        holder.add_person_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyChangeAdapter.class);
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, approvalChange.getCode());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        // Flips the row's flag and rebinds every row, which updates the check image and shows or
        // hides the row's section.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyChangeAdapter.class);
                if (approvalChange.isCheck()) {
                    approvalChange.setCheck(false);
                } else {
                    approvalChange.setCheck(true);
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

    }

    /**
     * Joins names with commas and then drops the trailing comma: A and B give "A,B," and then
     * "A,B". Null or empty input gives "".
     */
    private String formatPerson(ArrayList<TravelAndApprovalAddApplyPeopleinfos> cxrjh) {
        StringBuilder str = new StringBuilder();
        if (cxrjh != null && !cxrjh.isEmpty()) {
            for (TravelAndApprovalAddApplyPeopleinfos infos : cxrjh) {
                str.append(infos.getCxrxm());
                str.append(",");
            }
        }
        return str.toString().length() > 0 ? str.toString().substring(0, str.toString().length() - 1) : "";
    }

    @Override
    public int getItemCount() {
        return approvalChanges != null ? approvalChanges.size() : 0;
    }

    /**
     * 获取变更数据
     */
    public String getChooseData() {
        // Collects the codes of checked rows in list order, comma-separated: checked rows with
        // codes 4 and 6 give "4,6". Nothing checked, or a null list, gives "".
        StringBuilder str = new StringBuilder();
        if (approvalChanges != null) {
            for (ApprovalChange info : approvalChanges) {
                if (info.isCheck()) {
                    str.append(info.getCode());
                    str.append(",");
                }
            }
        }
        return str.toString().length() > 0 ? str.toString().substring(0, str.toString().length() - 1) : "";
    }

    /**
     * Looks up the row's views once per inflated row. add_person_content_lly holds the people text
     * set from person, while add_person_content_tv is the tap target.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView choose_img;
        TextView content_tv;
        RelativeLayout date_rly;
        TextView date_content_tv;
        LinearLayout add_person_rly;
        TextView add_person_content_tv;
        TextView add_person_content_lly;
        RelativeLayout price_rly;
        ClearEditText price_content_cet;
        RelativeLayout address_rly;
        TextView address_content_cet;
        TextView change_fragment_price_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            choose_img = (ImageView) itemView.findViewById(R.id.travel_and_approval_apply_change_adapter_choose_img);
            content_tv = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_adapter_content_tv);
            date_rly = (RelativeLayout) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_date_rly);
            date_content_tv = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_date_content_cet);
            add_person_rly = (LinearLayout) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_add_person_lly);
            add_person_content_tv = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_add_person_content_tv);
            add_person_content_lly = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_add_person_tv);
            price_rly = (RelativeLayout) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_price_rly);
            price_content_cet = (ClearEditText) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_price_content_cet);
            address_rly = (RelativeLayout) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_address_rly);
            address_content_cet = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_address_content_cet);
            change_fragment_price_tv = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_price_tv);
        }
    }

    /**
     * The String argument carries the ApprovalChange code, not a row index.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, String position);
    }

    /**
     * Returns the last text typed into any row's price field, or null if nothing has been typed.
     */
    public String getAddPrice() {
        return addPrice;
    }
}
