/*
 * Base request carrying member identity, the device's local IP and paging values (start, count),
 * serialized to XML through XStream. The constructor reads the app travel type and the cached
 * login to fill hyid and clkid. formatB2GCLLX can then swap those ids for a B2G member. Subclasses
 * add their own fields, and toXML writes every field, inherited ones included, under a "request"
 * root.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.NetWorkUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.response.LoginResponse;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.Serializable;

public class BaseRequest implements Serializable{
	
	private String hyid;
	private String clkid;
	private String ip;
	public int start=0;
	public int count=20;//每页数量
	
	/**
	 * B2G copies hyid and clkid from the cached VIP member if one exists. B2C sets only hyid, and
	 * only when login status is MEMBER_LOGIN. Any other type leaves both null.
	 */
	public BaseRequest(){
		String travelType=VeApplication.getAppTravelType();
		ip=NetWorkUtils.getLocalIpAddress();
		if("B2G".equals(travelType)){
			LoginResponse mem= CacheLoginMemberInfo.getVipMember();
			if(mem!=null){
				hyid=mem.getHyid();
				clkid=mem.getClkid();
			}
		}else if("B2B".equals(travelType)){
			// B2B 不设置会员信息
		}else if("B2C".equals(travelType)){
			if(CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN){
				hyid=CacheLoginMemberInfo.getVipMember().getHyid();
			}
		}
	}
	
	public String getClkid() {
		return clkid;
	}
	public void setClkid(String clkid) {
		this.clkid = clkid;
	}
	public String getHyid() {
		return hyid;
	}
	
	public void setHyid(String hyid) {
		this.hyid = hyid;
	}
	
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	/**
	 * Acts only in B2G with a cached member. A cllx of "2" puts the member's grid in hyid and
	 * blanks clkid. Any other value, null included, puts back the company hyid and clkid.
	 */
	public void formatB2GCLLX(String cllx){
		String travelType=VeApplication.getAppTravelType();
		if ("B2G".equals(travelType)){
			LoginResponse mem= CacheLoginMemberInfo.getVipMember();
			if(mem!=null){
				if(("2").equals(cllx)){//关联
					hyid=mem.getGrid();
					clkid="";
				}else{//公司
					hyid=mem.getHyid();
					clkid=mem.getClkid();
				}
			}
		}
	}
	
	/**
	 * 转换成xml
	 * @return
	 */
	public String toXML(){
		// The replacer writes an underscore in a field name as "_" rather than XStream's default
		// "__".
		XStream xStream = new XStream(new XppDriver( new XmlFriendlyReplacer("__", "_")));//解析下换线问题
		// Aliasing getClass() gives any subclass that does not override toXML the same "request"
		// root.
		xStream.alias("request", this.getClass());
		return xStream.toXML(this);
	}
}
