/*
 * Hosts a RentcarSearchFrameFragment under a title bar. The title bar takes the intent's
 * TITLE_NAME extra when it is non-blank and otherwise keeps its current title; getCarHistory
 * forwards to the fragment.
 */
package cn.fenritor.android.rentcar.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RentcarSearchFrameFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rentcar_search_activity)
public class RentCarSearchActivity extends BaseActivity {

    @ViewInject(R.id.rentcar_search_topview)
    TopView topView;
    public RentcarSearchFrameFragment frameFragment;

    @Override
    public void initWidget() {
        String carTypeTitle = getIntent().getStringExtra("TITLE_NAME");
        if(StringUtils.isNotBlank(carTypeTitle)){
            topView.setTitle(carTypeTitle);
        }
        frameFragment= new RentcarSearchFrameFragment();
        // replace is used rather than add, so any fragment already in rentcar_search_lly is
        // swapped out.
        getSupportFragmentManager().beginTransaction().replace(R.id.rentcar_search_lly,frameFragment).commit();
    }

    /**
     * Works only after initWidget has created frameFragment; before that the field is null.
     */
    public void getCarHistory(){
        frameFragment.getCarHistory();
    }

}
