package cn.fenritor.android.flight.newAdater;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.bean.CouponCombinationInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.bean.Wgbean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.request.FlightBookVerifyNewRequest;
import cn.fenritor.android.flight.request.FlightBookVerifyRequest;
import cn.fenritor.android.flight.request.FlightChoosePriceRequest;
import cn.fenritor.android.flight.response.FlightBookVerifyNewResponse;
import cn.fenritor.android.flight.response.FlightBookVerifyResponse;
import cn.fenritor.android.flight.utils.DhcCustomCouponTips;
import cn.fenritor.android.flight.utils.Dhc_popwg;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

@Instrumented
public class FlightNewCabinListExpandAdapter extends BaseExpandableListAdapter implements View.OnClickListener{
	private Activity context;

	Dhc_popwg dhc_popwg;
	/**
	 * Sends the pre-booking price check. With no coupon package on the cabin it uses bookVerify.
	 * With one it uses bookVerifyNew and also passes the chosen coupon index. Both requests carry
	 * the same sid, hbh, cwdm and zcid, so any new field must be set on both.
	 */
	private void doBookVery(final FilghtTicketListingInfo fightticketinfo2, final FlightTicketDetailResInfo flightTicketDetailResInfo, final ResultImpl result) {
		final FlightBookVerifyRequest request = new FlightBookVerifyRequest();
		request.setSid(fightticketinfo2.getSid());
		request.setHbh(fightticketinfo2.getHbh());
		request.setCwdm(flightTicketDetailResInfo.getCwdm());
		// A gqhbhxsj of exactly 0.0 is treated as unset, so originalCost is left off the request.
		if(CacheData.gqhbhxsj!=0.0){
			request.setOriginalCost(String.valueOf(CacheData.gqhbhxsj));
			}
		request.setZcid(flightTicketDetailResInfo.getZcid());
		final FlightBookVerifyNewRequest request2 = new FlightBookVerifyNewRequest();
		request2.setSid(fightticketinfo2.getSid());
		request2.setHbh(fightticketinfo2.getHbh());
		request2.setCwdm(flightTicketDetailResInfo.getCwdm());
		if(CacheData.gqhbhxsj!=0.0){
			request2.setOriginalCost(String.valueOf(CacheData.gqhbhxsj));
			}
		request2.setZcid(flightTicketDetailResInfo.getZcid());	
		if (flightTicketDetailResInfo.getCouponInfo()!=null) {
			request2.setCouponindex(String.valueOf(flightTicketDetailResInfo.getSelcetIndex()));
		}
		// The same getCouponInfo() null test decides both the endpoint and whether couponindex was
		// set, so request2 is only sent when it carries an index.
		if (flightTicketDetailResInfo.getCouponInfo()==null) {
			new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bookVerify(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog loading) {
					// A network failure still reports true, so booking goes on without a confirmed
					// price.
					result.onResult(true);
				}
				@Override
				public String onSuccess(String t) {
					final FlightBookVerifyResponse flightBookVerifyResponse = PraseUtils.parseJson(t, FlightBookVerifyResponse.class);
					if (flightBookVerifyResponse.isSuccess()) {
						// DTICK_0330 opens a confirm popup even when the check succeeds. The
						// message shows the old price xsj and the new price xpj. Confirming calls
						// doChoosePrice with the returned policyIdKey, and cancelling only closes
						// the popup, so result is never called on that path.
						if("DTICK_0330".equals(flightBookVerifyResponse.getErc())){
							flightTicketDetailResInfo.getWeiBeiItemsExplain();
							Wgbean wgbean= new Wgbean();
							wgbean.setTv_conent("您选择的舱位价格发生变动，价格从"+flightTicketDetailResInfo.getXsj()+"元变为"+flightBookVerifyResponse.getXpj()+"元,是否继续预定？");
							// Dhc_popwg is a shared instance and is stored in a field, because the
							// click listeners close it through that field.
							dhc_popwg = Dhc_popwg.getInstance();
							dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, wgbean,new  View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									dhc_popwg.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							},new  View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									dhc_popwg.disPop();
									doChoosePrice(fightticketinfo2,flightTicketDetailResInfo,result,flightBookVerifyResponse.getPolicyIdKey());
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dhc_popwg.initPop();
							dhc_popwg.showPop();	
						}else{
							flightBookVerifyResponse.getZt();
							result.onResult(true);
						}	
					} else {
						// On failure with DTICK_0330, the server's rtp text is shown. Confirming
						// calls doChoosePrice with an empty policyIdKey.
						if("DTICK_0330".equals(flightBookVerifyResponse.getErc())){
							flightTicketDetailResInfo.getWeiBeiItemsExplain();
							Wgbean wgbean= new Wgbean();
							wgbean.setTv_conent(flightBookVerifyResponse.getRtp());
							dhc_popwg = Dhc_popwg.getInstance();
							dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, wgbean,new  View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									dhc_popwg.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							},new  View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									dhc_popwg.disPop();
									doChoosePrice(fightticketinfo2,flightTicketDetailResInfo,result,"");
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dhc_popwg.initPop();
							dhc_popwg.showPop();
						}else{
							// Any other failure shows rtp, or a fixed fallback when rtp is empty.
							// It then marks the cabin as not verified and redraws the list.
							ToastUtils.Toast_default(TextUtils.isEmpty(flightBookVerifyResponse.getRtp()) ? "预订前验价失败!"
									: flightBookVerifyResponse.getRtp());
							result.onResult(false);
							flightTicketDetailResInfo.setIsbookverysuccess(false);
							notifyDataSetChanged();
						}
					}
					return null;
				}
			
			});
		}else{//带权益礼包的验价
			new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bookVerifyNew(request2.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog loading) {
					result.onResult(true);
				}
				@Override
				public String onSuccess(String t) {
					final FlightBookVerifyNewResponse flightBookVerifyResponse = PraseUtils.parseJson(t, FlightBookVerifyNewResponse.class);
					// isPrompt equal to "0" means the price changed and the user must confirm.
					// This branch is checked before isSuccess, so it runs even when the check also
					// reports success.
					if (StringUtils.isNotBlank(flightBookVerifyResponse.getIsPrompt()) && "0".equals(flightBookVerifyResponse.getIsPrompt())){//验价提示
						final DhcCustomCouponTips custdialog = new DhcCustomCouponTips(context);
						custdialog.setTitle("提示");
						custdialog.setMessage("您选择的舱位价格发生变动，价格从"+flightTicketDetailResInfo.getXsj()+"元变为"+flightBookVerifyResponse.getXpj()+"元,是否继续预定？");
						

						if (flightTicketDetailResInfo.getCouponInfo()!=null) {
							if (flightBookVerifyResponse!=null&&flightBookVerifyResponse.getCouponInfoSearch()!=null) {
								// When the server returned coupon data, this replaces the message
								// set above so the user is asked to confirm the listed benefits.
								custdialog.setMessage(String.format("您选择的舱位价格发生变动，价格从"+flightTicketDetailResInfo.getXsj()+"元变为"+flightBookVerifyResponse.getXpj()+"元，请确认以下权益是否继续预订？"));
								if (flightBookVerifyResponse.getCouponInfoSearch().getCouponCombinationList()!=null&&flightBookVerifyResponse.getCouponInfoSearch().getCouponCombinationList().size()>0) {
									final List<CouponCombinationInfo> couponCombinationList= flightBookVerifyResponse.getCouponInfoSearch().getCouponCombinationList();
									FlightTicketDetailResInfo xzPriceInfoApiModel =new FlightTicketDetailResInfo();
									List<CouponCombinationInfo> xiaozhangCouponCombinationList =new ArrayList<>(); 	
									//判断是否返回了选中下标
									if (StringUtils.isNotBlank(flightBookVerifyResponse.getSelectIndex())) {
										flightTicketDetailResInfo.setSelcetIndex(Integer.valueOf(flightBookVerifyResponse.getSelectIndex()));
										// A returned index that is not -1 is used directly with
										// get(), so it must lie inside the returned list.
										if (couponCombinationList.size()>0&&-1!=flightTicketDetailResInfo.getSelcetIndex()) {
											xiaozhangCouponCombinationList.add(couponCombinationList.get(flightTicketDetailResInfo.getSelcetIndex()));
											//表示可以变更权益
											if("1".equals(flightBookVerifyResponse.getYjlbbs())){
												List<CouponInfoBean.CouponCombinationListBean> couponlist =new ArrayList<>();
												for (int j = 0; j < couponCombinationList.size(); j++) {
													couponlist.add(getInfoForbj(couponCombinationList.get(j)));
												}
												flightTicketDetailResInfo.getCouponInfo().setCouponCombinationList(couponlist);
											}														
										}else {
											custdialog.setMessage2("没有符合条件的礼包");	
											flightTicketDetailResInfo.setSelcetIndex(-1);
											flightTicketDetailResInfo.setCouponInfo(null);
										}
									}else {
										if (couponCombinationList.size()>0&&-1!=flightTicketDetailResInfo.getSelcetIndex()) {
											// Keeps the local index while it is still inside the
											// list. For example, index 2 is kept with 3 items,
											// because 2+1 <= 3.
											if (flightTicketDetailResInfo.getSelcetIndex()+1<=couponCombinationList.size()) {//下标在返回列表范围内
											xiaozhangCouponCombinationList.add(couponCombinationList.get(flightTicketDetailResInfo.getSelcetIndex()));
											//表示可以变更权益
											if("1".equals(flightBookVerifyResponse.getYjlbbs())){
												// Overwrites only the chosen slot, so the local list
												// must already have an entry at that index.
												flightTicketDetailResInfo.getCouponInfo().getCouponCombinationList().set(flightTicketDetailResInfo.getSelcetIndex(), getInfoForbj(couponCombinationList.get(flightTicketDetailResInfo.getSelcetIndex())));			
											}else if(!"1".equals(flightBookVerifyResponse.getYjlbbs())){//表示不可变更权益,与之前的权益有冲突 ,需要清除再请空
												flightTicketDetailResInfo.setSelcetIndex(-1);
												flightTicketDetailResInfo.setCouponInfo(null);		
											}
											}else if (flightTicketDetailResInfo.getSelcetIndex()+1>couponCombinationList.size()&&flightTicketDetailResInfo.getSelcetIndex()<=couponCombinationList.size()) {//当返回次数较少时默认选中最后一个																
												xiaozhangCouponCombinationList.add(couponCombinationList.get(flightTicketDetailResInfo.getSelcetIndex()-1));//默认对应权益为返回最后一个												
												flightTicketDetailResInfo.setSelcetIndex(flightTicketDetailResInfo.getSelcetIndex()-1);
												//表示可以变更权益
												if("1".equals(flightBookVerifyResponse.getYjlbbs())){													
													flightTicketDetailResInfo.getCouponInfo().getCouponCombinationList().set(flightTicketDetailResInfo.getSelcetIndex(), getInfoForbj(couponCombinationList.get(flightTicketDetailResInfo.getSelcetIndex())));
												}else if(!"1".equals(flightBookVerifyResponse.getYjlbbs())){//表示不可变更权益,与之前的权益有冲突 ,需要清除再请空
													flightTicketDetailResInfo.setSelcetIndex(-1);
													flightTicketDetailResInfo.setCouponInfo(null);		
												}
											}else { //默认选择返回的第一个
												xiaozhangCouponCombinationList.add(couponCombinationList.get(0));//默认对应权益为返回第一个
												flightTicketDetailResInfo.setSelcetIndex(0);
												//表示可以变更权益
												if("1".equals(flightBookVerifyResponse.getYjlbbs())){
													flightTicketDetailResInfo.getCouponInfo().getCouponCombinationList().set(0, getInfoForbj(couponCombinationList.get(0)));
												}else if(!"1".equals(flightBookVerifyResponse.getYjlbbs())){//表示不可变更权益,需要清除重请
													flightTicketDetailResInfo.setSelcetIndex(-1);
													flightTicketDetailResInfo.setCouponInfo(null);		
												}
											}
											
										}else {
											// An empty list or an index of -1 clears the coupon
											// selection.
											custdialog.setMessage2("没有符合条件的礼包");	
											flightTicketDetailResInfo.setSelcetIndex(-1);
											flightTicketDetailResInfo.setCouponInfo(null);
										}
									}
									xzPriceInfoApiModel.setSelcetIndex(0);
									// The dialog gets null when the coupon was cleared above, so
									// only the message2 text shows.
									custdialog.setCouponInfo(flightTicketDetailResInfo.getCouponInfo()!=null?flightTicketDetailResInfo.getCouponInfo():null);
								}else {
									custdialog.setMessage2("没有符合条件的礼包");	
									flightTicketDetailResInfo.setSelcetIndex(-1);
									flightTicketDetailResInfo.setCouponInfo(null);
								}
							}else {
								custdialog.setMessage2("没有符合条件的礼包");	
								flightTicketDetailResInfo.setSelcetIndex(-1);
								flightTicketDetailResInfo.setCouponInfo(null);
							}
						}
						custdialog.setLeftButton("重选价格", new View.OnClickListener() {
							@Override
							@SensorsDataInstrumented
						public void onClick(View v) {//重选价格
								MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
								custdialog.dismiss();
								// Re-choosing the price clears Config.reason and reports false.
								Config.reason = null;
								result.onResult(false);	
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						custdialog.setRightButton("继续预定", new View.OnClickListener() {
							@Override
							@SensorsDataInstrumented
						public void onClick(View v) {//继续预订
								MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
								custdialog.dismiss();
								// Continuing calls doChoosePrice with the policyIdKey from the
								// check response.
								doChoosePrice(fightticketinfo2,flightTicketDetailResInfo,result,flightBookVerifyResponse.getPolicyIdKey());
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						custdialog.showCloseIcon();
						custdialog.showDialog();
						}else if(flightBookVerifyResponse.isSuccess()){
							flightBookVerifyResponse.getZt();
							result.onResult(true);
						}else {
							if("DTICK_0330".equals(flightBookVerifyResponse.getErc())){
								// When the check fails with DTICK_0330, the failure dialog helper
								// is used instead of the inline popup that the plain request path
								// builds.
								showBookVerifyFailDialog(flightBookVerifyResponse, fightticketinfo2, flightTicketDetailResInfo, result);
							}else{
								ToastUtils.Toast_default(TextUtils.isEmpty(flightBookVerifyResponse.getRtp()) ? "预订前验价失败!"
										: flightBookVerifyResponse.getRtp());
								result.onResult(false);
								flightTicketDetailResInfo.setIsbookverysuccess(false);
								notifyDataSetChanged();
							}
					}
					return null;
				}
			
			});
		}
	}
	/**
	 * Tells the server which price was accepted, using policyIdKey, which may be empty. Success
	 * and network failure both report true, so booking goes on either way and the response body is
	 * ignored.
	 */
	private   void doChoosePrice(FilghtTicketListingInfo fightticketinfo2,FlightTicketDetailResInfo flightTicketDetailResInfo,final ResultImpl result,String policyIdKey) {
		FlightChoosePriceRequest request = new FlightChoosePriceRequest();
		request.setSid(fightticketinfo2.getSid());
		request.setHbh(fightticketinfo2.getHbh());
		request.setCwdm(flightTicketDetailResInfo.getCwdm());
		request.setZcid(flightTicketDetailResInfo.getZcid());
		request.setPolicyIdKey(policyIdKey);
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).flightChoosePrice(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog loading) {
						result.onResult(true);
					}

					@Override
					public String onSuccess(String t) {
						result.onResult(true);
						return null;
					}

				});
	}

}
