package app.db;

import android.content.Context;
import android.database.Cursor;

public class PushTokenStore
{
  public static String getToken(Context paramContext)
  {
    String str = "";
    DbHelper localDatabaseHelper = new DbHelper(paramContext);
    try
    {
      Cursor localCursor = PushTokenTable.queryToken(localDatabaseHelper);
      if (localCursor.moveToFirst())
      {
        localCursor.moveToFirst();
        str = localCursor.getString(0);
      }
      localCursor.close();
      return str;
    }
    catch (Exception localException)
    {
      return str;
    }
    finally
    {
      localDatabaseHelper.close();
    }
  }

  public static void saveToken(Context paramContext, String paramString)
  {
    DbHelper localDatabaseHelper = new DbHelper(paramContext);
    try
    {
      PushTokenTable.clearToken(localDatabaseHelper);
      PushTokenTable.insertToken(localDatabaseHelper, paramString);
      return;
    }
    catch (Exception localException)
    {
      return;
    }
    finally
    {
      localDatabaseHelper.close();
    }
  }

  public static void clearToken(Context paramContext)
  {
    DbHelper localDatabaseHelper = new DbHelper(paramContext);
    try
    {
      PushTokenTable.clearToken(localDatabaseHelper);
      return;
    }
    catch (Exception localException)
    {
      return;
    }
    finally
    {
      localDatabaseHelper.close();
    }
  }
}
