/*
 * Shows a list of contacts for a contact-picking screen and keeps each row's check flag in step
 * with a chosen list that the caller owns. Contacts come in through updateData, which copies them
 * into datas and runs formatChoosed to mark those already in choosedcontactlist. Tapping a row
 * toggles it, or in single-select mode returns it to the hosting activity with result 301 and
 * closes the screen. Incomplete contacts cannot be checked and instead lead to jumpToEdit, which
 * opens the edit screen for a result. getView and jumpToEdit cast context to
 * SelectCommonContactsActivity without a check, so the adapter must be created by that activity.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonContactListAdapter extends BaseAdapter {
	

	/**
	 * Rows shown by the list. It starts empty and is filled only by updateData. It holds the
	 * caller's own Contact objects, so setCheck here changes them for the caller too.
	 */
	private ArrayList<Contact> datas = new ArrayList<Contact>();
	/**
	 * Stays null unless the host activity has allowed certificate types. It is passed to
	 * SelectContactLogic to choose which ID a row displays.
	 */
	ArrayList<GetUsefulCertificateInfo> getUsefulCertificateInfos = null;
	private Context context;
	/**
	 * Stored by reference, not copied, so every add, remove and clear done here is what the caller
	 * sees as the selection.
	 */
	private ArrayList<Contact> choosedcontactlist;
	/**
	 * A value of 1 means single select. Any other value takes the multi-select branch in the row
	 * click handler.
	 */
	private int selecttype;
	/**
	 * Read once at construction. "B2G" turns on the outside-person labels in getView, and "B2C"
	 * changes how isChoosed behaves when remove is true.
	 */
	private String apptype = VeApplication.getAppTravelType();
	private ToBookRangeAdapter.RangeCallBack callback;
	/**
	 * When true, the outside-person labels are skipped, and jumpToEdit uses request code 102 and
	 * the outside-person title.
	 */
	private final boolean isOutLb;
	private int model;
	/**
	 * Passed to the ID display and to the edit screen. A value of 31 enables the international
	 * notice dialog when a multi-select choice is refused.
	 */
	private int yycj;
	private int maxcount;
	private boolean hasNoComplete;

	public CommonContactListAdapter(Context context,ArrayList<Contact> choosedcontactlist,int selecttype,int model,
									int yycj,int maxcount,boolean isoutlb,ToBookRangeAdapter.RangeCallBack callback) {
		this.context = context;
		this.choosedcontactlist = choosedcontactlist;
		this.selecttype = selecttype;
		this.callback = callback;
		this.isOutLb = isoutlb;
		this.model = model;
		this.yycj = yycj;
		this.maxcount = maxcount;
		// Only ZJDX entries that convert to a certificate with a non-blank zjlx are kept. A null
		// or empty host list leaves getUsefulCertificateInfos null.
		if(context instanceof SelectCommonContactsActivity){
			ArrayList<ZJDX> canChooseZjs = ((SelectCommonContactsActivity) context).canChooseZj;
			if(canChooseZjs!=null && !canChooseZjs.isEmpty()){
				getUsefulCertificateInfos = new ArrayList<>();
				for(ZJDX cc:canChooseZjs){
					if(cc!=null){
						GetUsefulCertificateInfo usefulCertificateInfo = cc.changToCer();
						if(usefulCertificateInfo!=null && StringUtils.isNotBlank(usefulCertificateInfo.getZjlx())){
							getUsefulCertificateInfos.add(usefulCertificateInfo);
						}
					}
				}
			}
		}
	}

	@Override
	public int getCount() {
		return datas==null?0:datas.size();
	}

	@Override
	public Object getItem(int item) {
		// Rows are read from datas by position inside getView, not through getItem or getItemId.
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse the ViewHolder stored in the view tag, so every field below must be
		// reset on each bind.
		ViewHolder hold = null;
		if (convertView == null) {
			hold = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.common_people_layout_item_canchoose, null);
			hold.checkimageView = (ImageView) convertView.findViewById(R.id.contact_check_img);
			hold.noticeview = (ImageView) convertView.findViewById(R.id.contact_check_noticeimg);
			hold.edit_lineral  = (LinearLayout) convertView.findViewById(R.id.contact_edit_lineral);
			hold.contact_name = (TextView) convertView.findViewById(R.id.contact_name);
			hold.contact_id = (TextView) convertView.findViewById(R.id.contact_Id);
			hold.contact_phone = (TextView) convertView.findViewById(R.id.contact_phone);
			hold.contact_cert_name = (TextView) convertView.findViewById(R.id.common_contact_cert_name);
			hold.passengertypeimg = (ImageView) convertView.findViewById(R.id.contact_typeimage);
			hold.contact_out = (ImageView) convertView.findViewById(R.id.contact_out);
			hold.noticeinfo_tv = (TextView) convertView.findViewById(R.id.noticeinfo_tv);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		// The position indexes datas directly and is bounded by getCount.
		final Contact contactMx = datas.get(position);
		//外部人员标签显示
		if ("B2G".equals(apptype) && !isOutLb) {
			String lx = contactMx.getLx();
			if ("1".equals(lx)) {
				hold.contact_out.setImageResource(R.mipmap.icon_ts);
				SetViewUtils.setVisible(hold.contact_out, true);
				SetViewUtils.setVisible(hold.edit_lineral, false);
			}else if ("2".equals(lx)) {
				hold.contact_out.setImageResource(R.mipmap.icon_wbry);
				SetViewUtils.setVisible(hold.contact_out, true);
				SetViewUtils.setVisible(hold.edit_lineral, true);
			}else{
				hold.contact_out.setImageResource(0);
				SetViewUtils.setVisible(hold.contact_out, false);
				SetViewUtils.setVisible(hold.edit_lineral, true);
			}
		}
		
		final String passengertype = contactMx.getPassengertype();
		// A passenger type of "0" or empty marks an incomplete contact: the notice shows and the
		// type icon is hidden. Otherwise "2" shows the child image, "3" the infant image, and "1"
		// or anything else the adult image.
		if ("0".equals(passengertype)||TextUtils.isEmpty(passengertype)) {
			//不完整常旅客
			SetViewUtils.setVisible(hold.noticeinfo_tv, true);
			SetViewUtils.setVisible(hold.noticeview, true);
			SetViewUtils.setVisible(hold.passengertypeimg, false);
		} else {
			//完整的常旅客
			SetViewUtils.setVisible(hold.noticeinfo_tv, false);
			SetViewUtils.setVisible(hold.noticeview, false);
			SetViewUtils.setVisible(hold.passengertypeimg, true);
			if("1".equals(passengertype)){
				hold.passengertypeimg.setBackgroundResource(R.mipmap.adult_img);
			}else if("2".equals(passengertype)){
				hold.passengertypeimg.setBackgroundResource(R.mipmap.child_img);
			}else if("3".equals(passengertype)){
				hold.passengertypeimg.setBackgroundResource(R.mipmap.babyimg);
			}else{
				hold.passengertypeimg.setBackgroundResource(R.mipmap.adult_img);
			}
		}
		
		// The phone number goes through CommonlyLogic's formatting before display rather than
		// being shown raw.
		SetViewUtils.setView(hold.contact_phone, CommonlyLogic.formatPhonejiamiShow(contactMx.getPhone()));
		// The check icon mirrors isCheck, which is set by formatChoosed and by the click handler
		// below.
		if (contactMx.isCheck()) {
			hold.checkimageView.setImageResource(R.mipmap.approval_checked);
		} else {
			hold.checkimageView.setImageResource(R.mipmap.checkbox_unchecked_new);
		}

		SelectContactLogic.setIDviewShowone(hold.contact_cert_name,hold.contact_id, contactMx,getUsefulCertificateInfos,yycj);
		if(((SelectCommonContactsActivity) context).isNational){
			// In international mode the row shows the English name followed by the local name in
			// brackets, e.g. eName "LI" and name "李" give "LI(李)".
			SetViewUtils.setView(hold.contact_name,contactMx.geteName()+"("+contactMx.getName()+")");
		}else{
			SetViewUtils.setView(hold.contact_name,contactMx.getName());
		}
		
		//编辑界面
		hold.edit_lineral.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jumpToEdit(contactMx);
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An incomplete contact is unchecked and dropped from the selection if it was
				// checked. Then it gets either the edit dialog or, for lx "1", only a toast with
				// no way to edit.
				if("0".equals(passengertype)||TextUtils.isEmpty(passengertype)){
					
					if(contactMx.isCheck()){
						contactMx.setCheck(false);
						removeChoose(contactMx);
						if(callback!=null){
							callback.execut();
						}
						notifyDataSetChanged();
					}
					if(!"1".equals(contactMx.getLx())){
						final CustomDialog customDialog = new CustomDialog(context);
						customDialog.setTitle("温馨提示");
						customDialog.setMessage(context.getResources().getString(R.string.common_people_infonotcomplete));
						customDialog.setLeftButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								jumpToEdit(contactMx);
								customDialog.dismiss();
							}
						});
						customDialog.setCanceledOnTouchOutside(true);
						customDialog.show();
					}else {
						ToastUtils.Toast_default("该同事信息不完整，暂时不可预订");
					}
				}else{
					if(selecttype==1 ){//单选
						if(contactMx.isCheck()){
							contactMx.setCheck(false);
							// ArrayList.remove(Object) relies on Contact equality here, while the
							// multi-select branch removes by matching fields in removeChoose.
							choosedcontactlist.remove(contactMx);
							notifyDataSetChanged();
						}else{
							// If the host refuses this contact type, the tap does nothing in
							// single-select mode.
							if(context instanceof SelectCommonContactsActivity && ((SelectCommonContactsActivity) context).isCanChooseContactType(contactMx)){
								/**
								 * 国际产品选定常旅客后必须有英文名
								 */
								if(((SelectCommonContactsActivity) context).isNational && 32==((SelectCommonContactsActivity) context).sceneType && StringUtils.isBlank(contactMx.geteName())){
									ToastUtils.Toast_default("英文姓名不能为空");
									return;
								}
								
								// The shared list is reduced to just this contact and sent back as
								// the "contacts" extra with result code 301, and the host activity
								// finishes.
								Intent intent = new Intent();
								choosedcontactlist.clear();
								choosedcontactlist.add(contactMx);
								// Debug logging only; it has no effect on the result.
								for (Contact contact : choosedcontactlist) {
									Log.e("CommonContactAdapter", "--choosedcontactlist-  "+contact.getName()+ " 性别："+"  "+contact.getSex());
								}
								intent.putExtra("contacts", choosedcontactlist);
								((Activity) context).setResult(301, intent);
								((Activity) context).finish();
							} 
						}
					}else{

							// Unchecking matches by fields through removeChoose. Checking needs
							// both host checks to pass plus an English name in international scene
							// 32. If isCanChooseContact fails with yycj 31 outside ischaxunshouye,
							// the international notice is shown instead.
							if(contactMx.isCheck()){
								contactMx.setCheck(false);
								removeChoose(contactMx);
							}else {
								if (context instanceof SelectCommonContactsActivity && ((SelectCommonContactsActivity) context).isCanChooseContactType(contactMx)) {
									if (((SelectCommonContactsActivity) context).isCanChooseContact(contactMx)) {
										/**
										 * 国际产品选定常旅客后必须有英文名
										 */
										if(((SelectCommonContactsActivity) context).isNational && 32==((SelectCommonContactsActivity) context).sceneType && StringUtils.isBlank(contactMx.geteName())){
											ToastUtils.Toast_default("英文姓名不能为空");
										}else {
											contactMx.setCheck(true);
											choosedcontactlist.add(contactMx);
										}
									}else if (31==yycj && !((SelectCommonContactsActivity) context).ischaxunshouye){
										InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context);
									}
								}
							}

						// The callback and refresh run after every multi-select tap, even when the
						// selection did not change.
						if(callback!=null){
							callback.execut();
						}
						notifyDataSetChanged();
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Scans the chosen list backwards and removes at most one entry, which must match on name,
	 * displayed certificate type and number. It does so only when the tapped contact's choosetype
	 * is "1" or "4". Nulls and blank ZJDX fields compare as "". Example: tapped ("A", type "1",
	 * number "X", choosetype "1") removes the last entry with name "A", type "1" and number "X".
	 */
	private void removeChoose(Contact chooseContact) {
		for (int i = choosedcontactlist.size() - 1; i >= 0; i--) {
			Contact chooseContact1 = choosedcontactlist.get(i);
			String name = chooseContact1.getName() == null ? "" : chooseContact1.getName();
			String name1 = chooseContact.getName() == null ? "" : chooseContact.getName();
			String empId = chooseContact1.getEmpId() == null ? "" : chooseContact1.getEmpId();
			String empId1 = chooseContact.getEmpId() == null ? "" : chooseContact.getEmpId();
			String phone = chooseContact1.getPhone() == null ? "" : chooseContact1.getPhone();
			String phone1 = chooseContact.getPhone() == null ? "" : chooseContact.getPhone();
			String choosetype = chooseContact.getChoosetype();
			ZJDX showZjdx = OrderLogic.getShowZjdx(chooseContact1.getZjjh());
			String zjlx = showZjdx == null?"":StringUtils.isNotBlank(showZjdx.getZjlx())?showZjdx.getZjlx():"";
			String zjhm = showZjdx == null?"":StringUtils.isNotBlank(showZjdx.getZjhm())?showZjdx.getZjhm():"";
			ZJDX showZjdx1 = OrderLogic.getShowZjdx(chooseContact.getZjjh());
			String zjlx1 = showZjdx1 == null?"":StringUtils.isNotBlank(showZjdx1.getZjlx())?showZjdx1.getZjlx():"";
			String zjhm1 = showZjdx1 == null?"":StringUtils.isNotBlank(showZjdx1.getZjhm())?showZjdx1.getZjhm():"";
			if (name.equals(name1)) {
				if (zjlx.equals(zjlx1)) {
					if (choosetype.equals("1")||choosetype.equals("4")) {
						if (zjhm.equals(zjhm1)) {
							choosedcontactlist.remove(i);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Sends the contact, its flags and yycj to the edit screen. ZJJH is added only when the host
	 * has allowed certificate types. The host's onActivityResult tells the two lists apart by
	 * request code, 102 or 101.
	 */
	private void jumpToEdit(Contact contactMx) {
		Intent intent = new Intent(context, RegularPassengerEditActivity.class);
		intent.putExtra("MODEL", 0);
		intent.putExtra("Contact",contactMx);
		intent.putExtra("TYPE",1);
		intent.putExtra("IS_GWY",contactMx.isgwy());
		intent.putExtra("YYCJ", yycj);
		intent.putExtra("PHONE_IS_REQUIRED", ((SelectCommonContactsActivity) context).phoneIsRequired);
		intent.putExtra("TITLE",isOutLb?"修改外部人员":"修改常旅客");
		if(context instanceof SelectCommonContactsActivity){
			ArrayList<ZJDX> canChooseZjs = ((SelectCommonContactsActivity) context).canChooseZj;
			if(canChooseZjs!=null && !canChooseZjs.isEmpty()){
				intent.putExtra("ZJJH", canChooseZjs);
			}
		}
		if(isOutLb){
			((Activity)context).startActivityForResult(intent, 102);
		}else{
			((Activity)context).startActivityForResult(intent, 101);
		}
	}

	/**
	 * A null list returns 0 and leaves datas untouched even when clear is true. With clear false
	 * the contacts are appended to the current rows.
	 */
	public int updateData(ArrayList<Contact> contacts, boolean clear,int type){
		int deleteNum = 0;
		if(contacts==null) {
			return deleteNum;
		}
		if(clear){
			datas.clear();
		}
		// With type 3, children ("2") and infants ("3") are removed from the caller's list before
		// it is copied into datas, so they do not show in this adapter. The return
		// value counts the removals; for example, one adult, one child and one infant give 2.
		if(type==3){
			for (int i = contacts.size()-1; i >=0; i--) {
				Contact contactMx = contacts.get(i);
				final String passengertype = contactMx.getPassengertype();
				if("2".equals(passengertype)||"3".equals(passengertype)){
					contacts.remove(contactMx);
					deleteNum++;
				}
			}
		}
		// datas now holds the same Contact objects as the caller's list, which for type 3 has
		// already been shortened in place.
		datas.addAll(contacts);
		// Must run after the add and before the refresh, so new rows show the right check state
		// from the shared chosen list.
		formatChoosed();
		notifyDataSetChanged();

		return deleteNum;
	}


	/**
	 * Calls isChoosed with remove false, so it only sets flags and never changes
	 * choosedcontactlist.
	 */
	public void formatChoosed() {
		if(datas==null||choosedcontactlist==null){
			return;
		}
		for (int j = 0; j < datas.size(); j++) {
			Contact data = datas.get(j);
			if(data!=null){
				data.setCheck(isChoosed(data, false));
			}
		}
	}

	/**
	 * A contact counts as chosen when some entry matches its name, displayed certificate type and
	 * number, and the first match ends the scan. An entry with a null name never matches, because
	 * name is never null here. In B2C with remove true, a matched contact of type "0" is unchecked
	 * and removed, hasNoComplete is set, and false is returned.
	 */
	private boolean isChoosed(Contact data, boolean remove) {
		if(data == null){
			return false;
		}
		String name = data.getName() == null ? "" : data.getName();
		String empId = data.getEmpId() == null ? "" : data.getEmpId();
		ZJDX showZjdx = OrderLogic.getShowZjdx(data.getZjjh());
		String zjlx = showZjdx == null?"":StringUtils.isNotBlank(showZjdx.getZjlx())?showZjdx.getZjlx():"";
		String zjhm = showZjdx == null?"":StringUtils.isNotBlank(showZjdx.getZjhm())?showZjdx.getZjhm():"";
		String phone = data.getPhone() == null ? "" : data.getPhone();
		boolean result = false;
		for (int i = 0; i < choosedcontactlist.size(); i++) {
			Contact chooseContact = choosedcontactlist.get(i);
			String chooseContactname = chooseContact.getName();
			String chooseContactempId = chooseContact.getEmpId() == null ? "" : chooseContact.getEmpId();
			ZJDX showZjdx1 = OrderLogic.getShowZjdx(chooseContact.getZjjh());
			String zjhm1 = showZjdx1 == null?"":StringUtils.isNotBlank(showZjdx1.getZjhm())?showZjdx1.getZjhm():"";
			String zjlx1 = showZjdx1 == null?"":StringUtils.isNotBlank(showZjdx1.getZjlx())?showZjdx1.getZjlx():"";
			String chooseContactPhone = chooseContact.getPhone() == null ? "" : chooseContact.getPhone();
			if (name.equals(chooseContactname)) {
					if (zjlx.equals(zjlx1)) {
						if (zjhm.equals(zjhm1)) {
							if ("B2C".equals(apptype)) {
								if (remove) {
									if ("0".equals(data.getPassengertype())) {
										data.setCheck(false);
										choosedcontactlist.remove(chooseContact);
										hasNoComplete = true;
										result =  false;
										break;
									} else {
										result =  true;
										break;
									}
								} else {
									result =  true;
									break;
								}
							} else {
								result =  true;
								break;
							}
						}
					}
			}
		}
		return result;
	}


	/**
	 * Empties only the displayed rows; the shared chosen list and the check flags on the removed
	 * contacts are kept.
	 */
	public void cleanAdapterdata(){
		datas.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Caches the row's child views so that recycled rows skip the findViewById calls in getView.
	 */
	public static class ViewHolder {
		ImageView checkimageView;
		TextView contact_name;
		TextView contact_id;
		TextView contact_phone;
		TextView contact_cert_name;
		ImageView passengertypeimg;
		ImageView noticeview;
		ImageView contact_out;
		LinearLayout edit_lineral;
		TextView noticeinfo_tv;
	}

}
