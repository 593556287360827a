/*
 * Drives the insurance section of the flight order-edit screen: onViewCreated works out the
 * lowest, current and highest insurance count and whether the section may show, then builds the
 * count options. It gets those values from the app travel type, the cached B2G insurance settings
 * and the activity's writeHbareaFragment. The host passes the queried insurance products to
 * refreshViewShow, which picks a default product, and calls refreshContactsSize when the
 * passengers change. Two bottom dialogs let the user change the product and the count. On confirm
 * they store currentinsurance or currentinsurancecount, and refreshChoooseedInsuranceViewShow
 * redraws the row and reports unit price and count through the interface set by setInterFace.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightOrderEditInsuranceAdapter;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightOrderEditInsuranceCountAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryInsuranceInfo;
import cn.fenritor.android.flight.entity.commonentity.InsuranceCountInfo;
import cn.fenritor.android.flight.inter.FlightTicketOrderEditInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryInsuranceResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class FlightOrderEditInsuranceinfoFragment extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.insurance_lineral)
	LinearLayout insurance_lineral;
	@ViewInject(R.id.hkgsinsurancename)
	TextView hkgsinsurancename;
	@ViewInject(R.id.insurance_arrowxmore_img)
	ImageView insurance_arrowxmore_img;
	@ViewInject(R.id.insurance_count_lineeral)
	LinearLayout insurance_count_lineeral;
	@ViewInject(R.id.insurance_count)
	TextView insurance_count;
	@ViewInject(R.id.chooseinsurance_lineral)
	LinearLayout chooseinsurance_lineral;
	@ViewInject(R.id.chooseinsurance_explain)
	ImageView chooseinsurance_explain;
	@ViewInject(R.id.given_insurance_lineral)
	LinearLayout given_insurance_lineral;
	@ViewInject(R.id.giveinsurance_tv)
	TextView giveinsurance_tv;
	@ViewInject(R.id.service_explain_img)
	ImageView service_explain_img;
	@ViewInject(R.id.flight_service_price)
	TextView flight_service_price;
	
	/**
	 * Receives every price and count report and is used without a null check, so setInterFace must
	 * run before refreshViewShow or any refresh that has a chosen product.
	 */
	private FlightTicketOrderEditInterface ordereditinter;
	private FlightQueryInsuranceResponse insuranceResponse;
	/**
	 * One entry per selectable count from mininsurancecount to maxinsurancecount inclusive; its
	 * chosen flags back the count dialog.
	 */
	private List<InsuranceCountInfo> insuranceinfolist;
	
	/**
	 * When false the section stays hidden and every report to ordereditinter carries a price of 0,
	 * so no insurance cost is added.
	 */
	private boolean iscanshow = true;

	private int contactsize;
	/**
	 * maxinsurancecount is set to 2 on each path in onViewCreated that sets counts; the lower
	 * bound is 0 unless the activity's fragment supplies one.
	 */
	private int maxinsurancecount,mininsurancecount,currentinsurancecount;
	/**
	 * Product whose name and price are shown and reported; null until refreshViewShow gets a
	 * non-empty product list.
	 */
	public FlightQueryInsuranceInfo currentinsurance;
	
	private FlightOrderEditInsuranceCountAdapter insurancecountAdapter;
	private FlightOrderEditInsuranceAdapter editInsuranceAdapter;
	
	/**
	 * When false, a round-trip price is shown doubled in refreshChoooseedInsuranceViewShow.
	 */
	private boolean notaddbackinsurance;
	
	/**
	 * Cached B2G mode: 1 keeps the count fixed, 2 means insurance is given, 3 lets the user change
	 * the count.
	 */
	private int insurancetype ;
	private int giveinsurancecount;
	public boolean isGivenInsurance;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightordereditinsuranceinfofragment, container, false);
		// Binds the @ViewInject fields to this view; onViewCreated touches them, so this must run
		// first.
		x.view().inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		notaddbackinsurance = FlightCommonLogic.notaddbackinsurance();//是否添加反保险
		String apptraveltype = VeApplication.getAppTravelType();
		// B2C takes its counts from the activity's writeHbareaFragment and always lets the count
		// row open the count dialog.
		if("B2C".equals(apptraveltype)){
			currentinsurancecount = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.getCurrentInsuranceCount();
			mininsurancecount = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.getMinInsuranceCount();
			insurance_count_lineeral.setClickable(true);
			insurance_count_lineeral.setOnClickListener(this);
			maxinsurancecount = 2;
			iscanshow = true;
		}else if("B2G".equals(apptraveltype)){
			if("1".equals(CacheB2GData.insuranceisopen)){//是否有保险
				int minInsuranceCount = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.minInsuranceCount;
				int currentInsuranceCount = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.currentInsuranceCount;
				// A non-zero minimum from the activity's fragment takes precedence over the cached
				// mode, and the count row is not given a click listener on this path.
				if(minInsuranceCount != 0){
					iscanshow = true;
					mininsurancecount = minInsuranceCount;
					currentinsurancecount = currentInsuranceCount;
					maxinsurancecount = 2;
				}else {
					insurancetype = CacheB2GData.insurancetype;//保险状态
					int insurancecount = CacheB2GData.insurancecount;//保险数量
					mininsurancecount = 0;
					maxinsurancecount = 2;
					currentinsurancecount = insurancecount;
					if(insurancetype == 1){//不可手动
						insurance_count_lineeral.setClickable(false);
						insurance_arrowxmore_img.setVisibility(View.GONE);
						// A fixed count of 0 leaves nothing to sell, so the section is hidden; a
						// fixed non-zero count stays visible but cannot be changed.
						if(currentinsurancecount == 0){
							iscanshow = false;
							setInsuranceViewShow(false);
						}
					}else if(insurancetype == 2){//赠送
						// Given insurance hides the paid section and shows a separate line stating
						// the given count instead.
						insurance_count_lineeral.setClickable(false);
						insurance_arrowxmore_img.setVisibility(View.GONE);
						isGivenInsurance = true;
						giveinsurancecount = insurancecount;
						SetViewUtils.setView(giveinsurance_tv, "已经为您赠送"+giveinsurancecount+"份保险");
						iscanshow = false;
						setInsuranceViewShow(false);
						given_insurance_lineral.setVisibility(View.VISIBLE);
					}else if(insurancetype == 3){//可手动
						insurance_count_lineeral.setClickable(true);
						insurance_count_lineeral.setOnClickListener(this);
					}
				}
			}else {
				// Insurance is off for B2G: all counts are zeroed and the section hidden, so later
				// reports carry price 0 and count 0.
				mininsurancecount = 0;
				currentinsurancecount = 0;
				maxinsurancecount = 2;
				iscanshow = false;
				setInsuranceViewShow(false);
			}
		}
		// Must follow the count setup above because the options are built from those fields; for
		// any other travel type all three stay 0, giving a single chosen option of 0.
		initInsuranceInfoList();
		chooseinsurance_lineral.setOnClickListener(this);
		chooseinsurance_explain.setOnClickListener(this);
		service_explain_img.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * 初始化保险数量列表
	 */
	private void initInsuranceInfoList() {
		insuranceinfolist = new ArrayList<InsuranceCountInfo>();
		// Example: min 1, max 2, current 1 gives options 1 and 2 with 1 chosen; a current count
		// outside the range leaves no option chosen.
		for(int i = mininsurancecount; i <= maxinsurancecount; i++){
			InsuranceCountInfo info = new InsuranceCountInfo();
			info.setCount(i);
			if(i == currentinsurancecount){
				info.setIschoosed(true);
			}
			insuranceinfolist.add(info);
		}
		insurancecountAdapter = new FlightOrderEditInsuranceCountAdapter(getActivity(), insuranceinfolist);
	}
	
	public void refreshViewShow(FlightQueryInsuranceResponse response){
		// When the section is hidden or no response arrived, price 0 is still reported with the
		// current count so the host's totals stay in step.
		if(iscanshow && response != null){
			this.insuranceResponse = response;
			List<FlightQueryInsuranceInfo> ins = response.getIns();
			if(ins != null && ins.size() > 0){
				// Every product with idv "1" is flagged chosen, and the last such product becomes
				// currentinsurance.
				for(int i = 0; i < ins.size(); i++){
					FlightQueryInsuranceInfo iteminfo = ins.get(i);
					String idv = iteminfo.getIdv();
					if("1".equals(idv)){
						iteminfo.setIschoose(true);
						currentinsurance = iteminfo;
					}
				}
				// Falls back to the first product only if nothing is chosen yet, including from an
				// earlier call, since currentinsurance is not cleared here.
				if(currentinsurance == null){
					FlightQueryInsuranceInfo firstinfo = ins.get(0);
					firstinfo.setIschoose(true);
					currentinsurance = firstinfo;
				}
				refreshChoooseedInsuranceViewShow();
			}
			// The product dialog's adapter exists only after this runs with iscanshow true; it
			// wraps the same list, so flag changes made in the dialog show up in
			// insuranceResponse.
			editInsuranceAdapter = new FlightOrderEditInsuranceAdapter(getActivity(), ins);
		}else {
			// Hidden or no response: price 0 with the current count.
			ordereditinter.refreshInsurancePriceAndCount(0,currentinsurancecount);
		}
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, FlightOrderEditInsuranceinfoFragment.class);
		switch (v.getId()) {
		case R.id.chooseinsurance_lineral://保险点击
			showInsuranceInfoDialog();
			break;
		case R.id.chooseinsurance_explain://保险说明点击 
			final CustomDialog explaindialog = new CustomDialog(getActivity());
			explaindialog.setTitle("保险提示");
			// The explanation text is set only once a product is known; otherwise the dialog shows
			// just its title.
			FlightQueryInsuranceInfo currentinsurance2 = currentinsurance;
			if(currentinsurance2 != null){
				String idp = currentinsurance2.getIdp();
				explaindialog.setMessage(idp);
			}
			explaindialog.setRightButton("确定", new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightOrderEditInsuranceinfoFragment.class);
					explaindialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			explaindialog.setCanceledOnTouchOutside(true);
			explaindialog.showDialog();
			break;
			
		// Only reached when onViewCreated gave the count row a click listener, that is on B2C or
		// cached mode 3.
		case R.id.insurance_count_lineeral://保险份数选择
			showInsuranceCountDialog();
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
	/**
	 * 显示保险数量选择对话框
	 */
	private void showInsuranceCountDialog() {
		final CustomDialog dialog = new CustomDialog(getActivity());
		View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
		TextView canclebutton = (TextView) dialogview.findViewById(R.id.flightsearch_cabinlist_canclebutton);
		TextView verifybutton = (TextView) dialogview.findViewById(R.id.flightsearch_cabinlist_verifybutton);
		ListView cabinlv = (ListView) dialogview.findViewById(R.id.flightsearch_cabinlist_lv);
		TextView title = (TextView) dialogview.findViewById(R.id.dialog_titlename);
		SetViewUtils.setView(title,"选择保险份数");
		// Taps change the flags in the shared option list directly; cancel does not restore them,
		// while currentinsurancecount changes only on confirm.
		cabinlv.setAdapter(insurancecountAdapter);
		cabinlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, FlightOrderEditInsuranceinfoFragment.class);
				// Clears every flag before setting the tapped one, keeping the selection single.
				for(int i = 0; i < insuranceinfolist.size(); i++){
					InsuranceCountInfo info = insuranceinfolist.get(i);
					if(info.isIschoosed()){
						info.setIschoosed(false);
					}
				}
				insuranceinfolist.get(position).setIschoosed(true);
				insurancecountAdapter.notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
		canclebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightOrderEditInsuranceinfoFragment.class);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		verifybutton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightOrderEditInsuranceinfoFragment.class);
				// Takes the count of the flagged option; if none is flagged the count stays as it
				// was.
				for(int i = 0; i < insuranceinfolist.size(); i++){
					InsuranceCountInfo info = insuranceinfolist.get(i);
					if(info.isIschoosed()){
						currentinsurancecount = info.getCount();
					}
				}
				dialog.dismiss();
				refreshChoooseedInsuranceViewShow();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setType(1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogview);
		dialog.showDialogBottom();
	}
	
	/**
	 * 显示保险信息对话框
	 */
	private void showInsuranceInfoDialog() {
		final CustomDialog dialog = new CustomDialog(getActivity());
		View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
		TextView canclebutton = (TextView) dialogview.findViewById(R.id.flightsearch_cabinlist_canclebutton);
		TextView verifybutton = (TextView) dialogview.findViewById(R.id.flightsearch_cabinlist_verifybutton);
		ListView cabinlv = (ListView) dialogview.findViewById(R.id.flightsearch_cabinlist_lv);
		TextView title = (TextView) dialogview.findViewById(R.id.dialog_titlename);
		SetViewUtils.setView(title,"选择保险信息");
		// Uses the adapter built in refreshViewShow; taps on it edit the flags of the products
		// held in insuranceResponse.
		cabinlv.setAdapter(editInsuranceAdapter);
		cabinlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, FlightOrderEditInsuranceinfoFragment.class);
				// Rows exist only after refreshViewShow stored the response, so insuranceResponse
				// is set whenever a row can be tapped.
				List<FlightQueryInsuranceInfo> ins = insuranceResponse.getIns();
				for(int i = 0; i < ins.size(); i++){
					FlightQueryInsuranceInfo info = ins.get(i);
					if(info.isIschoose()){
						info.setIschoose(false);
					}
				}
				ins.get(position).setIschoose(true);
				editInsuranceAdapter.notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
		canclebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightOrderEditInsuranceinfoFragment.class);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		verifybutton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightOrderEditInsuranceinfoFragment.class);
				// Takes the last flagged product as currentinsurance; with no response the current
				// product is kept and only the display is refreshed.
				List<FlightQueryInsuranceInfo> ins = insuranceResponse == null ? null : insuranceResponse.getIns();
				for(int i = 0; ins != null && i < ins.size(); i++){
					FlightQueryInsuranceInfo info = ins.get(i);
					if(info.isIschoose()){
						currentinsurance = ins.get(i);
					}
				}
				refreshChoooseedInsuranceViewShow();
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setType(1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogview);
		dialog.showDialogBottom();
	}

	/**
	 * 刷新选中保险显示
	 */
	protected void refreshChoooseedInsuranceViewShow() {
		// Without a chosen product nothing is shown or reported, but the service refresh below
		// still runs.
		if(currentinsurance != null){
			SetViewUtils.setView(hkgsinsurancename, currentinsurance.getInm());
			double jsj = currentinsurance.getJsj();
			// Round trip with the return leg insured: the shown price is doubled, e.g. 20.0
			// becomes 40.0, while the report below still sends the single getJsj value.
			if(CacheFlightCommonData.flighttravle_type == 2 && !notaddbackinsurance){
				jsj = Arith.mul(jsj, 2);
			}
			// Type 1 shows a plain per-person price; any other type prefixes the label with a
			// whole-trip marker.
			if(CacheFlightCommonData.flighttravle_type == 1){
				SetViewUtils.setView(insurance_count, "¥"+FormatUtils.formatPrice(jsj)+"/x"+contactsize+"人x"+currentinsurancecount+"份");
			}else {
				SetViewUtils.setView(insurance_count, "(全程)¥"+FormatUtils.formatPrice(jsj)+"/x"+contactsize+"人x"+currentinsurancecount+"份");
			}
			if(iscanshow){
				ordereditinter.refreshInsurancePriceAndCount(currentinsurance.getJsj(),currentinsurancecount);
			}else {
				ordereditinter.refreshInsurancePriceAndCount(0,currentinsurancecount);
			}
		}
		refreshServiceViewShow();
	}
	
	/**
	 * Empty body; called after each insurance refresh and visibility change.
	 */
	private void refreshServiceViewShow() {
	}

	public void refreshContactsSize(List<Contact> chooseedcontactslist) {
		// Null or empty lists both count as 0 passengers, which the label then shows as 0 people.
		if(chooseedcontactslist == null || chooseedcontactslist.size() == 0){
			contactsize = 0;
		}else {
			contactsize = chooseedcontactslist.size();
		}
		refreshChoooseedInsuranceViewShow();
	}

	public void setInterFace(FlightTicketOrderEditInterface inter) {
		this.ordereditinter = inter;
	}
	
	public void setInsuranceViewShow(boolean isb2bguser){
		// Shows the section only if the caller allows it and iscanshow is true; onViewCreated
		// passes false to hide it.
		if(isb2bguser && iscanshow){
			insurance_lineral.setVisibility(View.VISIBLE);
		}else {
			insurance_lineral.setVisibility(View.GONE);
		}
		refreshServiceViewShow();
	}
	
	private void initTestInsuranceData(){
	}
}
