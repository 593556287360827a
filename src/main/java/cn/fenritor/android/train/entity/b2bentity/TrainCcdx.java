/*
 * Holds one train entry as sixteen String fields and a list of TrainZwdx, with plain accessors for
 * all but pxjg. isHaveCanMakeUp and getPxjg compute their answers from the TrainZwdx list on each
 * call, and the first also depends on CacheTrainB2GData's isServiceTime. equals compares a String
 * field only when this side holds a non-blank value and always compares the lists; hashCode is
 * overridden alongside it.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainCcdx implements Serializable{
	
	private String lch;
	private String cch;
	private String tsyy;
	private String sfyd;
	private String yxts;
	private String yxsj;
	private String cfsj;
	private String ddsj;
	private String cfzd;
	private String cfzw;
	private String ddzd;
	private String ddzw;
	private String sfzd;
	private String zdzd;
	private String sfsj;
	private  String pxjg;
	private List<TrainZwdx> zwjh;
	
	public String getLch() {
		return lch;
	}
	public void setLch(String lch) {
		this.lch = lch;
	}
	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public String getTsyy() {
		return tsyy;
	}
	public void setTsyy(String tsyy) {
		this.tsyy = tsyy;
	}
	public String getSfyd() {
		return sfyd;
	}
	public void setSfyd(String sfyd) {
		this.sfyd = sfyd;
	}
	public String getYxts() {
		return yxts;
	}
	public void setYxts(String yxts) {
		this.yxts = yxts;
	}
	public String getYxsj() {
		return yxsj;
	}
	public void setYxsj(String yxsj) {
		this.yxsj = yxsj;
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
	public String getCfzd() {
		return cfzd;
	}
	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}
	public String getCfzw() {
		return cfzw;
	}
	public void setCfzw(String cfzw) {
		this.cfzw = cfzw;
	}
	public String getDdzd() {
		return ddzd;
	}
	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}
	public String getDdzw() {
		return ddzw;
	}
	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
	}
	public String getSfzd() {
		return sfzd;
	}
	public void setSfzd(String sfzd) {
		this.sfzd = sfzd;
	}
	public String getZdzd() {
		return zdzd;
	}
	public void setZdzd(String zdzd) {
		this.zdzd = zdzd;
	}
	public String getSfsj() {
		return sfsj;
	}
	public void setSfsj(String sfsj) {
		this.sfsj = sfsj;
	}
	public List<TrainZwdx> getZwjh() {
		return zwjh;
	}
	public void setZwjh(List<TrainZwdx> zwjh) {
		this.zwjh = zwjh;
	}

	/**
	 * 是否有可补票的，硬座或者二等座
	 */
	public  boolean  isHaveCanMakeUp(){
		// Returns false without looking at seats when isServiceTime is false or zwjh is null.
		// Otherwise the first seat named "硬座" or "二等座" whose ypsl is "0", "无", "*" or "--" gives
		// true; a ypsl of "12" does not count.
		if(CacheTrainB2GData.getInstance().isServiceTime()&&zwjh!=null){
			for (TrainZwdx zwdx:zwjh) {
				if("硬座".equals(zwdx.getZwmc())||"二等座".equals(zwdx.getZwmc())){
					if("0".equals(zwdx.getYpsl())||"无".equals(zwdx.getYpsl())||"*".equals(zwdx.getYpsl())||"--".equals(zwdx.getYpsl())){
						return  true;
					}
				}
			}
		}
		return  false;
	}

	  /**
	   * Computed from zwjh on each call: the first seat with a non-blank cpjg supplies the value.
	   * A null or empty list, or one with no such seat, yields "" rather than null.
	   */
	  public   String  getPxjg(){
		  if (zwjh==null||zwjh.isEmpty()){
			  return "";
		  }else{
			  for (TrainZwdx  zwdx:zwjh){
				  if(StringUtils.isNotBlank(zwdx.getCpjg())){
					  return  zwdx.getCpjg();
				  }
			  }
		  }

		  return  "";
	  }


	/**
	 * The getClass check means a subclass instance never equals a TrainCcdx. The test is
	 * one-sided: with this.lch blank and the other's lch "G1" the lch check passes, but with the
	 * two swapped it fails. pxjg takes no part.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ( o == null || getClass() != o.getClass()) return false;

		TrainCcdx ccdx = (TrainCcdx) o;
		// isNotBlank also rules out a null lch here, so equals is never called on null. The other
		// object's value may be null, which simply yields false.
		if (StringUtils.isNotBlank(lch)){
			if (!lch.equals(ccdx.lch)) return false;
		}
		if (StringUtils.isNotBlank(cch)){
			if (!cch.equals(ccdx.cch)) return false;
		}
		if (StringUtils.isNotBlank(tsyy)){
			if (!tsyy.equals(ccdx.tsyy)) return false;
		}
		if (StringUtils.isNotBlank(sfyd)){
			if (!sfyd.equals(ccdx.sfyd)) return false;
		}
		if (StringUtils.isNotBlank(yxts)){
			if (!yxts.equals(ccdx.yxts)) return false;
		}
		if (StringUtils.isNotBlank(yxsj)){
			if (!yxsj.equals(ccdx.yxsj)) return false;
		}
		if (StringUtils.isNotBlank(cfsj)){
			if (!cfsj.equals(ccdx.cfsj)) return false;
		}
		if (StringUtils.isNotBlank(ddsj)){
			if (!ddsj.equals(ccdx.ddsj)) return false;
		}
		if (StringUtils.isNotBlank(cfzd)){
			if (!cfzd.equals(ccdx.cfzd)) return false;
		}
		if (StringUtils.isNotBlank(cfzw)){
			if (!cfzw.equals(ccdx.cfzw)) return false;
		}
		if (StringUtils.isNotBlank(ddzd)){
			if (!ddzd.equals(ccdx.ddzd)) return false;
		}
		if (StringUtils.isNotBlank(ddzw)){
			if (!ddzw.equals(ccdx.ddzw)) return false;
		}
		if (StringUtils.isNotBlank(sfzd)){
			if (!sfzd.equals(ccdx.sfzd)) return false;
		}
		if (StringUtils.isNotBlank(zdzd)){
			if (!zdzd.equals(ccdx.zdzd)) return false;
		}
		if (StringUtils.isNotBlank(sfsj)){
			if (!sfsj.equals(ccdx.sfsj)) return false;
		}

		// The seat lists are always compared; a null list equals only another null list.
		return zwjh != null ? zwjh.equals(ccdx.zwjh) : ccdx.zwjh == null;

	}

	@Override
	public int hashCode() {
		// Hashes every field even when it is blank, so objects that equals treats as equal can
		// hash differently. A null field hashes as 0.
		int result = lch != null ? lch.hashCode() : 0;
		// Each step multiplies the running total by 31 and adds the next field's hash, in
		// declaration order; int overflow wraps silently.
		result = 31 * result + (cch != null ? cch.hashCode() : 0);
		result = 31 * result + (tsyy != null ? tsyy.hashCode() : 0);
		result = 31 * result + (sfyd != null ? sfyd.hashCode() : 0);
		result = 31 * result + (yxts != null ? yxts.hashCode() : 0);
		result = 31 * result + (yxsj != null ? yxsj.hashCode() : 0);
		result = 31 * result + (cfsj != null ? cfsj.hashCode() : 0);
		result = 31 * result + (ddsj != null ? ddsj.hashCode() : 0);
		result = 31 * result + (cfzd != null ? cfzd.hashCode() : 0);
		result = 31 * result + (cfzw != null ? cfzw.hashCode() : 0);
		result = 31 * result + (ddzd != null ? ddzd.hashCode() : 0);
		result = 31 * result + (ddzw != null ? ddzw.hashCode() : 0);
		result = 31 * result + (sfzd != null ? sfzd.hashCode() : 0);
		result = 31 * result + (zdzd != null ? zdzd.hashCode() : 0);
		result = 31 * result + (sfsj != null ? sfsj.hashCode() : 0);
		// The list's hash comes from its TrainZwdx elements' own hashCode, so seat objects that
		// change after this entry is placed in a hashed collection change this hash too.
		result = 31 * result + (zwjh != null ? zwjh.hashCode() : 0);
		return result;
	}
}
