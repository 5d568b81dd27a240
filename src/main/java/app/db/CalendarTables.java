/*
 * Holds the SQL for three per-user tables: yearly entries, monthly events and day events. Static
 * methods create, clear or drop each table on a given SQLiteDatabase. They also replace a user's
 * rows inside a transaction and return open cursors for max-id and filtered queries. Every replace
 * and query is scoped by the static UserSession.userId, so reads and writes follow whichever user
 * is set there when the call runs. Cursors returned here stay open; the caller closes them and the
 * DbHelper.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AnnualEntry;
import app.model.CalendarEvent;
import app.model.MonthEvent;
import app.model.UserSession;

import java.util.List;

public class CalendarTables {

	/**
	 * These names are shared by the DDL, the delete and insert statements and the queries, so
	 * renaming one here changes all of them together.
	 */
	private static String annualTableName = "allSchCalendar";		
	private static String monthTableName = "monthSchCalendar";
	private static String dayTableName = "daySchCalendar";

	/**
	 * The clear methods empty a table but keep its schema. The drop methods remove the table, and
	 * IF EXISTS keeps a drop from failing when the table is absent.
	 */
	public static void clearDayTable(SQLiteDatabase db) {

		db.execSQL("delete from " + dayTableName);
	}

	public static void dropDayTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + dayTableName);

	}

	public static void clearMonthTable(SQLiteDatabase db) {
		db.execSQL("delete from " + monthTableName);
	}

	public static void dropMonthTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + monthTableName);
	}

	public static void clearAnnualTable(SQLiteDatabase db) {
		db.execSQL("delete from " + annualTableName);
	}

	public static void dropAnnualTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + annualTableName);
	}

	/**
	 * Dropping first makes this a full reset, so any stored rows are lost. No column is a key, so
	 * duplicate ids can be inserted; the replace methods avoid overlap by deleting ids above a
	 * threshold before inserting.
	 */
	public static void createAnnualTable(SQLiteDatabase db) {
		dropAnnualTable(db);

		db.execSQL("create table " + annualTableName + "(" + "ascID INTEGER"
				+ "," + "ascYear varchar(4)" + "," + "ascContent text"
				+ "," + "ascCurUserID varchar(10)" + ")");
				
	}

	public static void createMonthTable(SQLiteDatabase db) {
		dropMonthTable(db);

		db.execSQL("create table " + monthTableName + "(" + "mscID INTEGER"
				+ ","
				+ "mscYear varchar(4)"
				+ ","
				+ "mscMonth varchar(2)"
				+ ","
				+ "mscContent varchar(500)"
				+ "," + "mscTitle varchar(100)"
				+ "," + "mscCurUserID varchar(10)" + ")");
				
	}

	/**
	 * dscBeginYear, dscBeginMonth, dscEndYear and dscEndMonth copy parts of the date strings, so
	 * queryDayByYearMonth can match on plain equality.
	 */
	public static void createDayTable(SQLiteDatabase db) {
		dropDayTable(db);

		db.execSQL("create table " + dayTableName
				+ "(" + "dscID INTEGER"
				+ "," + "dscTitle varchar(100)"
				+ "," + "dscContent varchar(500)"
				+ "," + "dscBeginDate varchar(20)"
				+ "," + "dscEndDate varchar(20)"
				+ "," + "dscType varchar(1)"
				+ "," + "dscBeginYear varchar(4)"
				+ "," + "dscBeginMonth varchar(2)"
				+ "," + "dscEndYear varchar(4)"
				+ ", " + "dscEndMonth varchar(2)"
				+ "," + "dscCurUserID varchar(10)" + ")");
				
	}

	// Removes the current user's rows newer than maxAltID, then inserts the given list.
	public static void replaceAnnualEntries(DbHelper myDbHelper,
			List lstCalendartonEvents, String maxAltID) {
		ContentValues values;
		SQLiteDatabase db = myDbHelper.getWritableDatabase();

		// Of the three replace methods, only this one skips all work when the database opens
		// read-only.
		if (db.isReadOnly() == false) {
			// The delete and the inserts share one transaction. setTransactionSuccessful is
			// reached only if no exception is thrown, so an exception makes endTransaction roll
			// back and the old rows stay. With maxAltID "40", the current user's rows with ascID
			// above 40 are removed and rows at or below 40 are kept.
			db.beginTransaction();
			try {
				db.execSQL("delete from " + annualTableName
						+ " where ascID>? and ascCurUserID=?",
						new Object[] { maxAltID, UserSession.userId });
				for (int i = 0; i < lstCalendartonEvents.size(); i++) {
					AnnualEntry ce = (AnnualEntry) lstCalendartonEvents
							.get(i);

					values = new ContentValues();

					values.put("ascID", ce.id);
					values.put("ascYear", ce.year);
					values.put("ascContent", ce.content);
					// The owner column comes from UserSession.userId at call time, not from the
					// entry, so rows are filed under whoever is set as the current user.
					values.put("ascCurUserID", UserSession.userId);
					
					db.insert(annualTableName, null, values);
				}

				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}

	// Removes the current user's rows newer than maxAltID, then inserts the given list.
	public static void replaceMonthEvents(DbHelper myDbHelper,
			List lstCalendartonEvents, String maxAltID) {
		ContentValues values;
		SQLiteDatabase db = myDbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.execSQL("delete from " + monthTableName
					+ " where mscID>? and mscCurUserID=?",
					new Object[] { maxAltID, UserSession.userId });
			for (int i = 0; i < lstCalendartonEvents.size(); i++) {
				MonthEvent ce = (MonthEvent) lstCalendartonEvents
						.get(i);
				values = new ContentValues();				
				values.put("mscID", ce.id);
				values.put("mscYear", ce.year);
				values.put("mscMonth", ce.month);
				values.put("mscContent", ce.content);
				values.put("mscTitle", ce.title);

				values.put("mscCurUserID", UserSession.userId);
				db.insert(monthTableName, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

	}

	// Removes the current user's rows newer than maxAltID, then inserts the given list;
	// year and month columns are cut from the "yyyy-MM..." date strings.
	public static void replaceDayEvents(DbHelper myDbHelper,
			List lstCalendartonEvents, String maxAltID) {
		ContentValues values;
		SQLiteDatabase db = myDbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.execSQL("delete from " + dayTableName
					+ " where dscID>? and dscCurUserID=?",
					new Object[] { maxAltID, UserSession.userId });
			for (int i = 0; i < lstCalendartonEvents.size(); i++) {
				CalendarEvent ce = (CalendarEvent) lstCalendartonEvents
						.get(i);
				values = new ContentValues();

				values.put("dscID", ce.id);
				values.put("dscTitle", ce.title);
				values.put("dscContent", ce.content);
				values.put("dscBeginDate", ce.beginDate);
				values.put("dscEndDate", ce.endDate);
				values.put("dscType", ce.type);
				// For a date shaped yyyy-MM-dd, characters 0-3 are the year and 5-6 the month. A
				// null date, or one shorter than seven characters, throws and rolls back the whole
				// batch, including the delete.
				values.put("dscBeginYear", ce.beginDate.substring(0, 4));
				values.put("dscBeginMonth", ce.beginDate.substring(5, 7));
				values.put("dscEndYear", ce.endDate.substring(0, 4));
				values.put("dscEndMonth", ce.endDate.substring(5, 7));
				
				values.put("dscCurUserID", UserSession.userId);
				db.insert(dayTableName, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

	}

	public static Cursor queryMaxAnnualId(DbHelper myDbHelper) {
		String sql = "select max(ascID) from "
				+ annualTableName + " where ascCurUserID=?";
		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		// Returns an open cursor that the caller must close along with the helper. The max over
		// the user's rows yields a single row, holding NULL when the user has none.
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(UserSession.userId) });
		return cursor;
	}

	public static Cursor queryMaxMonthId(DbHelper myDbHelper) {
		String sql = "select max(mscID) from "
				+ monthTableName + " where mscCurUserID=?";
		SQLiteDatabase db = myDbHelper.getReadableDatabase();

		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(UserSession.userId) });
		return cursor;
	}

	public static Cursor queryMaxDayId(DbHelper myDbHelper) {
		String sql = "select max(dscID) from "
				+ dayTableName + " where dscCurUserID=?";
		SQLiteDatabase db = myDbHelper.getReadableDatabase();

		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(UserSession.userId) });
		return cursor;
	}

	public static Cursor queryMonthByYearMonth(DbHelper myDbHelper,
			String year, String month) {
		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		// A null projection returns every column in table order, which fixes the indices callers
		// read. The newest id comes first.
		Cursor cursor = db.query(
				monthTableName,
				null,
				" mscYear= ? and mscMonth = ? and mscCurUserID= ?",
				new String[] { String.valueOf(year), String.valueOf(month),
						String.valueOf(UserSession.userId) }, null, null,
				" mscID desc");
		return cursor;
	}

	public static Cursor queryDayByYearMonth(DbHelper myDbHelper,
			String year, String month) {

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		// A row matches when either its begin or end year equals year and, as a separate check,
		// either its begin or end month equals month, for the current user.
		Cursor cursor = db
				.query(dayTableName,
						null,
						" (dscBeginYear= ? or dscEndYear=?) and "
								+ "(dscBeginMonth = ? or dscEndMonth=?) and dscCurUserID= ?",
						new String[] { String.valueOf(year), String.valueOf(year),
								String.valueOf(month), String.valueOf(month),
								String.valueOf(UserSession.userId) }, null,
						null, " dscID desc");
		return cursor;
	}

	// An empty year matches every year.
	public static Cursor queryAnnualByYear(DbHelper myDbHelper,
			String year) {

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		// year is bound twice: once for the equality and once for the ?='' test.
		Cursor cursor = db.query(annualTableName, null,
				" (ascYear =? or ?='') and ascCurUserID= ?",
				new String[] { String.valueOf(year), String.valueOf(year),
						String.valueOf(UserSession.userId) }, null, null, " ascID desc");
		return cursor;

	}

}
