/*
 * Groups flight orders that share a glbj mark into FlightNormalOrderListGroupInfo entries, and
 * shows each group as one row holding its own nested ListView. Rows appear only after updateData
 * runs: it clears every order's isfindGldd flag, builds the groups, stores them in groupinfos and
 * calls notifyDataSetChanged. getView then creates a FlightNormalOrderChildListAdapter for the
 * group and sets the nested list's height to the sum of its measured rows plus dividers, since a
 * ListView inside a list row would otherwise not show all of its items.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListGroupInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class FlightNormalOrderListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * The flat order list from the last updateData call. getRealilyCount reports its size, which
	 * can exceed getCount when orders are grouped.
	 */
	private List<FlightNormalOrderListInfo> ods;
	/**
	 * Groups built by updateData. It stays null until the first call, so getCount is zero until
	 * then.
	 */
	private List<FlightNormalOrderListGroupInfo> groupinfos;
	private String rqlx;
	
	public FlightNormalOrderListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return groupinfos == null ? 0 : groupinfos.size();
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
		List<FlightNormalOrderListInfo> orderListInfos  = groupinfos.get(position).getOrderListInfos();
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightnormalorderlistadapter_groupitem);
		ListView lv = cvh.getView(R.id.flightnormalorderlistadapter_groupitem_lv, ListView.class);
		// A new child adapter is built on every bind, so a recycled group row always shows the
		// current group's orders.
		FlightNormalOrderChildListAdapter cadapter = new FlightNormalOrderChildListAdapter(context, orderListInfos,rqlx);
		lv.setAdapter(cadapter);
		int totalHeight = 0;  
		// Each child row is built without a convertView and measured with unspecified specs.
		// Example: three 120px rows and a 2px divider give 120*3 + 2*(3-1) = 364px.
		for (int i = 0; i < cadapter.getCount(); i++) {  
			View listItem = cadapter.getView(i, null, lv);  
			listItem.measure(0, 0);    // 计算子项View 的宽高  
			totalHeight += listItem.getMeasuredHeight();    // 统计所有子项的总高度  
        }  
          
        ViewGroup.LayoutParams params = lv.getLayoutParams();  
        params.height=totalHeight+lv.getDividerHeight() * (cadapter.getCount() - 1);  
        // listView.getDividerHeight()：获取子项间分隔符占用的高度   
        // params.height最后得到整个ListView完整显示需要的高度  
          
        lv.setLayoutParams(params); 
        
        
		return cvh.convertView;
	}
	
	public void updateData(List<FlightNormalOrderListInfo> ods,String rqlx){
		this.ods = ods;
		this.rqlx = rqlx;
		List<FlightNormalOrderListGroupInfo> infos = new ArrayList<FlightNormalOrderListGroupInfo>();
		// A null or empty list leaves infos empty, so the list shows no rows.
		if(ods != null&&!ods.isEmpty()){
			// isfindGldd is cleared first, so the grouping below starts from unmarked orders on
			// every call.
			for(int i = 0;i < ods.size();i++){
				FlightNormalOrderListInfo do1 = ods.get(i);
				do1.setIsfindGldd(false);
			}
			// grfDatas is a working copy. Matched orders are removed from it so later outer
			// iterations cannot pair them again, while the outer loop still walks all of ods.
			List<FlightNormalOrderListInfo> grfDatas = new ArrayList<FlightNormalOrderListInfo>();
			grfDatas.addAll(ods);
			// 按关联标记(glbj)把相互关联的订单归到同一组
			for(int j = 0;j < ods.size();j++){
				FlightNormalOrderListInfo promApplyListInfo = ods.get(j);
				FlightNormalOrderListGroupInfo pg = new FlightNormalOrderListGroupInfo();
				String glord = promApplyListInfo.getGlbj();
				pg.setGlbj(glord);
				if(!TextUtils.isEmpty(promApplyListInfo.getDdbh())){
					promApplyListInfo.getDdbh();
				}
				List<FlightNormalOrderListInfo> groupinfos = new ArrayList<FlightNormalOrderListInfo>();
				// The copy is scanned from the end. The first match adds the current order and the
				// match; later matches are inserted before the last element, so the current order
				// stays first. Example: A, B and C share "x"; C gives [A, C], then B gives [A, B,
				// C].
				if(!TextUtils.isEmpty(glord)){
					for (int i = grfDatas.size() - 1; i >= 0; i--) {
						try {
							FlightNormalOrderListInfo cdo = grfDatas.get(i);
							if(glord.equals(cdo.getGlbj())&&promApplyListInfo != cdo){
								if(groupinfos.isEmpty()){
									groupinfos.add(promApplyListInfo);
									groupinfos.add(cdo);
									promApplyListInfo.setIsfindGldd(true);
									cdo.setIsfindGldd(true);
									grfDatas.remove(promApplyListInfo);
									grfDatas.remove(cdo);
								}else {
									groupinfos.add(groupinfos.size() - 1, cdo);
									grfDatas.remove(cdo);
								}
							}
						} catch (Exception e) {
							// Exceptions inside the scan are logged, and the scan continues with
							// the next index.
							LogUtils.e("ption", e.getMessage());
						}
					}
					
				}else{
					groupinfos.add(promApplyListInfo);
				}
				// An empty group means no partner was left in grfDatas. An order already placed in
				// another group (isfindGldd true) is skipped; otherwise it becomes a group of its
				// own.
				if(!groupinfos.isEmpty()){
					pg.setOrderListInfos(groupinfos);
					infos.add(pg);
				}else{
					if(!promApplyListInfo.isfindGldd()){
						groupinfos.add(promApplyListInfo);
						pg.setOrderListInfos(groupinfos);
						infos.add(pg);
					}
				}
			}
		}
		groupinfos = infos;
		notifyDataSetChanged();
	}
	
	
	/**
	 * Counts individual orders, not groups.
	 */
	public int getRealilyCount(){
		return ods == null?0:ods.size();
	}
}
