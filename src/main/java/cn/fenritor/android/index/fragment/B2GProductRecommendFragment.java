/*
 * Shows a horizontally scrolling strip of four fixed product recommendations: travel secretary,
 * hotel booking, meal voucher and fast security check, each an icon with a label. onViewCreated
 * builds the list first and then sets up the RecyclerView and its adapter. No data is fetched; the
 * entries come entirely from resources and literals.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.adapter.B2GDhcProductRecommendAdapter;
import cn.fenritor.android.index.entity.ProductRecommend;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class B2GProductRecommendFragment extends BaseFragment {

    @ViewInject(R.id.recommend_body)
    LinearLayout recommendBody;
    @ViewInject(R.id.recommend_recycle)
    RecyclerView recommendRecycle;
    B2GDhcProductRecommendAdapter dhcAdapter;
    ArrayList<ProductRecommend> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_b2g_product_recommend_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setGridView passes list to the adapter, so building the list first keeps
        // the adapter from receiving null.
        setDefaultData();
        setGridView();
    }

    /**
     * Sets up a RecyclerView with a horizontal LinearLayoutManager and fills the adapter with data
     * before attaching it, so the first layout already has all four items.
     */
    private void setGridView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecycle.setLayoutManager(linearLayoutManager);
        dhcAdapter = new B2GDhcProductRecommendAdapter(getActivity());
        dhcAdapter.refreshData(list);
        recommendRecycle.setAdapter(dhcAdapter);
    }

    /**
     * Creates a new list on each call, replacing any earlier one. The insertion order below is the
     * order shown on screen.
     */
    private void setDefaultData() {
        list = new ArrayList<>();


        ProductRecommend recommend = new ProductRecommend();
        recommend.setRes_id(R.mipmap.travel_secretary);
        recommend.setRes_name("出行秘书");
        list.add(recommend);

        ProductRecommend recommend1 = new ProductRecommend();
        recommend1.setRes_id(R.mipmap.hotal);
        recommend1.setRes_name("酒店预订");
        list.add(recommend1);

        ProductRecommend recommend2 = new ProductRecommend();
        recommend2.setRes_id(R.mipmap.meal_voucher);
        recommend2.setRes_name("68元餐券");
        list.add(recommend2);

        ProductRecommend recommend3 = new ProductRecommend();
        recommend3.setRes_id(R.mipmap.easy_go);
        recommend3.setRes_name("快速安检");
        list.add(recommend3);
    }
}
