/*
 * Shows keyword search results in a list and a grid, and fetches them on demand. onViewCreated
 * sets up the adapters and then chooses which views are visible from the type held in TravelCache.
 * getRequestData is called from outside with a keyword; it sends a trip search with that keyword
 * and the cached city id, and on success it loads getJqjh into the list and getLxjh into the grid.
 */
package cn.fenritor.android.travel.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.ListViewAdapter;
import cn.fenritor.android.travel.adapter.SearchAdapter;
import cn.fenritor.android.travel.request.SearchTripRequest;
import cn.fenritor.android.travel.response.SearchTripResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelKeywordFragment extends BaseFragment {

    @ViewInject(R.id.travel_keyword_list_view)
    ListViewForScrollView listView;
    @ViewInject(R.id.travel_keyword_grid_view)
    ScrollViewForGridView gridView;
    ListViewAdapter adapter;
    SearchAdapter searchAdapter;
    /**
     * One request object is reused, so each getRequestData call overwrites the keyword and city of
     * the previous one.
     */
    SearchTripRequest request = new SearchTripRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_keyword_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidth();
        initView();
    }


    private void initWidth() {
        adapter = new ListViewAdapter(getActivity());
        listView.setAdapter(adapter);
        searchAdapter = new SearchAdapter(getActivity());
        gridView.setAdapter(searchAdapter);
        // A transparent selector hides the press highlight on grid items.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void initView() {
        // Type 0 shows the grid and leaves the list as the layout set it; 1 or 2 hide the grid and
        // show the list; 3 hides both; any other value hides only the grid.
        int type = TravelCache.getInstance().type;
        if (type == 0) {
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
            if (1 == type || 2 == type) {
                listView.setVisibility(View.VISIBLE);
            } else if (3 == type) {
                listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 接口调用   将数据绑定
     */
    public void getRequestData(String keyword) {
        request.setValue(keyword);
        // cityContent is read from the cache when the call runs, so it must be set before any
        // search is made.
        request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
        // The request XML and the raw response are both logged, under the tags "xml" and "json".
        Log.i("xml", request.toXML());
        new ProgressDialog(getActivity()).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).searchTrip(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        Log.i("json", json);
                        SearchTripResponse response = PraseUtils.parseJson(json, SearchTripResponse.class);
                        // When the response reports failure, both adapters keep their previous
                        // results.
                        if (response.isSuccess()) {
                            adapter.refresh(response.getJqjh());
                            searchAdapter.refreshData(response.getLxjh());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {

                    }

                }
        );
    }

    public void refreshKeyWordShow(String s) {

    }
}
