/*
 * Shows the grab-ticket packages passed in the Intent as a list, marking each one whose title
 * equals the current selection before handing the list to the adapter.
 */
package cn.fenritor.android.train.activity;

import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.adapter.b2gadapter.TrainSelectPackageAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainGrabTicketSelect;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * <p>
 * ClassName: TrainGrabTicketSelectPackageActivity
 * </P>
 * <p>
 * Description:
 * </p>
 * 抢票选择套餐
 */
@ContentView(R.layout.train_grabticket_selectpackage_layout)
public class TrainGrabTicketSelectPackageActivity extends BaseActivity
{
    @ViewInject(R.id.selectpackage_topview)
    TopView topView;
    @ViewInject(R.id.selectpackage_listview)
    ListView listView;
    TrainSelectPackageAdapter adapter;

    public void initWidget()
    {
        this.topView.setTitle("选择套餐");
        // The current selection is dereferenced whenever the list is non-empty, so callers sending
        // packages must also send MODEL.
        TrainGrabTicketSelect current = (TrainGrabTicketSelect) getIntent().getSerializableExtra("MODEL");
        ArrayList<TrainGrabTicketSelect> list = (ArrayList<TrainGrabTicketSelect>) getIntent().getSerializableExtra("TrainGrabTicketSelect");
        if (list != null && !list.isEmpty())
        {
            for (int i = 0; i < list.size(); i++)
            {
                // Matching is by title alone, so every package sharing the current title is marked
                // chosen.
                if(current.getTitle().equals(list.get(i).getTitle()))
                {
                    list.get(i).setChoose(true);
                }
            }
        }
        // The adapter gets the list as received, even when it is null or empty.
        adapter = new TrainSelectPackageAdapter(TrainGrabTicketSelectPackageActivity.this, list);
        listView.setAdapter(adapter);
    }
}
