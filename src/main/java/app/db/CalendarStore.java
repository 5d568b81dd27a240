/*
 * Loads and saves the current user's calendar data in three tables: yearly entries, monthly events
 * and day events. Each method opens a fresh DbHelper, makes one CalendarTables call, and closes
 * the cursor and helper in finally, so no connection outlives a call. Reads walk the cursor and
 * copy columns by position into AnnualEntry, MonthEvent or CalendarEvent objects. Writes pass a
 * list and a maxAltID threshold on to CalendarTables. The getMax methods return the highest stored
 * id as text, the kind of threshold the save methods take.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.AnnualEntry;
import app.model.CalendarEvent;
import app.model.MonthEvent;

import java.util.ArrayList;
import java.util.List;

public class CalendarStore {
	/**
	 * Returns the current user's highest annual id as text, or "0". A max over no rows still gives
	 * one row whose value is NULL, so the null check, not moveToFirst, turns an empty table into
	 * "0". An exception also leaves "0".
	 */
	public static String getMaxAnnualId(Context context) {
		String maxAltID = "0";
		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;
		try {
			cur = CalendarTables.queryMaxAnnualId(dbOpenHelper);
			if (cur.moveToFirst()) {
				cur.moveToFirst();
				maxAltID = cur.getString(0);
				if (maxAltID == null)
					maxAltID = "0";
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block runs whether or not the query throws, so the cursor and the helper
			// opened for this call are closed. A failure while closing the cursor is printed and
			// does not stop the helper from closing.
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return maxAltID;		
	}

	/**
	 * Does nothing when the list is null. The list must hold AnnualEntry objects, because
	 * CalendarTables casts each element. A failure leaves no trace here beyond what CalendarTables
	 * prints itself.
	 */
	public static void saveAnnualEntries(Context context,
			List lstCalendartonian, String maxAltID) {
		DbHelper dbOpenHelper = new DbHelper(context);
		try {
			if (lstCalendartonian != null)
				CalendarTables.replaceAnnualEntries(dbOpenHelper, lstCalendartonian,
						maxAltID);
		} catch (Exception e) {
			// failures are silently ignored
		} finally {
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
	}

	public static String getMaxMonthId(Context context) {
		String maxAltID = "0";
		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;
		try {
			cur = CalendarTables.queryMaxMonthId(dbOpenHelper);
			if (cur.moveToFirst()) {
				cur.moveToFirst();
				maxAltID = cur.getString(0);
				if (maxAltID == null)
					maxAltID = "0";
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return maxAltID;
	}

	/**
	 * Rows arrive newest id first. Indices 0 to 4 follow the column order mscID, mscYear,
	 * mscMonth, mscContent, mscTitle set by createMonthTable, because the query selects every
	 * column. Returns an empty list when nothing matches or the query fails.
	 */
	public static List getMonthEvents(Context context, String year,
			String month) {
		List lstCalendartonEvents = new ArrayList();
		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;
		try {
			cur = CalendarTables.queryMonthByYearMonth(dbOpenHelper, year, month);
			MonthEvent ce = null;
			if (cur.moveToFirst()) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					ce = new MonthEvent();
					ce.id = cur.getString(0);
					ce.year = cur.getString(1);
					ce.month = cur.getString(2);
					ce.content = cur.getString(3);
					ce.title = cur.getString(4);

					lstCalendartonEvents.add(ce);
					cur.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return lstCalendartonEvents;
	}

	public static void saveMonthEvents(Context context,
			List lstCalendartonEvents, String maxAltID) {

		DbHelper dbOpenHelper = new DbHelper(context);
		try {
			if (lstCalendartonEvents != null)
				CalendarTables.replaceMonthEvents(dbOpenHelper, lstCalendartonEvents,
						maxAltID);

		} catch (Exception e) {
			// failures are silently ignored
		} finally {
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
	}

	public static String getMaxDayId(Context context) {
		String maxAltID = "0";
		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;
		try {
			cur = CalendarTables.queryMaxDayId(dbOpenHelper);
			if (cur.moveToFirst()) {
				cur.moveToFirst();
				maxAltID = cur.getString(0);
				if (maxAltID == null)
					maxAltID = "0";
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return maxAltID;
	}

	/**
	 * Indices 0 to 5 match dscID, dscTitle, dscContent, dscBeginDate, dscEndDate and dscType. The
	 * derived year and month columns and the user column come back in the cursor but are not
	 * copied.
	 */
	public static List getDayEvents(Context context, String year,
			String month) {
		List lstCalendartonEvents = new ArrayList();

		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;
		try {
			cur = CalendarTables.queryDayByYearMonth(dbOpenHelper, year, month);
			CalendarEvent ce = null;
			if (cur.moveToFirst()) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					ce = new CalendarEvent();
					ce.id = cur.getString(0);
					ce.title = cur.getString(1);
					ce.content = cur.getString(2);
					ce.beginDate = cur.getString(3);
					ce.endDate = cur.getString(4);
					ce.type = cur.getString(5);

					lstCalendartonEvents.add(ce);
					cur.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return lstCalendartonEvents;
	}

	public static void saveDayEvents(Context context,
			List lstCalendartonEvents, String maxAltID) {

		DbHelper dbOpenHelper = new DbHelper(context);
		try {
			if (lstCalendartonEvents != null)
				CalendarTables.replaceDayEvents(dbOpenHelper, lstCalendartonEvents,
						maxAltID);

		} catch (Exception e) {
			// failures are silently ignored
		} finally {
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
	}

	/**
	 * The query orders by ascID descending, so only the first row, the one with the highest id for
	 * that year, is kept. Returns null when no row matches or the query fails. An empty year
	 * matches every year, so it yields the newest entry overall.
	 */
	public static AnnualEntry getYearEntry(Context context, String year) {
		AnnualEntry entry = null;
		DbHelper dbOpenHelper = new DbHelper(context);
		Cursor cur = null;
		try {
			cur = CalendarTables.queryAnnualByYear(dbOpenHelper, year);
			if (cur.moveToFirst()) {
				cur.moveToFirst();

				entry = new AnnualEntry();
				entry.id = cur.getString(0);
				entry.year = cur.getString(1);
				entry.content = cur.getString(2);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (dbOpenHelper != null)
				dbOpenHelper.close();
		}
		return entry;
	}

}
