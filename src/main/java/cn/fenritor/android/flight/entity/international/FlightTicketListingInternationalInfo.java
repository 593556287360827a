/*
 * Serializable listing entry for one international itinerary. It holds ids, price entries
 * (zdjgjh), a list of FlightTicketListingInternationalDCabinInfo segments in wfhcjh and an
 * InternationalListTravelInfo. Price, time, stop and duration getters compute their values on each
 * call. Display getters read the first segment only. The getScreen* methods walk segments and
 * their hdjh legs to build comma-joined strings or bucket codes for filtering.
 */
package cn.fenritor.android.flight.entity.international;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class FlightTicketListingInternationalInfo implements Serializable {
/**
 * 国际航班列表详情实体
 */
	
/**
 * 航次ID
 */
private String hcid;
/**
 * 舱位ID
 */
private String cwid;
/**
 * 子舱位ID
 */
private String zcid;
/**
 * 最低价格列表
 */
private List<FilghtTicketListingInternationalMinPriceInfo> zdjgjh;
/**
 * 往返航次基本信息列表
 */
private List<FlightTicketListingInternationalDCabinInfo> wfhcjh;
/**
 * 最低价
 */
private String minPrice;
/**
 * 出发时间
 */
private String cfsj;
/**
 * 到达时间
 */
private String ddsj;
/**
 * 飞行时间
 */
private String fxsj;
/**
 * 经停次数
 */
private String zzcs;
/**
 * sid
 */
private String sid;
/**
 * 差旅信息
 */
private InternationalListTravelInfo clxx;
/**
 * 舱位等级
 */
private String cwdj;
private String rjhsj;
public String getHcid() {
	return hcid;
}

public void setHcid(String hcid) {
	this.hcid = hcid;
}

public String getCwid() {
	return cwid;
}

public void setCwid(String cwid) {
	this.cwid = cwid;
}

public String getZcid() {
	return zcid;
}

public void setZcid(String zcid) {
	this.zcid = zcid;
}

public List<FilghtTicketListingInternationalMinPriceInfo> getZdjgjh() {
	return zdjgjh;
}

public void setZdjgjh(List<FilghtTicketListingInternationalMinPriceInfo> zdjgjh) {
	this.zdjgjh = zdjgjh;
}

public List<FlightTicketListingInternationalDCabinInfo> getWfhcjh() {
	return wfhcjh;
}

public void setWfhcjh(
		List<FlightTicketListingInternationalDCabinInfo> wfhcjh) {
	this.wfhcjh = wfhcjh;
}

/**
 * 获取最低价（价格类型为1的含税总价）
 * @return
 */
public String getMinPrice() {
	// Scans zdjgjh in order and returns hszj of the first non-null entry whose jglx is "1"; later
	// matches are ignored. With no such entry, or a null or empty list, it returns "0", which
	// getScreenJjPrice places in bucket "0".
	if(zdjgjh!=null&&!zdjgjh.isEmpty()){
		for(int i=0;i<zdjgjh.size();i++){
			FilghtTicketListingInternationalMinPriceInfo zdinfo=zdjgjh.get(i);
			if(zdinfo!=null){
				String jglx=zdinfo.getJglx();
				if("1".equals(jglx)){
					return zdinfo.getHszj();
				}
			}
		}
	}
	return "0";
}

public void setMinPrice(String minPrice) {
	this.minPrice = minPrice;
}

public String getCfsj() {
	// Gives "" when there are no segments, but can still return null if the first segment's cfsj
	// is null.
	String cfsj="";
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		FlightTicketListingInternationalDCabinInfo dCabinInfo=wfhcjh.get(0);
		cfsj=dCabinInfo.getCfsj();
	}
	return cfsj;
}
/**
 * 到达时间，带“+”时把“+”后的部分放在前面
 * @return
 */
public String getDdsj() {
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		String ddsj=wfhcjh.get(0).getDdsj();
		if(!TextUtils.isEmpty(ddsj)){
			// Splitting "08:30+1" gives ["08:30","1"], so the result is "108:30", while text
			// without "+" is returned unchanged. A value of just "+" splits into no parts, matches
			// neither branch and falls through to "".
			String[] ddsjs=ddsj.split("\\+");
			int count=ddsjs.length;
			if(count==1){
				return ddsjs[0];
			}else if(count>1){
				return ddsjs[1]+ddsjs[0];
			}
		}
	}
	return "";
}
/**
 * 筛选的到达时间
 * @return
 */
public String getScreenDdsj() {
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		String ddsj=wfhcjh.get(0).getDdsj();
		if(!TextUtils.isEmpty(ddsj)){
			// Keeps only the text before the first "+", so "08:30+1" filters as "08:30".
			String[] ddsjs=ddsj.split("\\+");
			return ddsjs[0];
		}
	}
	return "";
}

public void setCfsj(String cfsj) {
	this.cfsj = cfsj;
}
public String getZzcs() {
	StringBuffer buffer=new StringBuffer();
	/**
	 * 计算第一段的经停次数
	 */
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		/**
		 * 获取往返程的第一段的航班数据
		 */
		List<FlightTicketListingInternationalSCabinInfo> shbList=wfhcjh.get(0).getHdjh();
		if(shbList!=null&&!shbList.isEmpty()){
			// Stops are counted as legs minus one in the first segment only: three legs give "2".
			// With no legs the result is "" rather than "0".
			int zzcs=shbList.size()-1;
			buffer.append(""+zzcs);
		}
	}
	return buffer.toString();
}

public String getFxsj() {
	StringBuffer buffer=new StringBuffer();
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		String fxsj=wfhcjh.get(0).getFxsj();
		// Reads the first segment only and turns "12h30m" into "12:30".
		fxsj=fxsj.replace("h", ":");
		fxsj=fxsj.replace("m", "");
		buffer.append(fxsj);
	}
	return buffer.toString();
}


public String getSid() {
	return sid;
}

public void setSid(String sid) {
	this.sid = sid;
}

public InternationalListTravelInfo getClxx() {
	return clxx;
}

public void setClxx(InternationalListTravelInfo clxx) {
	this.clxx = clxx;
}

public String getCwdj() {
	return cwdj;
}

public void setCwdj(String cwdj) {
	this.cwdj = cwdj;
}

public String getScreenCabinName() {
	if(TextUtils.isEmpty(cwdj)){
		return "";
	}else{
		return cwdj;
	}
}
/**
 * 筛选的航空公司（逗号分隔）
 * @return
 */
public String getScreenHkgs() {
	StringBuffer buffer=new StringBuffer();
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		// Appends each non-empty hkgs of every leg in every segment with a comma, duplicates kept;
		// legs X, X, Y give "X,X,Y," before trimming.
		for(int i=0;i<wfhcjh.size();i++){
			FlightTicketListingInternationalDCabinInfo dBean=wfhcjh.get(i);
			if(dBean!=null){
		       List<FlightTicketListingInternationalSCabinInfo> sBeanList=dBean.getHdjh();
		       if(sBeanList!=null&&!sBeanList.isEmpty()){
		    	   for(int j=0;j<sBeanList.size();j++){
		    		   FlightTicketListingInternationalSCabinInfo sBean=sBeanList.get(j);
		    		   if(sBean!=null){
		    			   String hkgs=sBean.getHkgs();
		    			   if(TextUtils.isEmpty(hkgs)){
		    				   continue;
		    			   }else{
		    				   buffer.append(hkgs+",");
		    			   }
		    		   }
		    	   }
		       }
			}
		}
	}
	String result=buffer.toString();
	// Every appended piece is at least two characters long, so this check only leaves an empty
	// result untouched and otherwise cuts the final comma.
	if(result.length()>1){
		return result.substring(0,result.length()-1);
	}else{
		return result;
	}
}

/**
 * 筛选的出发（index为0）或到达（index为1）机场名称
 * @param index
 * @return
 */
public String getScreenjc(int index) {
	StringBuffer buffer=new StringBuffer();
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		for(int i=0;i<wfhcjh.size();i++){
			FlightTicketListingInternationalDCabinInfo dBean=wfhcjh.get(i);
			String cfjc=dBean.getCfjc();
			String ddjc=dBean.getDdjc();
			// Reads one airport per segment, not per leg: index 0 collects cfjc, index 1 collects
			// ddjc, and any other index returns "".
			if(index==0){
				if(!TextUtils.isEmpty(cfjc))
				buffer.append(cfjc+",");
			}else if(index==1){
				if(!TextUtils.isEmpty(ddjc))
				buffer.append(ddjc+",");
			}
		}
	}
	String result=buffer.toString();
	if(result.length()>1){
		return result.substring(0, result.length()-1);
	}else{
		return result;
	}
}
/**
 * 筛选的经停城市机场名称大去程回程
 * @param index
 * @return
 */
public String  getScreenZzjc(int index){
	StringBuffer buffer=new StringBuffer();
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		// Index 0 reads the first segment. Every other index reads the second segment and yields
		// "" when wfhcjh has only one.
		if(index==0){
			/**
			 * 大去程
			 */
			FlightTicketListingInternationalDCabinInfo dBean=wfhcjh.get(0);
			List<FlightTicketListingInternationalSCabinInfo> sInfoList=dBean.getHdjh();
			if(sInfoList!=null&&!sInfoList.isEmpty()){
				for(int i=0;i<sInfoList.size();i++){
					// The last leg is skipped because its ddjc ends the segment. For legs A→B,
					// B→C, C→D only B and C are collected, giving "B,C".
					if(i==sInfoList.size()-1){
						continue;
					}
					FlightTicketListingInternationalSCabinInfo sBean=sInfoList.get(i);
					String ddjc=sBean.getDdjc();
				    if(!TextUtils.isEmpty(ddjc)){
				    	buffer.append(ddjc+",");
				    }
				}	
			}
		}else{
			/**
			 * 大回程
			 */
			if(wfhcjh.size()>1){
			FlightTicketListingInternationalDCabinInfo dBean=wfhcjh.get(1);
			List<FlightTicketListingInternationalSCabinInfo> sInfoList=dBean.getHdjh();
			if(sInfoList!=null&&!sInfoList.isEmpty()){
				for(int i=0;i<sInfoList.size();i++){
					if(i==sInfoList.size()-1){
						continue;
					}
					FlightTicketListingInternationalSCabinInfo sBean=sInfoList.get(i);
					String ddjc=sBean.getDdjc();
					if(!TextUtils.isEmpty(ddjc)){
						buffer.append(ddjc+",");
					}
				}	
			}
			}
			
		}
	}
	String result=buffer.toString();
	if(result.length()>1){
		return result.substring(0, result.length()-1);
	}else{
		return result;
	}
}
/**
 * 筛选经停的机场
 * @return
 */
public String getScreenZzjc() {
	StringBuffer buffer=new StringBuffer();
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		// Same stop collection as getScreenZzjc(int) but over all segments, joined in segment
		// order.
		for(int i=0;i<wfhcjh.size();i++){
			FlightTicketListingInternationalDCabinInfo dBean=wfhcjh.get(i);
			List<FlightTicketListingInternationalSCabinInfo> sInfoList=dBean.getHdjh();
			if(sInfoList!=null&&!sInfoList.isEmpty()){
				for(int j=0;j<sInfoList.size();j++){
					if(j==sInfoList.size()-1){
						continue;
					}
					FlightTicketListingInternationalSCabinInfo sBean=sInfoList.get(j);
					String ddjc=sBean.getDdjc();
				    if(!TextUtils.isEmpty(ddjc)){
				    	buffer.append(ddjc+",");
				    }
				}	
			}
		}
	}
	String result=buffer.toString();
	if(result.length()>1){
		return result.substring(0, result.length()-1);
	}else{
		return result;
	}
}
/**
 * 机型的筛选
 * @return
 */
public String getScreenJx(){
	StringBuffer buffer=new StringBuffer();
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		// Collects jxdh of every non-null leg in every segment, skipping empty values and keeping
		// duplicates.
		for(int i=0;i<wfhcjh.size();i++){
			 FlightTicketListingInternationalDCabinInfo dCabinBean=wfhcjh.get(i);
			 if(dCabinBean!=null){
				 List<FlightTicketListingInternationalSCabinInfo> sbeanList=dCabinBean.getHdjh();
				 if(sbeanList!=null&&!sbeanList.isEmpty()){
					 for(int j=0;j<sbeanList.size();j++){
						  FlightTicketListingInternationalSCabinInfo sBean=sbeanList.get(j);
						  if(sBean!=null){
							  String jx=sBean.getJxdh();
							  if(TextUtils.isEmpty(jx)){
								  continue;
							  }else{
								buffer.append(jx+",");  
							  }
						  }
					 }
				 }
			 }
		}
	}
	String result=buffer.toString();
	if(result.length()>1){
		return result.substring(0, result.length()-1);
	}else{
		return result;
	}
}

/**
 * 最大的经停次数
 * @return
 */
public String getScreenZzcs() {
	StringBuffer buffer=new StringBuffer();
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		/**
		 * 获取往返程的第一段的航班数据
		 */
		List<FlightTicketListingInternationalSCabinInfo> shbList=wfhcjh.get(0).getHdjh();
		if(shbList!=null&&!shbList.isEmpty()){
			int zzcs=shbList.size()-1;
			// Caps the count at 3, so five legs (four stops) share bucket "3" with four legs. The
			// counting and empty-result rules match getZzcs.
			if(zzcs>3){
			    buffer.append("3");
			}else{
				buffer.append(""+zzcs);
			}
		}
	}
	return buffer.toString();
}
/**
 * 获取筛选的金额
 * @return
 */
public String getScreenJjPrice() {
	
	StringBuffer buffer=new StringBuffer();
	String minPrice=getMinPrice();
	double price=0;
	try {
		// A non-numeric price leaves price at 0, which falls into bucket "0".
		price=Double.valueOf(minPrice);
	} catch (Exception e) {
	}
	// Upper bounds are inclusive: 2000 → "0", 4800 → "1", 10000 → "2", 10001 → "3". A negative
	// price matches no branch and returns "".
	if(price>=0&&price<=2000){
		buffer.append("0");
	}else if(price>2000&&price<=5000){
		buffer.append("1");
	}else if(price>5000&&price<=10000){
		buffer.append("2");
	}else if(price>10000){
		buffer.append("3");
	}
	return buffer.toString();
}

public String getRjhsj() {
	return rjhsj;
}
public void setRjhsj(String rjhsj) {
	this.rjhsj = rjhsj;
}

public String getScreenZzsc() {
	StringBuffer buffer=new StringBuffer();
	if(wfhcjh!=null&&!wfhcjh.isEmpty()){
		// Adds tlsj of every leg in every segment as minutes, parsed the same way as getTlsc of
		// the segment class: "5h" is 300 and "3h30m" is 210, together 510.
		int sumtlsj=0;
		for(int i=0;i<wfhcjh.size();i++){
			FlightTicketListingInternationalDCabinInfo dCabinBean=wfhcjh.get(i);
			List<FlightTicketListingInternationalSCabinInfo> sbeanList=dCabinBean.getHdjh();
			for(int j=0;j<sbeanList.size();j++){
				String tlsj=sbeanList.get(j).getTlsj();
				if(TextUtils.isEmpty(tlsj)){
					continue;
				}
				tlsj=tlsj.replace("m", "");
				if(tlsj.contains("h")){
				String[] time=tlsj.split("h");
				String hour=time[0];
				String minute=time.length>1?time[1]:"0";
				try {
					sumtlsj=sumtlsj+(60*Integer.parseInt(hour)+Integer.parseInt(minute));
				} catch (Exception e) {

				}
				}else{
					sumtlsj=sumtlsj+Integer.parseInt(tlsj);
				}
			}
		}
		 // Bounds are inclusive: up to 240 minutes is "0", up to 720 is "1", above is "2". The 510
		 // from the example above gives "1".
		 if(sumtlsj>=0&&sumtlsj<=240){
			 buffer.append("0");
		 }else if(sumtlsj>240&&sumtlsj<=720){
			 buffer.append("1");
		 }else if(sumtlsj>720){
			 buffer.append("2");
		 }
	}
	return buffer.toString();
}



}
