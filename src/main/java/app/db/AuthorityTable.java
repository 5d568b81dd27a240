/*
 * Keeps a per-user list of group and model id pairs in tb_authority. replaceAll swaps the current
 * user's rows for a new list in one transaction, and the queries read them back filtered by
 * UserSession.userId. The table has no key, so a pair listed twice in the input is stored twice.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AppFunction;
import app.model.UserSession;

import java.util.List;

/**
 * 授权表数据操作
 */
public class AuthorityTable {
    private static String tableName = "tb_authority";

    public static Cursor queryByUser(DbHelper dbHelper) {

        String sql = "select * from " + tableName + " where curUserID =? ";
        return dbHelper.getReadableDatabase().rawQuery(sql, new String[]{UserSession.userId});
    }

    public static Cursor queryByModelAndGroup(DbHelper dbHelper, String groupId, String modelId) {
        String sql = "select * from " + tableName + " where " +
                " " +
                " modelID=?" +
                " AND " +
                " groupID = ?" +
                " AND curUserID =? ";
        // Arguments are bound in the order model, group, user, which matches the placeholder order
        // rather than the parameter order.
        return dbHelper.getReadableDatabase().rawQuery(sql, new String[]{modelId, groupId, UserSession.userId});
    }

    public static void createTable(SQLiteDatabase dbHelper) {
        dropTable(dbHelper);
        dbHelper.execSQL("create table " + tableName + "(groupID VARCHAR(20),modelID VARCHAR(20),curUserID varchar(30))");
    }

    public static void replaceAll(DbHelper dbHelper, List<AppFunction> ndatas) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Only the current user's rows are removed before the insert loop. A null list throws
            // inside the try, and the delete is rolled back.
            db.delete(tableName, "curUserID=?", new String[]{UserSession.userId});

            for (AppFunction nd : ndatas) {
                ContentValues values = new ContentValues();
                // groupID takes the function's name and modelID takes its code.
                values.put("groupID",nd.name);
                values.put("modelID", nd.code);
                values.put("curUserID", UserSession.userId);
                db.insert(tableName, null, values);
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public static void dropTable(SQLiteDatabase dbHelper) {
        dbHelper.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    public static void clearTable(SQLiteDatabase dbHelper) {
        // Clears the rows of every user.
        dbHelper.execSQL("delete from " + tableName);
    }
}
