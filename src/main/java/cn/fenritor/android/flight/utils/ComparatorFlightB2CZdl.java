/*
 * Compares two ticket listings for sorting, first by getFrt() read as a double with null counted
 * as 0, then by getDet() with its colons removed. flag 1 puts the lower getFrt() first and any
 * other flag puts the higher one first. The getDet() tie-break is ascending for every flag.
 */
package cn.fenritor.android.flight.utils;

import cn.fenritor.android.flight.entity.b2centity.FilghtB2CTicketListingInfo;

import java.util.Comparator;

public class ComparatorFlightB2CZdl implements Comparator {
	private int flag;

	public ComparatorFlightB2CZdl(int flag) {
		this.flag = flag;
	}

	@Override
	public int compare(Object o1, Object o2) {
		FilghtB2CTicketListingInfo p1 = (FilghtB2CTicketListingInfo) o1;
		FilghtB2CTicketListingInfo p2 = (FilghtB2CTicketListingInfo) o2;
		
		//判断p1是否存在Frt，存在即赋值，否则设为0
		double p1Cjj=Double.valueOf(p1.getFrt()==null?"0":p1.getFrt());
				
		//判断p2是否存在Frt，存在即赋值，否则设为0		
		double p2Cjj=Double.valueOf(p2.getFrt()==null?"0":p2.getFrt());
		
		// Example: values 300 and 250 give 1 with flag 1, so 250 sorts first, and give -1
		// otherwise.
		if (p1Cjj > p2Cjj) {
			if (flag == 1) {
				return 1;
			} else {
				return -1;
			}
		} else if (p1Cjj == p2Cjj) {
			// Ties are broken by getDet() with colons removed, e.g. "08:30" becomes 830. Equal
			// times return 0.
			if (Double.parseDouble(p1.getDet().replaceAll(":", ""))>Double.parseDouble(p2.getDet().replaceAll(":", ""))) {
				return 1;
			}else if (Double.parseDouble(p1.getDet().replaceAll(":", ""))==Double.parseDouble(p2.getDet().replaceAll(":", ""))) {
				return 0;
			}else{
				return -1;
			}
		} else {
			if (flag == 1) {
				return -1;
			} else {
				return 1;
			}
		}
	}

}
