/*
 * Shows a list of banks passed in the launching intent in one of three modes chosen by the "type"
 * extra: a plain list (1), a history list with the chosen entry marked (2), or an alphabetically
 * grouped list with pinned headers, a letter side bar and a text search (3). In mode 3, formatData
 * groups the banks by the first pinyin letter of their name and builds contactAdapter, and
 * initslidBar then maps each side-bar letter to a list position. The search watcher filters the
 * same banks field. formatData must run first because it overwrites each bank's Ywmc with its
 * pinyin, which the search also matches.
 */
package cn.fenritor.android.pay.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.BankGroupListAdapter;
import cn.fenritor.android.commonly.adapter.BankHistoryAdapter;
import cn.fenritor.android.commonly.adapter.BankListAdapter;
import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.bank_list_layout)
public class BankListActivity extends BaseActivity {
	@ViewInject(R.id.bank_list_topview)
	private TopView topview;
	@ViewInject(R.id.bank_list_listview)
	private PinnedHeaderListView listview;
	//侧边字母
	@ViewInject(R.id.bank_list_sidrbar)
	private ContactListSlidBar slidBar;
	@ViewInject(R.id.bank_list_index)
	private TextView	index_tv;
	@ViewInject(R.id.bank_list_lv_real)
	private LinearLayout indexes_layout;
	/**
	 * Flattened row index of the grouped list: each section adds its letter followed by one empty
	 * string per item, so indexOf(letter) yields that section's header row.
	 */
	private ArrayList<String> stringposit;
	/**
	 * Assigned only in formatData, and only when at least one bank produced a non-blank pinyin;
	 * otherwise it stays null.
	 */
	private BankGroupListAdapter contactAdapter;
	@ViewInject(R.id.bank_list_search_edit)
	private ClearEditText bank_list_search_edit;
	@ViewInject(R.id.bank_list_search_lstview)
	private ListView search_lstview;
	private BankListAdapter searchAdapter;
	/**
	 * Filled from the intent in modes 1 and 3; the mode-3 search filter reads it on every edit.
	 */
	ArrayList<PayBankBean> banks;
	@Override
	public void initWidget() {
		// Defaults to 1 when the extra is missing; any other value leaves the views as the layout
		// defines them and sets no adapter.
		int type=getIntent().getIntExtra("type", 1);
		String topvalue=getIntent().getStringExtra("TOP_VALUE");
		if(1==type){
			topview.setTitle("支持银行");
			banks = (ArrayList<PayBankBean>) getIntent().getSerializableExtra("BANKS");
			SetViewUtils.setVisible(search_lstview,true);
			SetViewUtils.setVisible(listview,false);
			SetViewUtils.setVisible(bank_list_search_edit,false);
			SetViewUtils.setVisible(indexes_layout,false);
			// Mode 1 reuses the search list view to show the full ungrouped list, hiding the
			// grouped list, the search box and the index layout.
			search_lstview.setAdapter(new BankListAdapter(BankListActivity.this, banks , type));
		}else if(2==type){
			topview.setTitle(StringUtils.isNotBlank(topvalue)?topvalue:"历史选择");
			SetViewUtils.setVisible(search_lstview,true);
			SetViewUtils.setVisible(listview,false);
			SetViewUtils.setVisible(bank_list_search_edit,false);
			SetViewUtils.setVisible(indexes_layout,false);
			ArrayList<BankHistory> pbs = (ArrayList<BankHistory>) getIntent().getSerializableExtra("BANKS");
			BankHistory choolsed = (BankHistory) getIntent().getSerializableExtra("CHOOLSED");
			// An empty string is passed when nothing was chosen, so the adapter never receives a
			// null key.
			BankHistoryAdapter adapter=new BankHistoryAdapter(BankListActivity.this, pbs , choolsed!=null?choolsed.getCkrzjhm():"");
			search_lstview.setAdapter(adapter);
		}else if(3==type){
			topview.setTitle(StringUtils.isNotBlank(topvalue)?topvalue:"支持银行");
			banks = (ArrayList<PayBankBean>) getIntent().getSerializableExtra("BANKS");
			PayBankBean choolsed = (PayBankBean) getIntent().getSerializableExtra("CHOOLSED");
			// Must come before setAdapter, because formatData is what creates contactAdapter and
			// wires up the side bar.
			formatData(banks,choolsed);
			listview.setAdapter(contactAdapter);
			
			SetViewUtils.setVisible(indexes_layout,true);
			SetViewUtils.setVisible(bank_list_search_edit,true);
			// Starts empty; afterTextChanged replaces its data on each edit of two or more
			// characters.
			searchAdapter = new BankListAdapter(BankListActivity.this,new ArrayList<PayBankBean>(),type);
			search_lstview.setAdapter(searchAdapter);
			bank_list_search_edit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					int length=s.length();
					// Filtering starts at two characters. For example, "g" keeps the grouped list
					// and index visible, while "gs" hides the index and shows matches. Clearing
					// back to one character restores the grouped view.
					if(length>1){
						SetViewUtils.setVisible(search_lstview,true);
						SetViewUtils.setVisible(indexes_layout,false);
						ArrayList<PayBankBean> searchBanks=  new ArrayList<PayBankBean>();
						for(int i=0;i<banks.size();i++){
							PayBankBean bankBean=banks.get(i);
							// Case-sensitive substring match on either Yhmc or Ywmc. Because
							// formatData has stored the pinyin in Ywmc, typing either the name or
							// its pinyin finds a bank.
							if(bankBean.getYhmc().contains(s.toString()) || bankBean.getYwmc().contains(s.toString())){
								searchBanks.add(bankBean);
							}
						}
						searchAdapter.updateData(searchBanks);
					}else{
						SetViewUtils.setVisible(search_lstview,false);
						SetViewUtils.setVisible(indexes_layout,true);
					}
				}
			});
		}
		
	}
	/**
	 * Groups the banks into sections keyed by the first character of PinYinUtil.getPinYin(yhmc),
	 * and as a side effect writes that pinyin into each bean's Ywmc. Null beans and beans with
	 * blank pinyin are dropped. For example, pinyin "gongshang" and "guangda" both land in section
	 * "g".
	 */
	private void formatData(ArrayList<PayBankBean> pbs,PayBankBean choolsed) {
		ArrayList<ContactGroupData> contactGroups = new ArrayList<ContactGroupData>();
		
		//数据分类
		HashMap<String, ArrayList<PayBankBean>> map = new HashMap<String, ArrayList<PayBankBean>>();
		for (PayBankBean phoneBook : pbs) {
			
			if(phoneBook!=null){
				//讲汉字转化为拼音
				String pinyin = PinYinUtil.getPinYin(phoneBook.getYhmc());
				if(StringUtils.isNotBlank(pinyin)){
					phoneBook.setYwmc(pinyin);
					// The key is the first character exactly as returned, so upper- and lower-case
					// letters would form separate sections.
					String sortString = String.valueOf(pinyin.charAt(0));
					ArrayList<PayBankBean> pbs2 = map.get(sortString);
					if(pbs2==null){
						pbs2 = new ArrayList<PayBankBean>();
						map.put(sortString, pbs2);
					}
					pbs2.add(phoneBook);
				}
			}
			
		}

		// With an empty map, neither the adapter nor the side bar is set up.
		if(!map.isEmpty()){
			//按照字母排序
			String[] sss = new String[map.keySet().size()];
			int index = 0;
			for(Iterator<String> itt = map.keySet().iterator();itt.hasNext();){
				sss[index] = itt.next();
				index++;
			}
			// Keys are single characters, so this orders the sections by character code.
			Arrays.sort(sss);
			
			for(String key : sss){
				// A whitespace first character gives a blank key, and that section is left out of
				// the groups.
				if(StringUtils.isNotBlank(key)){
					contactGroups.add(new ContactGroupData(key, map.get(key)));
				}
			}		
			
			// The chosen bank is identified by its Yhmc, or by an empty string when none was
			// passed.
			contactAdapter = new BankGroupListAdapter(BankListActivity.this, contactGroups,choolsed!=null?choolsed.getYhmc():"");
			
			//设置SlidBar的数据
			initslidBar(sss,contactGroups);
		}
	}
	/**
	 * 设置SlidBar的数据
	 */
	private void initslidBar(String[] strs,ArrayList<ContactGroupData> contactGroups) {
		if(strs==null || contactGroups==null){
			return;
		}
		slidBar.refreshSlidBarData(strs);
		// While a letter is touched, the side bar shows it in index_tv.
		slidBar.setTextView(index_tv);
		//计算SlidBar 的位置
		stringposit = new ArrayList<String>();
		for (int i = 0; i < contactGroups.size(); i++) {
			String letter = contactGroups.get(i).getLetter();
			stringposit.add(letter);
			// Relies on contactAdapter, which formatData creates just before calling this method.
			int count = contactAdapter.getCountForSection(i);
			for (int j = 0; j < count; j++) {
				stringposit.add("");
			}
		}

		slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现时的位置
				int position = stringposit.indexOf(s);
				listview.setSelection(position);
			}
		});
	}
}
