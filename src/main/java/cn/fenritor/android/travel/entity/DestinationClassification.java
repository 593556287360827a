/*
 * Serializable holder for one classification record: the strings flbh, flmc, sfgn and fltb, a
 * nested list of HotDestinationRecommend entries, and a choice flag. It overrides neither equals
 * nor hashCode, so two instances match only when they are the same object.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 目的地分类
 *
 */
public class DestinationClassification implements Serializable
{
	private String flbh;
	private String flmc;
	private String sfgn;
	private String fltb;
	/**
	 * The nested list is stored and returned by reference by its setter and getter, and stays null
	 * until set.
	 */
	private ArrayList<HotDestinationRecommend> rmmddjh;
	private boolean isChoose;

	public boolean isChoose ()
	{
		return isChoose;
	}

	public void setChoose (boolean choose)
	{
		isChoose = choose;
	}

	public String getFlmc ()
	{
		return flmc;
	}

	public void setFlmc (String flmc)
	{
		this.flmc = flmc;
	}

	public String getFltb ()
	{
		return fltb;
	}

	public void setFltb (String fltb)
	{
		this.fltb = fltb;
	}

	public String getFlbh ()
	{
		return flbh;
	}

	public void setFlbh (String flbh)
	{
		this.flbh = flbh;
	}

	public String getSfgn ()
	{
		return sfgn;
	}

	public void setSfgn (String sfgn)
	{
		this.sfgn = sfgn;
	}

	public ArrayList<HotDestinationRecommend> getRmmddjh ()
	{
		return rmmddjh;
	}

	public void setRmmddjh (ArrayList<HotDestinationRecommend> rmmddjh)
	{
		this.rmmddjh = rmmddjh;
	}
}
