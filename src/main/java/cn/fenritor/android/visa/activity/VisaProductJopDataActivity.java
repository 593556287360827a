/*
 * Shows the required materials for one occupation. initWidget reads a serializable extra keyed
 * "visaInfoDetailProfessionalMaterial". Only when that extra is present does it title the top bar
 * with the item's getRqmc value, make the back button finish the activity, and bind the item's
 * getZljh list to the list view through VisaProductJobDataAdapter. Without the extra, none of this
 * setup runs.
 */
package cn.fenritor.android.visa.activity;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.adapter.VisaProductJobDataAdapter;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @功能描述 签证产品详情职业资料提交信息
 */
@ContentView(R.layout.visa_product_jobdata_layout)
public class VisaProductJopDataActivity extends BaseActivity {
    @ViewInject(R.id.visa_product_jobdata_topview)
    TopView topView;
    @ViewInject(R.id.visa_product_jobdata_listview)
    ListView jobListview;
    VisaInfoDetailProfessionalListInfo item;
    VisaProductJobDataAdapter adapter;

    @Override
    public void initWidget() {
        item = (VisaInfoDetailProfessionalListInfo) getIntent().getSerializableExtra("visaInfoDetailProfessionalMaterial");
        if (item != null) {
            topView.setTitle(item.getRqmc());
            topView.setGoBackbutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    VisaProductJopDataActivity.this.finish();
                }
            });
            // A ColorDrawable with color 0 is fully transparent, so pressed rows show no selector
            // highlight.
            jobListview.setSelector(new ColorDrawable(0));
            // The raw cast requires getZljh to return an ArrayList at runtime; any other List type
            // throws ClassCastException here.
            adapter = new VisaProductJobDataAdapter(VisaProductJopDataActivity.this, (ArrayList) item.getZljh());
            jobListview.setAdapter(adapter);
        }
    }


}
