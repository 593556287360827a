/*
 * A dialog that shows a title and an HTML-formatted message and closes from its close area. The
 * constructor inflates the layout and wires the close handler once. showDialog then sets the
 * window size, gravity and animation, fills both texts and shows the dialog. It can be called
 * again on the same instance with new text.
 */
package cn.fenritor.android.commonly.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FlightOrderEditServicesPromotDialog extends Dialog {
    private TextView flight_order_edit_services_title;
    private TextView flight_order_edit_services_context;
    private Context context;

    public FlightOrderEditServicesPromotDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context =context;
        init_widget();
    }

    private void init_widget( ){
        View view = getLayoutInflater().inflate(R.layout.flight_order_edit_services_promot_dialog, null);
        flight_order_edit_services_title = (TextView) view.findViewById(R.id.flight_order_edit_services_title);
        flight_order_edit_services_context = (TextView) view.findViewById(R.id.flight_order_edit_services_context);
        // Tapping the close area dismisses the dialog; nothing is reported to the code that opened
        // it.
        view.findViewById(R.id.flight_order_edit_services_close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, FlightOrderEditServicesPromotDialog.class);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        setContentView(view);
    }

    public void showDialog(String title , String content){
        // Window attributes are reapplied on every call before show(). The window fills the screen
        // and is anchored at the bottom, centered horizontally.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;  //高度
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        SetViewUtils.setView(flight_order_edit_services_title , title );
        // The content is parsed with Html.fromHtml, so markup in it renders as styled text instead
        // of literal tags.
        flight_order_edit_services_context.setText(Html.fromHtml(content));

        show();
    }

}
