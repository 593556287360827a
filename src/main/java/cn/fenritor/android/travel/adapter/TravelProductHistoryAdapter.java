/*
 * Shows stored browse-history entries, each with an image, a product-type label taken from its
 * code, a name (route-formatted for code "0700") and a formatted price. Tapping a row updates that
 * entry's stored time and saves it, also writes a shared browse-history record for four type
 * codes, and then calls jumpToNextActivity. That method opens the details screen only for "0700"
 * and always finishes the host TravelBrowseHistoryActivity. The adapter keeps the caller's list
 * rather than a copy.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.activity.TravelBrowseHistoryActivity;
import cn.fenritor.android.travel.entity.TravelProductHistory;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 旅游产品浏览历史
 *
 */
public class TravelProductHistoryAdapter extends BaseAdapter {
    Context context;
    /**
     * The caller's own list is kept, so the caller must call notifyDataSetChanged after changing
     * it; getCount treats a null list as empty.
     */
    ArrayList<TravelProductHistory> list;

    public TravelProductHistoryAdapter(Context context, ArrayList<TravelProductHistory> list) {
        super();
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public TravelProductHistory getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.travel_product_history_adapter, null);
            holderView.productType = (TextView) convertView.findViewById(R.id.product_history_adapter_producttype_tv);
            holderView.productImg = (ImageView) convertView.findViewById(R.id.product_history_adapter_product_img);
            holderView.productName = (TextView) convertView.findViewById(R.id.product_history_adapter_title_tv);
            holderView.productPrice = (TextView) convertView.findViewById(R.id.product_history_adapter_price_tv);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        final TravelProductHistory item = list.get(position);

        // Image options come from TravelLogic with a failure placeholder built from 85 and 60.
        ImageOptions imageOptions = TravelLogic.getFailedImage(85, 60);
        x.image().bind(holderView.productImg, item.getCptp(), imageOptions);
        SetViewUtils.setView(holderView.productType, TravelLogic.idChangeToProductName(item.getCplx()));
        // equals is called on the literal, so a null type code falls through to the plain-name
        // branch without throwing.
        if ("0700".equals(item.getCplx())) {
            SetViewUtils.setView(holderView.productName, TravelLogic.formatRouteName(item.getCpmc()));
        } else {
            SetViewUtils.setView(holderView.productName, item.getCpmc());
        }

        // The price goes through FormatUtils before the yuan sign is added.
        SetViewUtils.setView(holderView.productPrice, "¥" + FormatUtils.formatPrice(item.getCpjg()));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(android.view.View v) {
                MethodInfo.onClickEventEnter(v, TravelProductHistoryAdapter.class);
                // The stored time is set to now before saving, so the save-or-update rewrites this
                // entry with a fresh timestamp.
                item.setCcsj(VeDate.getStringDate());
                VeDbUtils.saveOrUpdateTravelProduct(item);
                // Only these four codes have a mapping in productTypeToCode, so the call below
                // never receives the empty fallback.
                if ("0300".equals(item.getCplx()) || "0700".equals(item.getCplx()) || "0800".equals(item.getCplx()) || "0900".equals(item.getCplx())) {
                    // For example, "0800" is mapped to "4" before it is passed on with the product
                    // id, name and price.
                    CommonlyLogic.storeBrowseHistory(productTypeToCode(item.getCplx()), item.getCpid(), item.getCpmc(), item.getCpjg(), null);
                }
                // Navigation runs after both database writes, so the history is stored even though
                // the host screen is then closed.
                jumpToNextActivity(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    /**
     * 根据产品类型跳转到对应的详情页，并关闭浏览历史界面
     *
     * @param item
     */
    private void jumpToNextActivity(TravelProductHistory item) {
        // getCplx must not be null here, because a switch on a null String throws
        // NullPointerException. Only "0700" starts an activity, passing the route number through
        // TravelCache as TravelProductAdapter does. finish then runs for every code, so the
        // context must be a TravelBrowseHistoryActivity, or the cast throws ClassCastException.
        Intent intent = new Intent();
        switch (item.getCplx()) {
            case "0700":
                TravelCache.getInstance().routeNumber = item.getCpid();
                intent.setClass(context, TravelAttractionsDetailsActivity.class);
                context.startActivity(intent);
                break;
            case "0100":
            case "0200":
            case "0300":
            case "0400":
            case "0500":
            case "0600":
            case "0800":
            case "0900":
            case "1000":
            default:
                break;
        }
        ((TravelBrowseHistoryActivity) context).finish();
    }

    /**
     * Maps four type codes to the shared browse-history codes "2" to "5" and returns an empty
     * string for any other code; "0700" gives "3", the code TravelProductAdapter uses when it
     * opens a route.
     */
    private String productTypeToCode(String productType) {
        String productCode = "";
        switch (productType) {
            case "0300":
                productCode = "2";
                break;
            case "0700":
                productCode = "3";
                break;
            case "0800":
                productCode = "4";
                break;
            case "0900":
                productCode = "5";
                break;
            case "0100":
            case "0200":
            case "0400":
            case "0500":
            case "0600":
            case "1000":
            default:
                break;
        }
        return productCode;
    }

    /**
     * Caches the four row views so recycled rows skip findViewById.
     */
    private static class HolderView {
        TextView productType;//产品类型
        ImageView productImg;//产品图片
        TextView productName;//产品名称
        TextView productPrice;//产品价格
    }
}
