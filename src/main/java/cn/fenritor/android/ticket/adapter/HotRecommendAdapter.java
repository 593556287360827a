/*
 * Displays nearby scenery entries in a RecyclerView, followed by a single footer row.
 * resreshHotrecommendView swaps in the data and redraws. getItemCount, getItemViewType and
 * isPositionFooter all apply the same cap, 20 entries when isHomePage is set and 10 otherwise, so
 * the footer always sits right after the last shown entry. onBindViewHolder fills each entry row
 * from a NearScenery and forwards taps to the registered listener by layout position. Off the home
 * page, the footer carries a button that opens TicketNearSceneryActivity for the city held in
 * TicketDataCache.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.TicketLogic;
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

public class HotRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    private List<NearScenery> list;
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;


    /**
     * Fixed at construction; it selects the 20 or 10 row cap and whether the footer button is
     * shown.
     */
    boolean isHomePage;

    /**
     * The callback uses MorThemeAdapter's interface, not the one nested in this class; when it is
     * null at bind time, no click handlers are attached to entry rows.
     */
    private MorThemeAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setCsbh(String csbh) {

        this.csbh = csbh;
    }

    /**
     * City code that onBindViewHolder passes to TicketLogic.isCurrentCity to choose the distance
     * argument; it stays null until setCsbh is called.
     */
    private String csbh;

    public HotRecommendAdapter(Context context, boolean isHomePage) {
        this.context = context;
        this.isHomePage = isHomePage;

    }


    /**
     * A null or empty argument is replaced by a new empty list, so after the first call list is
     * never null and at least the footer row is shown; a non-empty argument is kept by reference,
     * not copied.
     */
    public void resreshHotrecommendView(List<NearScenery> datalist) {

        if(datalist!=null&&!datalist.isEmpty()){
            list=datalist;
        }else{
            list= new ArrayList<>();
        }
        // A full redraw is used because the footer position moves with the list size.
        notifyDataSetChanged();
    }


    public void setOnItemClickLitener(MorThemeAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }





    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both layouts are inflated with a null root, so the XML root's layout attributes have no
        // parent to be resolved against.
        if (viewType == TYPE_FOOTER) {
            View footer = LayoutInflater.from(context).inflate(R.layout.recycler_footer, null);
            return new VHFooter(footer);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.ticket_scenery_list_item, null);

            return new VHItem(view);
        }
        // Reached only for a view type other than TYPE_FOOTER or TYPE_ITEM; getItemViewType
        // returns just those two.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof VHItem){
            // These guards skip binding when the list is empty or the position is past its end; a
            // holder that fails them keeps whatever it showed before.
            if (list!=null&&!list.isEmpty()) {
                if (position < list.size()) {
                    NearScenery nearScenery = getItem(position);
                    if (nearScenery != null) {
                        VHItem vh = (VHItem) holder;

                        SetViewUtils.setView(vh.brief, nearScenery.getJqmc());
                        SetViewUtils.setView(vh.address, nearScenery.getSsmc());

                        // A blank or "0" level shows a single space; otherwise a level such as "5"
                        // becomes "/5A景区".
                        if(StringUtils.isBlank(nearScenery.getJqdj())||"0".equals(nearScenery.getJqdj())){
                            SetViewUtils.setView(vh.rank," ");
                        }else{
                            SetViewUtils.setView(vh.rank,"/"+nearScenery.getJqdj()+"A景区");
                        }

                        // The first argument to TicketLogic.setDistance is "2" only when csbh is
                        // the current city and empty otherwise; how that changes the text is
                        // decided inside TicketLogic.
                        if(TicketLogic.isCurrentCity(csbh)){
                            TicketLogic.setDistance("2", vh.distance, nearScenery.getJqjl());
                        }else{
                            TicketLogic.setDistance("", vh.distance, nearScenery.getJqjl());
                        }

                        // A rating of exactly 0.0 is treated as no rating; a rating of 4.5 becomes
                        // "4.5分".
                        if(0.0==nearScenery.getJqpf()){
                            SetViewUtils.setView(vh.score, "暂无评分");
                        }else {
                            SetViewUtils.setView(vh.score, String.valueOf(nearScenery.getJqpf())+"分");
                        }
                        // A blank theme value hides the whole flow layout; otherwise TravelLogic
                        // adds theme views to it using the list_theme_item_tv layout.
                        if(StringUtils.isBlank(nearScenery.getZtmc())){
                            SetViewUtils.setVisible(vh.tv_theme,false);
                        }else{
                            SetViewUtils.setVisible(vh.tv_theme,true);
                            TravelLogic.addFlowLayoutView(vh.tv_theme, R.layout.list_theme_item_tv, nearScenery.getZtmc(), context);
                        }
                        // TravelLogic.getFailedImage builds options for a 90 by 60 image, and
                        // xUtils loads getTpdz into the thumbnail with them.
                        ImageOptions imageOptions = TravelLogic.getFailedImage(90,60);
                        x.image().bind(vh.brief_icon,  nearScenery.getTpdz(),imageOptions);


                        // Traced for a price of "88": the text "¥88起" has length 4. The gray color
                        // covers index 3, the trailing character, and the 1.4x size and bold cover
                        // indexes 1 to 2, the digits, leaving the currency sign plain.
                        if (StringUtils.isNotBlank(nearScenery.getPj_jqxsj())) {
                            String priceText = "¥" + nearScenery.getPj_jqxsj() + "起";
                            SpannableString span = new SpannableString(priceText);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#828282"));
                            span.setSpan(colorSpan, priceText.length() - 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span.setSpan(new RelativeSizeSpan(1.4f), 1, priceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span.setSpan(new StyleSpan(Typeface.BOLD), 1, priceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            vh.pic.setText(span);
                        } else {
                            // Without a price, only the unstyled currency sign is shown.
                            vh.pic.setText("¥");
                        }
                    }
                }
            }
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The MethodInfo and SensorsDataAutoTrackHelper calls bracket the handler
                        // for click tracking, and the item callback runs between them.
                        MethodInfo.onClickEventEnter(v, HotRecommendAdapter.class);
                        // The position is read when the tap happens, not captured at bind time, so
                        // it follows rows that have moved since binding.
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                        // Returning false leaves the long press unconsumed, so the ordinary click
                        // handler also runs when the finger lifts.
                        return false;
                    }
                });
            }

        }else if (holder instanceof VHFooter) {

            // On the home page the footer row still takes a slot, but its button is hidden.
            if(isHomePage) {
                SetViewUtils.setVisible(((VHFooter) holder).button,false);
            } else {
                final VHFooter footer = (VHFooter) holder;
                SetViewUtils.setVisible(footer.button,true);
                SetViewUtils.setView(footer.button,"查看更多热门景区");
                footer.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, HotRecommendAdapter.class);
                        // With no cached current city, the tap does nothing beyond the tracking
                        // calls. Otherwise the city name plus "景点" becomes the Title extra, type
                        // is 0 and CityCode is the city's code.
                        if (TicketDataCache.getInstance().currentCity != null) {
                            Intent miaoShaIntent = new Intent(context, TicketNearSceneryActivity.class);
                            miaoShaIntent.putExtra("Title", TicketDataCache.getInstance().currentCity.getCityName() + "景点");
                            miaoShaIntent.putExtra("type", 0);
                            miaoShaIntent.putExtra("CityCode", TicketDataCache.getInstance().currentCity.getCityCode());
                            context.startActivity(miaoShaIntent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }

        }
    }

    // Items are capped (20 on the home page, 10 elsewhere) and one footer row follows them
    @Override
    public int getItemCount() {
        if (list != null) {
            // For example, 25 entries on the home page give 21 rows with the footer at position
            // 20, and 7 entries off the home page give 8 rows with the footer at 7; a null list,
            // before any refresh, gives no rows.
            if (list.size() > (isHomePage ? 20 : 10)) {
                return isHomePage ? 21 :11;
            }
            return list.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Must use the same cap as getItemCount so that the last counted position is the footer; the
     * null-list branch treats position 0 as the footer, although getItemCount reports no rows in
     * that state.
     */
    private boolean isPositionFooter(int position) {
        if (list != null) {
            if (list.size() > (isHomePage ? 20 : 10)) {
                return position == (isHomePage ? 20 : 10);
            }
            return position == list.size();
        } else {
            return position == 0;
        }
    }

    /**
     * Returns null for a position at or past the list end, such as the footer position, and
     * expects list to be non-null.
     */
    private NearScenery getItem(int position) {

        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Views of an entry row; judging by the layout ids they are bound to, brief is the scenery
     * name view and pic is the price view.
     */
    class VHItem extends RecyclerView.ViewHolder {

        TextView brief;
        ImageView brief_icon;

        TextView pic;

        TextView address;
        FlowLayout tv_theme;
        TextView rank;

        TextView score;


        TextView distance;

        public VHItem(View view) {
            super(view);
            brief = (TextView) view.findViewById(R.id.scenery_list_name);
            brief_icon = (ImageView) view.findViewById(R.id.scenery_list_img);
            pic = (TextView) view.findViewById(R.id.scenery_list_price);
            address = (TextView) view.findViewById(R.id.scenery_list_addrs);
            tv_theme = (FlowLayout) view.findViewById(R.id.scenery_list_theme_layout);
            rank = (TextView) view.findViewById(R.id.scenery_list_level);
            score = (TextView) view.findViewById(R.id.scenery_list_score);
            distance = (TextView) view.findViewById(R.id.scenery_list_distance);
        }
    }


    /**
     * Footer row holding the single button that the footer branch of onBindViewHolder shows or
     * hides.
     */
    class VHFooter extends RecyclerView.ViewHolder {

        Button button;
        public VHFooter(View view) {
            super(view);
            button = (Button) view.findViewById(R.id.fragment_ticket_hot_recommend_query_btn);

        }


    }
}
