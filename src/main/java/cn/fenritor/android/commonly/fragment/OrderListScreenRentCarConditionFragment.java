/*
 * Shows the rent-car order list filter: a phone field plus two pickers. Each picker's chosen index
 * selects an entry from parallel display and code arrays taken from OrderLogic. refreshView loads
 * an existing filter by mapping codes to indexes, and the pickers change those indexes through
 * bottom dialogs. formatData copies the trimmed phone and the codes at the current indexes into
 * either list request, and checkInput validates the phone before the caller builds a request. The
 * methods that touch the views need onCreateView to have run first, since the view fields are null
 * until then.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.rentcar.request.RentCarOrderListRequest;
import cn.fenritor.android.rentcar.request.RentCarRefundOrderListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class OrderListScreenRentCarConditionFragment extends BaseFragment implements View.OnClickListener {
    ClearEditText phone_et;
    TextView use_car_type_tv, service_type_tv;
    private CustomDialog useCarTypeDialog, serviceTypeDialog;
    /**
     * Each value array is read alongside the code array of the same kind using one shared index,
     * so index i gives both the text shown and the code sent; the two arrays must keep the same
     * length and order.
     */
    private String[] useCarTypeValue, serviceTypeValue, useCarTypeCode, serviceTypeCode;
    /**
     * Indexes into the arrays above; they start at 0, so before refreshView or a pick, formatData
     * sends the first code of each array.
     */
    int useCarTypeChoosePos, serviceTypeChoosePos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_screen_rent_car_condition_fragment, container, false);
        useCarTypeValue = OrderLogic.rentcarUseCarTypeValue;
        useCarTypeCode = OrderLogic.rentcarUseCarTypeCode;
        serviceTypeValue = OrderLogic.rentcarServiceTypeValue;
        serviceTypeCode = OrderLogic.rentcarServiceTypeCode;
        phone_et = (ClearEditText) view.findViewById(R.id.rent_car_condition_fragment_name);
        use_car_type_tv = (TextView) view.findViewById(R.id.rent_car_condition_yclx_fragment_type);
        service_type_tv = (TextView) view.findViewById(R.id.rent_car_condition_fwlx_fragment_type);

        use_car_type_tv.setOnClickListener(this);
        service_type_tv.setOnClickListener(this);
        return view;
    }

    /**
     * Applies a saved filter: codes are turned into indexes with OrderLogic.getOrderTypPosByCode,
     * and the labels are redrawn from those indexes, so a code's position in the code array
     * decides which text appears.
     */
    public void refreshView(String phone, String useCarType, String serviceType) {
        SetViewUtils.setView(phone_et, phone);

        useCarTypeChoosePos = OrderLogic.getOrderTypPosByCode(useCarTypeCode, useCarType);
        serviceTypeChoosePos = OrderLogic.getOrderTypPosByCode(serviceTypeCode, serviceType);

        refreshUseCarTypeShow();
        refreshServiceTypeShow();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, OrderListScreenRentCarConditionFragment.class);
        switch (view.getId()) {
            case R.id.rent_car_condition_yclx_fragment_type:
                // The dialog is built once and kept; later taps reuse it and only reset its items
                // below.
                if (null == useCarTypeDialog) {
                    useCarTypeDialog = new CustomDialog(getActivity());
                    useCarTypeDialog.setTitle("用车类型选择");
                    useCarTypeDialog.setType(CustomDialog.TYPE_FULL);
                }

                // Items and the preselected index are set on every tap, so the dialog opens on the
                // current useCarTypeChoosePos, for example index 2 after a refreshView that
                // matched the third code.
                if (useCarTypeValue != null) {
                    useCarTypeDialog.setSingleItems(useCarTypeValue,useCarTypeChoosePos,new AdapterView.OnItemClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            MethodInfo.onItemClickEnter(view, pos, OrderListScreenRentCarConditionFragment.class);
                            // The pick is stored before the label is refreshed, since
                            // refreshUseCarTypeShow reads the field rather than the argument.
                            useCarTypeChoosePos = pos;
                            refreshUseCarTypeShow();
                            useCarTypeDialog.dismiss();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                            MethodInfo.onItemClickEnd();
                        }
                    });
                }
                useCarTypeDialog.showDialogBottom();
                break;
            // Same build-once, reset-items and show sequence as the use-car case, applied to the
            // service type.
            case R.id.rent_car_condition_fwlx_fragment_type:
                if (null == serviceTypeDialog) {
                    serviceTypeDialog = new CustomDialog(getActivity());
                    serviceTypeDialog.setTitle("服务类型选择");
                    serviceTypeDialog.setType(CustomDialog.TYPE_FULL);
                }

                if (serviceTypeValue != null) {
                    serviceTypeDialog.setSingleItems(serviceTypeValue,serviceTypeChoosePos, new AdapterView.OnItemClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            MethodInfo.onItemClickEnter(view, pos, OrderListScreenRentCarConditionFragment.class);
                            serviceTypeChoosePos = pos;
                            refreshServiceTypeShow();
                            serviceTypeDialog.dismiss();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                            MethodInfo.onItemClickEnd();
                        }
                    });
                }
                serviceTypeDialog.showDialogBottom();
                break;
            default:
                break;
        }
        // These tracking calls run for every view id, including ones the switch ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Writes the display text at the stored index; the index must lie within useCarTypeValue.
     */
    private void refreshUseCarTypeShow() {
        SetViewUtils.setView(use_car_type_tv, useCarTypeValue[useCarTypeChoosePos]);
    }

    private void refreshServiceTypeShow() {
        SetViewUtils.setView(service_type_tv, serviceTypeValue[serviceTypeChoosePos]);
    }

    /**
     * Fills a RentCarOrderListRequest: cksj gets the trimmed phone, and yclx and ywlx get the
     * codes at the current indexes; a null request is ignored.
     */
    public void formatData(RentCarOrderListRequest request) {
        if (request != null) {
            request.setCksj(phone_et.getTextTrim());
            request.setYclx(useCarTypeCode[useCarTypeChoosePos]);
            request.setYwlx(serviceTypeCode[serviceTypeChoosePos]);
        }
    }

    /**
     * Same mapping as the overload above, for refund order list requests.
     */
    public void formatData(RentCarRefundOrderListRequest request) {
        if (request != null) {
            request.setCksj(phone_et.getTextTrim());
            request.setYclx(useCarTypeCode[useCarTypeChoosePos]);
            request.setYwlx(serviceTypeCode[serviceTypeChoosePos]);
        }
    }

    /**
     * Returns false only when the trimmed phone is non-blank and CheckColumn.checkPhone refuses
     * it; an empty phone always passes. isShow controls only whether the toast appears.
     */
    public boolean checkInput(boolean isShow) {
        if (StringUtils.isNotBlank(phone_et.getTextTrim())
                && !CheckColumn.checkPhone(phone_et.getTextTrim())) {
            if (isShow)
                ToastUtils.Toast_default("手机号码输入有误");
            return false;
        }

        return true;
    }
}
