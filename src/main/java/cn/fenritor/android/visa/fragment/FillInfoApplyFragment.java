/*
 * Manages the contact rows for a visa order. contacts holds one Contact per row and is shown
 * through VisaFillinfoApplyAdapter. After most changes the list is handed to VisaCache and to
 * adapter.upDate. onViewCreated seeds the list with the first VIP contact. The add entry opens
 * SelectCommonContactsActivity. onActivityResult merges back a picked list (101), a cost centre
 * for one row (100) or one edited row (111). addview and removeview grow or shrink the list by
 * one, and checkEdit validates names, then phones.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.adapter.VisaFillinfoApplyAdapter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class FillInfoApplyFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Index values kept elsewhere, adapter.editCurrent and VisaCache.costcentrePosition, point
	 * into this list.
	 */
	ArrayList<Contact> contacts = new ArrayList<Contact>();
	@ViewInject(R.id.visa_fill_info_apply_listview)
	ListViewForScrollView listView;
	public VisaFillinfoApplyAdapter adapter;
	@ViewInject(R.id.visa_fill_info_apply_img)
	RelativeLayout apply_img;
	/**
	 * Mode passed to the adapter with every upDate call. It stays 1 until setType changes it.
	 */
	int type = 1;
	private CostMx currentCostMx;
	
	/**
	 * Call only after onViewCreated, because adapter is created there and is null before that.
	 */
	public void setType(int type){
		this.type = type;
		adapter.upDate(contacts,type);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View inflate = inflater.inflate(R.layout.visa_fill_info_apply_fragment, container, false);
		x.view().inject(this, inflate);
		return inflate;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// If there is no VIP contact at index 0, the list starts empty.
		if(CacheData.getVipContact(0)!=null){
			contacts.add(CacheData.getVipContact(0));
		}
		// Registered before the adapter is built, so the cache and the adapter start from the same
		// list object.
		VisaCache.getInstance().setContacts(contacts);
		adapter=new VisaFillinfoApplyAdapter(getActivity(),contacts,type);
		listView.setAdapter(adapter);
		/**
		 * B2G 下 searchType 为 1 且当前用户不是预订人时，隐藏添加联系人入口
		 */
		if("B2G".equals(apptraveltype)&&1==CacheB2GData.getSearchType()){
			if(!CommonlyLogic.booleanisYuDingren()){
				SetViewUtils.setVisible(apply_img, false);
			}
		}
		apply_img.setOnClickListener(this);
	}
	
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Keep all handler code between onClickEventEnter and onClickEventEnd. An early return
		// would skip the end call.
		MethodInfo.onClickEventEnter(v, FillInfoApplyFragment.class);
		if(v.getId()==R.id.visa_fill_info_apply_img){
			//选择联系人
			List<Contact> list=new ArrayList<Contact>();
			// Rows whose getName() is null are left out of the preselected contacts sent to the
			// picker.
			for (int i = 0; i < contacts.size(); i++) {
				if(contacts.get(i).getName()!=null){
					list.add(contacts.get(i));
				}
			}
			Intent intent = new Intent(getActivity(),SelectCommonContactsActivity.class);
			// The picker reads MODEL 11 and MAXCOUNT 50. Its result comes back through
			// onActivityResult under request code 101.
			intent.putExtra("MODEL", 11);
			intent.putExtra("MAXCOUNT", 50);
			// The cast selects the Serializable overload of putExtra; ArrayList implements
			// Serializable.
			intent.putExtra("contacts", (Serializable)list);
			startActivityForResult(intent, 101);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data Intent leaves the list untouched, whatever the request code.
		if(data!=null){
			if(101==requestCode){
				// Empties the old list object in place, then replaces the field with the returned
				// list. If the extra is missing, contacts becomes null and the branch below is
				// skipped.
				contacts.clear();
				contacts=(ArrayList<Contact>) data.getSerializableExtra("contacts");
				if(contacts!=null){
					VisaCache.getInstance().setContacts(contacts);
					// Next, refreshNum on the host receives the new contacts.size(). The host must
					// be VisaEditOrderinfoActivity, or the cast throws ClassCastException.
					adapter.upDate(contacts,type);
					((VisaEditOrderinfoActivity)getActivity()).fillInfodateandNumFragment.refreshNum(contacts.size());
					((VisaEditOrderinfoActivity)getActivity()).setBottom();
				}
			}else if(100==requestCode){
				// The returned CostMx's id and mc are written to the row at VisaCache's
				// costcentrePosition. That index must be valid for contacts before the cost-centre
				// screen is opened.
				currentCostMx=(CostMx) data.getSerializableExtra("CostMx");
				if(currentCostMx!=null){
					contacts.get(VisaCache.getInstance().costcentrePosition).setCct(currentCostMx.getId());
					contacts.get(VisaCache.getInstance().costcentrePosition).setCmc(currentCostMx.getMc());
					VisaCache.getInstance().setContacts(contacts);
					adapter.upDate(contacts,type);
				}
			}else if(111==requestCode){
				// contacts1 is the same list object, not a copy, so set() replaces the row at
				// adapter.editCurrent in contacts directly. A missing extra stores null in that
				// slot.
				Contact contact=(Contact) data.getSerializableExtra("Contact");
				ArrayList<Contact> contacts1=contacts;
				contacts1.set(adapter.editCurrent, contact);
				adapter.upDate(contacts1,type);
			}
		}
	}	

	/**
	 * Appends a freshly constructed Contact as a new row.
	 */
	public void addview(){
		Contact contact = new Contact();
		contacts.add(contact);
		VisaCache.getInstance().setContacts(contacts);
		adapter.upDate(contacts,type);
	}
	
	/**
	 * Drops the last row. On an empty list, size()-1 is -1 and remove throws
	 * IndexOutOfBoundsException, so at least one row must exist.
	 */
	public void removeview(){
		contacts.remove(contacts.size()-1);
		VisaCache.getInstance().setContacts(contacts);
		adapter.upDate(contacts,type);
	}
	
	/**
	 * Works in two passes. A non-null result from checkOrderEditName is an error message, and each
	 * failing row shows it as a toast. Phones are checked only if every name passed. With one bad
	 * name and one blank phone, only the name message appears and false is returned. An empty list
	 * passes both loops and returns true.
	 */
	public boolean checkEdit(){
		int j=0;
		for (int i = 0; i < contacts.size(); i++) {
			if(CheckColumn.checkOrderEditName(contacts.get(i).getName())!=null){
				j=j+1;
				ToastUtils.Toast_default(CheckColumn.checkOrderEditName(contacts.get(i).getName()));
			}
		}
		if(j!=0){
			return false;
		}else{
			j=0;
			for (int i = 0; i < contacts.size(); i++) {
				// isBlank treats null, empty and whitespace-only phones as missing. Every such row
				// shows the same toast.
				if(StringUtils.isBlank(contacts.get(i).getPhone())){
					j=j+1;
					ToastUtils.Toast_default("请填写手机号码");
				}
			}
			if(j!=0){
				return false;
			}else{
				return true;
			}
		}
	}
	
}
