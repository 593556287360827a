/*
 * Shows the top block of a rental-car order detail screen: a date, a status, a number and, for the
 * B2G app travel type, whether the trip is 因公 or 因私. The constructor's type chooses the label
 * wording in onViewCreated: type 1 gives order labels and type 2 gives refund/change labels.
 * onViewCreated then reads one or both serialized responses from the arguments and fills the same
 * three value views, through the five-argument refreshView or through refreshRefundView. The other
 * refreshView overloads are public, for callers that hold other data. If both responses are in the
 * arguments, the refund values are written last and win.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderDetailDDXXInofs;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarOrderDetailstateFragmnt extends BaseFragment {

    /**
     * Caption view whose text onViewCreated sets from type; the number itself goes into
     * rentcar_ddbh_tv.
     */
    @ViewInject(R.id.rentcar_ddbh_text)
    TextView rentcar_ddbh_text;//订单编号
    @ViewInject(R.id.rentcar_yudindate_type)
    TextView rentcar_yudindate_type;//预订时间 申请 日期
    @ViewInject(R.id.rentcar_yudindate_tv)
    TextView rentcar_yudindate_tv;//预订时间 申请日期
    @ViewInject(R.id.rentcar_orderstate_tv)
    TextView rentcar_orderstate_tv;//订单状态
    /**
     * Set only from the arguments key CAR_B2C_getOrderDetailResponse, so it stays null when that
     * key is missing.
     */
    CAR_B2C_getOrderDetailResponse response;

    @ViewInject(R.id.rentcar_ddbh_tv)
    TextView rentcar_ddbh_tv;//订单编号

    RentCarRefundOrderDetailResponse refundResponse;
    /**
     * A value of 1 gives order captions and 2 gives refund captions; any other value leaves both
     * caption views with the text they already had.
     */
    int type;//订单类型
    @ViewInject(R.id.rentcar_travel_type_tv)
    TextView travel_type_tv;
    public RentCarOrderDetailstateFragmnt() {
        // With no argument the fragment uses the order captions.
        this(1);
    }

    public RentCarOrderDetailstateFragmnt(int type) {
        this.type = type;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_carstate_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captions are set before the arguments are read, so they are right even when no response
        // is passed.
        if (1 == type) {
            SetViewUtils.setView(rentcar_yudindate_type, "预订时间:");
            SetViewUtils.setView(rentcar_ddbh_text, "订单编号:");
        } else if (2 == type) {
            SetViewUtils.setView(rentcar_ddbh_text, "退改单号:");
            SetViewUtils.setView(rentcar_yudindate_type, "申请日期:");
        }
        if (getArguments() != null) {
            response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            if (response != null) {
                MeetSendOrderInfo info = response.getDdxx();
                // The fifth value is the approval status that the five-argument refreshView may
                // join to the order state.
                refreshView(info.getYdrq(), info.getDdztzw(), info.getDdbh(), info.getCllx(), info.getVip_ddztmc());
            }

            // This is read whether or not an order response was found, so a bundle that carries
            // both fills the views twice.
            refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            if(refundResponse!=null){
                refreshRefundView(refundResponse.getDdxx());
            }
        }


    }

    public void refreshView(RentCarOrderDetailResponse response) {
        SetViewUtils.setView(rentcar_yudindate_tv, response.getXdsj());
        rentcar_orderstate_tv.setText(response.getDdztzw());
        rentcar_ddbh_tv.setText(response.getDdbh());
        // Outside B2G the travel-type view is hidden. Inside B2G it is shown, and a cllx other
        // than "1" or "2" leaves its previous text.
        if ("B2G".equals(VeApplication.getAppTravelType())){
            SetViewUtils.setVisible(travel_type_tv,true);
            if("1".equals(response.getCllx())){//订单车辆类型  1 因公  2 因私
                SetViewUtils.setView(travel_type_tv,"因公");
            }else if("2".equals(response.getCllx())){//订单车辆类型  1 因公  2 因私
                SetViewUtils.setView(travel_type_tv,"因私");
            }
        }else{
            SetViewUtils.setVisible(travel_type_tv,false);
        }
    }

    /**
     * Same steps as the five-argument form, except that the state is always shown exactly as
     * given.
     */
    public void refreshView(String yudindate, String orderState, String orderNo, String travelType) {
        SetViewUtils.setView(rentcar_yudindate_tv, yudindate);
        SetViewUtils.setView(rentcar_orderstate_tv, orderState);
        SetViewUtils.setView(rentcar_ddbh_tv, orderNo);
        if ("B2G".equals(VeApplication.getAppTravelType())){
            SetViewUtils.setVisible(travel_type_tv,true);
            if("1".equals(travelType)){//订单车辆类型  1 因公  2 因私
                SetViewUtils.setView(travel_type_tv,"因公");
            }else if("2".equals(travelType)){//订单车辆类型  1 因公  2 因私
                SetViewUtils.setView(travel_type_tv,"因私");
            }
        }else{
            SetViewUtils.setVisible(travel_type_tv,false);
        }

    }

    /**
     * 刷新订单状态信息
     *
     * @param yudindate
     * @param orderState
     * @param orderNo
     * @param travelType
     * @param vipStatus
     */

    public void refreshView(String yudindate, String orderState, String orderNo, String travelType, String vipStatus) {
        SetViewUtils.setView(rentcar_yudindate_tv, yudindate);
        //因公订单有审批状态时，显示 订单状态|审批状态
        if(StringUtils.isNotBlank(vipStatus)&&
                "B2G".equals(VeApplication.getAppTravelType())&&"1".equals(travelType)){
            // Example: orderState "A" and vipStatus "B" with B2G and travelType "1" give "A|B". A
            // blank vipStatus or a travelType of "2" shows only "A".
            SetViewUtils.setView(rentcar_orderstate_tv, orderState+"|"+vipStatus);
        }else{
            SetViewUtils.setView(rentcar_orderstate_tv, orderState);
        }
        SetViewUtils.setView(rentcar_ddbh_tv, orderNo);
        if ("B2G".equals(VeApplication.getAppTravelType())){
            SetViewUtils.setVisible(travel_type_tv,true);
            if("1".equals(travelType)){//订单车辆类型  1 因公  2 因私
                SetViewUtils.setView(travel_type_tv,"因公");
            }else if("2".equals(travelType)){//订单车辆类型  1 因公  2 因私
                SetViewUtils.setView(travel_type_tv,"因私");
            }
        }else{
            SetViewUtils.setVisible(travel_type_tv,false);
        }

    }
    public void refreshRefundView(RentCarRefundOrderDetailDDXXInofs info){
        // Fills the same views as the order overloads, with the application date and the
        // refund/change number in place of booking time and order number.
        SetViewUtils.setView(rentcar_yudindate_tv,info.getSqrq());
        rentcar_orderstate_tv.setText(info.getDdztzw());
        rentcar_ddbh_tv.setText(info.getTgdh());
        if ("B2G".equals(VeApplication.getAppTravelType())){
            SetViewUtils.setVisible(travel_type_tv,true);
            if("1".equals(info.getCllx())){//订单车辆类型  1 因公  2 因私
                SetViewUtils.setView(travel_type_tv,"因公");
            }else if("2".equals(info.getCllx())){//订单车辆类型  1 因公  2 因私
                SetViewUtils.setView(travel_type_tv,"因私");
            }
        }else{
            SetViewUtils.setVisible(travel_type_tv,false);
        }

    }
}
