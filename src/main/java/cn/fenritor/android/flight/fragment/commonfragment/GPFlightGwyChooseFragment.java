/*
 * Shows a check box that marks the flight search as a civil-servant ticket purchase, and mirrors
 * its state into the shared static CacheFlightCommonData.isCheckGw. The host toggles visibility
 * with setViewShowOrGone. It can force the box on with setGwyShowOrGone, which locks it so that
 * taps only show a toast. Visibility requested before the view exists is kept in ishow and applied
 * in onViewCreated, and getIsCheckGwy reports false whenever the view is hidden.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 公务员购票选择
 */
@Instrumented
public class GPFlightGwyChooseFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.flight_gwychoose_barbutton)
    TextView gwychoose_barbutton;
    private View allview;
    /**
     * Defaults to shown. It may be set before the view exists and is applied once the view is
     * created.
     */
    private boolean ishow = true;
    private boolean ischeck;
    private ImageView check_layout_img;
    /**
     * Guards every touch of allview and check_layout_img, which are null until the view is
     * created.
     */
    private boolean isViewCreated;

    @ViewInject(R.id.check_layout_img_btn)
    LinearLayout checkLayoutImgBtn;
    /**
     * When true the box is locked on, and taps show a toast instead of toggling it.
     */
    private boolean ischange = false;

    /**
     * Ignored until the view exists or while it is hidden. It updates only the local flag and the
     * image, not CacheFlightCommonData.
     */
    public void setIscheck(boolean ischeck) {
        if (isViewCreated && ishow) {
            this.ischeck = ischeck;
            if (ischeck) {
                check_layout_img.setImageResource(R.drawable.check_sq_ture);
            } else {
                check_layout_img.setImageResource(R.mipmap.dhc_check_box);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.dhc_gpflightgwychoosefragment_layout, container, false);
        x.view().inject(this, allview);
        gwychoose_barbutton = (TextView) allview.findViewById(R.id.flight_gwychoose_barbutton);
        gwychoose_barbutton.setVisibility(View.GONE);
        check_layout_img = (ImageView) allview.findViewById(R.id.barbuttongwy_check_layout_img);
        check_layout_img.setOnClickListener(this);
        // Opening this view always resets the shared flag and the box state to unchecked,
        // whatever was cached before.
        CacheFlightCommonData.isCheckGw = false;
        ischeck = false;
        ischange = false;
        checkLayoutImgBtn = (LinearLayout) allview.findViewById(R.id.check_layout_img_btn);
        // The alternate button is hidden but still wired to onClick, with the same effect as the
        // image.
        checkLayoutImgBtn.setVisibility(View.GONE);
        checkLayoutImgBtn.setOnClickListener(this);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        // Applies any visibility that was requested before the view existed.
        setViewShowOrGone(ishow);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, GPFlightGwyChooseFragment.class);
        switch (v.getId()) {
            case R.id.barbuttongwy_check_layout_img :
            case R.id.check_layout_img_btn :
                if (!ischange) {
                    ischeck = !ischeck;
                    if (ischeck) {
                        check_layout_img.setImageResource(R.drawable.check_sq_ture);
                    } else {
                        check_layout_img.setImageResource(R.mipmap.dhc_check_box);
                    }
                    // Each toggle is copied to the shared flag, so other screens read the latest
                    // choice.
                    CacheFlightCommonData.isCheckGw = ischeck;
                } else {
                    ToastUtils.Toast_default("公务出行报销，需勾选公务员购票");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 控制view显示隐藏
     *
     * @param ishow
     */
    public void setViewShowOrGone(boolean ishow) {
        this.ishow = ishow;
        if (isViewCreated) {
            if (ishow) {
                allview.setVisibility(View.VISIBLE);
            } else {
                allview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 控制是否勾选总开关
     */
    public void setGwyShowOrGone(boolean isCheckGw) {
        // If forcing is requested and CacheFlightCommonData.isMastGwy is set while the view is
        // shown, the box is checked and locked. If the view is hidden, only the shared flag is set
        // and the box stays unlocked. Otherwise the shared flag takes the argument and the box is
        // unlocked. In the last two cases the local ischeck and image keep their previous state.
        if (isCheckGw && CacheFlightCommonData.isMastGwy) { //勾选 && 公务出行报销字段为是
            if(ishow){
                CacheFlightCommonData.isCheckGw = isCheckGw ;
                ischeck = true ;
                ischange = true ;
                setIscheck(true);
            }else{
                CacheFlightCommonData.isCheckGw = isCheckGw ;
                ischange = false ;
            }
        } else {
            CacheFlightCommonData.isCheckGw = isCheckGw ;
            ischange = false ;
        }
    }

    /**
     * 获取是否勾选公务
     * 需要判断是否是显示状态
     */
    public boolean getIsCheckGwy() {
        // While hidden this returns false even if ischeck is still true from earlier.
        if(ishow){
            return ischeck;
        }else{
            return false;
        }
    }
}
