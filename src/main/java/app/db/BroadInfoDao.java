/*
 * Reads and writes the cached broadcast items and their category list for the signed-in user
 * through BroadTables, turning cursor rows into NewsItem and FileType objects and back. Every
 * method opens its own DbHelper from the Context and closes it before returning, so callers hold
 * no database state. Read failures are swallowed, and the caller gets whatever was collected
 * before the error, possibly an empty list.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.FileType;
import app.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class BroadInfoDao {
   public static List loadBroadInfos(Context context) {
      ArrayList items = new ArrayList();
      DbHelper dbHelper = new DbHelper(context);

      try {
         Cursor cursor = BroadTables.queryBroadInfos(dbHelper);
         // Column positions follow the join in BroadTables.queryBroadInfos: columns 0 to 7 are the
         // broadinfo fields, 8 is biCurUserID and is skipped, 9 is biModelID and 10 is the joined
         // btModelName.
         if(cursor.moveToFirst()) {
            cursor.moveToFirst();

            while(!cursor.isAfterLast()) {
               NewsItem item = new NewsItem();
               item.id = cursor.getString(0);
               item.title = cursor.getString(1);
               item.source = cursor.getString(2);
               item.createTime = cursor.getString(3);
               item.creator = cursor.getString(4);
               item.imageUrl = cursor.getString(5);
               item.content = cursor.getString(6);
               item.summary = cursor.getString(7);
               item.model = new FileType();
               item.model.id = cursor.getString(9);
               item.model.name = cursor.getString(10);
               items.add(item);
               cursor.moveToNext();
            }
         }

         cursor.close();
      } catch (Exception e) {
         ;
      } finally {
         dbHelper.close();
      }

      return items;
   }

   public static void saveBroadInfos(Context context, List models) {
      DbHelper dbHelper = new DbHelper(context);
      // A null list writes nothing and leaves the stored categories as they were; a non-null list
      // replaces all of the current user's category rows.
      if(models != null) {
         try {
            BroadTables.saveBroadModels(dbHelper, models);
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            dbHelper.close();
         }
      } else {
         dbHelper.close();
      }
   }

   // stores at most `limit` items of the list
   public static void saveBroadInfosLimited(Context context, List items, int limit) {
      DbHelper dbHelper = new DbHelper(context);
      if(items != null) {
         try {
            int size = items.size();
            // An empty list skips the write, so the previously stored items survive; otherwise the
            // count is min(size, limit), e.g. 25 items with limit 20 stores the first 20 in list
            // order.
            if(size == 0) {
               dbHelper.close();
            } else {
               BroadTables.saveBroadInfos(dbHelper, items, size < limit ? size : limit);
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            dbHelper.close();
         }
      } else {
         dbHelper.close();
      }
   }

   public static List loadBroadModels(Context context) {
      ArrayList models = new ArrayList();
      DbHelper dbHelper = new DbHelper(context);

      try {
         Cursor cursor = BroadTables.queryBroadModels(dbHelper);
         // Columns are btModelID then btModelName, in the order created by
         // BroadTables.recreateBroadModelTable.
         if(cursor.moveToFirst()) {
            cursor.moveToFirst();

            while(!cursor.isAfterLast()) {
               FileType model = new FileType();
               model.id = cursor.getString(0);
               model.name = cursor.getString(1);
               models.add(model);
               cursor.moveToNext();
            }
         }

         cursor.close();
      } catch (Exception e) {
         ;
      } finally {
         dbHelper.close();
      }

      return models;
   }
}
