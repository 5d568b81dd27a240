/*
 * Offers Context-based and DbHelper-based entry points that load and store permission entries,
 * problem types, notice types, module enums and the current semester, mapping cursor rows to model
 * objects. Reads catch every exception and return what was built so far, an empty list, 0 or null;
 * writes also swallow their errors. The DbHelper overloads differ in ownership: loadBroadInfos,
 * saveModelInfos, saveModelEnums and saveSemesters close the helper passed in, while
 * loadCurrentSemester, saveBroadModels and saveBroadModelRows leave it open, and their Context
 * overloads close it after the call.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.AppFunction;
import app.model.CourseInfo;
import app.model.FileType;
import app.model.ProblemType;

import java.util.ArrayList;
import java.util.List;

public class RecordRepository {
   // returns 1 if a matching authority row exists, otherwise 0
   public static int hasRecord(Context context, String model, String group) {
      int found = 0;
      DbHelper dbHelper = new DbHelper(context);

      // Any query error also yields 0, so a failure looks the same as having no matching row.
      try {
         Cursor cursor = AuthorityTable.queryByModelAndGroup(dbHelper, model, group);
         if(cursor.moveToFirst()) {
            found = 1;
         }

         cursor.close();
      } catch (Exception e) {
         ;
      } finally {
         dbHelper.close();
      }

      return found;
   }

   public static FileType findModel(Context context, String enumName) {
      DbHelper dbHelper = new DbHelper(context);
      FileType model = null;

      try {
         Cursor cursor = InfoTables.queryModelByEnum(dbHelper, enumName);
         // Only the first row is used if several match; null means either no match or a failed
         // query.
         if(cursor.moveToFirst()) {
            cursor.moveToFirst();
            model = new FileType();
            model.id = cursor.getString(0);
            model.name = cursor.getString(2);
            model.enumName = cursor.getString(1);
         } else {
            model = null;
         }

         cursor.close();
      } catch (Exception e) {
         ;
      } finally {
         dbHelper.close();
      }

      return model;
   }

   public static List loadBroadModels(Context context) {
      ArrayList types = new ArrayList();
      DbHelper dbHelper = new DbHelper(context);

      try {
         Cursor cursor = ProblemTable.queryTypes(dbHelper);
         if(cursor.moveToFirst()) {
            cursor.moveToFirst();

            // Column 0 is parsed as an int; a non-numeric id throws, and only the types read
            // before it are returned.
            while(!cursor.isAfterLast()) {
               ProblemType type = new ProblemType();
               type.id = Integer.parseInt(cursor.getString(0));
               type.name = cursor.getString(1);
               types.add(type);
               cursor.moveToNext();
            }
         }

         cursor.close();
      } catch (Exception e) {
         ;
      } finally {
         dbHelper.close();
      }

      return types;
   }

   /**
    * Closes the helper it is given, so the caller must not reuse it afterwards.
    */
   public static List loadBroadInfos(DbHelper dbHelper) {
      ArrayList functions = new ArrayList();

      try {
         Cursor cursor = AuthorityTable.queryByUser(dbHelper);
         if(cursor.moveToFirst()) {
            cursor.moveToFirst();
            cursor.moveToFirst();

            while(!cursor.isAfterLast()) {
               AppFunction function = new AppFunction();
               function.name = cursor.getString(0);
               function.code = cursor.getString(1);
               functions.add(function);
               cursor.moveToNext();
            }
         }

         cursor.close();
      } catch (Exception e) {
         ;
      } finally {
         dbHelper.close();
      }

      return functions;
   }

   public static void saveBroadModels(Context context, List types) {
      DbHelper dbHelper = new DbHelper(context);
      saveBroadModels(dbHelper, types);
      dbHelper.close();
   }

   /**
    * Does not close the helper; a null list leaves the stored types untouched.
    */
   public static void saveBroadModels(DbHelper dbHelper, List types) {
      if(types != null) {
         try {
            ProblemTable.replaceTypes(dbHelper, types);
         } catch (Exception e) {
            ;
         }
      }

   }

   /**
    * Leaves the helper open. The query orders current semesters by begin date, so this takes the
    * latest one, reading name, begin date and end date by position.
    */
   public static CourseInfo loadCurrentSemester(DbHelper dbHelper) {
      CourseInfo semester = null;

      try {
         Cursor cursor = InfoTables.queryCurrentSemester(dbHelper);
         if(cursor.moveToFirst()) {
            cursor.moveToFirst();
            semester = new CourseInfo();
            semester.name = cursor.getString(0);
            semester.beginDate = cursor.getString(1);
            semester.endDate = cursor.getString(2);
         } else {
            semester = null;
         }

         cursor.close();
      } catch (Exception e) {
         e.printStackTrace();
         semester = null;
      }

      return semester;
   }

   public static List loadModelInfos(Context context) {
      ArrayList models = new ArrayList();
      DbHelper dbHelper = new DbHelper(context);

      try {
         // Reads the id and name of each notice type from columns 0 and 1.
         Cursor cursor = NoticeTable.queryNoticeTypes(dbHelper);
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

   public static void saveModelInfos(Context context, List models) {
      saveModelInfos(new DbHelper(context), models);
   }

   /**
    * Closes the helper in both branches, so the caller cannot use it again.
    */
   public static void saveModelInfos(DbHelper dbHelper, List models) {
      if(models != null) {
         try {
            NoticeTable.replaceNoticeTypes(dbHelper, models);
         } catch (Exception e) {
            ;
         } finally {
            dbHelper.close();
         }

      } else {
         dbHelper.close();
      }
   }

   /**
    * The helper created here is closed inside loadBroadInfos(DbHelper).
    */
   public static List loadBroadInfos(Context context) {
      return loadBroadInfos(new DbHelper(context));
   }

   public static void saveModelEnums(Context context, List models) {
      saveModelEnums(new DbHelper(context), models);
   }

   /**
    * Replaces the whole ModelInfo table through InfoTables and closes the helper afterwards.
    */
   public static void saveModelEnums(DbHelper dbHelper, List models) {
      if(models != null) {
         try {
            InfoTables.saveModelInfoRows(dbHelper, models);
         } catch (Exception e) {
            ;
         } finally {
            dbHelper.close();
         }

      } else {
         dbHelper.close();
      }
   }

   public static CourseInfo loadCurrentSemester(Context context) {
      DbHelper dbHelper = new DbHelper(context);
      new CourseInfo();
      CourseInfo semester = loadCurrentSemester(dbHelper);
      dbHelper.close();
      return semester;
   }

   public static void saveBroadModelRows(Context context, List rows) {
      DbHelper dbHelper = new DbHelper(context);
      saveBroadModelRows(dbHelper, rows);
      dbHelper.close();
   }

   /**
    * Leaves the helper open for the caller; a null list changes nothing.
    */
   public static void saveBroadModelRows(DbHelper dbHelper, List rows) {
      if(rows != null) {
         try {
            AuthorityTable.replaceAll(dbHelper, rows);
         } catch (Exception e) {
            ;
         }
      }

   }

   public static void saveSemesters(Context context, List semesters) {
      saveSemesters(new DbHelper(context), semesters);
   }

   /**
    * Closes the helper; a null list skips the write, so the stored semesters stay.
    */
   public static void saveSemesters(DbHelper dbHelper, List semesters) {
      if(semesters != null) {
         try {
            InfoTables.saveSemesters(dbHelper, semesters);
         } catch (Exception e) {
            ;
         } finally {
            dbHelper.close();
         }

      } else {
         dbHelper.close();
      }
   }
}
