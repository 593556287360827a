/*
 * Shows a list of pictures passed in through the intent. The title comes from the "TOP_VALUE"
 * extra, and the "SceneryDetailsPictures" list goes to a TicketDetailsPictureInfoListFragment
 * placed into the picture container. The manager and the transaction are created with the activity
 * object, and initWidget commits that transaction.
 */
package cn.fenritor.android.ticket.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.fragment.TicketDetailsPictureInfoListFragment;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticket_details_picture_info)
public class TicketDetailsPictureInfoActivity extends BaseActivity {

    @ViewInject(R.id.act_ticket_details_picture_info_top_view)
    TopView top_view;//标题栏
    @ViewInject(R.id.act_ticket_details_picture_info_picture_list)
    LinearLayout picture_list;//图片列表

    TicketDetailsPictureInfoListFragment pictureInfoListFragment;//图片列表Fragment

    FragmentManager supportFragmentManager = getSupportFragmentManager();
    /**
     * There is one transaction per instance, so initWidget can commit it only once per activity.
     */
    FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();

    @Override
    public void initWidget() {
        // This is a raw cast; when the extra is absent, the null value goes to the fragment
        // unchanged.
        ArrayList values = (ArrayList) getIntent().getSerializableExtra("SceneryDetailsPictures");
        String extra = getIntent().getStringExtra("TOP_VALUE");
        // isNotBlank rejects null, empty and whitespace-only text, so a title of "  " falls back
        // to "图片".
        if (StringUtils.isNotBlank(extra)) {
            top_view.setTitle(extra);
        } else {
            top_view.setTitle("图片");//标题栏
        }
        pictureInfoListFragment = new TicketDetailsPictureInfoListFragment(values);
        if (!pictureInfoListFragment.isAdded()) {
            if (picture_list.getChildCount() > 0) {
                picture_list.removeAllViews();
            }
            beginTransaction.replace(R.id.act_ticket_details_picture_info_picture_list, pictureInfoListFragment);
        }
        beginTransaction.commit();
    }
}
