/*
 * Shows a list of contacts (number, name and department) with a check icon per row, and keeps each
 * row's checked state in step with cacheContacts, the shared list of chosen contacts. addAll loads
 * rows and calls formatChoosed, which marks a row as checked when a cached contact has the same
 * name and the same shown document type and number. A tap either returns that one contact to the
 * hosting Activity (selecttype 1) or toggles it in the cache within a maxcount limit chosen by
 * type, then calls RangeCallBack. Rows whose passenger type is "0" can never be chosen.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ToBookRangeAdapter extends BaseAdapter {
	private Context context;
	LayoutInflater mInflater;
	List<Contact> items;
	/**
	 * 1 means single select, where a tap ends the screen with that contact; any other value means
	 * multi select.
	 */
	private int selecttype;
	/**
	 * Picks the limit check used on a tap: 1 defers to FlightCommonLogic, 2 and 3 each show their
	 * own toast, and others use only the plain size check.
	 */
	private int type;
	/**
	 * Shared chosen list that the host reads back; the setter swaps it without calling
	 * formatChoosed, so rows show old check marks until the next addAll.
	 */
	ArrayList<Contact> cacheContacts;
	RangeCallBack callback;
	private int maxcount;
	/**
	 * Set by isCheck when it drops a matched cached contact with passenger type "0" while
	 * haschangecontat is true.
	 */
	boolean hasNoComplete;
	public void setCacheContacts(ArrayList<Contact> cacheContacts) {
		this.cacheContacts = cacheContacts;
	}

	public List<Contact> getCacheContacts() {
		return cacheContacts;
	}

	/**
	 * A null cache becomes an empty list, so the click handler and isCheck can call size, add and
	 * remove without null checks.
	 */
	public ToBookRangeAdapter(int type,int selecttype,Context context,ArrayList<Contact> cacheContacts, int maxcount, RangeCallBack cb) {
		this.type=type;
		this.selecttype=selecttype;
		this.context = context;
		this.maxcount=maxcount;
		this.mInflater = LayoutInflater.from(context);
		items = new ArrayList<Contact>();
		this.callback=cb;
		this.cacheContacts=cacheContacts==null?new ArrayList<Contact>():cacheContacts;
	}
	
	public void addAll(List<Contact> tas, int currentpage, boolean isrefresh) {
		
		// isrefresh false replaces the rows; true appends tas after the rows already loaded.
		if (!isrefresh) {
			if (items != null) {
				items.clear();
			}
		}
		items.addAll(tas);
		// Check flags are recomputed before notifyDataSetChanged so the redrawn rows show the
		// right icons.
		formatChoosed();
		notifyDataSetChanged();
	}
	
	
	public int getCount() {
		return items.size();
	}

	public Contact getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final Contact model = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.to_book_range_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.to_book_range_no.setText(model.getEmpNo());
		holder.to_book_range_name.setText(model.getName());
		holder.to_book_range_ment.setText(model.getDpm());
		SetViewUtils.setVisible(holder.to_book_range_noticeinfo_tv,"0".equals(model.getPassengertype()));//是否显示提示信息
		doChoose(holder.check_img, model.isCheck());
		final ViewHolder holder2=holder;
		// The listener is set again on every bind so a recycled row acts on its current model;
		// holder2 is the final copy the inner class needs.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, ToBookRangeAdapter.class);
				if(!"0".equals(model.getPassengertype())){//有完整的证件信息
					if(selecttype==1){//表示用于单选，直接返回上一界面
						Intent intent = new Intent();
						// Clearing before adding makes the "contacts" extra hold exactly one
						// contact; the cast needs context to be an Activity.
						cacheContacts.clear();
						cacheContacts.add(model);
						intent.putExtra("contacts", cacheContacts);
						((Activity)context).setResult(301, intent);
						((Activity)context).finish();
					}else{
						if(model.isCheck()){
							model.setCheck(false);
							// remove(model) drops only an entry equal to model, so removeCached
							// also drops other cached objects for the same person.
							cacheContacts.remove(model);
							removeCached(model);
						}else {
							boolean booleanisCanChoose = true;
							// A type 1 contact that FlightCommonLogic accepts still falls through
							// to the plain size check below; e.g. maxcount 3 with 3 cached gives a
							// toast and no add.
							if (type==1&&!FlightCommonLogic.booleanisCanChoose(model, cacheContacts, maxcount)) {
								booleanisCanChoose=false;
							}else if(type==2&&cacheContacts.size()>=maxcount){//乘车人
								ToastUtils.Toast_default("你能选择的最大乘车人不能超过" + maxcount + " 个!");
								booleanisCanChoose=false;
							}else if(type==3&&cacheContacts.size()>=maxcount){//入住人
								ToastUtils.Toast_default("你能选择的最大入住人不能超过" + maxcount + "个!");
								booleanisCanChoose=false;
							}else if (cacheContacts.size()>=maxcount) {
								
								booleanisCanChoose=false;
								ToastUtils.Toast_default("你能选择的最大人数不能超过" + maxcount + "个!");
							}
							
							//国际机票乘机人是否能乘坐提示
							boolean notice = true;
							// Only a SelectCommonContactsActivity host can veto the contact; the
							// notice dialog is skipped when its ischaxunshouye is true.
							if(booleanisCanChoose && context instanceof SelectCommonContactsActivity){
								notice = ((SelectCommonContactsActivity)context).isCanChooseContact(model);
								if(!notice && !((SelectCommonContactsActivity)context).ischaxunshouye){
									InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context);
								}
							}
							if (booleanisCanChoose && notice) {
								model.setCheck(true);
								cacheContacts.add(model);
							}
						}
						
						// Runs after every toggle attempt, even a blocked one, then redraws the
						// icon from model.isCheck.
						callback.execut();
						doChoose(holder2.check_img, model.isCheck());
					}
				}else{
					// An incomplete row that is checked is unchecked and removed, and the host is
					// notified; the toast is shown on every tap.
					if(model.isCheck()){
						model.setCheck(false);
						cacheContacts.remove(model);
						removeCached(model);
						callback.execut();
						doChoose(holder2.check_img, model.isCheck());
					}
					ToastUtils.Toast_default("该同事信息不完整，暂时不可预订");
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	/**
	 * Each row's flag is overwritten, so a row checked earlier is cleared once no cached contact
	 * matches it.
	 */
	public void formatChoosed() {
		for (int i = 0; i < items.size(); i++) {
			Contact m = items.get(i);
			if(cacheContacts!=null){
				m.setCheck(isCheck(m,false));
			}
		}
	}
	
	/**
	 * 设置选择图标
	 */
	private void doChoose(ImageView v, boolean i) {
		if(i){
			v.setImageResource(R.mipmap.approval_checked);
		}else{
			v.setImageResource(R.mipmap.checkbox_unchecked_new);
		}
	}
	
	/**
	 * Returns true on the first cached contact whose name, shown document type and number equal
	 * m's; a null name or blank document field counts as "", yet a row with a null name never
	 * matches. With haschangecontat true, a match with passenger type "0" is removed from the
	 * cache and m is unchecked, and the result is false.
	 */
	private boolean isCheck(Contact m,boolean haschangecontat){
		for (int i = 0; i < cacheContacts.size(); i++) {
			Contact mm= cacheContacts.get(i);
			String name=mm.getName()==null?"":mm.getName();
			String empid=mm.getEmpId()==null?"": mm.getEmpId();
			String phone=mm.getPhone()==null?"": mm.getPhone();
			ZJDX documentm=OrderLogic.getShowZjdx(mm.getZjjh());
			String cardtypem=documentm!=null&&StringUtils.isNotBlank(documentm.getZjlx())?documentm.getZjlx():"";
			String cardnamem=documentm!=null&&StringUtils.isNotBlank(documentm.getZjhm())?documentm.getZjhm():"";
			
			ZJDX document=OrderLogic.getShowZjdx(m.getZjjh());
			String cardtype=document!=null&&StringUtils.isNotBlank(document.getZjlx())?document.getZjlx():"";
			String cardname=document!=null&&StringUtils.isNotBlank(document.getZjhm())?document.getZjhm():"";
			if(name.equals(m.getName())&&cardtypem.equals(cardtype)&&cardnamem.equals(cardname)){
				if (haschangecontat) {
					if ("0".equals(mm.getPassengertype())) {
						m.setCheck(false);
						cacheContacts.remove(mm);
						hasNoComplete=true;
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}
	

	
	/**
	 * Removes every cached contact that matches m by value, using the same fields as isCheck.
	 */
	private void removeCached(Contact m){
		ZJDX document=OrderLogic.getShowZjdx(m.getZjjh());
		String cardtype=document!=null&&StringUtils.isNotBlank(document.getZjlx())?document.getZjlx():"";
		String cardname=document!=null&&StringUtils.isNotBlank(document.getZjhm())?document.getZjhm():"";
		// Walking from the end means removing index i never shifts an entry that has not been
		// visited yet.
		for (int i = cacheContacts.size() - 1; i >= 0; i--) {
			Contact mm= cacheContacts.get(i);
			String name=mm.getName()==null?"":mm.getName();
			ZJDX documentm=OrderLogic.getShowZjdx(mm.getZjjh());
			String cardtypem=documentm!=null&&StringUtils.isNotBlank(documentm.getZjlx())?documentm.getZjlx():"";
			String cardnamem=documentm!=null&&StringUtils.isNotBlank(documentm.getZjhm())?documentm.getZjhm():"";
			if(name.equals(m.getName())&&cardtypem.equals(cardtype)&&cardnamem.equals(cardname)){
				cacheContacts.remove(i);
			}
		}
	}

	/**
	 * The adapter calls execut after each selection change so the host can refresh what depends on
	 * the chosen list.
	 */
	public interface RangeCallBack{
		void execut();
	}
	/**
	 * Built once per inflated row and stored as its tag, so findViewById runs only when a row is
	 * inflated.
	 */
	class ViewHolder {
		TextView to_book_range_no;//工号
		TextView to_book_range_name;//名称
		TextView to_book_range_ment;//部门
		TextView to_book_range_noticeinfo_tv;
		ImageView check_img;//选择
		ViewHolder(View view) {
			this.to_book_range_no =(TextView) view.findViewById(R.id.to_book_range_no);
			this.to_book_range_ment =(TextView) view.findViewById(R.id.to_book_range_ment);
			this.to_book_range_name =(TextView) view.findViewById(R.id.to_book_range_name);
			this.check_img=(ImageView) view.findViewById(R.id.check_img);
			this.to_book_range_noticeinfo_tv=(TextView) view.findViewById(R.id.to_book_range_noticeinfo_tv);
		}

	}

}
