/*
 * Shows the arrival-time window for a hotel order, lets the user pick one, reports each choice
 * through a callback, and copies it into an order-creation request. In MODEL 1 a default is loaded
 * first. In the early-morning case it is one fixed entry built locally, with the picker disabled.
 * Otherwise the windows come from the server for the cached check-in day, and the local scope from
 * HotelOrderEditLogic is used when the call fails. In MODEL 2 the passed TIME string is shown
 * read-only.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.request.ArriveTimeRequest;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.hotel.response.ArriveTimeResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class HotelArraveTimeFragment extends BaseFragment {
	/**
	 * Currently selected window. It stays null until a default loads or the user picks one, is
	 * read by formatRequestData, and is passed to every callback.
	 */
	private ArriveTime checked;
	/**
	 * Index preselected in the picker dialog. It starts at 0 to match the default tms.get(0), and
	 * only dialog picks change it.
	 */
	private int current = 0;
	private TextView arrivetime_value;

	/**
	 * 1：填写到店时间，可选择；
	 * 2：只显示传入的到店时间（参数TIME），不可选择。
	 */
	private int model = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.hotel_order_edit_arrive_time_fragment, container,
				false);
		arrivetime_value = (TextView) view
				.findViewById(R.id.hotel_order_edit_arrivetime_value);
		ImageView arrowView = (ImageView) view
				.findViewById(R.id.hotel_order_edit_arrivetime_arrow);
		// With no arguments the mode stays at its default of 1.
		if (this.getArguments() != null) {
			model = this.getArguments().getInt("MODEL", 1);
		}
		if (1 == model) {
			arrivetime_value.setTextColor(getActivity().getResources()
					.getColor(R.color.text_pale_black));
			
			//凌晨预订入住日期早于今天的酒店时，到店时间固定，隐藏箭头且不可选择
			if(HotelLogic.isMorning()&&Integer.parseInt(VeDate.getTwoDay(dataCatch.getCheckInDay(), VeDate.getStringDateShort()))<0) {
				SetViewUtils.setVisible(arrowView,false);
			}else {
				// The click listener is attached only outside the early-morning case, so the fixed
				// time cannot be changed there.
				arrivetime_value
				.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, HotelArraveTimeFragment.class);
						// Uses the loaded list when there is one and the local scope otherwise, so
						// the dialog still has items before the server replies.
						showSelectDialog(tms != null?tms:HotelOrderEditLogic.getArriveTimeeScope());
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			}
			// Runs in both branches. getArriveTime repeats the same early-morning test to decide
			// between the fixed entry and the server call.
			getArriveTime();
		} else if (2 == model) {
			// Arguments are non-null here, because model can only become 2 after getArguments()
			// returned a value.
			String str = this.getArguments().getString("TIME");
			SetViewUtils.setView(arrivetime_value, str);
			SetViewUtils.setVisible(arrowView, false);
		}
		return view;
	}

	/** 到店时间集合 **/
	private List<ArriveTime> tms;

	/**
	 * Shared cache that supplies the check-in day. It is a field initializer, so it is ready
	 * before onCreateView runs.
	 */
	HotelCache dataCatch = HotelCache.getInstance();

	/**
	 * 获得默认的到店时间
	 */
	private void getArriveTime() {
		//凌晨预订入住日期早于今天的酒店时，到店时间固定
		if(HotelLogic.isMorning()&&Integer.parseInt(VeDate.getTwoDay(dataCatch.getCheckInDay(), VeDate.getStringDateShort()))<0) {
			//最早到店时间05:30，最晚到店时间06:00
			tms = new ArrayList<ArriveTime>();
			// One fixed window, so the list, the displayed text and checked all agree without a
			// network call.
			ArriveTime tt = new ArriveTime();
			tt.setSjsm("凌晨6点之前");
			tt.setZzsj("05:30");
			tt.setZwsj("06:00");
			// Setting checked here makes formatRequestData send 05:30 and 06:00 as the earliest
			// and latest times.
			checked = tt;
			tms.add(tt);
			 SetViewUtils.setView(arrivetime_value, checked.getSjsm());
			 
			 if(timeCallBack != null) {
					timeCallBack.refreshArrive(checked);
				}
		}else {//从接口获取到店时间范围，放到集合中
			ArriveTimeRequest request = new ArriveTimeRequest();
			request.setRzrq(dataCatch.getCheckInDay());
			// Requests the windows for the check-in date, with the request serialized to XML.
			new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getArriveTime(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String jsonObject) {
					// A blank body changes nothing and fires no callback.
					if(StringUtils.isNotBlank(jsonObject)) {
						ArriveTimeResponse response = PraseUtils.parseJson(jsonObject, ArriveTimeResponse.class);
						if(response != null && response.isSuccess()) {
							tms = response.getDdsjjh();
							// A successful but empty list keeps the previous checked value and
							// fires no callback.
							if(tms != null && tms.size() > 0) {
								checked = tms.get(0);
								 SetViewUtils.setView(arrivetime_value, checked.getSjsm());
								if(timeCallBack != null) {
									timeCallBack.refreshArrive(checked);
								}
							}
							
						}else {
							// An unparsable response or a server-reported failure falls back to
							// the local scope, then reports whatever checked now holds.
							getarriveTimeFailed();
							if(timeCallBack != null) {
								timeCallBack.refreshArrive(checked);
							}
						}
					}
					// The return value is not used for anything here.
					return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
					// A network failure takes the same fallback as a failed response.
					getarriveTimeFailed();
					if(timeCallBack != null) {
						timeCallBack.refreshArrive(checked);
					}
				}
			});
		}
	}

	/**
	 * Replaces tms with the local scope and selects its first entry. If that scope is empty,
	 * checked keeps its old value, which may be null, and callers still pass it to the callback.
	 */
	private void getarriveTimeFailed() {
		   //接口获取失败时，使用默认的到店时间范围
			tms = HotelOrderEditLogic.getArriveTimeeScope();
			if(tms != null && tms.size() > 0) {
				checked = tms.get(0);
				 SetViewUtils.setView(arrivetime_value, checked.getSjsm());
			}
	}	

	private void showSelectDialog(final List<ArriveTime> list) {
		final CustomDialog selectDialog = new CustomDialog(getActivity());
		selectDialog.setCanceledOnTouchOutside(true);
		selectDialog.showCloseIcon();
		selectDialog.setType(1);
		selectDialog.showDialogBottom();
		// current preselects the item last chosen.
		selectDialog.setSingleItems(formatItems(list), current,
				new AdapterView.OnItemClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						MethodInfo.onItemClickEnter(view, position, HotelArraveTimeFragment.class);
						// The guard keeps an out-of-range position from throwing; the dialog still
						// closes.
						if (list != null && list.size() > position) {
							checked = list.get(position);
							current = position;
							arrivetime_value.setText(checked.getSjsm());
							if(timeCallBack != null) {
								timeCallBack.refreshArrive(checked);
							}
						}
						selectDialog.dismiss();
						SensorsDataAutoTrackHelper.trackListView(parent, view, position);
						MethodInfo.onItemClickEnd();
					}
				});
		selectDialog.setTitle("到店时间");
	}

	/**
	 * Builds each label as sjsm(zzsj--zwsj). For example, an entry with 05:30 and 06:00 gives
	 * "...(05:30--06:00)". A null entry becomes an empty string, so labels stay aligned with list
	 * positions, and a null or empty list gives an empty array.
	 */
	private String[] formatItems(List<ArriveTime> list) {
		if (list == null || list.isEmpty())
			return new String[] {};
		String[] items = new String[list.size()];
		for (int i = 0, len = list.size(); i < len; i++) {
			ArriveTime time = list.get(i);
			StringBuilder item = new StringBuilder();
			if (time != null)
				item.append(time.getSjsm()).append("(").append(time.getZzsj())
						.append("--").append(time.getZwsj()).append(")");
			items[i] = item.toString();
		}
		return items;
	}
	
	/**
	 * The request is left untouched when nothing is selected.
	 */
	public void formatRequestData(HotelOrderCreateRequest request) {
		if(checked != null) {
			request.setZzddsj(checked.getZzsj());
			request.setZwddsj(checked.getZwsj());
		}
	}
	
	/**
	 * Changes only the displayed text, not checked.
	 */
	public void refreshOrderDetailShow(String s) {
		SetViewUtils.setView(arrivetime_value, s);
	}

	public ArriveTime getChecked() {
		return checked;
	}

	/**
	 * Does not update the text or notify the callback.
	 */
	public void setChecked(ArriveTime checked) {
		this.checked = checked;
	}
	
	
	
	/**
	 * 到店时间变更回调
	 */
	private HotelInter.HotelOrderArriveTimeCallBack timeCallBack;
	
	public void setInterface(HotelInter.HotelOrderArriveTimeCallBack back) {
		timeCallBack = back;
	}
	
	/**
	 * Lets the host re-send the current selection, which may be null.
	 */
	public void refeshtimeCallBack() {
		if(timeCallBack != null) {
			timeCallBack.refreshArrive(checked);
		}
	}
	
}
