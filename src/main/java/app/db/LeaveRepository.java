/*
 * Converts between leave rows and LeaveRecord objects for callers that hold only a Context; each
 * call opens its own DbHelper and closes it in finally.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.LeaveRecord;

import java.util.ArrayList;
import java.util.List;

public class LeaveRepository
{
	/**
	 * Builds the list from queryLeave's cursor, reading columns by position. On any exception it
	 * returns the records read so far, possibly none, rather than propagating.
	 */
	public static List loadLeaves(Context context, String semester)
	{
		ArrayList<LeaveRecord> leaves = new ArrayList<LeaveRecord>();
		Cursor cursor = null;
		DbHelper dbHelper = new DbHelper(context);
		try
		{
			cursor = LeaveDao.queryLeave(dbHelper, semester);

			if (cursor.moveToFirst())
			{
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					LeaveRecord item = new LeaveRecord();
					item.id = cursor.getString(0);
					item.state = cursor.getString(1);
					item.createTime = cursor.getString(2);
					item.semester = cursor.getString(3);
					item.managerName = cursor.getString(4);
					item.beginTime = cursor.getString(5);
					item.endTime = cursor.getString(6);
					item.leaveType = cursor.getString(7);
					item.classCount = cursor.getString(8);
					item.deleteOrNot = cursor.getString(9);
					item.allowClasses = cursor.getString(10);
					// column 11 is lCurUserID
					item.allowCount = cursor.getString(12);
					leaves.add(item);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		catch (Exception ex)
		{
			return leaves;
		}
		finally
		{
			dbHelper.close();
		}
		return leaves;
	}

	/**
	 * replaceLeaves catches errors inside its transaction; this outer catch covers failures
	 * outside it, such as opening the database.
	 */
	public static void saveLeaves(Context context, List leaves, String semester)
	{
		DbHelper dbHelper = new DbHelper(context);
		try
		{
			LeaveDao.replaceLeaves(dbHelper, leaves, semester);
		}
		catch (Exception ex)
		{
			return;
		}
		finally
		{
			dbHelper.close();
		}
	}
}
