/*
 * Shows the destinations of a group tour as two bars of four categories, each bar over its own
 * grid, with both grids sharing one adapter. onCreateView builds the views and a request for start
 * 0 with count 20, then calls getHotDestination. That call sends the request and parses the reply
 * into destinationResponse. Only a reply that reports success goes on to initToolButton, which
 * fills the bars from that response. After that, each bar click reloads the adapter with the
 * chosen category's destinations and switches which grid panel is visible.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.travel.adapter.TravelWithGroupDestinationAdapter;
import cn.fenritor.android.travel.entity.HotDestinationRecommend;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.TravelSearchCommendDestinationRequest;
import cn.fenritor.android.travel.response.TravelSearchCommendDestinationResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TravelWithGroupDestinationFragment extends BaseFragment {
    /**
     * The first bar's grid is shown and hidden through its container gridview_linearl, while the
     * second bar toggles gridView2 itself.
     */
    ScrollViewForGridView gridView;
    ScrollViewForGridView gridView2;
    HorizontalScrollToolButtom toolButton;
    HorizontalScrollToolButtom toolButton2;
    LinearLayout gridview_linearl;
    TravelWithGroupDestinationAdapter adapter;
    /**
     * Holds the items last handed to the adapter, and each category click replaces it.
     */
    ArrayList<HotDestinationRecommend> list;

    TravelSearchCommendDestinationRequest destinationRequest;
    /**
     * Stays null until getHotDestination's success callback parses the reply; initToolButton and
     * both click handlers read it, so they only work after that.
     */
    TravelSearchCommendDestinationResponse destinationResponse;
    private final String[] destinations = {"宜昌", "庐山", "武当山", "神龙架", "张家界", "恩施", "长沙", "更多..."};
    private final String[] destinationClassifications = {"热门", "国内", "港澳台", "日韩朝盟", "东南亚", "欧洲", "美洲", "澳中东非"};
    private final String[] destinationClassifications1 = {"热门", "国内", "港澳台", "日韩朝盟"};
    private final String[] destinationClassifications2 = {"东南亚", "欧洲", "美洲", "澳中东非"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_with_group_destination_fragment, container, false);
        toolButton = (HorizontalScrollToolButtom) view.findViewById(R.id.travel_with_group_destination_toolbutton);
        gridView = (ScrollViewForGridView) view.findViewById(R.id.travel_with_group_destination_gridview);
        gridview_linearl = (LinearLayout) view.findViewById(R.id.travel_with_group_destination_gridview_lly);
        toolButton2 = (HorizontalScrollToolButtom) view.findViewById(R.id.travel_with_group_destination_toolbutton2);
        gridView2 = (ScrollViewForGridView) view.findViewById(R.id.travel_with_group_destination_gridview2);
        adapter = new TravelWithGroupDestinationAdapter(getActivity());
        gridView.setAdapter(adapter);
        // Both grids are bound to the same adapter, so one refresh changes what either grid shows,
        // and the click handlers only decide which one is visible.
        gridView2.setAdapter(adapter);
        destinationRequest = new TravelSearchCommendDestinationRequest();
        destinationRequest.setStart(0);
        destinationRequest.setCount(20);
        // The bars are not built here but later, from the asynchronous success callback.
        getHotDestination();
        return view;
    }

    /**
     * Builds the first bar from entries 0 to 3 of getMddfljh and the second from entries 4 to 7,
     * with getFlmc as each name and getFltb as each picture URL; a list with fewer than eight
     * entries makes get throw IndexOutOfBoundsException.
     */
    private void initToolButton() {
        List<String> urlList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            nameList.add(destinationResponse.getMddfljh().get(i).getFlmc());
            urlList.add(destinationResponse.getMddfljh().get(i).getFltb());
        }
        toolButton.initToolButtonWebPicture(nameList, urlList, new HorizontalScrollToolButtom.OnClickItem() {
            @Override
            public void onClick(int lastPosition, int nowPosition) {
                // The data is refreshed before the visibility changes, so the grid already holds
                // the new category when it appears.
                refreshHotDestinationRecommendData(1, nowPosition);
                // If the second bar's grid is open, a click here switches panels: gridView2 is
                // hidden and the first container is shown.
                if (gridView2.isShown()) {
                    gridView2.setVisibility(View.GONE);
                    if (!gridview_linearl.isShown()) {
                        gridview_linearl.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clicking the item that is already selected toggles the container and the
                    // bar's indicator; picking a different item only opens the container if it was
                    // closed.
                    if (lastPosition == nowPosition) {
                        if (gridview_linearl.isShown()) {
                            gridview_linearl.setVisibility(View.GONE);
                            toolButton.setIndicatorGone(lastPosition);
                        } else {
                            gridview_linearl.setVisibility(View.VISIBLE);
                            toolButton.setIndicatorShow();
                        }
                    } else {
                        if (!gridview_linearl.isShown()) {
                            gridview_linearl.setVisibility(View.VISIBLE);
                            toolButton.setIndicatorShow();
                        }
                    }
                }

            }
        });
        toolButton.setLineShow(false);
        List<String> urlList2 = new ArrayList<>();
        List<String> nameList2 = new ArrayList<>();
        for (int i = 4; i < 8; i++) {
            nameList2.add(destinationResponse.getMddfljh().get(i).getFlmc());
            urlList2.add(destinationResponse.getMddfljh().get(i).getFltb());
        }
        toolButton2.initToolButtonWebPicture(nameList2, urlList2, new HorizontalScrollToolButtom.OnClickItem() {
            @Override
            public void onClick(int lastPosition, int nowPosition) {
                // Mirrors the first bar's handler with the roles swapped: a click here closes
                // gridview_linearl if it is open, and a repeated click toggles gridView2 and
                // toolButton2's indicator.
                refreshHotDestinationRecommendData(2, nowPosition);
                if (gridview_linearl.isShown()) {
                    gridview_linearl.setVisibility(View.GONE);
                    if (!gridView2.isShown()) {
                        gridView2.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (lastPosition == nowPosition) {
                        if (gridView2.isShown()) {
                            gridView2.setVisibility(View.GONE);
                            toolButton2.setIndicatorGone(lastPosition);
                        } else {
                            gridView2.setVisibility(View.VISIBLE);
                            toolButton2.setIndicatorShow();
                        }
                    } else {
                        if (!gridView2.isShown()) {
                            gridView2.setVisibility(View.VISIBLE);
                            toolButton2.setIndicatorShow();
                        }
                    }
                }
            }
        });
        toolButton2.setLineShow(false);
    }

    /**
     * Appends one HotDestinationRecommend per entry of destinations, setting only setRmmc, then
     * pushes the whole list to the adapter; list must already be non-null.
     */
    private void initData() {
        for (int i = 0; i < destinations.length; i++) {
            HotDestinationRecommend hotDestinationRecommend = new HotDestinationRecommend();
            hotDestinationRecommend.setRmmc(destinations[i]);
            list.add(hotDestinationRecommend);
        }
        adapter.refreshData(list);
    }

    /**
     * Converts the bar number and the position within that bar into an index into getMddfljh; for
     * example, bar 2 at position 1 gives index 5. That category's getRmmddjh list goes through
     * TravelLogic.interceptHotDestinationData with 7 and true, and the result becomes the
     * adapter's data.
     */
    private void refreshHotDestinationRecommendData(int position, int nowPosition) {
        int index;
        // the second tool bar shows the classifications starting at index 4
        if (1 == position) {
            index = nowPosition;
        } else if (2 == position) {
            index = 4 + nowPosition;
        } else {
            index = 0;
        }
        list = new ArrayList<>();
        list = TravelLogic.interceptHotDestinationData(7, true, destinationResponse.getMddfljh().get(index).getRmmddjh());
        adapter.refreshData(list);
    }

    /**
     * Sends destinationRequest as XML through searchCommendDestination, using the application's
     * travel type, and runs the call under a ProgressDialog.
     */
    private void getHotDestination() {
        ProgressDialog progress = new ProgressDialog(getActivity());
        RequestForJson request = new RequestForJson(VeApplication.getAppTravelType());
        progress.startNetWork(request.searchCommendDestination(destinationRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        destinationResponse = PraseUtils.parseJson(json, TravelSearchCommendDestinationResponse.class);

                        // A reply that parses but reports failure leaves both bars unbuilt. The
                        // empty onFailure also leaves them unbuilt, and it also leaves
                        // destinationResponse null.
                        if (destinationResponse.isSuccess()) {
                            initToolButton();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progress) {
                    }
                });
    }

}
