/*
 * Carries an SMS verification code request with the phone number sjh and the business type ywlx,
 * both set by the caller. The channel field starts as 安卓app and has no getter or setter, so every
 * instance keeps that value. Serialization is inherited from BaseRequest.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 获取验证码
 */
public class fhzySmsCodeRequest extends BaseRequest {


    /**
     * 手机号
     */
    private String sjh;
    /**
     * 渠道
     */
    private String channel = "安卓app";

    /**
     * 业务类型
     */
    private String ywlx;


    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }
}
