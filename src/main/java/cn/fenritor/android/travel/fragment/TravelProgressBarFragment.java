/*
 * Range-seekbar panel that shows either a budget bar or a day-count bar, chosen by the
 * FragmentType argument. Marks for both bars come from the cached trip basic data, with "不限" at
 * position 0 and one mark per range after it. When InterfaceType is 1, the last cached position
 * and text are restored from TravelCache and copied to the host's label. Moving the left cursor
 * updates location and textMark and pushes the text to the host activity. cacheProgressData writes
 * those values back to TravelCache, and defaultView resets them to position 0.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.RangeSeekbar;
import cn.fenritor.android.travel.activity.TravelCustomMadeActivity;
import cn.fenritor.android.travel.activity.TravelRouteScreenActivity;
import cn.fenritor.android.travel.entity.DaysRange;
import cn.fenritor.android.travel.entity.PriceRange;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelProgressBarFragment extends BaseFragment {

    @ViewInject(R.id.travel_progress_bar_fragment_num_day_pb)
    RangeSeekbar numDayRangeSeekbar;

    @ViewInject(R.id.travel_progress_bar_fragment_budget_pb)
    RangeSeekbar budgetRangeSeekbar;

    private View view;
    //0为预算，1为天数
    private int gragmentType;
    //在接口的设置，4为定制游
    private int interfaceType;
    //在接口显示的位置，0表示不限
    private int location;

    /**
     * Label text of the current left cursor position; empty after defaultView.
     */
    private String textMark;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.travel_progress_bar_fragment, container, false);
        x.view().inject(this, view);
        //refreshView是为了有此时的值
        refreshView();
        // getArguments() is used directly, so the fragment needs an arguments Bundle. A missing
        // InterfaceType defaults to 2, and a missing FragmentType defaults to 0 (budget).
        interfaceType = getArguments().getInt("InterfaceType", 2);
        gragmentType = getArguments().getInt("FragmentType");
        // Only mode 1 restores cached state; otherwise location keeps its current value, which is
        // 0 on first creation.
        if (1 == interfaceType){
            if (0 == gragmentType){
                location = TravelCache.getInstance().budgetCount;
                textMark = TravelCache.getInstance().travelRouteScreenCacheData.getBudgetContent();
                // Position 0 is the unlimited mark, so the host label is only overwritten when a
                // real range was cached.
                if (0 != location){
                    widgetIsGone();
                    SetViewUtils.setView(((TravelRouteScreenActivity)getActivity()).priceContent, textMark);
                }
            } else if (1 == gragmentType){
                location = TravelCache.getInstance().numDayCount;
                textMark = TravelCache.getInstance().travelRouteScreenCacheData.getNumDayContent();
                if (0 != location){
                    widgetIsGone();
                    SetViewUtils.setView(((TravelRouteScreenActivity)getActivity()).numDayContent, TravelCache.getInstance().travelRouteScreenCacheData.getNumDayContent());
                }
            }
        }
        // Runs after refreshView so the bar already has its marks when the cursor is placed.
        initView(location);
        return view;
    }

    /**
     * Shows the bar that matches gragmentType, puts its left cursor at leftIndex and registers a
     * listener; only left-cursor moves are handled.
     */
    private void initView(final int leftIndex){
        if (0 == gragmentType){
            SetViewUtils.setVisible(budgetRangeSeekbar, true);
            budgetRangeSeekbar.setLeftSelection(leftIndex);
            budgetRangeSeekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
                @Override
                public void onLeftCursorChanged(int location, String textMark) {
                    // Kept in fields so cacheProgressData can persist the latest pick later.
                    TravelProgressBarFragment.this.location = location;
                    TravelProgressBarFragment.this.textMark = textMark;
                    // Modes 0 and 1 require a TravelRouteScreenActivity host. Mode 4 only reports
                    // the change when the host is a TravelCustomMadeActivity.
                    if (0 == interfaceType || 1 == interfaceType){
                        SetViewUtils.setView(((TravelRouteScreenActivity)getActivity()).priceContent, textMark);
                    } else if (4 == interfaceType && getActivity() instanceof TravelCustomMadeActivity){
                        ((TravelCustomMadeActivity)getActivity()).refreshBudgetDataShow(textMark, location);
                    }
                }

                @Override
                public void onRightCursorChanged(int location, String textMark) {

                }
            });

        } else if (1 == gragmentType){
            SetViewUtils.setVisible(numDayRangeSeekbar, true);
            numDayRangeSeekbar.setLeftSelection(leftIndex);
            numDayRangeSeekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
                @Override
                public void onLeftCursorChanged(int location, String textMark) {
                    TravelProgressBarFragment.this.location = location;
                    TravelProgressBarFragment.this.textMark = textMark;
                    // The day bar has no mode-4 branch, so outside modes 0 and 1 cursor moves only
                    // update the fields.
                    if (0 == interfaceType || 1 == interfaceType){
                        SetViewUtils.setView(((TravelRouteScreenActivity)getActivity()).numDayContent, textMark);
                    }
                }

                @Override
                public void onRightCursorChanged(int location, String textMark) {

                }
            });
        }
    }

    public void widgetIsGone(){
    }

    /**
     * Resets both host labels whatever the type, then moves the cursor back to 0. The fields are
     * cleared afterwards, so the result is location 0 and empty text regardless of any listener
     * callback during initView.
     */
    public void defaultView(){
        SetViewUtils.setView(((TravelRouteScreenActivity)getActivity()).numDayContent, "不限");
        SetViewUtils.setView(((TravelRouteScreenActivity)getActivity()).priceContent, "不限");
        initView(0);
        location = 0;
        textMark = "";
    }

    /**
     * budgetCount and numDayCount are the values onCreateView reads back as location in mode 1, so
     * calling this before leaving keeps the pick for the next visit.
     */
    public void cacheProgressData(){
        if (0 == gragmentType){
            TravelCache.getInstance().budgetCount = location;
            TravelCache.getInstance().travelRouteScreenCacheData.setBudgetContent(textMark);
            TravelCache.getInstance().travelRouteScreenCacheData.setBudgetCount(location);
        } else if (1 == gragmentType){
            TravelCache.getInstance().numDayCount = location;
            TravelCache.getInstance().travelRouteScreenCacheData.setNumDayContent(textMark);
            TravelCache.getInstance().travelRouteScreenCacheData.setNumDayCount(location);
        }
    }

    /**
     * Example: with 3 entries in tsjh, numDayStr has 4 marks, "不限" at 0 and the three getZsts
     * values at 1 to 3, so bar position n maps to list item n-1. When the cached response is null,
     * both bars keep whatever marks they had.
     */
    private void refreshView(){
        TravelGetTripBasicDataResponse screenResponse = TravelCache.getInstance().travelRouteScreenResponse;
        // 避免NullPointException
        if (screenResponse != null) {
            ArrayList<DaysRange> daysRange = screenResponse.getTsjh();
            String[] numDayStr = new String[daysRange.size() + 1];
            numDayStr[0] = "不限";
            for (int i = 0; i < daysRange.size(); i++) {
                numDayStr[i + 1] = daysRange.get(i).getZsts();
            }
            numDayRangeSeekbar.setTextMarks(numDayStr);
            ArrayList<PriceRange> price = screenResponse.getJgqjjh();
            String[] priceStr = new String[price.size() + 1];
            priceStr[0] = "不限";
            for (int i = 0; i < price.size(); i++) {
                priceStr[i + 1] = price.get(i).getZsjg();
            }
            budgetRangeSeekbar.setTextMarks(priceStr);
        }
    }
}
