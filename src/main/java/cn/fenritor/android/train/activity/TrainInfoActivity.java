/*
 * Shows the details of one train. The train object arrives in the launching intent, and a single
 * fragment transaction places a seat-information fragment, a train-number fragment and a
 * make-up-ticket fragment into three containers. initWidget runs initDate first so that
 * initBindFragment can read the train when it chooses what to show and builds the fragment
 * arguments. The make-up section is visible only outside the endorse flow, and only when the train
 * reports that a make-up ticket is possible. The transaction is committed only when the train has
 * a non-empty getZwjh value, so without one no fragment is attached.
 */
package cn.fenritor.android.train.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainMakeUpTicketFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSeatInfoFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_info)
public class TrainInfoActivity extends BaseActivity {

    @ViewInject(R.id.trainInfoTopview)
    TopView trainInfoTopview;
    @ViewInject(R.id.lltrainseatinfofragment)
    LinearLayout lltrainseatinfofragment;
    @ViewInject(R.id.lltrainseatmakeupfragment)
    LinearLayout lltrainseatmakeupfragment;
    @ViewInject(R.id.ll_ccxingaq)
    LinearLayout ll_ccxingaq;

    /**
     * This fragment is replaced on every call to initBindFragment, without the isAdded check that
     * the other two fragments get.
     */
    TrainMakeUpTicketFragment makeUpTicketFragment = new TrainMakeUpTicketFragment();
    private TrianCheciFrangment traincheciFragment = new TrianCheciFrangment();
    private TrainCcdx trainCcdx;

    public TrainSeatInfoFragment trainSeatInfoFragment = new TrainSeatInfoFragment();
    public TrainAssembleListData assembleListData;

    @Override
    public void initWidget() {
        trainInfoTopview.setTitle("车次详情");
        // Order matters here: initBindFragment reads trainCcdx, which stays null until initDate
        // has run.
        initDate();
        initBindFragment();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // 创建一个新的TrainAssembleListData对象
        assembleListData = new TrainAssembleListData();
        // getSerializableExtra returns null when the extra is missing, and each later use of
        // trainCcdx checks for null before reading it.
        trainCcdx = (TrainCcdx) getIntent().getSerializableExtra("trainCcdx");
    }

    /**
     * 初始化绑定Fragment
     */
    private void initBindFragment() {
        // 获取当前活动的FragmentManager
        FragmentManager fm = getSupportFragmentManager();
        // 开始Fragment事务
        FragmentTransaction ft = fm.beginTransaction();
        // 如果trainSeatInfoFragment未添加，则将其添加到lltrainseatinfofragment中
        if (!trainSeatInfoFragment.isAdded()) {
            // Any views already in the container are cleared before the fragment's view is placed
            // there, so the two do not sit side by side.
            if (lltrainseatinfofragment.getChildCount() > 0) {
                lltrainseatinfofragment.removeAllViews();
            }
            ft.replace(R.id.lltrainseatinfofragment, this.trainSeatInfoFragment);
        }

        // 如果traincheciFragment未添加，则将其添加到ll_ccxingaq中
        if (!this.traincheciFragment.isAdded()) {
            if (ll_ccxingaq.getChildCount() > 0) {
                ll_ccxingaq.removeAllViews();
            }
            ft.replace(R.id.ll_ccxingaq, this.traincheciFragment);
        }

        // 将makeUpTicketFragment添加到lltrainseatmakeupfragment中
        ft.replace(R.id.lltrainseatmakeupfragment, makeUpTicketFragment);

        // 非改签时才可能显示上车补票区域
        if (!CacheTrainB2GData.getInstance().isEndorse()) {
            // 判断该车次是否可以上车补票
            if (this.trainCcdx != null && this.trainCcdx.isHaveCanMakeUp()) {
                // 可以补票，则显示lltrainseatmakeupfragment
                SetViewUtils.setVisible(lltrainseatmakeupfragment, true);
            } else {
                // 不可以补票，则隐藏lltrainseatmakeupfragment
                SetViewUtils.setVisible(lltrainseatmakeupfragment, false);
            }
        } else {
            // 改签时隐藏lltrainseatmakeupfragment
            SetViewUtils.setVisible(lltrainseatmakeupfragment, false);
        }

        // 如果trainCcdx不为null且具有有效的zwjh属性
        if (trainCcdx != null && trainCcdx.getZwjh() != null && !trainCcdx.getZwjh().isEmpty()) {
            // 创建一个新的Bundle并将trainCcdx作为SerializableExtra添加进去
            Bundle bundle = new Bundle();
            // Bundle keys are case-sensitive, so the seat fragment gets the train under
            // "TrainCcdx" and the train-number fragment gets it under "trainCcdx". Both arguments
            // are set before the commit so each fragment can read them once it is created.
            bundle.putSerializable("TrainCcdx", trainCcdx);
            trainSeatInfoFragment.setArguments(bundle);

            // 创建一个新的Bundle并将trainCcdx作为SerializableExtra添加进去
            Bundle bundletr = new Bundle();
            bundletr.putSerializable("trainCcdx", trainCcdx);
            traincheciFragment.setArguments(bundletr);

            // 提交Fragment事务
            ft.commit();
        }
    }
}
