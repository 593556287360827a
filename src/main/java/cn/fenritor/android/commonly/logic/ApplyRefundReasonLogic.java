/*
 * Loads refund-reason lists, submits refund or cancellation requests for ticket, visa and
 * local-travel orders, and builds the passenger and price data that the refund screens show. Each
 * network method serialises a request to XML, starts it through a ProgressDialog and parses the
 * JSON reply in onSuccess, then either calls back into the hosting activity or shows a toast.
 * refreshRefundReason picks the reason source by order type. Types 2 and 3 share one reason array
 * in TicketDataCache, and the static cachedReasonOrderType records which type filled it. The
 * format methods copy passenger fields one by one between the common model and the ticket or visa
 * models, and turn order details into signed price rows.
 */
package cn.fenritor.android.commonly.logic;

import android.content.Context;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.EditTicketOrderRequest;
import cn.fenritor.android.ticket.response.ApplyRefundReasonResponse;
import cn.fenritor.android.ticket.response.EditTicketOrderReqonse;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.travel.activity.TravelApplyRefundActivity;
import cn.fenritor.android.travel.request.TravelTripCancelApplyRequest;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.android.travel.response.TravelTripCancelApplyResponse;
import cn.fenritor.android.visa.entity.VisaApplyRefundInfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.request.VisaApplyRefundRequest;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class ApplyRefundReasonLogic {
    // Order type (2 ticket, 3 visa) whose reasons were last stored in the shared refund reason cache.
    private static int cachedReasonOrderType = 0;
    /**
     * 签证 请求网络数据
     * @param context
     * @param onItemSelect
     */
    private static void visaRequestNet(final Context context, final CommonRefundReasonActivity.OnItemSelect onItemSelect) {
        // No fields are set on the BaseRequest, so its bare XML is the whole body of the reason
        // request.
        BaseRequest request = new BaseRequest();
        final ProgressDialog progressDialog = new ProgressDialog(context, true,true);
        // Every onSuccess here returns null except the one in doRefundRequest, which returns a
        // failure message string to ProgressDialog.
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyRefundReason(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                ApplyRefundReasonResponse successResult = PraseUtils.parseJson(result, ApplyRefundReasonResponse.class);
                if (successResult.isSuccess()) {
                    // The callback fires only on a successful reply with a non-null list. On a
                    // failed reply or a network failure this visa variant shows no message and
                    // never calls onItemSelect.
                    if (successResult.getTpEnumList() != null) {
                        String[] reasons = TicketLogic.formatApplyRefundReason(successResult.getTpEnumList());
                        TicketDataCache.getInstance().setRefundReasons(reasons);
                        // The cache tag is set right after storing, so the next
                        // refreshRefundReason(…, 3, …) serves these reasons without a request,
                        // while a type 2 call fetches again.
                        cachedReasonOrderType = 3;
                        onItemSelect.onSelect(reasons);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * 门票退票申请原因请求
     *
     * @param context
     * @param onItemSelect
     */
    private static void ticketRequestNet(final Context context, final CommonRefundReasonActivity.OnItemSelect onItemSelect) {
        BaseRequest request = new BaseRequest();
        final ProgressDialog progressDialog = new ProgressDialog(context, true,true);
        // Same flow as visaRequestNet but against the scenic-ticket reason endpoint, and it
        // reports failures to the user.
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_applyRefundReason(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                ApplyRefundReasonResponse successResult = PraseUtils.parseJson(result, ApplyRefundReasonResponse.class);
                if (successResult.isSuccess()) {
                    if (successResult.getTpEnumList() != null) {
                        String[] reasons = TicketLogic.formatApplyRefundReason(successResult.getTpEnumList());
                        TicketDataCache.getInstance().setRefundReasons(reasons);
                        // Tags the shared cache as holding ticket reasons, so a later visa lookup
                        // refetches instead of showing these.
                        cachedReasonOrderType = 2;
                        onItemSelect.onSelect(reasons);
                    }
                } else {
                    // The raw response text is toasted here, not a parsed message field.
                    ToastUtils.Toast_default(result);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
                ToastUtils.Toast_default(msg);
            }
        });
    }


    /**
     * 请求网络  门票
     *
     * @param context
     * @param request
     */
    public static void ticketEditOrderData(final Context context, EditTicketOrderRequest request) {
        final ProgressDialog progressDialog = new ProgressDialog(context, true,true);
        // Submits the ticket refund built by the caller; the reply carries a number that is passed
        // on to the activity.
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_applyRefund(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                //将数据转换为实体
                EditTicketOrderReqonse response = PraseUtils.parseJson(result, EditTicketOrderReqonse.class);
                // The context must be a CommonRefundReasonActivity. On success it is cast and
                // given response.getTpdh(), and any other context type makes the cast throw
                // ClassCastException.
                if (response.isSuccess()) {
                    ((CommonRefundReasonActivity) context).reminderTicket(response.getTpdh());
                } else {
                    // On a rejected request the server's rtp message is shown to the user.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                ToastUtils.Toast_default(msg);
            }
        });
    }

    /**
     * 国内当地玩 退团申请
     *
     * @param context
     * @param travelTripCancelApplyRequest
     */
    public static void tripCancleApply(final Context context, TravelTripCancelApplyRequest travelTripCancelApplyRequest) {
        final ProgressDialog progressDialog = new ProgressDialog(context, true,true);
        // Submits the local-travel cancellation; this handler does nothing on a network failure.
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).tripCancelApply(travelTripCancelApplyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                TravelTripCancelApplyResponse response = PraseUtils.parseJson(result, TravelTripCancelApplyResponse.class);
                // The context must be a TravelApplyRefundActivity, which is sent to the refund
                // details page on success.
                if (response.isSuccess()) {
                    ((TravelApplyRefundActivity) context).jumpToRefundDetails();
                } else {
                    // A fixed failure text is shown whatever the server replied.
                    ToastUtils.Toast_default("退团申请失败");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
            }
        });

    }

    /**
     * 签证申请退票
     *
     * @param context
     * @param request
     */
    public static void doRefundRequest(final Context context, final VisaApplyRefundRequest request) {
        String data = request.toXML();
        // Unlike the other requests here, this dialog is built with the two-argument constructor.
        ProgressDialog progressDialog = new ProgressDialog(context,true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyRefund(data), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                VisaOrderRefundDetailResponse successResult = PraseUtils.parseJson(result,VisaOrderRefundDetailResponse.class);
                // On success the visa order number ddbh goes to the same reminderTicket screen
                // that ticket refunds use, so the context must be a CommonRefundReasonActivity.
                if(successResult.isSuccess()){
                    //申请成功
                    ((CommonRefundReasonActivity) context).reminderTicket(successResult.getDdbh());
                }else{
                    // Returns the server's rtp, or a fixed "refund application failed" text when
                    // rtp is null.
                    return successResult.getRtp()== null? "申请退款失败！":successResult.getRtp();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // Shows a fixed network-error text and ignores msg.
                ToastUtils.Toast_default("网络异常请重试！");
            }
        });
    }

    /**
     * 刷新退票原因
     *
     * @param context
     */
    public static void refreshRefundReason(Context context, int orderType, CommonRefundReasonActivity.OnItemSelect successCallBack) {
        //1 为国内当地玩订单  2为门票抢购订单  3 为签证产品
        if (1 == orderType) {
            // Type 1 reasons come only from travel data already cached elsewhere. If that cache is
            // null, no request is made and successCallBack is never called; any order type other
            // than 1, 2 or 3 likewise does nothing.
            TravelGetTripBasicDataResponse response = TravelCache.getInstance().tripBasicDataResponse;
            if (response != null) {
                // One extra slot is added for a trailing "other reason" entry. For example, 3
                // entries in ttyyjh give an array of 4: indices 0–2 hold their ttyy texts and
                // index 3 holds "其他原因".
                String datas[] = new String[response.getTtyyjh().size() + 1];
                for (int i = 0; i < datas.length; i++) {
                    if (i != (datas.length - 1)) {
                        datas[i] = response.getTtyyjh().get(i).getTtyy();
                    } else {
                        datas[i] = "其他原因";
                    }
                }
                successCallBack.onSelect(datas);
            }
        } else if (2 == orderType) {
            // Both ticket (2) and visa (3) orders read and write the same refund reason cache, so
            // the cache is used only when it holds reasons loaded for the same order type.
            if (TicketDataCache.getInstance().getRefundReasons() == null || cachedReasonOrderType != 2) {
                // Fetches when the cache is empty or was filled by visa reasons, and the reply
                // both refills the cache and invokes the callback.
                ticketRequestNet(context, successCallBack);
            } else {
                // Reuses the ticket reasons already cached, with no network call.
                successCallBack.onSelect(TicketDataCache.getInstance().getRefundReasons());
            }
        }else if (3 == orderType) {
            if (TicketDataCache.getInstance().getRefundReasons() == null || cachedReasonOrderType != 3) {
                // Visa reasons are fetched when the shared cache is empty or holds ticket reasons;
                // once filled with visa reasons, no further request is made.
                visaRequestNet(context, successCallBack);
            } else {
                // Reuses cached visa reasons; the check above guarantees they were loaded for type
                // 3.
                successCallBack.onSelect(TicketDataCache.getInstance().getRefundReasons());
            }
        }
    }


    /**
     * 格式转换  将CommonOrderDetailInfo转换为VisaApplyRefundInfos列表
     * @param commonInfoList
     * @return
     */
    public static List<VisaApplyRefundInfos> formatCommonToVisa(List<CommonOrderDetailInfo> commonInfoList){
        // The output keeps the input's order and length. Name maps to qzrxm and sjhm to sjh; zt,
        // cbzxbh and cbzxmc are not carried over to the visa model.
        List<VisaApplyRefundInfos> list = new ArrayList<VisaApplyRefundInfos>();
        for (int i = 0; i < commonInfoList.size(); i++) {
            VisaApplyRefundInfos refundInfos = new VisaApplyRefundInfos();
            refundInfos.setQzrxm(commonInfoList.get(i).getXm());
            refundInfos.setSjh(commonInfoList.get(i).getSjhm());
            refundInfos.setYkid(commonInfoList.get(i).getYkid());
            refundInfos.setZjhm(commonInfoList.get(i).getZjhm());
            refundInfos.setZjlx(commonInfoList.get(i).getZjlx());
            list.add(refundInfos);
        }
        return list;
    }

    /**
     * 格式转换   将VisaOrderDetailInfo转换为CommonOrderDetailInfo
     * @param visaOrderDetailInfos
     * @return
     */
    public static List<CommonOrderDetailInfo> formatVisaToCommon(List<VisaOrderDetailInfo> visaOrderDetailInfos){
        // Visa traveller lkxm and dhhm become the common xm and sjhm, keeping the order of the
        // input list.
        List<CommonOrderDetailInfo> list = new ArrayList<CommonOrderDetailInfo>();
        for (int i = 0; i < visaOrderDetailInfos.size(); i++) {
            CommonOrderDetailInfo commonInfo = new CommonOrderDetailInfo();
            commonInfo.setXm(visaOrderDetailInfos.get(i).getLkxm());
            commonInfo.setSjhm(visaOrderDetailInfos.get(i).getDhhm());
            commonInfo.setYkid(visaOrderDetailInfos.get(i).getYkid());
            commonInfo.setZjhm(visaOrderDetailInfos.get(i).getZjhm());
            commonInfo.setZjlx(visaOrderDetailInfos.get(i).getZjlx());
            // The visa sfqx flag is carried in the common zt field, which formatCommonToTicket and
            // formatTicketToCommon also use for the ticket sftp flag.
            commonInfo.setZt(visaOrderDetailInfos.get(i).getSfqx());
            list.add(commonInfo);
        }
        return list;

    }

    /**
     * 格式转换    将CommonOrderDetailInfo转换为OrderDetailsTicketHolders
     * @param commonInfoList
     * @return
     */
    public static ArrayList<OrderDetailsTicketHolders> formatCommonToTicket(List<CommonOrderDetailInfo> commonInfoList){
        // Fills the ticket holder model from the common model in the same order; ykid is not
        // copied, since OrderDetailsTicketHolders is given no visitor id here.
        ArrayList<OrderDetailsTicketHolders> ticketHolders = new ArrayList<OrderDetailsTicketHolders>();
        for (int i = 0; i < commonInfoList.size() ; i++) {
            OrderDetailsTicketHolders orderDetailsTicketHolders = new OrderDetailsTicketHolders();
            orderDetailsTicketHolders.setYkxm(commonInfoList.get(i).getXm());
            orderDetailsTicketHolders.setSjhm(commonInfoList.get(i).getSjhm());
            orderDetailsTicketHolders.setZjhm(commonInfoList.get(i).getZjhm());
            orderDetailsTicketHolders.setZjlx(commonInfoList.get(i).getZjlx());
            // zt goes back into sftp, mirroring formatTicketToCommon, so a
            // ticket-to-common-to-ticket round trip keeps that flag.
            orderDetailsTicketHolders.setSftp(commonInfoList.get(i).getZt());
            orderDetailsTicketHolders.setCbzxbh(commonInfoList.get(i).getCbzxbh());
            orderDetailsTicketHolders.setCbzxmc(commonInfoList.get(i).getCbzxmc());
            ticketHolders.add(orderDetailsTicketHolders);
        }
        return ticketHolders;
    }

    /**
     * 格式转换   将OrderDetailsTicketHolders转换为CommonOrderDetailInfo
     * @param ticketHolders
     * @return
     */
    public static List<CommonOrderDetailInfo> formatTicketToCommon(List<OrderDetailsTicketHolders> ticketHolders){
        // Reverse of formatCommonToTicket; ykid stays unset on the produced entries.
        List<CommonOrderDetailInfo> commonOrderDetailInfos = new ArrayList<CommonOrderDetailInfo>();
        for (int i = 0; i < ticketHolders.size(); i++) {
            CommonOrderDetailInfo infos = new CommonOrderDetailInfo();
            infos.setXm(ticketHolders.get(i).getYkxm());
            infos.setSjhm(ticketHolders.get(i).getSjhm());
            infos.setZjhm(ticketHolders.get(i).getZjhm());
            infos.setZjlx(ticketHolders.get(i).getZjlx());
            infos.setZt(ticketHolders.get(i).getSftp());
            infos.setCbzxbh(ticketHolders.get(i).getCbzxbh());
            infos.setCbzxmc(ticketHolders.get(i).getCbzxmc());
            commonOrderDetailInfos.add(infos);
        }
        return  commonOrderDetailInfos;
    }


    /**
     * 格式化门票退票的价格
     *
     * @param count
     * @param ticketOrderDeails
     * @return
     */
    public static ArrayList<PriceInfo> formatPriceData(int count, TicketOrderDeailsResponse ticketOrderDeails, double sy) {
        ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();

        // The paid-fare row appears only when the order has at least one holder in qprjh.
        ArrayList<OrderDetailsTicketHolders> qprj = ticketOrderDeails.getQprjh();
        if (qprj != null && !qprj.isEmpty()) {
            //设置价格
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("已付票价");
            // Paid fare is count times the unit price dddj, which is parsed from a string. Going
            // through Double.toString into BigDecimal and rounding half-up to two places turns a
            // product such as 59.699999999999996 into 59.7.
            String price = Double.toString(count * Double.parseDouble(ticketOrderDeails.getDddj()));
            BigDecimal decimal = new BigDecimal(price);
            double totalPrice = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            priceInfo.setTotoalPrice(totalPrice);
            priceInfos.add(priceInfo);
        }

        //设置手续费
        double hafCharge = -TicketLogic.getHandlingCharge(count, ticketOrderDeails);
        if (0 != hafCharge) {
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("退票手续费");
            priceInfo.setTotoalPrice(hafCharge);
            priceInfos.add(priceInfo);
        }
        return priceInfos;
    }

    /**
     * 格式化签证订单价格
     *
     * @param count
     * @param visaOrderDetailResponse
     * @param orderCount
     * @return
     */
    public static ArrayList<PriceInfo> formatPriceData(int count, VisaOrderDetailResponse visaOrderDetailResponse, int orderCount) {
        ArrayList<PriceInfo> arrayList = new ArrayList<PriceInfo>();

        List<VisaOrderDetailInfo> visaOrderDetails = visaOrderDetailResponse.getQzrjh();

        // The visa-fee row is ttf times count with no rounding, added only when the order lists
        // applicants in qzrjh.
        if (visaOrderDetails != null && !visaOrderDetails.isEmpty()) {
            //签证费
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("签证费");
            priceInfo.setTotoalPrice(Double.parseDouble(visaOrderDetailResponse.getTtf()) * count);
            arrayList.add(priceInfo);
        }

        //护照邮寄费
        double mailingFee = Double.parseDouble(visaOrderDetailResponse.getPsdx().getPsf());
        // The passport-return row is added only when every applicant on the order is refunded. For
        // example, count 3 with orderCount 3 adds it, while count 2 with orderCount 3 does not.
        if (count == orderCount) {
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("护照返还费");
            priceInfo.setTotoalPrice(mailingFee);
            arrayList.add(priceInfo);
        }

        //手续费一直设置
        PriceInfo priceInfo = new PriceInfo();
        priceInfo.setName("退票手续费");
        priceInfo.setTotoalPrice(-TicketLogic.getVisaHandlePrice(count, visaOrderDetailResponse));
        arrayList.add(priceInfo);

        return arrayList;
    }
}
