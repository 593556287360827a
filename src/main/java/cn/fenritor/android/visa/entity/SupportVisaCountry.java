package cn.fenritor.android.visa.entity;

import cn.fenritor.android.commonly.entity.commonentity.CountryBaseData;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 *
 * 签证国家信息 实体类
 * 
 */
@Table(name="visa_allcountys")
public class SupportVisaCountry extends CountryBaseData {
	@Column(name="gjdm")
	private String gjdm; // 国际代码
	@Column(name="gjmc")
	private String gjmc; // 国际名称
	@Column(name="pyjx")
	private String pyjx; // 拼音简写
	@Column(name="gjjc")
	private String gjjc; // 国际简称
	@Column(name="pyqc")
	private String pyqc; // 拼音全称
	@Column(name="hzqc")
	private String hzqc; // 汉字全称
	@Column(name="ywqc")
	private String ywqc; // 英文全称
	@Column(name="ywjc")
	private String ywjc; // 英文简称国家缩写
	/**
	 * The field and column names differ here. The value is read and written as ssdz, and changeTo
	 * passes it on through setSsdz.
	 */
	@Column(name="ssdz")
	private String sszq; // 所属地区
	
	private String firstLetter; // 首字母
	
	/**
	 * An int, so it reads 0 until a value is assigned.
	 */
	@Column(name="id",isId = true,autoGen = true)
	private int id;
	
	
	public String getYwjc() {
		return ywjc;
	}

	public void setYwjc(String ywjc) {
		this.ywjc = ywjc;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSszq() {
		return sszq;
	}

	public void setSszq(String sszq) {
		this.sszq = sszq;
	}

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}
	
	public String getGjmc() {
		return gjmc;
	}

	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}

	public String getPyjx() {
		return pyjx;
	}

	public void setPyjx(String pyjx) {
		this.pyjx = pyjx;
	}

	public String getGjjc() {
		return gjjc;
	}

	public void setGjjc(String gjjc) {
		this.gjjc = gjjc;
	}

	public String getPyqc() {
		return pyqc;
	}

	public void setPyqc(String pyqc) {
		this.pyqc = pyqc;
	}

	public String getHzqc() {
		return hzqc;
	}

	public void setHzqc(String hzqc) {
		this.hzqc = hzqc;
	}

	public String getYwqc() {
		return ywqc;
	}

	public void setYwqc(String ywqc) {
		this.ywqc = ywqc;
	}
	
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	
	/**
	 * Returns the numeric character code of pyjx's first character as decimal text, not the letter
	 * itself. pyjx "BJ" gives 'B'+0 = 66, so "66". A pyjx that is null, empty or only whitespace
	 * gives "0". A leading space counts, so " BJ" gives "32". The firstLetter field is not
	 * consulted.
	 */
	public String getFirstLetter() {//按照设置的中文A-Z排序
		if(StringUtils.isNotBlank(pyjx)){
			return String.valueOf(pyjx.charAt(0)+0);
		}
		return "0";
	}

	@Override
	public VisaCountryContent changeTo() {
		VisaCountryContent motelCity = new VisaCountryContent();
		motelCity.setGjdm(gjdm);
		motelCity.setGjmc(gjmc);
		motelCity.setPyjx(pyjx);
		motelCity.setGjjc(gjjc);
		motelCity.setPyqc(pyqc);
		motelCity.setHzqc(hzqc);
		motelCity.setYwqc(ywqc);
		motelCity.setYwjc(ywjc);
		motelCity.setSsdz(sszq);
		return motelCity;
	}

}
