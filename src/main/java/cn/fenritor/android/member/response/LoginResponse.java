/*
 * Holds the data of a login reply as a flat set of mostly String fields on top of BaseResponse,
 * each read and written through a plain getter and setter pair. A few getters derive their result
 * instead of returning the field: getYhtx rewrites backslashes to slashes, getSjh strips spaces
 * and never yields null, getYwxm falls back to ywmc, getSpsx turns the ifdpr code into a label,
 * and isBookPerson tests sfydr. clone copies every field shallowly, then gives the copy its own
 * list of cloned ZJDX entries, so zjjh is the only field separated between original and copy.
 */
package cn.fenritor.android.member.response;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.GrantInfo;
import cn.fenritor.android.member.entity.FhzyMemberInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Declaring Cloneable is what lets the super.clone() call in clone succeed when it reaches
 * Object.clone; without it that call throws CloneNotSupportedException.
 */
public class LoginResponse extends BaseResponse implements Cloneable {
    /**
     * Matters only under Java serialization; changing it stops instances written under the old
     * value from being read back.
     */
    private static final long serialVersionUID = 1L;
    // 会员id
    private String hyid;
    private String zcm;
    private String hylx;
    private String xm;
    private String ywxm;
    /**
     * The only field that clone copies element by element; getZjjh hands out this list itself, so
     * changes made through it reach this response.
     */
    private ArrayList<ZJDX> zjjh;
    private String email;
    private String hydj;
    private String hykh;// 会员卡号

    public String getAzwdsl() {
        return azwdsl;
    }

    public void setAzwdsl(String azwdsl) {
        this.azwdsl = azwdsl;
    }

    public String getIoswdsl() {
        return ioswdsl;
    }

    public void setIoswdsl(String ioswdsl) {
        this.ioswdsl = ioswdsl;
    }

    private String xb;
    private String sjh;
    private String csrq;
    private String lxdz;
    private String ljjf;
    private String kyjf;
    private String azwdsl;// 安卓未读数量
    private String ioswdsl;// ios未读数量
    private String yck;
    private String syqked;
    private String zdqked;
    private String ljqk;
    private String clkid;
    private String yggh;
    private String ygzt;
    private String sfydr;
    private String sfspr;
    private String wlryd;
    //会员中英文姓名
    private String ywmc;

    /**
     * Shared, not copied, between an instance and its clone, and getGrantInfoList returns this
     * same list.
     */
    private ArrayList<GrantInfo> grantInfoList;//有多少分享权，对象的个数

    public String getDdjl() {
        return ddjl;
    }

    public void setDdjl(String ddjl) {
        this.ddjl = ddjl;
    }

    private String ddjl;

    public FhzyMemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(FhzyMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * Like grantInfoList, this reference is shared with any clone, so changes to the
     * FhzyMemberInfo object show through both.
     */
    private FhzyMemberInfo memberInfo;//差旅详情

    //分享记录
    private String fxjl;
    //商旅规则校验
    private String smgz;
    private String cbzx;
    private String cbzxmc;
    private String spgz;
    private String gsmc;
    private String gsjc;
    private String bmbh;
    private String bmmc;
    private String ygzj;
    private String zw;
    private String qxjb;
    private String deptid_qxjb_mc;

    private String grid;

    private String zycd;
    private String clbz;
    private String cfhx;
    private String ptjs;
    // need_unbind 代表是否需要重新绑定
    private String need_unbind;

    private String mc;// 这个给职务查询共享人数
    private String unionid;//之前绑定的微信的unionid

    private String budget_unit; // 预算单位
    private String gpyslx;//预算单位类型（Y0：企业预算单位，Y1企业级预算单位，T0：团队级预算单位，T1团队级预算单位，N0：不关联，-1普通订单 ）
    private String gpysdwmc;//预算单位名称

    private String if_gp_enabled;// ifdpr等于1,并且0没有互联网支付权限  1打开支付权限

    public String getGpzq_yslx() {
        return gpzq_yslx;
    }

    public void setGpzq_yslx(String gpzq_yslx) {
        this.gpzq_yslx = gpzq_yslx;
    }

    private String gpzq_yslx;

    public String getGpzq_gwyhmc() {
        return gpzq_gwyhmc;
    }

    public void setGpzq_gwyhmc(String gpzq_gwyhmc) {
        this.gpzq_gwyhmc = gpzq_gwyhmc;
    }

    private String gpzq_gwyhmc;
    public String getGpzq_gwyh() {
        return gpzq_gwyh;
    }

    public void setGpzq_gwyh(String gpzq_gwyh) {
        this.gpzq_gwyh = gpzq_gwyh;
    }

    private String gpzq_gwyh;
    public ArrayList<GrantInfo> getGrantInfoList() {
        return grantInfoList;
    }

    public void setGrantInfoList(ArrayList<GrantInfo> grantInfoList) {
        this.grantInfoList = grantInfoList;
    }

    public String getIf_gp_enabled() {
        return if_gp_enabled;
    }

    public void setIf_gp_enabled(String if_gp_enabled) {
        this.if_gp_enabled = if_gp_enabled;
    }



    public String getBudget_unit() {
        return budget_unit;
    }

    public void setBudget_unit(String budget_unit) {
        this.budget_unit = budget_unit;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNeed_unbind() {
        return need_unbind;
    }

    public void setNeed_unbind(String need_unbind) {
        this.need_unbind = need_unbind;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getGpysdwmc() {
        return gpysdwmc;
    }

    public void setGpysdwmc(String gpysdwmc) {
        this.gpysdwmc = gpysdwmc;
    }

    public String getGpyslx() {
        return gpyslx;
    }

    public void setGpyslx(String gpyslx) {
        this.gpyslx = gpyslx;
    }

    /**
     * Produces a copy that can be edited apart from this instance only as far as zjjh goes.
     * Strings are immutable, so sharing them is harmless, but grantInfoList and memberInfo still
     * point at the same objects as in the original.
     */
    @Override
    public LoginResponse clone() throws CloneNotSupportedException {
        LoginResponse response = (LoginResponse) super.clone();

        // Overwrites the list reference that super.clone() copied; without this step both
        // instances would hold one ArrayList. The copy's zjjh is never null: an original whose
        // zjjh is null ends up with an empty list in the clone.
        response.setZjjh(zjjhClone());
        return response;
    }

    /**
     * Builds a fresh list of element clones, and null or empty input gives a new empty list.
     * Entries whose getZjhm() is null are dropped, so a list of three ZJDX with one lacking a
     * number yields two. Entries whose clone throws are also left out.
     */
    private ArrayList<ZJDX> zjjhClone() {
        ArrayList<ZJDX> zjjhs = new ArrayList<ZJDX>();

        if (zjjh == null || zjjh.isEmpty()) {
            return zjjhs;
        }
        for (ZJDX zjjh2 : zjjh) {
            try {

                if (zjjh2.getZjhm() != null) {
                    zjjhs.add(zjjh2.clone());
                }
            } catch (CloneNotSupportedException e) {
                // A failed element clone is only printed; the loop goes on and the copy simply
                // lacks that entry.
                e.printStackTrace();
            }
        }
        return zjjhs;
    }

    public String getKyyhq() {
        return kyyhq;
    }

    public void setKyyhq(String kyyhq) {
        this.kyyhq = kyyhq;
    }

    private String kyyhq;


    public String getKykq() {
        return kykq;
    }

    public void setKykq(String kykq) {
        this.kykq = kykq;
    }

    private String kykq;


    public String getSfscdl() {
        return sfscdl;
    }

    public void setSfscdl(String sfscdl) {
        this.sfscdl = sfscdl;
    }

    private String sfscdl;//是不是首次登录，1是第一次


    /**
     * Set once, when the object is constructed, to the epoch time in milliseconds as a decimal
     * string. clone does not run a constructor, so a copy keeps the original's stamp rather than
     * taking a new one.
     */
    private String currentTimeMillis = String.valueOf(System.currentTimeMillis());

    public String getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    /**
     * Replaces the construction-time stamp; getCurrentTimeMillis then returns whatever was set
     * here.
     */
    public void setCurrentTimeMillis(String currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public String getYdxxmc() {
        return ydxxmc;
    }

    public void setYdxxmc(String ydxxmc) {
        this.ydxxmc = ydxxmc;
    }

    private String ydxxmc;

    private String bdzt;

    public String getSpxxmc() {
        return spxxmc;
    }

    public void setSpxxmc(String spxxmc) {
        this.spxxmc = spxxmc;
    }

    private String spxxmc;

    public String getZfxxmc() {
        return zfxxmc;
    }

    public void setZfxxmc(String zfxxmc) {
        this.zfxxmc = zfxxmc;
    }

    private String zfxxmc;


    public String getSfymm() {
        return sfymm;
    }

    public void setSfymm(String sfymm) {
        this.sfymm = sfymm;
    }

    private String sfymm;
    private String yhtx;
    private String spfs;// 默认付款方式
    private String zt;//状态
    private String wdxx;//未登陆的消息数量
    private String jlze;//月度已用总额
    private String yxfjf;//有效集分宝/积分总和
    private String ifdpr;

    /**
     * Rewrites the stored value in place, turning each single backslash into a forward slash, so
     * a\b.png becomes a/b.png. The literal "\\" is one backslash, and replace matches it
     * literally, not as a regex. Because the field itself is updated, later reads see the slashed
     * form. Null or blank values are returned untouched.
     */
    public String getYhtx() {
        if (StringUtils.isNotBlank(yhtx)) {
            yhtx = yhtx.replace("\\", "/");
        }
        return yhtx;
    }

    public String getYxfjf() {
        return yxfjf;
    }

    public void setYxfjf(String yxfjf) {
        this.yxfjf = yxfjf;
    }

    public String getJlze() {
        return jlze;
    }

    public void setJlze(String jlze) {
        this.jlze = jlze;
    }

    public String getWdxx() {
        return wdxx;
    }

    public void setWdxx(String wdxx) {
        this.wdxx = wdxx;
    }

    public String getCbzxid() {
        return cbzxid;
    }

    public void setCbzxid(String cbzxid) {
        this.cbzxid = cbzxid;
    }

    private String cbzxid;

    public String getYwmc() {
        return ywmc;
    }

    public void setYwmc(String ywmc) {
        this.ywmc = ywmc;
    }

    public String getFxjl() {
        return fxjl;
    }

    public void setFxjl(String fxjl) {
        this.fxjl = fxjl;
    }

    public String getSmgz() {
        return smgz;
    }

    public void setSmgz(String smgz) {
        this.smgz = smgz;
    }

    /**
     * Reads the field gwy even though the accessor pair is named Sfgwy. Code that matches
     * properties by field name must use gwy, while code that matches by accessor name sees sfgwy.
     */
    public String getSfgwy() {

        return gwy;
    }

    public void setSfgwy(String gwy) {
        this.gwy = gwy;
    }

    private String gwy;//是否为顾问，1是，0否

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public void setYhtx(String yhtx) {
        this.yhtx = yhtx;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public String getZcm() {
        return zcm;
    }

    public void setZcm(String zcm) {
        this.zcm = zcm;
    }

    public String getHylx() {
        return hylx;
    }

    public void setHylx(String hylx) {
        this.hylx = hylx;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, and in those cases ywmc is returned
     * instead. A value of only spaces counts as present and comes back as is. Example: ywxm null
     * and ywmc "ABC" returns "ABC".
     */
    public String getYwxm() {
        if (TextUtils.isEmpty(ywxm)) {
            return ywmc;
        } else {
            return ywxm;
        }
    }

    public void setYwxm(String ywxm) {
        this.ywxm = ywxm;
    }

    /**
     * Returns the live list, not a copy; callers editing it change this response.
     */
    public ArrayList<ZJDX> getZjjh() {
        return zjjh;
    }

    public void setZjjh(ArrayList<ZJDX> zjjh) {
        this.zjjh = zjjh;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHydj() {
        return hydj;
    }

    public void setHydj(String hydj) {
        this.hydj = hydj;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    /**
     * Never returns null: null, empty or whitespace-only values give the empty string. Otherwise
     * every ASCII space is removed, so "12 34 56" gives "123456", while tabs and other whitespace
     * stay. Unlike getYhtx, this leaves the field itself unchanged.
     */
    public String getSjh() {
        return StringUtils.isNotBlank(sjh) ? sjh.replaceAll(" ", "") : "";
    }

    /**
     * Stores the value as given, spaces included; the stripping happens in getSjh on each read.
     */
    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getLxdz() {
        return lxdz;
    }

    public void setLxdz(String lxdz) {
        this.lxdz = lxdz;
    }

    public String getLjjf() {
        return ljjf;
    }

    public void setLjjf(String ljjf) {
        this.ljjf = ljjf;
    }

    public String getKyjf() {
        return kyjf;
    }

    public void setKyjf(String kyjf) {
        this.kyjf = kyjf;
    }

    public String getHykh() {
        return hykh;
    }

    public void setHykh(String hykh) {
        this.hykh = hykh;
    }

    public String getYck() {
        return yck;
    }

    public void setYck(String yck) {
        this.yck = yck;
    }

    public String getSyqked() {
        return syqked;
    }

    public void setSyqked(String syqked) {
        this.syqked = syqked;
    }

    public String getZdqked() {
        return zdqked;
    }

    public void setZdqked(String zdqked) {
        this.zdqked = zdqked;
    }

    public String getLjqk() {
        return ljqk;
    }

    public void setLjqk(String ljqk) {
        this.ljqk = ljqk;
    }

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public String getYggh() {
        return yggh;
    }

    public void setYggh(String yggh) {
        this.yggh = yggh;
    }

    public String getYgzt() {
        return ygzt;
    }

    public void setYgzt(String ygzt) {
        this.ygzt = ygzt;
    }

    public String getSfydr() {
        return sfydr;
    }

    public void setSfydr(String sfydr) {
        this.sfydr = sfydr;
    }

    public String getSfspr() {
        return sfspr;
    }

    public void setSfspr(String sfspr) {
        this.sfspr = sfspr;
    }

    public String getWlryd() {
        return wlryd;
    }

    public void setWlryd(String wlryd) {
        this.wlryd = wlryd;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public String getSpgz() {
        return spgz;
    }

    public void setSpgz(String spgz) {
        this.spgz = spgz;
    }

    public String getGsmc() {
        return gsmc;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public String getGsjc() {
        return gsjc;
    }

    public void setGsjc(String gsjc) {
        this.gsjc = gsjc;
    }

    public String getBmbh() {
        return bmbh;
    }

    public void setBmbh(String bmbh) {
        this.bmbh = bmbh;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public String getYgzj() {
        return ygzj;
    }

    public void setYgzj(String ygzj) {
        this.ygzj = ygzj;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getQxjb() {
        return qxjb;
    }

    public void setQxjb(String qxjb) {
        this.qxjb = qxjb;
    }

    public String getZycd() {
        return zycd;
    }

    public void setZycd(String zycd) {
        this.zycd = zycd;
    }

    public String getClbz() {
        return clbz;
    }

    public void setClbz(String clbz) {
        this.clbz = clbz;
    }

    public String getCfhx() {
        return cfhx;
    }

    public void setCfhx(String cfhx) {
        this.cfhx = cfhx;
    }

    public String getPtjs() {
        return ptjs;
    }

    public void setPtjs(String ptjs) {
        this.ptjs = ptjs;
    }

    public String getDeptid_qxjb_mc() {
        return deptid_qxjb_mc;
    }

    public void setDeptid_qxjb_mc(String deptid_qxjb_mc) {
        this.deptid_qxjb_mc = deptid_qxjb_mc;
    }

    public String getGrid() {
        return grid;
    }

    public void setGrid(String grid) {
        this.grid = grid;
    }

    public String getIfdpr() {
        return ifdpr;
    }

    public void setIfdpr(String ifdpr) {
        this.ifdpr = ifdpr;
    }

    public String getSpfs() {
        return spfs;
    }

    public void setSpfs(String spfs) {
        this.spfs = spfs;
    }

    /**
     * Maps ifdpr to one fixed label: "0", "1", "2" and "3" each append their own text. Anything
     * else, including null, blank or "4", leaves the builder empty, so the result is the empty
     * string and never null. The match is exact, so " 1" also gives the empty string.
     */
    public String getSpsx() {
        StringBuilder spsxsb = new StringBuilder();
        if (StringUtils.isNotBlank(ifdpr)) {
            if ("0".equals(ifdpr)) {
                spsxsb.append("全免");
            } else if ("1".equals(ifdpr)) {
                spsxsb.append("审批");
            } else if ("2".equals(ifdpr)) {
                spsxsb.append("预订全免");
            } else if ("3".equals(ifdpr)) {
                spsxsb.append("个免");
            }
        }
        return spsxsb.toString();
    }

    /**
     * True only when sfydr is exactly "1". Calling equals on the literal keeps a null sfydr from
     * throwing and makes it false, and "0" and "01" are false as well.
     */
    public boolean isBookPerson() {
        if ("1".equals(sfydr)) {
            return true;
        } else {
            return false;
        }
    }

    public String getBdzt() {
        return bdzt;
    }

    public void setBdzt(String bdzt) {
        this.bdzt = bdzt;
    }
}
