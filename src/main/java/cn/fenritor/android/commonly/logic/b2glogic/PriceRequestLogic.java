/*
 * Supplies price-calendar data to a CalendarActivity callback. refreshPriceCalendar picks the
 * source by scene type. Type 2 converts the travel detail response already held in TravelCache.
 * Type 3 uses the ticket price calendar in TicketDataCache and falls back to requestNet when that
 * cache is empty. requestNet stores what it fetches back into TicketDataCache, so later type-3
 * calls are answered from the cache without a new request.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.content.Context;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.QueryCalendarPriceRequest;
import cn.fenritor.android.ticket.response.QueryCalendarPriceResponse;
import cn.fenritor.android.travel.logic.TravelLogic;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class PriceRequestLogic {
    /**
     * Builds the query from the scenery product held in SceneryDetailsCacheUtils; when no product
     * is cached, the request goes out with none of these fields set.
     */
    private static void requestNet(final Context context, final CalendarActivity.RequestCallBackForPrice callBackForPrice) {
        QueryCalendarPriceRequest request = new QueryCalendarPriceRequest();
        SceneryDetailsProduct product = SceneryDetailsCacheUtils.getProduct();
        if (product != null) {
            request.setGy_shbh(product.getGy_shbh());
            request.setCpid(product.getCpid());
            request.setYs("6");
            request.setJqlb(SceneryDetailsCacheUtils.response.getJqlb());
            request.setJqid(SceneryDetailsCacheUtils.response.getJqid());
            // Asks for prices starting from today's date, as formatted by VeDate.
            request.setLyrq(VeDate.getStringDateShort());
        }
        ProgressDialog mDialog = new ProgressDialog(context, true, true);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        mDialog.startNetWork(requestForJson.SCENERY_B2C_queryCalendarPrice(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                QueryCalendarPriceResponse response = PraseUtils.parseJson(result, QueryCalendarPriceResponse.class);
                // The callback fires only for a successful response that carries a price list.
                // Otherwise the caller gets nothing and the cache stays empty, so the next type-3
                // refresh requests again.
                if (response.isSuccess() && response.getJgjh() != null) {
                    ArrayList<PriceData> datas = TicketLogic.formatPriceList(response.getJgjh());
                    // The list is cached before the callback runs, so a refresh triggered from
                    // inside the callback already finds the data.
                    TicketDataCache.getInstance().setPriceCalendar(datas);
                    callBackForPrice.callBack(datas);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, final ProgressDialog mDialog) {
                // The toast shows the msg parameter.
                ToastUtils.Toast_default(msg);
            }
        });
    }

    /**
     * @param scentype 2 国内跟团游 3 门票
     * @param callback RequestCallBackForPrice
     */
    public static void refreshPriceCalendar(final Context context, int scentype, final CalendarActivity.RequestCallBackForPrice callback) {

        // Any other scentype does nothing. For type 2, the callback is skipped when TravelCache
        // holds no price detail response.
        if (2 == scentype) {

            //国内 跟团游
            if (TravelCache.getInstance().priceDetailResponse != null) {
                callback.callBack(TravelLogic.changeToPriceData(TravelCache.getInstance().priceDetailResponse.getTdxxjh()));
            }
        } else if (3 == scentype) {
            //门票

            if (TicketDataCache.getInstance().getPriceCalendar() != null) {
                //缓存不为空
                callback.callBack(TicketDataCache.getInstance().getPriceCalendar());
            } else {
                //缓存为空，去请求数据
                requestNet(context, callback);
            }
        }
    }
}
