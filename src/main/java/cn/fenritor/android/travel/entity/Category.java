/*
 * Holds one selectable entry made of the strings jtgj and jtmc plus a choice flag, and is
 * serializable so it can be passed or cached whole. Equality and hashing cover all three fields,
 * so setting the flag changes both results.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 类别
 *
 */
public class Category implements Serializable
{
	private String jtgj;
	private String jtmc;
	/**
	 * Selection state that is part of equals and hashCode; flipping it on an instance already held
	 * in a HashSet or used as a HashMap key changes its hash, and the entry can no longer be
	 * found.
	 */
	private boolean isChoose;

	public String getJtgj ()
	{
		return jtgj;
	}

	public void setJtgj (String jtgj)
	{
		this.jtgj = jtgj;
	}

	public String getJtmc ()
	{
		return jtmc;
	}

	public void setJtmc (String jtmc)
	{
		this.jtmc = jtmc;
	}

	public Category (String jtgj, String jtmc, boolean isChoose)
	{
		this.jtgj = jtgj;
		this.jtmc = jtmc;
		this.isChoose = isChoose;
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
		if (!(o instanceof Category))
			return false;

		Category category = (Category) o;

		if (isChoose != category.isChoose)
			return false;
		if (jtgj != null ? !jtgj.equals (category.jtgj) : category.jtgj != null)
			return false;
		return !(jtmc != null ? !jtmc.equals (category.jtmc) : category.jtmc != null);

	}

	@Override
	public int hashCode ()
	{
		int result = jtgj != null ? jtgj.hashCode () : 0;
		result = 31 * result + (jtmc != null ? jtmc.hashCode () : 0);
		result = 31 * result + (isChoose ? 1 : 0);
		return result;
	}
}
