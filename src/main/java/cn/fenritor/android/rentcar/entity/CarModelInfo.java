package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Serializable car model that owns a list of CarModelDetails rows in cplist.
 */
public class CarModelInfo implements Serializable {
	private String cxid;
	private String cplxid;

	public String getCxid() {
		return cxid;
	}

	public String getCplxid() {
		return cplxid;
	}

	public void setCplxid(String cplxid) {
		this.cplxid = cplxid;
	}

	public void setCxid(String cxid) {
		this.cxid = cxid;
	}

	private String cxzmc;
	private String jg;
	private String zws;
	private String xxls;
	private String dxls;
	private String cxtp;

	public String getCxzmc() {
		return cxzmc;
	}

	public void setCxzmc(String cxzmc) {
		this.cxzmc = cxzmc;
	}

	public String getJg() {
		return jg;
	}

	public void setJg(String jg) {
		this.jg = jg;
	}

	public String getZws() {
		return zws;
	}

	public void setZws(String zws) {
		this.zws = zws;
	}

	public String getXxls() {
		return xxls;
	}

	public void setXxls(String xxls) {
		this.xxls = xxls;
	}

	public String getDxls() {
		return dxls;
	}

	public void setDxls(String dxls) {
		this.dxls = dxls;
	}

	public String getCxtp() {
		return cxtp;
	}

	public void setCxtp(String cxtp) {
		this.cxtp = cxtp;
	}

	public String getCxmc() {
		return cxmc;
	}

	public void setCxmc(String cxmc) {
		this.cxmc = cxmc;
	}

	public String getXcsm() {
		return xcsm;
	}

	public void setXcsm(String xcsm) {
		this.xcsm = xcsm;
	}

	private String cxmc;
	private String xcsm;
	private ArrayList<CarModelDetails> cplist;

	public ArrayList<CarModelDetails> getCplist() {
		return cplist;
	}

	public void setCplist(ArrayList<CarModelDetails> cplist) {
		this.cplist = cplist;
	}

	/**
	 * 按 fwlx 进行分类
	 * 
	 * @param type
	 *            取值 1 或者 2
	 */
	public ArrayList<CarModelDetails> getCarModelClassify(int type) {
		ArrayList<CarModelDetails> trlist = new ArrayList<CarModelDetails>();
		if (cplist != null) {
			for (int i = 0; i < cplist.size(); i++) {
				CarModelDetails tr = cplist.get(i);
				String fwlx = tr.getFwlx();
				// isNotBlank rejects null, empty and whitespace-only values before equals is
				// called.
				if (StringUtils.isNotBlank(fwlx)) {
					if (1 == type) {
						if (fwlx.equals("1")) {
							trlist.add(tr);
						}
					} else if (2 == type) {
						if (fwlx.equals("2")) {
							trlist.add(tr);
						}
					}
				}
			}
		}
		return trlist;
	}

	/**
	 * Unlike CarModelDetails, this compares fields without null checks, so a null cxid, cxzmc, jg,
	 * zws, xxls, dxls, cxtp, cxmc, xcsm or cplist on this object throws NullPointerException.
	 * cplxid is not compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CarModelInfo that = (CarModelInfo) o;

		if (!cxid.equals(that.cxid)) return false;
		if (!cxzmc.equals(that.cxzmc)) return false;
		if (!jg.equals(that.jg)) return false;
		if (!zws.equals(that.zws)) return false;
		if (!xxls.equals(that.xxls)) return false;
		if (!dxls.equals(that.dxls)) return false;
		if (!cxtp.equals(that.cxtp)) return false;
		if (!cxmc.equals(that.cxmc)) return false;
		if (!xcsm.equals(that.xcsm)) return false;
		return cplist.equals(that.cplist);

	}

	/**
	 * Hashes the same fields equals compares and has the same NullPointerException on any null
	 * one. Comparing and hashing cplist depends on CarModelDetails equality.
	 */
	@Override
	public int hashCode() {
		int result = cxid.hashCode();
		result = 31 * result + cxzmc.hashCode();
		result = 31 * result + jg.hashCode();
		result = 31 * result + zws.hashCode();
		result = 31 * result + xxls.hashCode();
		result = 31 * result + dxls.hashCode();
		result = 31 * result + cxtp.hashCode();
		result = 31 * result + cxmc.hashCode();
		result = 31 * result + xcsm.hashCode();
		result = 31 * result + cplist.hashCode();
		return result;
	}
}
