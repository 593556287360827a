/*
 * Row type for the xUtils table travel_contrast_product_history, mapping id, xlbh, xlmc, zdjg and
 * lssj to columns of the same names. The empty constructor lets the ORM build instances when it
 * reads rows. The four-argument constructor fills the data columns and leaves id at 0.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 对比历史
 *
 */
@Table(name = "travel_contrast_product_history")
public class TravelContrastProductHistory implements Serializable
{
	/**
	 * Primary-key column; isId marks it to xUtils as the row id.
	 */
	@Column(name = "id",isId = true)
	private int id;
	@Column(name = "xlbh")
	private String xlbh;
	@Column(name = "xlmc")
	private String xlmc;
	@Column(name = "zdjg")
	private String zdjg;
	@Column(name = "lssj")
	private String lssj;
	/**
	 * Has no Column annotation, so the flag is not stored and is false on every loaded row.
	 */
	boolean isChoose;

	public TravelContrastProductHistory ()
	{
	}

	public TravelContrastProductHistory (String xlbh, String xlmc, String zdjg, String lssj)
	{
		this.xlbh = xlbh;
		this.xlmc = xlmc;
		this.zdjg = zdjg;
		this.lssj = lssj;
	}

	public int getId ()
	{
		return id;
	}

	public void setId (int id)
	{
		this.id = id;
	}

	public String getXlbh ()
	{
		return xlbh;
	}

	public void setXlbh (String xlbh)
	{
		this.xlbh = xlbh;
	}

	public String getXlmc ()
	{
		return xlmc;
	}

	public void setXlmc (String xlmc)
	{
		this.xlmc = xlmc;
	}

	public String getZdjg ()
	{
		return zdjg;
	}

	public void setZdjg (String zdjg)
	{
		this.zdjg = zdjg;
	}

	public String getLssj ()
	{
		return lssj;
	}

	public void setLssj (String lssj)
	{
		this.lssj = lssj;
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
