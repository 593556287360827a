/*
 * Holds the date part of an order-list filter: a date-type choice plus a start and end date,
 * reused by many order lists that are told apart by an integer type. The constructor maps the type
 * to a pair of parallel OrderLogic arrays, one of display labels and one of request codes.
 * onCreateView and onViewCreated wire the three clickable rows and hide or lock the type row for
 * some types. Clicks open a single-choice dialog or lazily built date pickers that update the
 * chosen dates and the shown text. Callers push saved values in with refreshShowByRequest, may
 * check the range with checkDate, then copy the state into a request through the matching
 * fromatRequestData overload.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.request.GetCancelOrderListRequest;
import cn.fenritor.android.airportservice.request.GetOrderListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalBorrowListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalReimbursementListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalSupplyListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryChangeOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.index.request.CashRegisterRequest;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.rentcar.request.RentCarOrderListRequest;
import cn.fenritor.android.rentcar.request.RentCarRefundOrderListRequest;
import cn.fenritor.android.ticket.request.TicketOrderListRequest;
import cn.fenritor.android.ticket.request.TicketOrderRefundListRequest;
import cn.fenritor.android.train.request.SearchTrainOrderRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainOrderGqRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainReturnTicketRequest;
import cn.fenritor.android.travel.request.SearchCustomTravelDemandOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripRefundOrdersRequest;
import cn.fenritor.android.visa.request.VisaOrderCancelListRequest;
import cn.fenritor.android.visa.request.VisaOrderListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

/**
 * 订单筛选器 日期的  不同界面日期显示不同
 */
@Instrumented
public class OrderListScreenDateFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shown text only: the date-type label and the formatted start and end dates; the values
     * actually sent in requests live in the fields below.
     */
    private TextView data_type, day_start, day_end;
    // 是为机票
    private int type = 1;
    /**
     * Raw year-month-day strings set by the pickers or by refreshShowByRequest; they stay null
     * until one of those runs and are copied unchanged into requests.
     */
    private String chooseStartDay, chooseEndDay;
    /**
     * Parallel arrays picked in initData: dayTypeValue[i] is the label shown and dayTypeCode[i]
     * the code sent for the same choice, so both must keep the same length and order.
     */
    private String[] dayTypeValue, dayTypeCode;
    /**
     * Index into both arrays above; it starts at 0, so the first code is sent when the user never
     * picks a type.
     */
    private int dayTypeChoosePos;
    /**
     * Built on the first click of the type row and reused afterwards.
     */
    private CustomDialog dayTypeDialog;
    private RelativeLayout dateType;
    private ImageView arrow;
    /**
     * Both pickers are created on first click; their starting date is read from chooseStartDay or
     * chooseEndDay only at that moment.
     */
    private TimePickerView dayStartDialog;
    private TimePickerView endStartDialog;
    /**
     * Passed straight to SetViewUtils.showDateChooseDialog for both pickers; initData sets it to 1
     * for types 26, 28 and 29 and leaves it 0 for all other types.
     */
    private int yearcount = 0;


    /**
     * Without an argument the fragment behaves as type 1.
     */
    public OrderListScreenDateFragment() {
        this(1);
    }

    /**
     * The type is fixed here and initData runs at once, so the arrays are ready before
     * onCreateView and before any request is filled.
     */
    public OrderListScreenDateFragment(int type) {
        this.type = type;
        initData();
    }


    /**
     * 初始化日期列值
     */
    private void initData() {
        // Picks the array pair by type. Types with no branch, such as 21, 22, 23, 33, 34 and 35,
        // leave both arrays null, so refreshDayType shows no label and the overloads that index
        // dayTypeCode need one of the listed types. Types 27, 28 and 29 share one pair and differ
        // only in yearcount.
        if (1 == type) {
            // 机票
            dayTypeValue = OrderLogic.flightDayTypeValue;
            dayTypeCode = OrderLogic.flightDayTypeCode;
        } else if (9 == type) {
            // 差旅
            dayTypeValue = OrderLogic.travelDayTypeValue;
            dayTypeCode = OrderLogic.travelDayTypeCode;
        } else if (13 == type) {
            // 差旅
            dayTypeValue = OrderLogic.travelRefundDayTypeValue;
            dayTypeCode = OrderLogic.travelRefundDayTypeCode;
        } else if (10 == type) {
            // 门票
            dayTypeValue = OrderLogic.ticketDayTypeValue;
            dayTypeCode = OrderLogic.ticketDayTypeCode;
        } else if (14 == type) {
            // 门票
            dayTypeValue = OrderLogic.ticketRefundDayTypeValue;
            dayTypeCode = OrderLogic.ticketRefundDayTypeCode;
        } else if (11 == type) {
            // 签证
            dayTypeValue = OrderLogic.visaOrderdateTypeValue;
            dayTypeCode = OrderLogic.visaOrderdateTypeCode;
        } else if (15 == type) {
            // 签证
            dayTypeValue = OrderLogic.visaRefundOrderdateTypeValue;
            dayTypeCode = OrderLogic.visaRefundOrderdateTypeCode;
        } else if (2 == type) {
            // 酒店
            dayTypeValue = OrderLogic.hotelNomalDayTypeValue;
            dayTypeCode = OrderLogic.hotelNomalDayTypeCode;
        } else if (7 == type) {
            // 酒店
            dayTypeValue = OrderLogic.hotelRefundDayTypeValue;
            dayTypeCode = OrderLogic.hotelRefundDayTypeCode;
        } else if (6 == type) {
            // 机票
            dayTypeValue = OrderLogic.flightRefundDayTypeValue;
            dayTypeCode = OrderLogic.flightRefundDayTypeCode;
        } else if (4 == type) {
            // 机票 改签
            dayTypeValue = OrderLogic.flightEndorseDayTypeValue;
            dayTypeCode = OrderLogic.flightEndorseDayTypeCode;
        } else if (12 == type) {
            // 租车
            dayTypeValue = OrderLogic.rentcarNomalDayTypeValue;
            dayTypeCode = OrderLogic.rentcarNomalDayTypeCode;
        } else if (16 == type) {
            // 租车 退车
            dayTypeValue = OrderLogic.rentcarRefundDayTypeValue;
            dayTypeCode = OrderLogic.rentcarRefundDayTypeCode;
        } else if (3 == type) {
            // 火车
            dayTypeValue = OrderLogic.trainNomalDayTypeValue;
            dayTypeCode = OrderLogic.trainNomalDayTypeCode;
        } else if (5 == type) {
            // 火车
            dayTypeValue = OrderLogic.trainGqDayTypeValue;
            dayTypeCode = OrderLogic.trainGqDayTypeCode;
        } else if (8 == type) {
            // 火车 退票
            dayTypeValue = OrderLogic.trainReturnDayTypeValue;
            dayTypeCode = OrderLogic.trainReturnDayTypeCode;
        } else if (20 == type) {
            // 差旅 定制
            dayTypeValue = OrderLogic.travelCustomMadeDayTypeValue;
            dayTypeCode = OrderLogic.travelCustomMadeDayTypeCode;
        } else if (26 == type) {
            // 差旅 补录报销
            dayTypeValue = OrderLogic.getReimburseApplydateTypeValue;
            dayTypeCode = OrderLogic.getReimburseApplydateTypeCode;
            // Together with types 28 and 29, one of the three places where yearcount becomes 1.
            yearcount = 1;
        } else if (24 == type) {
            // 差旅 补录
            dayTypeValue = OrderLogic.supplyDayTypeValue;
            dayTypeCode = OrderLogic.supplyDayTypeCode;
        } else if (25 == type) {
            // 差旅 借款
            dayTypeValue = OrderLogic.borrowDayTypeValue;
            dayTypeCode = OrderLogic.borrowDayTypeCode;
        } else if (28 == type) {
            // 差旅 报销
            dayTypeValue = OrderLogic.getReimburseValue;
            dayTypeCode = OrderLogic.getReimburseCode;
            yearcount = 1;
        } else if (27 == type) {
            // 差旅 报销
            dayTypeValue = OrderLogic.getReimburseValue;
            dayTypeCode = OrderLogic.getReimburseCode;
        } else if (29 == type) {
            // 差旅 报销
            dayTypeValue = OrderLogic.getReimburseValue;
            dayTypeCode = OrderLogic.getReimburseCode;
            yearcount = 1;
        } else if (18 == type) {
            // 接送机
            dayTypeValue = OrderLogic.airportServiceOrderdateTypeValue;
            dayTypeCode = OrderLogic.airportServiceOrderdateTypeCode;
        } else if (17 == type) {
            // 接送机退票
            dayTypeValue = OrderLogic.airportServiceReturnOrderdateTypeValue;
            dayTypeCode = OrderLogic.airportServiceReturnOrderdateTypeCode;
        } else if (30 == type || 31 == type || 32 == type) {
            // 我的钱包
            dayTypeValue = OrderLogic.walletDateTypeValue;
            // Types 30, 31 and 32 all reach this branch and share the same pair of arrays.
            dayTypeCode = OrderLogic.walletDateTypeCode;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and keeps the label views; this fragment is the click handler for
        // the type row and both date rows, and onClick tells them apart by view id.
        View view = inflater.inflate(R.layout.order_list_screen_date_fragment, container, false);
        data_type = (TextView) view.findViewById(R.id.order_list_screen_data_fragment_type);
        day_start = (TextView) view.findViewById(R.id.order_list_screen_fragment_day_start);
        day_end = (TextView) view.findViewById(R.id.order_list_screen_fragment_day_end);
        dateType = (RelativeLayout) view.findViewById(R.id.order_list_screen_data_fragment_type_layout);
        arrow = (ImageView) view.findViewById(R.id.order_list_screen_data_fragment_type_img);
        // Types 33 and 34 hide the whole date-type row; every other type shows it.
        if (33 == type || 34 == type) {
            SetViewUtils.setVisible(dateType, false);
        } else {
            SetViewUtils.setVisible(dateType, true);
        }
        // The listener is attached even when the row is hidden here or locked later in
        // onViewCreated.
        dateType.setOnClickListener(this);
        view.findViewById(R.id.order_list_screen_fragment_day_start_layout).setOnClickListener(this);
        view.findViewById(R.id.order_list_screen_fragment_day_end_layout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For types 21, 22, 23, 25, 26 and 35 the date type is fixed: the arrow is hidden, a fixed
        // label replaces the chosen one and the row is disabled and made non-clickable, so the
        // type dialog cannot open. This runs after onCreateView, so the row is already bound.
        if (21 == type) {
            arrow.setVisibility(View.GONE);
            SetViewUtils.setView(data_type, "送审日期");
            dateType.setEnabled(false);
            dateType.setClickable(false);
        } else if (22 == type) {
            arrow.setVisibility(View.GONE);
            SetViewUtils.setView(data_type, "申请日期");
            dateType.setEnabled(false);
            dateType.setClickable(false);
        } else if (23 == type) {
            arrow.setVisibility(View.GONE);
            SetViewUtils.setView(data_type, "申请日期");
            dateType.setEnabled(false);
            dateType.setClickable(false);
        } else if (25 == type) {//借款
            // Type 25 still has arrays from initData, so its request gets dayTypeCode at the
            // current position, which is 0 unless refreshShowByRequest moved it.
            arrow.setVisibility(View.GONE);
            SetViewUtils.setView(data_type, "申请日期");
            dateType.setEnabled(false);
            dateType.setClickable(false);
        } else if (26 == type) {//补录报销
            // Type 26 also keeps its arrays and yearcount of 1 from initData; only the label and
            // clickability change here.
            arrow.setVisibility(View.GONE);
            SetViewUtils.setView(data_type, "申请日期");
            dateType.setEnabled(false);
            dateType.setClickable(false);
        } else if (35 == type) {
            arrow.setVisibility(View.GONE);
            SetViewUtils.setView(data_type, "申请日期");
            dateType.setEnabled(false);
            dateType.setClickable(false);
        }


    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter call here and the end call at the bottom bracket the whole handler, so any
        // early return added inside the switch would skip the end call and the click tracking.
        MethodInfo.onClickEventEnter(v, OrderListScreenDateFragment.class);
        switch (v.getId()) {
            case R.id.order_list_screen_data_fragment_type_layout:
                // 选择日期类型
                if(null==dayTypeDialog){
                    dayTypeDialog = new CustomDialog(getActivity());
                    dayTypeDialog.setTitle("日期类型选择");
                    dayTypeDialog.setType(CustomDialog.TYPE_FULL);
                }
                // Items are set again on each open so the current dayTypeChoosePos is
                // pre-selected; choosing an item stores its index, updates the label and closes
                // the dialog.
                dayTypeDialog.setSingleItems(dayTypeValue, dayTypeChoosePos, new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MethodInfo.onItemClickEnter(view, position, OrderListScreenDateFragment.class);
                        // This index is what every fromatRequestData overload that sends a date
                        // type reads.
                        dayTypeChoosePos = position;
                        refreshDayType(position);
                        dayTypeDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        MethodInfo.onItemClickEnd();
                    }
                });
                dayTypeDialog.showDialogBottom();
                break;
            case R.id.order_list_screen_fragment_day_start_layout:
                // 起始日期
                if (null == dayStartDialog) {
                    // The first click builds the picker seeded with the current start date or an
                    // empty string; later clicks only show the same instance, so a start date set
                    // afterwards by refreshShowByRequest does not reseed it.
                    dayStartDialog = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "起始日期", StringUtils.isNotBlank(chooseStartDay) ? chooseStartDay : "", -1, yearcount, false, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String mouth, String date, String hour, String min) {
                            // Joins the picker parts as year-month-day; this raw string goes into
                            // requests, while the label gets the FormatUtils display form.
                            chooseStartDay = year + "-" + mouth + "-" + date;
                            SetViewUtils.setView(day_start, FormatUtils.formatDateShwo(chooseStartDay, true, true, true));
                        }
                    });
                } else {
                    dayStartDialog.show();
                }
                break;
            case R.id.order_list_screen_fragment_day_end_layout:
                // 终止日期
                if (null == endStartDialog) {
                    // Same flow as the start picker, seeded from chooseEndDay and sharing the same
                    // yearcount.
                    endStartDialog = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "终止日期", StringUtils.isNotBlank(chooseEndDay) ? chooseEndDay : "", -1,yearcount, false, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String mouth, String date, String hour, String min) {
                            // Stored in the same year-month-day form as the start date so
                            // checkDate and the requests compare like with like.
                            chooseEndDay = year + "-" + mouth + "-" + date;
                            SetViewUtils.setView(day_end, FormatUtils.formatDateShwo(chooseEndDay, true, true, true));
                        }
                    });
                } else {
                    endStartDialog.show();
                }
                break;
        }
        // Tracking runs for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    private void refreshDayType(int position) {
        // Skips the label when the type has no arrays; the position must still lie inside
        // dayTypeValue when the array exists.
        if (null != dayTypeValue) {
            SetViewUtils.setView(data_type, dayTypeValue[position]);
        }
    }

    /**
     * 设置门票  日期属性到请求
     */
    public void fromatRequestData(TicketOrderListRequest request) {
        // Reads the code at the chosen index, so dayTypeCode must be non-null and dayTypeChoosePos
        // within its bounds, or this throws.
        request.setDateType(this.dayTypeCode[dayTypeChoosePos]);
        request.setBeginDate(this.chooseStartDay);
        request.setEndDate(this.chooseEndDay);

    }

    /**
     * 设置门票  日期属性到退票请求
     */
    public void fromatRequestData(TicketOrderRefundListRequest request) {
        // Same three values as the ticket list request, applied to the refund list request.
        request.setDateType(this.dayTypeCode[dayTypeChoosePos]);
        request.setBeginDate(this.chooseStartDay);
        request.setEndDate(this.chooseEndDay);

    }


    /**
     * 设置签证  日期属性到请求
     */
    public void fromatRequestData(VisaOrderListRequest request) {
        // Setter names differ per request class, but the content is always the same three values:
        // date-type code, start date and end date.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置签证  日期属性到请求
     */
    public void fromatRequestData(VisaOrderCancelListRequest request) {
        // Same mapping as the visa list request, on the cancel list request.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置我的行程  日期属性到请求
     */
    public void fromatRequestData(MembercentMyTravelRequest request) {
        // Only the range is copied; no date-type code is set on this request, so the type row has
        // no effect on it.
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置酒店  日期属性到请求
     */
    public void fromatRequestData(HoteOrderListRequest request) {
        // Sends the code at dayTypeChoosePos with the range through this request's own setter
        // names.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setRqs(this.chooseStartDay);
        request.setRqz(this.chooseEndDay);
    }

    /**
     * 设置差旅  日期属性到请求
     */
    public void fromatRequestData(TravelSearchTripOrdersRequest request) {
        // The code comes from whichever arrays initData picked for this fragment's type, not from
        // the request class.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置定制差旅  日期属性到请求
     */
    public void fromatRequestData(SearchCustomTravelDemandOrdersRequest request) {
        // Only the range is copied; the date type is not sent.
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置待审批  日期属性到请求
     */
    public void fromatRequestData(TravelAndApprovalWaitApprovalRequest request) {
        // Only the range is copied; the date type is not sent.
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }
    public void fromatRequestData(TravelAndApprovalReimbursementListRequest request) {
        // Only the range is copied, through this request's own start and end setters.
        request.setRqs(this.chooseStartDay);
        request.setRqz(this.chooseEndDay);
    }


    public void fromatRequestData(TravelAndApprovalApplyListRequest request) {
        // Only the range is copied, through this request's own start and end setters.
        request.setSqrqs(this.chooseStartDay);
        request.setSqrqz(this.chooseEndDay);
    }

    /**
     * 设置  借款
     */
    public void fromatRequestData(TravelAndApprovalBorrowListRequest request) {
        // Type 25 locks the row, so this normally sends the code at position 0 unless
        // refreshShowByRequest restored another.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setRqs(this.chooseStartDay);
        request.setRqz(this.chooseEndDay);
    }

    /**
     * 设置 补录报销、补录
     */
    public void fromatRequestData(TravelAndApprovalGetReimburseListRequest request) {
        // Sends the code at the current position with the range; the start setter name differs
        // from the sibling requests.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setRqq(this.chooseStartDay);
        request.setRqz(this.chooseEndDay);
    }

    /**
     * 设置 补录报销、补录
     */
    public void fromatRequestData(TravelAndApprovalSupplyListRequest request) {
        // Same three values as the other overloads, through this request's setters.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置差旅  日期属性到退款请求
     */
    public void fromatRequestData(TravelSearchTripRefundOrdersRequest request) {
        // Same three values as the other overloads, through this request's setters.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置机票 日期属性到请求
     */
    public void fromatRequestData(FlightQueryTicketOrderRequest request) {
        // Sends the code at the current position together with the two dates.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setRqs(this.chooseStartDay);
        request.setRqz(this.chooseEndDay);
    }

    /**
     * 设置机票 日期属性到请求
     */
    public void fromatRequestData(FlightQueryTicketReturnOrderRequest request) {
        // Only the two dates are copied; no date-type code is set on this request.
        request.setSqrqs(this.chooseStartDay);
        request.setSqrqz(this.chooseEndDay);
    }

    /**
     * 设置机票 日期属性到请求
     */
    public void fromatRequestData(FlightQueryChangeOrderRequest request) {
        // Sends the code at the current position together with the two dates.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setRqs(this.chooseStartDay);
        request.setRqz(this.chooseEndDay);
    }

    /**
     * 设置火车 日期属性到请求
     */
    public void fromatRequestData(SearchTrainOrderRequest request) {
        // Sends the code at the current position together with the two dates.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置火车 改签 日期属性到请求
     */
    public void fromatRequestData(SearchTrainOrderGqRequest request) {
        // Same three values as the plain order search, on the change request.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置火车 退票 日期属性到请求
     */
    public void fromatRequestData(SearchTrainReturnTicketRequest request) {
        // Same three values as the plain order search, on the return request.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置酒店 日期属性到请求
     */
    public void fromatRequestData(HoteRefundOrderListRequest request) {
        // Same three values as the hotel list request, on the refund list request.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setRqs(this.chooseStartDay);
        request.setRqz(this.chooseEndDay);
    }

    /**
     * 设置接送机 日期属性到请求
     * <p>
     * 正常列表请求
     */
    public void fromatRequestData(GetOrderListRequest request) {
        // Sends the code at the current position together with the two dates.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setRqs(this.chooseStartDay);
        request.setRqz(this.chooseEndDay);
    }

    /**
     * 设置接送机 日期属性到请求
     */
    public void fromatRequestData(GetCancelOrderListRequest request) {
        // Same three values as the normal list request, on the cancel list request.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setRqs(this.chooseStartDay);
        request.setRqz(this.chooseEndDay);
    }

    /**
     * 设置预存宝订单明细 日期属性到请求
     */
    public void fromatRequestData(ProDepositBillRequest request) {
        // Only the range is copied; no date-type code is set on this request.
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 刷新界面显示   包含日期类型
     */
    public void refreshShowByRequest(String dateType, String dateStart, String dateEnd) {

        if (StringUtils.isNotBlank(dateType)) {
            // Maps a saved code back to its index; for example, if the code sits at
            // dayTypeCode[2], position 2 is stored and label dayTypeValue[2] is shown. A blank
            // code resets the choice to the first entry.
            dayTypeChoosePos = OrderLogic.getOrderDatTypePosByCode(dayTypeCode, dateType);
            refreshDayType(dayTypeChoosePos);
        } else {
            dayTypeChoosePos = 0;
            refreshDayType(dayTypeChoosePos);
        }


        // A blank start shows today's date from VeDate.getStringDateShort() but leaves
        // chooseStartDay unchanged, so requests still carry the earlier value, or null if none was
        // ever set.
        if (StringUtils.isNotBlank(dateStart)) {
            SetViewUtils.setView(day_start, FormatUtils.formatDateShwo(dateStart, true, true, true));
            this.chooseStartDay = dateStart;
        } else {
            SetViewUtils.setView(day_start, FormatUtils.formatDateShwo(VeDate.getStringDateShort(), true, true, true));
        }

        // Same rule for the end date: a blank value changes only the shown text, not chooseEndDay.
        if (StringUtils.isNotBlank(dateEnd)) {
            SetViewUtils.setView(day_end, FormatUtils.formatDateShwo(dateEnd, true, true, true));
            this.chooseEndDay = dateEnd;
        } else {
            SetViewUtils.setView(day_end, FormatUtils.formatDateShwo(VeDate.getStringDateShort(), true, true, true));
        }
    }

    /**
     * 刷新界面显示   没有日期类型
     */
    public void refreshShowByRequest(String dateStart, String dateEnd) {

        // Same date handling as the three-argument form; the date-type position and its label are
        // left as they are.
        if (StringUtils.isNotBlank(dateStart)) {
            SetViewUtils.setView(day_start, FormatUtils.formatDateShwo(dateStart, true, true, true));
            this.chooseStartDay = dateStart;
        } else {
            SetViewUtils.setView(day_start, FormatUtils.formatDateShwo(VeDate.getStringDateShort(), true, true, true));
        }

        // A blank end date shows today but keeps the earlier chooseEndDay.
        if (StringUtils.isNotBlank(dateEnd)) {
            SetViewUtils.setView(day_end, FormatUtils.formatDateShwo(dateEnd, true, true, true));
            this.chooseEndDay = dateEnd;
        } else {
            SetViewUtils.setView(day_end, FormatUtils.formatDateShwo(VeDate.getStringDateShort(), true, true, true));
        }

    }


    /**
     * 设置租车 日期属性到请求
     * <p>
     * 正常列表请求
     */
    public void fromatRequestData(RentCarOrderListRequest request) {
        // Sends the code at the current position together with the two dates.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setRqs(this.chooseStartDay);
        request.setRqz(this.chooseEndDay);
    }

    /**
     * 设置租车 退车 日期属性到请求
     * <p>
     * 退车列表请求
     */
    public void fromatRequestData(RentCarRefundOrderListRequest request) {
        // Same three values as the normal rent-car list request, on the return request.
        request.setRqlx(this.dayTypeCode[dayTypeChoosePos]);
        request.setRqs(this.chooseStartDay);
        request.setRqz(this.chooseEndDay);
    }

    /**
     * 开始日期不能大于结束日期  检查日期合法性
     */
    public boolean checkDate() {
        // A positive count from VeDate.getDays is taken as the start lying after the end, which
        // shows a toast and returns false; equal dates and any other result pass.
        long times = VeDate.getDays(chooseStartDay, chooseEndDay);
        if (times > 0) {
            ToastUtils.Toast_default("起始日期不能大于截止日期！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 设置 钱包日期属性到请求
     * <p>
     * 正常列表请求
     */
    public void fromatRequestData(RechargeRecordRequest request) {
        // Only the range is copied; the wallet types share one array pair but no code is sent
        // here.
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置 钱包日期属性到请求
     * <p>
     * 正常列表请求
     */
    public void fromatRequestData(CashRegisterRequest request) {
        // Only the range is copied; no date-type code is set on this request.
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);
    }

    /**
     * 设置差旅  日期属性到请求
     */
    public void fromatRequestData(TravelAndApprovalListRequest request) {
        // Only the range is copied; the date type is not sent.
        request.setKsrq(this.chooseStartDay);
        request.setJsrq(this.chooseEndDay);

    }


}
