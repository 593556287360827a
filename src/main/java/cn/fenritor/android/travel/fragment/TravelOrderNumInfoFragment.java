/*
 * Fills the header of a travel order detail screen with the order number, status, time and
 * optional type row. It reads its data from the fragment arguments when its view is created. It
 * takes either a serialized order detail response with a TYPE flag, or six separate strings for
 * number, state and time. Host activities can also call the public refresh methods directly, but
 * only after onCreateView, because they write into views that are injected there.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelBookSuccessActivity;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelOrderNumInfoFragment extends BaseFragment {

    private View view;
    @ViewInject(R.id.travel_order_num_info_fragment_order_num_name)
    TextView order_num_name; // 订单号名称
    @ViewInject(R.id.travel_order_num_info_fragment_order_num_tv)
    TextView order_num_tv; // 订单号

    @ViewInject(R.id.travel_order_num_info_fragment_order_state_tv)
    TextView order_state_tv; // 订单状态

    @ViewInject(R.id.travel_order_num_info_fragment_order_time_type)
    TextView order_time_type;    //申请时间：或预订时间：
    @ViewInject(R.id.travel_order_num_info_fragment_order_time_tv)
    TextView order_time_tv; // 订单时间

    @ViewInject(R.id.travel_order_num_info_fragment_order_type_layout)
    RelativeLayout order_type_layout; //类型布局

    @ViewInject(R.id.travel_order_num_info_fragment_order_type_tv)
    TextView order_type_tv; //类型
    @ViewInject(R.id.travel_order_num_info_fragment_order_type_img)
    ImageView order_type_img; //类型

    @ViewInject(R.id.travel_order_num_info_fragment_travel_type_tv)
    TextView travel_state_tv; // 出差类型
    @ViewInject(R.id.travel_order_num_info_fragment_approval_state_tv)
    TextView approval_state_tv; // 审批状态

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.travel_order_num_info_fragment, container, false);
        // Injection must run before any refreshView call, since every refresh method writes into
        // these injected fields.
        x.view().inject(this, view);
        if(getArguments()!=null){
            // A serialized response takes priority, and the six string arguments are read only
            // when it is absent; TYPE defaults to 0, which selects the booking-time label.
            TravelGetTripOrdersDetailResponse travelGetTripOrdersDetailResponse = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            if(travelGetTripOrdersDetailResponse!=null){
                refreshView(travelGetTripOrdersDetailResponse,getArguments().getInt("TYPE",0));
            }else{
                refreshView(getArguments().getString("OrderNumName"),getArguments().getString("OrderNumContent"),getArguments().getString("OrderState"),getArguments().getString("StateContent"),getArguments().getString("TimeName"),getArguments().getString("TimeContent"));
            }
        }
        return view;
    }

    /**
     * 刷新详情界面头部显示数据
     *
     */
    public void refreshView(TravelGetTripOrdersDetailResponse travelGetTripOrdersDetailResponse,int type) {
        // The type picks both the label and the source field: 0 uses getYdsj and 1 uses getSqsj;
        // any other value leaves both time views unchanged.
        if(type==0){
            SetViewUtils.setView(order_time_type,"预订时间:");
            SetViewUtils.setView(order_time_tv, travelGetTripOrdersDetailResponse.getYdsj());
        }else if(1==type){
            SetViewUtils.setView(order_time_type,"申请时间:");
            SetViewUtils.setView(order_time_tv, travelGetTripOrdersDetailResponse.getSqsj());
        }
        SetViewUtils.setView(order_num_tv, travelGetTripOrdersDetailResponse.getDdbh());
        SetViewUtils.setView(order_state_tv, travelGetTripOrdersDetailResponse.getDztm());
        // The type row appears only under these two host activities, and it repeats getDztm, the
        // same value shown as the status.
        if(getActivity() instanceof TravelCommonOrderDetailsActivity || getActivity() instanceof TravelBookSuccessActivity){
            SetViewUtils.setVisible(order_type_layout,true);
            SetViewUtils.setView(order_type_tv, travelGetTripOrdersDetailResponse.getDztm());
        }else{
            SetViewUtils.setVisible(order_type_layout,false);
        }
    }

    /**
     * 刷新详情界面头部显示数据
     *
     */
    public void refreshView(String orderNumName,String orderNumContent,String orderState,String stateContent,String timeName,String timeContent) {
        SetViewUtils.setView(order_num_name,orderNumName);
        SetViewUtils.setView(order_num_tv, orderNumContent);
        // The colour is chosen from the raw state code before the display text stateContent is
        // written into the same view.
        AirportServiceLogic.setOrderListStateColor(getActivity(),order_state_tv,orderState);
        SetViewUtils.setView(order_state_tv, stateContent);
        // Unlike the response-based overload, only TravelCommonOrderDetailsActivity shows the type
        // row here.
        if(getActivity() instanceof TravelCommonOrderDetailsActivity){
            SetViewUtils.setVisible(order_type_layout, true);
            SetViewUtils.setView(order_type_tv, stateContent);
        }else{
            SetViewUtils.setVisible(order_type_layout, false);
        }
        SetViewUtils.setView(order_time_type, timeName);
        SetViewUtils.setView(order_time_tv, timeContent);
    }
    /**
     * 刷新TravelState & ApprovalState显示
     *
     */
    public void refreshTravelState(String travelState, String approvalState) {
        // "1" maps to business and "2" to private; any other value, including null, leaves the
        // previous text, and the constant-first equals avoids a null dereference.
        if("1".equals(travelState)){
            SetViewUtils.setView(travel_state_tv,"|因公");
        }else if("2".equals(travelState)){
            SetViewUtils.setView(travel_state_tv,"|因私");
        }
        // isNotBlank treats null, empty and whitespace-only values alike, so those keep the old
        // text; otherwise the value is prefixed with a bar, e.g. "已审批" becomes "|已审批".
        if(StringUtils.isNotBlank(approvalState)) {
            SetViewUtils.setView(approval_state_tv,"|"+approvalState);
        }
    }

}
