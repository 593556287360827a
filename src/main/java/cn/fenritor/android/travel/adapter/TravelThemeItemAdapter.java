/*
 * Shows themes in a list where several can be chosen at once. The hosting
 * MemberCentAllThemeActivity supplies the current choice count and is told to refresh its bottom
 * view after every tap. getView draws each row in a chosen or unchosen style from the theme's own
 * flag. A click flips that flag, but a new choice is refused once the activity reports 20 or more.
 * cacheCurrentChooseList copies the chosen themes into TravelCache. refreshData replaces the list
 * only when it is given a non-empty list.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TravelThemeItemAdapter extends BaseAdapter {

    Context context;
    ArrayList<HotTheme> list;
    /**
     * Stays null until cacheCurrentChooseList runs, and is then replaced by a new list on each
     * call.
     */
    ArrayList<HotTheme> chooseList;

    public TravelThemeItemAdapter(Context context) {
        this.context = context;
        // Created here and only cleared or refilled afterwards, so the null check in getCount
        // never triggers through this class.
        list = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public HotTheme getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final HolderView holderView;
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.travel_theme_item_adapter, null);
            holderView.theme_layout = (RelativeLayout) view.findViewById(R.id.travel_theme_item_layout);
            holderView.name_tv = (TextView) view.findViewById(R.id.travel_theme_item_name_tv);
            holderView.choose_img = (ImageView) view.findViewById(R.id.travel_theme_item_choose_img);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        final HotTheme item = list.get(position);

        // Every branch sets the check mark, the background and the text colour, because a recycled
        // row keeps the look of whatever theme it drew last.
        if (item.isChoose()) {
            SetViewUtils.setVisible(holderView.choose_img, true);
            holderView.theme_layout.setBackgroundResource(R.drawable.check_blue_bg);
            holderView.name_tv.setTextColor(ContextCompat.getColor(context, R.color.topview_bg));
        } else {
            SetViewUtils.setVisible(holderView.choose_img, false);
            holderView.theme_layout.setBackgroundResource(R.drawable.uncheck_grey_bg);
            holderView.name_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
        }
        SetViewUtils.setView(holderView.name_tv, item.getZtmc());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelThemeItemAdapter.class);
                // Unchoosing is always allowed. A new choice is refused when the activity reports
                // 20 or more already chosen. For example, with 20 themes chosen, tapping an
                // unchosen one shows the toast and leaves it unchosen, while tapping a chosen one
                // brings the count down to 19.
                if (item.isChoose()) {
                    //设置不选
                    item.setChoose(false);
                } else if (((MemberCentAllThemeActivity) context).currentChooseDatasNumber() >= 20) {
                    ToastUtils.Toast_default("主题最多只能选择20个");
                } else {
                    item.setChoose(true);
                }
                // Runs after every tap, including a refused one, so the list is redrawn and the
                // activity's bottom view is refreshed even when no flag changed.
                notifyDataSetChanged();
                ((MemberCentAllThemeActivity) context).refreshBottomView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        return view;
    }

    /**
     * Null or empty data is ignored and the current list stays on screen. Otherwise the current
     * themes are replaced by the new ones and the list is redrawn.
     */
    public void refreshData(ArrayList<HotTheme> data) {
        if (data != null && data.size() > 0) {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    //取消除第一项外所有主题的选中
    private void setAllThemesNotChoose() {
        // Starts at index 1, so the first theme keeps whatever flag it has.
        for (int i = 1; i < list.size(); i++) {
            HotTheme theme = list.get(i);
            if (theme.isChoose()) {
                theme.setChoose(false);
            }
        }
    }

    /**
     * Checks only indexes 1 and up, so the first theme's flag has no effect on the result. With a
     * list of 0 or 1 themes the loop never runs and the method returns true.
     */
    private boolean isAllThemesChoose() {
        for (int i = 1; i < list.size(); i++) {
            HotTheme theme = list.get(i);
            if (!theme.isChoose()) return false;
        }
        return true;
    }

    //是否全不选
    private boolean isAllThemesNotChoose() {
        // Like isAllThemesChoose, it ignores index 0. With a list of 0 or 1 themes both checks
        // return true at the same time.
        for (int i = 1; i < list.size(); i++) {
            HotTheme theme = list.get(i);
            if (theme.isChoose()) return false;
        }
        return true;
    }

    //保存所有选中的主题项到缓存
    public void cacheCurrentChooseList() {
        // A new list is made on each call, so later calls do not add to or remove from a list
        // already placed in the cache. The HotTheme objects in it are the same ones this adapter
        // holds.
        chooseList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HotTheme theme = list.get(i);
            if (theme.isChoose()) {
                chooseList.add(theme);
            }
        }
        TravelCache.getInstance().chooseList = chooseList;
    }

    /**
     * Holds the views of one inflated row so getView can restyle them without searching the layout
     * again.
     */
    private static class HolderView {

        RelativeLayout theme_layout;
        TextView name_tv;
        ImageView choose_img;

    }
}
