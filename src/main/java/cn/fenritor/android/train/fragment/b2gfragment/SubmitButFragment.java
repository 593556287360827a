/*
 * Shows a submit button and a voice-search area, and forwards their clicks to the hosting
 * TrainQueryActivity's subexecute and vicoexecute. The voice area is hidden when
 * VeApplication.getAppTravelType() returns "B2G". That check runs once the view exists and again
 * whenever refreshButtonView is called.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Instrumented
public class SubmitButFragment extends BaseFragment implements View.OnClickListener {

    private View        view;
    private SubmitButton trainquerysub ;
    private LinearLayout train_search_voice;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_submit, container, false);
        trainquerysub = (SubmitButton)view.findViewById(R.id.trainquerysub);
        train_search_voice = (LinearLayout)view.findViewById(R.id.train_search_voice);
        trainquerysub.setOnClickListener(this);
        train_search_voice.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound train_search_voice, so refreshButtonView has a view to
        // toggle.
        refreshButtonView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, SubmitButFragment.class);
        switch (view.getId()) {
            case R.id.trainquerysub:
                ((TrainQueryActivity)getActivity()).subexecute();
                break;
            case R.id.train_search_voice:
                ((TrainQueryActivity)getActivity()).vicoexecute();
                break;
            default:
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Can be called again to re-apply the rule; it needs train_search_voice to have been bound by
     * onCreateView.
     */
    public void refreshButtonView(){
        if("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(train_search_voice, false);
        }else {
            SetViewUtils.setVisible(train_search_voice, true);
        }
    }
}
