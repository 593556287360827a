/*
 * Picks which order list pager to build from a tab's title code, passing the same context, data,
 * listener and listName to each.
 */
package cn.fenritor.android.flight.logic;

import android.content.Context;

import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.view.FlightEndorseOrderListPager;
import cn.fenritor.android.flight.view.FlightNormalOrderListPager;
import cn.fenritor.android.flight.view.FlightOrderListInfoBasePager;
import cn.fenritor.android.flight.view.FlightRefundOrderListPager;

public class FlightOrderListBasePagerFactory {

	/**
	 * Title codes "0", "1" and "2" give the normal, refund and endorse pagers. Any other code,
	 * including null, returns null, so callers must check the result.
	 */
	public static FlightOrderListInfoBasePager getViewPager(Context context,FlightOrderListTabStripData data,final FlightOrderListingInterface foli,int listName){
		if("0".equals(data.getTitlecode())){
			return new FlightNormalOrderListPager(context, data, foli, listName);
		}else if("1".equals(data.getTitlecode())){
			return new FlightRefundOrderListPager(context,data, foli, listName);
		}else if("2".equals(data.getTitlecode())){
			return new FlightEndorseOrderListPager(context,data, foli, listName);
		}
		return null;
	}
}
