/*
 * Shows a full-screen dialog that lists nested OrderApprovalInfo entries in an expandable list and
 * closes on a tap. Both constructors run init_widget, which inflates the layout, wires the close
 * button and binds an ApprovalCustomAdapter. That adapter gets the lists and the position
 * TaveAndapprovalBaseDataLogic.getPosition derives from them. onTouch is attached to the scroll
 * layout and uses the shared dis flag and last point to tell taps from drags, dismissing only on a
 * tap. showDialog stretches the window over the screen before showing it.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.ApprovalCustomAdapter;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class CustomApprovelDialog extends Dialog implements View.OnTouchListener {
  private   TextView             promoto_close_tv;
  /**
   * Handed as is to the adapter and to getPosition in init_widget, so it must be set before
   * init_widget runs.
   */
  ArrayList<ArrayList<OrderApprovalInfo>> infos;
    Context context;
    public CustomApprovelDialog(Context context,ArrayList<ArrayList<OrderApprovalInfo>> infos) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // Assigned before init_widget because init_widget reads it to build the adapter.
        this.infos  = infos;
        init_widget();
    }

    /**
     * infos stays null here, so init_widget passes null on to both the adapter and getPosition.
     */
    public CustomApprovelDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        init_widget();
    }

    private void init_widget() {
        View inflate = getLayoutInflater().inflate(R.layout.travel_and_approvel_custom_dialog, null);
        promoto_close_tv = (TextView) inflate.findViewById(R.id.travel_and_approvel_custom_dialog_close_img);
        // The click sits on the enclosing close layout rather than on the close view itself. The
        // isShowing check keeps dismiss from running on a dialog that is already hidden.
        inflate.findViewById(R.id.promoto_close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CustomApprovelDialog.class);
                if (isShowing()) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        ExpandableListViewForScrollView  travel_and_approvel_custom_dialog_lv= (ExpandableListViewForScrollView)inflate.findViewById(R.id.travel_and_approvel_custom_dialog_lv);
        ApprovalCustomAdapter approvalCustomAdapter = new ApprovalCustomAdapter(context, infos,    TaveAndapprovalBaseDataLogic.getPosition(infos));
        // Clearing the divider and group indicator leaves all visual separation to the adapter's
        // own row views.
        travel_and_approvel_custom_dialog_lv.setDivider(null);
        travel_and_approvel_custom_dialog_lv.setGroupIndicator(null);
        travel_and_approvel_custom_dialog_lv.setAdapter(approvalCustomAdapter);
        inflate.setFocusable(true);
        inflate.setLongClickable(true);
        //设置触摸监听事件
        inflate.findViewById(R.id.travel_and_approvel_scroll_layout).setOnTouchListener(this);
        // The content view is set only after every listener is wired. Turning off
        // cancel-on-outside-touch means only the close layout or a tap closes the dialog.
        setContentView(inflate);
        setCanceledOnTouchOutside(false);
    }
//设置菜单关闭时候的图标
    public void setCloseIcon(int source_id) {
        // promoto_close_tv exists only after init_widget, so this works on any constructed
        // instance.
        promoto_close_tv.setBackgroundResource(source_id);
    }
    public void showDialog() {
        // The window attributes are applied before show(): full width and height, bottom-centre
        // gravity and the dialogWindowAnim animation style.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        show();
    }
    /**
     * dis stays true during a gesture until the pointer moves more than 10 px on either axis from
     * the point stored in last at ACTION_DOWN.
     */
    boolean dis =  true;
    private PointF last  = new PointF();
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(isShowing()){
            PointF point = new PointF(event.getX(), event.getY()); // current
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    last.set(point);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = point.x - this.last.x;
                    float y = point.y - this.last.y;
                    // Either axis exceeding 10 px counts as a drag, so a purely horizontal or
                    // vertical drag no longer counts as a tap.
                    if (Math.abs(x) > 10  || Math.abs(y) > 10) {
                        this.dis = false;
                    }
                    break;
                default:
                    break;
            }
            // True is returned only when a tap dismisses. Every other event returns false, so the
            // view's own touch handling, such as scrolling, still runs.
            if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP){
                if(this.dis) {
                    this.dis = true;
                    dismiss();
                    return true;
                }else{
                    // Resetting here readies the flag for the next gesture.
                    this.dis = true;
                }
            }
        }

        return false;
    }
}
