package cn.fenritor.android.rentcar.request;

/**
 * The refund orders list query: the same screening conditions as the order list query.
 */
public class RentCarRefundOrderListRequest extends RentCarOrderListRequest {
}
