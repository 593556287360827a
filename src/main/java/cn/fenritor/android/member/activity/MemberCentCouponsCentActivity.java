/*
 * Coupon center screen that lists coupons the user can receive. initWidget attaches a list
 * fragment, sets up a horizontal category strip, and then fires two requests: one for coupon
 * categories and one for the first page of coupons. A single listRequest is reused by every page
 * load, so a category code set by refreshView stays in force for later pages until it is changed.
 * List results and errors are handed to the fragment, which draws them. The start and total fields
 * hold the current offset and the server's total count.
 */
package cn.fenritor.android.member.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.fragment.MemberCentTicketListFragment;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentCouponsClassificationAdapter;
import cn.fenritor.android.member.entity.CouponsClassification;
import cn.fenritor.android.member.request.QueryReceivableCouponsRequest;
import cn.fenritor.android.member.request.QueryReceivableTypeRequest;
import cn.fenritor.android.member.response.QueryReceivableCouponsResponse;
import cn.fenritor.android.member.response.QueryReceivableTypeResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_coupons_cent_activity)
public class MemberCentCouponsCentActivity extends BaseActivity{

	
	@ViewInject(R.id.member_cent_coupons_cent_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_coupons_cent_list_data_layout)
	LinearLayout list_data_layout;
	@ViewInject(R.id.member_cent_coupons_cent_product_screen_layout)
	LinearLayout product_screen_layout;
	@ViewInject(R.id.member_cent_coupons_cent_horizontal_listview)
	HorizontalListView listView;
	
	MemberCentTicketListFragment listFragment = new MemberCentTicketListFragment();
	MemberCentCouponsClassificationAdapter adapter;
	
	
	public int start=0;
	int count=20;
	public int total;
	
	QueryReceivableTypeRequest request;
	QueryReceivableTypeResponse response;
	QueryReceivableCouponsRequest listRequest;
	QueryReceivableCouponsResponse listResponse;
	List<MemberCentTicketListinfo> yhjjh;
	
	@Override
	public void initWidget() {
		topView.setTitle("卡券中心");
		Bundle bundle = new Bundle();
		// The fragment receives TAG 1 in its arguments before it is added.
		bundle.putInt("TAG", 1);
		listFragment.setArguments(bundle );
		// The fragment goes inside list_data_layout. It has to be added here because getCardDatas
		// calls into it when the reply arrives.
		getSupportFragmentManager().beginTransaction().add(R.id.member_cent_coupons_cent_list_data_layout, listFragment).commit();
		
		request = new QueryReceivableTypeRequest();
		adapter = new MemberCentCouponsClassificationAdapter(this);
		listView.setAdapter(adapter);
		
		listRequest=new QueryReceivableCouponsRequest();
		// Page size is set once; later loads change only start and, through refreshView, bh.
		listRequest.setCount(count);
		getCouponsClassificationDatas();
		getCardDatas(0, false);
		
	}
	
	
	//获取优惠券类型
	private void getCouponsClassificationDatas() {
		//新建请求
		new ProgressDialog(MemberCentCouponsCentActivity.this).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).queryReceivableType(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// The parsed reply is kept in the field, but a successful reply always hides the
				// category strip, whatever it contains. A failure leaves the strip unchanged.
				response= PraseUtils.parseJson(json, QueryReceivableTypeResponse.class);
				//隐藏分类筛选
				SetViewUtils.setVisible(product_screen_layout, false);
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			}
		});
	}
	//获取列表数据
	public void getCardDatas(int start,final boolean isAdd) {
		//请求开始值
		this.start=start;
		listRequest.setStart(start);
		new ProgressDialog(MemberCentCouponsCentActivity.this).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).queryReceivableCoupons(listRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// Called first so that any earlier error view gives way before the reply is
				// examined.
				listFragment.contralSuccessViewShow();
				//解析数据显示
				listResponse = PraseUtils.parseJson(json, QueryReceivableCouponsResponse.class);			
				// A successful reply with a null or empty yhjjh sends code 0 with "暂无数据". An
				// unsuccessful reply sends code 1 with its rtp text and a retry action, and a
				// network failure sends code 2.
				if(listResponse.isSuccess()){
					// total changes only when totalCount is non-blank; a non-numeric value makes
					// Integer.parseInt throw NumberFormatException.
					if(StringUtils.isNotBlank(listResponse.getTotalCount()))
						total=Integer.parseInt(listResponse.getTotalCount());
					//正常返回
					if(null!=listResponse.getYhjjh()&&!listResponse.getYhjjh().isEmpty()){
						
						// isAdd chooses between appending this page and replacing the list.
						listFragment.refreshView(listResponse.getYhjjh(),isAdd);
					}
					else{
						//没有数据
						listFragment.refreshView(0,"暂无数据", null);
					}
				}
				else{
					//错误返回
					listFragment.refreshView(1,listResponse.getRtp(), new ContentErrorLayoutInterface(){

						@Override
						public void doButtonOnclick() {
							// The retry restarts from offset 0 and replaces the list, keeping
							// whatever bh listRequest already holds.
							getCardDatas(0, false);
						}
					});
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				// 网络错误，显示提示
				listFragment.refreshView(2,msg, null);
				
			}
			
		});
	}

	/**
	 * Switching category sets bh on the shared request and reloads from offset 0 without
	 * appending.
	 */
	public void refreshView(String bh) {
		listRequest.setBh(bh);
		getCardDatas(0, false);
	}
	
	
	/**
	 * 刷新优惠券分类列表
	 * @param data
	 */
	private void refreshCouponsClassificationView(ArrayList<CouponsClassification> data){
		//设置默认选择全部
		CouponsClassification  bean= new CouponsClassification();
		// The leading "全部" entry has an empty bh and starts out chosen. It sits at index 0, so the
		// other entries shift up by one.
		bean.setBh("");
		bean.setMc("全部");
		bean.setCyrs("");
		bean.setChoose(true);
		// Inserts into the caller's list, so the passed list grows by one.
		data.add(0, bean);
		adapter.refreshData(data);
	}
	
	public void setCurrentAdapterPosition(int position ){
		// Selects the index one below the given position: position 3 selects index 2, and position
		// 0 passes -1.
		listView.setSelection(position-1);
	}
	
	/**
	 * Builds four fixed categories with codes 0100, 0300, 0600 and 0700. After the "全部" prepend
	 * the strip holds five entries, and the filter layout is made visible.
	 */
	private void setDefaultData(){
		ArrayList<CouponsClassification> data = new ArrayList<CouponsClassification>();
		CouponsClassification  bean= new CouponsClassification();
		bean.setBh("0100");
		bean.setMc("机票券");
		bean.setCyrs("186万");
		data.add(bean);
		bean= new CouponsClassification();
		bean.setBh("0300");
		bean.setMc("酒店券");
		bean.setCyrs("177万");
		data.add(bean);
		bean= new CouponsClassification();
		bean.setBh("0600");
		bean.setMc("火车票券");
		bean.setCyrs("198万");
		data.add(bean);
		bean= new CouponsClassification();
		bean.setBh("0700");
		bean.setMc("旅游券");
		bean.setCyrs("188万");
		data.add(bean);
		refreshCouponsClassificationView(data);
		SetViewUtils.setVisible(product_screen_layout, true);
	}

	/**
	 * Builds three fixed entries. Index 1 gets kjlx 1 and zt 1, index 2 gets kjlx 2 and zt 1, and
	 * index 0 takes the else branch with kjlx 1 and zt 2.
	 */
	private List<MemberCentTicketListinfo> getResponseData(){
		List<MemberCentTicketListinfo> list=new ArrayList<MemberCentTicketListinfo>();
		for(int i=0;i<3;i++){
			MemberCentTicketListinfo infoA =new MemberCentTicketListinfo();
			if(i==1){
				infoA.setGmje("300");
				infoA.setMc("机票优惠卡");
				infoA.setJe("500");
				infoA.setYxq("2017-11-30");
				infoA.setYhsm("满1000减500");
				infoA.setKjlx("1");
				infoA.setZt("1");
				infoA.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
			}
			else if(i==2){
				infoA.setGmje("30");
				infoA.setMc("商旅卡");
				infoA.setJe("100");
				infoA.setYxq("2017-11-30");
				infoA.setYhsm("任意使用");
				infoA.setKjlx("2");
				infoA.setZt("1");
				infoA.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
			}
			else{
				infoA.setGmje("20");
				infoA.setMc("酒店优惠卡");
				infoA.setJe("50");
				infoA.setYxq("2017-11-30");
				infoA.setYhsm("满100减50");
				infoA.setKjlx("1");
				infoA.setZt("2");
				infoA.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
			}
			list.add(infoA);
		}
		return list;
	}
}
