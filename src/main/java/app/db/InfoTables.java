/*
 * Holds the SQL for two lookup tables, SemesterInfo for terms and ModelInfo for named module
 * entries keyed by an enum name, with create, drop, clear, query and save operations. Queries
 * filter by UserSession.userId, but the save and clear methods empty the whole table before
 * inserting, so writing for one user removes rows stored for any other. Each save runs its delete
 * and inserts in one transaction; an exception is printed and the transaction ends unmarked, so
 * the earlier rows are kept.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.CourseInfo;
import app.model.FileType;
import app.model.UserSession;

import java.util.Iterator;
import java.util.List;

public class InfoTables {
   private static String semesterTable = "SemesterInfo";
   private static String modelTable = "ModelInfo";

   /**
    * Returns only rows flagged current for this user; date() parses sBeginDate so the latest start
    * comes first, and a caller that takes the first row gets that semester.
    */
   public static Cursor queryCurrentSemester(DbHelper dbHelper) {
      SQLiteDatabase db = dbHelper.getReadableDatabase();
      StringBuilder sql = new StringBuilder();
      sql.append("select * from ").append(semesterTable);
      sql.append(" where sIsCurrent=1 and sCurUserID=?");
      sql.append(" order by date(sBeginDate) desc");
      return db.rawQuery(sql.toString(), new String[]{String.valueOf(UserSession.userId)});
   }

   /**
    * Matches the enum name exactly for the current user; several rows may match, and callers read
    * only the first.
    */
   public static Cursor queryModelByEnum(DbHelper dbHelper, String enumName) {
      SQLiteDatabase db = dbHelper.getReadableDatabase();
      StringBuilder sql = new StringBuilder();
      sql.append("select * from ").append(modelTable).append(" where mEnumName=?");
      sql.append(" and mCurUserID=?");
      return db.rawQuery(sql.toString(), new String[]{String.valueOf(enumName), String.valueOf(UserSession.userId)});
   }

   /**
    * The column order sName, sBeginDate, sEndDate matches the indexes 0, 1 and 2 read by
    * RecordRepository.loadCurrentSemester; sKinderGartenID is never filled by saveSemesters.
    */
   public static void recreateSemesterTable(SQLiteDatabase db) {
      dropSemesterTable(db);
      StringBuilder sql = new StringBuilder();
      sql.append("create table ").append(semesterTable);
      sql.append("(sName varchar(30),sBeginDate  varchar(200),sEndDate varchar(4000)");
      sql.append(",sKinderGartenID  varchar(30),sCurUserID  varchar(30)");
      sql.append(",sIsCurrent varchar(1))");
      db.execSQL(sql.toString());
   }

   /**
    * Only rows whose stored isCurrent compares equal to 1 are later returned by
    * queryCurrentSemester, so that field decides which saved term counts as current.
    */
   public static void saveSemesters(DbHelper dbHelper, List semesters) {
      SQLiteDatabase db = dbHelper.getWritableDatabase();
      db.beginTransaction();

      try {
         StringBuilder sql = new StringBuilder();
         sql.append("delete from ").append(semesterTable);
         db.execSQL(sql.toString());
         Iterator iterator = semesters.iterator();

         while(iterator.hasNext()) {
            CourseInfo semester = (CourseInfo)iterator.next();
            ContentValues values = new ContentValues();
            values.put("sName", semester.name);
            values.put("sBeginDate", semester.beginDate);
            values.put("sEndDate", semester.endDate);
            values.put("sCurUserID", UserSession.userId);
            values.put("sIsCurrent", semester.isCurrent);
            db.insert(semesterTable, (String)null, values);
         }

         db.setTransactionSuccessful();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         db.endTransaction();
      }

   }

   public static void dropSemesterTable(SQLiteDatabase db) {
      StringBuilder sql = new StringBuilder();
      sql.append("DROP TABLE IF EXISTS ").append(semesterTable);
      db.execSQL(sql.toString());
   }

   public static void clearSemesterTable(SQLiteDatabase db) {
      StringBuilder sql = new StringBuilder();
      sql.append("delete from ").append(semesterTable);
      db.execSQL(sql.toString());
   }

   /**
    * RecordRepository.findModel reads mID at 0, mEnumName at 1 and mName at 2, so this column
    * order must stay in step with it.
    */
   public static void recreateModelTable(SQLiteDatabase db) {
      dropModelTable(db);
      StringBuilder sql = new StringBuilder();
      sql.append("create table ").append(modelTable);
      sql.append("(mID varchar(10),mEnumName varchar(50)");
      sql.append(",mName varchar(20),mCurUserID varchar(10))");
      db.execSQL(sql.toString());
   }

   public static void dropModelTable(SQLiteDatabase db) {
      StringBuilder sql = new StringBuilder();
      sql.append("DROP TABLE IF EXISTS ").append(modelTable);
      db.execSQL(sql.toString());
   }

   public static void clearModelTable(SQLiteDatabase db) {
      StringBuilder sql = new StringBuilder();
      sql.append("delete from ").append(modelTable);

      db.execSQL(sql.toString());
   }

   /**
    * Values are stored as given, without trimming, unlike the broadcast tables.
    */
   public static void saveModelInfoRows(DbHelper dbHelper, List models) {
      SQLiteDatabase db = dbHelper.getWritableDatabase();
      db.beginTransaction();

      try {
         StringBuilder sql = new StringBuilder();
         sql.append("delete from ").append(modelTable);

         db.execSQL(sql.toString());
         Iterator iterator = models.iterator();

         while(iterator.hasNext()) {
            FileType model = (FileType)iterator.next();
            ContentValues values = new ContentValues();
            values.put("mID", model.id);
            values.put("mEnumName", model.enumName);
            values.put("mName", model.name);
            values.put("mCurUserID", UserSession.userId);
            db.insert(modelTable, (String)null, values);
         }

         db.setTransactionSuccessful();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         db.endTransaction();
      }

   }
}
