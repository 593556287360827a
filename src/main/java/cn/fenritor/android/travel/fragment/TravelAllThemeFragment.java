/*
 * Lists theme groups as selectable items and converts the selection to and from the comma-joined
 * theme codes and names kept in TravelCache. onViewCreated copies the groups from the cached
 * screen response, initData marks items chosen from the cached codes, and the adapter shows them.
 * cacheThemeNumber later writes the adapter's choices back. On its first resume it asks the host
 * activity to refresh its bottom view.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.travel.adapter.TravelAllThemeAdapter;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.ThemeType;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAllThemeFragment extends BaseFragment {
    @ViewInject(R.id.travel_all_theme_listview)
    ListViewForScrollView listView;
    TravelAllThemeAdapter adapter;
    TravelGetTripBasicDataResponse response;
    /**
     * Holds the same ThemeType objects as the cached response, because addAll copies references,
     * so choose flags set here also change the cached response.
     */
    ArrayList<ThemeType> themes = new ArrayList<ThemeType>();
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_all_theme_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        adapter = new TravelAllThemeAdapter(getActivity());
        listView.setAdapter(adapter);

        // Without a cached response or theme list the adapter stays empty.
        if (TravelCache.getInstance().travelRouteScreenResponse != null) {
            response = TravelCache.getInstance().travelRouteScreenResponse;
            if (response.getZtlxjh() != null) {
                themes.addAll(response.getZtlxjh());
                initData();
                adapter.refreshData(themes);
            }
        }
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only on the first resume. The host must be MemberCentAllThemeActivity, since the
        // activity is cast to it without a check.
        if (isFirst) {
            isFirst = false;
            MemberCentAllThemeActivity vCActivity = (MemberCentAllThemeActivity) getActivity();
            vCActivity.refreshBottomView();
        }
    }

    private ArrayList<ThemeType> addAllTheme(ArrayList<ThemeType> arrayList) {
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                ThemeType themeType = arrayList.get(i);
                ArrayList<HotTheme> hotThemes = themeType.getZtjh();
                HotTheme hotTheme = new HotTheme();
                String name = "全部";
                if (!name.equals(arrayList.get(i).getZtjh().get(0).getZtmc())) {
                    hotTheme.setZtmc("全部");
                    hotTheme.setZtbh(themeType.getZtlxbh());
                    hotThemes.add(0, hotTheme);
                }
            }
        }
        return arrayList;
    }

    /**
     * Collects every chosen item across all groups, joining codes and names with commas in list
     * order and cutting off the trailing comma; for example, chosen codes 3 and 7 give ztbh "3,7".
     * With no choice both cache fields become empty strings; with no adapter list they stay as
     * they were.
     */
    public void cacheThemeNumber() {
        StringBuffer buffer = new StringBuffer();
        StringBuffer bufferName = new StringBuffer();
        ArrayList<ThemeType> arrayList = adapter.getList();
        if (arrayList != null) {
            int flag = 0;
            for (int i = 0; i < arrayList.size(); i++) {
                ThemeType themeType = arrayList.get(i);
                ArrayList<HotTheme> hotThemes = themeType.getZtjh();
                for (int j = 0; j < hotThemes.size(); j++) {
                    HotTheme hotTheme = hotThemes.get(j);
                    if (hotTheme.isChoose()) {
                        flag++;
                        buffer.append(hotTheme.getZtbh());
                        buffer.append(",");
                        bufferName.append(hotTheme.getZtmc());
                        bufferName.append(",");
                    }
                }
            }
            if (flag > 0) {
                TravelCache.getInstance().ztbh = buffer.toString().substring(0, buffer.length() - 1);
                TravelCache.getInstance().ztmc = bufferName.toString().substring(0, bufferName.length() - 1);
            } else {
                TravelCache.getInstance().ztbh = "";
                TravelCache.getInstance().ztmc = "";
            }
        }
    }

    private void initData() {
        // Reverse of cacheThemeNumber: an item is marked chosen when its code occurs as a
        // substring of the cached comma-joined codes, and every other item is cleared; groups with
        // a null or empty list are skipped.
        String bh = TravelCache.getInstance().ztbh;
        for (int i = 0; i < themes.size(); i++) {
            ThemeType themeType = themes.get(i);
            ArrayList<HotTheme> hotThemes = themeType.getZtjh();
            if (hotThemes != null && !hotThemes.isEmpty()) {
                for (int j = 0; j < hotThemes.size(); j++) {
                    HotTheme hotTheme = hotThemes.get(j);
                    if (StringUtils.isNotBlank(bh) && bh.contains(hotTheme.getZtbh())) {
                        hotTheme.setChoose(true);
                    } else {
                        hotTheme.setChoose(false);
                    }
                }
            }
        }
    }

    /**
     * getDatas and refreshData work on the adapter, which exists only after onViewCreated.
     */
    public ArrayList<ThemeType> getDatas() {
        return adapter.getDatas();
    }

    public void refreshData() {
        adapter.notifyDataSetChanged();
    }
}
