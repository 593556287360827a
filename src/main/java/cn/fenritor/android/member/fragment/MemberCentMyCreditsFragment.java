/*
 * Shows the logged-in member's point figures from the cached login data and opens the points
 * details screen when the total-points row is tapped. onCreateView inflates and injects the text
 * views. onViewCreated then binds the click listener and fills the views once from
 * CacheLoginMemberInfo.getVipMember(), so the figures are not reloaded while the view lives.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.activity.MemberCentCreditsDetailsActivity;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class MemberCentMyCreditsFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.member_cent_my_credits_fragment_can_use_tv)
    TextView can_use_tv;
    @ViewInject(R.id.member_cent_my_credits_fragment_all_credits_layout)
    LinearLayout all_credits_layout;
    @ViewInject(R.id.member_cent_my_credits_fragment_all_credits_number_tv)
    TextView all_credits_number_tv;
    @ViewInject(R.id.member_cent_my_credits_fragment_have_change_tv)
    TextView have_change_tv;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_my_credits_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        all_credits_layout.setOnClickListener(this);
        LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
        // With no cached member, the three text views keep whatever the layout gives them.
        if(loginResponse != null) {
            refreshView(loginResponse);
        }
    }

    private void refreshView(LoginResponse response) {
        // Kyjf, Ljjf and Yxfjf of the cached response go to the can-use, total and have-change
        // views in that order.
        SetViewUtils.setView(can_use_tv, response.getKyjf());
        SetViewUtils.setView(all_credits_number_tv, response.getLjjf());
        SetViewUtils.setView(have_change_tv, response.getYxfjf());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The MethodInfo enter and end calls bracket the whole handler, and Sensors click tracking
        // runs after navigation; keep new branches between them so every click is both entered and
        // ended.
        MethodInfo.onClickEventEnter(v, MemberCentMyCreditsFragment.class);
        // Only the total-points row is registered with this listener, so any other id just falls
        // through to the tracking calls.
        if(v.getId() == R.id.member_cent_my_credits_fragment_all_credits_layout) {
            startActivity(new Intent(getActivity(), MemberCentCreditsDetailsActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    
}
