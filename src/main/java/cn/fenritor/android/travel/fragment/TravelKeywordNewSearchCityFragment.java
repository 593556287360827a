/*
 * Lets the user pick destination cities under four category tabs. The cities passed in the "CITYS"
 * argument are marked checked and stored in the shared TravelCache list, and then the first
 * category is requested. Each response's category list, minus any entry named "省内", labels the
 * four tabs. The entry at the requested index picks either the grid of all cities (when it is
 * "周边") or the grouped pinned-header list. Before either is shown, cities whose getRmbh matches an
 * entry in the cache list are marked checked. Clicking a tab sets current, repaints the tab styles
 * and requests that tab's category code.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelDestinationRecommendAdapter;
import cn.fenritor.android.travel.adapter.TravelKeywordSurroundCityAdapter;
import cn.fenritor.android.travel.entity.HotDestinationData;
import cn.fenritor.android.travel.entity.TravelKeywordCitySeperateinfos;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.entity.TravelKeywordHotSeperateinfos;
import cn.fenritor.android.travel.request.TravelKeywordNewSearchRequest;
import cn.fenritor.android.travel.response.TravelKeywordNewSearchResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description:关键字搜索主页-目的地选择
 */

@Instrumented
public class TravelKeywordNewSearchCityFragment extends BaseFragment implements View.OnClickListener{
    @ViewInject(R.id.travel_keyword_first_tv)
    TextView first_tv;
    @ViewInject(R.id.travel_keyword_second_tv)
    TextView second_tv;
    @ViewInject(R.id.travel_keyword_third_tv)
    TextView third_tv;
    @ViewInject(R.id.travel_keyword_four_tv)
    TextView four_tv;
    @ViewInject(R.id.travel_keyword_surround_gridview)
    ScrollViewForGridView gridview;

    TravelKeywordSurroundCityAdapter surroundCityAdapter;
    TravelDestinationRecommendAdapter otherCityAdapter;
    /**
     * Last parsed response, overwritten by every getHotDestination success; refreshView and
     * loadData read it, so they must run only after onSuccess has set it.
     */
    TravelKeywordNewSearchResponse response;
    TravelKeywordNewSearchRequest request;
    ArrayList<TravelKeywordHotCityinfos> domesticDatas;
    ArrayList<HotDestinationData> hotDestinationDatas;
    @ViewInject(R.id.travel_keyword_surround_layout)
    LinearLayout surround_layout;
    @ViewInject(R.id.travel_keyword_other_layout)
    LinearLayout other_layout;
    @ViewInject(R.id.travel_keyword_other_listview)
    PinnedHeaderListView other_listview;

    /**
     * Maps each group name to its cities; loadData rebuilds it from scratch on every call.
     */
    HashMap<String, ArrayList<TravelKeywordHotCityinfos>> map = null;
    /**
     * Selected tab, counted from 1 (1 to 4); refreshBackground styles the tabs from it, and
     * callers pass current - 1 as the 0-based index.
     */
    int current = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_keyword_newsearch_city_fragment,container,false);
        // Binds every @ViewInject field to this view; onViewCreated uses those fields, so this
        // must happen first.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Marks the incoming cities as checked and publishes them as the selection that
        // refreshView compares against; with a null or empty list, whatever the cache already held
        // is kept.
        ArrayList<TravelKeywordHotCityinfos> cityinfos = (ArrayList<TravelKeywordHotCityinfos>) getArguments().getSerializable("CITYS");
        if(cityinfos!=null && !cityinfos.isEmpty()){
            for (int i = 0; i < cityinfos.size(); i++) {
                //传入的城市默认选中
                cityinfos.get(i).setCheck(true);
            }
            TravelCache.getInstance().list = cityinfos;
        }

        // The grid starts empty and is filled by refreshView once a "周边" response arrives.
        surroundCityAdapter = new TravelKeywordSurroundCityAdapter(getActivity(),new ArrayList<TravelKeywordHotCityinfos>());
        gridview.setAdapter(surroundCityAdapter);

        otherCityAdapter = new TravelDestinationRecommendAdapter(getActivity());
        other_listview.setAdapter(otherCityAdapter);

        // A single request object is reused for every call; only its rmflid is changed per
        // category, and the cfcs value set here stays for all requests.
        request = new TravelKeywordNewSearchRequest();
        request.setCfcs("10458");


        // The first load uses index 0 and code "1", the same index and code the first tab sends,
        // which matches the default current of 1.
        getHotDestination(0,"1");

        first_tv.setOnClickListener(this);
        second_tv.setOnClickListener(this);
        third_tv.setOnClickListener(this);
        four_tv.setOnClickListener(this);
    }

    /**
     * Sends the category code rmflbm through a progress dialog. On success it drops "省内" entries,
     * relabels the tabs and shows the content for index, where index counts positions in the
     * filtered list. An unsuccessful, empty or failed response hides both content layouts.
     */
    public void getHotDestination(final int index,String rmflbm){
        request.setRmflid(rmflbm);
        ProgressDialog pdialog = new ProgressDialog(getActivity());
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        pdialog.startNetWork(requestForJson.HotDestinations(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result,TravelKeywordNewSearchResponse.class);
                // The response field is replaced even when isSuccess is false, so later reads see
                // the latest reply.
                if(response.isSuccess()){
                    if(response.getRmflList()!=null && !response.getRmflList().isEmpty()){
                        List<TravelKeywordHotSeperateinfos> slist = new ArrayList<>();
                        for(int i=0;i<response.getRmflList().size();i++){
                            // Filtering happens before indexing. For example, a raw list [A, "省内",
                            // B, C, D] becomes [A, B, C, D], and index 1 then selects B rather
                            // than "省内".
                            if(!"省内".equals(response.getRmflList().get(i).getMc())){
                                slist.add(response.getRmflList().get(i));
                            }
                        }
                        refreshTopLayout(slist);
                        // The content type depends only on the name of the chosen filtered entry:
                        // "周边" gives the flat grid, and any other name gives the grouped list.
                        refreshView("周边".equals(slist.get(index).getMc()),index);
                    }else{
                        SetViewUtils.setVisible(other_layout,false);
                        SetViewUtils.setVisible(surround_layout,false);
                    }
                }else{
                    SetViewUtils.setVisible(other_layout,false);
                    SetViewUtils.setVisible(surround_layout,false);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pdialog) {
                SetViewUtils.setVisible(other_layout,false);
                SetViewUtils.setVisible(surround_layout,false);
            }

        });

    }

    /**
     * Repaints the tab styles for current, then labels the tabs in order from the first four
     * entries of the filtered list; a null or empty list changes nothing.
     */
    private void refreshTopLayout(List<TravelKeywordHotSeperateinfos> testList){
        if(testList!=null && !testList.isEmpty()){
            refreshBackground();
            SetViewUtils.setView(first_tv,testList.get(0).getMc());
            SetViewUtils.setView(second_tv,testList.get(1).getMc());
            SetViewUtils.setView(third_tv,testList.get(2).getMc());
            SetViewUtils.setView(four_tv,testList.get(3).getMc());
        }

    }

    /**
     * Flattens every group's cities into domesticDatas and, in map, collects the cities under
     * their group's getFlmc name. Groups with the same name merge, so ("X",[a,b]) and ("X",[c])
     * give X→[a,b,c].
     */
    private void loadData() {
        domesticDatas = new ArrayList<>();
        map = new HashMap<>();
        for (int i = 0; i < response.getMddfljh().size(); i++) {
            List<TravelKeywordHotCityinfos> domestics = response.getMddfljh().get(i).getRmmddjh();
            domesticDatas.addAll(domestics);
            String key = response.getMddfljh().get(i).getFlmc();
            for (int j = 0; j < domestics.size(); j++) {
                TravelKeywordHotCityinfos entity = domestics.get(j);
                ArrayList<TravelKeywordHotCityinfos> json_list = map.get(key);
                if (json_list == null) {
                    json_list = new ArrayList<>();
                    json_list.add(entity);
                } else {
                    json_list.add(entity);
                }
                // The put is what stores a newly created list; for a key that already exists it
                // stores the same list again.
                map.put(key, json_list);
            }
        }
        initOtherData();
    }

    /**
     * Builds one HotDestinationData section for each map key, so sections follow HashMap iteration
     * order, not the order the server sent them in.
     */
    private void initOtherData() {
        Iterator iter = map.keySet().iterator();
        ArrayList<String> nameList = new ArrayList<>();
        while (iter.hasNext()) {
            nameList.add((String) iter.next());
        }
        hotDestinationDatas = new ArrayList<>();
        for (int i = 0; i < nameList.size(); i++) {
            String key = nameList.get(i);
            HotDestinationData data = new HotDestinationData(key, map.get(key));
            hotDestinationDatas.add(data);
        }
        otherCityAdapter.refreshData(hotDestinationDatas);
    }


    /**
     * Marks as checked every city in the response whose rmbh equals that of a cached selection. It
     * only sets the flag and never clears it. The flags are set on the response's own city
     * objects, which both adapters then display. The layout is chosen by isSurround, while index
     * is not used here.
     */
    public void refreshView(boolean isSurround,int index){
        ArrayList<TravelKeywordHotCityinfos> selectDatas = TravelCache.getInstance().list;
        if(selectDatas!=null && !selectDatas.isEmpty()){
            for(int i=0;i<response.getMddfljh().size();i++){
                List<TravelKeywordHotCityinfos> domestics = response.getMddfljh().get(i).getRmmddjh();
                for(int j=0;j<domestics.size();j++){
                    for(int k=0;k<selectDatas.size();k++){
                        // Compares with equals on the cached entry's getRmbh, so a null rmbh on a
                        // cached entry would throw here.
                        if(selectDatas.get(k).getRmbh().equals(domestics.get(j).getRmbh())){
                            domestics.get(j).setCheck(true);
                        }
                    }
                }
            }
        }
        if(isSurround){
            SetViewUtils.setVisible(surround_layout,true);
            SetViewUtils.setVisible(other_layout,false);
            // In the "周边" case, the grid shows the cities of every group in the response for
            // the requested category, in the order the server sent them.
            ArrayList<TravelKeywordHotCityinfos> surroundDatas = new ArrayList<>();
            for (int i = 0; i < response.getMddfljh().size(); i++) {
                surroundDatas.addAll(response.getMddfljh().get(i).getRmmddjh());
            }
            surroundCityAdapter.refreshData(surroundDatas);
        }else{
            SetViewUtils.setVisible(other_layout,true);
            SetViewUtils.setVisible(surround_layout,false);
            // The grouped list is rebuilt from the current response on every non-"周边" refresh.
            loadData();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The MethodInfo enter and end calls enclose the whole handler, with the SensorsData click
        // report sent just before the end call.
        MethodInfo.onClickEventEnter(v, TravelKeywordNewSearchCityFragment.class);
        switch (v.getId()) {
            case R.id.travel_keyword_first_tv:
                // current is set before refreshBackground so the clicked tab is highlighted at
                // once, before the reply arrives. Each tab sends its own category code and index
                // current - 1, so the fourth tab sends "5" with index 3.
                current = 1;
                refreshBackground();
                getHotDestination(current - 1,"1");
                break;
            case R.id.travel_keyword_second_tv:
                current = 2;
                refreshBackground();
                getHotDestination(current - 1,"3");
                break;
            case R.id.travel_keyword_third_tv:
                current = 3;
                refreshBackground();
                getHotDestination(current - 1,"4");
                break;
            case R.id.travel_keyword_four_tv:
                current = 4;
                refreshBackground();
                getHotDestination(current - 1,"5");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Gives the selected tab white text and a "select" drawable, and the others pale black text
     * with "unselect" drawables. The first, middle and last tabs use differently shaped drawables.
     * A current outside 1 to 4 leaves all styles as they were.
     */
    private void refreshBackground() {
        if (current == 1) {
            first_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
            first_tv.setBackgroundResource(R.drawable.travel_select_bg);
            second_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            second_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            third_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            third_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            four_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            four_tv.setBackgroundResource(R.drawable.travel_unselect_last_bg);
        } else if (current == 2) {
            first_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            first_tv.setBackgroundResource(R.drawable.travel_unselect_bg);
            second_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
            second_tv.setBackgroundResource(R.drawable.travel_select_middle_bg);
            third_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            third_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            four_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            four_tv.setBackgroundResource(R.drawable.travel_unselect_last_bg);

        } else if (current == 3) {
            first_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            first_tv.setBackgroundResource(R.drawable.travel_unselect_bg);
            second_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            second_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            third_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
            third_tv.setBackgroundResource(R.drawable.travel_select_middle_bg);
            four_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            four_tv.setBackgroundResource(R.drawable.travel_unselect_last_bg);
        } else if (current == 4) {
            first_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            first_tv.setBackgroundResource(R.drawable.travel_unselect_bg);
            second_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            second_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            third_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
            third_tv.setBackgroundResource(R.drawable.travel_unselect_middle_bg);
            four_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
            four_tv.setBackgroundResource(R.drawable.travel_select_last_bg);
        }

    }
}
