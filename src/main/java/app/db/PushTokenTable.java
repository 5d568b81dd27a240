/*
 * Manages the table that stores the push token in a single varchar column, with helpers to create,
 * drop, clear, insert and read it. Only the table named by xgPushTable is created or written;
 * cloudPushTable is only ever dropped.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PushTokenTable
{
  public static String cloudPushTable = "CloudPush";
  public static String xgPushTable = "XGPush";

  public static void clearToken(DbHelper helper)
  {
    // Removes every row, so a following insertToken leaves only the new token.
    helper.getWritableDatabase().execSQL("delete from " + xgPushTable);
  }

  public static void createXgPushTable(SQLiteDatabase db)
  {
    try
    {
      dropXgPushTable(db);
      // Any error here is printed and not rethrown, so the caller cannot tell whether the table
      // exists afterwards.
      db.execSQL("create table " + xgPushTable + "(" + "xgToken" + " varchar(150)" + ")");
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void dropCloudPushTable(SQLiteDatabase db)
  {
    db.execSQL("DROP TABLE IF EXISTS " + cloudPushTable);
  }

  public static void dropXgPushTable(SQLiteDatabase db)
  {
    db.execSQL("DROP TABLE IF EXISTS " + xgPushTable);
  }

  public static long insertToken(DbHelper helper, String token)
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("xgToken", token);
    // Returns the new row id, or -1 when SQLite rejects the insert.
    return db.insert(xgPushTable, null, values);
  }

  public static Cursor queryToken(DbHelper helper)
  {
    return helper.getReadableDatabase().rawQuery("select * from " + xgPushTable, null);
  }
}
