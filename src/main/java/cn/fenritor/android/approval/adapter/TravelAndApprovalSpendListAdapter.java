/*
 * Binds reimbursement line items to rows of a checkable list and keeps a selection list in step
 * with the tick marks. getView fills each row from one item. The item's ddlx code and zt status
 * decide which labels and fields show, and the tick is hidden for items whose bxzt marks them as
 * reimbursed. Tapping a tick flips the item's check flag, adds the item to or removes it from
 * seleceList, and passes that list to the hosting TravelAndApprovalSpendListActivity through
 * refreshPrice. update and refreshList let the caller replace or extend the rows and clear a tick
 * from outside.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalSpendListAdapter extends BaseAdapter {
    Context                                    context;
    List<TravelAndApprovalGetReimburseListinfos> list;
    /**
     * Items the user has ticked, in tick order. It is public so the activity can read it, and
     * update replaces it as a whole. Only the click handler in getView keeps it in step with each
     * item's check flag.
     */
    public List<TravelAndApprovalGetReimburseListinfos> seleceList;

    public TravelAndApprovalSpendListAdapter(Context context, List<TravelAndApprovalGetReimburseListinfos> list) {
        this.context = context;
        this.list = list;
        this.seleceList = new ArrayList();
    }

    public int getCount() {
        // A null list reads as empty, so the list view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position and not the item when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_spendlist_item);
        ImageView check_img = (ImageView) cvh.getView(R.id.travelandapproval_spendlist_check_img);
        TextView title_tv = (TextView) cvh.getView(R.id.travelandapproval_spendlist_title_tv);
        TextView flight_tv = (TextView) cvh.getView(R.id.travelandapproval_spendlist_flight_tv);
        LinearLayout people_layout = (LinearLayout) cvh.getView(R.id.travelandapproval_spendlist_people_layout);
        TextView people_tv = (TextView) cvh.getView(R.id.travelandapproval_spendlist_people_tv);
        TextView num_tv = (TextView) cvh.getView(R.id.travelandapproval_spendlist_num_tv);
        LinearLayout date_layout = (LinearLayout) cvh.getView(R.id.travelandapproval_spendlist_date_layout);
        TextView date_tv = (TextView) cvh.getView(R.id.travelandapproval_spendlist_date_tv);
        TextView state_tv = (TextView) cvh.getView(R.id.travelandapproval_spendlist_state_tv);
        TextView hasreimburse_tv = (TextView) cvh.getView(R.id.travelandapproval_spendlist_hasreimburse_tv);
        TextView price_title_tv = (TextView) cvh.getView(R.id.travelandapproval_spendlist_price_title_tv);
        TextView price_tv = (TextView) cvh.getView(R.id.travelandapproval_spendlist_price_tv);
        TextView date_title_tv = (TextView) cvh.getView(R.id.travelandapproval_spendlist_datetitle_tv);
        TextView date_behind_tv = (TextView) cvh.getView(R.id.travelandapproval_spendlist_date_behind_tv);
        // bxzt, ddlx, cxrq and zt are dereferenced without null checks, so every item must carry
        // them. cxrq must also be at least five characters long for substring(5).
        final TravelAndApprovalGetReimburseListinfos item = getItem(position);
        String ddlx = item.getDdlx();
        // A reimbursed item shows the reimbursed label and an INVISIBLE tick, which keeps its
        // place in the layout but takes no taps.
        if (item.getBxzt().equals("已报销")) {
            hasreimburse_tv.setVisibility(View.VISIBLE);
            check_img.setVisibility(View.INVISIBLE);
        } else {
            hasreimburse_tv.setVisibility(View.GONE);
            check_img.setVisibility(View.VISIBLE);
        }
        // These four ddlx codes form one group that shows only the amount and date, under their
        // own captions. Every other code takes the else branch, which adds the traveller, the
        // status and a title chosen per code.
        if (ddlx.equals("99003") || ddlx.equals("99005") || ddlx.equals("99004") || ddlx.equals("99006")) {
            price_tv.setText("¥" + FormatUtils.formatPrice(item.getPj()));
            // substring(5) drops the first five characters, so a value shaped yyyy-MM-dd is shown
            // as MM-dd.
            date_tv.setText(item.getCxrq().substring(5));
            people_layout.setVisibility(View.GONE);
            state_tv.setVisibility(View.GONE);
            price_title_tv.setVisibility(View.VISIBLE);
            flight_tv.setVisibility(View.GONE);
            title_tv.setText(item.getCxms());
            price_title_tv.setText("金额：");
            date_title_tv.setText("费用发生日期：");
        } else {
            price_tv.setText("¥" + FormatUtils.formatPrice(item.getPj()));
            date_tv.setText(item.getCxrq().substring(5));
            state_tv.setVisibility(View.VISIBLE);
            state_tv.setText(item.getZt());
            // The zt text picks the status colour and the price caption. 正常 hides the caption, 改签
            // labels the price as a change difference, and any other status labels it as a fee.
            if (item.getZt().equals("正常")) {
                state_tv.setTextColor(context.getResources().getColor(R.color.text_green));
                price_title_tv.setVisibility(View.GONE);
            } else  if (item.getZt().equals("改签")) {
                state_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
                price_title_tv.setText("改签差价:");
            }else {
                state_tv.setTextColor(context.getResources().getColor(R.color.red));
                price_title_tv.setText("手续费:");
            }

            people_layout.setVisibility(View.VISIBLE);
            people_tv.setText(item.getCxr());
            // Codes 01001 and 06001 share the route title cfd-ddd and show cxms on the flight
            // line. Only 01001 also fills num_tv, with szdh-tkno.
            if (ddlx.equals("01001") || ddlx.equals("06001")) {
                title_tv.setText(item.getCfd() + "-" + item.getDdd());
                flight_tv.setVisibility(View.VISIBLE);
                flight_tv.setText(item.getCxms());
                if (ddlx.equals("01001")) {
                    date_title_tv.setText("起飞：");
                    num_tv.setText(item.getSzdh() + "-" + item.getTkno());
                } else if (ddlx.equals("06001")) {
                    date_title_tv.setText("出发：");
                }
            } else if (ddlx.equals("03001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                // For this code, ddd is shown after the date followed by 间夜, not as part of a
                // route.
                date_behind_tv.setText(item.getDdd() + "间夜");
                date_title_tv.setText("入住：");
            } else if (ddlx.equals("07001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                date_title_tv.setText("出发团日期：");
            } else if (ddlx.equals("08001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCfzd());
                date_title_tv.setText("使用时间：");
            } else if (ddlx.equals("09001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                date_title_tv.setText("旅行时间：");
            } else if (ddlx.equals("10001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms() + " " + item.getCfd() + "-" + item.getDdd());
                // The text after the date is always the fixed 12:00 and is not taken from the
                // item.
                date_behind_tv.setText("12:00");
                date_title_tv.setText("用车时间：");
            } else if (ddlx.equals("05001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                date_title_tv.setText("使用日期：");
            }
        }
        // The tick image follows the item's check flag, so the notifyDataSetChanged after a click
        // redraws it.
        if (item.isCheck()) {
            check_img.setImageResource(R.mipmap.icon_pricetype_choice_h);
        } else {
            check_img.setImageResource(R.mipmap.icon_pricetype_choice);
        }
        check_img.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalSpendListAdapter.class);
                // The flag is read when the tap happens, not when the row was bound. Each toggle
                // updates the flag and seleceList together before refreshPrice. The cast on the
                // next line needs context to be a TravelAndApprovalSpendListActivity, or it throws
                // ClassCastException.
                if(item.isCheck()){
                    item.setCheck(false);
                    seleceList.remove(item);
                    ((TravelAndApprovalSpendListActivity) context).refreshPrice(seleceList);
                }else{
                    item.setCheck(true);
                    seleceList.add(item);
                    ((TravelAndApprovalSpendListActivity) context).refreshPrice(seleceList);
                }
                // Redraws all rows so the tapped tick shows its new image.
                TravelAndApprovalSpendListAdapter.this.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }

    /**
     * Installs the caller's selection list as seleceList. When isRefresh is true the new items are
     * appended; when it is false they replace all rows. A null or empty list adds nothing, so
     * false with an empty list leaves no rows. this.list must be non-null and modifiable.
     */
    public void update(List<TravelAndApprovalGetReimburseListinfos> seleceList, List<TravelAndApprovalGetReimburseListinfos> list, boolean isRefresh) {
        this.seleceList = seleceList;
        if (!isRefresh) {
            this.list.clear();
        }
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Clears the check flag of every row that equals listinfos by the entity's equals. A null
     * argument matches nothing and only redraws. seleceList is left as it is.
     */
    public void refreshList(TravelAndApprovalGetReimburseListinfos listinfos) {
        for (int i = 0; i < list.size(); i++) {
            if (listinfos!=null&&listinfos.equals(list.get(i))) {
                list.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

}
