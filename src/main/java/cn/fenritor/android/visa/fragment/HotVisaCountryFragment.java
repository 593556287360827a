/*
 * Shows up to six hot visa countries in a grid. When it was given a ViewPagerForScrollView, it
 * also registers its root view with that pager at position type. setCountrys must be called before
 * onCreateView, because getCountrys feeds the adapter.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.visa.adapter.HotCountryItemAdapter;
import cn.fenritor.android.visa.entity.HotVisaCountry;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class HotVisaCountryFragment extends BaseFragment {
    private ViewPagerForScrollView viewpager;
    private List<HotVisaCountry> countrys;
    private int type;

    /**
     * Returns null if setCountrys was never called.
     */
    public List<HotVisaCountry> getCountrys() {
        return countrys;
    }

    /**
     * A list of six or fewer is stored as the same reference. A list of nine becomes a new list
     * holding its first six items.
     */
    public void setCountrys(List<HotVisaCountry> countrys) {
        if (countrys.size() <= 6) {
            this.countrys = countrys;
        } else {
            this.countrys = new ArrayList<HotVisaCountry>();
            for (int i = 0; i < 6; i++) {
                this.countrys.add(countrys.get(i));
            }
        }
    }

    /**
     * The pager and type are used in onCreateView to register the inflated view.
     */
    public HotVisaCountryFragment(ViewPagerForScrollView viewpager, int type) {
        this.viewpager = viewpager;
        this.type = type;
    }

    /**
     * Leaves viewpager null and type 0, so onCreateView skips the pager registration.
     */
    public HotVisaCountryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View hotScenicSpotItemGradview = inflater.inflate(R.layout.hot_visa_country_fragment, container, false);
        // The adapter gets the list already cut to at most six countries.
        HotCountryItemAdapter adapter = new HotCountryItemAdapter(getActivity(), getCountrys());
        ScrollViewForGridView gradView = (ScrollViewForGridView) hotScenicSpotItemGradview.findViewById(R.id.hot_visa_gradview);
        gradView.setAdapter(adapter);
        // The registration is skipped when the no-argument constructor was used.
        if(viewpager != null) {
            // type is used as the position key for this page's root view.
            viewpager.setObjectForPosition(hotScenicSpotItemGradview, type);
        }
        return hotScenicSpotItemGradview;
    }
}
