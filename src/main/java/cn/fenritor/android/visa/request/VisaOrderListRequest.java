/*
 * Holds the filters for the visa order list, with the same default-state test and reset as the
 * cancelled-order request. Here rqlx has no initializer, so a fresh request fails isNoConditions
 * until setRqlx("1") or clean_seccing runs.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

/**
 * 签证订单列表请求参数类
 */
public class VisaOrderListRequest extends BaseRequest {
	private String sxfw;
	private String cllx;
	/**
	 * Starts as null, unlike the cancel-list request, where it defaults to "1".
	 */
	private String rqlx;
	private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-180");
	private String jsrq = VeDate.getStringDateShort();
	private String ddzt;
	private String gjdm;
	private String qzrxm;
	private String lxdh;

	public String getSxfw() {
		return sxfw;
	}

	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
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

	public String getQzrxm() {
		return qzrxm;
	}

	public void setQzrxm(String qzrxm) {
		this.qzrxm = qzrxm;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	/**
	 * For example, a B2C app with blank ddzt and qzrxm, rqlx "1", and ksrq and jsrq unchanged
	 * since today gives true. The same filters under B2G with cllx set give false, as does any app
	 * type other than B2C or B2G.
	 */
	public boolean isNoConditions() {
		if (StringUtils.isBlank(ddzt) && StringUtils.isBlank(qzrxm)) {
			String presEndDate = VeDate.getStringDateShort();
			String preStartDate = VeDate.getNextDay(VeDate.getStringDateShort(), "-" + 180 + "");
			if (preStartDate.equals(ksrq) && presEndDate.equals(jsrq) && "1".equals(rqlx)) {
				if ("B2C".equals(VeApplication.getAppTravelType())) {
					return true;
				} else if ("B2G".equals(VeApplication.getAppTravelType()) && StringUtils.isBlank(cllx)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The offset string "-" + 180 + "" evaluates to "-180", the same as the field initializer, so
	 * on the same day the dates match what isNoConditions compares against.
	 */
	public void clean_seccing() {
		start = 0;
		rqlx = "1";
		qzrxm = "";
		ddzt = "";
		ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-" + 180 + "");
		jsrq = VeDate.getStringDateShort();
	}

}
