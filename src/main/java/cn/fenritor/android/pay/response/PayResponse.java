/*
 * Holds the extra fields a payment reply carries on top of BaseResponse. Each field has a plain
 * getter and setter with no checks or conversion, so unset strings and the list stay null and
 * responseTime stays 0.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.pay.entity.OrderInfoJh;

import java.util.List;

public class PayResponse extends BaseResponse {
	
	private String					xyyzm;						//协议验证码
										
	private String					zfzt;						//支付状态
	
	private String					hddz;						//H5支付回调地址
	
	private String					formmsg;						//H5返回表单
	
	private String					dsflsh;						//第三方流水号

	/**
	 * The setter stores the caller's list reference and the getter returns that same reference, so
	 * changes made through either one are seen by both.
	 */
	private List<OrderInfoJh>		orderInfoJh;
	
	/**
	 * A value in seconds that is only held here; a reply without it reads as 0.
	 */
	private int						responseTime;				//跳转订单详情页秒数

	public int getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(int responseTime) {
		this.responseTime = responseTime;
	}

	public List<OrderInfoJh> getOrderInfoJh() {
		return orderInfoJh;
	}

	public void setOrderInfoJh(List<OrderInfoJh> orderInfoJh) {
		this.orderInfoJh = orderInfoJh;
	}

	public String getXyyzm() {
		return xyyzm;
	}

	public void setXyyzm(String xyyzm) {
		this.xyyzm = xyyzm;
	}

	public String getZfzt() {
	    return zfzt;
    }

	public void setZfzt(String zfzt) {
	    this.zfzt = zfzt;
    }

	public String getHddz() {
	    return hddz;
    }

	public void setHddz(String hddz) {
	    this.hddz = hddz;
    }

	public void setFormmsg(String formmsg) {
	    this.formmsg = formmsg;
    }

	public String getFormmsg() {
	    return formmsg;
    }

	public String getDsflsh() {
	    return dsflsh;
    }

	public void setDsflsh(String dsflsh) {
	    this.dsflsh = dsflsh;
    }
	
}
