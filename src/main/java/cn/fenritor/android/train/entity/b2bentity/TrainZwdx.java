/*
 * Describes one seat class of a train: price in fen, remaining count, type code, name, a list of
 * policy breaches and a button flag. isWbTravel reports a breach when the first list entry has a
 * non-blank wbsxsm. equals lets blank fields on this side match anything, and hashCode returns a
 * constant to stay consistent with that.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.cache.commoncache.CacheB2GData;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 座位对象
 */
public class TrainZwdx implements Serializable {
	private String cpjg;//以分为单位
	private String ypsl;//余票数量
	private String zwlx;//座位类型编号
	private String zwmc;//座位名称
	private ArrayList<ViolateInfo> wbsxjh;
	private String cz_btn;//操作按钮是否可点

	public String getCz_btn() {
		return cz_btn;
	}

	public void setCz_btn(String cz_btn) {
		this.cz_btn = cz_btn;
	}

	public String getZwlx() {
		return zwlx;
	}
	public void setZwlx(String zwlx) {
		this.zwlx = zwlx;
	}
	public String getZwmc() {
		return zwmc;
	}
	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}
	public String getYpsl() {
		return ypsl;
	}
	public void setYpsl(String ypsl) {
		this.ypsl = ypsl;
	}
	public String getCpjg() {
		return cpjg;
	}
	public void setCpjg(String cpjg) {
		this.cpjg = cpjg;
	}

	public ArrayList<ViolateInfo> getWbsxjh() {
		return wbsxjh;
	}

	public void setWbsxjh(ArrayList<ViolateInfo> wbsxjh) {
		this.wbsxjh = wbsxjh;
	}

	/**
	 * Only the first ViolateInfo is inspected; a null or empty list, a null first entry, or a
	 * blank wbsxsm in it all give false.
	 */
	public boolean isWbTravel() {
		CacheB2GData.booleanIsShowWeiImg();
		if (null != wbsxjh && !wbsxjh.isEmpty()) {
			ViolateInfo violateInfo = wbsxjh.get(0);
			if (null !=violateInfo && StringUtils.isNotBlank(violateInfo.getWbsxsm())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TrainZwdx zwdx = (TrainZwdx) o;
                // A blank zwlx, zwmc, ypsl or cpjg on this object is skipped, so a seat with only
                // zwlx "A" set equals any seat whose zwlx is "A".
                if (StringUtils.isNotBlank(zwlx) && !zwlx.equals(zwdx.zwlx)) {
                    return false;
                }
                if (StringUtils.isNotBlank(zwmc) && !zwmc.equals(zwdx.zwmc)) {
                    return false;
                }
                if (StringUtils.isNotBlank(ypsl) &&  !ypsl.equals(zwdx.ypsl)) {
                    return false;
                }
                if (StringUtils.isNotBlank(cpjg) && !cpjg.equals(zwdx.cpjg)) {
                    return false;
                }
		// A null wbsxjh here is skipped too; otherwise the lists are compared element by element
		// with ViolateInfo.equals.
		if (wbsxjh != null && !wbsxjh.equals(zwdx.wbsxjh)) { return false; }
		return true;
	}

	/**
	 * Blank fields match any value in equals, so no field can feed the hash without breaking the
	 * equals contract; every seat hashes to the same value.
	 */
	@Override
	public int hashCode() {
		return 0;
	}
}
