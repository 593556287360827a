/*
 * Shows a list of borrowing records as swipeable rows, and handles tapping a row and deleting it.
 * getView reuses a HolderView stored as the row's tag, fills in the texts and a status color from
 * each record, and attaches two listeners. Tapping the row opens the detail screen for the
 * record's jzid. The delete button asks for confirmation, then doDeleteRequest sends a "D" request
 * and, on success, removes the record from the backing list and refreshes. The adapter also
 * listens to the SwipeView of each bound row, so that opening one row closes the others it tracks
 * in unClosedSwipeView.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalBorrowListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalDeleteListRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TravelAndApprovalBorrowListAdapter extends BaseAdapter implements
        SwipeView.OnSwipeStatusChangeListener {

    /**
     * Holds the list object the caller passes in here or to update, not a copy, so a successful
     * delete also removes the entry from the caller's list.
     */
    private List<TravelAndApprovalBorrowListinfos> listinfoses;
    Context context;

    /**
     * Rows that have been reported as open or swiping; onOpen walks this list to close every row
     * except the one just opened.
     */
    ArrayList<SwipeView> unClosedSwipeView = new ArrayList();
    /**
     * One request object is shared by all deletes; doDeleteRequest overwrites its operation type
     * and id before each send.
     */
    TravelAndApprovalDeleteListRequest deleteRequest = new TravelAndApprovalDeleteListRequest();

    public TravelAndApprovalBorrowListAdapter(Context context, List<TravelAndApprovalBorrowListinfos> listinfoses) {

        this.context = context;
        this.listinfoses = listinfoses;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows rather than failing.
        return listinfoses == null ? 0 : listinfoses.size();
    }

    @Override
    public TravelAndApprovalBorrowListinfos getItem(int position) {
        return listinfoses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Child views are looked up only when a new row is inflated; a recycled convertView brings
        // them back from its tag.
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.travelandapproval_borrowlist_item, null);
            holderView.swipeView = (SwipeView) convertView
                    .findViewById(R.id.travelandapproval_borrowlist_swipview);
            holderView.title_tv = (TextView) convertView
                    .findViewById(R.id.travelandapproval_borrowlist_title_tv);
            holderView.people_tv = (TextView) convertView
                    .findViewById(R.id.travelandapproval_borrowlist_names_tv);
            holderView.applyTime_tv = (TextView) convertView
                    .findViewById(R.id.travelandapproval_borrowlist_date_tv);
            holderView.approvalState_tv = (TextView) convertView
                    .findViewById(R.id.travelandapproval_borrowlist_approvalstate_tv);
            holderView.price_tv = (TextView) convertView
                    .findViewById(R.id.travelandapproval_borrowlist_price_tv);
            holderView.applyTime_title_tv = (TextView) convertView
                    .findViewById(R.id.travelandapproval_borrowlist_date_title_tv);
            holderView.price_title_tv = (TextView) convertView
                    .findViewById(R.id.travelandapproval_borrowlist_price_title_tv);
            holderView.apply_tv = (TextView) convertView.findViewById(R.id.travelandapproval_apply_tv);
            holderView.people_title = (TextView) convertView
                    .findViewById(R.id.travelandapproval_borrowlist_names_title_tv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final TravelAndApprovalBorrowListinfos item = getItem(position);
        // Swiping to reveal delete is allowed only when sfksc is "1". Both branches are needed
        // because a recycled row may still carry the previous record's setting.
        if ("1".equals(item.getSfksc()))
            holderView.swipeView.setScrollAble(true);
        else
            holderView.swipeView.setScrollAble(false);
        ((SwipeView) convertView).setOnSwipeStatusChangeListener(this);

        // The click listener is replaced on every bind, so the captured item and position belong
        // to the record the row now shows.
        convertView.findViewById(R.id.travelandapproval_borrowlist_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion starts only after the user confirms; the dialog is dismissed before the
                // request is sent.
                HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {

                    @Override
                    public void execut(CustomDialog mDialog) {
                        mDialog.dismiss();
                        doDeleteRequest(item.getJzid(), position);
                    }
                });
            }
        });
        SetViewUtils.setView(holderView.title_tv, item.getJzsm());
        SetViewUtils.setView(holderView.people_tv, item.getJkrxm());
        SetViewUtils.setView(holderView.applyTime_tv, item.getSqsj());
        SetViewUtils.setView(holderView.approvalState_tv, item.getDjztzw());
        SetViewUtils.setView(holderView.price_tv, FormatUtils.formatPrice(item.getJzje()));
        // Status color follows djzt: "0" or "1" give price_color, "2" red, "4" or "6" gray, and
        // any other non-null value topview_bg. When djzt is null the color set by an earlier
        // binding of this recycled row stays.
        if (item.getDjzt() != null) {
            if (item.getDjzt().equals("0") || item.getDjzt().equals("1"))
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.price_color));
            else if (item.getDjzt().equals("2"))
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.red));
            else if (item.getDjzt().equals("4") || item.getDjzt().equals("6"))
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.order_state_gray));
            else
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
        }

        // Fixed captions for the date, amount, description and borrower fields.
        SetViewUtils.setView(holderView.applyTime_title_tv, "申请日期");
        SetViewUtils.setView(holderView.price_title_tv, "借支");
        SetViewUtils.setView(holderView.apply_tv, "借支说明");
        SetViewUtils.setView(holderView.people_title, "借支人");

        convertView.findViewById(R.id.travelandapproval_borrowlist_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravalAndApprovalBorrowDetailActivity.class);
                // The detail screen receives the record id under "jzid" and MODEL set to 1.
                intent.putExtra("jzid", item.getJzid());
                intent.putExtra("MODEL", 1);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Sends the delete request through a progress dialog. On a parsed success response the row at
     * position is removed and the list redrawn; otherwise the server's rtp text is shown, or a
     * generic failure message when rtp is null or the request fails.
     */
    private void doDeleteRequest(String id, final int position) {
        deleteRequest.setCzlx("D");
        deleteRequest.setJzid(id);
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyAdvanceRequest(deleteRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                        if (response.isSuccess()) {
                            // Removes by the position captured when the row was bound.
                            listinfoses.remove(position);
                            notifyDataSetChanged();
                            ToastUtils.Toast_default("删除成功！");
                        } else {
                            ToastUtils.Toast_default(response.getRtp() == null ? "删除失败！" : response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                        ToastUtils.Toast_default("删除失败！");
                    }
                });
    }

    /**
     * Closes each other tracked row, then adds this one only if it is not already tracked.
     */
    @Override
    public void onOpen(SwipeView swipeView) {
        for (int i = 0; i < unClosedSwipeView.size(); i++) {
            if (unClosedSwipeView.get(i) != swipeView) {
                unClosedSwipeView.get(i).close();
            }
        }
        if (!unClosedSwipeView.contains(swipeView))
            unClosedSwipeView.add(swipeView);
    }

    @Override
    public void onClose(SwipeView swipeView) {
        // Drops the row once it reports closed, so later opens no longer try to close it.
        unClosedSwipeView.remove(swipeView);
    }

    @Override
    public void onSwiping(SwipeView swipeView) {
        // A row is tracked as soon as it starts moving, so a row dragged partway open is also
        // closed when another row opens.
        unClosedSwipeView.add(swipeView);
    }

    class HolderView {
        TextView title_tv, people_tv, approvalState_tv, price_tv, applyTime_tv, applyTime_title_tv, price_title_tv, apply_tv, people_title;
        SwipeView swipeView;
    }

    /**
     * Swaps in the new list reference and redraws all rows.
     */
    public void update(List<TravelAndApprovalBorrowListinfos> list) {
        this.listinfoses = list;
        notifyDataSetChanged();
    }

}
