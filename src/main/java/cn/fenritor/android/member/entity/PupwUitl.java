/*
 * Builds bottom-anchored selection popups. Each of the two static methods inflates the same list
 * layout, fills the ListView with its own adapter over the given list, and shows the popup at full
 * width. A tap on the view_enter_prise area only closes the popup. A row tap takes
 * list.get(position) and acts on it: era writes the item's getCsz2() value into a TextView, and
 * addChlid passes the Contact to an AddChildInterface callback. Each handler is wrapped in
 * MethodInfo enter/end calls and Sensors Data tracking calls.
 */
package cn.fenritor.android.member.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.adapter.AddChildAdapter;
import cn.fenritor.android.member.adapter.EnterPriseAdapter;
import cn.fenritor.android.train.prot.b2gprot.AddChildInterface;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PupwUitl {
	/**
	 * Inflating with a null parent triggers the InflateParams lint warning. The popup size is set
	 * explicitly in the PopupWindow constructor, so the layout root's own params are not needed.
	 */
	@SuppressLint("InflateParams")
	public static void era(final Context context,final List<ParaComp> list,final TextView tv){
		View view = LayoutInflater.from(context).inflate(R.layout.view_enter_prise_regist, null);
		ListView lv = (ListView) view.findViewById(R.id.lv_enter_prise_regist);
		View view_enter_prise = view.findViewById(R.id.view_enter_prise);
		// The adapter and the row handler share the same list instance, so position indexes
		// straight into it. The list must stay in step with what the adapter displays.
		EnterPriseAdapter adapter = new EnterPriseAdapter(context, list);
		lv.setAdapter(adapter);
		// Full width (MATCH_PARENT) and as tall as its content (WRAP_CONTENT).
		final PopupWindow mPopWin = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWin.setClippingEnabled(true);
		// Focusable and outside-touchable settings decide how taps and keys outside the list reach
		// the popup. The explicit close path is the view_enter_prise click below.
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		mPopWin.setContentView(view);
		// Gravity.BOTTOM with zero x and y offsets places the popup flush against the bottom edge.
		mPopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// This tap closes the popup without touching tv, so dismissing leaves the previous text in
		// place.
		view_enter_prise.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(android.view.View v) {
				// MethodInfo.onClickEventEnter is paired with onClickEventEnd as the handler's
				// last statement, so the dismissal and the Sensors tracking both run inside that
				// bracket.
				MethodInfo.onClickEventEnter(v, PupwUitl.class);
				mPopWin.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				MethodInfo.onItemClickEnter(itemView, position, PupwUitl.class);
				// position is the tapped row's index in list. For example, tapping the third row
				// gives position 2, so list.get(2).getCsz2() becomes tv's text.
				ParaComp comp =list.get(position);
				SetViewUtils.setView(tv, comp.getCsz2());
				// The popup is dismissed only after tv is updated. If setView throws, the popup
				// stays open and the end calls are skipped.
				mPopWin.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
				MethodInfo.onItemClickEnd();
			}
		});
	}
	/**
	 * Same popup setup as era, but rows come from AddChildAdapter, and the choice goes to a
	 * callback instead of a TextView.
	 */
	@SuppressLint("InflateParams")
	public static void addChlid(final Context context,final List<Contact> list,final AddChildInterface addChildInterface){
		View view = LayoutInflater.from(context).inflate(R.layout.view_enter_prise_regist, null);
		ListView lv = (ListView) view.findViewById(R.id.lv_enter_prise_regist);
		View view_enter_prise = view.findViewById(R.id.view_enter_prise);
		AddChildAdapter adapter = new AddChildAdapter(context, list);
		lv.setAdapter(adapter);
		final PopupWindow mPopWin = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWin.setClippingEnabled(true);
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		mPopWin.setContentView(view);
		mPopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		view_enter_prise.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(android.view.View v) {
				MethodInfo.onClickEventEnter(v, PupwUitl.class);
				mPopWin.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				MethodInfo.onItemClickEnter(itemView, position, PupwUitl.class);
				Contact comp =list.get(position);
				// The callback runs while the popup is still showing. There is no try block, so if
				// execute throws, dismiss, tracking and onItemClickEnd are all skipped.
				addChildInterface.execute(comp);
				mPopWin.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
				MethodInfo.onItemClickEnd();
			}
		});
	}

}
