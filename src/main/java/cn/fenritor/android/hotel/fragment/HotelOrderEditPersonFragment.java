/*
 * Builds the guest-entry panel of a hotel order screen from the chosen hotel held in the
 * HotelCache singleton. For every chosen room and each of its chosen rate plans it inflates one
 * card with a room-count picker, price, a rules link and one row per booked room listing that
 * room's guests. Count changes, deletions, contact picking and contact editing all change the
 * cached RoomRatePlan guest lists in place, then rebuild the views and ask the host
 * HotelOrderEditActivity to refresh insurance, totals and travel standards. Picking and editing
 * run through startActivityForResult, and onActivityResult depends on jhID, addpassengerindex and
 * editItem having been set before launch.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.adapter.HotelRoomListAdatper;
import cn.fenritor.android.hotel.adapter.RoomNumberAdapter;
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
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressLint("UseSparseArrays")
public class HotelOrderEditPersonFragment extends BaseFragment{
	/**
	 * Filled by onCreateView; every refreshRoomAndPersonView call clears it and adds one card per
	 * chosen rate plan.
	 */
	LinearLayout	rootView;
	
	//房间数量 当前购买的数量
	private HashMap<String, Integer>numberCurrentMap				= new HashMap<String, Integer>();
	//每个价格计划对应的房间数量适配器
	private HashMap<String, RoomNumberAdapter> numberAdapterMap			= new HashMap<String, RoomNumberAdapter>();
	/**
	 * Labels for one to ten rooms. Index i stands for i+1 rooms, so every index kept in
	 * numberCurrentMap must stay in 0..9, and a plan's guest list may hold at most ten entries.
	 */
	private String[] roomNumberValue = new String[]{" 1  间"," 2  间"," 3  间"," 4  间"," 5  间"," 6  间"," 7  间"," 8  间"," 9  间"," 10  间"};
	
	
	/**
	 * Request code for the contact picker; its result is merged by refreshChoosePassengers.
	 */
	private final int JUMP_BOOK_RANG	= 100;
	/**
	 * onActivityResult answers this code with a plain rebuild of the panel.
	 */
	private final int JUMP_EDIT_PERSON	= 200;
	/**
	 * Request code for editing one guest; the result is copied onto editItem.
	 */
	private final int JUMP_TRABEL_INFO	= 300;
	private int jumpFlag				= 0;
	/**
	 * Rate plan id of the card whose add icon was tapped last. refreshChoosePassengers finds the
	 * target plan by this value, so it must be set before a JUMP_BOOK_RANG result arrives.
	 */
	private String jhID;
	/**
	 * Index of the guest row (one room) within that plan whose contacts are replaced by the picker
	 * result.
	 */
	private int addpassengerindex;
	private HotelCache	cacheData		= HotelCache.getInstance();
	/**
	 * Makes the formatting and first build in onResume run once per fragment instance, so
	 * returning from the picker activities does not format the guest lists again.
	 */
	private boolean	isfirst			= true;
	/**
	 * Set to true after a room type is re-picked; onActivityResult uses it to decide whether
	 * travel standards are queried again.
	 */
	public boolean	isChagneRoom	= false;
	/**
	 * Set by refreshChoosePassengers in B2G search type 1, from a comparison of the plan's guests
	 * before and after a pick.
	 */
	public boolean	isChagePerson	= false;
	/**
	 * The contact whose name row was tapped. The edit result is written onto this same object, so
	 * the change reaches the cached guest list without any lookup.
	 */
	private Contact editItem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching, because the framework attaches the returned view itself.
		rootView = (LinearLayout) inflater.inflate(R.layout.hotel_order_edit_person_frament, container, false);
		return rootView;
	}
	
	
	@Override
	public void onResume() {
		// Work done only on the first resume; later resumes only call super.
		if(isfirst){
			isfirst	= false;
			Hotel rsMap = cacheData.getChooseHotelCache();
			// The chosen hotel is assumed to be present in the cache; only its room list is
			// null-checked.
			ArrayList<HotelRoom> chooseRms = rsMap.getChooseRms();
			if (chooseRms != null) {
				for(HotelRoom room:chooseRms){
					ArrayList<RoomRatePlan> choosedRp = room.getChoosedRp();
					if(choosedRp!=null){
						for(int i=0;i<choosedRp.size();i++){
							RoomRatePlan rp = choosedRp.get(i);
							// Fills the plan's guest list from the global contact list, passed as
							// an empty list when null, together with the room's tjrs value.
							rp.formatChoosePassage(CacheData.Contacts != null ? CacheData.Contacts : new ArrayList<Contact>(), room.getTjrs());
							ArrayList<RoomCheckinInfo> choosePassage = rp.getChoosePassage();
							// A null or empty result gets one blank entry. Each entry is one room,
							// so the card shows at least one row, and refreshPerson does not
							// return early.
							if(choosePassage==null||choosePassage.isEmpty()){
								ArrayList<RoomCheckinInfo> items = new ArrayList<RoomCheckinInfo>();
								items.add(new RoomCheckinInfo());
								rp.choosePsg = items;
							}
						}
					}
				}
				// The views and travel standards are refreshed only when a room list exists.
				refreshRoomAndPersonView(rsMap.getChooseRms());
				((HotelOrderEditActivity)getActivity()).refreshTravelStandar(false, true);
			}
		}
		super.onResume();
	}
	
	/**
	 * 刷新面板的入住人 和房间信息
	 */
	public void refreshRoomAndPersonView(ArrayList<HotelRoom> chooseRms){
		// A null or empty list leaves the current views untouched. Otherwise the whole panel is
		// cleared and rebuilt, and the count adapters stored in numberAdapterMap are replaced.
		if(chooseRms!=null&&!chooseRms.isEmpty()){
			rootView.removeAllViews();
			for(int j=0;j<chooseRms.size();j++){
				final HotelRoom room = chooseRms.get(j);
				ArrayList<RoomRatePlan> choosedRp = room.getChoosedRp();
				if(choosedRp!=null&&!choosedRp.isEmpty()){
					for(int i=0;i<choosedRp.size();i++){
						final RoomRatePlan item = choosedRp.get(i);
						// One card per rate plan, so a room with two chosen plans produces two
						// cards.
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_edit_room_item, null);
						LinearLayout roomPersonLayout = (LinearLayout) view.findViewById(R.id.hotel_order_edit_room_item_person_layout);
						ImageView room_pay_type_img = (ImageView)view.findViewById(R.id.hotel_order_edit_room_pay_type_img);
						TextView roomTypeTv = (TextView) view.findViewById(R.id.hotel_order_edit_room_type);
						final TextView num_spinner = (TextView) view.findViewById(R.id.hotel_order_edit_room_num_spinner);
						final ScrollViewForGridView num_options = (ScrollViewForGridView) view.findViewById(R.id.hotel_order_edit_room_num_gridview);
						final TextView roomExplain= (TextView)view.findViewById(R.id.hotel_order_edit_room_num_guass);
						TextView roomPay = (TextView)view.findViewById(R.id.hotel_order_edit_room_num_price);
						// Pay type "0" and "1" pick the icon; any other value keeps the layout's
						// default image.
						if("0".equals(item.getZflx())){
							room_pay_type_img.setImageResource(R.mipmap.underline_pay);
						}else if("1".equals(item.getZflx())){
							room_pay_type_img.setImageResource(R.mipmap.online_pay);
						}
						// The title is the room name followed directly by the plan name, with no
						// separator.
						SetViewUtils.setView(roomTypeTv, room.getFxmc()+item.getJhmc());//fxmc jhmc
						// Shows the remembered count index, or index 0 (one room) when none is
						// stored; refreshPerson then overwrites it from the guest list size.
						SetViewUtils.setView(num_spinner, roomNumberValue[numberCurrentMap.get(item.getJhid()) != null ? numberCurrentMap.get(item.getJhid()) : 0]);
						String zflx = item.getZflx();
						SetViewUtils.setView(roomPay, "¥"+FormatUtils.formatPrice(item.getSrjsg()));
						// The callback gets the zero-based index that was picked, so the plan
						// should end up with which+1 guest entries.
						RoomNumberAdapter adapter = new RoomNumberAdapter(getActivity(), roomNumberValue, 
																			new HotelInter.UpRoomNumberCallBack() {
							@Override
							public void execute(int which, String textviewStr) {
								numberCurrentMap.put(item.getJhid(), which);
								ArrayList<RoomCheckinInfo> chooses = item.getChoosePassage();
								Log.e("---chooses--", ""+chooses.size());
								// Resizes the list to which+1 entries. For example, 3 entries with
								// which 0 drops the last two, and 3 entries with which 4 appends
								// two blank rooms. An equal size changes nothing and leaves the
								// grid open.
								if(chooses.size() != (which+1)){
									if (chooses.size() > (which + 1)) {
										int l = chooses.size() - (which + 1);
										for (int k = 0; k < l; k++) {
											chooses.remove(chooses.size() - 1);
										}
									} else{
										int l = (which + 1) - chooses.size();
										for (int k = 0; k < l; k++) {
											chooses.add(new RoomCheckinInfo());
										}
									}
									// Hides the grid, rebuilds the rows and refreshes the host.
									// Any exception from the time fragment's refresh is swallowed,
									// so the count change still stands.
									SetViewUtils.setVisible(num_options, false);
									refreshPerson(roomPersonLayout, num_spinner, item);
									((HotelOrderEditActivity)getActivity()).refreuInsurancePerson();
									((HotelOrderEditActivity)getActivity()).refreshTotoaPrice();
									try {
										((HotelOrderEditActivity)getActivity()).timeFragment.refeshtimeCallBack();
									} catch (Exception  e) {
									}
								}
							}
						});
						// Stored by plan id so refreshPerson can move the highlighted choice. Two
						// plans with the same id would share one entry, and the later one wins.
						numberAdapterMap.put(item.getJhid(), adapter);
						num_options.setAdapter(adapter);
						// Pay type "0" shows the guarantee note only when the plan needs a
						// guarantee. All other pay types always show the cancellation rules.
						if("0".equals(zflx)){
							if(item.isneeddanbao()){
								SetViewUtils.setView(roomExplain, "担保说明");
								SetViewUtils.setVisible(roomExplain, true);
							}else{
								SetViewUtils.setVisible(roomExplain, false);
							}
						}else{
							SetViewUtils.setView(roomExplain, "取消规则");
							SetViewUtils.setVisible(roomExplain, true);
						}
						roomExplain.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String msg="";
								String title = "";
								// The dialog text is chosen with the same pay-type test as the
								// label, so the text always matches the visible link.
								if("0".equals(zflx)){
									msg += item.getDbsm();
									title += "担保说明";
								}else{
									msg += item.getQxgz();
									title += "取消规则";
								}
								PromotDialog dialog  = new PromotDialog(getActivity());
								dialog.showDialog(title, msg);
							}
						});
						roomTypeTv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Type 0 tells showSelectDialog to carry this plan's guests over
								// to the newly picked plan.
								showSelectDialog(0,item);
							}
						});
						
						num_spinner.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Toggles the count grid: it opens when hidden and closes when
								// visible.
								boolean isPick = num_options.getVisibility() != View.VISIBLE;
							 	SetViewUtils.setVisible(num_options, isPick);
							}
						});
						// Builds the guest rows, which also syncs the count label and the adapter
						// choice with the list size.
						refreshPerson(roomPersonLayout, num_spinner, item);
						rootView.addView(view);
					}
				}
			}
			((HotelOrderEditActivity)getActivity()).refreshTotoaPrice();;
			((HotelOrderEditActivity)getActivity()).refreuInsurancePerson();
		}
	}
	
	/**
	 * Rebuilds the rows of one plan; each RoomCheckinInfo is one room. A null or empty list leaves
	 * the layout unchanged. The count index is set to size-1, so 3 entries give index 2 and the
	 * label for three rooms; the list must hold at most ten entries or the label lookup goes out
	 * of range.
	 */
	private void refreshPerson(LinearLayout roomPersonLayout,final TextView num_spinner,final RoomRatePlan rp) {
		final ArrayList<RoomCheckinInfo> hpis = rp.getChoosePassage();
		if(hpis==null||hpis.isEmpty()){
			return;
		}
		roomPersonLayout.removeAllViews();
		int length2 = hpis.size();
		numberCurrentMap.put(rp.getJhid(), length2 - 1);
		SetViewUtils.setView(num_spinner, roomNumberValue[length2 - 1]);
		RoomNumberAdapter roomNumberAdapter = numberAdapterMap.get(rp.getJhid());
		if(roomNumberAdapter != null){
			roomNumberAdapter.refreshChoose(length2 - 1);
		}
		for(int i=0;i<length2;i++){
			final int current = i;
			final RoomCheckinInfo pi = hpis.get(i);
			View person_info_view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_edit_person_item, null);
			final ImageView delImg = (ImageView) person_info_view.findViewById(R.id.hotel_order_edit_person_item_delete_icon);
			final ImageView addImg = (ImageView) person_info_view.findViewById(R.id.hotel_order_edit_person_item_add_icon);
			final LinearLayout personNameLayout = (LinearLayout) person_info_view.findViewById(R.id.hotel_order_edit_person_item_person_layout);
			TextView hotel_order_edit_person_position = (TextView)person_info_view.findViewById(R.id.hotel_order_edit_person_position);
			TextView hotel_order_edit_person_wb = (TextView)person_info_view.findViewById(R.id.hotel_order_edit_person_item_person_wb);			
			// Row numbers are shown 1-based.
			SetViewUtils.setView(hotel_order_edit_person_position, i+1+"");
			
			delImg.setBackgroundResource(R.mipmap.ic_delete1);
			
			
			// The violation link is handled only for B2G with search type 1. In other modes the
			// view keeps its layout visibility.
			if("B2G".equals(VeApplication.getAppTravelType())&& 1 == CacheB2GData.getSearchType()){
				final String wbsm = pi.isWbsm();
				if(StringUtils.isNotBlank(wbsm)){
					SetViewUtils.setVisible(hotel_order_edit_person_wb, true);
					hotel_order_edit_person_wb.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The message joins the row's names with the travel standard that the
							// booking breaks.
							String message = pi.getNameList()+",本次预定违背了"+wbsm;
							HotelLogic.callSimplePormoDialog(getActivity(), "温馨提示", message, "", "确定", new HotelInter.SimpleDialogCallBack() {
								@Override
								public void execut(CustomDialog dialog) {
									dialog.dismiss();
								}
							});
						}
					});
				}else{
					SetViewUtils.setVisible(hotel_order_edit_person_wb, false);
				}
			}
			
			refreshPersonNameView(personNameLayout,pi);
			
			if("B2G".equals(VeApplication.getAppTravelType())&& 1 == CacheB2GData.getSearchType()){
				TravelXckzInfo kzxcInfo = CacheB2GData.getKzxcInfo();
				// In B2G search type 1 the add icon is made INVISIBLE, keeping its space, when
				// there is no control info, the trip is a special application, or choosing
				// passengers is not controlled, unless the current user is the booker. In that
				// mode the icon is otherwise left as laid out.
				if((kzxcInfo==null||kzxcInfo.istssqd()||!kzxcInfo.isKzcxr())&&!CommonlyLogic.booleanisYuDingren()){
					SetViewUtils.setVisible(addImg, View.INVISIBLE);
				}
			}else{
				SetViewUtils.setVisible(addImg, true);
			}
			addImg.setOnClickListener(new View.OnClickListener() {	//添加入住人
				@Override
				public void onClick(View v) {
					// When control info allows it, passengers come from the approval contact
					// dialog; in every other case the generic contact picker opens.
					if("B2G".equals(VeApplication.getAppTravelType())&& 1 == CacheB2GData.getSearchType()){
						TravelXckzInfo kzxcInfo = CacheB2GData.getKzxcInfo();
						if(kzxcInfo!=null&&!kzxcInfo.istssqd()&&kzxcInfo.isKzcxr()){
							VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getActivity(), kzxcInfo.getSpContacts(), 2, new QuerySprDialogInter() {
								@Override
								public void ChooseSprContacts(final List<Contact> items) {
									// The check runs before CacheData.Contacts is replaced with
									// the chosen list.
									boolean isNeedDoAgainGetTravelStandsRequest = CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(items);
									CacheData.Contacts = (ArrayList<Contact>) items;
									if(isNeedDoAgainGetTravelStandsRequest){
										// Only when the check is true are the plan's guests
										// formatted again and the panel rebuilt. Otherwise the
										// global list changes but nothing is redrawn.
										rp.formatChoosePassage(CacheData.Contacts != null ? CacheData.Contacts : new ArrayList<Contact>(), rp.getTjrs());
										refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());	
										((HotelOrderEditActivity)getActivity()).refreshTravelStandar(false,true);
										((HotelOrderEditActivity)getActivity()).refreuInsurancePerson();
									}
								}
							});
						}else{
							jumpToSelectContacts(current,rp,pi);
						}
					}else{
						jumpToSelectContacts(current,rp,pi);
					}
				}
			});
			// Deleting with more than one room drops this entry, which is one room fewer. With the
			// last room left, its contacts are cleared instead, so the plan always keeps at least
			// one entry.
			delImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HotelLogic.callSimplePormoDialog(getActivity(), "您确认删除当前选择的房间吗？"
							,"确定" , new HotelInter.SimpleDialogCallBack() {
						@Override
						public void execut(CustomDialog dialog) {
							dialog.dismiss();
							if(hpis.size()>1){
								hpis.remove(pi);
								// The row is removed at once, then refreshPerson clears and
								// rebuilds all rows from the list.
								roomPersonLayout.removeView(person_info_view);
								refreshPerson(roomPersonLayout, num_spinner, rp);
							}else{
								if(pi.getCtts() != null){
									pi.getCtts().clear();
									refreshPerson(roomPersonLayout, num_spinner, rp);
								}
							}
						}
					});
				}
			});
			roomPersonLayout.addView(person_info_view);
		}
		((HotelOrderEditActivity)getActivity()).refreuInsurancePerson();
		((HotelOrderEditActivity)getActivity()).refreshTotoaPrice();
	}
	
	/**
	 * Records the plan id and row index before launch, because the picker's result carries only
	 * contacts. MAXCOUNT is tjrs times ten: tjrs 2 allows 20 contacts, enough for ten rooms.
	 */
	private void jumpToSelectContacts(int current,RoomRatePlan rp,RoomCheckinInfo pi){
		jumpFlag 		= current;
		jhID			= rp.getJhid(); 
		addpassengerindex = current;
		Intent backIntent		= new Intent(getActivity(), SelectCommonContactsActivity.class);
		backIntent.putExtra("MODEL", 2);
		backIntent.putExtra("SELECTTYPE", 0);
		backIntent.putExtra("MAXCOUNT", rp.getTjrs()*10);
		Log.e("---MAXCOUNT--", ""+rp.getTjrs());
		ArrayList<Contact> allContact = rp.getAllContact();
		// The row's current contacts are sent as the preselection, together with the plan's full
		// contact list.
		backIntent.putExtra("contacts",pi.getCtts());
		backIntent.putExtra("allcontacts",allContact);
		startActivityForResult(backIntent, JUMP_BOOK_RANG);
	}
	
	/**
	 * Adds one line per contact of the room. A null layout, null room or empty contact list adds
	 * nothing.
	 */
	private void refreshPersonNameView(LinearLayout ll_name_div,final RoomCheckinInfo pi){
		if(ll_name_div==null||pi==null){
			return;
		}
		final ArrayList<Contact> rpis = pi.getCtts();
		if(rpis==null||rpis.isEmpty()){
			return;
		}
		for(int i=0;i<rpis.size();i++){
			final Contact rpi = rpis.get(i);
			View view = View.inflate(getActivity(), R.layout.hotel_order_edit_person_fragment_person_item, null);
			TextView person_name = (TextView) view.findViewById(R.id.hotel_order_edit_person_fragment_item_name);
			TextView person_cost_center = (TextView) view.findViewById(R.id.hotel_order_edit_person_fragment_item_cost);
			if(pi!=null){
				SetViewUtils.setView(person_name, rpi.getName());
				// The cost centre is shown only in B2G search type 1, with a prompt text when it
				// is blank.
				if("B2G".equals(VeApplication.getAppTravelType())&& 1 == CacheB2GData.getSearchType()){
					SetViewUtils.setVisible(person_cost_center, true);
					if(StringUtils.isNotBlank(rpi.getCmc())){
						SetViewUtils.setView(person_cost_center, rpi.getCmc());
					}else{
						SetViewUtils.setView(person_cost_center, "请选择成本中心");
					}
				}else{
					SetViewUtils.setVisible(person_cost_center, false);
				}
			}
			
			final View fview = view;
			// Tapping a name opens the passenger editor, and editItem is kept so the result can be
			// written back.
			fview.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent backIntent		= new Intent(getActivity(), RegularPassengerEditActivity.class);
					backIntent.putExtra("TYPE", 1);
					backIntent.putExtra("MODEL", 1);
					backIntent.putExtra("YYCJ",  2);
					backIntent.putExtra("Contact", rpi);
					editItem = rpi;
					startActivityForResult(backIntent, JUMP_TRABEL_INFO);	
				}
			});
			ll_name_div.addView(view);
		}
	}
	
	/**
	 * Shows a bottom dialog listing every selectable room with its plans, so a different room type
	 * can be picked.
	 */
	@SuppressLint("NewApi")
	private void showSelectDialog(int type,RoomRatePlan rp) {
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setCanceledOnTouchOutside(true);
		dialog.showCloseIcon();
		dialog.setType(1);
		
		final ScrollViewForListView listview = new ScrollViewForListView(getActivity());
		listview.setGroupIndicator(null);

		final HotelRoomListAdatper adapter = new HotelRoomListAdatper(getActivity(),4,
				new HotelInter.ChooseRoomCallBack() {
					@Override
					public void execute(RoomRatePlan item) {
						// For type 0 the old plan is unchosen and the new plan takes the same
						// guest list object, so guests move to the new plan.
						if (type == 0) {
							if (rp != null) {
								rp.setChoose(false);
							}
							item.choosePsg = rp.getChoosePassage();
						}
						
						// Rebuilds from the selectable room list rather than getChooseRms, marks
						// the room as changed and refreshes arrival times for the current time
						// choice.
						refreshRoomAndPersonView(cacheData.getChooseHotelCache().getCanChooseHotelRoom());
						isChagneRoom = true;
						dialog.dismiss();
						((HotelOrderEditActivity)getActivity()).timeCallBack.refreshArrive(((HotelOrderEditActivity)getActivity()).timeFragment.getChecked());
					}
				});
	
		listview.setAdapter(adapter);
		adapter.refreshAdapter(cacheData.getChooseHotelCache().getCanChooseHotelRoom());
		// Every group is expanded so the plans show without extra taps.
		for(int i=0; i<adapter.getGroupCount(); i++)
			listview.expandGroup(i, false);
		dialog.setCustomView(listview);
		dialog.setTitle("重选房型");
		dialog.showDialogBottom();
	}
	
	/**
	 * Merges picked contacts into the plan named by jhID, starting at row addpassengerindex. If
	 * several plans share that id, the last match wins. Returns null and changes nothing when no
	 * plan matches.
	 */
	private RoomRatePlan refreshChoosePassengers(ArrayList<Contact> chooses){
		Log.e("----", "---refreshChoosePassengers--");
		Hotel cachedata = cacheData.getChooseHotelCache();
		ArrayList<HotelRoom> chooseRms = cachedata.getChooseRms();
		RoomRatePlan choosePlan = null;
		HotelRoom chooseRoom = null;
		if(chooseRms!=null&&!chooseRms.isEmpty()){
			for(HotelRoom room : chooseRms){
				if(room!=null){
					ArrayList<RoomRatePlan> choosedRps = room.getChoosedRp();
					if(choosedRps!=null&&!choosedRps.isEmpty()){
						for(RoomRatePlan rp : choosedRps){
							if(rp!=null){
								if(jhID.equals(rp.getJhid())){
									chooseRoom = room;
									choosePlan = rp;
								}
							}
						}
					}
				}
			}
		}
		
		if(choosePlan!=null){
			ArrayList<RoomCheckinInfo> choosePassage = choosePlan.getChoosePassage();
			// The current guests are collected before any change so they can be compared with the
			// new pick.
			if("B2G".equals(VeApplication.getAppTravelType())&& 1 == CacheB2GData.getSearchType()){
				ArrayList<Contact> contactList = new ArrayList<Contact>();
				formatRoomContact(contactList, choosePassage);
				isChagePerson = FlightCommonLogic.isNeedDoAgainGetTravelStandsRequest(contactList, chooses);
			}
			// The target row's contacts are cleared first, so its old contacts are not treated as
			// duplicates in the next step.
			RoomCheckinInfo checkinInfo = choosePassage.get(addpassengerindex);
			if(checkinInfo.getCtts()!=null){
				checkinInfo.getCtts().clear();	//清空原有数据
			}
			for (RoomCheckinInfo roomCheckinInfo : choosePassage) {
				if(roomCheckinInfo!=null){
					// Drops picked contacts already present in any room of this plan. The loop
					// walks backwards so a removal does not skip the next element.
					for (int i = chooses.size() - 1; i >= 0; i--) {
						Contact contact = chooses.get(i);
						if(contact!=null){
							boolean repeat = roomCheckinInfo.isRepeat(contact);
							if(repeat){
								chooses.remove(contact);
							}
						}
					}
				}
			}
			// The remaining contacts are grouped into rooms using the room's tjrs. The first group
			// goes to the target row; the others fill rooms for which isRoomCheckinNotNull is
			// false, in order.
			ArrayList<RoomCheckinInfo> hotelRoomList = HotelOrderEditLogic.getHotelRoomList(chooses,chooseRoom.getTjrs());
			if(hotelRoomList!=null&&!hotelRoomList.isEmpty()){
				checkinInfo.setCtts(hotelRoomList.get(0).getCtts());
				hotelRoomList.remove(0);
				ArrayList<RoomCheckinInfo> infos = new ArrayList<RoomCheckinInfo>();
				for(RoomCheckinInfo info:choosePassage){
					if(info!=null&&!info.isRoomCheckinNotNull()){
						infos.add(info);
					}
				}
				// For example, 3 groups and one unfilled room: group 0 goes to the target, group 1
				// to the unfilled room, and group 2 is appended as a new room. Unfilled rooms
				// beyond the group count stay as they are.
				if(infos.size()>=hotelRoomList.size()){
					for(int i=0;i<hotelRoomList.size();i++){
						RoomCheckinInfo roomCheckinInfo = infos.get(i);
						roomCheckinInfo.setCtts(hotelRoomList.get(i).getCtts());
					}
				}else{
					for(int i=0;i<infos.size();i++){
						RoomCheckinInfo roomCheckinInfo = infos.get(i);
						roomCheckinInfo.setCtts(hotelRoomList.get(i).getCtts());
					}
					for(int j=infos.size();j<hotelRoomList.size();j++){
						int MAX_ROOM_NIM = 10;
						// Appending stops at ten rooms to stay within roomNumberValue.
						if(choosePassage.size()>=MAX_ROOM_NIM){
							break;
						}
						choosePassage.add(hotelRoomList.get(j));
					}
				}
			}
			refreshRoomAndPersonView(cachedata.getChooseRms());	
		}
		return choosePlan;
	}
	
	
	/**
	 * Returns false without a message when no rooms are chosen. A room with no plan or a plan with
	 * no guests shows a message and fails. A room failing isNotNull fails without a message here.
	 * In B2G search type 1, when cost centres are required, every contact needs a cct.
	 */
	public boolean checkInput(){
		boolean isOK = true;
		ArrayList<HotelRoom> chooseRms = cacheData.getChooseHotelCache().getChooseRms();
		if(chooseRms==null||chooseRms.isEmpty()){
			isOK = false;
		}else{
			for(int i=0;i<chooseRms.size();i++){
				HotelRoom hr = chooseRms.get(i);
				ArrayList<RoomRatePlan> choosedRp = hr.getChoosedRp();
				if(choosedRp==null||choosedRp.isEmpty()){
					ToastUtils.Toast_default("请重新选择你的房型!");
					return false;
				}
				for(int j=0;j<choosedRp.size();j++){
					RoomRatePlan rp = choosedRp.get(j);
					ArrayList<RoomCheckinInfo> choosePassage = rp.getChoosePassage();
					if(choosePassage==null||choosePassage.isEmpty()){
						ToastUtils.Toast_default("请完善你的入住人信息!");
						return false;
					}else{
						for(int k=0;k<choosePassage.size();k++){
							RoomCheckinInfo passage = choosePassage.get(k);
							if(!passage.isNotNull()){
								return false;
							}
							if("B2G".equals(VeApplication.getAppTravelType())&& 1 == CacheB2GData.getSearchType()){
								if(CommonlyLogic.booleanCostcenterNumber(getActivity(),2)){
									ArrayList<Contact> ctts = passage.getCtts();
									if(ctts!=null){
										for(Contact contact : ctts){
											if(contact!=null&&StringUtils.isBlank(contact.getCct())){
												ToastUtils.Toast_default("请完善你的入住人成本中心!");
												return false;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return isOK;
	}
	
	/**
	 * Adds one OrderPrderPlan per chosen plan with the room id, plan id and guest list.
	 * formatRequestPerson updates the guests with the insurance choices before the list is
	 * attached. The request's plan list is set even when it is empty.
	 */
	public void formatPersonRequestData(HotelOrderCreateRequest request,ArrayList<CommonInsuranceTypeInfo> personInsurances){
    	ArrayList<OrderPrderPlan> formatRequestChoosePassage = new ArrayList<OrderPrderPlan>();
    	ArrayList<HotelRoom> chooseRms = cacheData.getChooseHotelCache().getChooseRms();
		if(chooseRms!=null&&!chooseRms.isEmpty()){
			for(HotelRoom hr:chooseRms){
				if(hr!=null){
					ArrayList<RoomRatePlan> choosedRp = hr.getChoosedRp();
					if(choosedRp!=null&&!choosedRp.isEmpty()){
						for(RoomRatePlan rp:choosedRp){
							if(rp!=null){
								OrderPrderPlan plan = new OrderPrderPlan();
								plan.setFxid(hr.getFxid());
								plan.setJgjhid(rp.getJhid());
								rp.formatRequestPerson(personInsurances);
								plan.setFjjh(rp.getChoosePassage());
								formatRequestChoosePassage.add(plan);
							}
						}
					}
				}
			}
		}
		request.setJhjh(formatRequestChoosePassage);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result, as on cancel, changes nothing.
		if(data==null){
			return;
		}
		if (JUMP_BOOK_RANG == requestCode){
			ArrayList<Contact> chooses = (ArrayList<Contact>) data.getSerializableExtra("contacts");
			for(Contact con : chooses){
				Log.e("-----", "-HotelOrderEditPersonFragment--name-"+con.getName()+"  性别： "+con.getSex());
			}
			// After merging, travel standards are queried again only if the guests or the room
			// changed.
			refreshChoosePassengers(chooses);
			((HotelOrderEditActivity)getActivity()).refreshTravelStandar(false,(isChagePerson||isChagneRoom));
			((HotelOrderEditActivity)getActivity()).refreuInsurancePerson();
		}else if(JUMP_EDIT_PERSON == requestCode){
			refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
		}else if(JUMP_TRABEL_INFO == requestCode){
			Contact contact = (Contact) data.getSerializableExtra("Contact");
			if(contact != null){
				// Edited fields are copied onto the same contact object that sits in the cached
				// guest list, then the panel is rebuilt.
				editItem.setName(contact.getName());
				editItem.setCmc(contact.getCmc());
				editItem.setCct(contact.getCct());
				editItem.setPhone(contact.getPhone());
				refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
			}
		}
	}
	
	
	/**
	 * Returns one flat list of the contacts of every chosen plan, in room order; duplicates are
	 * kept.
	 */
	public ArrayList<Contact> getAllChoosePerson(){
		ArrayList<Contact> result = new ArrayList<Contact>();
		ArrayList<HotelRoom> chooseRms = cacheData.getChooseHotelCache().getChooseRms();
		if(chooseRms!=null&&!chooseRms.isEmpty()){
			for(HotelRoom hr:chooseRms){
				if(hr!=null){
					ArrayList<RoomRatePlan> choosedRp = hr.getChoosedRp();
					if(choosedRp!=null&&!choosedRp.isEmpty()){
						for(RoomRatePlan rp:choosedRp){
							if(rp!=null){
								ArrayList<RoomCheckinInfo> choosePassage = rp.getChoosePassage();
								formatRoomContact(result, choosePassage);
							}
						}
					}
				}
			}
		}
		return result;
	} 
	
	/**
	 * Appends each room's contacts to result. A null room list adds nothing; rooms with null
	 * contacts are skipped.
	 */
	private void formatRoomContact(ArrayList<Contact> result ,ArrayList<RoomCheckinInfo> choosePassage){
		if(choosePassage!=null){
			for(RoomCheckinInfo checkinInfo:choosePassage){
				if(checkinInfo.getCtts()!=null){
					result.addAll(checkinInfo.getCtts());
				}
			}
		}
	}

}
