package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * A single violation entry attached to a seat.
 */
public class ViolateInfo implements Serializable{
	private String wbsxdh;
	private String wbsxsm;//违背事项说明
	private String gkfs;

	public String getWbsxdh() {
		return wbsxdh;
	}

	public void setWbsxdh(String wbsxdh) {
		this.wbsxdh = wbsxdh;
	}

	public String getWbsxsm() {
		return wbsxsm;
	}

	public void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}

	public String getGkfs() {
		return gkfs;
	}

	public void setGkfs(String gkfs) {
		this.gkfs = gkfs;
	}

	/**
	 * Blank wbsxdh or wbsxsm on this side are skipped, but gkfs must always match (null allowed).
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) return false;

		ViolateInfo violateInfo = (ViolateInfo) o;

		if (StringUtils.isNotBlank(wbsxdh) && !wbsxdh.equals(violateInfo.wbsxdh)) { return false; }
		if (StringUtils.isNotBlank(wbsxsm) && !wbsxsm.equals(violateInfo.wbsxsm)) { return false; }
		return StringUtils.equals(gkfs, violateInfo.gkfs);
	}

	/**
	 * Based on gkfs only, the one field that equals always compares; null is allowed.
	 */
	@Override
	public int hashCode() {
		return gkfs != null ? gkfs.hashCode() : 0;
	}
}
