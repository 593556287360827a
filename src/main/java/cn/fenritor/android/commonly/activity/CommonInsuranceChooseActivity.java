/*
 * Lets the user pick insurance products and the people they cover, then hands the chosen insurance
 * types back to the caller. Intent extras supply the product type, date, contacts and earlier
 * choices. On the first resume a request fetches the products, and for type 2 the products named
 * 取消险 or 到店无房险 are moved to a separate order list. refreshData copies earlier choices onto the
 * fetched data and feeds the fragments. The submit click gathers the checked types, attaches
 * contacts to each and finishes with result code 100, while onActivityResult swaps in a contact
 * edited on another screen.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonInsurancePeopleChooseFragment;
import cn.fenritor.android.commonly.fragment.CommonInsuranceProductChooseFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderInsuranceChooseFragment;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonInsuranceRequest;
import cn.fenritor.android.commonly.response.CommonInsuranceResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.commoninsurancechooseactivity_layout)
public class CommonInsuranceChooseActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * onActivityResult only acts on results that carry this request code (201).
	 */
	public static final int ORDERINSURANCECONTACTEDITREQUESTCODE = 0x00c9;
	@ViewInject(R.id.commoninsurancechooseactivity_layout_topview)
	TopView layout_topview;

	@ViewInject(R.id.commoninsurancechooseactivity_layout_insurancelineral)
	LinearLayout insurancelineral;
	@ViewInject(R.id.commoninsurancechooseactivity_layout_zhubaoxianpeoplelineral)
	LinearLayout zhubaoxianpeoplelineral;
	@ViewInject(R.id.commoninsurancechooseactivity_layout_choosepeoplelineral)
	LinearLayout choosepeoplelineral;
	@ViewInject(R.id.commoninsurancechooseactivity_layout_insurancenoticetv)
	TextView insurancenoticetv;
	@ViewInject(R.id.commoninsurancechooseactivity_layout_submitbutton)
	SubmitButton submitbutton;
    @ViewInject(R.id.commoninsurancechooseactivity_layout_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;
	@ViewInject(R.id.commoninsurancechooseactivity_layout_succeswfullineral)
	LinearLayout succeswfullineral;
	/**
	 * The fragments are built with the activity so they exist before initView places them;
	 * orderChooseFragment is only added to the layout when type is 2.
	 */
	CommonInsuranceProductChooseFragment productChooseFragment = new CommonInsuranceProductChooseFragment();
	public CommonInsurancePeopleChooseFragment peopleChooseFragment = new CommonInsurancePeopleChooseFragment();
	public CommonOrderInsuranceChooseFragment orderChooseFragment = new CommonOrderInsuranceChooseFragment();
	/**
	 * Value 2 turns on the separate order insurance list, its own contact list and its own checks
	 * on submit.
	 */
	public int type;
	private List<Contact> contactList;
	private List<CommonInsuranceProductInfo> productinfos;
	/**
	 * Earlier choices from the caller, read from the same extra key that onClick writes its result
	 * to, so a caller can pass a result back in.
	 */
	private ArrayList<CommonInsuranceTypeInfo> haschoosedtypeinfos;
	private ArrayList<ForceOrGivenInsuranceInfo> forceinsuranceinfos;
	private String date;
	private String topviewtitle;
	/**
	 * Keeps the people refresh and the network fetch to the first onResume, so coming back from
	 * another screen does not reload and wipe the current selections.
	 */
	private boolean isfirst = true;
	/**
	 * Set by initJumpData when at least one earlier choice already has contacts; onClick then
	 * stops requiring people to be chosen for type 2.
	 */
	private boolean haschooseInsurance=false;
	/**
	 * The intent must be read first, because initView uses topviewtitle and type.
	 */
	public void initWidget() {
		initJumpData();
		initView();
	}
	
	@Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
		if(isfirst){
			peopleChooseFragment.refreshData(contactList);
			dorequestInsuranceData();
			isfirst = false;
		}
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }
	private void dorequestInsuranceData() {
		CommonInsuranceRequest insuranceRequest =  new CommonInsuranceRequest();
		// The product type in the request comes from the screen type; the date is sent only when
		// it is not blank.
		insuranceRequest.setCplx(CommonlyLogic.getBxlx(type));
		if (StringUtils.isNotBlank(date)) {
			insuranceRequest.setDateTime(date);
		}	
		StringBuffer stringBuffer = new StringBuffer();
		if(forceinsuranceinfos!=null&&!forceinsuranceinfos.isEmpty()){
			for(int i=0;i<forceinsuranceinfos.size();i++){
				String lx = forceinsuranceinfos.get(i).getBxlx();
				if(!TextUtils.isEmpty(lx)){
					if(i!=forceinsuranceinfos.size()-1){
						stringBuffer.append(lx+",");
					}else{
						stringBuffer.append(lx);
					}
				}
			}
        }
		ProgressDialog progressDialog = new ProgressDialog(this,true,true);
		// The request body is the XML form of insuranceRequest.
		org.xutils.http.RequestParams sign=new RequestForJson(apptraveltype).getInsurance(insuranceRequest.toXML());
		progressDialog.startNetWork(sign , new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
			}

			@Override
			public String onSuccess(String json) {
				 CommonInsuranceResponse response = PraseUtils.parseJson(json, CommonInsuranceResponse.class);
				 if(response.isSuccess()){
					 List<CommonInsuranceProductInfo> infos = response.getXzjh();
					 if(infos!=null&&!infos.isEmpty()){
						 // For type 2, products are split into the main list and the order list by
						 // product name.
						 if(type==2){
							 List<CommonInsuranceProductInfo> xzjhs = new ArrayList<>();
							 // The loop runs backwards so that removing an item never shifts one
							 // not yet visited, and insert at 0 keeps the original order; for [A,
							 // 取消险, B, 到店无房险] it yields [取消险, 到店无房险] and leaves [A, B].
							 for(int i=infos.size()-1;i>=0;i--){
								  CommonInsuranceProductInfo item = infos.get(i);
								  String name = TextUtils.isEmpty(item.getXzmc())?"":item.getXzmc();
								 if(name.equals("取消险")||name.equals("到店无房险")){
									 xzjhs.add(0,item);
									 item.setOrderInsurance(true);
									 infos.remove(item);
								 }
							 }
							 orderxzjhs = xzjhs;
						 }
						 // Only a non-empty product list replaces productinfos and triggers
						 // refreshData; an empty list or a failed response just shows a toast.
						 productinfos = infos;
						 refreshData();
					 }else{
						 ToastUtils.Toast_default("未获取到相应的保险信息");
					 }
				 }else{
					 ToastUtils.Toast_default("未获取到相应的保险信息");
				 }
				return null;
			}
		});
	}
	/**
	 * Products named 取消险 or 到店无房险, filled only for type 2.
	 */
	private List<CommonInsuranceProductInfo> orderxzjhs;
	/**
	 * The contact most recently reported through contactInterface; onActivityResult replaces this
	 * entry in the lists.
	 */
	private Contact onclickeditcontact;
	/**
	 * Contacts for the order insurance, filled from earlier choices or seeded with the first
	 * contact.
	 */
	private List<Contact> orderxzContactList;
	private void refreshData() {
		// Earlier choices are applied to the main list, and for type 2 also to the order list,
		// before the fragments see the data.
		if(haschoosedtypeinfos!=null&&!haschoosedtypeinfos.isEmpty()){
			inithasChooseData(productinfos,0);
			if(type==2){
				if(orderxzjhs!=null&&!orderxzjhs.isEmpty()){
					inithasChooseData(orderxzjhs,1);
				}
			}
		}
		peopleChooseFragment.refreshData(contactList);
		productChooseFragment.refreshData(productinfos);
		if(type==2){
			// An order contact list restored from earlier choices is kept; otherwise it starts
			// with just the first contact, or stays empty when there are no contacts.
			if(orderxzContactList!=null&&!orderxzContactList.isEmpty()){
				orderChooseFragment.refreshContactData(orderxzContactList);
			}else{
				orderxzContactList = new ArrayList<>();
				if(contactList!=null&&!contactList.isEmpty()){
					orderxzContactList.add(contactList.get(0));
					orderChooseFragment.refreshContactData(orderxzContactList);
				}
			}
			orderChooseFragment.refreshProductData(orderxzjhs);
		}
	}

	/**
	 * Copies earlier selections onto newly fetched products. it is 0 for the main list and 1 for
	 * the order list. Each product type takes the state of the earlier choice with the same id.
	 */
	private void inithasChooseData(List<CommonInsuranceProductInfo> productinfos,int it) {
		// Each type in each product is compared with every earlier choice by bxbh, with null
		// treated as empty, so two null ids match each other.
		for(int i=0;i<productinfos.size();i++){
			CommonInsuranceProductInfo info =productinfos.get(i);
			String productxzmc = info.getXzmc();
			List<String> haschoose = new ArrayList<>();
			List<CommonInsuranceTypeInfo> typeinfos = info.getCpjh();
			if(typeinfos!=null&&!typeinfos.isEmpty()){
				for(int j=0;j<typeinfos.size();j++){
					CommonInsuranceTypeInfo item = typeinfos.get(j);
					String xzbh = item.getBxbh()==null?"":item.getBxbh();
					String xzmc = item.getXzmc();
					for(int k=0;k<haschoosedtypeinfos.size();k++){
						CommonInsuranceTypeInfo typeInfo = haschoosedtypeinfos.get(k);
						String xzbh2 = typeInfo.getBxbh()==null?"":typeInfo.getBxbh();
						if(!xzbh.equals(xzbh2)){
							continue;
						}
						// A product is marked checked when its name equals the matched type's
						// name; for a type 2 order product this also needs the earlier choice to
						// have contacts.
						if(productxzmc.equals(xzmc)){
							if(type==2 && info.isOrderInsurance()){
								List<Contact> chooseList = typeInfo.getContactList();
								if(chooseList!=null&&!chooseList.isEmpty()){
								   info.setIschecked(true);
								}else{
									 info.setIschecked(false);
								}
							}else{
								info.setIschecked(true);
							}
						}

						   // For order products in type 2, an earlier choice without contacts
						   // leaves the type unchecked, even if it was checked before.
						   if(type==2 && info.isOrderInsurance()){
							   List<Contact> chooseList = typeInfo.getContactList();
							   if(chooseList!=null&&!chooseList.isEmpty()){
								   item.setIschecked(typeInfo.ischecked());
							   }else{
								   item.setIschecked(false);
							   }
						   }else{
								item.setIschecked(typeInfo.ischecked());
						   }
						   item.setInsurancechooseCount(typeInfo.getInsurancechooseCount());
						   item.setType(typeInfo.getType());
						   item.setForceinsurancecount(typeInfo.getForceinsurancecount());
						   haschoose.add(xzbh);
					}
				}
			}
		}
		// With it 0, the insured flag of each earlier non-order choice is copied onto the matching
		// contacts of the current list.
		if(it==0){
		for(int j=0;j<haschoosedtypeinfos.size();j++){
			CommonInsuranceTypeInfo info = haschoosedtypeinfos.get(j);
			if(!info.isOrderInsurance()){
				List<Contact> contactList = info.getContactList();
				if(this.contactList!=null&&!this.contactList.isEmpty()){
				if(contactList!=null&&!contactList.isEmpty()){
					for(int i=0;i<this.contactList.size();i++) {
						Contact m = this.contactList.get(i);
						for (int k = 0; k < contactList.size(); k++) {
							Contact n = contactList.get(k);
							// Contacts are matched with FlightCommonLogic.booleanTheSameContact,
							// not by reference.
							if (FlightCommonLogic.booleanTheSameContact(m, n)) {
								m.setIscheckedInsurance(n.ischeckedInsurance());
							}
						}
					}
				}
				}
			}
		}
		}else{
			// With it 1, the contact list of the last order choice in the list wins.
			for(int j=0;j<haschoosedtypeinfos.size();j++){
				CommonInsuranceTypeInfo info = haschoosedtypeinfos.get(j);
				if(info.isOrderInsurance()) {
					orderxzContactList = info.getContactList();
				}
			}
		}
	}

	private void initView() {
		// Falls back to the title 选择保险 when the caller gave none.
		if(!TextUtils.isEmpty(topviewtitle)){
			layout_topview.setTitle(topviewtitle);
		}else{
		  layout_topview.setTitle("选择保险");
		}
		contenterrorlayout.init(succeswfullineral, 1);
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		beginTransaction.replace(R.id.commoninsurancechooseactivity_layout_insurancelineral, productChooseFragment);
		beginTransaction.replace(R.id.commoninsurancechooseactivity_layout_choosepeoplelineral, peopleChooseFragment);
		if(type==2){
			beginTransaction.replace(R.id.commoninsurancechooseactivity_layout_zhubaoxianpeoplelineral,orderChooseFragment);
		}
		beginTransaction.commit();
		submitbutton.setOnClickListener(this);
		// Both fragments report the contact being edited through one callback, so onActivityResult
		// can find it in either list.
		peopleChooseFragment.setContactEditInterface(contactInterface);
		orderChooseFragment.setContactEditInterface(contactInterface);
	}
	CommonOrderInsuranceEditContactInterface contactInterface = new CommonOrderInsuranceEditContactInterface() {
		@Override
		public void refreshEditontact(Contact contact) {
			onclickeditcontact = contact;
		}
	};

	private void initJumpData() {
		topviewtitle = getIntent().getStringExtra("TOPVIEWTITLE");
		type = getIntent().getIntExtra("TYPE", 0);
		date = getIntent().getStringExtra("TIME");
		// The casts trust the caller to put these exact types under these keys.
		contactList = (List<Contact>) getIntent().getSerializableExtra("CONTACTLIST");
		haschoosedtypeinfos = (ArrayList<CommonInsuranceTypeInfo>) getIntent().getSerializableExtra("CHOOSEDINSURANCETYPEINFOS");
		forceinsuranceinfos = (ArrayList<ForceOrGivenInsuranceInfo>) getIntent().getSerializableExtra("FOOCEORGIVENINSURANCEINFOINFOS");
		// The loop stops at the first earlier choice that has contacts.
		if(haschoosedtypeinfos!=null&&!haschoosedtypeinfos.isEmpty()){
			for(int i=0;i<haschoosedtypeinfos.size();i++){
				List<Contact> contactList = haschoosedtypeinfos.get(i).getContactList();
				if(contactList!=null&&!contactList.isEmpty()){
					haschooseInsurance=true;
					break;
				}
			}
		}
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		if(v.getId()==R.id.commoninsurancechooseactivity_layout_submitbutton){
			// Checked products from the main list, plus the order list for type 2, go into
			// allProduct.
			List<CommonInsuranceProductInfo> chooseProduct = productChooseFragment.checkChoosed();
			List<CommonInsuranceProductInfo> allProduct = new ArrayList<>();
		  if(chooseProduct!=null&&!chooseProduct.isEmpty()) {
			  allProduct.addAll(chooseProduct);
		  }
			if(type==2){
			 List<CommonInsuranceProductInfo> orderproduct =	orderChooseFragment.checkChoosed();
			 if(orderproduct!=null&&!orderproduct.isEmpty()) {
				 allProduct.addAll(orderproduct);
			 }
			}
			List<Contact> orderxzchooseconatct = null;
			ArrayList<CommonInsuranceTypeInfo> chooseInfos = new ArrayList<>();
			List<Contact> chooseContactList = null;
			boolean ischoosedProduct = !allProduct.isEmpty();
			// For type 2, choosing order contacts makes people optional; without them, people are
			// required unless earlier choices already had contacts, and an empty or null list
			// keeps the screen open.
			if(type==2){
				orderxzchooseconatct=orderChooseFragment.checkChoosedContact();
				if(orderxzchooseconatct!=null&&!orderxzchooseconatct.isEmpty()){
					chooseContactList = peopleChooseFragment.checkChoosed(false);
				}else{
					if(haschooseInsurance){
						chooseContactList = peopleChooseFragment.checkChoosed(false);
					}else{
						chooseContactList = peopleChooseFragment.checkChoosed(true);
					}
					if(!haschooseInsurance) {
					   if(chooseContactList==null){
						   SensorsDataAutoTrackHelper.trackViewOnClick(v);
						   MethodInfo.onClickEventEnd();
						   return;
					   }else{
						   if(chooseContactList.isEmpty()){
							   SensorsDataAutoTrackHelper.trackViewOnClick(v);
							   MethodInfo.onClickEventEnd();
							   return;
						   }
					   }
					}
				}
			}else if(ischoosedProduct){
				chooseContactList = peopleChooseFragment.checkChoosed(true);
				if(chooseContactList!=null)
					if(chooseContactList.isEmpty()){
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
						return;
					}
			}
			// With no people chosen in type 2, the main products are dropped so that only the
			// order products are returned.
			if(type==2&&(chooseContactList==null||chooseContactList.isEmpty())) {
				if (chooseProduct != null && !chooseProduct.isEmpty()) {
					for (int k = 0; k < chooseProduct.size(); k++) {
						allProduct.remove(chooseProduct.get(k));
					}
				}
			}
            // Only the checked types of the products that are kept go into the result.
            for(int i=0;i<allProduct.size();i++){
            	CommonInsuranceProductInfo info = allProduct.get(i);
            	List<CommonInsuranceTypeInfo> typeinfos = info.getCpjh();
            	if(typeinfos!=null&&!typeinfos.isEmpty()){
            		for(int j=0;j<typeinfos.size();j++){
            			CommonInsuranceTypeInfo typeInfo = typeinfos.get(j);
            			if(typeInfo.ischecked()){
                    		chooseInfos.add(typeInfo);
            			}
            		}
            	}
            }
			// Order types get the order contacts and all the others get the chosen people, so each
			// type carries its own insured list.
			for(int i=0;i<chooseInfos.size();i++){
            	CommonInsuranceTypeInfo info = chooseInfos.get(i);
				if(!info.isOrderInsurance()){
					info.setContactList(chooseContactList);
				}else{
					info.setContactList(orderxzchooseconatct);
				}
			}
			Intent data = new Intent();
			data.putExtra("CHOOSEDINSURANCETYPEINFOS", chooseInfos);
			// Result code 100 carries the chosen types under CHOOSEDINSURANCETYPEINFOS.
			setResult(100,data );
			finish();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing is replaced unless a callback has set onclickeditcontact and the contact is
		// found in a list.
		if(data!=null&&requestCode==ORDERINSURANCECONTACTEDITREQUESTCODE){
			Contact item = (Contact) data.getSerializableExtra("Contact");
          if(contactList!=null&&onclickeditcontact!=null){
        	  int index = contactList.indexOf(onclickeditcontact);
        	  if(index!=-1){
        		  // Insert then remove replaces the entry in place: with the edited contact at
        		  // index 2, the new one goes to 2 and the old one, pushed to 3, is removed.
        		  contactList.add(index,item);
        		  contactList.remove(index+1);
        		  peopleChooseFragment.refreshData(contactList);
        	  }
          }
          // The same contact can also be in the order list, which is updated the same way.
          if(orderxzContactList!=null&&onclickeditcontact!=null){
              int index = orderxzContactList.indexOf(onclickeditcontact);
              if(index!=-1){
                  orderxzContactList.add(index,item);
                  orderxzContactList.remove(index+1);
				  orderChooseFragment.refreshContactData(orderxzContactList);
              }
          }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
