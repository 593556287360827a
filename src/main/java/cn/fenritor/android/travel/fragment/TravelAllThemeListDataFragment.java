/*
 * Shows a ListView backed by TravelAllThemeListDataAdapter. The adapter is created empty in
 * onCreateView and filled once in onViewCreated from the theme groups of a cached basic-data
 * response.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.adapter.TravelAllThemeListDataAdapter;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;

/**
 * All travel themes, group by group, from the base data kept in TravelCache (the list stays
 * empty before that data is loaded).
 */
public class TravelAllThemeListDataFragment extends BaseFragment {

    /**
     * Set in onCreateView; onViewCreated relies on it being non-null, which holds because that
     * callback follows onCreateView.
     */
    private TravelAllThemeListDataAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new TravelAllThemeListDataAdapter(getActivity());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefers tripBasicDataResponse and falls back to travelRouteScreenResponse; both are read
        // as TravelGetTripBasicDataResponse.
        TravelGetTripBasicDataResponse basicData = TravelCache.getInstance().tripBasicDataResponse;
        if (basicData == null) {
            basicData = TravelCache.getInstance().travelRouteScreenResponse;
        }
        // If neither response is cached, or getZtlxjh is null, refreshData is skipped and the
        // adapter stays as it was created. Nothing here reloads the list when the cache fills
        // later.
        if (basicData != null && basicData.getZtlxjh() != null) {
            adapter.refreshData(basicData.getZtlxjh());
        }
    }
}
