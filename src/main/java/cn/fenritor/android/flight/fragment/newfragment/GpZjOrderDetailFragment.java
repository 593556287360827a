/*
 * Shows the direct-reduction coupons of an order in one horizontal row. After onCreateView
 * inflates the layout and xUtils fills the injected fields, a caller passes a list to
 * setDetailData. setDetailData keeps the list in detailList, puts the first entry's package name
 * in the title and makes the image open that entry's package info URL in WebActivity. It writes to
 * injected views, so it must come after onCreateView.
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

/**
 * 共拼 直减项目
 */
public class GpZjOrderDetailFragment extends BaseFragment {
    /**
     * Holds the last list passed to setDetailData, null or empty lists included.
     */
    List<ZjOrderDetailBean> detailList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gpfragment_zj_order_detail, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    @ViewInject(R.id.ll_title) LinearLayout llTitle;
    @ViewInject(R.id.recyview) RecyclerView rvContent;
    @ViewInject(R.id.ll_bottom) LinearLayout llBottom;
    @ViewInject(R.id.ll_top) LinearLayout llTop;
    @ViewInject(R.id.iv_img) ImageView ivUp;
    @ViewInject(R.id.tv_head_title) TextView tvHeadTitie;
    @ViewInject(R.id.tv_title) TextView tvTitle;


    /**
     * Binds only a list with at least one entry; for a null or empty list it stores the list and
     * leaves the views as the layout set them, hiding nothing.
     */
    public void setDetailData(final List<ZjOrderDetailBean> detailList){
        this.detailList=detailList;
        if (detailList!=null&&detailList.size()>0){
            final String couponPackageName = detailList.get(0).getCouponPackageName();
            if (!TextUtils.isEmpty(couponPackageName)){
                tvTitle.setText(couponPackageName);
            }
            // The image is made visible here because it is the way into the package info page for
            // this data.
            ivUp.setVisibility(View.VISIBLE);
            ivUp.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, GpZjOrderDetailFragment.class);
                    // detailList here is the final parameter, not the field, so each listener
                    // keeps the list it was set up with.
                    String couponPackageInfoUrl = detailList.get(0).getCouponPackageInfoUrl();
                    Intent intent=new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", couponPackageInfoUrl);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
            mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvContent.setLayoutManager(mgr);
            // The card row width is the screen width less 20 dp, so at density 2 a 1080-pixel
            // screen gives 1080 minus 40, or 1040.
            int width = getActivity().getResources().getDisplayMetrics().widthPixels-DisplayUtils.dip2px(getActivity(),20);
            RvOrderDetailDirectAdater rvOrderDetailCouponAdater=new RvOrderDetailDirectAdater(getActivity(),detailList,width);

            rvContent.setAdapter(rvOrderDetailCouponAdater);
        }
    }
}
