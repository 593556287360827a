/*
 * Lists the flights returned for an airline search, one row per entry of the response's getHdjh
 * list. updateData must be called before any row appears; it swaps in the response and asks the
 * view to redraw. Each row mixes fields from the entry with lookups. Airline and airport names
 * come from CacheFlightCityCompose by code, the passenger name is the same CheckInCache value on
 * every row, and the status text comes from FlightUtils by the entry's getZjzt code. Departure
 * time and date are both taken from the single getCfsj string.
 */
package cn.fenritor.android.checkin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.checkincache.CheckInCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.checkin.response.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.android.checkin.response.b2gresponse.FlightGetFlightFromAirwaysResponse;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 获取航班信息
 *
 */
public class FlightGetFlightFromAirwaysAdapter extends BaseAdapter{

	/**
	 * Kept alongside flist; drawing rows reads only flist.
	 */
	private FlightGetFlightFromAirwaysResponse airwaysresponse;
	private List<FlightCheckInFlightFromAirwaysInfo> flist;
	private Context context;

	public FlightGetFlightFromAirwaysAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * The response must be non-null. A null getHdjh list gives zero rows through getCount.
	 */
	public void updateData(FlightGetFlightFromAirwaysResponse airwaysresponse){
		this.flist = airwaysresponse.getHdjh();
		this.airwaysresponse = airwaysresponse;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return flist == null ? 0 : flist.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		FlightCheckInFlightFromAirwaysInfo info = flist.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightgetflightfromairwaysadapter_item);
		TextView hkgsname = cvh.getView(R.id.flightgetflightfromairwaysadapter_item_hkgsname, TextView.class);
		TextView hbnumber = cvh.getView(R.id.flightgetflightfromairwaysadapter_item_hbnumber, TextView.class);
		TextView hbpassengername = cvh.getView(R.id.flightgetflightfromairwaysadapter_item_name, TextView.class);
		TextView startairport = cvh.getView(R.id.flightgetflightfromairwaysadapter_item_startairport, TextView.class);
		TextView arriveairport = cvh.getView(R.id.flightgetflightfromairwaysadapter_item_arriveairport, TextView.class);
		TextView starttime = cvh.getView(R.id.flightgetflightfromairwaysadapter_item_starttime, TextView.class);
		TextView startdate = cvh.getView(R.id.flightgetflightfromairwaysadapter_item_startdate, TextView.class);
		TextView checkinexplain = cvh.getView(R.id.flightgetflightfromairwaysadapter_item_checkinexplain, TextView.class);
		TextView startairportszm = cvh.getView(R.id.flightgetflightfromairwaysadapter_item_startairport_szm, TextView.class);
		TextView arriveairportszm = cvh.getView(R.id.flightgetflightfromairwaysadapter_item_arriveairportszm, TextView.class);
		String hkgs = info.getHkgs();
		String hbh = info.getHbh();
		// The airline code is looked up in CacheFlightCityCompose for the name shown.
		SetViewUtils.setView(hkgsname, CacheFlightCityCompose.getInstance().getAirComp(hkgs));
		SetViewUtils.setView(hbnumber, hbh);
		// Read from the shared CheckInCache instance at draw time, so every row shows the same
		// name.
		SetViewUtils.setView(hbpassengername, CheckInCache.getInstance().passengerName);
		String cfcs = info.getCfcs();
		String ddcs = info.getDdcs();
		// The raw getCfcs and getDdcs codes are shown as they are, and are also looked up below
		// for airport names.
		SetViewUtils.setView(startairportszm, cfcs);
		SetViewUtils.setView(arriveairportszm, ddcs);
		SetViewUtils.setView(startairport, CacheFlightCityCompose.getInstance().getAirport(cfcs));
		SetViewUtils.setView(arriveairport, CacheFlightCityCompose.getInstance().getAirport(ddcs));
		String cfsj = info.getCfsj();
		// The value is split on spaces. For "d t" the parts are ["d","t"]: part 1 becomes the time
		// text and part 0 is formatted with CacheData.formattime for the date text. A blank value,
		// or one with no space, leaves both views unset.
		if(StringUtils.isNotBlank(cfsj)){
			String[] split = cfsj.split(" ");
			if(split!=null&&split.length>1){
				SetViewUtils.setView(starttime, split[1]);
				SetViewUtils.setView(startdate, FlightUtils.getInstance().formatDateShwo(split[0], CacheData.formattime, false, true, false));
			}
		}
		String zjzt = info.getZjzt();
		// getZjzt is passed to FlightUtils.getCheckInFlightCodeName, which picks the check-in
		// status text.
		SetViewUtils.setView(checkinexplain, FlightUtils.getInstance().getCheckInFlightCodeName(zjzt));
		return cvh.convertView;
	}

}
