/*
 * Serializable record of five strings (lxbh, lxmc, img, mklx and sfzb) plus a flag. Here the flag
 * is named isCheck with setCheck rather than isChoose, and with no equals or hashCode, instances
 * compare by identity.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 主题、产品类型
 *
 */
public class Search implements Serializable
{
	private String lxbh;
	private String lxmc;
	private String img;
	private String mklx;
	private String sfzb;
	/**
	 * Defaults to false; the class itself never reads it apart from its getter.
	 */
	private boolean isCheck;

	public String getSfzb() {
		return sfzb;
	}

	public void setSfzb(String sfzb) {
		this.sfzb = sfzb;
	}

	public String getMklx() {
		return mklx;
	}

	public void setMklx(String mklx) {
		this.mklx = mklx;
	}

	public String getLxbh ()
	{
		return lxbh;
	}

	public void setLxbh (String lxbh)
	{
		this.lxbh = lxbh;
	}

	public boolean isCheck ()
	{
		return isCheck;
	}

	public void setCheck (boolean check)
	{
		isCheck = check;
	}

	public String getLxmc ()
	{
		return lxmc;
	}

	public void setLxmc (String lxmc)
	{
		this.lxmc = lxmc;
	}

	public String getImg ()
	{
		return img;
	}

	public void setImg (String img)
	{
		this.img = img;
	}
}
