/*
 * Serializable segment of an international itinerary: plain string fields, the crjtx, gytx and
 * zjtx texts, bjcfrq and bjddrq, and a list of FlightTicketListingInternationalSCabinInfo legs in
 * hdjh. Two methods derive values from those legs. getTlsc adds each leg's tlsj into total minutes
 * and formats them with VeDate.formatminuteToTime. getGxHbList builds one text line from the legs
 * whose hbh contains "*".
 */
package cn.fenritor.android.flight.entity.international;

import android.text.TextUtils;

import cn.fenritor.android.commonly.utils.VeDate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightTicketListingInternationalDCabinInfo implements Serializable {
/**
 * 分段实体
 */
	private String cfrq;
	private String cfjc;
	private String ddjc;
	private String cfsj;
	private String ddsj;
	private String cfhzl;
	private String ddhzl;
	private String fxsj;
	private String zzcs;
	/**
	 * 分段舱位航班基本信息列表
	 */
	private List<FlightTicketListingInternationalSCabinInfo> hdjh;
	/**
	 * 参联简图
	 */
	private String crjtx;
	/**
	 * 共用简图
	 */
	private String gytx;
	/**
	 * 中间简图
	 */
	private String zjtx;
	private String ddrq;
	//比价参数
	private String bjcfrq;
	private String bjddrq;
	
	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getCfjc() {
		return cfjc;
	}

	public void setCfjc(String cfjc) {
		this.cfjc = cfjc;
	}

	public String getDdjc() {
		return ddjc;
	}

	public void setDdjc(String ddjc) {
		this.ddjc = ddjc;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getDdsj() {
		return ddsj;
	}

	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}

	public String getCfhzl() {
		return cfhzl;
	}

	public void setCfhzl(String cfhzl) {
		this.cfhzl = cfhzl;
	}

	public String getDdhzl() {
		return ddhzl;
	}

	public void setDdhzl(String ddhzl) {
		this.ddhzl = ddhzl;
	}

	public String getFxsj() {
		return fxsj;
	}

	public void setFxsj(String fxsj) {
		this.fxsj = fxsj;
	}

	public String getZzcs() {
		return zzcs;
	}

	public void setZzcs(String zzcs) {
		this.zzcs = zzcs;
	}
	
	public List<FlightTicketListingInternationalSCabinInfo> getHdjh() {
		return hdjh;
	}

	public void setHdjh(List<FlightTicketListingInternationalSCabinInfo> hdjh) {
		this.hdjh = hdjh;
	}

	public String getCrjtx() {
		return crjtx;
	}

	public void setCrjtx(String crjtx) {
		this.crjtx = crjtx;
	}

	public String getGytx() {
		return gytx;
	}

	public void setGytx(String gytx) {
		this.gytx = gytx;
	}

	public String getZjtx() {
		return zjtx;
	}

	public void setZjtx(String zjtx) {
		this.zjtx = zjtx;
	}

	public String getDdrq() {
		return ddrq;
	}

	public void setDdrq(String ddrq) {
		this.ddrq = ddrq;
	}

	public String getBjcfrq() {
		return bjcfrq;
	}

	public void setBjcfrq(String bjcfrq) {
		this.bjcfrq = bjcfrq;
	}

	public String getBjddrq() {
		return bjddrq;
	}

	public void setBjddrq(String bjddrq) {
		this.bjddrq = bjddrq;
	}

	/**
	 * 获取分段的总的飞行时长
	 * @return
	 */
	public String getTlsc() {
		// Returns null when hdjh is null or empty, and legs with an empty tlsj are skipped. Each
		// tlsj loses its "m". If it still has an "h", it counts as hours times 60 plus minutes;
		// otherwise it counts as plain minutes. For example "1h30m" is 90 and "45m" is 45, so
		// those two legs give 135 before formatting.
		if(hdjh!=null&&!hdjh.isEmpty()){
			int sumtlsj=0;
			for(int i=0;i<hdjh.size();i++){
				String tlsj=hdjh.get(i).getTlsj();
				if(TextUtils.isEmpty(tlsj)){
					continue;
				}
				tlsj=tlsj.replace("m", "");
				if(tlsj.contains("h")){
				// A value like "2h" has nothing after "h", so its minutes count as
				// zero.
				String[] time=tlsj.split("h");
				String hour=time[0];
				String minute=time.length>1?time[1]:"0";
				// An hour or minute part that does not parse drops only that leg from the sum, and
				// the loop goes on.
				try {
					sumtlsj=sumtlsj+(60*Integer.parseInt(hour)+Integer.parseInt(minute));
				} catch (Exception e) {

				}
				}else{
					sumtlsj=sumtlsj+Integer.parseInt(tlsj);
				}
			}
			return VeDate.formatminuteToTime(sumtlsj);
		}else{
			return null;
		}
	}
	
	/**
	 * 共享航班的实际承运航班说明
	 * @return
	 */
	public String getGxHbList(){
		List<FlightTicketListingInternationalSCabinInfo> gxHbList=new ArrayList<FlightTicketListingInternationalSCabinInfo>();
		// First pass keeps the legs whose hbh contains "*", skipping legs with an empty hbh.
		if(hdjh!=null&&!hdjh.isEmpty()){
			for(int i=0;i<hdjh.size();i++){
				FlightTicketListingInternationalSCabinInfo scbinInfo=hdjh.get(i);
				String hbh=scbinInfo.getHbh();
				if(TextUtils.isEmpty(hbh)){
					continue;
				}
				if(hbh.indexOf("*")!=-1){
					gxHbList.add(scbinInfo);	
				}			
			}
		}
		String result=null;
		// Returns null, not "", when no leg matches. Each match appends hbh, the fixed phrase,
		// cyhbh and a comma, and the final comma is kept. For example hbh "XX1*" with cyhbh "YY2"
		// gives "XX1*的实际承运航班号为YY2,".
		if(!gxHbList.isEmpty()){
		     result="";
		     StringBuffer  buffer=new StringBuffer();
		     for(int i=0;i<gxHbList.size();i++){
		    	 FlightTicketListingInternationalSCabinInfo scbinInfo=gxHbList.get(i);
		    	 String hbh=scbinInfo.getHbh();
		    	 String cyhbh=scbinInfo.getCyhbh();
		    	 hbh=TextUtils.isEmpty(hbh)?"":hbh;
		    	 // An empty or null cyhbh is written as "", so the text shows nothing after the
		    	 // phrase rather than "null".
		    	 cyhbh=TextUtils.isEmpty(cyhbh)?"":cyhbh;
		    	 buffer.append(hbh+"的实际承运航班号为"+cyhbh+",");
		     }
		     result=buffer.toString();
		     return result;
		}else{
			return result;
		}
	}
	
}
