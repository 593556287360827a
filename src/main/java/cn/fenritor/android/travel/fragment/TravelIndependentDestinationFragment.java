/*
 * Loads travel destination categories once the view is created and shows them as a horizontal tab
 * strip above a grid of recommended destinations. getHotDestination() requests every category,
 * from start 0 with count Integer.MAX_VALUE, and keeps the parsed response in destinationResponse.
 * Only on success does initToolButton() build four tabs from that response and select the first.
 * Each tab selection, including the initial one, passes that category's rmmddjh list through
 * TravelLogic.interceptHotDestinationData and into the adapter, so destinationResponse must be set
 * before any tab code runs.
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
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.travel.adapter.TravelIndependentDestinationAdapter;
import cn.fenritor.android.travel.entity.HotDestinationRecommend;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.TravelSearchCommendDestinationRequest;
import cn.fenritor.android.travel.response.TravelSearchCommendDestinationResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TravelIndependentDestinationFragment extends BaseFragment {
    HorizontalScrollToolButtom toolButton;
    ScrollViewForGridView gridView;

    private final String[] toolbuttons = {"热门", "出境长线", "亚洲", "国内"};
    private final String[] destinations = {"三亚", "厦门", "香港", "台湾", "日本",
            "韩国", "新加坡", "泰国", "普吉岛", "巴厘岛", "毛里求斯", "马尔代夫"};

    TravelIndependentDestinationAdapter adapter;
    /**
     * Shared between the request callback and the tab code; it stays null until a response has
     * been parsed.
     */
    TravelSearchCommendDestinationResponse destinationResponse;
    TravelSearchCommendDestinationRequest destinationRequest;
    /**
     * Rows currently handed to the adapter; replaced on each tab switch.
     */
    ArrayList<HotDestinationRecommend> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_independent_destination_fragment, container,false);
        toolButton = view
                .findViewById(R.id.travel_Independent_destination_toolbutton);
        gridView = view.findViewById(R.id.travel_Independent_destination_gridview);

        adapter = new TravelIndependentDestinationAdapter(getActivity());
        gridView.setAdapter(adapter);

        /*获取旅游目的地分类接口*/
        destinationRequest = new TravelSearchCommendDestinationRequest();
        destinationRequest.setStart(0);
        // A count of Integer.MAX_VALUE asks for every category in a single page.
        destinationRequest.setCount(Integer.MAX_VALUE);

        getHotDestination();

        return view;
    }

    private void initToolButton() {
        // Both loops read entries 0 to 3 of getMddfljh(); the second is bounded by
        // toolbuttons.length, which is also four. flmc gives each tab its text and fltb its web
        // picture, kept in the same order so text and picture line up by index.
        List<String> textList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            textList.add(destinationResponse.getMddfljh().get(i).getFlmc());
        }
        List<String> webPictures = new ArrayList<>();
        for (int i = 0; i < toolbuttons.length; i++) {
            webPictures.add(destinationResponse.getMddfljh().get(i).getFltb());
        }

        toolButton.initToolButtonLeftWebPicture(textList,
                webPictures, new HorizontalScrollToolButtom.OnClickItem() {

                    @Override
                    public void onClick(int position, int childposition) {
                        // childposition is the index of the tapped tab; it drives both the
                        // highlight and which category's destinations are loaded.
                        toolButton.setItemBackground(R.color.white,
                                R.color.light_grey_bg, childposition);

                        refreshHotDestinationRecommendData(childposition);
                    }
                });

        // The initial state mirrors a tap on the first tab: select index 0, turn line display off,
        // highlight the tab and load category 0's destinations.
        toolButton.setCurrentItem(0);
        toolButton.setLineShow(false);
        toolButton.setItemBackground(R.color.white,
                R.color.light_grey_bg, toolButton.getCurrentPosition());
        refreshHotDestinationRecommendData(0);
    }
    private void initData() {
        list = new ArrayList<HotDestinationRecommend>();
        for (int i = 0; i < destinations.length; i++) {
            HotDestinationRecommend recommend = new HotDestinationRecommend();
            recommend.setRmmc(destinations[i]);
            list.add(recommend);
        }
        adapter.refreshData(list);
    }

    /*刷新推荐目的地的数据*/
    private void refreshHotDestinationRecommendData(int position) {
        // position indexes getMddfljh() directly, so it has to be one of the four tab indices; the
        // category's rmmddjh list goes through TravelLogic.interceptHotDestinationData with 12 and
        // false before it reaches the adapter.
        list = new ArrayList<>();
        list = TravelLogic.interceptHotDestinationData(
                12,
                false,
                destinationResponse.getMddfljh()
                        .get(position).getRmmddjh());
        adapter.refreshData(list);
    }

    /*
     * 热点目的地请求
     */
    private void getHotDestination() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.startNetWork(
                new RequestForJson(VeApplication.getAppTravelType())
                        .searchCommendDestination(destinationRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        // The parsed response is stored before the success check, so
                        // destinationResponse holds even an unsuccessful result; tabs are built
                        // only when isSuccess() is true.
                        destinationResponse = PraseUtils.parseJson(result,
                                TravelSearchCommendDestinationResponse.class);
                        if (destinationResponse.isSuccess()) {
                            initToolButton();
                        }
                        return null;
                    }

                    // Failures are not reported, so the tab strip and the grid stay unfilled.
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }
}
