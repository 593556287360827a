/*
 * Shows a toggleable checkbox, mirrors its state into the shared CacheFlightCommonData.isCheckGw
 * flag, and can be hidden. onCreateView resets that flag to false; each click on the image flips
 * ischeck, swaps the drawable and writes the flag. Visibility requested through setViewShowOrGone
 * before the view exists is remembered and applied in onViewCreated, but setIscheck is dropped
 * until the view is created and shown. getIsCheckGwy reports false while the view is hidden,
 * whatever the box shows.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class FlightMatGwyChooseFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Requested visibility; defaults to shown and is applied once the view exists.
     */
    private boolean ishow = true;
    private boolean ischeck;//true 选中 false 未选中
    /**
     * Set in onViewCreated; guards every access to allview and check_layout_img.
     */
    private boolean isViewCreated;
    private ImageView check_layout_img;
    private View allview;
    @ViewInject(R.id.flight_gwychoose_barbutton)
    TextView gwychoose_barbutton;

    /**
     * Calls made before onViewCreated or while hidden are lost. Unlike a click, this does not
     * update CacheFlightCommonData.isCheckGw.
     */
    public void setIscheck(final boolean ischeck) {
        if (isViewCreated && ishow) {
            this.ischeck = ischeck;
            if (ischeck) {
                check_layout_img.setImageResource(R.drawable.check_sq_ture);
            } else {
                check_layout_img.setImageResource(R.mipmap.dhc_check_box);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.dhc_flightmatgwychoosefragment_layout, container, false);
        x.view().inject(this, allview);
        check_layout_img = (ImageView) allview.findViewById(R.id.barbuttongwy_check_layout_img);
        check_layout_img.setOnClickListener(this);
        // The shared flag is reset each time the view is created, while ischeck keeps its previous
        // value.
        CacheFlightCommonData.isCheckGw = false;
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        // Applies any visibility requested before the view was created.
        setViewShowOrGone(ishow);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, FlightMatGwyChooseFragment.class);
        if (v.getId() == R.id.barbuttongwy_check_layout_img) {
            if (ischeck) {
                ischeck = false;
                check_layout_img.setImageResource(R.mipmap.dhc_check_box);
            } else {
                ischeck = true;
                check_layout_img.setImageResource(R.drawable.check_sq_ture);
            }
            // The shared flag follows only clicks, not setIscheck.
            CacheFlightCommonData.isCheckGw = ischeck;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    public void setViewShowOrGone(boolean isshow) {
        ishow = isshow;
        if (isViewCreated) {
            if (ishow) {
                allview.setVisibility(View.VISIBLE);
            } else {
                allview.setVisibility(View.GONE);
            }
        }
    }

    public boolean getIsCheckGwy() {
        // While hidden this returns false even if ischeck is true.
        if (ishow) {
            return ischeck;
        } else {
            return false;
        }
    }
}
