/*
 * Shows one page of a paged menu grid: the constructor copies that page's modules, and
 * onCreateView binds them to a grid and registers the grid with the pager.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.travel.adapter.MenuGridViewAdapter;
import cn.fenritor.android.travel.entity.Module;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * 下部菜单
 */
@SuppressLint("ValidFragment")
public class MenuGridViewFragment extends BaseFragment {

    MenuGridViewAdapter adapter;
    ArrayList<Module> arr = new ArrayList<Module>();
    ScrollViewForGridView gridView;
    int type;
    ViewPagerForScrollView viewpage;

    public MenuGridViewFragment() {
    }

    /**
     * type is a page number counted from 1, and each page holds up to eight modules, at indices
     * (type-1)*8 up to type*8 capped at the list size. For example, 13 modules with type 2 give
     * indices 8 to 12, five items.
     */
    public MenuGridViewFragment(int type, ArrayList<Module> modules,
                                ViewPagerForScrollView viewpage) {
        super();
        this.type = type;
        this.viewpage = viewpage;
        if (modules != null) {
            int size = modules.size();
            int isize = type * 8;
            isize = isize > size ? size : isize;
            for (int i = (type - 1) * 8; i < isize; i++) {
                arr.add(modules.get(i));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        gridView = (ScrollViewForGridView) inflater
                .inflate(R.layout.grid_view_fragment, container, false);
        adapter = new MenuGridViewAdapter(arr, getActivity());
        gridView.setAdapter(adapter);
        // Registers the grid with the pager at zero-based position type-1; a fragment built with
        // the no-argument constructor has no pager and an empty list.
        if (viewpage != null && type > 0) {
            viewpage.setObjectForPosition(gridView, type - 1);
        }
        return gridView;
    }

}
