package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PushTokenTable
{
  public static String cloudPushTable = "CloudPush";
  public static String xgPushTable = "XGPush";

  public static void clearToken(DbHelper paramDatabaseHelper)
  {
    paramDatabaseHelper.getWritableDatabase().execSQL("delete from " + xgPushTable);
  }

  public static void createXgPushTable(SQLiteDatabase paramSQLiteDatabase)
  {
    try
    {
      dropXgPushTable(paramSQLiteDatabase);
      paramSQLiteDatabase.execSQL("create table " + xgPushTable + "(" + "xgToken" + " varchar(150)" + ")");
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static void dropCloudPushTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + cloudPushTable);
  }

  public static void dropXgPushTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + xgPushTable);
  }

  public static long insertToken(DbHelper paramDatabaseHelper, String paramString)
  {
    SQLiteDatabase localSQLiteDatabase = paramDatabaseHelper.getWritableDatabase();
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("xgToken", paramString);
    return localSQLiteDatabase.insert(xgPushTable, null, localContentValues);
  }

  public static Cursor queryToken(DbHelper paramDatabaseHelper)
  {
    return paramDatabaseHelper.getReadableDatabase().rawQuery("select * from " + xgPushTable, null);
  }
}
