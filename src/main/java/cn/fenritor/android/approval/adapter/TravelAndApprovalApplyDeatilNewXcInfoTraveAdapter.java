/*
 * Renders one list row per itinerary entry of a travel application, choosing among a flight-style
 * section (for cplx values 0 and 2), a hotel section (cplx 1) or an "other" section (any remaining
 * value) inside a single row layout. Rows come from the list handed to updataData; until that is
 * called the list is empty. When type is 3, rows use a layout with edit and delete icons. Delete
 * asks for confirmation, then removes the entry from the shared plan list xcjh through
 * getOnclickIndexItem, calls TaveAndapprovalBaseDataLogic.deleteEmptyDisplayXcjh and refreshes the
 * parent group adapter. Edit opens the matching add activity for result code 102, passing the
 * entry, the whole xcjh and the index triple that getOnclickIndexItem returns without removing
 * anything.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请详情的行程信息适配器
 */
public class TravelAndApprovalApplyDeatilNewXcInfoTraveAdapter extends BaseAdapter{
	/**
	 * Whole plan list shared with the caller and the group adapter; delete mutates it in place and
	 * edit sends it through Intent extras.
	 */
	private final ArrayList<TravelAndApprovalAddApplyTravelinfos>				xcjh;
	private final Context														context;
	private List<TravelAndApprovalTravelDisplayInfos>							jtxcjh;
	private ArrayList<SwipeView>												unClosedSwipeView	= new ArrayList<>();
	/**
	 * Parent adapter refreshed after a delete; may be null, in which case the delete still changes
	 * the data but nothing is refreshed.
	 */
	private final TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter				travelAndApprovalApplyDeatilNewXcInfoGroupAdapter;
	/**
	 * Value 3 selects the delete-item layout and wires the edit and delete listeners; any other
	 * value gives read-only rows.
	 */
	private final int															type;
	public TravelAndApprovalApplyDeatilNewXcInfoTraveAdapter(Context context,int type,List<TravelAndApprovalAddApplyTravelinfos> xcjh,TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter travelAndApprovalApplyDeatilNewXcInfoGroupAdapter){
		this.context = context;
		this.type = type;
		// The cast requires an ArrayList (a ClassCastException otherwise) so the list can be put
		// into Intent extras as a Serializable.
		this.xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) xcjh;
		this.travelAndApprovalApplyDeatilNewXcInfoGroupAdapter = travelAndApprovalApplyDeatilNewXcInfoGroupAdapter;
	}
	@Override
	public int getCount() {
		// Returning 0 while jtxcjh is null keeps getView from running before updataData supplies
		// data.
		return jtxcjh==null? 0 : jtxcjh.size();
	}

	@Override
	public Object getItem(int location) {
		// Rows are read straight from jtxcjh by position in getView, so item and id lookups carry
		// no data.
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getCount bounds position to jtxcjh's size, so this lookup stays in range.
		final TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos = jtxcjh.get(position);
		
		CommonViewHolder cvh = null;
		// Both layouts are queried with the same view ids below, so each must provide the views
		// this method touches.
		if(type==3){
			cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_deleteitem);
		}else{
			cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item);
		}
		View flightlayoutinclude = cvh.getView(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item_flightlayoutinclude);
		View hotellayoutinclude = cvh.getView(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item_hotellayoutinclude);
		View otherlayoutinclude = cvh.getView(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item_otherlayoutinclude);
		LinearLayout xcinfo_item_liner = (LinearLayout) cvh.getView(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item_liner);
		
		//机票
		ImageView xcinfo_item_flightlayout_orderimg = (ImageView) cvh.getView(R.id.xcinfo_item_flightlayout_orderimg);
		TextView xcinfo_item_flightlayout_ordername = (TextView) cvh.getView(R.id.xcinfo_item_flightlayout_ordername);
		ImageView xcinfo_item_flightlayout_orderweibeiimg = (ImageView) cvh.getView(R.id.xcinfo_item_flightlayout_orderweibeiimg);
		TextView xcinfo_item_flightlayout_ordeprice = (TextView) cvh.getView(R.id.xcinfo_item_flightlayout_ordeprice);
		TextView xcinfo_item_flightlayout_cfrq = (TextView) cvh.getView(R.id.xcinfo_item_flightlayout_cfrq);
		TextView xcinfo_item_flightlayout_cfd = (TextView) cvh.getView(R.id.xcinfo_item_flightlayout_cfd);
		TextView xcinfo_item_flightlayout_cfsj = (TextView) cvh.getView(R.id.xcinfo_item_flightlayout_cfsj);
		TextView xcinfo_item_flightlayout_number = (TextView) cvh.getView(R.id.xcinfo_item_flightlayout_number);
		TextView xcinfo_item_flightlayout_type = (TextView) cvh.getView(R.id.xcinfo_item_flightlayout_type);
		TextView xcinfo_item_flightlayout_mdd = (TextView) cvh.getView(R.id.xcinfo_item_flightlayout_mdd);
		TextView xcinfo_item_flightlayout_ddsj = (TextView) cvh.getView(R.id.xcinfo_item_flightlayout_ddsj);
		
		//酒店
		ImageView xcinfo_item_hotellayout_orderimg = (ImageView) cvh.getView(R.id.xcinfo_item_hotellayout_orderimg);
		TextView xcinfo_item_hotellayout_ordername = (TextView) cvh.getView(R.id.xcinfo_item_hotellayout_ordername);
		ImageView xcinfo_item_hotellayout_orderweibeiimg = (ImageView) cvh.getView(R.id.xcinfo_item_hotellayout_orderweibeiimg);
		TextView xcinfo_item_hotellayout_ordeprice = (TextView) cvh.getView(R.id.xcinfo_item_hotellayout_priceshow);
		TextView xcinfo_item_hotellayout_cfrq = (TextView) cvh.getView(R.id.xcinfo_item_hotellayout_cfrq);
		TextView xcinfo_item_hotellayout_hotelname = (TextView) cvh.getView(R.id.xcinfo_item_hotellayout_hotelname);
		TextView xcinfo_item_hotellayout_hotelloactionname = (TextView) cvh.getView(R.id.xcinfo_item_hotellayout_hotelloactionname);
		TextView xcinfo_item_hotellayout_hotelfxname = (TextView) cvh.getView(R.id.xcinfo_item_hotellayout_hotelfxname);
		TextView xcinfo_item_hotellayout_hoteljys = (TextView) cvh.getView(R.id.xcinfo_item_hotellayout_hoteljys);
		
		//其它
		ImageView xcinfo_item_otherlayout_orderimg = (ImageView) cvh.getView(R.id.xcinfo_item_otherlayout_orderimg);
		TextView xcinfo_item_otherlayout_ordername = (TextView) cvh.getView(R.id.xcinfo_item_otherlayout_ordername);
		ImageView xcinfo_item_otherlayout_orderweibeiimg = (ImageView) cvh.getView(R.id.xcinfo_item_otherlayout_orderweibeiimg);
		TextView xcinfo_item_otherlayout_ordeprice = (TextView) cvh.getView(R.id.xcinfo_item_otherlayout_ordeprice);
		TextView xcinfo_item_otherlayout_name = (TextView) cvh.getView(R.id.xcinfo_item_otherlayout_name);
		
		//更多
		LinearLayout xcinfo_item_more_alllineral = (LinearLayout) cvh.getView(R.id.xcinfo_item_more_alllineral);
		TextView xcinfo_item_more_tv = (TextView) cvh.getView(R.id.xcinfo_item_more_tv);
		
		
		ImageView travelandapproval_edit_layout_editimg = (ImageView) cvh.getView(R.id.travelandapproval_edit_layout_editimg);
		ImageView travelandapproval_edit_layout_deleteimg = (ImageView) cvh.getView(R.id.travelandapproval_edit_layout_deleteimg);
		
		
		// A recycled convertView may still show the section of its previous entry, so all three
		// sections are hidden before the matching one is shown.
		SetViewUtils.setVisible(flightlayoutinclude, false);
		SetViewUtils.setVisible(hotellayoutinclude, false);
		SetViewUtils.setVisible(otherlayoutinclude, false);
		// cplx values 0 and 2 share the flight-style section and differ only in icon and order
		// title.
		if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[0].equals(travelAndApprovalTravelDisplayInfos.getCplx())||TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[2].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
			SetViewUtils.setVisible(flightlayoutinclude, true);
			if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[0].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
				xcinfo_item_flightlayout_orderimg.setImageResource(R.mipmap.plane_icon);
				SetViewUtils.setView(xcinfo_item_flightlayout_ordername,TaveAndapprovalBaseDataLogic.taveAndapprovaname[0]+"订单");
			}else if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[2].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
				xcinfo_item_flightlayout_orderimg.setImageResource(R.mipmap.train_icon_approve);
				SetViewUtils.setView(xcinfo_item_flightlayout_ordername,TaveAndapprovalBaseDataLogic.taveAndapprovaname[2]+"订单");
			}
			// The total cost fyhj is shown with a "¥" prefix; a null value would print as "¥null"
			// through string concatenation.
			SetViewUtils.setView(xcinfo_item_flightlayout_ordeprice, "¥"+travelAndApprovalTravelDisplayInfos.getFyhj());
			SetViewUtils.setView(xcinfo_item_flightlayout_cfrq,travelAndApprovalTravelDisplayInfos.getCfrq());
			SetViewUtils.setView(xcinfo_item_flightlayout_cfd,travelAndApprovalTravelDisplayInfos.getXccfd());
			// Only the text after the first space is shown: "A B" shows "B", "A B C" also shows
			// "B", and a value with no space is shown whole; null or empty clears the field so a
			// recycled row keeps no old text.
			String cfsj = travelAndApprovalTravelDisplayInfos.getCfsj();
			if(!TextUtils.isEmpty(cfsj)){
				if(cfsj.split(" ").length>=2){
					SetViewUtils.setView(xcinfo_item_flightlayout_cfsj, cfsj.split(" ")[1]);
				}else{
					SetViewUtils.setView(xcinfo_item_flightlayout_cfsj, cfsj);
				}
			}else{
				SetViewUtils.setView(xcinfo_item_flightlayout_cfsj,"");
			}
			SetViewUtils.setView(xcinfo_item_flightlayout_number,travelAndApprovalTravelDisplayInfos.getHbh());
			SetViewUtils.setView(xcinfo_item_flightlayout_type,travelAndApprovalTravelDisplayInfos.getCw());
			SetViewUtils.setView(xcinfo_item_flightlayout_mdd,travelAndApprovalTravelDisplayInfos.getXcddd());
			// Arrival time follows the same rule as departure time: the second space-separated
			// part, the whole value when there is no space, or empty text.
			String ddsj = travelAndApprovalTravelDisplayInfos.getDdsj();
			if(!TextUtils.isEmpty(ddsj)){
				if(ddsj.split(" ").length>=2){
					SetViewUtils.setView(xcinfo_item_flightlayout_ddsj, ddsj.split(" ")[1]);
				}else{
					SetViewUtils.setView(xcinfo_item_flightlayout_ddsj, ddsj);
				}
			}else{
				SetViewUtils.setView(xcinfo_item_flightlayout_ddsj,"");
			}
		}else if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[1].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
			SetViewUtils.setVisible(hotellayoutinclude, true);
			SetViewUtils.setView(xcinfo_item_hotellayout_ordeprice, "¥"+travelAndApprovalTravelDisplayInfos.getFyhj());
			SetViewUtils.setView(xcinfo_item_hotellayout_cfrq,travelAndApprovalTravelDisplayInfos.getCfrq());
			SetViewUtils.setView(xcinfo_item_hotellayout_hotelname,travelAndApprovalTravelDisplayInfos.getJdmc());
			SetViewUtils.setView(xcinfo_item_hotellayout_hotelloactionname,travelAndApprovalTravelDisplayInfos.getXccfd());
			SetViewUtils.setView(xcinfo_item_hotellayout_hotelfxname,travelAndApprovalTravelDisplayInfos.getRoommc());
			// Nights come from VeDate.getTwoDay with the leave date first and the start date
			// second; the returned text must parse as an int or Integer.parseInt throws
			// NumberFormatException and the row fails to bind.
			int twoday = Integer.parseInt(VeDate.getTwoDay(travelAndApprovalTravelDisplayInfos.getLdrq(), travelAndApprovalTravelDisplayInfos.getCfrq()));
			// For example fjs 2 and a two-day result of 3 display as "|2间|3晚".
			SetViewUtils.setView(xcinfo_item_hotellayout_hoteljys, "|"+travelAndApprovalTravelDisplayInfos.getFjs()+"间|"+twoday+"晚");
		}else{
			SetViewUtils.setVisible(otherlayoutinclude, true);
			SetViewUtils.setView(xcinfo_item_otherlayout_ordeprice, "¥"+travelAndApprovalTravelDisplayInfos.getFyhj());
			// Values 4 and 3 take their own names; every other value uses name entry 5.
			if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[4].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
				SetViewUtils.setView(xcinfo_item_otherlayout_ordername,TaveAndapprovalBaseDataLogic.taveAndapprovaname[4]+"订单");
			}else if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[3].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
				SetViewUtils.setView(xcinfo_item_otherlayout_ordername,TaveAndapprovalBaseDataLogic.taveAndapprovaname[3]+"订单");
			}else{
				SetViewUtils.setView(xcinfo_item_otherlayout_ordername,TaveAndapprovalBaseDataLogic.taveAndapprovaname[5]+"订单");
			}
			SetViewUtils.setView(xcinfo_item_otherlayout_name,travelAndApprovalTravelDisplayInfos.getCplxmc());
		}	
		
		
		// The text is set even when empty so a recycled row never shows a stale note, and the
		// whole note block is shown only for non-empty text.
		String fysm = travelAndApprovalTravelDisplayInfos.getFysm();
		if(TextUtils.isEmpty(fysm)){
			SetViewUtils.setView(xcinfo_item_more_tv, fysm);
			SetViewUtils.setVisible(xcinfo_item_more_alllineral, false);
		}else{
			SetViewUtils.setVisible(xcinfo_item_more_alllineral, true);
			SetViewUtils.setView(xcinfo_item_more_tv, fysm);
		}
		
		// Listeners are replaced on every bind and capture this row's final entry, so a recycled
		// view always acts on its current entry.
		if(type==3){
			//删除的点击事件
			travelandapproval_edit_layout_deleteimg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The adapter must be built with an Activity context when type is 3, because
					// this cast and startActivityForResult below depend on it.
					HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
						@Override
						public void execut(CustomDialog dialog) {
							dialog.dismiss();
									// Order matters: the entry is first removed from the display
									// list and its typed list (flag true), then empty plans are
									// handled by deleteEmptyDisplayXcjh, and only then is the
									// parent refreshed; the returned indexes are not used here.
									getOnclickIndexItem(travelAndApprovalTravelDisplayInfos,xcjh,true);
									TaveAndapprovalBaseDataLogic.deleteEmptyDisplayXcjh(xcjh);
									if(travelAndApprovalApplyDeatilNewXcInfoGroupAdapter!=null){
										travelAndApprovalApplyDeatilNewXcInfoGroupAdapter.notifyDataSetChanged();
									}
						}
					});
				}
			});
			
			//修改的点击事件
			travelandapproval_edit_layout_editimg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Edit treats cplx 4 as traffic, although display put cplx 4 in the "other"
					// section, so the traffic screen edits it.
					if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[0].equals(travelAndApprovalTravelDisplayInfos.getCplx())||TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[2].equals(travelAndApprovalTravelDisplayInfos.getCplx())||TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[4].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
					//交通
					TravelAndApprovalAddApplyTrafficinfos jtlist = travelAndApprovalTravelDisplayInfos.getTrafficinfos();
					Intent jtintent = new Intent(context, TravelAndApprovalAddTrafficActivity.class);
					// TAG 1 and request code 102 are shared by all three edit paths; the result is
					// delivered to the hosting Activity's onActivityResult.
					jtintent.putExtra("TAG", 1);
					jtintent.putExtra("jtlist", jtlist);
					jtintent.putExtra("xcjh", xcjh);
					// flag false only locates the entry; nothing is removed before the edit screen
					// returns.
					jtintent.putExtra("index",getOnclickIndexItem(travelAndApprovalTravelDisplayInfos,xcjh,false));
					((Activity)context).startActivityForResult(jtintent, 102);
					}else if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[1].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
						//住宿
						TravelAndApprovalAddApplyLiveinfos zslist = travelAndApprovalTravelDisplayInfos.getLiveinfos();
						Intent zsintent = new Intent(context, TravelAndApprovalAddLiveActivity.class);
						zsintent.putExtra("zslist", zslist);
						zsintent.putExtra("TAG", 1);
						zsintent.putExtra("xcjh", xcjh);
						zsintent.putExtra("index",getOnclickIndexItem(travelAndApprovalTravelDisplayInfos,xcjh,false));
						((Activity)context).startActivityForResult(zsintent, 102);
					}else{
						//其他
						TravelAndApprovalAddApplyOtherinfos qtlist = travelAndApprovalTravelDisplayInfos.getOtherinfos();
						Intent intent = new Intent(context, TravelAndApprovalAddOtherActivity.class);
						intent.putExtra("qtlist", qtlist);
						intent.putExtra("xcjh", xcjh);
						intent.putExtra("TAG", 1);
						intent.putExtra("index",getOnclickIndexItem(travelAndApprovalTravelDisplayInfos,xcjh,false));
						((Activity)context).startActivityForResult(intent, 102);
					}
				}
			});
		}
		
		return cvh.convertView;
	}
	
	
	
	/**
	 * Returns {plan index in xcjh, position in that plan's displayXcjh, position in the typed list
	 * (jtxcjh, zsxcjh or qtxcjh)}, matching by reference (==) on the detail object. Missing
	 * matches leave 0, so "not found" looks like position 0. Every plan is scanned, and a later
	 * plan with a match overwrites earlier values. Example: if plan 1 has displayXcjh [a, b] and
	 * jtxcjh [t0, t1] and b's traffic detail is t1, the result is {1, 1, 1}. With flag true each
	 * match is removed, and the break right after the removal avoids index shifts.
	 */
	private int[] getOnclickIndexItem(TravelAndApprovalTravelDisplayInfos traveldisplay,ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh,boolean flag){
		int[]  indexs = new int[3];
		if(xcjh!=null&&!xcjh.isEmpty()){
			for(int i = 0;i<xcjh.size();i++){
				TravelAndApprovalAddApplyTravelinfos item = xcjh.get(i);
				// The branch depends only on traveldisplay's cplx, so each iteration takes the
				// same branch; values 0, 2 and 4 are treated as traffic, as in the edit listener.
				if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[0].equals(traveldisplay.getCplx())||TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[2].equals(traveldisplay.getCplx())||TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[4].equals(traveldisplay.getCplx())){
					TravelAndApprovalAddApplyTrafficinfos trafficinfos = traveldisplay.getTrafficinfos();
					List<TravelAndApprovalTravelDisplayInfos> displayXcjh = item.getDisplayXcjh();
					List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh = item.getJtxcjh();
					if(displayXcjh!=null&&!displayXcjh.isEmpty()){
						for(int j = 0;j<displayXcjh.size();j++){
							TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos = displayXcjh.get(j);
							TravelAndApprovalAddApplyTrafficinfos jtlist2 = travelAndApprovalTravelDisplayInfos.getTrafficinfos();
							// The non-null check keeps a display entry without traffic detail from
							// matching a null trafficinfos.
							if(jtlist2!=null&&trafficinfos==jtlist2){
								indexs[0] = i;
								indexs[1] = j;
								if(flag){
									displayXcjh.remove(j);
								}
								break;
							}
						}
					}
					// The typed-list search runs independently of the display search, so indexs[2]
					// can be set even when no display entry in this plan matched.
					if(jtxcjh!=null&&!jtxcjh.isEmpty()){
						for(int j = 0;j<jtxcjh.size();j++){
							TravelAndApprovalAddApplyTrafficinfos jtlist = jtxcjh.get(j);
							if(trafficinfos==jtlist){
								indexs[2] = j;
								if(flag){
									jtxcjh.remove(j);
								}
								break;
							}
						}
					}
				}else if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[1].equals(traveldisplay.getCplx())){
					//住宿
					TravelAndApprovalAddApplyLiveinfos liveinfos = traveldisplay.getLiveinfos();
					// Lodging search mirrors the traffic search, comparing liveinfos references in
					// displayXcjh and zsxcjh.
					List<TravelAndApprovalTravelDisplayInfos> displayXcjh = item.getDisplayXcjh();
					List<TravelAndApprovalAddApplyLiveinfos> zsxcjh = item.getZsxcjh();
					if(displayXcjh!=null&&!displayXcjh.isEmpty()){
						for(int j = 0;j<displayXcjh.size();j++){
							TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos = displayXcjh.get(j);
							TravelAndApprovalAddApplyLiveinfos zslist2 =travelAndApprovalTravelDisplayInfos.getLiveinfos();
							if(zslist2!=null){
								if(liveinfos==zslist2){
									indexs[0] = i;
									indexs[1] = j;
									if(flag){
										displayXcjh.remove(j);
									}
									break;
								}
							}
						}
					}
					if(zsxcjh!=null&&!zsxcjh.isEmpty()){
						for(int j = 0;j<zsxcjh.size();j++){
							TravelAndApprovalAddApplyLiveinfos liveinfos2 = zsxcjh.get(j);
							if(liveinfos==liveinfos2){
								indexs[2] = j;
								if(flag){
									zsxcjh.remove(j);
								}
								break;
							}
						}
					}
				}else{
					//其他
					TravelAndApprovalAddApplyOtherinfos otherinfos = traveldisplay.getOtherinfos();
					// Other-expense search mirrors the same pattern with otherinfos in displayXcjh
					// and qtxcjh.
					List<TravelAndApprovalTravelDisplayInfos> displayXcjh = item.getDisplayXcjh();
					List<TravelAndApprovalAddApplyOtherinfos> qtxcjh = item.getQtxcjh();
					if(displayXcjh!=null&&!displayXcjh.isEmpty()){
						for(int j = 0;j<displayXcjh.size();j++){
							TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos = displayXcjh.get(j);
							TravelAndApprovalAddApplyOtherinfos qtlist2 = travelAndApprovalTravelDisplayInfos.getOtherinfos();
							if(qtlist2!=null){
								if(otherinfos==qtlist2){
									indexs[0] = i;
									indexs[1] = j;
									if(flag){
										displayXcjh.remove(j);
									}
									break;
								}
							}
						}
					}
					if(qtxcjh!=null&&!qtxcjh.isEmpty()){
						for(int j = 0;j<qtxcjh.size();j++){
							TravelAndApprovalAddApplyOtherinfos liveinfos2 = qtxcjh.get(j);
							if(otherinfos==liveinfos2){
								indexs[2] = j;
								if(flag){
									qtxcjh.remove(j);
								}
								break;
							}
						}
					}
				}
			}
		}
		return indexs;
	}
	/**
	 * Keeps the caller's list reference as the row source and refreshes, so later changes to that
	 * list appear at the next refresh; null empties the list.
	 */
	public void updataData(List<TravelAndApprovalTravelDisplayInfos> jtxcjh2) {
		this.jtxcjh = jtxcjh2;
		notifyDataSetChanged();
	}
	
}
