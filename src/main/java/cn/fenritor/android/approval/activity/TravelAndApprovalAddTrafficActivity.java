/*
 * Lets the user add or edit one traffic plan entry through three fragments (flight, train, other
 * traffic) that share one container and are switched by a tab strip. initWidget reads the intent
 * extras and ApprovalCache and hands dates, cities and, when editing, the existing entry to the
 * fragment that matches the entry's fylb code. On a tab click, if the visible fragment's
 * checkSelectInfo(false) returns true, a dialog offers to save. Saving takes the visible
 * fragment's data and merges it into the xcjh day list, grouped by departure date. It then either
 * starts TravelAndApprovalAddTravelActivity with that list or returns it as result 100.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalFlightFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalOtherTrafficFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalTrainFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopView.Dobutton;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_addtraffic_layout)
public class TravelAndApprovalAddTrafficActivity extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.travelandapproval_addtraffic_layout)
	LinearLayout			addtraffic_layout;
	@ViewInject(R.id.travelandapproval_addtraffic_topview)
	TopView					topView;
	@ViewInject(R.id.travelandapproval_addtraffic_tab_lineral)
	LinearLayout			tab_lineral;
	@ViewInject(R.id.travelandapproval_addtraffic_flight_tv)
	TextView				flight_tv;
	@ViewInject(R.id.travelandapproval_addtraffic_train_tv)
	TextView				train_tv;
	@ViewInject(R.id.travelandapproval_addtraffic_other_tv)
	TextView				other_tv;
	/**
	 * Taken from ApprovalCache and passed to every fragment under "CITYS".
	 */
	List<CityContent>		citys;
	String					startDate, endDate;
	/**
	 * Read from the "TAG" extra; 1 means edit mode, which hides the tabs and loads jtlist,
	 * position and indices from the intent.
	 */
	int						tag;
	/**
	 * When true, tab clicks are ignored and back leaves without any prompt.
	 */
	boolean					noEdit;
	/**
	 * 1 means the saved list is sent forward by starting TravelAndApprovalAddTravelActivity; any
	 * other value returns it through setResult.
	 */
	private int				jumpclasstype;
	TravelAndApprovalFlightFragment flightFragment = new TravelAndApprovalFlightFragment();
	public TravelAndApprovalTrainFragment trainFragment = new TravelAndApprovalTrainFragment();
	TravelAndApprovalOtherTrafficFragment	otherTrafficFragment = new TravelAndApprovalOtherTrafficFragment();
	/**
	 * The order is fixed: 0 flight, 1 train, 2 other. This order matches the values of current and
	 * the tab cases in onClick.
	 */
	ArrayList<Fragment>		fragments = new ArrayList<Fragment>();
	/**
	 * onBackPressed asks for confirmation only when this list is non-empty.
	 */
	public List<TravelAndApprovalAddApplyTrafficinfos>	jtjh = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
	/**
	 * Day groups; each one holds its traffic entries (jtxcjh) and a parallel list of display items
	 * (displayXcjh).
	 */
	public ArrayList<TravelAndApprovalAddApplyTravelinfos>					xcjh;
	/**
	 * Used in edit mode as [0] the day index in xcjh, [1] the slot in that day's display list and
	 * [2] the slot in its jtxcjh list.
	 */
	public int[]							indices;
	/**
	 * Index in fragments of the fragment that is shown now.
	 */
	int										current = 0;
	public	TravelAndApprovalAddApplyTrafficinfos			jtlist;
	int										position;
	@Override
	public void initWidget() {
		topView.setTitle("添加交通计划");
		topView.setGoBackbutton(new Dobutton() {

			@Override
			public void execute() {
				onBackPressed();
			}
		});
		// initJumpData must run first because initFragment reads the dates, cities and jtlist it
		// sets. initFragment may also change current, so the refresh comes after both.
		initJumpData();
		initFragment();
		refreshFragmentShow(current);
		flight_tv.setOnClickListener(this);
		train_tv.setOnClickListener(this);
		other_tv.setOnClickListener(this);
	}

	private void initJumpData() {
		tag = getIntent().getIntExtra("TAG", 0);
		noEdit = getIntent().getBooleanExtra("noEdit", false);
		jumpclasstype = getIntent().getIntExtra("jumptype", 0);
		// The date range comes from the ApprovalCache singleton, not from the intent.
		startDate = ApprovalCache.getInstance().startDate;
		endDate = ApprovalCache.getInstance().endDate;
		xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) getIntent().getSerializableExtra("xcjh");
		// A missing list becomes an empty one so that doAddTrafficion can always append to it.
		if(xcjh == null) {
			xcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
		}
		if (1 == tag) {
			tab_lineral.setVisibility(View.GONE);
			jtlist = (TravelAndApprovalAddApplyTrafficinfos) getIntent().getSerializableExtra("jtlist");
			position = getIntent().getIntExtra("position", 0);
			indices = getIntent().getIntArrayExtra("index");
			topView.setTitle("修改交通计划");
		}
		citys = ApprovalCache.getInstance().citys;
	}

	private void initFragment() {
		// There are three separate bundles so that only the fragment matching the edited entry
		// receives jtlist and position.
		Bundle b = new Bundle();
		b.putString("SDATE", startDate);
		b.putString("EDATE", endDate);
		b.putSerializable("CITYS", (Serializable) citys);

		Bundle tb = new Bundle();
		tb.putString("SDATE", startDate);
		tb.putString("EDATE", endDate);
		tb.putSerializable("CITYS", (Serializable) citys);

		Bundle ob = new Bundle();
		ob.putString("SDATE", startDate);
		ob.putString("EDATE", endDate);
		ob.putSerializable("CITYS", (Serializable) citys);

		if (jtlist != null) {
			// The fylb code picks the tab: code[0] selects flight, code[2] selects train, and any
			// other value selects other traffic. For example, an entry whose fylb equals
			// taveAndapprovacode[2] sets current to 1.
			if (TaveAndapprovalBaseDataLogic.taveAndapprovacode[0].equals(jtlist.getFylb())) {
				b.putSerializable("jtlist", jtlist);
				b.putInt("position", position);
				current = 0;
			} else if (TaveAndapprovalBaseDataLogic.taveAndapprovacode[2].equals(jtlist.getFylb())) {
				tb.putSerializable("jtlist", jtlist);
				tb.putInt("position", position);
				current = 1;
			} else {
				ob.putSerializable("jtlist", jtlist);
				ob.putInt("position", position);
				current = 2;
			}
		}
		
		flightFragment.setArguments(b);
		trainFragment.setArguments(tb);
		otherTrafficFragment.setArguments(ob);

		fragments.add(flightFragment);
		fragments.add(trainFragment);
		fragments.add(otherTrafficFragment);

		// All fragments are added once and are later shown or hidden, so each keeps its input when
		// the user switches tabs.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		for (Fragment fragment : fragments) {
			fragmentTransaction.add(R.id.travelandapproval_addtraffic_layout, fragment);
		}
		fragmentTransaction.commit();
	}

	/**
	 * The parameter hides the field tag. A value outside 0–2 changes no tab style, and the loop
	 * below hides every fragment.
	 */
	private void refreshFragmentShow(int tag) {
		current = tag;
		if (tag == 0) {// 飞机
			flight_tv.setBackgroundResource(R.mipmap.left_tab);
			train_tv.setBackgroundResource(R.drawable.translatebackground);
			other_tv.setBackgroundResource(R.drawable.translatebackground);
			flight_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			train_tv.setTextColor(getResources().getColor(R.color.white));
			other_tv.setTextColor(getResources().getColor(R.color.white));
		} else if (tag == 1) {// 火车
			flight_tv.setBackgroundResource(R.drawable.translatebackground);
			train_tv.setBackgroundResource(R.mipmap.middle_tab);
			other_tv.setBackgroundResource(R.drawable.translatebackground);
			flight_tv.setTextColor(getResources().getColor(R.color.white));
			train_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			other_tv.setTextColor(getResources().getColor(R.color.white));
		} else if (tag == 2) {// 其他交通
			flight_tv.setBackgroundResource(R.drawable.translatebackground);
			train_tv.setBackgroundResource(R.drawable.translatebackground);
			other_tv.setBackgroundResource(R.mipmap.right_tab);
			flight_tv.setTextColor(getResources().getColor(R.color.white));
			train_tv.setTextColor(getResources().getColor(R.color.white));
			other_tv.setTextColor(getResources().getColor(R.color.topview_bg));
		}

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (i == tag) {
				fragmentTransaction.show(fragment);
			} else {
				fragmentTransaction.hide(fragment);
			}
		}
		fragmentTransaction.commit();
	}
	/**
	 * The tab index the user last clicked.
	 */
	int newPosition;
	@Override
	public void onClick(View v) {
		// Each case handles only the two other current values, so clicking the tab already
		// selected does nothing. For example, with current 1 and a flight click, a false
		// trainFragment.checkSelectInfo(false) switches straight to fragment 0.
		switch (v.getId()) {
		case R.id.travelandapproval_addtraffic_flight_tv:// 飞机
			if (!noEdit) {
				newPosition = 0;
				if (1 == current) {
					if(trainFragment.checkSelectInfo(false)) {
						showNote(current, newPosition);
					} else {
						current = 0;
						refreshFragmentShow(current);
					}
				} else if (2 == current) {
					if(otherTrafficFragment.checkSelectInfo(false)) {
						showNote(current, newPosition);
					} else {
						current = 0;
						refreshFragmentShow(current);
					}
				}
			}
			break;
		case R.id.travelandapproval_addtraffic_train_tv:// 火车
			if (!noEdit) {
				newPosition = 1;
				if (0 == current) {
					if(flightFragment.checkSelectInfo(false)) {
						showNote(current, newPosition);
					} else {
						current = 1;
						refreshFragmentShow(current);
					}
				} else if (2 == current) {
					if(otherTrafficFragment.checkSelectInfo(false)) {
						showNote(current, newPosition);
					} else {
						current = 1;
						refreshFragmentShow(current);
					}
				}
			}
			break;
		case R.id.travelandapproval_addtraffic_other_tv:// 其他交通
			if (!noEdit) {
				newPosition = 2;
				if (0 == current) {
					if(flightFragment.checkSelectInfo(false)) {
						showNote(current, newPosition);
					} else {
						current = 2;
						refreshFragmentShow(current);
					}
				} else if (1 == current) {
					if(trainFragment.checkSelectInfo(false)) {
						showNote(current, newPosition);
					} else {
						current = 2;
						refreshFragmentShow(current);
					}
				}
			}
			break;
		}
	}
	
	/**
	 * The parameters hide the fields of the same names. Confirm shows a toast and calls
	 * doSubmit(current), which finishes the activity. Cancel or a touch outside only closes the
	 * dialog, and the same tab stays shown.
	 */
	private void showNote(final int current, final int newPosition) {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle("提示");
		dialog.setMessage("是否保存当前行程？");
		dialog.setRightButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.Toast_default("保存成功！");
				doSubmit(current);
				dialog.dismiss();
			}
		});
		dialog.setLeftButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}

	/**
	 * type picks which fragment supplies the entry and should be 0, 1 or 2, since jt is used right
	 * after without a null check.
	 */
	public void doSubmit(int type) {
		Intent intent = null;
		if (jumpclasstype == 1) {
			intent = new Intent(TravelAndApprovalAddTrafficActivity.this, TravelAndApprovalAddTravelActivity.class);
		} else {
			intent = new Intent();
		}

		TravelAndApprovalAddApplyTrafficinfos jt = null;
		if (type == 0) {
			jt = flightFragment.getData();
		} else if (type == 1) {
			jt = trainFragment.getData();
		} else if (type == 2) {
			jt = otherTrafficFragment.getData();
		}
		String newcfrq = jt.getCfrq();
		boolean rqUpdate = false;
		// In edit mode, a changed departure date (cfrq) means the entry must move to another day
		// group.
		if (tag == 1 && !newcfrq.equals(jtlist.getCfrq())) {
			rqUpdate = true;
		}

		if (tag == 1) {
			// The old entry and its display item are removed from day indices[0]. If the date is
			// unchanged, both are put back at the same slots so their order stays. For example,
			// with indices {0,2,1}, jtxcjh slot 1 and display slot 2 are replaced in place. Any
			// exception here, such as a null or out-of-range index, is caught and the method goes
			// on.
			try {
				xcjh.get(indices[0]).getJtxcjh().remove(indices[2]);
				if (!rqUpdate) {
					xcjh.get(indices[0]).getJtxcjh().add(indices[2], jt);
				}
				xcjh.get(indices[0]).getDisplayXcjh().remove(indices[1]);
				if (!rqUpdate) {
					TravelAndApprovalTravelDisplayInfos display = jt.formate();
					display.setTrafficinfos(jt);
					xcjh.get(indices[0]).getDisplayXcjh().add(indices[1], display);
				}
			} catch (Exception e) {
			}
			// A moved entry is re-added through the date lookup instead of at its old slots.
			if (rqUpdate) {
				doAddTrafficion(jt, xcjh);
			}
		} else {
			doAddTrafficion(jt, xcjh);
		}
		// Both branches pass the updated xcjh; only the forward branch also passes jumptype, while
		// the other returns result code 100.
		if (jumpclasstype == 1) {
			intent.putExtra("xcjh", xcjh);
			intent.putExtra("jumptype", jumpclasstype);
			startActivity(intent);
			finish();
		} else {
			intent.putExtra("xcjh", xcjh);
			setResult(100, intent);
			finish();
		}
	}

	/**
	 * Adds jt to the first day whose rcrq equals jt's cfrq, or else appends a new day for that
	 * date at the end of xcjh. For example, with days "A" and "B", an entry dated "B" joins day B,
	 * and one dated "C" creates a third day.
	 */
	private void doAddTrafficion(TravelAndApprovalAddApplyTrafficinfos jt, ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh) {
		boolean isdate = false;
		String newcfrq = jt.getCfrq();
		for (int i = 0; i < xcjh.size(); i++) {
			TravelAndApprovalAddApplyTravelinfos crx = xcjh.get(i);
			if (newcfrq.equals(crx.getRcrq())) {// 新添加的交通计划的出发日期与已有行程的日期为同一天，就放在同一天中
				isdate = true;
				List<TravelAndApprovalAddApplyTrafficinfos> cJtList = crx.getJtxcjh();
				List<TravelAndApprovalTravelDisplayInfos> cJtList_diplay = crx.getDisplayXcjh();
				// A null or empty display list is replaced by a new list that is set on the day
				// before the add.
				if (cJtList_diplay == null || cJtList_diplay.isEmpty()) {
					cJtList_diplay = new ArrayList<TravelAndApprovalTravelDisplayInfos>();
					crx.setDisplayXcjh(cJtList_diplay);
				}
				// A null or empty entry list is likewise replaced by a new one-item list.
				if (cJtList == null || cJtList.isEmpty()) {
					List<TravelAndApprovalAddApplyTrafficinfos> list = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
					list.add(jt);
					TravelAndApprovalTravelDisplayInfos display = jt.formate();
					display.setTrafficinfos(jt);
					cJtList_diplay.add(display);
					crx.setJtxcjh(list);
				} else {
					cJtList.add(jt);
					TravelAndApprovalTravelDisplayInfos display = jt.formate();
					display.setTrafficinfos(jt);
					cJtList_diplay.add(display);
				}

				// Only the first matching day receives the entry.
				break;
			}
		}

		if (!isdate) {
			TravelAndApprovalAddApplyTravelinfos crx = new TravelAndApprovalAddApplyTravelinfos();
			crx.setRcrq(newcfrq);
			List<TravelAndApprovalAddApplyTrafficinfos> list = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
			list.add(jt);
			crx.setJtxcjh(list);
			List<TravelAndApprovalTravelDisplayInfos> list_display = new ArrayList<TravelAndApprovalTravelDisplayInfos>();
			TravelAndApprovalTravelDisplayInfos display = jt.formate();
			display.setTrafficinfos(jt);
			list_display.add(display);
			crx.setDisplayXcjh(list_display);
			xcjh.add(crx);
		}
	}

	/**
	 * Leaving through finish() sets no result, so the caller gets Android's default cancelled
	 * result and no data. The confirm button is on the left here, unlike in showNote.
	 */
	@Override
	public void onBackPressed() {
		if (noEdit) {
			super.onBackPressed();
			return;
		}
		if (null != jtjh && !jtjh.isEmpty()) {
			final CustomDialog dialog = new CustomDialog(this);
			dialog.setTitle("提示");
			dialog.setMessage("您的信息尚未保存，确定离开吗？");
			dialog.setRightButton("取消", new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setLeftButton("确定", new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			dialog.setCanceledOnTouchOutside(true);
			dialog.showDialog();
		} else {
			finish();
		}
	}

}
