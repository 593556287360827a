/*
 * Shows a coupon package as a horizontally scrolling list. After onCreateView inflates the layout
 * and xUtils binds the annotated fields, a caller passes the package's entries to setDetailData.
 * That method sets the title from the first entry's package name and shows an image that opens the
 * first entry's info URL in WebActivity. It then hands the whole list to RvPutOrderActionAdater
 * along with an item width derived from the screen width. setDetailData uses the injected views,
 * so it has to run after onCreateView has returned.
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
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.newAdater.RvPutOrderActionAdater;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ActCouponGoBackBaseFragment extends BaseFragment {
    @ViewInject(R.id.tv_head_title)
    TextView tvHeadTitie; //无用，未删除
    @ViewInject(R.id.ll_top)
    LinearLayout llTop; //无用，未删除
    @ViewInject(R.id.ll_title)
    LinearLayout llTitle; //无用，未删除
    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    @ViewInject(R.id.recyview)
    RecyclerView rvContent;
    @ViewInject(R.id.ll_bottom)
    LinearLayout llBottom;
    @ViewInject(R.id.iv_img)
    ImageView iv;

    List<ActiceCouponInfosBean> detailList;
    ActivityCouponInfo couponInfo;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_act_couponinfo, container, false);
        // Binds every @ViewInject field to its view inside this layout; without it tvTitle, iv and
        // rvContent stay null and setDetailData would throw.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Keeps the list and builds the UI only when it has at least one entry; a null or empty list
     * leaves every view as the layout left it. Each call creates a fresh layout manager and
     * adapter, replacing any earlier ones.
     */
    public void setDetailData(final List<ActiceCouponInfosBean> detailList){
        this.detailList = detailList;
        if(detailList!=null&& detailList.size()>0){
            String packageName = detailList.get(0).getCouponPackageName();
            // An empty or null package name keeps whatever title text the view already shows.
            if(!TextUtils.isEmpty(packageName)){
                tvTitle.setText(packageName);
            }
            iv.setVisibility(View.VISIBLE);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, ActCouponGoBackBaseFragment.class);
                    // Reads from the list captured by this call at click time, and passes the URL
                    // unchanged even if it is null or empty.
                    String packageInfoUrl = detailList.get(0).getCouponPackageInfoUrl();
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", packageInfoUrl);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvContent.setLayoutManager(linearLayoutManager);
            // Item width is the screen width in pixels minus 20dp converted by dip2px; for
            // example, if dip2px gives 60 for 20dp, a 1080px-wide screen yields 1020.
            int isWidth = getActivity().getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
            RvPutOrderActionAdater adater = new RvPutOrderActionAdater(getActivity(), detailList,isWidth);
            rvContent.setAdapter(adater);
        }
    }
}
