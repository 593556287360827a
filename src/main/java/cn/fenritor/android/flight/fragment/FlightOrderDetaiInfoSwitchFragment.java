/*
 * Shows a radio group of five order-detail tabs and passes the chosen tab, as a zero-based index,
 * to the FlightOrderDetailInterface given at construction. onCreateView inflates and injects the
 * views, and onViewCreated attaches the checked-change listener. Each check change maps the button
 * id to an index from 0 to 4 and then records the change with the analytics helper.
 */
package cn.fenritor.android.flight.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.inter.FlightOrderDetailInterface;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Silences the lint check on fragments that take constructor arguments, which this class uses to
 * receive its callback.
 */
@SuppressLint("ValidFragment")
public class FlightOrderDetaiInfoSwitchFragment extends BaseFragment {

	private View switchview;
	@ViewInject(R.id.orderdetail_radiogroup)
	RadioGroup radiogroup;
	@ViewInject(R.id.orderdetailbuttonone)
	RadioButton buttonone;
	@ViewInject(R.id.orderdetailbuttontwo)
	RadioButton buttontwo;
	@ViewInject(R.id.orderdetailbuttonthree)
	RadioButton buttonthree;
	@ViewInject(R.id.orderdetailbuttonfour)
	RadioButton buttonfour;
	@ViewInject(R.id.orderdetailbuttonfive)
	RadioButton buttonfive;
	/**
	 * Receives tab selections; the listener calls it without a null check, so it must be non-null.
	 */
	private FlightOrderDetailInterface detailinterface;

	public FlightOrderDetaiInfoSwitchFragment(FlightOrderDetailInterface detailinterface) {
		this.detailinterface = detailinterface;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		switchview = inflater.inflate(R.layout.flightorderdetaiinfoswitchfragment, container, false);
		x.view().inject(this, switchview);
		return switchview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Registered here rather than in onCreateView's inflate step because radiogroup is only
		// set once injection has run.
		radiogroup.setOnCheckedChangeListener(radiobuttonlistener);
		super.onViewCreated(view, savedInstanceState);
	}

	RadioGroup.OnCheckedChangeListener radiobuttonlistener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		@SensorsDataInstrumented
		public void onCheckedChanged(RadioGroup group, int id) {
			// Example: checking orderdetailbuttonthree calls checkedButton(2); any id outside the
			// five buttons, such as -1 when the check is cleared, sends nothing.
			switch (id) {                        
			case R.id.orderdetailbuttonone:
				detailinterface.checkedButton(0);
				break;
			case R.id.orderdetailbuttontwo:
				detailinterface.checkedButton(1);
				break;
			case R.id.orderdetailbuttonthree:
				detailinterface.checkedButton(2);
				break;
			case R.id.orderdetailbuttonfour:
				detailinterface.checkedButton(3);
				break;
			case R.id.orderdetailbuttonfive:
				detailinterface.checkedButton(4);
				break;
			default:
				break;
			}
			// Tracking runs for every change, including ids that fell through to default.
			SensorsDataAutoTrackHelper.trackRadioGroup(group, id);
		}
	};
	

	public void refreshSwitchFragmentData(boolean isb2g, FlightGetOrderInfoByNoResponse goresponse, FlightGetOrderInfoByNoResponse backresponse) {
		
		
	}


}
