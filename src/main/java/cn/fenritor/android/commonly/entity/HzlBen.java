/*
 * Train station record (name, station code, coordinates, city, pinyin, phone) that can sit in a
 * letter-indexed list through PinLetterBaseItemEntity. getFirstLetter picks the index letter from
 * either the pinyin or the station code. changeToSql writes the record as one INSERT statement for
 * the trainBaseData table, quoting every field through sqlText.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * 火车票站name ben 类
 * 
 */
public class HzlBen extends PinLetterBaseItemEntity implements Serializable {
	/**
	 * Written as the last column by changeToSql.
	 */
	private String zcjs;
	
	public String getZcjs() {
		return zcjs;
	}

	public void setZcjs(String zcjs) {
		this.zcjs = zcjs;
	}

	public String getSfmc() {
		return sfmc;
	}

	public void setSfmc(String sfmc) {
		this.sfmc = sfmc;
	}

	private String type;// 样式（1 首字母 0常用）
	private String zdid;// 主键//行政区划 556T
	private String zdmc;// 站点name 北京站
	private String zdbh;// 站点编号、、车站三字码 //BJP
	private String zdjd;// 经度
	private String zdwd;// 纬度
	private String zdgdjd;// 高德经度
	private String zdgdwd;// 高德纬度
	private String zdcs;// 站点城市//城市区划编码 1036004
	private String zdpy;// 站点拼音 beijing
	private String csbh;//// 城市三字码 //BJS
	private String ckdh;// 电话
	private String ckmc;// 站点手机name 北京站的手机name
	private String sfmc;
	
	public String getZdid() {
		return zdid;
	}

	public void setZdid(String zdid) {
		this.zdid = zdid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getZdmc() {
		return zdmc;
	}

	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}

	public String getZdbh() {
		return zdbh;
	}

	public void setZdbh(String zdbh) {
		this.zdbh = zdbh;
	}

	public String getZdjd() {
		return zdjd;
	}

	public void setZdjd(String zdjd) {
		this.zdjd = zdjd;
	}

	public String getZdwd() {
		return zdwd;
	}

	public void setZdwd(String zdwd) {
		this.zdwd = zdwd;
	}

	public String getZdgdjd() {
		return zdgdjd;
	}

	public void setZdgdjd(String zdgdjd) {
		this.zdgdjd = zdgdjd;
	}

	public String getZdgdwd() {
		return zdgdwd;
	}

	public void setZdgdwd(String zdgdwd) {
		this.zdgdwd = zdgdwd;
	}

	public String getZdcs() {
		return zdcs;
	}

	public void setZdcs(String zdcs) {
		this.zdcs = zdcs;
	}


	/**
	 * Returns "" for null and the upper-cased text otherwise, e.g. "beijing" gives "BEIJING";
	 * getFirstLetter and changeToSql read the raw field, not this value.
	 */
	public String getZdpy() {
		return zdpy==null?"":zdpy.toUpperCase();
	}

	public void setZdpy(String zdpy) {
		this.zdpy = zdpy;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getCkdh() {
		return ckdh;
	}

	public void setCkdh(String ckdh) {
		this.ckdh = ckdh;
	}

	public String getCkmc() {
		return ckmc;
	}

	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}

	/**
	 * 获取首字母：mode 为 "1" 时取拼音首字母，否则取站点三字码首字母
	 */
	public String getFirstLetter(String mode) {
		// A null mode throws NullPointerException here. A null or whitespace-only source field
		// gives "" rather than failing; e.g. zdpy "beijing" with mode "1" gives "B", and zdbh
		// "bjp" with any other mode gives "B".
		if (mode.equals("1")) {
			String zx =StringUtils.isNotBlank(this.zdpy)?this.zdpy.substring(0, 1):"";
			return zx.toUpperCase();
		} else {
			String sx = StringUtils.isNotBlank(this.zdbh)? this.zdbh.substring(0, 1):"";
			return sx.toUpperCase();
		}
	}
	/**
	 * 把该对象 变成有很到语句存在数据库
	 */
	public String changeToSql(){
		// The fifteen columns listed here must stay in the same order as the values appended
		// below.
		String s="insert into trainBaseData(type,zdid,zdmc,zdbh,zdjd,zdwd,zdgdjd,zdgdwd,zdcs,zdpy,csbh,ckdh,ckmc,sfmc,zcjs) values(";
		String a=sqlText(type)+",";
		String b=sqlText(zdid)+",";
		String c=sqlText(zdmc)+",";
		String d=sqlText(zdbh)+",";
		String e=sqlText(zdjd)+",";
		String f=sqlText(zdwd)+",";
		String g=sqlText(zdgdjd)+",";
		String h=sqlText(zdgdwd)+",";
		String i=sqlText(zdcs)+",";
		String j=sqlText(zdpy)+",";
		String k=sqlText(csbh)+",";
		String l=sqlText(ckdh)+",";
		String m=sqlText(ckmc)+",";
		String n=sqlText(sfmc)+",";
		String o=sqlText(zcjs)+");";
		// The Java literal "\\n" appends a backslash followed by n, two characters, not a line
		// break.
		return s+a+b+c+d+e+f+g+h+i+j+k+l+m+n+o+"\\n";
	}

	/**
	 * String.valueOf turns null into the text "null", so a missing field is stored as the quoted
	 * string 'null', not SQL NULL; single quotes are doubled, e.g. O'Hare becomes 'O''Hare'.
	 */
	private static String sqlText(String value){
		return "'"+String.valueOf(value).replace("'", "''")+"'";
	}

}
