/*
 * Fetches hot travel themes when the view is created and shows them in a grid. onCreateView wires
 * up the adapter, then initData() builds a request for seven themes starting at index 0, and
 * getHotTheme() sends it. A successful response replaces the adapter's data, while a failed
 * request or an unsuccessful response leaves the grid as it was.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.ThemeTravelHotThemeAdapter;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.request.TravelGetHotThemeRequest;
import cn.fenritor.android.travel.response.TravelGetHotThemeResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class TravelHotThemeFragment extends BaseFragment {

    ScrollViewForGridView gridView;
    ThemeTravelHotThemeAdapter adapter;
    TravelGetHotThemeRequest hotThemeRequest;

    private final String[] themes = {"滑雪", "自然探索", "潜水", "高尔夫", "禅修养生", "体检", "健康理疗",
            "查看全部"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_hot_theme_fragment, container,false);
        gridView = view.findViewById(R.id.travel_hot_theme_gridview);

        adapter = new ThemeTravelHotThemeAdapter(getActivity());
        gridView.setAdapter(adapter);

        initData();
        return view;
    }

    /**
     * Lets a caller replace the grid's themes directly, without sending a request.
     */
    public void refreshView(ArrayList<HotTheme> ztjh) {
        adapter.refreshData(ztjh);

    }

    private void initData() {
        // The request is kept in a field because getHotTheme() serializes it with toXML() when
        // sending.
        hotThemeRequest = new TravelGetHotThemeRequest();
        hotThemeRequest.setStart(0);
        hotThemeRequest.setCount(7);

        getHotTheme();

    }


    /**
     * 热门主题推荐
     */
    private void getHotTheme() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).getHotTheme(
                        hotThemeRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        TravelGetHotThemeResponse response = PraseUtils.parseJson(
                                result, TravelGetHotThemeResponse.class);
                        // Only a successful response touches the adapter, and its ztjh list is
                        // passed through unchanged, so the server's reply alone decides what the
                        // grid shows.
                        if (response.isSuccess()) {
                            adapter.refreshData(response.getZtjh());

                        }
                        return null;
                    }

                    // Failures are not reported, so the grid keeps whatever it showed before the
                    // request.
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });

    }
}
