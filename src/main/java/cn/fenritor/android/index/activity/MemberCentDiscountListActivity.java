/*
 * Hosts a filter fragment and a list fragment and loads coupons into the list fragment with zt 2
 * and kjlx "2,3". initWidget builds the request, gives the list fragment TAG 2, commits both
 * fragments and links the colored text to MemberCentCouponsCentActivity. Loading goes through
 * refreshRequest or doRequest. The callbacks report to listFragment through a numeric mode (0
 * empty, 1 server error with retry, 2 network failure) or hand it the rows along with the isAdd
 * flag.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.fragment.MemberCentTicketFilterFragment;
import cn.fenritor.android.index.fragment.MemberCentTicketListFragment;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.MemberCentCouponsCentActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//卡券列表
@ContentView(R.layout.membercent_discount_layout)
public class MemberCentDiscountListActivity extends BaseActivity {
	@ViewInject(R.id.membercent_discount_filter_layout)
	LinearLayout filter_layout;
	@ViewInject(R.id.membercent_discount_list_layout)
	LinearLayout list_layout;
	@ViewInject(R.id.membercent_discount_moreticket_layout)
	TextView moreticket_layout;
	MemberCentTicketFilterFragment filterFragment =new MemberCentTicketFilterFragment();
	MemberCentTicketListFragment listFragment = new MemberCentTicketListFragment();
	public MemberCentDiscountListRequest request;
	/**
	 * Offset of the latest request, recorded by doRequest.
	 */
	public int start;
	public int total;
	@Override
	public void initWidget() {
		initView();
		// Sort mode 1 and zt 2; kjlx is set in doRequest instead.
		request =new MemberCentDiscountListRequest();
		request.setPxfs("1");
		/*zt 否0未评论，999全部，1未使用，2已使用，3已过期，4已兑换过，5已作废*/
		request.setZt("2");
		Bundle b =new Bundle();
		// The list fragment reads this TAG from its arguments.
		b.putInt("TAG", 2);
		listFragment.setArguments(b);
		// Both fragments are swapped in by a single transaction.
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.membercent_discount_filter_layout, filterFragment)
		.replace(R.id.membercent_discount_list_layout, listFragment)
		.commit();
		moreticket_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Tracing hooks bracket the click handling; the screen launch happens between
				// them.
				MethodInfo.onClickEventEnter(v, MemberCentDiscountListActivity.class);
				// 跳转到更多卡券
				startActivity(new Intent(MemberCentDiscountListActivity.this, MemberCentCouponsCentActivity.class));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	
	private void initView(){
		SpannableString spannable =new SpannableString("更多卡券，去卡券中心看看>");
		// In the 13-character text, indices 6 up to 10 (end exclusive) cover the four characters
		// after "去", which get the top-bar color.
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.topview_bg)), 6,10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		moreticket_layout.setText(spannable);
	}
	/**
	 * Replaces the request and reloads from offset 0, replacing the list.
	 */
	public void refreshRequest(MemberCentDiscountListRequest request){
		this.request=request;
		doRequest(0, false);
	}
	public void doRequest( final int start, final boolean isAdd) {
		this.start= start;
		request.setCount(20);
		request.setStart(start);
		// kjlx is forced to "2,3" on each call, overriding whatever the passed request held.
		request.setKjlx("2,3");
		ProgressDialog pd=new ProgressDialog(this, true, true);
		pd.startNetWork( new RequestForJson(apptraveltype).queryMemberCoupons(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public void onFailure(HttpException exception, String msg,ProgressDialog pd) {
						
						// Network failure goes to the fragment as mode 2 with no retry callback.
						listFragment.refreshView(2, msg, null);
					}

					@Override
					public String onSuccess(String result) {
						// The fragment's success view is shown before parsing, so later calls
						// decide what it finally displays.
						listFragment.contralSuccessViewShow();
						MemberCentTicketListResponse response = PraseUtils.parseJson(result, MemberCentTicketListResponse.class);
						if (response.isSuccess()) {
							List<MemberBean> yhjjh = response.getYhjjh();
							if (yhjjh == null || yhjjh.isEmpty()) {
								// No rows gives mode 0 with a fixed message.
								listFragment.refreshView(0, "您目前没有可使用的卡券", null);
							}else {
								// Rows go to the fragment with isAdd, which decides whether they
								// replace or extend the list.
								listFragment.refreshView(yhjjh, isAdd);
							}
						}else {
							// A server-side failure gives mode 1, whose button reloads from offset
							// 0 with the current request.
							listFragment.refreshView(1, response.getRtp(),new ContentErrorLayoutInterface() {
								
								@Override
								public void doButtonOnclick() {
									doRequest(0, false);
								}
							});
						}
						return null;
					}
				});
	}
	
	/**
	 * Three hard-coded sample entries, picked by loop index, with kjlx and zt values varying
	 * between them.
	 */
	private List<MemberCentTicketListinfo> getResponseData(){
		List<MemberCentTicketListinfo> data = new ArrayList<MemberCentTicketListinfo>();
		for (int i = 0; i < 3; i++) {
			MemberCentTicketListinfo ticketInfo = new MemberCentTicketListinfo();
			if(i==1){
				ticketInfo.setGmje("300");
				ticketInfo.setMc("机票优惠卡");
				ticketInfo.setJe("500");
				ticketInfo.setYxq("2017-11-30");
				ticketInfo.setYhsm("满1000减500");
				ticketInfo.setKjlx("1");
				ticketInfo.setZt("1");
			}else if(i==2){
				ticketInfo.setGmje("30");
				ticketInfo.setMc("商旅卡");
				ticketInfo.setJe("100");
				ticketInfo.setYxq("2017-11-30");
				ticketInfo.setYhsm("任意使用");
				ticketInfo.setKjlx("2");
				ticketInfo.setZt("1");
			}else{
				ticketInfo.setGmje("20");
				ticketInfo.setMc("酒店优惠卡");
				ticketInfo.setJe("50");
				ticketInfo.setYxq("2017-11-30");
				ticketInfo.setYhsm("满100减50");
				ticketInfo.setKjlx("1");
				ticketInfo.setZt("2");
			}
			data.add(ticketInfo);
		}
		return data;
	}
}
