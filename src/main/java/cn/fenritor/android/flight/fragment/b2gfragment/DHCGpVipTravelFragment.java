/*
 * Drives the travel-type part of a booking search screen: a business/private toggle ("因公"/"因私"),
 * traveller tags, an approval-number field, a travel-items field and a travel-standard text row.
 * Arguments read in onCreateView and the seeding in onViewCreated come first. The first onResume
 * runs refreshTravelType, the standards request and any jump data, and every resume then runs
 * refreshTravelTypeNew. CacheB2GData.searchType (1 business, 2 private) decides what is visible,
 * and the static contactlist is kept in step with the shared CacheData.Contacts. An approval
 * number is checked when the keyboard hides, and the matching order becomes a TravelXckzInfo
 * pushed to the host through fragmentinterface. The host then calls booleanTravelInfoIsComplete
 * and getContact at search time.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SoftKeyBoardListener;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.GpFlightTicketSearchActivity;
import cn.fenritor.android.flight.bean.StrSplit;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.utils.Dhc_popwind;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @功 能: VIP差旅类型
 */
@SuppressLint({"ValidFragment", "NewApi"})
@Instrumented
public class DHCGpVipTravelFragment extends BaseFragment implements
		View.OnClickListener {
	// Request code for the contact picker. When the picker is started through the parent fragment
	// (types 2, 12, 23, 24), the result is delivered to that parent fragment instead of this one.
	public static final int REQUESTCONTACTCODE = 104;
	// Request code for EnterpriseExamineNumbersActivity; its result fills the approval number and
	// travel items from the chosen order.
	public static final int ARPPROVENO = 105;
	@ViewInject(R.id.h_destination_travel_person_img)
	ImageView h_destination_travel_person_img;
	@ViewInject(R.id.h_destination_travel_stand_view)
	private TextView h_destination_travel_stand_view;
	@ViewInject(R.id.h_destination_travel_type_layout)
	private BarButton type_layout;
	@ViewInject(R.id.h_destination_travel_stand_layout)
	private RelativeLayout stand_layout;
	@ViewInject(R.id.travel_public_layout)
	private LinearLayout travel_public_layout;
	// Set in onViewCreated. refreshTravelType, refreshTravelTypeNew and setTravel skip all view
	// work until it is true, because the injected views are not bound before then.
	private boolean isviewCreated;
	// Module code that picks every type-specific branch (1, 2, 3, 12, 23, 24, 27, 31 are tested).
	// onCreateView resets it to 1 whenever arguments exist, and refreshTravelType may later change
	// it, for example to 31.
	private int type = 1;
	// 1 while the toggle shows "因公" and 2 while it shows "因私". It starts from the "SEARCHTYPE"
	// argument and is returned by getTravelType.
	private int traveltype = 1;
	// Ensures the setup in onResume (first refresh, standards request, jump data, company
	// settings) runs on the first resume only.
	private boolean isfirst = true;
	@ViewInject(R.id.h_destination_travel_stand_view_showmoretv)
	ImageView view_showmoretv;
	@ViewInject(R.id.approveno_layout_chooseimg)
	ImageView approveno_layout_chooseimg;
	@ViewInject(R.id.travel_public_layout_approve_lineral)
	RelativeLayout approve_lineral;
	@ViewInject(R.id.travel_public_layout_travelitems_lineral)
	RelativeLayout travelitems_lineral;
	@ViewInject(R.id.approveno_layout_edit)
	ClearEditText approveno_layout_edit;
	@ViewInject(R.id.travelitems_layout_edit)
	ClearEditText travelitems_layout_edit;
	@ViewInject(R.id.viptravel_approveno_barbutton)
	BarButton approveno_barbutton;
	@ViewInject(R.id.tag_layout)
	FlowLayout tag_layout;
	@ViewInject(R.id.viptravel_approveno_travelitems)
	private BarButton approveno_travelitems;
	@ViewInject(R.id.persionhint)
	TextView persionhint;
	public ArrayList<Contact> lscontactlist = new ArrayList<>();
	// Static, so it is shared by every instance of this fragment. refreshPersonShow rebuilds it
	// from CacheData.Contacts, so both lists hold the same travellers in the same order;
	// removeOfIndex relies on that when it removes by index from both.
	private static ArrayList<Contact> contactlist = new ArrayList<>();
	// Data handed in under "jumptravelinfo"; refreshJumpTravelInfo applies it once, on the first
	// resume.
	private RentCarTravelInfo jumptravelInfo;
	// When true, the toggle switches between business and private; when false, the click handlers
	// only show a toast.
	private boolean iscanCheckygandys = true;
	// Initial travellers from the "Contact" argument or setDefaultContacts. initValue copies them
	// into both traveller lists and prefers them over vipContact.
	private List<Contact> defaultContacts = new ArrayList<>();
	// Host callback that receives searchType changes and the TravelXckzInfo built from an order.
	// setTravelSpdhInfo and setTravel call it without a null check, so it must be set before
	// either runs.
	private CommonFragmentInterface fragmentinterface;
	// The user's own contact from CacheData.getVipContact(type). It is the fallback traveller when
	// the list is empty, and the only traveller getContact returns in private mode.
	private Contact vipContact;
	// Starts as "1" and is reloaded from getIsygyd(cplx). "0" forces the private label in the
	// refresh methods and makes the toggle click show a toast instead of switching.
	private String isygyd = "1";
	// setTravel calls onChange without a null check, so a listener must be set before the toggle
	// is used.
	private OnBarButtonClickListener onBarButtonClickListener;
	private boolean approveEditFoucs;//设置Vip的编辑框是否获得焦点
	private boolean checkapprove;//GP(S)验证出差申请单号是否正确
	private boolean checkapprovehassuccess;//GP(S)验证出差申请单号是否正确成功与否
	// Last standards response, or null after a failed request. The "show more" click splits its
	// text into a popup only when it is non-null and successful.
	private QueryTravelStandardsResponse standpriceresponse;
	private boolean isrequestcheckapprove;//防止输入单号自动请求控制
	public TravelListInfo currentlistinfo;//GP(S)出差申请单电子号对应的申请单
	// Loaded in initValue. When false, the contact picker is refused and tag removal is blocked
	// unless an order restricts the traveller list.
	private boolean isyudingren;//是否允许预定他人
	// Built by setTravelSpdhInfo from currentlistinfo, and null when there is no order. When both
	// iskzxc and isKzcxr are true, travellers can only be chosen from the order's own list and
	// tags cannot be removed.
	private TravelXckzInfo xckzInfo;

	public void setOnBarButtonClickListener(
			OnBarButtonClickListener onBarButtonClickListener) {
		this.onBarButtonClickListener = onBarButtonClickListener;
	}

	// setTravel calls onChange(true) when switching to "因公" and onChange(false) when switching to
	// "因私", before it updates the label and the cache.
	public interface OnBarButtonClickListener {
		public void onChange(boolean isChecked);
	}

	// The list reference is replaced, not copied. It only has effect if called before
	// onViewCreated runs initValue; called after onCreateView, it also discards the contacts added
	// from the "Contact" argument.
	public void setDefaultContacts(List<Contact> defaultContacts) {
		this.defaultContacts = defaultContacts;
	}

	// Switches based on the current label: "因公" leads to setTravel(false), anything else to
	// setTravel(true). Unlike the toggle click in onClick, this path does not check isygyd for
	// "0".
	public void changeBarButton() {
		if (iscanCheckygandys) {
			setTravel(type_layout.getValue().equals("因公") ? false : true);
		} else {
			ToastUtils.Toast_default(type_layout.getValue().equals("因公") ? "因私"
					: "因公预订未开启");
		}
	}

	// With arguments present, type is forced to 1, so the sendcar layout is used only when type
	// was set to 12, 23 or 24 earlier (through refreshTravelType) and no arguments exist.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bun = getArguments();
		if (bun != null) {
			type = 1;
			traveltype = bun.getInt("SEARCHTYPE", 1);
			jumptravelInfo = (RentCarTravelInfo) bun
					.getSerializable("jumptravelinfo");
			// The unchecked cast expects an ArrayList of Contact under "Contact". The contacts are
			// appended to any defaultContacts that were set earlier.
			ArrayList<Contact> contacts = (ArrayList<Contact>) getArguments()
					.getSerializable("Contact");
			if (contacts != null) {
				defaultContacts.addAll(contacts);
			}
		}
		int layoutId = (type == 12
				|| type == 24
				|| type == 23) ? R.layout.vip_travel_type_sendcar
				: R.layout.dhc_vip_travel_type;
		View view = inflater.inflate(layoutId, container, false);
		// Binds the @ViewInject fields to the inflated view; setcustomeviewShow dereferences them,
		// so the binding must come first.
		x.view().inject(this, view);
		setcustomeviewShow();
		return view;
	}

	/**高铁，,机票的出差校验 的相关布局
	 *
	 */
	private void setcustomeviewShow() {
		approveno_layout_chooseimg.setOnClickListener(this);
		approveno_layout_edit
				.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// The focus flag is read in keyBoardHide, so only a keyboard closed while
						// this field had focus triggers the check.
						if (hasFocus) {// 此处为得到焦点时的处理内容
							LogUtils.e("hasFocus", "获得焦点");
							approveEditFoucs = hasFocus;
						} else {// 此处为失去焦点时的处理内容
							LogUtils.e("hasFocus", "失去焦点");
							approveEditFoucs = hasFocus;
						}
					}

					@Override
					public void afterTextChanged(Editable s) {
						if (isrequestcheckapprove) {//这种状态防止GP(S)出差申请验证自己将出展申请单号自动补全功能
							isrequestcheckapprove = false;
						} else {
							checkapprovehassuccess = false;//这种状态当撒谎出差申请单号进行判定，判定完后第一次编辑验证结果直接回到false
							currentlistinfo = null;
							setTravelSpdhInfo();
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
											  int before, int count) {
					}
				});

		setTravelInfoViewShow();
		// Validation waits until the keyboard hides instead of running on each keystroke, so a
		// number is checked once the user finishes typing.
		SoftKeyBoardListener.setListener(getActivity(),
				new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

					@Override
					public void keyBoardShow(int height) {

					}

					@Override
					public void keyBoardHide(int height) {
						// All three must hold: focus was in the field, approval checking is on
						// (checkapprove), and the approval row is visible on screen.
						if (approveEditFoucs) {//得到焦点一定在出差编辑框中
							if (checkapprove) {//需要出差申请单号验证
								if (approve_lineral.isShown()) {//显示出差申请单输入编辑框
									String approveNolecker = approveno_layout_edit.getTextTrim();
									// A cleared field resets the order state without any network
									// call.
									if (TextUtils.isEmpty(approveNolecker)) {
										checkapprovehassuccess = false;
										currentlistinfo = null;
										setTravelSpdhInfo();
									} else {
										// Two steps: checkTravelOrderNo decides validity, then a
										// GetTravelList request by number (type "2") loads the
										// order. checkapprovehassuccess is set before the second
										// request, so it stays true even if that request fails or
										// returns no records.
										CommonlyLogic.checkTravelOrderNo(approveNolecker, getActivity(), new ResultImpl() {
											@Override
											public void onResult(boolean checkResult) {
												if (checkResult) {
													checkapprovehassuccess = true;
													GetTravelListRequest getTravellistRequest = new GetTravelListRequest();
													getTravellistRequest.setDdlx(CommonlyLogic.getComsetDdlxByModel(type));
													getTravellistRequest.setDqrq(VeDate.getStringDateShort());
													getTravellistRequest.setType("2");//按申请单号进行查询
													getTravellistRequest.setSqdh(approveno_layout_edit.getTextTrim());
													new ProgressDialog(getActivity(), false, true)
															.startNetWork(
																	new RequestForJson(VeApplication.getAppTravelType())
																			.getTravelList(getTravellistRequest
																					.toXML()),
																	new ProgressDialog.HpptRequestCallBackImpl() {

																		@Override
																		public void onFailure(HttpException error,
																							  String msg, ProgressDialog dialog) {
																		}

																		@Override
																		public String onSuccess(String res) {
																			// The response can arrive after the activity has
																			// closed, so the views are left alone in that case.
																			if (getActivity() != null
																					&& !getActivity()
																							.isFinishing()) {
																				GetTravelListResponse mresponse = PraseUtils
																						.parseJson(
																								res,
																								GetTravelListResponse.class);
																				// The first record of the list is used. The flag is
																				// raised before setText so afterTextChanged does not
																				// wipe the order that was just loaded.
																				if (mresponse.isSuccess()) {
																					if (mresponse.getSqdjh() != null
																							&& mresponse.getSqdjh().size() > 0) {
																						TravelListInfo currentTravellistinfo = mresponse
																								.getSqdjh().get(0);
																						currentlistinfo = currentTravellistinfo;
																						isrequestcheckapprove = true;
																						checkapprovehassuccess = true;//验证出差申请单成功
																						if (!TextUtils.isEmpty(currentlistinfo.getSqdh())) {
																							approveno_layout_edit.setText(currentlistinfo.getSqdh());
																						}
																						if (!TextUtils.isEmpty(currentlistinfo.getCcsy())) {
																							travelitems_layout_edit.setText(currentlistinfo.getCcsy());
																						}
																						// Rebuilds xckzInfo from the loaded order and sends
																						// it to the host.
																						setTravelSpdhInfo();
																					}
																				}
																			}
																			return null;
																		}
																	});
												} else {
													// An invalid number marks the check failed and shows
													// a notice whose buttons do nothing. currentlistinfo
													// is not touched here.
													checkapprovehassuccess = false;
													//若显示输入数据不正确
													FlightCommonLogic.showNoticeInfoDialog(getActivity(), "提示", "您输入的出差申请单号有误,请核对", new FlightNoticeDialogInterface() {
														@Override
														public void cancel() {
														}

														@Override
														public void confirm() {
														}
													});
												}
											}
										});
									}
								}
							}
						}

					}
				});
	}

	// Derives row visibility from company settings keyed by cplx. For types 1 and 31, when
	// ismianshen holds for the current travellers and the base value is "1", the "qm" variant
	// replaces it. For example, spdh "1", isms true and qm_spdh "0" give "0": the row is shown
	// with the optional hint.
	private void setTravelInfoViewShow() {
		String cplx = CommonlyLogic.getComsetCplxByModel(type);
		boolean isms = CommonlyLogic.ismianshen(CacheData.Contacts);
		String spdh = CacheB2GData.getSetresponse().getIsspdh(cplx);
		if (type == 1
				|| type == 31) {
			String qm_spdh = CacheB2GData.getSetresponse().getIsqmspdh(cplx);
			spdh = isms
					&& spdh.equals("1") ? qm_spdh : spdh;
		}
		// "2" hides the approval row. "1" shows it with a required hint and "0" with an optional
		// hint; any other value shows it with its previous hint. Types 12, 23 and 24 always hide
		// it.
		if (!"2".equals(spdh)) {
			if (type == 12 || type == 23 || type == 24) {
				approve_lineral.setVisibility(View.GONE);
			} else {
				approve_lineral.setVisibility(View.VISIBLE);
				if ("1".equals(spdh)) {
					approveno_layout_edit.setHint("请填写出差申请单号(必填)");
				} else if ("0".equals(spdh)) {
					approveno_layout_edit.setHint("请填写出差申请单号");
				}
			}
		} else {
			approve_lineral.setVisibility(View.GONE);//申请单
		}

		// Turns on both the keyboard-hide validation and the validity test in
		// booleanTravelInfoIsComplete.
		checkapprove = VipTravelLogic.getInstance().getIsYzSpdh(type);
		String complx = CacheB2GData.getSetresponse().getIsclsx(cplx);
		if (type == 1
				|| type == 31) {
			String qm_complx = CacheB2GData.getSetresponse().getIsqmclsx(cplx);
			complx = isms
					&& complx.equals("1") ? qm_complx : complx;
		}
		// The travel-items row is only adjusted for these types. "2" hides it, "1" gives the
		// required hint, and any other value gives the optional hint.
		if (type == 1
				|| type == 2
				|| type == 3
				|| type == 31
				|| type == 27
				|| type == 12
				|| type == 23
				|| type == 24) {
			if ("2".equals(complx)) {
				travelitems_lineral.setVisibility(View.GONE);
			} else {
				travelitems_lineral.setVisibility(View.VISIBLE);
				if ("1".equals(complx)) {
					travelitems_layout_edit.setHint("请填写差旅事项(必填)");
				} else {
					travelitems_layout_edit.setHint("请填写差旅事项");
				}
			}
		}
		// The height reset has to follow the visibility changes above.
		chongzhiHeight();
	}

	// Does nothing while the panel's tag is null. Otherwise, a visible panel in business mode
	// (searchType and traveltype both 1) gets WRAP_CONTENT height (-2) and its tag is cleared, so
	// later calls skip it. Any other state sets the height to 0 and keeps the tag so a later call
	// can restore it.
	private void chongzhiHeight() {
		if (travel_public_layout.getTag() != null) {
			if (travel_public_layout.getVisibility() == View.VISIBLE
					&& CacheB2GData.searchType == 1
					&& traveltype == 1) {
				ViewGroup.LayoutParams viewLayoutParams = travel_public_layout.getLayoutParams();
				viewLayoutParams.height = -2;
				travel_public_layout.setLayoutParams(viewLayoutParams);
				travel_public_layout.setTag(null);
			} else {
				ViewGroup.LayoutParams viewLayoutParams = travel_public_layout.getLayoutParams();
				viewLayoutParams.height = 0;
				travel_public_layout.setLayoutParams(viewLayoutParams);
			}
		}
	}

	// Only the listed types get the traveller and approval panel seeded; every other type hides
	// it. initView has no body, so initValue does all of the seeding.
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		isviewCreated = true;
		type_layout.setOnClickListener(this);
		h_destination_travel_person_img.setOnClickListener(this);
		view_showmoretv.setOnClickListener(this);
		if (type == 1
				|| type == 2
				|| type == 3
				|| type == 12
				|| type == 24
				|| type == 23
				|| type == 31
				|| type == 27) {
			initValue();
			initView();
		} else {
			SetViewUtils.setVisible(travel_public_layout, false);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * @param type
	 * @param ischangeTravelInfo
	 */
	public void refreshTravelType(int type, boolean ischangeTravelInfo) {
		this.type = type;
		if (isviewCreated) {
			if (ischangeTravelInfo) {
				// For flights, if either city is marked "0" in getGngj, type is switched to 31 for
				// the rest of this method, and cplx below is taken for the switched type.
				if (type == 1
				) {
					// The host must be GpFlightTicketSearchActivity for type 1. arrivecontent is
					// read from getDepartCityContent and departcontent from getArriveCityContent;
					// the test below treats both alike, so either city matching is enough.
					CityContent arrivecontent = ((GpFlightTicketSearchActivity) getActivity()).cityFragment
							.getDepartCityContent();
					CityContent departcontent = ((GpFlightTicketSearchActivity) getActivity()).cityFragment
							.getArriveCityContent();
					if ("0".equals(arrivecontent.getGngj())
							|| "0".equals(departcontent.getGngj())) {
						//当国内跳转国际
						this.type = type = 31;
					}
				}
			}
			// cplx is computed after any switch to 31, so all settings below are read for the
			// switched product.
			String cplx = CommonlyLogic.getComsetCplxByModel(type);
			// A "1" here forces traveltype back to 1 before the next test, so the label is then
			// decided by isygyd alone.
			if ("1".equals(CacheB2GData.getSetresponse().getIsYg(cplx))) {
				iscanCheckygandys = true;
				traveltype = 1;
			}
			// Example: searchType 1, traveltype 1 and isygyd "0" give the "因私" label, set
			// searchType and traveltype to 2, and hide the panel. With any other isygyd the label
			// is "因公". If either value was already 2, the label is private.
			if (CacheB2GData.searchType == 1
					&& traveltype == 1
			) {
				isygyd = CacheB2GData.getSetresponse().getIsygyd(cplx);
				if ("0".equals(isygyd)) {
					type_layout.getArrow().setImageResource(R.mipmap.table_off);
					type_layout.setValue("因私");
					CacheB2GData.setSearchType(2);
					setTravelInfoViewShow();
					traveltype = 2;
					travel_public_layout.setVisibility(View.GONE);
				} else {
					type_layout.getArrow().setImageResource(R.mipmap.table_on);
					type_layout.setValue("因公");
					if (type == 1
							|| type == 31) {
						// Only flight types re-show the panel here; other types keep their current
						// visibility.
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
			if (fragmentinterface != null) {
				fragmentinterface.refreshTravelType(CacheB2GData.searchType);
			}
			if (type == 31) {
				CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);//当为国际时，同事信息师傅显示完全显示的信息
			}
			boolean boo = false;
			// True unless the setting is exactly "0", so a missing value counts as allowed.
			boolean isYdrsfcjr = !"0".equals(CacheB2GData.getSetresponse()
					.getYdrsfcjr(cplx));
			// True only when the order both has iskzxc and restricts travellers (isKzcxr).
			boolean iscx = false;
			if (xckzInfo != null) {
				if (xckzInfo.iskzxc()) {
					if (xckzInfo.isKzcxr()) {
						iscx = true;
					}
				}
			}
			// Example: setting "0", no restricting order, isyudingren true and ischangeTravelInfo
			// true clear both traveller lists. Otherwise vipContact is re-added only when the list
			// is empty. boo then asks refreshPersonShow to request the standards again only when
			// the list changed.
			if (isYdrsfcjr == false
					&& iscx == false
					&& isyudingren && ischangeTravelInfo) {
				CacheData.Contacts.clear();
				contactlist.clear();
				boo = true;
			} else {
				if (contactlist == null || contactlist.isEmpty()) {
					if (vipContact != null) {
						CacheData.Contacts.add(vipContact);
						contactlist.add(vipContact);
						boo = true;
					}
				}
			}
			refreshPersonShow(boo);
		}
	}


	/**
	 * @param type
	 * @param ischangeTravelInfo
	 */
	public void refreshTravelTypeNew(int type, boolean ischangeTravelInfo) {
		this.type = type;
		if (isviewCreated) {
			String cplx = CommonlyLogic.getComsetCplxByModel(type);
			if ("1".equals(CacheB2GData.getSetresponse().getIsYg(cplx))) {
				iscanCheckygandys = true;
				traveltype = 1;
			}
			if (CacheB2GData.searchType == 1
					&& traveltype == 1
			) {
				isygyd = CacheB2GData.getSetresponse().getIsygyd(cplx);
				if ("0".equals(isygyd)) {
					type_layout.getArrow().setImageResource(R.mipmap.table_off);
					type_layout.setValue("因私");
					CacheB2GData.setSearchType(2);
					setTravelInfoViewShow();
					traveltype = 2;
					travel_public_layout.setVisibility(View.GONE);
				} else {
					type_layout.getArrow().setImageResource(R.mipmap.table_on);
					type_layout.setValue("因公");
					if (type == 1
							|| type == 31) {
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
			if (fragmentinterface != null) {
				fragmentinterface.refreshTravelType(CacheB2GData.searchType);
			}
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// The first resume does the one-time setup in order: refresh with traveller changes, the
	// standards request (types 1, 2, 3 and 31 only), any jump data, then a company-settings reload
	// that re-applies row visibility on success. Every resume, the first included, then runs
	// refreshTravelTypeNew.
	@Override
	public void onResume() {
		if (isfirst) {
			refreshTravelType(type, true);
			if (cangetRequest()) {
				getQueryTravelStandardsData();
			}
			if (jumptravelInfo != null) refreshJumpTravelInfo();
			MemberLoginLogic.getComPanySet(getActivity(), false, new ResultImpl() {

				@Override
				public void onResult(boolean res) {
					if (res) {
						setTravelInfoViewShow();
					}
				}
			});
			isfirst = false;
		}
		refreshTravelTypeNew(type, true);
		super.onResume();
	}

	/**
	 * 根据跳转带入的差旅信息设置因公因私
	 */
	private void refreshJumpTravelInfo() {
		if (iscanCheckygandys) {
			String traveltype = jumptravelInfo.getCllx();
			if ("1".equals(traveltype)) {
				if ("0".equals(isygyd)) {
					type_layout.getArrow().setImageResource(R.mipmap.table_off);
					type_layout.setValue("因私");
					CacheB2GData.setSearchType(2);
					setTravelInfoViewShow();
					this.traveltype = 2;
					travel_public_layout.setVisibility(View.GONE);
				} else {
					type_layout.getArrow().setImageResource(R.mipmap.table_on);
					type_layout.setValue("因公");
					if (type == 1
							|| type == 31) {
						travel_public_layout.setVisibility(View.VISIBLE);
					}
					CacheB2GData.setSearchType(1);
					setTravelInfoViewShow();
					this.traveltype = 1;
				}
			} else {
				type_layout.getArrow().setImageResource(R.mipmap.table_off);
				type_layout.setValue("因私");
				CacheB2GData.setSearchType(2);
				setTravelInfoViewShow();
				this.traveltype = 2;
				travel_public_layout.setVisibility(View.GONE);
			}
			if ("1".equals(traveltype)) {
				String tempclsx = jumptravelInfo.getClsx();
				String spdh = jumptravelInfo.getSpdh();
				if (!TextUtils.isEmpty(tempclsx)) {
					setTravelitemsText(tempclsx);
				}
				if (fragmentinterface != null) {
					fragmentinterface.refreshTravelType(CacheB2GData.searchType);
				}
				if (!TextUtils.isEmpty(spdh)) {
					// This setText goes through afterTextChanged. Unless the one-shot flag is
					// already set, that clears any verified order before the request below loads
					// one again.
					approveno_layout_edit.setText(spdh);
					GetTravelListRequest getTravellistRequest = new GetTravelListRequest();
					getTravellistRequest.setDdlx(CommonlyLogic.getComsetDdlxByModel(type));
					getTravellistRequest.setDqrq(VeDate.getStringDateShort());

					getTravellistRequest.setType("2");//按申请单号进行查询
					getTravellistRequest.setSqdh(approveno_layout_edit.getTextTrim());
					new ProgressDialog(getActivity(), false, true)
							.startNetWork(
									new RequestForJson(VeApplication.getAppTravelType())
											.getTravelList(getTravellistRequest.toXML()),
									new ProgressDialog.HpptRequestCallBackImpl() {

										@Override
										public void onFailure(HttpException error,
															  String msg, ProgressDialog dialog) {
										}

										@Override
										public String onSuccess(String res) {
											if (getActivity() != null && !getActivity().isFinishing()) {
												GetTravelListResponse mresponse = PraseUtils.parseJson(res,
														GetTravelListResponse.class);
												if (mresponse.isSuccess()) {
													if (mresponse.getSqdjh() != null && mresponse.getSqdjh().size() > 0) {
														// Unlike the keyboard path, the first order's
														// travellers replace CacheData.Contacts with a new
														// list. refreshPersonShow(true) then copies them
														// into contactlist and the tags and requests the
														// standards again.
														TravelListInfo travellistInfo = mresponse.getSqdjh().get(0);
														currentlistinfo = travellistInfo;
														checkapprovehassuccess = true;
														setTravelSpdhInfo();
														ArrayList<Contact> contacts = new ArrayList<Contact>();
														List<TravelListSpPersonInfo> spcxrs = travellistInfo.getCxrjh();
														if (spcxrs != null && !spcxrs.isEmpty()) {
															for (int i = 0; i < spcxrs.size(); i++) {
																TravelListSpPersonInfo spperson = spcxrs.get(i);
																Contact contact = spperson.changToContact();
																contacts.add(contact);
															}
														}
														CacheData.Contacts = contacts;
														refreshPersonShow(true);
													}
												}
											}
											return null;
										}
									});
				}
			}
		}
	}

	/**
	 * 是否可以请求出差标准接口
	 *
	 * @return
	 */
	public boolean cangetRequest() {
		if (type == 1
				|| type == 2
				|| type == 3
				|| type == 31) {
			return true;
		}
		return false;
	}

	// Builds one traveller entry per cached contact, sets product and city fields by type, and
	// shows the result through refreshViewShow. Nothing is sent unless the app travel type is
	// "B2G". Any exception, such as a host activity that does not match the type's cast, is
	// swallowed, leaving no request and no view change.
	public void getQueryTravelStandardsData() {
		try {
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				QueryTravelStandardsRequest mrequest = new QueryTravelStandardsRequest();
				List<QueryTravelStandardsCxrInfo> cxrlx = new ArrayList<>();
				if (CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) {
					for (int i = 0; i < CacheData.Contacts.size(); i++) {
						Contact contact = CacheData.Contacts.get(i);
						// TextUtils.isEmpty covers both null and "", so a missing employee id is
						// sent as "".
						String empid = TextUtils.isEmpty(contact.getEmpId()) ? "" : contact.getEmpId();
						QueryTravelStandardsCxrInfo qtsci = new QueryTravelStandardsCxrInfo();
						qtsci.setCxr(empid);
						qtsci.setYgzj(contact.getErk());
						String lx = contact.getLx();
						// A contact without a type is sent with category "3".
						lx = TextUtils.isEmpty(lx) ? "3" : lx;
						qtsci.setCxrlb(lx);
						cxrlx.add(qtsci);
					}
				}
				mrequest.setCxrlb(cxrlx);
				if (type == 1
						|| type == 31) {
					// When flighttravle_type is 3, product "2" is sent without any cities;
					// otherwise both city codes are sent and a "0" value from getGngj on either
					// city gives "2" instead of "1".
					if (CacheFlightCommonData.flighttravle_type == 3) {
						//国际状态
						mrequest.setCplx("2");
					} else {
						CityContent departcontent = ((GpFlightTicketSearchActivity) getActivity()).cityFragment
								.getDepartCityContent();
						mrequest.setCfcs(departcontent.getCityCode());
						CityContent arrivecontent = ((GpFlightTicketSearchActivity) getActivity()).cityFragment
								.getArriveCityContent();
						mrequest.setDdcs(arrivecontent.getCityCode());
						if ("0".equals(departcontent.getGngj())
								|| "0".equals(arrivecontent.getGngj())) {
							//国际代码为0的为国际状态否则为国内状
							mrequest.setCplx("2");
						} else {
							mrequest.setCplx("1");
						}
					}
				} else if (type == 3) {
					// 获取当前火车站的城市
					if (getActivity() instanceof TrainQueryActivity) {
						if (((TrainQueryActivity) getActivity()).sacf != null) {
							CityContent departcontent = ((TrainQueryActivity) getActivity())
									.sacf.getDepartCityContent();
							mrequest.setCfcs(departcontent != null ? departcontent.getCityCode(): "" );
							CityContent arrivecontent = ((TrainQueryActivity) getActivity())
									.sacf.getArriveCityContent();
							mrequest.setDdcs(arrivecontent != null ? arrivecontent.getCityCode() : "");
						}
					}
					mrequest.setCplx("4");
				} else if (type == 2) {
					// 获取当前酒店的地址ID
					CityContent currentCity = ((HotelSearchAcitivity) getActivity()).destinationFragment.currentCity;
					// For a hotel city whose getGngj value is "0", the standard row is hidden and
					// no request is made.
					if ("0".equals(currentCity.getGngj())) {
						//国际
						stand_layout.setVisibility(View.GONE);
						return;
					}
					mrequest.setCfcs(currentCity.getCityId());
					mrequest.setCplx("3");
				} else if (type == 12
						|| type == 23
						|| type == 24) {
					//特殊请求
					mrequest.setCplx("5");
				}
				new ProgressDialog(getActivity(), false, true)
						.startNetWork(new RequestForJson(apptraveltype)
										.queryTravelStandards(mrequest.toXML()),
								new ProgressDialog.HpptRequestCallBackImpl() {

									// A failed request clears the stored response and hides the
									// standard row.
									@Override
									public void onFailure(HttpException arg0,
														  String arg1, ProgressDialog dialog) {
										refreshViewShow(null);
									}

									@Override
									public String onSuccess(String res) {
										if (getActivity() != null
												&& !getActivity().isFinishing()) {
											// The flag is set before parsing, so it becomes true
											// even if the response then reports failure.
											CacheB2GData.searchVipQueryTravelStandard = true;
											QueryTravelStandardsResponse mresponse = PraseUtils
													.parseJson(
															res,
															QueryTravelStandardsResponse.class);
											refreshViewShow(mresponse);
										}
										return null;
									}
								});
			}
		} catch (Exception e) {
		}

	}

	// The row is visible only for a successful response, business traveltype 1 and non-blank text.
	// For example, a successful response with clsm "   " still hides it, and a null response
	// (after a failure) hides it too.
	public void refreshViewShow(QueryTravelStandardsResponse mresponse) {
		standpriceresponse = mresponse;
		if (standpriceresponse != null && standpriceresponse.isSuccess()
				&& traveltype == 1) {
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

	// A null data intent ignores every request code, and resultCode is never checked.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (requestCode) {
				case DHCGpVipTravelFragment.REQUESTCONTACTCODE: {
					ArrayList<Contact> cts = (ArrayList<Contact>) data
							.getSerializableExtra("contacts");
					// This is evaluated while CacheData.Contacts still holds the previous list.
					// When it returns false, the cache is replaced but contactlist, the tags and
					// the standards are left unchanged.
					boolean isrefresh = CommonlyLogic
							.isNeedDoAgainGetTravelStandsRequest(cts);
					CacheData.Contacts = cts;
					if (isrefresh == true) {
						refreshPersonShow(true);
					}
					break;
				}
				// Both flags are set before setText so afterTextChanged keeps the chosen order as
				// verified. Any exception from the cast or the accessors is caught and ignored.
				case ARPPROVENO:
					isrequestcheckapprove = true;
					checkapprovehassuccess = true;
					try {
						currentlistinfo = (TravelListInfo) data.getSerializableExtra("currenttravelinfo");
						if (!TextUtils.isEmpty(currentlistinfo.getSqdh())) {
							approveno_layout_edit.setText(currentlistinfo.getSqdh());
						}
						if (!TextUtils.isEmpty(currentlistinfo.getCcsy())) {
							travelitems_layout_edit.setText(currentlistinfo.getCcsy());
						}
						setTravelSpdhInfo();
					} catch (Exception e) {
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * GP（S）获取完成后设置申请单信息
	 */
	private void setTravelSpdhInfo() {
		if (currentlistinfo != null) {
			String isTssqd = currentlistinfo.getTssqd();
			if ("1".equals(isTssqd)) {
				CacheB2GData.tssqd = "1";
			} else {
				CacheB2GData.tssqd = "0";
			}
			String isxckz = currentlistinfo.getXckz();
			TravelXckzInfo travelXckzInfo = new TravelXckzInfo();
			if ("1".equals(isxckz)) {
				travelXckzInfo.setIskzxc(true);
			} else {
				travelXckzInfo.setIskzxc(false);
			}
			if ("1".equals(isTssqd)) {
				travelXckzInfo.setIstssqd(true);
			} else {
				travelXckzInfo.setIstssqd(false);
			}

			String isxcrqkz = currentlistinfo.getXcrqkz();
			String xcrqs = currentlistinfo.getXcrqs();
			String xcrqz = currentlistinfo.getXcrqz();
			String cxrq = currentlistinfo.getCxrq();
			if ("1".equals(isxcrqkz)) {
				travelXckzInfo.setKzrq(true);
			} else {
				travelXckzInfo.setKzrq(false);
			}
			// An empty start date becomes today. If VeDate.getTwoDay(xcrqs, today) parses to zero
			// or more, xcrqs is kept; a negative result replaces it with today. Integer.parseInt
			// throws NumberFormatException for non-numeric text, and nothing here catches it.
			if (TextUtils.isEmpty(xcrqs)) {
				String yesterdy = VeDate.getStringDateShort();
				travelXckzInfo.setRqs(yesterdy);
			} else {
				String today = VeDate.getStringDateShort();
				String twoday = VeDate.getTwoDay(xcrqs, today);
				if (Integer.parseInt(twoday) >= 0) {
					travelXckzInfo.setRqs(xcrqs);
				} else {
					travelXckzInfo.setRqs(today);
				}
			}
			// An empty end date becomes six months after today. A negative getTwoDay result
			// switches date control off but still keeps xcrqz as the end date.
			if (TextUtils.isEmpty(xcrqz)) {
				String nextmonth = VeDate.getNextMonthShort(
						VeDate.getStringDateShort(), 6);
				travelXckzInfo.setRqz(nextmonth);
			} else {
				String today = VeDate.getStringDateShort();
				String twoday = VeDate.getTwoDay(xcrqz, today);
				if (Integer.parseInt(twoday) >= 0) {
					travelXckzInfo.setRqz(xcrqz);
				} else {
					travelXckzInfo.setKzrq(false);
					travelXckzInfo.setRqz(xcrqz);
				}
			}
			// The order's travel date is used only when checkDateInScope(rqs, rqz, cxrq, 1)
			// accepts it; otherwise, or when it is empty, the start date is used.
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
			String iscfdzxckz = currentlistinfo.getXcddkz();
			if ("1".equals(iscfdzxckz)) {
				travelXckzInfo.setKzdz(true);
			} else {
				travelXckzInfo.setKzdz(false);
			}
			// Appends each destination that is not already a substring of the departure list, with
			// a leading comma. Example: cfcs "A", ddcs "B,A" give "A,B", written back to the
			// order. With an empty cfcs and ddcs "B", the result is ",B".
			String cfzzcs = currentlistinfo.getCfcs();
			cfzzcs = TextUtils.isEmpty(cfzzcs) ? "" : cfzzcs;
			String ddcs = currentlistinfo.getDdcs();
			if (!TextUtils.isEmpty(ddcs)) {
				String[] ddcss = ddcs.split(",");
				if (ddcss != null) {
					StringBuffer buffer = new StringBuffer();
					for (int i = 0; i < ddcss.length; i++) {
						String dd = ddcss[i];
						if (!cfzzcs.contains(dd)) {
							buffer.append("," + dd);
						}
					}
					String replaces = buffer.toString();
					if (!TextUtils.isEmpty(replaces)) {
						cfzzcs += replaces;
						currentlistinfo.setCfcs(cfzzcs);
					}
				}
			}
			// An empty merged list falls back to getCfzzcs, and the date-control city list is left
			// unset if that is empty too.
			if (TextUtils.isEmpty(cfzzcs)) {
				String tempcfzzcs = currentlistinfo.getCfzzcs();
				if (!TextUtils.isEmpty(tempcfzzcs)) {
					travelXckzInfo.setCfcs(tempcfzzcs);
				}
			} else {
				travelXckzInfo.setCfcs(cfzzcs);
			}
			// The order's ddcs is overwritten with the merged list, so the destination read just
			// below equals the departure list whenever the list is non-empty.
			if (!TextUtils.isEmpty(cfzzcs)) {
				currentlistinfo.setDdcs(cfzzcs);
			}
			String ddzzcs = currentlistinfo.getDdcs();
			if (TextUtils.isEmpty(ddzzcs)) {
				String tempddzzcs = currentlistinfo.getDdzzcs();
				if (!TextUtils.isEmpty(tempddzzcs)) {
					travelXckzInfo.setDdcs(tempddzzcs);
				}
			} else {
				travelXckzInfo.setDdcs(ddzzcs);
			}
			String isxcrykz = currentlistinfo.getXcrykz();

			List<Contact> contacts = new ArrayList<Contact>();
			List<TravelListSpPersonInfo> spcxrs = currentlistinfo.getCxrjh();
			// Traveller restriction and the order's contacts are set only when the order lists
			// travellers; otherwise TravelXckzInfo keeps its own defaults for both.
			if (spcxrs != null && !spcxrs.isEmpty()) {
				for (int i = 0; i < spcxrs.size(); i++) {
					TravelListSpPersonInfo spperson = spcxrs.get(i);
					Contact contact = spperson.changToContact();
					contacts.add(contact);
				}
				if ("1".equals(isxcrykz)) {
					travelXckzInfo.setKzcxr(true);
				} else {
					travelXckzInfo.setKzcxr(false);
				}
				travelXckzInfo.setSpContacts(contacts);
			}
			xckzInfo = travelXckzInfo;
			fragmentinterface.refreshTravelXckzInfo(travelXckzInfo);
		} else {
			xckzInfo = null;
			fragmentinterface.refreshTravelXckzInfo(null);
			CacheB2GData.tssqd = "0";
		}
	}

	// Copies CacheData.Contacts into contactlist, switches between tags and hint, rebuilds the
	// tags and caches employee ids and levels from the travellers. With true, it also requests the
	// standards again for types 1, 2, 3 and 31.
	public void refreshPersonShow(boolean ischeckRefreshTravelStand) {
		contactlist.clear();
		contactlist.addAll(CacheData.Contacts);
		if (contactlist != null && contactlist.size() > 0) {
			tag_layout.setVisibility(View.VISIBLE);
			persionhint.setVisibility(View.GONE);
		} else {
			tag_layout.setVisibility(View.GONE);
			persionhint.setVisibility(View.VISIBLE);
		}
		refreshPersonLayoutViewShow();
		EmpidAndErkInfo empidAndErkInfo = CommonlyLogic.getEmpidAndErkInfo(CacheData.Contacts);
		CacheB2GData.setEmpId(empidAndErkInfo.getAppendempid());
		CacheB2GData.setMinempId(empidAndErkInfo.getMinempid());
		if (type == 3) {
			CacheB2GData.setEmpLv(empidAndErkInfo.getMinerk());
		} else {
			CacheB2GData.setEmpLv(empidAndErkInfo.getMinerk());
		}
		// && binds tighter than ||, so type 1 always updates the flight count view, while type 31
		// does so only for "B2G". Both cases require the GpFlightTicketSearchActivity host.
		if (type == 1
				|| type == 31 && "B2G".equals(apptraveltype)) {
			((GpFlightTicketSearchActivity) getActivity()).countchooseFragment.refreshContactsViewShow(CacheData.Contacts);
		}
		if (ischeckRefreshTravelStand) {
			if (cangetRequest()) {
				getQueryTravelStandardsData();
			}
		}
	}

	// Removes one traveller after the company rules pass. Under an order that restricts
	// travellers, the last one cannot be removed when a traveller is required (isshow picks the
	// rule for type 31 or type 1). In every other case, isyudingren must be true. The cast assumes
	// the flight search host.
	private void removeOfIndex(int index) {
		boolean booleancxrysfbx = ((GpFlightTicketSearchActivity) getActivity()).countchooseFragment.isshow ? CommonlyLogic.booleanCxrysfbx(31) : CommonlyLogic.booleanCxrysfbx(1);
		if (CacheB2GData.searchType == 1
				&& xckzInfo != null) {
			if (xckzInfo.iskzxc() && xckzInfo.isKzcxr()) {
				if (booleancxrysfbx && CacheData.Contacts.size() <= 1) {
					// The toast is posted to the UI thread.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getActivity(), "出行人员不能为空",
									Toast.LENGTH_LONG).show();
						}
					});
					return;
				}
			} else {
				if (!isyudingren) {
					ToastUtils.Toast_default("根据公司的制度，您只能给自己预订!");
					return;
				}
			}
		} else {
			if (!isyudingren) {
				ToastUtils.Toast_default("根据公司的制度，您只能给自己预订!");
				return;
			}
		}
		// The same index is removed from both lists, which works because refreshPersonShow keeps
		// them in the same order.
		CacheData.Contacts.remove(index);
		contactlist.remove(index);
		refreshPersonShow(true);
	}

	// Converts dp to pixels with the display density and truncates. For example, 32 dp at density
	// 2.0 gives 64 px.
	private int dpToPx(Context context, float size) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				size, context.getResources().getDisplayMetrics());
	}

	// Rebuilds one removable tag per cached traveller. Width is the measured name width plus 32 dp
	// and height is 32 dp; the margins (26, 12) are raw pixels.
	private void refreshPersonLayoutViewShow() {
		tag_layout.removeAllViews();
		if (CacheData.Contacts == null || CacheData.Contacts.size() == 0) {
			return;
		}
		for (int i = 0; i < CacheData.Contacts.size(); i++) {
			Contact contact = CacheData.Contacts.get(i);
			// The captured index stays valid because any removal rebuilds every tag from the
			// updated list.
			final int position = i;
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.dhc_item_tag_bar, null);
			RelativeLayout layout = (RelativeLayout) view
					.findViewById(R.id.name_tag);
			TextView nametv = (TextView) view.findViewById(R.id.name);
			nametv.setText(contact.getName());
			TextPaint tp = new TextPaint();
			tp.setTextSize(nametv.getTextSize());
			float namewidth = tp.measureText(contact.getName());
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, DHCGpVipTravelFragment.class);
					// In business mode with an order that has iskzxc and isKzcxr set, tapping a
					// tag does nothing; in all other cases removeOfIndex applies its own rules.
					if (CacheB2GData.searchType == 1
							&& xckzInfo != null) {
						if (!xckzInfo.iskzxc()
								|| !xckzInfo.isKzcxr()) {
							removeOfIndex(position);
						}
					} else {
						removeOfIndex(position);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
					(int) (namewidth + dpToPx(getActivity(), 32)),
					dpToPx(getActivity(), 32));
			mLayoutParams.setMargins(26, 12, 0, 0);
			layout.setLayoutParams(mLayoutParams);
			tag_layout.addView(view);
		}
	}

	private void initView() {
	}

	// cleanData empties CacheB2GData and both traveller lists, then defaultContacts take priority
	// over vipContact. In the vipContact branch the employee id, minimum id and level are cached
	// directly, because refreshPersonShow is not called there. Tags are drawn only in business
	// mode.
	private void initValue() {
		cleanData();
		isyudingren = CommonlyLogic.booleanisYuDingren();
		vipContact = CacheData.getVipContact(type);
		if (defaultContacts != null && !defaultContacts.isEmpty()) {
			CacheData.Contacts.addAll(defaultContacts);
			contactlist.addAll(defaultContacts);
			if (CacheB2GData.searchType == (1)) {
				refreshPersonShow(false);
			}
		} else {
			if (vipContact != null) {
				CacheData.Contacts.add(vipContact);
				contactlist.add(vipContact);
				CacheB2GData.setEmpId(vipContact.getEmpId());
				CacheB2GData.setMinempId(vipContact.getEmpId());
				CacheB2GData.setEmpLv(vipContact.getErk());
				if (CacheB2GData.searchType == (1)) {
					refreshPersonLayoutViewShow();
				}
			}

		}
	}

	// Clears the shared caches and the static list, so it affects any other screen reading
	// CacheData.Contacts; onDestroy calls it too.
	private void cleanData() {
		CacheB2GData.cleanData();
		contactlist.clear();
		CacheData.Contacts.clear();
	}

	// Handles the approval chooser, the traveller picker, the standards popup and the toggle.
	// Every branch ends in the analytics end call after the switch.
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, DHCGpVipTravelFragment.class);
		switch (v.getId()) {
			case R.id.approveno_layout_chooseimg: {//选择申请单电子号
				Intent chooseintent = new Intent(getActivity(),
						EnterpriseExamineNumbersActivity.class);
				chooseintent.putExtra("type", type);
				chooseintent.putExtra("sousuocontact", vipContact);
				chooseintent.putExtra("travelinfo", currentlistinfo);
				startActivityForResult(chooseintent, ARPPROVENO);
				break;
			}
			// In business mode with an order that restricts travellers, the dialog offers only the
			// order's travellers and the break skips the general picker. Otherwise the picker
			// opens only when isyudingren is true.
			case R.id.h_destination_travel_person_img: {
				if (CacheB2GData.searchType == 1
						&& xckzInfo != null) {
					if (xckzInfo.iskzxc()) {
						if (xckzInfo.isKzcxr()) {
							VipTravelLogic.getInstance()
									.showCanChooseQuerySpCxrDialog(
											getActivity(),
											xckzInfo.getSpContacts(),
											type, new QuerySprDialogInter() {

												@Override
												public void ChooseSprContacts(
														List<Contact> contacts) {
													boolean isChangeOutDateData = CommonlyLogic
															.isNeedDoAgainGetTravelStandsRequest(contacts);
													// The cast requires the dialog to return an
													// ArrayList. The change check runs before the cache
													// is replaced, and the views refresh only when it
													// reports a change.
													CacheData.Contacts = (ArrayList<Contact>) contacts;
													if (isChangeOutDateData) {
														refreshPersonShow(true);
													}
												}
											});
							break;
						}
					}
				}
				if (isyudingren) {
					Intent intent = new Intent(v.getContext(),
							SelectCommonContactsActivity.class);
					intent.putExtra("MODEL", type);
					intent.putExtra("ISCHAXUNSHOUYE", true);
					// MIN_COUNT 0 lets the picker return no one when a traveller is not required
					// for this type.
					if (!CommonlyLogic.booleanCxrysfbx(type)) {
						intent.putExtra("MIN_COUNT", 0);
					}
					// Picker limits: 9 for flights (type 1 and 31), 5 for train (3), 10 for hotel
					// (2); other types send no MAXCOUNT. For type 1, TS_CHECK_PHONE is turned off
					// only when the control response succeeded and getCjrxz() is "1".
					if (type == 1) {
						FlightBookControlResponse response = CacheFlightCommonData
								.getControlResponse();
						boolean isneedcnumber = false;
						if (response != null && response.isSuccess()) {
							if ("1".equals(response.getCjrxz())) {
								isneedcnumber = true;
							}
						}
						if (isneedcnumber) {
							intent.putExtra("TS_CHECK_PHONE", false);
						}
						intent.putExtra("MAXCOUNT", 9);
					} else if (type == 3) {
						// 如果为火车，可预订5人
						intent.putExtra("MAXCOUNT", 5);
					} else if (type == 2) {
						intent.putExtra("MAXCOUNT", 10);
					} else if (type == 31) {
						intent.putExtra("IS_NATIIONAL",true);
						intent.putExtra("MAXCOUNT", 9);
					}
					if (contactlist != null) {
						intent.putExtra("contacts", contactlist);
					}
					intent.putExtra("IS_ONLE_COLLEAGUD", true);
					// These types start the picker through the parent fragment, so this fragment's
					// onActivityResult does not receive the picker result unless the parent
					// forwards it.
					if (type == 2
							|| type == 12
							|| type == 24
							|| type == 23) {
						getParentFragment().startActivityForResult(intent, REQUESTCONTACTCODE);
					} else {
						startActivityForResult(intent, REQUESTCONTACTCODE);
					}
				} else {
					ToastUtils.Toast_default("根据公司的制度，您只能给自己预订!");
				}
				break;
			}
			case R.id.h_destination_travel_stand_view_showmoretv:
				if (standpriceresponse != null
						&& standpriceresponse.isSuccess()) {
					List<StrSplit> strSplits = new ArrayList<>();
					// Each line of the text becomes one popup row. A line with ':' past index 0 is
					// split at the first ':' into title and trimmed content, so "A: 1" gives "A:"
					// and "1". A line without ':' gets the whole line plus ":" as title and itself
					// as content. ":x" gives title ":" and content ":x".
					String[] strs = standpriceresponse.getClsm().split("\n");
					for (String content : strs) {
						StrSplit strSplit = new StrSplit();
						String text = content;
						if (content.indexOf(":") > 0) {
							text = content.substring(content.indexOf(":"));
							text = text.substring(1, text.length()).trim();
						} else {
							text = content.trim();
						}
						strSplit.setTitle(content.split(":")[0] + ":");
						strSplit.setContent(text);
						Log.d("数据：LOg", text);
						strSplits.add(strSplit);
					}
					// The popup singleton must be initialised with the rows before initPop and
					// showPop.
					Dhc_popwind.getInstance().init(getActivity(), strSplits);
					Dhc_popwind.getInstance().initPop();
					Dhc_popwind.getInstance().showPop();
				}
				break;
			case R.id.h_destination_travel_type_layout: {
				if (iscanCheckygandys) {
					// An isygyd of "0" blocks the switch before the current label is even read.
					if ("0".equals(isygyd)) {
						ToastUtils.Toast_default("因公预定未开启");
						break;
					}
					if (type_layout.getValue().equals("因公")) {
						setTravel(false);
					} else {
						setTravel(true);
					}
				} else {
					if (type_layout.getValue().equals("因公")) {
						ToastUtils.Toast_default("因私预订未开启");
					} else {
						ToastUtils.Toast_default("因公预订未开启");
					}
				}
				break;
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	// Returns true at once in private mode. In business mode, the approval number must be filled
	// when the rule applies and its row is shown, and it must have been verified when checkapprove
	// is on; travel items must be filled when their rule applies and their row is shown. isShown
	// is true only when every ancestor view is visible too.
	public boolean booleanTravelInfoIsComplete() {

		if (CacheB2GData.searchType == 1) {
			if (type == 1
					|| type == 2
					|| type == 3
					|| type == 31
					|| type == 27) {
				if (CommonlyLogic.booleanEnterPriseExamineNumber(getActivity(), type)) {
					if (approve_lineral.isShown()) {
						if (TextUtils.isEmpty(approveno_layout_edit.getText()
								.toString().trim())) {
							ToastUtils.Toast_default("因公预订,请填写出差申请单号!");
							return false;
						} else {
							if (checkapprove) {
								//需要验证时
								if (!checkapprovehassuccess) {
									ToastUtils.Toast_default("您输入的出差申请单号有误,请核对!");
									return false;
								}
							}
						}
					}
				}
			}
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
						if (TextUtils.isEmpty(travelitems_layout_edit
								.getTextTrim())) {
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

	// In business mode, caches the order controls and any filled visible fields, attaches grant
	// info to the first traveller and reloads CacheData.Contacts from contactlist. In private mode
	// only vipContact is returned. The returned list is the shared cache itself, so callers see
	// later changes to it.
	public List<Contact> getContact() {
		if (CacheB2GData.searchType == (1)) {
			if (xckzInfo != null && xckzInfo.iskzxc()) {
				CacheB2GData.setKzxcInfo(xckzInfo);
			} else {
				CacheB2GData.setKzxcInfo(null);
			}
			String approveno = approveno_layout_edit.getText().toString().trim();
			String travelitems = travelitems_layout_edit.getTextTrim();
			boolean isget = false;
			CommonTravelInfo travelInfo = new CommonTravelInfo();
			if (!TextUtils.isEmpty(approveno) && approve_lineral.isShown()) {
				isget = true;
				travelInfo.setApn(approveno);
				if (currentlistinfo != null) {
					travelInfo.setCurrentlistinfo(currentlistinfo);
					if (xckzInfo != null) {
						// Any of the three order restrictions marks the travel info as not
						// editable.
						if (xckzInfo.iskzxc() || xckzInfo.isKzrq() || xckzInfo.isKzcxr()) {
							travelInfo.setIscanedit(false);
						}
					}
				}
			}
			if (!TextUtils.isEmpty(travelitems) && travelitems_lineral.isShown()) {
				isget = true;
				travelInfo.setTravelitems(travelitems);
			}

			// The travel info cache is written only when at least one field was filled, so an
			// earlier value stays cached otherwise.
			if (isget) {
				CacheB2GData.setCurrenttravelinfo(travelInfo);
			}
			if (CacheData.grantInfoList != null && CacheData.grantInfoList.size() > 0 && contactlist != null && contactlist.size() > 0) {
				contactlist.get(0).setGrantInfoList(CacheData.grantInfoList);
			}
			CacheData.Contacts.clear();
			CacheData.Contacts.addAll(contactlist);
			if (type == 31) {
				CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);//当为国际时，同事信息师傅显示完全显示的信息
			}
			return CacheData.Contacts;
		} else {
			CacheData.Contacts.clear();
			if (vipContact != null) {
				if (CacheData.grantInfoList != null && CacheData.grantInfoList.size() > 0) {
					vipContact.setGrantInfoList(CacheData.grantInfoList);
				}
				CacheData.Contacts.add(vipContact);
			}
			if (type == 31) {
				CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);//当为国际时，同事信息师傅显示完全显示的信息
			}
			return CacheData.Contacts;
		}
	}

	// Switches business or private mode and updates the label, cache, panel height and the host.
	// Switching to private sends null to the host but keeps the xckzInfo field, so switching back
	// sends the same order controls again. Both callbacks must be set beforehand.
	public void setTravel(boolean ischeck) {
		if (isviewCreated) {
			if (ischeck) {
				onBarButtonClickListener.onChange(true);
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
					if (CacheB2GData.searchType == 1
							&& traveltype == 1) {
						ViewGroup.LayoutParams viewLayoutParams = travel_public_layout.getLayoutParams();
						viewLayoutParams.height = -2;
						travel_public_layout.setLayoutParams(viewLayoutParams);
						travel_public_layout.setTag(null);
					} else {
						ViewGroup.LayoutParams viewLayoutParams = travel_public_layout.getLayoutParams();
						viewLayoutParams.height = -2;
						travel_public_layout.setLayoutParams(viewLayoutParams);
					}
					travel_public_layout.setVisibility(View.VISIBLE);

					// The standard row comes back only when there are travellers.
					if (stand_layout.getVisibility() == View.GONE && !CacheData.Contacts.isEmpty()) {
						stand_layout.setVisibility(View.VISIBLE);
					}
				}
				fragmentinterface.refreshTravelXckzInfo(xckzInfo);
			} else {
				stand_layout.setVisibility(View.GONE);
				onBarButtonClickListener.onChange(false);
				type_layout.getArrow().setImageResource(R.mipmap.table_off);
				type_layout.setValue("因私");
				CacheB2GData.setSearchType(2);
				traveltype = 2;
				this.fragmentinterface.refreshTravelXckzInfo(null);
			}
			if (fragmentinterface != null) {
				fragmentinterface.refreshTravelType(CacheB2GData.searchType);
			}
			setTravelChangeAnimate();
		}
	}

	public void setTravelitemsText(String clsx) {
		SetViewUtils.setView(travelitems_layout_edit, clsx);
	}

	// Animates the panel in for business mode and out for private mode, only for the listed types.
	private void setTravelChangeAnimate() {
		if (type == 1
				|| type == 2
				|| type == 3
				|| type == 12
				|| type == 24
				|| type == 23
				|| type == 31
				|| type == 27) {
			if (CacheB2GData.searchType == 1) {
				AnimatorUtils.animateForVisableOrGone(travel_public_layout, true, null);
			} else {
				AnimatorUtils.animateForVisableOrGone(travel_public_layout, false, null);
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

	// Adopts an order's travellers as the cached list; the cast requires getSpContacts to return
	// an ArrayList. A null argument is ignored, and the views refresh only when the change check
	// asks for it.
	public void setTravelXckzInfo(TravelXckzInfo travelXckzInfo) {
		if (travelXckzInfo != null) {
			ArrayList<Contact> contacts = (ArrayList<Contact>) travelXckzInfo
					.getSpContacts();
			boolean isrefresh = CommonlyLogic
					.isNeedDoAgainGetTravelStandsRequest(contacts);
			CacheData.Contacts = contacts;
			if (isrefresh == true) {
				refreshPersonShow(true);
			}
		}
	}

	public TravelXckzInfo getXckzInfo() {
		return xckzInfo;
	}

	// Counts travellers per passenger type "1", "2", "3" (ages[0..2]). For each type whose
	// requested count is below the current count, only the last such traveller is removed.
	// Example: a=1 with three type-"1" travellers removes one, leaving two. Iterating from the end
	// keeps the remaining indexes valid after a removal, and travellers with other types are left
	// alone.
	public void refreshPersonChooseShow(int a, int c, int i) {
		int[] ages = FlightCommonLogic.getCklxCount(CacheData.Contacts);
		boolean isa = false;
		boolean isc = false;
		boolean isi = false;
		if (a < ages[0]) {
			isa = true;
		}
		if (c < ages[1]) {
			isc = true;
		}
		if (i < ages[2]) {
			isi = true;
		}
		boolean boo = false;
		for (int index = CacheData.Contacts.size() - 1; index >= 0; index--) {
			Contact contact = CacheData.Contacts.get(index);
			String lx = contact.getPassengertype();
			if ("1".equals(lx)) {
				if (isa) {
					CacheData.Contacts.remove(contact);
					boo = true;
					isa = false;
				} else {
					continue;
				}
			} else if ("2".equals(lx)) {
				if (isc) {
					CacheData.Contacts.remove(contact);
					boo = true;
					isc = false;
				} else {
					continue;
				}
			} else if ("3".equals(lx)) {
				if (isi) {
					CacheData.Contacts.remove(contact);
					boo = true;
					isi = false;
				} else {
					continue;
				}
			}
		}
		if (boo) {
			refreshPersonShow(true);
		}
	}
}
