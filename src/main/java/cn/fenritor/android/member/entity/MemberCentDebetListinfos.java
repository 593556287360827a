/*
 * Carries eighteen String fields, each with a plain getter and setter, and nothing else: no
 * constructor logic, validation or conversion. Every setter overwrites its field as given, null
 * included, and no field is derived from another. Unlike several sibling holders it does not
 * implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
package cn.fenritor.android.member.entity;

public class MemberCentDebetListinfos {
	/**
	 * tkno and tkid (below) are independent fields. Setting one never updates the other.
	 */
	private String tkno;
	private String cjr;
	private String qkzt;
	private String ydsj;
	/**
	 * An amount kept as a String, so no rounding or numeric checks happen here. Callers must parse
	 * it, for example new BigDecimal(getQkje()), and must guard against null or non-numeric text.
	 */
	private String qkje;
	private String cpbh;
	private String zhhkr;
	private String hcmc;
	private String cpmx;
	private String ywdlx;
	private String pjsm;
	private String ywdh;
	private String pzlx;
	private String cprq;
	private String tkid;
	/**
	 * Date-time kept as unparsed text. Ordering or comparison by time needs parsing outside this
	 * class.
	 */
	private String cfdatetime;
	private String zddbh;
	/**
	 * All getters return the stored reference directly, so an unset field yields null rather than
	 * an empty string.
	 */
	private String pnrno;
	public String getTkno() {
		return tkno;
	}
	public void setTkno(String tkno) {
		this.tkno = tkno;
	}
	public String getCjr() {
		return cjr;
	}
	public void setCjr(String cjr) {
		this.cjr = cjr;
	}
	public String getQkzt() {
		return qkzt;
	}
	public void setQkzt(String qkzt) {
		this.qkzt = qkzt;
	}
	public String getYdsj() {
		return ydsj;
	}
	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}
	public String getQkje() {
		return qkje;
	}
	public void setQkje(String qkje) {
		this.qkje = qkje;
	}
	public String getCpbh() {
		return cpbh;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
	public String getZhhkr() {
		return zhhkr;
	}
	public void setZhhkr(String zhhkr) {
		this.zhhkr = zhhkr;
	}
	public String getHcmc() {
		return hcmc;
	}
	public void setHcmc(String hcmc) {
		this.hcmc = hcmc;
	}
	public String getCpmx() {
		return cpmx;
	}
	public void setCpmx(String cpmx) {
		this.cpmx = cpmx;
	}
	public String getYwdlx() {
		return ywdlx;
	}
	public void setYwdlx(String ywdlx) {
		this.ywdlx = ywdlx;
	}
	public String getPjsm() {
		return pjsm;
	}
	public void setPjsm(String pjsm) {
		this.pjsm = pjsm;
	}
	public String getYwdh() {
		return ywdh;
	}
	public void setYwdh(String ywdh) {
		this.ywdh = ywdh;
	}
	public String getPzlx() {
		return pzlx;
	}
	public void setPzlx(String pzlx) {
		this.pzlx = pzlx;
	}
	public String getCprq() {
		return cprq;
	}
	public void setCprq(String cprq) {
		this.cprq = cprq;
	}
	public String getTkid() {
		return tkid;
	}
	public void setTkid(String tkid) {
		this.tkid = tkid;
	}
	public String getCfdatetime() {
		return cfdatetime;
	}
	public void setCfdatetime(String cfdatetime) {
		this.cfdatetime = cfdatetime;
	}
	public String getZddbh() {
		return zddbh;
	}
	public void setZddbh(String zddbh) {
		this.zddbh = zddbh;
	}
	public String getPnrno() {
		return pnrno;
	}
	public void setPnrno(String pnrno) {
		this.pnrno = pnrno;
	}
	
}
