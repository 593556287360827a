/*
 * Renders four text fields of a visa detail response on one pager page, showing "无" for any that
 * are null. The constructor keeps the response and the shared pager; onCreateView registers the
 * root view with the pager under the page index, and every onResume, including direct calls from
 * the parent fragment while scrolling, re-renders the stored response.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaInfoDetailMateriInformationFragment extends BaseFragment {
    @ViewInject(R.id.visa_infodetail_materiainfo_bhxm_tv)
    TextView bhxm_tv;
    @ViewInject(R.id.visa_infodetail_materiainfo_fwbz_tv)
    TextView fwbz_tv;
    @ViewInject(R.id.visa_infodetail_materiainfo_xssm_tv)
    TextView xssm_tv;
    @ViewInject(R.id.visa_infodetail_materiainfo_qxgz_tv)
    TextView qxgz_tv;
    private String info;
    private VisaInfoDetailNeedListInfoCommonAdapter adapter;
    private boolean isPrepared;
    private View allinflate;
    private int type;
    private ViewPagerForScrollView viewPager;
    /**
     * Set by the constructor and by each refreshViewShow; onResume renders from it.
     */
    VisaInfoDetailResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allinflate = inflater.inflate(R.layout.visainfodetailmateriinformationfragment, container, false);
        x.view().inject(this, allinflate);
        isPrepared = true;
        // viewPager is null when the framework recreates the page through the no-arg constructor,
        // and then no view is registered.
        if (viewPager != null) {
            viewPager.setObjectForPosition(allinflate, type);
        }
        return allinflate;
    }

    public VisaInfoDetailMateriInformationFragment() {
    }

    /**
     * s is cast to VisaInfoDetailResponse, so any other Serializable argument throws
     * ClassCastException.
     */
    public VisaInfoDetailMateriInformationFragment(Serializable s, ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        response = (VisaInfoDetailResponse) s;
        this.type = type;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViewShow(response);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Needs a non-null response and the injected views, so it must run after onCreateView.
     */
    public void refreshViewShow(VisaInfoDetailResponse response) {
        this.response = response;
        SetViewUtils.setView(bhxm_tv, response.getBhxm() == null ? "无" : response.getBhxm());
        SetViewUtils.setView(fwbz_tv, response.getFwbz() == null ? "无" : response.getFwbz());
        SetViewUtils.setView(xssm_tv, response.getXssm() == null ? "无" : response.getXssm());
        SetViewUtils.setView(qxgz_tv, response.getQxgz() == null ? "无" : response.getQxgz());
    }

    /**
     * Adds a layout listener that stores the root view's height in height after the next layout
     * pass; the value returned is whatever height held at the call, from an earlier pass.
     */
    public int getFragmentViewHeight() {
        allinflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once per call.
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                height = getView().getHeight();
            }
        });
        return height;
    }
}
