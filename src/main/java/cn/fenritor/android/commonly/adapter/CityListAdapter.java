/*
 * Backs a two-level city picker: each group is a heading string, and its rows are looked up in a
 * map keyed by that heading. Child rows lay out the name and subtitle according to model, and show
 * a check icon on the row matching currentCity. Tapping a row saves the city to history unless
 * model is 1, returns it to the host activity with result code 100, and closes that activity.
 * setCurrentCity does not trigger a redraw, so the check marks change only on the list's next
 * refresh.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class CityListAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
    public class ViewHolderForGroup {
        TextView title;
        ImageView img_open;
    }

    public class ViewHolderForChild {
        TextView cityName;
        TextView superCityName;
        ImageView img_check;
    }

    private String[] groupItems;
    private LayoutInflater mInflater;
    private CityContent currentCity;
    private int model;
    /**
     * Every string in groupItems must be a key here with a non-null list, because getChild and
     * getChildrenCount use the lookup result directly.
     */
    private Map<String, List<CityContent>> childItems;// 当前组对应的item元素
    private Activity context;

    /**
     * Does not call notifyDataSetChanged, so visible rows keep their old check state until the
     * list redraws.
     */
    public void setCurrentCity(CityContent currentCity) {
        this.currentCity = currentCity;
    }

    public CityListAdapter(int model, Activity context, String[] groupItems, Map<String, List<CityContent>> childItems) {
        super();
        this.groupItems = groupItems;
        this.model = model;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.childItems = childItems;
    }

    /**
     * 获取指定组中指定位置的子项
     */
    @Override
    public CityContent getChild(int groupPosition, int childPosition) {
        // Two-step lookup from group index to heading string to row list. For example,
        // groupPosition 2 with groupItems {"A","B","C"} reads
        // childItems.get("C").get(childPosition).
        return childItems.get(this.groupItems[groupPosition]).get(childPosition);
    }

    /**
     * ID值，子项在组中制定ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 用于显示每行子项视图
     * */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        final CityContent item = getChild(groupPosition, childPosition);
        // A holder is built only for a freshly inflated row and stored as its tag; recycled rows
        // reuse it, so every field below is reset on each bind.
        if (convertView == null) {
            ViewHolderForChild childHolder = new ViewHolderForChild();
            convertView = mInflater.inflate(R.layout.city_list_item, null);
            childHolder.cityName = (TextView) convertView.findViewById(R.id.flight_city_list_cityName);
            childHolder.img_check = (ImageView) convertView.findViewById(R.id.flight_city_list_check_img);
            childHolder.superCityName = (TextView) convertView.findViewById(R.id.flight_city_list_superCityName);
            convertView.setTag(childHolder);
        }
        ViewHolderForChild holder = (ViewHolderForChild) convertView.getTag();

        // model 0 shows the airport under the name; every other model builds the subtitle from
        // province and parent city.
        if (model == 0) {
            SetViewUtils.setView(holder.cityName, item.getCityName());
            SetViewUtils.setView(holder.superCityName, item.getAirport());
        } else {
            SetViewUtils.setView(holder.cityName, item.getCityName());
            // Subtitle rule: with a province, show "province,parent", or just the province if
            // there is no parent; without a province, show the parent city alone. For example,
            // province "P" and parent "Q" give "P,Q".
            String result = TextUtils.isEmpty(item.getSuperCityName()) ? ""
                    : "," + item.getSuperCityName();
            String superCity = TextUtils.isEmpty(item.getProvinceName()) ? "" : item.getProvinceName();

            if (TextUtils.isEmpty(superCity)) {
                SetViewUtils.setView(holder.superCityName, item.getSuperCityName());
            } else {
                SetViewUtils.setView(holder.superCityName, superCity
                        + result);
            }
        }

        // Visibility is set in every branch so a recycled row never keeps a check mark left over
        // from an earlier city.
        if (currentCity != null) {
            // model 3 matches on airport, and a row with an empty airport is never checked; other
            // models compare city codes, reading currentCity's code first.
            if (model == 3) {// 按机场代码判断是否选中
                String cityCode = item.getAirport();
                if (TextUtils.isEmpty(cityCode)){
                    holder.img_check.setVisibility(View.INVISIBLE);
                }else if (cityCode.equals(currentCity.getAirport())) {
                    holder.img_check.setVisibility(View.VISIBLE);
                }else {
                    holder.img_check.setVisibility(View.INVISIBLE);
                }
            }else{
                if (currentCity.getCityCode().equals(item.getCityCode())) {
                    holder.img_check.setVisibility(View.VISIBLE);
                } else {
                    holder.img_check.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            holder.img_check.setVisibility(View.INVISIBLE);
        }

        // A new listener is attached on each bind so it captures this row's current item, not the
        // item the view first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click-tracking calls bracket the handler's own work.
                MethodInfo.onClickEventEnter(v, CityListAdapter.class);
                if (1 != model) {
                    VeDbUtils.save_city_hitory(model, item);
                }

                // The caller reads the city back from the "cityContent" extra and result code 100;
                // the activity is taken from the clicked view's context.
                Intent intent = new Intent();
                intent.putExtra("cityContent", item);
                ((Activity) v.getContext()).setResult(100, intent);
                ((Activity) v.getContext()).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    /**
     * 当前组中元素的总个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Same lookup as getChild; the count is the size of that heading's list.
        return this.childItems.get(this.groupItems[groupPosition]).size();
    }

    /**
     * 组ID值，群组在群组中指定的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 显示每组视图对象，GroupPosition参数表示群组位置，isExpanded 参数表示群组是否展开，convertView是可重载群组视图
     * parent参数，可用作创建新的群组视图的父级
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.city_list_group, null);
            ViewHolderForGroup groupHolder = new ViewHolderForGroup();
            groupHolder.title = (TextView) convertView.findViewById(R.id.city_list_group_title);
            // Runs only when a row view is first inflated, so the #FFBA00 title color is decided
            // once per view: it applies when the two stored preference values are equal.
            if (SharedPreferencesUtils.get(PropertiesUtil.SKIN_TYPE).equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
                groupHolder.title.setTextColor(Color.parseColor("#FFBA00"));
            }
            groupHolder.img_open = (ImageView) convertView.findViewById(R.id.city_list_group_img_open);
            convertView.setTag(groupHolder);
        }
        ViewHolderForGroup holder = (ViewHolderForGroup) convertView.getTag();
        holder.title.setText(this.groupItems[groupPosition]);
        // The arrow is set on every bind, icon_shrink_down when expanded and icon_shrink_up when
        // collapsed, so recycled group views show the right state.
        if (isExpanded) {
            SetViewUtils.setImageViewBg(context,holder.img_open, R.mipmap.icon_shrink_down);
        } else {
            SetViewUtils.setImageViewBg(context,holder.img_open, R.mipmap.icon_shrink_up);
        }
        return convertView;
    }

    /**
     * 获取指定组位置处的组数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return this.groupItems[groupPosition];
    }

    /**
     * 获取组总数
     */
    @Override
    public int getGroupCount() {
        return this.groupItems.length;
    }

    /**
     * 获取稳定的ID
     */
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they stay stable only while groupItems and the child lists
        // keep their order.
        return true;
    }

    /**
     * 是否选中指定位置上的子项
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child clicks are not dispatched by the list itself; each row's own OnClickListener
        // handles the tap instead.
        return false;
    }

}
