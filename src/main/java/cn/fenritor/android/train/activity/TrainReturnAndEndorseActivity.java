/*
 * Runs the ticket refund and ticket reschedule screen, choosing its mode from the TYPE intent
 * extra. initWidget reads either a TrainOrder or a SearchTrainGqDetailResponse from the intent,
 * sets up the title bar, and places three fragments: train info, passenger selection, and a bottom
 * price bar. onResume sends a MatchTrainBxRequest in the refund modes. In reschedule mode it
 * builds the price bar straight away with no response. Bottom-button clicks go through oscl: a
 * refund is confirmed and then posted by ticketRefundHd, while a reschedule is validated and
 * handed to TrainListActivity through the CacheTrainB2GData singleton, whose flags onDestroy
 * resets.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainReturnAndEndorseFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TraincheciFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.android.train.request.TrainRetrunTicketRequest;
import cn.fenritor.android.train.response.MatchTrainBxResponse;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.android.train.response.TrainRetrunTicketResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_return_and_endorse)
public class TrainReturnAndEndorseActivity extends BaseActivity{
	@ViewInject(R.id.act_train_return_and_endorse_topview)
	TopView topView;
	@ViewInject(R.id.act_train_return_and_endorse_cancle_reason_layout)
	LinearLayout  cancle_reason_layout;
	@ViewInject(R.id.act_train_return_and_endorse_ccxx_layout)
	LinearLayout ccxx_layout;
	@ViewInject(R.id.act_train_return_and_endorse_content_layout)
	LinearLayout content_layout;
	@ViewInject(R.id.train_return_and_endorse_fragment_bottom_layout)
	LinearLayout bottom_layout;
	@ViewInject(R.id.act_train_return_and_endorse_reason_layout)
	EditText reason_layout;
	/**
	 * Created in initBindFragment with a constructor argument that depends on type, so it is null
	 * until initWidget has run.
	 */
	TraincheciFragment traincheciFragment;
	/**
	 * Holds the chosen passengers, chosen date and city code that checkInfo, jumpTo,
	 * ticketRefundHd and formatPriceData all read.
	 */
	TrainReturnAndEndorseFragment trainReturnAndEndorseFragment=new TrainReturnAndEndorseFragment();
	public CommonBottomPriceFragment submitfragment=new CommonBottomPriceFragment();
	/**
	 * Set only when type is 2, while trainOrder is set only for types 0 and 1. Parameters named
	 * response shadow this field in two methods, which is why formatPriceData reads it through
	 * this.response.
	 */
	SearchTrainGqDetailResponse response;
	TrainOrder trainOrder;
	int type;//0、退票1、改期2、改签单退票
	/**
	 * Defaults to false. It picks the reschedule button label, adds the same-station check in
	 * checkInfo and is copied to the cache by jumpTo.
	 */
	public boolean isChangeArrive;//是否改签到站
	@Override
	public void initWidget() {
		// A missing extra defaults to 0, so the screen then behaves as a plain refund and expects
		// a TrainOrder extra.
		type=getIntent().getIntExtra("TYPE", 0);
		if(0==type||1==type)
			trainOrder=(TrainOrder) getIntent().getSerializableExtra("TrainOrder");
		else if(2==type)
			response=(SearchTrainGqDetailResponse) getIntent().getSerializableExtra("SearchTrainGqDetailResponse");
		// Both calls read trainOrder or response, so the extras must be loaded first.
		initTopView();
		initBindFragment();
	}
	@Override
	protected void onResume() {
		// Paired with endResumeTrace at the end of the method, which brackets the whole resume
		// work.
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		// Runs on every resume, so the fee match request is sent again each time the screen
		// returns to the foreground.
		if(0==type||2==type){
			MatchTrainBxRequest requst=new MatchTrainBxRequest();
			requst.setYwlx("2");
			ArrayList<TrainPassengerInfo> passengers;
			if(type==0){
				// The departure time is sent as date and time joined by one space, in the form
				// "<Cfrq> <Cfsj>".
				requst.setCfsj(trainOrder.getCcxx().getCfrq()+" "+trainOrder.getCcxx().getCfsj());
				if(trainOrder.getClxx()!=null)
					requst.setCllx(trainOrder.getClxx().getCllx());
				passengers=TrainBookLogic.screenChoosePerson(trainOrder.getCkjh());
			}else {
				requst.setCfsj(response.getXccxx().getXcfrq()+" "+response.getXccxx().getXcfsj());
				if(response.getClxx()!=null)
					requst.setCllx(response.getClxx().getCllx());
				passengers=TrainBookLogic.screenChoosePerson(response.formateTrainPassengerInfo());
			}
			// A price list is attached only when screening leaves exactly one passenger: one entry
			// with Sxh "0" and that passenger's Drpj. With zero or several passengers, Pjjh is
			// left unset.
			if(passengers!=null&&1==passengers.size()){
				ArrayList<TrainTicketPriceInfo>pjis=new ArrayList<>();
				TrainTicketPriceInfo trainTicketPrice=new TrainTicketPriceInfo();
				trainTicketPrice.setSxh(0+"");
				trainTicketPrice.setCkpj(passengers.get(0).getDrpj());
				pjis.add(trainTicketPrice);
				
				requst.setPjjh(pjis);
			}
			TrainLogic.matchTrainBxRequest(this, requst);
		}else if(1==type){
			// With a null response, formatPriceData adds no rows and allPrice stays 0, so
			// reschedule mode shows an empty breakdown and a formatted zero.
			setBottomPriceInfoAttribute(null);
		}
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	private void initTopView() {
		if(0==type||2==type){
			topView.setTitle("车票退票");
			topView.setRightButtontext("退票说明");
			if(type==0){
				// The reason field shows only when Cllx is "1". ticketRefundHd uses the same
				// condition to decide whether to send Tpsqyy.
				if(trainOrder.getClxx()!=null&&"1".equals(trainOrder.getClxx().getCllx()))
					SetViewUtils.setVisible(cancle_reason_layout, true);
				else 
					SetViewUtils.setVisible(cancle_reason_layout, false);
			}else{
				if(response.getClxx()!=null&&"1".equals(response.getClxx().getCllx()))
					SetViewUtils.setVisible(cancle_reason_layout, true);
				else 
					SetViewUtils.setVisible(cancle_reason_layout, false);
			}
		}else if(1==type){
			topView.setTitle("车票改期");
			topView.setRightButtontext("改期说明");
		}
		// The right button opens the explanation dialog that matches the mode: the refund dialog
		// for types 0 and 2, the reschedule dialog for type 1.
		topView.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				if(0==type||2==type){
					TrainOrderLogic.getReturnExplainDialog(TrainReturnAndEndorseActivity.this);
				}else if(1==type){
					TrainOrderLogic.getChangeExplainDialog(TrainReturnAndEndorseActivity.this);
				}
				
			}
		});
	}
	private void initBindFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Bundle bundle =new Bundle();
		if(1==type||0==type){
			// Types 0 and 1 pass 4 and the order, while type 2 passes 3 and the detail response.
			// The fragment receives the same key names that were used for the intent extras.
			traincheciFragment=new TraincheciFragment(4);
			bundle.putSerializable("TrainOrder", trainOrder);
		}else if(2==type){
			traincheciFragment=new TraincheciFragment(3);
			bundle.putSerializable("SearchTrainGqDetailResponse", response);
		}
		traincheciFragment.setArguments(bundle);
		// A fragment is replaced in only if it is not already added, and any old child views in
		// its container are cleared first.
		if (!traincheciFragment.isAdded()) {
			if(ccxx_layout.getChildCount()>0)ccxx_layout.removeAllViews();
			transaction.replace(R.id.act_train_return_and_endorse_ccxx_layout, traincheciFragment);
		}
		Bundle bundle2 =new Bundle();
		bundle2.putInt("TYPE", type);
		if(1==type||0==type)
			bundle2.putSerializable("TrainOrder", trainOrder);
		else if(2==type)
			bundle2.putSerializable("SearchTrainGqDetailResponse", response);
		trainReturnAndEndorseFragment.setArguments(bundle2);
		if (!trainReturnAndEndorseFragment.isAdded()) {
			if(content_layout.getChildCount()>0)content_layout.removeAllViews();
			transaction.replace(R.id.act_train_return_and_endorse_content_layout, trainReturnAndEndorseFragment);
		}
		if (!submitfragment.isAdded()) {
			if(bottom_layout.getChildCount()>0)bottom_layout.removeAllViews();
			transaction.replace(R.id.train_return_and_endorse_fragment_bottom_layout,submitfragment);
		}
		// A single commit covers all three fragments, and the fragments attach only once the
		// commit is processed.
		transaction.commit();
	}
	/**
	 * Filled in by formatPriceData as a running sum. It is reset before each rebuild so that
	 * repeated calls do not add up.
	 */
	double allPrice;
	/**
	 * 设置bottomview内容
	 * @param response
	 */
	public void setBottomPriceInfoAttribute(MatchTrainBxResponse response){
		BottomPriceInfo bottomPriceInfo=new BottomPriceInfo();
		allPrice=0;
		// This call must come before setPrice, because it is what fills in allPrice.
		ArrayList<PriceInfo>priceInfos=formatPriceData(response);
		submitfragment.refreshPriceData(priceInfos);
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(allPrice));
		ArrayList<GroupButton.ButtonConfig>buttons=new ArrayList<>();
		// oscl dispatches by exact title text, so these labels must stay identical to the strings
		// compared in onClick.
		if(1==type){
			if(isChangeArrive)
				buttons.add(new GroupButton.ButtonConfig("变更到站"));
			else 
				buttons.add(new GroupButton.ButtonConfig("下一步"));
			submitfragment.setTotalOrderLayoutShow(false);
		}
		else if(0==type||2==type)
			buttons.add(new GroupButton.ButtonConfig("申请退票"));
		bottomPriceInfo.setTitle("预估应退 ：");
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	/**
	 * Ticket and insurance rows are negative, and fee rows are positive. Example: Drpj "100.5" and
	 * "50", fee entries with Sxf "5"/Fwf 2 and Sxf ""/Fwf 0, give rows −150.5, 5 and 2. allPrice
	 * is then −143.5, or −146.5 if Sftb is "1" and the policies have Zbxf "3".
	 */
	private ArrayList<PriceInfo> formatPriceData(MatchTrainBxResponse response) {
		ArrayList<MatchTrainBxPriceInfo>pjjhs=null;
		if(response!=null)
			pjjhs=response.getFyjh();
		ArrayList<PriceInfo>priceInfos=new ArrayList<>();
		PriceInfo priceInfo;
		double mategqdsxf=0;
		double mateserverf=0;
		// The fee sums are built only inside this block. If no passenger is chosen, the fees stay
		// 0 and their rows are skipped even when Fyjh has entries.
		if(pjjhs!=null&&!pjjhs.isEmpty()&&trainReturnAndEndorseFragment.getAllChooseList()!=null&&!trainReturnAndEndorseFragment.getAllChooseList().isEmpty()){
			//票价
			priceInfo=new PriceInfo();
			priceInfo.setName("票价");
			PriceItem item;
			ArrayList<PriceItem>items=new ArrayList<>();
			double pj=0;
			for (TrainPassengerInfo pi : trainReturnAndEndorseFragment.getAllChooseList()) {
				item=new PriceItem();
				item.setType(3);
				item.setName(pi.getCkmc());
				item.setUnitPrice(String.valueOf(pi.getDrpj()));
				items.add(item);
				// Double.parseDouble throws on a null or non-numeric Drpj, and nothing here
				// catches that.
				pj+=Double.parseDouble(pi.getDrpj());
			}
			for (int i = 0; i < pjjhs.size(); i++) {
				// A blank Sxf is skipped, and only a positive Fwf is added, using Arith.add.
				if(StringUtils.isNotBlank(pjjhs.get(i).getSxf())){
					mategqdsxf+=Double.parseDouble(pjjhs.get(i).getSxf());
				}
				if(pjjhs.get(i).getFwf()>0){
					mateserverf=Arith.add(mateserverf, pjjhs.get(i).getFwf());
				}
			}
			priceInfo.setTotoalPrice(-pj);
			priceInfo.setFjjh(items);
			priceInfos.add(priceInfo);
			allPrice+=-pj;
		}
		//手续费
		if(pjjhs!=null&&!pjjhs.isEmpty()){
			// A total of exactly zero leaves its row out of the list.
			if(0!=mategqdsxf){
				priceInfo=new PriceInfo();
				priceInfo.setName("应收12306手续费");
				priceInfo.setTotoalPrice(mategqdsxf);
				priceInfos.add(priceInfo);
				allPrice+=mategqdsxf;
			}
		}
		//服务费
		if(pjjhs!=null&&!pjjhs.isEmpty()){
			if(0!=mateserverf){
				priceInfo=new PriceInfo();
				priceInfo.setName("应收服务费");
				priceInfo.setTotoalPrice(mateserverf);
				priceInfos.add(priceInfo);
				allPrice+=mateserverf;
			}
		}
		//保险
		if(response!=null&&"1".equals(response.getSftb())){
			ArrayList<TrainInsuranceInfo>bxjh=null;
			if(type==0)
				bxjh=trainOrder.getBxjh();
			else if(2==type)
				bxjh=this.response.getBxjh();
			if(bxjh!=null&&!bxjh.isEmpty()){
				priceInfo=new PriceInfo();
				priceInfo.setName("保险费");
				ArrayList<PriceItem>items=new ArrayList<>();
				PriceItem item;
				double priceSum=0;
				for (TrainInsuranceInfo trainInsuranceInfo : bxjh) {
					item=new PriceItem();
					item.setType(3);
					item.setName(trainInsuranceInfo.getBxmc());
					item.setUnitPrice(trainInsuranceInfo.getZbxf());
					priceSum+=Double.parseDouble(trainInsuranceInfo.getZbxf());
					items.add(item);
				}
				// Every policy in the order's list is summed, whether or not its passenger is
				// chosen.
				priceInfo.setTotoalPrice(-priceSum);
				priceInfo.setFjjh(items);
				priceInfos.add(priceInfo);
				allPrice+=-priceSum;
			}
		}
		return priceInfos;
	}
	GroupButton.OnItemsClickListener oscl=new GroupButton.OnItemsClickListener() {
		
		@Override
		public void onClick(View v, GroupButton.ButtonConfig buttonConfig) {
			// The titles are compared with the labels set in setBottomPriceInfoAttribute. The
			// refund goes ahead only from the confirmation dialog's execute.
			if (buttonConfig.getTitle().equals("申请退票")) {
				if(checkInfo()){
					TrainLogic.TextDialog(TrainReturnAndEndorseActivity.this, "温馨提示", "确定退票？", new DialogInterface() {
					
					@Override
					public void execute() {
						ticketRefundHd();
					}
				});
				}
			}else if(buttonConfig.getTitle().equals("下一步")||buttonConfig.getTitle().equals("变更到站")){
				if(checkInfo())jumpTo();
			}
		}
	};
	/**
	 * Reached only through the reschedule buttons, so it relies on trainOrder being set.
	 */
	private void jumpTo() {
		// This overwrites the order's passenger list with the chosen ones, and the changed order
		// is what gets cached.
		trainOrder.setCkjh(trainReturnAndEndorseFragment.getAllChooseList());
		CacheTrainB2GData.getInstance().setTrainOrder(trainOrder);
		// These flags stay set while the list screen is open, and onDestroy clears them in
		// reschedule mode.
		CacheTrainB2GData.getInstance().setEndorse(true);
		CacheTrainB2GData.getInstance().setChangeArrive(isChangeArrive);
		Intent intent;
			intent=new Intent(TrainReturnAndEndorseActivity.this, TrainListActivity.class);
		TrainQueryRequst request=new TrainQueryRequst();
			request.setCfzd(trainOrder.getCcxx().getCfzd());
			request.setDdzd(trainReturnAndEndorseFragment.getCityCode());
			request.setCcrq(trainReturnAndEndorseFragment.getChooseDate());
			
			// When isContain48Hour is true, the date range runs from today to the original
			// departure date. Otherwise it starts at getNextDay(today, "0") and ends
			// TrainLogic.getYdrq() days on.
			if(TrainOrderLogic.isContain48Hour(TrainReturnAndEndorseActivity.this, trainOrder.getCcxx().getCfrq(), trainOrder.getCcxx().getCfsj())){
				CacheTrainB2GData.getInstance().setMinChooseDay(VeDate.getStringDateShort());
				CacheTrainB2GData.getInstance().setMaxChooseDay(trainOrder.getCcxx().getCfrq());
			}else{
				CacheTrainB2GData.getInstance().setMinChooseDay(VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
				CacheTrainB2GData.getInstance().setMaxChooseDay(VeDate.getNextDay(VeDate.getStringDateShort(), TrainLogic.getYdrq()));
			}
		// The Cllx and Cxryid fields are sent only when apptraveltype equals "B2G".
		if(apptraveltype.equals("B2G")){
			request.setCllx(trainOrder.getClxx().getCllx());
			if("1".equals(trainOrder.getClxx().getCllx())){
				// Blank Clkid values are skipped and the trailing comma is cut off. Example: "a",
				// "", "b" gives "a,b,", which becomes "a,b". The check below avoids calling
				// substring on an empty builder.
				StringBuilder cxryids =new StringBuilder();
				ArrayList<TrainPassengerInfo>chooseList;
				chooseList=trainOrder.getCkjh();
				if(chooseList!=null&&!chooseList.isEmpty()){
					for (int i = 0; i < chooseList.size(); i++) {
						if(StringUtils.isNotBlank(chooseList.get(i).getClkid()))
							cxryids.append(chooseList.get(i).getClkid()+",");
					}
				}
				if(StringUtils.isNotBlank(cxryids.toString())&&cxryids.toString().length()>0)
					request.setCxryid(cxryids.toString().substring(0, cxryids.length()-1));
			}
		}
			request.setCxlx("1");
			intent.putExtra("TrainQueryRequst", request);
		startActivity(intent);
	}
	/**
	 * Tickets are sent as a comma-joined list of Cpbh values with the trailing comma removed; "P1"
	 * and "P2" become "P1,P2".
	 */
	public void ticketRefundHd() {
		TrainRetrunTicketRequest request=new TrainRetrunTicketRequest();
		StringBuilder ph=new StringBuilder();
		// On the button path, checkInfo has already rejected a null or empty list before the
		// dialog is shown.
		ArrayList<TrainPassengerInfo> hdList=trainReturnAndEndorseFragment.getAllChooseList();
		for (int i = 0; i < hdList.size(); i++) {
			 ph.append(hdList.get(i).getCpbh()+",");
		}
		// Type 0 sends the order's Ddbh and Version. Type 2 sends the detail's Yddh and no
		// version.
		if(type==0){
			request.setDdbh(trainOrder.getDdxx().getDdbh());
			request.setVersion(trainOrder.getVersion());
			if(trainOrder.getClxx()!=null&&"1".equals(trainOrder.getClxx().getCllx()))
				request.setTpsqyy(reason_layout.getText().toString());
		}else{
			request.setDdbh(response.getDdxx().getYddh());
			if(response.getClxx()!=null&&"1".equals(response.getClxx().getCllx()))
				request.setTpsqyy(reason_layout.getText().toString());
		}
		if(StringUtils.isNotBlank(ph.toString()))
			request.setPh(ph.toString().substring(0, ph.length()-1));
		// The request XML is sent through RequestForJson with apptraveltype, and ProgressDialog
		// runs the network call and its callbacks.
		new ProgressDialog(this).startNetWork(new RequestForJson(apptraveltype).trainRetrunTicket(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				TrainRetrunTicketResponse trainRetrunTicketResponse=PraseUtils.parseJson(json, TrainRetrunTicketResponse.class);
				if(trainRetrunTicketResponse.isSuccess()){
					// A non-blank Tpdh opens the refund details for the first comma-separated id
					// with MODEL 3, then closes this screen. Tpdh "," splits to zero elements, so
					// the whole string is passed instead.
					if(StringUtils.isNotBlank(trainRetrunTicketResponse.getTpdh())){
						//退票成功
						Intent intent=new Intent(TrainReturnAndEndorseActivity.this, TrainReturnOrderDetailsActivity.class);
						String[] orderIds = trainRetrunTicketResponse.getTpdh().split(",");
						if(orderIds.length>0)
							intent.putExtra("Orderid",orderIds[0]);
						else 
							intent.putExtra("Orderid",trainRetrunTicketResponse.getTpdh());
						intent.putExtra("MODEL", 3);
						startActivity(intent);
						finish();
					}else {
						// A success with a blank Tpdh only shows a dialog, and the screen stays
						// open.
						TrainLogic.travleViolationPromotDialog(TrainReturnAndEndorseActivity.this, "退票申请成功", "您已成功提交退票申请，正在为您审核办理，请关注退票详情查看办理进度");
					}
				}else{
					// The server's Rtp message is shown when present; otherwise a default failure
					// text is shown.
					ToastUtils.Toast_default(StringUtils.isNotBlank(trainRetrunTicketResponse.getRtp())?trainRetrunTicketResponse.getRtp():"申请失败");
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException exception, String message,
					ProgressDialog progressDialog) {
			}
		});
	}
	/**
	 * Returns false after a toast when no passenger is chosen. In reschedule mode it also rejects
	 * the same departure and arrival code when isChangeArrive is set, and rejects a blank date
	 * without any message.
	 */
	private boolean checkInfo() {
		if(trainReturnAndEndorseFragment.getAllChooseList()==null||trainReturnAndEndorseFragment.getAllChooseList().isEmpty()){
			if(1==type)
				ToastUtils.Toast_default("请选择需要改期的旅客");
			else 
				ToastUtils.Toast_default("请选择需要退票的旅客");
			return false;
		}
		if(1==type){
			if(isChangeArrive&&trainOrder.getCcxx().getCfzd().equals(trainReturnAndEndorseFragment.getCityCode())){
				Toast.makeText(TrainReturnAndEndorseActivity.this, R.string.foCityAndToCityisUnOnly, Toast.LENGTH_SHORT).show();
				return false;
			}
			if(StringUtils.isBlank(trainReturnAndEndorseFragment.getChooseDate())){
				return false;
			}
		}
		return true;
	}
	@Override
	protected void onDestroy() {
		// The flags are reset only in reschedule mode, which matches jumpTo as the only place that
		// sets them.
		if(1==type){
			CacheTrainB2GData.getInstance().setEndorse(false);
			CacheTrainB2GData.getInstance().setChangeArrive(false);
		}
		super.onDestroy();
	}
}
