/*
 * Bottom bar for the visa detail screen, holding one submit button. A tap casts the host to
 * VisaInfoDetailActivity and calls its excuteJump, so the fragment must be attached to that
 * activity type or the cast throws. getFragmentHeight reports the laid-out height of the root view
 * kept from onCreateView.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class VisaInfoDetailBootomFragment extends BaseFragment implements  View.OnClickListener {

	@ViewInject(R.id.visainfodetailbootomfragment_submitbutton)
	SubmitButton fragment_submitbutton;

	/**
	 * Root view kept so getFragmentHeight can measure it after layout.
	 */
	private View allview;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.visainfodetailbootomfragment,container,false);
		x.view().inject(this,allview);
		return allview;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The listener is set before super.onViewCreated, so it is already in place whatever the
		// base class does there.
		fragment_submitbutton.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v,VisaInfoDetailBootomFragment.class);
		int i = v.getId();
		if (i == R.id.visainfodetailbootomfragment_submitbutton) {
			((VisaInfoDetailActivity)getActivity()).excuteJump();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * Returns 0 if the view has not been laid out yet, and throws if called before onCreateView
	 * has set allview.
	 */
	public int getFragmentHeight(){
		return allview.getHeight();
	}
}
