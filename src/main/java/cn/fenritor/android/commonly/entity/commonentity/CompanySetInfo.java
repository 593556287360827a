/*
 * Company-level booking settings stored as string flags, with plain getters and setters and no
 * validation. The values are strings, so callers compare against "0", "1" or "2" rather than
 * numbers. A null flag matches none of the documented values.
 */
package cn.fenritor.android.commonly.entity.commonentity;

public class CompanySetInfo {

    /**
     * 其他信息
     */
    private String isspdh;//显示审批单号  0不显示   1 查看显示  2  传值
    /**
     * 0 means the approval form is not verified and 1 means it is verified, as the trailing note
     * states.
     */
    private String isyzspdh;//验证审批单 0   不验证  1
    private String iswbyy;//差旅事由是否外部支持
    private String iscbzx;//显示承保责任	0不显示  1显示
    private String isclsx;//显示差旅事项	0不显示  1显示
    /**
     * isTgfp, isYg and isysyg have no documented values here; check their callers before relying
     * on a particular code.
     */
    private String isTgfp;
    private String isYg;
    private String isysyg;
    /**
     * 乘客
     */
    private String isxm;
    /**
     * Trailing note: 0 means not editable and 1 means editable.
     */
    private String isxg;	//0不可修改  1可修改

    /**
     * The isqm-prefixed flags have no documented values in this class.
     */
    private String isqmxm;
    private String isqmclsx;
    private String isqmspdh;
    private String isqmcbzx;

    private String isygyd;

    //成员保险
    private String cxrysfbx;//出行人员是否要求强制购买保险	0不强制要求购买保险  1强制要求购买

    /**
     * 机票相关
     */
    private String cplx;//产品类型	不空表示固定产品类型，否则为全部产品类型   1 国内  2 国际（默认）3 国企

    /**
     * ydrsfcjr has no documented values in this class.
     */
    private String ydrsfcjr;

    public String getIsygyd() {
        return isygyd;
    }

    public void setIsygyd(String isygyd) {
        this.isygyd = isygyd;
    }

    public String getIsqmcbzx() {
        return isqmcbzx;
    }

    public void setIsqmcbzx(String isqmcbzx) {
        this.isqmcbzx = isqmcbzx;
    }

    public String getIsqmclsx() {
        return isqmclsx;
    }

    public void setIsqmclsx(String isqmclsx) {
        this.isqmclsx = isqmclsx;
    }

    public String getIsqmspdh() {
        return isqmspdh;
    }

    public void setIsqmspdh(String isqmspdh) {
        this.isqmspdh = isqmspdh;
    }

    public String getIsqmxm() {
        return isqmxm;
    }

    public void setIsqmxm(String isqmxm) {
        this.isqmxm = isqmxm;
    }

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getIscbzx() {
        return iscbzx;
    }

    public void setIscbzx(String iscbzx) {
        this.iscbzx = iscbzx;
    }

    public String getIsxm() {
        return isxm;
    }

    public void setIsxm(String isxm) {
        this.isxm = isxm;
    }

    public String getIsclsx() {
        return isclsx;
    }

    public void setIsclsx(String isclsx) {
        this.isclsx = isclsx;
    }

    public String getIsspdh() {
        return isspdh;
    }

    public void setIsspdh(String isspdh) {
        this.isspdh = isspdh;
    }

    public String getIsyzspdh() {
        return isyzspdh;
    }

    public void setIsyzspdh(String isyzspdh) {
        this.isyzspdh = isyzspdh;
    }

    public String getIsxg() {
        return isxg;
    }

    public void setIsxg(String isxg) {
        this.isxg = isxg;
    }

    public String getIswbyy() {
        return iswbyy;
    }

    public void setIswbyy(String iswbyy) {
        this.iswbyy = iswbyy;
    }

    public String getIsTgfp() {
        return isTgfp;
    }

    public void setIsTgfp(String isTgfp) {
        this.isTgfp = isTgfp;
    }

    public String getIsYg() {
        return isYg;
    }

    public void setIsYg(String isYg) {
        this.isYg = isYg;
    }

    public String getIsysyg() {
        return isysyg;
    }

    public void setIsysyg(String isysyg) {
        this.isysyg = isysyg;
    }

    public String getCxrysfbx() {
        return cxrysfbx;
    }

    public void setCxrysfbx(String cxrysfbx) {
        this.cxrysfbx = cxrysfbx;
    }

    public String getYdrsfcjr() {
        return ydrsfcjr;
    }

    public void setYdrsfcjr(String ydrsfcjr) {
        this.ydrsfcjr = ydrsfcjr;
    }
}
