/*
 * Shows a list of other-trip entries for TravelAndApprovalApplyDeatilActivity, each row with a
 * title built from qtfymc and the cfrq date and a price taken from qtfyhj or, when that is null,
 * xxfyhj. Tapping a row opens TravelAndApprovalAddOtherActivity for request code 102, passing
 * xcdx, the entry, its position and noEdit. Unless noEdit is set, the delete icon opens a confirm
 * dialog and a long press opens a menu to update, delete or cancel. Deletion removes the entry
 * from the caller's list in place and redraws, and the launch code's casts require the context to
 * be a TravelAndApprovalApplyDeatilActivity.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TravelAndApprovalApplyQtTravelAdapter extends BaseAdapter {

    Context context;
    List<TravelAndApprovalAddApplyOtherinfos> list;
    /**
     * Travel info forwarded unchanged as the xcdx extra on every row tap; it is replaced only
     * through upDate.
     */
    TravelAndApprovalAddApplyTravelinfos xcdx;
    /**
     * When true, rows get no delete icon and no long-press menu, and the flag is forwarded to the
     * opened screen.
     */
    boolean noEdit;



    public TravelAndApprovalApplyQtTravelAdapter(Context context, List<TravelAndApprovalAddApplyOtherinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx, boolean noEdit) {
        this.context = context;
        this.list = list;
        this.xcdx = xcdx;
        this.noEdit = noEdit;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and the click handlers, which index list
        // directly, are only reached for positions below this size.
        return list== null?0: list.size();
    }

    @Override
    public TravelAndApprovalAddApplyOtherinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_travel_item);
        ImageView travelandapproval_travel_delete_img = (ImageView) cvh.getView(R.id.travelandapproval_travel_delete_img);
        TextView travelandapproval_travel_title_tv = (TextView) cvh.getView(R.id.travelandapproval_travel_title_tv);
        TextView travelandapproval_travel_price_tv = (TextView) cvh.getView(R.id.travelandapproval_travel_price_tv);
        TextView travelandapproval_travel_detail_info_tv = (TextView) cvh.getView(R.id.travelandapproval_travel_detail_info_tv);
        LinearLayout travelandapproval_travel_layout = (LinearLayout) cvh.getView(R.id.travelandapproval_travel_layout);

        // The title is qtfymc plus a space, skipped when qtfymc is null, then the VeDate calendar
        // form of cfrq plus a space, so the text ends in a space. For the price, qtfyhj wins and
        // xxfyhj is used only when qtfyhj is null, prefixed with ¥.
        TravelAndApprovalAddApplyOtherinfos qtxc = getItem(position);

        SetViewUtils.setView(travelandapproval_travel_title_tv, new StringBuffer()
                    .append(qtxc.getQtfymc() == null ? "":qtxc.getQtfymc()+" ")
                    .append(VeDate.getCalenderDate(qtxc.getCfrq(),false) + " ")
                    .toString());

        //费用合计
        SetViewUtils.setView(travelandapproval_travel_price_tv,"¥"+(qtxc.getQtfyhj() == null?qtxc.getXxfyhj():qtxc.getQtfyhj()));

        // In read-only mode only the delete icon is hidden and neither the delete nor the
        // long-press listener is attached, while the row tap below is still set.
        if (noEdit){
            SetViewUtils.setVisible(travelandapproval_travel_delete_img,false);
        } else {
            travelandapproval_travel_delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, TravelAndApprovalApplyQtTravelAdapter.class);
                    deleteDialog(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
            travelandapproval_travel_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    longClick(position);
                    // Returns true, so the long press is consumed and no tap follows.
                    return true;
                }
            });
        }

        // The row tap is set in both modes, so a read-only list can still open an entry;
        // list.get(position) here is the same object getItem returned for this row.
        travelandapproval_travel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TravelAndApprovalApplyQtTravelAdapter.class);
                Intent intent = new Intent(context,TravelAndApprovalAddOtherActivity.class);
                intent.putExtra("xcdx",xcdx);
                intent.putExtra("TAG",1);
                intent.putExtra("noEdit",noEdit);
                intent.putExtra("qtlist",list.get(position));
                intent.putExtra("position",position);
                ((TravelAndApprovalApplyDeatilActivity)context).startActivityForResult(intent,102);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });


        return cvh.convertView;
    }

    /**
     * Builds a fresh confirm dialog on each call; it is reached both from the row's delete icon
     * and from the long-press menu, with pos being the index captured when the row was bound.
     */
    private void deleteDialog(final int pos) {
        final CustomDialog dialog=new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除此行程？");

        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyQtTravelAdapter.class);
                // Removes from the shared list itself and redraws; no callback goes to the
                // activity, so it sees the change only through its own reference to this list.
                // Cancel or a touch outside just dismisses.
                list.remove(pos);
                notifyDataSetChanged();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyQtTravelAdapter.class);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

    /**
     * Inflates travelandapproval_apply_delete_dialog as the content of a new CustomDialog and
     * wires its three text views as update, delete and cancel.
     */
    private void longClick(final int pos) {
        final CustomDialog dialog = new CustomDialog(context);
        View view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
        dialog.setContentView(view);
        TextView update_tv = (TextView)view.findViewById(R.id.travelandapproval_delete_update_tv);
        TextView delete_tv = (TextView)view.findViewById(R.id.travelandapproval_delete_delete_tv);
        TextView cancel_tv = (TextView)view.findViewById(R.id.travelandapproval_delete_cancel_tv);

        update_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TravelAndApprovalApplyQtTravelAdapter.class);
                // Update opens the same screen with the same request code 102 as a row tap, but
                // also sends the entry under QTXC and does not send xcdx.
                Intent intent = new Intent(context,TravelAndApprovalAddOtherActivity.class);
                intent.putExtra("QTXC",getItem(pos));
                intent.putExtra("TAG",1);
                intent.putExtra("noEdit",noEdit);
                intent.putExtra("qtlist",list.get(pos));
                intent.putExtra("position",pos);
                ((TravelAndApprovalApplyDeatilActivity)context).startActivityForResult(intent,102);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });

        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TravelAndApprovalApplyQtTravelAdapter.class);
                // The confirm prompt is a separate CustomDialog, so dismissing this menu
                // afterwards leaves the prompt on screen.
                deleteDialog(pos);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TravelAndApprovalApplyQtTravelAdapter.class);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

    /**
     * Replaces both the entry list and xcdx before redrawing, so later taps and deletes use the
     * new objects.
     */
    public void upDate(List<TravelAndApprovalAddApplyOtherinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx) {
        this.list = list;
        this.xcdx = xcdx;
        notifyDataSetChanged();
    }
}
