/*
 * Builds a read-only list of linked loan forms from the reimbursement detail lines passed in the
 * intent. It keeps only lines whose yelx is 99003 or 99005 and maps each one to a row for the
 * adapter.
 */
package cn.fenritor.android.approval.activity;

import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalRelateBorrowlistAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalRelateBorrowlistinfos;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.travelandapproval_relateborrowlist_layout)
public class TravelAndApprovalRelateBorrowListActivity extends BaseActivity {
    @ViewInject(value = R.id.travelandapproval_relateborrowlist_topview)
    TopView topView;
    @ViewInject(value = R.id.travelandapproval_relateborrowlist_listview)
    ListView listView;
    List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses;
    List<TravelAndApprovalRelateBorrowlistinfos> list;
    TravelAndApprovalRelateBorrowlistAdapter adapter;

    @Override
    public void initWidget() {
        topView.setTitle("关联借支单列表");
        // Unchecked cast of the serializable extra. A missing extra leaves the input null.
        bodyinfoses = (List<TravelAndApprovalReimburseDetailBodyinfos>) getIntent().getSerializableExtra("bodyinfoses");
        list = new ArrayList<>();
        // With no input lines the adapter is never attached, so the list view stays empty.
        if (bodyinfoses != null && !bodyinfoses.isEmpty()) {
            for (int i = 0; i < bodyinfoses.size(); i++) {
                TravelAndApprovalReimburseDetailBodyinfos infos = bodyinfoses.get(i);
                if ("99003".equals(infos.getYelx()) || "99005".equals(infos.getYelx())) {
                    TravelAndApprovalRelateBorrowlistinfos info = new TravelAndApprovalRelateBorrowlistinfos();
                    // Row fields map ywdh to jzdh, fyje to jzje and bxje to cdje.
                    info.setJzdh(infos.getYwdh());
                    info.setJzje(infos.getFyje());
                    info.setCdje(infos.getBxje());
                    list.add(info);
                }
            }
            adapter = new TravelAndApprovalRelateBorrowlistAdapter(this, list);
            listView.setAdapter(adapter);
        }

    }

}
