/*
 * Maps codes and raw values from flight data to the Chinese texts shown on screen. Every method is
 * static and stands alone: most compare against fixed codes and fall back to an empty string or to
 * the input itself. getFlightName reads carrier names from CacheFlightCityCompose, and
 * formatDateShwo asks VeDate for the weekday and near-day labels.
 */
package cn.fenritor.android.flight.utils;

import android.text.TextUtils;

import cn.fenritor.android.commonly.utils.VeDate;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Display texts of flight codes: cabin classes, meals, flying time, check-in states, certificate
 * types, prices and dates.
 */
public class FlightUtils {

	private static FlightUtils flightUtils;

	/**
	 * Created on the first call and reused after that; there are no instance fields, so the
	 * instance holds no state.
	 */
	public static FlightUtils getInstance() {
		if (flightUtils == null) {
			flightUtils = new FlightUtils();
		}
		return flightUtils;
	}

	/** Price without trailing zeros: 680.0 gives "680", 680.5 gives "680.5". */
	public static String formatPrice(double price) {
		// String.valueOf gives the short decimal form of the double, and toPlainString keeps 680
		// from printing as 6.8E+2 once the zeros are stripped.
		return new BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString();
	}

	/** Discount in tenths from a percentage: 75 gives "7.5折", 100 or more gives "全价". */
	public static String controrDiscountShow(double percent) {
		if (percent >= 100) {
			return "全价";
		}
		// Zero or a negative percentage shows nothing.
		if (percent <= 0) {
			return "";
		}
		// 75 becomes 7.5 and "7.5折"; 80 becomes 8 and, through formatPrice, "8折".
		return formatPrice(new BigDecimal(String.valueOf(percent)).divide(BigDecimal.TEN).doubleValue()) + "折";
	}

	/** Name of a cabin display class. */
	public static String getFlightCabName(String cwxsfl) {
		// The literal is compared first, so a null code is allowed; like any unknown code, it
		// gives an empty string.
		if ("1001".equals(cwxsfl)) {
			return "特惠舱";
		} else if ("2001".equals(cwxsfl)) {
			return "特价舱";
		} else if ("3001".equals(cwxsfl)) {
			return "经济";
		} else if ("4001".equals(cwxsfl)) {
			return "超级经济舱";
		} else if ("5001".equals(cwxsfl)) {
			return "公务舱";
		} else if ("6001".equals(cwxsfl)) {
			return "头等舱";
		} else if ("7001".equals(cwxsfl)) {
			return "明珠经济舱";
		}
		return "";
	}

	/** Name of a searched cabin grade (F, C, Y, or several joined by ","). */
	public static String getFlightCabinName(String cwdj) {
		if (TextUtils.isEmpty(cwdj)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// Codes match in any case and unknown ones are skipped; nothing is trimmed, so "f,Y,X"
		// gives "头等舱/经济舱" but " Y" is skipped.
		for (String code : cwdj.split(",")) {
			String name;
			if ("F".equalsIgnoreCase(code)) {
				name = "头等舱";
			} else if ("C".equalsIgnoreCase(code)) {
				name = "公务舱";
			} else if ("Y".equalsIgnoreCase(code)) {
				name = "经济舱";
			} else if ("S".equalsIgnoreCase(code)) {
				name = "超级经济舱";
			} else {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("/");
			}
			sb.append(name);
		}
		return sb.toString();
	}

	/** Carrier name of a two-letter code, as cached from the base data. */
	public static String getFlightName(String hkgs) {
		if (TextUtils.isEmpty(hkgs)) {
			return "";
		}
		String name = cn.fenritor.android.cache.dbcache.CacheFlightCityCompose.getInstance().getAirComp(hkgs);
		// Without a cached name the code itself is shown, never a blank.
		return TextUtils.isEmpty(name) ? hkgs : name;
	}

	/** Flying time "2:35" (or "2h35m") as "2h35m". */
	public static String getFlyTimeToEn(String fxsj) {
		if (TextUtils.isEmpty(fxsj)) {
			return "";
		}
		String[] parts = fxsj.split(":");
		// Only a single ":" form is parsed. Minutes are padded to two digits and hours are not, so
		// "2:5" gives "2h05m"; a non-number returns the input unchanged.
		if (parts.length == 2) {
			try {
				int h = Integer.parseInt(parts[0].trim());
				int m = Integer.parseInt(parts[1].trim());
				return h + "h" + (m < 10 ? "0" + m : String.valueOf(m)) + "m";
			} catch (NumberFormatException e) {
				return fxsj;
			}
		}
		// "分钟" is replaced before "分", otherwise "2小时35分钟" would become "2h35m钟" instead of
		// "2h35m".
		return fxsj.replace("小时", "h").replace("分钟", "m").replace("分", "m");
	}

	/** Meal code as text: "1"/"Y" a meal, "0"/"N" none. */
	public static String fromatEatString(String cs) {
		if ("1".equals(cs) || "Y".equalsIgnoreCase(cs)) {
			return "有餐食";
		} else if ("0".equals(cs) || "N".equalsIgnoreCase(cs)) {
			return "";
		}
		return TextUtils.isEmpty(cs) ? "" : cs;
	}

	/** Seats left as text: more than nine ("A" or 10+) shows "座位充足". */
	public static String fromatSeatNum(String num) {
		if (TextUtils.isEmpty(num)) {
			return "";
		}
		if ("A".equalsIgnoreCase(num)) {
			return "座位充足";
		}
		try {
			int n = Integer.parseInt(num.trim());
			// "3" gives "剩3张" and "12" gives "座位充足"; "0" still gives "剩0张".
			return n > 9 ? "座位充足" : "剩" + n + "张";
		} catch (NumberFormatException e) {
			return num;
		}
	}

	/** Certificate type code as text. */
	public static String fromatFlightCardType(String itp) {
		// Letter codes and digit codes give the same text; unknown codes pass through and null
		// gives an empty string.
		if ("NI".equals(itp) || "1".equals(itp)) {
			return "身份证";
		} else if ("PP".equals(itp) || "2".equals(itp)) {
			return "护照";
		} else if ("ID".equals(itp) || "3".equals(itp)) {
			return "其他证件";
		}
		return TextUtils.isEmpty(itp) ? "" : itp;
	}

	/** State of an online check-in order. */
	public static String getCheckInListStatusName(String blzt) {
		if ("0".equals(blzt)) {
			return "待值机";
		} else if ("1".equals(blzt)) {
			return "已值机";
		} else if ("2".equals(blzt)) {
			return "已取消";
		} else if ("3".equals(blzt)) {
			return "值机失败";
		}
		return "";
	}

	/** Whether a flight can be checked in online. */
	public static String getCheckInFlightCodeName(String zjzt) {
		if ("0".equals(zjzt)) {
			return "未开放值机";
		} else if ("1".equals(zjzt)) {
			return "可值机";
		} else if ("2".equals(zjzt)) {
			return "值机已关闭";
		}
		return "";
	}

	/** True when at least one filter value was picked. */
	public static boolean booleanIsIfFilter(List<String> filters) {
		// Null, an empty list, or a list holding only null or empty strings counts as no filter.
		if (filters == null) {
			return false;
		}
		for (String s : filters) {
			if (!TextUtils.isEmpty(s)) {
				return true;
			}
		}
		return false;
	}

	public static String formatDateShwo(String date, String format, boolean showYear, boolean showWeek, boolean showDay) {
		return formatDateShwo(date, format, showYear, showWeek, showDay, false);
	}

	/**
	 * A date as "yyyy年MM月dd日" (year only when showYear), followed by the weekday when showWeek and
	 * by "今天"/"明天"/"后天" when showDay; showTime keeps the "HH:mm" part of the input.
	 */
	public static String formatDateShwo(String date, String format, boolean showYear, boolean showWeek, boolean showDay, boolean showTime) {
		if (TextUtils.isEmpty(date)) {
			return "";
		}
		Date d;
		try {
			// Parsed with the caller's pattern; input it cannot parse is returned as given.
			d = new SimpleDateFormat(format, Locale.CHINA).parse(date);
		} catch (Exception e) {
			return date;
		}
		String pattern = (showYear ? "yyyy年" : "") + "MM月dd日" + (showTime ? " HH:mm" : "");
		StringBuilder sb = new StringBuilder(new SimpleDateFormat(pattern, Locale.CHINA).format(d));
		// VeDate always gets yyyy-MM-dd, whatever the input pattern was.
		String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
		if (showWeek) {
			sb.append(" ").append(VeDate.getWeekz(day));
		}
		if (showDay) {
			String near = VeDate.getDay(day);
			// A date with no near-day label adds no trailing space.
			if (!TextUtils.isEmpty(near)) {
				sb.append(" ").append(near);
			}
		}
		return sb.toString();
	}
}
