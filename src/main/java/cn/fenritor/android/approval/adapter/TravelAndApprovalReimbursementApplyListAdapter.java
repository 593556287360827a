/*
 * Binds the trips the user can pick for reimbursement to list rows, and tracks which trips and
 * which of their orders are checked. Each row shows the traveller, date range, theme and three
 * amounts, plus a detail list that its own adapter fills. Tapping a row toggles the check on the
 * trip and on every order in its getSqddjh() list, then calls the owning activity's setBottom()
 * before rebinding. refershAdapter and refreshList let the activity push order-level check changes
 * back into trip state. update either replaces or appends the backing list.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementApplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 差旅审批 - 我的出差 已报销adapter
 */
public class TravelAndApprovalReimbursementApplyListAdapter extends BaseAdapter{
	Context context;
	List<TravelAndApprovalGetReimburseListinfos> list;
	List<TravelAndApprovalDetailOrderinfos> selectList;
	/**
	 * The context must be a TravelAndApprovalReimbursementApplyListActivity, because a row
	 * click casts it to that type to call setBottom().
	 */
	public TravelAndApprovalReimbursementApplyListAdapter(Context context, List<TravelAndApprovalGetReimburseListinfos> list) {
		// The list reference is kept, not copied, so update() and getList() work on the caller's
		// list.
		this.context = context;
		this.list = list;
		this.selectList = new ArrayList<TravelAndApprovalDetailOrderinfos>();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalGetReimburseListinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursement_applylist_item);
		final LinearLayout itemLayout = (LinearLayout) cvh.getView(R.id.travelandapproval_item_layout);
		ImageView checkImg = (ImageView) cvh.getView(R.id.travelandapproval_check_img);
		TextView travelPeopleTv = (TextView) cvh.getView(R.id.travelandapproval_travelpeople_tv);
		TextView travelDateTv = (TextView) cvh.getView(R.id.travelandapproval_traveldate_tv);
		TextView travelThemeTv = (TextView) cvh.getView(R.id.travelandapproval_traveltheme_tv);
		TextView supplyPriceTv = (TextView) cvh.getView(R.id.travelandapproval_supply_price_tv);
		TextView subsidyPriceTv = (TextView) cvh.getView(R.id.travelandapproval_subsidy_price_tv);
		TextView hasReimbursementPriceTv = (TextView) cvh.getView(R.id.travelandapproval_hasreimbursement_price_tv);
		RelativeLayout hasReimbursementDetailLayout = (RelativeLayout) cvh.getView(R.id.travelandapproval_hasreimbursement_detail_layout);
		ImageView detailArrowImg = (ImageView) cvh.getView(R.id.travelandapproval_hasreimbursement_detail_arrow_img);
		final LinearLayout travelDetailLayout = (LinearLayout) cvh.getView(R.id.travelandapproval_hasreimbursement_travel_detail_layout);
		ListViewForScrollView travelDetailListView = (ListViewForScrollView) cvh.getView(R.id.travelandapproval_hasreimbursement_travel_detail_listview);


		TextView hasReimburseTv = (TextView) cvh.getView(R.id.member_cent_applylist_hasreimburse_tv);
		final TravelAndApprovalGetReimburseListinfos item = getItem(position);
		travelPeopleTv.setText(item.getCcry());
		// Keeps each date from its sixth character on, so a 10-character value shows its last five
		// characters; a value shorter than five characters throws.
		travelDateTv.setText(item.getCxrq().substring(5) + "至" + item.getCcrqz().substring(5));
		travelThemeTv.setText(item.getCcsy());
		hasReimbursementPriceTv.setText("¥" + FormatUtils.formatPrice(item.getFyys()));
		supplyPriceTv.setText("¥" + FormatUtils.formatPrice(item.getJzje()));
		subsidyPriceTv.setText("¥" +FormatUtils.formatPrice(item.getCcbz()));// 出差补助
		// The icon is set on every bind from the model flag, so a recycled row never shows a stale
		// check state.
		if(item.isCheck()){
			checkImg.setImageResource(R.mipmap.mytravel_check);
			
		} else {
			checkImg.setImageResource(R.mipmap.mytravel_uncheck);
		}
		// Checking a trip also expands it (setShow(true)), but unchecking leaves it expanded. The
		// orders are updated before setBottom() is called, so the activity sees the new
		// order-level states.
		itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(item.isCheck()){
					item.setCheck(false);
					for (int j = 0; j < item.getSqddjh().size(); j++) {
						item.getSqddjh().get(j).setCheck(false);
					}
					
				} else {
					item.setCheck(true);
					item.setShow(true);
					for (int j = 0; j < item.getSqddjh().size(); j++) {
						item.getSqddjh().get(j).setCheck(true);
					}
				}
				((TravelAndApprovalReimbursementApplyListActivity)context).setBottom();
				notifyDataSetChanged();
			}
		});
		// A new detail adapter is built on every bind, bound to this trip and its position.
		TravelAndApprovalReimburseDateDetailAdapter adapter = new TravelAndApprovalReimburseDateDetailAdapter(context, item, position);
		travelDetailListView.setAdapter(adapter);
		// Rows that are already reimbursed hide the checkbox with INVISIBLE, not GONE, so the row
		// layout keeps its place. Other rows reset the visibility, so a recycled row does not
		// carry it over.
		if ("已报销".equals(item.getBxzt())) {
			SetViewUtils.setVisible(hasReimburseTv, true);
			checkImg.setVisibility(View.INVISIBLE);
			// Only reimbursed rows get this extra refresh on the detail adapter.
			adapter.refreshReimburse();
		} else {
			SetViewUtils.setVisible(hasReimburseTv, false);
			checkImg.setVisibility(View.VISIBLE);
		}
		// The arrow and detail visibility are driven only by isShow(), so recycled rows match
		// their model.
		if (item.isShow()) {
			detailArrowImg.setImageResource(R.mipmap.arrow_top);
			travelDetailLayout.setVisibility(View.VISIBLE);
		} else {
			detailArrowImg.setImageResource(R.mipmap.arrow_down);
			travelDetailLayout.setVisibility(View.GONE);
		}
		// The model flag flips first and the animation runs next. notifyDataSetChanged() then
		// rebinds the row, which sets the final visibility from isShow().
		hasReimbursementDetailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item.isShow()) {
					item.setShow(false);
					AnimatorUtils.animateForVisableOrGone(travelDetailLayout, false, null);
				} else {
					item.setShow(true);
					AnimatorUtils.animateForVisableOrGone(travelDetailLayout, true, null);
				}
				notifyDataSetChanged();
			}
		});
		return cvh.convertView;
	}

	/**
	 * When isLoadMore is false, the existing list is cleared first. An incoming null or empty list
	 * then appends nothing, so a refresh with no data empties the view. this.list must be non-null
	 * and mutable here.
	 */
	public void update(List<TravelAndApprovalDetailOrderinfos> selectList, List<TravelAndApprovalGetReimburseListinfos> list, boolean isLoadMore) {
		this.selectList = selectList;
		if (!isLoadMore) {
			this.list.clear();
		}
		if (list != null && !list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}


	/**
	 * Marks the trip at position as checked and expanded only when the number of checked entries in selectlist
	 * equals the order count of that trip. It is expected to receive that trip's orders.
	 */
	public void refershAdapter(int position, List<TravelAndApprovalDetailOrderinfos> selectlist){
		// Counts the checked entries in selectlist. For example, a trip with 3 orders and 3
		// checked entries becomes checked and expanded. With 2 checked it becomes unchecked, and
		// its expanded state is left as it was.
		int checkedCount=0;
		for(int i=0;i<selectlist.size();i++){
			if(selectlist.get(i).isCheck()){
				checkedCount+=1;
			}
		}

		if(checkedCount==list.get(position).getSqddjh().size()){
			list.get(position).setCheck(true);
			list.get(position).setShow(true);
		}else{
			list.get(position).setCheck(false);
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the live backing list, so changes made through it show up on the next
	 * notifyDataSetChanged().
	 */
	public List<TravelAndApprovalGetReimburseListinfos> getList(){
		return this.list;
	}

	/**
	 * Unchecks every order, in any trip, that equals t by equals(). The trip-level check flag is
	 * not recalculated. A null t changes nothing but still triggers a rebind.
	 */
	public void refreshList(TravelAndApprovalDetailOrderinfos t){
		for(int i=0;i<list.size();i++){
			for(int j=0;j<list.get(i).getSqddjh().size();j++){
				if(t!=null && t.equals(list.get(i).getSqddjh().get(j))){
					list.get(i).getSqddjh().get(j).setCheck(false);
				}
			}
		}
		this.notifyDataSetChanged();
	}
}
