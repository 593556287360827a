/*
 * Shows a list of Cpdx records inside a ContentErrorLayout that switches between the list, a
 * loading image and an error image with text. onCreateView builds the layout with an empty adapter
 * and, when a pager was given, registers the layout under its page index so the pager can size
 * itself to it. The refresh, error and loading methods are driven by the parent, and each does
 * nothing until onCreateView has created the layout.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.adapter.IndexRecordListAdapter;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class IndexRecordListFragment extends BaseFragment {
    private IndexRecordListAdapter adapter;
    private ContentErrorLayout contentLayout;
    private ViewPagerForScrollView viewPager;
    /**
     * Page index in the parent pager; must match this page's adapter position.
     */
    private int pos;

    /**
     * The no-argument form leaves the pager null, so the view is not registered for height
     * resizing.
     */
    public IndexRecordListFragment() {
    }

    public IndexRecordListFragment(ViewPagerForScrollView viewPager, int pos) {
        this.viewPager = viewPager;
        this.pos = pos;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.common_list_for_scroll_layout, container, false);
        ListViewForScrollView listview = (ListViewForScrollView) contentLayout.findViewById(R.id.common_list_for_scroll);
        // Starts empty; rows appear only once refreshFragment supplies records.
        adapter = new IndexRecordListAdapter(getActivity(), new ArrayList<Cpdx>());
        listview.setAdapter(adapter);
        contentLayout.init(listview, 1);
        if (viewPager != null) {
            viewPager.setObjectForPosition(contentLayout, pos);
        }
        return contentLayout;
    }

    public void refreshFragment(ArrayList<Cpdx> cpjh) {
        if (adapter != null) {
            // Switches the layout back to the list before the rows are replaced, so the records do
            // not stay hidden behind a loading or error state.
            contentLayout.setSuccessViewShow();
            adapter.refreshAdapter(cpjh);
        }
    }

    public void shwoErrorRight(String msg) {
        if (contentLayout != null) {
            // Replaces the list with the fixed error image and the text passed in by the caller.
            contentLayout.showErrorRightImg(R.mipmap.feature_bill, msg, 0);
        }
    }

    /**
     * 加载页面  显示加载动画
     *
     * @param gif
     */
    public void showGif(int gif) {
        if (contentLayout != null) {
            contentLayout.showGif(gif);
        }
    }

    /**
     * 加载页面  显示加载动画
     *
     * @param gif
     */
    public void showRequestimg(int gif, int width, int height, boolean load) {
        // Forwards the image and its size; it is skipped when called before the view exists.
        if (contentLayout != null) {
            contentLayout.showRequestimg(gif, width, height, load);
        }
    }

    /**
     * 加载页面  显示加载动画
     *
     * @param gif
     * @param width
     * @param height
     */
    public void showGif(int gif, int width, int height) {
        if (contentLayout != null) {
            contentLayout.showGif(gif, width, height);
        }
    }

}
