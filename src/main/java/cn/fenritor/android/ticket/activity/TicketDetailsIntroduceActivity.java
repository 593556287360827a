/*
 * Shows the scenic-area introduction screen. It sets the title bar text and, in one committed
 * fragment transaction, places a TicketDetailsIntroduceContentFragment into the content container.
 * The layout and the view fields are bound through the xUtils @ContentView and @ViewInject
 * annotations.
 */
package cn.fenritor.android.ticket.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.fragment.TicketDetailsIntroduceContentFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticket_details_introduce)
public class TicketDetailsIntroduceActivity extends BaseActivity {

    @ViewInject(R.id.act_ticket_details_introduce_top_view)
    TopView topView;//标题栏
    @ViewInject(R.id.act_ticket_details_introduce_introduce_content)
    LinearLayout introduce_content;//景区介绍内容
    @ViewInject(R.id.act_ticket_details_introduce_weather)
    LinearLayout introduce_weather;//景区天气

    /**
     * A new instance is created on every initWidget call, so this field holds the fragment from
     * the latest call.
     */
    TicketDetailsIntroduceContentFragment introduceFragemnt;//景区介绍Fragment


    @Override
    public void initWidget() {
        topView.setTitle("景区介绍");
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        introduceFragemnt = new TicketDetailsIntroduceContentFragment();
        // A freshly constructed fragment is never added yet, so this branch runs on every call.
        if (!introduceFragemnt.isAdded()) {
            if (introduce_content.getChildCount() > 0) {
                // Clears views already in the container so that only the fragment's view remains
                // after replace.
                introduce_content.removeAllViews();
            }
            beginTransaction.replace(R.id.act_ticket_details_introduce_introduce_content, introduceFragemnt);

        }
        beginTransaction.commit();
    }

}
