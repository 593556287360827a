/*
 * Groups a car model's display strings with the list of CarModelDetails entries offered for it,
 * and can split that list by each entry's fwlx value. getCarModelClassify only reads cplist and
 * builds a new list on every call. Callers can therefore add to or remove from the result without
 * changing cplist, though the elements are the same objects. equals and hashCode use commons-lang
 * ObjectUtils for null handling and ArrayList equality, which compares cplist element by element
 * in order.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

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
	/**
	 * May stay null, which getCarModelClassify guards against. The getter hands out this list
	 * itself, so edits made by a caller change this object's contents and its hash.
	 */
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
		// This list is returned even when nothing matches, so the result is never null. A null
		// cplist, a type other than 1 or 2, or no matching entry each give an empty list.
		ArrayList<CarModelDetails> trlist = new ArrayList<CarModelDetails>();
		if (cplist != null) {
			for (int i = 0; i < cplist.size(); i++) {
				CarModelDetails tr = cplist.get(i);
				String fwlx = tr.getFwlx();
				// Entries whose fwlx is null, empty or only whitespace are skipped for every type.
				// The match is exact, so a padded value such as " 1" matches neither type.
				// Example: fwlx values "1", "2", " ", "1" with type 1 yield the first and fourth
				// entries, in their original order.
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
	 * Compares fields null-safely, so a null cxid, cxzmc, jg, zws, xxls, dxls, cxtp, cxmc, xcsm
	 * or cplist is treated as equal only to null.
	 * cplxid is not compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CarModelInfo that = (CarModelInfo) o;

		if (!ObjectUtils.equals(cxid, that.cxid)) return false;
		if (!ObjectUtils.equals(cxzmc, that.cxzmc)) return false;
		if (!ObjectUtils.equals(jg, that.jg)) return false;
		if (!ObjectUtils.equals(zws, that.zws)) return false;
		if (!ObjectUtils.equals(xxls, that.xxls)) return false;
		if (!ObjectUtils.equals(dxls, that.dxls)) return false;
		if (!ObjectUtils.equals(cxtp, that.cxtp)) return false;
		if (!ObjectUtils.equals(cxmc, that.cxmc)) return false;
		if (!ObjectUtils.equals(xcsm, that.xcsm)) return false;
		return ObjectUtils.equals(cplist, that.cplist);

	}

	/**
	 * Hashes the same fields equals compares, treating a null one as 0. Comparing and hashing
	 * cplist depends on CarModelDetails equality.
	 */
	@Override
	public int hashCode() {
		int result = ObjectUtils.hashCode(cxid);
		result = 31 * result + ObjectUtils.hashCode(cxzmc);
		result = 31 * result + ObjectUtils.hashCode(jg);
		result = 31 * result + ObjectUtils.hashCode(zws);
		result = 31 * result + ObjectUtils.hashCode(xxls);
		result = 31 * result + ObjectUtils.hashCode(dxls);
		result = 31 * result + ObjectUtils.hashCode(cxtp);
		result = 31 * result + ObjectUtils.hashCode(cxmc);
		result = 31 * result + ObjectUtils.hashCode(xcsm);
		result = 31 * result + ObjectUtils.hashCode(cplist);
		return result;
	}
}
