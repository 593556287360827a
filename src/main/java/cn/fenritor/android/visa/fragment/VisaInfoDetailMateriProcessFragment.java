/*
 * Shows the processing-procedure page of a pager. onCreateView inflates the layout, injects views
 * with xUtils, calls refreshViewShow, and registers the root view with the pager under the index
 * given to the three-argument constructor. Nothing is written to instance state. A fragment
 * rebuilt through the no-argument constructor therefore has null info, a null pager and index 0.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.x;

public class VisaInfoDetailMateriProcessFragment extends BaseFragment {

    private VisaInfoDetailNeedListInfoCommonAdapter adapter;
    private boolean isPrepared;
    private View allinflate;
    private int type;
    private String info;
    private ViewPagerForScrollView viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allinflate = inflater.inflate(R.layout.visa_product_handleinfo_procedure_fragment, container, false);
        x.view().inject(this,allinflate);
        isPrepared = true;
        refreshViewShow();//更新数据界面
        // A null pager, as left by the no-argument constructor, skips registration with the pager.
        if (viewPager != null) {
            viewPager.setObjectForPosition(allinflate,type);
        }
        return allinflate;
    }

    /**
     * Stores the text, the pager to register with and this page's index; nothing is drawn until
     * onCreateView runs.
     */
    public VisaInfoDetailMateriProcessFragment(String info, ViewPagerForScrollView viewPager, int i){
        this.viewPager = viewPager;
        this.info =info;
        this.type = i;
    }

    public VisaInfoDetailMateriProcessFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshViewShow() {
    }

    /**
     * 获取改界面的高度
     */
    public int getFragmentViewHeight() {
        // The returned value is whatever height held before this call; the listener removes itself
        // after the next layout pass and then records the measured height for later calls.
        allinflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = getView().getHeight();
            }
        });
        return height;
    }
}
