/*
 * Hosts the screen for changing a pick-up or drop-off place: initWidget sets the top bar title
 * from the launching intent, then places the place-selection fragment in the lower layout
 * container.
 */
package cn.fenritor.android.rentcar.activity;

import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RentCarSelectPlaceFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改上车地点、下车地点
 *
 */
@ContentView(value = R.layout.rentcar_select_place_layout)
public class RentCarSelectPlaceActivity extends BaseActivity {

    @ViewInject(value=R.id.rentcar_select_place_topview)
    TopView topView;
    @ViewInject(value=R.id.rentcar_select_place_under_layout)
    LinearLayout under_layout;

    public RentCarSelectPlaceFragment selectPlaceFragment=new RentCarSelectPlaceFragment();
    @Override
    public void initWidget() {
        initTopview(getIntent().getIntExtra("title", 0));
        getSupportFragmentManager().beginTransaction().replace(R.id.rentcar_select_place_under_layout,selectPlaceFragment).commit();
    }
    private void initTopview(int title) {
        // A missing "title" extra reads as 0 and gives the pick-up title; any other value, such as
        // 1, gives the drop-off title.
        topView.setTitle(title==0?"选择上车地点":"选择下车地点");
    }
}
