package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.EmpidAndErkInfo;
import cn.fenritor.android.commonly.entity.b2gentity.QueryTravelStandardsCxrInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListSpPersonInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetTravelListRequest;
import cn.fenritor.android.commonly.request.B2GRequest.QueryTravelStandardsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetTravelListResponse;
import cn.fenritor.android.commonly.response.B2GResponse.QueryTravelStandardsResponse;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SoftKeyBoardListener;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint({"NewApi", "ValidFragment"})
public class VipTravelFragment extends BaseFragment implements
		View.OnClickListener {
	// Traveller row. refreshPersonLayoutViewShow sets its value to the selected names.
	@ViewInject(R.id.h_destination_travel_person_layout)
	private BarButton person_layout;

	// Mode row. Its value is "因公" or "因私", and onClick reads that text to decide which way to
	// toggle, so the value must stay one of those two strings.
	@ViewInject(R.id.h_destination_travel_type_layout)
	private BarButton type_layout;
	// Approval-number row. It hosts approveno_layout_view, which holds the edit and the picker
	// image.
	@ViewInject(R.id.viptravel_approveno_barbutton)
	BarButton approveno_barbutton;

	// Travel-items row. It hosts travel_items_layout_view.
	@ViewInject(R.id.viptravel_approveno_travelitems)
	private BarButton approveno_travelitems;

	// Holds the approval and items rows. It is shown only in mode 1, and chongzhiHeight manages
	// its height while it carries a tag.
	@ViewInject(R.id.travel_public_layout)
	private LinearLayout travel_public_layout;
	// setTravelInfoViewShow sets this wrapper's visibility. isShown() on it decides whether the
	// approval number is checked, validated and sent.
	@ViewInject(R.id.travel_public_layout_approve_lineral)
	LinearLayout approve_lineral;

	// setTravelInfoViewShow sets this wrapper's visibility. isShown() on it decides whether the
	// travel items are validated and sent.
	@ViewInject(R.id.travel_public_layout_travelitems_lineral)
	LinearLayout travelitems_lineral;

	// Standards area. It is visible only after refreshViewShow gets a successful response whose
	// getClsm() is not blank.
	@ViewInject(R.id.h_destination_travel_stand_layout)
	private RelativeLayout stand_layout;

	@ViewInject(R.id.h_destination_travel_stand_view)
	private TextView h_destination_travel_stand_view;
	@ViewInject(R.id.h_destination_travel_stand_view_showmoretv)
	ImageView view_showmoretv;

	// The row views are built in setcustomeviewShow and placed into the BarButtons. getContact and
	// booleanTravelInfoIsComplete read the two edits.
	private View travel_items_layout_view;
	private ClearEditText travelitems_layout_edit;
	// Last standards response, kept so the detail arrow can show its getClsm() text. It becomes
	// null after a failed request.
	private QueryTravelStandardsResponse standpriceresponse;
	private View approveno_layout_view;
	private ClearEditText approveno_layout_edit;

	// Model code from the TYPE argument. It starts at 1, but becomes 0 when arguments exist
	// without that key, because Bundle.getInt falls back to 0. refreshTravelType may change 1 into
	// 31.
	private int type = 1;
	/**
	 * 1是因公 2是因私
	 */
	private int traveltype = 1;
	// One-shot guard, so onResume does its setup only on the first resume.
	private boolean isfirst = true;
	public ArrayList<Contact> lscontactlist = new ArrayList<Contact>();

	// Request code for the contact picker. onActivityResult matches on it.
	public static final int REQUESTCONTACTCODE = 104;
	// Request code for EnterpriseExamineNumbersActivity. onActivityResult matches on it.
	public static final int ARPPROVENO = 105;
	// Static, so every instance shares it and it lasts until cleanData empties it.
	// refreshPersonShow rebuilds it from CacheData.Contacts, and it is the list handed to the
	// contact picker.
	private static ArrayList<Contact> contactlist = new ArrayList<Contact>();
	private CommonFragmentInterface fragmentinterface;
	// Set in onViewCreated. Before then refreshTravelType and setTravel do nothing, because the
	// bound views are not ready yet.
	private boolean isviewCreated;

	/** 是否能切换因公因私 */
	private boolean iscanCheckygandys = true;

	// Result of CommonlyLogic.booleanisYuDingren(). When false, the traveller row shows a toast
	// instead of the picker, and refreshTravelType may empty the traveller list.
	private boolean isyudingren;
	// One-shot flag set just before the code writes into the approval edit itself. The next
	// afterTextChanged uses it up instead of throwing away currentlistinfo.
	private boolean isrequestcheckapprove;
	// Outcome of the last approval-number check. booleanTravelInfoIsComplete rejects the form when
	// checking is on and this is false.
	private boolean checkapprovehassuccess;
	// Comes from VipTravelLogic.getIsYzSpdh(type). It gates both the keyboard-hide check and the
	// completeness check.
	private boolean checkapprove;
	// Approval record matched for the current number. It is cleared whenever the user edits the
	// number by hand.
	public TravelListInfo currentlistinfo;
	private List<Contact> defaultContacts = new ArrayList<Contact>();

	// Company setting read in refreshTravelType. "0" forces mode 2 and makes the toggle show a
	// toast.
	private String isygyd = "1";
	// Focus of the approval edit. The keyboard-hide check fires only if the user was typing there.
	private boolean approveEditFoucs;

	// Default traveller from CacheData.getVipContact(type). It is added when the list would
	// otherwise be empty, and in mode 2 getContact returns it as the only traveller.
	private Contact vipContact;
	// Trip passed under jumptravelinfo. When present, the first onResume prefills the mode, items
	// and approval number from it.
	private RentCarTravelInfo jumptravelInfo;
	// Trip-control info that setTravelSpdhInfo builds from the matched record, or null. It limits
	// the traveller choice in onClick and is cached by getContact.
	private TravelXckzInfo xckzInfo;

	// Reads the arguments before inflating because type picks the layout: 12, 24 and 23 use
	// vip_travel_type_sendcar, and every other value uses vip_travel_type. Contacts passed under
	// Contact are added to defaultContacts for initValue. SEARCHTYPE defaults to 1.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = getArguments().getInt("TYPE");
			traveltype = getArguments().getInt("SEARCHTYPE", 1);
			this.jumptravelInfo = (RentCarTravelInfo) getArguments()
					.getSerializable("jumptravelinfo");
			ArrayList<Contact> serializable = (ArrayList<Contact>) getArguments()
					.getSerializable("Contact");
			if (serializable != null) {
				defaultContacts.addAll(serializable);
			}
		}
		if (type == 12 || type == 24 || type == 23) {
			view = inflater.inflate(R.layout.vip_travel_type_sendcar,
					container, false);
		} else {
			view = inflater.inflate(R.layout.vip_travel_type, container, false);
		}
		// Binds the @ViewInject fields. setcustomeviewShow on the next line needs
		// approveno_barbutton and approveno_travelitems to be bound already.
		x.view().inject(this, view);
		setcustomeviewShow();
		return view;
	}

	// Builds the approval and items row views and wires the approval picker and edit listeners. It
	// then applies visibility and hints and registers the keyboard listener that checks a typed
	// approval number.
	private void setcustomeviewShow() {
		approveno_layout_view = LayoutInflater.from(getActivity()).inflate(
				R.layout.approveno_layout, null);
		approveno_barbutton.setCustomevalueviewShow(approveno_layout_view);
		ImageView chooseimg = (ImageView) approveno_layout_view
				.findViewById(R.id.approveno_layout_chooseimg);
		approveno_layout_edit = (ClearEditText) approveno_layout_view
				.findViewById(R.id.approveno_layout_edit);

		// Tapping the approval row opens EnterpriseExamineNumbersActivity with the model, the
		// default traveller and the current record. The choice comes back as ARPPROVENO in
		// onActivityResult.
		approveno_layout_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						EnterpriseExamineNumbersActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("sousuocontact", vipContact);
				intent.putExtra("travelinfo", currentlistinfo);
				startActivityForResult(intent, ARPPROVENO);

			}
		});

		approveno_layout_edit
				.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							LogUtils.e("hasFocus", "获得焦点");
							approveEditFoucs = hasFocus;
						} else {
							LogUtils.e("hasFocus", "失去焦点");
							approveEditFoucs = hasFocus;
						}
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// Any edit the code did not make itself drops the match: the check result and
					// the record are cleared, and setTravelSpdhInfo pushes a null control info. A
					// setText by the code sets isrequestcheckapprove first, so that one change
					// only clears the flag.
					@Override
					public void afterTextChanged(Editable s) {
						if (isrequestcheckapprove) {
							isrequestcheckapprove = false;
						} else {
							checkapprovehassuccess = false;
							currentlistinfo = null;
							setTravelSpdhInfo();
						}
					}
				});

		travel_items_layout_view = LayoutInflater.from(getActivity()).inflate(
				R.layout.vip_travel_items_layout, null);
		travelitems_layout_edit = (ClearEditText) travel_items_layout_view
				.findViewById(R.id.travelitems_layout_edit);
		if (type != 12) {
		}

		approveno_travelitems.setCustomevalueviewShow(travel_items_layout_view);

		setTravelInfoViewShow();
		// The check runs when the keyboard closes, not on each keystroke, so one request follows
		// each typing session. It needs focus in the approval edit, checking turned on, and the
		// approval row on screen.
		SoftKeyBoardListener.setListener(getActivity(),
				new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

					@Override
					public void keyBoardShow(int height) {

					}

					@Override
					public void keyBoardHide(int height) {
						// 键盘收起时校验输入的出差申请单号
						if (approveEditFoucs && checkapprove
								&& approve_lineral.isShown()) {
							String approveno = approveno_layout_edit
									.getTextTrim();
							// An emptied field counts as no approval, so state is reset the same
							// way as for a manual edit.
							if (TextUtils.isEmpty(approveno)) {
								checkapprovehassuccess = false;
								currentlistinfo = null;
								setTravelSpdhInfo();
							} else {
								// checkTravelOrderNo decides whether the number is valid. If it
								// is, the record itself is fetched using the number, today's date,
								// type "2" and the order type for this model.
								CommonlyLogic.checkTravelOrderNo(approveno,
										getActivity(), new ResultImpl() {
											@Override
											public void onResult(boolean result) {
												if (result) {
													checkapprovehassuccess=true;
													GetTravelListRequest getTravelListRequest = new GetTravelListRequest();
													getTravelListRequest.setDdlx(CommonlyLogic
															.getComsetDdlxByModel(type));
													getTravelListRequest
															.setDqrq(VeDate
																	.getStringDateShort());
													getTravelListRequest
															.setType("2");
													getTravelListRequest
															.setSqdh(approveno_layout_edit
																	.getTextTrim());
													new ProgressDialog(
															getActivity(),
															false, true)
															.startNetWork(
																	new RequestForJson(
																			VeApplication
																					.getAppTravelType())
																			.getTravelList(getTravelListRequest
																					.toXML()),
																	new ProgressDialog.HpptRequestCallBackImpl() {

																		// A network failure leaves checkapprovehassuccess
																		// true from the check, with no record attached.
																		@Override
																		public void onFailure(
																				HttpException error,
																				String msg,
																				ProgressDialog progressDialogInterface) {

																		}

																		@Override
																		public String onSuccess(
																				String jsonvalue) {
																			// Skips the update if the activity has gone, since
																			// its views can no longer be relied on.
																			if (getActivity() != null
																					&& !getActivity()
																							.isFinishing()) {
																				GetTravelListResponse getTravelListResponse = PraseUtils
																						.parseJson(
																								jsonvalue,
																								GetTravelListResponse.class);
																				// Only the first record of a successful, non-empty
																				// result is used. An empty result leaves
																				// currentlistinfo as it was.
																				if (getTravelListResponse
																						.isSuccess()
																						&& getTravelListResponse
																								.getSqdjh() != null
																						&& getTravelListResponse
																								.getSqdjh()
																								.size() > 0) {
																					currentlistinfo = getTravelListResponse
																							.getSqdjh()
																							.get(0);
																					// Set before setText so the afterTextChanged it
																					// triggers does not wipe the record just stored.
																					isrequestcheckapprove = true;
																					checkapprovehassuccess = true;
																					if (!TextUtils.isEmpty(currentlistinfo
																							.getSqdh())) {
																						approveno_layout_edit
																								.setText(currentlistinfo
																										.getSqdh());
																					}
																					if (!TextUtils.isEmpty(currentlistinfo
																							.getCcsy())) {
																						travelitems_layout_edit
																								.setText(currentlistinfo
																										.getCcsy());
																					}
																					setTravelSpdhInfo();
																				}
																			}
																			return null;
																		}

																	});
												} else {
													// A rejected number marks the check as failed and
													// shows a notice. The field keeps the text the user
													// typed.
													checkapprovehassuccess = false;
													FlightCommonLogic
															.showNoticeInfoDialog(
																	getActivity(),
																	"提示",
																	"您输入的出差申请单号有误,请核对",
																	new FlightNoticeDialogInterface() {

																		@Override
																		public void confirm() {

																		}

																		@Override
																		public void cancel() {

																		}
																	});
												}
											}
										});
							}
						}
					}
				});
	}

	// Applies the company settings for this model to the two rows. For spdh, "2" or type 12, 23 or
	// 24 hides the approval row; "1" gives the required hint and "0" the optional one. For types 1
	// and 31, when ismianshen is true for CacheData.Contacts and the setting is "1", the qm
	// variant replaces it. For example, spdh "1" with qmspdh "2" hides the row.
	private void setTravelInfoViewShow() {
		String model = CommonlyLogic.getComsetCplxByModel(type);
		boolean ismianshen = CommonlyLogic.ismianshen(CacheData.Contacts);

		String spdh = CacheB2GData.getSetresponse().getIsspdh(model);
		if (type == 1 || type == 31) {
			String qmspdh = CacheB2GData.getSetresponse().getIsqmspdh(model);
			if (ismianshen && spdh.equals("1")) {
				spdh = qmspdh;
			}
		}
		if ("2".equals(spdh)
				|| type == 12
				|| type == 23
				|| type == 24) {
			approve_lineral.setVisibility(View.GONE);
		} else {
			approve_lineral.setVisibility(View.VISIBLE);
			if ("1".equals(spdh)) {
				approveno_layout_edit.setHint("请填写出差申请单号(必填)");
			} else if ("0".equals(spdh)) {
				approveno_layout_edit.setHint("请填写出差申请单号");
			}
		}
		// Read again on every call, so the check setting follows the current model.
		checkapprove = VipTravelLogic.getInstance().getIsYzSpdh(type);

		// Travel items follow the same pattern using clsx. The difference is that any value other
		// than "1" and "2" gives the optional hint.
		String clsx = CacheB2GData.getSetresponse().getIsclsx(model);
		if (type == 1 || type == 31) {
			String qmclsx = CacheB2GData.getSetresponse().getIsqmclsx(model);
			if (ismianshen && clsx.equals("1")) {
				clsx = qmclsx;
			}
		}
		if (type == 1 || type == 2 || type == 3 || type == 31
				|| type == 27 || type == 12 || type == 23 || type == 24) {

			if ("2".equals(clsx)) {
				travelitems_lineral.setVisibility(View.GONE);
			} else {
				travelitems_lineral.setVisibility(View.VISIBLE);
				if ("1".equals(clsx)) {
					travelitems_layout_edit.setHint("请填写差旅事项(必填)");
				} else {
					travelitems_layout_edit.setHint("请填写差旅事项");

				}
			}
		}
		// Showing or hiding rows changes the height the container needs, so its height is reset
		// afterwards.
		chongzhiHeight();
	}

	// Acts only while travel_public_layout carries a tag. If it is visible in mode 1, its height
	// goes to WRAP_CONTENT and the tag is dropped, so later calls do nothing. Otherwise its height
	// is forced to 0 and the tag is kept, so a later call can still restore it.
	private void chongzhiHeight() {
		if (travel_public_layout.getTag() != null) {
			if (travel_public_layout.getVisibility() == View.VISIBLE
					&& CacheB2GData.searchType == 1) {
				ViewGroup.LayoutParams layoutParams = travel_public_layout
						.getLayoutParams();
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				travel_public_layout.setLayoutParams(layoutParams);
				travel_public_layout.setTag(null);
			} else {
				ViewGroup.LayoutParams layoutParams = travel_public_layout
						.getLayoutParams();
				layoutParams.height = 0;
				travel_public_layout.setLayoutParams(layoutParams);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Set before the type checks so refreshTravelType, called from onResume, can run.
		isviewCreated = true;
		type_layout.setOnClickListener(this);
		person_layout.setOnClickListener(this);
		view_showmoretv.setOnClickListener(this);
		// Only models 1, 2, 3, 12, 23, 24, 27 and 31 get initial travellers and the row hint. Any
		// other type hides the whole travel container.
		if (type == 1 || type == 2 || type == 3 || type == 12
				|| type == 24 || type == 23 || type == 31 || type == 27) {
			initValue();
			initView();
		} else {
			SetViewUtils.setVisible(travel_public_layout, false);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	// Chooses the mode, labels and travellers for a model. On the first call for type 1 it reads
	// both cities from FlightTicketSearchActivity, so the host must be that activity. If either
	// city's getGngj() is "0", the model becomes 31.
	public void refreshTravelType(int type, boolean isfirst) {
		this.type = type;
		if (isviewCreated) {
			boolean refreshPerson = true;
			if (isfirst && type == 1) {

				CityContent departCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment
						.getDepartCityContent();
				CityContent arriveCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment
						.getArriveCityContent();
				if ("0".equals(departCityContent.getGngj())
						|| "0".equals(arriveCityContent.getGngj())) {
					// Assigns both the field and the parameter so the rest of the method works
					// with 31.
					this.type = type = 31;
				}

			}
			String cpModel = CommonlyLogic.getComsetCplxByModel(type);
			// getIsYg "1" allows toggling and starts in mode 1. Any other value fixes the fragment
			// in mode 2.
			if ("1".equals(CacheB2GData.getSetresponse().getIsYg(cpModel))) {
				iscanCheckygandys = true;
				traveltype = 1;
			} else {
				iscanCheckygandys = false;
				traveltype = 2;
			}
			// Mode 1 survives only if searchType was already 1 and the model allows it, and isygyd
			// "0" still forces mode 2.
			if (CacheB2GData.searchType == 1
					&& traveltype == 1) {
				isygyd = CacheB2GData.getSetresponse().getIsygyd(cpModel);
				if ("0".equals(isygyd)) {
					type_layout.getArrow().setImageResource(
							R.mipmap.table_off);
					type_layout.setValue("因私");
					CacheB2GData.setSearchType(2);
					setTravelInfoViewShow();
					traveltype = 2;
					travel_public_layout.setVisibility(View.GONE);

				} else {
					type_layout.getArrow()
							.setImageResource(R.mipmap.table_on);
					type_layout.setValue("因公");

					if (type == 1 || type == 31) {
						travel_public_layout.setVisibility(View.VISIBLE);
					}
					CacheB2GData.setSearchType(1);
					setTravelInfoViewShow();
					traveltype = 1;
				}

			} else {
				type_layout.getArrow().setImageResource(R.mipmap.table_off);
				type_layout.setValue("因私");
				CacheB2GData.setSearchType(2);
				setTravelInfoViewShow();
				traveltype = 2;
				travel_public_layout.setVisibility(View.GONE);

			}

			// Lets the host react to the chosen mode.
			if (fragmentinterface != null) {
				fragmentinterface.refreshTravelType(CacheB2GData.searchType);
			}
			if (type == 31) {
				CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);
			}
			// Traveller rule. The list is emptied when getYdrsfcjr is "0", the booker may choose
			// travellers, and no approval record limits them. Otherwise vipContact is added only
			// if contactlist is empty. When nothing changed, refreshPerson becomes false, so no
			// standards query follows.
			String ydrsfcjr = CacheB2GData.getSetresponse().getYdrsfcjr(
					cpModel);
			boolean xccxr = false;
			if (xckzInfo != null && xckzInfo.iskzxc()) {
				xccxr = xckzInfo.isKzcxr();
			}
			if ("0".equals(ydrsfcjr) && (!xccxr) && isyudingren) {
				CacheData.Contacts.clear();
				contactlist.clear();
			} else {
				if (!(contactlist != null && !contactlist.isEmpty())
						&& vipContact != null) {
					CacheData.Contacts.add(vipContact);
					contactlist.add(vipContact);
				} else {
					refreshPerson = false;
				}
			}

			refreshPersonShow(refreshPerson);

		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private void initView() {
		person_layout.setValueHinit("请选择出行人员");
	}

	@Override
	public void onResume() {
		// Runs only on the first resume. It picks the mode, asks for standards for models 1, 2, 3
		// and 31, applies jumptravelInfo, then reloads company settings and reapplies row
		// visibility once they arrive.
		if (isfirst) {
			refreshTravelType(type, true);
			if (cangetRequest()) {
				getQueryTravelStandardsData();
			}
			if (jumptravelInfo != null) {
				refreshJumpTravelInfo();
			}

			MemberLoginLogic.getComPanySet(getActivity(), false, new ResultImpl() {
				
				@Override
				public void onResult(boolean result) {
					if(result){
						setTravelInfoViewShow();
					}
				}
			});
			// Cleared last, so later resumes skip all of this setup.
			isfirst = false;
		}
		super.onResume();
	}

	// Runs only when the model allows toggling. getCllx "1" selects mode 1 unless isygyd is "0",
	// and any other value selects mode 2. For mode-1 trips, the items text is copied, the host is
	// told the mode, and a non-empty getSpdh is written to the approval edit and looked up.
	private void refreshJumpTravelInfo() {
		if (iscanCheckygandys) {
			String travelCllx = jumptravelInfo.getCllx();
			if ("1".equals(travelCllx)) {
				if ("0".equals(isygyd)) {
					type_layout.getArrow().setImageResource(
							R.mipmap.table_off);
					type_layout.setValue("因私");
					CacheB2GData.setSearchType(2);
					setTravelInfoViewShow();
					traveltype = 2;
					travel_public_layout.setVisibility(View.GONE);

				} else {
					type_layout.getArrow()
							.setImageResource(R.mipmap.table_on);
					type_layout.setValue("因公");

					if (type == 1 || type == 31) {
						travel_public_layout.setVisibility(View.VISIBLE);
					}
					CacheB2GData.setSearchType(1);
					setTravelInfoViewShow();
					traveltype = 1;
				}
			} else {
				type_layout.getArrow().setImageResource(R.mipmap.table_off);
				type_layout.setValue("因私");
				CacheB2GData.setSearchType(2);
				setTravelInfoViewShow();
				traveltype = 2;
				travel_public_layout.setVisibility(View.GONE);

			}

			if ("1".equals(travelCllx)) {
				String travelclsx = jumptravelInfo.getClsx();
				String travelSpdh = jumptravelInfo.getSpdh();
				if (!TextUtils.isEmpty(travelclsx)) {
					setTravelitemsText(travelclsx);
				}
				if (fragmentinterface != null) {
					fragmentinterface.refreshTravelType(CacheB2GData.searchType);
				}
				if (!TextUtils.isEmpty(travelSpdh)) {
					// This setText runs afterTextChanged with isrequestcheckapprove clear, which
					// resets currentlistinfo. The lookup below sets it again when it finds a
					// record.
					approveno_layout_edit.setText(travelSpdh);
					GetTravelListRequest getTravelListRequest = new GetTravelListRequest();
					getTravelListRequest.setDdlx(CommonlyLogic
							.getComsetDdlxByModel(type));
					getTravelListRequest
							.setDqrq(VeDate.getStringDateShort());
					getTravelListRequest.setType("2");
					getTravelListRequest.setSqdh(approveno_layout_edit
							.getTextTrim());
					new ProgressDialog(getActivity(), false, true)
							.startNetWork(
									new RequestForJson(VeApplication
											.getAppTravelType())
											.getTravelList(getTravelListRequest
													.toXML()),
									new ProgressDialog.HpptRequestCallBackImpl() {

										@Override
										public void onFailure(
												HttpException error, String msg,
												ProgressDialog progressDialogInterface) {

										}

										@Override
										public String onSuccess(String jsonvalue) {
											if (getActivity() != null
													&& !getActivity()
															.isFinishing()) {
												GetTravelListResponse getTravelListResponse = PraseUtils
														.parseJson(
																jsonvalue,
																GetTravelListResponse.class);
												if (getTravelListResponse
														.isSuccess()
														&& getTravelListResponse
																.getSqdjh() != null
														&& getTravelListResponse
																.getSqdjh()
																.size() > 0) {
													// The record's travellers replace CacheData.Contacts
													// with a new list object. References held to the old
													// list do not see the change. An empty getCxrjh
													// gives an empty list.
													TravelListInfo travelListInfo = getTravelListResponse
															.getSqdjh()
															.get(0);
													currentlistinfo = travelListInfo;
													checkapprovehassuccess = true;
													setTravelSpdhInfo();
													ArrayList<Contact> arrayList = new ArrayList<Contact>();
													List<TravelListSpPersonInfo> cxrjh = travelListInfo
															.getCxrjh();
													if (cxrjh != null
															&& !cxrjh
																	.isEmpty()) {
														for (int i = 0; i < cxrjh
																.size(); i++) {
															arrayList
																	.add(cxrjh
																			.get(i)
																			.changToContact());
														}
													}
													CacheData.Contacts = arrayList;
													// Copies the new travellers into contactlist,
													// updates the names and asks for fresh standards.
													refreshPersonShow(true);
												}
											}
											return null;
										}

									});
				}

			}

		}
	}

	// True for models 1, 2, 3 and 31, the ones for which onResume sends the standards query.
	public boolean cangetRequest() {
		if (type == 1
				|| type == 2
				|| type == 3
				|| type == 31) {
			return true;
		} else {
			return false;
		}

	}

	public void getQueryTravelStandardsData() {
		// Builds and sends the standards query only when the app travel type is "B2G". Any
		// exception while building it, such as a ClassCastException when the host activity is not
		// the expected class, is caught and no request is sent.
		try {
			if ("B2G".equals(VeApplication.getAppTravelType())) {

				QueryTravelStandardsRequest queryTravelStandardsRequest = new QueryTravelStandardsRequest();
				List<QueryTravelStandardsCxrInfo> list = new ArrayList<QueryTravelStandardsCxrInfo>();
				// Each traveller contributes its empid (an empty string when missing), getErk()
				// and getLx(). An empty getLx() is sent as "3".
				if (CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) {
					for (int i = 0; i < CacheData.Contacts.size(); i++) {
						Contact ontact = CacheData.Contacts.get(i);
						String empid = ontact.getEmpId();
						if (TextUtils.isEmpty(empid)) {
							empid = "";
						}
						QueryTravelStandardsCxrInfo xrInfo = new QueryTravelStandardsCxrInfo();
						xrInfo.setCxr(empid);
						xrInfo.setYgzj(ontact.getErk());
						String lx = !TextUtils.isEmpty(ontact.getLx()) ? ontact.getLx()
								: "3";
						xrInfo.setCxrlb(lx);
						list.add(xrInfo);

					}
				}
				queryTravelStandardsRequest.setCxrlb(list);
				// Product code per model. Models 1 and 31 send "2" when flighttravle_type is 3;
				// otherwise "1" when neither city has getGngj() "0", and "2" when one does. Model
				// 3 sends "4", 2 sends "3", and 12, 23 and 24 send "5". Any other model sends no
				// code.
				if (type == 1 || type == 31) {
					if (CacheFlightCommonData.flighttravle_type == 3) {
						queryTravelStandardsRequest
								.setCplx("2");
					} else {

						CityContent cityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment
								.getDepartCityContent();
						queryTravelStandardsRequest.setCfcs(cityContent
								.getCityCode());
						CityContent cityContent2 = ((FlightTicketSearchActivity) getActivity()).cityFragment
								.getArriveCityContent();
						queryTravelStandardsRequest.setDdcs(cityContent2
								.getCityCode());
						if (!"0".equals(cityContent.getGngj())
								&& !"0".equals(cityContent2.getGngj())) {
							queryTravelStandardsRequest
									.setCplx("1");
						} else {
							queryTravelStandardsRequest
									.setCplx("2");
						}
					}
				} else if (type == 3) {
					// Train cities are sent only when the host is TrainQueryActivity with its sacf
					// present. A missing city becomes an empty string.
					if (getActivity() instanceof TrainQueryActivity) {
						if (((TrainQueryActivity) getActivity()).sacf != null) {
							CityContent depart = ((TrainQueryActivity) getActivity()).sacf
									.getDepartCityContent();
							String cfcs = "";
							if (depart != null) {
								cfcs = depart.getCityCode();
							}
							queryTravelStandardsRequest.setCfcs(cfcs);

							CityContent arrive = ((TrainQueryActivity) getActivity()).sacf
									.getArriveCityContent();
							String ddcs = "";
							if (arrive != null) {
								ddcs = arrive.getCityCode();
							}
							queryTravelStandardsRequest.setDdcs(ddcs);
						}
					}
					queryTravelStandardsRequest
							.setCplx("4");
				} else if (type == 2) {
					CityContent cityContent = ((HotelSearchAcitivity) getActivity()).destinationFragment.currentCity;

					// A hotel city with getGngj() "0" hides the standards area and sends no
					// request. Otherwise the city id is sent instead of the city code used for the
					// other models.
					if ("0".equals(cityContent.getGngj())) {
						stand_layout.setVisibility(View.GONE);
						return;
					} else {
						queryTravelStandardsRequest.setCfcs(cityContent
								.getCityId());
					}
					queryTravelStandardsRequest
							.setCplx("3");
				} else if (type == 12 || type == 23 || type == 24) {
					queryTravelStandardsRequest
							.setCplx("5");
				}
				new ProgressDialog(getActivity(), false, true).startNetWork(
						new RequestForJson(apptraveltype)
								.queryTravelStandards(queryTravelStandardsRequest
										.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public void onFailure(HttpException error,
									String msg,
									ProgressDialog progressDialogInterface) {
								// Passing null hides the standards area and clears the stored
								// response.
								refreshViewShow(null);
							}

							@Override
							public String onSuccess(String jsonvalue) {
								if (getActivity() != null
										&& !getActivity().isFinishing()) {
									// Marks in the shared cache that a standards query has been
									// answered.
									CacheB2GData.searchVipQueryTravelStandard = true;
									QueryTravelStandardsResponse queryTravelStandardsResponse = PraseUtils
											.parseJson(
													jsonvalue,
													QueryTravelStandardsResponse.class);
									refreshViewShow(queryTravelStandardsResponse);
								}
								return null;
							}

						});
			}
		}catch (Exception e) {
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent is ignored, so cancelling a picker keeps the current state.
		if (data != null) {
			switch (requestCode) {
			case REQUESTCONTACTCODE:
				// The picker's list replaces CacheData.Contacts.
				// isNeedDoAgainGetTravelStandsRequest is evaluated first, while CacheData.Contacts
				// still holds the previous list. Only when it returns true are contactlist, the
				// names and the standards refreshed.
				ArrayList<Contact> contacts = (ArrayList<Contact>) data
						.getSerializableExtra("contacts");
				boolean isNeedDoAgainGetTravelStandsRequest = CommonlyLogic
						.isNeedDoAgainGetTravelStandsRequest(contacts);
				CacheData.Contacts = contacts;
				if (isNeedDoAgainGetTravelStandsRequest) {
					refreshPersonShow(true);
				}
				break;
			case ARPPROVENO:
				// Both flags are set before the edits are filled so the text watcher keeps the
				// chosen record. A missing or unreadable record ends in the catch, which skips the
				// edits and setTravelSpdhInfo.
				isrequestcheckapprove = true;
				checkapprovehassuccess = true;
				try {
					currentlistinfo = (TravelListInfo) data
							.getSerializableExtra("currenttravelinfo");
					if (!TextUtils.isEmpty(currentlistinfo.getSqdh())) {
						approveno_layout_edit.setText(currentlistinfo.getSqdh());
					}
					if (!TextUtils.isEmpty(currentlistinfo.getCcsy())) {
						travelitems_layout_edit
								.setText(currentlistinfo.getCcsy());
					}
					setTravelSpdhInfo();
				} catch (Exception e) {
				}

				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Turns currentlistinfo into a TravelXckzInfo, stores it in xckzInfo and hands it to
	// fragmentinterface. With no record, it hands over null and sets CacheB2GData.tssqd to "0".
	// Each flag on the record that equals "1" becomes true, and anything else becomes false.
	private void setTravelSpdhInfo() {

		if (currentlistinfo != null) {
			String tssqd = currentlistinfo.getTssqd();
			if ("1".equals(tssqd)) {
				CacheB2GData.tssqd = "1";
			} else {
				CacheB2GData.tssqd = "0";
			}
			String xckz = currentlistinfo.getXckz();
			TravelXckzInfo travelXckzInfo = new TravelXckzInfo();
			if ("1".equals(xckz)) {
				travelXckzInfo.setIskzxc(true);
			} else {
				travelXckzInfo.setIskzxc(false);
			}
			if ("1".equals(tssqd)) {
				travelXckzInfo.setIstssqd(true);
			} else {
				travelXckzInfo.setIstssqd(false);
			}
			String rqkz = currentlistinfo.getXcrqkz();
			String rqs = currentlistinfo.getXcrqs();
			String rqz = currentlistinfo.getXcrqz();
			String cxrq = currentlistinfo.getCxrq();
			if ("1".equals(rqkz)) {
				travelXckzInfo.setKzrq(true);
			} else {
				travelXckzInfo.setKzrq(false);

			}
			// Start date: an empty getXcrqs() becomes today. Otherwise rqs is kept when
			// VeDate.getTwoDay(rqs, today) parses to zero or more, and today is used if not.
			// Integer.parseInt throws if getTwoDay returns something that is not a number.
			if (TextUtils.isEmpty(rqs)) {
				travelXckzInfo.setRqs(VeDate.getStringDateShort());
			} else {
				if (Integer.parseInt(VeDate.getTwoDay(rqs,
						VeDate.getStringDateShort())) >= 0) {
					travelXckzInfo.setRqs(rqs);
				} else {
					travelXckzInfo.setRqs(VeDate.getStringDateShort());
				}

			}

			// End date: an empty value becomes getNextMonthShort(today, 6). A non-empty end for
			// which getTwoDay(rqz, today) is negative keeps that date but turns the date limit
			// off.
			if (TextUtils.isEmpty(rqz)) {
				travelXckzInfo.setRqz(VeDate.getNextMonthShort(
						VeDate.getStringDateShort(), 6));
			} else {
				if (Integer.parseInt(VeDate.getTwoDay(rqz,
						VeDate.getStringDateShort())) < 0) {
					travelXckzInfo.setKzrq(false);
					travelXckzInfo.setRqz(rqz);
				} else {
					travelXckzInfo.setRqz(rqz);
				}

			}
			// When dates are limited, the search date is getCxrq() if checkDateInScope accepts it
			// between the start and end dates. Otherwise it is the start date.
			if (travelXckzInfo.isKzrq()) {
				if (TextUtils.isEmpty(cxrq)) {
					travelXckzInfo.setSqdrq(travelXckzInfo.getRqs());
				} else {
					if (VeDate.checkDateInScope(travelXckzInfo.getRqs(),
							travelXckzInfo.getRqz(), cxrq, 1)) {
						travelXckzInfo.setSqdrq(cxrq);
					} else {
						travelXckzInfo.setSqdrq(travelXckzInfo.getRqs());
					}

				}
			}

			String xcddkz = currentlistinfo.getXcddkz();
			if ("1".equals(xcddkz)) {
				travelXckzInfo.setKzdz(true);
			} else {
				travelXckzInfo.setKzdz(false);
			}
			// Adds the arrival ids to the departure ids. For example, cfcs "A" with ddcs "B,A,C"
			// builds ",B,C", so cfcs becomes "A,B,C" and is written back to the record.
			String cfcsid = currentlistinfo.getCfcs();
			cfcsid = TextUtils.isEmpty(cfcsid) ? "" : cfcsid;
			String ddcsid = currentlistinfo.getDdcs();
			if (!TextUtils.isEmpty(ddcsid)) {
				String[] split = ddcsid.split(",");

				if (split != null) {
					StringBuffer stringBuffer = new StringBuffer();
					for (int i = 0; i < split.length; i++) {
						String string = split[i];
						if (!cfcsid.contains(string)) {
							stringBuffer.append("," + string);
						}
					}
					String string = stringBuffer.toString();
					if (!TextUtils.isEmpty(string)) {
						cfcsid = cfcsid + string;
						currentlistinfo.setCfcs(cfcsid);
					}

				}
			}
			// With no ids at all, the getCfzzcs() text is used for departure if it is present. A
			// non-empty merged list also overwrites the record's ddcs, so departure and arrival
			// end up holding the same list.
			if (TextUtils.isEmpty(cfcsid)) {
				String cfzzcs = currentlistinfo.getCfzzcs();
				if (!TextUtils.isEmpty(cfzzcs)) {
					travelXckzInfo.setCfcs(cfzzcs);
				}
			} else {
				travelXckzInfo.setCfcs(cfcsid);
			}
			if (!TextUtils.isEmpty(cfcsid)) {
				currentlistinfo.setDdcs(cfcsid);
			}

			// Arrival falls back to getDdzzcs() only when ddcs is still empty after the merge.
			String ddcsid1 = currentlistinfo.getDdcs();
			if (TextUtils.isEmpty(ddcsid1)) {
				String ddzzcs = currentlistinfo.getDdzzcs();
				if (!TextUtils.isEmpty(ddzzcs)) {
					travelXckzInfo.setDdcs(ddzzcs);
				}
			} else {
				travelXckzInfo.setDdcs(ddcsid1);
			}

			// The traveller limit and spContacts are set only when the record lists travellers.
			// With no travellers, neither is set here.
			String xcrykz = currentlistinfo.getXcrykz();
			List<Contact> contactlist = new ArrayList<Contact>();
			List<TravelListSpPersonInfo> cxrjh = currentlistinfo.getCxrjh();
			if (cxrjh != null && !cxrjh.isEmpty()) {
				for (int i = 0; i < cxrjh.size(); i++) {
					contactlist.add(cxrjh.get(i).changToContact());
				}
				if ("1".equals(xcrykz)) {
					travelXckzInfo.setKzcxr(true);
				} else {
					travelXckzInfo.setKzcxr(false);
				}
				travelXckzInfo.setSpContacts(contactlist);
			}

			this.xckzInfo = travelXckzInfo;
			fragmentinterface.refreshTravelXckzInfo(travelXckzInfo);
		} else {
			this.xckzInfo = null;
			fragmentinterface.refreshTravelXckzInfo(null);
			CacheB2GData.tssqd = "0";
		}

	}

	// Copies CacheData.Contacts into contactlist, updates the names, and gives CacheB2GData the
	// appended emp ids, the minimum emp id and the minimum level taken from that list. For model
	// 1, or model 31 under "B2G", it also refreshes the flight activity's countchooseFragment, so
	// the host must be FlightTicketSearchActivity there. With the flag true, models 1, 2, 3 and 31
	// ask for new standards.
	public void refreshPersonShow(boolean isNeedDoAgainGetTravelStandsRequest) {
		contactlist.clear();
		contactlist.addAll(CacheData.Contacts);
		refreshPersonLayoutViewShow();

		EmpidAndErkInfo empidAndErkInfo = CommonlyLogic
				.getEmpidAndErkInfo(CacheData.Contacts);
		CacheB2GData.setEmpId(empidAndErkInfo.getAppendempid());
		CacheB2GData.setMinempId(empidAndErkInfo.getMinempid());
		if (type == 3) {
			CacheB2GData.setEmpLv(empidAndErkInfo.getMinerk());
		} else {
			CacheB2GData.setEmpLv(empidAndErkInfo.getMinerk());
		}

		if (type == 1
				|| (type == 31 && "B2G"
						.equals(apptraveltype))) {
			((FlightTicketSearchActivity) getActivity()).countchooseFragment
					.refreshContactsViewShow(CacheData.Contacts);
		}
		if (isNeedDoAgainGetTravelStandsRequest) {
			if (type == 1
					|| type == 2
					|| type == 3
					|| type == 31) {
				getQueryTravelStandardsData();
			}

		}

	}

	// Joins the names with 、, so contacts A and B show "A、B". An empty list shows an empty value.
	private void refreshPersonLayoutViewShow() {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < CacheData.Contacts.size(); i++) {
			stringBuffer.append(CacheData.Contacts.get(i).getName());
			if (i != CacheData.Contacts.size() - 1) {
				stringBuffer.append("、");
			}
		}
		if (StringUtils.isNotBlank(stringBuffer.toString())) {
			person_layout.setValue(stringBuffer.toString());
		} else {
			if ("SZMGW".equals(SharedPreferencesUtils
					.get(PropertiesUtil.COMPID))) {
				person_layout.setValue("");
			} else {
				person_layout.setValue("");
			}

		}
	}

	private void initValue() {

		// Called from onViewCreated. It empties every shared cache first, so travellers left from
		// an earlier screen are dropped.
		isyudingren = CommonlyLogic.booleanisYuDingren();
		cleanData();
		vipContact = CacheData.getVipContact(type);
		// Default contacts take priority over vipContact. Otherwise vipContact alone fills the
		// list, and its emp id and level seed CacheB2GData directly. The row text is updated only
		// while searchType is 1.
		if (defaultContacts != null && !defaultContacts.isEmpty()) {
			CacheData.Contacts.addAll(defaultContacts);
			contactlist.addAll(defaultContacts);
			if (CacheB2GData.searchType == 1) {
				refreshPersonShow(false);
			}
		} else {
			if (vipContact != null) {
				CacheData.Contacts.add(vipContact);
				contactlist.add(vipContact);
				CacheB2GData.setEmpId(vipContact.getEmpId());
				CacheB2GData.setMinempId(vipContact.getEmpId());
				CacheB2GData.setEmpLv(vipContact.getErk());
			}
			if (vipContact != null
					&& CacheB2GData.searchType == 1) {
				refreshPersonLayoutViewShow();
			}
		}
	}

	// Replaces the list that initValue uses. onCreateView adds argument contacts to whichever list
	// is set at that moment.
	public void setDefaultContacts(List<Contact> list) {
		this.defaultContacts = list;
	}

	// Empties CacheB2GData, the static contactlist and CacheData.Contacts. onDestroy also runs it,
	// so shared traveller state does not outlive this fragment.
	private void cleanData() {
		CacheB2GData.cleanData();
		contactlist.clear();
		CacheData.Contacts.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.h_destination_travel_person_layout:// 出行人员
			// In mode 1, when an approval record limits both the trip and its travellers, the
			// choice is restricted to that record's spContacts through a dialog. The chosen list
			// replaces CacheData.Contacts in the same way as the picker result.
			if (CacheB2GData.searchType == 1
					&& xckzInfo != null && xckzInfo.iskzxc()
					&& xckzInfo.isKzcxr()) {
				VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(
						getActivity(), xckzInfo.getSpContacts(), type,
						new QuerySprDialogInter() {

							@Override
							public void ChooseSprContacts(
									List<Contact> sprcontactlist) {
								boolean isNeedDoAgainGetTravelStandsRequest = CommonlyLogic
										.isNeedDoAgainGetTravelStandsRequest(sprcontactlist);
								CacheData.Contacts = (ArrayList<Contact>) sprcontactlist;
								if (isNeedDoAgainGetTravelStandsRequest) {
									refreshPersonShow(true);
								}

							}
						});

			} else {
				// Otherwise a booker gets the contact picker, preloaded with contactlist and
				// capped per model: 9 for 1 and 31, 5 for 3, and 10 for 2. Other models pass no
				// cap.
				if (isyudingren) {
					Intent intent = new Intent(v.getContext(),
							SelectCommonContactsActivity.class);
					intent.putExtra("MODEL", type);
					intent.putExtra("ISCHAXUNSHOUYE", true);
					// MIN_COUNT 0 is added only when booleanCxrysfbx reports that travellers are
					// not required for this model.
					if (!CommonlyLogic.booleanCxrysfbx(type)) {
						intent.putExtra("MIN_COUNT", 0);
					}
					if (1 == type) {
						FlightBookControlResponse book = CacheFlightCommonData
								.getControlResponse();
						if (book != null && book.isSuccess()) {
							// When the flight control response has getCjrxz() equal to "1", the
							// picker is told to skip its phone check.
							if ("1".equals(book.getCjrxz())) {
								intent.putExtra("TS_CHECK_PHONE", false);
							}
						}
						intent.putExtra("MAXCOUNT", 9);
					} else if (3 == type) {
						intent.putExtra("MAXCOUNT", 5);
					} else if (2 == type) {
						intent.putExtra("MAXCOUNT", 10);
					} else if (31 == type) {
						intent.putExtra("IS_NATIIONAL", true);
						intent.putExtra("MAXCOUNT", 9);
					}
					intent.putExtra("contacts", contactlist);
					intent.putExtra("IS_ONLE_COLLEAGUD", true);
					// For these models the picker is started from the parent fragment. Its result
					// then reaches the parent's onActivityResult, not this fragment's.
					if (type == 2
							|| type == 12
							|| type == 24
							|| type == 23) {
						getParentFragment().startActivityForResult(intent,
								REQUESTCONTACTCODE);
					} else {
						startActivityForResult(intent, REQUESTCONTACTCODE);
					}
				} else {
					ToastUtils
							.Toast_default("根据公司的制度，您只能给自己预订!");
				}
			}
			break;
		case R.id.h_destination_travel_type_layout:
			// Toggling reads the row's current text. When toggling is off, the toast names the
			// mode that cannot be entered.
			if (iscanCheckygandys) {
				if ("0".equals(isygyd)) {
					ToastUtils.Toast_default("因公预定未开启");
				} else {
					if (type_layout.getValue().equals("因公")) {
						setTravel(false);
					} else {
						setTravel(true);
					}
				}
			} else {
				if (type_layout.getValue().equals("因公")) {
					ToastUtils.Toast_default("因私预订未开启");
				} else {
					ToastUtils.Toast_default("因公预订未开启");
				}

			}
			break;

		case R.id.h_destination_travel_stand_view_showmoretv:// 标准详情
			// The arrow opens the full standards text only after a successful query.
			if (standpriceresponse != null && standpriceresponse.isSuccess()) {
				PromotDialog promoDialog = new PromotDialog(getActivity());
				promoDialog.showDialog("差旅标准", standpriceresponse.getClsm());
			}

			break;
		}

	}

	public void refreshViewShow(
			QueryTravelStandardsResponse queryTravelStandardsResponse) {
		// Stores the response even when it is null, so the detail arrow then does nothing. A
		// success with a blank getClsm() still hides the area.
		this.standpriceresponse = queryTravelStandardsResponse;
		if (standpriceresponse != null && standpriceresponse.isSuccess()) {
			stand_layout.setVisibility(View.VISIBLE);
			if (StringUtils.isNotBlank(standpriceresponse.getClsm())) {
				h_destination_travel_stand_view.setText(standpriceresponse
						.getClsm());
			} else {
				stand_layout.setVisibility(View.GONE);

			}
		} else {
			stand_layout.setVisibility(View.GONE);
		}
		chongzhiHeight();
	}

	public boolean booleanTravelInfoIsComplete() {
		// Only mode 1 is validated, and mode 2 always passes. For models 1, 2, 3, 27 and 31, if
		// the company requires an approval number and its row is shown, an empty number fails. So
		// does a number whose check failed while checking is on.
		if (CacheB2GData.searchType == 1) {
			if (type == 1
					|| type == 2
					|| type == 3
					|| type == 31
					|| type == 27) {

				if (CommonlyLogic.booleanEnterPriseExamineNumber(
						getActivity(), type)) {
					if (approve_lineral.isShown()) {
						// 企业审批事项为必填
						String approveno = approveno_layout_edit.getText()
								.toString().trim();
						if (TextUtils.isEmpty(approveno)) {
							ToastUtils.Toast_default("因公预订,请填写出差申请单号!");
							return false;
						} else {
							if (checkapprove && !checkapprovehassuccess) {
								ToastUtils.Toast_default("您输入的出差申请单号有误,请核对!");
								return false;
							}

						}
					}
				}
			}
			// For those models plus 12, 23 and 24, required travel items must be non-empty
			// whenever their row is shown. Each failure shows a toast and returns false.
			if (type == 1
					|| type == 2
					|| type == 3
					|| type == 31
					|| type == 12
					|| type == 23
					|| type == 24
					|| type == 27) {
				if (CommonlyLogic.booleanTravelItems(getActivity(), type)) {
					if (travelitems_lineral.isShown()) {
						String travelitems = travelitems_layout_edit
								.getTextTrim();
						if (TextUtils.isEmpty(travelitems)) {
							ToastUtils.Toast_default("因公预订,请填写差旅事项!");
							return false;
						}
					}
				}

			}
		}

		return true;
	}

	public int getTravelType() {
		return traveltype;
	}

	// Prepares shared state before a search and returns the shared CacheData.Contacts list itself,
	// not a copy. In mode 1 it caches xckzInfo only when it limits the trip.
	public List<Contact> getContact() {
		if (CacheB2GData.searchType == 1) {
			if (xckzInfo != null && xckzInfo.iskzxc()) {
				CacheB2GData.setKzxcInfo(xckzInfo);
			} else {
				CacheB2GData.setKzxcInfo(null);
			}

			String approveno = approveno_layout_edit.getText().toString().trim();
			String travelitems = travelitems_layout_edit.getTextTrim();
			boolean flag=false;
			CommonTravelInfo commonTravelInfo = new CommonTravelInfo();
			
			// A CommonTravelInfo is stored only when a shown approval number or items text is
			// non-empty. The approval record is attached only together with a number, and any one
			// of the three limits marks it as not editable.
			if (!TextUtils.isEmpty(approveno) && approve_lineral.isShown()) {
				flag=true;
				commonTravelInfo.setApn(approveno);
				if(currentlistinfo!=null){
				commonTravelInfo.setCurrentlistinfo(currentlistinfo);
				
				if(xckzInfo!= null) {
					
					if  (xckzInfo.iskzxc()||xckzInfo.isKzrq()||xckzInfo.isKzcxr() ){
					
						commonTravelInfo.setIscanedit(false);
				}
				}
				}
			}
			if (!TextUtils.isEmpty(travelitems)
					&& travelitems_lineral.isShown()) {
				commonTravelInfo.setTravelitems(travelitems);
				flag=true;
			}
			if(flag){
				CacheB2GData.setCurrenttravelinfo(commonTravelInfo);
			}
				
			
			
			// contactlist, filled by refreshPersonShow and initValue, is the source the returned
			// traveller list is rebuilt from.
			CacheData.Contacts.clear();
			CacheData.Contacts.addAll(contactlist);
			if (contactlist != null && !contactlist.isEmpty()) {
			}
			if (type == 31) {
				CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);
			}

			return CacheData.Contacts;
		} else {
			// In mode 2 the list holds only vipContact, or nothing when there is none.
			CacheData.Contacts.clear();
			if (vipContact != null) {
				CacheData.Contacts.add(vipContact);
			}

			if (type == 31) {
				CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);
			}

			return CacheData.Contacts;
		}
	}

	// Switches mode on request. Business mode shows the container for the listed models and sends
	// the current xckzInfo again. Private mode sends null, so the host drops the trip limits. The
	// container then animates to match searchType.
	public void setTravel(boolean ispublictravel) {
		if (isviewCreated) {

			if (ispublictravel) {
				// 因公
				type_layout.getArrow().setImageResource(R.mipmap.table_on);
				type_layout.setValue("因公");
				CacheB2GData.setSearchType(1);
				traveltype = 1;
				if (type == 1
						|| type == 2
						|| type == 3
						|| type == 12
						|| type == 24
						|| type == 31
						|| type == 27) {
					if (travel_public_layout.getVisibility() == View.GONE) {
						travel_public_layout.setVisibility(View.VISIBLE);
					}
				}
				fragmentinterface.refreshTravelXckzInfo(xckzInfo);
			} else {
				// 因私
				type_layout.getArrow().setImageResource(R.mipmap.table_off);
				type_layout.setValue("因私");
				CacheB2GData.setSearchType(2);
				traveltype = 2;
				fragmentinterface.refreshTravelXckzInfo(null);
			}
			if (fragmentinterface != null) {
				fragmentinterface.refreshTravelType(CacheB2GData.searchType);
			}

			setTravelChangeAnimate();
		}
	}

	public void setTravelitemsText(String value) {
		SetViewUtils.setView(travelitems_layout_edit, value);
	}

	private void setTravelChangeAnimate() {

		// Only these models animate the container. For any other model its visibility is left
		// unchanged.
		if (type == 1
				|| type == 2
				|| type == 3
				|| type == 12
				|| type == 24
				|| type == 23
				|| type == 31
				|| type == 27) {

			if (CacheB2GData.searchType == 1) {// 因公
				AnimatorUtils.animateForVisableOrGone(travel_public_layout,
						true, null);
			} else {
				AnimatorUtils.animateForVisableOrGone(travel_public_layout,
						false, null);
			}
		}
	}

	public void setFragmentinterface(CommonFragmentInterface fragmentinterface) {
		this.fragmentinterface = fragmentinterface;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cleanData();
	}

	public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
		// Uses the given info only for its spContacts, which replace CacheData.Contacts. The list
		// is cast to ArrayList, and xckzInfo itself is not stored. A null argument does nothing.
		if (xckzInfo != null) {
			
			ArrayList<Contact> arrayList = (ArrayList<Contact>) xckzInfo
					.getSpContacts();
		boolean isNeedDoAgainGetTravelStandsRequest = 	CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(arrayList);
			CacheData.Contacts = arrayList;
			if (isNeedDoAgainGetTravelStandsRequest) {
				refreshPersonShow(true);
			}
		}
	}

	public TravelXckzInfo getXckzInfo() {
		return xckzInfo;
	}

	// Trims travellers to the limit for each passenger type, walking from the end so the most
	// recently added contacts are dropped first. It pairs getCklxCount indexes 0, 1 and 2 with
	// passenger types "1", "2" and "3". At most one contact per type is removed per call: with a
	// limit of 1 and adults A, B and C, only C is removed, leaving two.
	public void refreshPersonChooseShow(int maxeladult, int maxelchild, int maxbaby) {
		int[] cklxCount = FlightCommonLogic.getCklxCount(CacheData.Contacts);

		// 某类乘客超出上限时，从后往前移除该类乘客一人
		boolean removeadult = maxeladult < cklxCount[0];
		boolean removechild = maxelchild < cklxCount[1];
		boolean removebaby = maxbaby < cklxCount[2];

		boolean isneedrefresh = false;
		for (int i = CacheData.Contacts.size() - 1; i >= 0; i--) {
			Contact contact = CacheData.Contacts.get(i);
			String passengertype = contact.getPassengertype();
			if ("1".equals(passengertype)) {
				if (removeadult) {
					CacheData.Contacts.remove(contact);
					isneedrefresh = true;
					removeadult = false;
				}
			} else if ("2".equals(passengertype)) {
				if (removechild) {
					CacheData.Contacts.remove(contact);
					isneedrefresh = true;
					removechild = false;
				}
			} else if ("3".equals(passengertype)) {
				if (removebaby) {
					CacheData.Contacts.remove(contact);
					isneedrefresh = true;
					removebaby = false;
				}
			}
		}
		
		if (isneedrefresh) {
			//去掉成人和儿童多余的，也需要调用一下查询差旅标准
			refreshPersonShow(true);
		}

	}

}
