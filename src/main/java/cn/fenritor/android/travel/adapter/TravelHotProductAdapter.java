/*
 * Feeds a RecyclerView of hot travel products, one ProductInfo per card. refresh replaces the
 * adapter's own list and notifies. onBindViewHolder reads the product at the position and fills in
 * the image, title, price, type, optional departure-date row, departure city, recommend and
 * special-price badges, theme tags, score and traveller count. Tapping a card opens
 * TravelH5QuerySearchActivity for that route and records the route in browse history. getList
 * hands out the live backing list, so any change made through it needs a notify call before it
 * shows.
 */
package cn.fenritor.android.travel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TravelHotProductAdapter extends RecyclerView.Adapter<TravelHotProductAdapter.HolderView> {

    private Activity context;
    /**
     * Owned by the adapter and set in the constructor. refresh copies entries into it, and
     * getItemCount reads its size directly.
     */
    private ArrayList<ProductInfo> list;

    public TravelHotProductAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public ArrayList<ProductInfo> getList() {
        return list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent. The new ViewHolder looks up its child views once in its
        // constructor.
        final View view = LayoutInflater.from(context).inflate(R.layout.travel_hot_product_adapter, null);
        return new HolderView(view);
    }

    /**
     * Inner holder that caches a card's child views, looked up once when the holder is created.
     */
    class HolderView extends RecyclerView.ViewHolder {

        private ImageView product_attractions_img;
        private LinearLayout product_info_relativel;
        private TextView product_titel;
        private TextView product_price;
        private TextView date_tv;
        private LinearLayout date_layout;
        private TextView product_departure_city;
        private ImageView tuijian_img;
        private ImageView tejia_img;
        private FlowLayout flowLayout;
        private TextView route_score_tv;
        private TextView travel_number_tv;
        private TextView type_tv;
        private TextView line_type_name;

        public HolderView(View itemView) {
            super(itemView);
            this.product_attractions_img = (ImageView) itemView.findViewById(R.id.travel_hot_product_attractions_iv);
            this.product_info_relativel = (LinearLayout) itemView.findViewById(R.id.travel_hot_product_list_product_info_lly);
            this.product_titel = (TextView) itemView.findViewById(R.id.travel_hot_product_list_titel);
            this.product_price = (TextView) itemView.findViewById(R.id.travel_hot_product_price_tv);
            this.date_tv = (TextView) itemView.findViewById(R.id.travel_hot_product_date_tv);
            this.date_layout = (LinearLayout) itemView.findViewById(R.id.travel_hot_product_date_layout);
            this.product_departure_city = (TextView) itemView.findViewById(R.id.travel_hot_product_departure_city);
            this.tuijian_img = (ImageView) itemView.findViewById(R.id.travel_hot_product_tuijian_img);
            this.tejia_img = (ImageView) itemView.findViewById(R.id.travel_hot_product_tejia_img);
            this.flowLayout = (FlowLayout) itemView.findViewById(R.id.travel_hot_product_theme_flowlayout);
            this.route_score_tv = (TextView) itemView.findViewById(R.id.travel_hot_product_route_score_tv);
            this.travel_number_tv = (TextView) itemView.findViewById(R.id.travel_hot_product_travel_number_tv);
            this.type_tv = (TextView) itemView.findViewById(R.id.travel_hot_product_attractions_type_tv);

        }
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        final ProductInfo item = list.get(position);
        // Image options come from TravelLogic with the arguments 65 and 73, and xUtils loads
        // item.getPic() into the attractions image with them.
        final ImageOptions options = TravelLogic.getFailedImage(65, 73);
        x.image().bind(holder.product_attractions_img, item.getPic(), options);

        SetViewUtils.setView(holder.product_titel, TravelLogic.formatRouteName(item.getXlmc()));
        // A missing price shows "0" rather than empty text.
        if (null == item.getZdjg()) {
            SetViewUtils.setView(holder.product_price, "0");
        } else {
            SetViewUtils.setView(holder.product_price, item.getZdjg());
        }

        SetViewUtils.setView(holder.type_tv, item.getLxmc());

        // The departure-date row appears only when lybq has non-blank text, which is shown after a
        // "团期: " label. A blank, empty or null value hides the whole row.
        if (StringUtils.isNotBlank(item.getLybq())) {
            SetViewUtils.setVisible(holder.date_layout, true);
            SetViewUtils.setView(holder.date_tv, "团期: " + item.getLybq());
        } else {
            SetViewUtils.setVisible(holder.date_layout, false);
        }
        SetViewUtils.setView(holder.line_type_name, TravelLogic.formatRouteName(item.getXlmc()));
        SetViewUtils.setView(holder.product_departure_city, item.getCfmc() + "出发");
        String theme = item.getZtmc();
        // Each badge is shown only for the exact string "1"; null or any other value hides it.
        // Both branches run on every bind, so recycled cards are reset.
        if ("1".equals(item.getSftuj())) {
            SetViewUtils.setVisible(holder.tuijian_img, true);
        } else {
            SetViewUtils.setVisible(holder.tuijian_img, false);
        }
        if ("1".equals(item.getSftej())) {
            SetViewUtils.setVisible(holder.tejia_img, true);
        } else {
            SetViewUtils.setVisible(holder.tejia_img, false);
        }

        // The raw theme string is passed whole, and TravelLogic.addFlowLayoutView builds the tag
        // views from it inside the flow layout.
        TravelLogic.addFlowLayoutView(holder.flowLayout, R.layout.travel_hot_product_text_style, theme, context);
        // Score and traveller count are cleared when blank, so a recycled holder does not keep
        // text from an earlier product.
        if (StringUtils.isNotBlank(item.getXlzp())) {
            SetViewUtils.setView(holder.route_score_tv, item.getXlzp() + "分");
        } else {
            holder.route_score_tv.setText("");
        }

        if (StringUtils.isNotBlank(item.getCyrs())) {
            SetViewUtils.setView(holder.travel_number_tv, item.getCyrs() + "人出游");
        } else {
            holder.travel_number_tv.setText("");
        }

        // The listener is rebound on each bind, so it captures this position's product rather than
        // one from an earlier use of the recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelHotProductAdapter.class);
                Intent i = new Intent(context, TravelH5QuerySearchActivity.class);
                // The H5 screen receives the price under ZDJG, the fixed mode 1 under MODEL and
                // the route number under XLBH.
                i.putExtra("ZDJG", item.getZdjg());
                i.putExtra("MODEL", 1);
                i.putExtra("XLBH", item.getXlbh());
                context.startActivity(i);
                // The visit is stored in browse history after the screen is started, with type "3"
                // and the route's number, name and price.
                CommonlyLogic.storeBrowseHistory("3", item.getXlbh(), item.getXlmc(), item.getZdjg(), null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void refreshThemeShow(LinearLayout flowLayout, String[] themes) {
        flowLayout.removeAllViews();

        for (int i = 0; i < themes.length; i++) {
            String name = themes[i];
            TextView fl_item_text = new TextView(context);
            LinearLayout.LayoutParams parent_params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                parent_params.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
            }
            fl_item_text.setLayoutParams(parent_params);
            fl_item_text.setPadding(ScreenUtils.dip2px(context, 8), 0, ScreenUtils.dip2px(context, 8), 0);
            fl_item_text.setGravity(Gravity.CENTER);
            fl_item_text.setHeight(ScreenUtils.dip2px(context, 20));
            fl_item_text.setEllipsize(TextUtils.TruncateAt.END);
            fl_item_text.setLines(1);
            fl_item_text.setBackgroundResource(R.drawable.border_blue_rd5);
            fl_item_text.setTextColor(context.getResources().getColor(R.color.topview_bg));
            fl_item_text.setTextSize(12);
            SetViewUtils.setView(fl_item_text, name);

            flowLayout.addView(fl_item_text);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Description: 刷新数据
     *
     * @return:空
     */
    public void refresh(List<ProductInfo> datas) {
        // Clears the list, then copies in the new entries. A null or empty datas leaves no cards;
        // for example, 8 cards followed by refresh(empty list) gives 0.
        list.clear();
        if (datas != null && !datas.isEmpty()) {
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }
}
