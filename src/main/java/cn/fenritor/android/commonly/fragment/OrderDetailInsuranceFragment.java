/*
 * Loads and lists an order's insurance records. onCreateView sets up a list inside a
 * ContentErrorLayout with an empty adapter and, if the arguments hold an
 * OrderDetailInsuranceRequest, starts the load through refreshView. refreshView sends the request
 * as XML through ProgressDialog and RequestForJson; on success the parsed record list goes to the
 * adapter and to the optional OrderDetailInsuranceInter listener. An empty list or an error reply
 * shows a message, asks a hosting OrderDetailActivity to remove its insuranceFragment, and reports
 * null to the listener.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.adapter.OrderDetailInsuranceAdapter;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.response.OrderDetailInsuranceResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;

public class OrderDetailInsuranceFragment extends BaseFragment {
    private ContentErrorLayout contentView;
    private ListView listview;
    private OrderDetailInsuranceAdapter adapter;
    private OrderDetailInsuranceRequest request;
    /**
     * This callback stays null unless setInterface is called, and every use checks for null. It
     * must be set before the reply arrives to be notified.
     */
    private OrderDetailInsuranceInter orderDetailInsuranceInter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView= (ContentErrorLayout) inflater.inflate(R.layout.order_detail_insurance_fragment, container, false);
        listview= (ListView) contentView.findViewById(R.id.order_detail_insurance_fragment_listview);
        contentView.init(listview, 1);
        adapter=new OrderDetailInsuranceAdapter(getActivity(),null);
        listview.setAdapter(adapter);
        if(getArguments()!=null){
            // This local shadows the field of the same name; the field itself is assigned inside
            // refreshView.
            OrderDetailInsuranceRequest request= (OrderDetailInsuranceRequest) getArguments().getSerializable("OrderDetailInsuranceRequest");
            if(request!=null){
                refreshView(request);
            }
        }
        return contentView;
    }

    public void refreshView(OrderDetailInsuranceRequest request){
        if(request!=null){
            this.request=request;
            // The body comes from request.toXML and is sent by a RequestForJson built with the
            // app's travel type.
            new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_OrdergetInsurance(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String result) {
                    OrderDetailInsuranceResponse response = PraseUtils.parseJson(result, OrderDetailInsuranceResponse.class);
                    // There are three outcomes: success with records, success with an empty or
                    // null list, and a failed reply. The last two are handled the same way except
                    // for the message, which is the fixed 暂无数据 (no data) text in one case and the
                    // server's getErm text in the other.
                    if(response.isSuccess()){
                        if(response.getBxjh()!=null&&!response.getBxjh().isEmpty()){
                            adapter.refreshView(response.getBxjh());
                            if(orderDetailInsuranceInter!=null){
                                orderDetailInsuranceInter.refreshInsuranceData(response.getBxjh());
                            }
                        }else{
                            contentView.setFailViewShowMesage("暂无数据");
                            // Removal happens only when the host is an OrderDetailActivity whose
                            // insuranceFragment is non-null, so other hosts simply keep the error
                            // view.
                            if(getActivity() instanceof OrderDetailActivity&&((OrderDetailActivity)getActivity()).insuranceFragment!=null){
                                ((OrderDetailActivity)getActivity()).removeFragment(((OrderDetailActivity)getActivity()).insuranceFragment);
                            }
                            if(orderDetailInsuranceInter!=null){
                                orderDetailInsuranceInter.refreshInsuranceData(null);
                            }
                        }
                    }else{
                        contentView.setFailViewShowMesage(response.getErm());
                        if(getActivity() instanceof OrderDetailActivity&&((OrderDetailActivity)getActivity()).insuranceFragment!=null){
                            ((OrderDetailActivity)getActivity()).removeFragment(((OrderDetailActivity)getActivity()).insuranceFragment);
                        }
                        if(orderDetailInsuranceInter!=null){
                            orderDetailInsuranceInter.refreshInsuranceData(null);
                        }
                    }
                    return null;
                }

                // On a network failure the list, the error view and the listener are all left
                // unchanged.
                @Override
                public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
                }
            });
        }
    }
    public void setInterface(OrderDetailInsuranceInter orderDetailInsurance){
        this.orderDetailInsuranceInter=orderDetailInsurance;
    }
}
