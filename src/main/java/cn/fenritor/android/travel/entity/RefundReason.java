/*
 * Serializable pair of strings, ttbh and ttyy, with a choice flag that callers set and read; with
 * no equals override, lists find entries only by identity.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 退单原因
 *
 */
public class RefundReason implements Serializable
{
	private String ttbh;
	private String ttyy;
	private boolean isChoose;

	public String getTtbh ()
	{
		return ttbh;
	}

	public void setTtbh (String ttbh)
	{
		this.ttbh = ttbh;
	}

	public String getTtyy ()
	{
		return ttyy;
	}

	public void setTtyy (String ttyy)
	{
		this.ttyy = ttyy;
	}

	public boolean isChoose ()
	{
		return isChoose;
	}

	public void setChoose (boolean choose)
	{
		isChoose = choose;
	}
}
