/*
 * Groups a list of MemberCentSumaryDebtinfos entries with four String fields. It adds no logic
 * beyond accessors.
 */
package cn.fenritor.android.member.entity;

import java.util.List;

public class MemberCentSumaryinfos {
/**
 * The setter stores the caller's list reference and the getter returns that same list, so changes
 * made through either side show up in both. The field stays null until it is set.
 */
private List<MemberCentSumaryDebtinfos> qkdjh;
private String jsdh;
private String jsdmc;
private String qkje;
private String jsrq;
public List<MemberCentSumaryDebtinfos> getQkdjh() {
	return qkdjh;
}
public void setQkdjh(List<MemberCentSumaryDebtinfos> qkdjh) {
	this.qkdjh = qkdjh;
}
public String getJsdh() {
	return jsdh;
}
public void setJsdh(String jsdh) {
	this.jsdh = jsdh;
}
public String getJsdmc() {
	return jsdmc;
}
public void setJsdmc(String jsdmc) {
	this.jsdmc = jsdmc;
}
public String getQkje() {
	return qkje;
}
public void setQkje(String qkje) {
	this.qkje = qkje;
}
public String getJsrq() {
	return jsrq;
}
public void setJsrq(String jsrq) {
	this.jsrq = jsrq;
}

}
