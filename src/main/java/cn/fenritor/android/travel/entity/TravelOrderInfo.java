/*
 * Holds three order strings (ddbh, ddlx and ddjg) and converts them into the payment OrderInfo
 * type.
 */
package cn.fenritor.android.travel.entity;

import android.text.TextUtils;

import cn.fenritor.android.pay.entity.OrderInfo;

import java.io.Serializable;

/**
 * 订单信息
 */
public class TravelOrderInfo implements Serializable
{
	private String ddbh;
	private String ddlx;
	private String ddjg;

	public String getDdbh ()
	{
		return ddbh;
	}

	public void setDdbh (String ddbh)
	{
		this.ddbh = ddbh;
	}

	public String getDdjg ()
	{
		return ddjg;
	}

	public void setDdjg (String ddjg)
	{
		this.ddjg = ddjg;
	}

	public String getDdlx ()
	{
		return ddlx;
	}

	public void setDdlx (String ddlx)
	{
		this.ddlx = ddlx;
	}

	public OrderInfo changeToOrderInfo ()
	{
		OrderInfo info = new OrderInfo ();
		// cpbh is ddlx without its last character and is set only when ddlx has at least two
		// characters: "ABC" gives "AB", while "A", an empty string or null leave cpbh unset.
		if (!TextUtils.isEmpty (ddlx))
		{
			if (ddlx.length ()>1)
				info.setCpbh (ddlx.substring (0, ddlx.length () - 1));
		}
		info.setDdbh (ddbh);
		info.setDdje (ddjg);
		info.setDdlx (ddlx);
		return info;
	}
}
