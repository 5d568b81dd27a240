/*
 * Holds the SQL for two per-user tables, scoped by UserSession.userId: problemType for question
 * categories and problemInfo for questions. The replace methods delete the user's current rows and
 * insert the new ones inside one transaction, so a failure part way through restores the previous
 * rows. The query methods return open cursors. problemInfo rows are further split by pbIsMySelf,
 * so each value of that flag is replaced on its own.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Problem;
import app.model.ProblemType;
import app.model.UserSession;

import java.util.List;

/**
 * 问答表数据操作
 */
public class ProblemTable {
    private static String problemTableName = "problemInfo";
    private static String problemTypeTableName = "problemType";
    //查询所有问题类型信息
    public static  Cursor queryTypes(DbHelper dbHelper) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Returns the current user's types, highest problemTypeID first. problemTypeID is an
        // INTEGER column, so the order is numeric.
        return db.query(problemTypeTableName, null, " pCurUserID= ?", new String[]{String.valueOf(UserSession.userId)}, null, null," problemTypeID desc");
    }
    /**
     * 查询问题列表
     */
    public static Cursor queryProblems(
            DbHelper dbHelper, String isMySelf, String resolved) {

        String sql = "select * from " + problemTableName + " where pbCurUserID=? " +
                "AND pbIsMySelf=? and (? = '' or pbResolved=?)";

        // resolved is bound twice, once for the empty test and once for pbResolved, so an empty
        // string skips the resolved filter.
        return dbHelper.getReadableDatabase().rawQuery(sql, new String[]{UserSession.userId, isMySelf, resolved, resolved});
    }
// 创建问题类型信息表
    public static void createTypeTable(SQLiteDatabase dbHelper) {
        dropTypeTable(dbHelper);
        // The table is dropped first, so every user's types are lost.
        dbHelper.execSQL("create table " + problemTypeTableName + "(problemTypeID INTEGER," +
                "problemTypeName varchar(50),pCurUserID varchar(20))");


    }

    /**
     * 更新问题解决状态
     * @param dbHelper
     * @param nData
     */
    public static void updateProblem(DbHelper dbHelper, Problem nData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The order matches the where clause: user first, then id.
        String[] whereParams = {UserSession.userId, nData.id};

        ContentValues values = new ContentValues();

        values.put("pbResolved", nData.resolved);
        values.put("pbIsRead", nData.isRead);

        // If no row matches, nothing changes and no error is raised.
        db.update(problemTableName,values,"pbCurUserID=? AND pbID=?", whereParams);
    }


    // 保存问题类型列表
    public static void replaceTypes(
            DbHelper dbHelper, List problemTypes) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try
        {

            //删除当前用户的所有数据
            String sql = "delete from " + problemTypeTableName + " where pCurUserID=?";
            // Only the current user's types are removed; other users' rows remain.
            db.execSQL(sql, new Object[]{String.valueOf(UserSession.userId)});

            for (Object od : problemTypes) {
                // Each element must be a ProblemType. Any other type throws ClassCastException,
                // and the whole replace rolls back.
                ProblemType nData = (ProblemType)od;
                ContentValues values = new ContentValues();
                values.put("problemTypeID",nData.id);
                values.put("problemTypeName",nData.name);
                values.put("pCurUserID", UserSession.userId);

                db.insert(problemTypeTableName, null, values);
            }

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
    /**
     * 保存问题列表
     */
    public static void replaceProblems(
            DbHelper dbHelper, List

            problems, String isMySelf, int validCount) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            //删除当前isMyself的所有数据
            String sql = "delete from " + problemTableName + " where " +
                    "pbCurUserID=? AND pbIsMySelf = ?";

            // Deletes only rows with this isMySelf value, so the list for the other value is kept.
            db.execSQL(sql, new Object[]{UserSession.userId, isMySelf});

            // Reads the first validCount items. ProblemRepository caps this at the list size, so
            // get never runs past the end.
            for (int i = 0; i < validCount; i++) {
                Problem nData = (Problem) problems.get(i);
                ContentValues values = new ContentValues();
                // pbID is an INTEGER column. A non-numeric id throws NumberFormatException, which
                // ends the loop and rolls back the delete and the earlier inserts.
                values.put("pbID", Integer.parseInt(nData.id));
                values.put("pbContent", nData.content);
                values.put("pbTypeId", nData.typeId);

                values.put("pbTypeName",nData.typeName);
                values.put("pbReplyCount", nData.replyCount);
                values.put("pbImgUrl", nData.imageUrl);
                values.put("pbCreatedDate",nData.createTime);

                values.put("pbResolved", nData.resolved);
                values.put("pbSendUserID",nData.creatorId);
                values.put("pbSendUser", nData.creator);

                values.put("pbSenderUserOrg", nData.creatorOrgName);
                values.put("pbIsRead", nData.isRead);
                values.put("pbIsMySelf", isMySelf);//是否自己创建的
                values.put("pbCurUserID", UserSession.userId);

                db.insert(problemTableName, null, values);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }



    //删除问题类型信息表
    public static void dropTypeTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + problemTypeTableName);
    }

    //清除问题类型信息表数据
    public static void clearTypeTable(SQLiteDatabase db) {
        db.execSQL("delete from " + problemTypeTableName);
    }

    //创建问答表
    public static void createProblemTable(SQLiteDatabase dbHelper) {
        dropProblemTable(dbHelper);
        // The column order fixes the indexes read by ProblemRepository.loadProblems, with
        // pbCurUserID at index 9.
        dbHelper.execSQL("create table " + problemTableName + "(pbID INTEGER, pbContent VARCHAR(2000)," +
                "pbTypeId varchar(20),pbTypeName varchar(50),pbReplyCount varchar(10)," +
                "pbImgUrl varchar(200),pbCreatedDate varchar(30)," +
                "pbIsMySelf varchar(5),pbResolved varchar(5),pbCurUserID varchar(20),pbSendUserID varchar(20)," +
                "pbSendUser varchar(20),pbSenderUserOrg varchar(20),pbIsRead varchar(2))");

    }

    //删除问答表
    public static void dropProblemTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + problemTableName);
    }


    public static void clearProblemTable(SQLiteDatabase db) {
        // Clears the questions of every user.
        db.execSQL("delete from " + problemTableName);
    }


}
