/*
 * Shows phone contacts as a list split into sections by pinyin initial, with a name and a checkbox
 * on each row. updateData must be called before rows are requested, because getCount is the only
 * method that tolerates a missing list. For each row, getView asks getSectionForPosition for the
 * row's key and getPositionForSection for the first row sharing that key. The first row of a
 * section shows a letter header and every other row shows a divider, so headers group correctly
 * only when the list arrives sorted by namepinying.
 */
package cn.fenritor.android.commonly.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 手机通讯录列表adapter
 */
public class PhoneContactAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Contact> phonecontactList;
	private ArrayList<Contact> choosedEmp;

	public PhoneContactAdapter(Context context) {
		this.context = context;
	}

	public PhoneContactAdapter(Context context,
			ArrayList<Contact> choosedEmp) {
		this.context = context;
		this.choosedEmp = choosedEmp;
	}

	@Override
	public int getCount() {
		return phonecontactList == null ? 0 : phonecontactList.size();
	}

	@Override
	public Contact getItem(int position) {
		return phonecontactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Contact contact = getItem(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.phone_contact_list_item, null);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.phone_contact_list_item_title);
			viewHolder.tvLetter = (TextView) convertView
					.findViewById(R.id.phone_contact_list_item_catalog);
			viewHolder.ic_check = (CheckBox) convertView
					.findViewById(R.id.phone_contact_list_item_check);
			viewHolder.gray_line = (TextView) convertView
					.findViewById(R.id.phone_contact_list_item_gray_line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The section key is the upper-cased first character of the pinyin name, the same value
		// getPositionForSection compares against.
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// Only the first row with this key gets a header. A row with blank pinyin has key -1,
			// which no char can equal, so getPositionForSection returns -1 and the row always
			// shows the divider.
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.gray_line.setVisibility(View.GONE);
			String namepinying = contact.getNamepinying();
			if(StringUtils.isNotBlank(namepinying)) {
				// The header shows the first pinyin character as stored, so "zhang" shows "z",
				// while matching uses the upper-case form.
				viewHolder.tvLetter.setText(String.valueOf(namepinying.charAt(0)));
			}else {
				viewHolder.tvLetter.setText("");
			}

		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
			viewHolder.gray_line.setVisibility(View.VISIBLE);
		}
			viewHolder.tvTitle.setText(contact.getName());
		// The checkbox mirrors the contact's own check flag, so selection state lives in the
		// Contact objects and not in the recycled row views.
		viewHolder.ic_check.setChecked(contact.isCheck());
		return convertView;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param phonecontactList
	 */
	public void updateData(ArrayList<Contact> phonecontactList) {
		// The list is held by reference, so getPhonecontactList returns this same object.
		this.phonecontactList = phonecontactList;
		notifyDataSetChanged();
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ASCII值
	 */
	public int getSectionForPosition(int position) {
		// A blank namepinying has no section and yields -1.
		String namepinying = getItem(position).getNamepinying();
		if (StringUtils.isBlank(namepinying)) {
			return -1;
		}
		// The char widens to its int code, so "li" gives 'L', which is 76. getPositionForSection
		// compares that value with a char directly.
		return namepinying.toUpperCase().charAt(0);
	}

	public ArrayList<Contact> getPhonecontactList() {
		return phonecontactList;
	}

	/**
	 * 根据分类的首字母的Char ASCII值获取其第一次出现该首字母的位置
	 */
	@SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
		// Linear scan from the top, so each call is O(n) and getView pays it once per bound row.
		// The first match wins, and -1 means no row has that key.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = getItem(i).getNamepinying();
			if (StringUtils.isBlank(sortStr)) {
				continue;
			}
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	final static class ViewHolder {
		TextView tvLetter,gray_line;
		TextView tvTitle;
		CheckBox ic_check;
	}
}
