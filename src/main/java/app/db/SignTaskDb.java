/*
 * Caches sign-in data per user in four SQLite tables: the teacher's sign-in tasks, sign-in plans,
 * manage tasks and their per-person detail rows. Every query, update and replace filters on
 * UserSession.userId, and every column except the INTEGER ids of tasks and plans is text.
 * queryMaxTaskId and queryMaxPlanId return the highest stored id, and replaceSignTasks and
 * replacePlans delete only the rows above a given id before inserting. Manage tasks are replaced
 * per execute date and org, and detail rows per task id. Each replace runs its deletes and inserts
 * in one transaction, so a failure rolls all of them back.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.ClassSignIn;
import app.model.ScheduleFull;
import app.model.ScheduleItem;
import app.model.ScheduleSummary;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到活动数据库操作类
 */
public class SignTaskDb {

	private static String signTaskTable="signTask";//老师签到活动表
	public static String manageTaskTable="signManageTask";//活动管理表
	public static String manageTaskDetailTable="signManageTaskDetail";//活动管理明细表
	
	public static String planTable="signPlan";//签到计划表
	
	
	/**
	 * Returns a one-row cursor whose column 0 holds max(stID), or SQL NULL when this user has no
	 * tasks. Because stID is INTEGER, the maximum is numeric, so 10 beats 9.
	 */
	public static Cursor queryMaxTaskId(DbHelper dbHelper){
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		String sql="select max(stID) from "+signTaskTable+" where stCurUserID=?";
		return db.rawQuery(sql,new String[]{String.valueOf(UserSession.userId)});
	}
	
	public static Cursor queryTasksByDate(DbHelper dbHelper,String date){
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		String args="";
		// An empty date makes the second test true, so every task of the user is returned;
		// otherwise only tasks on or after that date are returned. A stored stDate that date()
		// cannot parse gives NULL and is left out unless the date is empty.
		args+=" (date(stDate)>=date(?) or ? = '') ";
		args+=" and stCurUserID= ?";
		String[] selectionArgs={String.valueOf(date),String.valueOf(date),String.valueOf(UserSession.userId)};
		// Newest day comes first, then the latest begin time within that day, compared as text.
		return db.query(signTaskTable, null, args, selectionArgs, null, null, " date(stDate) desc,stBeginTime desc");
	}
	
	public static Cursor queryManageTasks(DbHelper dbHelper,String orgId,String executeDate){
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		String args="";
		// The execute date is an exact text match, so it must be formatted the same way as the
		// value stored by replaceManageTasks.
		args+=" smtExecuteDate = ? and smtOrgID=? ";
		args+=" and smtCurUserID= ?";
		String[] selectionArgs={String.valueOf(executeDate),String.valueOf(orgId),String.valueOf(UserSession.userId)};
		return db.query(manageTaskTable, null, args, selectionArgs, null, null, " smtID desc");
	}
	
	public static void createSignTaskTable(SQLiteDatabase db)
	{
		dropSignTaskTable(db);
		String sql = "create table "+signTaskTable+"(stID INTEGER,stName varchar(100),stDate varchar(10),stBeginTime varchar(8)," +
				"stEndTime varchar(8),stSingedDate varchar(20),stWay varchar(20),stLocation varchar(20)," +
				"stLongitude varchar(20), stLatitude varchar(20),stCurUserID varchar(10))";
		db.execSQL(sql);
	}
	
	/**
	 * Writes the sign-in result of one task. Each value passes through String.valueOf, so a null
	 * field is stored as the text "null" rather than SQL NULL.
	 */
	public static void updateTaskSignIn(DbHelper dbHelper, ScheduleItem task)
	{
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		db.execSQL("update "+signTaskTable+" set " +
				"stWay=?," +
				"stLongitude=?, " +
				"stLatitude=?," +
				"stLocation=?," +
				"stSingedDate=?" +
				" where stID=?"
				+" and stCurUserID=?",
				new Object[]{String.valueOf(task.way),String.valueOf(task.longitude),String.valueOf(task.latitude),
						String.valueOf(task.location),String.valueOf(task.signedDate),String.valueOf(task.id),
						String.valueOf(UserSession.userId)});
	}
	
	/**
	 * Keeps the rows with stID at or below taskId and deletes the rest before inserting. With
	 * taskId "5", rows 1-5 stay and rows 6 and up are removed; then each task in data is inserted
	 * as given, without checking whether its id already exists. stID has INTEGER affinity, so the
	 * text argument is compared as a number.
	 */
	public static void replaceSignTasks(DbHelper dbHelper, List data,String taskId){
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		db.beginTransaction();
		try{
			db.execSQL("delete from "+signTaskTable+" where stID>? and stCurUserID=?",
					new Object[]{String.valueOf(taskId),String.valueOf(UserSession.userId)});
			for(Object o:data)
			{
				// A non-ScheduleItem element throws ClassCastException, which is caught, and the
				// delete is rolled back too.
				ScheduleItem task = (ScheduleItem) o;
				ContentValues values=new ContentValues();
				values.put("stID", task.id);
				values.put("stName",task.name);
				values.put("stDate",task.date);
				values.put("stBeginTime",task.beginTime);
				values.put("stEndTime", task.endTime);
				values.put("stSingedDate",task.signedDate);
				values.put("stWay",task.way);
				values.put("stLocation",task.location);
				values.put("stLongitude",task.longitude);
				values.put("stLatitude",task.latitude);
				values.put("stCurUserID",UserSession.userId);
				db.insert(signTaskTable, null, values);
			}
			db.setTransactionSuccessful();  
		}catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * Replaces the manage tasks of one execute date and org for the current user. Detail rows are
	 * deleted first only for tasks that are absent from data, so tasks that come back keep their
	 * cached detail rows.
	 */
	public static void replaceManageTasks(DbHelper dbHelper, List data,String executeDate,String orgId){
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		db.beginTransaction();
		try{
			String delstr="";
			List<String> delArgs=new ArrayList<String>();
			for(Object o:data)
			{
				ClassSignIn task = (ClassSignIn) o;
				// Builds one placeholder per task. Ids 3 and 7 give "?,?,", which is trimmed to
				// "?,?" with args [3, 7, date, org, user, user]; the user id appears twice, once
				// for the subquery and once for the outer filter.
				delstr+="?,";
				delArgs.add(String.valueOf(task.id));
			}
			if(delstr.length()>0){
				delstr=delstr.substring(0,delstr.length()-1);
				delArgs.add(String.valueOf(executeDate));
				delArgs.add(String.valueOf(orgId));
				delArgs.add(String.valueOf(UserSession.userId));
				delArgs.add(String.valueOf(UserSession.userId));
				db.execSQL("delete from "+manageTaskDetailTable+" where smtdTaskID in " +
						"(select t1.smtID from "+manageTaskTable+" t1 where t1.smtID not in("+delstr+") and t1.smtExecuteDate = ? and t1.smtOrgID=? and t1.smtCurUserID=?) and smtdCurUserID=?",
						delArgs.toArray());
			}else{
				// With no tasks there is nothing to keep, so the details of every task for that
				// date and org are removed.
				db.execSQL("delete from "+manageTaskDetailTable+" where smtdTaskID in " +
						"(select t1.smtID from "+manageTaskTable+" t1 where t1.smtExecuteDate = ? and t1.smtOrgID=? and t1.smtCurUserID=?) and smtdCurUserID=?",
						new Object[]{String.valueOf(executeDate),String.valueOf(orgId),
								String.valueOf(UserSession.userId),String.valueOf(UserSession.userId)});
			}
			// This must run after the detail deletes, since their subqueries find the old tasks
			// through this table.
			db.execSQL("delete from "+manageTaskTable+" where smtExecuteDate = ? and smtOrgID=? and smtCurUserID=?",
					new Object[]{String.valueOf(executeDate),String.valueOf(orgId),String.valueOf(UserSession.userId)});
			for(Object o:data)
			{
				ClassSignIn task = (ClassSignIn) o;
				ContentValues values=new ContentValues();
				// Rows are stored with the task's own executeDate and orgId, so a later replace
				// for a date and org finds them only if these fields match its arguments.
				values.put("smtID", task.id);
				values.put("smtExecuteDate",task.executeDate);
				values.put("smtOrgName",task.orgName);
				values.put("smtOrgID",task.orgId);
				values.put("smtTeacherName", task.teacherName);
				values.put("smtBeginTime",task.beginTime);
				values.put("smtEndTime",task.endTime);
				values.put("smtSigninPlanId",task.signinPlanId);
				values.put("smtSigninCount",task.signinCount);
				values.put("smtUnsigninCount",task.unsigninCount);
				values.put("smtTaskName",task.taskName);
				values.put("smtCurUserID",UserSession.userId);
				db.insert(manageTaskTable, null, values);
			}
			db.setTransactionSuccessful();  
		}catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	public static void dropSignTaskTable(SQLiteDatabase db)
	{
		String sql="DROP TABLE IF EXISTS "+signTaskTable;
		db.execSQL(sql);
	}
	
	public static void clearSignTasks(SQLiteDatabase db)
	{
		db.execSQL("delete from "+signTaskTable);
	}
	
	/**
	 * Same as queryMaxTaskId for the plan table: NULL when the user has no plans, numeric maximum
	 * otherwise.
	 */
	public static Cursor queryMaxPlanId(DbHelper dbHelper){
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		String sql="select max(spID) from "+planTable+" where spCurUserID=?";
		return db.rawQuery(sql,new String[]{String.valueOf(UserSession.userId)});
	}
	
	public static Cursor queryPlansByOrg(DbHelper dbHelper,String orgId){
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		String args="";
		// An empty orgId makes ''=? true, which returns the user's plans for all orgs.
		args+="(spOrgID=? or ''=?)";
		args+=" and spCurUserID= ?";
		String[] selectionArgs={String.valueOf(orgId),String.valueOf(orgId),String.valueOf(UserSession.userId)};
		// Groups by org id, then puts the latest begin date, end date and begin time first.
		return db.query(planTable, null, args, selectionArgs, null, null, "spOrgID,date(spBeginDate) desc, date(spEndDate) desc,spBeginTime desc");
	}
	
	public static void createPlanTable(SQLiteDatabase db){
		dropPlanTable(db);
		String sql = "create table "+planTable+"(spID INTEGER,spOrgID varchar(12),spOrgName varchar(100)," +
				"spDesc varchar(200),spBeginDate varchar(10),spEndDate varchar(10)," +
				"spBeginTime varchar(10),spEndTime varchar(10),spDayOfWeek varchar(20), " +
				"spCreateDate varchar(20),spCurUserID varchar(12))";
		db.execSQL(sql);
	}
	
	/**
	 * Follows the same rule as replaceSignTasks: plans with spID above planId are deleted, lower
	 * ones are kept, and data is inserted without checking ids. spID is INTEGER, so the comparison
	 * is numeric.
	 */
	public static void replacePlans(DbHelper dbHelper, List data,String planId)
	{
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		db.beginTransaction();
		try{
			db.execSQL("delete from "+planTable+" where spID >? and spCurUserID=?",
					new Object[]{String.valueOf(planId),String.valueOf(UserSession.userId)});
			for(Object o:data)
			{
				ScheduleSummary p = (ScheduleSummary) o;
				ContentValues values=new ContentValues();
				values.put("spID", p.id);
				values.put("spOrgID",p.orgId);
				values.put("spOrgName",p.orgName);
				values.put("spDesc",p.desc);
				values.put("spBeginDate", p.beginDate);
				values.put("spEndDate",p.endDate);
				values.put("spBeginTime",p.beginTime);
				values.put("spEndTime",p.endTime);
				values.put("spDayOfWeek",p.dayOfWeek);
				values.put("spCreateDate",p.createDate);
				values.put("spCurUserID",UserSession.userId);
				db.insert(planTable, null, values);
			}
			db.setTransactionSuccessful();  
		}catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	public static void dropPlanTable(SQLiteDatabase db)
	{
		String sql="DROP TABLE IF EXISTS "+planTable;
		db.execSQL(sql);
	}
	
	public static void clearPlans(SQLiteDatabase db)
	{
		db.execSQL("delete from "+planTable);
	}
	
	public static Cursor queryTaskDetails(DbHelper dbHelper,String taskId,String isSigned){
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		String args="";
		args+=" smtdTaskID = ? and smtdIsSigned=?";
		args+=" and smtdCurUserID= ?";
		String[] selectionArgs={String.valueOf(taskId),String.valueOf(isSigned),String.valueOf(UserSession.userId)};
		// isSigned must match the stored text exactly. smtdUserNumber is text, so ascending order
		// puts "10" before "9".
		return db.query(manageTaskDetailTable, null, args, selectionArgs, null, null, " smtdUserNumber asc");
	}
	
	public static void createManageTaskTable(SQLiteDatabase db)
	{
		// Drops only the manage task table; detail rows live in their own table and are not
		// cleared here.
		dropManageTaskTable(db);
		String sql = "create table "+manageTaskTable+"(smtID varchar(12),smtExecuteDate varchar(20),smtOrgID varchar(12)," +
				"smtOrgName varchar(50),smtTeacherName varchar(50),smtBeginTime varchar(20)," +
				"smtEndTime varchar(20),smtSigninPlanId varchar(12),smtSigninCount varchar(12), smtUnsigninCount varchar(12)," +
				"smtTaskName varchar(50),smtCurUserID varchar(12))";
		db.execSQL(sql);
	}
	
	public static void dropManageTaskTable(SQLiteDatabase db)
	{
		String sql="DROP TABLE IF EXISTS "+manageTaskTable;
		db.execSQL(sql);
	}
	
	public static void clearManageTasks(SQLiteDatabase db)
	{
		db.execSQL("delete from "+manageTaskTable);
	}
	
	/**
	 * Replaces all detail rows of one task for the current user. smtdTaskID comes from the taskId
	 * argument, not from the items, so every inserted row is linked to that task.
	 */
	public static void replaceTaskDetails(DbHelper dbHelper, List data,String taskId){
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		db.beginTransaction();
		try{
			db.execSQL("delete from "+manageTaskDetailTable+" where smtdTaskID = ? and smtdCurUserID=?",
					new Object[]{String.valueOf(taskId),String.valueOf(UserSession.userId)});
			for(Object o:data)
			{
				// Each element must be a ScheduleFull; any other type rolls back the delete too.
				ScheduleFull task = (ScheduleFull) o;
				ContentValues values=new ContentValues();
				values.put("smtdUserName", task.userName);
				values.put("smtdPhone",task.phone);
				values.put("smtdUserId",task.userId);
				values.put("smtdUserNumber",task.userNumber);
				values.put("smtdIsSigned", task.isSigned);
				values.put("smtdID",task.id);
				values.put("smtdSigninAddress",task.signinAddress);
				values.put("smtdSigninDate",task.signinDate);
				values.put("smtdSigninWay",task.signinWay);
				values.put("smtdRemark",task.remark);
				values.put("smtdX",task.x);
				values.put("smtdY",task.y);
				values.put("smtdTaskID",taskId);
				values.put("smtdCurUserID",UserSession.userId);
				db.insert(manageTaskDetailTable, null, values);
			}
			db.setTransactionSuccessful();  
		}catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	public static void createTaskDetailTable(SQLiteDatabase db)
	{
		dropTaskDetailTable(db);
		// SQLite does not enforce the varchar lengths, so values longer than the declared size are
		// still stored.
		String sql = "create table "+manageTaskDetailTable+"(smtdUserName varchar(50),smtdPhone varchar(20),smtdUserId varchar(12)," +
				"smtdUserNumber varchar(20),smtdIsSigned varchar(1),smtdID varchar(12)," +
				"smtdSigninAddress varchar(100),smtdSigninDate varchar(20),smtdSigninWay varchar(1), smtdRemark varchar(200)," +
				"smtdX varchar(20),smtdY varchar(20),smtdTaskID varchar(12),smtdCurUserID varchar(12))";
		db.execSQL(sql);
	}
	
	public static void dropTaskDetailTable(SQLiteDatabase db)
	{
		String sql="DROP TABLE IF EXISTS "+manageTaskDetailTable;
		db.execSQL(sql);
	}
	
	public static void clearTaskDetails(SQLiteDatabase db)
	{
		// Removes detail rows for every user and every task.
		db.execSQL("delete from "+manageTaskDetailTable);
	}
}
