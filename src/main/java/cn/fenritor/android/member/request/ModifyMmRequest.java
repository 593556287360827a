/*
 * Carries a password change request: the new and old passwords, each also held in an encrypted
 * form, plus phone number, password mode and verification code. Callers fill the fields through
 * setters and then call toXML, which serializes them with XStream.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

/**
 * @TODO 修改密码
 * @类名 ModifyMmRequest.java
 * */
public class ModifyMmRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;
	// 新密码
	private String xmm;
	// 原密码
	private String ymm;
	// 手机号码
	private String sjhm;
	// 密码方式
	private String mmfs;
	// 验证码
	private String yzm;
	// 新密码加密后字符
	private String xmmjm;
	// 原密码加密后字符
	private String ymmjm;

	public String getXmmjm() {
		return xmmjm;
	}

	public void setXmmjm(String xmmjm) {
		this.xmmjm = xmmjm;
	}

	public String getYmmjm() {
		return ymmjm;
	}

	public void setYmmjm(String ymmjm) {
		this.ymmjm = ymmjm;
	}

	public String getXmm() {
		return xmm;
	}

	public void setXmm(String xmm) {
		this.xmm = xmm;
	}

	public String getYmm() {
		return ymm;
	}

	public void setYmm(String ymm) {
		this.ymm = ymm;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getMmfs() {
		return mmfs;
	}

	public void setMmfs(String mmfs) {
		this.mmfs = mmfs;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	@Override
	public String toXML() {
		// A new XStream is built on every call, and the alias makes the root element request
		// rather than the fully qualified class name; each non-null field, plain or encrypted,
		// becomes a child element named after the field.
		XStream stream=new XStream();
		stream.alias("request", ModifyMmRequest.class);
		return stream.toXML(this);
	}
}
