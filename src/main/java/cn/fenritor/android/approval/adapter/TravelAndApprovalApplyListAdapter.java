/*
 * Shows travel application summaries as swipeable rows. A row can be swiped open only when its
 * sfksc is "1", which reveals a delete button. The delete button asks for confirmation, then sends
 * a "D" request for the row's sqdh and removes the row when the server reports success. Tapping a
 * row opens the detail screen with sqdh passed as "ddbh". The adapter also listens to every row's
 * swipe events and keeps the open SwipeViews in unClosedSwipeView, so opening one row closes the
 * others.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalApplyListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalDeleteListRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TravelAndApprovalApplyListAdapter extends BaseAdapter implements
		SwipeView.OnSwipeStatusChangeListener {
	Context context;
	private List<TravelAndApprovalApplyListinfos> list;
	/**
	 * Holds the rows currently swiped open or swiping; onOpen closes every entry except the row
	 * being opened.
	 */
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();
	/**
	 * A single request object is reused, and each delete overwrites its fields before it is sent.
	 */
	TravelAndApprovalDeleteListRequest deleteRequest = new TravelAndApprovalDeleteListRequest();
	public TravelAndApprovalApplyListAdapter(Context context,
			List<TravelAndApprovalApplyListinfos> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalApplyListinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		View view = null;
		// A new row inflates the layout once and caches its views in a HolderView tag; a reused
		// row reads that tag back.
		if (convertView == null) {
			holder = new HolderView();
			view = View.inflate(context, R.layout.travelandapproval_borrowlist_item,
					null);

			holder.swipeView = (SwipeView) view
					.findViewById(R.id.travelandapproval_borrowlist_swipview);

			holder.title_tv = (TextView) view
					.findViewById(R.id.travelandapproval_borrowlist_title_tv);
			holder.people_tv = (TextView) view
					.findViewById(R.id.travelandapproval_borrowlist_names_tv);

			holder.applyTime_tv = (TextView) view
					.findViewById(R.id.travelandapproval_borrowlist_date_tv);
			holder.approvalState_tv = (TextView) view
					.findViewById(R.id.travelandapproval_borrowlist_approvalstate_tv);

			holder.price_tv = (TextView) view
					.findViewById(R.id.travelandapproval_borrowlist_price_tv);
			
			holder.applyTime_title_tv = (TextView) view
					.findViewById(R.id.travelandapproval_borrowlist_date_title_tv);
			holder.price_title_tv = (TextView) view
					.findViewById(R.id.travelandapproval_borrowlist_price_title_tv);
			holder.apply_tv = (TextView) view
					.findViewById(R.id.travelandapproval_apply_tv);
			holder.people_title = (TextView) view.findViewById(R.id.travelandapproval_borrowlist_names_title_tv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HolderView) convertView.getTag();
		}

		final TravelAndApprovalApplyListinfos item = getItem(position);
		// Swiping is set explicitly both ways so that a reused row does not keep the previous
		// item's setting. The cast just after requires the layout's root view to be a SwipeView.
		if("1".equals(item.getSfksc()))
			holder.swipeView.setScrollAble(true);
		else
			holder.swipeView.setScrollAble(false);
		((SwipeView) view).setOnSwipeStatusChangeListener(this);
		
		

		
		// The listener is replaced on every binding so that it captures the current item and
		// position.
		view.findViewById(R.id.travelandapproval_borrowlist_delete_tv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyListAdapter.class);
						// The confirmation dialog requires the context to be an Activity. Its
						// callback dismisses the dialog before the request starts.
						HotelLogic.callSimplePormoDialog((Activity) context,
								"是否确认删除？", "确定",
								new HotelInter.SimpleDialogCallBack() {
									@Override
									public void execut(CustomDialog dialog) {
										dialog.dismiss();
										doDeleteRequest(item.getSqdh(), position);
									}
								});
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
		
		SetViewUtils.setView(holder.title_tv,  item.getCcsy());
		SetViewUtils.setView(holder.people_tv, item.getCxry());
		SetViewUtils.setView(holder.applyTime_tv,	item.getCxrq());
		// A null state name shows as empty text.
		SetViewUtils.setView(holder.approvalState_tv,	item.getZtmc() == null ? "" : item.getZtmc());
		// States "0" and "1" use the price colour, "2" red, "4" grey, and any other value the
		// top-view colour. A null state leaves the colour from the row's previous binding.
		if (item.getZt() != null) {
			if (item.getZt().equals("0")||item.getZt().equals("1")) {
				holder.approvalState_tv.setTextColor(context.getResources()
						.getColor(R.color.price_color));
			} else if (item.getZt().equals("2")) {
				holder.approvalState_tv.setTextColor(context.getResources()
						.getColor(R.color.red));
			}else if(item.getZt().equals("4")){
				holder.approvalState_tv.setTextColor(context.getResources()
						.getColor(R.color.order_state_gray));
			} else {
				holder.approvalState_tv.setTextColor(context.getResources()
						.getColor(R.color.topview_bg));
			}
		}
		
		// The budget field is formatted by FormatUtils.formatPrice with no currency sign.
		SetViewUtils.setView(holder.price_tv, FormatUtils.formatPrice(item.getFyys()));
		// The fixed captions are set on every binding because the shared list-item layout is given
		// these travel labels here.
		SetViewUtils.setView(holder.applyTime_title_tv, "出差日期");
		SetViewUtils.setView(holder.price_title_tv, "预算");
		SetViewUtils.setView(holder.apply_tv, "出差事项");
		SetViewUtils.setView(holder.people_title, "出差人员");

		// 点击进入详情
		view.findViewById(R.id.travelandapproval_borrowlist_layout)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyListAdapter.class);
						Intent intent = new Intent(context,TravelAndApprovalApplyDeatilActivity.class);
						// The application number is passed to the detail screen under the key
						// "ddbh".
						intent.putExtra("ddbh", item.getSqdh());
						context.startActivity(intent);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});

		return view;
	}

	private void doDeleteRequest(final String id, final int position) {
		// The operation code "D" and the application number are serialized with toXML and posted
		// through modifyCcsqd, with the travel type taken from VeApplication.
		deleteRequest.setCzlx("D");
		deleteRequest.setSqdh(id);
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(
				VeApplication.getAppTravelType()).modifyCcsqd(deleteRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String result) {
						// Only a successful response removes the row; the position is the one
						// captured when the delete button was bound.
						BaseResponse response = PraseUtils.parseJson(result,
								BaseResponse.class);
						if (response.isSuccess()) {
							list.remove(position);
							notifyDataSetChanged();
							ToastUtils.Toast_default("删除成功！");
						} else {
							// A server message in rtp is shown when present; otherwise the
							// fallback failure text is shown.
							ToastUtils.Toast_default(response.getRtp() == null ? "删除失败！"
									: response.getRtp());
						}
						// The callback's return value is unused here, so null is returned.
						return null;
					}

					@Override
					public void onFailure(HttpException arg0,
										  String arg1, ProgressDialog arg2) {
						// On a network failure only a toast is shown, and the list is left
						// unchanged.
						ToastUtils.Toast_default("网络异常，请重试！");
					}
				});
	}

	@Override
	public void onOpen(SwipeView swipeView) {
		// For example, with row A open, opening B calls A.close(), leaves B alone and then records
		// B.
		for (int i = 0; i < unClosedSwipeView.size(); i++) {
			if (unClosedSwipeView.get(i) != swipeView) {
				unClosedSwipeView.get(i).close();
			}
		}
		// The contains check keeps the view that was just opened from being recorded twice.
		if (!unClosedSwipeView.contains(swipeView))
			unClosedSwipeView.add(swipeView);
	}

	@Override
	public void onClose(SwipeView swipeView) {
		// ArrayList.remove(Object) drops only the first matching entry.
		unClosedSwipeView.remove(swipeView);
	}

	@Override
	public void onSwiping(SwipeView swipeView) {
		// Every swipe callback appends the view without a contains check, so the list can hold the
		// same view more than once.
		unClosedSwipeView.add(swipeView);
	}

	/**
	 * 更新
	 * 
	 */
	public void update(List<TravelAndApprovalApplyListinfos> list) {
		// Replaces the list reference and redraws the rows; the open swipe rows stay recorded.
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Caches one row's swipe container and text views so findViewById runs only when the row is
	 * first inflated.
	 */
	class HolderView {
		SwipeView swipeView;
		TextView title_tv;
		TextView people_tv;
		TextView applyTime_tv;
		TextView approvalState_tv;
		TextView price_tv;
		TextView applyTime_title_tv;
		TextView price_title_tv;
		TextView apply_tv;
		TextView people_title;
	}

}
