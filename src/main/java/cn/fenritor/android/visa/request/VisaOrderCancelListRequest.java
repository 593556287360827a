/*
 * Holds the filters for the cancelled-visa-order list. It starts on a default date window that
 * ends today, with rqlx set to "1". isNoConditions reports whether the filters still match that
 * default state, and clean_seccing puts them back into it and sets the inherited start to 0.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

/**
 * 签证取消订单列表请求参数类
 */
public class VisaOrderCancelListRequest extends BaseRequest {
	private String cllx;
	private String sxfw;
	private String rqlx = "1";
	/**
	 * The window is computed when the object is built: jsrq is today's short date, and ksrq is the
	 * date VeDate.getNextDay gives for an offset of "-180" from today.
	 */
	private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-180");
	private String jsrq = VeDate.getStringDateShort();
	private String ddzt;
	private String gjdm;
	private String lxdh;
	private String qzrxm;
	
	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getSxfw() {
		return sxfw;
	}

	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	public String getRqlx() {
		return rqlx;
	}

	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getQzrxm() {
		return qzrxm;
	}

	public void setQzrxm(String qzrxm) {
		this.qzrxm = qzrxm;
	}

	/**
	 * Returns true only if ddzt and qzrxm are blank, rqlx is "1", both dates equal defaults
	 * recomputed now, and the app type is B2C, or B2G with a blank cllx. It does not check sxfw,
	 * gjdm or lxdh, and a request built on an earlier day fails the date test.
	 */
	public boolean isNoConditions(){
		if (StringUtils.isBlank(ddzt)&&StringUtils.isBlank(qzrxm)) {
			String presEndDate = VeDate.getStringDateShort();
			String preStartDate = VeDate.getNextDay(VeDate.getStringDateShort(), "-" + 180 + "");
			if (preStartDate.equals(ksrq) && presEndDate.equals(jsrq)&&"1".equals(rqlx)) {
				if ("B2C".equals(VeApplication.getAppTravelType())) {
					return true;
				}else if ("B2G".equals(VeApplication.getAppTravelType())&&StringUtils.isBlank(cllx)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Sets ddzt and qzrxm to empty strings, which isBlank treats as unset, so right afterwards
	 * isNoConditions is true for B2C. cllx and the other filters keep their values.
	 */
	public void clean_seccing () {
		start = 0;
		rqlx = "1";
		qzrxm = "";
		ddzt="";
		ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-180");
		jsrq = VeDate.getStringDateShort();
	}
}
