/*
 * Shows keyword groups in an expandable list. Each group row carries a grid of its first eight
 * keywords, and the group's single child row carries a grid of the rest. updateData pads each
 * group's keyword list with nulls to a multiple of four, and getDataByType slices that list into
 * the head shown in the group row and the tail shown in the child row. On groups with more than
 * eight keywords, a "more" strip expands or collapses the group through the pull-to-refresh list.
 * Tapping a keyword runs cleanAllChoose over the static chooseDatas, which every instance shares,
 * then marks and records the keyword, stores it in the hotel search cache, and either returns it
 * to the calling Activity or opens HotelKeyInfoActivity.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelKeyInfoActivity;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.entity.MetroStation;
import cn.fenritor.android.hotel.entity.TradingArea;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HotelSearchAdminisFragmentAdapter extends BaseExpandableListAdapter {
    private Context context;
    private PullToRefreshExpandableListView listview;
    /**
     * 已选中的数据
     */
    private static List<KeyWord> chooseDatas = new ArrayList<KeyWord>();

    /**
     * 分组内直接显示的数量 超过则显示更多
     */
    private int minNumber = 8;
    /**
     * Never null after the constructor, and updateData only ever replaces it with a non-null list.
     */
    private List<BaseDataKeyWord> datas;
    /**
     * Indexed by group position. getAdapter fills it for type-1 grids only and pads it with nulls
     * so that the index exists.
     */
    private ArrayList<ArrayAdapter<KeyWord>> groupAdapter = new ArrayList<ArrayAdapter<KeyWord>>();

    public HotelSearchAdminisFragmentAdapter(Context context, List<BaseDataKeyWord> datas, PullToRefreshExpandableListView listview) {
        super();
        this.context = context;
        this.listview = listview;
        // A null argument is swapped for an empty list before being stored, so getGroup and the
        // counts always have a list to index.
        if (datas == null) {
            datas = new ArrayList<BaseDataKeyWord>();
        }
        this.datas = datas;
    }

    @Override
    public int getGroupCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has at most one child row, which holds every keyword past the first eight; a
        // group with a null list has none. A group with exactly 8 keywords still reports one
        // child, whose grid is then empty.
        if (datas != null && datas.size() > groupPosition) {
            ArrayList<KeyWord> xxdjh = datas.get(groupPosition).getXxdjh();
            return xxdjh != null ? 1 : 0;
        }
        return 0;
    }

    @Override
    public BaseDataKeyWord getGroup(int groupPosition) {
        if (datas != null && datas.size() > groupPosition) {
            return datas.get(groupPosition);
        }
        return null;
    }

    @Override
    public ArrayList<KeyWord> getChild(int groupPosition, int childPosition) {
        // Returns the group's whole keyword list for any childPosition, since each group has only
        // one child.
        BaseDataKeyWord group = getGroup(groupPosition);
        if (group != null) {
            ArrayList<KeyWord> xxdjh = group.getXxdjh();
            if (xxdjh != null) {
                return xxdjh;
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.hotel_search_administration_fragment_group_item, null);
            holderView.hotel_search_administration_fragment_group_item_type_img = (ImageView) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_type_img);
            holderView.hotel_search_administration_fragment_group_item_img_open = (ImageView) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_img_open);
            holderView.hotel_search_administration_fragment_group_item_tv = (TextView) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_tv);
            holderView.hotel_search_administration_fragment_group_item_gridview = (ScrollViewForGridView) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_gridview);
            holderView.hotel_search_administration_fragment_group_item_more_layout = (LinearLayout) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_more_layout);
            holderView.hotel_search_administration_fragment_group_item_more_img = (ImageView) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_more_img);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The arrow follows the expanded state that the list passes in for this bind.
        int res = isExpanded ? R.mipmap.arrow_down : R.mipmap.arrow_right;
        holderView.hotel_search_administration_fragment_group_item_img_open.setBackgroundResource(res);
        BaseDataKeyWord group = getGroup(groupPosition);
        if (group != null) {
            SetViewUtils.setView(holderView.hotel_search_administration_fragment_group_item_tv, group.getFlmc());
            // The more strip appears only when the group holds more than minNumber keywords. For
            // example, 12 after padding shows it and 8 hides it.
            SetViewUtils.setVisible(holderView.hotel_search_administration_fragment_group_item_more_layout, group.getXxdjh() == null || group.getXxdjh().size() <= minNumber ? false : true);
            // Note that getAdapter stores the adapter in groupAdapter at groupPosition on every
            // group bind, replacing any earlier one for that position.
            ArrayAdapter<KeyWord> adapter = getAdapter(1, groupPosition, getDataByType(1, group.getXxdjh()));
            holderView.hotel_search_administration_fragment_group_item_gridview.setAdapter(adapter);
            fromatTypeImg(holderView.hotel_search_administration_fragment_group_item_type_img,group.getFlmc());
            // The click relies on the isExpanded value captured at this bind, both to pick the
            // arrow image and to decide whether to collapse or expand.
            holderView.hotel_search_administration_fragment_group_item_more_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HotelSearchAdminisFragmentAdapter.class);
                    holderView.hotel_search_administration_fragment_group_item_more_img.setBackgroundResource(isExpanded ? R.mipmap.icon_blue_arrow : R.mipmap.icon_blue_arrow_down);
                    // When no list was passed to the constructor, the click only swaps the arrow
                    // image.
                    if (listview != null) {
                        if (isExpanded) {
                            listview.getRefreshableView().collapseGroup(groupPosition);
                        } else {
                            listview.getRefreshableView().expandGroup(groupPosition);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holderView;
        if (convertView == null) {
            holderView = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.hotel_search_administration_fragment_chile_item, null);
            holderView.gridview = (ScrollViewForGridView) convertView;
            convertView.setTag(holderView);
        } else {
            holderView = (ChildViewHolder) convertView.getTag();
        }
        BaseDataKeyWord group = getGroup(groupPosition);
        if (group != null) {
            // Type 2 takes the part of the list past minNumber, and unlike the group grid it is
            // not recorded in groupAdapter.
            ArrayAdapter<KeyWord> adapter = getAdapter(2, childPosition, getDataByType(2, group.getXxdjh()));
            holderView.gridview.setAdapter(adapter);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as whole rows; taps are handled by the grid cells' own
        // listeners.
        return false;
    }

    /**
     * 更新数据
     *
     * @param mData
     */
    public void updateData(List<BaseDataKeyWord> mData) {
        // A null argument keeps the current data but still redraws. Each new group's keyword list
        // is padded before the redraw.
        if (mData != null) {
            datas = mData;
            for (BaseDataKeyWord keyWord : datas) {
                fromatDataFroShow(keyWord);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获得适配器
     *
     * @return
     */
    private ArrayAdapter<KeyWord> getAdapter(final int type, final int groupPosition, final ArrayList<KeyWord> list) {
        // Builds an ArrayAdapter over list whose cells are TextViews from the hotel_screen_item
        // layout, colored by each keyword's check flag.
        final ArrayAdapter<KeyWord> adapter = new ArrayAdapter<KeyWord>(context, R.layout.hotel_screen_item, list) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // The cell is inflated without a parent, so its layout params are set by hand:
                // full width and the dp_40 height.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.hotel_screen_item, null);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_40)));
                }
                final KeyWord item = list.get(position);
                // Null padding entries skip binding, so they get no text, color or listener.
                if (item != null) {
                    TextView holderView = (TextView) convertView;
                    holderView.setText(item.getShowValue(false));
                    if (item.isCheck()) {
                        holderView.setTextColor(context.getResources().getColor(R.color.topview_bg));
                    } else {
                        holderView.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, HotelSearchAdminisFragmentAdapter.class);
                            if (item != null) {
                                // Order matters: older choices are cleared before this keyword is
                                // checked and added, so cleanAllChoose cannot uncheck it.
                                cleanAllChoose();
                                item.setCheck(true);
                                chooseDatas.add(item);
                                HotelCache.getInstance().getCacheSearch().setDis(item);
                                // A keyword whose fllx is neither "1" nor "6" is returned with
                                // result code 100 under the "KeyWord" extra, and the screen
                                // closes. Keywords with "1" or "6" open HotelKeyInfoActivity
                                // instead. Both casts require context to be an Activity.
                                if (!"1".equals(item.getFllx()) && !"6".equals(item.getFllx())) {
                                    Intent data = new Intent();
                                    data.putExtra("KeyWord", item);
                                    ((Activity) context).setResult(100, data);
                                    ((Activity) context).finish();
                                } else {
                                    context.startActivity(new Intent(context, HotelKeyInfoActivity.class));
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }
                return convertView;
            }
        };
        // Only type-1 grids are kept. The loop grows the list with nulls so that set can address
        // groupPosition; for example, position 3 on an empty list first adds four nulls.
        if (1 == type) {
            while (groupAdapter.size() <= groupPosition) {
                groupAdapter.add(null);
            }
            groupAdapter.set(groupPosition, adapter);
        }
        return adapter;
    }


    /**
     * 规整数据 以便显示
     *
     * @param keyWord
     */
    private void fromatDataFroShow(BaseDataKeyWord keyWord) {
        // Pads the keyword list with null entries until its size divides by four: 10 grows to 12,
        // and 8 stays 8. getView skips these null entries.
        if (keyWord != null) {
            ArrayList<KeyWord> datas = keyWord.getXxdjh();
            if (datas != null) {
                while (datas.size() % 4 != 0) {
                    datas.add(null);
                }
            }
        }
    }

    /**
     * 根据类型获得数据
     *
     * @param type
     * @param datas
     * @return
     */
    private ArrayList<KeyWord> getDataByType(int type, ArrayList<KeyWord> datas) {
        // Type 1 returns entries from 0 up to minNumber, type 2 returns entries from minNumber to
        // the end, and any other type returns the whole list. For example, 12 entries give 0–7 and
        // 8–11, while 5 entries give all five and an empty tail.
        ArrayList<KeyWord> keyWords = new ArrayList<KeyWord>();
        if (datas != null && !datas.isEmpty()) {
            int start = 0;
            int end = datas.size();
            if (1 == type) {
                end = datas.size() >= minNumber ? minNumber : datas.size();
            } else if (2 == type) {
                start = datas.size() > minNumber ? minNumber : datas.size();
            }
            for (int i = start; i < end; i++) {
                if (datas.size() > i) {
                    keyWords.add(datas.get(i));
                }

            }
        }
        return keyWords;
    }

    private static class HolderView {
        private ImageView hotel_search_administration_fragment_group_item_type_img;
        private ImageView hotel_search_administration_fragment_group_item_img_open;
        private TextView hotel_search_administration_fragment_group_item_tv;
        private ScrollViewForGridView hotel_search_administration_fragment_group_item_gridview;
        private LinearLayout hotel_search_administration_fragment_group_item_more_layout;
        private ImageView hotel_search_administration_fragment_group_item_more_img;
    }

    private static class ChildViewHolder {
        private ScrollViewForGridView gridview;
    }

    /**
     * 清理数据
     */
    private void cleanAllChoose() {
        // Walks chooseDatas from the end and unchecks each keyword. An entry is removed only when
        // one of its trading areas or metro stations is checked; that sub-item is unchecked and
        // the method returns at once, leaving earlier entries unvisited. Entries with no checked
        // sub-item stay in the list, unchecked.
        for (int i = chooseDatas.size() - 1; i >= 0; i--) {
            KeyWord keyword = chooseDatas.get(i);
            if (keyword != null) {
                keyword.setCheck(false);
                ArrayList<TradingArea> syqjh = keyword.getSyqjh();
                if (syqjh != null) {
                    for (TradingArea tradingArea : syqjh) {
                        if (tradingArea != null) {
                            if (tradingArea.isCheck()) {
                                tradingArea.setCheck(false);
                                chooseDatas.remove(i);
                                return;
                            }
                        }
                    }
                }
                ArrayList<MetroStation> zdjh = keyword.getZdjh();
                if (zdjh != null) {
                    for (MetroStation metroStation : zdjh) {
                        if (metroStation != null) {
                            if (metroStation.isCheck()) {
                                metroStation.setCheck(false);
                                chooseDatas.remove(i);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据类型显示图标
     * @param view
     * @param type
     */
    private void fromatTypeImg(ImageView view, String type) {
        // Picks the group icon by an exact match of flmc against fixed category names. Two of the
        // names share the key_word_type_dtz image, and any other name clears the icon with
        // resource 0.
        if ("行政区".equals(type)) {
            view.setImageResource(R.mipmap.key_word_type_xzq);
        } else if ("地铁站".equals(type)) {
            view.setImageResource(R.mipmap.key_word_type_dtz);
        } else if ("机场".equals(type)) {
            view.setImageResource(R.mipmap.hotel_poi_airport);
        } else if ("火车站点".equals(type)) {
            view.setImageResource(R.mipmap.key_word_type_dtz);
        } else if ("汽车站".equals(type)) {
            view.setImageResource(R.mipmap.key_word_type_qcz);
        } else if ("医院".equals(type)) {
            view.setImageResource(R.mipmap.key_word_type_yy);
        } else if ("大学".equals(type)) {
            view.setImageResource(R.mipmap.key_word_type_dx);
        } else if ("县级市".equals(type)) {
            view.setImageResource(R.mipmap.key_word_type_xjs);
        } else {
            view.setImageResource(0);
        }
    }

}
