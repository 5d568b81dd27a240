/*
 * Stores organisation lists in OrgInfo per current user and per orgFlag, and replaces a list in
 * one transaction. When the flag 0 list is replaced, rows in SignTaskDb's task and task detail
 * tables that point at an organisation missing from the new list are removed first, so they do not
 * outlive their organisation. queryByFlag returns a cursor that the caller must close.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.OrgItem;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

public class OrgTable {
    private static String tableName = "OrgInfo";

    /**
     * 按标记查询当前用户的组织机构
     */
    public static Cursor queryByFlag(DbHelper dbHelper, int flag) {

        // distinct collapses rows that are identical in every column. The flag is spliced in as a
        // number and the user is bound.
        String sql = "select distinct * from " + tableName + " where orgFlag = "
                + flag + " and orgCurUserID=? order by orgID asc";

        return dbHelper.getReadableDatabase().rawQuery(sql,
                new String[]{String.valueOf(UserSession.userId)});
    }



    public static void createTable(SQLiteDatabase dbHelper) {
        dropTable(dbHelper);
        // The column order fixes the indexes read by OrgRepository.loadOrgs.
        dbHelper.execSQL("create table " + tableName + "(orgID VARCHAR(12), orgName varchar(30)," +
                "orgCurUserID varchar(12),orgType varchar(12),orgTypeName varchar(50),orgFlag integer)");
    }

    public static void replaceOrgs(
            DbHelper dbHelper, List ndatas, int orgFlag) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try
        {
            //如果是组织机构，判断当前绑定的机构是否有变更，有变更则删除之前排班绑定的关系
            if (orgFlag == 0 ) {
                //判断是否已经绑定新的组织机构
                StringBuilder orgIds = new StringBuilder();
                List<Object> orgIdArgs = new ArrayList<Object>();
                for (Object od : ndatas) {
                    OrgItem oData = (OrgItem)od;

                    // Builds one placeholder per org. For example, ids A and B give "?,?" with
                    // args [A, B]; the ids are bound, not spliced into the SQL.
                    if (orgIds.length() > 0) {
                        orgIds.append(",");
                    }
                    orgIds.append("?");
                    orgIdArgs.add(oData.id);
                }

                String curUserId = String.valueOf(UserSession.userId);
                // An empty list would produce an empty not in, so that case deletes all of the
                // user's tasks directly instead.
                if (orgIds.length() > 0) {
                    //删除school id不为数据库中的所有数据
                    //删除对应的子表
                    String delSubSql = "delete from " + SignTaskDb.manageTaskDetailTable + " where smtdTaskID in" +
                            "(select t1.smtID from " + SignTaskDb.manageTaskTable + " t1 " +
                            "where t1.smtOrgID not in (" + orgIds + ") and t1.smtCurUserID=?) and smtdCurUserID=?" ;
                    // Args follow placeholder order: the org ids for not in, then the user for the
                    // inner select, then the user for the detail rows. Details are deleted first
                    // because their subquery reads the task table. Deleting tasks first would
                    // leave no ids to match and strand the details.
                    List<Object> subArgs = new ArrayList<Object>(orgIdArgs);
                    subArgs.add(curUserId);
                    subArgs.add(curUserId);
                    db.execSQL(delSubSql, subArgs.toArray());

                    String delSql = "delete from " + SignTaskDb.manageTaskTable + " where smtOrgID not in (" + orgIds + ")" +
                            " and smtCurUserID=?" ;
                    List<Object> delArgs = new ArrayList<Object>(orgIdArgs);
                    delArgs.add(curUserId);
                    db.execSQL(delSql, delArgs.toArray());
                } else {
                    //删除对应的子表
                    String delSubSql = "delete from " + SignTaskDb.manageTaskDetailTable + " where smtdCurUserID=?" ;
                    db.execSQL(delSubSql, new Object[]{curUserId});
                    String delSql = "delete from " + SignTaskDb.manageTaskTable + " where smtCurUserID=?" ;
                    db.execSQL(delSql, new Object[]{curUserId});
                }

            }

            // The flag 0 cleanup has already run by this point. For other flags, no task rows are
            // touched.
            String sql = "delete from " + tableName +
                    " where orgFlag=" + orgFlag + " and orgCurUserID=?";
            db.execSQL(sql, new Object[]{String.valueOf(UserSession.userId)});

            for (Object od : ndatas) {
                OrgItem nData = (OrgItem)od;
                ContentValues values = new ContentValues();
                values.put("orgID", nData.id);
                values.put("orgName",nData.name);
                values.put("orgCurUserID", UserSession.userId);
                values.put("orgType", nData.orgType);
                values.put("orgTypeName",nData.orgTypeName);
                values.put("orgFlag",orgFlag);
                // Every item is inserted, including repeats; the distinct in queryByFlag hides
                // exact duplicates on read.
                db.insert(tableName, null, values);
            }

            // Commits only after all deletes and inserts. An exception rolls back the task cleanup
            // too.
            db.setTransactionSuccessful();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            db.endTransaction();
        }
    }

    public static void dropTable(SQLiteDatabase dbHelper) {
        dbHelper.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    public static void clearTable(SQLiteDatabase db) {
        // Clears the organisations of every user.
        db.execSQL("delete from " + tableName);
    }


}
