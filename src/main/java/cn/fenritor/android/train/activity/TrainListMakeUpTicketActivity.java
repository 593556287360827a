/*
 * Lists trains for buying a ticket on board. The train list response, the seat names and the route
 * context come from the launching intent and are passed to a list fragment. The title bar's right
 * button opens a seat filter dialog, and the chosen seat refreshes the fragment with either the
 * full train list or a filtered one.
 */
package cn.fenritor.android.train.activity;

import android.os.Bundle;
import android.widget.ImageView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainMakeUpListTicketFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_list_make_up)
public class TrainListMakeUpTicketActivity extends BaseActivity {

    @ViewInject(R.id.act_train_list_make_up_topview)
    TopView topView;
    TrainMakeUpListTicketFragment ticketFragment = new TrainMakeUpListTicketFragment();
    /**
     * Holds the intent's response at start; the filter callback reassigns it from the fragment
     * before each use.
     */
    TrainListResponse responset;
    @ViewInject(R.id.act_train_list_make_up_topview_selete_img)
    ImageView imageView;

    @Override
    public void initWidget() {
        initDate();
        initBindFragment();
    }


    /**
     * 初始化数据与标题栏
     */
    private void initDate() {
        responset = (TrainListResponse) getIntent().getSerializableExtra("TrainListResponse");
        // Seat names offered in the filter dialog. The array is final so the nested callbacks can
        // capture it.
        final String[] arr = getIntent().getStringArrayExtra("TrainZwdx");
        topView.setTitle("上车补票");
        topView.setRightButton(R.mipmap.selete_img);
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                TrainBookLogic.showDialog(TrainListMakeUpTicketActivity.this, arr,new DataCallBack() {
                    @Override
                    public void execute(String data) {
                        // The fragment's current response is used rather than the one from the
                        // intent, so filtering works on what the fragment holds now.
                        responset = ticketFragment.getResponse();
                        // "全部座席" (all seats) shows the unfiltered train list. Any other choice
                        // passes that seat's screen data from the fragment to doScreen, and the
                        // fragment then shows the result.
                        if ("全部座席".equals(data)) {
                            ticketFragment.refreshDate(responset.getCcjh(), data);
                        } else {
                            ArrayList<TrainCcdx> trainCcdxs =
                                    responset.doScreen(ticketFragment.getScreenData(data), false);
                            ticketFragment.refreshDate(trainCcdxs, data);
                        }
                    }
                });
            }
        });
    }


    /**
     * 初始化绑定的Fragment
     */
    private void initBindFragment() {
        String seatName = getIntent().getStringExtra("SeatName");
        String ArriveStation = getIntent().getStringExtra("ArriveStation");
        // Arguments are set only when a seat name was passed; otherwise the fragment is added
        // without a bundle.
        if (StringUtils.isNotBlank(seatName)) {
            Bundle bundle = new Bundle();
            bundle.putString("ArriveStation", ArriveStation);
            bundle.putString("SeatName", seatName);
            bundle.putSerializable("TrainListResponse", responset);
            ticketFragment.setArguments(bundle);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.act_train_list_make_up_start_list_info_layout, ticketFragment)
                .commit();
    }


}
