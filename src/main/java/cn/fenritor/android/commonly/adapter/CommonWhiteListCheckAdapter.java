/*
 * Shows one editable row per Contact, with a name field, a document type picker and a document
 * number field, and writes each edit straight back into the Contact and its ZJDX entries held in
 * contacts. getView fills the fields while holder.binding is true, so the text watchers ignore
 * those writes, and then attaches the delete, edit and picker listeners. One type dialog is shared
 * by every row. Picking a type runs doCardTypeDataHandle to move the check flag within the
 * contact's zjjh list, adding an entry if needed, and then rebinds. cardName and cardCode are read
 * at the same index, so a dialog position maps to both a label and a code.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class CommonWhiteListCheckAdapter extends BaseAdapter {

	
	Context context;
	ArrayList<Contact> contacts;
	/**
	 * Labels shown in the type dialog; index i here pairs with cardCode[i].
	 */
	String[] cardName;//证件名称
	String[] cardCode;
	
		/**
		 * Returns the live list the rows edit, so callers see every name, type and number change
		 * made in the rows.
		 */
		public ArrayList<Contact> getContacts() {
		return contacts;
	}
		
		/**
		 * Refills the existing list in place rather than replacing it; a null or empty argument
		 * leaves the adapter with no rows.
		 */
		public void refreshData(ArrayList<Contact> contacts) {
			this.contacts.clear();
			if(contacts!=null&&!contacts.isEmpty()){
				this.contacts.addAll(contacts);
			}
			notifyDataSetChanged();
		}

	public CommonWhiteListCheckAdapter(Context context) {
		this.context=context;
		contacts=new ArrayList<Contact>();
		cardName = OrderLogic.cardName;
		cardCode = OrderLogic.cardCode;
	}

	@Override
	public int getCount() {
		return contacts==null?0:contacts.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView=new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.common_white_list_check_adapter, null);
			holderView.delete_img = (ImageView) convertView.findViewById(R.id.white_list_check_delete_img);
			holderView.name_number = (TextView) convertView.findViewById(R.id.white_list_check_name_number);
			holderView.name_et = (ClearEditText) convertView.findViewById(R.id.white_list_check_name_et);
			holderView.card_choose_layout = (LinearLayout) convertView.findViewById(R.id.white_list_check_card_choose_layout);
			holderView.card_type = (TextView) convertView.findViewById(R.id.white_list_check_card_type);
			holderView.card_number = (ClearEditText) convertView.findViewById(R.id.white_list_check_card_number);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		// The delete icon is set INVISIBLE rather than gone, so a lone row keeps its layout but
		// can't be removed; once a second row exists it shows again.
		if(contacts.size()>1){
			SetViewUtils.setVisible(holderView.delete_img, true);
		}else{
			holderView.delete_img.setVisibility(View.INVISIBLE);
		}
		final  Contact contact=contacts.get(position);
		SetViewUtils.setView(holderView.name_number,"乘机人"+(position+1));
		final HolderView holder=holderView;
		// While binding is true, the watchers below return early, so setting the field text does
		// not write the displayed value back into the model.
		holder.binding=true;
		SetViewUtils.setView(holderView.name_et,contact.getName());
		// The row shows the ZJDX returned for this contact's zjjh list, and the number watcher
		// edits that same object.
		final  ZJDX zjdx=OrderLogic.getShowZjdx(contact.getZjjh());
		SetViewUtils.setView(holderView.card_type,zjdx.getZjmc());
		SetViewUtils.setView(holderView.card_number,FormatUtils.formatCardShow(zjdx.getZjhm()));
		holder.binding=false;
		//删除
		holderView.delete_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes by the position captured when this row was bound; notifyDataSetChanged
				// then rebinds every row so the positions match the list again.
				contacts.remove(position);
				notifyDataSetChanged();
			}
		});
		//姓名
		holderView.name_et.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(holder.binding) return;
				contact.setName(s.toString());
			}
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		holderView.name_et.setRigthClickEvent(new ClearEditText.RigthClickEvent() {
			
			@Override
			public void execute() {
				// Clears the name in the model and rebinds, so the field is refilled with the
				// empty name.
				contact.setName("");	
				notifyDataSetChanged();
			}
		});

		//证件类型
		holderView.card_choose_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Built once on first use and reused by every row; only the item list and its
				// listener are replaced on each open.
				if(cartTypeDialog==null){
					cartTypeDialog=new CustomDialog(context);
					cartTypeDialog.setType(CustomDialog.TYPE_FULL);
					cartTypeDialog.setTitle("选择证件类型");
				}
				// The old selection is taken when the dialog opens, so doCardTypeDataHandle knows
				// which entry to uncheck when an item is picked.
				final int oldPos = getCurrentCardPos(contact);
				cartTypeDialog.setSingleItems(cardName, oldPos,new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						doCardTypeDataHandle(contact,position,oldPos);
						cartTypeDialog.dismiss();
						notifyDataSetChanged();
						
					}
				});
				cartTypeDialog.showDialogBottom();			
				
				
			}
		});
		//证件号码
		holderView.card_number.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(holder.binding) return;
				// Stores the typed text with every space removed, whatever spacing the field
				// displays.
				zjdx.setZjhm(s.toString().replace(" ", ""));
			}
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		holderView.card_number.setRigthClickEvent(new ClearEditText.RigthClickEvent() {
			
			@Override
			public void execute() {
				// Clears the stored number and rebinds so the field shows it empty.
				zjdx.setZjhm("");	
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	
	/**
	 * Dialog shared by all rows; null until a type picker is first tapped.
	 */
	CustomDialog	cartTypeDialog ;
	
	/**
	 * Caches one row's views; binding guards the watchers during getView.
	 */
	private static class HolderView{
		private ImageView delete_img;
		private TextView  name_number;
		private ClearEditText  name_et;
		private LinearLayout card_choose_layout;
		private TextView  card_type;
		private ClearEditText  card_number;
		private boolean binding;
	}
	/**
	 * Unchecks the first entry whose zjlx equals cardCode[oldPos], then checks the first entry
	 * matching cardCode[pos]. If no entry matches, j ends equal to the size and a new checked
	 * entry with an empty number is appended. Example: zjjh holds A (checked) and B, the old type
	 * is A and C is picked. A is unchecked, the second loop ends with j == 2, and C is added as
	 * checked. Picking the old type again unchecks it and then rechecks it.
	 */
	private void doCardTypeDataHandle(Contact contact, int pos,int oldPos) {
		ArrayList<ZJDX> zjjh=contact.getZjjh();	
		if(zjjh!=null&&!zjjh.isEmpty()){
			int i=0;
			for (; i < zjjh.size(); i++) {
				ZJDX zjdx=zjjh.get(i);
				if(cardCode[oldPos].equals(zjdx.getZjlx())){
					zjdx.setCheck(false);
					break;
				}
			}
			int j=0;
			for (; j < zjjh.size(); j++) {
				ZJDX zjdx=zjjh.get(j);
				if(cardCode[pos].equals(zjdx.getZjlx())){
					zjdx.setCheck(true);
					break;
				}
			}
			//添加选择的证件
			if(j==zjjh.size()){
				ZJDX zjdx=new ZJDX();
				zjdx.setZjlx(cardCode[pos]);
				zjdx.setZjmc(cardName[pos]);
				zjdx.setZjhm("");//默认为空
				zjdx.setCheck(true);//添加并且选中
				zjjh.add(zjdx);
			}
		}else{
		//如果空的，添加上
			zjjh=new ArrayList<ZJDX>();
			ZJDX zjdx=new ZJDX();
			zjdx.setZjlx(cardCode[pos]);
			zjdx.setZjmc(cardName[pos]);
			zjdx.setCheck( true);
			zjdx.setZjhm("");//默认为空
			zjjh.add(zjdx);
			contact.setZjjh(zjjh);
		}

	}

	/**
	 * Maps the first checked entry's zjlx to a dialog index through OrderLogic; returns 0, the
	 * first item, when the list is null or empty or nothing is checked.
	 */
	public int getCurrentCardPos(Contact contact) {
		ArrayList<ZJDX> zjjh=contact.getZjjh();	
		if(zjjh!=null&&!zjjh.isEmpty()){
			for (int i = 0; i < zjjh.size(); i++) {
				ZJDX zjdx=zjjh.get(i);
				if(zjdx.isCheck()){
					return OrderLogic.getOrderTypPosByCode(cardCode, zjdx.getZjlx());
				}
			}
		}

		return 0;
	}

	
	
}
