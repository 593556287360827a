/*
 * Holds company-wide approval, cost-centre, display and booking flags from the server, many of
 * them strings where "0" means yes and "1" means no. The methods that take a product type cplx
 * look that type up in the per-product list gkcsjh through getCompanySetInfoByCplx. A matching
 * record with a non-empty value wins; otherwise the company-wide field of the same name is
 * returned. Getters without cplx return the company-wide field alone. Fields start with the
 * defaults written at their declaration, and the setters replace them.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.CompanySetInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * 公司设置
 * 
 * 
 */
public class CompanySetResponse extends BaseResponse {
	private String isjjsp = "0";// 员工是否进行紧急审批 是:0,否:1
	private String isjjjs = "0";// 员工是否进行紧急借款 是:0,否:1
	private String sydl = "0";// 适用大陆 是:0,否:1
	private String ccsqlb = "0";// 出差申请列表显示最近：3天，1个月，2个月 默认:3天
	private String iscbzx = "1";// 是否成本中心 是:0,否:1 默认:否
	/**
	 * Has no initial value, so it stays null until setIsqmcbzx is called, and getIsqmcbzx then
	 * falls back to null when no product record supplies a value.
	 */
	private String isqmcbzx;// 是否强求成本中心 是:0,否:1
	private String isxm = "0";// 是否显示姓名 是:0,否:1
	private String isqmxm = "0";// 是否强求显示姓名 是:0,否:1
	private String isclsx = "0";// 是否显示财旅私信 是:0,否:1
	private String isqmclsx = "0";// 是否强求显示财旅私信 是:0,否:1
	private String isspdh = "0";// 是否审批单号 是:0,否:1
	private String isqmspdh = "0";// 是否强求审批单号 是:0,否:1
	private String isyzspdh = "0";// 是否验证审批单号 是:0,否:1
	private String isxg = "0";// 是否酬宾系数0:审批通过更改预订标准 1:审批提示 默认:0:审批通过更改预订标准
	private String iswbyy = "0";// 是否提交外部订单 是:0,否:1
	private String spgzzx = "1";// 审批规则执行是:0,否:1 默认:否
	private String wlrspgz = "1";// 外来人员审批规则 是:0,否:1 默认:否
	private String isdsp = "0";// 是否启动多审批 是:0,否:1
	private String iszdzf = "0";// 是否需要互联网支付 是:0,否:1
	private String issprfs = "0";// 是否使用审批日方式 0:按工作日 1:有效日
	/**
	 * 企业设置集合对象 <br>
	 * 1.gkcsjh为空，则为全局设置gz等级：1<br>
	 * 2.gkcsjh不为空，以gkcsjh中的对象处理gz等级：2<br>
	 * 3.gkcsjh不为空，以gkcsjh中的对象与全局不一致的配置处理gz等级：1
	 */
	private List<CompanySetInfo> gkcsjh;// 个性化设置记录
	private String isysyg = "0";// 是否允许用户添加员工 是:0,否:1
	private String isTgfp = "0";// 是否允许特购发票 是:0,否:1
	private String isYg = "0";// 是否允许他人员工
	private String cxrysfbx = "0";// 乘机人是否必须是出行人族
	private String ydrsfcjr = "1";// 商旅快车订单 预订人是否必须是乘车人之一

	public void setIsqmcbzx(String isqmcbzx) {
		this.isqmcbzx = isqmcbzx;
	}

	/**
	 * 是否启用特殊审批 0:是 1:否
	 */
	public String getIstssp() {
		return istssp;
	}

	public void setIstssp(String istssp) {
		this.istssp = istssp;
	}

	/**
	 * Declared after its accessors and given no initial value, so getIstssp returns null until
	 * setIstssp is called.
	 */
	private String istssp;

	/**
	 * 员工是否进行紧急审批<br>
	 * 0:是 1:否
	 * 
	 */
	public String getIsjjsp() {
		return isjjsp;
	}

	public void setIsjjsp(String isjjsp) {
		this.isjjsp = isjjsp;
	}

	/**
	 * 员工是否进行紧急借款
	 * 
	 * 0:是 1.否
	 * 
	 */
	public String getIsjjjs() {
		return isjjjs;
	}

	public void setIsjjjs(String isjjjs) {
		this.isjjjs = isjjjs;
	}

	/**
	 * 适用大陆<br>
	 * 0:是 1:否默认:0:是
	 * 
	 */
	public String getSydl() {
		return sydl;
	}

	public void setSydl(String sydl) {
		this.sydl = sydl;
	}

	/**
	 * 出差申请列表显示最近<br>
	 * 默认0:3天 1:1个月2:2个月
	 * 
	 */
	public String getCcsqlb() {
		return ccsqlb;
	}

	public void setCcsqlb(String ccsqlb) {
		this.ccsqlb = ccsqlb;
	}

	/**
	 * 是否成本中心 0:是 1:否
	 * 
	 * @param cplx
	 *            产品类型
	 */
	public String getIscbzx(String cplx) {
		// The "0" here is always overwritten by one of the branches below, so the real default is
		// the iscbzx field, "1" unless set.
		String result = "0";
		// Example: if gkcsjh holds a record whose cplx is "1" and iscbzx is "0", getIscbzx("1")
		// gives "0", while getIscbzx("2") finds no record and gives the company-wide "1".
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null) {
			String _result = companySet.getIscbzx();
			// TextUtils.isEmpty treats null and "" alike, so a product record can override only
			// with a non-empty string; an empty value means the company-wide value is inherited.
			if (TextUtils.isEmpty(_result)) {
				result = this.iscbzx;
			} else {
				result = _result;
			}
		} else {
			result = this.iscbzx;
		}
		return result;
	}

	/**
	 * 是否必须填写成本中心
	 * 
	 * @param cplx
	 *            产品类型
	 */
	public String getIsqmcbzx(String cplx) {
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null) {
			String _result = companySet.getIsqmcbzx();
			if (TextUtils.isEmpty(_result)) {
				// The result can be null on this path, since isqmcbzx has no declared default.
				result = this.isqmcbzx;
			} else {
				result = _result;
			}
		} else {
			result = this.isqmcbzx;
		}
		return result;
	}

	/**
	 * Scans gkcsjh in order and returns the first record whose cplx equals the argument, so with
	 * duplicate product types the earlier record wins; returns null when the list is null, empty
	 * or has no match.
	 */
	private CompanySetInfo getCompanySetInfoByCplx(String cplx) {
		if (gkcsjh != null && !gkcsjh.isEmpty()) {
			for (int i = 0; i < gkcsjh.size(); i++) {
				CompanySetInfo temp = gkcsjh.get(i);
				// cplx is the receiver of equals, so a null cplx throws NullPointerException once
				// the list has any entry, and a null record in the list does too; when gkcsjh is
				// null or empty no call is made and a null cplx passes.
				if (cplx.equals(temp.getCplx())) {
					return temp;
				}
			}
		}
		return null;
	}

	/**
	 * 是否成本中心 0:是 1:否
	 * 
	 */
	public void setIscbzx(String iscbzx) {
		this.iscbzx = iscbzx;
	}

	/**
	 * 是否显示姓名 0:是 1:否
	 * 
	 */
	public String getIsxm(String cplx) {
		// Same lookup-then-fallback as getIscbzx; with no record, or an empty value in it, the
		// result is the company-wide isxm, "0" by default.
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null) {
			String _result = companySet.getIsxm();
			if (TextUtils.isEmpty(_result)) {
				result = this.isxm;
			} else {
				result = _result;
			}
		} else {
			result = this.isxm;
		}
		return result;
	}

	/**
	 * 是否强求显示姓名 0:是 1:否
	 * 
	 * @param cplx
	 * @return
	 */
	public String getIsqmxm(String cplx) {
		// Falls back to the company-wide isqmxm, "0" by default.
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null) {
			String _result = companySet.getIsqmxm();
			if (TextUtils.isEmpty(_result)) {
				result = this.isqmxm;
			} else {
				result = _result;
			}
		} else {
			result = this.isqmxm;
		}
		return result;
	}

	public void setIsxm(String isxm) {
		this.isxm = isxm;
	}

	/**
	 * 是否完全显示财旅私信 0:是 1:否
	 * 
	 * @param cplx
	 * 
	 */
	public String getIsclsx(String cplx) {
		// Falls back to the company-wide isclsx, "0" by default, when the product record is
		// missing or its value is empty.
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null) {
			String _result = companySet.getIsclsx();
			if (TextUtils.isEmpty(_result)) {
				result = this.isclsx;
			} else {
				result = _result;
			}
		} else {
			result = this.isclsx;
		}
		return result;
	}

	/**
	 * 是否强求完全显示财旅私信 0:是 1:否
	 * 
	 * @param cplx
	 * @return
	 */
	public String getIsqmclsx(String cplx) {
		// Falls back to the company-wide isqmclsx, "0" by default.
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null) {
			String _result = companySet.getIsqmclsx();
			if (TextUtils.isEmpty(_result)) {
				result = this.isqmclsx;
			} else {
				result = _result;
			}
		} else {
			result = this.isqmclsx;
		}
		return result;
	}

	/**
	 * 是否完全显示财旅私信 0:是 1:否
	 */
	public void setIsclsx(String isclsx) {
		this.isclsx = isclsx;
	}

	/**
	 * 是否审批单号 0:是 1:否
	 * 
	 * @param cplx
	 */
	public String getIsspdh(String cplx) {
		// Falls back to isspdh, so setIsspdh changes the answer for every product type that has no
		// non-empty record.
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null) {
			String _result = companySet.getIsspdh();
			if (TextUtils.isEmpty(_result)) {
				result = this.isspdh;
			} else {
				result = _result;
			}
		} else {
			result = this.isspdh;
		}
		return result;
	}

	/**
	 * 是否强求审批单号 0:是 1:否
	 * 
	 * @param cplx
	 * @return
	 */
	public String getIsqmspdh(String cplx) {
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null) {
			String _result = companySet.getIsqmspdh();
			if (TextUtils.isEmpty(_result)) {
				result = this.isqmspdh;
			} else {
				result = _result;
			}
		} else {
			result = this.isqmspdh;
		}
		return result;
	}

	/**
	 * 按产品类型取isygyd设置，未设置时返回"1"
	 * 
	 * @param cplx
	 * @return
	 */
	public String getIsygyd(String cplx) {
		// No company-wide field stands behind this flag: the answer is "1" unless the matching
		// product record holds a non-empty isygyd.
		String result = "1";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null) {
			String _result = companySet.getIsygyd();
			if (TextUtils.isEmpty(_result)) {
				result = "1";
			} else {
				result = _result;
			}
		} else {
			result = "1";
		}
		return result;
	}

	public void setIsspdh(String isspdh) {
		this.isspdh = isspdh;
	}

	/**
	 * 是否验证审批单号 0:是 1:否
	 * 
	 */
	public String getIsyzspdh(String cplx) {
		// Falls back to the company-wide isyzspdh, "0" by default.
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null) {
			String _result = companySet.getIsyzspdh();
			if (TextUtils.isEmpty(_result)) {
				result = this.isyzspdh;
			} else {
				result = _result;
			}
		} else {
			result = this.isyzspdh;
		}
		return result;
	}

	public void setIsyzspdh(String isyzspdh) {
		this.isyzspdh = isyzspdh;
	}

	/**
	 * 是否酬宾系数<br>
	 * 0:审批通过更改预订标准 1:审批提示
	 * 
	 */
	public String getIsxg(String cplx) {
		// isxg is not a plain yes/no flag, per its field comment; the fallback is the company-wide
		// isxg, default "0".
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null) {
			String _result = companySet.getIsxg();
			if (TextUtils.isEmpty(_result)) {
				result = this.isxg;
			} else {
				result = _result;
			}
		} else {
			result = this.isxg;
		}
		return result;
	}

	public void setIsxg(String isxg) {
		this.isxg = isxg;
	}

	/**
	 * 审批规则执行<br>
	 * 0:是 1:否
	 * 
	 */
	public String getSpgzzx() {
		// Reads only the company-wide field; gkcsjh is not consulted here, nor by the other
		// getters that take no cplx.
		return spgzzx;
	}

	public void setSpgzzx(String spgzzx) {
		this.spgzzx = spgzzx;
	}

	/**
	 * 外来人员审批规则 是:0,否:1 默认:否
	 * 
	 * @return
	 */
	public String getWlrspgz() {
		// Default "1", so the external-personnel approval rule stays off until the server sends
		// "0".
		return wlrspgz;
	}

	public void setWlrspgz(String wlrspgz) {
		this.wlrspgz = wlrspgz;
	}

	/**
	 * 是否启动多审批 是:0,否:1
	 * 
	 */
	public String getIsdsp() {
		return isdsp;
	}

	public void setIsdsp(String isdsp) {
		this.isdsp = isdsp;
	}

	/**
	 * 是否需要互联网支付;0：是 1：否
	 * 
	 */
	public String getIszdzf() {
		return iszdzf;
	}

	public void setIszdzf(String iszdzf) {
		this.iszdzf = iszdzf;
	}

	/**
	 * 是否使用审批日方式 <br>
	 * 0:按工作日 1:有效日
	 * 
	 */
	public String getIssprfs() {
		// Default "0", which per the field comment counts approval days by working days.
		return issprfs;
	}

	public void setIssprfs(String issprfs) {
		this.issprfs = issprfs;
	}

	/**
	 * 是否必须填写外部预约<br>
	 * 0:是 1:否
	 * 
	 */
	public String getIswbyy(String cplx) {
		// Falls back to the company-wide iswbyy, "0" by default.
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null && companySet != null) {
			String _result = companySet.getIswbyy();
			if (TextUtils.isEmpty(_result)) {
				result = this.iswbyy;
			} else {
				result = _result;
			}
		} else {
			result = this.iswbyy;
		}
		return result;
	}

	public void setIswbyy(String iswbyy) {
		this.iswbyy = iswbyy;
	}

	/**
	 * 企业设置集合对象 <br>
	 * 1.gkcsjh为空，则为全局设置gz等级：1<br>
	 * 2.gkcsjh不为空，以gkcsjh中的对象处理gz等级：2<br>
	 * 3.gkcsjh不为空，以gkcsjh中的对象与全局不一致的配置处理gz等级：1
	 * 
	 */
	public List<CompanySetInfo> getGkcsjh() {
		// Returns the field's own list object, so changes made through it affect every cplx
		// getter.
		return gkcsjh;
	}

	/**
	 * Replacing the list changes every cplx getter at once; with null, they all return the
	 * company-wide fields.
	 */
	public void setGkcsjh(List<CompanySetInfo> gkcsjh) {
		this.gkcsjh = gkcsjh;
	}

	/**
	 * 是否允许用户添加员工 是:0,否:1
	 * 
	 */
	public String getIsysyg(String cplx) {
		// Falls back to the company-wide isysyg, "0" by default.
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null && companySet != null) {
			String _result = companySet.getIsysyg();
			if (TextUtils.isEmpty(_result)) {
				result = this.isysyg;
			} else {
				result = _result;
			}
		} else {
			result = this.isysyg;
		}
		return result;
	}

	/**
	 * 是否允许特购发票 是:0,否:1
	 * 
	 */
	public String getIsTgfp(String cplx) {
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null && companySet != null) {
			String _result = companySet.getIsTgfp();
			if (TextUtils.isEmpty(_result)) {
				result = this.isTgfp;
			} else {
				result = _result;
			}
		} else {
			result = this.isTgfp;
		}
		return result;
	}

	/**
	 * Falls back to the company-wide isYg, "0" by default.
	 */
	public String getIsYg(String cplx) {
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null && companySet != null) {
			String _result = companySet.getIsYg();
			if (TextUtils.isEmpty(_result)) {
				result = this.isYg;
			} else {
				result = _result;
			}
		} else {
			result = this.isYg;
		}
		return result;
	}

	/**
	 * 乘机人是否必须是出行人族
	 * 
	 * @param cplx
	 * @return
	 */
	public String getCxrysfbx(String cplx) {
		// Falls back to the company-wide cxrysfbx, "0" by default.
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null && companySet != null) {
			String _result = companySet.getCxrysfbx();
			if (TextUtils.isEmpty(_result)) {
				result = this.cxrysfbx;
			} else {
				result = _result;
			}
		} else {
			result = this.cxrysfbx;
		}
		return result;
	}

	public String getYdrsfcjr(String cplx) {
		// Although result starts at "0", every path overwrites it, so with no non-empty product
		// record this returns ydrsfcjr, whose default is "1".
		String result = "0";
		CompanySetInfo companySet = getCompanySetInfoByCplx(cplx);
		if (companySet != null && companySet != null) {
			String _result = companySet.getYdrsfcjr();
			if (TextUtils.isEmpty(_result)) {
				result = this.ydrsfcjr;
			} else {
				result = _result;
			}
		} else {
			result = this.ydrsfcjr;
		}
		return result;
	}

}
