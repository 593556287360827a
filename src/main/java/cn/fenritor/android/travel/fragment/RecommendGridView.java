/*
 * Hosts a grid of recommended holiday products inside a paged view; the data arrives later through
 * refreshData, which forwards the list to the adapter created in onCreateView.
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
import cn.fenritor.android.travel.adapter.RecommendGridviewAdapter;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.response.GetSpecialTripProductListResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * 推荐度假product
 */
@SuppressLint("ValidFragment")
public class RecommendGridView extends BaseFragment {
    ArrayList<ProductInfo> list;
    RecommendGridviewAdapter adapter;
    ScrollViewForGridView gridView;
    GetSpecialTripProductListResponse response;
    int modle;
    ViewPagerForScrollView viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView= (ScrollViewForGridView) inflater.inflate(R.layout.recommend_grid_view_fragment,container,false);
        initView();
        // Registers the grid with the pager at position modle-1, so model is counted from 1; the
        // no-argument constructor leaves the pager null, and this step is then skipped.
        if (viewPager!=null){
            viewPager.setObjectForPosition(gridView,modle-1);
        }
        return gridView;
    }

    public RecommendGridView() {

    }

    public RecommendGridView(int model, ViewPagerForScrollView viewPager) {
        this.modle=model;
        this.viewPager=viewPager;
    }


    private void initView() {
        adapter=new RecommendGridviewAdapter(getActivity());
        gridView.setAdapter(adapter);
    }
    /**
     * Must follow onCreateView, because the adapter is created in initView and is null before
     * that.
     */
    public void refreshData(ArrayList<ProductInfo> list){
        adapter.refreshData(list);
    }
}
