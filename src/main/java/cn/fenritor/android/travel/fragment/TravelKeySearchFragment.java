/*
 * Loads recommended destinations once and shows them in two forms: a category list, and either a
 * letter-indexed domestic list with a side index bar or an international grid. onViewCreated
 * builds the request, and initWidth sets the adapters and starts the request. On success, loadData
 * groups the entries of the "国内" category by initial letter, initSlidBar turns those groups into
 * section labels and section data, and the category adapter is refreshed. refreshView is called
 * from outside to switch between the domestic and international panels, and it needs
 * destinationResponse to be set first.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelDestinationRecommendAdapter;
import cn.fenritor.android.travel.adapter.TravelInternationalDestinationAdapter;
import cn.fenritor.android.travel.adapter.TravelKeyCountryAdapter;
import cn.fenritor.android.travel.entity.DestinationClassification;
import cn.fenritor.android.travel.entity.HotDestinationData;
import cn.fenritor.android.travel.entity.HotDestinationRecommend;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.TravelSearchCommendDestinationRequest;
import cn.fenritor.android.travel.response.TravelSearchCommendDestinationResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelKeySearchFragment extends BaseFragment {

    @ViewInject(R.id.travel_key_search_list_view)
    PinnedHeaderListView listView;
    @ViewInject(R.id.travel_key_search_index)
    TextView index_tv;

    @ViewInject(R.id.travel_key_search_lv)
    ListView country_listView;

    @ViewInject(R.id.travel_key_search_slidrbar)
    ContactListSlidBar slidBar;

    @ViewInject(R.id.domestic_label_view)
    LinearLayout domestic_linearl;
    @ViewInject(R.id.no_domestic_label_view)
    LinearLayout no_domestic_linearl;
    @ViewInject(R.id.no_domestic_label_gridview)
    ScrollViewForGridView gridView;
    TravelKeyCountryAdapter countryAdapter;

    TravelDestinationRecommendAdapter destinationRecommendAdapter;
    TravelInternationalDestinationAdapter internationalDestinationAdapter;

    /**
     * getHotDestination sends this request, and its count is set once in onViewCreated. The
     * response is kept so that refreshView can look up categories by position later.
     */
    TravelSearchCommendDestinationRequest destinationRequest;
    TravelSearchCommendDestinationResponse destinationResponse;

    /**
     * Maps an upper-case initial letter to the domestic recommendations whose names start with it;
     * loadData rebuilds it from scratch.
     */
    HashMap<String, ArrayList<HotDestinationRecommend>> map = null;
    ArrayList<String> stringposit;//下标对应列表中的位置：每个索引标签后跟一个空占位
    ArrayList<HotDestinationRecommend> domesticDatas = null;
    ArrayList<HotDestinationData> hotDestinationDatas;
    /**
     * Section labels in display order, with "热门" first and then the sorted letters; index i
     * matches index i of hotDestinationDatas.
     */
    String[] destinationLabels = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_key_search_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    TravelSearchCommendDestinationRequest request;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        destinationRequest = new TravelSearchCommendDestinationRequest();
        // Set before initWidth because getHotDestination serializes this request right away;
        // Integer.MAX_VALUE is the largest count an int can carry.
        destinationRequest.setCount(Integer.MAX_VALUE);
        initWidth();
    }



    private void initWidth() {
        countryAdapter = new TravelKeyCountryAdapter(getActivity());
        country_listView.setAdapter(countryAdapter);
        // initSlidBar, reached from the success callback, calls destinationRecommendAdapter, which
        // is only assigned on the next line.
        getHotDestination();
        destinationRecommendAdapter = new TravelDestinationRecommendAdapter(getActivity());
        listView.setAdapter(destinationRecommendAdapter);
        internationalDestinationAdapter = new TravelInternationalDestinationAdapter(getActivity());
        gridView.setAdapter(internationalDestinationAdapter);
    }

    private void getHotDestination() {
        new ProgressDialog(getActivity()).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).searchCommendDestination(destinationRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        destinationResponse = PraseUtils.parseJson(result, TravelSearchCommendDestinationResponse.class);
                        // When the server reports failure nothing is refreshed, and the fields
                        // keep their earlier values.
                        if (destinationResponse.isSuccess()) {
                            // loadData runs first so the grouped domestic list exists before the
                            // category list is drawn; marking index 0 as chosen then needs at
                            // least one category in the response.
                            loadData();
                            destinationResponse.getMddfljh().get(0).setChoose(true);
                            countryAdapter.refreshData(destinationResponse.getMddfljh());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {

                    }
                }
        );
    }

    private void initSlidBar() {
        // Copies the keys out of the HashMap, whose order is unspecified, so they can be sorted
        // alphabetically; "热门" is then inserted at index 0 so the hot section heads both the side
        // bar and the list.
        Iterator iterator = map.keySet().iterator();
        ArrayList<String> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add((String) iterator.next());
        }
        Collections.sort(keys);
        keys.add(0, "热门");
        destinationLabels = new String[keys.size()];
        hotDestinationDatas = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            destinationLabels[i] = keys.get(i);
            HotDestinationData hotDestinationData;
            String key = keys.get(i);
            // Section 0 gets its items from TravelLogic.interceptHotDestinationData called with
            // 12, false and the full domestic list; every other section gets its letter group from
            // map.
            if (i == 0) {
                hotDestinationData = new HotDestinationData(key, TravelLogic.interceptHotDestinationData(12, false, domesticDatas));
            } else {
                hotDestinationData = new HotDestinationData(key, map.get(key));
            }
            hotDestinationDatas.add(hotDestinationData);
        }
        slidBar.refreshSlidBarData(destinationLabels);
        slidBar.setTextView(index_tv);
        // 设置右侧触摸监听
        stringposit = new ArrayList<>();

        // Each label is followed by one blank entry, so label i sits at index 2*i; for labels 热门,
        // A, B the list is 热门, "", A, "", B, "", and touching B selects position 4.
        for (int i = 0; i < destinationLabels.length; i++) {
            stringposit.add(destinationLabels[i]);
            if (i != destinationLabels.length)
                stringposit.add("");
        }
        slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                int position = stringposit.indexOf(letter);
                listView.setSelection(position);
            }
        });

        destinationRecommendAdapter.refreshData(hotDestinationDatas);
    }

    private void loadData() {
        // A fresh map on each call drops the groups of any earlier response.
        map = new HashMap<>();
        for (int i = 0; i < destinationResponse.getMddfljh().size(); i++) {
            // Picks the category whose getFlmc equals "国内"; if several match, the last one wins,
            // and if none matches, domesticDatas keeps its previous value.
            if ("国内".equals(destinationResponse.getMddfljh().get(i).getFlmc())) {
                domesticDatas = destinationResponse.getMddfljh().get(i).getRmmddjh();
            }
        }
        for (int i = 0; i < domesticDatas.size(); i++) {

            HotDestinationRecommend hotRecommend = domesticDatas.get(i);
            // The group key is the first character of the name's pinyin, upper-cased, so a name
            // whose pinyin begins "bei" goes under "B"; substring(0, 1) needs a non-empty pinyin
            // result.
            String index_key = PinYinUtil.getPinYin(domesticDatas.get(i).getRmmc()).substring(0, 1).toUpperCase();
            ArrayList<HotDestinationRecommend> arrayList = map.get(index_key);

            if (arrayList == null) {
                arrayList = new ArrayList<>();
                arrayList.add(hotRecommend);
            } else {
                arrayList.add(hotRecommend);
            }
            // put also runs for a list that already exists, which only stores the same list again.
            map.put(index_key, arrayList);
        }
        // initSlidBar reads both map and domesticDatas, so it must come after both are filled.
        initSlidBar();
    }


    /**
     * Position indexes getMddfljh, the same list given to countryAdapter. Domestic mode only
     * toggles visibility because initSlidBar already filled its list; international mode also
     * fills the grid from that category's getRmmddjh.
     */
    public void refreshView(boolean isDomestic, int Position) {
        if (isDomestic) {
            SetViewUtils.setVisible(domestic_linearl, true);
            SetViewUtils.setVisible(no_domestic_linearl, false);
            //国内
        } else {
            SetViewUtils.setVisible(no_domestic_linearl, true);
            SetViewUtils.setVisible(domestic_linearl, false);
            //国际
            internationalDestinationAdapter.refreshData(destinationResponse.getMddfljh().get(Position).getRmmddjh());
        }
    }
}
