/*
 * Collects one day of a travel plan: a date plus the expense lists from four child fragments for
 * traffic, lodging, hospitality and other costs. initWidget reads the launch intent, gives all
 * four fragments one shared argument bundle, adds them to a single container and shows the traffic
 * tab. Tab clicks show one fragment and hide the rest. Saving runs checkEdit, which gathers the
 * fragment lists into fydx, then assembleDatas totals them into one entry in the shared
 * ApprovalCache xcjh list. Save returns that cached list with result code 105, while save-and-add
 * stays open and moves the date forward one day.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravalandApprovalApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderLiveFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderOtherFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderTrafficFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderTreatFragment;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 审批出差申请 行程信息填写
 */
@ContentView(R.layout.travelandapproval_underdetail_fragment)
public class TravelAndApprovalAddTravelDetailActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.travelandapproval_underdetail_topview)
	TopView										topview;
	@ViewInject(R.id.travelandapproval_underdetail_date_tv)
	TextView									date_tv;
	/**
	 * The four tab labels and the four tab layouts are not injected. initWidget binds them with
	 * findViewById before any listener or refreshFragmentShow can touch them.
	 */
	private TextView							traffic_tv;
	@ViewInject(R.id.travelandapproval_underdetail_traffic_img)
	ImageView									traffic_img;
	private TextView							live_tv;
	@ViewInject(R.id.travelandapproval_underdetail_hotel_img)
	ImageView									hotel_img;
	private TextView							treat_tv;
	@ViewInject(R.id.travelandapproval_underdetail_treat_img)
	ImageView									treat_img;
	private TextView							other_tv;
	@ViewInject(R.id.travelandapproval_underdetail_other_img)
	ImageView									other_img;

	@ViewInject(R.id.travelandapproval_addpricedetail_save_btn)
	SubmitButton								save_btn;
	@ViewInject(R.id.travelandapproval_addpricedetail_saveandadd_btn)
	SubmitButton								saveandadd_btn;

	@ViewInject(R.id.travelandapproval_underdetail_layout)
	LinearLayout								under_layout;

	private LinearLayout						traffic_layout, live_layout, treat_layout, other_layout;

	/**
	 * The fragments are built together with the activity and get their arguments once, in
	 * setPassData. Their order in fragments (traffic, lodging, hospitality, other) is the tab
	 * index that refreshFragmentShow compares against.
	 */
	public TravelAndApprovalUnderTrafficFragment	trafficFragment	= new TravelAndApprovalUnderTrafficFragment();	// 交通
	public TravelAndApprovalUnderLiveFragment		liveFragment	= new TravelAndApprovalUnderLiveFragment();	// 住宿
	TravelAndApprovalUnderTreatFragment				treatFragment	= new TravelAndApprovalUnderTreatFragment();	// 招待费
	TravelAndApprovalUnderOtherFragment				otherFragment	= new TravelAndApprovalUnderOtherFragment();	// 其他费用

	/**
	 * Filled only by setPassData, so refreshFragmentShow shows or hides nothing if it runs before
	 * that call.
	 */
	List<Fragment>								fragments	= new ArrayList<Fragment>();
	/**
	 * Both flags come from the launch intent and default to false. isEdit picks the title and
	 * decides whether assembleDatas appends to or replaces a cached entry.
	 */
	boolean										isDetail, isEdit;

	/**
	 * initJumpData sets detailXcdx only when isDetail is true and isEdit is false. It sets
	 * editFydx only when isDetail is false.
	 */
	TravalandApprovalApplyTravelinfos			detailXcdx;						// 查看行程单信息
	TravalAndApprovalAddApplyPriceTypeModel		editFydx;

	// 行程单信息
	String										dateStart, dateEnd, travelDate;
	/**
	 * startCity, endCitys and contacts are read from the intent only when not in detail mode.
	 * Otherwise they stay null and go into the fragment bundle as null values.
	 */
	CityContent									startCity;
	List<CityContent>							endCitys;
	ArrayList<Contact>							contacts;
	/**
	 * Both are created fresh in initWidget. fydx is reused across saves: checkEdit overwrites a
	 * category list only when the fragment returns a non-empty one, so an empty category keeps the
	 * list from an earlier save-and-add.
	 */
	List<TravelAndApprovalAddApplyTravelinfos>	xcjh;									// 新增的行程计划--也是要传到上一页的数据
	TravalAndApprovalAddApplyPriceTypeModel		fydx;									// 新增的行程计划费用细目


	/**
	 * The order matters. initJumpData must run first, because the title and setPassData depend on
	 * the flags and objects it reads. xcjh and fydx must exist before any click can reach
	 * assembleDatas. refreshFragmentShow(0) must follow setPassData so there are fragments to
	 * hide.
	 */
	@Override
	public void initWidget() {
		traffic_tv = (TextView) findViewById(R.id.travelandapproval_underdetail_traffic_tv);
		live_tv = (TextView) findViewById(R.id.travelandapproval_underdetail_hotel_tv);
		treat_tv = (TextView) findViewById(R.id.travelandapproval_underdetail_treat_tv);
		other_tv = (TextView) findViewById(R.id.travelandapproval_underdetail_other_tv);
		traffic_layout = (LinearLayout) findViewById(R.id.travelandapproval_underdetail_traffic_layout);
		live_layout = (LinearLayout) findViewById(R.id.travelandapproval_underdetail_hotel_layout);
		treat_layout = (LinearLayout) findViewById(R.id.travelandapproval_underdetail_treat_layout);
		other_layout = (LinearLayout) findViewById(R.id.travelandapproval_underdetail_other_layout);
		initJumpData();
		if (isEdit) {
			topview.setTitle("修改行程计划");
		} else {
			topview.setTitle("添加行程计划");
		}
		xcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
		fydx = new TravalAndApprovalAddApplyPriceTypeModel();
		setPassData();
		refreshFragmentShow(0);

		date_tv.setOnClickListener(this);
		traffic_layout.setOnClickListener(this);
		live_layout.setOnClickListener(this);
		treat_layout.setOnClickListener(this);
		other_layout.setOnClickListener(this);
		saveandadd_btn.setOnClickListener(this);
		save_btn.setOnClickListener(this);

	}

	/**
	 * Builds a single Bundle and hands that same instance to all four fragments, so each fragment
	 * receives every list key, not just its own category.
	 */
	private void setPassData() {
		Bundle bundle = new Bundle();
		bundle.putString("dateStart", dateStart);
		bundle.putString("dateEnd", dateEnd);
		bundle.putSerializable("startCity", startCity);
		bundle.putSerializable("endCity", (Serializable) endCitys);
		bundle.putSerializable("contacts", contacts);
		// The edit flag is put only when at least one expense list exists. In detail mode the
		// presence check is made on detailXcdx, and the list that is passed comes from it.
		if (isEdit || isDetail) {
			if (editFydx != null || detailXcdx != null) {
				// The ternary picks the source object by mode: in detail mode the getters are
				// called on detailXcdx, otherwise on editFydx.
				if (isDetail ? detailXcdx.getJtxcjh() != null : editFydx.getJtxcjh() != null) {
					bundle.putBoolean("isEdit", true);
					if (isDetail) {
						bundle.putBoolean("isDetail", isDetail);
						bundle.putSerializable("jtxcjh", (Serializable) detailXcdx.getJtxcjh());
					} else {
						bundle.putSerializable("jtxcjh", (Serializable) editFydx.getJtxcjh());
					}
				}
				if (isDetail ? detailXcdx.getZsxcjh() != null : editFydx.getZsxcjh() != null) {
					if (isDetail) {
						bundle.putBoolean("isDetail", isDetail);
						bundle.putSerializable("zsxcjh", (Serializable) detailXcdx.getZsxcjh());
					} else {
						bundle.putSerializable("zsxcjh", (Serializable) editFydx.getZsxcjh());
					}
					bundle.putBoolean("isEdit", true);
				}
				// The hospitality list read through getZdfjh is stored under the key zdxcjh.
				if (isDetail ? detailXcdx.getZdfjh() != null : editFydx.getZdfjh() != null) {
					if (isDetail) {
						bundle.putBoolean("isDetail", isDetail);
						bundle.putSerializable("zdxcjh", (Serializable) detailXcdx.getZdfjh());
					} else {
						bundle.putSerializable("zdxcjh", (Serializable) editFydx.getZdfjh());
					}
					bundle.putBoolean("isEdit", true);
				}
				if (isDetail ? detailXcdx.getQtxcjh() != null : editFydx.getQtxcjh() != null) {
					if (isDetail) {
						bundle.putBoolean("isDetail", isDetail);
						bundle.putSerializable("qtxcjh", (Serializable) detailXcdx.getQtxcjh());
					} else {
						bundle.putSerializable("qtxcjh", (Serializable) editFydx.getQtxcjh());
					}
					bundle.putBoolean("isEdit", true);
				}
			}
		}
		trafficFragment.setArguments(bundle);
		liveFragment.setArguments(bundle);
		treatFragment.setArguments(bundle);
		otherFragment.setArguments(bundle);

		fragments.add(trafficFragment);
		fragments.add(liveFragment);
		fragments.add(treatFragment);
		fragments.add(otherFragment);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// All four fragments go into under_layout in one committed transaction, and none is hidden
		// yet. The refreshFragmentShow(0) call that follows is what hides three of them.
		for (Fragment f : fragments) {
			transaction.add(R.id.travelandapproval_underdetail_layout, f);
		}
		transaction.commit();
	}

	/**
	 * A detail launch (isDetail true, isEdit false) reads a TravalandApprovalApplyTravelinfos from
	 * "detailInfos" and uses its getXcrq as dateStart. A launch without isDetail reads a
	 * price-type model from the same key, plus the date range, cities and contacts. With both
	 * flags true nothing is read, and dateStart stays null.
	 */
	private void initJumpData() {
		Intent intent = getIntent();
		isDetail = intent.getBooleanExtra("isDetail", false);
		isEdit = intent.getBooleanExtra("isEdit", false);

		if (isDetail) {
			if (!isEdit) {
				detailXcdx = (TravalandApprovalApplyTravelinfos) intent.getSerializableExtra("detailInfos");
				dateStart = detailXcdx.getXcrq();
			}
		} else {
			editFydx = (TravalAndApprovalAddApplyPriceTypeModel) intent.getSerializableExtra("detailInfos");
			dateStart = intent.getStringExtra("dateStart");
			dateEnd = intent.getStringExtra("dateEnd");
			startCity = (CityContent) intent.getSerializableExtra("startCity");
			endCitys = (List<CityContent>) intent.getSerializableExtra("endCity");
			contacts = (ArrayList<Contact>) intent.getSerializableExtra("contacts");
		}
		date_tv.setText(dateStart);
	}

	/**
	 * tabIndex is the tab index 0 to 3. The chosen tab gets the selected icon and the topview_bg color,
	 * and the others get the unselected icon and the toolbutton color. Any other value leaves the
	 * icons unchanged and hides every fragment.
	 */
	private void refreshFragmentShow(int tabIndex) {
		if (tabIndex == 0) {
			traffic_img.setImageResource(R.mipmap.approval_select_traffic);
			hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
			treat_img.setImageResource(R.mipmap.approval_unselect_tea);
			other_img.setImageResource(R.mipmap.approval_unselect_other);
			traffic_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			live_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			treat_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			other_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
		} else if (tabIndex == 1) {
			traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
			hotel_img.setImageResource(R.mipmap.approval_select_hotel);
			treat_img.setImageResource(R.mipmap.approval_unselect_tea);
			other_img.setImageResource(R.mipmap.approval_unselect_other);
			traffic_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			live_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			treat_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			other_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
		} else if (tabIndex == 2) {
			traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
			hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
			treat_img.setImageResource(R.mipmap.approval_select_tea);
			other_img.setImageResource(R.mipmap.approval_unselect_other);
			traffic_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			live_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			treat_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			other_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
		} else if (tabIndex == 3) {
			traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
			hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
			treat_img.setImageResource(R.mipmap.approval_unselect_tea);
			other_img.setImageResource(R.mipmap.approval_select_other);
			traffic_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			live_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			treat_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			other_tv.setTextColor(getResources().getColor(R.color.topview_bg));
		}
		// Each fragment is shown only when its list index equals tabIndex. For example, tabIndex 2
		// shows treatFragment and hides the traffic, lodging and other fragments in the same
		// commit.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int x = 0; x < fragments.size(); x++) {
			Fragment f = fragments.get(x);
			if (x == tabIndex) {
				transaction.show(f);
			} else {
				transaction.hide(f);
			}
		}
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The calendar opens with dateStart as its minimum. When dateEnd is set, the maximum
			// is dateEnd plus one day through Calendar.add, which rolls over month and year ends.
			// Request code 100 is the one onActivityResult handles.
			case R.id.travelandapproval_underdetail_date_tv:
				Intent startintent = new Intent(this, CalendarActivity.class);
				startintent.putExtra("TITEL_VALUE", "行程日期");
				startintent.putExtra("minDate", dateStart);
				if (!TextUtils.isEmpty(dateEnd)) {
					Calendar c = Calendar.getInstance();
					c.setTime(VeDate.strToDate(dateEnd));
					c.add(Calendar.DATE, 1);
					startintent.putExtra("maxDate", VeDate.dateToStr(c.getTime()));
				}
				// leaveDate lives in the ApprovalCache singleton, so the calendar reopens on the
				// last date picked. It falls back to dateStart only while no date has been picked
				// yet.
				if (ApprovalCache.getInstance().leaveDate == null) {
					startintent.putExtra("DATE", dateStart);
				} else {
					startintent.putExtra("DATE", ApprovalCache.getInstance().leaveDate);
				}
				startintent.putExtra("MODEL", 1);
				startActivityForResult(startintent, 100);

				break;
			case R.id.travelandapproval_underdetail_traffic_layout:
				refreshFragmentShow(0);
				break;
			case R.id.travelandapproval_underdetail_hotel_layout:
				refreshFragmentShow(1);
				break;
			case R.id.travelandapproval_underdetail_treat_layout:
				refreshFragmentShow(2);
				break;
			case R.id.travelandapproval_underdetail_other_layout:
				refreshFragmentShow(3);
				break;
			case R.id.travelandapproval_addpricedetail_saveandadd_btn:// 保存并添加
				// Save-and-add builds the entry from the date in date_tv, then moves the start
				// date forward one day and pushes it to every fragment.
				if (checkEdit()) {
					assembleDatas();
					Calendar c1 = Calendar.getInstance();
					// The next day is computed from dateStart, not from the text in date_tv.
					// onActivityResult never changes dateStart, so a date picked in the calendar
					// does not move this base. The new dateStart also becomes the calendar's
					// minimum on the next pick.
					c1.setTime(VeDate.strToDate(dateStart));
					c1.add(Calendar.DATE, 1);
					dateStart = VeDate.dateToStr(c1.getTime());
					date_tv.setText(dateStart);
					trafficFragment.refreshStartDate(dateStart);
					liveFragment.refreshStartDate(dateStart);
					treatFragment.refreshStartDate(dateStart);
					otherFragment.refreshStartDate(dateStart);
					ToastUtils.Toast_default("保存成功！");
				}
				break;
			case R.id.travelandapproval_addpricedetail_save_btn:
				// After assembling, the whole cached list is returned under "xcjh" with result
				// code 105, not only the entries added on this page. That list includes entries
				// added in earlier visits.
				if (checkEdit()) {
					assembleDatas();
					Intent retIntent = new Intent();
					retIntent.putExtra("xcjh", (Serializable) ApprovalCache.getInstance().xcjh);
					setResult(105, retIntent);
					finish();
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		if (xcjh == null && xcjh.isEmpty()) {
			final CustomDialog dialog = new CustomDialog(this);
			dialog.setTitle("提示");
			dialog.setMessage("您的费用明细尚未保存，确定放弃吗？");
			dialog.setRightButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setLeftButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (ApprovalCache.getInstance().xcjh == null) {// 如果是空，说明没有保存过行程计划
						ApprovalCache.getInstance().xcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
					} else {
						Intent retIntent = new Intent();
						retIntent.putExtra("xcjh", (Serializable) ApprovalCache.getInstance().xcjh);
						setResult(105, retIntent);
						finish();
					}
				}
			});
		} else {
			// With no cached list, an empty one is created and the screen closes without a
			// result. Otherwise the cached list is returned with result code 105.
			if (ApprovalCache.getInstance().xcjh == null) {// 如果是空，说明没有保存过行程计划
				ApprovalCache.getInstance().xcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
				super.onBackPressed();

			} else {
				Intent retIntent = new Intent();
				retIntent.putExtra("xcjh", (Serializable) ApprovalCache.getInstance().xcjh);
				setResult(105, retIntent);
				finish();
			}
		}
	}

	// 组装数据-点击保存
	private void assembleDatas() {
		TravelAndApprovalAddApplyTravelinfos info = new TravelAndApprovalAddApplyTravelinfos();
		// The entry date is read from date_tv, so a date picked in the calendar is used here even
		// when it differs from dateStart.
		info.setXcrq(date_tv.getText().toString());// 行程日期
		info.setSfjhfy("1");// 是否计划费用
		// 总开销
		double trafficT = 0.0, liveT = 0.0, treatT = 0.0, otherT = 0.0, sum = 0.0;
		if (fydx.getJtxcjh() != null && !fydx.getJtxcjh().isEmpty()) {
			for (int i = 0; i < fydx.getJtxcjh().size(); i++) {
				trafficT += Double.parseDouble(fydx.getJtxcjh().get(i).getXxfyhj());
			}
		}
		if (fydx.getZsxcjh() != null && !fydx.getZsxcjh().isEmpty()) {
			for (int i = 0; i < fydx.getZsxcjh().size(); i++) {
				liveT += Double.parseDouble(fydx.getZsxcjh().get(i).getXxfyhj());
			}
		}
		if (fydx.getZdfjh() != null && !fydx.getZdfjh().isEmpty()) {
			for (int i = 0; i < fydx.getZdfjh().size(); i++) {
				treatT += Double.parseDouble(fydx.getZdfjh().get(i).getZdfhj());
			}
		}
		if (fydx.getQtxcjh() != null && !fydx.getQtxcjh().isEmpty()) {
			for (int i = 0; i < fydx.getQtxcjh().size(); i++) {
				otherT += Double.parseDouble(fydx.getQtxcjh().get(i).getQtfyhj());
			}
		}
		sum = trafficT + liveT + treatT + otherT;
		info.setFyys(String.valueOf(sum));
		// When adding, the entry goes into the page's own xcjh list, and the entry is then
		// appended to the shared cache.
		if (!isEdit) {
			xcjh.add(info);
			if (ApprovalCache.getInstance().xcjh == null) {// 如果是空，说明没有保存过行程计划
				ApprovalCache.getInstance().xcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
				ApprovalCache.getInstance().xcjh.add(info);// 缓存数据
			} else {
				ApprovalCache.getInstance().xcjh.add(info);// 缓存数据
			}

		} else {// 修改
			// In edit mode the cached element at detailPosition is replaced instead of appended.
			// This needs a non-null cache list with that index in range, or List.set throws
			// IndexOutOfBoundsException.
			ApprovalCache.getInstance().xcjh.set(ApprovalCache.getInstance().detailPosition, info);// 缓存数据
		}
	}

	// 验证当前页面数据的合法性
	private boolean checkEdit() {
		boolean isS = false;
		if (TextUtils.isEmpty(date_tv.getText())) {
			ToastUtils.Toast_default("选择出行日期");
		} else {
			// The traffic fragment's check is named cheackEdit, while the other three use
			// checkEdit.
			if (trafficFragment.cheackEdit() || liveFragment.checkEdit() || treatFragment.checkEdit() || otherFragment.checkEdit()) {
				if (trafficFragment.cheackEdit()) {
					if (trafficFragment.getJtxcjh() != null && !trafficFragment.getJtxcjh().isEmpty()) {
						fydx.setJtxcjh(trafficFragment.getJtxcjh());
					}
				}
				if (liveFragment.checkEdit()) {
					if (liveFragment.getZsxcjh() != null && !liveFragment.getZsxcjh().isEmpty()) {
						fydx.setZsxcjh(liveFragment.getZsxcjh());
					}
				}
				if (treatFragment.checkEdit()) {
					if (treatFragment.getZdfjh() != null && !treatFragment.getZdfjh().isEmpty()) {
						fydx.setZdfjh(treatFragment.getZdfjh());
					}
				}
				if (otherFragment.checkEdit()) {
					if (otherFragment.getQtxcjh() != null && !otherFragment.getQtxcjh().isEmpty()) {
						fydx.setQtxcjh(otherFragment.getQtxcjh());
					}
				}
				isS = true;
			}
		}
		return isS;
	}


	/**
	 * Only request code 100 from the calendar is handled. A blank or missing CHOOSE_DATE is
	 * ignored. A non-blank date is shown in date_tv and cached as leaveDate, so the next calendar
	 * launch opens on it. dateStart is left unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			if (data != null) {
				travelDate = data.getStringExtra("CHOOSE_DATE");
				if(StringUtils.isNotBlank(travelDate)){
					ApprovalCache.getInstance().leaveDate = travelDate;
					date_tv.setText(travelDate);
				}
			}
		}
	}
}
