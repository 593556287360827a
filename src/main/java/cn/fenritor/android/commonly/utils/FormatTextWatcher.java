/*
 * Watches an EditText and regroups its text with spaces at fixed positions, keeping the cursor in
 * step. Type 4 additionally blocks CJK input, and type 5 prefixes a yuan sign. beforeTextChanged
 * clears the shared buffer and counts the existing spaces; onTextChanged appends the new text and
 * sets isChanged when the length changed; afterTextChanged rebuilds the spaced string and writes
 * it back. Text events are also forwarded to whichever of the two callbacks are set.
 */
package cn.fenritor.android.commonly.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.edit.ClearEditTextView;

import java.lang.Character.UnicodeBlock;

import org.apache.commons.lang.StringUtils;

public class FormatTextWatcher implements TextWatcher {
	/**
	 * An edit that keeps the length, such as replacing one character, is not reformatted.
	 */
	int beforeTextLength = 0;
	int onTextLength = 0;
	boolean isChanged = false;
	
	int location = 0;
	private char[] tempChar;
	private StringBuffer buffer = new StringBuffer();
	/**
	 * Spaces present before the edit. These are compared with the spaces inserted afterwards to
	 * shift the cursor.
	 */
	int konggeNumberB = 0;
	/**
	 * Positions in the finished, spaced string where a space goes. When null, no formatting is
	 * done.
	 */
	int[] format_index ;
	EditText editText;
	private ClearEditText.OnFocusChangeListenerAndTextWatcher callBack ;
	private ClearEditTextView.OnFocusChangeListenerAndTextWatcher callBacks ;
	public FormatTextWatcher(EditText editText,int... formatIndex) {
		super();
		format_index = formatIndex;
		this.editText = editText;
	}
	/**
	 * 4 installs the CJK filter and 5 adds the ¥ prefix. Any other value does neither before
	 * formatting.
	 */
	int type = 0;
	public void setType(int type) {
		this.type = type;
	}
	public void setCallBack(ClearEditText.OnFocusChangeListenerAndTextWatcher callBack){
		this.callBack = callBack;
		
	}
	public void setCallBack(ClearEditTextView.OnFocusChangeListenerAndTextWatcher callBack){
		this.callBacks = callBack;
	}
	/**
	 * Clearing first makes the second setText a change from length zero, so onTextChanged sets
	 * isChanged and the new indexes are applied. A blank initText only swaps the indexes.
	 */
	public void setFormatIndex(String initText,int... formatIndex){
		format_index = formatIndex;
		if(StringUtils.isNotBlank(initText)){
			editText.setText("");
			editText.setText(initText);
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
		if(4 == type){
			setFilter(s);
		}else if(5 == type){
			if(StringUtils.isNotBlank(s.toString())){
				// The sign is added only when it is absent from the whole text, so "12¥" gets no
				// prefix.
				if(-1 == s.toString().indexOf("¥")){
					s.insert(0, "¥");
				}
			}
		}
		if(isChanged && format_index!=null){
			location = editText.getSelectionEnd();
			int index = 0;
			// All spaces are stripped and then reinserted. With indexes 3 and 8, "13812345678"
			// first gets a space at 3 ("138 12345678"). Because the loop reads the growing buffer,
			// it then gets one at 8 ("138 1234 5678"). A duplicated index inserts two spaces.
			while (index < buffer.length()) {  
				if (buffer.charAt(index) == ' ' ) {  
					buffer.deleteCharAt(index);  
				} else {  
					index++;  
				}  
			}  
			int konggenumberC = 0;
			if(format_index!=null){
				for(int i=0;i<buffer.length();i++){
					for(int j=0;j<format_index.length;j++){
						if(i==format_index[j]){
							buffer.insert(i, ' ');
							konggenumberC = konggenumberC + 1;
						}
					}
				}
			}
			// The cursor moves right by the number of spaces gained. Typing the fourth digit goes
			// from 0 spaces to 1, so position 4 becomes 5. If spaces are lost, the cursor stays
			// put, and it is then clamped to the text.
			if(konggenumberC>konggeNumberB){
				location += (konggenumberC - konggeNumberB);
			}
			tempChar = new char[buffer.length()];
			buffer.getChars(0, buffer.length(), tempChar, 0);
			String str = buffer.toString();
			if (location>str.length()) {
				location=str.length();
			}else if(location<0){
				location=0;
			}
			// The flag is cleared before the replace, which runs the watcher methods again on the
			// new text.
			isChanged = false;
			int selection = location;
			s.replace(0, s.length(), str);
			Selection.setSelection(s, Math.min(selection, s.length()));
			// During formatting, the callbacks get afterTextChanged only when the text ends up
			// empty. Outside formatting, the else branch forwards every call.
			if(s.length()==0&&str.length()==0&&callBack!=null){
				callBack.afterTextChanged(s);
			}
			if(s.length()==0&&str.length()==0&&callBacks!=null){
				callBacks.afterTextChanged(s);
			}
		}else{
			if(callBack!=null){
				callBack.afterTextChanged(s);
			}
			if(callBacks!=null){
				callBacks.afterTextChanged(s);
			}
		}
	}
	
	/**
	 * Replaces the Editable's filters on each call. Any inserted chunk containing a matched
	 * character is dropped whole, so pasting "ab中" inserts nothing.
	 */
	private void setFilter(Editable s){
		InputFilter filter=new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (source != null && isChinese(source.toString())) {  
					return ""; 
				}  
				return source;
			} 
		};
		s.setFilters(new InputFilter[]{filter});
	}

	private static boolean isChinese(String str) {  
		char[] chars = str.toCharArray();  
		boolean isGB2312 = false;  
		for (int i = 0; i < chars.length; i++) {  
			if (isChinese(chars[i])) { 
				isGB2312 = true;  
				break;  
			}  
		}  
		return isGB2312;  
	}  
	/**
	 * Matches CJK ideographs, CJK symbols and punctuation, halfwidth and fullwidth forms, and
	 * general punctuation.
	 */
	private static boolean isChinese(char ch) { 
		UnicodeBlock ub = UnicodeBlock.of(ch);  
		if(ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
			||ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
			||ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
			||ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
			||ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
		 ||ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS 
		 ||ub == UnicodeBlock.GENERAL_PUNCTUATION ) 
			return true;  
		return false;
	} 

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Resets the buffer so that it holds only the text passed to the following onTextChanged.
		beforeTextLength = s.length();
		if(buffer.length()>0){  
			buffer.delete(0, buffer.length());  
		}  
		konggeNumberB = 0;
		for(int i=0;i<s.length();i++){  
			if(s.charAt(i)==' ')  
				konggeNumberB++;  
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		onTextLength = s.length();
		buffer.append(s.toString());
		// When the length is unchanged or the flag is already set, the flag is reset, the cursor
		// moves to the end and the callbacks are skipped. Any exception from setSelection is
		// ignored.
		if(onTextLength == beforeTextLength || isChanged){
			isChanged = false;
			try {
				Selection.setSelection(editText.getText(),
						s.length());
			} catch (Exception e) {
			}
			return ;
		}
		isChanged = true;
		if(callBack!=null){
			callBack.onTextChanged(s, start, before, count);
		}
		if(callBacks!=null){
			callBacks.onTextChanged(s, start, before, count);
		}
	}
	
}
