/*
 * Shows a contact-editing screen whose form comes from one of five fragments, chosen by the
 * integer "type" extra. The title "修改联系人" is set first and then replaced for types 1 and 3 only.
 * Whatever fragment is chosen replaces the contents of `ll_edit_contact` in a single committed
 * transaction.
 */
package cn.fenritor.android.commonly.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.FlightEditContacFragment;
import cn.fenritor.android.commonly.fragment.TicketEditeContacFragment;
import cn.fenritor.android.commonly.fragment.TrainEditContacFragment;
import cn.fenritor.android.commonly.fragment.TravelEditContacFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.fragment.VisaEditContactFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_edit_contact)
public class EditContactActivity extends BaseActivity {

    @ViewInject(R.id.topview_edit)
    TopView topview_edit;
    @ViewInject(R.id.ll_edit_contact)
    LinearLayout ll_edit_contact;

    private FlightEditContacFragment flightEditContacFragment;
    private TrainEditContacFragment trainEditContacFragment;
    private VisaEditContactFragment visaEditContactFragment;
    private TicketEditeContacFragment ticketEditeContacFragment;
    private TravelEditContacFragment travelEditContacFragment;

    /**
     * Defaults to 1 when the extra is absent, so the train passenger form appears.
     */
    private int type;

    @Override
    public void initWidget() {
        topview_edit.setTitle("修改联系人");
        // Swipe-back is turned off for this screen.
        setSwipeBackEnable(false);
        initData();
    }

    /**
     * 初始化界面
     */
    private void initData() {
        // Values 1 to 5 each select a fragment; any other value adds none and commits an empty
        // transaction, leaving the container unchanged.
        type = getIntent().getIntExtra("type", 1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (1 == type) {
            topview_edit.setTitle("修改乘客信息");
            trainEditContacFragment = new TrainEditContacFragment();
            if (!trainEditContacFragment.isAdded()) {
                // Existing child views are cleared before the replace, so no earlier content stays
                // in the container.
                if (ll_edit_contact.getChildCount() > 0) {
                    ll_edit_contact.removeAllViews();
                }
                transaction.replace(R.id.ll_edit_contact, trainEditContacFragment);
            }
        } else if (2 == type) {
            flightEditContacFragment = new FlightEditContacFragment();
            if (!flightEditContacFragment.isAdded()) {
                if (ll_edit_contact.getChildCount() > 0) {
                    ll_edit_contact.removeAllViews();
                }
                transaction.replace(R.id.ll_edit_contact, flightEditContacFragment);
            }
        } else if (3 == type) {
            topview_edit.setTitle("修改取票人信息");
            ticketEditeContacFragment = new TicketEditeContacFragment();
            if (!ticketEditeContacFragment.isAdded()) {
                if (ll_edit_contact.getChildCount() > 0) {
                    ll_edit_contact.removeAllViews();
                }
                transaction.replace(R.id.ll_edit_contact, ticketEditeContacFragment);
            }
        } else if (4 == type) {
            travelEditContacFragment = new TravelEditContacFragment();
            if (!travelEditContacFragment.isAdded()) {
                if (ll_edit_contact.getChildCount() > 0) {
                    ll_edit_contact.removeAllViews();
                }
                transaction.replace(R.id.ll_edit_contact, travelEditContacFragment);
            }
        } else if (5 == type) {
            visaEditContactFragment = new VisaEditContactFragment();
            if (!visaEditContactFragment.isAdded()) {
                if (ll_edit_contact.getChildCount() > 0) {
                    ll_edit_contact.removeAllViews();
                }
                transaction.replace(R.id.ll_edit_contact, visaEditContactFragment);
            }
        }

        // A single commit applies whichever replace was queued above.
        transaction.commit();
    }

}
