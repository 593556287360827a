/*
 * Holds one order's details: forty-five String fields, the int version, the qzrjh list of
 * VisaOrderDetailInfo entries, and the two objects psdx and fpdx, each with a plain getter and
 * setter. Nothing is checked or converted, so every String comes back as text or null and callers
 * parse it. The list and the objects are handed out by reference, so changes made through a getter
 * alter this response. Many of the names repeat in VisaOrderRefundDetailResponse and in the order
 * requests.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import java.util.List;

/**
 * Details of a visa order.
 */
public class VisaOrderDetailResponse extends BaseResponse {
	/**
	 * Same name as the order number in VisaCreatOrderResponse, VisaOrderDetailRequest,
	 * VisaCancelOrderRequest and VisaSendMeterialRequest.
	 */
	private String ddbh;
	/**
	 * The only int among the scalar fields, so it reads 0 rather than null when unset.
	 * VisaCancelOrderRequest holds an int version under the same name.
	 */
	private int version;
	/**
	 * ddzt and ztmc are set separately, so nothing in this class keeps them in step.
	 */
	private String ddzt;
	private String ztmc;
	/**
	 * qzid, and qzlx and lqhf below, share their names with fields of VisaInfoDetailResponse and
	 * of the product requests.
	 */
	private String qzid;
	private String qzlx;
	private String qzmc;
	private String tcmc;
	private String lqhf;
	private String cfrq;
	private String ydrq;
	private String qzrs;
	private String ttf;
	private String fwf;
	private String bxzj;
	private String pszj;
	/**
	 * Stored as given. This class does not compute it from ttf, fwf, bxzj or pszj.
	 */
	private String ddje;
	private String zfzt;
	private String zfmc;
	private String zfkm;
	private String zfje;
	private String zfzh;
	private String zfsj;
	/**
	 * kzf, kqx and the sfk fields below are plain Strings. This class gives them no meaning, so
	 * callers compare the text themselves.
	 */
	private String kzf;
	private String kqx;
	private String sfkt;
	private String sfkss;
	private String sfkjs;
	private String sfksj;
	private String tsyq;
	private String bhxm;
	private String qxgz;
	/**
	 * Same name as the gy_shbh key of VisaInfoDetailRequest, VisaQueryNeedMaterialRequest and
	 * VisaExpressInfoRequest.
	 */
	private String gy_shbh;
	private String gysmc;
	/**
	 * Same name as the gysdz field of VisaSendMeterialRequest.
	 */
	private String gysdz;
	private String jskdmc;
	private String jskddh;
	private String cllx;
	private String spzt;
	private String spdh;
	private String ccsx;
	private String ccxmmc;
	/**
	 * fs_qxq, xgz1, fs_qxh and xgz2 are four independent Strings, and nothing here ties one to
	 * another.
	 */
	private String fs_qxq;
	private String xgz1;
	private String fs_qxh;
	private String xgz2;
	/**
	 * Null when unset. getQzrjh returns this list itself, not a copy.
	 */
	private List<VisaOrderDetailInfo> qzrjh;
	/**
	 * psdx and fpdx are single objects, not lists, and either may be null.
	 * VisaOrderRefundDetailResponse reuses the VisaOrderDetailpsinfos type for its own psdx.
	 */
	private VisaOrderDetailpsinfos psdx;
	private VisaOrderDetailfpinfos fpdx;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		// A plain setter with no null check, so passing null clears the field; the other setters
		// work the same way.
		this.ddbh = ddbh;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public String getQzid() {
		return qzid;
	}

	public void setQzid(String qzid) {
		this.qzid = qzid;
	}

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getQzmc() {
		return qzmc;
	}

	public void setQzmc(String qzmc) {
		this.qzmc = qzmc;
	}

	public String getTcmc() {
		return tcmc;
	}

	public void setTcmc(String tcmc) {
		this.tcmc = tcmc;
	}

	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getYdrq() {
		return ydrq;
	}

	public void setYdrq(String ydrq) {
		this.ydrq = ydrq;
	}

	public String getQzrs() {
		return qzrs;
	}

	public void setQzrs(String qzrs) {
		this.qzrs = qzrs;
	}

	public String getTtf() {
		return ttf;
	}

	public void setTtf(String ttf) {
		this.ttf = ttf;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getBxzj() {
		return bxzj;
	}

	public void setBxzj(String bxzj) {
		this.bxzj = bxzj;
	}

	public String getPszj() {
		return pszj;
	}

	public void setPszj(String pszj) {
		this.pszj = pszj;
	}

	public String getDdje() {
		return ddje;
	}

	public void setDdje(String ddje) {
		this.ddje = ddje;
	}

	public String getZfzt() {
		return zfzt;
	}

	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}

	public String getZfmc() {
		return zfmc;
	}

	public void setZfmc(String zfmc) {
		this.zfmc = zfmc;
	}

	public String getZfkm() {
		return zfkm;
	}

	public void setZfkm(String zfkm) {
		this.zfkm = zfkm;
	}

	public String getZfje() {
		return zfje;
	}

	public void setZfje(String zfje) {
		this.zfje = zfje;
	}

	public String getZfzh() {
		return zfzh;
	}

	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}

	public String getZfsj() {
		return zfsj;
	}

	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}

	public String getKzf() {
		return kzf;
	}

	public void setKzf(String kzf) {
		this.kzf = kzf;
	}

	public String getKqx() {
		return kqx;
	}

	public void setKqx(String kqx) {
		this.kqx = kqx;
	}

	public String getSfkt() {
		return sfkt;
	}

	public void setSfkt(String sfkt) {
		this.sfkt = sfkt;
	}

	public String getSfkss() {
		return sfkss;
	}

	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}

	public String getSfkjs() {
		return sfkjs;
	}

	public void setSfkjs(String sfkjs) {
		this.sfkjs = sfkjs;
	}

	public String getSfksj() {
		return sfksj;
	}

	public void setSfksj(String sfksj) {
		this.sfksj = sfksj;
	}

	public String getTsyq() {
		return tsyq;
	}

	public void setTsyq(String tsyq) {
		this.tsyq = tsyq;
	}

	public String getBhxm() {
		return bhxm;
	}

	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getGysmc() {
		return gysmc;
	}

	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}

	public String getGysdz() {
		return gysdz;
	}

	public void setGysdz(String gysdz) {
		this.gysdz = gysdz;
	}

	public String getJskdmc() {
		return jskdmc;
	}

	public void setJskdmc(String jskdmc) {
		this.jskdmc = jskdmc;
	}

	public String getJskddh() {
		return jskddh;
	}

	public void setJskddh(String jskddh) {
		this.jskddh = jskddh;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpdh() {
		return spdh;
	}

	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}

	public String getCcsx() {
		return ccsx;
	}

	public void setCcsx(String ccsx) {
		this.ccsx = ccsx;
	}

	public String getCcxmmc() {
		return ccxmmc;
	}

	public void setCcxmmc(String ccxmmc) {
		this.ccxmmc = ccxmmc;
	}

	public String getFs_qxq() {
		return fs_qxq;
	}

	public void setFs_qxq(String fs_qxq) {
		this.fs_qxq = fs_qxq;
	}

	public String getXgz1() {
		return xgz1;
	}

	public void setXgz1(String xgz1) {
		this.xgz1 = xgz1;
	}

	public String getFs_qxh() {
		return fs_qxh;
	}

	public void setFs_qxh(String fs_qxh) {
		this.fs_qxh = fs_qxh;
	}

	public String getXgz2() {
		return xgz2;
	}

	public void setXgz2(String xgz2) {
		this.xgz2 = xgz2;
	}

	public List<VisaOrderDetailInfo> getQzrjh() {
		return qzrjh;
	}

	public void setQzrjh(List<VisaOrderDetailInfo> qzrjh) {
		this.qzrjh = qzrjh;
	}

	public VisaOrderDetailpsinfos getPsdx() {
		return psdx;
	}

	public void setPsdx(VisaOrderDetailpsinfos psdx) {
		this.psdx = psdx;
	}

	public VisaOrderDetailfpinfos getFpdx() {
		return fpdx;
	}

	public void setFpdx(VisaOrderDetailfpinfos fpdx) {
		this.fpdx = fpdx;
	}

}
