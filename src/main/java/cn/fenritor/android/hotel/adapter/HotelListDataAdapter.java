/*
 * Binds a list of Hotel records to rows of a BaseAdapter and opens a room list screen when a row
 * is tapped. Callers feed data through refresh, which replaces or appends to the adapter's own
 * list and redraws. getView then fills a recycled row through a ViewHolder: badges, a read-only
 * rating bar, score, level text, theme chips, an address with optional distance, and a price area
 * whose form depends on the model passed at construction. The address step reads the shared
 * HotelCache list request, and the click handler writes the chosen hotel into HotelCache before
 * starting HotelRoomListActivity.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public class HotelListDataAdapter extends BaseAdapter {
    /**
     * The list the adapter draws from; refresh adds the caller's entries into it rather than
     * keeping the caller's list, so later changes to the caller's list do not show until refresh
     * is called again.
     */
    private ArrayList<Hotel> listData = new ArrayList<Hotel>();
    private Activity context;
    private int model = 0;

    /**
     * Returns the live backing list, not a copy; changing it directly skips notifyDataSetChanged,
     * so the list view is not told to redraw.
     */
    public ArrayList<Hotel> getListData() {
        return listData;
    }

    /**
     * With isadd false the current rows are dropped first, so a null or empty argument leaves an
     * empty list. With isadd true new rows are appended after the existing ones, e.g. 10 rows plus
     * a page of 10 gives 20. A null or empty argument with isadd true changes nothing but still
     * triggers a redraw.
     */
    public void refresh(ArrayList<Hotel> listData, boolean isadd) {
        if (!isadd) {
            this.listData.clear();
        }
        if (listData != null && !listData.isEmpty()) {
            this.listData.addAll(listData);
        }
        notifyDataSetChanged();
    }

    /**
     * 产品列表Adapter
     *
     * @param context
     * @param model   0 预订 1 查看 2 协议
     */
    public HotelListDataAdapter(Activity context, int model) {
        super();
        this.context = context;
        // model selects the price area in getView and is passed on as the "MODLE" extra on click:
        // 1 hides the price views, 2 shows a discount figure, and any other value shows a
        // formatted price.
        this.model = model;
    }

    /**
     * Defaults model to 0, which takes the plain price branch in getView.
     */
    public HotelListDataAdapter(Activity context) {
        this(context, 0);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Hotel getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids are not stable across refresh calls that clear or
        // insert rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered. Its child views are looked
        // up once and kept in a ViewHolder stored as the view's tag, which the else branch reads
        // back. Because rows are reused, every field below must be set or reset on each call, or a
        // row shows the previous hotel's data.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_list_item, null);
            viewHolder.iv_zqian = (ImageView) convertView.findViewById(R.id.iv_zqian);
            viewHolder.hotel_list_item_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_img);
            viewHolder.hotel_list_item_name = (TextView) convertView.findViewById(R.id.hotel_list_item_name);
            viewHolder.hotel_list_item_xingjilineral = (LinearLayout) convertView.findViewById(R.id.hotel_list_item_xingjilineral);
            viewHolder.hotel_list_item_recommend_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_recommend_img);
            viewHolder.hotel_list_item_score_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_score_tv);
            viewHolder.hotel_list_item_score_append_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_score_append_tv);
            viewHolder.hotel_list_item_comment_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_comment_tv);
            viewHolder.hotel_list_item_star_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_star_tv);
            viewHolder.hotel_list_item_name = (TextView) convertView.findViewById(R.id.hotel_list_item_name);
            viewHolder.hotel_list_item_facilitie_address_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_facilitie_address_img);
            viewHolder.hotel_list_item_facilitie_address_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_facilitie_address_tv);
            viewHolder.hotel_list_item_price_flag = (TextView) convertView.findViewById(R.id.hotel_list_item_price_flag);
            viewHolder.hotel_list_item_price_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_price_tv);
            viewHolder.hotel_list_item_start = (TextView) convertView.findViewById(R.id.hotel_list_item_start);
            viewHolder.hotel_list_item_price_theme_layout = (LinearLayout) convertView.findViewById(R.id.hotel_list_item_price_theme_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /**
         * 设置数据
         */
        final Hotel item = getItem(position);
        if (item != null) {
            /**
             * 设置酒店图片
             */
            x.image().bind(viewHolder.hotel_list_item_img, item.getJdzy());

            /**
             * 设置酒店名
             */
            SetViewUtils.setView(viewHolder.hotel_list_item_name, item.getJdzwmc());

            // Clears the badge first because the branches below leave it untouched when both
            // getTjbj and getJxbj are blank, which would keep a recycled row's old badge.
            viewHolder.hotel_list_item_recommend_img.setBackgroundResource(0);
            try {
                // getTjbj takes precedence, and getJxbj is consulted only when getTjbj is blank.
                // Either value is parsed as a number, and only a value above zero shows its icon.
                // An unparsable value throws, is printed, and leaves the badge cleared.
                if (StringUtils.isNotBlank(item.getIsself()) && item.getIsself().equals("1")) {
                    //自前台
                    viewHolder.iv_zqian.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_zqian.setVisibility(View.GONE);
                }
                if (StringUtils.isNotBlank(item.getTjbj())) {
                    //推荐标记
                    if (Double.parseDouble(item.getTjbj()) > 0) {
                        viewHolder.hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_recommend);
                    } else {
                        viewHolder.hotel_list_item_recommend_img.setBackgroundResource(0);
                    }
                } else if (StringUtils.isNotBlank(item.getJxbj())) {
                    //精选标记
                    if (Double.parseDouble(item.getJxbj()) > 0) {
                        viewHolder.hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_selected);
                    } else {
                        viewHolder.hotel_list_item_recommend_img.setBackgroundResource(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Removes the rating bar added on a previous bind of this recycled row; without this
            // each rebind would stack another bar.
            if (viewHolder.hotel_list_item_xingjilineral.getChildCount() > 0) {
                viewHolder.hotel_list_item_xingjilineral.removeAllViews();
            }
            RatingBar ratingBar;
            float hotelStarCountF = HotelLogic.getHotelStarF(item.getXj());
            // Layout and star count depend on the application's hotel code. With code 0 the bar
            // always has 5 stars; getIstjxj "1" picks the tuijian layout and anything else the
            // guapai layout. With any other code, getIstjxj "0" picks the tuijian layout and
            // anything else the new tuijian layout. The star count is then the level truncated to
            // an int, e.g. 3.5 gives 3 stars and setRating is called with 3.5.
            if (VeApplication.getInstance().getHotelCode() == 0) {
                if ("1".equals(item.getIstjxj())) {
                    View ll_rb_layout = LayoutInflater.from(context).inflate(R.layout.tuijianratingbar_layout, null);
                    ratingBar = (RatingBar) ll_rb_layout.findViewById(R.id.hotel_ratingbar);
                    viewHolder.hotel_list_item_xingjilineral.addView(ll_rb_layout);
                    ratingBar.setRating(hotelStarCountF);
                    ratingBar.setNumStars(5);
                } else {
                    View ll_rb_layout = LayoutInflater.from(context).inflate(R.layout.guapairatingbar_layout, null);
                    ratingBar = (RatingBar) ll_rb_layout.findViewById(R.id.hotel_ratingbar);
                    viewHolder.hotel_list_item_xingjilineral.addView(ll_rb_layout);
                    ratingBar.setRating(hotelStarCountF);
                    ratingBar.setNumStars(5);
                }
            } else {
                if ("0".equals(item.getIstjxj())) {
                    View ll_rb_layout = LayoutInflater.from(context).inflate(R.layout.tuijianratingbar_layout, null);
                    ratingBar = (RatingBar) ll_rb_layout.findViewById(R.id.hotel_ratingbar);
                    viewHolder.hotel_list_item_xingjilineral.addView(ll_rb_layout);
                    ratingBar.setNumStars((int) hotelStarCountF);
                    ratingBar.setRating(hotelStarCountF);
                } else {
                    View tuijianrating_layout_new = LayoutInflater.from(context).inflate(R.layout.tuijianratingbar_new_layout, null);
                    ratingBar = (RatingBar) tuijianrating_layout_new.findViewById(R.id.hotel_ratingbar);
                    viewHolder.hotel_list_item_xingjilineral.addView(tuijianrating_layout_new);
                    ratingBar.setNumStars((int) hotelStarCountF);
                    ratingBar.setRating(hotelStarCountF);
                }
            }

            // A level of 0 hides the container as INVISIBLE rather than GONE, so the row keeps its
            // space.
            if (hotelStarCountF == 0) {
                viewHolder.hotel_list_item_xingjilineral.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.hotel_list_item_xingjilineral.setVisibility(View.VISIBLE);
            }
            // Consuming every touch makes the bar display-only: the user cannot drag a new rating,
            // and a touch that starts on the bar does not reach the row's click listener.
            ratingBar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            /**
             * 查询记录是否有酒店评分
             */
            String fxpfrsStr = item.getZpf();
            // Score text appears only when getZpf parses to a number above zero, e.g. "4.6" shows
            // "4.6" followed by "/5分". Blank, "0", negative or unparsable values all hide the
            // score view and show "暂无评分" instead.
            if (TextUtils.isEmpty(fxpfrsStr)) {
                viewHolder.hotel_list_item_score_tv.setVisibility(View.GONE);
                SetViewUtils.setView(viewHolder.hotel_list_item_score_append_tv, "暂无评分");
            } else {
                try {
                    if (Double.valueOf(fxpfrsStr) > 0) {
                        viewHolder.hotel_list_item_score_tv.setVisibility(View.VISIBLE);
                        SetViewUtils.setView(viewHolder.hotel_list_item_score_tv, item.getZpf());
                        SetViewUtils.setView(viewHolder.hotel_list_item_score_append_tv, "/5分");
                    } else {
                        viewHolder.hotel_list_item_score_tv.setVisibility(View.GONE);
                        SetViewUtils.setView(viewHolder.hotel_list_item_score_append_tv, "暂无评分");
                    }
                } catch (Exception e) {
                    viewHolder.hotel_list_item_score_tv.setVisibility(View.GONE);
                    SetViewUtils.setView(viewHolder.hotel_list_item_score_append_tv, "暂无评分");
                }
            }
            /**
             * 查询记录是否有酒店星级
             */
            String hotelLevelStr = item.getXjmc();
            // Both views are set even when getXjmc is empty, so a recycled row never keeps the
            // previous separator or level name.
            if (TextUtils.isEmpty(hotelLevelStr)) {
                SetViewUtils.setView(viewHolder.hotel_list_item_comment_tv, "");
                SetViewUtils.setView(viewHolder.hotel_list_item_star_tv, "");
            } else {
                SetViewUtils.setView(viewHolder.hotel_list_item_comment_tv, "/");
                SetViewUtils.setView(viewHolder.hotel_list_item_star_tv, hotelLevelStr);
            }

            // getJdztmc is split on commas with one chip per piece, e.g. "a,b" gives two chips;
            // the layout is hidden when the value is blank.
            if (StringUtils.isNotBlank(item.getJdztmc())) {
                SetViewUtils.setVisible(viewHolder.hotel_list_item_price_theme_layout, true);
                String[] sceneList = item.getJdztmc().split(",");
                if (sceneList != null) {
                    refreshThemeShow(viewHolder.hotel_list_item_price_theme_layout, sceneList);
                }
            } else {
                SetViewUtils.setVisible(viewHolder.hotel_list_item_price_theme_layout, false);
            }

            StringBuilder districtFacilitieAddressBuilder = new StringBuilder();
            // Distance is shown only when the shared list request in HotelCache has a non-blank
            // getBdwd. The text is then HotelLogic.getDestances of getJl, two spaces, and the
            // address; otherwise it is just the address.
            if (StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getBdwd())) {
                districtFacilitieAddressBuilder.append(HotelLogic.getDestances(item.getJl()));
                districtFacilitieAddressBuilder.append("  ");
                districtFacilitieAddressBuilder.append(item.getJddz());
            } else {
                districtFacilitieAddressBuilder.append(item.getJddz());
            }
            SetViewUtils.setView(viewHolder.hotel_list_item_facilitie_address_tv, districtFacilitieAddressBuilder.toString());

            // The visibility value 4 equals View.INVISIBLE, so in model 1 the three price views
            // keep their space but show nothing.
            if (1 == model) {
                //查看
                SetViewUtils.setVisible(viewHolder.hotel_list_item_price_flag, 4);
                SetViewUtils.setVisible(viewHolder.hotel_list_item_price_tv, 4);
                SetViewUtils.setVisible(viewHolder.hotel_list_item_start, 4);
            } else if (2 == model) {
                //协议
                viewHolder.hotel_list_item_start.setText("折");
                // Builds "协议" followed by getXyzk multiplied by 10 and formatted by FormatUtils,
                // with "折" set in hotel_list_item_start. For example, "0.85" becomes 8.5 before
                // formatting, and a blank getXyzk leaves the text as just "协议".
                StringBuilder zdjBuilder = new StringBuilder();
                zdjBuilder.append("协议");
                if (StringUtils.isNotBlank(item.getXyzk())) {
                    zdjBuilder.append(FormatUtils.formatdingDanTalPrice(Arith.mul(Double.parseDouble(item.getXyzk()), 10)));
                }
                SetViewUtils.setView(viewHolder.hotel_list_item_price_tv, zdjBuilder.toString());
            } else {
                //酒店预订
                SetViewUtils.setView(viewHolder.hotel_list_item_price_tv, FormatUtils.formatPrice(item.getZdj()));
            }

            // A new listener is attached on every bind so that it captures this position's item; a
            // recycled row's old listener is replaced.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The handler body is bracketed by the MethodInfo enter and end calls. The
                    // Sensors click is tracked just before the end call, after either branch.
                    MethodInfo.onClickEventEnter(v, HotelListDataAdapter.class);
                    // getSfgl "1" blocks booking with a toast and does nothing else. Otherwise the
                    // item's history form is saved through VeDbUtils, model is passed as the
                    // "MODLE" extra, and the item is stored in HotelCache as the chosen hotel
                    // before the room list activity starts.
                    if ("1".equals(item.getSfgl())) {
                        ToastUtils.Toast_default("抱歉！公司对该酒店进行差旅管控，您无法进行该酒店的预订 ");
                    } else {
                        VeDbUtils.saveOrUpdateAllProducts(item.changeToHistory());
                        Intent intent = new Intent(context, HotelRoomListActivity.class);
                        intent.putExtra("MODLE", model);
                        HotelCache.getInstance().setChooseHotelCache(item);
                        context.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }

        return convertView;
    }

    /**
     * Rebuilds all chips on each bind, so a recycled row never keeps chips from its previous
     * hotel. Each chip is a wrap-content TextView with 3px side padding, the border_yellow_rd1
     * background, the price colour and 12sp text. Every chip after the first gets a dp_5 left
     * margin, so space appears only between chips.
     */
    private void refreshThemeShow(LinearLayout layout_arrow, String[] sceneList) {
        layout_arrow.removeAllViews();
        for (int i = 0; i < sceneList.length; i++) {
            String scene = sceneList[i];
            TextView tv_scene = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
            }
            tv_scene.setLayoutParams(params);
            tv_scene.setPadding(3, 0, 3, 0);
            tv_scene.setBackgroundResource(R.drawable.border_yellow_rd1);
            tv_scene.setTextColor(context.getResources().getColor(R.color.price_color));
            tv_scene.setTextSize(12);
            SetViewUtils.setView(tv_scene, scene);
            layout_arrow.addView(tv_scene);
        }
    }

    /**
     * Holds the row's child views found once at inflation, so later binds of the same recycled
     * view skip findViewById.
     */
    private static class ViewHolder {
        ImageView iv_zqian;
        ImageView hotel_list_item_img;
        TextView hotel_list_item_name;
        LinearLayout hotel_list_item_xingjilineral;
        ImageView hotel_list_item_recommend_img;
        TextView hotel_list_item_score_tv;
        TextView hotel_list_item_score_append_tv;
        TextView hotel_list_item_comment_tv;
        TextView hotel_list_item_star_tv;
        ImageView hotel_list_item_facilitie_address_img;
        TextView hotel_list_item_facilitie_address_tv;
        TextView hotel_list_item_price_flag;
        TextView hotel_list_item_price_tv;
        TextView hotel_list_item_start;
        LinearLayout hotel_list_item_price_theme_layout;
    }
}
