/*
 * Carries a B2G third-party login request made of gender, nickname, avatar, third-party id and
 * authorization type, all plain strings with getters and setters. It names Serializable but
 * declares no serialVersionUID, so Java derives the version id from the class shape, and adding or
 * removing fields changes it. XML output comes from the inherited BaseRequest code.
 */
package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

import java.io.Serializable;

/**
 * B2G第三方登录
 * 
 */
public class MemberThirdpartyLoginRequest extends BaseRequest implements Serializable {

    /** 性别 */
    private String xb;
    /** 微信名称 */
    private String nc;
    /** 头像 */
    private String tx;
    /** 第三方id */
    private String sfid;
    /** 授权类型 */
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
