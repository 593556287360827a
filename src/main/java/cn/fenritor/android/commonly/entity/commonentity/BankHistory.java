/*
 * Stores a bank-card entry in the bank_history table through xUtils annotations, and converts it
 * into a PayBankBean for the pay module. saveHistory passes the whole object to
 * VeDbUtils.saveOrUpdateBank, which decides how it is written.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.pay.entity.PayBankBean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "bank_history")
public class BankHistory implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key column; isId marks it as the row identifier for xUtils.
	 */
	@Column(name = "_id", isId = true)
	private int               _id;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	private String yhid;

	public String getYhid() {
		return yhid;
	}

	public void setYhid(String yhid) {
		this.yhid = yhid;
	}

	public String getYhkmc() {
		return yhkmc;
	}

	public void setYhkmc(String yhkmc) {
		this.yhkmc = yhkmc;
	}

	private String yhkmc;

	@Column(name = "klx")
	private String klx;

	@Column(name = "yhkh")
	private String yhkh;
	/**
	 * The field is named yhkid but its column is yhkbh, so queries on the table must use the
	 * column name.
	 */
	@Column(name = "yhkbh")
	private String yhkid;
	@Column(name = "ckrxm")
	private String ckrxm;
	@Column(name = "ckrzjlx")
	private String ckrzjlx;
	@Column(name = "ckrzjhm")
	private String ckrzjhm;

	@Column(name = "ckrsj")
	private String ckrsj;

	public String getKlx() {
		return klx;
	}

	public void setKlx(String klx) {
		this.klx = klx;
	}

	public String getYhkh() {
		return yhkh;
	}

	public void setYhkh(String yhkh) {
		this.yhkh = yhkh;
	}

	public String getYhkid() {
		return yhkid;
	}

	public void setYhkid(String yhkid) {
		this.yhkid = yhkid;
	}

	public String getCkrxm() {
		return ckrxm;
	}

	public void setCkrxm(String ckrxm) {
		this.ckrxm = ckrxm;
	}

	public String getCkrsj() {
		return ckrsj;
	}

	public void setCkrsj(String ckrsj) {
		this.ckrsj = ckrsj;
	}

	public String getCkrzjhm() {
		return ckrzjhm;
	}

	public void setCkrzjhm(String ckrzjhm) {
		this.ckrzjhm = ckrzjhm;
	}

	public String getCkrzjlx() {
		return ckrzjlx;
	}

	public void setCkrzjlx(String ckrzjlx) {
		this.ckrzjlx = ckrzjlx;
	}

	/**
	 * 保存常用银行卡历史
	 */
	public void saveHistory() {
		// Whether an existing row is updated or a new one inserted is decided inside
		// VeDbUtils.saveOrUpdateBank, not here.
		VeDbUtils.saveOrUpdateBank(this);
	}

	/**
	 * Copies only three fields: the card name into yhmc, the card ID into yhbm and the card type
	 * into yhklx; the holder, number and phone fields are not carried over.
	 */
	public PayBankBean chageTo() {
		PayBankBean bank = new PayBankBean();
		bank.setYhmc(yhkmc);
		bank.setYhbm(yhkid);
		bank.setYhklx(klx);
		return bank;
	}
}
