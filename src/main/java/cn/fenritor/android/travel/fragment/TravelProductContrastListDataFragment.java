/*
 * Holds the list of saved comparison products. When the view is created, it loads them from
 * TravelLogic into a TravelProductContrastListDataAdapter. It gives the host activity and the
 * bottom button fragment access to the adapter's list, its chosen count and a redraw. After a
 * redraw that finds the list empty, a no-data image is shown.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.adapter.TravelProductContrastListDataAdapter;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class TravelProductContrastListDataFragment extends BaseFragment {
    ListView listView;
    TravelProductContrastListDataAdapter adapter;
    ArrayList<TravelContrastProductHistory> histories;
    ImageView no_data_img;
    /**
     * refreshView overwrites this field with a fresh load from TravelLogic each time the view is
     * created.
     */
    public void setHistories(ArrayList<TravelContrastProductHistory> histories) {
        this.histories = histories;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_product_contrast_list_data_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.travel_product_contrast_list_data_listview);
        no_data_img = (ImageView) view.findViewById(R.id.travel_product_contrast_no_data_img);
        // The empty image starts hidden and is made visible only by refreshNoProductImg.
        no_data_img.setVisibility(View.GONE);
        adapter = new TravelProductContrastListDataAdapter(getActivity());
        listView.setAdapter(adapter);
        // Runs after the adapter exists, because refreshView hands the loaded list to the adapter.
        refreshView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Needs onCreateView to have run first, since the adapter is created there.
     */
    public void refreshView()
    {
        histories = TravelLogic.getContrastProductHistory();
        adapter.refreshData(histories);
    }

    public void refreshNoProductImg()
    {
        no_data_img.setVisibility(View.VISIBLE);
    }
    public ArrayList<TravelContrastProductHistory> getHistoryDatas()
    {
        // Returns the adapter's list rather than the histories field, so callers see and change
        // whatever the adapter holds.
        return adapter.getList();
    }
    public int hasChoosedNumber()
    {
        return adapter.hasChoosedNumber();
    }

    public void refreshDataShow()
    {
        // Does not reload from TravelLogic; it only redraws the adapter's current list, so changes
        // must already be made to that list.
        adapter.notifyDataSetChanged();
        if(adapter.getList().size()==0)
        {
            refreshNoProductImg();
        }
    }
}
