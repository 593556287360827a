/*
 * Carries a B2G third-party login check. It has the same profile and id fields as
 * MemberThirdpartyLoginRequest (nc, tx, xb, sfid and sqlx) and adds the phone number sj, the
 * verification code yzm and the member card number hykh. All fields are plain strings that stay
 * null until set, and serialization is inherited from BaseRequest.
 */
package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * b2g会员第三方登录验证
 * 
 */
public class MemberThirdpartyCheckRequest extends BaseRequest {

    /* 微信名称 */
    private String nc;
    /* 头像 */
    private String tx;
    /* 性别 */
    private String xb;
    /* 手机号 */
    private String sj;
    /* 验证码 */
    private String yzm;
    /* 会员卡号 */
    private String hykh;
    /* 第三方id */
    private String sfid;
    /* 授权类型 */
    private String sqlx;

    public String getSqlx() {
        return sqlx;
    }

    public void setSqlx(String sqlx) {
        this.sqlx = sqlx;
    }

    public String getSfid() {
        return sfid;
    }

    public void setSfid(String sfid) {
        this.sfid = sfid;
    }


    public String getHykh() {
        return hykh;
    }

    public void setHykh(String hykh) {
        this.hykh = hykh;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getYzm() {
        return yzm;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getNc() {
        return nc;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }
}
