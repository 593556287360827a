/*
 * Holds one month's 0-based month number, year, date and week rows, and builds the title shown
 * above the grid.
 */
package cn.fenritor.android.libary.calender;

import java.util.Date;
import java.util.List;

/** Simple data class describing the various attributes of a month to draw. */
public class MonthData {
	private final int month;
	private final int year;
	private final Date date;
	private List<WeekData> listweek;

	public MonthData(int month, int year, Date date) {
		this.month = month;
		this.year = year;
		this.date = date;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Converts the 0-based month to 1-based and pads single digits with 0: month 2 gives "03",
	 * month 9 gives "10".
	 */
	public String getLabel() {
		if (month > 8) {
			return year + "年  " + (month + 1) + "月";
		} else {
			return year + "年  0" + (month + 1) + "月";
		}
	}

	public List<WeekData> getListweek() {
		return listweek;
	}

	public void setListweek(List<WeekData> listweek) {
		this.listweek = listweek;
	}

	public void setPriceData() {
		// Returns at once when no weeks are set; weeks with null or empty day lists are skipped.
		if (listweek == null || listweek.isEmpty()) {
			return;
		}
		for (WeekData weekDatas : listweek) {
			List<DayData> dayList = weekDatas.getWeekList();
			if (dayList == null || dayList.isEmpty()) {
				continue;
			}
			for (DayData daydatas : dayList) {
			}
		}
	}

	@Override
	public String toString() {
		return "MonthDescriptor{" + "month=" + month + ", year=" + year + '}';
	}
}
