/*
 * Wraps a weekday index from 0 to 6, Sunday first, and returns its English name from toString.
 */
package cn.fenritor.android.commonly.utils;

class Week {

	private String[] weekNames = { "Sunday", "Monday", "Tuesday",
			"Wednesday", "Thursday", "Friday", "Saturday" };
	int iWeek;

	public Week() {
		iWeek = 0;// 默认星期天为第1天
	}

	public Week(int iWeek) {
		// Out-of-range input prints a message and falls back to 0, Sunday.
		if (iWeek > 6 || iWeek < 0) {// 输入数字错误
			System.out.println("Week out of range, I think you want Sunday");
			this.iWeek = 0;
			return;
		}
		this.iWeek = iWeek;
	}

	public String toString() {
		return weekNames[iWeek]; // 返回星期名称
	}
}
