/*
 * Shows a pie chart page wrapped in a ContentErrorLayout that switches between loading, error and
 * content states. The two-argument constructor keeps a ViewPagerForScrollView and position, and
 * onCreateView hands the inflated root to that pager via setObjectForPosition under the position.
 * The show methods forward to the layout and do nothing before the view exists; refreshFragment
 * switches to the content state and gives the chart its data.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.cake.IPieElement;
import cn.fenritor.android.libary.customview.cake.PieChartView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class IndexBillFragment extends BaseFragment {
    private ViewPagerForScrollView viewPager;
    private PieChartView pieChartView;
    private ContentErrorLayout contentErrorLayout;
    /**
     * Stays 0 with the no-argument constructor, where viewPager is also null and the pager
     * registration is skipped.
     */
    private int pos;

    public IndexBillFragment() {
    }

    /**
     * Both values live only in fields, not in arguments, so a fragment recreated by the system
     * through the no-argument constructor has no pager and pos 0.
     */
    public IndexBillFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
        this.viewPager = viewPagerForScrollView;
        this.pos = pos;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the ContentErrorLayout itself, and it is also the view this method
        // returns.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.index_bill_fragment,container,false);
        LinearLayout ll = (LinearLayout) contentErrorLayout.findViewById(R.id.index_bill_fragment_piechar_layout);
        pieChartView = (PieChartView) contentErrorLayout.findViewById(R.id.index_bill_fragment_piechar);
        // The layout is initialised with the chart container before it is registered with the
        // pager or returned.
        contentErrorLayout.init(ll,1);
        if (viewPager != null) {
            viewPager.setObjectForPosition(contentErrorLayout, pos);
        }
        return contentErrorLayout;
    }



    public void refreshFragment(ArrayList<IPieElement> pieElements) {
        // A null list, or a call before onCreateView has found the chart, is ignored and the
        // current state stays.
        if(pieElements != null && pieChartView != null) {
            // The layout switches to its content state first, then the chart receives the
            // elements.
            contentErrorLayout.setSuccessViewShow();
            pieChartView.setData(pieElements);
        }
    }
    public void showGif(int pageNew) {
        if (contentErrorLayout != null) {
            contentErrorLayout.showGif(pageNew);
        }
    }
    public void showRequestimg(int errorType, int imgRes, int pos, boolean show) {
        if (contentErrorLayout != null) {
            contentErrorLayout.showRequestimg(errorType, imgRes, pos, show);
        }
    }

    public void showGif(int pageNew, int imgId, int textId) {
        if (contentErrorLayout != null) {
            contentErrorLayout.showGif(pageNew, imgId, textId);
        }
    }

    /**
     * Shows the fixed bill image with the given text through showErrorRightImg.
     */
    public void shwoErrorRight(String str) {
        if (contentErrorLayout != null) {
            contentErrorLayout.showErrorRightImg(R.mipmap.feature_bill_b, str, 0);
        }
    }
}
