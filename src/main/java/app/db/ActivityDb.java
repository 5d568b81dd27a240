/*
 * Keeps a per-user SQLite cache of activities, activity models and activity images. Every row
 * carries UserSession.userId, and each query, update and replace filters on it, so several users
 * can share one database file. The create, drop and clear methods take a raw SQLiteDatabase, while
 * the query and write methods take a DbHelper and open the database themselves. Each replace runs
 * its delete and its inserts in one transaction, so a failure leaves the user's previous rows in
 * place.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.FileType;
import app.model.ActivityItem;
import app.model.UserSession;

import java.util.List;

public class ActivityDb {
	private static String activityTable="stuActivity";//学生活动表
	private static String activityModelTable="stuActivitymodel";//学生活动模板表
	private static String activityImageTable="stuActivityImages";//学生活动配图表
	
	/**
	 * Returns an open cursor that the caller must close, with the newest model id first. atModelID
	 * is a varchar column, so the ordering is by text: "9" sorts above "10".
	 */
	public static Cursor queryActivityModels(DbHelper dbHelper)
	{
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		String sql="select * from "+activityModelTable+" where atCurUserID=? order by atModelID desc";
		return db.rawQuery(sql, new String[]{String.valueOf(UserSession.userId)});
	}
	public static Cursor queryActivities(DbHelper dbHelper)
	{
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		// The inner join on model id and user id leaves out any activity whose model row is
		// missing for this user. The columns are the 12 activity columns (indices 0-11) followed
		// by atModelName at index 12, which ActivityRepository.loadActivities reads by position.
		String sql="select s.*,t.atModelName from "+activityTable+ " s ,"+activityModelTable+" t where s.acModelID=t.atModelID and s.acCurUserID = t.atCurUserID and s.acCurUserID=? order by s.acID desc";
		return db.rawQuery(sql, new String[]{String.valueOf(UserSession.userId)});
	}
	public static void createActivityTable(SQLiteDatabase db)
	{
		// Dropping first means that calling this on an existing database discards every cached
		// activity.
		dropActivityTable(db);
		String sql = "create table "+activityTable+"(acID varchar(10),acTitle VARCHAR(500),acSummary varchar(1000)," +
				"acContent text,acImageURL varchar(100)," +
				"acCreaterID varchar(10),acCreaterName varchar(20),acCreateTime varchar(20)," +
				"acClickCount varchar(10)," +
				"acCommentCount varchar(10)," +
				"acModelID varchar(10)," +
				"acCurUserID varchar(10))";
		db.execSQL(sql);
	}
	
	/**
	 * Overwrites only the two counter columns of one activity for the current user. Counts are
	 * stored as text, and an id that matches no row updates nothing.
	 */
	public static void updateActivityCounts(DbHelper dbHelper, String aId,String clickCount,String comCount){
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		String whereClause = "acCurUserID=? AND acID=?";
		String whereArgs[] = {UserSession.userId,aId};
		ContentValues values=new ContentValues();
		values.put("acClickCount", clickCount);
		values.put("acCommentCount", comCount);
		db.update(activityTable, values, whereClause, whereArgs);
	}
	
	public static void replaceActivityModels(DbHelper dbHelper,List models)
	{
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		// If a cast or an insert throws, setTransactionSuccessful is skipped and endTransaction
		// rolls back, so the delete is undone as well.
		db.beginTransaction();
		try{
			db.execSQL("delete from "+activityModelTable+ " where atCurUserID=?",
					new Object[]{String.valueOf(UserSession.userId)});
			for(Object o:models)
			{
				// Each element must be a FileType whose id and name are non-null, because both are
				// trimmed; any other element aborts the whole replace.
				FileType item = (FileType) o;
				ContentValues values=new ContentValues();
				
				values.put("atModelID", item.id.trim());
				values.put("atModelName",item.name.trim());
				values.put("atCurUserID", UserSession.userId);
				db.insert(activityModelTable, null, values);
			}
			db.setTransactionSuccessful();  
		}catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * Stores only the first pageSize items of news, so pageSize must not exceed news.size(). With
	 * 3 items and pageSize 5, get(3) throws and the transaction rolls back, keeping the old rows;
	 * ActivityRepository.saveActivities clamps pageSize first.
	 */
	public static void replaceActivities(DbHelper dbHelper,List news,int pageSize)
	{
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		db.beginTransaction();
		try{
			db.execSQL("delete from "+activityTable+ " where acCurUserID=?",
					new Object[]{String.valueOf(UserSession.userId)});
			for(int i=0;i<pageSize;i++)
			{
				ActivityItem na = (ActivityItem) news.get(i);
				ContentValues values=new ContentValues();
				// Only acID is trimmed, and na.model must be non-null to supply acModelID.
				values.put("acID",na.id.trim());
				values.put("acTitle",na.title);
				values.put("acSummary",na.summary);
				values.put("acContent", na.content);
				values.put("acImageURL", na.imageUrl);
				values.put("acCreaterID", na.creatorId);
				values.put("acCreaterName", na.creator);
				values.put("acCreateTime", na.createTime);
				values.put("acClickCount", na.clickCount);
				values.put("acCommentCount", na.commentCount);
				values.put("acModelID", na.model.id);
				values.put("acCurUserID", UserSession.userId);
				db.insert(activityTable, null, values);
			}
			db.setTransactionSuccessful();  
		}catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	public static void dropActivityTable(SQLiteDatabase db)
	{
		String sql="DROP TABLE IF EXISTS "+activityTable;
		db.execSQL(sql);
	}
	
	/**
	 * Empties the table for every user, unlike the replace methods, which touch only the current
	 * user's rows.
	 */
	public static void clearActivities(SQLiteDatabase db)
	{
		db.execSQL("delete from "+activityTable);
	}
	
	public static void createActivityModelTable(SQLiteDatabase db)
	{
		dropActivityModelTable(db);
		String sql = "create table "+activityModelTable+
				"(atModelID varchar(10),atModelName VARCHAR(100),atCurUserID varchar(10))";
		db.execSQL(sql);
	}
	
	public static void dropActivityModelTable(SQLiteDatabase db)
	{
		String sql="DROP TABLE IF EXISTS "+activityModelTable;
		db.execSQL(sql);
	}
	
	public static void clearActivityModels(SQLiteDatabase db)
	{
		db.execSQL("delete from "+activityModelTable);
	}
	
	public static void createActivityImageTable(SQLiteDatabase db)
	{
		dropActivityImageTable(db);
		String sql = "create table "+activityImageTable+
				"(acID varchar(10),acImageName VARCHAR(50),acImageUrl varchar(100),acCurUserID varchar(10))";
		db.execSQL(sql);
	}
	
	public static void dropActivityImageTable(SQLiteDatabase db)
	{
		String sql="DROP TABLE IF EXISTS "+activityImageTable;
		db.execSQL(sql);
	}
	
	public static void clearActivityImages(SQLiteDatabase db)
	{
		db.execSQL("delete from "+activityImageTable);
	}
	
}
