/*
 * Shows the cabin list for FlightTicketCabinListActivity in an expandable list with a
 * ContentErrorLayout placed over it for success, error and empty states. The adapter is created in
 * onCreateView with the activity's cabininterface, so the fragment only works inside that
 * activity. The activity then pushes data through setRefreshCabinViewShow and switches states with
 * contralSuccessViewShow or contralFailViewShow. Both retry buttons call back into the activity's
 * doMoreCabinRequest.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.newAdater.FlightNewCabinListExpandAdapter;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightCabinListFragment extends BaseFragment {
    @ViewInject(R.id.flight_ticketdetailexpandlistview)
    ExpandableListView ticketdetailexpandlistview;
    @ViewInject(R.id.flight_ticketdetailexpandlistview_contenterrorlayout)
    ContentErrorLayout contenterrorlayout;
    private FlightNewCabinListExpandAdapter expandAdapter;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightticketdetailcabin_fragment, container, false);
        x.view().inject(this,view);
        // Emptied each time the view is created, so rows from an earlier view do not carry over.
        dataList.clear();
        // setRefreshCabinViewShow and getDetailExpandAdapter depend on this adapter, so they must
        // not be called before onCreateView runs.
        expandAdapter = new FlightNewCabinListExpandAdapter(getActivity(), null, ticketdetailexpandlistview, null,((FlightTicketCabinListActivity)getActivity()).cabininterface);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The error layout is tied to the list before its buttons are set, and both its left
        // button and its common button repeat the same request.
        contenterrorlayout.init(ticketdetailexpandlistview, 1);
        contenterrorlayout.setCommonLeftButtonLayout("重新查询", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((FlightTicketCabinListActivity)getActivity()).doMoreCabinRequest();
            }
        }, null);
        contenterrorlayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((FlightTicketCabinListActivity)getActivity()).doMoreCabinRequest();
            }
        });


        ticketdetailexpandlistview.setAdapter(expandAdapter);
        // Removing both indicators hides the default arrows, since the groups are not meant to be
        // toggled.
        ticketdetailexpandlistview.setGroupIndicator(null);
        ticketdetailexpandlistview.setChildIndicator(null);
        ticketdetailexpandlistview.setOnGroupClickListener(onGroupClickListener);

    }

    //取消展开折叠事件
    ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        @SensorsDataInstrumented
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
            return true;
        }
    };

    //舱位加载
    List<FlightDetailParentGroudList> dataList = new ArrayList<FlightDetailParentGroudList>();

    /**
     * Passes the flight, the cabin response and the grouped rows straight to the adapter.
     */
    public void setRefreshCabinViewShow(FilghtTicketListingInfo info, FlightTicketDetailRes cabinList, ArrayList<FlightDetailParentGroudList> list1) {
        expandAdapter.updataExpandDetailData(info,cabinList, list1);
    }


    public FlightNewCabinListExpandAdapter getDetailExpandAdapter() {
        return expandAdapter;
    }

    public void contralSuccessViewShow() {
        contenterrorlayout.setSuccessViewShow();
    }

    /**
     * An errortype of 0 is a failed request: with a network it shows the system-exception image
     * and refresh text, and without one it shows the no-network image and a 去设置 button that calls
     * CommonlyLogic.jumpActivity. A value of 1 shows the no-data image with the buttons visible,
     * and 2 shows the service-error image. Any other value leaves the layout unchanged.
     */
    public void contralFailViewShow(String errorcode, int errortype) {
        if (errortype == 0) {
            contenterrorlayout.setButtonsVisible(false);
            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, getResources().getString(R.string.refresh_data), errorcode);
            } else {
                contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "", errorcode);
                contenterrorlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(getActivity());
                    }
                });
            }
        }else if (errortype == 1) {
            contenterrorlayout.setButtonsVisible(true);
            contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data,errorcode);

        } else if (errortype == 2) {
            contenterrorlayout.setButtonsVisible(false);
            contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, getString(R.string.serviceerror),errorcode);

        }
    }

}
