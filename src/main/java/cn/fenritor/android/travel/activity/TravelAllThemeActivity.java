/*
 * Puts a single TravelAllThemeListDataFragment into the activity's list container when the
 * activity sets up its widgets.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.travel.fragment.TravelAllThemeListDataFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_all_theme_activity)
public class TravelAllThemeActivity extends BaseActivity {
    FragmentManager fragmentManager;
    @ViewInject(R.id.travel_all_theme_list_data_lly)
    LinearLayout list_data_lly;
    /**
     * The fragment is created with the activity, so each new activity instance hosts its own copy.
     */
    TravelAllThemeListDataFragment listDataFragment = new TravelAllThemeListDataFragment();

    @Override
    public void initWidget() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The isAdded guard stops the same instance from being added again. Leftover child views
        // are cleared so that only the fragment's view fills the container.
        if (!listDataFragment.isAdded()) {
            if (list_data_lly.getChildCount() > 0) {
                list_data_lly.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_all_theme_list_data_lly, listDataFragment);
        }
        // This commits even when the guard queued nothing; the empty transaction just does
        // nothing.
        fragmentTransaction.commit();
    }
}
