/*
 * Binds a list of contacts to rows in which a check image marks whether each contact is chosen for
 * insurance. The list arrives through refreshData, which stores it, redraws the rows and reports
 * the chosen names to the insurance interface. Each accepted tap flips the contact's flag, redraws
 * and reports again. The type field picks which name field is shown and reported (9 uses
 * geteName). Type 2 also gates selection on complete purchase info and shows an ID row that opens
 * an edit activity; setContactEditInterface must be called before that row is tapped.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonInsuranceInterface;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CommonInsurancePeopleChooseAdapter extends BaseAdapter{
	private List<Contact> contactList;
	private final CommonInsuranceInterface insuranceInterface;
	private final Context context;
	/**
	 * Fixed at construction; read at bind time and again when the chosen names are joined, so both
	 * always use the same name field.
	 */
	private final int type;
	private CommonOrderInsuranceEditContactInterface contactInterface;

	public CommonInsurancePeopleChooseAdapter(Context context,CommonInsuranceInterface insuranceInterface,int type) {
		super();
		this.insuranceInterface =insuranceInterface;
		this.context=context;
		this.type =type;
	}

	@Override
	public int getCount() {
		// The list stays null until refreshData, which gives an empty list here.
		return contactList==null?0:contactList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView is only reached for positions below getCount, so the list is non-null here.
		final Contact contact = contactList.get(position);
		// Row views are reused, so listeners are reassigned on every bind and each click acts on
		// the contact of the current position.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.insurancechoosepeopledapter_item);
		TextView tv_name = cvh.getView(R.id.flightexpress_name, TextView.class);
		final ImageView img_check = cvh.getView(R.id.flightexpress_img, ImageView.class);
		LinearLayout idcardeditlineral = cvh.getView(R.id.idcardeditlineral, LinearLayout.class);
		TextView idcardname = cvh.getView(R.id.idcardname, TextView.class);
		TextView idcardnumber = cvh.getView(R.id.idcardnumber, TextView.class);
		if (type==9) {
			SetViewUtils.setView(tv_name, contact.geteName());
		}else {
			SetViewUtils.setView(tv_name, contact.getName());
		}
		if (contact.isCanChooseInsurance()) {//保险可选
			// The flag is captured at bind time. Every accepted toggle calls notifyDataSetChanged,
			// which rebinds the row, so the captured value matches the contact's current state.
			final boolean check = contact.ischeckedInsurance();
			if (check) {
				img_check.setImageResource(R.mipmap.checkone);
			}else {
				img_check.setImageResource(R.mipmap.uncheck_one);
			}
			img_check.setVisibility(View.VISIBLE);
			tv_name.setTextColor(context.getResources().getColor(R.color.text_pale_black));
			final boolean canCancleCheckedInsurance = contact.isCanCancleCheckedInsurance();
			final String cannotCancleCheckInsuranceNotice = contact.getCannotCancleCheckInsuranceNotice();
			img_check.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, CommonInsurancePeopleChooseAdapter.class);
					// In type 2, selecting an unchecked contact needs complete purchase info; if
					// it is incomplete, this listener does nothing further. Unchecking is never
					// gated here.
					if (type==2&&!check) {
						if (contact.booleanBuyInsuranceInfoIsComplete()) {
							onclickChooseImg(canCancleCheckedInsurance,contact, check,cannotCancleCheckInsuranceNotice);
						}
					}else {
						onclickChooseImg(canCancleCheckedInsurance,contact, check,cannotCancleCheckInsuranceNotice);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}else {//保险不可选
			tv_name.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			img_check.setImageResource(R.mipmap.uncheck_one);
			img_check.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, CommonInsurancePeopleChooseAdapter.class);
					ToastUtils.Toast_default(contact.getCannotChooseInsuranceNotice());
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		if (type==2) {
			// The ID row is shown only when a document is found; INVISIBLE keeps its space so rows
			// keep the same height.
			ZJDX showzjdx = OrderLogic.getShowZjdx(contact.getZjjh());
			if (showzjdx!=null) {
				idcardeditlineral.setVisibility(View.VISIBLE);
				SetViewUtils.setView(idcardname,OrderLogic.getCardNameByCode(showzjdx.getZjlx())+":");
				SetViewUtils.setView(idcardnumber,showzjdx.getZjhm());
			}else {
				idcardeditlineral.setVisibility(View.INVISIBLE);
			}
			idcardeditlineral.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, CommonInsurancePeopleChooseAdapter.class);
					Intent intent = new Intent(context, RegularPassengerEditActivity.class);
					intent.putExtra("TYPE", 1).putExtra("IS_NATIIONAL", false)
							   .putExtra("MODEL", 1).putExtra("YYCJ", 1).putExtra("Contact", contact);
					// The contact is handed to the edit interface before the activity starts. The
					// result comes back to the hosting activity under request code 201, so context
					// must be an Activity.
					contactInterface.refreshEditontact(contact);
					((Activity)context).startActivityForResult(intent, 201);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return cvh.convertView;
	}

	private void onclickChooseImg(boolean canCancle, Contact contact,boolean check, String cannotCancleCheckInsuranceNotice) {
		// The flag flips only when cancelling is allowed, whether the tap selects or deselects.
		// Otherwise the contact's notice is toasted and nothing changes.
		if (canCancle) {
			contact.setIscheckedInsurance(!check);
			notifyDataSetChanged();
			insuranceInterface.refreshTitleViewShow(getHasChooseInsurancePeoplename());
		}else {
			ToastUtils.Toast_default(cannotCancleCheckInsuranceNotice);
		}
	}

	public void refreshData(List<Contact> contactList){
		this.contactList = contactList;
		notifyDataSetChanged();
		// The title is refreshed even for a null or empty list, which reports an empty string.
		insuranceInterface.refreshTitleViewShow(getHasChooseInsurancePeoplename());
	}
	/**
	 * Joins the chosen names with commas and drops the trailing comma: checked "A" and "C" build
	 * "A,C," and return "A,C".
	 */
	private String getHasChooseInsurancePeoplename(){
		StringBuffer stringBuffer = new StringBuffer();
		if (contactList!=null&&!contactList.isEmpty()) {
			for (int i = 0; i < contactList.size(); i++) {
				Contact contact = contactList.get(i);
				if (contact.ischeckedInsurance()) {
					if (type==9) {
						stringBuffer.append(contact.geteName()+",");
					}else {
						stringBuffer.append(contact.getName()+",");
					}
				}
			}
		}
		String chooseName = stringBuffer.toString();
		if (chooseName.length()>1) {
			return chooseName.substring(0, chooseName.length()-1);
		}
		return chooseName;
	}
	public List<Contact> getContacts(){
		// Returns the adapter's own list, so callers see the flags set by taps.
		return contactList;
	}
	public void setContactEditInterface(CommonOrderInsuranceEditContactInterface contactInterface){
		this.contactInterface =contactInterface;
	}
}
