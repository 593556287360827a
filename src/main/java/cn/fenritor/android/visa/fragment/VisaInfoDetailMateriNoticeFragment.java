/*
 * Shows one pager page of notice text. The info string arrives through the three-argument
 * constructor, or from the saved Bundle under "info" and "type" after recreation. It is parsed as
 * HTML and flattened to plain text in the TextView, and the WebView is hidden. onCreateView first
 * injects the xUtils views, then renders, then registers the root view with the pager under its
 * page index. onSaveInstanceState writes both values back so a fragment rebuilt through the
 * no-argument constructor can show the same text again.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaInfoDetailMateriNoticeFragment extends BaseFragment {

    @ViewInject(R.id.visainfomationfragment_webview)//显示webview的地方
    WebView webview;
    @ViewInject(R.id.visainfomationfragment_tv)//html的地方
            TextView visainfomationfragment_tv;
    private View allinflate;
    private boolean isPrepared;
    private String info;
    private VisaInfoDetailNeedListInfoCommonAdapter adapter;
    private ViewPagerForScrollView viewPager;
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allinflate = inflater.inflate(R.layout.visainfodetailmaterianoticfragment, container, false);
        x.view().inject(this,allinflate);
        isPrepared = true;
        // Restores only while info is still null, so text handed to the constructor wins over a
        // saved copy; type is restored only in that same case.
        if (savedInstanceState != null && info == null) {
            info = savedInstanceState.getString("info");
            type = savedInstanceState.getInt("type");
        }
        // Must follow the inject call above, because refreshViewShow writes to the injected
        // TextView and WebView fields.
        refreshViewShow(info);//更新视图
        // Registers this page's root view with the pager under the index passed to the
        // constructor; the no-argument constructor leaves viewPager null, so registration is skipped.
        if (viewPager != null) {
            viewPager.setObjectForPosition(allinflate,type);
        }
        return allinflate;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("info", info);
        outState.putInt("type", type);
    }

    /**
     * 动态的获取传递过来的
     */
    public VisaInfoDetailMateriNoticeFragment(String info, ViewPagerForScrollView viewPager, int i){
        this.viewPager = viewPager;
        this.info = info;
        this.type = i;
    }

    public VisaInfoDetailMateriNoticeFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Stores the text even when it is null or empty; in that case both views keep whatever
     * visibility the layout gives them. Calling this before onCreateView with non-empty text would
     * reach view fields that are not yet injected.
     */
    public void refreshViewShow(String info) {
        ///刷新数据视图
        this.info = info;
        if(!TextUtils.isEmpty(info)){
            // Html.fromHtml plus toString keeps only the text, so "<b>Passport</b>" reaches the
            // TextView as "Passport" without styling.
            Spanned html = Html.fromHtml(info);
            SetViewUtils.setView(visainfomationfragment_tv,html.toString());
            visainfomationfragment_tv.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        }
    }

    /**
     * 获取改界面的高度
     */
    public int getFragmentViewHeight() {
        // Returns height at once with its current value; the listener removes itself after the
        // next layout pass and only then stores the laid-out height, so a later call sees the
        // measured value.
        allinflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = getView().getHeight();
            }
        });
        return height;
    }
}
