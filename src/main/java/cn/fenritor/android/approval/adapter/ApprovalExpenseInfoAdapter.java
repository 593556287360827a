/*
 * Renders each reimbursement detail entry of an approval as one list row: a 1-based number, a
 * category label derived from a code, amounts, date, note, attachment thumbnails, approval records
 * and an approval-price field. refreshAdapter supplies the entries, and getView binds a recycled
 * ApprovalViewHolder to the entry at each position. The values scene, model and isShowSp, together
 * with the state string set through setDanJuState, decide whether the approval price is hidden,
 * shown read-only or editable. Each holder's ApprovalTextWatcher writes an edited price back into
 * the shared list and passes the whole list to the UpdateShenPiPriceListener. Tapping a row's note
 * header flips that entry's show flag and rebinds every row.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalEnclosureActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.inter.UpdateShenPiPriceListener;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ApprovalExpenseInfoAdapter extends BaseAdapter{
	Context context;
	int model;
	int scene;
	boolean isShowSp;
	List<TravelAndApprovalReimburseDetailBodyinfos> list;
	UpdateShenPiPriceListener shenPiPriceListener;
	/**
	 * Compared against "4" and "2" in getView. It stays null until setDanJuState is called, and
	 * then neither comparison matches.
	 */
	String spzt;
	/**
	 * Position of the row whose price EditText was last touched, or -1 if none has been. After a
	 * rebind, getView gives focus back to the field at this position and clears focus from all
	 * others.
	 */
	private int mTouchItemPosition = -1;
	
	 /**
	  * The list is not set here, so getCount returns 0 until refreshAdapter receives a non-empty
	  * list.
	  */
	 public ApprovalExpenseInfoAdapter(Context context,int scene,int model,boolean isShowSp,UpdateShenPiPriceListener shenPiPriceListener){
	     this.context =context;
   	     this.scene = scene;
   	     this.isShowSp = isShowSp;
   	     this.model = model;
   	     this.shenPiPriceListener = shenPiPriceListener;
     }
    /**
     * A null or empty list is ignored and the previous entries stay on screen. A valid list is
     * stored by reference, so price edits made by the watcher change the caller's own list.
     */
    public void refreshAdapter(List<TravelAndApprovalReimburseDetailBodyinfos> list){
    	   if(list ==null || list.isEmpty()){
    		 return ;
    	   }
    	    this.list=list;
    		ApprovalExpenseInfoAdapter.this.notifyDataSetChanged();
    }
    
    /**
     * When no list has been set, a new empty list is returned. Adding to that list does not reach
     * the adapter.
     */
    public List<TravelAndApprovalReimburseDetailBodyinfos> getTravelAndApprovalList(){
    	if(list !=null){
    		return list;
    	}
    	return new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
    }
    
    public void setDanJuState(String state){
    	this.spzt = state;
    }
   
	@Override
	public int getCount() {
		if(list ==null){
			return 0;
		}
		return list.size();
	}

	@Override
	public TravelAndApprovalReimburseDetailBodyinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable once the list is replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ApprovalViewHolder holder=null;
		if(convertView==null){
			holder = new ApprovalViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.approval_expenseinfo_item, null);
			holder.number_tv = (TextView) convertView.findViewById(R.id.approval_expenseinfo_item_number_tv);
			holder.view = convertView.findViewById(R.id.approval_expenseinfo_item_line_view);
			holder.type_tv = (TextView) convertView.findViewById(R.id.approval_expenseinfo_item_type_tv);
			holder.date_tv = (TextView) convertView.findViewById(R.id.approval_expenseinfo_item_date_tv);
			holder.title_tv = (TextView) convertView.findViewById(R.id.approval_expenseinfo_item_title_tv);
			holder.invoiceprice_tv = (TextView) convertView.findViewById(R.id.approval_expenseinfo_item_invoiceprice_tv);
			holder.expenseprice_tv = (TextView) convertView.findViewById(R.id.approval_expenseinfo_item_expenseprice_tv);
			holder.accessory_layout = (RelativeLayout) convertView.findViewById(R.id.approval_expensedetail_accessory_layout);
			holder.more_img = (ImageView) convertView.findViewById(R.id.approval_expensedetail_more_img);
			holder.flowlayout = (FlowLayout) convertView.findViewById(R.id.approval_expensedetail_accessory_flowlayout);
			holder.bz_layout = (LinearLayout) convertView.findViewById(R.id.approval_expenseinfo_item_bz_layout);
			
			holder.shenpiprice_ll = (LinearLayout) convertView.findViewById(R.id.approval_expenseinfo_item_shenpiprice_ll);
			holder.shenpiprice_et = (EditText) convertView.findViewById(R.id.approval_expenseinfo_item_shenpiprice_et);
			holder.shenpiprice_tv = (TextView) convertView.findViewById(R.id.approval_expenseinfo_item_shenpiprice_tv);
			//给每个Item添加EditText文本监听器,监听器是传的item的position参数
			holder.shenpiprice_et.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					mTouchItemPosition = (Integer) view.getTag();

					return false;
				}
			});
			// One watcher is created per holder and stays attached to the same EditText. When the
			// view is recycled, updatePosition points the watcher at the new row instead of a
			// second watcher being added.
			holder.mTextWatcher = new ApprovalTextWatcher();
			holder.shenpiprice_et.addTextChangedListener(holder.mTextWatcher);
			//标记Item的position
			holder.updatePosition(position);
			
			holder.note_tv = (TextView) convertView.findViewById(R.id.approval_expenseinfo_item_note_tv);
			holder.expand_layout = (LinearLayout) convertView.findViewById(R.id.approval_expenseinfo_item_expand_layout);
			holder.note_layout = (LinearLayout) convertView.findViewById(R.id.approval_expenseinfo_item_note_layout);
			holder.bottom_layout = (LinearLayout) convertView.findViewById(R.id.approval_expenseinfo_item_bottom_layout);
			holder.note_img = (ImageView) convertView.findViewById(R.id.approval_expenseinfo_item_note_img);
			holder.input_layout =  (LinearLayout) convertView.findViewById(R.id.approval_expenseinfo_item_input_layout);
			holder.inputname_tv = (TextView) convertView.findViewById(R.id.approval_expenseinfo_item_inputname_tv);
			holder.input_edit = (EditText) convertView.findViewById(R.id.approval_expenseinfo_item_input_edit);
			holder.approval_listview = (ExpandableListViewForScrollView) convertView.findViewById(R.id.approval_expenseinfo_item_approval_listview);
			convertView.setTag(holder);
		}else{
			holder= (ApprovalViewHolder) convertView.getTag();
			holder.updatePosition(position);
		}
	    
		final TravelAndApprovalReimburseDetailBodyinfos item =getItem(position);
		SetViewUtils.setView(holder.title_tv, item.getXcxx());
		SetViewUtils.setView(holder.invoiceprice_tv, "¥"+item.getFyje());
		SetViewUtils.setView(holder.expenseprice_tv, "¥"+item.getBxje());
		SetViewUtils.setView(holder.date_tv, item.getFyfsrq());
		SetViewUtils.setVisible(holder.bz_layout, item.getBz()!=null);
		SetViewUtils.setView(holder.note_tv, item.getBz());
		// The check uses the raw attachment list, which is larger than the picture list that
		// changeToFpurl builds from it. For example, 4 raw entries become 3 pictures, and the icon
		// still shows.
		SetViewUtils.setVisible(holder.more_img, item.getBxfpjh()!=null && 3<item.getBxfpjh().size());
		if(item.getBxfpjh()!=null &&  !item.getBxfpjh().isEmpty()){
			SetViewUtils.setVisible(holder.accessory_layout, true);
			// The list is declared final because the click listener below captures it.
			// changeToFpurl returns an ArrayList, so the Serializable cast used for the intent
			// extra holds.
			final List<TravelAndApprovalAddpicinfos>piclist = changeToFpurl(item.getBxfpjh());
			TravelLogic.addFlowLayoutViewForImages(holder.flowlayout, piclist, context,null);
			holder.more_img.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, ApprovalExpenseInfoAdapter.class);
					// Opens the enclosure screen with the full picture list, tag 2 and a title
					// meaning "more attachments".
					context.startActivity(new Intent(context,TravelAndApprovalEnclosureActivity.class).putExtra("piclist", (Serializable)piclist).putExtra("tag", 2).putExtra("TITLE", "更多附件"));
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}else{
			SetViewUtils.setVisible(holder.accessory_layout, false);
		}
		SetViewUtils.setView(holder.number_tv,(position+1)+"");
		// Hides the divider on the last row only. For example, with 3 entries, position 2 hides it
		// and positions 0 and 1 show it.
		if(position == (list.size()-1)){
			SetViewUtils.setVisible(holder.view, false);
		}else{
			SetViewUtils.setVisible(holder.view, true);
		}
		// Each known code maps to a fixed category label. Any other code, including null, falls
		// through to the generic label; calling equals on the constant means a null code does not
		// throw.
		String yelx = item.getYelx();
		if("01001".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "交通费·飞机票");
		}else if("06001".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "交通费·火车票");
		}else if("10001".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "交通费·用车");
		}else if("03001".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "住宿费·酒店");
		}else if("07001".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "其他·旅游");
		}else if("08001".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "其他·门票");
		}else if("09001".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "其他·签证");
		}else if("05001".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "其他·机场服务");
		}else if("99003".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "借款·差旅费用借款");
		}else if("99005".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "借款·日常费用借款");
		}else if("99004".equals(yelx)){
		    SetViewUtils.setView(holder.type_tv, "补录·差旅费用补录");
		}else if("99006".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "补录·日常费用补录");
		}else if("99010".equals(yelx)){
			SetViewUtils.setView(holder.type_tv, "其他·补助单");
		}else{
		   SetViewUtils.setView(holder.type_tv, "其他");
		}
		
		//没有审批信息时，不显示审批记录、审批价和可编辑的输入框
		if(scene==0 && (item.getSpmxjh() ==null || item.getSpmxjh().isEmpty())){
			SetViewUtils.setVisible(holder.expand_layout, false);
			SetViewUtils.setVisible(holder.shenpiprice_ll, false);
			holder.shenpiprice_et.setEnabled(false);
			holder.shenpiprice_et.setVisibility(View.GONE);
			holder.shenpiprice_tv.setVisibility(View.GONE);
		}else{
			SetViewUtils.setVisible(holder.expand_layout, true);
			// 显示当前登录人姓名
			if (1 == scene) {
				SetViewUtils.setVisible(holder.input_layout, true);
				if (CacheLoginMemberInfo.getVipMember() != null) {
					SetViewUtils.setView(holder.inputname_tv,CacheLoginMemberInfo.getVipMember().getXm());
				}
			} else {
				SetViewUtils.setVisible(holder.input_layout, false);
			}
			
			// Because "4".equals(null) is false, model 2 with no state set still shows the price.
			// Otherwise a state of "2" shows it read-only, and anything else hides the price
			// block.
			if (model ==2 && !"4" .equals(spzt)) {//显示审批价，isShowSp时可编辑
				SetViewUtils.setVisible(holder.shenpiprice_ll, true);
				SetViewUtils.setView(holder.shenpiprice_et, item.getSpfy());
				SetViewUtils.setView(holder.shenpiprice_tv, item.getSpfy());
				if(isShowSp){
					holder.shenpiprice_et.setEnabled(true);
					holder.shenpiprice_et.setVisibility(View.VISIBLE);
					holder.shenpiprice_tv.setVisibility(View.GONE);
					// The touch listener reads this tag to record which row is being edited.
					holder.shenpiprice_et.setTag(position);
					// Restores focus to the row the user was editing and puts the cursor at the
					// end of its text, so the caret does not jump after notifyDataSetChanged
					// rebinds the rows.
					if (mTouchItemPosition == position) {
						holder.shenpiprice_et.requestFocus();
						holder.shenpiprice_et.setSelection(holder.shenpiprice_et.getText().length());
					}else{
						holder.shenpiprice_et.clearFocus();
					}
				}else{
					holder.shenpiprice_et.setEnabled(false);
					holder.shenpiprice_et.setVisibility(View.GONE);
					holder.shenpiprice_tv.setVisibility(View.VISIBLE);
				}
			}else if("2" .equals(spzt)){
				SetViewUtils.setVisible(holder.shenpiprice_ll, true);
				SetViewUtils.setView(holder.shenpiprice_tv, item.getSpfy());
				holder.shenpiprice_et.setEnabled(false);
				holder.shenpiprice_et.setVisibility(View.GONE);
				holder.shenpiprice_tv.setVisibility(View.VISIBLE);
			}else{
				SetViewUtils.setVisible(holder.shenpiprice_ll, false);
			}
			//有审批信息时展示审批记录
			if(item.getSpmxjh() !=null &&  !item.getSpmxjh().isEmpty()){
				// A new record adapter is built on every bind from the entry's formatted groups.
				ArrayList<ArrayList<OrderApprovalInfo>>data = item.formatDatas();
				ApprovalExpenseinfoRecordAdapter adapter = new ApprovalExpenseinfoRecordAdapter(context, data);
				holder.approval_listview.setAdapter(adapter);
				// This must run after setAdapter, because lockExpendList reads the group count
				// from the view's adapter.
				lockExpendList(holder.approval_listview);
			}
		}
		
		// The per-entry show flag lives on the data item and not on the view, so the expanded
		// state survives view recycling.
		if(item.isShow()){
			holder.note_img.setImageResource(R.mipmap.icon_blue_arrow_up);
			SetViewUtils.setVisible(holder.bottom_layout, true);
		}else{
			holder.note_img.setImageResource(R.mipmap.icon_blue_arrow_down);
			SetViewUtils.setVisible(holder.bottom_layout, false);
		}
		// The listener is replaced on each bind so that it captures the entry currently at this
		// position. notifyDataSetChanged then rebinds all rows with the flipped flag.
		holder.note_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, ApprovalExpenseInfoAdapter.class);
				if(item.isShow()){
					item.setShow(false);
				}else{
					item.setShow(true);
				}notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}
	/**
	 * Expands every group of the record list. The click handler returns true to consume group
	 * clicks, so the groups cannot be collapsed.
	 */
	private void lockExpendList(ExpandableListViewForScrollView view){
		for(int i = 0; i< view.getExpandableListAdapter().getGroupCount(); i++){
			view.expandGroup(i);
		}
		// 分组始终展开，拦截点击
		view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			@SensorsDataInstrumented
			public boolean onGroupClick(ExpandableListView parentView, View groupView, int groupPosition, long id) {
				SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parentView, groupView, groupPosition);
				return true;
			}
		});
	}
	/**
	 * Each URL becomes a picture entry whose file type is the text after the last dot, filtered by
	 * setWenjianPicByType. For example, "x/a.pdf" gives "pdf". A URL without a dot gives
	 * lastIndexOf -1, so the whole URL is tested as the type. A null or empty URL still adds an
	 * entry, but with no type set.
	 */
	private List<TravelAndApprovalAddpicinfos> changeToFpurl(List<TravelAndApprovalAddFpurlinfos> fplist) {
		List<TravelAndApprovalAddpicinfos> list = new ArrayList<TravelAndApprovalAddpicinfos>();
		if (fplist != null && !fplist.isEmpty()) {
			// The loop starts at index 1: the first entry is the empty placeholder that the
			// reimbursement form puts in front of the uploaded files, so it is left out.
			for (int i = 1; i < fplist.size(); i++) {
				TravelAndApprovalAddpicinfos pic = new TravelAndApprovalAddpicinfos();
				String url = fplist.get(i).getUrl();
				pic.setScdz(url);
				if (url != null && url.length() > 0) {
					String fjlx = url.substring(url.lastIndexOf(".") + 1);
					pic.setFjlx(setWenjianPicByType(fjlx));
				}
				list.add(pic);
			}
		}
		return list;
	}
	/**
	 * Returns the extension only when it exactly matches one of the listed types, and returns ""
	 * otherwise. The comparison is case-sensitive, so "PDF" gives "".
	 */
	private String setWenjianPicByType(String fjlx) {
		String fileType = "";
		if ("gif".equals(fjlx)) {
			fileType = "gif";
		} else if ("jpeg".equals(fjlx)) {
			fileType = "jpeg";
		} else if ("png".equals(fjlx)) {
			fileType = "png";
		} else if ("jpg".equals(fjlx)) {
			fileType = "jpg";
		} else if ("bmp".equals(fjlx)) {
			fileType = "bmp";
		} else if ("docx".equals(fjlx)) {
			fileType = "docx";
		} else if ("doc".equals(fjlx)) {
			fileType = "doc";
		} else if ("xlsx".equals(fjlx)) {
			fileType = "xlsx";
		} else if ("xls".equals(fjlx)) {
			fileType = "xls";
		} else if ("rar".equals(fjlx)) {
			fileType = "rar";
		} else if ("zip".equals(fjlx)) {
			fileType = "zip";
		} else if ("txt".equals(fjlx)) {
			fileType = "txt";
		} else if ("ppt".equals(fjlx)) {
			fileType = "ppt";
		} else if ("pdf".equals(fjlx)) {
			fileType = "pdf";
		}
		return fileType;
	}
	
	/**
	 * Caches the row's child views so a recycled row skips findViewById. Each holder also owns the
	 * text watcher attached to its price field.
	 */
	public static final class ApprovalViewHolder{
		TextView number_tv,type_tv,date_tv,title_tv,invoiceprice_tv,expenseprice_tv;
		LinearLayout bz_layout,expand_layout,shenpiprice_ll,note_layout,bottom_layout,input_layout;
		FlowLayout flowlayout;
		ExpandableListViewForScrollView approval_listview;
		EditText shenpiprice_et;
		ApprovalTextWatcher mTextWatcher;
		RelativeLayout accessory_layout;
		ImageView more_img,note_img;
		View view;
		TextView note_tv,shenpiprice_tv;
		TextView inputname_tv;
		EditText input_edit;
		
		public void updatePosition(int position) {
			mTextWatcher.updatePosition(position);
		}
	}
	
	
	/**
	 * As an inner class, the watcher reads the adapter's current list and listener directly, so it
	 * always sees the list from the latest refreshAdapter call.
	 */
	class ApprovalTextWatcher implements TextWatcher {
		/**
		 * Starts at 0 and is set through the holder's updatePosition each time getView binds the
		 * row.
		 */
		private int mPosition;
		public void updatePosition(int position) {
			mPosition = position;
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Both values are parsed here but the results are not kept; text that is not a number
			// is ignored.
			try {
				if (list != null && !list.isEmpty() && list.get(mPosition).getSpfy() != null && !"".equals(list.get(mPosition).getSpfy())) {
					Double.parseDouble(list.get(mPosition).getSpfy());
				}
				if (!TextUtils.isEmpty(s.toString())) {
					Double.parseDouble(s.toString());
				}
			} catch (NumberFormatException e) {
				// not a complete number yet
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			// The new value is written back only when the stored price is non-blank and the field
			// is not empty. Clearing the field leaves the stored price unchanged, and a blank
			// stored price is never replaced from here.
			if(list !=null && !list.isEmpty() && StringUtils.isNotBlank(list.get(mPosition).getSpfy()) && !"" .equals(s.toString())){
				try {
					// The values are compared as numbers, so "100" and "100.0" count as equal and
					// trigger no update. Partial input such as "." fails to parse and is skipped.
					if(Double.parseDouble(list.get(mPosition).getSpfy()) != Double.parseDouble(s.toString())){
						list.get(mPosition).setSpfy(s.toString());
						// The listener receives the whole list, not just the changed entry, so it
						// can work with every entry's current price.
						shenPiPriceListener.updateShenPiPrice(list);
					}
				} catch (NumberFormatException e) {
					// not a complete number yet
				}
			}
		}
	}

}
