/*
 * Hosts a theme list fragment and a bottom bar fragment, and keeps the bar's count in step with
 * the chosen themes. Selection state lives in the `HotTheme` objects the list fragment returns, so
 * counting and clearing both go through `getDatas`. The reset button clears every choice, redraws
 * the list and sets the bar to zero. `implementConfirmEvent` caches the theme count, returns
 * result code 142 and closes the screen.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentMyOrderBottomFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.ThemeType;
import cn.fenritor.android.travel.fragment.TravelAllThemeFragment;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_all_theme_activity)
public class MemberCentAllThemeActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_all_theme_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_all_theme_bottom_btn)
    LinearLayout  bottom_btn;
    @ViewInject(R.id.member_cent_all_theme_data_layout)
    LinearLayout data_layout;
    MemberCentMyOrderBottomFragment bottomFragment;
    /**
     * Both fragments are built when the activity object is constructed, before `initWidget` adds
     * them.
     */
    TravelAllThemeFragment allThemeFragment=new TravelAllThemeFragment();
    {
        bottomFragment=new MemberCentMyOrderBottomFragment(1);
    }
    @Override
    public void initWidget() {
        // One transaction adds both fragments. The commit is asynchronous, so the list fragment's
        // data may not exist yet right after this line.
        getSupportFragmentManager().beginTransaction().add(R.id.member_cent_all_theme_data_layout, allThemeFragment).add(R.id.member_cent_all_theme_bottom_btn,bottomFragment).commit();
        topView.setRightButtontext("重置");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Flags are cleared before `refreshData` so the list redraws unchecked. The bar is
                // then given 0 directly, since a recount would also give 0.
                clearCurrentChoose();
                allThemeFragment.refreshData();
                refreshBottomView(0);
            }
        });
    }
    public void implementConfirmEvent() {
        allThemeFragment.cacheThemeNumber();
        // The empty intent carries no data; callers learn of the confirm only from code 142.
        setResult(142,new Intent());
        finish();
    }
    /**
     * Recounts from the live data. For example, groups holding 1 and 2 chosen themes give "已选主题3个"
     * and the badge "3".
     */
    public void refreshBottomView(){
                int number=currentChooseDatasNumber();
                bottomFragment.refreshView("已选主题"+number+"个", String.valueOf(number));
    }
    public void refreshBottomView(int number){
        bottomFragment.refreshView("已选主题"+number+"个", String.valueOf(number));
    }
    public ArrayList<ThemeType> getDatas() {
        return allThemeFragment.getDatas();
    }
    /**
     * Returns 0 when the data is null or empty. Each group's `getZtjh` list must be non-null,
     * because it is iterated without a check.
     */
    public int currentChooseDatasNumber(){
        int number=0;
        ArrayList<ThemeType> datas=getDatas();
        if (null!=datas&&!datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                ArrayList<HotTheme> hotThemes=datas.get(i).getZtjh();
                for (int j = 0; j < hotThemes.size(); j++) {
                    if (hotThemes.get(j).isChoose()) {
                        number++;
                    }
                }
            }
        }
        return number;
    }
    /**
     * Only resets flags in the data. Views update only through the `refreshData` and
     * `refreshBottomView` calls that follow in the reset callback.
     */
    private void clearCurrentChoose() {
        ArrayList<ThemeType> datas=getDatas();
        if (null!=datas&&!datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                ArrayList<HotTheme> hotThemes=datas.get(i).getZtjh();
                for (int j = 0; j < hotThemes.size(); j++) {
                    if (hotThemes.get(j).isChoose()) {
                        hotThemes.get(j).setChoose(false);
                    }
                }
            }
        }
    }
}
