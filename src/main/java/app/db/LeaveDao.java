/*
 * Stores a user's leave records per semester in the stuleave table. replaceLeaves swaps the stored
 * set for one user and semester inside a transaction, queryLeave reads it back with the highest
 * lID first, and createLeaveTable fixes the column order that readers index by position.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.LeaveRecord;
import app.model.UserSession;

import java.util.List;

public class LeaveDao
{
	private static String leaveTable = "stuleave";

	/**
	 * Filters on both the session user and the semester, with all columns in table order. INTEGER
	 * affinity stores numeric-looking ids as numbers, so lID 10 sorts before 9. The caller closes
	 * the Cursor.
	 */
	public static Cursor queryLeave(DbHelper dbHelper, String semester)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append(" lCurUserID= ?").append(" AND lSemester= ?");
		Cursor c = db.query(leaveTable, null, sb.toString(), new String[]
		{ UserSession.userId, semester }, null, null, " lID desc");
		return c;
	}

	/**
	 * LeaveRepository.loadLeaves reads these columns by index, so adding or reordering columns
	 * shifts its reads.
	 */
	public static void createLeaveTable(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		dropLeaveTable(db);
		sb.append("create table ").append(leaveTable)
				.append("(")
				.append("lID INTEGER, ")
				.append("lState VARCHAR(2),")
				.append("lCreateTime varchar(20),")
				.append("lSemester varchar(20),")
				.append("lManagerName varchar(20),")
				.append("lBeginTime varchar(20),")
				.append("lEndTime varchar(20),")
				.append("lType varchar(2),")
				.append("lClassConut INTEGER,")
				.append("lDeleteOrNot varchar(2),")
				.append("lAllowClasses varchar(2),")
				.append("lCurUserID INTEGER,")
				.append("lAllowCount INTEGER")
				.append(")");
		db.execSQL(sb.toString());
	}

	/**
	 * Within one transaction, deletes only this user's rows for the given semester, so other
	 * semesters and users are untouched, then inserts each element with lCurUserID from the
	 * session. An empty list leaves the semester empty; a non-LeaveRecord element or a null list
	 * throws, is caught, and rolls back the delete.
	 */
	public static void replaceLeaves(DbHelper dbHelper, List list, String semester)
	{
		LeaveRecord stuLeave;

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		db.beginTransaction();

		try
		{
			db.execSQL("delete from " + leaveTable + " where lCurUserID=? AND " + "lSemester" + " = ?", new Object[]
			{ UserSession.userId, semester });

			for (int i = 0; i < list.size(); i++)
			{
				stuLeave = (LeaveRecord) list.get(i);
				ContentValues values = new ContentValues();
				values.put("lID", stuLeave.id);
				values.put("lState", stuLeave.state);
				values.put("lCreateTime", stuLeave.createTime);
				values.put("lSemester", stuLeave.semester);
				values.put("lManagerName", stuLeave.managerName);
				values.put("lBeginTime", stuLeave.beginTime);
				values.put("lEndTime", stuLeave.endTime);
				values.put("lType", stuLeave.leaveType);
				values.put("lClassConut", stuLeave.classCount);
				values.put("lAllowCount", stuLeave.allowCount);
				values.put("lDeleteOrNot", stuLeave.deleteOrNot);
				values.put("lAllowClasses", stuLeave.allowClasses);
				values.put("lCurUserID", UserSession.userId);
				db.insert(leaveTable, null, values);
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.endTransaction();
		}

	}

	public static void clearLeave(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ").append(leaveTable);
		db.execSQL(sb.toString());
	}

	public static void dropLeaveTable(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("DROP TABLE IF EXISTS ").append(leaveTable);
		db.execSQL(sb.toString());
	}
}
