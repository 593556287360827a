/*
 * Lists Contact entries, each row showing a name and an editable field bound to the contact's tbz
 * value. Typing in a field writes the text straight back into that Contact. Every inflated row
 * gets one ApprovalSyTextWatcher, kept in the row's holder. On each bind the watcher's position is
 * updated, so edits reach the contact now shown, not the one first shown. The adapter keeps the
 * list it receives in updateData, so it changes the caller's own Contact objects.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class ApprovalZjspPeopleDialogAdapter extends BaseAdapter{
	private final Context context;
	private ArrayList<Contact> contacts;
	
	/**
	 * Holds -1 until a field is touched, then the position of the last touched row.
	 */
	private int mTouchItemPosition = -1;

	public ApprovalZjspPeopleDialogAdapter(Context context){
		this.context = context;
	}

	@Override
	public int getCount() {
		// With no list set the count is 0, so getView, which reads contacts directly, is not
		// reached.
		return contacts == null ? 0 : contacts.size();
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
		View view;
		ApprovalPeopleViewHolder holder;
		final Contact item=contacts.get(position);
		if(convertView==null){
			holder=new ApprovalPeopleViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.approvalzjsppeopledialogadapter_item, null);
			holder.input_edit = (EditText) view.findViewById(R.id.approvalzjsppeopledialogadapter_item_yyedit);
			holder.name = (TextView) view.findViewById(R.id.approvalzjsppeopledialogadapter_item_xm);
		
			holder.input_edit.setOnTouchListener(new View.OnTouchListener() {
			    @Override
			    public boolean onTouch(View v, MotionEvent event) {
			        // The tag is set to the row position on every bind, so the cast finds an
			        // Integer. Returning false lets the EditText still handle the touch for focus
			        // and cursor.
			        mTouchItemPosition = (Integer) v.getTag();
			        return false;
			    }
			});
			holder.mTextWatcher = new ApprovalSyTextWatcher();
			holder.input_edit.addTextChangedListener(holder.mTextWatcher);
			
			holder.updatePosition(position);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ApprovalPeopleViewHolder) view.getTag();
			// The position must be updated before setText below. setText fires afterTextChanged,
			// and with a stale position the new row's text would be written into the previous
			// contact.
			holder.updatePosition(position);
		}
		// the touch listener reads the row position from the edit text's tag
		holder.input_edit.setTag(position);
		holder.name.setText(item.getName());
		// This setText also runs the watcher, which writes the same value back into this contact's
		// tbz.
		holder.input_edit.setText(item.getTbz());
		return view;
	}
	public void updateData(ArrayList<Contact> datas){
		contacts=datas;
		notifyDataSetChanged();
	}
	
	public static final class ApprovalPeopleViewHolder {
		EditText input_edit ;
		TextView name;
		ApprovalSyTextWatcher mTextWatcher;
		public void updatePosition(int position) {
            mTextWatcher.updatePosition(position);
        }
	} 
	/**
	 * The class is not static because afterTextChanged needs the enclosing adapter's contacts
	 * list.
	 */
	class ApprovalSyTextWatcher implements TextWatcher {
		 
        private int mPosition;
     
        public void updatePosition(int position) {
            mPosition = position;
        }
        @Override
        public  void afterTextChanged(Editable s) {
        	// The whole current text replaces tbz on each change, including changes made by
        	// setText in getView.
        	contacts.get(mPosition).setTbz(s.toString());
    	}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
    }
}
