/*
 * Holds the order data for an Alipay payment: trade number, subject, body, business type, and
 * either a fixed amount or a list of OrderInfo entries. getPrice and getBody fall back to derived
 * values when their own fields are unset.
 */
package cn.fenritor.android.pay.entity;

import cn.fenritor.android.commonly.utils.Arith;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 商品类
 */
public class Product implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				subject;
	private String				body	= "";
	private String				out_trade_no;
	private double				zfje;
	private String				ywtype	= "1";
	private ArrayList<OrderInfo> payOrders;
	private String tal;

	public String getTal() {
		return tal;
	}

	public void setTal(String tal) {
		this.tal = tal;
	}

	public void setZfje(double zfje) {
		this.zfje = zfje;
	}

	/**
	 * A positive zfje wins. Otherwise each order's getDdje string is parsed and summed with
	 * Arith.add, so "12.5" and "7.5" give 20.0. If payOrders is null or an amount fails to parse,
	 * the exception is printed and the sum reached so far is returned (0 for null).
	 */
	public double getPrice() {
		if (zfje > 0) {
			return zfje;
		}
		double ddje = 0;
		try {
			for (int i = 0; i < payOrders.size(); i++) {
				ddje = Arith.add(ddje, Double.parseDouble(payOrders.get(i).getDdje()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ddje;
	}

	public ArrayList<OrderInfo> getPayOrders() {
		return payOrders;
	}

	public void setPayOrders(ArrayList<OrderInfo> payOrders) {
		this.payOrders = payOrders;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getBody() {
		// body starts as "", so unless a non-blank body is set this returns subject.
		return StringUtils.isNotBlank(body) ? body :subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getYwtype() {
		return ywtype;
	}

	public void setYwtype(String ywtype) {
		this.ywtype = ywtype;
	}
}
