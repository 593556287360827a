/*
 * Hosts a nearby-scenery list fragment and a bottom filter fragment, both created with the
 * activity and placed into their containers in one transaction. A filter result arrives in
 * onActivityResult, is stored in the shared TicketDataCache and is pushed into the list fragment;
 * onDestroy clears that cached filter state. Public helpers let callers set the title, the
 * result-count subtitle and the bottom bar's visibility.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.fragment.TicketNearSceneryFilterFragment;
import cn.fenritor.android.ticket.fragment.TicketNearSceneryFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.near_scenery_layout)
public class TicketNearSceneryActivity extends BaseActivity {
    /**
     * Created once per activity instance; the isAdded checks in initWidget stop a repeated call
     * from replacing fragments that are already in place.
     */
    public TicketNearSceneryFragment ticketNearSceneryFragment = new TicketNearSceneryFragment();
    public TicketNearSceneryFilterFragment filterFragment = new TicketNearSceneryFilterFragment();
    @ViewInject(R.id.near_scenery_topview)
    TopView near_scenery_tp;
    @ViewInject(R.id.near_scenery_layout)
    LinearLayout near_scenery_layout;
    @ViewInject(R.id.near_scenery_bottom_view)
    LinearLayout bottom_view_lly;

    /**
     * The title comes from the "Title" extra; the subtitle shows the count, so totalnum 12 gives
     * "共12条".
     */
    public void initTopView(int totalnum) {
        String value = getIntent().getStringExtra("Title");
        refreshTitle(value);
        near_scenery_tp.setTitleBelowText("共" + totalnum + "条");

    }

    @Override
    public void initWidget() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        if (!ticketNearSceneryFragment.isAdded()) {
            if (near_scenery_layout.getChildCount() > 0) {
                near_scenery_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.near_scenery_layout, ticketNearSceneryFragment);

        }
        if (!filterFragment.isAdded()) {
            if (bottom_view_lly.getChildCount() > 0) {
                bottom_view_lly.removeAllViews();
            }
            beginTransaction.replace(R.id.near_scenery_bottom_view, filterFragment);
        }
        beginTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code FHM_SCREEN with data carries filter results; any other result is ignored.
        if (resultCode == TicketScreenActivity.FHM_SCREEN && data != null) {
            ScreenBean bean = (ScreenBean) data
                    .getSerializableExtra("screenList");
            // The bean is cached even when it is null, which wipes a previous filter; only a
            // non-null bean is forwarded to the list fragment.
            TicketDataCache.getInstance().setScreenBean(bean);
            if (bean != null) {
                ticketNearSceneryFragment.setResultRequest(bean);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the filter and the chosen theme list held by the TicketDataCache instance, so the
        // next screen that reads it does not see this screen's choices.
        TicketDataCache.getInstance().setScreenBean(null);
        TicketDataCache.getInstance().allChooseListTheme = null;
    }

    public void refreshTitle(String value) {
        // A null, empty or whitespace-only value falls back to the default title "景点列表".
        if (StringUtils.isNotBlank(value)) {
            near_scenery_tp.setTitle(value);
        } else {
            near_scenery_tp.setTitle("景点列表");
        }
    }

    public void scrollRefreshTool(boolean isShow) {
        // Shows or hides the filter bar, animated, through SetViewUtils according to isShow.
        SetViewUtils.setVisibleAnimal(bottom_view_lly, isShow);
    }
}
