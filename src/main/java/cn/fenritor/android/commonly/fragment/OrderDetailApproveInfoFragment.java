/*
 * Inflates a layout holding one list view bound by xUtils injection. In onViewCreated it reads a
 * "TYPE" string from the arguments and then calls doGetApproveInfosRequest.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderDetailApproveInfoFragment extends BaseFragment {
	@ViewInject(R.id.orderdetailapproveinfofragment_lv)
	ListView fragment_lv;
	
	private String type;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.orderdetailapproveinfofragment_layout, container, false);
		// Injection fills the ViewInject-marked field from contentView, so fragment_lv is set only
		// after this call.
		x.view().inject(this, contentView);
		return contentView;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		if(arguments != null) {
			// get returns Object, so the cast throws if "TYPE" holds anything other than a String;
			// without arguments, type stays null.
			type = (String) arguments.get("TYPE");
		}
		doGetApproveInfosRequest();
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 获取审批信息
	 */
	private void doGetApproveInfosRequest() {
	}
}
