/*
 * Edits one frequent-passenger record inside RegularPassengerEditActivity. onCreateView reads a
 * FrequentPassengerAddOrModifyRequest from the arguments, picks the card-type lists, hides fields
 * by yycj and fills the form through initRefreshShow. Click handlers, date pickers and
 * onActivityResult then write the user's changes back into the shared modifyRequest, currentShwo
 * and zjjh. On submit, chechInput checks the visible fields in a fixed order and stops at the
 * first failure, which it shows through setErrTost. onClick then copies the form into
 * modifyRequest and either hands it back to the activity with result 100, sends it over the
 * network, or passes it to SelectContactLogic.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.response.GpModifyResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * The fragment is the click listener for every tappable row. Its fields hold the view references
 * bound in onCreateView plus the editing state that the handlers share.
 */
@Instrumented
public class FrequentPassengerMoifyFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Used as the log tag when wlryd is logged during setup.
	 */
	public static final String TAG = FrequentPassengerMoifyFragment.class.getSimpleName();
	private LinearLayout yx_layout;
	private ClearEditText name;
	private ClearEditText esupname;
	private ClearEditText elasname;

	private RadioButton boy;
	private RadioButton girl;
	private TextView birthday;
	private TextView nationality;
	private ClearEditText phone;
	private TextView cardtype;
	private ClearEditText cardnumber;
	private TextView issue;
	private TextView effective;
	private TextView rank;
	private TextView cost;
	private ClearEditText yx;

	/**
	 * chechInput reads the visibility of these layouts to decide which fields to check, so hiding
	 * a layout also drops its check.
	 */
	private LinearLayout name_layout, esupname_layout, elasname_layout,
			sex_layout, sex_boy_layout, sex_girl_layout;
	private RelativeLayout birthday_layout;
	private RelativeLayout nationality_layout;
	private RelativeLayout cardtype_layout;
	private RelativeLayout cardnumber_layout;
	private RelativeLayout issue_layout;
	private RelativeLayout effective_layout;
	private RelativeLayout rank_layout;
	private RelativeLayout cost_layout;

	/**
	 * Arrow icons that setContactInfoCanNotEdit hides when their rows are locked.
	 */
	private ImageView cardtype_arrow;
	private ImageView issue_arrow;
	private ImageView effective_arrow;
	private ImageView nationality_arrow;
	private ImageView birthday_arrow;

	/**
	 * The record being edited. It is set only when arguments are present, and the handlers and
	 * submit write into it without a null check, so the fragment has to be created with arguments.
	 */
	FrequentPassengerAddOrModifyRequest modifyRequest;

	/**
	 * Read from the host activity's intent extra "MODEL" (default 0). A value of 1 shows the
	 * cost-center row and makes submit return the record to the activity instead of saving it
	 * through the logic classes.
	 */
	int model;
	/**
	 * Read from the "YYCJ" argument (default 0). It controls which rows formatShowByYYCJ hides,
	 * which card lists are used, and whether the flight length rules apply.
	 */
	int yycj;
	/**
	 * Starts true. formatShowByYYCJ clears it for yycj 2, 12 and 61, which hides the card rows and
	 * skips the card checks and the write-back on submit.
	 */
	boolean showCard = true;
	/**
	 * Index into cardName and cardCode. The flight rules also use it to index
	 * OrderLogic.flightCardTypeCode, so the arrays are read as parallel.
	 */
	int cardTypePos = 0;
	private TimePickerView birthPicker;
	/**
	 * Issuing country of the shown card. It is passed to the nationality picker for the issue row
	 * so the picker can preselect it.
	 */
	private Nationality cardNationality = new Nationality();
	private TimePickerView effectPicker;
	/**
	 * Starts empty, so the rank dialog has no items until the member-rank request succeeds.
	 */
	private String[] ranks = new String[] {};
	private ArrayList<Rank> rankList;
	/**
	 * Last cost center chosen. It is sent back to TravelCostProjectCenterActivity so the next pick
	 * can start from it.
	 */
	private CostMx currentCostMx;
	private String wlryd;
	/**
	 * Request codes that onActivityResult uses to tell the cost-center picker, the passenger
	 * nationality picker and the card issuer picker apart.
	 */
	private final int JUMP_COST_CENT = 100, JUMP_NATIONAL_CENT = 200,
			JUMP_NATIONAL_CENT_CARD = 300;

	/**
	 * Error banner shown and hidden by setErrTost and hidenErr.
	 */
	private RelativeLayout Rlerrbox;
	private TextView tvErrtext;

	/**
	 * Created only for yycj 1, 4, 6 or 16 with the IS_GWY argument. While it is added, its
	 * checkInput decides the final validation result and its fromatContentGW adds its fields on
	 * submit.
	 */
	CivilServantFragment servantFragment;
	/**
	 * A null value hides the email row. A blank value leaves the row visible but empty.
	 */
	String yxStr;
	/**
	 * Replaced by the request's card list when there is one. fromatCurrentChoose may append to it,
	 * and submit stores it back with setZjjh.
	 */
	private ArrayList<ZJDX> zjjh = new ArrayList<>();
	private Nationality currentNationality = new Nationality();
	private CustomDialog cartTypeDialog;
	/**
	 * Parallel arrays: the same index gives the display name and the code of one card type.
	 */
	public String[] cardName, cardCode;
	/**
	 * The card whose number, validity and issuer are on screen. It is picked in onCreateView and
	 * switched by fromatCurrentChoose.
	 */
	private ZJDX currentShwo;
	private CustomDialog rankDialog;
	/**
	 * Index of the selected rank. It is preselected in the rank dialog and set when a loaded rank
	 * matches ygzj.
	 */
	private int choosePos;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The mode comes from the activity's intent, while the rest of the setup comes from the
		// fragment arguments.
		model = getActivity().getIntent().getIntExtra("MODEL", 0);
		// All setup that needs the request runs only when arguments were supplied.
		if (getArguments() != null) {
			modifyRequest = (FrequentPassengerAddOrModifyRequest) getArguments().getSerializable(
					"FrequentPassengerAddOrModifyRequest");
			wlryd = modifyRequest.getWlryd();
			// In gp search mode there are three outcomes. If the cached member has both gpyslx and
			// budget_unit, ysdw is set to the budget unit and gpyslx is left alone. If there is no
			// member or the budget unit is blank, gpyslx becomes "1". Otherwise, with a budget
			// unit but a blank gpyslx, it becomes "0".
			if (CacheData.isgpsearch){
				LoginResponse memberInfo = SharedPreferencesUtils
						.getObject("MEMBERINFO_B2G", LoginResponse.class);
				if (memberInfo!=null && StringUtils.isNotBlank(memberInfo.getGpyslx()) && StringUtils.isNotBlank(memberInfo.getBudget_unit())) {
					modifyRequest.setYsdw(memberInfo.getBudget_unit());
				}else if (memberInfo == null || StringUtils.isBlank(memberInfo.getBudget_unit())){
					modifyRequest.setGpyslx("1");
				}else {
					modifyRequest.setGpyslx("0");
				}
			}
			MyLog.i(TAG, "wlryd -->" + wlryd);
			yycj = getArguments().getInt("YYCJ", 0);
			// Defaults to false when the argument is missing. When true, the selectable card types
			// come from the passenger's own zjjh instead of the static lists.
			boolean isJustZJJH = getArguments().getBoolean("IS_JUST_ZJJH");
			// For yycj 1, 4, 6, 16 and 31, entries whose zjlx is "1003407" are removed from the
			// passenger's card list before it is used.
			if (modifyRequest.getZjjh() != null) {
				zjjh = modifyRequest.getZjjh();
				for (int i = 0; i < zjjh.size(); i++) {
					ZJDX zjdx = zjjh.get(i);
					if ((1 == yycj || 4 == yycj || 6 == yycj
							|| 16 == yycj || 31 == yycj)
							&& "1003407".equals(zjdx.getZjlx())) {
						zjjh.remove(i);
					}
				}
			}
			// Builds the lists from zjjh itself. For example, with two entries where the second
			// has a blank zjmc, cardName[1] comes from OrderLogic.getCardNameByCode on its zjlx.
			if (isJustZJJH && modifyRequest.getZjjh() != null) {
				cardName = new String[zjjh.size()];
				cardCode = new String[zjjh.size()];
				for (int i = 0; i < zjjh.size(); i++) {
					ZJDX zjdx = zjjh.get(i);
					cardCode[i] = zjdx.getZjlx();
					if (StringUtils.isNotBlank(zjdx.getZjmc())) {
						cardName[i] = zjdx.getZjmc();
					} else {
						cardName[i] = OrderLogic.getCardNameByCode(zjdx.getZjlx());
					}
				}
			} else {
				// Without IS_JUST_ZJJH, the flight lists are used for yycj 1, 4, 6, 16 and 31, and
				// the general lists otherwise.
				if (1 == yycj || 4 == yycj || 6 == yycj
						|| 16 == yycj || 31 == yycj) {
					cardName = OrderLogic.flightCardName;
					cardCode = OrderLogic.flightCardCode;
				} else {
					cardName = OrderLogic.cardName;
					cardCode = OrderLogic.cardCode;
				}
			}
			yxStr = modifyRequest.getYx();
			// OrderLogic.getShowZjdx picks the card to display from zjjh. Its flag is true when
			// the activity's "TYPE" extra is 0 or missing.
			currentShwo = OrderLogic.getShowZjdx(
					zjjh,
					getActivity().getIntent().getIntExtra(
							"TYPE", 0) == 0);
			// Positions the card-type selection on the shown card's code so the label and the
			// rules use the same type.
			cardTypePos = OrderLogic.getOrderDatTypePosByCode(cardCode,
					currentShwo.getZjlx());
			// Unlike the card filtering above, yycj 31 is not in this set, so it never gets the
			// child fragment.
			if ((1 == yycj || 4 == yycj || 6 == yycj || 16 == yycj)
					&& getArguments().getBoolean("IS_GWY")) {
				servantFragment = new CivilServantFragment();
				Bundle bundle = new Bundle();
				bundle.putString("GWYLX", modifyRequest.getGwylx());
				bundle.putString("YHBM", modifyRequest.getGwyh());
				bundle.putString("YSDW", modifyRequest.getYsdw());
				bundle.putString("GPYSLX", modifyRequest.getGpyslx());
				bundle.putString("MC", modifyRequest.getMc());
				bundle.putString("WLRYD", modifyRequest.getWlryd());
				bundle.putString("YHMC", modifyRequest.getKhyhmc());
				servantFragment.setArguments(bundle);
				// The child fragment gets the request's bank and budget fields through its bundle
				// and is placed into the gwy container of this layout.
				getFragmentManager().beginTransaction().replace(R.id.regular_passenger_modify_gwy_layout, servantFragment).commit();
			}
		}
		View view = inflater.inflate(R.layout.regular_passenger_modify_fragment, container, false);
		name_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_modify_name_layout);
		name = (ClearEditText) view.findViewById(R.id.regular_passenger_modify_name);

		esupname_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_modify_esupname_layout);
		esupname = (ClearEditText) view.findViewById(R.id.regular_passenger_modify_esupname);

		elasname_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_modify_elasname_layout);
		elasname = (ClearEditText) view.findViewById(R.id.regular_passenger_modify_elasname);
		sex_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_modify_sex_layout);
		sex_boy_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_modify_sex_boy_layout);
		sex_girl_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_modify_sex_girl_layout);
		boy = (RadioButton) view.findViewById(R.id.regular_passenger_modify_sex_boy);
		girl = (RadioButton) view.findViewById(R.id.regular_passenger_modify_sex_girl);

		birthday_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_modify_birthday_layout);
		birthday = (TextView) view.findViewById(R.id.regular_passenger_modify_birthday);
		birthday_arrow = (ImageView) view.findViewById(R.id.regular_passenger_modify_birthday_arrwo);

		nationality_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_modify_nationality_layout);
		nationality = (TextView) view.findViewById(R.id.regular_passenger_modify_nationality);
		nationality_arrow = (ImageView) view.findViewById(R.id.regular_passenger_modify_nationality_arrwo);

		phone = (ClearEditText) view.findViewById(R.id.regular_passenger_modify_phone);
		cardtype_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_modify_cardtype_layout);
		cardtype = (TextView) view.findViewById(R.id.regular_passenger_modify_cardtype);
		cardtype_arrow = (ImageView) view.findViewById(R.id.regular_passenger_modify_cardtype_arrwo);
		cardnumber_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_modify_cardnumber_layout);
		cardnumber = (ClearEditText) view.findViewById(R.id.regular_passenger_cardnumber);
		effective_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_modify_effective_layout);
		effective = (TextView) view.findViewById(R.id.regular_passenger_modify_effective);
		effective_arrow = (ImageView) view.findViewById(R.id.regular_passenger_modify_effective_arrwo);
		issue_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_modify_issue_layout);
		issue = (TextView) view.findViewById(R.id.regular_passenger_modify_issue);
		issue_arrow = (ImageView) view.findViewById(R.id.regular_passenger_modify_issue_arrwo);
		rank_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_modify_rank_layout);
		rank = (TextView) view.findViewById(R.id.regular_passenger_modify_rank);
		cost_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_modify_cost_layout);
		cost = (TextView) view.findViewById(R.id.regular_passenger_modify_cost);
		yx_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_modify_yx_layout);
		yx = (ClearEditText) view.findViewById(R.id.regular_passenger_modify_yx);

		tvErrtext = (TextView) view.findViewById(R.id.tv_errtext);
		Rlerrbox = (RelativeLayout) view.findViewById(R.id.errbox);

		// The submit button and the editable rows share this fragment's onClick and are told apart
		// by view id.
		view.findViewById(R.id.regular_passenger_modify_submit).setOnClickListener(this);
		sex_boy_layout.setOnClickListener(this);
		sex_girl_layout.setOnClickListener(this);
		cardtype_layout.setOnClickListener(this);
		cost_layout.setOnClickListener(this);
		birthday_layout.setOnClickListener(this);
		nationality_layout.setOnClickListener(this);
		issue_layout.setOnClickListener(this);
		effective_layout.setOnClickListener(this);

		// Rank and cost rows are only used for B2G travel with search type 1. Otherwise both are
		// hidden.
		if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
			// Only when clklx is "2" is the rank arrow shown and the rank list fetched. Other
			// values hide the arrow.
			if (modifyRequest!=null&&"2".equals(
					modifyRequest.getClklx())) {
				SetViewUtils.setVisible(view.findViewById(R.id.regular_passenger_modify_rank_arrwo), true);
				rank.setHint("请选择员工职级");
				CommonlyLogic.getMemberRanks(getActivity(),true, new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// On success, the name of each non-null Rank goes into ranks at the same
						// index. If ygzj is "B" and rankList.get(2).getZjbh() is "B", choosePos
						// becomes 2 and the rank text shows ranks[2].
						GetMemberRanksResponse response = PraseUtils.parseJson(json, GetMemberRanksResponse.class);
						if (response.isSuccess()) {
							rankList = response.getZjjh();
							if (rankList != null && !rankList.isEmpty()) {
								ranks = new String[rankList.size()];
								for (int i = 0; i < rankList.size(); i++) {
									Rank rank = rankList.get(i);
									if (rank != null) {
										ranks[i] = rank.getZjmc();
										if (StringUtils.isNotBlank(modifyRequest.getYgzj()) && modifyRequest.getYgzj().equals(rank.getZjbh())) {
											choosePos = i;
											SetViewUtils.setView(FrequentPassengerMoifyFragment.this.rank, ranks[i]);
										}
									}
								}

							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException e, String strMsg,
							ProgressDialog dialog) {
					}
				});
			} else {
				SetViewUtils.setVisible(
						view.findViewById(R.id.regular_passenger_modify_rank_arrwo),
						false);
			}
			// Mode 1 shows the cost-center row. CommonlyLogic.booleanCostcenterNumber picks the
			// required or optional hint, and chechInput applies the same test when it checks this
			// field.
			if (1 == model) {
				SetViewUtils.setVisible(cost_layout, true);
				cost_layout.setOnClickListener(this);
				if (CommonlyLogic.booleanCostcenterNumber(getActivity(),
						yycj)) {
					SetViewUtils.setHint(cost, "请选择成本中心(必填)");
				} else {
					SetViewUtils.setHint(cost, "请选择成本中心(选填)");
				}
			} else {
				SetViewUtils.setVisible(cost_layout, false);
			}
		} else {
			SetViewUtils.setVisible(rank_layout, false);
			SetViewUtils.setVisible(cost_layout, false);
		}
		// yycj 31 hides the name row and marks validity and issuing country as required.
		// chechInput enforces those two fields only for 31.
		if(31 == yycj){
			SetViewUtils.setVisible(view.findViewById(R.id.regular_passenger_modify_name_layout), false);
			SetViewUtils.setHint(effective, "请选择证件有效期(必填)");
			SetViewUtils.setHint(issue, "请选择证件签发国(必填)");
		}
		// This must run before showCard is read below, because it can clear showCard for some
		// scenarios.
		formatShowByYYCJ();

		// These visibilities follow showCard, but refreshCard, called later from initRefreshShow,
		// can hide the validity and issue rows again.
		SetViewUtils.setVisible(cardtype_layout, showCard);
		SetViewUtils.setVisible(cardnumber_layout, showCard);
		SetViewUtils.setVisible(effective_layout, showCard);
		SetViewUtils.setVisible(issue_layout, showCard);

		// The email row is hidden only when the request carries no email value at all.
		if (yxStr != null) {
			if (StringUtils.isNotBlank(yxStr)) {
				SetViewUtils.setView(yx, yxStr);
			}
		} else {
			SetViewUtils.setVisible(yx_layout, false);
		}

		// Keeps the English name fields in step with the Chinese name and caps its length.
		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Once there are two or more characters, the pinyin of the first character goes
				// into esupname and the pinyin of the rest into elasname. For a three-character
				// name, the last two characters fill elasname. Any manual English edit is
				// overwritten.
				if (s.length() > 1) {
					SetViewUtils.setView(esupname,
							PinYinUtil.getPinYin(s.toString().substring(0, 1)));
					SetViewUtils.setView(elasname,
							PinYinUtil.getPinYin(s.toString().substring(1)));
				}
				// Deleting from index 28 leaves 28 characters and fires this method again. The
				// pinyin is therefore first computed from the longer text and then recomputed from
				// the cut one.
				if (s.length() > 28) {
					s.delete(28, s.length());
				}
			}
		});
		// Runs after the name watcher is attached, so setting the stored name fills the English
		// fields. A stored clkywm set later in initRefreshShow then replaces them.
		initRefreshShow(modifyRequest);
		// Fields are locked for B2G records with clklx "1" that are not flagged isdlr, unless the
		// cached permission getIsCanUpdateContactInfo is "1".
		if ("B2G".equals(VeApplication.getAppTravelType()) && "1".equals(modifyRequest.getClklx())
				&& !modifyRequest.isdlr() && !"1".equals(CacheB2GData.getIsCanUpdateContactInfo())) {
			setContactInfoCanNotEdit();
		}
		// The host must be a RegularPassengerEditActivity. Its phoneIsRequired flag chooses the
		// hint here and also decides in chechInput whether a blank phone fails.
		if (((RegularPassengerEditActivity) getActivity()).phoneIsRequired)
			phone.setHint("请输入手机号(必填)");
		else
			phone.setHint("请输入手机号(选填)");
		return view;
	}
	/**
	 * 设置单位客人 联系人信息不可编辑
	 */
	private void setContactInfoCanNotEdit() {
		// Disables text fields and removes the row click listeners so the pickers can't open. The
		// empty RigthClickEvent replaces the right-icon action with one that does nothing. The
		// cost row stays tappable.
		name.setEnabled(false);
		name.setShowClean(false);
		name.setRigthClickEvent(new ClearEditText.RigthClickEvent() {
			@Override
			public void execute() {
			}
		});
		elasname.setEnabled(false);
		esupname.setEnabled(false);
		sex_boy_layout.setOnClickListener(null);
		sex_girl_layout.setOnClickListener(null);
		cardtype_layout.setOnClickListener(null);
		SetViewUtils.setVisible(cardtype_arrow, false);
		cardnumber.setEnabled(false);
		birthday_layout.setOnClickListener(null);
		SetViewUtils.setVisible(birthday_arrow, false);
		nationality_layout.setOnClickListener(null);
		SetViewUtils.setVisible(nationality_arrow, false);
		issue_layout.setOnClickListener(null);
		SetViewUtils.setVisible(issue_arrow, false);
		effective_layout.setOnClickListener(null);
		SetViewUtils.setVisible(effective_arrow, false);
		rank_layout.setOnClickListener(null);
		phone.setEnabled(false);
	}

	/**
	 * Same lock as setContactInfoCanNotEdit, except that it also removes the cost-row listener and
	 * leaves the card-type arrow visible.
	 */
	private void setContactInfoCanNotEditNew() {
		name.setEnabled(false);
		name.setShowClean(false);
		name.setRigthClickEvent(new ClearEditText.RigthClickEvent() {
			@Override
			public void execute() {
			}
		});
		elasname.setEnabled(false);
		esupname.setEnabled(false);
		sex_boy_layout.setOnClickListener(null);
		sex_girl_layout.setOnClickListener(null);
		cardtype_layout.setOnClickListener(null);
		cost_layout.setOnClickListener(null);
		cardnumber.setEnabled(false);
		birthday_layout.setOnClickListener(null);
		SetViewUtils.setVisible(birthday_arrow, false);
		nationality_layout.setOnClickListener(null);
		SetViewUtils.setVisible(nationality_arrow, false);
		issue_layout.setOnClickListener(null);
		SetViewUtils.setVisible(issue_arrow, false);
		effective_layout.setOnClickListener(null);
		SetViewUtils.setVisible(effective_arrow, false);
		rank_layout.setOnClickListener(null);
		phone.setEnabled(false);
	}

	/**
	 * Only hides rows, never shows them, so the visibility set earlier in onCreateView stays for
	 * anything not listed. yycj values not matched here, such as 4, 6 or 16, keep every row.
	 */
	private void formatShowByYYCJ() {
		if (1 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
		} else if (2 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(birthday_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
			showCard = false;
		} else if (3 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
		} else if (10 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(birthday_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
		} else if (11 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(sex_layout, false);
			SetViewUtils.setVisible(birthday_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
		} else if (12 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(sex_layout, false);
			SetViewUtils.setVisible(birthday_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
			SetViewUtils.setVisible(rank_layout, false);
			showCard = false;
		} else if (9 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(birthday_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
		} else if (31 == yycj) {// 不用填姓名
			SetViewUtils.setVisible(name_layout, false);
		} else if (32 == yycj) {// 不用填姓名
			SetViewUtils.setVisible(name_layout, false);
		} else if (61 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(birthday_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
			showCard = false;
		}
	}

	/**
	 * 初始化界面进行常旅中修改的那条信息
	 */
	private void initRefreshShow(FrequentPassengerAddOrModifyRequest modifyRequest) {
		// A null request leaves the whole form empty.
		if (modifyRequest != null) {
			// The name is not filled for yycj 31, whose name row is hidden.
			if (31 != yycj && StringUtils.isNotBlank(modifyRequest.getClkxm())) {
				SetViewUtils.setView(name, modifyRequest.getClkxm());
				modifyRequest.getClkxm().length();
			}
			if (StringUtils.isNotBlank(modifyRequest.getClkywm())) {
				// The stored English name is split on "/". For example, "ABC/DEF" puts "ABC" in
				// esupname and "DEF" in elasname, while a value with no slash fills only esupname.
				String[] ywmStr = modifyRequest.getClkywm().split("/");
				if (ywmStr != null && ywmStr.length > 0) {
					SetViewUtils.setView(esupname, ywmStr[0]);
					if (ywmStr.length > 1) {
						SetViewUtils.setView(elasname, ywmStr[1]);
					}
				}
			}
			// Any value other than "F" or "M" leaves both buttons as they are, so chechInput asks
			// for a sex when that row is visible.
			if ("F".equals(modifyRequest.getXb())) {
				girl.setChecked(true);
				boy.setChecked(false);
			} else if ("M".equals(modifyRequest.getXb())) {
				boy.setChecked(true);
				girl.setChecked(false);
			}
			SetViewUtils.setView(birthday, modifyRequest.getCsrq());
			SetViewUtils.setView(phone, modifyRequest.getSjh());

			// The card section is filled only when cards are shown and a card was picked.
			// cardTypePos must be a valid index into cardName.
			if (showCard && currentShwo != null) {

				setCartNameShow(cardName[cardTypePos]);
				SetViewUtils.setView(cardnumber, currentShwo.getZjhm());
				// Watches the card number to derive birth date and sex, and to cut it to the
				// flight length limits.
				cardnumber.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Runs only for code "1003401" with exactly 18 trimmed characters, and
						// only when CheckColumn.checkSFZ returns an empty message, meaning no
						// error.
						if (StringUtils.isNotBlank(cardnumber.getTextTrim())&&"1003401"
								.equals(cardCode[cardTypePos])&&cardnumber
								.getTextTrim().length()==18 ){
							String idcard = cardnumber.getTextTrim();
							String checkSFZ = CheckColumn.checkSFZ(idcard);
							if (TextUtils.isEmpty(checkSFZ)) {

								// The birth date comes from characters 6–13. For example,
								// "19900101" there gives "1990-01-01". The character at index 16
								// decides sex: an even digit gives "F", an odd one gives "M".
								String year = idcard.substring(6, 10);
								String moth = idcard.substring(10, 12);
								String day = idcard.substring(12, 14);
								StringBuffer sbDate = new StringBuffer();
								sbDate.append(year + "-" + moth + "-" + day);
								FrequentPassengerMoifyFragment.this.modifyRequest.setCsrq(sbDate.toString());
								if (Integer.parseInt(idcard.substring(16, 17)) % 2 == 0) {// 判断性别
									FrequentPassengerMoifyFragment.this.modifyRequest.setXb("F");
								} else {
									FrequentPassengerMoifyFragment.this.modifyRequest.setXb("M");
								}
								// The views are refreshed from the request, so the birthday text
								// and sex buttons follow the typed number.
								SetViewUtils.setView(birthday, FrequentPassengerMoifyFragment.this.modifyRequest.getCsrq());

								if ("F".equals(FrequentPassengerMoifyFragment.this.modifyRequest.getXb())) {
									girl.setChecked(true);
									boy.setChecked(false);
								} else if ("M".equals(FrequentPassengerMoifyFragment.this.modifyRequest.getXb())) {
									boy.setChecked(true);
									girl.setChecked(false);
								}
							}
						}

						// In flight scenarios with OrderLogic.isuseasmstype, input is cut by the
						// flight type at the same index. NI is cut when over 18 characters, PP and
						// ID when over 15, and UU when over 18.
						if (1 == yycj || 4 == yycj || 6 == yycj
								|| 16 == yycj || 31 == yycj) {
							if (OrderLogic.isuseasmstype) {
								if ("NI"
										.equals(OrderLogic.flightCardTypeCode[cardTypePos])
										&& cardnumber.getText().toString().length() > 18) {
									if (StringUtils.isNotBlank(cardnumber
											.getTextTrim())) {
										if ("1003401"
												.equals(cardCode[cardTypePos])) {
											// With code "1003401" the cut starts at min(20,
											// caret). At caret 21 this deletes index 20 and keeps
											// 20 characters, while at caret 19 nothing is deleted.
											s.delete(Math.min(20, cardnumber.getSelectionEnd()), cardnumber.getSelectionEnd());
										} else {
											s.delete(18, cardnumber.getSelectionEnd());
										}
									}
								}
								if ("PP"
										.equals(OrderLogic.flightCardTypeCode[cardTypePos])
										&& cardnumber.getText().toString().length() > 15) {
									if (StringUtils.isNotBlank(cardnumber
											.getTextTrim())) {
										// The deletion runs from the limit to the caret, so with
										// the caret at the end of 17 characters, characters 15 and
										// 16 are removed.
										s.delete(15,
												cardnumber.getSelectionEnd());
									}
								}
								if ("ID"
										.equals(OrderLogic.flightCardTypeCode[cardTypePos])
										&& cardnumber.getText().toString().length() > 15) {
									if (StringUtils.isNotBlank(cardnumber
											.getTextTrim())) {
										s.delete(15,
												cardnumber.getSelectionEnd());
									}
								}
								if ("UU"
										.equals(OrderLogic.flightCardTypeCode[cardTypePos])
										&& cardnumber.getText().toString().length() > 18) {
									if (StringUtils.isNotBlank(cardnumber
											.getTextTrim())) {
										s.delete(18,
												cardnumber.getSelectionEnd());
									}
								}
							}
						}
					}
				});
				// The issuer prefers the stored country name. Otherwise it looks up the zjqfg
				// code.
				SetViewUtils.setView(effective, currentShwo.getZjyxq());
				if (StringUtils.isNotBlank(currentShwo.getGjzw())) {
					SetViewUtils.setView(issue, currentShwo.getGjzw());
				} else if (StringUtils.isNotBlank(currentShwo.getZjqfg())) {
					formatNationalShow(currentShwo.getZjqfg(), issue,
							cardNationality);
				}
				// Sets the validity and issue row visibility for the shown card type without
				// reloading the issuer text, which was just set above.
				refreshCard(false);
			}
			// Fills the nationality text and also copies the names into currentNationality so the
			// picker can preselect it.
			formatNationalShow(modifyRequest.getGj(), nationality,
					currentNationality);
			SetViewUtils.setView(cost, modifyRequest.getCbzxmc());
			// When ygzj is set, SetViewUtils.setEmpBrankShow fills the rank text. A later
			// successful rank request may set it again.
			if (StringUtils.isNotBlank(this.modifyRequest.getYgzj())) {
				SetViewUtils.setEmpBrankShow(rank, getActivity(),
						this.modifyRequest.getYgzj());
			}
		}
	}

	/**
	 * 根据code展示国家名
	 */
	private void formatNationalShow(String gj, TextView tv,
			Nationality nationality) {
		// A blank code or an empty VeDbUtils.searchNationalByCode result leaves both the text view
		// and the Nationality object unchanged. Otherwise the first match's gjzw and gjezm are
		// copied into the object the caller passed.
		if (StringUtils.isNotBlank(gj)) {
			List<Nationality> list = VeDbUtils.searchNationalByCode(gj);
			if (list != null && !list.isEmpty()) {
				Nationality national = list.get(0);
				if (national != null) {
					nationality.setGjzw(national.getGjzw());
					nationality.setGjezm(national.getGjezm());
					SetViewUtils.setView(tv, national.getGjzw());
				}
			}
		}
	}

	/**
	 * Checks run in a fixed order and return false at the first failure after showing its message.
	 * Most checks apply only to rows that are visible, so hiding a row also removes its rule.
	 */
	private boolean chechInput() {
		if (name_layout.getVisibility() == View.VISIBLE) {
			if (StringUtils.isBlank(name.getTextTrim())) {
				setErrTost("请输入姓名", true);
				return false;
			}
			// A name that contains any digit is rejected.
			if (CheckColumn.hasDigit(name.getTextTrim())) {
				setErrTost("姓名格式有误,请修改", true);
				return false;
			}
		}
		if (esupname_layout.getVisibility() == View.VISIBLE) {
			if (StringUtils.isBlank(esupname.getTextTrim())) {
				setErrTost("请输入英文姓",true);
				return false;
			}
		}
		if (elasname_layout.getVisibility() == View.VISIBLE) {
			if (StringUtils.isBlank(elasname.getTextTrim())) {
				setErrTost("请输入英文名",true);
				return false;
			}
		}
		if (sex_layout.getVisibility() == View.VISIBLE) {
			if (!boy.isChecked() && !girl.isChecked()) {
				setErrTost("请选择性别",true);
				return false;
			}
		}
		// 手机号
		if (phone.getVisibility() == View.VISIBLE
				&& StringUtils.isBlank(phone.getTextTrim())) {
			if (((RegularPassengerEditActivity) getActivity()).phoneIsRequired) {
				setErrTost("请输入手机号码",true);
				return false;
			}
		} else if (phone.getVisibility() == View.VISIBLE
				&& !CheckColumn.isMobileNO(phone.getTextTrim())) {
			setErrTost("手机号码格式有误",true);
			return false;
		}
		// 邮箱
		if (StringUtils.isNotBlank(yx.getTextTrim())) {
			if (!yx.getTextTrim().matches(
					"[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+")) {
				setErrTost("邮箱格式有误",true);
				return false;
			}
		}
		if (showCard) {// 证件类型
			if (cardnumber_layout.getVisibility() == View.VISIBLE
					&& StringUtils.isBlank(cardnumber.getTextTrim())) {
				setErrTost("请输入证件号码",true);
				return false;
			}
			// For yycj 31 only validity and issuer are required. The per-code and flight length
			// checks in the else branch don't run for 31.
			if (31 == yycj) {
				if (effective_layout.getVisibility() == View.VISIBLE
						&& StringUtils.isBlank(effective.getText().toString())) {
					setErrTost("请选择证件有效期",true);
					return false;
				}
				if (issue_layout.getVisibility() == View.VISIBLE
						&& StringUtils.isBlank(issue.getText().toString())) {
					setErrTost("请选择证件签发国",true);
					return false;
				}
			}else {
				// Flight scenarios with isuseasmstype use CheckColumn.checkSFZPnr, and a returned
				// "18" is replaced by a message naming the passenger. Any other non-empty result
				// is shown as the error.
				if ("1003401".equals(cardCode[cardTypePos])) {
					String cardNumberStr = "";
					if ((1 == yycj || 4 == yycj || 6 == yycj
							|| 16 == yycj || 31 == yycj)
							&& OrderLogic.isuseasmstype) {
						cardNumberStr = CheckColumn
								.checkSFZPnr(cardnumber.getTextTrim());
						if("18".equals(cardNumberStr))
							cardNumberStr = "乘机人"+name.getTextTrim()+"证件号码需为18位";
					}else {
						cardNumberStr = CheckColumn
								.checkSFZ(cardnumber.getTextTrim());
					}
					if (cardnumber.getVisibility() == View.VISIBLE
							&& StringUtils.isNotBlank(cardNumberStr)) {
						// The false flag shows the message through runOnUiThread, and messages
						// longer than 10 characters stay for 4 seconds.
						setErrTost(cardNumberStr,false);
						return false;
					} else {
						// For a valid number, the digit at index 16 must agree with the sex
						// buttons. For example, an odd digit with "girl" checked fails. The
						// derived date is compared only when the birthday row is visible and
						// filled.
						String idcard = cardnumber.getTextTrim();
						if (Integer.parseInt(idcard.substring(16, 17)) % 2 == 0) {// 判断性别
							if (boy.isChecked()) {
								setErrTost("您选择的性别与身份证号不匹配",true);
								return false;
							}
						} else {
							if (girl.isChecked()) {
								setErrTost("您选择的性别与身份证号不匹配",true);
								return false;
							}
						}
						String year = idcard.substring(6, 10);
						String moth = idcard.substring(10, 12);
						String day = idcard.substring(12, 14);
						StringBuffer sbDate = new StringBuffer();
						sbDate.append(year + "-" + moth + "-" + day);
						if (birthday_layout.getVisibility() == View.VISIBLE
								&& StringUtils.isNotBlank(birthday.getText()
										.toString())
								&& !birthday.getText().toString()
										.equals(sbDate.toString())) {
							setErrTost("您选择的出生日期与身份证号不匹配",true);
							return false;
						}
					}
				} else if ("1003402".equals(cardCode[cardTypePos])) {
					// For code "1003402" a birthday is required when its row is visible, and
					// flight scenarios also apply the length rules.
					if ((StringUtils.isBlank(birthday.getText().toString()) && birthday_layout
							.getVisibility() == View.VISIBLE)) {
						setErrTost("请选择出生日期",true);
						return false;
					}
					if ((1 == yycj || 4 == yycj || 6 == yycj
							|| 16 == yycj || 31 == yycj)
							&& OrderLogic.isuseasmstype) {
						// Length rules by flight type: NI must be exactly 18 characters, PP and ID
						// fail above 16, and UU must be 15 to 18.
						if ("NI"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& cardnumber.getText().toString().length() != 18) {
							setErrTost("乘机人"+name.getTextTrim()+"证件号码需为18位",false);
							return false;
						}
						if ("PP"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& cardnumber.getText().toString().length() > 16) {
							setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15位以内",false);
							return false;
						}
						if ("ID"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& cardnumber.getText().toString().length() > 16) {
							setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15位以内",false);
							return false;
						}
						if ("UU"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& (cardnumber.getText().toString().length() > 18
										|| cardnumber.getText().toString()
												.length() < 15)) {
							setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15-18位之间",false);
							return false;
						}
					}

				} else if ("1003406"
						.equals(cardCode[cardTypePos])) {
					if ((1 == yycj || 4 == yycj || 6 == yycj
							|| 16 == yycj || 31 == yycj)
							&& OrderLogic.isuseasmstype) {
						if ("NI"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& cardnumber.getText().toString().length() != 18) {
							setErrTost("乘机人"+name.getTextTrim()+"证件号码需为18位",false);
							return false;
						}
						if ("PP"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& cardnumber.getText().toString().length() > 16) {
							setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15位以内",false);
							return false;
						}
						if ("ID"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& cardnumber.getText().toString().length() > 16) {
							setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15位以内",false);
							return false;
						}
						if ("UU"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& (cardnumber.getText().toString().length() > 18
										|| cardnumber.getText().toString()
												.length() < 15)) {
							setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15-18位之间",false);
							return false;
						}
					}
					// After the length rules, code "1003406" also has to pass
					// CheckColumn.checkTBZ.
					if (!CheckColumn.checkTBZ(cardnumber.getTextTrim())) {
						setErrTost("请输入正确的台胞证证件号码",true);
						return false;
					}
				} else if ("1003416"
						.equals(cardCode[cardTypePos])) {
					if ((1 == yycj || 4 == yycj || 6 == yycj
							|| 16 == yycj || 31 == yycj)
							&& OrderLogic.isuseasmstype) {
						if ("NI"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& cardnumber.getText().toString().length() != 18) {
								setErrTost("乘机人"+name.getTextTrim()+"证件号码需为18位",false);
							return false;
						}
						if ("PP"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& cardnumber.getText().toString().length() > 16) {
								setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15位以内",false);
							return false;
						}
						if ("ID"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& cardnumber.getText().toString().length() > 16) {
								setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15位以内",false);
							return false;
						}
						if ("UU"
								.equals(OrderLogic.flightCardTypeCode[cardTypePos])
								&& (cardnumber.getText().toString().length() > 18
										|| cardnumber.getText().toString()
												.length() < 15)) {
								setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15-18位之间",false);
							return false;
						}
					}

					// After the length rules, code "1003416" also has to pass
					// CheckColumn.checkTWTXZ.
					if (!CheckColumn.checkTWTXZ(cardnumber.getTextTrim())) {
							setErrTost("请输入正确的台湾通行证证件号码",true);
						return false;
					}
				}
				// The same flight length rules apply to every code in this branch. For NI the
				// length is counted after removing spaces.
				if ((1 == yycj || 4 == yycj || 6 == yycj
						|| 16 == yycj || 31 == yycj)
						&& OrderLogic.isuseasmstype) {
					if ("NI"
							.equals(OrderLogic.flightCardTypeCode[cardTypePos])
							&& cardnumber.getText().toString().replaceAll(" ", "").length() != 18) {
						setErrTost("乘机人"+name.getTextTrim()+"证件号码需为18位",false);
						return false;
					}
					if ("PP"
							.equals(OrderLogic.flightCardTypeCode[cardTypePos])
							&& cardnumber.getText().toString().length() > 16) {
						setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15位以内",false);
						return false;
					}
					if ("ID"
							.equals(OrderLogic.flightCardTypeCode[cardTypePos])
							&& cardnumber.getText().toString().length() > 16) {
						setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15位以内",false);
						return false;
					}
					if ("UU"
							.equals(OrderLogic.flightCardTypeCode[cardTypePos])
							&& (cardnumber.getText().toString().length() > 18
									|| cardnumber.getText().toString().length() < 15)) {
						setErrTost("乘机人"+name.getTextTrim()+"证件号码需在15-18位之间",false);
						return false;
					}
				}
			}
		}
		// 成本中心
		if ("B2G".equals(VeApplication.getAppTravelType()) && 1== CacheB2GData.getSearchType()) {
			// The cost center is required only in mode 1 under B2G search type 1, when
			// booleanCostcenterNumber says so and the row is visible but empty.
			if (1 == model
					&& 1 == CacheB2GData.getSearchType()
					&& "B2G".equals(VeApplication.getAppTravelType())
					&& CommonlyLogic.booleanCostcenterNumber(
					getActivity(), yycj)
					&& cost_layout.getVisibility() == View.VISIBLE
					&& StringUtils.isBlank(cost.getText().toString())) {
				setErrTost("请选择成本中心",true);
				return false;
			}
		}
		// When the child fragment is added, its own check gives the final result.
		if (servantFragment != null && servantFragment.isAdded()) {
			return servantFragment.checkInput();
		}
		return true;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The instrumentation enter and end calls wrap the whole switch, so every branch falls
		// through to the tracking calls at the end.
		MethodInfo.onClickEventEnter(v, FrequentPassengerMoifyFragment.class);
		switch (v.getId()) {
		case R.id.regular_passenger_modify_submit:
			// On submit, the form is copied into the request only after every check passes.
			if (chechInput()) {
				modifyRequest.setSjh(phone.getTextTrim());
				// The English name is always saved as surname "/" given name. For example, "ABC"
				// and "DEF" give "ABC/DEF", and two empty fields give "/".
				modifyRequest.setClkywm(esupname.getTextTrim() + "/"
						+ elasname.getTextTrim());
				modifyRequest.setYwm(esupname.getTextTrim() + "/"
						+ elasname.getTextTrim());
				// With the name row hidden, the Chinese name is built from the English fields only
				// if the request has none.
				if (name_layout.getVisibility() == View.VISIBLE) {
					modifyRequest.setClkxm(name.getTextTrimNew());
					modifyRequest.setXm(name.getTextTrimNew());
				} else {
					if (StringUtils.isBlank(modifyRequest.getClkxm())){
						modifyRequest.setClkxm(esupname.getTextTrimNew()
								+ "/" + elasname.getTextTrimNew());
						modifyRequest.setXm(esupname.getTextTrimNew()
								+ "/" + elasname.getTextTrimNew());
					}
				}
				if (showCard) {// 证件类型
					// The shown card takes the typed number and the selected code. Then each entry
					// in zjjh is marked checked only if its zjlx equals that code.
					if (currentShwo != null) {
						currentShwo.setZjhm(cardnumber.getTextTrim());
						currentShwo.setZjlx(cardCode[cardTypePos]);
						for (ZJDX zjdx : zjjh) {
							zjdx.setCheck(StringUtils.isNotBlank(zjdx
									.getZjlx())
									&& zjdx.getZjlx().equals(
											currentShwo.getZjlx()));
						}
					}
					modifyRequest.setZjjh(zjjh);
				}
				if (servantFragment != null && servantFragment.isAdded()) {
					servantFragment.fromatContentGW(modifyRequest);
				}
				// A blank email leaves the previous yx and email values in the request.
				if (StringUtils.isNotBlank(yx.getTextTrim())) {
					modifyRequest.setYx(yx.getTextTrim());
					modifyRequest.setEmail(yx.getTextTrim());
					modifyRequest.setYwlx("TRAIN");
				}
				// In mode 1 the record goes back to the host activity as a "Contact" extra with
				// result 100.
				if (1 == model) {
					if (CacheData.isgpsearch ) {
						if (servantFragment != null && servantFragment.isAdded()) {
							modifyRequest.setXggp("1");
						}
					}
					// A null gwylx also passes this test, because "0".equals(null) is false. The
					// type is set to "1" and the request XML is sent before the result is
					// returned.
					if (CacheData.isgpsearch && !"0".equals(modifyRequest.getGwylx())){
						modifyRequest.setGwylx("1");
						ProgressDialog dialog = new ProgressDialog(getContext(), true, true);
						dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerAddOrModify(modifyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								// Cached contacts whose name equals clkxm first get the bank and
								// budget fields. Then the activity finishes with result 100
								// whether or not the response reports success, and it does the
								// same on network failure.
								GpModifyResponse response= PraseUtils.parseJson(json,GpModifyResponse.class);
								if (CacheData.Contacts!=null && CacheData.Contacts.size()>0){
									for (int i=0;i<CacheData.Contacts.size();i++){
										if (StringUtils.equals(CacheData.Contacts.get(i).getName(),modifyRequest.getClkxm())){
											CacheData.Contacts.get(i).setKhyhmc(modifyRequest.getKhyhmc());
											CacheData.Contacts.get(i).setKhyh(modifyRequest.getGwyh());
											CacheData.Contacts.get(i).setYsdw(modifyRequest.getYsdw());
											CacheData.Contacts.get(i).setMc(modifyRequest.getKhyhmc());
										}
									}
								}
								if (response.isSuccess()){
									Intent data = new Intent();
									if (getActivity() instanceof RegularPassengerEditActivity) {
										data.putExtra(
												"Contact",
												((RegularPassengerEditActivity) getActivity()).formatContact(modifyRequest));
									}
									getActivity().setResult(100, data);
									getActivity().finish();
								}else {
									Intent data = new Intent();
									if (getActivity() instanceof RegularPassengerEditActivity) {
										data.putExtra(
												"Contact",
												((RegularPassengerEditActivity) getActivity()).formatContact(modifyRequest));
									}
									getActivity().setResult(100, data);
									getActivity().finish();
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String message, ProgressDialog dialog) {
								Intent data = new Intent();
								if (getActivity() instanceof RegularPassengerEditActivity) {
									data.putExtra(
											"Contact",
											((RegularPassengerEditActivity) getActivity()).formatContact(modifyRequest));
								}
								getActivity().setResult(100, data);
								getActivity().finish();
							}
						});
					}else {
						Intent data = new Intent();
						if (getActivity() instanceof RegularPassengerEditActivity) {
							data.putExtra(
									"Contact",
									((RegularPassengerEditActivity) getActivity()).formatContact(modifyRequest));
						}
						getActivity().setResult(100, data);
						getActivity().finish();
					}
				} else {
					// Outside mode 1, B2G records with clklx "1" are saved through
					// updateMemberInfo using modifyRequest.changeTo(). A successful save finishes
					// with 100, and a failure shows the response's rtp text.
					if ("B2G".equals(VeApplication.getAppTravelType()) && "1"
							.equals(modifyRequest.getClklx())){
						CommonlyLogic.updateMemberInfo(getActivity(), modifyRequest.changeTo(), new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								BaseResponse response = PraseUtils.parseJson(json,BaseResponse.class);
								if (response.isSuccess())
								{
									getActivity().setResult(100);
									getActivity().finish();
								}else {
									setErrTost(response.getRtp(),false);
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String message, ProgressDialog dialog) {

							}
						});
					} else{
						// All other cases hand the request to SelectContactLogic to add or update
						// the passenger.
						SelectContactLogic.addOrUpdataRegularPassager(
								getActivity(), modifyRequest);
					}
				}
			}
			break;
		// Tapping the sex that is already checked does nothing. Otherwise the buttons flip and xb
		// is written at once.
		case R.id.regular_passenger_modify_sex_boy_layout:
			if (!boy.isChecked()) {
				boy.setChecked(true);
				girl.setChecked(false);
				modifyRequest.setXb("M");
			}
			break;
		case R.id.regular_passenger_modify_sex_girl_layout:
			if (!girl.isChecked()) {
				girl.setChecked(true);
				boy.setChecked(false);
				modifyRequest.setXb("F");
			}
			break;
		case R.id.regular_passenger_modify_cardtype_layout:
			// The dialog is built once and reused, but its items and selected position are set
			// again on every open.
			if (cartTypeDialog == null) {
				cartTypeDialog = new CustomDialog(getActivity(),
						0, 0);
				cartTypeDialog.setType(CustomDialog.TYPE_FULL_0);
				cartTypeDialog.setTitle("请选择证件类型");
			}

			cartTypeDialog.setzjSingleItems(cardName, cardTypePos,
					new AdapterView.OnItemClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onItemClick(AdapterView<?> adpaterView,
								View itemView, int pos, long id) {
							MethodInfo.onItemClickEnter(itemView, pos, FrequentPassengerMoifyFragment.class);
							// cardTypePos has to be updated first, because setCartNameShow's
							// caller, fromatCurrentChoose and refreshCard all read the new type
							// through it. refreshCard(true) also reloads the issuer text.
							cardTypePos = pos;
							setCartNameShow(cardName[pos]);
							fromatCurrentChoose(cardCode[pos]);
							refreshCard(true);
							cartTypeDialog.dismiss();
							SensorsDataAutoTrackHelper.trackListView(adpaterView, itemView, pos);
							MethodInfo.onItemClickEnd();
						}
					});
			cartTypeDialog.showDialogBottom();
			break;
		// The cost-center result comes back in onActivityResult under JUMP_COST_CENT.
		case R.id.regular_passenger_modify_cost_layout:// 选择成本中心
			Intent intent = new Intent(getActivity(),
					TravelCostProjectCenterActivity.class);
			intent.putExtra("MODEL", 1);
			intent.putExtra("CostMx", currentCostMx);
			startActivityForResult(intent, JUMP_COST_CENT);
			break;
		case R.id.regular_passenger_modify_birthday_layout:
			// The picker is built on the first tap. Its start date is csrq if set, otherwise
			// VeDate.getDayForPreYear applied to today with -30. Later taps reuse it, so a csrq
			// derived from the card number doesn't move its start date.
			if (birthPicker == null) {
				String dateJson = "";
				if (StringUtils.isNotBlank(modifyRequest.getCsrq())) {
					dateJson = modifyRequest.getCsrq();
				} else {
					dateJson = VeDate.getDayForPreYear(
							VeDate.getStringDateShort(), -30);
				}
				birthPicker = SetViewUtils.showDateChooseDialog(getActivity(),
						TimePickerView.Type.YEAR_MONTH_DAY, "出生日期选择", dateJson, -100, false,
						new TimePickerView.OnTimeSelectListener() {

							@Override
							public void onTimeSelect(String year, String month,
									String day, String hour, String mintue) {
								// The chosen date is stored as "year-month-day" both on screen and
								// in csrq.
								SetViewUtils.setView(birthday, year + "-"
										+ month + "-" + day);
								modifyRequest.setCsrq(year + "-" + month + "-"
										+ day);
							}
						});
			} else {
				birthPicker.show();
			}
			break;
		case R.id.regular_passenger_modify_nationality_layout:
			intent = new Intent(getActivity(), NationalityListActivity.class);
			// Passing currentNationality lets the list preselect the passenger's nationality. The
			// result arrives under JUMP_NATIONAL_CENT.
			intent.putExtra("Nationality", currentNationality);
			startActivityForResult(intent, JUMP_NATIONAL_CENT);
			break;
		case R.id.regular_passenger_modify_issue_layout:
			intent = new Intent(getActivity(), NationalityListActivity.class);
			// Passing cardNationality lets the list preselect the card issuer. The result arrives
			// under JUMP_NATIONAL_CENT_CARD.
			intent.putExtra("Nationality", cardNationality);
			startActivityForResult(intent, JUMP_NATIONAL_CENT_CARD);
			break;
		case R.id.regular_passenger_modify_effective_layout:
			if (effectPicker == null) {
				effectPicker = SetViewUtils.showDateChooseDialog(getActivity(),
						TimePickerView.Type.YEAR_MONTH_DAY, "选择有效期", "", 20, false,
						new TimePickerView.OnTimeSelectListener() {

							@Override
							public void onTimeSelect(String year, String month,
									String day, String hour, String mintue) {
								// currentShwo is read when a date is chosen, so after switching
								// card type the date goes to the newly shown card.
								if (currentShwo != null) {
									currentShwo.setZjyxq(year + "-" + month
											+ "-" + day);
								}
								SetViewUtils.setView(effective, year + "-"
										+ month + "-" + day);
							}
						});
			} else {
				effectPicker.show();
			}
			break;
		case R.id.regular_passenger_modify_rank_layout:
			if (rankDialog == null) {
				rankDialog = new CustomDialog(getActivity());
				rankDialog.setType(CustomDialog.TYPE_FULL);
			}
			// ranks is empty until the rank request succeeds. A selection sets ygzj only when
			// rankList has an entry at that index.
			rankDialog.setSingleItems(ranks, choosePos,
					new AdapterView.OnItemClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onItemClick(AdapterView<?> adpaterView,
								View itemView, int pos, long id) {
							MethodInfo.onItemClickEnter(itemView, pos, FrequentPassengerMoifyFragment.class);
							choosePos = pos;
							SetViewUtils.setView(rank, ranks[choosePos]);
							if (rankList != null
									&& rankList.size() > choosePos) {
								Rank entity = rankList.get(choosePos);
								modifyRequest.setYgzj(entity.getZjbh());
							}
							rankDialog.dismiss();
							SensorsDataAutoTrackHelper.trackListView(adpaterView, itemView, pos);
							MethodInfo.onItemClickEnd();
						}
					});
			rankDialog.showDialogBottom();
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * 根据证件类型代码切换当前证件
	 */
	private void fromatCurrentChoose(String currentCode) {

		// The loop has no break, so the last entry with a matching zjlx wins. If none matches, a
		// new ZJDX with that code is appended to zjjh and becomes the shown card.
		ZJDX zjdx = null;
		if (zjjh != null) {
			for (ZJDX bean : zjjh) {
				if (bean != null && StringUtils.isNotBlank(bean.getZjlx())
						&& bean.getZjlx().equals(currentCode)) {
					zjdx = bean;
				}
			}
		}
		if (zjdx != null) {
			currentShwo = zjdx;
		} else {
			currentShwo = new ZJDX();
			currentShwo.setZjlx(currentCode);
			zjjh.add(currentShwo);
		}
		SetViewUtils.setView(cardnumber, currentShwo.getZjhm());
	}

	/**
	 * For codes other than "1003402" and "B", the validity and issue rows show only for yycj 31.
	 * For those two codes they show for 31, 40 and 39. For example, yycj 40 hides them for
	 * "1003401" and shows them for "1003402".
	 */
	private void refreshCard(boolean freshNational) {
		if (!"1003402".equals(cardCode[cardTypePos])
				&& !"B".equals(cardCode[cardTypePos])) {
			if (31 == yycj) {
				SetViewUtils.setVisible(effective_layout, true);
				SetViewUtils.setVisible(issue_layout, true);
				if (currentShwo != null) {
					SetViewUtils
							.setView(effective,
									StringUtils.isNotBlank(currentShwo.getZjyxq()) ? currentShwo
											.getZjyxq() : "");
					// A shown card with no issuer is given "CN" before the issuer text is
					// refreshed.
					if (StringUtils.isBlank(currentShwo.getZjqfg())) {
						currentShwo.setZjqfg("CN");
					}
					if (freshNational) {
						formatNationalShow(currentShwo.getZjqfg(), issue,
								currentNationality);
					}
				}
			} else {
				SetViewUtils.setVisible(effective_layout, false);
				SetViewUtils.setVisible(issue_layout, false);
			}
		} else {
			if (31 == yycj || 40 == yycj || 39 == yycj) {
				SetViewUtils.setVisible(effective_layout, true);
				SetViewUtils.setVisible(issue_layout, true);
				if (currentShwo != null) {
					SetViewUtils
							.setView(effective,
									StringUtils.isNotBlank(currentShwo.getZjyxq()) ? currentShwo
											.getZjyxq() : "");
					if (StringUtils.isBlank(currentShwo.getZjqfg())) {
						currentShwo
								.setZjqfg("CN");
					}
					// The issuer text is reloaded only when a card type was just chosen. The
					// initial fill has already set it.
					if (freshNational) {
						formatNationalShow(currentShwo.getZjqfg(), issue,
								currentNationality);
					}
				}
			} else {
				SetViewUtils.setVisible(effective_layout, false);
				SetViewUtils.setVisible(issue_layout, false);
			}
		}
	}

	/**
	 * 根据证件类别更换键盘输入类型
	 */
	private void setCartNameShow(String card) {
		SetViewUtils.setView(cardtype, card);
		// The test uses the display name, not the code, so the numeric input type depends on the
		// label text.
		if ("身份证".equals(card)) {
			cardnumber.setNumberType(1);
		} else {
			cardnumber.setNumberType(0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored, so cancelling a picker changes nothing.
		if (data != null) {
			if (JUMP_COST_CENT == requestCode) {
				// The chosen CostMx is kept so the next picker can start from it, and its id and
				// name go into cbzx and cbzxmc.
				currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
				if (currentCostMx!=null) {
					SetViewUtils.setView(cost, currentCostMx.getMc());
					modifyRequest.setCbzx(currentCostMx.getId());
					modifyRequest.setCbzxmc(currentCostMx.getMc());
				}
			} else if (JUMP_NATIONAL_CENT == requestCode) {
				currentNationality = (Nationality) data
						.getSerializableExtra("Nationality");
				if (currentNationality != null) {
					SetViewUtils.setView(nationality,
							currentNationality.getGjzw());
					// The nationality code goes into gj. The first card with code "1003402" also
					// takes this country as its issuer, and the issue text and cardNationality
					// follow it.
					modifyRequest.setGj(currentNationality.getGjezm());
					if (!zjjh.isEmpty()) {
						for (ZJDX doc : zjjh) {
							if (doc != null
									&& "1003402".equals(doc
											.getZjlx())) {
								cardNationality.setGjzw(currentNationality
										.getGjzw());
								cardNationality.setGjezm(currentNationality
										.getGjezm());
								SetViewUtils.setView(issue,
										currentNationality.getGjzw());
								doc.setZjqfg(currentNationality.getGjezm());
								break;
							}
						}
					}
				}
			} else if (JUMP_NATIONAL_CENT_CARD == requestCode) {
				cardNationality = (Nationality) data
						.getSerializableExtra("Nationality");
				if (cardNationality != null) {
					SetViewUtils.setView(issue, cardNationality.getGjzw());
					if (currentShwo != null) {
						// The shown card stores both the issuer code and its name. initRefreshShow
						// prefers the name when the form is filled later.
						currentShwo.setZjqfg(cardNationality.getGjezm());
						currentShwo.setGjzw(cardNationality.getGjzw());
					}
				}
			}
		}
	}

	public void setErrTost(String text, boolean isinside) {
		// Inline messages stay for 2 seconds. With the false flag the text is posted through
		// runOnUiThread, and text longer than 10 characters stays for 4 seconds.
		long delay =2000;
		if (isinside == true) {
			tvErrtext.setText(text);
			Rlerrbox.setVisibility(View.VISIBLE);
		}else {
			if (StringUtils.isNotEmpty(text) && text.length() > 10){
				delay = 4000;
			}
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tvErrtext.setText(text);
					Rlerrbox.setVisibility(View.VISIBLE);

				}
			});
		}
		// A new Handler() binds to the calling thread's Looper, so the hide is posted to the
		// thread that called setErrTost.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Rlerrbox.setVisibility(View.GONE);

			}
		}, delay);
	}
	/**
	 * Hides the banner on the UI thread and leaves any pending hide from setErrTost in place.
	 */
	public void hidenErr(){
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Rlerrbox.setVisibility(View.GONE);

			}
		});

	}
	/**
	 * Reads the platform's "status_bar_height" dimension. If getIdentifier finds nothing it
	 * returns 0, and getDimensionPixelSize then throws Resources.NotFoundException.
	 */
	public static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen",
				"android");
		return resources.getDimensionPixelSize(resourceId);
	}
}
