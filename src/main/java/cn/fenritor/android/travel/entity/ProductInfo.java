/*
 * Serializable bag of String fields for one record, read and written only through plain getters
 * and setters, plus one boolean, isAddContrast. It overrides neither equals nor hashCode, so
 * instances match in collections only when they are the same object. Several field names match
 * those in Category, HotTheme and TravelContrastProductHistory, which lets callers copy values
 * between them field by field.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 产品详情
 *
 */
public class ProductInfo implements Serializable
{
	/**
	 * Data fields are never checked, trimmed or converted; each stays null until its setter runs
	 * and is returned exactly as stored.
	 */
	private String xlbh;
	private String xlmc;
	private String zdjg;
	private String xlzp;
	private String lx;
	private String lxmc;
	private String djmc;
	private String djbh;
	private String sfdl;
	private String mdcs;
	private String cfcs;
	private String mdmc;
	private String ys;
	private String ts;
	/**
	 * jtgj and jtmc share names with the two strings in Category, but nothing here links the
	 * classes, so any matching is done by callers comparing the values.
	 */
	private String jtgj;
	private String jtmc;
	private String pic;
	private String cfmc;
	private String xlzt;
	/**
	 * ztmc also appears in HotTheme, where it takes part in equality; here no field does, since
	 * equality falls back to identity.
	 */
	private String ztmc;
	private String cyrs;
	private String ecqr;
	private String cxbs;
	private String lybq;
private String sftuj;
private String sftej;

/**
 * flmc also appears in DestinationClassification; as with the other shared names, the two are
 * separate strings with no link kept between them.
 */
private String xlfl;
private String flmc;

	public String getCfcs ()
	{
		return cfcs;
	}

	public void setCfcs (String cfcs)
	{
		this.cfcs = cfcs;
	}

	public String getMdcs ()
	{
		return mdcs;
	}

	public void setMdcs (String mdcs)
	{
		this.mdcs = mdcs;
	}

	public String getMdmc ()
	{
		return mdmc;
	}

	public void setMdmc (String mdmc)
	{
		this.mdmc = mdmc;
	}

	public String getXlzp ()
	{
		return xlzp;
	}

	public void setXlzp (String xlzp)
	{
		this.xlzp = xlzp;
	}

	public String getLxmc ()
	{
		return lxmc;
	}

	public void setLxmc (String lxmc)
	{
		this.lxmc = lxmc;
	}

	public String getDjmc ()
	{
		return djmc;
	}

	public void setDjmc (String djmc)
	{
		this.djmc = djmc;
	}

	public String getTs ()
	{
		return ts;
	}

	public void setTs (String ts)
	{
		this.ts = ts;
	}

	public String getYs ()
	{
		return ys;
	}

	public void setYs (String ys)
	{
		this.ys = ys;
	}

	public String getJtgj ()
	{
		return jtgj;
	}

	public void setJtgj (String jtgj)
	{
		this.jtgj = jtgj;
	}

	public String getJtmc ()
	{
		return jtmc;
	}

	public void setJtmc (String jtmc)
	{
		this.jtmc = jtmc;
	}

	public String getDjbh() {
		return djbh;
	}

	public void setDjbh(String djbh) {
		this.djbh = djbh;
	}

	public String getSfdl() {
		return sfdl;
	}

	public void setSfdl(String sfdl) {
		this.sfdl = sfdl;
	}

	public String getCfmc() {
		return cfmc;
	}

	public void setCfmc(String cfmc) {
		this.cfmc = cfmc;
	}

	public String getXlzt() {
		return xlzt;
	}

	public void setXlzt(String xlzt) {
		this.xlzt = xlzt;
	}

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getZdjg() {
		return zdjg;
	}

	public void setZdjg(String zdjg) {
		this.zdjg = zdjg;
	}

	public String getCyrs() {
		return cyrs;
	}

	public void setCyrs(String cyrs) {
		this.cyrs = cyrs;
	}

	public String getEcqr() {
		return ecqr;
	}

	public void setEcqr(String ecqr) {
		this.ecqr = ecqr;
	}

	public String getCxbs() {
		return cxbs;
	}

	public void setCxbs(String cxbs) {
		this.cxbs = cxbs;
	}

	public String getLybq() {
		return lybq;
	}

	public void setLybq(String lybq) {
		this.lybq = lybq;
	}
	/**
	 * Local flag declared among the accessors rather than with the data fields; it is not one of
	 * the String values and defaults to false.
	 */
	private boolean isAddContrast;

	public boolean isAddContrast() {
		return isAddContrast;
	}

	public void setAddContrast(boolean addContrast) {
		isAddContrast = addContrast;
	}

	public String getXlmc() {
		return xlmc;
	}

	public void setXlmc(String xlmc) {
		this.xlmc = xlmc;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getXlfl() {
		return xlfl;
	}

	public void setXlfl(String xlfl) {
		this.xlfl = xlfl;
	}

	public String getFlmc() {
		return flmc;
	}

	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}

	/**
	 * xlbh, xlmc and zdjg are the same three strings that the TravelContrastProductHistory
	 * constructor takes, in that order, before lssj.
	 */
	public String getXlbh() {
		return xlbh;
	}

	public void setXlbh(String xlbh) {
		this.xlbh = xlbh;
	}

	public String getSftuj() {
		return sftuj;
	}

	public void setSftuj(String sftuj) {
		this.sftuj = sftuj;
	}

	public String getSftej() {
		return sftej;
	}

	public void setSftej(String sftej) {
		this.sftej = sftej;
	}
}
