/*
 * Builds its whole view in code: one padded TextView with a fixed notice, with no layout file and
 * no arguments.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;

/**
 * Notes shown under the change-ticket choice: how a change is priced and confirmed.
 */
public class FlightOrderEndorseChooseNoticeInfoFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getActivity is non-null here because onCreateView runs only while the fragment is
		// attached.
		TextView notice = new TextView(getActivity());
		// 12 dp converted to pixels and truncated: density 2.0 gives 24, density 1.5 gives 18.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		notice.setPadding(pad, pad, pad, pad);
		notice.setText("改签须知：\n1. 改签费用及升舱差价以航空公司规定为准，提交后由客服核实。\n2. 改签申请确认前，原航班机票保持有效。");
		return notice;
	}
}
