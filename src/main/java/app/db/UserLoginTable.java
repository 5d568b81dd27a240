/*
 * Owns the UserLogin SQLite table: createTable builds the schema after dropping any earlier copy,
 * and the other static methods run raw SQL or ContentValues operations through a DbHelper. The
 * table is kept to one login, because insertUserLogin empties it before each insert inside one
 * transaction. Column order in createTable matters, because readers use select * with positional
 * indexes.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.GroupMember;
import app.model.ReadRecord;
import app.model.UserSession;

public class UserLoginTable {
    private static String tableName = "UserLogin";

    /**
     * Returns the new row id from insert, or -1 if insert fails without throwing. If an exception
     * aborts the block, it returns 0 and the transaction is rolled back, so the earlier delete is
     * undone as well.
     */
    public static long insertUserLogin(DbHelper helper, ReadRecord record) {
        long result = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        // 删除历史数据，只保留一个登录记录
        db.beginTransaction();
        try {
            db.execSQL("delete from " + tableName);
            ContentValues cv = new ContentValues();
            cv.put("ulUserAccount", record.account);
            cv.put("ulId ", record.userId + "");
            cv.put("ulName", record.name);
            cv.put("ulType", record.type);
            cv.put("ulAddress", record.address);
            cv.put("ulQQ", record.qq);
            cv.put("ulEmail", record.email);
            cv.put("ulPhone", record.phone);
            cv.put("ulSex", record.sex);
            cv.put("ulImageUrl", record.imageUrl);
            cv.put("ulLastLoginTime", record.lastLoginTime);
            cv.put("ulIsValid", record.isValid);
            cv.put("ulIDCardNo", record.idCardNo);
            // Without a university, the three university columns are left NULL.
            if(record.university != null) {
                cv.put("ulUniversityID", record.university.id);
                cv.put("ulUniversityName", record.university.name);
                cv.put("ulUniversityLogo", record.university.logo);
            }
            result = db.insert(tableName, null, cv);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    public static Cursor queryUserLogin(DbHelper helper) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // A valid flag sorts first, and ties go to the newest autoincrement key, so the first row
        // is the latest valid login. The caller must close the returned cursor.
        String sql = "select * from " + tableName + " order by ulIsValid desc, userPKID desc";
        return db.rawQuery(sql, null);
    }

    /**
     * Drops the table first, so calling this on an existing database discards every stored login.
     */
    public static void createTable(SQLiteDatabase db) {
        dropTable(db);
        StringBuilder sb = new StringBuilder();
        sb.append("create table "+tableName+"(");
        sb.append("ulId varchar(12),ulName varchar(20),ulImageUrl varchar(200),ulUserAccount VARCHAR(30),");
        sb.append("ulType  varchar(2),ulAddress varchar(200),ulQQ  varchar(15),ulEmail  varchar(50),ulPhone  varchar(15),ulSex  varchar(2),");
        sb.append("ulLastLoginTime varchar(50),ulIsValid INTEGER,userPKID INTEGER PRIMARY KEY autoincrement,ulIDCardNo varchar(20),");
        sb.append("ulUniversityID varchar(12),ulUniversityName varchar(100),ulUniversityLogo varchar(100)");
        sb.append(")");
        db.execSQL(sb.toString());
    }

    /**
     * A userid of 0 updates every row. Any other value updates only the row whose ulId text equals
     * the number; for example, userid 42 matches ulId '42'.
     */
    public static void updateValidFlag(DbHelper helper, int isValid, int userid) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "update "+tableName+" set ulIsValid = '" + isValid;
        if(userid == 0) {
            sql += "'";
        } else {
            sql += "' where ulId='"+userid +"'";
        }
        db.execSQL(sql);
    }

    /**
     * The row is chosen by ulId bound as a parameter, and entry.idCard maps to ulIDCardNo. If no
     * row has that id, nothing changes.
     */
    public static void updateUserFields(DbHelper helper, GroupMember entry) {
        String[] vals = new String[1];
        vals[0] = entry.userId;
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ulName", entry.name);
        cv.put("ulType", entry.type);
        cv.put("ulAddress", entry.address);
        cv.put("ulQQ", entry.qq);
        cv.put("ulEmail", entry.email);
        cv.put("ulPhone", entry.phone);
        cv.put("ulSex", entry.sex);
        cv.put("ulImageUrl", entry.imageUrl);
        cv.put("ulIDCardNo", entry.idCard);
        db.update(tableName, cv, "ulId=?", vals);
    }

    /**
     * String.valueOf turns a null uId into the text "null", so the delete then removes only a row
     * stored with that literal id.
     */
    public static void deleteUserById(DbHelper helper, String uId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "delete from " + tableName + " where ulId = ?";
        db.execSQL(sql, new Object[]{String.valueOf(uId)});
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    /**
     * Appending "" turns the session id into text to compare with ulId. If no row has that id,
     * nothing is updated.
     */
    public static void updateImageUrl(DbHelper helper, String imgUrl){
        SQLiteDatabase db = helper.getWritableDatabase();
        String args[] = {UserSession.userId + ""};
        ContentValues cv = new ContentValues();
        cv.put("ulImageUrl", imgUrl);
        db.update(tableName, cv, "ulId=?", args);
    }
}
