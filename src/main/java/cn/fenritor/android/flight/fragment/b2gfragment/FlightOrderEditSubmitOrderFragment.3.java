package cn.fenritor.android.flight.fragment.b2gfragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.FlightGPassengerVerify;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.ValidWhitePassenger;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightGPVerifyRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightValidWhiteReuqest;
import cn.fenritor.android.flight.request.b2grequest.FlightVerificationTicketPriceRequest;
import cn.fenritor.android.flight.response.FlightGPVerifyResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightValidWhiteResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.List;
import org.xutils.ex.HttpException;

/**
 * Screen that checks passengers before an order is submitted. isfrist is set back to true on every
 * path that ends the current attempt, so it can be used as a re-entry guard for the submit action.
 */
public class FlightOrderEditSubmitOrderFragment extends BaseFragment {

	private boolean isfrist=true;
	private FilghtTicketListingInfo gocachelistinfo;
	private FilghtTicketListingInfo backcachelistinfo;
	private FlightTicketDetailResInfo gocachedetailres;
	private FlightTicketDetailResInfo backcachedetailres;
	private List<Contact> contactlist=new ArrayList<Contact>();
	private List<Contact> chulicontact;
	private boolean isneedgpyz;

	/**
	 * Order of checks: base info, then blocked passengers (B2G with searchType 1 only), then
	 * whitelist, then policy-price checks through doCheckVerificationTicketPrice.
	 */
	public void OnclickdoSubmitOrder(){
		// Whether passengers break travel policy is checked only for B2G travel with searchType 1.
		// In every other case false is passed.
		boolean isvalid=checkOrderBaseInfo(("B2G".equals(VeApplication.getAppTravelType() )
				&&CacheB2GData.searchType==1?FlightCommonLogic.getHbContactIsWeiBei(contactlist):false));
		if(isvalid){
			// Read before the blocked-passenger check, so gocachedetailres must be non-null on
			// every valid submit.
			final boolean finalGoneedwhite="1".equals(gocachedetailres.getBmdyz());
			if("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.searchType==1){
				// A non-null result names the first passenger that control settings forbid
				// booking. The dialog asks the user to choose again, and submission stops.
				Contact c2=FlightCommonLogic.booleanIsGkyd((ArrayList<Contact>) chulicontact);
				if(c2!=null){
					final CustomDialog dialog = new CustomDialog(getActivity());
					dialog.setTitle("提示");
					dialog.setMessage("乘机人:" + c2.getName() + "由于管控方式设定不允许预订，请重新选择乘机人");
					dialog.setLeftButton("确定", new View.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
							dialog.dismiss();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});

					dialog.showDialog();
					isfrist=true;
					return;
				}
			}
			// The return leg is checked only when flighttravle_type is 2. Otherwise
			// backcachedetailres is never read, so it may be null on one-way trips.
			final boolean finalBackwhite=CacheFlightCommonData.flighttravle_type==2 && "1".equals(backcachedetailres.getBmdyz());
			if(finalGoneedwhite||finalBackwhite){
				final FlightValidWhiteReuqest whiterequest=new FlightValidWhiteReuqest();
				List<ValidWhitePassenger> whitelist=new ArrayList<ValidWhitePassenger>();
				// Every passenger is sent. If there is no displayable ID document, the ID number
				// and type are left unset and only the name is sent.
				for(int f=0;f<contactlist.size();f++){
					Contact c1=contactlist.get(f);
					ValidWhitePassenger pass=new ValidWhitePassenger();
					ZJDX iddoc= OrderLogic.getShowZjdx(c1.getZjjh());
					pass.setLkxm(c1.getName());
					if(iddoc!=null){
						pass.setZjhm(iddoc.getZjhm());
						pass.setZjlx(iddoc.getZjlx());
					}
					whitelist.add(pass);
				}
				whiterequest.setCjrjh(whitelist);
				// The first request always carries the outbound leg if that leg needs checking.
				// The return leg is sent first only when it is the only leg that needs checking.
				if(finalGoneedwhite){
					whiterequest.setZcid(gocachedetailres.getZcid());
					whiterequest.setHbh(gocachelistinfo.getHbh());
					whiterequest.setCw(gocachedetailres.getCwdm());
					whiterequest.setSid(gocachelistinfo.getSid());
				}else if(finalBackwhite){
					whiterequest.setZcid(backcachedetailres.getZcid());
					whiterequest.setHbh(backcachelistinfo.getHbh());
					whiterequest.setCw(backcachedetailres.getCwdm());
					whiterequest.setSid(backcachelistinfo.getSid());
				}
				RequestForJson xmljson=new RequestForJson(VeApplication.getAppTravelType());
				ProgressDialog backordergo = new ProgressDialog(getActivity(),true);
				backordergo.startNetWork(xmljson.validWhite(whiterequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error,
										  String msg, ProgressDialog pd) {
						isfrist=true;
					}
					@Override
					public String onSuccess(String str) {// 返回结果
						// The screen may have closed while the request was running. In that case
						// nothing is shown and isfrist stays unchanged.
						if (getActivity() == null || getActivity().isFinishing()) {
							return null;
						}
						isfrist=true;
						FlightValidWhiteResponse response = PraseUtils.parseJson(str, FlightValidWhiteResponse.class);
						if(response.isSuccess()){
							if (getActivity() == null || getActivity().isFinishing()) {
								// This repeats the check above, so it only matters if the activity
								// finishes in between. The string returned here is the same
								// message used for a server failure.
								return response.getRtp()==null?"白名单验证失败!":response.getRtp();
							}
							String yzjg=response.getYzjg();
							String yzbtgmd=TextUtils.isEmpty(response.getYzbtgmd())?"":response.getYzbtgmd();
							if("1".equals(yzjg)){
								// Both legs need the whitelist. The same request object is reused
								// with the return leg's fields swapped in, and it is sent only
								// after the outbound leg passes.
								if(finalGoneedwhite&&finalBackwhite){//去程和返程都需要进行验证
									//返程验证
									whiterequest.setZcid(backcachedetailres.getZcid());
									whiterequest.setHbh(backcachelistinfo.getHbh());
									whiterequest.setCw(backcachedetailres.getCwdm());
									whiterequest.setSid(backcachelistinfo.getSid());
									RequestForJson xmljson=new RequestForJson(VeApplication.getAppTravelType());
									ProgressDialog backordergo = new ProgressDialog(getActivity(),true);
									backordergo.startNetWork(xmljson.validWhite(whiterequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
										@Override
										public String onSuccess(String str) {// 返回结果
											FlightValidWhiteResponse response = PraseUtils.parseJson(str, FlightValidWhiteResponse.class);
											if(response.isSuccess()){
												// Unlike the outer callback, this one does not reset
												// isfrist, and its failure handler is empty.
												if (getActivity() == null || getActivity().isFinishing()) {
													return null;
												}
												String yzjg=response.getYzjg();
												String yzbtgmd=TextUtils.isEmpty(response.getYzbtgmd())?"":response.getYzbtgmd();
												if("1".equals(yzjg)){
													doCheckVerificationTicketPrice();
												}else{
													final CustomDialog dialog = new CustomDialog(getActivity());
													dialog.setTitle("提示");
													dialog.setMessage(yzbtgmd+"乘机人第二段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!");
													dialog.setRightButton("", new View.OnClickListener() {
														@Override
														@SensorsDataInstrumented
														public void onClick(View v) {
															MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
															dialog.dismiss();
															SensorsDataAutoTrackHelper.trackViewOnClick(v);
															MethodInfo.onClickEventEnd();
														}
													});

													dialog.setCanceledOnTouchOutside(true);
													dialog.showDialog();
												}
											}
											return null;
										}

										@Override
										public void onFailure(HttpException error,
															  String msg, ProgressDialog pd) {
										}
									});
								}else {
									doCheckVerificationTicketPrice();
								}

							}else {
								final CustomDialog dialog = new CustomDialog(getActivity());
								dialog.setTitle("提示");
								String message="";
								// For the outbound leg, both branches give the same text, so
								// flighttravle_type does not change the message. The return leg is
								// reported as the second segment.
								if(finalGoneedwhite){//去程需要验证
									if(CacheFlightCommonData.flighttravle_type == 1){
										message="乘机人第一段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!";
									}else{
										message="乘机人第一段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!";
									}
								}else {
									message="乘机人第二段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!";
								}
								// yzbtgmd lists the passengers who failed the check. An empty
								// value adds no prefix.
								dialog.setMessage(yzbtgmd+message);
								dialog.setRightButton("", new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
										dialog.dismiss();
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}
								});

								dialog.setCanceledOnTouchOutside(true);
								dialog.showDialog();
							}

						}else{
							// 失败提示原因
							return response.getRtp()==null?"白名单验证失败!":response.getRtp();
						}
						return null;
					}
				});}else{
				doCheckVerificationTicketPrice();
				// Set after doCheckVerificationTicketPrice is called, so any later async checks
				// are still running when the submit guard is released.
				isfrist=true;
			}
		}else{
			isfrist=true;
		}
	}

	/**
	 * Fills adult, child or infant prices from each entry's cjrlx, where 1 is adult, 2 is child
	 * and 3 is infant. Other types are ignored. If a passenger type appears more than once, the
	 * last entry wins.
	 */
	private void setGoAndBackDetailPrice (List<FlightQueryStandPriceResponseInfo> details,FlightTicketDetailPrice price){
		for(int f=0;f<details.size();f++){
			FlightQueryStandPriceResponseInfo info=details.get(f);
			String lx= info.getCjrlx();
			double xsj=0;
			// A fare that cannot be parsed, or is null, counts as 0 and does not stop the loop.
			// For example, an xsj of "abc" sets the ticket price to 0.
			try {
				xsj=Double.valueOf(info.getXsj());
			}catch (Exception e){

			}
			double jcjs=0;
			try {
				jcjs=Double.valueOf(info.getJcjsf());
			}catch (Exception e){

			}
			double rys=0;
			try {
				rys=Double.valueOf(info.getRys());
			}catch (Exception e){

			}
			double fwf=0;
			try {
				fwf=Double.valueOf(info.getFwf());
			}catch (Exception e){

			}
			if("1".equals(lx)){//成人
				Log.e("---setTicketPriceA--",""+xsj);
				price.setTicketPriceAdult(xsj);
				price.setFlightAdultBulider(jcjs);
				price.setFlightAdultFuel(rys);
				price.setServicePrice(fwf);
			}else if("2".equals(lx)){
				price.setTicketPriceChildren(xsj);//儿童
				price.setFlightChildrenBulider(jcjs);
				price.setFlightChildrenFuel(rys);
				price.setChildrenServicePrice(fwf);
			}else if("3".equals(lx)){
				price.setTicketPriceBady(xsj);//婴儿
				price.setFlightBadyBulider(jcjs);
				price.setFlightBadyFuel(rys);
				price.setBabyServicePrice(fwf);
			}
		}
	}

	private void doCheckVerificationTicketPrice(){
		doCheckAgainGetTravelStands();
	}

	/**
	 * getVerificationPriceType chooses the path. 0 skips price checking, 1 runs the PAT-based
	 * check and 2 runs the standard check. Any other value stops the chain without going on.
	 */
	private void doBackVerification(FlightTicketPatRequest req,FlightVerificationTicketPriceRequest creq){
		int backres=FlightCommonLogic.getVerificationPriceType(backcachedetailres);
		if(backres==0){
			doCheckAgainGetTravelStands();
		}else if(backres==1){
			//进行验价
			FlightCommonLogic.doCheckPatPriceVerificationTicketPriceLogic(getActivity(), req, backcachedetailres, this, new ResultImpl() {

				@Override
				public void onResult(boolean res) {
					// Skipped when the screen is gone, so the callback does not work on a detached
					// fragment.
					if(getActivity()==null||getActivity().isFinishing()){
						return;
					}
					doCheckAgainGetTravelStands();
				}
			});
		}else if(backres==2){
			//进行验价
			FlightCommonLogic.doCheckVerificationTicketPriceLogic(getActivity(), creq, backcachedetailres, this, new ResultImpl() {

				@Override
				public void onResult(boolean res) {
					if(getActivity()==null||getActivity().isFinishing()){
						return;
					}
					doCheckAgainGetTravelStands();
				}
			});
		}
	}

	private void doCheckAgainGetTravelStands() {
		// The civil-servant identity check runs only when isneedgpyz is set and at least one leg
		// has policy type "GP". backcachedetailres is null-checked here because one-way trips may
		// not have it.
		if (("GP".equals(gocachedetailres.getZclx()) || "GP".equals(backcachedetailres != null ? backcachedetailres.getZclx() : null)) && isneedgpyz) {
			FlightGPVerifyRequest request = new FlightGPVerifyRequest();
			// Only the outbound leg's flight, class and policy are sent, even when only the return
			// leg is "GP".
			request.setSid(gocachelistinfo.getSid());
			request.setHbh(gocachelistinfo.getHbh());
			request.setCw(gocachedetailres.getCwdm());
			request.setZcid(gocachedetailres.getZcid());
			List<FlightGPassengerVerify> cjrjh = new ArrayList<FlightGPassengerVerify>();
			// An empty passenger list is still sent, as an empty cjrjh.
			if (contactlist != null && !contactlist.isEmpty()) {
				for (int f = 0; f < contactlist.size(); f++) {
					Contact c = contactlist.get(f);
					FlightGPassengerVerify e = new FlightGPassengerVerify();
					ZJDX big = OrderLogic.getShowZjdx(c.getZjjh());
					if (big != null) {
						e.setZjlx(big.getZjlx());
						e.setZjhm(big.getZjhm());
					}
					e.setLkxm(c.getName());
					e.setGwylx(c.getGwylx());
					e.setKhyh(c.getKhyh());
					e.setYsdw(c.getYsdw());
					cjrjh.add(e);
				}
			}
			request.setCjrjh(cjrjh);
			RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
			ProgressDialog dialog = new ProgressDialog(getActivity(), true, true);
			dialog.startNetWork(json.flightGpVerify(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public void onFailure(HttpException error, String msg,
									  ProgressDialog pd) {
				}

				@Override
				public String onSuccess(String str) {// 返回结果
					FlightGPVerifyResponse response = PraseUtils.parseJson(str, FlightGPVerifyResponse.class);
					if(response.isSuccess()){
						String yzjg=response.getYzjg();
						String yzbtgmd=TextUtils.isEmpty(response.getYzbtgmd())?"":response.getYzbtgmd();
						// Budget control runs only after the identity check passes. A failed check
						// or a server error shows a toast and stops the chain.
						if("1".equals(yzjg)){
							doBudgeContral();
						}else{
							ToastUtils.Toast_default("抱歉!公务员"
									+ yzbtgmd + "身份验证不存在,请检查所填写的公务员身份信息!");
						}
					}else{
						ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp())?"公务员验证失败!":response.getRtp());
					}
					return null;
				}
			});
		} else {
			doBudgeContral();
		}
	}
}
