/*
 * xUtils-mapped row of the "international" table describing one country, usable in a
 * letter-indexed list through PinLetterBaseItemEntity. getFirstLetter derives the index letter
 * from gjpyszm, and changeToSql renders the same fields as an INSERT statement for that table.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "international")
public class Nationality extends PinLetterBaseItemEntity implements Serializable{

	/**
	 * Marked as the row id for xUtils; changeToSql does not write this column.
	 */
	@Column(name = "id", isId = true)
	private String _id;// 主键id

	@Column(name = "gjbh")
	private String gjbh;// 国家 则编号

	@Column(name = "gjzw")
	private String gjzw;

	@Column(name = "gjpy")
	private String gjpy;

	@Column(name = "gjpyszm")
	private String gjpyszm;

	@Column(name = "gjyw")
	private String gjyw;

	@Column(name = "gjywsx")
	private String gjywsx;

	@Column(name = "gjezm")
	private String gjezm;

	@Column(name = "ssdz")
	private String ssdz;// 所属地（可以为空）

	@Column(name = "zfq")
	private String zfq;

	@Column(name = "zfqzw")
	private String zfqzw;

	@Column(name = "gjgq")
	private String gjgq;// 国旗

	public Nationality() {
		super();
	}

	/**
	 * Returns "@" when gjpyszm is null, empty or whitespace, otherwise its first character
	 * upper-cased; e.g. "zg" gives "Z". Entries without initials therefore all share the "@"
	 * index.
	 */
	public String getFirstLetter() {
		String firstLetter = "@";
		if(StringUtils.isBlank(gjpyszm)){
			return firstLetter;
		}
		if (gjpyszm.length() > 0) {
			firstLetter = gjpyszm.substring(0, 1).toUpperCase();
		}
		return firstLetter;
	}
	
	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getGjbh() {
		return gjbh;
	}

	public void setGjbh(String gjbh) {
		this.gjbh = gjbh;
	}

	public String getGjzw() {
		return gjzw;
	}

	public void setGjzw(String gjzw) {
		this.gjzw = gjzw;
	}

	public String getGjpy() {
		return gjpy;
	}

	public void setGjpy(String gjpy) {
		this.gjpy = gjpy;
	}

	public String getGjpyszm() {
		return gjpyszm;
	}

	public void setGjpyszm(String gjpyszm) {
		this.gjpyszm = gjpyszm;
	}

	public String getGjyw() {
		return gjyw;
	}

	public void setGjyw(String gjyw) {
		this.gjyw = gjyw;
	}

	public String getGjywsx() {
		return gjywsx;
	}

	public void setGjywsx(String gjywsx) {
		this.gjywsx = gjywsx;
	}

	public String getGjezm() {
		return gjezm;
	}

	public void setGjezm(String gjezm) {
		this.gjezm = gjezm;
	}

	public String getSsdz() {
		return ssdz;
	}

	public void setSsdz(String ssdz) {
		this.ssdz = ssdz;
	}

	public String getZfq() {
		return zfq;
	}

	public void setZfq(String zfq) {
		this.zfq = zfq;
	}

	public String getZfqzw() {
		return zfqzw;
	}

	public void setZfqzw(String zfqzw) {
		this.zfqzw = zfqzw;
	}

	public String getGjgq() {
		return gjgq;
	}

	public void setGjgq(String gjgq) {
		this.gjgq = gjgq;
	}

	public String changeToSql(){
		// The id column is left out; the eleven columns listed must match the order of the values
		// appended below.
		String s="insert into international(gjbh,gjzw,gjpy,gjpyszm,gjyw,gjywsx,gjezm,ssdz,zfq,zfqzw,gjgq) values(";
		String a=sqlText(gjbh)+",";
		String b=sqlText(gjzw)+",";
		String c=sqlText(gjpy)+",";
		String d=sqlText(gjpyszm)+",";
		String e=sqlText(gjyw)+",";
		String f=sqlText(gjywsx)+",";
		String g=sqlText(gjezm)+",";
		String h=sqlText(ssdz)+",";
		String i=sqlText(zfq)+",";
		String j=sqlText(zfqzw)+",";
		String k=sqlText(gjgq)+");";
		// "\\n" appends a backslash and the letter n, not a line break.
		return s+a+b+c+d+e+f+g+h+i+j+k+"\\n";
	}

	/**
	 * A null field becomes the quoted text 'null' through String.valueOf, and single quotes are
	 * doubled so the value stays one SQL string literal.
	 */
	private static String sqlText(String value){
		return "'"+String.valueOf(value).replace("'", "''")+"'";
	}
	
}
