/*
 * Shows one shared popup in which the user picks a reason from a list, and reports whether a
 * usable reason is chosen. Callers run init to keep the context and submit listener and to inflate
 * the layout. Then initPop builds the window, binds the views and loads any reasons cached in
 * Config.reasonlist; showPop, disPop and isShowing read popupWindow, so initPop must run first.
 * getData picks a request type by model, and refreshData fetches the reasons, stores them in
 * Config.reasonlist and rebuilds the list adapter. The static Config.reason holds the preselected
 * reason and is cleared when the user closes the popup through its exit, cancel or background
 * views.
 */
package cn.fenritor.android.flight.utils;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ReasonOfContraryRequest;
import cn.fenritor.android.commonly.response.B2GResponse.ReasonOfContraryResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.DhC_Pop_TipsAdapter;
import cn.fenritor.android.flight.bean.Wgbean;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

@Instrumented
public class DHC_Pop_Tips implements View.OnClickListener{
	/**
	 * The instance is built once, when GetPop is first initialized. Every caller shares its
	 * fields, so a later init replaces the context and listener set by an earlier one.
	 */
	public static class GetPop{
		public static final DHC_Pop_Tips dhc_popwind = new DHC_Pop_Tips();
	}
	private DHC_Pop_Tips() {
		
	}
	public static DHC_Pop_Tips getInstance(){
		return GetPop.dhc_popwind;
	}
	private ReasonOfContraryRequest request = new ReasonOfContraryRequest();
	private Context context;
	private LayoutInflater inflate;
	private View contentView;
	private PopupWindow popupWindow;
	private ListView lvList;
	private ImageView img_exit;
	private DhC_Pop_TipsAdapter dhC_pop_tipsAdapter;
	private RelativeLayout tipsBody;
	private View.OnClickListener onclick;
	private TextView hintconnent; 
	private ArrayList<Reason> rList = new ArrayList<Reason>();
	/**
	 * Replaced by the bh of any reason whose trimmed text is one of the four spellings of "other";
	 * with several matches, the last one wins.
	 */
	private String qtyy = "99";//其它原因的编号
	/**
	 * Set by getData; model 1 lets item taps change the selection even when iscanedit is false.
	 */
	int model;
	public boolean iscanedit;//是否可选择
	private TextView tv_cancel;
	private TextView sub;
	private View viewline1;
	private Wgbean wgbean;
	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, DHC_Pop_Tips.class);
		// Exit and cancel both dismiss the popup and set Config.reason to null, dropping any
		// preselected reason.
		switch (v.getId()) {
		case R.id.img_exit:
			Config.reason=null;
			disPop();
			break;
		case R.id.tv_cancel:
			disPop();
			Config.reason=null;
			break;
			
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	public void init(Context context,View.OnClickListener onclick){
		this.context = context;
		this.onclick = onclick;
		inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must run before initPop, which builds the window around contentView and looks up each
		// child view in it.
		contentView = inflate.inflate(R.layout.pop_tips, null);
	}
	public void initPop(){
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		lvList = (ListView) contentView.findViewById(R.id.lv_list);
		img_exit = (ImageView) contentView.findViewById(R.id.img_exit);
		sub = (TextView) contentView.findViewById(R.id.sssub);
		tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		tipsBody = (RelativeLayout) contentView.findViewById(R.id.tips_body);
		hintconnent = (TextView) contentView.findViewById(R.id.hintconnent);
		viewline1 = contentView.findViewById(R.id.viewline1);
		tv_cancel.setOnClickListener(this);
		img_exit.setOnClickListener(this);
		// The submit view calls the listener passed to init, not this class's onClick.
		sub.setOnClickListener(onclick);
		
		hintconnent.setVisibility(View.GONE);
		viewline1.setVisibility(View.GONE);
		// Reuses the cached list object itself, so the check flags set below also change
		// Config.reasonlist.
		if (Config.reasonlist!=null&&!Config.reasonlist.isEmpty()) {
			rList=Config.reasonlist;
			
		   if (rList!=null&&!rList.isEmpty()) {
			   for (int i = 0; i < rList.size(); i++) {
				   Reason reason = rList.get(i);
				   // Only the first reason can start checked, and only when
				   // CommonlyLogic.booleanWeiBeiReason(1) is true; that reason also becomes
				   // Config.reason.
				   if (i==0&&CommonlyLogic.booleanWeiBeiReason(1)) {
					   reason.setIscheck(true);
					   Config.reason = reason;
				   }else{
					   reason.setIscheck(false);
				   }
				// A reason whose getYy() is null throws here.
				if ("其他原因".equals(reason.getYy().trim())||"其他".equals(reason.getYy().trim())||"其它原因".equals(reason.getYy().trim())||"其它".equals(reason.getYy().trim())) {
					qtyy = reason.getBh();
				}
			}
		}
		}
		// With no cached reasons, the adapter gets the current rList, which may be empty until
		// refreshData replaces it.
		dhC_pop_tipsAdapter = new DhC_Pop_TipsAdapter(context, rList);
		tipsBody.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, DHC_Pop_Tips.class);
				disPop();
				Config.reason=null;
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MethodInfo.onItemClickEnter(view, position, DHC_Pop_Tips.class);
				// Single choice: tapping an unchecked reason unchecks all the others and checks
				// it, while tapping the checked one changes nothing. Config.reason is not updated
				// here.
				if (iscanedit||model==1) {
					Reason r = rList.get(position);
					if (!r.ischeck()) {
						for (int i = 0; i < rList.size(); i++) {
							Reason rr = rList.get(i);
							if (rr.ischeck()) {
								rr.setIscheck(false);
							}
						}
						r.setIscheck(true);
						 dhC_pop_tipsAdapter.notifyDataSetChanged();
					}
					qtyy.equals(r.getBh());
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
		lvList.setAdapter(dhC_pop_tipsAdapter);
	}
	public void getData(int model) {
		this.model = model;
		// Models 0 and 9 set the same type. Any other unlisted model keeps the type from the
		// previous call, and the request is sent either way.
		if (model==0) {
			request.setType("312011602");
			
		}else if(1==model){
			request.setType("312011606");
		}else if(2==model){
			request.setType("312011605");
		}else if(3==model){
			request.setType("312011607");
		}else if(9==model){
			request.setType("312011602");
		}
		refreshData();
	}
	/**
	 * 机票违背提示
	 * @param wgObj
	 */
	public void showHit(Contact wgObj){
		
		// One entry shows its text alone. Two or more show the first as outbound (去程) and the
		// second as return (回程), and further entries are ignored. This needs initPop first, since
		// hintconnent and viewline1 are bound there.
		if (wgObj.getViolationinfos()!=null&&!wgObj.getViolationinfos().isEmpty()) {
			List<FlightViolationInfo> vios = wgObj.getViolationinfos();
			StringBuffer st = new StringBuffer();
			if (vios!=null&&!vios.isEmpty()) {
				if (vios.size()==1) {
					st.append(vios.get(0).getWbsxsm());
				}else{
					st.append("去程："+vios.get(0).getWbsxsm()+";");
					st.append("回程："+vios.get(1).getWbsxsm());
				}
			}
			hintconnent.setText("您当前选择的舱位违背了''"+st.toString()+"''的差旅标准,推荐您预订以下低价航班舱位");
			hintconnent.setVisibility(View.VISIBLE);
			viewline1.setVisibility(View.VISIBLE);
		}
		
	}
	public void refreshData() {
		// clkid and hyid are set only when a logged-in member is cached; otherwise the values from
		// an earlier call stay in the shared request.
		LoginResponse memberInfo = CacheLoginMemberInfo.getVipMember();
		if(memberInfo!=null){
			request.setClkid(memberInfo.getClkid());
			request.setHyid(memberInfo.getHyid());
		}
		new ProgressDialog(context, false,
				true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.getReasonOfContrary(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {

						if (context != null) {
							ReasonOfContraryResponse response = PraseUtils
									.parseJson(result,
											ReasonOfContraryResponse.class);
							// On success the list is replaced and its first reason is checked
							// without the condition initPop uses, then the list is stored in
							// Config.reasonlist. Config.reason is left as it was.
							if (response.isSuccess()) {
								rList = response.getYyjh();
								if (rList!=null&&!rList.isEmpty()) {
									for (int i = 0; i < rList.size(); i++) {
										Reason reason = rList.get(i);
										if (i == 0) {
											reason.setIscheck(true);
										}
										if ("其他原因".equals(reason.getYy().trim())||"其他".equals(reason.getYy().trim())||"其它原因".equals(reason.getYy().trim())||"其它".equals(reason.getYy().trim())) {
											qtyy = reason.getBh();
										}
									}
								}
								
								Config.reasonlist = rList;
								// lvList is null until initPop runs. The item listener reads the
								// rList and adapter fields, so it works with the new list.
								if (lvList != null) {
									dhC_pop_tipsAdapter = new DhC_Pop_TipsAdapter(context, rList);
									lvList.setAdapter(dhC_pop_tipsAdapter);
								}
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
					}
				});
	}
	
	
	/**
	 * Returns true only when a checked reason has a bh other than qtyy. Example: with qtyy "99"
	 * and only the reason numbered "99" checked, it returns false and, if isTip is set, shows the
	 * toast.
	 */
	public boolean checkChooseData(boolean isTip){
		if (rList != null && rList.size()>0) {
			for (int i = 0; i < rList.size(); i++) {
				Reason r = rList.get(i);
				if (r.ischeck()&&!qtyy.equals(r.getBh())) {//如果选择的原因不为其他原因
					return true;
				}
			}
		}
		
		if (isTip)
		ToastUtils.Toast_default("您本次预订违背了公司制定的差旅标准，请填写违背原因!");
		return false;
	}
	
	public  Reason getHasChooseData(){
		if (rList != null) {
			rList.size();
		}
		return null;
	}
	public void showPop() {
		if (!popupWindow.isShowing()) {
			popupWindow.setClippingEnabled(false);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// Drawn with clipping off and shifted up by the status bar height, so the popup can
			// extend over the status bar.
			popupWindow.showAtLocation(contentView, Gravity.FILL_VERTICAL, 0, -ScreenUtils.getStatusBarHeight(context));
			ScreenUtils.fitPopupWindowOverStatusBar(popupWindow, true);
		}
	}
	

	public void disPop() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	public boolean isShowing(){
		return popupWindow.isShowing();
	}
}
