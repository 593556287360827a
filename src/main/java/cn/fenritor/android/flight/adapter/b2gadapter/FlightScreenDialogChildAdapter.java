/*
 * Lists the options of one filter group in a screening dialog, each with a check image that shows
 * its chosen state. The entry at index 0 of the group acts as the catch-all option. Choosing it
 * clears the group through cleanChoose. Choosing any other entry unchecks it, and once isChooseAll
 * reports true it is checked again and cleanChoose runs. updateData must supply both the options
 * and their group before rows are drawn, because getView reads the group's screen type and clicks
 * change the group's own list.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class FlightScreenDialogChildAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<ScreenChildBase> childata;
	private SCreenGroupItem sCreenGroupItem;

	public FlightScreenDialogChildAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return childata == null ? 0 : childata.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so each row's click listener captures only its
		// own position and child.
		View view = LayoutInflater.from(context)
				.inflate(R.layout.flight_item_childdialogscreen, null);
		String screenType = sCreenGroupItem.getScreenType();
		TextView tvClidName_newdynamic = (TextView) view
				.findViewById(R.id.tvClidName_newdynamic);
		ImageView imChecTrue = (ImageView) view.findViewById(R.id.imChecTrue);
		ImageView flightscreen_hkgsimg = (ImageView) view.findViewById(R.id.flightscreen_hkgsimg);

		final ScreenChildBase child = childata.get(position);
		// Only groups with screen type "4" show an image beside the option text.
		if ("4".equals(screenType)) {
			setHkgsImage(flightscreen_hkgsimg, child);
		}
		tvClidName_newdynamic.setText(child.getShowValue());

		if (child.isChoose()) {
			imChecTrue.setImageResource(R.mipmap.approval_checked);
		} else {
			imChecTrue.setImageResource(R.mipmap.unselected_new);
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightScreenDialogChildAdapter.class);
				// Position 0 is treated as the catch-all entry. The click logic relies on it being
				// first in both childata and the group's list.
				if (position == 0) {
					sCreenGroupItem.getChildata().get(0).setChoose(true);
					sCreenGroupItem.cleanChoose();
				} else {
					if (child.isChoose()) {
						child.setChoose(false);
					} else {
						child.setChoose(true);
						// Picking a specific option always unchecks the catch-all entry. The check
						// below may restore it.
						sCreenGroupItem.getChildata().get(0).setChoose(false);
						if (sCreenGroupItem.isChooseAll()) {//都选完了，需要将不限置为true
							sCreenGroupItem.getChildata().get(0).setChoose(true);
							sCreenGroupItem.cleanChoose();
						}
					}
				}
				// The rows are rebuilt so that every check image, including the catch-all entry's,
				// reflects the changed flags.
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return view;
	}

	public void updateData(ArrayList<ScreenChildBase> childata, SCreenGroupItem sCreenGroupItem) {
		this.childata = childata;

		this.sCreenGroupItem = sCreenGroupItem;
		notifyDataSetChanged();
	}

	/**
	 * The "不限" entry has no code-based image. For all other entries, the code is lower-cased
	 * before lookup. The context is cast to Activity, so this adapter must be created with an
	 * Activity when the screen type is "4".
	 */
	private void setHkgsImage(ImageView imageView, ScreenChildBase child) {
		if (!"不限".equals(child.getShowValue())) {
			String lowerCase = child.getCode().toLowerCase();
			SetViewUtils.set_img_icon_flight((Activity) context, imageView, lowerCase);
		}
	}


}
