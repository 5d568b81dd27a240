/*
 * Formats and parses dates with SimpleDateFormat, and turns a "yyyy-MM-dd HH:mm:ss" timestamp into
 * a short Chinese label relative to now. friendlyTime uses parse to get the elapsed time and
 * formatCurrent to get today's date string, then compares the day part of the input with today and
 * yesterday.
 */
package utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	private static SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH");
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 获取当前日期
	 * 
	 * @param format
	 *            日期格式
	 * @return String型日期
	 */
	public static String formatCurrent(String format) {
		String strDate = "";
		// An empty format falls back to yyyy-MM-dd, but a null format throws a
		// NullPointerException here because equals is called on it.
		if (format.equals("")) {
			format = "yyyy-MM-dd";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		strDate = sdf.format(new Date());
		return strDate;
	}

	/**
	 * 字符串转换成日期
	 * 
	 * @param format
	 *            日期格式
	 * @param source
	 *            String型日期字符串
	 * @return 日期
	 */
	public static Date parse(String format, String source) {
		Date date = null;
		if (source != null) {
			if (format == null) {
				format = "yyyy-MM-dd";
			}
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			// A string that does not match the pattern is swallowed, so the caller gets null, the
			// same as for a null source.
			try {
				date = sdf.parse(source);
			} catch (ParseException e) {
			}
		}
		return date;
	}

	/**
	 * 格式化时间，转换成中文日期形式
	 * 
	 * @param dateTimeStr
	 *            传入日期字符串
	 * @return 中文日期
	 */
	public static String friendlyTime(String dateTimeStr) {
		String retStr = "";
		if (dateTimeStr.trim().length() == 0) {
			return retStr;
		}
		long retLong = 0;
		// Elapsed milliseconds since the given time; the string must match the full date-time
		// pattern or parse returns null.
		retLong = System.currentTimeMillis()
				- parse("yyyy-MM-dd HH:mm:ss", dateTimeStr).getTime();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String yesterday = dateFormat.format(c.getTime());
		String now = DateUtil.formatCurrent("yyyy-MM-dd");
		// The first ten characters are the date part, and substring(11, 19) below is the HH:mm:ss
		// part.
		String ymd = dateTimeStr.substring(0, 10).trim();
		if (now.equals(ymd)) {// 今天
			// 1000 * 60 * 5 = 300000 ms, so times under five minutes old show the "just now"
			// label.
			if (retLong < 1000 * 60 * 5) {// 5分钟内
				return "刚刚";
			} else {
				return "今天 " + dateTimeStr.substring(11, 19);
			}
		} else if (yesterday.equals(ymd)) {// 昨天
			return "昨天 " + dateTimeStr.substring(11, 19);
		} else if (yesterday.substring(0, 4).equals(dateTimeStr.substring(0, 4))) {// 同个年份，去掉年份
			return dateTimeStr.substring(5);
		} else {// 不同年
			return dateTimeStr;
		}
	}
}
