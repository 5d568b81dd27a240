/*
 * Keeps a local SQLite copy of the signed-in graduate's data in four tables: a profile, a dispatch
 * record, a job record and a list of resumes. Each table has a create method that drops it first,
 * a query method that returns an open Cursor filtered on that table's current-user column, and
 * save methods that write inside a transaction. Reads and most writes bind UserSession.userId, so
 * that field must hold the current user before any method here runs. The profile, dispatch and
 * resume saves clear the whole table before inserting, while the job save inserts or updates in
 * place.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.BaseInfo;
import app.model.DispatchInfo;
import app.model.JobInfo;
import app.model.ResumeItem;
import app.model.UserSession;

import java.util.List;

public class GraduateDao
{

	public static String graduateTable = "graduate";
	public static String graduateSendTable = "graduate_send";
	public static String graduateJobTable = "graduate_job";
	public static String myResumeTable = "my_resume";

	/**
	 * Returns an open Cursor over the rows whose gCurUserID equals UserSession.userId; the caller
	 * owns it, must close it, and should finish reading it before closing dbHelper.
	 */
	public static Cursor queryGraduate(DbHelper dbHelper)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("select * from ").append(graduateTable).append(" where gCurUserID= ?");
		Cursor c = db.rawQuery(sb.toString(), new String[]
		{ UserSession.userId });
		return c;
	}

	/**
	 * Drops and recreates the table empty, so any stored profile is lost. There is no primary key,
	 * and SQLite does not enforce the varchar lengths, so longer strings are stored whole.
	 */
	public static void createGraduateTable(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		// Dropping first lets this run on a database that already has the table without a 'table
		// already exists' error.
		dropGraduateTable(db);
		sb.append("create table ").append(graduateTable)
				.append("(")
				.append("gID INTEGER,")
				.append("gUserName varchar(50),")
				.append("gKSH varchar(20),")
				.append("gStudentNo varchar(20),")
				.append("gYXDM varchar(20),")
				.append("gIDCardNo varchar(20),")
				.append("gSex varchar(2),")
				.append("gMZ varchar(10),")
				.append("gXL varchar(10),")
				.append("gZYDM varchar(20),")
				.append("gZY varchar(100),")
				.append("gZYFX varchar(50),")
				.append("gPYFS varchar(50),")
				.append("gSYSZD varchar(50),")
				.append("gDXHWPDW varchar(100),")
				.append("gXZ varchar(1),")
				.append("gRXSJ varchar(20),")
				.append("gBYSJ varchar(20),")
				.append("gKNSLB varchar(50),")
				.append("gSFSLB varchar(50),")
				.append("gDBJTLB varchar(50),")
				.append("gFamilyPhone varchar(20),")
				.append("gQQ varchar(20),")
				.append("gPhone varchar(20),")
				.append("gEmail varchar(20),")
				.append("gCheckState varchar(1),")
				.append("gCurUserID varchar(10)")
				.append(")");
		db.execSQL(sb.toString());
	}

	/**
	 * Within one transaction, deletes every graduate row for all users, then inserts one row
	 * stamped with the session user. If anything throws, the exception is printed and swallowed;
	 * setTransactionSuccessful is then skipped, so endTransaction rolls back the delete too and
	 * the old rows remain.
	 */
	public static void saveGraduate(DbHelper dbHelper, BaseInfo gradItem)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		db.beginTransaction();
		try
		{
			sb.append("delete from ").append(graduateTable);
			db.execSQL(sb.toString());
			ContentValues values = new ContentValues();

			// Keys must match the column names in createGraduateTable; SQLiteDatabase.insert
			// reports a failure by returning -1 rather than throwing, so a mismatch still commits
			// the delete with no row added.
			values.put("gID", gradItem.id);
			values.put("gUserName", gradItem.userName);
			values.put("gKSH", gradItem.ksh);
			values.put("gStudentNo", gradItem.studentNo);
			values.put("gYXDM", gradItem.yxdm);
			values.put("gIDCardNo", gradItem.idCardNo);
			values.put("gSex", gradItem.sex);
			values.put("gMZ", gradItem.mz);
			values.put("gXL", gradItem.xl);
			values.put("gZYDM", gradItem.zydm);
			values.put("gZY", gradItem.zy);
			values.put("gZYFX", gradItem.zyfx);
			values.put("gPYFS", gradItem.pyfs);
			values.put("gSYSZD", gradItem.syszd);
			values.put("gDXHWPDW", gradItem.dxhwpdw);
			values.put("gXZ", gradItem.xz);
			values.put("gRXSJ", gradItem.rxsj);
			values.put("gBYSJ", gradItem.bysj);
			values.put("gKNSLB", gradItem.knslb);
			values.put("gSFSLB", gradItem.sfslb);
			values.put("gDBJTLB", gradItem.dbjtlb);
			values.put("gFamilyPhone", gradItem.familyPhone);
			values.put("gQQ", gradItem.qq);
			values.put("gPhone", gradItem.phone);
			values.put("gEmail", gradItem.email);
			values.put("gCheckState", gradItem.checkState);
			// The owner comes from the session, not from gradItem, so queryGraduate finds this row
			// only while the same userId is set.
			values.put("gCurUserID", UserSession.userId);
			db.insert(graduateTable, null, values);
			// Reached only after the insert, so a null gradItem, which throws on gradItem.id,
			// leaves the transaction to roll back.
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

	/**
	 * Same delete-all-then-insert-one pattern as saveGraduate, applied to the dispatch table, with
	 * the same rollback when anything throws.
	 */
	public static void saveGraduateSend(DbHelper dbHelper, DispatchInfo sendGradItem)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		db.beginTransaction();
		try
		{
			sb.append("delete from ").append(graduateSendTable);
			db.execSQL(sb.toString());
			ContentValues values = new ContentValues();

			values.put("gmID", sendGradItem.id);
			values.put("gmUserName", sendGradItem.userName);
			values.put("gmBDZQFLB", sendGradItem.bdzqflb);
			values.put("gmBDZQWDWMC", sendGradItem.bdzqwdwmc);
			values.put("gmCompanyId", sendGradItem.companyId);
			values.put("gmBDZBH", sendGradItem.bdzbh);
			values.put("gmBDQSSJ", sendGradItem.bdqssj);
			values.put("gmCheckState", sendGradItem.checkState);
			values.put("gmCurUserID", UserSession.userId);

			db.insert(graduateSendTable, null, values);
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

	/**
	 * Upserts the session user's job record. It counts rows whose jiCurUserID equals
	 * UserSession.userId, inserts when the count is 0, and otherwise updates every matching row.
	 * For example, a first save finds 0 and inserts; a second finds 1 and overwrites that row. The
	 * count and the write share one transaction on this connection.
	 */
	public static void saveGraduateJob(DbHelper dbHelper, JobInfo jobItem)
	{
		int count = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		db.beginTransaction();
		try
		{
			sb.setLength(0);
			sb.append("select count(*) from ").append(graduateJobTable)
					.append(" where jiCurUserID=?");
			// count(*) yields one row even when nothing matches, with value 0 in that case.
			Cursor cursor = db.rawQuery(sb.toString(), new String[]
			{ UserSession.userId });
			if (cursor.moveToFirst())
			{
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
			cursor.close();

			ContentValues values = new ContentValues();
			values.put("jiBYQXID", jobItem.graduationYearCode);
			values.put("jiBYQX", jobItem.graduationYear);
			values.put("jiDWZZJGDM", jobItem.orgCode);
			values.put("jiDWMC", jobItem.companyName);
			values.put("jiDWXZID", jobItem.companyPropertyCode);
			values.put("jiDWXZ", jobItem.companyProperty);
			values.put("jiDWHYID", jobItem.companyIndustryCode);
			values.put("jiDWHY", jobItem.companyIndustry);
			values.put("jiDWSZDProID", jobItem.firstSiteId);
			values.put("jiDWSZDCityID", jobItem.secondSiteId);
			values.put("jiDWSZDRegionID", jobItem.thirdSiteId);
			values.put("jiDWSZDPro", jobItem.firstSite);
			values.put("jiDWSZDCity", jobItem.secondSite);
			values.put("jiDWSZDRegion", jobItem.thirdSite);
			values.put("jiGZZWLB", jobItem.jobType);
			values.put("jiGZZWLBID", jobItem.jobTypeCode);
			values.put("jiBZ", jobItem.remark);
			values.put("jiCheckState", jobItem.checkState);
			values.put("jiSalaryType", jobItem.salaryTypeName);
			values.put("jiSalaryTypeID", jobItem.salaryType);
			values.put("jiSalary", jobItem.salary);

			// jiCurUserID is put only on insert; the update's where clause already selects the
			// owner, so updated rows keep their id.
			if (count == 0)
			{
				values.put("jiCurUserID", UserSession.userId);
				db.insert(graduateJobTable, null, values);
			}
			else
			{
				// Every row owned by the user receives the same values, so if several exist they
				// all end up identical.
				db.update(graduateJobTable, values, " jiCurUserID=?", new String[]
				{ UserSession.userId });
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

	/**
	 * Unfiltered delete across all users, outside any transaction, on a connection the caller
	 * opened and still owns.
	 */
	public static void clearGraduate(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ").append(graduateTable);
		db.execSQL(sb.toString());
	}

	public static void dropGraduateTable(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("DROP TABLE IF EXISTS ").append(graduateTable);
		db.execSQL(sb.toString());
	}

	// graduate_send
	public static Cursor queryGraduateSend(DbHelper dbHelper)
	{
		// Like queryGraduate, returns an open Cursor the caller must close, limited to rows whose
		// gmCurUserID equals UserSession.userId.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("select * from ").append(graduateSendTable).append(" where gmCurUserID= ?");
		Cursor c = db.rawQuery(sb.toString(), new String[]
		{ UserSession.userId });
		return c;
	}

	public static void clearGraduateSend(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ").append(graduateSendTable);
		db.execSQL(sb.toString());
	}

	/**
	 * Drops and recreates the dispatch table empty; select * returns columns in this order, so
	 * positional reads depend on it.
	 */
	public static void createGraduateSendTable(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		dropGraduateSendTable(db);
		sb.append("create table ").append(graduateSendTable)
				.append("(")
				.append("gmID INTEGER,")
				.append("gmUserName varchar(20),")
				.append("gmBDZQFLB varchar(50),")
				.append("gmBDZQWDWMC varchar(100),")
				.append("gmCompanyId varchar(20),")
				.append("gmBDZBH varchar(50),")
				.append("gmBDQSSJ varchar(20),")
				.append("gmCheckState varchar(1),")
				.append("gmCurUserID varchar(10)")
				.append(")");
		db.execSQL(sb.toString());
	}

	public static void dropGraduateSendTable(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("DROP TABLE IF EXISTS ").append(graduateSendTable);
		db.execSQL(sb.toString());
	}

	/****************************大学生简历表****************************************************/

	public static Cursor queryResume(DbHelper dbHelper)
	{
		// No order by is given, so resumes come back in no guaranteed order; the caller closes the
		// Cursor.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("select * from ").append(myResumeTable).append(" where rCurUserID= ?");
		Cursor c = db.rawQuery(sb.toString(), new String[]
		{ UserSession.userId });
		return c;
	}

	/**
	 * Appends one row without a transaction or a duplicate check; with no key, inserting the same
	 * rID twice gives two rows. Exceptions are printed and swallowed.
	 */
	public static void insertResume(DbHelper dbHelper, ResumeItem resumeItem)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			ContentValues values = new ContentValues();

			values.put("rID", resumeItem.id);
			values.put("rName", resumeItem.name);
			values.put("rPutTimes", resumeItem.putTimes);
			values.put("rCreateTime", resumeItem.createTime);
			values.put("rUpdateTime", resumeItem.updateTime);
			values.put("rSelfIntroduction", resumeItem.selfIntroduction);
			values.put("rCurUserID", UserSession.userId);

			db.insert(myResumeTable, null, values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Within one transaction, deletes every resume row for all users, then inserts each element
	 * tagged with the session user. An empty list commits an empty table. The raw List is cast per
	 * element, so a non-ResumeItem element or a null list throws, is caught, and rolls back
	 * everything, including the delete.
	 */
	public static void replaceResumes(DbHelper dbHelper, List list)
	{
		ResumeItem resumeItem;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		db.beginTransaction();
		try
		{
			sb.append("delete from ").append(myResumeTable);
			db.execSQL(sb.toString());

			for (int i = 0; i < list.size(); i++)
			{
				resumeItem = (ResumeItem) list.get(i);
				ContentValues values = new ContentValues();
				values.put("rID", resumeItem.id);
				values.put("rName", resumeItem.name);
				values.put("rPutTimes", resumeItem.putTimes);
				values.put("rCreateTime", resumeItem.createTime);
				values.put("rUpdateTime", resumeItem.updateTime);
				values.put("rSelfIntroduction", resumeItem.selfIntroduction);
				values.put("rCurUserID", UserSession.userId);
				db.insert(myResumeTable, null, values);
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

	public static void clearResume(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ").append(myResumeTable);
		db.execSQL(sb.toString());
	}

	/**
	 * rID is not unique, so the update and delete methods below touch every row of the user that
	 * shares a given rID.
	 */
	public static void createResumeTable(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		dropResumeTable(db);
		sb.append("create table ").append(myResumeTable)
				.append("(")
				.append("rID INTEGER,")
				.append("rName varchar(20),")
				.append("rPutTimes varchar(10),")
				.append("rCreateTime varchar(20),")
				.append("rUpdateTime varchar(20),")
				.append("rSelfIntroduction varchar(1000),")
				.append("rCurUserID varchar(10)")
				.append(")");
		db.execSQL(sb.toString());
	}

	public static void dropResumeTable(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("DROP TABLE IF EXISTS ").append(myResumeTable);
		db.execSQL(sb.toString());
	}

	/**
	 * Matches both rID and the session user, so another user's row with the same rID is untouched;
	 * if no row matches, nothing changes and no error is raised.
	 */
	public static void updateResumeName(DbHelper dbHelper, String resumeId, String resumeName)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append(myResumeTable)
				.append(" set rName=? where rID=? and rCurUserID=?");
		db.execSQL(sb.toString(), new Object[]
		{ resumeName, resumeId, UserSession.userId });
	}

	public static void updateResumeIntroduction(DbHelper dbHelper, String resumeId, String intro)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append(myResumeTable)
				.append(" set rSelfIntroduction=? where rID=? and rCurUserID=?");
		db.execSQL(sb.toString(), new Object[]
		{ intro, resumeId, UserSession.userId });
	}

	/**
	 * Deletes only the session user's rows with this rID; an unknown id is a silent no-op.
	 */
	public static void deleteResume(DbHelper dbHelper, String resumeId)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ").append(myResumeTable)
				.append(" where rID=? and rCurUserID=?");
		db.execSQL(sb.toString(), new Object[]
		{ resumeId, UserSession.userId });
	}

	/**
	 * Sets gCheckState to '1' on the session user's rows, with no transaction; unlike the save
	 * methods, an SQL error from execSQL reaches the caller.
	 */
	public static void setGraduateCheckState(DbHelper dbHelper)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append(graduateTable).append(" set gCheckState='1' where gCurUserID=?");
		db.execSQL(sb.toString(), new Object[]
		{ UserSession.userId });
	}

	public static void setGraduateSendCheckState(DbHelper dbHelper)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append(graduateSendTable).append(" set gmCheckState='1' where gmCurUserID=?");
		db.execSQL(sb.toString(), new Object[]
		{ UserSession.userId });
	}

	// QQ
	public static void updateQQ(DbHelper dbHelper, String qq)
	{
		// This and the three updaters below each change one column of the session user's graduate
		// rows, binding the new value as a parameter; with no matching row they do nothing.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append(graduateTable).append(" set gQQ=? where gCurUserID=?");
		db.execSQL(sb.toString(), new Object[]
		{ qq, UserSession.userId });
	}

	// Phone
	public static void updatePhone(DbHelper dbHelper, String phone)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append(graduateTable).append(" set gPhone=? where gCurUserID=?");
		db.execSQL(sb.toString(), new Object[]
		{ phone, UserSession.userId });
	}

	// Email
	public static void updateEmail(DbHelper dbHelper, String Email)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append(graduateTable).append(" set gEmail=? where gCurUserID=?");
		db.execSQL(sb.toString(), new Object[]
		{ Email, UserSession.userId });
	}

	public static void updateFamilyPhone(DbHelper dbHelper, String phone)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append(graduateTable).append(" set gFamilyPhone=? where gCurUserID=?");
		db.execSQL(sb.toString(), new Object[]
		{ phone, UserSession.userId });
	}

	// graduate_job
	public static void createGraduateJobTable(SQLiteDatabase db)
	{
		// Unlike the other tables, this one has no id column; rows are found only through
		// jiCurUserID, which saveGraduateJob uses to choose between insert and update.
		StringBuilder sb = new StringBuilder();
		dropGraduateJobTable(db);
		sb.append("create table ").append(graduateJobTable)
				.append("(")
				.append("jiBYQXID varchar(20),")
				.append("jiBYQX varchar(50),")
				.append("jiDWZZJGDM varchar(50),")
				.append("jiDWMC varchar(100),")
				.append("jiDWXZID varchar(20),")
				.append("jiDWXZ varchar(50),")
				.append("jiDWHYID varchar(20),")
				.append("jiDWHY varchar(50),")
				.append("jiDWSZDProID varchar(20),")
				.append("jiDWSZDCityID varchar(20),")
				.append("jiDWSZDRegionID varchar(20),")
				.append("jiDWSZDPro varchar(50),")
				.append("jiDWSZDCity varchar(50),")
				.append("jiDWSZDRegion varchar(50),")
				.append("jiGZZWLB varchar(50),")
				.append("jiGZZWLBID varchar(20),")
				.append("jiBZ varchar(200),")
				.append("jiCheckState varchar(1),")
				.append("jiSalaryType varchar(50),")
				.append("jiSalaryTypeID varchar(20),")
				.append("jiSalary varchar(20),")
				.append("jiCurUserID varchar(10)")
				.append(")");
		db.execSQL(sb.toString());
	}

	public static void dropGraduateJobTable(SQLiteDatabase db)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("DROP TABLE IF EXISTS ").append(graduateJobTable);
		db.execSQL(sb.toString());
	}

	public static Cursor queryGraduateJob(DbHelper dbHelper)
	{
		// Returns an open Cursor over the session user's job rows; the caller must close it.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("select * from ").append(graduateJobTable).append(" where jiCurUserID= ?");
		Cursor c = db.rawQuery(sb.toString(), new String[]
		{ UserSession.userId });
		return c;
	}

}
