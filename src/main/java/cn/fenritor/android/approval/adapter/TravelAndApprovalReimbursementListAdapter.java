/*
 * Shows the user's reimbursement forms as swipeable rows. A row can be swiped open to a delete
 * button only when its sfksc flag is "1". Deleting asks for confirmation, sends a modify request
 * with operation type "D" and, on a successful response, removes the item at the row's bound
 * position. The adapter listens to every row's swipe status and keeps a list of rows that are open
 * or mid-swipe, so opening one row closes the others. Tapping a row body opens the expense detail
 * screen for that form.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimbursementListinfos;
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

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 差旅审批 - 报销 
 */
public class TravelAndApprovalReimbursementListAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener{
	Context context;
	/**
	 * Holds the rows that are currently open or being swiped. onOpen, onClose and onSwiping
	 * maintain it.
	 */
	ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();	
	List<TravelAndApprovalReimbursementListinfos> list;
	/**
	 * One request object is shared by all deletes. Each call to doDeleteRequest overwrites its
	 * fields before sending.
	 */
	TravelAndApprovalDeleteListRequest deleteRequest = new TravelAndApprovalDeleteListRequest();
	public TravelAndApprovalReimbursementListAdapter(Context context, List<TravelAndApprovalReimbursementListinfos> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalReimbursementListinfos getItem(int position) {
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
		// On first inflation the child views are looked up once and cached in the tag. Recycled
		// rows reuse the same holder.
		if(convertView == null) {
			holder = new HolderView();
			view = View.inflate(context, R.layout.travelandapproval_reimbursementlist_item, null);
			holder.swipeView = (SwipeView) view.findViewById(R.id.travelandaproval_reimbursement_swipview);
			holder.name_tv = (TextView) view.findViewById(R.id.travelandaproval_reimbursement_name_tv);
			holder.date_tv = (TextView) view.findViewById(R.id.travelandaproval_reimbursement_date_tv);
			holder.reimbursementprice_tv = (TextView) view.findViewById(R.id.travelandaproval_reimbursementprice_tv);
			holder.receiptprice_tv = (TextView) view.findViewById(R.id.travelandaproval_reimbursement_receiptprice_tv);
			holder.state_tv = (TextView) view.findViewById(R.id.travelandaproval_reimbursement_state_tv);
			holder.approval_layout = (LinearLayout) view.findViewById(R.id.travelandaproval_reimbursement_approvalprice_layout);
			holder.approval_tv = (TextView) view.findViewById(R.id.travelandaproval_reimbursement_approvalprice_tv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HolderView) view.getTag();
		}
		final TravelAndApprovalReimbursementListinfos item = getItem(position);
		//滑动开关
		if ("1".equals(item.getSfksc())) {//是否可以删除
			holder.swipeView.setScrollAble(true);
		}else {
			holder.swipeView.setScrollAble(false);
		}
		//滑动状态监听
		((SwipeView)view).setOnSwipeStatusChangeListener(this);
		//删除按钮
		(view.findViewById(R.id.travelandaproval_reimbursement_delete_tv)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm callback dismisses the dialog itself, then deletes using the
				// position captured when this row was bound.
				HotelLogic.callSimplePormoDialog(((Activity)context), "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
					@Override
					public void execut(CustomDialog dialog) {
						dialog.dismiss();
						doDeleteRequest(item.getBxdbh(), position);
					}
				});
			}
		});
		// The approval-amount block is shown only when spzt equals "2".
		SetViewUtils.setVisible(holder.approval_layout, "2".equals(item.getSpzt()));
		// When cxrmc is null the name view is not written. The date part uses the first 10
		// characters of sqrq, so a shorter sqrq throws.
		if (item.getCxrmc() != null) {				
			SetViewUtils.setView(holder.name_tv, item.getCxrmc() + " (" + item.getBmmc() + ") " + item.getSqrq().substring(0, 10) + "申请报销");
		}
		SetViewUtils.setView(holder.reimbursementprice_tv, "¥" + FormatUtils.formatPrice(item.getZfy()));
		SetViewUtils.setView(holder.receiptprice_tv, "¥" + FormatUtils.formatPrice(item.getBxje()));
		SetViewUtils.setView(holder.approval_tv, "¥" + FormatUtils.formatPrice(item.getSpfy()));
		SetViewUtils.setView(holder.state_tv, item.getDjztmc());
		
		// State colours: "1" uses price_color; "2" and "8" use red; "4" and "6" use
		// order_state_gray; anything else uses topview_bg. A null djzt throws here.
		if (item.getDjzt().equals("1") ) {
			holder.state_tv.setTextColor(context.getResources().getColor(R.color.price_color));
		}else if (item.getDjzt().equals("2") || item.getDjzt().equals("8")){
			holder.state_tv.setTextColor(context.getResources().getColor(R.color.red));
		}else if (item.getDjzt().equals("4") || item.getDjzt().equals("6")){
			holder.state_tv.setTextColor(context.getResources().getColor(R.color.order_state_gray));
		}else {
			holder.state_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
		}
		(view.findViewById(R.id.travelandaproval_reimbursement_layout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,TravelAndApprovalExpenseDetailActivity.class);
				intent.putExtra("ddbh", item.getBxdbh());
				context.startActivity(intent);
			}
		});
		return view;
	}
	/**
	 * The request body is sent as XML through RequestForJson, while a ProgressDialog runs the
	 * network call. On success the item is removed only if BaseResponse.isSuccess() is true.
	 * Otherwise the server's rtp message is shown, or a default text when rtp is null.
	 */
	private void doDeleteRequest(String bxdh, final int position) {
		deleteRequest.setCzlx("D");
		deleteRequest.setBxdh(bxdh);
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyExpenseAccount(deleteRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override public String onSuccess(String result) {
            	BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
            	if (response.isSuccess()) {
            		list.remove(position);
            		notifyDataSetChanged();
            		ToastUtils.Toast_default("删除成功！");
            	} else {
					ToastUtils.Toast_default(response.getRtp() == null ? "删除失败！" : response.getRtp());
				}
                return null;
            }
            @Override
            public void onFailure(HttpException exception, String strMsg, ProgressDialog pdialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }
	//滑动状态
	@Override
	public void onOpen(SwipeView view) {
		// Closes every tracked row except the one just opened, then records it once.
		for (int i = 0; i < unClosedSwipeView.size(); i++) {
			if(unClosedSwipeView.get(i) != view) {
				unClosedSwipeView.get(i).close();
			}
		}
		if(!unClosedSwipeView.contains(view)) {
			unClosedSwipeView.add(view);
		}
	}

	@Override
	public void onClose(SwipeView view) {
		// remove(Object) drops only the first matching entry.
		unClosedSwipeView.remove(view);
	}

	@Override
	public void onSwiping(SwipeView view) {
		// Adds without a contains check, so the same view can appear several times. onOpen skips
		// every entry that is the opened view, so those entries are not closed.
		unClosedSwipeView.add(view);
	}
	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	class HolderView{
		SwipeView swipeView;
		TextView  name_tv;//(人)申请报销
		TextView  date_tv;//申请时间
		TextView  reimbursementprice_tv;//报销单价钱
		TextView  receiptprice_tv;//票据补助
		TextView  state_tv;//当前状态
		LinearLayout approval_layout;
		TextView  approval_tv;//审批费用
	}
	/**
	 * Replaces the list reference instead of copying into the existing list, so later calls see
	 * the caller's list.
	 */
	public void update(List<TravelAndApprovalReimbursementListinfos> list) {
		this.list =list;
		notifyDataSetChanged();
	}
}
