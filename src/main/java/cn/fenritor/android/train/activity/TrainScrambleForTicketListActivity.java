/*
 * Lets the user pick extra trains for a ticket-grab request by listing trains on the same route
 * and date as a default train passed in. initView passes the Intent's train list to the list
 * fragment. Each onResume fills the query from the cached date, the default train's stations and
 * the cached search type, then calls updateList. On success the default train is removed from the
 * results, the filter groups are built once, and refershView applies the current filters to the
 * fragment. The top bar's right button opens a filter dialog over the same screenResult list, and
 * confirming the dialog applies the filters again.
 */
package cn.fenritor.android.train.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleForTicketListFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_scramble_for_ticket_list)
public class TrainScrambleForTicketListActivity extends BaseActivity {
    @ViewInject(R.id.act_train_scramble_for_ticket_list_TopView)
    TopView trainlistTopView;
    /**
     * True when any filter is active, including the cached only-can-buy switch.
     */
    public boolean isScreen;
    public TrainScrambleForTicketListFragment trainListFragment;
    private TrainQueryRequst request = new TrainQueryRequst();
    TrainListResponse response;
    @ViewInject(R.id.act_train_scramble_for_ticket_list_traintig)
    TextView traintig;
    /**
     * The same list object is passed to the filter dialog and read back after it closes, so the
     * user's choices live inside it.
     */
    ArrayList<SCreenGroupItem> screenResult;
    /**
     * Read from the Intent. onResume dereferences it, so the launcher must always supply it.
     */
    TrainCcdx defaultChoose;

    @Override
    public void initWidget() {
        initView();
        initDate();
    }

    public void initView() {
        ArrayList<TrainCcdx> tlist = (ArrayList<TrainCcdx>) getIntent().getSerializableExtra("TrainCcdx");
        defaultChoose = (TrainCcdx) getIntent().getSerializableExtra("DefaultChoose");
        trainListFragment = new TrainScrambleForTicketListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TrainCcdx", tlist);
        trainListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.act_train_scramble_for_ticket_list_fragment, trainListFragment).commit();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());//Bonree插桩代码
        super.onResume();
        // Every resume rebuilds the query and reloads, so returning from another screen refreshes
        // the list.
        request.setCcrq(CacheTrainB2GData.getInstance().getQueryTime());
        request.setCfzd(defaultChoose.getCfzd());
        request.setDdzd(defaultChoose.getDdzd());
        request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
        updateList();
        ActivityInfo.endResumeTrace(this.getClass().getName());//Bonree插桩代码
    }

    private void initDate() {
        trainlistTopView.setTitle("选择车次");
        SetViewUtils.setView(traintig, "多选几个车次，抢票成功率更高哦！");
        trainlistTopView.setRightButtontext("筛选");
        trainlistTopView.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                // The filter dialog opens only after a list has loaded and its groups exist.
                if (response != null && response.getCcjh() != null && screenResult != null) {
                    showDialog();
                }
            }
        });
    }

    public void updateList() {
        // The query type is reset to "0" before every request.
        request.setCxlx("0");
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTrainList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, TrainListResponse.class);
                if (response.isSuccess()) {
                    if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
//						截取车次表单，筛选出已选择的车次
                        screenData();
                        // Filter groups are built only from the first non-empty result; later
                        // reloads keep the user's existing filter choices and apply them again.
                        if (screenResult == null) {
                            screenResult = TrainBookLogic.splidData(response.getCcjh());
                        }
                        refershView(screenResult);
                    }
                } else {
                    // A server error shows type 2 with the server message, and a network error
                    // shows type 0. Both retry through updateList. A successful but empty list
                    // leaves the fragment untouched.
                    trainListFragment.contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {

                        @Override
                        public void doButtonOnclick() {
                            updateList();
                        }
                    });
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog pd) {
                trainListFragment.contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {

                    @Override
                    public void doButtonOnclick() {
                        updateList();
                    }
                });
            }
        });
    }

    private void showDialog() {
        TrainBookLogic.showScreenDialog(TrainScrambleForTicketListActivity.this, screenResult, new DialogInterface() {

            @Override
            public void execute() {
                refershView(screenResult);
            }
        });
    }

    public void isShowChket(boolean isShow) {
        // Toggles the marker on the top bar's right button that signals active filters.
        trainlistTopView.setRighttextNoticeShow(isShow);
    }

    //	只有有筛选条件才显示筛选icon
    private void refershView(ArrayList<SCreenGroupItem> result) {
        isScreen = isHaveSceen(result);
        isShowChket(isScreen);
        screenList(result);
    }

    public void screenList(ArrayList<SCreenGroupItem> result) {
        if (response != null && response.getCcjh() != null && !response.getCcjh().isEmpty()) {
            if (isScreen) {
                // The filtering receives both the group choices and the cached only-can-buy flag.
                ArrayList<TrainCcdx> listdate = response.doScreen(result, CacheTrainB2GData.getInstance().isOnlyCanBuy());
                if (listdate != null && !listdate.isEmpty()) {
                    trainListFragment.setSuccessViewShow();
                    trainListFragment.refreshScreenDate(listdate);
                } else {
                    // When filters leave nothing, the empty view (type 1) is shown and the marker
                    // stays on, so the user can see that filters caused the empty list.
                    trainListFragment.contralFailViewShow("", 1, null);
                    isShowChket(true);
                }
            } else if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
                trainListFragment.setSuccessViewShow();
                trainListFragment.refreshScreenDate(response.getCcjh());
            }
            isShowChket(isScreen);
        }
    }

    private boolean isHaveSceen(ArrayList<SCreenGroupItem> result) {
        // The only-can-buy switch counts as a filter even when no group has a choice.
        if (CacheTrainB2GData.getInstance().isOnlyCanBuy()) {
            return true;
        }
        if (result == null || result.isEmpty()) {
            return false;
        }
        // The first group with any chosen value makes this true. For example, groups [no choices,
        // one choice] return true at the second group.
        for (int i = 0; i < result.size(); i++) {
            ArrayList<ScreenChildBase> chooseData = result.get(i).getChooseData();
            if (chooseData != null && !chooseData.isEmpty()) {
                return true;
            }
        }
        return false;
    }

//	移除列表中与默认选择相同的车次
    public void screenData() {
        if (response == null || defaultChoose == null) {
            return;
        }
        // Trains are compared by train number, and a blank number never matches.
        for (int i = 0; i < response.getCcjh().size(); i++) {
            TrainCcdx ccdx = response.getCcjh().get(i);
            if (ccdx != null && defaultChoose != null && StringUtils.isNotBlank(ccdx.getCch()) && ccdx.getCch().equals(defaultChoose.getCch())) {
                response.getCcjh().remove(i);
            }
        }
        // The fragment receives the list after the default train has been removed.
        trainListFragment.refreshDate(response.getCcjh());
    }

    /**
     * Exposes the latest list response, which is null before the first load.
     */
    public TrainListResponse getResponse() {
        return response;
    }
}
