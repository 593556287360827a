/*
 * Shows the cost entries of one trip request grouped by city, lets the user pick entries, totals
 * the picked amounts in a bottom price bar and passes the picks on to a follow-up screen.
 * initWidget reads the launch extras, builds the request and an empty list adapter, and attaches
 * the bottom fragment. The first onResume sends the network request, and its success handler
 * totals each city's Fyje amounts, refreshes the adapter and rebuilds the bottom bar through
 * setBottom. Results with code 200 replace one city's date groups and recompute the selection,
 * while results with code 100 are handed back to the caller. The network reply is kept in
 * response, and both setBottom and onActivityResult change it in place.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimburseDetailAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectPriceDetailAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailDateinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalReimburseDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimburseDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 报销明细中的行程费用详情界面
 */
@ContentView(R.layout.travelandapproval_reimburse_detail_layout)
public class TravelAndApprovalReimburseDetailActivity extends BaseActivity{
	
	/**
	 * Set from the "data" extra in initJumpData, sent in the request and written to ApprovalCache
	 * before the follow-up screen opens.
	 */
	String sqdh;
	@ViewInject(R.id.travelandapproval_reimburse_listview)
	ListViewForScrollView listView;
	
	@ViewInject(R.id.travelandapproval_reimburse_item_tv)
    TextView item_tv;
	@ViewInject(R.id.travelandapproval_reimburse_date_tv)
    TextView date_tv;
	@ViewInject(R.id.travelandapproval_reimburse_people_tv)
    TextView name_tv;
	@ViewInject(R.id.travelandapproval_reimburse_bottom_layout)
	LinearLayout bottom_layout;
	@ViewInject(R.id.travelandapproval_reimburse_topview)
	TopView topView;
	
	TravelAndApprovalReimburseDetailRequest request;
	TravelAndApprovalReimburseDetailResponse response;
	/**
	 * Starts empty so the adapter can be built before any data exists; later data reaches the
	 * adapter through adapter.update.
	 */
	List<TravelAndApprovalDetailCityinfos>list;
	public TravelAndApprovalReimburseDetailAdapter adapter;
	String startDate;
	String endDate;
	TravelAndApprovalApplyDeatilResponse deatilResponse;
	List<TravelAndApprovalDetailDateinfos>selectitems;
	TravelAndApprovalGetReimburseListinfos infos;
	int type;//1：来自我的申请里面选择行前报销跳转入界面，其他：来自报销列表的报销单
	/**
	 * Rebuilt from scratch by every setBottom call and sent as the "selectlist" extra.
	 */
	List<TravelAndApprovalDetailCityinfos>selectlist;
	
	/**
	 * The same fragment and info object are reused on every setBottom call, and each call
	 * overwrites the info fields.
	 */
	CommonBottomPriceFragment bottomPriceFragment=new CommonBottomPriceFragment();
	BottomPriceInfo bottomPriceInfo=new BottomPriceInfo();
	
	@Override
	public void initWidget() {
		// Must run first because it sets sqdh for the lines below and the start and end dates that
		// doRequest sends.
		initJumpData();//获取申请单号、还有申请单日期、出差事由、出差人
		initTopview();
		request =new TravelAndApprovalReimburseDetailRequest();
		// With no usable "data" extra, sqdh stays null and the request keeps whatever Sqdh it was
		// built with.
		if(sqdh!=null){
			request.setSqdh(sqdh);
		}
		adapter=new TravelAndApprovalReimburseDetailAdapter(this, list);
		listView.setAdapter(adapter);
		selectlist=new ArrayList<>();
		// Attached here, empty, and filled in only when setBottom runs after the first response.
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimburse_bottom_layout, bottomPriceFragment).commit();
	}
	private void initJumpData() {
		list=new ArrayList<>();
		// A missing extra yields 0, so anything other than 1 takes the else branch and reads
		// "data" as a reimburse list entry.
		type=getIntent().getIntExtra("type", 0);
		if(type==1){//来自待报销的行前申请
			deatilResponse=(TravelAndApprovalApplyDeatilResponse)getIntent().getSerializableExtra("data");
			if (deatilResponse!=null) {
				sqdh=deatilResponse.getSqdh();
				startDate=deatilResponse.getCcrqs();
				endDate=deatilResponse.getCcrqz();
				// In this branch the traveller name comes from ApprovalCache, not from the extra.
				SetViewUtils.setView(name_tv,ApprovalCache.getInstance().cxrStr);
				SetViewUtils.setView(date_tv,deatilResponse.getCcrqs()+"至"+deatilResponse.getCcrqz());
				SetViewUtils.setView(item_tv, deatilResponse.getCcsy()==null ? "" :deatilResponse.getCcsy());
			}
		}else{//来自已有的行程报销申请列表
			infos=(TravelAndApprovalGetReimburseListinfos)getIntent().getSerializableExtra("data");
			if(infos!=null){
				// Here sqdh comes from getDdbh and the start date from getCxrq.
				sqdh=infos.getDdbh();
				startDate=infos.getCxrq();
				endDate=infos.getCcrqz();
				SetViewUtils.setView(name_tv,infos.getCcry());
				SetViewUtils.setView(date_tv,infos.getCxrq()+"至"+infos.getCcrqz());
				SetViewUtils.setView(item_tv, infos.getCcsy());
			}
		}
	}

	/**
	 * Makes the request run once per activity instance, so returning from a launched screen keeps
	 * the edited selection instead of reloading it.
	 */
	boolean isFirst=true;
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		if(isFirst){
			isFirst=false;
			doRequest();
		}
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	private void doRequest() {
		// Rqlx is always "1"; the dates stay null if initJumpData found no extra.
		request.setRqlx("1");
		request.setRqq(startDate);
		request.setRqz(endDate);
		ProgressDialog pro=new ProgressDialog(this, true, true);
		pro.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountCcsqd(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				response=PraseUtils.parseJson(result, TravelAndApprovalReimburseDetailResponse.class);
				if(response.isSuccess()){
					// Only for an entry opened from the list whose isCheck is true: every city and
					// order is marked checked and each city's selectprice becomes the sum of all
					// its Fyje values, e.g. orders 120.5 and 80 give 200.5 after formatPrice.
					if(infos!=null&&infos.isCheck()){
						for(int i=0;i<response.getCityjh().size();i++){
							response.getCityjh().get(i).setCheck(true);
							double allprice=0;
							for(int j=0;j<response.getCityjh().get(i).getSjrqjh().size();j++){
								for(int k=0;k<response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().size();k++){
									// Fyje must parse as a number; otherwise Double.parseDouble
									// throws NumberFormatException out of onSuccess.
									allprice+=Double.parseDouble(response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().get(k).getFyje());
									response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().get(k).setCheck(true);
								}
							}
							response.getCityjh().get(i).setSelectprice(FormatUtils.formatPrice(allprice));
						}
					}
					// Allprice counts every order whether checked or not, unlike selectprice,
					// which counts only checked ones.
					for(int i=0;i<response.getCityjh().size();i++){
						double allprice=0;
						for(int j=0;j<response.getCityjh().get(i).getSjrqjh().size();j++){
							for(int k=0;k<response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().size();k++){
								allprice+=Double.parseDouble(response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().get(k).getFyje());
							}
						}
						response.getCityjh().get(i).setAllprice(FormatUtils.formatPrice(allprice));
					}
					adapter.update(response.getCityjh());
					setBottom(response.getCityjh());
				}else {
					// Falls back to a fixed message when the reply has no rtp text.
					ToastUtils.Toast_default(response.getRtp()==null?"获取列表失败":response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException ex, String result, ProgressDialog pro) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
	
	/**
	 * A city counts as selected when its own flag is set or when any order under it is checked,
	 * e.g. a city with orders [unchecked, checked] is included. The total is the sum of the
	 * selected cities' selectprice strings.
	 */
	public void setBottom(List<TravelAndApprovalDetailCityinfos> list){
		selectlist.clear();
		// A fresh popup view is inflated on each call; the local listView hides the field of the
		// same name.
		View view=View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
		ListView listView=(ListView)view.findViewById(R.id.dispatch_info_listview);
		RelativeLayout relativeLayout=(RelativeLayout)view.findViewById(R.id.dispatch_info_layout);
		boolean ischeck;
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).isCheck()){
				selectlist.add(list.get(i));
			}else{
				// Reset for every city so one city's checked order does not carry over to the
				// next.
				ischeck=false;
				for (int j = 0; j < list.get(i).getSjrqjh().size(); j++) {
					for (int k = 0; k < list.get(i).getSjrqjh().get(j).getDdjh().size(); k++) {
						if(list.get(i).getSjrqjh().get(j).getDdjh().get(k).isCheck()){
							ischeck=true;
						}
					}
					
				}
				if(ischeck){
					selectlist.add(list.get(i));
				}
			}
		}
		TravelAndApprovalSelectPriceDetailAdapter priceDetailAdapter=new TravelAndApprovalSelectPriceDetailAdapter(this, selectlist);
		listView.setAdapter(priceDetailAdapter);

		bottomPriceInfo.setView(view);
		bottomPriceInfo.setDetail_title("已选申请单");
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceInfo.setHideTitle(true);
		bottomPriceInfo.setId(R.color.translucent);
		// Tapping this area of the popup closes the popup if it is showing.
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalReimburseDetailActivity.class);
				if(bottomPriceFragment.booleanPopWindowIsShow()){
					bottomPriceFragment.dissPopWindow();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		ArrayList<GroupButton.ButtonConfig> list1 = new ArrayList<>();
		GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
		config.setTitle("生成明细单");
		list1.add(config);
		bottomPriceInfo.setButtons(list1);
		
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			
			@Override
			public void onClick(View view, GroupButton.ButtonConfig config) {
				// Blocks navigation when nothing is selected.
				if (selectlist==null||selectlist.isEmpty()) {
					ToastUtils.Toast_default("请至少选择一个行程费用");
					return;
				}
				// Request code 100 is matched by the second branch of onActivityResult.
				ApprovalCache.getInstance().sqdh=sqdh;
				Intent intent=new Intent(TravelAndApprovalReimburseDetailActivity.this, TravelAndApprovalGenerateDetailActivity.class);
				intent.putExtra("selectlist",(Serializable)selectlist);
				intent.putExtra("tag", 2);
				startActivityForResult(intent,100);
			}
		});
		// E.g. selected cities with selectprice 200.5 and 30 give 230.5; every selected city needs
		// a numeric selectprice or parseDouble throws.
		double allprice=0;
		for (int i = 0; i < selectlist.size(); i++) {
			allprice+=Double.parseDouble(selectlist.get(i).getSelectprice());
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(allprice));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	
	}
	private void initTopview() {
		topView.setTitle("出差申请单");
		topView.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				finish();
			}
		});
	}
	List<TravelAndApprovalGetReimburseListinfos>resultlistinfos;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked in this branch; only a non-empty "selectinfos" list changes
		// anything.
		if (requestCode==200) {
			if (data!=null) {
				selectitems=(List<TravelAndApprovalDetailDateinfos>)data.getSerializableExtra("selectinfos");
				if((selectitems!=null&&!selectitems.isEmpty())){
					// Replaces the date groups of the city at ApprovalCache's adapterPosition,
					// which must be a valid index into the current cityjh.
					response.getCityjh().get(ApprovalCache.getInstance().adapterPosition).setSjrqjh(selectitems);
					// count1 counts checked orders and count2 counts all orders, summed over all
					// cities rather than per city.
					int count1=0;
					int count2=0;
					for (int i = 0; i < response.getCityjh().size(); i++) {
						double allprice=0;
						for (int j = 0; j < response.getCityjh().get(i).getSjrqjh().size(); j++) {
							for (int k = 0; k < response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().size(); k++) {
								if(response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().get(k).isCheck()){
									allprice+=Double.parseDouble(response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().get(k).getFyje());
									count1+=1;
								}
								count2+=1;
							}
						}
						response.getCityjh().get(i).setSelectprice(FormatUtils.formatPrice(allprice));
					}
					for (int i = 0; i < response.getCityjh().size(); i++) {
						// All cities get the same flag: true only when every order in every city
						// is checked, e.g. 3 of 4 checked sets every city to false.
						if(count1==count2){
							response.getCityjh().get(i).setCheck(true);
						}else{
							response.getCityjh().get(i).setCheck(false);
						}
					}
					setBottom(response.getCityjh());
					adapter.update(response.getCityjh());
				}
			}
		}else if(requestCode==100){
			// Like the 200 branch, data is checked for null here, and a cancelled return is ignored.
			if(resultCode!=RESULT_CANCELED&&data!=null){
				// The "model" list is returned under the same key with result code 200, and this
				// screen then finishes.
				resultlistinfos=(List<TravelAndApprovalGetReimburseListinfos>)data.getSerializableExtra("model");
				Intent intent=new Intent();
				intent.putExtra("model", (Serializable)resultlistinfos);
				setResult(200, intent);
				finish();
			}
		}
	}
}
