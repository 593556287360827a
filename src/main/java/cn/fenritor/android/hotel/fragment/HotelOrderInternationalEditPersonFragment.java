/*
 * Builds and edits the guest section of an international hotel order from the cached chosen hotel.
 * Each chosen rate plan keeps a list of RoomCheckinInfo, one per booked room, and each holds that
 * room's contacts. On first resume the lists are sized to the searched room count.
 * refreshRoomAndPersonView then inflates a block per plan, refreshPerson a row per room, and
 * refreshPersonNameView a row per guest slot. Tapping add records the target plan id and room
 * index in fields, opens a contact picker, and onActivityResult writes the picked contacts back
 * into that slot. checkInput, formatPersonRequestData and getAllChoosePerson read the same cache,
 * and the host activity must be HotelInternationalOrderEditActivity because it is cast to that
 * type throughout.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.activity.HotelInternationalOrderEditActivity;
import cn.fenritor.android.hotel.adapter.HotelRoomListAdatper;
import cn.fenritor.android.hotel.adapter.RoomNumberAdapter;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Guest data lives in the cached chosen hotel, not in this fragment; each change edits the cache
 * and then rebuilds the views from it.
 */
@SuppressLint("UseSparseArrays")
public class HotelOrderInternationalEditPersonFragment extends BaseFragment {

	/**
	 * Receives one inflated block per chosen rate plan; it is emptied and refilled on every
	 * refreshRoomAndPersonView.
	 */
	LinearLayout		rootView;

	/**
	 * Maps a rate plan id to its selected index in roomNumberValue, which is the room count minus
	 * one. Both the count-picker callback and refreshPerson write it.
	 */
	private HashMap<String, Integer>		numberCurrentMap	= new HashMap<String, Integer>();
	/**
	 * Adapter per rate plan id, looked up by refreshPerson to move the picker's selection to the
	 * current room count; each rebuild replaces the entries.
	 */
	private HashMap<String, RoomNumberAdapter>		numberAdapterMap	= new HashMap<>();
    /**
     * Index i labels i+1 rooms, so only counts from one to ten have a label.
     */
    private String[]                      roomNumberValue	  = {" 1  间", " 2  间", " 3  间", " 4  间", " 5  间", " 6  间", " 7  间", " 8  间", " 9  间", " 10  间"};
	/**
	 * Request code used when opening the contact picker and matched in onActivityResult.
	 */
	private final int						JUMP_BOOK_RANG		= 100;
	/**
	 * Further request codes matched in onActivityResult.
	 */
	private final int						JUMP_EDIT_PERSON	= 200;
	private final int						JUMP_TRABEL_INFO	= 300;
	private int								jumpFlag			= 0;
	/**
	 * Rate plan id of the row whose add button was tapped. refreshChoosePassengers uses it to find
	 * the plan again when the picker returns, so it must be set before that result arrives.
	 */
	private String							jhID;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached here because the fragment framework attaches the returned view itself.
		rootView = (LinearLayout) inflater.inflate(R.layout.hotel_order_edit_person_frament, container, false);
		return rootView;
	}

	private HotelCache cacheData = HotelCache.getInstance();
	/**
	 * Lets the sizing in onResume run only once, so coming back from the contact picker does not
	 * reset the guests already chosen.
	 */
	private boolean isfirst = true;
	@Override
	public void onResume() {
		if(isfirst){
			isfirst =false;
			// Rooms and guests per room come from the cached search criteria; pcount is the guests
			// per room.
			HotelChooseRzrCountModel rzrcount = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
			int pcount =rzrcount.getPeoplechooseCount();
			Hotel cacheHotel = cacheData.getChooseHotelCache();
			ArrayList<HotelRoom> choosedRooms = cacheHotel.getChooseRms();
			if (choosedRooms != null) {
				for (HotelRoom room : choosedRooms) {
					ArrayList<RoomRatePlan> choosedRp = room.getChoosedRp();
					if (choosedRp != null) {
						for (int i = 0; i < choosedRp.size(); i++) {
							RoomRatePlan RoomRatePlan = choosedRp.get(i);
							// Falls back to an empty list so formatChoosePassage never gets a null
							// shared contact list.
							ArrayList<Contact> contacts = CacheData.Contacts != null ? CacheData.Contacts : new ArrayList<Contact>();
							RoomRatePlan.formatChoosePassage(contacts,pcount);
							ArrayList<RoomCheckinInfo> choosePassages = RoomRatePlan.getChoosePassage();
							// Guarantees at least one room entry, which the size matching below
							// and refreshPerson rely on.
							if(choosePassages == null || choosePassages.isEmpty()){
								choosePassages = new ArrayList<RoomCheckinInfo>(); 
								choosePassages.add(new RoomCheckinInfo());
								RoomRatePlan.choosePsg = choosePassages;
							}
							ArrayList<RoomCheckinInfo> tpgs = RoomRatePlan.getChoosePassage();
							// Trims or pads the room entries to the searched room count. Example:
							// three entries with two rooms removes the last one; one entry with
							// three rooms appends two blank ones. Trimming from the end keeps the
							// guests of the earlier rooms.
							int booknumber = rzrcount.getRoomchooseCount();
							if(tpgs.size() != booknumber){
								if(tpgs.size() > booknumber){
									int deCount = tpgs.size()-booknumber;
									for (int k = 0; k < deCount; k++) {
										tpgs.remove(tpgs.size()-1);
									}
								}else{
									int deCount = booknumber - tpgs.size();
									for (int k = 0; k < deCount; k++) {
										tpgs.add(new RoomCheckinInfo());
									}
								
								}
							}
						}
					}
					// Runs once per chosen room, and each pass rebuilds the whole container from
					// every chosen room, so the final pass shows all the resized lists.
					refreshRoomAndPersonView(cacheHotel.getChooseRms());
					((HotelInternationalOrderEditActivity)getActivity()).refreshTravelStandar(false,true);
				}
			}
		}
		super.onResume();
	}
	/**
	 * 刷新房间容器 、 人员容器
	 * 
	 * @param chooseRms
	 */
	public void refreshRoomAndPersonView(final ArrayList<HotelRoom> chooseRms) {
		// A null or empty list leaves the current views in place instead of clearing them.
		if (chooseRms != null && !chooseRms.isEmpty()) {
			rootView.removeAllViews();
			for (int i = 0; i < chooseRms.size(); i++) {
				HotelRoom cacheHotelRoom = chooseRms.get(i);
				ArrayList<RoomRatePlan> choosedRp = cacheHotelRoom.getChoosedRp();
				if (choosedRp != null && !choosedRp.isEmpty()) {
					for (int j = 0; j < choosedRp.size(); j++) {
						final RoomRatePlan RoomRatePlan = choosedRp.get(j);
						View view = LayoutInflater.from(HotelOrderInternationalEditPersonFragment.this.getActivity()).inflate(R.layout.hotel_order_edit_internationalroom_item, null);
						final LinearLayout personRoot = (LinearLayout) view.findViewById(R.id.hotel_order_edit_room_item_person_layout);
						if ("0".equals(RoomRatePlan.getZflx())) {
						} else if ("1".equals(RoomRatePlan.getZflx())) {
						}

						// currentIndex is zero-based, so the target room count is currentIndex+1.
						// Example: with three entries, picking index 0 removes two from the end;
						// picking index 4 appends two blank entries. Rows, insurance and total
						// price are refreshed only when the size actually changes.
						final RoomNumberAdapter adatper = new RoomNumberAdapter(getActivity(), roomNumberValue, new HotelInter.UpRoomNumberCallBack() {
							@Override
							public void execute(final int currentIndex, String string) {
								numberCurrentMap.put(RoomRatePlan.getJhid(), currentIndex);
								//刷新住人数
								ArrayList<RoomCheckinInfo> choosePassages = RoomRatePlan.getChoosePassage();
								if (choosePassages.size() != currentIndex + 1) {
									if (choosePassages.size() > currentIndex + 1) {
										int deCount = choosePassages.size() - 1 - currentIndex;
										for(int removeindex = 0; removeindex < deCount;removeindex++){
											choosePassages.remove(choosePassages.size()-1);
										}
									} else {
										int deCount = currentIndex + 1 - choosePassages.size();
										for (int m = 0; m < deCount; m++) {
											choosePassages.add(new RoomCheckinInfo());
										}
									}
									refreshPerson(personRoot, null, RoomRatePlan);
									((HotelInternationalOrderEditActivity)getActivity()).refreuInsurancePerson();
									((HotelInternationalOrderEditActivity)getActivity()).refreshTotoaPrice();
								}
							}
						});
						// Registered before refreshPerson runs below, so that call finds this
						// adapter and syncs its selection.
						numberAdapterMap.put(RoomRatePlan.getJhid(), adatper);
						if ("0".equals(RoomRatePlan.getZflx())) {
							RoomRatePlan.isneeddanbao();
						}
						refreshPerson(personRoot, null, RoomRatePlan);
						rootView.addView(view);
					}
				}
			}
			((HotelInternationalOrderEditActivity)getActivity()).refreshTotoaPrice();
			((HotelInternationalOrderEditActivity)getActivity()).refreuInsurancePerson();
		}

	}

	/**
	 * Rebuilds the room rows of one rate plan, one per RoomCheckinInfo and numbered from one. Each
	 * row holds guest name rows and an add button. The room count is also pushed into
	 * numberCurrentMap and the plan's adapter, so views and picker stay in step whether the count
	 * changed through the picker or through onResume.
	 */
	private void refreshPerson(final LinearLayout personRoot, final TextView chooseRoomNumber, final RoomRatePlan RoomRatePlan) {
		ArrayList<RoomCheckinInfo> choosePassages = RoomRatePlan.getChoosePassage();
		if (choosePassages != null && !choosePassages.isEmpty()) {
			personRoot.removeAllViews();
			int count = choosePassages.size();
			// Stores count-1, for example 1 for two rooms. The count must be between one and ten
			// because it also indexes roomNumberValue.
			numberCurrentMap.put(RoomRatePlan.getJhid(), count-1);
			SetViewUtils.setView(chooseRoomNumber,  roomNumberValue[count-1]);
			RoomNumberAdapter currentAdapter = numberAdapterMap.get(RoomRatePlan.getJhid());
			if (currentAdapter != null) {
				currentAdapter.refreshChoose(count - 1);
			}
			for (int i = 0; i < count; i++) {
				final RoomCheckinInfo roomCheckinInfo = choosePassages.get(i);
				// Captures this row's room index for the click listener; it becomes
				// addpassengerindex, the slot that receives the picked contacts.
				final int ChushiIndex = i;

				View view = LayoutInflater.from(HotelOrderInternationalEditPersonFragment.this.getActivity()).inflate(R.layout.hotel_order_edit_internationalperson_item, null);

				final ImageView addPerson = (ImageView) view.findViewById(R.id.hotel_order_edit_person_item_add_icon);
				final LinearLayout rootView = (LinearLayout) view.findViewById(R.id.hotel_order_edit_person_item_person_layout);
				final TextView person_position = (TextView) view.findViewById(R.id.hotel_order_edit_person_position);
				TextView person_wb = (TextView) view.findViewById(R.id.hotel_order_edit_person_item_person_wb);
				SetViewUtils.setView(person_position, "房间"+((i+1)+""));
				// The rule-breach note is set up only for B2G with search type 1. It shows when
				// isWbsm is non-blank, and a click opens a dialog joining the room's name list
				// with that text. In any other mode the layout's own visibility stays.
				if("B2G".equals(VeApplication.getAppTravelType())){
					if(1 == CacheB2GData.getSearchType()){
						final String wbsm = roomCheckinInfo.isWbsm();
						if(StringUtils.isNotBlank(wbsm)){
							SetViewUtils.setVisible(person_wb, true);
							person_wb.setOnClickListener(new View.OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, HotelOrderInternationalEditPersonFragment.class);
									String allRuzhuXiaoji = roomCheckinInfo.getNameList() + ",本次预定违背了" + wbsm;
									HotelLogic.callSimplePormoDialog(HotelOrderInternationalEditPersonFragment.this.getActivity(), "温馨提示",allRuzhuXiaoji, "", "确定", new HotelInter.SimpleDialogCallBack() {
										@Override
										public void execut(CustomDialog dialog) {
											dialog.dismiss();
										}
									});
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
						}else{
							SetViewUtils.setVisible(person_wb, false);
						}
					}
					
				}
				//enter 成员人员
				refreshPersonNameView(rootView, roomCheckinInfo);

				if("B2G".equals(VeApplication.getAppTravelType())){
					if(1 == CacheB2GData.getSearchType()){
						TravelXckzInfo kzxcInfo = CacheB2GData.getKzxcInfo();
						//行程控制不是必选 和 可选 都不是预订人
						if((kzxcInfo==null||kzxcInfo.istssqd()||!kzxcInfo.isKzcxr()) && !CommonlyLogic.booleanisYuDingren()){
							SetViewUtils.setVisible(addPerson, 4);
						}
					}else{
						SetViewUtils.setVisible(addPerson, true);
					}
				}else{
					SetViewUtils.setVisible(addPerson, true);
				}
				addPerson.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, HotelOrderInternationalEditPersonFragment.class);
						// Only in B2G search type 1 with travel-control info present, istssqd
						// false and isKzcxr true does a click open the dialog listing
						// getSpContacts. Every other case goes to the contact picker.
						if("B2G".equals(VeApplication.getAppTravelType())){
							if(1 == CacheB2GData.getSearchType()){
								//选人
								TravelXckzInfo kzxcInfo = CacheB2GData.getKzxcInfo();
								if(kzxcInfo!=null&&!kzxcInfo.istssqd()&&kzxcInfo.isKzcxr()){
									VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(HotelOrderInternationalEditPersonFragment.this.getActivity(), kzxcInfo.getSpContacts(), 2, new QuerySprDialogInter() {
										@Override
										public void ChooseSprContacts(List<Contact> spContacts) {
											// The check runs before the shared list is replaced.
											// When it returns false, only CacheData.Contacts
											// changes and no view is rebuilt.
											boolean isNeedDoAgainCreateHTN = CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(spContacts);
											CacheData.Contacts = (ArrayList<Contact>)spContacts;
											if(isNeedDoAgainCreateHTN){
												ArrayList<Contact> tempContacts = CacheData.Contacts != null ? CacheData.Contacts : new ArrayList<Contact>();
												// The guests per room come from getTjrs here, while
												// onResume uses the searched guest count.
												RoomRatePlan.formatChoosePassage(tempContacts,RoomRatePlan.getTjrs());
												refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
												((HotelInternationalOrderEditActivity)getActivity()).refreshTravelStandar(false,true);
												((HotelInternationalOrderEditActivity)getActivity()).refreuInsurancePerson();
											}
										}
									});
								}else{
									jumpToSelectContacts(ChushiIndex, RoomRatePlan, roomCheckinInfo);
								}
							}else{
								jumpToSelectContacts(ChushiIndex, RoomRatePlan, roomCheckinInfo);
							}
						}else{
							jumpToSelectContacts(ChushiIndex, RoomRatePlan, roomCheckinInfo);
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});

				personRoot.addView(view);
			}
			((HotelInternationalOrderEditActivity)getActivity()).refreuInsurancePerson();
			((HotelInternationalOrderEditActivity)getActivity()).refreshTotoaPrice();
		}
	}
	
	/**
	 * Saves the plan id and room index that onActivityResult needs to place the result. MAXCOUNT
	 * caps the selection at the searched guests per room, and the slot's current contacts go along
	 * under the key contacts.
	 */
	private void jumpToSelectContacts(int ChushiIndex,RoomRatePlan RoomRatePlan,RoomCheckinInfo roomCheckinInfo) {
		jumpFlag = ChushiIndex;
		jhID = RoomRatePlan.getJhid();
		addpassengerindex = ChushiIndex;
		final HotelChooseRzrCountModel model = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
		int number =  model.getPeoplechooseCount();
		Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
		intent.putExtra("MODEL", 32);
		intent.putExtra("SELECTTYPE", 0);
		intent.putExtra("MAXCOUNT", number);
		intent.putExtra("contacts", roomCheckinInfo.getCtts());
		intent.putExtra("IS_NATIIONAL", true);
		startActivityForResult(intent, JUMP_BOOK_RANG);
	}
	/**
	 * 刷新人员容器
	 * 
	 * @param roomCheckinInfo
	 */
	private void refreshPersonNameView(final LinearLayout rootView, RoomCheckinInfo roomCheckinInfo) {
		// Draws one row per searched guest slot, not per contact. Example: two slots with one
		// contact show that contact's eName in row 0; row 1's get(1) throws and is caught, leaving
		// a blank name. A null contact list takes the same caught path. The cost view is hidden
		// either way.
		if (rootView != null && roomCheckinInfo != null) {
			ArrayList<Contact> contacts = roomCheckinInfo.getCtts();
			final HotelChooseRzrCountModel model = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
			int number = model.getPeoplechooseCount();
			for (int i = 0; i < number; i++) {

				View view = View.inflate(getActivity(), R.layout.hotel_order_edit_person_fragment_internationalperson_item, null);
				TextView personName = (TextView) view.findViewById(R.id.hotel_order_edit_person_fragment_item_name);
				TextView cost = (TextView) view.findViewById(R.id.hotel_order_edit_person_fragment_item_cost);
				try {
					Contact contact = contacts.get(i);
					if (roomCheckinInfo != null) {
						SetViewUtils.setView(personName,  contact.geteName());
						SetViewUtils.setVisible(cost, false);
					}

				} catch (Exception e) {
					SetViewUtils.setVisible(cost, false);
				}
				rootView.addView(view);
			}
		}
	}

	/**
	 * 显示选择房型的对话框
	 * @param mtype
	 * @param oldRp 
	 */
	@SuppressLint("NewApi")
	private void showSelectDialog(final int mtype, final RoomRatePlan oldRp) {
		// Shows a bottom dialog listing the rooms from getCanChooseHotelRoom, with every group
		// expanded. When mtype is 0, a pick unselects the old plan and hands its check-in list
		// object to the new plan. The views are then rebuilt from the selectable rooms and
		// isChagneRoom is set.
		final CustomDialog adialog = new CustomDialog(getActivity());
		adialog.setCanceledOnTouchOutside(true);
		adialog.showCloseIcon();
		adialog.setType(1);
		final ScrollViewForListView elv = new ScrollViewForListView(getActivity());
		elv.setGroupIndicator(null);
		final HotelRoomListAdatper adatper = new HotelRoomListAdatper(getActivity(),4, new HotelInter.ChooseRoomCallBack() {
			@Override
			public void execute(RoomRatePlan rp) {
				if(mtype == 0){
					if(oldRp!=null){
						oldRp.setChoose(false);
					}
					rp.choosePsg = oldRp.getChoosePassage();
				}
				refreshRoomAndPersonView(cacheData.getChooseHotelCache().getCanChooseHotelRoom());
				isChagneRoom = true;
				adialog.dismiss();
			}
		});
		elv.setAdapter(adatper);
		adatper.refreshAdapter(cacheData.getChooseHotelCache().getCanChooseHotelRoom());
		for (int i = 0; i < adatper.getGroupCount(); i++) {
			elv.expandGroup(i, false);
		}
		adialog.setCustomView(elv);
		adialog.setTitle("重选房型");
		adialog.showDialogBottom();
	}

	/**
	 * Index of the room slot, inside the plan named by jhID, whose guests the picker result
	 * replaces.
	 */
	private int addpassengerindex;
	/**
	 * Contact that a JUMP_TRABEL_INFO result updates in onActivityResult.
	 */
	private Contact editItem;//选择的联系人
	/**
	 * 重新给房间 里面的 人员赋值
	 * @param choosePassengers
	 */
	private RoomRatePlan refreshChoosePassengers(ArrayList<Contact> choosePassengers) {
		// Finds the plan whose id equals jhID. The loop does not stop at a match, so with
		// duplicate ids the last one wins. If none matches, nothing changes and null is returned.
		RoomRatePlan rtRoomRatePlan = null;
		ArrayList<HotelRoom> choosedRms = cacheData.getChooseHotelCache().getChooseRms();
		if (choosedRms != null && ! choosedRms.isEmpty()) {
			for (HotelRoom room : choosedRms) {
				if (room != null) {
					ArrayList<RoomRatePlan> choosedRp = room.getChoosedRp();
					if (choosedRp != null && ! choosedRp.isEmpty()) {
						for (RoomRatePlan RoomRatePlan : choosedRp) {
							if (RoomRatePlan != null && jhID.equals(RoomRatePlan.getJhid())) {
								rtRoomRatePlan = RoomRatePlan;
							}
						}
					}
				}
			}
		}
		if (rtRoomRatePlan != null) {
			ArrayList<RoomCheckinInfo> choosePassages = rtRoomRatePlan.getChoosePassage();
			if("B2G".equals(VeApplication.getAppTravelType())){
				if(1 == CacheB2GData.getSearchType()){
					isChagePerson = true;
				}
			}
			// addpassengerindex must still lie within this plan's room entries. When the slot
			// already has a list it is cleared and refilled, keeping the same list object;
			// otherwise the picker's list is stored.
			RoomCheckinInfo roomCheckinInfo = choosePassages.get(addpassengerindex);
			if(roomCheckinInfo.getCtts()==null){
				roomCheckinInfo.setCtts(choosePassengers);
			}else{
				roomCheckinInfo.getCtts().clear();
				roomCheckinInfo.getCtts().addAll(choosePassengers);
			}
			refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
		}
		return rtRoomRatePlan;
	}

	/**
	 * Walks every plan and every room slot and returns false at the first problem. A problem is no
	 * chosen rooms (no toast), a room with no plans, a plan with no room entries, or a slot
	 * failing isNotNullInternational(k). In B2G search type 1, when
	 * booleanCostcenterNumber(activity, 2) is true, any contact with a blank getCct is also a
	 * problem. A toast is shown in every case except the first.
	 */
	public boolean checkInput() {
			ArrayList<HotelRoom> chooseRms = cacheData.getChooseHotelCache().getChooseRms();
			if (chooseRms != null && !chooseRms.isEmpty()) {
				for (int i = 0; i < chooseRms.size(); i++) {
					HotelRoom room =chooseRms.get(i);
					ArrayList<RoomRatePlan> choosedRp = room.getChoosedRp();
					if (choosedRp != null && !choosedRp.isEmpty()) {
						for (int j = 0; j < choosedRp.size(); j++) {
							RoomRatePlan rpInfo = choosedRp.get(j);
							ArrayList<RoomCheckinInfo> choosePassages = rpInfo.getChoosePassage();
							if (choosePassages != null && !choosePassages.isEmpty()) {
								for(int k = 0; k < choosePassages.size();k++){
								RoomCheckinInfo allRuzhuXiaoji = choosePassages.get(k);
								if(! allRuzhuXiaoji.isNotNullInternational(k)){
									return false;
								}
								if("B2G".equals(VeApplication.getAppTravelType())){
									if(1 == CacheB2GData.getSearchType()&&CommonlyLogic.booleanCostcenterNumber(HotelOrderInternationalEditPersonFragment.this.getActivity(),2)){
										ArrayList<Contact> ctts = allRuzhuXiaoji.getCtts();
										if(ctts!=null){
											for(Contact contact:ctts){
												if(contact!=null&&StringUtils.isBlank(contact.getCct())){
													ToastUtils.Toast_default("请完善你的入住人成本中心!");
													return false;
												}
											}
										}
									}
								}
								}
							} else {
								ToastUtils.Toast_default("请完善你的入住人信息!");
								return false;
							}
						}
					}else{
						ToastUtils.Toast_default("请重新选择你的房型!");
						return false;
					}
				}
			}else{
				return false;
			}
		return true;
	}

	/**
	 * Adds one OrderPrderPlan per non-null rate plan, carrying the room's fxid and the plan's
	 * jhid. formatRequestPerson runs first with the insurances, so the check-in list attached as
	 * fjjh is already prepared.
	 */
	public void formatPersonRequestData(final HotelOrderCreateRequest request,ArrayList<CommonInsuranceTypeInfo> insurances) {
			ArrayList<OrderPrderPlan> orderPrderPlans = new ArrayList<OrderPrderPlan>();
			ArrayList<HotelRoom> chooseRms = cacheData.getChooseHotelCache().getChooseRms();
			if (chooseRms != null && !chooseRms.isEmpty()) {
				for (int i = 0; i < chooseRms.size(); i++) {
					HotelRoom room = chooseRms.get(i);
					if (room != null) {
					ArrayList<RoomRatePlan> choosedRp = room.getChoosedRp();
					if (choosedRp != null && !choosedRp.isEmpty()) {
						for (int k = 0; k < choosedRp.size(); k++) {
							RoomRatePlan rpInfo = choosedRp.get(k);
							if (rpInfo != null) {
								cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan orderPrderPlan = new cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan();
								orderPrderPlan.setFxid(room.getFxid());
								orderPrderPlan.setJgjhid(rpInfo.getJhid());
								rpInfo.formatRequestPerson(insurances);
								orderPrderPlan.setFjjh(rpInfo.getChoosePassage());
								orderPrderPlans.add(orderPrderPlan);
							}
						}
						
					}
				}
			}
		}
		// Set even when empty; zrzrs is the size of HotelOrderEditLogic's full guest list as a
		// string.
		request.setJhjh(orderPrderPlans);
		request.setZrzrs(String.valueOf(HotelOrderEditLogic.getAllChoosePerson().size()));
	}

	/**
	 * isChagePerson and isChagneRoom are ORed into the second argument of refreshTravelStandar
	 * after a contact-picker result.
	 */
	public boolean isChagePerson = false ;
	public boolean isChagneRoom = false;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; any result that carries data is handled, and a null intent is
		// ignored.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (JUMP_BOOK_RANG == requestCode) {
				ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				refreshChoosePassengers(contacts);
				((HotelInternationalOrderEditActivity)getActivity()).refreshTravelStandar(false,isChagePerson||isChagneRoom);
				((HotelInternationalOrderEditActivity)getActivity()).refreuInsurancePerson();
			} else if (JUMP_EDIT_PERSON == requestCode) {
				refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
			} else if (JUMP_TRABEL_INFO == requestCode) {
				// Copies name, cmc, cct and phone onto editItem, then redraws.
				Contact contacts = (Contact) data.getSerializableExtra("Contact");
				if (contacts != null) {
					editItem.setName(contacts.getName());
					editItem.setCmc(contacts.getCmc());
					editItem.setCct(contacts.getCct());
					editItem.setPhone(contacts.getPhone());
					refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
				}
			}
		}
	}

	/**
	 * 获取房间里面所有的入住人
	 * @return
	 */
	public ArrayList<Contact> getAllChoosePerson(){
		// Flattens the contacts of every room slot of every chosen plan in room order. Duplicates
		// are kept and slots with null contacts add nothing.
		ArrayList<Contact> allContacts = new ArrayList<Contact>();
		ArrayList<HotelRoom> chooseRms = cacheData.getChooseHotelCache().getChooseRms();
		if (chooseRms != null && !chooseRms.isEmpty()) {
			for (HotelRoom cacheHotelRoom : chooseRms) {
				if (cacheHotelRoom != null) {
					ArrayList<RoomRatePlan> choosedRp = cacheHotelRoom.getChoosedRp();
					if (choosedRp != null && !choosedRp.isEmpty()) {
						for (RoomRatePlan RoomRatePlan : choosedRp) {
							if (RoomRatePlan != null) {
								formatRoomContact(allContacts ,RoomRatePlan.getChoosePassage());
							}
						}
					}
				}
			}
		}
		return allContacts;
	}
	/**
	 * Appends to the caller's list instead of returning a new one, so several plans can collect
	 * into a single list.
	 */
	private void formatRoomContact(ArrayList<Contact> allContacts,ArrayList<RoomCheckinInfo> cacheRoomRatePlanPassages) {
		if (cacheRoomRatePlanPassages != null) {
			for (RoomCheckinInfo RoomCheckinInfo : cacheRoomRatePlanPassages) {
				if(RoomCheckinInfo.getCtts()!=null){
					allContacts.addAll(RoomCheckinInfo.getCtts());
				}
			}
		}
	}
}
