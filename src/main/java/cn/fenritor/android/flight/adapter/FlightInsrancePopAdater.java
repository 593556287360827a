/*
 * Binds each insurance type in list to one row with a checkbox, a name, an info icon, a copy-count
 * icon and a price label. Tapping the checkbox or the name flips the row's checked state and copy
 * count by rules that depend on ssstype ("改签" or "新增订单"). It then redraws the label and passes the
 * whole list and contacts to insuranceInterface. The copy-count icon opens an InsuranceView built
 * from the product at the same position in allList, and the variant picked there replaces that row
 * in list. list and allList are read by the same position.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.fragment.newfragment.FlightNewInsuranceFragement;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.wheel.view.InsuranceView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightInsrancePopAdater extends BaseAdapter{
    ItemClickListener clickListener;
    PopupWindow pop;
    Activity context;
    View baseView;
    List<CommonInsuranceProductInfo> allList ;
    List<CommonInsuranceTypeInfo> list;
    FlightNewInsuranceFragement.EditInsuranceInterface insuranceInterface;
    List<Contact> contacts;
    TextView tvCount;
    /**
     * Selects the handler branch by exact match with "改签" or "新增订单". It must be non-null, because
     * the handlers call equals on it. Any other value leaves taps with no effect on the data,
     * apart from redrawing and refreshing the rows.
     */
    private String ssstype;

    /**
     * Keeps the given lists by reference and does not copy them. The handlers change list in
     * place, and that same list object is what they later hand to insuranceInterface.
     */
    public FlightInsrancePopAdater(View baseView, List<Contact> contacts, FlightNewInsuranceFragement.EditInsuranceInterface insuranceInterface,List<CommonInsuranceProductInfo> allList,List<CommonInsuranceTypeInfo> list, Activity context, String ssstype) {
        this.insuranceInterface = insuranceInterface;
        this.contacts = contacts;
        this.context = context;
        this.baseView = baseView;
        this.allList = allList;
        this.list = list;
        this.ssstype = ssstype;
    }

    /**
     * Swaps in the passenger list and redraws every row, so the per-person multiplier in each
     * price label follows the new count. A null list shows as 0 people.
     */
    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /**
     * Returns null, so callers must read rows from list by position rather than through the
     * adapter.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * A null list yields zero rows, so getView is never called for it.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.pop_item_insrance);
        final CheckBox checkBox = cvh.getView(R.id.cb_content);
        final TextView tvname = cvh.getView(R.id.tv_name);
        final ImageView info_image = cvh.getView(R.id.info_image);
        tvCount = cvh.getView(R.id.tv_count);
        ImageView img =  cvh.getView(R.id.img);

        // Taken once when the row is bound. After showPop replaces this position, the following
        // notifyDataSetChanged binds the row again with the new object.
        final CommonInsuranceTypeInfo info = list.get(position);
        // Concatenating with "" turns a null name into the text "null" instead of failing.
        final String name = "" + info.getBxmc();
        final int count = info.getInsurancechooseCount();
        // Passes the count read at bind time to the picker, not any value set by a later tap.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop(position, name, count);
            }
        });
        tvname.setText(name);
        info_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // A non-blank xssm is used as a page address and opened in WebActivity with
                    // the name as title. Otherwise a PromotDialog shows the name and bxsm, with
                    // null values replaced by "".
                    if(StringUtils.isNotBlank(info.getXssm())){
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url",info.getXssm());
                        intent.putExtra("name",info.getBxmc());
                        context.startActivity(intent);
                    }else{
                        String one = TextUtils.isEmpty(info.getBxsm())?"":info.getBxsm();
                        new PromotDialog(context).showDialog(TextUtils.isEmpty(info.getBxmc())?"":info.getBxmc(),one);
                    }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed separates a real touch on the box from calls to setChecked made in
                // code. Both getView itself and the name click make such calls, and they only need
                // the label redrawn, not the count changed again.
                if (compoundButton.isPressed()) {
                    // Here checking sets exactly one copy and unchecking sets zero. No upper limit
                    // from getDczdfs is applied.
                    if (ssstype.equals("改签")){
                        list.get(position).setIschecked(b);
                        if (b) {
                            list.get(position).setInsurancechooseCount(1);
                        } else {
                            list.get(position).setInsurancechooseCount(0);
                        }
                        // Travel type 2 doubles the per-person copies, so count 1 with 3 contacts
                        // reads "…/份×2份/人×3人". Any other type reads "…/份×1份/人×3人".
                        if (CacheFlightCommonData.flighttravle_type == 2) {
                            tvCount.setText(FormatUtils.formatPrice(info.getBxjg()) + ".0/份×" + ((!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) * 2) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
                        } else {
                            tvCount.setText(FormatUtils.formatPrice(info.getBxjg()) + ".0/份×" + (!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
                        }
                        // Sends the whole list, not only this row, so the receiver sees every
                        // row's checked state and count together.
                        if (insuranceInterface != null) {
                            insuranceInterface.refreshhasChooseInsuranceInfoList(list, contacts);
                        }
                    }else if (ssstype.equals("新增订单")){
                    list.get(position).setIschecked(b);
                    if (b) {
                        // Checking proposes bxcount + 1 copies and keeps that number only if it
                        // stays within the limit from getDczdfs. A blank limit counts as 1. For
                        // example, bxcount 1 with limit "3" gives 2 ≤ 3, so the count is 2. With a
                        // blank limit, 2 > 1, so the count falls back to 1. A non-numeric limit
                        // makes Integer.valueOf throw NumberFormatException.
                        if (TextUtils.isEmpty(String.valueOf(CacheData.bxcount))){
                            list.get(position).setInsurancechooseCount(1);
                        }else {
                            if ((CacheData.bxcount + 1) <= (StringUtils.isNotBlank(list.get(position).getDczdfs())?Integer.valueOf(list.get(position).getDczdfs()):1)) {
                                list.get(position).setInsurancechooseCount(CacheData.bxcount + 1);
                            }else{
                                list.get(position).setInsurancechooseCount(1);
                            }
                        }
                    } else {
                        list.get(position).setInsurancechooseCount(0);
                    }
                    if (CacheFlightCommonData.flighttravle_type == 2) {
                            tvCount.setText(FormatUtils.formatPrice(list.get(position).getBxjg()) + ".0/份×" + ((!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) * 2) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
                    } else {
                            tvCount.setText(FormatUtils.formatPrice(list.get(position).getBxjg()) + ".0/份×" + (!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
                    }
                    if (insuranceInterface != null) {
                        insuranceInterface.refreshhasChooseInsuranceInfoList(list, contacts);
                    }
                }
                } else {
                    if (CacheFlightCommonData.flighttravle_type == 2) {
                        tvCount.setText(FormatUtils.formatPrice(list.get(position).getBxjg()) + ".0/份×" + ((!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) * 2) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
                    } else {
                        tvCount.setText(FormatUtils.formatPrice(list.get(position).getBxjg()) + ".0/份×" + (!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
                    }
                }
                // Runs for pressed and unpressed changes alike, so every row is bound again from
                // list after any checkbox change.
                notifyDataSetChanged();

            }
        });
        tvname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name acts as a second toggle, flipping the stored state rather than reading
                // the checkbox. Unlike the "新增订单" branch, it does not call setChecked here,
                // because the notifyDataSetChanged at the end rebinds the checkbox from the new
                // state.
                if(ssstype.equals("改签")) {
                    boolean ischeck = list.get(position).ischecked();
                    boolean b = !ischeck;//点击后跟之前相反
                    info.setIschecked(b);
                    if (b) {
                        list.get(position).setInsurancechooseCount(1);
                        if (CacheFlightCommonData.flighttravle_type == 2) {
                            tvCount.setText(FormatUtils.formatPrice(info.getBxjg()) + ".0/份×" + ((!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) * 2) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
                        } else {
                            tvCount.setText(FormatUtils.formatPrice(info.getBxjg()) + ".0/份×" + (!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
                        }
                    } else {
                        list.get(position).setInsurancechooseCount(0);
                        if (CacheFlightCommonData.flighttravle_type == 2) {
                            tvCount.setText(FormatUtils.formatPrice(info.getBxjg()) + ".0/份×" + ((!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) * 2) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");

                        } else {
                            tvCount.setText(FormatUtils.formatPrice(info.getBxjg()) + ".0/份×" + (!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");

                        }
                    }
                    if (insuranceInterface != null) {
                        insuranceInterface.refreshhasChooseInsuranceInfoList(list, contacts);
                    }
                }else if (ssstype.equals("新增订单")){
                    boolean ischeck = list.get(position).ischecked();
                    boolean b= !ischeck;//点击后跟之前相反
                    list.get(position).setIschecked(b);
                    info.setIschecked(b);
                    // This setChecked fires the checkbox listener. The box is not pressed, so that
                    // listener only redraws the label and does not redo the count logic below.
                    checkBox.setChecked(info.ischecked());
                    if(b) {
                        // The same limit rule as a checkbox tap, so tapping the name or the box
                        // gives the same count.
                        if (TextUtils.isEmpty(String.valueOf(CacheData.bxcount))){
                            list.get(position).setInsurancechooseCount(1);
                        }else {
                            if ((CacheData.bxcount + 1) <= (StringUtils.isNotBlank(list.get(position).getDczdfs())?Integer.valueOf(list.get(position).getDczdfs()):1)){
                                list.get(position).setInsurancechooseCount(CacheData.bxcount + 1);
                            }else{
                                list.get(position).setInsurancechooseCount(1);
                            }
                        }
                    }else{
                        list.get(position).setInsurancechooseCount(0);
                    }
                    if(CacheFlightCommonData.flighttravle_type == 2) {
                            tvCount.setText(FormatUtils.formatPrice(list.get(position).getBxjg()) + ".0/份×" + ((!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) * 2) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
                    }else{
                            tvCount.setText(FormatUtils.formatPrice(list.get(position).getBxjg()) + ".0/份×" + (!TextUtils.isEmpty(String.valueOf(list.get(position).getInsurancechooseCount())) || !"0".equals(String.valueOf(list.get(position).getInsurancechooseCount())) ? list.get(position).getInsurancechooseCount() : 1) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
                    }
                    if (insuranceInterface != null) {
                        insuranceInterface.refreshhasChooseInsuranceInfoList(list, contacts);
                    }
                }
                notifyDataSetChanged();

            }
        });
        // Sets the first label from the stored count before any tap, using the same travel-type
        // doubling and contact multiplier as the handlers.
        if(CacheFlightCommonData.flighttravle_type == 2) {
            tvCount.setText(FormatUtils.formatPrice(info.getBxjg()) + ".0/份×" + ((!TextUtils.isEmpty(String.valueOf(info.getInsurancechooseCount())) || !"0".equals(String.valueOf(info.getInsurancechooseCount())) ? info.getInsurancechooseCount() : 1) * 2) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
        }else{
            tvCount.setText(FormatUtils.formatPrice(info.getBxjg()) + ".0/份×" + (!TextUtils.isEmpty(String.valueOf(info.getInsurancechooseCount())) || !"0".equals(String.valueOf(info.getInsurancechooseCount())) ? info.getInsurancechooseCount() : 1) + "份/人×" + (contacts != null ? contacts.size() : 0) + "人");
        }
        // Runs after the listener is attached. Because it is not a press, the listener only
        // redraws the label, so binding a recycled row leaves the count unchanged.
        checkBox.setChecked(info.ischecked());
        return cvh.convertView;
    }

    /***
     * 弹出保险份数选择框
     */
    private void showPop(final int index,final String name,final int count) {
        if (allList.size() > index) {
            final List<CommonInsuranceTypeInfo> beanList = allList.get(index).getCpjh();
            if (beanList == null) {
                return;
            }
            InsuranceView cv = new InsuranceView(index, context,beanList, name,count);
            cv.setOnCityChoosedDoSubmitListener(new InsuranceView.OnCityChoosedDoSubmitListener() {
                @Override
                public void onCityChoose(CommonInsuranceTypeInfo cpBean, int choose,int choosetype,boolean ischecked) {
                        // Only one variant may be selected at a time, so all are cleared before
                        // the picked one is marked.
                        for (int i = 0; i < beanList.size(); i++) {
                            beanList.get(i).setIschecked(false);
                        }
                        if (null != beanList && beanList.size() >= (choose + 1)) {
                            beanList.get(choose).setIschecked(true);
                            // choosetype is zero-based, so choosetype 0 stores one copy and
                            // choosetype 2 stores three.
                            beanList.get(choose).setInsurancechooseCount(choosetype+1);
                        }
                        // The picked variant replaces the row in list only when an
                        // insuranceInterface is set. Without one, only beanList is marked, and the
                        // row keeps its old object.
                        if (insuranceInterface != null) {
                            CommonInsuranceTypeInfo ban=beanList.get(choose);
                            list.set(index,ban);
                            insuranceInterface.refreshhasChooseInsuranceInfoList(list,contacts);
                        }
                        // Rebinds all rows so the replaced row shows the variant's name, price and
                        // count.
                        notifyDataSetChanged();
                    }
            });
            cv.setCancelable(true);
            cv.show();
        }
    }


    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Closes pop only when it exists and is on screen, so calling this more than once does nothing
     * after the first call.
     */
    public void setPopDismiss() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    /**
     * Callback that receives a row position; it is kept through setClickListener and
     * getClickListener.
     */
    public interface ItemClickListener{
        public void click(int pos);
    }

}
