/*
 * Builds the whole content view in code: a vertical root holding the title bar, a weighted content
 * area and a bottom container. Parts are added as fragments into holders with generated ids. The
 * constructor must run before any other call, because it sets the activity's content and attaches
 * the price fragment synchronously; part fragments are added later through asynchronous commits.
 * The content area is a ContentErrorLayout wrapping a ScrollView, so showSuccess and showFail
 * switch between the part column and the error view without touching the fragments.
 */
package cn.fenritor.android.commonly.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

/**
 * The frame of the order detail screens (OrderDetailActivity, GpOrderDetailActivity): title bar,
 * a scrolling column of parts that the error view can replace, and the price bar at the bottom.
 */
class OrderDetailFrame {
    private final FragmentActivity activity;
    final TopView topView;
    private final ContentErrorLayout contentLayout;
    private final LinearLayout fragmentColumn;

    /** Builds the frame as the activity's content, with priceFragment in the bottom bar. */
    OrderDetailFrame(FragmentActivity activity, Fragment priceFragment) {
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Package-visible so that the activity can set the title and the back button directly.
        topView = new TopView(activity, null);
        root.addView(topView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout = new ContentErrorLayout(activity, null);
        ScrollView scrollView = new ScrollView(activity);
        fragmentColumn = new LinearLayout(activity);
        fragmentColumn.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(fragmentColumn, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.init(scrollView, 0);
        // A height of zero with weight 1 gives the content area all the height left between the
        // title bar and the bottom bar, whatever the price bar needs.
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        FrameLayout bottom = new FrameLayout(activity);
        // Fragment transactions need a container id, and a generated one cannot clash with other
        // generated ids, so the bottom bar and the holders never share one.
        bottom.setId(View.generateViewId());
        root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        activity.getSupportFragmentManager().beginTransaction().add(bottom.getId(), priceFragment)
                .commitAllowingStateLoss();
        // Runs the commit now rather than later, so the price fragment is attached before the
        // constructor returns.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** Appends a part to the column. */
    void addFragment(Fragment fragment) {
        // Each part gets its own holder, so parts can be added and taken off independently and
        // keep their order in the column.
        FrameLayout holder = new FrameLayout(activity);
        holder.setId(View.generateViewId());
        fragmentColumn.addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // This commit is not executed at once, so the fragment's view appears later; callers check
        // getView before touching it.
        activity.getSupportFragmentManager().beginTransaction().add(holder.getId(), fragment)
                .commitAllowingStateLoss();
    }

    /** Takes a part off the screen. */
    void removeFragment(Fragment fragment) {
        View view = fragment.getView();
        // The holder stays in the column after its fragment goes, so it is hidden to free its
        // space. When the view does not exist yet, the holder is left as it is.
        if (view != null && view.getParent() instanceof View) {
            ((View) view.getParent()).setVisibility(View.GONE);
        }
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    void showSuccess() {
        contentLayout.setSuccessViewShow();
    }

    /**
     * Shows the error view: status 0 a failed request (with a way to the network settings when
     * offline), 1 no data, 2 a server error. layoutInterface, when given, retries.
     */
    void showFail(String content, int status, ContentErrorLayoutInterface layoutInterface) {
        // A null listener keeps whatever retry action was set before.
        if (layoutInterface != null) {
            contentLayout.setCommonButtonLayout(layoutInterface);
        }
        // Any status other than 0 and 1, for example 5, falls into the server-error branch.
        if (status == 0) {
            if (CommonlyLogic.isNetworkConnected(activity)) {
                contentLayout.setFailViewShowMesage(R.mipmap.system_exception,
                        activity.getResources().getString(R.string.refresh_data), content);
            } else {
                contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", content);
                // The extra button's label reads "go to settings"; it is offered only when the
                // device is offline.
                contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(activity);
                    }
                });
            }
        } else if (status == 1) {
            contentLayout.setFailViewShowMesage(R.mipmap.no_data, content);
        } else {
            contentLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                    activity.getResources().getString(R.string.serviceerror), content);
        }
    }
}
