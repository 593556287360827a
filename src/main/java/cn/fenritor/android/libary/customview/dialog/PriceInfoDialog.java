/*
 * Shows a full-width, bottom-anchored price breakdown dialog: an expandable list of price entries
 * with every group kept open, plus an optional total line. Callers fill it through one of the
 * showDialog overloads. The three-argument overload also derives the total from the entries. Each
 * overload ends in the private showDialog, which re-expands the groups, sizes the window and shows
 * it. Touches on the scroll container and on the list go to the same onTouch handler. A tap
 * dismisses the dialog, but a drag does not, tracked through the shared dis flag and last point.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.PriceInfoAdatper;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class PriceInfoDialog extends Dialog implements View.OnTouchListener {

    private TextView title;
    private TextView total_price;
    private TextView total_price_tv;
    private PriceInfoAdatper adatper;
    /**
     * Package-private so it is reachable from the same package; it is an expandable list whose
     * groups are forced open by lockExpendList.
     */
    ScrollViewForListView listView;
    private LinearLayout price_layout;
    /**
     * Tap-or-drag flag for onTouch. It starts true, a move on either axis clears it, and each up
     * event sets it back to true.
     */
    boolean dis = true;
    private Context context;

    /**
     * All views are created here, so the setters and showDialog overloads can be called right
     * after construction.
     */
    public PriceInfoDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        init_widget();
    }

    private void init_widget() {
        View view = getLayoutInflater().inflate(R.layout.price_info_dialog, null);
        title = (TextView) view.findViewById(R.id.price_info_title);
        price_layout = (LinearLayout) view.findViewById(R.id.price_info_total_price_layout);
        total_price = (TextView) view.findViewById(R.id.price_info_total_price);
        total_price_tv = (TextView) view.findViewById(R.id.price_info_total_price_tv);
        listView = (ScrollViewForListView) view.findViewById(R.id.price_info_listview);
        RelativeLayout close = (RelativeLayout) view.findViewById(R.id.price_info_close_layout);
        // The group arrow is hidden because groups are always expanded and can never be collapsed.
        listView.setGroupIndicator(null);
        adatper = new PriceInfoAdatper(context);
        listView.setAdapter(adatper);
        // Expands only the groups the adapter reports at this moment; showDialog repeats the call
        // after the data is refreshed so newly added groups open too.
        lockExpendList();
        setContentView(view);
        setCanceledOnTouchOutside(true);

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PriceInfoDialog.class);
                if (isShowing()) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // The scroll container and the list share this listener, so one gesture's down, move and
        // up events feed the same last point and dis flag.
        view.findViewById(R.id.price_info_scrollview).setOnTouchListener(this);
        listView.setOnTouchListener(this);
    }

    public void setTitle(String s) {
        SetViewUtils.setView(title, s);
    }

    public void setTotalTitle(String s) {
        SetViewUtils.setView(total_price_tv, s);
    }

    /**
     * Refreshes the adapter without the zero flag and leaves the total line as it was; only the
     * three-argument overload recomputes the total.
     */
    public void showDialog(String title, ArrayList<PriceInfo> list) {
        setTitle(title);
        adatper.refreshAdapter(list);
        showDialog();
    }

    private void lockExpendList() {
        int groupSize = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupSize; i++) {
            listView.expandGroup(i);
        }
        // Returning true consumes the group click, so a tap on a header never collapses it.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(expandableListView, view, i);
                return true;
            }
        });
    }

    /**
     * Builds the list and the total. Entries named "退票计算总价" are removed from the list, and the
     * price of the last one becomes the preset total t. Other entries are summed into two buckets:
     * delivery fee, insurance and service fee go into main_t, everything else into tt. isZero
     * controls whether a zero total is still shown, and isNegative whether a negative total is
     * kept rather than shown as zero.
     */
    public void showDialog(ArrayList<PriceInfo> list, boolean isZero, boolean isNegative) {
        if (adatper != null) {
            ArrayList<PriceInfo> priceInfos = new ArrayList<>();
            double t = 0;
            if (list != null && list.size() > 0) {
                for (PriceInfo item : list) {
                    if (item != null) {
                        // StringUtils.equals tolerates a null name, so unnamed entries fall into
                        // the displayed list.
                        if (StringUtils.equals(item.getName(), "退票计算总价")) {
                            t = item.getTotoalPrice();
                        } else {
                            priceInfos.add(item);
                        }
                    }
                }
            }
            // If every non-null entry was the preset-total entry, the filtered list is empty and
            // the original list, preset entry included, is displayed instead.
            if (priceInfos.size() > 0) {
                list = priceInfos;
            }

            adatper.refreshAdapter(list, isZero);
            if (list != null) {
                // 总价 = 票面+服务费
                double tt = 0, main_t = 0;
                for (PriceInfo item : list) {
                    if (item != null) {
                        if (!(item.getName().equals("配送费") || item.getName().equals("保险") || item.getName().equals("服务费"))) {
                            tt = Arith.add(tt, item.getTotoalPrice());
                        } else {
                            main_t = Arith.add(main_t, item.getTotoalPrice());
                        }
                    }
                }
                // Fees replace a non-positive main sum instead of being added to it: tt = -20,
                // main_t = 5 gives 5, while tt = 100, main_t = 5 gives 105.
                if (main_t != 0 && tt <= 0) {
                    tt = main_t;
                } else {
                    tt = Arith.add(tt, main_t);
                }
                // 没有退票计算总价时使用累加的总价
                if (t == 0) {
                    t = tt;
                }
                // A total that is still zero hides the whole total row unless isZero asks for it;
                // a preset total of exactly 0 counts as absent and is replaced by the summed value
                // first.
                if (0 == t && !isZero) {
                    SetViewUtils.setVisible(price_layout, false);
                } else {
                    // Example: t = -12.5 with isNegative false is shown as ¥ of 0; with isNegative
                    // true the negative amount is formatted as is.
                    if (!isNegative && t < 0) {
                        t = 0;
                    }
                    SetViewUtils.setVisible(price_layout, true);
                    SetViewUtils.setView(total_price, "¥" + FormatUtils.formatPrice(t));
                }
            }
        }
        showDialog();
    }

    /**
     * Both flags true: a zero total stays visible and negative totals are not clamped.
     */
    public void showDialog(ArrayList<PriceInfo> list) {
        showDialog(list, true, true);
    }

    /**
     * Every public show path ends here, so groups are re-expanded after each adapter refresh
     * before the window is shown.
     */
    private void showDialog() {
        lockExpendList();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window fills the screen and hugs the bottom edge, with the window animation style
        // applied before show().
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        show();
    }

    /**
     * Position of the last ACTION_DOWN, in the touched view's own coordinates, used as the origin
     * for the drag test.
     */
    private PointF last = new PointF();

    /**
     * A quick tap (down then up) dismisses the dialog. A move of more than 10 px on either axis
     * marks the gesture as a drag, so lifting the finger does not dismiss. Returning false lets the
     * views keep scrolling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (isShowing()) {
            PointF cur = new PointF(motionEvent.getX(), motionEvent.getY());
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    // Only a gesture with no move beyond the threshold reaches here with dis still
                    // true; the dialog closes and the event is consumed.
                    if (dis) {
                        dis = true;
                        dismiss();
                        return true;
                    }
                    // A drag ends here: the flag is reset so the next gesture starts as a possible
                    // tap.
                    dis = true;
                    break;
                case MotionEvent.ACTION_DOWN:
                    last.set(cur);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = cur.x - last.x;
                    float dy = cur.y - last.y;
                    // The offset is measured from the down point, not the previous move: a finger
                    // that drifts 12 px in total marks a drag even if each step was small.
                    if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        dis = false;
                    }
                    break;
                default:
                    break;
            }
        }
        // Returning false leaves scrolling and list handling untouched for every event except a
        // dismissing tap.
        return false;
    }
}
