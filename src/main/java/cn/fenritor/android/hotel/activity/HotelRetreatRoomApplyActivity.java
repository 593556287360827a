/*
 * Collects a room refund ("退房") request for one hotel order and submits it. The launching intent
 * supplies the order number, room name, cancel rule and room list. The rooms show in an
 * always-expanded list, and two fragments hold a fixed reason list and a bottom bar with one
 * confirm button. On confirm, the rooms the adapter reports as chosen are formatted into the
 * shared refunRequest, a reason must be chosen, and a confirmation dialog then lets the reason
 * fragment complete the same request. doRefundOrder then posts it and, on success, replaces this
 * screen with the refund order detail.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.CommonReason;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonReasonFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.adapter.HotelRetreatApplyAdapter;
import cn.fenritor.android.hotel.entity.RefundOrderRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.RefundOrderRequest;
import cn.fenritor.android.hotel.response.RefundOrderResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 申请退房界面
 */
@ContentView(R.layout.hotel_retrent_apply_layout)
public class HotelRetreatRoomApplyActivity extends BaseActivity {

    @ViewInject(R.id.hotel_retrent_apply_room_name)
    private TextView room_name;

    @ViewInject(R.id.hotel_retrent_apply_retrent_rul)
    private TextView retrent_rul;

    @ViewInject(R.id.hotel_retrent_apply_cancel_rul)
    private TextView cancel_rul;

    @ViewInject(R.id.hotel_retrent_apply_listview)
    private ScrollViewForListView listView;

    /**
     * Room list taken from the intent and handed to the adapter; initJumpData leaves it non-null,
     * falling back to an empty list when the extra is absent.
     */
    private ArrayList<RefundOrderRoom> datas;
    private BottomPriceInfo bottomPriceInfo;
    private CommonBottomPriceFragment priceFragment;
    /**
     * Filled in stages: order number in initJumpData, chosen rooms on confirm, reason inside the
     * dialog callback. It is serialized to XML only in doRefundOrder.
     */
    private RefundOrderRequest refunRequest = new RefundOrderRequest();
    private HotelRetreatApplyAdapter adapter;
    /**
     * Created with the activity rather than in initBintFragment, so the confirm handler can always
     * query and read it.
     */
    private CommonReasonFragment reasonFragment = new CommonReasonFragment();


    @Override
    public void initWidget() {
        // Order matters: datas must be loaded before the adapter is built below, and priceFragment
        // must exist before initBintFragment puts it into the layout.
        initJumpData();
        initBottomPriceInfo();
        initBintFragment();
        // No expand/collapse arrow and a fully transparent selector, so rows show no indicator or
        // press highlight.
        listView.setGroupIndicator(null);
        listView.setSelector(new ColorDrawable(0));
        adapter = new HotelRetreatApplyAdapter(datas, this);
        listView.setAdapter(adapter);
        // Counts groups from the adapter just set, so every group starts expanded; an empty datas
        // list gives zero and no expansion.
        int groupCount = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }

        // 分组始终展开，拦截分组点击
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Only reports the click for analytics; returning true consumes it, so a group can
                // never be collapsed.
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, view, groupPosition);
                return true;
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initJumpData() {
        String orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        String roomName = getIntent().getStringExtra("ROOM_NAME");
        String qxgz = getIntent().getStringExtra("QXGZ");
        refunRequest.setDdbh(orderNumber);
        // A missing extra yields null here, which the check below turns into an empty list.
        datas = (ArrayList<RefundOrderRoom>) getIntent().getSerializableExtra("ROOM_LIST");
        if (datas == null) {
            datas = new ArrayList<>();
        }
        SetViewUtils.setView(room_name, roomName);
        SetViewUtils.setView(cancel_rul, qxgz);
    }

    /**
     * 初始化所有的Fragment
     */
    private void initBintFragment() {
        Bundle bundle = new Bundle();
        ArrayList<CommonReason> reasons = new ArrayList<>();
        CommonReason reason = new CommonReason();
        // First fixed reason, code "01"; the second uses "QT" for "other". Whatever the reason
        // fragment shows comes from this list.
        reason.setYybh("01");
        reason.setYylx("01");
        reason.setYysm("行程发生改变");
        reasons.add(reason);

        reason = new CommonReason();
        reason.setYybh("QT");
        reason.setYylx("QT");
        reason.setYysm("其他");
        reasons.add(reason);
        bundle.putSerializable("REASON_LIST", reasons);
        reasonFragment.setArguments(bundle);
        // One transaction places both fragments, so priceFragment must already be created by
        // initBottomPriceInfo or replace would receive null.
        getSupportFragmentManager().beginTransaction().replace(R.id.hotel_retrent_apply_reason_layout, reasonFragment).replace(R.id.hotel_retrent_apply_bootom_layout, priceFragment).commit();
    }


    /**
     * 初始化底部的数据和回调
     */
    private void initBottomPriceInfo() {
        priceFragment = new CommonBottomPriceFragment();
        bottomPriceInfo = new BottomPriceInfo();
        bottomPriceInfo.setTitle("应退金额");
        ArrayList<GroupButton.ButtonConfig> titles = new ArrayList<>();
        // The single button's title "确定" is also the value the click handler compares against.
        titles.add(new GroupButton.ButtonConfig("确定"));
        bottomPriceInfo.setButtons(titles);
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                if ("确定".equals(config.getTitle())) {
                    ArrayList<RefundOrderRoom> chooseDatas = adapter.getChooseData();
                    // Nothing chosen (null or empty) only shows a toast and returns, leaving
                    // refunRequest untouched.
                    if (chooseDatas == null || chooseDatas.isEmpty()) {
                        ToastUtils.Toast_default("该酒店资源无法单独退房，请选择全部日期");
                        return;
                    }
                    for (RefundOrderRoom refundOrderRoom : chooseDatas) {
                        // Each chosen room is formatted in place before the list is attached to
                        // the request.
                        refundOrderRoom.fromatTfrz();
                    }
                    refunRequest.setTfxxjh(chooseDatas);
                    // The reason is checked before the dialog opens, so the dialog only appears
                    // once rooms and a reason are both present.
                    if (reasonFragment.isChooseReason()) {
                        HotelLogic.callSimplePormoDialog(HotelRetreatRoomApplyActivity.this, "请确认是否退房", "确定", new HotelInter.SimpleDialogCallBack() {

                            @Override
                            public void execut(CustomDialog dialog) {
                                // The reason is written into the request only after the user
                                // confirms, immediately before sending.
                                reasonFragment.fromatRequestData(refunRequest);
                                doRefundOrder();
                            }
                        });
                    } else {
                        ToastUtils.Toast_default("请选择退房原因");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Redraws the bottom bar from bottomPriceInfo on every resume, not just the first.
        priceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private ArrayList<RefundOrderRoom> formatShowData(ArrayList<RoomCheckinInfo> roomCheckinInfos, ArrayList<RatePrice> ratePrice) {

        ArrayList<RefundOrderRoom> datas = new ArrayList<>();
        if (roomCheckinInfos != null) {
            for (RoomCheckinInfo roomCheckinInfo : roomCheckinInfos) {
                RefundOrderRoom refundOrderRoom = new RefundOrderRoom();
                refundOrderRoom.setFjxh(roomCheckinInfo.getFjh());
                refundOrderRoom.setRzfjjh(roomCheckinInfo.getRzrjh());
                ArrayList<RatePrice> ra = new ArrayList<>();
                if (ratePrice != null) {
                    for (RatePrice ratePrice2 : ratePrice) {
                        if (ratePrice2 != null) {
                            try {
                                ra.add(ratePrice2.clone());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                refundOrderRoom.setMrjhjh(ra);
                datas.add(refundOrderRoom);
            }
        }
        return datas;
    }

    /**
     * 启动退房申请，调用退房接口
     */
    private void doRefundOrder() {
        ProgressDialog pd = new ProgressDialog(this);
        // Sends the XML form of the accumulated request through the refund endpoint for the
        // current travel type.
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).refundOrder(refunRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String result, ProgressDialog pd) {

            }

            @Override
            public String onSuccess(String result) {
                RefundOrderResponse parseJson = PraseUtils.parseJson(result, RefundOrderResponse.class);
                // On success the returned refund number opens the detail screen with the
                // "first_apply" flag, and finish() removes this screen from the back stack.
                if (parseJson.isSuccess()) {
                    Intent intent = new Intent(HotelRetreatRoomApplyActivity.this, HotelRetreatOrderDetailAcitivity.class);
                    intent.putExtra("ORDER_NUMBER", parseJson.getTdbh());
                    intent.putExtra("jump_flag", "first_apply");
                    startActivity(intent);
                    finish();
                } else {
                    // On a server-side failure the response's message is shown and the user stays
                    // here to retry.
                    ToastUtils.Toast_default(parseJson.getRtp());
                }
                return null;
            }
        });
    }
}
