/*
 * Shows a screen titled for waiting for pickup that fills three containers with an owner-info
 * fragment, a reserved-state fragment and a success-info fragment. All three are built anew in
 * initWidget and placed with replace in one transaction that is committed once.
 */
package cn.fenritor.android.rentcar.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RemntCatOwnerInfomactionFrangment;
import cn.fenritor.android.rentcar.fragment.RentCatSuccessInformation;
import cn.fenritor.android.rentcar.fragment.ReservedStateFrament;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *预定中页面
 */
@ContentView(R.layout.act_rent_cat_meet_success)
public class RentCarMeetSuccessActivity extends BaseActivity{
    @ViewInject(R.id.topview_meet_success)TopView topview_meet_success;
    @ViewInject(R.id.success_information) LinearLayout success_information;
    @ViewInject(R.id.order_information)LinearLayout order_information;
    @ViewInject(R.id.owner_information)LinearLayout owner_information;
    protected RemntCatOwnerInfomactionFrangment remntCatOwnerInfomactionFrangment;
    protected ReservedStateFrament reservedStateFrament;
    protected RentCatSuccessInformation rentCatSuccessInformation;
    private FragmentManager fragmentManager;
    /**
     * Kept as a field, but used only inside initWidget, where it is begun and committed.
     */
    protected FragmentTransaction fragmentTransaction;
    @Override
    public void initWidget() {
        topview_meet_success.setTitle("等待接驾");
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        remntCatOwnerInfomactionFrangment = new RemntCatOwnerInfomactionFrangment();
        reservedStateFrament = new ReservedStateFrament();
        rentCatSuccessInformation = new RentCatSuccessInformation();
        // The fragment was constructed just above, so isAdded is false here and this branch runs
        // every time. The same holds for the two checks below.
        if (!remntCatOwnerInfomactionFrangment.isAdded()){
            // Clears any child views already in the container before the fragment is placed into
            // it.
            if (owner_information.getChildCount()>0){
                owner_information.removeAllViews();
            }
            fragmentTransaction.replace(R.id.owner_information,remntCatOwnerInfomactionFrangment);
        }
        if (!reservedStateFrament.isAdded()){
            if (order_information.getChildCount()>0){
                order_information.removeAllViews();
            }
            fragmentTransaction.replace(R.id.order_information,reservedStateFrament);
        }
        if (!rentCatSuccessInformation.isAdded()){
            if (success_information.getChildCount()>0){
                success_information.removeAllViews();
            }
            fragmentTransaction.replace(R.id.success_information,rentCatSuccessInformation);
        }
        // A single commit places all three fragments together.
        fragmentTransaction.commit();
    }
}
