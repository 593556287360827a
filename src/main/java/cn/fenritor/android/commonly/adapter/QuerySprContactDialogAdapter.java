/*
 * Backs a list of contacts in which each row shows a name and a check mark, and tapping a row
 * flips that contact's check flag. The flag lives on the Contact objects in the list passed to the
 * constructor, so the selection survives view reuse, and getChoosedSprContacts later reads the
 * same flags to return the picked contacts.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class QuerySprContactDialogAdapter  extends BaseAdapter{
	private final Context context;
	private final List<Contact> sprcontacts;
	private final int type;
	public QuerySprContactDialogAdapter(Context context,List<Contact> sprcontacts,int type){
		this.context = context;
		this.sprcontacts = sprcontacts;
		this.type = type;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list view shows no rows instead of failing.
		return sprcontacts == null ? 0 : sprcontacts.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.flightsearchcabinchooselistadapter_item);
		ImageView checkImg = cvh.getView(R.id.flightsearchcabin_img,
				ImageView.class);
		TextView nameTv = cvh.getView(R.id.flightsearchcabin_cabinname,
				TextView.class);
		final Contact contact = sprcontacts.get(position);
		SetViewUtils.setView(nameTv,contact.getName());
		// The flag is captured at bind time. The click handler writes its negation, and
		// notifyDataSetChanged rebinds every row so the check mark follows the new value. Other
		// contacts are left alone, so several can be checked at once.
		final boolean check = contact.isCheck();
		if(check){
			checkImg.setVisibility(View.VISIBLE);
		}else{
			checkImg.setVisibility(View.GONE);
		}
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, QuerySprContactDialogAdapter.class);
				contact.setCheck(!check);
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}


	/**
	 * Returns a new list holding the checked contacts in list order. A null or empty source, or no
	 * checked contact, gives an empty list, never null.
	 */
	public List<Contact> getChoosedSprContacts(){
		List<Contact> contactList = new ArrayList<Contact>();
		if(sprcontacts != null && !sprcontacts.isEmpty()){
			for(int i=0;i<sprcontacts.size();i++){
				Contact contact = sprcontacts.get(i);
				if(contact.isCheck()){
					contactList.add(contact);
				}
			}
		}
		return contactList;
	}
}
