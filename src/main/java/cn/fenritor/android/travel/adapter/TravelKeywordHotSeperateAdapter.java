/*
 * Shows hot destination entries as single text rows, and the entry whose check flag is set gets a
 * colored background with white text. Tapping a row marks that entry checked and clears the flag
 * on every other entry. It then asks the hosting search activity's city fragment to load
 * destinations for the tapped position and id, and redraws so only the tapped row stays
 * highlighted. The list passed in is kept by reference, and refreshData refills that same list in
 * place.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelKeywordNewSearchActivity;
import cn.fenritor.android.travel.entity.TravelKeywordHotSeperateinfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TravelKeywordHotSeperateAdapter extends BaseAdapter{
    /**
     * This is the caller's own list object, so the clear and addAll in refreshData also change the
     * caller's list.
     */
    List<TravelKeywordHotSeperateinfos> list;
    Context context;
    public TravelKeywordHotSeperateAdapter(Context context, List<TravelKeywordHotSeperateinfos> list) {
	super();
	this.context = context;
	this.list = list;
    }

    @Override
    public int getCount() {
	// A null list reports zero rows, so the list view never asks getItem for a position.
	return list==null?0:list.size();
    }

    @Override
    public TravelKeywordHotSeperateinfos getItem(int position) {
	return list.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }
    private class Hodler{
	TextView country;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
	Hodler hodler  = null;
	// Each row is inflated once and then reused; the holder stored as the view tag spares recycled
	// rows a second findViewById.
	if(convertView==null){
	    hodler = new Hodler();
	    convertView = View.inflate(context, R.layout.travel_country_item, null);
	    hodler.country = (TextView)convertView.findViewById(R.id.travel_country_tv);
	    convertView.setTag(hodler);
	}else{
	    hodler = (Hodler) convertView.getTag();
	}
	TravelKeywordHotSeperateinfos  item = getItem(position);
	
	// Both branches set the background and the text color because a recycled row may still carry
	// the colors of the entry it showed before.
	if(item.isCheck()){
	    hodler.country.setBackgroundResource(R.color.topview_bg);
	    hodler.country.setTextColor(context.getResources().getColor(R.color.white));
	}else{
	    hodler.country.setBackgroundResource(R.color.white);
	    hodler.country.setTextColor(context.getResources().getColor(R.color.text_pale_black));
	}
	SetViewUtils.setView(hodler.country, item.getMc());
	
	
	convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelKeywordHotSeperateAdapter.class);
                // The order matters: the tapped entry is checked first, then setOtherNoChoose
                // clears the rest, then notifyDataSetChanged repaints every row. The context must
                // be a TravelKeywordNewSearchActivity, or the cast throws.
                item.setCheck(true);
                ((TravelKeywordNewSearchActivity)context).cityFragment.getHotDestination(position, item.getId());
                setOtherNoChoose(position);
	        notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
	});
	
	return convertView;
    }

    private void setOtherNoChoose(int position) {
	// Only the given index is skipped. For example, with entries 0 and 3 checked and a tap on 3,
	// entry 0 is cleared and entry 3 stays checked.
	for(int i=0;i<list.size();i++){
	    if(i!=position){
		list.get(i).setCheck(false);
	    }
	}
    }
    
    public void refreshData(List<TravelKeywordHotSeperateinfos> mList){
	// The list is cleared first, so a null or empty mList leaves zero rows instead of the old
	// ones.
	list.clear();
	if(mList!=null&&mList.size()>0){
	    list.addAll(mList);
	}
	notifyDataSetChanged();
    }
}
