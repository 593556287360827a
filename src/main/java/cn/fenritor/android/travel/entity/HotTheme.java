/*
 * Serializable record of four strings (ztbh, ztmc, zttp and attpdz) plus a choice flag. Equality
 * and hashing use only ztbh and ztmc, so the other two strings and the flag can change without
 * disturbing a hash-based collection.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 热门主题
 *
 */
public class HotTheme implements Serializable
{
	private String ztbh;
	private String ztmc;
	private String zttp;
	private String attpdz;
	private boolean isChoose;

	public String getZtbh ()
	{
		return ztbh;
	}

	public void setZtbh (String ztbh)
	{
		this.ztbh = ztbh;
	}

	public String getZtmc ()
	{
		return ztmc;
	}

	public void setZtmc (String ztmc)
	{
		this.ztmc = ztmc;
	}

	public String getZttp ()
	{
		return zttp;
	}

	public void setZttp (String zttp)
	{
		this.zttp = zttp;
	}

	public String getAttpdz ()
	{
		return attpdz;
	}

	public void setAttpdz (String attpdz)
	{
		this.attpdz = attpdz;
	}

	public boolean isChoose ()
	{
		return isChoose;
	}

	public void setChoose (boolean choose)
	{
		isChoose = choose;
	}

	@Override
	public boolean equals (Object o)
	{
		if (this == o)
			return true;
		// The exact class must match, so a subclass instance never equals a HotTheme, unlike the
		// instanceof test used in Category.
		if (o == null || getClass () != o.getClass ())
			return false;

		HotTheme hotTheme = (HotTheme) o;

		// Null-safe: two null ztbh values count as a match, and the same holds for ztmc on the
		// next line.
		if (ztbh != null ? !ztbh.equals (hotTheme.ztbh) : hotTheme.ztbh != null)
			return false;
		return !(ztmc != null ? !ztmc.equals (hotTheme.ztmc) : hotTheme.ztmc != null);

	}

	@Override
	public int hashCode ()
	{
		int result = ztbh != null ? ztbh.hashCode () : 0;
		result = 31 * result + (ztmc != null ? ztmc.hashCode () : 0);
		return result;
	}
}
