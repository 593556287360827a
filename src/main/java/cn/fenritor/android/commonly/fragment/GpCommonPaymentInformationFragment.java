/*
 * Shows a payment, refund or guarantee block for an order detail screen, filled from the fragment
 * arguments in onViewCreated. The arguments are checked in a fixed order: a car order detail
 * response, then a car refund response, then loose fields (MODEL, TYPE, prebuilt lists, plain
 * strings). Every path first sets the block title with refreshView(int). Row data then goes one of
 * two ways. A list with several entries goes to a per-entry adapter. A single set of values goes
 * through formatData, which turns it into label/value rows for the single-entry list. The type
 * field is shared state: it picks both the title and the row labels.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.CommonOrderDetailPayInfoAdapter;
import cn.fenritor.android.commonly.adapter.CommonOrderDetailSinglePayInfoAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单公用支付信息界面
 */
public class GpCommonPaymentInformationFragment extends BaseFragment {

    @ViewInject(R.id.common_payment_information_fragment_type_name_tv)
    TextView type_name_tv;
    /**
     * Multi-entry list, made visible only when refreshView(int, List) receives more than one
     * payment entry.
     */
    @ViewInject(R.id.common_payment_information_fragment_type_lv)
    ListViewForScrollView fragment_type_lv;
    /**
     * Label/value rows built by formatData for a single entry; refreshView(int, List) toggles this
     * and fragment_type_lv so that at most one of them is visible.
     */
    @ViewInject(R.id.common_payment_information_fragment_type_lineral)
    ListViewForScrollView listViewForScrollView;
    private  View allview;
    int  model;
    /**
     * 0 means payment, 1 refund, 2 guarantee; refreshView(int) overwrites it, and formatData
     * receives it as a parameter to pick row labels.
     */
    int  type;
    ArrayList<CommonOrderPayInfo> result;
    CAR_B2C_getOrderDetailResponse response;
    RentCarRefundOrderDetailResponse refundResponse;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.common_payment_information_fragment, container, false);
        x.view().inject(this, allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Branch precedence matters: when both car responses are present, only the order response
        // is shown and the refund response is ignored.
        if (getArguments() != null) {
            response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            if(response!=null) {
                refreshView(0);
                refreshView(0, response.formatPayInfo());
            }else if(refundResponse!=null){
                // The refund response is rendered with type 1, so its title and labels use the
                // refund wording; there is no serial number in this call, so no transaction row
                // appears.
                refreshView(1,refundResponse.getZfxx().getZffs(),refundResponse.getZfxx().getZfje(),refundResponse.getZfxx().getZfzh(),refundResponse.getZfxx().getZfsj());
            }else{
                model=getArguments().getInt("MODEL");
                type=getArguments().getInt("TYPE",0);
                // Unchecked cast: the serialized value is trusted to be an ArrayList of this
                // element type; anything else fails with ClassCastException later, when an element
                // is read.
                ArrayList<CommonOrderDetailPayInfo> payInfos=(ArrayList<CommonOrderDetailPayInfo>)getArguments().getSerializable("CommonOrderDetailPayInfos");
                result= (ArrayList<CommonOrderPayInfo>) getArguments().getSerializable("CommonOrderPayInfo");
                if(payInfos!=null) {
                    refreshView(type, payInfos);
                }else if(result!=null){
                    refreshView(type);
                    refreshView(result);
                }else {
                    // The same MODEL key read as an int above is read here as a string and used as
                    // the payment way text; only one of the two reads can match the stored value's
                    // type.
                    String  typeName=getArguments().getString("MODEL");
                    String  price=getArguments().getString("PRICE");
                    String  pzname=getArguments().getString("ACCOUNT");
                    String  typeTime=getArguments().getString("TIME");
                    // Passing "" as business is treated like null by isNotBlank, so no transaction
                    // serial row is produced here.
                    refreshView(type,typeName,price,pzname,typeTime,"");
                }
            }
        }

    }
    public void refreshView(int i,String typeName,String price,String pzname,String typeTime){
        refreshView(i,typeName,price,pzname,typeTime,null);
    }
    public void refreshView(int i,String typeName,String price,String pzname,String typeTime,String business){
        // The title is set before the rows are built, so even an all-blank input leaves the title
        // showing.
        refreshView(i);
        // formatData always returns a list (possibly empty), so the empty case reaches
        // refreshView(List), which installs an empty adapter.
        result= formatData(i, typeName, price, pzname, typeTime,business);
        if(result!=null){
            refreshView(result);
        }
    }

    public  void  refreshView(List<CommonOrderPayInfo>  list){

        // A fresh adapter is installed on every call, so rows from an earlier call are dropped
        // even when the new list is null or empty.
        CommonOrderDetailSinglePayInfoAdapter adapter= new CommonOrderDetailSinglePayInfoAdapter(getActivity());
        listViewForScrollView.setAdapter(adapter);
       if(list!=null&&!list.isEmpty()) {
           adapter.refreshView(list);
       }

    }

    /**
     * Values other than 0, 1 or 2 are stored but leave the title text untouched.
     */
    public void refreshView(int i) {
        type=i;
        if(type==0){
            SetViewUtils.setView(type_name_tv,"支付信息");
        }else   if(1==type){
            SetViewUtils.setView(type_name_tv,"退款信息");
        }else   if(2==type){
            SetViewUtils.setView(type_name_tv,"担保信息");
        }
    }
    public void  refreshView(int i,List<CommonOrderDetailPayInfo>  list){
        refreshView(i);
            allview.setVisibility(View.VISIBLE);
            // A null or empty list hides both lists and the fragment root, so the whole block
            // disappears; the root is made visible again first so a later non-empty call can show
            // it.
            if (list == null || list.isEmpty()) {
                listViewForScrollView.setVisibility(View.GONE);
                fragment_type_lv.setVisibility(View.GONE);
                allview.setVisibility(View.GONE);
            } else {
                // A single entry is not shown through the multi-entry adapter; its fields,
                // including the serial number from getJylsh, are expanded into label/value rows
                // via the six-argument refreshView.
                if (list.size() == 1) {
                    listViewForScrollView.setVisibility(View.VISIBLE);
                    fragment_type_lv.setVisibility(View.GONE);
                    CommonOrderDetailPayInfo payInfo = list.get(0);

                    refreshView(i,payInfo.getPayWay(), payInfo.getPayPrice(), payInfo.getPayAccount(), payInfo.getPayTime(),payInfo.getJylsh());
                } else {
                    listViewForScrollView.setVisibility(View.GONE);
                    fragment_type_lv.setVisibility(View.VISIBLE);
                    CommonOrderDetailPayInfoAdapter adapter = new CommonOrderDetailPayInfoAdapter(getActivity(),i);
                    fragment_type_lv.setAdapter(adapter);
                    adapter.updatePayInfoAdapter(list);
                }

            }

    }
    /**
     * Builds up to five rows in a fixed order: way, amount, account, time, serial number. A blank
     * input skips its row, and each row takes its label from type. For example, with type 1 and
     * only price "-30" and time set, it yields two rows: the refund amount "¥30.0" and the refund
     * time. For a type outside 0 to 2, no label is set on the first four rows.
     */
    public  ArrayList<CommonOrderPayInfo> formatData(int  type,String typeName,String price,String pzname,String typeTime,String business){
        ArrayList<CommonOrderPayInfo> list=new ArrayList<>();
        if(StringUtils.isNotBlank(typeName)) {
            CommonOrderPayInfo info = new CommonOrderPayInfo();
            if(type==0||2==type){
                info.setName("支付方式");
            }else   if(1==type){
                info.setName("退款方式");
            }
             info.setContent(typeName);
                list.add(info);
        }
        if(StringUtils.isNotBlank(price)){
            CommonOrderPayInfo info = new CommonOrderPayInfo();
            if(type==0||2==type){
                info.setName("支付金额");
            }else   if(1==type){
                info.setName("退款金额");
            }
            info.setCorlorid("#FD7E15");
            // The absolute value is shown, so a negative refund amount such as "-120.5" displays
            // as "¥120.5". A non-numeric price throws NumberFormatException from parseDouble.
            info.setContent("¥"+Math.abs(Double.parseDouble(price)));
                list.add(info);
        }
        if(StringUtils.isNotBlank(pzname)){
            CommonOrderPayInfo info = new CommonOrderPayInfo();
            if(type==0||2==type){
                info.setName("支付账号");
            }else   if(1==type){
                info.setName("退款账号");
            }
            // The account text is passed through CommonlyLogic.formatPayNumjiamiShow before
            // display rather than shown as given.
            info.setContent(CommonlyLogic.formatPayNumjiamiShow(pzname));
                list.add(info);
        }
        if(StringUtils.isNotBlank(typeTime)){
            CommonOrderPayInfo info = new CommonOrderPayInfo();
            if(type==0||2==type){
                info.setName("支付时间");
            }else   if(1==type){
                info.setName("退款时间");
            }
            info.setContent(typeTime);
                list.add(info);
        }
        if(StringUtils.isNotBlank(business)){
            CommonOrderPayInfo info = new CommonOrderPayInfo();
            info.setName("交易流水号");
            info.setContent(business);
            // The extra "退" marker is attached only for refunds, and not when the host activity is
            // HotelRetreatOrderDetailAcitivity.
            if(type==1&&!(getActivity() instanceof HotelRetreatOrderDetailAcitivity)) {
                info.setOtherContent("退");
            }
                list.add(info);
        }
        return  list;
    }

}
