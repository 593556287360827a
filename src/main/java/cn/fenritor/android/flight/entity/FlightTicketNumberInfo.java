/*
 * Serializable holder for one ticket-number record, with three string fields, each with a plain
 * getter and setter and no checks or derived values.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * 机票号结构体
 */
public class FlightTicketNumberInfo implements Serializable
{
	private String jpph;
	private String sfgq;
	private String sftp;

	public String getJpph()
	{
		return jpph;
	}

	public void setJpph(String jpph)
	{
		this.jpph = jpph;
	}

	public String getSfgq()
	{
		return sfgq;
	}

	public void setSfgq(String sfgq)
	{
		this.sfgq = sfgq;
	}

	public String getSftp()
	{
		return sftp;
	}

	public void setSftp(String sftp)
	{
		this.sftp = sftp;
	}

}
