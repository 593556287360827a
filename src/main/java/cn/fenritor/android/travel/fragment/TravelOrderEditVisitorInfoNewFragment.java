/*
 * Keeps the traveller list for a travel order edit screen and draws the passenger list under it;
 * the host must be TravelOrderEditActivity, because getActivity() is cast to it. The "MODEL"
 * argument picks one of three modes: 0 for travellers with adult and child counts, 1 for a single
 * car user, and 2 for users. On the first resume, contacts is seeded from cached data and
 * refreshView redraws. Each redraw inflates a fresh passenger list and reloads the passenger list
 * and coupon count from the network. In mode 0 it also pushes the counts, the total price and the
 * contacts back to the activity. Tapping the header opens the contact selector with request code
 * 101, and the result replaces contacts. checkInVisitorInfo then checks each contact before the
 * order goes on.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.adapter.AirportServicePassengerAdapter;
import cn.fenritor.android.airportservice.entity.CjrInfo;
import cn.fenritor.android.airportservice.entity.PassengerBean;
import cn.fenritor.android.airportservice.entity.TrainBean;
import cn.fenritor.android.airportservice.request.AirportServiceCouponNumRequest;
import cn.fenritor.android.airportservice.request.PassengerRequest;
import cn.fenritor.android.airportservice.response.AirportServiceCouponNumResponse;
import cn.fenritor.android.airportservice.response.PassengerResponse;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.vip.ui.shgm.R;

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
 * 旅游--填写入住人-信息fragment
 * A simple {@link Fragment} subclass.
 */
public class TravelOrderEditVisitorInfoNewFragment extends BaseFragment {
	/**
	 * These views are filled by x.view().inject in onCreateView and stay null until it has run.
	 */
	@ViewInject(R.id.travel_order_edit_visitor_info_fragment_add_visitor)
	LinearLayout addVisitor;
	@ViewInject(R.id.travel_order_edit_visitor_info_fragment_number_tv)
	TextView number_tv;
	@ViewInject(R.id.travel_order_edit_visitor_info_fragment_choose_number)
	ImageView choose_number_img;
	@ViewInject(R.id.travel_order_edit_visitor_info_fragment_title)
	RelativeLayout visitor_info_fragment_title;
	@ViewInject(R.id.travel_order_edit_visitor_info_type)
	TextView visitor_info_type;
	/**
	 * Created once in addPassengerView with whatever lisenter holds at that moment, then
	 * reattached to every newly inflated list.
	 */
	AirportServicePassengerAdapter passengerAdapter;
	View view;
	/**
	 * Makes sure initVipContact runs only on the first onResume, so coming back from the selector
	 * does not add the booker again.
	 */
	boolean isFirst = true;
	/**
	 * Set by refreshPassgengerView; while it is null, the passenger request is sent without order
	 * number, order type or the hbh field.
	 */
	TrainBean bean;
	/** 入住人人数 */
	int adultNumber = 0;
	/**
	 * Created anew in onViewCreated, so it is null before the view exists; it is replaced whole by
	 * a 101 result, and the B2G dialog appends to it.
	 */
	public ArrayList<Contact> contacts;
	int childNumber = 0;
	/**
	 * A value other than 0, 1 or 2 makes the header click do nothing; refreshView then only adds
	 * the passenger list and counts nobody.
	 */
	int model = 0;

	public int getAdultNumber() {
		return adultNumber;
	}

	public void setAdultNumber(int adultNumber) {
		this.adultNumber = adultNumber;
	}

	public int getChildNumber() {
		return childNumber;
	}

	public void setChildNumber(int childNumber) {
		this.childNumber = childNumber;
	}

	public ArrayList<Contact> getContacts() {
		return contacts;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.travel_edit_edit_visitor_info_fragment, container, false);
		// Injection must come before any annotated view field is touched in onViewCreated.
		x.view().inject(this, view);
		Bundle b = this.getArguments();
		if (b != null) {
			// Stays 0, the traveller mode, when no arguments or no "MODEL" key are given.
			model = b.getInt("MODEL", 0);
		}

		return view;
	}

	/**
	 * The adapter gets this very list instance, so it is always cleared and refilled in place and
	 * never reassigned; otherwise the adapter would keep showing the old list.
	 */
	private List<PassengerBean> passengerjh=new ArrayList<>();
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		contacts = new ArrayList<>();
		// In B2G with search type 1, when booleanisYuDingren is false, the header gets no
		// listener, so the list cannot be changed from this screen.
		if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType() && !CommonlyLogic.booleanisYuDingren()) {
			//关闭选择框
			SetViewUtils.setVisible(choose_number_img, false);
			visitor_info_fragment_title.setOnClickListener(null);
		} else {
			//设置标题监听器
			SetViewUtils.setVisible(choose_number_img, true);
			visitor_info_fragment_title.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, TravelOrderEditVisitorInfoNewFragment.class);
					if (model == 0) {
						Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
						intent.putExtra("contacts", contacts);
						intent.putExtra("MODEL", 9);
						// The cap comes from getPredeterminedNumber: for example, kdsl "12" gives
						// 9, and a travel date that fails the check gives 0.
						intent.putExtra("MAXCOUNT", getPredeterminedNumber());
						//自由定制控制是否可以选择儿童和婴儿
						TeamInfo team = ((TravelOrderEditActivity) getActivity()).chooseTravelDateFragment.getTravelDate();
						// Child selection is switched off when there is no team, etjg is blank, or
						// it parses to zero, such as "0.00"; otherwise the extra is left out and
						// the selector's own default applies.
						if(null == team||StringUtils.isBlank(team.getEtjg())||0==Double.parseDouble(team.getEtjg())){
							//不可以选择儿童
							intent.putExtra("CAN_CHOOSE_CHILD", false);
						}
						//暂不可以选择婴儿
						intent.putExtra("CAN_CHOOSE_BADY", false);
						// Request code 101 sends the picked contacts to onActivityResult, which
						// replaces contacts and redraws.
						startActivityForResult(intent, 101);
					} else if (1 == model) {
						Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
						intent.putExtra("contacts", contacts);
						intent.putExtra("MODEL", 12);
						intent.putExtra("MAXCOUNT", 1);
						intent.putExtra("CAN_CHOOSE_BADY", false);
						startActivityForResult(intent, 101);
					} else if (2 == model) {
						if ("B2G".equals(apptraveltype) && 1 == CacheB2GData.searchType) {
							//员工控制出行人时 使用B2G员工库选人
							if (CacheB2GData.booleanYgkzCxr()) {
								//跳转到B2G选人dialog
								VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getContext(), CacheB2GData.getKzxcInfo().getSpContacts(), 27, new QuerySprDialogInter() {
									@Override
									public void ChooseSprContacts(List<Contact> spcontacts) {
										contacts.addAll(spcontacts);
										refreshView();
									}
								});
							} else {
								jumpChoosePerson();
							}
						} else {
							jumpChoosePerson();
						}
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		// This runs after the listener setup above, so in mode 1 with B2G search type 1 it removes
		// the header listener even where the first branch had set it.
		if (1 == model) {//用车人
			SetViewUtils.setView(visitor_info_type, "用车人信息");
			SetViewUtils.setVisible(number_tv, false);
			//关闭选择框
			if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
				SetViewUtils.setVisible(choose_number_img, false);
				visitor_info_fragment_title.setOnClickListener(null);
			}
		} else if (2 == model) {
			SetViewUtils.setView(visitor_info_type, "使用人信息");
			SetViewUtils.setVisible(choose_number_img, false);
			// A disabled view does not deliver clicks, so in mode 2 the listener set above does
			// not fire from this header.
			visitor_info_fragment_title.setEnabled(false);

			visitor_info_type.setTextSize(16);
			SetViewUtils.setVisible(number_tv, false);
		}
	}

	/**
	 * Opens selector mode 1 with up to 10 people; the result comes back under request code 101
	 * like the other paths.
	 */
	private void jumpChoosePerson() {
		Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
		intent.putExtra("contacts", contacts);
		intent.putExtra("MODEL", 1);
		intent.putExtra("MAXCOUNT", 10);
		intent.putExtra("CAN_CHOOSE_BADY", false);
		startActivityForResult(intent, 101);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (isFirst) {
			isFirst = false;
			initVipContact();
		}
	}

	/**
	 * Builds one CjrInfo, with name and phone, for each passenger the adapter has marked as
	 * selected; it returns an empty list when none is selected or the list has not loaded yet.
	 */
	public List<CjrInfo> getCjrList(){
		List<CjrInfo> cjrInfos = new ArrayList<>();
		if(null!=passengerjh) {
			for (PassengerBean bean : passengerjh) {
				if (bean.isSelected()) {
					CjrInfo cjrInfo = new CjrInfo();
					cjrInfo.setName(bean.getCjrXm());
					cjrInfo.setPhone(bean.getSjhm());
					cjrInfos.add(cjrInfo);
				}
			}

		}
		return cjrInfos;
	}
	/**
	 * 获取接送机优惠券数量
	 */
	private void getCouponNum() {
		AirportServiceCouponNumRequest airportServiceCouponNumRequest=new AirportServiceCouponNumRequest();
		airportServiceCouponNumRequest.setCplx("6");
		RequestForJson request=new RequestForJson(apptraveltype);
		ProgressDialog dialog=new ProgressDialog(getActivity(),false,true);
		// On success the total is parsed as an integer and given to the adapter if there is one;
		// an empty total or a failure leaves the coupon count the adapter had before.
		dialog.startNetWork(request.getAirportServiceCouponCount(airportServiceCouponNumRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				AirportServiceCouponNumResponse response= PraseUtils.parseJson(json,AirportServiceCouponNumResponse.class);
				if(response.isSuccess()){
					String totalCount=response.getTotalCount();
					if(!TextUtils.isEmpty(totalCount)){
						Integer num=Integer.valueOf(totalCount);
						if(passengerAdapter!=null){
							passengerAdapter.setCouponNum(num);
						}

					}

				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});

	}

	/**
	 * 获取可预订人数，最多9人
	 */
	private int getPredeterminedNumber() {
		int dingnum = 0;
		// The kdsl field is read only when checkTravelDate(false) accepts the chosen date;
		// otherwise the cap stays 0.
		if (((TravelOrderEditActivity) getActivity()).chooseTravelDateFragment.checkTravelDate(false)) {
			TeamInfo chooseTeam = ((TravelOrderEditActivity) getActivity()).chooseTravelDateFragment.getTravelDate();
			if (StringUtils.isNotBlank(chooseTeam.getKdsl())) {
				dingnum = Integer.parseInt(chooseTeam.getKdsl());
				dingnum = dingnum > 9 ? 9 : dingnum;
			}
		}
		return dingnum;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; a null data, as when the selector is left without a result,
		// leaves contacts as they were.
		if (null != data) {
			if (101 == requestCode) {
				//获取返回的入住人
				contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				//刷新页面
				refreshView();
			} else if (115 == requestCode) {//编辑联系人信息(原始联系人)
				Contact contact2 = (Contact) data.getSerializableExtra("Contact");
				// Puts the edited contact in place of the entry at currentPosition and redraws.
				this.contacts.set(currentPosition, contact2);
				refreshView();
			}

		}
	}

	/**
	 * 初始化入住人列表
	 */
	private void initVipContact() {
		// The cached booker is used in mode 0, and in mode 2 outside B2G search type 1; a null
		// booker leaves the list empty.
		Contact Bookler = CacheData.getVipContact(0);
		if (model == 0) {
			if (Bookler != null) {
				contacts.add(Bookler);
			}
		} else if (1 == model) {
			// Mode 1 always starts from the first contact in the special cache's chosen list.
			contacts.add(SpecialCache.getInstance().getChoosesContact().get(0));
		} else if (2 == model) {
			if ("B2G".equals(apptraveltype) && 1 == CacheB2GData.getSearchType()) {
				//B2G使用缓存的联系人作为默认使用人
				if (null != CacheData.Contacts && !CacheData.Contacts.isEmpty()) {
					contacts.addAll(CacheData.Contacts);
				}
			} else {
				if (Bookler != null) {
					contacts.add(Bookler);
				}
			}

		}
		//刷新页面
		refreshView();
	}

	/**
	 * 刷新参观人信息
	 */
	public void refreshView() {
		//重置数字 重新计算
		adultNumber = 0;
		// Counts are reset to 0 before every redraw and counted again from the travellers' types,
		// and the header then shows them from these values.
		childNumber = 0;
		//清空之前添加的view 把联系人全部添加
		addVisitor.removeAllViews();
		// Mode 0 with no travellers shows "(0成人   0儿童)" and refreshes the price, but inflates no
		// passenger list and does not push contacts to the activity.
		if (model == 0 && (contacts == null || contacts.isEmpty())) {
			refreshVisitorNumber();
			//刷新总价
			((TravelOrderEditActivity) getActivity()).refreshTotalOrderPriceView();
			return;
		}

		//添加乘车人列表view
		addPassengerView();

		if (model == 0) {
			// Type "1" counts as an adult and "2" as a child; any other type is counted in neither.
			for (Contact contact : contacts) {
				// For example, types "1", "2" and "1" give adultNumber 2 and childNumber 1, which
				// the header and the activity's price then use.
				if ("1".equals(contact.getPassengertype())) {
					adultNumber++;
				} else if ("2".equals(contact.getPassengertype())) {
					childNumber++;
				}
			}
			//刷新旅客数量
			refreshVisitorNumber();
			//刷新总价
			((TravelOrderEditActivity) getActivity()).refreshTotalOrderPriceView();
			//刷新页面联系人信息
			((TravelOrderEditActivity) getActivity()).refreshContacts(contacts);
		}

	}

	private void addPassengerView() {
		View view2 = View.inflate(getActivity(), R.layout.layout_airport_service_passenger, null);
		RecyclerView p_recy = (RecyclerView) view2.findViewById(R.id.recyview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		p_recy.setLayoutManager(layoutManager);
		// The adapter is created once; each redraw attaches it to the freshly inflated list.
		if(passengerAdapter==null){
			passengerAdapter = new AirportServicePassengerAdapter(passengerjh, getActivity(),lisenter);
		}
		p_recy.setAdapter(passengerAdapter);
		addVisitor.addView(view2);
		//请求乘车人列表及优惠券数量
		getPassengerList();
		getCouponNum();
	}

	/**
	 * Replaces the entry at position in place and redraws the adapter; it does nothing while the
	 * passenger list is empty or when position is negative.
	 */
	public void setPassengerjh(int position,PassengerBean bean) {
		if(null!=passengerjh && passengerjh.size()>0 && position>=0){
			this.passengerjh.set(position, bean);
			if(null!=passengerAdapter){
				passengerAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * A null bean is ignored: the previous bean is kept and no request is sent.
	 */
	public void refreshPassgengerView(TrainBean trainBean){
		if(null!=trainBean){
			this.bean=trainBean;
			getPassengerList();
		}
	}

	private void getPassengerList() {
		PassengerRequest passengerRequest=new PassengerRequest();
		if(null!=this.bean){
			passengerRequest.setDdbh(this.bean.getDdbh());
			passengerRequest.setDdlx(this.bean.getDdlx());
			passengerRequest.setHbh(this.bean.getHbh());
		}
		RequestForJson request=new RequestForJson(apptraveltype);
		ProgressDialog dialog=new ProgressDialog(getActivity(),false,true);
		dialog.startNetWork(request.getOrderPassenger(passengerRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				PassengerResponse passengerResponse=PraseUtils.parseJson(json,PassengerResponse.class);
				List<PassengerBean> selectList=passengerResponse.getPassengerjh();
				// The list is cleared before it is refilled, so a response with no passengers
				// empties the shown list; a failed request leaves it as it was.
				passengerjh.clear();
				if(null!=selectList && selectList.size()>0){
					passengerjh.addAll(selectList);
				}
				if(null!=passengerAdapter){
					passengerAdapter.notifyDataSetChanged();
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});

	}

	/**
	 * 刷新旅客数量
	 */
	public void refreshVisitorNumber() {
		//设置旅客数量
		SetViewUtils.setView(number_tv, "(" + adultNumber + "成人" + "   " + childNumber + "儿童)");
	}

	private int currentPosition;
	/**
	 * Handed to the passenger adapter when it is created, so setLisenter has to be called before
	 * the first redraw to take effect.
	 */
	OnChoiceLisenter lisenter;
	/**
	 * @return 检验入住信息的完整性
	 */
	public boolean checkInVisitorInfo() {
		// Label used in the error toasts; any other mode leaves it empty.
		String model2 = "";
		if (model == 0) {
			model2 = "旅客";
		} else if (1 == model) {
			model2 = "乘车人";
		} else if (2 == model) {
			model2 = "使用人";
		}
		// An empty list fails at once, with a toast such as "旅客信息不能为空" in mode 0.
		if (contacts == null || contacts.isEmpty()) {
			ToastUtils.Toast_default(model2 + "信息不能为空");
			return false;
		}
		// Checks contacts in order and stops at the first one that fails, naming it by its 1-based
		// position, for example "第2个" for index 1.
		for (int i = 0; i < contacts.size(); i++) {
			Contact contact = contacts.get(i);
			String name = CheckColumn.checkOrderEditName(contact.getName());
			if (StringUtils.isNotBlank(name)) {
				if (1 == model) {
					ToastUtils.Toast_default(model2 + name);
				} else {
					ToastUtils.Toast_default("第" + (i + 1) + "个" + model2 + "的" + name);
				}
				return false;
			}
			if (!CheckColumn.checkPhone(contact.getPhone())) {
				if (1 == model) {
					ToastUtils.Toast_default(model2 + "的手机号码格式有误！");
				} else {
					ToastUtils.Toast_default("第" + (i + 1) + "个" + model2 + "的手机号码格式有误！");
				}
				return false;
			}
			// Mode 1 checks only name and phone; the other modes also need a document with a
			// number, run checkSFZ for document type "1003401", and mode 0 also needs a sex.
			if (1 == model) {
				/*乘车人不需要填证件类型和证件号码*/
			} else {
				/*证件类型不能为空*/
				ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				if (zjdx == null) {
					ToastUtils.Toast_default("第" + (i + 1) + "个旅客证件类型不能为空");
					return false;
				}
				/*证件号码不能为空*/
				if (StringUtils.isBlank(zjdx.getZjhm())) {
					ToastUtils.Toast_default("第" + (i + 1) + "个乘机人证件号码不能为空");
					return false;
				}
				/*处理身份证的问题*/
				if ("1003401".equals(zjdx.getZjlx())) {
					//如果是身份证需处理
					String msg = CheckColumn.checkSFZ(zjdx.getZjhm());
					if (StringUtils.isNotBlank(msg)) {
						ToastUtils.Toast_default("第" + (i + 1) + "个旅客" + msg);
						return false;
					}
				}
				if (model == 0) {
					if (StringUtils.isBlank(contact.getSex())) {
						ToastUtils.Toast_default("第" + (i + 1) + "个旅客性别不能为空");
						return false;
					}
				}
			}
		}
		return true;
	}


	/**
	 * Must be set before the adapter is first created in addPassengerView; a later call does not
	 * reach an adapter that already exists.
	 */
	public void setLisenter(OnChoiceLisenter lisenter) {
		this.lisenter = lisenter;
	}
	/**
	 * Callback with a single count, handed to the passenger adapter through lisenter.
	 */
	public interface OnChoiceLisenter{
		void getNum(int num);
	}
}
