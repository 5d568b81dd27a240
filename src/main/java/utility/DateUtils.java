/*
 * Static helpers that convert between date strings, Date objects and Chinese weekday labels,
 * compare dates and build relative time labels. Most comparisons strip the dashes from yyyy-MM-dd
 * text and compare the resulting integers, which orders dates correctly only when month and day
 * are zero-padded.
 */
package utility;

import android.annotation.SuppressLint;

import app.model.CacheType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

	private static SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH");
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	//判断指定的日期是否在指定的日期区间内,包含边界
	public static Boolean isDateInRange(String b, String e, String v){
		Boolean flag = false;
		try{
		 // Empty input counts as out of range, and any parse failure is swallowed and also gives
		 // false. Both bounds are inclusive: the text becomes the integer yyyyMMdd, so v equal to
		 // b or e passes.
		 if(b.length()==0||e.length()==0||v.length()==0) return flag;
		 int begindate = Integer.parseInt(b.replace("-", ""));
		 int endate = Integer.parseInt(e.replace("-", ""));
		 int visitdate = Integer.parseInt(v.replace("-", ""));
		 if((visitdate-begindate)>=0&&(endate-visitdate)>=0) flag = true;
		}catch(Exception ex){}
		return flag;
	}

	//周日期int转汉字
	public static String weekdayToChinese(int i){
		// 0 is Monday through 6 for Sunday, the same numbering as chineseWeekdayToIndex; other
		// values give an empty string.
		String week = "";
		if(i==0) week = "一";
		if(i==1) week = "二";
		if(i==2) week = "三";
		if(i==3) week = "四";
		if(i==4) week = "五";
		if(i==5) week = "六";
		if(i==6) week = "日";
		return week;
	}

	//获取当前系统时间
	public static String getCurrentDate(String format){
		    String s = new String("");
		    if(format.equals("")) format = "yyyy-MM-dd";
            Date datetime = new Date();
            SimpleDateFormat sdfmt = new SimpleDateFormat(format);
            s = sdfmt.format(datetime);
            return s;
    }

    /*
	 * 获取指定日期处于星期几（星期一或星期天等等）
	 */
	public static String getWeekdayName(Date date){
		// Locale.CHINA makes the full weekday name come out in the 星期 form that
		// chineseWeekdayToIndex reads.
		SimpleDateFormat formatter = new SimpleDateFormat("EEEE", Locale.CHINA);
		String week = formatter.format(date);
		return week;
	}

	 //输入Date型返回指定格式字符串
    public static String formatDate(Date date, String format){
		if(date==null) return "";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    //输入字符串型返回Date类型日期
    public static Date parseDate(String expression, String dateStr) {
        SimpleDateFormat dateFormat;
		java.util.Date date = null;
		// Null text returns null and a null pattern defaults to yyyy-MM-dd. Parsing is lenient and
		// may stop before the end of the text; unparseable text returns null.
		if (dateStr !=null )
		{
			if(expression==null)
				expression = "yyyy-MM-dd";
			dateFormat = new SimpleDateFormat(expression);
			try
			{
				date = dateFormat.parse(dateStr);
			}
			catch (ParseException e)
			{
				date = null;
			}
		}
		return date;
    }

    //参数1 Date类型日期 参数2 加上的天数 返回增加之后的Date类型日期
    public static Date addDays(Date date,int days){
		Calendar calendar = Calendar.getInstance();
		// Adding to DAY_OF_MONTH carries into month and year: 3 days after the 30th of a 31-day
		// month is the 2nd of the next month.
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);// 把日期往后增加days天.正数往后推,负数往前移动
		date=calendar.getTime();
		return date;
	}

    //输入字符串返回格式字符串
    public static String convertDateFormat(String expression, String dateStr){
    	String s = "";
    	Date date =null;
    	// Parsing and formatting with one pattern normalises the text; a lenient day such as 32
    	// rolls into the next month. Null or unparseable text becomes an empty string.
    	date = parseDate(expression, dateStr);
    	s = formatDate(date,expression);
    	return s;
    }

    //参数1 Date类型日期 返回格式字符串 MM月dd日
    public static String formatChineseDate(java.util.Date date)
	{
		if(date==null) return "";
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		return sdf.format(date);
	}

    //获取当天日期，为Date类型
    public static Date getToday(String formatStr){
    	if(formatStr==null)formatStr="yyyy-MM-dd";
		// Formatting now and parsing it back drops every field the pattern lacks, so the default
		// pattern yields midnight today in the default time zone. A parse failure is only printed
		// and returns null.
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
		Date curDate = null;
		String dateString = formatter.format(new Date());
		try {
			curDate = formatter.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return curDate;
	}

    //中文表示转化为0,1,2......
    public static int chineseWeekdayToIndex(String date){
    	// Only Monday to Saturday are matched; any other text, including either name for Sunday,
    	// maps to 6.
    	return (date.equals("星期一")?0:
    			date.equals("星期二")?1:
    			date.equals("星期三")?2:
    			date.equals("星期四")?3:
    			date.equals("星期五")?4:
    			date.equals("星期六")?5:6);
    }

    /*
	判断输入的开始时间是否不晚于最后时间
	注意：最后时间可以等于开始时间
	 */
	public static boolean isNotLater(String startDate,String lastDate){
		boolean flag = false;
		try{
			// Blank input on either side counts as not later.
			if(startDate.trim().length()==0||lastDate.trim().length()==0) return true;
			Date s = parseDate("yyyy-MM-dd", startDate);
			Date e = parseDate("yyyy-MM-dd", lastDate);
			// Re-formatting pads loosely written values before the dashes are stripped. Text that
			// fails to parse becomes empty, which makes parseInt throw, so the result is false.
			startDate = formatDate(s, "yyyy-MM-dd");
			lastDate = formatDate(e, "yyyy-MM-dd");
			int startdate = Integer.parseInt(startDate.replace("-", ""));
			int lastdate = Integer.parseInt(lastDate.replace("-", ""));
			if((lastdate-startdate)>=0) flag = true;
		}
		catch (Exception e) {}
		return flag;
	}

	//1,2,3......转化为中文表示
	public static String indexToChineseWeekday(String date){
		// This numbering starts at 1 for Monday, unlike the 0-based weekdayToChinese; anything but
		// 1 to 6 gives 星期天.
		return  (date.equals("1")?"星期一":
				date.equals("2")?"星期二":
				date.equals("3")?"星期三":
				date.equals("4")?"星期四":
				date.equals("5")?"星期五":
				date.equals("6")?"星期六":"星期天");
	}

	//输入yyyy-MM-dd HH:mm:ss格式的时间字符串，输出刚刚、今天、昨天或去掉年份的时间
	public static String formatRelativeTime(String sendtime){
		if(sendtime.trim().length()==0) return "";
		if(sendtime.trim().length()==16)//格式为yyyy-MM-dd HH:mm时补全秒
		    sendtime = sendtime + ":00";
		long  m = System.currentTimeMillis();
		// The text must parse as yyyy-MM-dd HH:mm:ss, or the null Date throws here.
		long p = parseDate("yyyy-MM-dd HH:mm:ss", sendtime).getTime();
		long both = (m - p);//之间差值
		Calendar c=Calendar.getInstance();
		// Yesterday is taken by calendar day, so a time late last night shows as 昨天 even when it
		// was under five minutes ago.
		c.add(Calendar.DAY_OF_MONTH,-1);
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
		String yesterdayFormat = format1.format(c.getTime());
		String today = getCurrentDate("yyyy-MM-dd");
		if(today.equals(sendtime.substring(0, 10).trim())){
			  //“ 刚刚”，判断当前时间与接收时间的差是否小于5分钟。若是，则为“刚刚”；若不是，则为“今天 + 小时：分钟”
			  if(both<1000*60*5) sendtime = "刚刚";
			  else sendtime = "今天 " + sendtime.substring(11, 19);
		}
		else{
			if(yesterdayFormat.equals(sendtime.substring(0, 10).trim())) sendtime = "昨天 " + sendtime.substring(11, 19);
			else{
				// Other times drop their yyyy- prefix only when the year matches yesterday's year;
				// otherwise the full text is returned.
				if(yesterdayFormat.substring(0,4).equals(sendtime.substring(0, 4)))
				     sendtime = sendtime.substring(5);//mm-dd hh:mi:ss
			}
		}
		return sendtime;
	}

	//判断输入的日期是否不早于当前时间
	public static boolean isNotExpired(String inputtime){
		boolean flag = false;
		// A missing seconds part becomes :00, and a bare date becomes the last second of that day,
		// so today's date is not yet expired.
		if(inputtime.length()==16) inputtime = inputtime + ":00";
		else if(inputtime.length()==10) inputtime = inputtime + " 23:59:59";
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String curDateString = dateFormat.format(curDate);
		try {
		    curDate.toString();
		    Date inputTime = dateFormat.parse(inputtime);
		    // Now is formatted and parsed back, which drops milliseconds, so an input in the
		    // current second still counts as not expired.
		    curDate = dateFormat.parse(curDateString);
		    if((inputTime.getTime() - curDate.getTime()) >= 0) flag = true;
		} catch (Exception e) {}
		return flag;
	}

	//结合需求业务，输入的是年月日的时间字符串，返回的是当前日期所处的周期的号数。
	public static int getWeekOfCycle(String date){
		// Stays -1 when the date lies outside CacheType.startDate to CacheType.endDate, both ends
		// inclusive.
		int weeknum = -1;
		Date curDate = parseDate("yyyy-MM-dd", date);
		String week = getWeekdayName(curDate);
		int dateinterval = chineseWeekdayToIndex(week);
		String  minDate = CacheType.startDate;
		String  maxDate = CacheType.endDate;
		int begindate = Integer.parseInt(minDate.replace("-", ""));
		int endate = Integer.parseInt(maxDate.replace("-", ""));
		int visitdate = Integer.parseInt(date.replace("-", ""));
		if((visitdate-endate)<=0&&(visitdate-begindate)>=0){
			Date d = parseDate("yyyy-MM-dd", minDate);
			String toweek = getWeekdayName(d);
			int todateinterval = chineseWeekdayToIndex(toweek);
			Date  todate = addDays(curDate,6-dateinterval);
			curDate = parseDate("yyyy-MM-dd", minDate);
			curDate   = addDays(curDate,-todateinterval);
			// The span runs from the Monday on or before the range start to the Sunday on or after
			// the date, so it covers whole weeks. Example: the range starts on a Monday and the
			// date is eight days later, a Tuesday. The span is 13 days, and (13 + 1) / 7 gives
			// week 2.
			weeknum =Integer.parseInt((((todate.getTime()-curDate.getTime())/(60*60*1000*24)+1)/7)+"");
		}
		return weeknum;
	}
}
