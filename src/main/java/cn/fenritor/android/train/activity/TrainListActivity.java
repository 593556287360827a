/*
 * Lists trains for one route and date. The query request comes from the launching intent, the
 * station names form the title, and the date is stored in CacheTrainB2GData as the query time.
 * initView then places a list fragment, which gets the request as an argument, and a sort
 * fragment. Changing the date, through either date button or through a picker result, writes the
 * new date to the cache and calls updateList on the list fragment. setTitleCount and setTig let
 * other code update the result count and the hint line.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.ChangeTimeLayout;
import cn.fenritor.android.train.fragment.b2gfragment.TrainListFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSortFragment;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_trainlist)
public class TrainListActivity extends BaseActivity {

    @ViewInject(R.id.trainlistTopView)
    TopView trainlistTopView;
    @ViewInject(R.id.traintig)
    TextView traintig;
    @ViewInject(R.id.change_time_layout)
    ChangeTimeLayout change_time_layout;


    /**
     * Fragment管理器,用于管理和切换Fragment
     */
    public FragmentManager fragmentManager;

    /**
     * 查询条件
     */
    private TrainQueryRequst request = new TrainQueryRequst();

    /**
     * 列车城市组合对象,用于管理与列车相关的城市信息
     */
    private CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();

    /**
     * Fragment,用于显示列车查询结果
     */
    public TrainListFragment trainListFragment;

    /**
     * Fragment,用于显示列车排序选项
     */
    public TrainSortFragment trainSortFragment;

    /**
     * Read from the "MODEL" extra with a default of 0. A value of 1 hides the date switcher, and
     * any other value shows it, bounded by the cache's minimum and maximum choosable days.
     */
    int model;

    @Override
    public void initWidget() {
        // initDate must run first because it replaces the default request with the one from the
        // intent, and initView then puts that request into the list fragment's arguments.
        initDate();
        initView();
    }

    public void initView() {
        fragmentManager = getSupportFragmentManager();
        trainListFragment = new TrainListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TrainQueryRequst", request);
        trainListFragment.setArguments(bundle);
        trainSortFragment = new TrainSortFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.listviewfragment, trainListFragment)
                .replace(R.id.paixufragment, trainSortFragment)
                .commit();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // 从传递的Intent中获取TrainQueryRequst对象
        TrainQueryRequst request = (TrainQueryRequst) getIntent().getSerializableExtra("TrainQueryRequst");
        // Without the extra, the default empty TrainQueryRequst created with the field is kept.
        if (request != null) {
            // 如果传递的request不为空,则使用它替换当前的request
            this.request = request;
        }

        // 获取模型
        model = getIntent().getIntExtra("MODEL", 0);

        // 获取查询时间
        String queryTime = this.request.getCcrq();
        // The cached query time is shared state; the date buttons and onActivityResult later
        // overwrite it before they ask the list to refresh.
        CacheTrainB2GData.getInstance().setQueryTime(queryTime);

        // 构建站点名称
        StringBuilder siteName = new StringBuilder();
        String cfzd = this.request.getCfzd();
        String ddzd = this.request.getDdzd();
        // The title is built only when both station codes are non-blank. With both cities found it
        // reads origin name, arrow, destination name. If only the destination is found it starts
        // with the arrow, and if neither is found the title is an empty string.
        if (StringUtils.isNotBlank(cfzd) && StringUtils.isNotBlank(ddzd)) {
            // 根据起点和终点站点的代码,获取对应的站点名称
            TrainCity cfzdCity = this.cityCompose.getTrainCity(cfzd);
            if (cfzdCity != null) {
                siteName.append(cfzdCity.getTrainName());
            }
            TrainCity ddzdCity = this.cityCompose.getTrainCity(ddzd);
            if (ddzdCity != null) {
                siteName.append("→");
                siteName.append(ddzdCity.getTrainName());
            }
        }
        this.trainlistTopView.setTitle(siteName.toString());

        // 设置查询时间
        this.change_time_layout.setTextContent(queryTime);

        // 根据模型类型设置是否可见
        if (1 == model) {
            SetViewUtils.setVisible(this.change_time_layout, false);
        } else {
            SetViewUtils.setVisible(this.change_time_layout, true);
            // 设置最小可选日期和最大可选日期
            this.change_time_layout.setMinDate(CacheTrainB2GData.getInstance().getMinChooseDay());
            this.change_time_layout.setMaxDate(CacheTrainB2GData.getInstance().getMaxChooseDay());
        }

        // 设置切换日期按钮的回调
        this.change_time_layout.setLastButton(new ChangeTimeLayout.DoButton() {
            // Both date buttons do the same thing. trainListFragment is assigned in initView,
            // which runs before the user can press either button.
            @Override
            public void execute(String startTime) {
                // 更新查询时间并刷新列表
                CacheTrainB2GData.getInstance().setQueryTime(startTime);
                trainListFragment.updateList();
            }
        });

        // 设置切换日期按钮的回调
        this.change_time_layout.setPreButton(new ChangeTimeLayout.DoButton() {
            @Override
            public void execute(String startTime) {
                // 更新查询时间并刷新列表
                CacheTrainB2GData.getInstance().setQueryTime(startTime);
                trainListFragment.updateList();
            }
        });
    }

    /**
     * 设置标题计数
     */
    public void setTitleCount(String s) {
        // For s = "12" the subtitle reads "共12条".
        this.trainlistTopView.setTitleBelowText("共" + s + "条");
    }

    /**
     * A null or empty text hides the hint view; any other text shows the view with that text.
     */
    public void setTig(String tig) {
        if (StringUtils.isNotEmpty(tig)) {
            SetViewUtils.setVisible(this.traintig, true);
            SetViewUtils.setView(this.traintig, tig);
        } else {
            SetViewUtils.setVisible(this.traintig, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date layout interprets the result, and a non-blank return means a new date was
        // picked. Only then is the cache updated and the list refreshed.
        String string = this.change_time_layout.onActivityResult_2(requestCode, resultCode, data);
        if (StringUtils.isNotBlank(string)) {
            CacheTrainB2GData.getInstance().setQueryTime(string);
            trainListFragment.updateList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
