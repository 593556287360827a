/*
 * Drives the form for creating or editing a travel approval application. In edit mode it fills the
 * fields from a detail response passed in the intent; in new mode it uses cached defaults. The
 * user picks dates, cities, travel type, project, travellers, pictures and a special-approval
 * reason through child screens and dialogs, and the form is then sent to the server. Shared state
 * sits in the ApprovalCache singleton (travellers, dates, cities, travel segments) and in the
 * request field, which the pickers update as their results arrive in onActivityResult. Saving or
 * submitting runs canDoAdd, then a prompt if no segments exist, then budgetCtrl, which calls
 * doAddRequest only when the budget check allows it.
 */
package cn.fenritor.android.approval.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyPeopleAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalTranvelPlanAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovaldialogAdapter;
import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddApplyResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.UploadDelDataInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.DensityUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout and every ViewInject field are bound through xUtils annotations, so the view fields
 * are usable only after that injection has run.
 */
@ContentView(R.layout.travelandapproval_addapply_layout)
public class TravelAndApprovalAddApplyActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.travelandapproval_addapply_topview)
	TopView topView;

	@ViewInject(R.id.travelandapproval_addapply_travelpeople_layout)
	LinearLayout travelpeople_img;

	@ViewInject(R.id.travelandapproval_addapply_datestart_layout)
	LinearLayout datestart_layout;

	@ViewInject(R.id.travelandapproval_addapply_dateend_layout)
	LinearLayout dateend_layout;

	@ViewInject(R.id.travelandapproval_addapply_datestart_week_tv)
	TextView datestart_week_tv;

	@ViewInject(R.id.travelandapproval_addapply_datestart_content_tv)
	TextView datestart_tv;

	@ViewInject(R.id.travelandapproval_addapply_dateend_week_tv)
	TextView dateend_week_tv;

	@ViewInject(R.id.travelandapproval_addapply_dateend_content_tv)
	TextView dateend_tv;

	@ViewInject(R.id.addapply_days_tv)
	TextView addapply_days_tv;

	@ViewInject(R.id.travelandapproval_addapply_traveltype_content_tv)
	TextView type_tv;

	@ViewInject(R.id.travelandapproval_addapply_departruecity_content_tv)
	TextView departruecity_content_tv;

	@ViewInject(R.id.travelandapproval_addapply_arrivecity_content_tv)
	TextView arrivecity_content_tv;

	@ViewInject(R.id.travelandapproval_addapply_rootview)
	LinearLayout root_view;

	@ViewInject(R.id.travelandapproval_addapply_travelpeople_listview)
	ListViewForScrollView listview;

	@ViewInject(R.id.travelandapproval_addapply_travelpeople_tv)
	TextView people_tv;

	@ViewInject(R.id.travelandapproval_addapply_travelreason_edit)
	EditText reason_edit;

	@ViewInject(R.id.travelandapproval_addapply_buttons_layout)
	LinearLayout buttons_layout;

	@ViewInject(R.id.travelandapproval_addapply_travelitem_content_tv)
	TextView item_tv;

	@ViewInject(R.id.travelandapproval_isneedspecil_approval_img)
	ImageView approval_img;

	@ViewInject(R.id.travelandapproval_isneeddc_approval_img)
	ImageView isneeddc_approval_img;

	@ViewInject(R.id.travelandapproval_budget_edit)
	ClearEditText budget_edit;

	@ViewInject(R.id.travelandapproval_isneedspecil_approval_tv)
	TextView approval_tv;

	@ViewInject(R.id.travelandapproval_addapply_specialreason_edit)
	EditText specialreason_edit;

	@ViewInject(R.id.travelandapproval_addapply_specialreason_layout)
	RelativeLayout specialreason_layout;

	@ViewInject(R.id.special_approval_upload_layout)
	FlowLayout upload_layout;

	@ViewInject(R.id.special_approval_note_layout)
	RelativeLayout special_layout;

	@ViewInject(R.id.special_approval_note_title_layout)
	LinearLayout note_img;

	@ViewInject(R.id.special_approval_note_sfdc_layout)
	LinearLayout sfdc_layout;

	/**
	 * Action string the receiver below listens for; a sender puts the updated travel segment list
	 * under the "xcjh" extra.
	 */
	public static final String ADDAPPLY_NAME = "ADDAPPLY_NAME";

	private AddApply_NameCheckReceiver addapplyReceiver;

	/**
	 * Receives travel segment lists sent while this screen is alive, as a second path besides the
	 * request-110 activity result.
	 */
	public class AddApply_NameCheckReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (ADDAPPLY_NAME.equals(intent.getAction()))
			{
				// The received list replaces the cached segments before the view is refreshed, so
				// later budget sums and the submit path read this same list.
				ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) intent.getSerializableExtra("xcjh");
				ApprovalCache.getInstance().requestTravels = xcjh;
				refreshTravelDetailView(xcjh);
			}

		}
	}

	@ViewInject(R.id.travelandapproval_addapply_addtravel_tv)
	TextView traveldetail_tv;

	@ViewInject(R.id.travelandapproval_addapply_addtravel_layout)
	RelativeLayout addtravel_layout;

	/**
	 * Holds the same list object as ApprovalCache.traveltype when the cache has one, so the
	 * setChoosed marks made here are also visible through the cache.
	 */
	List<TravelAndApprovalShijianinfos> traveltype;
	TravelAndApprovalTranvelPlanAdapter adapter;
	/**
	 * Chosen project; its id goes into the budget check and its name into item_tv. It is null in
	 * new mode until the project picker returns.
	 */
	public ProjectMx currentProjectMx;
	CommonSendApproveInterface chooseapprovepeopleinterface;
	CommonBottomButtonsFragment buttonsFragment = new CommonBottomButtonsFragment();
	TravelAndApprovalApplyPeopleAdapter peopleAdapter;
	List<TravelAndApprovalTravelIteminfos> listinfos;
	private CostMx currentCostMx;
	String dateStart;
	String dateEnd;
	TravelAndApprovalAddApplyResponse response;
	/**
	 * The one traveller list shared by the people adapter and, through setApplyContacts, by the
	 * cache; pickers change it in place and then call upDate.
	 */
	ArrayList<Contact> contacts = new ArrayList<Contact>();
	private int screenHeight = 0;// 屏幕高度
	/**
	 * Set to a third of the screen height by initOtherData; a layout change in height larger than
	 * this is treated as the soft keyboard opening or closing.
	 */
	private int keyHeight = 0; // 软件盘弹起后所占高度阀值
	/**
	 * Day count between dateEnd and dateStart, recomputed at the start of each canDoAdd call.
	 */
	int count;
	private boolean iskaiqidaiche = false;
	/**
	 * Built up field by field as pickers return and finished in doAddRequest; setData in edit mode
	 * swaps in a new instance.
	 */
	TravelAndApprovalAddApplyRequest request = new TravelAndApprovalAddApplyRequest();
	private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
	boolean isEdit;
	TravelAndApprovalApplyDeatilResponse data;
	/**
	 * Index 0 always holds an empty add-picture entry; real pictures follow it in upload order.
	 */
	List<TravelAndApprovalAddpicinfos> piclist = new ArrayList<TravelAndApprovalAddpicinfos>();
	List<TravelAndApprovalAddpicinfos> respics = new ArrayList<TravelAndApprovalAddpicinfos>();
	BottomPriceInfo bottomPriceInfo;
	/**
	 * True only on a new form until the budget field first gains focus; setData and
	 * refreshTravelDetailView clear it so a loaded or computed budget is not wiped.
	 */
	boolean isFirst = true;

	/**
	 * Only onFocusChange does work here; the text callbacks are empty.
	 */
	ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher = new ClearEditText.OnFocusChangeListenerAndTextWatcher()
	{

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{

		}

		@Override
		public void onFocusChange(View v, boolean hasFocus)
		{
			// The first time the budget field gains focus, the preset "0" of a new form is cleared,
			// unless a budget has already been filled in. After that, the user's input is kept.
			if (isFirst)
			{
				isFirst = false;
				budget_edit.setText("");
			}
		}
	};

	@Override
	public void initWidget()
	{
		// Cached travellers and segments are cleared first so values from an earlier form do not
		// carry into this one.
		ApprovalCache.getInstance().getApplyContacts().clear();
		if (ApprovalCache.getInstance().requestTravels != null)
		{
			ApprovalCache.getInstance().requestTravels.clear();
		}

		// The special-approval section is shown only when the settings value Istssp is "1" and
		// hidden for any other non-null value; if the settings response or the value is null,
		// visibility stays as the layout defines it.
		if (CacheB2GData.getSetresponse() != null)
		{
			String istssp = CacheB2GData.getSetresponse().getIstssp();
			if (istssp != null)
			{
				if ("1".equals(istssp))
				{

					SetViewUtils.setVisible(special_layout, true);
				} else
				{
					SetViewUtils.setVisible(special_layout, false);
				}
			}
		}

		if (ApprovalCache.getInstance().traveltype != null)
		{
			traveltype = ApprovalCache.getInstance().traveltype;
		}
		// Edit mode is chosen by the caller through the "isEdit" extra; the detail response then
		// comes under "listinfos".
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		if (isEdit)
		{
			data = (TravelAndApprovalApplyDeatilResponse) getIntent().getSerializableExtra("listinfos");
			topView.setTitle("修改出差申请单");
			// changeModel runs before setData, but setData replaces the request object, so the
			// request values that remain come from getApplyRequest(data).
			changeModel(data);
			setData();
		} else
		{
			topView.setTitle("新增出差申请单");
			// initCurrentCity must run before initData, which reads startCity.getCityName()
			// without a null check.
			initCurrentCity();

			initData();
		}
		// initListener registers the layout listener before initOtherData sets keyHeight; the
		// callbacks only fire on later layouts.
		initListener();
		initOtherData();
		initActivityBorder();
		// The adapter is created after initData or setData has filled contacts, so its first
		// render already shows the default or loaded travellers.
		peopleAdapter = new TravelAndApprovalApplyPeopleAdapter(this, contacts, true);
		listview.setAdapter(peopleAdapter);
		travelpeople_img.setOnClickListener(this);
		datestart_layout.setOnClickListener(this);
		dateend_layout.setOnClickListener(this);
		type_tv.setOnClickListener(this);
		departruecity_content_tv.setOnClickListener(this);
		arrivecity_content_tv.setOnClickListener(this);
		item_tv.setOnClickListener(this);
		approval_img.setOnClickListener(this);
		note_img.setOnClickListener(this);
		sfdc_layout.setOnClickListener(this);
		isneeddc_approval_img.setOnClickListener(this);
		addtravel_layout.setOnClickListener(this);
		budget_edit.setOnFocusChangeListenerAndTextWatcher(textWatcher);
		// The fragment is put in place before setAddBottom, which hands it the button
		// configuration.
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_addapply_buttons_layout, buttonsFragment).commit();
		setAddBottom();
	}

	private void initActivityBorder()
	{
		IntentFilter itf = new IntentFilter();
		itf.addAction(ADDAPPLY_NAME);
		addapplyReceiver = new AddApply_NameCheckReceiver();
		// From API 33 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED, so only
		// broadcasts from this app reach it; older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			registerReceiver(addapplyReceiver, itf, Context.RECEIVER_NOT_EXPORTED);
		} else
		{
			registerReceiver(addapplyReceiver, itf);
		}
	}

	@Override
	protected void onDestroy()
	{
		// The receiver is null if initWidget never reached initActivityBorder; unregistering a
		// receiver that was never registered would throw.
		if (addapplyReceiver != null)
		{
			this.unregisterReceiver(addapplyReceiver);
		}
		super.onDestroy();
	}

	public void setAddBottom()
	{
		bottomPriceInfo = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> list = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig bcsave = new GroupButton.ButtonConfig("存为草稿");
		bcsave.setBackrecouscode(R.drawable.button_empty_yellow);
		bcsave.setTextColor(R.drawable.button_empty_text);
		// The submit label is "提交" when isMianShen() is true and "立即送审" otherwise; the click
		// handler below checks both texts.
		GroupButton.ButtonConfig bcadd = new GroupButton.ButtonConfig(TaveAndapprovalBaseDataLogic.isMianShen() ? "提交" : "立即送审");
		list.add(bcsave);
		list.add(bcadd);
		bottomPriceInfo.setButtons(list);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener()
		{

			@Override
			public void onClick(View v, GroupButton.ButtonConfig entity)
			{
				// Buttons are told apart only by their title text, so renaming a label in
				// setAddBottom needs the same change in these comparisons.
				if (entity.getTitle().equals("立即送审") || entity.getTitle().equals("提交"))
				{
					if (canDoAdd())
					{
						// With no cached segments the user is first asked whether to go on without
						// any; otherwise the budget check starts at once.
						if (null == ApprovalCache.getInstance().requestTravels || ApprovalCache.getInstance().requestTravels.isEmpty())
							showTravelDialog(true);
						else
							budgetCtrl(true);
					}
				}
				// Saving a draft goes through the same validation and budget check as submitting;
				// only the isApproval flag passed on differs.
				if (entity.getTitle().equals("存为草稿"))
				{
					if (canDoAdd())
					{
						if (null == ApprovalCache.getInstance().requestTravels || ApprovalCache.getInstance().requestTravels.isEmpty())
							showTravelDialog(false);
						else
							budgetCtrl(false);
					}
				}
			}
		});
		buttonsFragment.setBottomPriceInfo(bottomPriceInfo);
	}

	private void budgetCtrl(final boolean isApproval)
	{
		// The fixed codes set here are sent as they are to the budget control service.
		CommonBudgetControlRequest request = new CommonBudgetControlRequest();
		request.setCpbh("9900");
		request.setCzly("1");
		request.setDdlb("3");
		request.setDdlx("99001");
		// The project id is sent only once a project is chosen, either loaded in edit mode or
		// returned by the picker.
		if (null != currentProjectMx && null != currentProjectMx.getId())
			request.setXmid(currentProjectMx.getId());
		request.setYsje(budget_edit.getTextTrim());
		if (null != CacheLoginMemberInfo.getVipMember())
			request.setYdrid(CacheLoginMemberInfo.getVipMember().getGrid());
		List<CommonBudgetControlinfo> rylist = new ArrayList<CommonBudgetControlinfo>();
		// One budget entry per traveller carries that person's cost centre id, employee id and
		// name; with no travellers the list is sent empty.
		if (null != contacts && !contacts.isEmpty())
		{
			for (Contact contact : contacts)
			{
				CommonBudgetControlinfo rybtt = new CommonBudgetControlinfo();
				rybtt.setCbzxid(contact.getCct());
				rybtt.setClkid(contact.getEmpId());
				rybtt.setXm(contact.getName());
				rylist.add(rybtt);
			}
		}
		request.setRylist(rylist);
		CommonlyLogic.budgetControl(this, request, new CommonBudgetControlInter()
		{

			@Override
			public void controlResult(boolean isAllow, boolean istssp)
			{
				if (isAllow)
				{
					if (istssp)
					{
						// The activity name qualifies request because the local budget request
						// shadows the field; the flag must go on the application request sent
						// later.
						TravelAndApprovalAddApplyActivity.this.request.setVip_tssp("31205001");
					}
					// When isAllow is false nothing more happens here, and the user stays on the
					// form.
					doAddRequest(isApproval);
				}
			}
		});
	}

	private void changeModel(TravelAndApprovalApplyDeatilResponse data)
	{
		// Dates are pushed into the cache as well as the request, because the segment screens read
		// startDate and endDate from ApprovalCache.
		dateStart = data.getCcrqs();
		dateEnd = data.getCcrqz();
		refreshDate(dateStart, dateEnd);
		ApprovalCache.getInstance().startDate = dateStart;
		ApprovalCache.getInstance().endDate = dateEnd;
		request.setCcrqs(dateStart);
		request.setCcrqz(dateEnd);
		request.setCfd(data.getCfd());
		request.setCfdid(data.getCfdid());
		request.setMdd(data.getMdd());
		request.setMddid(data.getMddid());
		request.setCllx(data.getCclx());
		request.setXmdh(data.getXm());
		request.setClsx(data.getCcsy());
		request.setSqdh(data.getSqdh());
	}

	private void setData()
	{
		if (null != data)
		{
			// getApplyRequest builds the whole request from the detail response; later pickers
			// then update this new object.
			request = TaveAndapprovalBaseDataLogic.getApplyRequest(data);
			if (null != data.getXcjh() && !data.getXcjh().isEmpty())
			{
				// Refreshing the segment view also writes their cost total into the budget field,
				// but the setView of data.getYsfy() further down runs later and so wins.
				ApprovalCache.getInstance().requestTravels = TaveAndapprovalBaseDataLogic.getResTravels(data.getXcjh());
				refreshTravelDetailView(ApprovalCache.getInstance().requestTravels);
			}
			respics = data.getFjjh();
			// the first entry is the placeholder for adding pictures
			piclist.add(new TravelAndApprovalAddpicinfos());
			if (null != respics && !respics.isEmpty())
			{
				piclist.addAll(respics);
			}
			initFlowlayout();

			// Each type whose code matches the loaded cclx is marked chosen; the other entries
			// keep whatever marks they already had.
			if (null != traveltype && !traveltype.isEmpty())
			{
				for (int i = 0; i < traveltype.size(); i++)
				{
					if (traveltype.get(i).getSjbh().equals(data.getCclx()))
						traveltype.get(i).setChoosed(true);
				}
			}
			// Travellers from the response are turned back into Contact objects, so the people
			// adapter and the cache hold the same shape as in new mode.
			if (null != data.getCxrjh() && !data.getCxrjh().isEmpty())
			{
				for (int i = 0; i < data.getCxrjh().size(); i++)
				{
					Contact contact = new Contact();
					contact.setName(data.getCxrjh().get(i).getCxrxm());
					contact.setEmpId(data.getCxrjh().get(i).getCxrid());
					contact.setCct(data.getCxrjh().get(i).getCbzxid());
					contact.setCmc(data.getCxrjh().get(i).getCbzxmc());
					contact.setDpm(data.getCxrjh().get(i).getBmmc());
					contacts.add(contact);
				}
				refreshPeonum(contacts);
				ApprovalCache.getInstance().setApplyContacts(contacts);
			}
			// These set the raw date strings and overwrite the MM-dd text that refreshDate wrote
			// during changeModel.
			SetViewUtils.setView(datestart_tv, data.getCcrqs());
			SetViewUtils.setView(dateend_tv, data.getCcrqz());
			startCity = new CityContent();
			startCity.setCityCode(data.getCfdid());
			startCity.setCityName(data.getCfd());
			// Destinations are split on commas and paired by position; for example mddid "c1,c2"
			// with mdd "A,B" gives two cities, c1/A and c2/B.
			if (null != data.getMddid())
			{
				endCitys = new ArrayList<CityContent>();
				if (data.getMddid().contains(","))
				{
					String[] codestrs = data.getMddid().split(",");
					String[] namestrs = data.getMdd().split(",");
					for (int i = 0; i < codestrs.length; i++)
					{
						CityContent ci = new CityContent();
						ci.setCityCode(codestrs[i]);
						ci.setCityName(namestrs[i]);
						endCitys.add(ci);
					}
				} else
				{
					CityContent ci = new CityContent();
					ci.setCityCode(data.getMddid());
					ci.setCityName(data.getMdd());
					endCitys.add(ci);
				}
			}
			SetViewUtils.setView(departruecity_content_tv, data.getCfd());
			SetViewUtils.setView(arrivecity_content_tv, data.getMdd());
			SetViewUtils.setView(type_tv, data.getCclxmc());
			currentProjectMx = new ProjectMx();
			currentProjectMx.setId(data.getXm());
			currentProjectMx.setMc(data.getXmmc());
			SetViewUtils.setView(item_tv, data.getXmmc());
			SetViewUtils.setView(reason_edit, data.getCcsy());
			SetViewUtils.setView(budget_edit, data.getYsfy());
			// Cleared so the first focus on the budget field keeps the loaded budget instead of
			// emptying it.
			isFirst = false;
			// A non-null code means special approval was on. The switch image, label and code are
			// restored, and the reason field is shown only for the code that matches the first
			// dialog option.
			if (null != data.getTsspbh())
			{
				approval_img.setImageResource(R.mipmap.table_on);
				SetViewUtils.setView(approval_tv, data.getTsspmc());
				tsspbh = data.getTsspbh();

				if ("3120605".equals(tsspbh))
				{
					SetViewUtils.setVisible(specialreason_layout, true);
					SetViewUtils.setView(specialreason_edit, data.getTsspsm());
				}
			} else
			{
				approval_img.setImageResource(R.mipmap.table_off);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Travellers are cleared before the extra is read, so an intent whose contact list is null
		// or empty leaves the list empty without refreshing the adapter or the count.
		if (null != intent)
		{
			contacts.clear();
			getResultContacts(intent);
		}
	}

	private void getResultContacts(Intent data)
	{
		// The extra's entries are copied into the list the adapter holds. If it is null or empty,
		// the method returns before the cache or adapter are updated.
		ArrayList<Contact> result = (ArrayList<Contact>) data.getSerializableExtra("contacts");
		if (null == result || result.isEmpty())
			return;
		contacts.clear();
		contacts.addAll(result);
		// The cache, the adapter and the count label are all refreshed from the same list, so they
		// stay consistent.
		ApprovalCache.getInstance().setApplyContacts(contacts);
		peopleAdapter.upDate(contacts);
		refreshPeonum(contacts);
	}

	private void initData()
	{
		// The first cached member contact, if there is one, becomes the default traveller.
		if (CacheData.getVipContact(0) != null)
			contacts.add(CacheData.getVipContact(0));
		refreshPeonum(contacts);
		ApprovalCache.getInstance().setApplyContacts(contacts);
		// The default start is VeDate.getNextDay of today with offset "1", and the end is the same
		// call applied to the start.
		dateStart = VeDate.getNextDay(VeDate.getStringDateShort(), "1");
		dateEnd = VeDate.getNextDay(dateStart, "1");
		refreshDate(dateStart, dateEnd);
		// The add-picture entry must sit at index 0 before the flow layout is built; doAddRequest
		// skips that index.
		piclist.add(new TravelAndApprovalAddpicinfos());
		if (null != traveltype && !traveltype.isEmpty())
		{
			// index still holds its initial 0 here, so the first travel type is marked and used as
			// the default.
			traveltype.get(index).setChoosed(true);
		}
		initFlowlayout();
		request.setCcrqs(dateStart);
		request.setCcrqz(dateEnd);
		ApprovalCache.getInstance().startDate = dateStart;
		ApprovalCache.getInstance().endDate = dateEnd;
		SetViewUtils.setView(departruecity_content_tv, startCity.getCityName());
		if (null != traveltype && !traveltype.isEmpty())
		{
			SetViewUtils.setView(type_tv, traveltype.get(index).getSjmc());
			request.setCllx(traveltype.get(index).getSjbh());
		}
		// The departure city from initCurrentCity goes straight into the request, since the city
		// picker may never be opened.
		request.setCfd(startCity.getCityName());
		request.setCfdid(startCity.getCityCode());
		// A new form starts with budget "0", which the first focus on the field clears.
		budget_edit.setText("0");
	}

	private void initFlowlayout()
	{
		// Rebuilds the picture views from piclist; the delete callback removes the matching entry
		// from piclist, so submission leaves it out.
		TravelLogic.addFlowLayoutViewForImages(upload_layout, piclist, this, new UploadDelDataInter()
		{

			@Override
			public void execute(TravelAndApprovalAddpicinfos data)
			{
				piclist.remove(data);
			}
		});
	}

	private void refreshDate(String startdate, String enddate)
	{
		// The blank-date fallbacks change only what is shown; dateStart, dateEnd and the request
		// are left as they were.
		if (StringUtils.isBlank(startdate))
		{
			String start = VeDate.getStringDateShort();
			startdate = VeDate.getNextDay(start, "1");
		}
		if (StringUtils.isBlank(enddate))
		{
			enddate = VeDate.getNextDay(startdate, "1");
		}
		SetViewUtils.setView(datestart_tv, VeDate.getFormatDatemonthandday("MM-dd", startdate));
		SetViewUtils.setView(dateend_tv, VeDate.getFormatDatemonthandday("MM-dd", enddate));
		SetViewUtils.setView(datestart_week_tv, VeDate.getWeekz(startdate));
		SetViewUtils.setView(dateend_week_tv, VeDate.getWeekz(enddate));
		// The day label is VeDate.getDays(enddate, startdate) followed by the character 天.
		SetViewUtils.setView(addapply_days_tv, VeDate.getDays(enddate, startdate) + "天");
	}

	/**
	 * Index of the chosen travel type, shared by initData (default 0) and showSelectDialog.
	 */
	int index = 0;

	@Override
	@SensorsDataInstrumented
	public void onClick(View v)
	{
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId())
		{
		// Opens the contact picker with the cached travellers preselected and at most 10 allowed;
		// the result comes back under request code 301.
		case R.id.travelandapproval_addapply_travelpeople_layout:
			Intent in = new Intent(TravelAndApprovalAddApplyActivity.this, SelectCommonContactsActivity.class);
			in.putExtra("MODEL", 61);
			in.putExtra("MAXCOUNT", 10);
			in.putExtra("contacts", (Serializable) ApprovalCache.getInstance().getApplyContacts());
			startActivityForResult(in, 301);
			break;
		// The start date may range from today to 12 months ahead; the chosen date returns under
		// request code 102.
		case R.id.travelandapproval_addapply_datestart_layout:
			Intent datein = new Intent(this, CalendarActivity.class);
			Bundle databundle = new Bundle();
			databundle.putString("TITEL_VALUE", "行程日期");
			databundle.putString("minDate", VeDate.getStringDateShort());
			databundle.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12));
			databundle.putInt("MODEL", 1);
			databundle.putString("DATE", dateStart);
			datein.putExtras(databundle);
			startActivityForResult(datein, 102);
			break;
		// The end date picker starts its range at the current start date, so an earlier end cannot
		// be picked here; it returns under code 107.
		case R.id.travelandapproval_addapply_dateend_layout:
			Intent intenter = new Intent(this, CalendarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("TITEL_VALUE", "行程日期");
			bundle.putString("minDate", dateStart);
			bundle.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12));
			bundle.putInt("MODEL", 1);
			bundle.putString("DATE", dateEnd);
			intenter.putExtras(bundle);
			startActivityForResult(intenter, 107);
			break;
		case R.id.travelandapproval_addapply_traveltype_content_tv:
			showSelectDialog();
			break;
		// The current departure city is passed in from the cache; the picked city returns under
		// code 103.
		case R.id.travelandapproval_addapply_departruecity_content_tv:
			Intent indepartruecity = new Intent(TravelAndApprovalAddApplyActivity.this, CityListActivity.class);
			indepartruecity.putExtra("TOPVIEW_TITLE", "行程出发地");
			indepartruecity.putExtra("MODEL", 2);
			indepartruecity.putExtra("CURRENT_CITY", ApprovalCache.getInstance().startCity);
			startActivityForResult(indepartruecity, 103);
			break;
		// TYPE 1 with the current destination list is passed for picking several destinations; the
		// list returns under code 104.
		case R.id.travelandapproval_addapply_arrivecity_content_tv:
			Intent inarrivecity = new Intent(TravelAndApprovalAddApplyActivity.this, CityListActivity.class);
			inarrivecity.putExtra("TOPVIEW_TITLE", "行程目的地");
			inarrivecity.putExtra("MODEL", 2);
			inarrivecity.putExtra("TYPE", 1);
			inarrivecity.putExtra("CURRENT_CITYS", (Serializable) ApprovalCache.getInstance().endCitys);
			startActivityForResult(inarrivecity, 104);
			break;
		// The current project is passed so the picker can show it; the choice returns under code
		// 106.
		case R.id.travelandapproval_addapply_travelitem_content_tv:
			Intent inproject = new Intent(this, TravelCostProjectCenterActivity.class);
			inproject.putExtra("MODEL", 2);
			inproject.putExtra("projectMx", currentProjectMx);
			inproject.putExtra("isshow", false);
			startActivityForResult(inproject, 106);
			break;
		case R.id.travelandapproval_isneedspecil_approval_img:
			// Turning special approval off clears the label and the code and hides the reason
			// field, but keeps currentItem.
			if (isTurnOn)
			{
				isTurnOn = false;
				tsspbh = null;
				approval_img.setImageResource(R.mipmap.table_off);
				approval_tv.setText("");
				SetViewUtils.setVisible(specialreason_layout, false);
			} else
			{
				isTurnOn = true;
				approval_img.setImageResource(R.mipmap.table_on);
				// The label array and the code array are parallel, so the tapped position selects
				// both the text shown and the code sent as sftssp.
				final String[] items = new String[] { "客户自定义特殊", "行程变更", "酒店超标", "有外部人员随行" };
				final String[] iditems = new String[] { "3120605", "3120606", "3120607", "3120608" };
				final CustomDialog dialog = new CustomDialog(this);
				dialog.setTitle("选择原因");
				// currentItem preselects the reason chosen last time the dialog was used.
				dialog.setSingleItems(items, currentItem, true, new AdapterView.OnItemClickListener()
				{

					@Override
					@SensorsDataInstrumented
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						MethodInfo.onItemClickEnter(view, position, TravelAndApprovalAddApplyActivity.class);
						currentItem = position;
						// only the custom reason needs a written explanation
						if (currentItem == 0)
						{
							SetViewUtils.setVisible(specialreason_layout, true);
						} else
						{
							SetViewUtils.setVisible(specialreason_layout, false);
						}
						SetViewUtils.setView(approval_tv, items[position]);
						tsspbh = iditems[position];
						dialog.dismiss();
						SensorsDataAutoTrackHelper.trackListView(parent, view, position);
						MethodInfo.onItemClickEnd();
					}
				});
				// Outside touches cannot dismiss the dialog, though the switch is already shown as
				// on and isTurnOn is already true.
				dialog.setType(1);
				dialog.setCanceledOnTouchOutside(false);
				dialog.showDialogBottom();
			}
			break;
		case R.id.special_approval_note_title_layout:
			new PromotDialog(this).showDialog("特殊审批说明", "开启特殊审批后，您的出差申请单将会匹配专项追加审批流程");
			break;
		case R.id.special_approval_note_sfdc_layout:
			new PromotDialog(this).showDialog("带车说明", "开启后，您的行程将不匹配车补");
			break;
		// Only the local flag and its image change here.
		case R.id.travelandapproval_isneeddc_approval_img:
			iskaiqidaiche = !iskaiqidaiche;
			refreshDcImg();
			break;
		case R.id.travelandapproval_addapply_addtravel_layout:
			jumpToAddTravel();
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	private void jumpToAddTravel()
	{
		// Segments can be added only after a destination is chosen, since the segment screens work
		// from the cached city list.
		if (checkAddTravel())
		{
			ArrayList<TravelAndApprovalAddApplyTravelinfos> requestTravels = ApprovalCache.getInstance().requestTravels;
			// Entries judged empty by deleteEmptyDisplayXcjh are removed before deciding whether
			// any segments exist.
			TaveAndapprovalBaseDataLogic.deleteEmptyDisplayXcjh(requestTravels);
			if (null == requestTravels || requestTravels.isEmpty())
			{
				// initAddTravelJumpData runs in both branches because the dialog and the segment
				// screen both read cities, dates and travellers from ApprovalCache.
				initAddTravelJumpData();
				TaveAndapprovalBaseDataLogic.showAddMoreTravelDialog(this, requestTravels, 1);
			} else
			{
				initAddTravelJumpData();
				Intent in = new Intent(TravelAndApprovalAddApplyActivity.this, TravelAndApprovalAddTravelActivity.class);
				in.putExtra("xcjh", requestTravels);
				// MODEL tells the segment screen whether this form is being edited (1) or created
				// (0); the edited list comes back under request code 110.
				in.putExtra("MODEL", isEdit ? 1 : 0);
				startActivityForResult(in, 110);
			}
		}
	}

	private void initAddTravelJumpData()
	{
		// The city list starts with the departure city followed by the destinations in order, for
		// example [start, A, B].
		List<CityContent> citys = new ArrayList<CityContent>();
		citys.add(startCity);
		citys.addAll(endCitys);
		ApprovalCache.getInstance().citys = citys;
		ApprovalCache.getInstance().travelStartDate = dateStart;
		ApprovalCache.getInstance().travelEndDate = dateEnd;
		// The traveller list is converted into the form the request uses and stored in the cache.
		ApprovalCache.getInstance().setCxrjh(changePeoples(contacts));
		StringBuffer cxr = new StringBuffer();
		StringBuffer cxrid = new StringBuffer();
		for (int i = 0; i < contacts.size(); i++)
		{
			cxr.append(contacts.get(i).getName() + ",");
			cxrid.append(contacts.get(i).getEmpId() + ",");
		}
		// The trailing comma is removed from the joined names and ids. For example, "A,B," becomes
		// "A,B". With no travellers, both are empty.
		ApprovalCache.getInstance().cxrStr = cxr.length() > 0 ? cxr.substring(0, cxr.length() - 1) : "";
		ApprovalCache.getInstance().cxridStr = cxrid.length() > 0 ? cxrid.substring(0, cxrid.length() - 1) : "";
	}

	private void refreshDcImg()
	{
		isneeddc_approval_img.setImageResource(iskaiqidaiche ? R.mipmap.table_on : R.mipmap.table_off);
	}

	/**
	 * Only the destination text is checked; the other fields are validated by canDoAdd at save
	 * time.
	 */
	private boolean checkAddTravel()
	{
		if (TextUtils.isEmpty(arrivecity_content_tv.getText()))
		{
			ToastUtils.Toast_default("请选择目的地城市");
			return false;
		}
		return true;
	}

	private boolean canDoAdd()
	{
		// count is computed before any field check runs, so it is taken from the current dateEnd
		// and dateStart even if a later check fails.
		count = Integer.parseInt(VeDate.getTwoDay(dateEnd, dateStart));
		// The checks run in a fixed order, and the first one that fails shows its toast and stops
		// the rest.
		if (StringUtils.isBlank(datestart_tv.getText().toString()))
		{
			ToastUtils.Toast_default("请选择出差开始日期");
			return false;
		}
		if (StringUtils.isBlank(dateend_tv.getText().toString()))
		{
			ToastUtils.Toast_default("请选择出差结束日期");
			return false;
		}

		if (TextUtils.isEmpty(reason_edit.getText()))
		{
			ToastUtils.Toast_default("请填写出差事由");
			return false;
		}
		if (StringUtils.isBlank(departruecity_content_tv.getText().toString()))
		{
			ToastUtils.Toast_default("请选择出发地城市");
			return false;
		}

		if (StringUtils.isBlank(arrivecity_content_tv.getText().toString()))
		{
			ToastUtils.Toast_default("请选择目的地城市");
			return false;
		}

		if (TextUtils.isEmpty(type_tv.getText()))
		{
			ToastUtils.Toast_default("请选择出差类型");
			return false;
		}

		if (TextUtils.isEmpty(budget_edit.getTextTrim()))
		{
			ToastUtils.Toast_default("请填写费用预算");
			return false;
		}

		// isShown is true only when the reason layout and all its ancestors are visible, so a
		// reason is required only while that field is on screen.
		if (specialreason_layout.isShown())
		{
			if (TextUtils.isEmpty(specialreason_edit.getText().toString().trim()))
			{
				ToastUtils.Toast_default("请填写特殊原因");
				return false;
			}
		}
		return true;
	}

	/**
	 * The dialog's two buttons swap sides between modes: for a draft, save is on the left and add
	 * segment on the right; for a submit, add segment is on the left and submit on the right.
	 */
	private void showTravelDialog(final boolean isApproval)
	{
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle("提示");
		if (!isApproval)
		{
			dialog.setMessage("您还未添加行程，是否直接存为草稿？");
			dialog.setLeftButton("存为草稿", new View.OnClickListener()
			{

				@Override
				@SensorsDataInstrumented
				public void onClick(View v)
				{
					MethodInfo.onClickEventEnter(v, TravelAndApprovalAddApplyActivity.class);
					// Going on without segments still passes through the budget check, which alone
					// decides whether doAddRequest runs.
					budgetCtrl(isApproval);
					dialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});

			dialog.setRightButton("添加行程", new View.OnClickListener()
			{

				@Override
				@SensorsDataInstrumented
				public void onClick(View v)
				{
					MethodInfo.onClickEventEnter(v, TravelAndApprovalAddApplyActivity.class);
					dialog.dismiss();
					jumpToAddTravel();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		} else
		{

			dialog.setLeftButton("添加行程", new View.OnClickListener()
			{

				@Override
				@SensorsDataInstrumented
				public void onClick(View v)
				{
					MethodInfo.onClickEventEnter(v, TravelAndApprovalAddApplyActivity.class);
					dialog.dismiss();
					jumpToAddTravel();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			dialog.setMessage("您还未添加行程，是否直接送审？");

			dialog.setRightButton("立即送审", new View.OnClickListener()
			{

				@Override
				@SensorsDataInstrumented
				public void onClick(View v)
				{
					MethodInfo.onClickEventEnter(v, TravelAndApprovalAddApplyActivity.class);
					budgetCtrl(isApproval);
					dialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		dialog.showDialog();
	}

	/**
	 * Switch state for special approval, read on the next tap to decide whether to turn it off or
	 * open the reason dialog.
	 */
	boolean isTurnOn;

	/**
	 * Code of the chosen special-approval reason, sent as sftssp; it is null while the switch is
	 * off.
	 */
	String tsspbh;

	/**
	 * Position of the last chosen reason, starting at 0; turning the switch off leaves it
	 * unchanged.
	 */
	int currentItem;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Photo results are handled only with RESULT_OK; request code 666 is treated the same as
		// the picker's own code.
		if (resultCode == RESULT_OK && data != null)
		{
			if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666)
			{
				// New uploads are appended to piclist when the upload succeeds with a non-empty
				// result. On a failed upload the list stays as it was.
				List<String> picUrl = data.getStringArrayListExtra("SELECTED_PHOTOS");
				if (null != picUrl && !picUrl.isEmpty())
				{
					uploadPic(picUrl);
				}

			}
		}
		// Every case below needs the returned intent, but none of them checks resultCode, so any
		// non-null data is processed.
		if (data == null)
		{
			return;
		}
		switch (requestCode)
		{
		// The returned cost centre is written onto the traveller at the cache's
		// costcentrePosition, and the cache and adapter are refreshed.
		case 100:
			if (data != null)
			{
				currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
				if (currentCostMx != null)
				{
					contacts.get(ApprovalCache.getInstance().costcentrePosition).setCmc(currentCostMx.getMc());
					contacts.get(ApprovalCache.getInstance().costcentrePosition).setCct(currentCostMx.getId());
					ApprovalCache.getInstance().setApplyContacts(contacts);
					peopleAdapter.upDate(contacts);
				}

			}
			break;
		case 101:
			if (data != null)
			{
				// This local list shadows the contacts field, so the traveller list is not changed
				// by an approver result.
				ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				if (contacts == null || contacts.isEmpty())
				{
					return;
				}
				List<ApproverPeopleInfo> approverPeoples = CommonlyLogic.changeClkMXToApproverPeople(contacts);
				if (null != approverPeoples && !approverPeoples.isEmpty())
				{
					// The approvers reach the screen only through chooseapprovepeopleinterface;
					// while it is null the result is dropped.
					if (null != chooseapprovepeopleinterface)
					{
						chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approverPeoples);
					}
				}
			}
			break;
		case 102:
			if (data != null)
			{
				dateStart = (String) data.getSerializableExtra("CHOOSE_DATE");
				if (dateStart != null)
				{
					ApprovalCache.getInstance().startDate = dateStart;
					int between = Integer.parseInt(VeDate.getTwoDay(dateEnd, dateStart));
					// A new start after the current end pushes the end to getNextDay(start, "1");
					// for example, an end of 06-03 with a new start of 06-05 gives an end of
					// 06-06.
					if (between < 0)
					{
						dateEnd = VeDate.getNextDay(dateStart, "1");
						ApprovalCache.getInstance().endDate = dateEnd;
					}
					refreshDate(dateStart, dateEnd);
					request.setCcrqs(dateStart);
					request.setCcrqz(dateEnd);
				}
			}
			break;
		case 103:
			if (data != null)
			{
				startCity = (CityContent) data.getSerializableExtra("cityContent");
				if (startCity != null && startCity.getCityName() != null)
				{
					ApprovalCache.getInstance().startCity = startCity;
					departruecity_content_tv.setText(startCity.getCityName());
					request.setCfd(startCity.getCityName());
					request.setCfdid(startCity.getCityCode());
				}
			}
			break;
		case 104:
			if (data != null)
			{
				// The returned list replaces the destinations only when it is non-empty.
				endCitys = (List<CityContent>) data.getSerializableExtra("CURRENT_CITYS");
				if (endCitys != null && !endCitys.isEmpty())
				{
					ApprovalCache.getInstance().endCitys = endCitys;
					StringBuffer name = new StringBuffer();
					StringBuffer id = new StringBuffer();
					for (int i = 0; i < endCitys.size(); i++)
					{
						name.append(endCitys.get(i).getCityName());
						name.append(",");
						id.append(endCitys.get(i).getCityCode());
						id.append(",");
					}
					// Names and codes are joined with commas and the trailing comma is cut off;
					// cities A(c1) and B(c2) give "A,B" and "c1,c2".
					arrivecity_content_tv.setText(name.substring(0, name.length() - 1));
					request.setMdd(name.substring(0, name.length() - 1));
					request.setMddid(id.substring(0, id.length() - 1));
				}
			}
			break;
		case 106:
			// data is known to be non-null here because of the early return above.
			currentProjectMx = (ProjectMx) data.getSerializableExtra("ProjectMx");
			if (currentProjectMx != null)
			{
				item_tv.setText(currentProjectMx.getMc());
				request.setXmdh(currentProjectMx.getId());
			}
			break;
		case 107:
			if (data != null)
			{
				dateEnd = (String) data.getSerializableExtra("CHOOSE_DATE");
				if (dateEnd != null)
				{
					ApprovalCache.getInstance().endDate = dateEnd;
					int between = Integer.parseInt(VeDate.getTwoDay(dateEnd, dateStart));
					// An end before the current start moves the start to getNextDay(end, "-1"), so
					// the range is kept in order.
					if (between < 0)
					{
						dateStart = VeDate.getNextDay(dateEnd, "-1");
					}
					refreshDate(dateStart, dateEnd);
					request.setCcrqs(dateStart);
					request.setCcrqz(dateEnd);
				}
			}
			break;
		case 110:
			// The segment list is taken only when the segment screen sets FLAG to true.
			if (data != null && data.getBooleanExtra("FLAG", false))
			{
				ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) data.getSerializableExtra("xcjh");
				ApprovalCache.getInstance().requestTravels = xcjh;
				refreshTravelDetailView(xcjh);
			}
			break;
		case 301:
			getResultContacts(data);
			break;
		default:
			break;
		}

	}

	private void refreshTravelDetailView(ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh)
	{
		// The label shows the segment count, and the budget field is replaced by the summed
		// segment costs from getAllFyys.
		SetViewUtils.setView(traveldetail_tv, "已添加" + xcjh.size() + "段行程");
		double allFyys = getAllFyys();
		budget_edit.setText(String.valueOf(allFyys));
		// Cleared so focusing the budget field afterwards does not wipe the computed total.
		isFirst = false;
	}

	private void doAddRequest(final boolean isApproval)
	{
		if (isEdit)
			request.setCzlx("U");
		else
			request.setCzlx("I");

		request.setSftssp(tsspbh);
		// The written explanation is sent only for the reason code of the first dialog option, the
		// only one that shows the reason field.
		if ("3120605".equals(tsspbh))
		{
			request.setTsspsm(specialreason_edit.getText().toString().trim());
		}
		request.setClsx(reason_edit.getText().toString());
		request.setFyyshj(budget_edit.getTextTrim());
		request.setCcsqdbt(reason_edit.getText().toString());
		// subList(1, size) skips the add-picture entry; for example [add, p1, p2] is sent as [p1,
		// p2].
		if (null != piclist && !piclist.isEmpty())
		{
			// leave out the leading add-picture placeholder when sending
			request.setFjjh(new ArrayList<TravelAndApprovalAddpicinfos>(piclist.subList(1, piclist.size())));
		}
		ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh = ApprovalCache.getInstance().requestTravels;
		List<TravelAndApprovalAddApplyTravelinfos> xcjh2 = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
		// Each cached segment is copied into a new object, so building the request does not change
		// the cached entries.
		if (null != xcjh && !xcjh.isEmpty())
		{
			for (int i = 0; i < xcjh.size(); i++)
			{
				TravelAndApprovalAddApplyTravelinfos in = xcjh.get(i);
				TravelAndApprovalAddApplyTravelinfos inn = new TravelAndApprovalAddApplyTravelinfos();
				TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
				fydx.setJtxcjh(in.getJtxcjh());
				fydx.setZsxcjh(in.getZsxcjh());
				fydx.setQtxcjh(in.getQtxcjh());
				inn.setFydx(fydx);
				inn.setXcrq(in.getXcrq());
				inn.setXcrqz(in.getXcrqz());
				inn.setXcid(in.getXcid());
				inn.setXcsm(in.getXcsm());
				// Each cost category is summed on its own; for example transport amounts "100.5"
				// and "200" give 300.5, and a value that is not a number adds nothing.
				double jtfy = 0.00;
				if (null != fydx.getJtxcjh() && !fydx.getJtxcjh().isEmpty())
				{
					for (int j = 0; j < fydx.getJtxcjh().size(); j++)
					{
						try
						{
							jtfy = Arith.add(Double.parseDouble(fydx.getJtxcjh().get(j).getXxfyhj()), jtfy);
						} catch (Exception e)
						{
							// amounts that are not numbers are skipped
						}

					}
				}
				double zsfy = 0.00;
				if (null != fydx.getZsxcjh() && !fydx.getZsxcjh().isEmpty())
				{
					for (int j = 0; j < fydx.getZsxcjh().size(); j++)
					{
						try
						{
							zsfy = Arith.add(Double.parseDouble(fydx.getZsxcjh().get(j).getXxfyhj()), zsfy);
						} catch (Exception e)
						{
							// amounts that are not numbers are skipped
						}

					}
				}
				double qtfy = 0.00;
				if (null != fydx.getQtxcjh() && !fydx.getQtxcjh().isEmpty())
				{
					for (int j = 0; j < fydx.getQtxcjh().size(); j++)
					{
						try
						{
							qtfy = Arith.add(Double.parseDouble(fydx.getQtxcjh().get(j).getQtfyhj()), qtfy);
						} catch (Exception e)
						{
							// amounts that are not numbers are skipped
						}

					}
				}
				double fyys = Arith.add(jtfy, zsfy);
				// Adding 0 leaves the value as it is, so fyys is transport plus hotel plus other
				// costs.
				fyys = Arith.add(fyys, 0);
				fyys = Arith.add(fyys, qtfy);
				inn.setFyys(String.valueOf(fyys));
				// Whatever dates the segment carried, the form's dateStart and dateEnd are what
				// get sent for it.
				inn.setXcrq(dateStart);
				inn.setXcrqz(dateEnd);
				xcjh2.add(inn);
			}
		}
		request.setXcjh(xcjh2);
		cxrjh = new ArrayList<TravelAndApprovalAddApplyPeopleinfos>();
		// Travellers are read from the cache rather than from the contacts field.
		List<Contact> accontacts = ApprovalCache.getInstance().getApplyContacts();
		for (int i = 0; i < accontacts.size(); i++)
		{
			Contact c = accontacts.get(i);
			TravelAndApprovalAddApplyPeopleinfos people = new TravelAndApprovalAddApplyPeopleinfos();
			people.setCxrxm(c.getName());
			people.setCxrid(c.getEmpId());
			people.setCbzxid(c.getCct());
			people.setCxrlx(c.getLx());
			cxrjh.add(people);
		}
		request.setCxrjh(cxrjh);
		// The request is serialised with toXML and sent through modifyCcsqd while a progress
		// dialog is shown.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCcsqd(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{

			@Override
			public String onSuccess(String json)
			{
				response = PraseUtils.parseJson(json, TravelAndApprovalAddApplyResponse.class);
				// On failure the server's rtp text is shown when present, otherwise a generic
				// failure message.
				if (response.isSuccess())
				{
					if (isApproval)
					{
						// 提交的时候判断是否为免审
						if ("1".equals(response.getSfwxsp()))
						{
							// For a submitted application the server marks as needing no approval
							// (sfwxsp "1"), a dialog offers two choices: the first callback closes
							// this screen and the second clears activities through VeApplication.
							HotelLogic.callSimplePormoDialog(TravelAndApprovalAddApplyActivity.this, "提示", "此单据无需审批，您可直接凭此单据进行行程预订", "确定", "去预订", new HotelInter.SimpleDialogCallBack()
							{

								@Override
								public void execut(CustomDialog dialog)
								{
									finish();
								}
							}, new HotelInter.SimpleDialogCallBack()
							{

								@Override
								public void execut(CustomDialog dialog)
								{
									VeApplication.cleanAcitivitysFromStack(TravelAndApprovalAddApplyActivity.this);
								}
							});
						} else
						{
							toNextActivity(isApproval);
						}
					} else
					{
						// A draft save, or a submission that still needs approval, goes on to
						// toNextActivity.
						toNextActivity(isApproval);
					}
				} else
				{
					ToastUtils.Toast_default(response.getRtp() == null ? "新增失败！" : response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog)
			{
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	/**
	 * Uses the same per-category summing as doAddRequest and then adds across segments; for
	 * example segments costing 300.5 and 199.5 give 500.0.
	 */
	private double getAllFyys()
	{
		ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh = ApprovalCache.getInstance().requestTravels;
		double allfyys = 0.00;
		if (null != xcjh && !xcjh.isEmpty())
		{
			for (int i = 0; i < xcjh.size(); i++)
			{
				TravelAndApprovalAddApplyTravelinfos in = xcjh.get(i);
				TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
				fydx.setJtxcjh(in.getJtxcjh());
				fydx.setZsxcjh(in.getZsxcjh());
				fydx.setQtxcjh(in.getQtxcjh());
				double jtfy = 0.00;
				if (null != fydx.getJtxcjh() && !fydx.getJtxcjh().isEmpty())
				{
					for (int j = 0; j < fydx.getJtxcjh().size(); j++)
					{
						try
						{
							jtfy = Arith.add(Double.parseDouble(fydx.getJtxcjh().get(j).getXxfyhj()), jtfy);
						} catch (Exception e)
						{
							// amounts that are not numbers are skipped
						}

					}
				}
				double zsfy = 0.00;
				if (null != fydx.getZsxcjh() && !fydx.getZsxcjh().isEmpty())
				{
					for (int j = 0; j < fydx.getZsxcjh().size(); j++)
					{
						try
						{
							zsfy = Arith.add(Double.parseDouble(fydx.getZsxcjh().get(j).getXxfyhj()), zsfy);
						} catch (Exception e)
						{
							// amounts that are not numbers are skipped
						}

					}
				}
				double qtfy = 0.00;
				if (null != fydx.getQtxcjh() && !fydx.getQtxcjh().isEmpty())
				{
					for (int j = 0; j < fydx.getQtxcjh().size(); j++)
					{
						try
						{
							qtfy = Arith.add(Double.parseDouble(fydx.getQtxcjh().get(j).getQtfyhj()), qtfy);
						} catch (Exception e)
						{
							// amounts that are not numbers are skipped
						}

					}
				}
				double fyys = Arith.add(jtfy, zsfy);
				fyys = Arith.add(fyys, 0);
				fyys = Arith.add(fyys, qtfy);
				allfyys = Arith.add(allfyys, fyys);
			}
		}
		return allfyys;
	}

	private void toNextActivity(boolean isApproval)
	{
		// In edit mode the caller receives result code 100 with flag "1" and the approval flag,
		// and this screen closes.
		if (isEdit)
		{
			Intent intent = new Intent();
			intent.putExtra("flag", "1");
			intent.putExtra("ISAPPROVAL", isApproval);
			setResult(100, intent);
			finish();
		} else
		{
			// A new application opens its detail screen using the application number from the
			// server response, and this screen closes.
			Intent intent = new Intent(this, TravelAndApprovalApplyDeatilActivity.class);
			intent.putExtra("MODEL", 1);
			intent.putExtra("ddbh", response.getSqdh());
			intent.putExtra("ISAPPROVAL", isApproval);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Single-choice dialog over traveltype; a tap updates the label, the request's travel type and
	 * the chosen marks.
	 */
	private void showSelectDialog()
	{
		final CustomDialog dialog = new CustomDialog(this);
		View contentview = View.inflate(this, R.layout.approval_apply_selecttype_dalog, null);
		TextView title = (TextView) contentview.findViewById(R.id.approval_apply_selecttype_title);
		title.setText("出差类型");
		ListView listview = (ListView) contentview.findViewById(R.id.approval_apply_selecttype_listview);

		final TravelAndApprovaldialogAdapter adapter = new TravelAndApprovaldialogAdapter(this);
		listview.setAdapter(adapter);
		adapter.refreshAdapter(traveltype);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				MethodInfo.onItemClickEnter(view, position, TravelAndApprovalAddApplyActivity.class);
				// index is stored so the choice is kept in the field shared with initData.
				index = position;
				// The tapped entry is marked and every other entry unmarked, so exactly one type
				// stays chosen.
				traveltype.get(index).setChoosed(true);

				for (int i = 0; i < traveltype.size(); i++)
				{
					if (i != position)
						traveltype.get(i).setChoosed(false);
				}

				SetViewUtils.setView(type_tv, traveltype.get(position).getSjmc());
				request.setCllx(traveltype.get(position).getSjbh());
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
		dialog.setContentView(contentview);
		dialog.setTitleGone();
		dialog.setType(1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}

	/**
	 * Departure city, read by initData and initAddTravelJumpData and replaced by the request-103
	 * result.
	 */
	CityContent startCity;

	/**
	 * Destination list, filled by setData in edit mode or by the request-104 result;
	 * initAddTravelJumpData appends it after the departure city.
	 */
	List<CityContent> endCitys;

	/**
	 * The departure city comes from the ticket cache; if that is null or has both code and name
	 * blank, the saved hotel city pair is used, and failing that a fixed default pair.
	 */
	private void initCurrentCity()
	{
		startCity = TicketDataCache.getInstance().cityContent;
		if (startCity == null || (StringUtils.isBlank(startCity.getCityCode()) && StringUtils.isBlank(startCity.getCityName())))
		{
			startCity = new CityContent();
			String name = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
			String code = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
			// The saved pair is used only when both name and code are non-blank, so a half-saved
			// pair falls through to the default.
			if (StringUtils.isNotBlank(name) && StringUtils.isNotBlank(code))
			{
				startCity.setCityCode(code);
				startCity.setCityName(name);
			} else
			{
				startCity.setCityCode("10621");
				startCity.setCityName("上海");

			}
			ApprovalCache.getInstance().startCity = startCity;
		}
	}

	public void refreshPeonum(List<Contact> peoples)
	{
		// The label reads "(已选N人)", where N is the list size.
		SetViewUtils.setView(people_tv, "(已选" + String.valueOf(peoples.size()) + "人)");
	}

	private void initListener()
	{

		root_view.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
			{
				// With keyHeight 640 on a 1920-pixel screen, a bottom that drops from 1800 to 1000
				// (800 > 640) scrolls the root up by 40 dp; a rise of the same size scrolls it
				// back down.
				if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))
				{
					_MoveUp(root_view, 40);
				} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))
				{
					_MoveDown(root_view, 40);
				}
			}
		});
	}

	private void initOtherData()
	{
		// Screen height in pixels, read once; keyHeight is a third of it.
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		keyHeight = screenHeight / 3;
	}

	void _MoveUp(View root, int originY)
	{
		// The offset is given in dp and converted to pixels, so the scroll distance looks the same
		// across screen densities.
		root.scrollBy(0, DensityUtil.dip2px(this, originY));
	}

	void _MoveDown(View root, int originY)
	{
		root.scrollBy(0, -DensityUtil.dip2px(this, originY));
	}

	/**
	 * Each picture is encoded and sent in one upload request, and the server's addresses are added
	 * to piclist on success.
	 */
	private void uploadPic(final List<String> url)
	{
		if (null == url || url.isEmpty())
		{
			ToastUtils.Toast_default("请选择要上传的图片！");
			return;
		}
		UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
		String bitmapstr = "";
		List<UploadPhotoinfos> uploadlist = new ArrayList<UploadPhotoinfos>();
		for (int i = 0; i < url.size(); i++)
		{
			UploadPhotoinfos infos = new UploadPhotoinfos();
			String urli = url.get(i);
			File file = new File(urli);
			// Paths whose file does not exist are skipped, so the upload list may be shorter than
			// url.
			if (file.exists())
			{
				// Each existing file is Base64-encoded through BitmapUtils with the argument 500
				// and marked with type "2" and suffix png.
				bitmapstr = BitmapUtils.Bitmap2StrByBase64(urli, 500);
				infos.setTpsj(bitmapstr);
				infos.setTplb("2");
				infos.setTphz("png");
				uploadlist.add(infos);
			}
		}
		request.setWjjh(uploadlist);
		CommonlyLogic.uploadPhoto(this, request, new ProgressDialog.HpptRequestCallBackImpl()
		{

			@Override
			public String onSuccess(String json)
			{
				UploadPhotoB2GResponse uploadPhotoResponse = PraseUtils.parseJson(json, UploadPhotoB2GResponse.class);
				if (uploadPhotoResponse.isSuccess())
				{
					List<UpLoadPhotoResinfos> infos = uploadPhotoResponse.getTpdzjh();
					List<TravelAndApprovalAddpicinfos> piclists = new ArrayList<TravelAndApprovalAddpicinfos>();
					if (null != infos && !infos.isEmpty())
					{
						for (int i = 0; i < infos.size(); i++)
						{
							TravelAndApprovalAddpicinfos uploads = new TravelAndApprovalAddpicinfos();
							uploads.setScdz(infos.get(i).getTpdz());
							uploads.setFjlx("png");
							// The attachment name is the part after the last slash of the returned
							// address; for example "a/b/c.png" gives "c.png". This local index
							// hides the index field.
							int index = infos.get(i).getTpdz().lastIndexOf("/");
							uploads.setFjrealname(infos.get(i).getTpdz().substring(index + 1));
							uploads.setOpt("1");
							// The local path is taken from url at the same position i as the
							// returned address.
							uploads.setBddz(url.get(i));
							piclists.add(uploads);
						}
						// New pictures go after the placeholder and the pictures already listed.
						piclist.addAll(piclists);
						initFlowlayout();
					}

				} else
				{
					ToastUtils.Toast_default(uploadPhotoResponse.getRtp() == null ? "上传图片失败！" : uploadPhotoResponse.getRtp());
				}
				return null;
			}

			// A failed upload does nothing here; piclist and the picture views stay as they were.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog)
			{

			}

		});
	}

	/**
	 * Turns Contact objects into request traveller entries with the same field mapping
	 * doAddRequest uses; null or empty input gives an empty list.
	 */
	private List<TravelAndApprovalAddApplyPeopleinfos> changePeoples(List<Contact> peoples)
	{
		List<TravelAndApprovalAddApplyPeopleinfos> cxrjh = new ArrayList<TravelAndApprovalAddApplyPeopleinfos>();
		if (null != peoples && !peoples.isEmpty())
		{
			for (int i = 0; i < peoples.size(); i++)
			{
				TravelAndApprovalAddApplyPeopleinfos peo = new TravelAndApprovalAddApplyPeopleinfos();
				Contact c = peoples.get(i);
				peo.setCxrxm(c.getName());
				peo.setCxrid(c.getEmpId());
				peo.setCbzxid(c.getCct());
				peo.setCxrlx(c.getLx());
				cxrjh.add(peo);
			}
		}
		return cxrjh;
	}

	private void goApprvoal()
	{

	}

}
