/*
 * Shows order detail entries in a horizontal RecyclerView, with a title and an info icon that
 * opens a web page. The view is inflated and its fields are injected in onCreateView, but nothing
 * is filled until the host calls setDetailData. The first entry supplies both the title and the
 * URL opened in WebActivity. Each item is sized from the screen width.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.ZjOrderDetailBean;
import cn.fenritor.android.flight.newAdater.RvOrderDetailDirectAdater;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ZjOrderDetailFragment extends BaseFragment {

    @ViewInject(R.id.recyview)
    RecyclerView rvContent;
    @ViewInject(R.id.iv_img)
    ImageView ivUp;
    @ViewInject(R.id.tv_head_title)
    TextView tvHeadTitie;
    @ViewInject(R.id.ll_title)
    LinearLayout llTitle;
    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    @ViewInject(R.id.ll_top)
    LinearLayout llTop;
    @ViewInject(R.id.ll_bottom)
    LinearLayout llBottom;
    List<ZjOrderDetailBean> detailList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_zj_order_detail, container, false);
        x.view().inject(this, fragmentView);
        return fragmentView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * A null or empty list changes nothing on screen. Call this only after onCreateView, because
     * the injected views are null before then, and getActivity() is used for the layout manager
     * and the sizing.
     */
    public void setDetailData(List<ZjOrderDetailBean> detailList){
        this.detailList = detailList;
        if (detailList!=null && detailList.size() > 0){
            String couponPackageName = detailList.get(0).getCouponPackageName();
            // An empty package name keeps whatever title text the layout already has.
            if (!TextUtils.isEmpty(couponPackageName)){
                tvTitle.setText(couponPackageName);
            }
           ivUp.setVisibility(View.VISIBLE);
           ivUp.setOnClickListener(new View.OnClickListener() {
               @Override
               @SensorsDataInstrumented
               public void onClick(View v) {
                   MethodInfo.onClickEventEnter(v, ZjOrderDetailFragment.class);
                   // Read from the first entry of the passed list when tapped, not when the
                   // listener is set.
                   String couponPackageInfoUrl = detailList.get(0).getCouponPackageInfoUrl();
                   Intent intent = new Intent(getActivity(), WebActivity.class);
                   intent.putExtra("url", couponPackageInfoUrl);
                   startActivity(intent);
                   SensorsDataAutoTrackHelper.trackViewOnClick(v);
                   MethodInfo.onClickEventEnd();
               }
           });
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            // Horizontal, so the entries sit side by side and scroll sideways.
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvContent.setLayoutManager(manager);
            int screenW = getActivity().getResources().getDisplayMetrics().widthPixels;
            int dip2px = DisplayUtils.dip2px(getActivity(), 20);
            // With a 1080px wide screen and a dip2px result of 60, itemW is 1080 - 60 = 1020px per
            // item.
            int itemW = screenW - dip2px;
            // A new adapter is built on each call, so calling again replaces the shown entries
            // rather than adding to them.
            RvOrderDetailDirectAdater adater = new RvOrderDetailDirectAdater(getActivity(), detailList,itemW);
            rvContent.setAdapter(adater);
        }

    }
}
