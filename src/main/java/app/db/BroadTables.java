/*
 * Defines the SQL for two per-user cache tables, broadinfo for broadcast items and broadmodel for
 * their categories, along with the create, drop, clear, query and save operations on them. Rows
 * carry the user id from UserSession.userId, and the query and save methods touch only that user's
 * rows, while the clear methods empty the whole table. Each save deletes the user's rows and
 * inserts the new ones inside one transaction, so an exception partway through rolls back the
 * delete as well and the old rows remain. The query methods return an open Cursor that the caller
 * must close.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.FileType;
import app.model.NewsItem;
import app.model.UserSession;

import java.util.Iterator;
import java.util.List;

public class BroadTables {
   private static String broadInfoTable = "broadinfo";
   private static String broadModelTable = "broadmodel";

   /**
    * Inner-joins each item to its category for the same user, so items whose biModelID has no
    * broadmodel row are left out; abs() on the text id sorts numerically, putting '10' ahead of
    * '9'.
    */
   public static Cursor queryBroadInfos(DbHelper dbHelper) {
      SQLiteDatabase db = dbHelper.getReadableDatabase();
      StringBuilder sql = new StringBuilder();
      sql.append("select b.*,t.btModelName from ").append(broadInfoTable).append(" b, ").append(broadModelTable).append(" t");
      sql.append(" where b.biModelID = t.btModelID and b.biCurUserID=t.btCurUserID");
      sql.append(" and b.biCurUserID=? order by abs(b.biID) desc");
      return db.rawQuery(sql.toString(), new String[]{String.valueOf(UserSession.userId)});
   }

   /**
    * Dropping first discards all cached items; the column order here fixes the indexes that
    * BroadInfoDao reads from query results.
    */
   public static void recreateBroadInfoTable(SQLiteDatabase db) {
      dropBroadInfoTable(db);
      StringBuilder sql = new StringBuilder();
      sql.append("create table ").append(broadInfoTable);
      sql.append("(biID varchar(10),").append("biTitle VARCHAR(100),").append("biSource varchar(100),");
      sql.append("biCreatetime VARCHAR(30),").append("biCreateUser varchar(30),").append("biImageUrl  varchar(300),");
      sql.append("biContent varchar(4000),").append("biSummary varchar(500),").append("biCurUserID varchar(10),").append("biModelID varchar(10))");
      db.execSQL(sql.toString());
   }

   /**
    * Ids and names are trimmed before storing; a null id or name throws inside the transaction,
    * which then ends without success.
    */
   public static void saveBroadModels(DbHelper dbHelper, List models) {
      SQLiteDatabase db = dbHelper.getWritableDatabase();
      db.beginTransaction();

      try {
         StringBuilder sql = new StringBuilder();
         sql.append("delete from ").append(broadModelTable).append(" where btCurUserID=?");
         db.execSQL(sql.toString(), new Object[]{String.valueOf(UserSession.userId)});
         Iterator iterator = models.iterator();

         while(iterator.hasNext()) {
            FileType model = (FileType)iterator.next();
            ContentValues values = new ContentValues();
            values.put("btModelID", model.id.trim());
            values.put("btModelName", model.name.trim());
            values.put("btCurUserID", UserSession.userId);
            db.insert(broadModelTable, (String)null, values);
         }

         db.setTransactionSuccessful();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         db.endTransaction();
      }

   }

   /**
    * count must not exceed items.size(), or the get throws and the whole replacement is rolled
    * back; a count of zero or less only deletes the user's rows. Only the id is trimmed, and each
    * item needs a non-null model.
    */
   public static void saveBroadInfos(DbHelper dbHelper, List items, int count) {
      SQLiteDatabase db = dbHelper.getWritableDatabase();
      db.beginTransaction();

      try {
         StringBuilder sql = new StringBuilder();
         sql.append("delete from ").append(broadInfoTable);
         sql.append(" where biCurUserID=?");
         db.execSQL(sql.toString(), new Object[]{String.valueOf(UserSession.userId)});

         for(int index = 0; index < count; ++index) {
            NewsItem item = (NewsItem)items.get(index);
            ContentValues values = new ContentValues();
            values.put("biID", item.id.trim());
            values.put("biTitle", item.title);
            values.put("biSource", item.source);
            values.put("biCreatetime", item.createTime);
            values.put("biCreateUser", item.creator);
            values.put("biImageUrl", item.imageUrl);
            values.put("biContent", item.content);
            values.put("biSummary", item.summary);
            values.put("biCurUserID", UserSession.userId);
            values.put("biModelID", item.model.id);
            db.insert(broadInfoTable, (String)null, values);
         }

         db.setTransactionSuccessful();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         db.endTransaction();
      }

   }

   /**
    * Uses the same numeric, highest-first ordering on the text id as queryBroadInfos.
    */
   public static Cursor queryBroadModels(DbHelper dbHelper) {
      SQLiteDatabase db = dbHelper.getReadableDatabase();
      StringBuilder sql = new StringBuilder();
      sql.append("select * from ").append(broadModelTable).append(" where btCurUserID=? order by abs(btModelID) desc");
      return db.rawQuery(sql.toString(), new String[]{String.valueOf(UserSession.userId)});
   }

   public static void dropBroadInfoTable(SQLiteDatabase db) {
      StringBuilder sql = new StringBuilder();
      sql.append("DROP TABLE IF EXISTS ").append(broadInfoTable);

      db.execSQL(sql.toString());
   }

   /**
    * Deletes every user's items, not only the current user's.
    */
   public static void clearBroadInfo(SQLiteDatabase db) {
      StringBuilder sql = new StringBuilder();
      sql.append("delete from ").append(broadInfoTable);
      db.execSQL(sql.toString());
   }

   public static void recreateBroadModelTable(SQLiteDatabase db) {
      dropBroadModelTable(db);
      StringBuilder sql = new StringBuilder();
      sql.append("create table ").append(broadModelTable);
      sql.append("(btModelID varchar(10),btModelName VARCHAR(100),btCurUserID varchar(10))");
      db.execSQL(sql.toString());
   }

   public static void dropBroadModelTable(SQLiteDatabase db) {
      StringBuilder sql = new StringBuilder();
      sql.append("DROP TABLE IF EXISTS ").append(broadModelTable);
      db.execSQL(sql.toString());
   }

   public static void clearBroadModel(SQLiteDatabase db) {
      StringBuilder sql = new StringBuilder();
      sql.append("delete from ").append(broadModelTable);
      db.execSQL(sql.toString());
   }
}
