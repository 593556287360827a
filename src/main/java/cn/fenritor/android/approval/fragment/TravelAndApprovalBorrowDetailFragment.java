/*
 * Displays a loan application's details from the response held in the ApprovalCache singleton, not
 * from fragment arguments. onViewCreated reads that cached response and hands it to setData.
 * setData toggles the attachment section, fills the text fields, and adds attachment images to the
 * flow layout through TravelLogic. It also wires the more-image button to open the enclosure
 * activity with the full list. Each click handler is bracketed by MethodInfo enter/end calls and
 * Sensors Data view-click tracking. If the cache holds null, the views are left unfilled.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalEnclosureActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 出差借款
 */
@Instrumented
public class TravelAndApprovalBorrowDetailFragment extends BaseFragment implements
        View.OnClickListener {
    @ViewInject(R.id.travelandapproval_borrowdetail_borrownum_tv)
    TextView borrownum_tv;
    @ViewInject(R.id.travelandapproval_borrowdetail_people_tv)
    TextView people_tv;
    @ViewInject(R.id.travelandapproval_borrowdetail_price_tv)
    TextView price_tv;
    @ViewInject(R.id.travelandapproval_borrowdetail_applynote_tv)
    TextView applynote_tv;
    @ViewInject(R.id.travelandapproval_borrowdetail_accessory_layout)
    LinearLayout accessory_layout;
    @ViewInject(R.id.travelandapproval_borrowdetail_accessory_flowlayout)
    FlowLayout flowlayout;
    @ViewInject(R.id.travelandapproval_borrowdetail_type_tv)
    TextView type_tv;
    @ViewInject(R.id.travelandapproval_borrowdetail_thing_tv)
    TextView thing_tv;
    @ViewInject(R.id.travelandapproval_borrowdetail_applydate_tv)
    TextView applydate_tv;

    @ViewInject(R.id.approval_borrowdetail_more_img)
    ImageView more_img;
    /**
     * A snapshot of the cache taken when the view is created; later changes to the cache are not
     * picked up until the view is recreated.
     */
    TravelAndApprovalBorrowDetailResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_borrowdetail_layout, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cache must be filled before this fragment's view is created, or setData receives
        // null and does nothing.
        response = ApprovalCache.getInstance().borrowDetailResponse;
        setData(response);
    }

    private void setLookPictureShow(boolean isShow) {
        SetViewUtils.setVisible(accessory_layout, isShow);
    }

    /**
     * onClickEventEnter runs before any handling and onClickEventEnd after tracking, so the two
     * tracking calls bracket the whole handler.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelAndApprovalBorrowDetailFragment.class);
        switch (v.getId()) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    private void setData(TravelAndApprovalBorrowDetailResponse mResponse) {
        if (mResponse != null) {
            // A null or empty attachment list hides the attachment section.
            if (mResponse.getFjjh() == null || mResponse.getFjjh().isEmpty()) {
                setLookPictureShow(false);
            } else {
                setLookPictureShow(true);
            }
            SetViewUtils.setView(borrownum_tv, mResponse.getJzid());
            SetViewUtils.setView(people_tv, mResponse.getJkrxm());
            // A blank amount shows as empty text; otherwise it gets a ¥ prefix, so "1200" becomes
            // "¥1200".
            SetViewUtils.setView(price_tv, StringUtils.isNotBlank(mResponse.getJkje()) ? "¥" + mResponse.getJkje() : "");
            SetViewUtils.setView(applynote_tv, mResponse.getJzsm());
            // Only the exact code "99003" shows the travel-expense label; any other value,
            // including null, shows the daily-expense label.
            SetViewUtils.setView(type_tv, "99003".equals(mResponse.getJzlx()) ? "差旅费用借款" : "日常费用借款");
            SetViewUtils.setView(thing_tv, mResponse.getJzsymc());
            SetViewUtils.setView(applydate_tv, mResponse.getSqsj());

            final List<TravelAndApprovalAddpicinfos> picList = mResponse.getFjjh();
            // The more button appears only for more than three attachments: 4 shows it, 3 or fewer
            // hide it.
            if (picList != null && 3 < picList.size()) {
                SetViewUtils.setVisible(more_img, true);
            } else {
                SetViewUtils.setVisible(more_img, false);
            }
            TravelLogic.addFlowLayoutViewForImages(flowlayout, picList, getActivity(), null);
            // The listener is attached whether or not the button is visible, and it captures the
            // final picList for the click.
            more_img.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelAndApprovalBorrowDetailFragment.class);
                    // The list is cast to Serializable for the extra, which needs the runtime List
                    // to be serializable, or the cast throws. The extras also set tag to 2 and the
                    // title.
                    startActivity(new Intent(getActivity(), TravelAndApprovalEnclosureActivity.class).putExtra("piclist",
                            (Serializable) picList).putExtra("tag", 2).putExtra("TITLE", "更多附件"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });

        }
    }
}
