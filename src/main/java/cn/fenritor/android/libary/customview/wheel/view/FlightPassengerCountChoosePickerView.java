/*
 * A picker with three wheels for adult, child and infant passenger counts. The total is held at 9
 * and infants at no more than adults. The constructor inflates the layout, finds the views, then
 * builds each wheel's range from the starting counts. The adult and child listeners rebuild the
 * dependent wheels whenever a selection changes. Submit reports the three counts through the
 * registered interface and dismisses the picker, while cancel only dismisses it.
 */
package cn.fenritor.android.libary.customview.wheel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.flight.inter.PassengerCountChooseaInterface;
import cn.fenritor.android.libary.customview.wheel.adapter.NumericWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.libary.customview.wheel.listener.OnItemSelectedListener;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Instrumented
public class FlightPassengerCountChoosePickerView extends BasePickerView
		implements android.view.View.OnClickListener {
	/**
	 * The adult row index is offset by adultmincount. Child and infant wheels start at zero, so
	 * their row index equals the count.
	 */
	private WheelView adultwheelview;
	private WheelView childrenwheelview;
	private WheelView babywheelview;
	private View btnSubmit, btnCancel;
	private TextView tvTitle;
	/**
	 * Set on the buttons in initView; onClick tells the buttons apart by these tags.
	 */
	private static final String TAG_SUBMIT = "submit";
	private static final String TAG_CANCEL = "cancel";
	private PassengerCountChooseaInterface chooseinterface;

	/**
	 * Only initData writes these fields. The listeners declare locals with the same names for the
	 * two maxima, so the fields keep their initial values.
	 */
	private int adultmincount;
	private int adultmaxcount;
	private int childrenmincount;
	private int childrenmaxcount;
	private int babymincount;
	private int babymaxcount;

	public FlightPassengerCountChoosePickerView(Context context, int adultcount,
			int childrencount, int babycount) {
		super(context);
		// The layout must be inflated into contentContainer before initView looks up the views.
		// initView must also run before initData, which uses the wheels.
		LayoutInflater.from(context).inflate(
				R.layout.flightpassengercountchoose_layout, contentContainer);
		initView();
		initData(adultcount, childrencount, babycount);
	}

	private void initData(int adultcount, int childrencount, int babycount) {

		adultmincount = 1;
		adultmaxcount = 9;
		NumericWheelAdapter adultadapter = new NumericWheelAdapter(
				adultmincount, adultmaxcount);
		adultwheelview.setAdapter(adultadapter);
		// Adult rows run from 1 to 9, so a starting count of 2 selects row 1.
		adultwheelview.setCurrentItem(adultcount - adultmincount);
		adultwheelview.setOnItemSelectedListener(adultpassengercountchooselistener);

		childrenmincount = 0;
		// Children get what 9 leaves after adults and infants, e.g. 9 - 2 - 1 = 6. A negative cap
		// is raised to 0, and the preset is clamped to the cap.
		childrenmaxcount = adultmaxcount - adultcount - babycount;
		if (childrenmaxcount < 0) {
			childrenmaxcount = 0;
		}
		NumericWheelAdapter childrenadapter = new NumericWheelAdapter(
				childrenmincount, childrenmaxcount);
		childrenwheelview.setAdapter(childrenadapter);
		if (childrencount >= childrenmaxcount) {
			childrenwheelview.setCurrentItem(childrenmaxcount);
		} else {
			childrenwheelview.setCurrentItem(childrencount);
		}

		childrenwheelview
				.setOnItemSelectedListener(childrenpassengercountchooselistener);
		babymincount = 0;
		// The infant cap subtracts children rather than infants. For example, adults 2 and
		// children 3 give 4, which the next check lowers to the adult count of 2.
		babymaxcount = adultmaxcount - adultcount - childrencount;
		if (babymaxcount < 0) {
			babymaxcount = 0;
		}
		// 婴儿正常时不能超过成人，当成人最少大于可选婴儿数时可以取婴儿可选数
		if (babymaxcount > adultcount) {
			babymaxcount = adultcount;
		}
		NumericWheelAdapter babyadapter = new NumericWheelAdapter(babymincount,
				babymaxcount);
		babywheelview.setAdapter(babyadapter);
		// The preset infant row is the requested count, but no more than the adult count.
		if (babycount >= adultcount) {
			babywheelview.setCurrentItem(adultcount);
		} else {
			babywheelview.setCurrentItem(babycount);
		}
		babywheelview
				.setOnItemSelectedListener(babypassengercountchooselistener);
	}

	OnItemSelectedListener adultpassengercountchooselistener = new OnItemSelectedListener() {
		@Override
		public void onItemSelected(int index) {
			int children = childrenwheelview.getCurrentItem();
			int baby = babywheelview.getCurrentItem();
			// Converts the row into an adult count. If adults plus infants exceed 9, one infant is
			// dropped before the caps are recomputed.
			index = index + adultmincount;
			if (index + baby > 9 && baby > 0) {
				baby--;
			}
			// Children are capped by what remains after adults and infants. Infants are then
			// capped by what remains after the resulting child count, and by the adult count.
			// Example: adults 8, children 1, infants 1 gives a child cap of 0, children 0, an
			// infant cap of 1, total 9.
			int allmaxcount = adultmaxcount - index;
			int childrenmaxcount = allmaxcount - baby;
			if (childrenmaxcount < 0) {
				childrenmaxcount = 0;
			}
			NumericWheelAdapter childrenadapter = new NumericWheelAdapter(
					childrenmincount,
					childrenmaxcount);
			childrenwheelview.setAdapter(childrenadapter);
			if (children >= childrenmaxcount) {
				childrenwheelview.setCurrentItem(childrenmaxcount);
			} else {
				childrenwheelview.setCurrentItem(children);
			}
			int babymaxcount = allmaxcount
					- childrenwheelview.getCurrentItem();
			if (babymaxcount <= 0) {
				babymaxcount = 0;
			}
			// 婴儿数不能超过成人数
			if (babymaxcount > index) {
				babymaxcount = index;
			}
			NumericWheelAdapter babyadapter = new NumericWheelAdapter(
					babymincount, babymaxcount);
			babywheelview.setAdapter(babyadapter);
			if (baby >= babymaxcount) {
				babywheelview.setCurrentItem(babymaxcount);
			} else {
				babywheelview.setCurrentItem(baby);
			}
		}
	};

	OnItemSelectedListener childrenpassengercountchooselistener = new OnItemSelectedListener() {
		@Override
		public void onItemSelected(int index) {
			// Only the infant wheel is rebuilt here. Its cap is 9 minus adults minus children, no
			// more than the adult count, and the current infant row is clamped to it.
			int adult = adultwheelview.getCurrentItem() + adultmincount;
			int baby = babywheelview.getCurrentItem();
			int babymaxcount = adultmaxcount - adult - index;
			if (babymaxcount <= 0) {
				babymaxcount = 0;
			}
			// 婴儿数不能超过成人数
			if (babymaxcount > adult) {
				babymaxcount = adult;
			}
			NumericWheelAdapter babyadapter = new NumericWheelAdapter(
					babymincount, babymaxcount);
			babywheelview.setAdapter(babyadapter);
			if (baby >= babymaxcount) {
				babywheelview.setCurrentItem(babymaxcount);
			} else {
				babywheelview.setCurrentItem(baby);
			}
		}
	};

	OnItemSelectedListener babypassengercountchooselistener = new OnItemSelectedListener() {
		@Override
		public void onItemSelected(int index) {
		}
	};

	private void initView() {
		btnSubmit = findViewById(R.id.btnSubmit);
		btnSubmit.setTag(TAG_SUBMIT);
		btnCancel = findViewById(R.id.btnCancel);
		btnCancel.setTag(TAG_CANCEL);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		adultwheelview = (WheelView) findViewById(R.id.adult);
		childrenwheelview = (WheelView) findViewById(R.id.children);
		babywheelview = (WheelView) findViewById(R.id.baby);

		adultwheelview.setCyclic(false);
		childrenwheelview.setCyclic(false);
		babywheelview.setCyclic(false);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, FlightPassengerCountChoosePickerView.class);
		// The tag cast expects the String tags set in initView. Cancel returns early, but every
		// path ends with both tracking calls.
		String tag = (String) v.getTag();
		if (tag.equals(TAG_CANCEL)) {
			dismiss();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			MethodInfo.onClickEventEnd();
			return;
		} else if (tag.equals(TAG_SUBMIT)) {
			// If no interface has been set, submit does nothing and the picker stays open.
			if (chooseinterface != null) {
				submitPassengerChooseCountInfo();
				dismiss();
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	private void submitPassengerChooseCountInfo() {
		if (chooseinterface != null) {
			// Adds adultmincount back to the adult row to report the adult count. The child and
			// infant rows are reported as they are.
			chooseinterface.refreshPassengerCountChoose(adultwheelview
					.getCurrentItem() + adultmincount, childrenwheelview
					.getCurrentItem(), babywheelview.getCurrentItem());
		}
	}

	public void setInterface(PassengerCountChooseaInterface chooseinterface) {
		this.chooseinterface = chooseinterface;
	}
	/**
	 * tvTitle exists only after the constructor has run initView.
	 */
	public void setTitleText(String title){
		tvTitle.setText(title);
	}

}
