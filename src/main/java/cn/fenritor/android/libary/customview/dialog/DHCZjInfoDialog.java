/*
 * Shows a full-screen, bottom-anchored price breakdown dialog: an expandable list of PriceInfo
 * entries whose groups stay open, a total price line, and an optional GroupButton borrowed into
 * the view_2 container. Callers fill it through one of the public showDialog overloads, each
 * ending in the private showDialog that re-expands the groups, sizes the window and shows it. The
 * totals overload filters the entries, sums fees and other charges separately and decides whether
 * and how the total appears. Taps without drag, close views and the back view dismiss it, and
 * dismissal hands the borrowed button back through the listener.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.PriceInfoAdatper;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class DHCZjInfoDialog extends Dialog implements View.OnTouchListener  {
    private TextView title;
    private LinearLayout price_layout;
    private TextView total_price;
    private RelativeLayout view_2;
    private TextView total_price_tv;
    private View backView;
    private GroupButton groupButton;
    /**
     * Removing before adding keeps the same button from being added twice to view_2 on repeated
     * calls; removing a view that is not a child does nothing.
     */
    public void setGroupButton(GroupButton groupButton) {
        this.groupButton = groupButton;
        view_2.removeView(this.groupButton);
        view_2.addView(this.groupButton);
    }

    @Override
    public void dismiss() {
        // The borrowed button is detached and returned only when a listener is set; without one it
        // stays inside view_2.
        if (dhcPriceInfoClickListener != null){
            view_2.removeView(this.groupButton);
            dhcPriceInfoClickListener.dismiss(groupButton);
        }
        super.dismiss();
    }

    private DHCPriceInfoClickListener dhcPriceInfoClickListener;
    public void setDhcPriceInfoClickListener(DHCPriceInfoClickListener listener){
        this.dhcPriceInfoClickListener = listener;
    };
    /**
     * dismiss receives the button just after it leaves view_2, so it no longer has this dialog's
     * container as its parent.
     */
    public interface DHCPriceInfoClickListener{
        public void btnClick();
        public void dismiss(GroupButton view);
    };
    private Context context;
    private PriceInfoAdatper adatper;
    ScrollViewForListView listView;
    public DHCZjInfoDialog(Context context) {
        super(context, R.style.MMyDialog);
        this.context = context;
        init_widget();
    }
    /**
     * Inflates the layout, wires the back view, close image and close layout to dismiss only while
     * showing, and routes touches on the scroll view and list to onTouch.
     */
    private void init_widget(){
        RelativeLayout view = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.price_info_dialog, null);
        title = (TextView) view.findViewById(R.id.price_info_title);
        price_layout = (LinearLayout) view.findViewById(R.id.price_info_total_price_layout);
        total_price = (TextView) view.findViewById(R.id.price_info_total_price);
        total_price_tv = (TextView) view.findViewById(R.id.price_info_total_price_tv);
        listView = (ScrollViewForListView) view.findViewById(R.id.price_info_listview);
        view_2 = (RelativeLayout) view.findViewById(R.id.view_2);
        RelativeLayout btn_close = (RelativeLayout) view.findViewById(R.id.price_info_close_layout);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_closemine);
        backView = view.findViewById(R.id.back_view);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing())
                    dismiss();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing())
                    dismiss();
            }
        });

        // A null indicator removes the expand/collapse arrow, since groups are held open.
        listView.setGroupIndicator(null);

        adatper = new PriceInfoAdatper(this.context);
        listView.setAdapter(adatper);
        // Expands whatever groups the new adapter reports and installs the click blocker;
        // expansion is repeated in showDialog after data arrives.
        lockExpendList();

        this.setContentView(view);
        this.setCanceledOnTouchOutside(true);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing())
                    dismiss();
            }
        });
        View zscview = view.findViewById(R.id.price_info_scrollview);
        zscview.setOnTouchListener(this);
        listView.setOnTouchListener(this);
    }
    public void setTitle(String ti){
        SetViewUtils.setView(title, ti);
    }
    public void setTotalTitle(String ti){
        SetViewUtils.setView(total_price_tv, ti);
    }
    /**
     * Refreshes the list without computing a total, so the total line keeps whatever state an
     * earlier call left.
     */
    public void showDialog(String title, ArrayList<PriceInfo> infos){
        setTitle(title);
        adatper.refreshAdapter(infos);
        showDialog();
    }
    /**
     * Returning true from the group click listener consumes the click, so a group expanded here
     * cannot be collapsed by the user.
     */
    private void lockExpendList() {
        int groupCount = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View return_view, int i, long l) {
                return true;
            }
        });
    }
    /**
     * The button is attached only after the dialog has been shown.
     */
    public void showDialog(ArrayList<PriceInfo> infos, boolean zero, boolean negative, GroupButton groupButton ){
        showDialog(infos,zero, negative);
        setGroupButton(groupButton);
    }

    public void showDialog(ArrayList<PriceInfo> infos, boolean zero, boolean negative){
        if(adatper!=null){
            double total = 0;
            // "退票计算总价" 项不显示在列表中，其金额直接作为总价
            ArrayList<PriceInfo>  list = new ArrayList<PriceInfo>();
            if(infos!=null){
                for(PriceInfo pi :infos){
                    if(pi!=null){
                       if(StringUtils.equals(pi.getName(), "退票计算总价")){
                           total=pi.getTotoalPrice();
                       }else{
                           list.add(pi);
                       }
                    }
                }
            }
            // If filtering left nothing, the original list is kept, so input holding only the
            // total entry reaches the adapter unfiltered.
            if(list.size()>0){
                infos=list;
            }
            adatper.refreshAdapter(infos, zero);
            if(infos!=null){
                double fwf_zx = 0;
                double zsc = 0;
                double zjqz_g = 0;
                // The three named fee entries add into fwf_zx; every other entry adds into zsc.
                for(PriceInfo pi : infos){
                    if(pi!=null){
                        if(pi.getName().equals("配送费") || pi.getName().equals("保险")||pi.getName().equals("服务费")){
                            fwf_zx = Arith.add(fwf_zx, pi.getTotoalPrice());
                        }else{
                            zsc = Arith.add(zsc, pi.getTotoalPrice());
                        }
                    }
                }
                // Fees and other charges add up unless fees exist and the other charges are zero
                // or negative, in which case fees alone count. For example, fees 10 and others 20
                // give 30, fees 10 and others -30 give 10, and fees 0 and others -5 give -5.
                if(fwf_zx==0 || !(zsc<=0)){
                    zjqz_g = Arith.add(zsc,fwf_zx);
                }else{
                    zjqz_g = fwf_zx;
                }
                // A total entry of exactly zero counts as absent, so the computed sum replaces it.
                if(total==0){
                    total = zjqz_g;
                }
                // A zero total hides the line only when zero is false; otherwise a formatted zero
                // is shown.
                if (0 == total && !zero) {
                    SetViewUtils.setVisible(price_layout, false);
                } else {
                    // With negative false, a computed total of -5 is shown as 0.
                    if(!negative&&total<0){
                        total = 0;
                    }
                    SetViewUtils.setVisible(price_layout, true);
                    SetViewUtils.setView(total_price, FormatUtils.formatPrice(total));
                }
            }
        }
        showDialog();
    }
    public void showDialog(ArrayList<PriceInfo> infos){
        showDialog(infos, true , true);
    }
    /**
     * Groups are expanded again here because the adapter's group count can change after a refresh.
     */
    private void showDialog() {
        lockExpendList();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.FILL_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        show();
    }
    /**
     * Multiplies v by the display density and truncates, so 10 dp at density 2.0 gives 20 px.
     */
    private int dpToPx(Context context,float v)
    {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    /**
     * Stays true until the current gesture moves too far, and is reset to true at every release so
     * each new gesture starts as a tap.
     */
    boolean dis = true;
    /**
     * Holds the down position; every move is compared against it, not against the previous move.
     */
    private PointF last = new PointF();
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While hidden, nothing is consumed or dismissed.
        if(!isShowing()){
            return false;
        }
        PointF current = new PointF(motionEvent.getX(), motionEvent.getY());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                last.set(current);
                break;
            case MotionEvent.ACTION_MOVE:
                // The flag clears when one move is more than 10 px from the down point on
                // either axis, so only a tap, not a drag, closes the dialog on release.
                dis = (Math.abs(current.x - last.x) > 10)     || (Math.abs(current.y - last.y) > 10)?false:dis;
                break;
            case MotionEvent.ACTION_UP:
            // A secondary finger's release also ends the check, so lifting one finger of a
            // multi-touch tap can close the dialog.
            case MotionEvent.ACTION_POINTER_UP:
                if(dis ){
                    dis = true;
                    dismiss();
                    return true;
                }
                dis = true;
                break;

        }

        // Returning false leaves the event to the scroll view and list so scrolling keeps working;
        // only a dismissing tap is consumed.
        return false;
    }

}
