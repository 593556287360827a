/*
 * Orders FilghtTicketListingInfo items by their zdl value read as a number, ascending when flag is
 * 1 and descending otherwise. A null zdl counts as 0.
 */
package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;

import java.util.Comparator;

/**
 * 按照 zdl 排序，相同时按出发时间排序
 */
public class ComparatorFlightZdl implements Comparator{
	
	
	//标识 正序 倒序
	private int flag;

	public ComparatorFlightZdl(int flag){
	    this.flag=flag;
	}

	@Override
	public int compare(Object o1, Object o2) {
		FilghtTicketListingInfo first = (FilghtTicketListingInfo) o1;
		FilghtTicketListingInfo second = (FilghtTicketListingInfo) o2;
		      double val_from = Double.valueOf(first.getZdl()==null?"0":first.getZdl()); 
		      double val_to = Double.valueOf(second.getZdl()==null?"0":second.getZdl());
		      if (val_from>val_to) {
		          return (flag==1?1:-1);
		      } 
		      else
		      {
		       if(val_from==val_to)
		    		  {
		    		  // Ties fall back to cfsj with colons removed, always ascending whatever flag
		    		  // says: "08:30" becomes 830 and sorts before "14:05" at 1405.
		    		  String time1 = first.getCfsj().replaceAll(":", "");
		    		  String time2 = second.getCfsj().replaceAll(":", "");
		    		  return Double.compare(Double.parseDouble(time1), Double.parseDouble(time2));
		    		  }
			      else
			      {
			       return (flag==1?-1:1);

			      }
		      }
	}

	

	

}
