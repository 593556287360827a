/*
 * Binds a list of ProductInfo rows, each showing an image, a formatted title, schedule, price,
 * line-type badge, departure city, theme tags, score and traveller count. Data enters through
 * refresh, which either replaces or appends a page. Each row's contrast button toggles the item's
 * contrast flag, saves or deletes a contrast record in the local database, and then asks the host
 * TravelProductListActivity to redraw its contrast UI. Tapping a row puts the route number into
 * TravelCache, can save a browse-history record, and opens TravelAttractionsDetailsActivity. One
 * popup view is built in the constructor and shared by all rows; its buttons are handled by this
 * adapter's onClick, and dismissPopupWindow closes it.
 */
package cn.fenritor.android.travel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelProductHistory;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 旅游攻略列表填充数据
 *
 */
@Instrumented
public class TravelProductAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used for inflation, colors and starting activities; the contrast click casts it to
     * TravelProductListActivity, so any host that shows the contrast button must be that activity,
     * or the cast throws ClassCastException.
     */
    private Activity context;
    /**
     * Created once in the constructor and changed only in place by refresh; getList hands out this
     * same live instance.
     */
    private ArrayList<ProductInfo> list;

    /**
     * When false the button is set to GONE, so it takes no room in the row.
     */
    private boolean isShowContrast;            //判断旅游攻略是否显示“对比”按钮

    /**
     * When true (the default), a row tap also writes a TravelProductHistory record before opening
     * the details screen; setStorageHistory(false) skips that write.
     */
    private boolean isStorageHistory = true;


    /**
     * Popup and its content view are created once per adapter and shared by every row; the
     * holders' popup widgets all point into this one view.
     */
    PopupWindow popupWindow;
    View view;

    public TravelProductAdapter(Activity context, boolean isShowContrast) {
        this.context = context;
        this.isShowContrast = isShowContrast;
        list = new ArrayList<ProductInfo>();
        // Alpha 0.8 draws the popup content partly see-through.
        view = View.inflate(context, R.layout.travel_product_list_contrast_popupwindow, null);
        view.setAlpha(0.8f);

        // Fixed size of 270 x 92 dp, converted to pixels for the current screen by dip2px.
        popupWindow = new PopupWindow(view, ScreenUtils.dip2px(context, 270), ScreenUtils.dip2px(context, 92));
    }

    public void setStorageHistory(boolean isStorageHistory) {
        this.isStorageHistory = isStorageHistory;
    }

    public ArrayList<ProductInfo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // The null check only guards the count; the list is set in the constructor and never
        // reassigned.
        return list == null ? 0 : list.size();
    }

    @Override
    public ProductInfo getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position is used as the id, so ids do not stay stable when refresh replaces or
        // appends data.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // A new row is inflated only when the list has no recycled view; otherwise the holder kept
        // in the view's tag is reused.
        if (convertView == null) {
            holderView = new HolderView();
            // Inflated without a parent, so the root's layout_* attributes from the XML are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_product_adapter, null);
            holderView.product_attractions_img = (ImageView) convertView.findViewById(R.id.travel_product_attractions_iv);
            holderView.product_info_relativel = (RelativeLayout) convertView.findViewById(R.id.travel_product_list_product_info_lly);
            holderView.line_type_name = (TextView) convertView.findViewById(R.id.travel_product_line_type_name); //旅游产品线路类型名称
            holderView.product_titel = (TextView) convertView.findViewById(R.id.travel_product_list_titel);
            holderView.product_schedule = (TextView) convertView.findViewById(R.id.travel_product_schedule_content);
            holderView.product_price = (TextView) convertView.findViewById(R.id.travel_product_price_tv);
            holderView.route_score_tv = (TextView) convertView.findViewById(R.id.travel_product_route_score_tv);
            holderView.travel_number_tv = (TextView) convertView.findViewById(R.id.travel_product_travel_number_tv);
            holderView.product_departure_city = (TextView) convertView.findViewById(R.id.travel_product_departure_city);
            holderView.flowLayout = (FlowLayout) convertView.findViewById(R.id.travel_product_theme_flowlayout);
            holderView.contrast_img = (ImageView) convertView.findViewById(R.id.travel_product_contrast_tv);
            // These three lookups search the shared popup view, not the row, so every holder
            // refers to the same three popup widgets.
            holderView.contrast_linearl = (LinearLayout) view.findViewById(R.id.travel_product_list_contrast_popupwindow_contrast_lly);
            holderView.collection_linearl = (LinearLayout) view.findViewById(R.id.travel_product_list_contrast_popupwindow_collections_lly);
            holderView.contrast_cancle_img = (ImageView) view.findViewById(R.id.travel_product_list_contrast_popupwindow_cancle_img);
            holderView.add_contrast_animatior_img = (ImageView) convertView.findViewById(R.id.travel_product_add_contrast_animatior_img);

            // Each new row sets these listeners again on the same shared widgets; each call
            // replaces the last one, and all of them point to this adapter.
            holderView.collection_linearl.setOnClickListener(this);
            holderView.contrast_cancle_img.setOnClickListener(this);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Item and holder are final so the listeners below can capture them; both listeners are
        // replaced on every bind, so a recycled row always acts on its current item.
        final ProductInfo item = list.get(position);
        final HolderView holder2 = holderView;
        // Image options come from TravelLogic with a failure placeholder built from 82 and 93.
        ImageOptions imageOptions2 = TravelLogic.getFailedImage(82, 93);
        x.image().bind(holder2.product_attractions_img, item.getPic(), imageOptions2);
        SetViewUtils.setView(holder2.product_titel, TravelLogic.formatRouteName(item.getXlmc()));
        SetViewUtils.setView(holder2.product_schedule, item.getLybq());
        // A null price shows "0"; any other value, including an empty string, is shown as it is.
        if (item.getZdjg() == null) {
            SetViewUtils.setView(holder2.product_price, "0");
        } else {
            SetViewUtils.setView(holder2.product_price, item.getZdjg());
        }
        if (isShowContrast) {
            holder2.contrast_img.setVisibility(View.VISIBLE);
            // The contrast state is kept on the ProductInfo itself, so the right icon comes back
            // when a row is recycled.
            if (item.isAddContrast()) {
                holder2.contrast_img.setImageResource(R.mipmap.contrast_choose);
            } else {
                holder2.contrast_img.setImageResource(R.mipmap.travel_add_contrast);
            }
        } else {
            holder2.contrast_img.setVisibility(View.GONE);
        }

        //显示旅游攻略线路类型信息
        SetViewUtils.setView(holder2.line_type_name, item.getLxmc());
        // Only these two type names set a background color; any other value leaves the view's
        // background as it is.
        if ("自由行".equals(item.getLxmc())) {
            holder2.line_type_name.setBackgroundColor(ContextCompat.getColor(context, R.color.light_bule));
        } else if ("跟团游".equals(item.getLxmc())) {
            holder2.line_type_name.setBackgroundColor(ContextCompat.getColor(context, R.color.rose_red));
        }
        SetViewUtils.setView(holder2.product_departure_city, item.getCfmc() + "出发");//旅游攻略出发城市

        String ztmc = item.getZtmc();
        // The raw theme string is passed to TravelLogic, which fills the flow layout with views
        // inflated from the given text-style layout.
        TravelLogic.addFlowLayoutView(holder2.flowLayout, R.layout.travel_product_theme_text_style, ztmc, context);

        // When the score is blank the view is cleared, so a recycled row does not show the
        // previous item's score; the traveller count below behaves the same way.
        if (StringUtils.isNotBlank(item.getXlzp())) {//路线评分显示
            SetViewUtils.setView(holder2.route_score_tv, item.getXlzp() + "分");
        } else {
            holder2.route_score_tv.setText("");
        }

        if (StringUtils.isNotBlank(item.getCyrs())) {//攻略出游人数显示
            SetViewUtils.setView(holder2.travel_number_tv, item.getCyrs() + "人出游");
        } else {
            holder2.travel_number_tv.setText("");
        }

        // Adding a product to contrast plays an animation toward the host's contrast view and
        // saves a record stamped with the current date string; removing it deletes the record by
        // getXlbh.
        holder2.contrast_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(android.view.View v) {
                MethodInfo.onClickEventEnter(v, TravelProductAdapter.class);
                if (item.isAddContrast()) {
                    item.setAddContrast(false);
                    VeDbUtils.deleteContrastProduct(item.getXlbh());
                } else {
                    item.setAddContrast(true);
                    //显示添加到对比动画效果
                    AnimatorUtils.translateXY(holder2.add_contrast_animatior_img, ((TravelProductListActivity) context).getContrastView());
                    //将添加到对比中的产品保存到数据库中
                    TravelContrastProductHistory contrastProduct = new TravelContrastProductHistory(item.getXlbh(), item.getXlmc(), item.getZdjg(), VeDate.getStringDate());
                    // Save-or-update keeps a single record if the same product is added again.
                    VeDbUtils.saveOrUpdateTravelContrastProduct(contrastProduct);
                }
                //将更新的产品列表信息通知给产品筛选列表界面更新
                ((TravelProductListActivity) context).infoFragment.refreshContrastLayout();
                ((TravelProductListActivity) context).refreshHasContrastProduct();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        // A row tap opens the details screen for this item.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(android.view.View v) {
                MethodInfo.onClickEventEnter(v, TravelProductAdapter.class);
                Intent intent = new Intent(context, TravelAttractionsDetailsActivity.class);
                // The route number reaches the details screen through the TravelCache singleton,
                // not the intent; the intent carries only the price and TYPE 1.
                TravelCache.getInstance().routeNumber = item.getXlbh();
                intent.putExtra("zdjg", item.getZdjg());
                intent.putExtra("TYPE", 1);

                // The history record is written before startActivity, so it is already stored when
                // the details screen opens.
                if (isStorageHistory) {
                    //旅游攻略浏览历史存入数据库
                    TravelProductHistory history = new TravelProductHistory("0700", item.getXlbh(), item.getXlmc(), item.getZdjg(), item.getPic(), VeDate.getStringDate());
                    VeDbUtils.saveOrUpdateTravelProduct(history);
                }
                context.startActivity(intent);

                // This runs whether or not isStorageHistory is set; the code "3" is the same value
                // TravelProductHistoryAdapter.productTypeToCode returns for "0700".
                CommonlyLogic.storeBrowseHistory("3", item.getXlbh(), item.getXlmc(), item.getZdjg(), null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    /**
     * Receives clicks from the shared popup's collect and cancel widgets, which getView registers
     * with this adapter.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelProductAdapter.class);
        switch (v.getId()) {
            case R.id.travel_product_contrast_tv:
                break;
            case R.id.travel_product_list_contrast_popupwindow_cancle_img:
                popupWindow.dismiss();
                break;
            // Collect closes the popup and shows a confirmation toast.
            case R.id.travel_product_list_contrast_popupwindow_collections_lly:
                popupWindow.dismiss();
                ToastUtils.Toast_default("收藏成功");
                break;
        }
        // The tracking calls run for every id, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


    /**
     * 刷新旅游产品列表数据
     *
     * @param list
     * @param isLoadMore
     */
    public void refresh(List<ProductInfo> list, boolean isLoadMore) {
        // With isLoadMore false the list is replaced; with true the page is appended. For example,
        // 10 rows plus refresh(page of 5, true) gives 15, refresh(page of 5, false) gives 5, and
        // refresh(null, false) empties the list.
        if (!isLoadMore) {
            this.list.clear();
        }
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        // Called even when nothing changed, so the list is always redrawn.
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views so recycled rows skip findViewById; four fields point into the shared
     * popup view, not the row.
     */
    private static class HolderView {
        LinearLayout contrast_linearl, collection_linearl;
        ImageView product_attractions_img, contrast_img, add_contrast_animatior_img, contrast_cancle_img;
        RelativeLayout product_info_relativel;
        TextView product_titel, line_type_name, product_schedule, product_price, route_score_tv, travel_number_tv,
                product_departure_city;
        FlowLayout flowLayout;
    }


    /**
     * Safe to call at any time; it dismisses only a popup that is currently showing.
     */
    public void dismissPopupWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
}
