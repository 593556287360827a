/*
 * Lists contacts under letter section headers and lets each row be toggled in or out of a chosen
 * list. When the host is SelectCommonContactsActivity, the chosen list is the one the activity
 * returns from getAllChoose, so every toggle here changes the activity's own selection; other
 * hosts get a private empty list. A tap on an unchosen row either returns it at once, when
 * maxCount is 1, or adds it if the limit and isCanChooseContact allow. Each tap then fires the
 * callback and rebinds all rows.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 字母分组适配器
 */
public class ContactListGroupAdapter extends SectionedBaseAdapter {
	/** 页面环境 */
	private final Activity context;

	/** 组数据 */
	private final List<ContactGroupData> contactGroupDatas;

	/**
	 * Optional hook run after every row tap; it may be null.
	 */
	ToBookRangeAdapter.RangeCallBack callback;

	/**
	 * Shared with the host activity when it is SelectCommonContactsActivity; rows read it for
	 * their check icon.
	 */
	private ArrayList<Contact> chooseds;


	/**
	 * Instantiates a new contact list group adapter.
	 *
	 * @param context the context
	 */
	public ContactListGroupAdapter(Activity context,
								   ArrayList<ContactGroupData> contactGroupDatas, ToBookRangeAdapter.RangeCallBack callback) {
		this.context = context;
		this.contactGroupDatas = contactGroupDatas;
		this.callback=callback;
		if(context instanceof SelectCommonContactsActivity){
			chooseds=	((SelectCommonContactsActivity) context).getAllChoose();
		}else{
			chooseds=new ArrayList<Contact>();
		}

	}

	public List<ContactGroupData> getContactGroupDatas() {
		return contactGroupDatas;
	}

	/**
	 * Mutates the final group list in place; a null or empty argument leaves no sections.
	 */
	public void refreshData(List<ContactGroupData> contactGroupDatas) {
		this.contactGroupDatas.clear();
		if(contactGroupDatas!=null&&!contactGroupDatas.isEmpty()){
			this.contactGroupDatas.addAll(contactGroupDatas);
		}
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		return contactGroupDatas == null ? 0 : contactGroupDatas.size();
	}

	@Override
	public int getCountForSection(int section) {

		// 设置每个分组下的元素个数
		return contactGroupDatas.get(section).getItemEntityList().size();
	}

	@Override
	public int getItemViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int section, int position) {
		return 0;
	}

	@Override
	public View getItemView(int section, int position, View convertView,
							ViewGroup parent) {
		// 加载分组下的数据视图和初始化数据

		getItemViewType(section, position);

		// Every item in a group's list is expected to be a Contact; any other type fails this
		// cast.
		final Contact  item=(Contact)contactGroupDatas.get(section).getItemEntityList().get(position);

		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,  R.layout.common_people_layout_item_canchoose);

		ImageView check_img = cvh.getView(R.id.contact_check_img, ImageView.class);
		LinearLayout	contact_edit_lineral=cvh.getView(R.id.contact_edit_lineral, LinearLayout.class);

		TextView	contact_name=cvh.getView(R.id.contact_name, TextView.class);
		TextView	contact_id=cvh.getView(R.id.contact_Id, TextView.class);
		TextView	contact_phone=cvh.getView(R.id.contact_phone, TextView.class);
		TextView	cert_name=cvh.getView(R.id.common_contact_cert_name, TextView.class);
		convertView=cvh.convertView;
		if(item!=null){
			SetViewUtils.setVisible(contact_edit_lineral,false);
			SetViewUtils.setVisible(cert_name,false);
			SetViewUtils.setVisible(contact_id,false);
			// The checked state comes from name and phone matching in isChoosed, not from object
			// identity.
			if(isChoosed(item)){
				check_img.setImageResource(R.mipmap.approval_checked);
			}else{
				check_img.setImageResource(R.mipmap.checkbox_unchecked_new);
			}

			SetViewUtils.setView(contact_name,item.getName());
			SetViewUtils.setView(contact_phone,CommonlyLogic.formatPhonejiamiShow(item.getPhone()));
		}
	    convertView.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A chosen row is deselected through isSame, which can match differently from
				// isChoosed.
				if(isChoosed(item)){
					removeByClkName(item);
				}else{
					if(context instanceof SelectCommonContactsActivity){
						// With a limit of one, the tap replaces the whole selection, returns it as
						// the "contacts" extra with result code 100, and closes the activity.
						if(	((SelectCommonContactsActivity) context).maxCount==1){
							Intent intent=new  Intent();
							chooseds.clear();
							chooseds.add(item);
							intent.putExtra("contacts",chooseds);
							context.setResult(100,intent);
							context.finish();
						}else{
							// Adding happens only below maxCount. When isCanChooseContact refuses,
							// a notice dialog is shown unless ischaxunshouye is set, and nothing
							// is added.
							if(chooseds.size()<((SelectCommonContactsActivity) context).maxCount){
							boolean	cha=	((SelectCommonContactsActivity) context).isCanChooseContact(item);
								if (!cha) {//不能选 判断是否是查询首页
									if(!((SelectCommonContactsActivity) context).ischaxunshouye){
										InternationalFlightCommonLogic.getInstance()
												.showInternationalChoosePassengerNoticeDialog(context);
									}
								}
								if(cha){
								chooseds.add(item);
								}
							}else{
								// At the limit, the tap only shows a toast and the selection is
								// unchanged.
								ToastUtils.Toast_default("选择人数达到上限");
							}
						}
					}
				}
				if(callback!=null){
					callback.execut();
				}

				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
									 ViewGroup parent) {	// 加载分组标签视图和初始化数据
		ContactGroupData contactGroupData = contactGroupDatas.get(section);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,  R.layout.cityinfolistgroup_headview);
		TextView headviewtext = cvh.getView(R.id.headviewtext, TextView.class);
		headviewtext.setText(contactGroupData.getLetter());
		return cvh.convertView;
	}

	/**
	 * 判断是否选中
	 */
	private boolean isChoosed(Contact item) {
		// A chosen contact counts only when its name and phone are both non-blank and equal to the
		// item's, so a contact with a blank phone never shows as chosen.
		if(item!=null&&chooseds!=null&&!chooseds.isEmpty()){
			for (Contact contact : chooseds) {
				if(StringUtils.isNotBlank(contact.getName())&&contact.getName().equals(item.getName())&&StringUtils.isNotBlank(contact.getPhone())&&contact.getPhone().equals(item.getPhone())){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Stops right after removing the first match, which ends the for-each before the modified list
	 * is iterated again.
	 */
	private void removeByClkName(Contact nca) {
		if(chooseds!=null&&!chooseds.isEmpty()){
			for (Contact contact : chooseds) {
				if(contact.isSame(nca)){
					chooseds.remove(contact);
					break;
				}
			}
		}
	}
}
