/*
 * Shows a compact approval summary for an order: the name and status of one chosen approver, plus
 * a collapsible list of every approval record. The host creates the fragment with the order type,
 * lets its view be built, and then calls initApproveFragment with an order number. The reply is
 * stored in approveResponse, and refreshViewShow sorts the records, picks the one to headline and
 * fills the adapter. An image handed in through setImageBottomLiner is shown or hidden together
 * with the fragment's root view, and isshow records whether the section is displayed.
 */
package cn.fenritor.android.commonly.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.FlightOrderDetailApprovePersonAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetOrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Created with the order type; the system rebuilds it through the empty constructor. The
 * constructor with an argument is why ValidFragment is suppressed.
 */
@SuppressLint({"NewApi", "ValidFragment"})
@Instrumented
public class OrderDetailApproveFragment extends BaseFragment implements View.OnClickListener {
	private TextView detailapprove_name, flight_order_detailapprove_status, detailapprovedetail_tv;
	private FlightOrderDetailApprovePersonAdapter approvepersonadapter;
	private ListViewForScrollView approve_listview;
	private View allview;
	private LinearLayout price_detail_lineral;
	private ImageView detailexpandimg, approve_lineral_bootomline;
	// Holds the latest parsed reply; refreshViewShow reads its record list and sorts it in place.
	private GetOrderApprovalRecordsResponse approveResponse;// 返回的审批信息

	// Stays 0 when the system rebuilds the fragment through the empty constructor, because the
	// value is not saved anywhere the code shown restores.
	private int type;// 订单类型

	// The system rebuilds the fragment through this one, e.g. when the app comes back after it
	// was ended in the background.
	public OrderDetailApproveFragment() {
	}

	public OrderDetailApproveFragment(int type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.flightorderdetailapprovefragment, container, false);
		detailapprove_name = (TextView) allview.findViewById(R.id.flight_order_detailapprove_name);
		flight_order_detailapprove_status = (TextView) allview.findViewById(R.id.flight_order_detailapprove_status);
		detailapprovedetail_tv = (TextView) allview.findViewById(R.id.flight_order_detailapprovedetail_tv);
		detailexpandimg = (ImageView) allview.findViewById(R.id.flight_order_detailexpandimg);
		price_detail_lineral = (LinearLayout) allview.findViewById(R.id.flight_order_price_detail_lineral);
		approve_listview = (ListViewForScrollView) allview.findViewById(R.id.flight_order_detailapprove_listview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The adapter is created here, so initApproveFragment must be called only after this has
		// run; its reply handler uses both allview and this adapter.
		detailapprovedetail_tv.setOnClickListener(this);
		approvepersonadapter = new FlightOrderDetailApprovePersonAdapter(getActivity());
		approve_listview.setAdapter(approvepersonadapter);
		super.onViewCreated(view, savedInstanceState);
	}

	// 展开/收起审批详情
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, OrderDetailApproveFragment.class);
		if (v.getId() == R.id.flight_order_detailapprovedetail_tv) {
			// isShown also needs every ancestor to be visible, so while the whole section is
			// hidden a click opens the panel instead of closing it.
			if (price_detail_lineral.isShown()) {
				price_detail_lineral.setVisibility(View.GONE);
				detailexpandimg.setImageResource(R.mipmap.detailright);
			} else {
				price_detail_lineral.setVisibility(View.VISIBLE);
				detailexpandimg.setImageResource(R.mipmap.detaildown);
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * 获取审批信息
	 */
	public void initApproveFragment(String orderno) {
		GetOrderApprovalRecordsRequest getOrderApprovalRecordsRequest = new GetOrderApprovalRecordsRequest();
		// type + "" turns the int into decimal text, so a type of 2 is sent as "2".
		getOrderApprovalRecordsRequest.setDdlx(type + "");// 订单类型
		getOrderApprovalRecordsRequest.setDdbh(orderno);// 订单编号
		new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype).getOrderApprovalRecords(getOrderApprovalRecordsRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}

			@Override
			public String onSuccess(String msg) {
				// The reply can arrive after the activity has closed or is finishing, and in that
				// case no view is touched.
				if (getActivity() == null || getActivity().isFinishing())
					return null;
				approveResponse = PraseUtils.parseJson(msg, GetOrderApprovalRecordsResponse.class);
				if (approveResponse.isSuccess()) {
					allview.setVisibility(View.VISIBLE);
					isshow = true;
					if (approve_lineral_bootomline != null)
						approve_lineral_bootomline.setVisibility(View.VISIBLE);
					refreshViewShow();
				} else {
					if (approve_lineral_bootomline != null)
						approve_lineral_bootomline.setVisibility(View.GONE);
					allview.setVisibility(View.GONE);
					isshow = false;
					// On failure the section and the bottom line are hidden, and the error text is
					// handed back to ProgressDialog as onSuccess's return value.
					return approveResponse.getErm();
				}
				return null;
			}
		});
	}

	protected void refreshViewShow() {
		// Expects the reply to carry a record list; an empty list hides the whole section even
		// though onSuccess has just shown it.
		List<OrderApprovalInfo> spjljh = approveResponse.getSpjljh();
		if (spjljh.size() > 0) {
			if (spjljh.size() > 1) {
				OrderApprovalInfo infodetail_tmp;
				// This is a bubble sort: pass i pushes the largest remaining level to index
				// size-1-i, and equal levels are never swapped, so they keep their order. For
				// levels 3,1,2, pass 0 gives 1,2,3 and pass 1 swaps nothing. Each getSpjb must
				// parse as an int, or parseInt throws.
				for (int i = 0; i < spjljh.size() - 1; i++)
					for (int j = 1; j < spjljh.size() - i; j++) {
						// 根据审批级别数值大小进行升序排序
						if (Integer.compare(Integer.parseInt(spjljh.get(j - 1).getSpjb()), Integer.parseInt(spjljh.get(j).getSpjb())) > 0) {
							infodetail_tmp = spjljh.get(j - 1);
							spjljh.set(j - 1, spjljh.get(j));
							spjljh.set(j, infodetail_tmp);
						}
					}
			}
			// Because the records are now in ascending level order, this is the lowest-level
			// record that has not passed, or the last record if all of them passed.
			int titleindex = getTitleViewShow(spjljh);// 获取展示哪一个的label
			OrderApprovalInfo orderApprovalInfo = spjljh.get(titleindex);
			detailapprove_name.setText(orderApprovalInfo.getYgxm() == null ? "" : orderApprovalInfo.getYgxm());
			String spjg = orderApprovalInfo.getZt();// 审批结果 1-通过，0-不通过，其他 待审批
			// The literal is on the left, so a null zt falls through to the pending label instead
			// of throwing.
			if ("1".equals(spjg))
				flight_order_detailapprove_status.setText("通过");
			else if ("0".equals(spjg))
				flight_order_detailapprove_status.setText("不通过");
			else
				flight_order_detailapprove_status.setText("待审批");
			approvepersonadapter.refreshData(spjljh);
			isshow = true;
		} else {
			if (approve_lineral_bootomline != null) {
				approve_lineral_bootomline.setVisibility(View.GONE);
			}
			allview.setVisibility(View.GONE);
			isshow = false;
		}
		if (type == 1) {

		} else if (type == 2) {

		} else if (type == 3) {

		} else if (type == 4) {

		} else if (type == 5) {

		}
	}

	// 判断拿哪一个审批信息作为展示信息--第一个未通过的审批若有多个未通过的不在乎是哪一个，反正不通过就不通过了
	private int getTitleViewShow(List<OrderApprovalInfo> spjljh) {
		// Pending and rejected records both count as not passed. Statuses 1,0,1 return index 1,
		// and 1,1,1 return 2, the last index; the callers only pass a non-empty list.
		for (int i = 0; i < spjljh.size(); i++) {
			OrderApprovalInfo orderApprovalInfo = spjljh.get(i);
			String zt = orderApprovalInfo.getZt();
			if ("1".equals(zt)) {
				continue;
			} else
				return i;
		}
		return spjljh.size() - 1;
	}

	// 设置最后一个区域的图片
	public void setImageBottomLiner(ImageView bootomline) {
		// This only stores the image. Every use above checks it for null first, so the host may
		// skip this call.
		this.approve_lineral_bootomline = bootomline;
	}

}
