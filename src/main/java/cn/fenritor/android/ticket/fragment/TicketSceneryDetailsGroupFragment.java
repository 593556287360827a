/*
 * Page that stacks three child fragments, for ticket types, booking info and recommendations, into
 * three layouts through one child transaction. When it is built with a ViewPagerForScrollView and
 * a position, onCreateView registers its root view with that pager for that position. After the
 * children are placed, the root view is made non-focusable. refeshFauseAble sets both focus flags
 * and needs the view to exist.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TicketSceneryDetailsGroupFragment extends BaseFragment {
    @ViewInject(R.id.ticket_scenery_details_group_fragment_ticket_type_layout)
    LinearLayout ticket_type_layout;
    @ViewInject(R.id.ticket_scenery_details_group_fragment_book_info_layout)
    LinearLayout book_info_layout;
    @ViewInject(R.id.ticket_scenery_details_group_fragment_recommend_layout)
    LinearLayout recommend_layout;
    /**
     * Public so the host can reach the children; initData replaces all three with new instances
     * each time it runs.
     */
    public TicketSceneryDetailsFragment detailsFragment;
    public TicketSceneryDetailsBookInfoFragment infoFragment;
    public TicketSceneryDetailsRecommendFragment recommendFragment;
    private ViewPagerForScrollView viewPager;
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_group_fragment, container, false);
        x.view().inject(this, view);
        // The no-argument constructor leaves viewPager null, so registration is skipped.
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, type);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        refeshFauseAble(false);
    }

    /**
     * Pager and type are kept only in fields and not in an arguments bundle, so an instance built
     * through the no-argument constructor has neither.
     */
    public TicketSceneryDetailsGroupFragment(ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        this.type = type;
    }

    public TicketSceneryDetailsGroupFragment() {
    }

    private void initData() {
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        detailsFragment = new TicketSceneryDetailsFragment();

        // Each child was just created, so isAdded is false and the branch always runs. Any views
        // already in the container are removed before the replace.
        if (!detailsFragment.isAdded()) {
            if (ticket_type_layout.getChildCount() > 0) {
                ticket_type_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.ticket_scenery_details_group_fragment_ticket_type_layout, detailsFragment);
        }

        infoFragment = new TicketSceneryDetailsBookInfoFragment();
        if (!infoFragment.isAdded()) {
            if (book_info_layout.getChildCount() > 0) {
                book_info_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.ticket_scenery_details_group_fragment_book_info_layout, infoFragment);
        }

        recommendFragment = new TicketSceneryDetailsRecommendFragment();
        if (!recommendFragment.isAdded()) {
            if (recommend_layout.getChildCount()>0) {
                recommend_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.ticket_scenery_details_group_fragment_recommend_layout, recommendFragment);
        }

        // commit schedules the transaction rather than running it at once, so the children's views
        // are not ready right after initData returns.
        fragmentTransaction.commit();
    }

    public void refeshFauseAble(boolean pass) {
        // getView is null before onCreateView returns, so this may only be called from
        // onViewCreated on.
        getView().setFocusableInTouchMode(pass);
        getView().setFocusable(pass);
    }
}
