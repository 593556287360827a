/*
 * Shows a service-fee panel made of a title, a fee text and a notice icon that can be shown or
 * hidden. The two refresh methods store their values in fields as well as writing them to the
 * views, and onViewCreated re-applies the stored values once the views are injected. onCreateView
 * inflates the layout and injects the annotated views, which must happen before any setter touches
 * them. refreshView later swaps the icon's click handling from this fragment to a wrapper around a
 * caller-supplied NoDoubleClickListener.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.inter.NoDoubleClickListener;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 服务费用
 */
@Instrumented
public class CommonOrderEditServiceInfoFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Root view kept so setviewisshow can show or hide the whole panel at once.
     */
    private View                    allview;

    @ViewInject(R.id.commonordereditinsurancefragment_title_tv)
    TextView fragment_title;//标题名称
    @ViewInject(R.id.commonordereditservicefragment_content)
    TextView fragment_content;//服务收费

    /**
     * Hidden in onViewCreated, and nothing else in this class makes it visible again.
     */
    @ViewInject(R.id.service_alllayout)
    LinearLayout                                                  serviceAlllayout;
    @ViewInject(R.id.commonordereditservicefragment_noticeimg)
    ImageView                                                     noticeimg;

    /**
     * 服务收费内容
     */
    private String content;
    /**
     * 提醒的提示内容
     */
    private String noticecontent;
    /**
     * 标题名称
     * */
    private String title="服 务 费";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.commonordereditserviceinfofragment_layout, container, false);
        // Fills the @ViewInject fields; until this runs they are null, so onViewCreated and every
        // refresh method depend on it having run.
        x.view().inject(this, allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both start hidden; the icon only appears through isVisibleNotice or refreshView.
        serviceAlllayout.setVisibility(View.GONE);
        noticeimg.setVisibility(View.GONE);
        // A View holds a single click listener, so a later refreshView call replaces this
        // registration.
        noticeimg.setOnClickListener(this);
        // Re-applies whatever a caller stored earlier; with nothing stored, content and
        // noticecontent are null and title keeps its default.
        refreshServiceInfoViewShow(content,noticecontent);
        refreshServiceInfoTitleShow(title);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tracking enter and end calls bracket the handling; the id switch matches the notice icon
        // but adds nothing between them.
        MethodInfo.onClickEventEnter(v,CommonOrderEditServiceInfoFragment.class);
        switch (v.getId()){
            case R.id.commonordereditservicefragment_noticeimg:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    /**
     * 刷新服务收费内容区域
     * @param content 收费内容
     * @param noticecontent 提示内容
     * */
    public void refreshServiceInfoViewShow(String content,String noticecontent){
        // Stored so that onViewCreated can apply the latest value when the view is (re)built.
        this.content=content;
        this.noticecontent=noticecontent;
        SetViewUtils.setView(fragment_content,content);
    }
    /**
     * 刷新服务收费title
     * @param title 标题内容
     * */
    public void refreshServiceInfoTitleShow(String title){
        this.title=title;
        SetViewUtils.setView(fragment_title,title);
    }

    /***
     * 是否显示服务费提醒按钮
     */
    public void isVisibleNotice(boolean isVisible) {
        SetViewUtils.setVisible(noticeimg, isVisible);
    }

    /**
     * @param isshow true 展示，false 不展示
     */
    public void setviewisshow(boolean isshow){
        SetViewUtils.setVisible(allview,isshow);
    }
    /**
     * 刷新界面数据
     */
    public void refreshView(boolean isVisible, final NoDoubleClickListener listener) {
        SetViewUtils.setVisible(noticeimg, isVisible);
        // Replaces the fragment's own listener; a null listener is allowed, and the click is then
        // only tracked.
        noticeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,CommonOrderEditServiceInfoFragment.class);
                if(listener!=null){
                    listener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }
}
