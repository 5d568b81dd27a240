/*
 * Wraps PushTokenTable behind calls that need only a Context. Each method opens its own DbHelper,
 * does one read or write on the stored push token, and closes the helper in finally. Exceptions
 * are swallowed.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

public class PushTokenStore
{
  /**
   * Returns the first column of the first row, or an empty string when the table is empty or the
   * read fails.
   */
  public static String getToken(Context context)
  {
    String str = "";
    DbHelper helper = new DbHelper(context);
    try
    {
      Cursor cursor = PushTokenTable.queryToken(helper);
      if (cursor.moveToFirst())
      {
        cursor.moveToFirst();
        str = cursor.getString(0);
      }
      cursor.close();
      return str;
    }
    catch (Exception e)
    {
      return str;
    }
    finally
    {
      helper.close();
    }
  }

  /**
   * Clearing before inserting keeps a single token. The two steps are not in one transaction, so
   * if the insert fails, no token remains stored.
   */
  public static void saveToken(Context context, String token)
  {
    DbHelper helper = new DbHelper(context);
    try
    {
      PushTokenTable.clearToken(helper);
      PushTokenTable.insertToken(helper, token);
      return;
    }
    catch (Exception e)
    {
      return;
    }
    finally
    {
      helper.close();
    }
  }

  public static void clearToken(Context context)
  {
    DbHelper helper = new DbHelper(context);
    try
    {
      PushTokenTable.clearToken(helper);
      return;
    }
    catch (Exception e)
    {
      return;
    }
    finally
    {
      helper.close();
    }
  }
}
