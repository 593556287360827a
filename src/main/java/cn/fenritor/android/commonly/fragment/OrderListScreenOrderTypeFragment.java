/*
 * A filter control for an order list that lets the user pick an order state or type from a bottom
 * dialog. Types 21 and 35 allow several picks. The constructor fills two parallel arrays, display
 * labels and request codes, chosen by `type`, so the same index in each refers to the same entry.
 * Clicking the view lists the labels in the dialog. A pick updates `orderTypeChoosePos` (single
 * choice) or `moreindex` (multiple choice) and rewrites the label. Callers read the matching codes
 * through `getChooseChode` and restore an earlier choice from codes through
 * `refreshShowByRequest`.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

/**
 * 订单状态／类型筛选控件
 * 
 *         1 国内机票 2 国内酒店 3国内火车票 4机票改签 5火车票改签 6机票退票 7 酒店退票 8火车退票 9旅游产品
 *         10门票 11签证 12用车 13旅游退票 14门票退票 15签证退票 16退车 17接机 18送机
 *         20定制产品
 */
public class OrderListScreenOrderTypeFragment extends BaseFragment {
    /**
     * Shows the selected label, or for multiple choice the selected labels joined by commas.
     */
    private TextView order_type;
    /**
     * Heading beside the selection; its text depends on `type` and is set in `onViewCreated`.
     */
    private TextView order_title_tv;
    /**
     * Created on the first click and then reused, so its title and full type are set only once per
     * fragment.
     */
    private CustomDialog orderTypeDialog;
    /**
     * Labels shown to the user; index i matches index i of `orderTypeCode`. Both are filled during
     * construction, and for a `type` with no branch in `initData` they keep the type-1 flight
     * arrays from the first call.
     */
    private String[] orderTypeValue;
    private String[] orderTypeCode;
    /**
     * Selected index for single-choice types; it starts at 0, so the first entry is the default.
     */
    private int orderTypeChoosePos;
    /**
     * The default 1 makes the no-argument constructor load the flight arrays.
     */
    private int type = 1;// 1 国内机票 2 国内酒店 3国内火车票 4机票改签 5火车票改签 6机票退票 7 酒店退票
    // 8火车退票 9旅游产品 10门票 11 签证 12 用车 13旅游退票 14门票退票 15 签证退票 16 退车 17 接机 18
    // 送机 20定制产品 21审批流 22 个人报销 23 个人申请 24 消费类型 25 个人借款

    public OrderListScreenOrderTypeFragment() {
        super();
        // Fills the arrays for the default type 1, so the label arrays are set even before a type
        // is chosen.
        initData();
    }

    public OrderListScreenOrderTypeFragment(int type) {
        // `this()` has already run `initData` for type 1, so the second call below overwrites
        // those arrays only when the new type has its own branch.
        this();
        this.type = type;
        initData();
    }

    /**
     * 多选时已选中的下标，以逗号分隔
     */
    private String moreindex = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both TextViews are looked up here, so `refreshShow` and the other refresh methods need
        // the view to be created first.
        View view = inflater.inflate(R.layout.order_list_screen_order_type_fragment, container, false);
        order_type = (TextView) view.findViewById(R.id.order_list_screen_order_type_fragment_type);
        order_title_tv = (TextView) view.findViewById(R.id.order_list_screen_order_type_fragment_tv);
        // The whole root view is the click target, not just the text.
        view.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderListScreenOrderTypeFragment.class);
                if (orderTypeDialog == null) {
                    orderTypeDialog = new CustomDialog(getActivity());
                    // These title groups match the heading groups in `onViewCreated`; a new type
                    // must be added to both to keep the dialog title and the heading in step.
                    if (type == 21 || type == 33 || type == 34) {
                        orderTypeDialog.setTitle("订单类型选择");
                    } else if (type == 24) {
                        orderTypeDialog.setTitle("消费类型选择");
                    } else if (type == 22 || type == 23 || type == 25) {
                        orderTypeDialog.setTitle("单据状态选择");
                    } else if (type == 28 || type == 29) {
                        orderTypeDialog.setTitle("是否已报销");
                    } else {
                        orderTypeDialog.setTitle("订单状态选择");
                    }
                    orderTypeDialog.setType(CustomDialog.TYPE_FULL);
                }
                // The items are passed again on every click, with the current `moreindex` or
                // `orderTypeChoosePos`, so the dialog opens showing what is selected now.
                if (orderTypeValue != null) {
                    // Multiple choice for types 21 and 35; the callback gives the selected indices
                    // as a comma string, such as "0,2".
                    if (type == 21 || type == 35) {// 审批流
                        orderTypeDialog.setMoreItems(orderTypeValue, moreindex, false, new DataCallBack() {

                            @Override
                            public void execute(String str) {
                                // Stores the index string as given; the label is then rebuilt from
                                // it, and `getChooseChode` later turns it into codes.
                                moreindex = str;
                                refreshMoreindexViewShow();
                            }
                        });
                    } else {
                        orderTypeDialog.setSingleItems(orderTypeValue, orderTypeChoosePos, new AdapterView.OnItemClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MethodInfo.onItemClickEnter(view, position, OrderListScreenOrderTypeFragment.class);
                                // Saving the position before `refreshShow` keeps the label and
                                // `getChooseChode` pointing at the same entry.
                                orderTypeChoosePos = position;
                                refreshShow(position);
                                // Single choice closes the dialog right after a pick; multiple
                                // choice leaves closing to the dialog.
                                orderTypeDialog.dismiss();
                                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                MethodInfo.onItemClickEnd();
                            }

                        });
                    }
                }
                // The dialog is shown on every click, whether or not items were set above.
                orderTypeDialog.showDialogBottom();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Heading groups: 21/33/34 order type, 24 spending type, 22/23/25 document state, 28/29
        // reimbursed or not, anything else order state.
        if (type == 21 || type == 33 || type == 34) {
            order_title_tv.setText("订单类型");
        } else if (type == 24) {
            order_title_tv.setText("消费类型");
        } else if (type == 22 || type == 23 || type == 25) {
            order_title_tv.setText("单据状态");
        } else if (type == 28 || type == 29) {
            order_title_tv.setText("是否已报销");
        } else {
            order_title_tv.setText("订单状态");
        }

    }

    /**
     * Picks the label and code arrays for `type`. Types 1, 4 and 6 choose further by app travel
     * type: exactly "B2C" takes one pair, and any other value, null included, takes the B2G pair.
     * Types 28 and 29 share one pair, as do 33 and 34, and 21 and 35.
     */
    private void initData() {
        if (1 == type) {
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                orderTypeValue = OrderLogic.figltOrderTypeValue;
                orderTypeCode = OrderLogic.figltOrderTypeCode;
            } else {
                orderTypeValue = OrderLogic.figltOrderTypeValueB2G;
                orderTypeCode = OrderLogic.figltOrderTypeCodeB2G;
            }
        } else if (2 == type) {
            orderTypeValue = OrderLogic.hotelNomalOrderTypeValue;
            orderTypeCode = OrderLogic.hotelNomalOrderTypeCode;
        } else if (9 == type) {
            orderTypeValue = OrderLogic.travelCommonOrderTypeValue;
            orderTypeCode = OrderLogic.travelCommonOrderTypeCode;
        } else if (13 == type) {
            orderTypeValue = OrderLogic.travelRefundOrderTypeValue;
            orderTypeCode = OrderLogic.travelRefundOrderTypeCode;
        } else if (10 == type) {
            orderTypeValue = OrderLogic.ticketOrderTypeValue;
            orderTypeCode = OrderLogic.ticketOrderTypeCode;
        } else if (14 == type) {
            orderTypeValue = OrderLogic.ticketRefundOrderTypeValue;
            orderTypeCode = OrderLogic.ticketRefundOrderTypeCode;
        } else if (11 == type) {
            orderTypeValue = OrderLogic.visaOrderStateValue;
            orderTypeCode = OrderLogic.visaOrderStateCode;
        } else if (15 == type) {
            orderTypeValue = OrderLogic.visaRefundOrderStateValue;
            orderTypeCode = OrderLogic.visaRefundOrderStateCode;
        } else if (7 == type) {
            orderTypeValue = OrderLogic.hotelRefundOrderTypeValue;
            orderTypeCode = OrderLogic.hotelRefundOrderTypeCode;
        } else if (6 == type) {
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                orderTypeValue = OrderLogic.figltRefundOrderTypeValue;
                orderTypeCode = OrderLogic.figltRefundOrderTypeCode;
            } else {
                orderTypeValue = OrderLogic.figltRefundOrderTypeValueB2G;
                orderTypeCode = OrderLogic.figltRefundOrderTypeCodeB2G;
            }
        } else if (4 == type) {
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                orderTypeValue = OrderLogic.figltEndorseOrderTypeValue;
                orderTypeCode = OrderLogic.figltEndorseOrderTypeCode;
            } else {
                orderTypeValue = OrderLogic.figltEndorseOrderTypeValueB2G;
                orderTypeCode = OrderLogic.figltEndorseOrderTypeCodeB2G;
            }
        } else if (12 == type) {
            orderTypeValue = OrderLogic.rentcarNomalOrderTypeValue;
            orderTypeCode = OrderLogic.rentcarNomalOrderTypeCode;
        } else if (16 == type) {
            orderTypeValue = OrderLogic.rentcarRefundOrderTypeValue;
            orderTypeCode = OrderLogic.rentcarRefundOrderTypeCode;
        } else if (3 == type) {
            orderTypeValue = OrderLogic.trainNomalOrderTypeValue;
            orderTypeCode = OrderLogic.trainNomalOrderTypeCode;
        } else if (5 == type) {
            orderTypeValue = OrderLogic.trainGqOrderTypeValue;
            orderTypeCode = OrderLogic.trainGqOrderTypeCode;
        } else if (8 == type) {
            orderTypeValue = OrderLogic.trainReturnOrderTypeValue;
            orderTypeCode = OrderLogic.trainReturnOrderTypeCode;
        } else if (20 == type) {
            orderTypeValue = OrderLogic.travelCustomMadeOrderTypeValue;
            orderTypeCode = OrderLogic.travelCustomMadeOrderTypeCode;
        } else if (21 == type) {
            orderTypeValue = OrderLogic.approvalOrderTypeValue;
            orderTypeCode = OrderLogic.approvalOrderTypeCode;
        } else if (22 == type) {
            orderTypeValue = OrderLogic.reimburseOrderStateValue;
            orderTypeCode = OrderLogic.reimburseOrderStateCode;
        } else if (23 == type) {
            orderTypeValue = OrderLogic.applyOrderStateValue;
            orderTypeCode = OrderLogic.applyOrderStateCode;
        } else if (25 == type) {
            orderTypeValue = OrderLogic.borrowOrderStateValue;
            orderTypeCode = OrderLogic.borrowOrderStateCode;
        } else if (24 == type) {
            orderTypeValue = OrderLogic.supplyConsumeTypeValue;
            orderTypeCode = OrderLogic.supplyConsumeTypeCode;
        } else if (28 == type) {
            orderTypeValue = OrderLogic.getReimburseIsneedReimburseValue;
            orderTypeCode = OrderLogic.getReimburseIsneedReimburseCode;
        } else if (29 == type) {
            orderTypeValue = OrderLogic.getReimburseIsneedReimburseValue;
            orderTypeCode = OrderLogic.getReimburseIsneedReimburseCode;
        } else if (18 == type) {
            orderTypeValue = OrderLogic.airportServiceOrderdateStateValue;
            orderTypeCode = OrderLogic.airportServiceOrderdateStateCode;
        } else if (17 == type) {
            orderTypeValue = OrderLogic.airportServiceReturnOrderdateStateValue;
            orderTypeCode = OrderLogic.airportServiceReturnOrderdateStateCode;
        } else if (30 == type) {
            orderTypeValue = OrderLogic.preDepositBillTypeValue;
            orderTypeCode = OrderLogic.preDepositBillTypeCode;
        } else if (31 == type) {
            orderTypeValue = OrderLogic.rechargeRecordTypeValue;
            orderTypeCode = OrderLogic.rechargeRecordTypeCode;
        } else if (32 == type) {
            orderTypeValue = OrderLogic.cashRegisterTypeValue;
            orderTypeCode = OrderLogic.cashRegisterTypeCode;
        } else if (type == 33) {
            orderTypeValue = OrderLogic.travelTypeValue;
            orderTypeCode = OrderLogic.travelTypeCode;
        } else if (type == 34) {
            orderTypeValue = OrderLogic.travelTypeValue;
            orderTypeCode = OrderLogic.travelTypeCode;
        } else if (type == 35) {
            orderTypeValue = OrderLogic.approvalOrderTypeValue;
            orderTypeCode = OrderLogic.approvalOrderTypeCode;
        }
    }

    /**
     * 请求后刷新界面显示
     */
    public void refreshShow(int orderState) {
        // An index past the end of the arrays is still stored, but it shows an empty label.
        // `getChooseChode` then also returns "". For example, with five entries, index 7 gives ""
        // for both.
        orderTypeChoosePos = orderState;
        SetViewUtils.setView(order_type, (orderTypeValue != null && orderTypeValue.length > orderTypeChoosePos) ? orderTypeValue[orderTypeChoosePos] : "");
    }

    /**
     * 得到用来请求的Code
     */
    public String getChooseChode() {
        // Multiple choice maps each stored index to its code and keeps the same order. For
        // example, `moreindex` "0,2" returns `orderTypeCode[0]` + "," + `orderTypeCode[2]`.
        if (type == 21 || type == 35) {
            // With nothing selected the result is an empty string, not the first code.
            if (TextUtils.isEmpty(moreindex)) {
                return "";
            } else {
                String code = "";
                String[] indexs = moreindex.split(",");
                for (int i = 0; i < indexs.length; i++) {
                    // Each piece must be a whole number that is a valid index into
                    // `orderTypeCode`, as written by the dialog callback or by
                    // `refreshShowByRequest`.
                    int index = Integer.parseInt(indexs[i]);
                    String passcode = orderTypeCode[index];
                    if (i == 0) {
                        code = passcode;
                    } else {
                        code = code + "," + passcode;
                    }
                }
                return code;
            }
        } else {
            // Single choice returns the code at `orderTypeChoosePos`, or "" when that index is
            // outside the array.
            return (orderTypeCode != null && orderTypeCode.length > orderTypeChoosePos) ? orderTypeCode[orderTypeChoosePos] : "";
        }
    }

    /**
     * 请求后刷新界面显示（请求到Code）
     */
    public void refreshShowByRequest(String code) {
        // This is the reverse of `getChooseChode`: it turns request codes back into selected
        // indices.
        if (type == 21 || type == 35) {
            if (TextUtils.isEmpty(code)) {
                // No codes selects the first entry, so the label shows `orderTypeValue[0]`.
                moreindex = "0";
            } else {
                String[] codes = code.split(",");
                for (int i = 0; i < codes.length; i++) {
                    String paseCode = codes[i];
                    // Each code becomes its position through `OrderLogic.getOrderTypPosByCode`.
                    // For example, codes "A,B" become the positions of A and B joined by a comma,
                    // in the same order.
                    int index = OrderLogic.getOrderTypPosByCode(orderTypeCode, paseCode);
                    if (i == 0) {
                        moreindex = String.valueOf(index);
                    } else {
                        moreindex = moreindex + "," + String.valueOf(index);
                    }
                }
            }
            // Rebuilds the label from the new `moreindex`.
            refreshMoreindexViewShow();
        } else {
            // A blank or null code falls back to position 0, the first entry.
            if (StringUtils.isNotBlank(code)) {
                orderTypeChoosePos = OrderLogic.getOrderTypPosByCode(orderTypeCode, code);
                refreshShow(orderTypeChoosePos);
            } else {
                orderTypeChoosePos = 0;
                refreshShow(orderTypeChoosePos);
            }
        }
    }

    /**
     * Builds the multiple-choice label. An empty `moreindex` shows the first label; otherwise each
     * index maps to its label. For example, "1,3" shows `orderTypeValue[1]` + "," +
     * `orderTypeValue[3]`.
     */
    public void refreshMoreindexViewShow() {
        if (TextUtils.isEmpty(moreindex)) {
            SetViewUtils.setView(order_type, orderTypeValue[0]);
        } else {
            String showStr = "";
            String[] indexs = moreindex.split(",");
            if (indexs != null && indexs.length > 0) {
                for (int i = 0; i < indexs.length; i++) {
                    int index = Integer.parseInt(indexs[i]);
                    String passStr = orderTypeValue[index];
                    if (i == 0) {
                        showStr = passStr;
                    } else {
                        showStr = showStr + "," + passStr;
                    }
                }
            }
            SetViewUtils.setView(order_type, showStr);

        }
    }

}
