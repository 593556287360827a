/*
 * Serializable snapshot of screen filters: a list of chosen Category entries plus two content
 * strings with their counts, exposed both as public fields and through accessors. isChoose tests
 * whether a Category with the same jtgj is in the list.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 线路筛选条件
 */
public class TravelRouteScreenCacheData implements Serializable
{
	public ArrayList<Category> list;
	public String numDayContent;
	public int numDayCount;
	public String budgetContent;
	public int budgetCount;
	

	public ArrayList<Category> getList() {
		return list;
	}

	public void setList(ArrayList<Category> list) {
		this.list = list;
	}

	public String getNumDayContent() {
		return numDayContent;
	}

	public void setNumDayContent(String numDayContent) {
		this.numDayContent = numDayContent;
	}

	public String getBudgetContent() {
		return budgetContent;
	}

	public void setBudgetContent(String budgetContent) {
		this.budgetContent = budgetContent;
	}

	public int getBudgetCount() {
		return budgetCount;
	}

	public void setBudgetCount(int budgetCount) {
		this.budgetCount = budgetCount;
	}

	public int getNumDayCount() {
		return numDayCount;
	}

	public void setNumDayCount(int numDayCount) {
		this.numDayCount = numDayCount;
	}

	/**
	 * 判断该交通工具是否被选于
	 */
	public boolean isChoose (Category jtgj)
	{
		// Matches on jtgj alone, ignoring jtmc and the flag; it returns false when the list is
		// null or empty or the argument is null.
		boolean isChoose = false;
		if (list != null)
		{
			if (!list.isEmpty ())
			{
				if (jtgj != null)
				{
					for (Category category : list)
					{
						// A list entry whose jtgj is null makes this call throw a
						// NullPointerException, while a null jtgj on the argument simply fails to
						// match.
						if (category.getJtgj ().equals (jtgj.getJtgj ()))
						{
							isChoose = true;
							return isChoose;
						}
					}
				}
			}
		}
		return isChoose;
	}
}
