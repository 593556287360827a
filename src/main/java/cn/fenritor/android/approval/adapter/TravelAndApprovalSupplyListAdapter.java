/*
 * Shows supplementary expense records as swipeable rows, each with a title, reimbursement flag,
 * amount and date. Tapping a row opens TravelAndApprovalNewSupplyDetailActivity for that record's
 * bldh. Swiping reveals a delete button that asks for confirmation, sends a delete request, and
 * removes the row when the server reports success. The adapter listens to every row's SwipeView
 * and tracks rows in unClosedSwipeView, so opening one row closes the others it has tracked.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewSupplyDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalSupplyListinfos;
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

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TravelAndApprovalSupplyListAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener {
    Context context;
    List<TravelAndApprovalSupplyListinfos> list;
    /**
     * Rows that are open or being swiped. onSwiping and onOpen fill it, and onClose empties it one
     * entry at a time.
     */
    ArrayList<SwipeView> unClosedSwipeView = new ArrayList<>();
    /**
     * One request object is reused for every delete, and its fields are overwritten on each call.
     */
    TravelAndApprovalDeleteListRequest deleteRequest = new TravelAndApprovalDeleteListRequest();

    public TravelAndApprovalSupplyListAdapter(Context context, List<TravelAndApprovalSupplyListinfos> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalSupplyListinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderView hodler;
        View view = null;
        if (convertView == null) {
            hodler = new HolderView();
            view = View.inflate(context, R.layout.travelandapproval_supplylist_item, null);

            hodler.title_tv = (TextView) view.findViewById(R.id.travelandapproval_supplylist_title_tv);
            hodler.hasreimburse_tv = (TextView) view.findViewById(R.id.travelandapproval_supplylist_hasreimburse_tv);
            hodler.service_tv = (TextView) view.findViewById(R.id.travelandapproval_supplylist_servicename_tv);
            hodler.price_tv = (TextView) view.findViewById(R.id.travelandapproval_supplylist_price_tv);
            hodler.date_tv = (TextView) view.findViewById(R.id.travelandapproval_supplylist_date_tv);
            hodler.check_img = (ImageView) view.findViewById(R.id.travelandapproval_supplylist_check_img);
            view.setTag(hodler);
        } else {
            view = convertView;
            hodler = (HolderView) convertView.getTag();
        }
        // The tick image is hidden on every bind, since this list has no selection.
        hodler.check_img.setVisibility(View.GONE);
        final TravelAndApprovalSupplyListinfos item = getItem(position);
        // 打开和关闭的监听
        ((SwipeView) view).setOnSwipeStatusChangeListener(this);
        view.findViewById(R.id.travelandapproval_supplylist_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalSupplyListAdapter.class);
                // context must be an Activity for the dialog. The delete request runs only from
                // the dialog's confirm callback, after the callback dismisses the dialog.
                HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog dialog) {
                        dialog.dismiss();
                        // item and position are captured when the row is bound, so the delete
                        // targets the record and index the row showed at that time.
                        doDeleteRequest(item.getBldh(),position);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }

        });
        // An sfxybx of "0" maps to the not-needed text, any other non-null value to the needed
        // text, and null to the placeholder.
        if (item.getSfxybx() != null) {
            if (item.getSfxybx().equals("0")) {
                SetViewUtils.setView(hodler.service_tv, "不需要报销");
            } else {
                SetViewUtils.setView(hodler.service_tv, "需要报销");
            }
        } else {
            SetViewUtils.setView(hodler.service_tv, "暂无");
        }
        view.findViewById(R.id.travelandapproval_supplylist_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalSupplyListAdapter.class);
                Intent intent = new Intent(context, TravelAndApprovalNewSupplyDetailActivity.class);
                // The detail screen receives the record's bldh under the extra key fybldh.
                intent.putExtra("fybldh", item.getBldh());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        if (item.getXflxmc() != null) {
            SetViewUtils.setView(hodler.title_tv, item.getXflxmc());
        } else {
            SetViewUtils.setView(hodler.title_tv, "暂无");
        }

        SetViewUtils.setView(hodler.price_tv, "¥" + FormatUtils.formatPrice(item.getFyfsje()));
        SetViewUtils.setView(hodler.date_tv, item.getFyfssj());
        return view;
    }


    private void doDeleteRequest(String bldh, final int position) {
        // Sets czlx to D and the record's bldh, then sends the request as XML through
        // collectionCost, using a request client built for the current travel type.
        deleteRequest.setCzlx("D");
        deleteRequest.setBldh(bldh);
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCost(deleteRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                // Only a successful response removes the row at the captured position and redraws,
                // so this.list must be modifiable. A failed response shows rtp, or a default
                // message when rtp is null.
                if (response.isSuccess()) {
                    list.remove(position);
                    notifyDataSetChanged();
                    ToastUtils.Toast_default("删除成功！");
                } else {
                    ToastUtils.Toast_default(response.getRtp() == null ? "删除失败！" : response.getRtp());

                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A network failure only shows a toast, and the row stays.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    /**
     * 当SwipeView打开时会回调
     */
    @Override
    public void onOpen(SwipeView view) {
        // 关闭其他已经打开的
            for(int i=0;i<unClosedSwipeView.size();i++){
            // Rows are compared by identity, and close is called on the tracked rows other than
            // the one now opening.
            if(unClosedSwipeView.get(i)!=view){
                unClosedSwipeView.get(i).close();
            }
            }
        // The opening row is added only if absent, so a row already tracked through onSwiping is
        // not listed twice here.
        if (!unClosedSwipeView.contains(view)) {
            unClosedSwipeView.add(view);
        }
    }


    @Override
    public void onClose(SwipeView view) {
        // remove drops one matching entry from the tracked rows.
        unClosedSwipeView.remove(view);
    }


    @Override
    public void onSwiping(SwipeView view) {
        // A row is tracked as soon as it starts moving, so opening another row afterwards closes
        // it.
        unClosedSwipeView.add(view);
    }


    public void update(List<TravelAndApprovalSupplyListinfos> list) {
        // Replaces the adapter's list with the caller's list and redraws. Deletes then remove
        // entries from the caller's list.
        this.list = list;
        this.notifyDataSetChanged();
    }

    class HolderView {
        TextView title_tv, hasreimburse_tv, service_tv, price_tv, date_tv;
        ImageView check_img;
    }
}
