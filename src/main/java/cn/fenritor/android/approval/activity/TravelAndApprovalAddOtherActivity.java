/*
 * Lets the user add or edit one extra trip expense (date, expense type, budget, reason) and merges
 * it into the day-by-day trip plan carried in the intent. initWidget reads the intent extras and
 * the trip range cached in ApprovalCache, fills the form when editing, and wires the clicks. The
 * date row opens a calendar whose reply arrives in onActivityResult and updates currentDate. The
 * type row picks from items in a bottom dialog that updates position2. On save, getData builds the
 * entry from the form and it is filed under its day in xcjh. The updated list then goes to
 * TravelAndApprovalAddTravelActivity or back to the caller with result 102.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 出差申请中的其他计划添加
 */
@ContentView(R.layout.travelandapproval_addother_layout)
public class TravelAndApprovalAddOtherActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.travelandapproval_addother_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_otherdate_arrow_img)
	ImageView arrow_img;
	@ViewInject(R.id.travelandapproval_otherdate_tv)
	TextView otherdate_tv;
	@ViewInject(R.id.travelandapproval_othertype_arrow_img)
	ImageView othertype_arrow_img;
	@ViewInject(R.id.travelandapproval_othertype_tv)
	TextView othertype_tv;
	@ViewInject(R.id.travelandapproval_other_budget_edit)
	ClearEditText budget_edit;
	@ViewInject(R.id.travelandapproval_other_reason_edit)
	ClearEditText reason_edit;
	@ViewInject(R.id.travelandapproval_other_save_btn)
	SubmitButton save_btn;
	/**
	 * Expense type labels; position2 indexes this array, and getData maps index 0 to fee code 5
	 * and any other index to fee code 3.
	 */
	String[] items=new String[]{"差补","招待费"};
	/**
	 * One instance that getData overwrites on every save; this same object is what gets inserted
	 * into xcjh.
	 */
	TravelAndApprovalAddApplyOtherinfos othertravel = new TravelAndApprovalAddApplyOtherinfos();
	/**
	 * Read from "jumptype"; 1 makes save start TravelAndApprovalAddTravelActivity, any other value
	 * returns the list to the caller.
	 */
	private int jumpclasstype;
	/**
	 * Trip plan with one element per day, matched by getRcrq. Each day holds its expense entries
	 * (getQtxcjh) and a display list (getDisplayXcjh) with one row per entry.
	 */
	private ArrayList<TravelAndApprovalAddApplyTravelinfos>  xcjh;
	/**
	 * Only set when editing: [0] is the day in xcjh, [1] the row in that day's display list, [2]
	 * the entry in its expense list. Save removes at these positions, so they must match the
	 * passed "xcjh".
	 */
	private int[] indices;
	/**
	 * 出行计划中的其他数据
	 */
	List<TravelAndApprovalAddApplyOtherinfos> qtjh = new ArrayList<TravelAndApprovalAddApplyOtherinfos>();
	/**
	 * Trip range from ApprovalCache; startDate is the default date and the calendar minimum,
	 * endDate gives the calendar maximum.
	 */
	String startDate,endDate;
	boolean noEdit;
	/***
	 * 0===添加
	 * 1==编辑
	 */
	int tag;//0===添加,1===编辑
	/**
	 * Entry being edited, from the "qtlist" extra; null when adding.
	 */
	TravelAndApprovalAddApplyOtherinfos qtlist;
	int position;
	/**
	 * Date the entry is saved with: qtlist's date when editing, else startDate, then replaced by
	 * each calendar result.
	 */
	String currentDate;
	/**
	 * Index into items of the chosen type; 0 unless setData finds a match or the dialog changes
	 * it.
	 */
	int position2;
	@Override
	public void initWidget() {
		topView.setTitle("添加其他计划");
		initJumpData();
		// Only the arrow hint changes here; the date row stays clickable in both branches.
		if(VeDate.getDays(endDate, startDate)<1){
			arrow_img.setVisibility(View.GONE);
		}else{
			arrow_img.setVisibility(View.VISIBLE);
		}
		SetViewUtils.setView(otherdate_tv,startDate);
		// Edit path: setData must run before the type label below is set, because it computes
		// position2.
		if(1==tag){
			qtlist=(TravelAndApprovalAddApplyOtherinfos)getIntent().getSerializableExtra("qtlist");
			position=getIntent().getIntExtra("position",0);
			indices = getIntent().getIntArrayExtra("index");
			save_btn.setText("保存");
			setData();
		}
		
		// When editing, this overwrites the label set in setData; a stored name matching no entry
		// of items leaves position2 at 0, so the label becomes items[0].
		SetViewUtils.setView(othertype_tv, items[position2]);
		currentDate=(1==tag&&null!=qtlist)?qtlist.getCfrq():startDate;
		otherdate_tv.setOnClickListener(this);
		othertype_tv.setOnClickListener(this);
		save_btn.setOnClickListener(this);
	}
	/**
	 * 跳转时初始化数据
	 */
	private void initJumpData() {
		/**
		 * 0===添加
		 * 1==编辑
		 */
		tag=getIntent().getIntExtra("TAG", 0);
		// True opens the entry read-only (see setData).
		noEdit=getIntent().getBooleanExtra("noEdit", false);
		jumpclasstype=getIntent().getIntExtra("jumptype", 0);
		startDate =ApprovalCache.getInstance().startDate;
		endDate =ApprovalCache.getInstance().endDate;
		// A missing "xcjh" extra gives an empty list, so addOtherInfo then creates the first day.
		xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) getIntent().getSerializableExtra("xcjh");
		if(null==xcjh)xcjh = new ArrayList<>();
	}
	/**
	 * Copies qtlist into the form, showing getXxfyhj as the budget when it is set and getQtfyhj
	 * otherwise. The loop keeps the last item whose label equals the stored name.
	 */
	private void setData() {
		 if(null!=qtlist){
			 SetViewUtils.setView(otherdate_tv,qtlist.getCfrq());
			 SetViewUtils.setView(othertype_tv,qtlist.getQtfymc());
			 SetViewUtils.setView(budget_edit,null==qtlist.getXxfyhj()?qtlist.getQtfyhj():qtlist.getXxfyhj());
			 SetViewUtils.setView(reason_edit,qtlist.getFysm());
			 for (int i = 0; i < items.length; i++) {
				if(qtlist.getQtfymc().equals(items[i])){
					 position2=i;
				 }
			}
			 // Read-only: hides arrows and save, disables both rows and both edits, and clears the
			 // hints.
			 if(noEdit){
				 SetViewUtils.setVisible(arrow_img,false);
				 SetViewUtils.setVisible(othertype_arrow_img,false);
				 SetViewUtils.setVisible(save_btn,false);
				 otherdate_tv.setClickable(false);
				 otherdate_tv.setEnabled(false);
				 othertype_tv.setClickable(false);
				 othertype_tv.setEnabled(false);
				 budget_edit.setHint("");
				 budget_edit.setShowClean(false);
				 reason_edit.setHint("");
				 budget_edit.setEnabled(false);
				 reason_edit.setEnabled(false);
			 }
		 }
	}
	/**
	 * 点击事件
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.travelandapproval_otherdate_tv:
			// The preselected DATE is currentDate; the picked date comes back under request code
			// 101.
			Intent intent=new Intent(this, CalendarActivity.class);
			intent.putExtra("TITEL_VALUE", "选择行程日期");
			intent.putExtra("minDate", startDate);
			String queitian = VeDate.getNextDay(endDate, "1");
			intent.putExtra("maxDate", queitian);
			
			intent.putExtra("DATE", currentDate);
			intent.putExtra("MODEL", 1);
			startActivityForResult(intent, 101);
			break;
		case R.id.travelandapproval_othertype_tv://费用类型
			// Preselects position2; a tap updates the label and position2, then dismisses.
			final CustomDialog dialog = new CustomDialog(this);
			dialog.setTitle("选择费用类型");
			dialog.setSingleItems(items, position2, true, new AdapterView.OnItemClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					MethodInfo.onItemClickEnter(view, position, TravelAndApprovalAddOtherActivity.class);
					othertype_tv.setText(items[position]);
					position2=position;
					dialog.dismiss();
					SensorsDataAutoTrackHelper.trackListView(parent, view, position);
					MethodInfo.onItemClickEnd();
				}
			});
			dialog.setType(1);
			dialog.setCanceledOnTouchOutside(true);
			dialog.showDialogBottom();
			break;
		case R.id.travelandapproval_other_save_btn://保存
			// checkSelectInfo(true) toasts and blocks saving when the budget is blank.
			if(checkSelectInfo(true)){
				Intent intent2 = new Intent();
				if(jumpclasstype == 1){
					intent2 = new Intent(this, TravelAndApprovalAddTravelActivity.class);
				}else {
					intent2 = new Intent();
				}
				TravelAndApprovalAddApplyOtherinfos data = getData();
				
				String currendate = data.getCfrq();//出发日期
				boolean isdateChange = false;
				// Needs qtlist non-null in edit mode, since its date is compared with the new one.
				if(tag == 1){
					if(!currendate.equals(qtlist.getCfrq())){
						isdateChange = true;
					}
				}
				// The old entry and its display row are removed from day indices[0]. If the date
				// is unchanged, the new ones go back at the same positions, keeping order;
				// otherwise addOtherInfo files the entry under its new day. Example: indices
				// {2,3,1} with the same date replaces expense slot 1 and display slot 3 of day 2
				// in place.
				if (tag==1) {//编辑数据
					xcjh.get(indices[0]).getQtxcjh().remove(indices[2]);
					if (!isdateChange) {
						xcjh.get(indices[0]).getQtxcjh().add(indices[2], data);
					}
					xcjh.get(indices[0]).getDisplayXcjh().remove(indices[1]);
					if (!isdateChange) {
						TravelAndApprovalTravelDisplayInfos display = data.formate();
						display.setOtherinfos(data);
						xcjh.get(indices[0]).getDisplayXcjh().add(indices[1], display);
					}
					if (isdateChange) {
						addOtherInfo(data);
					}
				}else{//添加数据
					addOtherInfo(data);
				}
				// Both routes send the whole xcjh list, not just the entry.
				if(jumpclasstype == 1){
					intent2.putExtra("xcjh", xcjh);
					intent2.putExtra("jumptype", jumpclasstype);
					startActivity(intent2);
					finish();
				}else {
					intent2.putExtra("xcjh", xcjh);
					setResult(102, intent2);
					finish();
				}
			}
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	/**
	 *  检查计划的数据是否填写允许创建
	 * @return
	 */
	public  boolean checkSelectInfo(boolean showtip) {
		if(!checkSsSearch(showtip)){
			return false;
		}
		if(TextUtils.isEmpty(budget_edit.getTextTrim())){
			if(showtip)ToastUtils.Toast_default("请填写费用预算");
			return false;
		}
		return true;
	}
	/**
	 * 将新的信息添加到行程计划中
	 * @param otherinfos
	 */
	private void addOtherInfo(TravelAndApprovalAddApplyOtherinfos otherinfos) {
		String cfrq = otherinfos.getCfrq();//出发日期
		boolean  hasdata=false;
		for (int i = 0; i < xcjh.size(); i++) {
			TravelAndApprovalAddApplyTravelinfos travel = xcjh.get(i);
			if(cfrq.equals(travel.getRcrq())){
				List<TravelAndApprovalAddApplyOtherinfos> qtxcjh = travel.getQtxcjh();
				List<TravelAndApprovalTravelDisplayInfos> displays = travel.getDisplayXcjh();
				// A new displays list made here is attached to travel, so the display row
				// added to it is kept when the day had no display list.
				if(null==displays||displays.isEmpty()){
					displays = new ArrayList<TravelAndApprovalTravelDisplayInfos>();
					travel.setDisplayXcjh(displays);
				}
				// Both branches append the same way; the else branch also creates and attaches the
				// expense list when the day had none.
				if(null!=qtxcjh&&!qtxcjh.isEmpty()){
					qtxcjh.add(otherinfos);
					TravelAndApprovalTravelDisplayInfos display = otherinfos.formate();
					display.setOtherinfos(otherinfos);
					displays.add(display);
				}else{
					qtxcjh = new ArrayList<>();
					qtxcjh.add(otherinfos);
					TravelAndApprovalTravelDisplayInfos display = otherinfos.formate();
					display.setOtherinfos(otherinfos);
					displays.add(display);
					travel.setQtxcjh(qtxcjh);
				}
				hasdata=true;
				break;
			}
		}
		if(!hasdata){
			TravelAndApprovalAddApplyTravelinfos travelinfos = new TravelAndApprovalAddApplyTravelinfos();
			travelinfos.setRcrq(cfrq);
			List<TravelAndApprovalAddApplyOtherinfos> qtjh = new ArrayList<TravelAndApprovalAddApplyOtherinfos>();
			List<TravelAndApprovalTravelDisplayInfos> displays= new ArrayList<TravelAndApprovalTravelDisplayInfos>();
			qtjh.add(otherinfos);
			travelinfos.setQtxcjh(qtjh);
			TravelAndApprovalTravelDisplayInfos display = otherinfos.formate();
			display.setOtherinfos(otherinfos);
			displays.add(display);
			travelinfos.setDisplayXcjh(displays);
			xcjh.add(travelinfos);
		}
	}
	/**
	 * 获取数据
	 * @return
	 */
	private TravelAndApprovalAddApplyOtherinfos getData() {
		othertravel.setCfrq(currentDate);
		othertravel.setQtfyhj(budget_edit.getTextTrim());
		othertravel.setCxrxm(ApprovalCache.getInstance().cxrStr);
		othertravel.setCxrid(ApprovalCache.getInstance().cxridStr);
		if(position2==0){//差补
			othertravel.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[5]);
		}else{
			othertravel.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[3]);
		}
		
		othertravel.setFysm(reason_edit.getTextTrim());
		othertravel.setCzlx("1");
		// The type name is taken from the label text, not from items[position2].
		othertravel.setQtfymc(othertype_tv.getText().toString());
		return othertravel;
	}
	/**
	 * 获取时间
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled calendar with null data leaves currentDate and the label unchanged.
		if (requestCode == 101 && data != null) {
			currentDate = data.getStringExtra("CHOOSE_DATE");
			otherdate_tv.setText(currentDate);
		}
	}
	@Override
	public void onBackPressed() {
		if(noEdit){
			super.onBackPressed();
			return;
		}
		if(null==qtjh||qtjh.isEmpty()){
			finish();
			return ;
		}
		final CustomDialog dialog =new CustomDialog(this);
		dialog.setTitle("提示");
		dialog.setMessage("您的信息尚未保存，确定离开吗？");
		dialog.setRightButton("取消",new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalAddOtherActivity.class);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setLeftButton("确定",new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalAddOtherActivity.class);
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}
	private boolean checkSsSearch(boolean showTip) {
		return true;
	}
}
