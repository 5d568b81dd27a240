/*
 * Keeps a local SQLite cache of per-course data: scores, groups with their members, homework,
 * course files, file types, file watch records and file notes. Each kind of data has its own
 * table, and every row carries the current user's id from UserSession. The create* methods drop
 * and rebuild a table, the clear* methods empty it, and the query* methods return cursors filtered
 * by course and user. The replace* methods swap a course's rows for a supplied list inside one
 * transaction. The watch-record methods act as a small sync queue: the save methods insert or
 * update one row per file, pollUnsyncedFileWatch hands out one pending row and marks it in flight,
 * and updateFileWatchSync sets a row's state directly.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.CourseFile;
import app.model.FileNote;
import app.model.FileType;
import app.model.GroupInfo;
import app.model.GroupMember;
import app.model.Homework;
import app.model.Score;
import app.model.UserSession;

import java.util.Iterator;
import java.util.List;

public class CourseDao
{
  /**
   * Table names are spliced straight into each SQL string. They are public and non-final, so
   * reassigning one redirects every later statement. Every table has a *CurUserID column, and the
   * query, update, delete and replace methods all filter on it.
   */
  public static String scoreTable = "classScore";
  public static String groupTable = "classgroup";
  public static String groupMemberTable = "classgroupmember";
  public static String homeworkTable = "classhomework";
  public static String fileTable = "classfiles";
  public static String fileTypeTable = "classfiletype";
  /**
   * The save methods keep at most one row per file id and user by checking a count before
   * inserting; no table constraint enforces this. The ccfwtID column holds the file id itself.
   */
  public static String fileWatchTable = "class_file_watch_time";
  public static String fileNoteTable = "class_file_note";

  /**
   * Unlike the per-course deletes in the replace methods, the clear* methods remove rows for every
   * user and every course.
   */
  public static void clearFileNotes(SQLiteDatabase db)
  {
    db.execSQL("delete from " + fileNoteTable);
  }

  public static void clearFileTypes(SQLiteDatabase db)
  {
    db.execSQL("delete from " + fileTypeTable);
  }

  public static void clearFileWatch(SQLiteDatabase db)
  {
    db.execSQL("delete from " + fileWatchTable);
  }

  public static void clearFiles(SQLiteDatabase db)
  {
    db.execSQL("delete from " + fileTable);
  }

  public static void clearGroupMembers(SQLiteDatabase db)
  {
    db.execSQL("delete from " + groupMemberTable);
  }

  public static void clearGroups(SQLiteDatabase db)
  {
    db.execSQL("delete from " + groupTable);
  }

  public static void clearHomeworks(SQLiteDatabase db)
  {
    db.execSQL("delete from " + homeworkTable);
  }

  public static void clearScores(SQLiteDatabase db)
  {
    db.execSQL("delete from " + scoreTable);
  }

  /**
   * Each create* method drops its table first, so calling it on a live database discards all
   * cached rows. No table declares a key or constraint, so duplicate ids are stored as separate
   * rows.
   */
  public static void createFileNoteTable(SQLiteDatabase db)
  {
    dropFileNoteTable(db);
    db.execSQL("create table " + fileNoteTable + "(" + "fnID" + " INTEGER," + "fnCourseID" + " varchar(10)," + "fnFileID" + " varchar(10)," + "fnProcess" + " varchar(20)," + "fnFileType" + " INTEGER," + "fnCreateTime" + " varchar(20)," + "fnMeMo" + " varchar(500)," + "fnIsOpen" + " varchar(1)," + "fnThreadId" + " varchar(10)," + "fnUpdateTime" + " varchar(20)," + "fnReplies" + " varchar(10)," + "fnSupports" + " varchar(10)," + "fnCurUserID" + " varchar(10)" + ")");
  }

  public static void createFileTable(SQLiteDatabase db)
  {
    dropFileTable(db);
    db.execSQL("create table " + fileTable + "(" + "ccfID" + " INTEGER," + "ccfName" + " varchar(100)," + "ccfContent" + " varchar(200)," + "ccfTypeID" + " varchar(10)," + "ccfTypeName" + " varchar(20)," + "ccfSize" + " varchar(20)," + "ccfDownLoadTimes" + " varchar(10)," + "ccfCreator" + " varchar(20)," + "ccfCreateTime" + " varchar(20)," + "ccfKonwledgePoint" + " varchar(100)," + "ccfUrl" + " varchar(100)," + "ccfCourseID" + " INTEGER," + "ccfOnlineWatch" + " varchar(1)," + "ccfCurUserID" + " varchar(10)" + ")");
  }

  public static void createFileTypeTable(SQLiteDatabase db)
  {
    dropFileTypeTable(db);
    db.execSQL("create table " + fileTypeTable + "(" + "ccftID" + " INTEGER," + "ccftName" + " varchar(100)," + "ccftCurUserID" + " varchar(10)" + ")");
  }

  public static void createFileWatchTable(SQLiteDatabase db)
  {
    dropFileWatchTable(db);
    // The column order matters here: ccfwtID is first, ccfwtTime second and ccfwtCourseID fourth.
    // pollUnsyncedFileWatch reads its select * result by positions 0, 1 and 3, so reordering these
    // columns changes what it reads.
    db.execSQL("create table " + fileWatchTable + "(" + "ccfwtID" + " INTEGER," + "ccfwtTime" + " varchar(20)," + "ccfwtIsSync" + " INTEGER," + "ccfwtCourseID" + " varchar(10)," + "ccfwtSyncTimes" + " INTEGER," + "ccfwtCurTime" + " varchar(20)," + "ccfwtCurUserID" + " varchar(10)" + ")");
  }

  public static void createGroupMemberTable(SQLiteDatabase db)
  {
    dropGroupMemberTable(db);
    // ccgmIsHeader is an INTEGER column, so queryGroupMembers can sort leaders first by ordering
    // on it descending.
    db.execSQL("create table " + groupMemberTable + "(" + "ccgmGroupID" + " INTEGER," + "ccgmID" + " INTEGER," + "ccgmNo" + " varchar(20)," + "ccgmName" + " varchar(50)," + "ccgmSex" + " varchar(2)," + "ccgmPhone" + " varchar(20)," + "ccgmIsHeader" + " INTEGER," + "ccgmCourseID" + " INTEGER," + "ccgmCurUserID" + " varchar(10)" + ")");
  }

  public static void createGroupTable(SQLiteDatabase db)
  {
    dropGroupTable(db);
    db.execSQL("create table " + groupTable + "(" + "ccgID" + " INTEGER," + "ccgName" + " varchar(100)," + "ccgSlogan" + " varchar(150)," + "ccgHeadImage" + " varchar(100)," + "ccgCreator" + " varchar(20)," + "ccgCreateTime" + " varchar(20)," + "ccgCourseID" + " INTEGER," + "ccgCurUserID" + " varchar(10)" + ")");
  }

  public static void createHomeworkTable(SQLiteDatabase db)
  {
    dropHomeworkTable(db);
    db.execSQL("create table " + homeworkTable + "(" + "hwID" + " INTEGER," + "hwName" + " varchar(100)," + "hwStudentType" + " varchar(10)," + "hwCreateTime" + " varchar(20)," + "hwDeadLine" + " varchar(20)," + "hwState" + " varchar(20)," + "hwScore" + " varchar(10)," + "hwHWType" + " varchar(20)," + "hwType" + " varchar(20)," + "hwCourseID" + " INTEGER," + "hwCurUserID" + " varchar(10)" + ")");
  }

  public static void createScoreTable(SQLiteDatabase db)
  {
    dropScoreTable(db);
    db.execSQL("create table " + scoreTable + "(" + "ccsID" + " INTEGER," + "ccsScore" + " varchar(10)," + "ccsRemark" + " varchar(150)," + "ccsType" + " varchar(10)," + "ccsCreator" + " varchar(20)," + "ccsCreateTime" + " varchar(20)," + "ccsCourseID" + " INTEGER," + "ccsCurUserID" + " varchar(10)" + ")");
  }

  /**
   * Removes one cached file of the given course for the current user. The ids are bound as
   * parameters, not spliced into the SQL.
   */
  public static void deleteFile(DbHelper helper, String fileId, String courseId)
  {
    helper.getWritableDatabase().execSQL("delete  from " + fileTable + " where ccfID=?" + " and " + "ccfCourseID" + "=?" + " and " + "ccfCurUserID" + "=?", new Object[] { fileId, courseId, UserSession.userId });
  }

  /**
   * The row must match the note, file and course ids and the current user; if any of them differs,
   * nothing is deleted.
   */
  public static void deleteFileNote(DbHelper helper, String noteId, String fileId, String courseId)
  {
    helper.getWritableDatabase().execSQL("delete from " + fileNoteTable + " where " + "fnID" + "=?" + " and " + "fnFileID" + "=?" + " and " + "fnCourseID" + "=?" + " and " + "fnCurUserID" + "=?", new Object[] { noteId, fileId, courseId, UserSession.userId });
  }

  /**
   * IF EXISTS turns each drop into a no-op when the table was never created, which is why create*
   * can always drop first.
   */
  public static void dropFileNoteTable(SQLiteDatabase db)
  {
    db.execSQL("DROP TABLE IF EXISTS " + fileNoteTable);
  }

  public static void dropFileTable(SQLiteDatabase db)
  {
    db.execSQL("DROP TABLE IF EXISTS " + fileTable);
  }

  public static void dropFileTypeTable(SQLiteDatabase db)
  {
    db.execSQL("DROP TABLE IF EXISTS " + fileTypeTable);
  }

  public static void dropFileWatchTable(SQLiteDatabase db)
  {
    db.execSQL("DROP TABLE IF EXISTS " + fileWatchTable);
  }

  public static void dropGroupMemberTable(SQLiteDatabase db)
  {
    db.execSQL("DROP TABLE IF EXISTS " + groupMemberTable);
  }

  public static void dropGroupTable(SQLiteDatabase db)
  {
    db.execSQL("DROP TABLE IF EXISTS " + groupTable);
  }

  public static void dropHomeworkTable(SQLiteDatabase db)
  {
    db.execSQL("DROP TABLE IF EXISTS " + homeworkTable);
  }

  public static void dropScoreTable(SQLiteDatabase db)
  {
    db.execSQL("DROP TABLE IF EXISTS " + scoreTable);
  }

  /**
   * rawQuery only takes String arguments, so the user id is converted with String.valueOf, while
   * the execSQL calls pass it as an Object. The caller owns the returned cursor and must close it.
   */
  public static Cursor queryFileNotes(DbHelper helper, String courseId, String fileId)
  {
    return helper.getReadableDatabase().rawQuery("select * from " + fileNoteTable + " where " + "fnCourseID" + "=?" + " and " + "fnFileID" + "=?" + " and " + "fnCurUserID" + "=?", new String[] { courseId, fileId, String.valueOf(UserSession.userId) });
  }

  public static Cursor queryFileTypes(DbHelper helper)
  {
    // Sorted by descending ccftID. Unlike the other lists, file types are not limited to one
    // course.
    return helper.getReadableDatabase().rawQuery("select * from " + fileTypeTable + " where " + "ccftCurUserID" + "=?" + " order by " + "ccftID" + " desc", new String[] { String.valueOf(UserSession.userId) });
  }

  public static Cursor queryFileWatchTimes(DbHelper helper, String fileId)
  {
    // Only two columns are selected, so in this cursor index 0 is ccfwtTime and index 1 is
    // ccfwtCurTime, not the table's own positions.
    return helper.getReadableDatabase().rawQuery("select ccfwtTime,ccfwtCurTime from " + fileWatchTable + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new String[] { fileId, String.valueOf(UserSession.userId) });
  }

  /**
   * Returns files newest id first, for one course and the current user only.
   */
  public static Cursor queryFiles(DbHelper helper, String courseId)
  {
    return helper.getReadableDatabase().rawQuery("select * from " + fileTable + " where " + "ccfCourseID" + " =?" + " and " + "ccfCurUserID" + "=?" + " order by " + "ccfID" + " desc", new String[] { courseId, String.valueOf(UserSession.userId) });
  }

  public static Cursor queryGroupMembers(DbHelper helper, String courseId, String groupId)
  {
    // Leaders come first (higher ccgmIsHeader), then members by descending id. For example, rows
    // with (header 1, id 5), (0, 9) and (0, 7) come back in that order.
    return helper.getReadableDatabase().rawQuery("select * from " + groupMemberTable + " where " + "ccgmGroupID" + " =?" + " and " + "ccgmCourseID" + " =?" + " and " + "ccgmCurUserID" + "=?" + " order by " + "ccgmIsHeader" + " desc ," + "ccgmID" + " desc", new String[] { groupId, courseId, String.valueOf(UserSession.userId) });
  }

  public static Cursor queryGroups(DbHelper helper, String courseId)
  {
    return helper.getReadableDatabase().rawQuery("select * from " + groupTable + " where " + "ccgCourseID" + " =?" + " and " + "ccgCurUserID" + "=?" + " order by " + "ccgID" + " desc", new String[] { courseId, String.valueOf(UserSession.userId) });
  }

  public static Cursor queryHomeworks(DbHelper helper, String courseId)
  {
    return helper.getReadableDatabase().rawQuery("select * from " + homeworkTable + " where " + "hwCourseID" + " =?" + " and " + "hwCurUserID" + "=?" + " order by " + "hwID" + " desc", new String[] { courseId, String.valueOf(UserSession.userId) });
  }

  public static Cursor queryScores(DbHelper helper, String courseId)
  {
    return helper.getReadableDatabase().rawQuery("select * from " + scoreTable + " where " + "ccsCourseID" + " =?" + " and " + "ccsCurUserID" + "=?" + " order by " + "ccsID" + " desc", new String[] { courseId, String.valueOf(UserSession.userId) });
  }

  /**
   * Replaces the cached notes of one file in one course. The delete and all inserts share one
   * transaction. If anything throws, for example when count exceeds notes.size(),
   * setTransactionSuccessful is skipped, endTransaction rolls back, and the old notes stay. Only
   * the first count entries are stored, and the course and file ids come from the parameters
   * rather than from each note.
   */
  public static void replaceFileNotes(DbHelper helper, List notes, String fileId, String courseId, int count)
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    db.beginTransaction();
    try
    {
      db.execSQL("delete from " + fileNoteTable + " where " + "fnCourseID" + "=?" + " and " + "fnFileID" + "=?" + " and " + "fnCurUserID" + "=?", new Object[] { courseId, fileId, UserSession.userId });
      int i = 0;
      while (i < count)
      {
        FileNote note = (FileNote)notes.get(i);
        ContentValues values = new ContentValues();
        values.put("fnID", note.id);
        values.put("fnCourseID", courseId);
        values.put("fnFileID", fileId);
        values.put("fnProcess", note.process);
        values.put("fnFileType", note.fileType);
        values.put("fnCreateTime", note.createTime);
        values.put("fnMeMo", note.memo);
        values.put("fnIsOpen", note.isOpen);
        values.put("fnThreadId", note.threadId);
        values.put("fnUpdateTime", note.updateTime);
        values.put("fnReplies", note.replies);
        values.put("fnSupports", note.supports);
        values.put("fnCurUserID", UserSession.userId);
        db.insert(fileNoteTable, null, values);
        i++;
      }
      // This is reached once every insert call has returned. insert reports a rejected row by
      // returning -1 rather than throwing, so such a row does not cause a rollback.
      db.setTransactionSuccessful();
    }
    catch (Exception e)
    {
      // The exception is only printed. The caller gets no signal, and the cache keeps its previous
      // contents.
      e.printStackTrace();
      return;
    }
    finally
    {
      // Runs on both the normal and the error path. The work is committed only if
      // setTransactionSuccessful was reached first.
      db.endTransaction();
    }
  }

  /**
   * Uses the same delete-then-insert transaction as replaceFileNotes, but the delete is scoped
   * only to the user, and the whole list is written instead of a count of items.
   */
  public static void replaceFileTypes(DbHelper helper, List fileTypes)
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    db.beginTransaction();
    try
    {
      db.execSQL("delete from " + fileTypeTable + " where " + "ccftCurUserID" + "=?", new Object[] { UserSession.userId });
      int i = 0;
      while (i < fileTypes.size())
      {
        FileType fileType = (FileType)fileTypes.get(i);
        ContentValues values = new ContentValues();
        values.put("ccftID", fileType.id);
        values.put("ccftName", fileType.name);
        values.put("ccftCurUserID", UserSession.userId);
        db.insert(fileTypeTable, null, values);
        i++;
      }
      db.setTransactionSuccessful();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    finally
    {
      db.endTransaction();
    }
  }

  /**
   * Rows are deleted by the courseId argument, but each inserted row takes the file's own
   * courseId. Rows stay grouped under courseId for the next query or replace only when the two
   * agree. Only the first count items are written.
   */
  public static void replaceFiles(DbHelper helper, List files, String courseId, int count)
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    db.beginTransaction();
    try
    {
      db.execSQL("delete from " + fileTable + " where " + "ccfCourseID" + "=?" + " and " + "ccfCurUserID" + "=?", new Object[] { courseId, UserSession.userId });
      int i = 0;
      while (i < count)
      {
        CourseFile courseFile = (CourseFile)files.get(i);
        ContentValues values = new ContentValues();
        values.put("ccfID", courseFile.id);
        values.put("ccfName", courseFile.name);
        values.put("ccfContent", courseFile.content);
        values.put("ccfTypeID", courseFile.type);
        values.put("ccfTypeName", courseFile.typeName);
        values.put("ccfSize", courseFile.size);
        values.put("ccfDownLoadTimes", courseFile.downloadTimes);
        values.put("ccfCreator", courseFile.creator);
        values.put("ccfCreateTime", courseFile.createTime);
        values.put("ccfKonwledgePoint", courseFile.knowledgePoint);
        values.put("ccfUrl", courseFile.url);
        values.put("ccfCourseID", courseFile.courseId);
        values.put("ccfCurUserID", UserSession.userId);
        values.put("ccfOnlineWatch", courseFile.onlineWatch);
        db.insert(fileTable, null, values);
        i++;
      }
      db.setTransactionSuccessful();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    finally
    {
      db.endTransaction();
    }
  }

  /**
   * Replaces a course's groups and members together, with both deletes running before any insert.
   * Each group's members are inserted right after the group, and the group's id and courseId are
   * copied onto every member row so queryGroupMembers can find them. A group whose members list is
   * null gets a group row only.
   */
  public static void replaceGroups(DbHelper helper, List groups, String courseId, int count)
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    db.beginTransaction();
    try
    {
      // Members are cleared by course, not by group, so members of groups missing from the new
      // list are removed as well.
      db.execSQL("delete from " + groupMemberTable + " where " + "ccgmCourseID" + "=?" + " and " + "ccgmCurUserID" + "=?", new Object[] { courseId, UserSession.userId });
      db.execSQL("delete from " + groupTable + " where " + "ccgCourseID" + "=?" + " and " + "ccgCurUserID" + "=?", new Object[] { courseId, UserSession.userId });
      int i = 0;
      while (i < count)
      {
        GroupInfo group = (GroupInfo)groups.get(i);
        ContentValues groupValues = new ContentValues();
        groupValues.put("ccgID", group.id);
        groupValues.put("ccgName", group.name);
        groupValues.put("ccgSlogan", group.slogan);
        groupValues.put("ccgHeadImage", group.headImg);
        groupValues.put("ccgCreator", group.creator);
        groupValues.put("ccgCreateTime", group.createTime);
        groupValues.put("ccgCourseID", group.courseId);
        groupValues.put("ccgCurUserID", UserSession.userId);
        db.insert(groupTable, null, groupValues);
        if (group.members != null)
        {
          Iterator iterator = group.members.iterator();
          while (iterator.hasNext())
          {
            GroupMember member = (GroupMember)iterator.next();
            ContentValues memberValues = new ContentValues();
            memberValues.put("ccgmGroupID", group.id);
            memberValues.put("ccgmID", member.id);
            memberValues.put("ccgmNo", member.studentNo);
            memberValues.put("ccgmName", member.name);
            memberValues.put("ccgmSex", member.sex);
            memberValues.put("ccgmPhone", member.phone);
            memberValues.put("ccgmIsHeader", member.isLeader);
            memberValues.put("ccgmCourseID", group.courseId);
            memberValues.put("ccgmCurUserID", UserSession.userId);
            db.insert(groupMemberTable, null, memberValues);
          }
        }
        i++;
      }
      db.setTransactionSuccessful();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    finally
    {
      db.endTransaction();
    }
  }

  /**
   * Follows the same pattern as replaceFiles: delete by the courseId argument, insert each
   * homework with its own courseId, all in one transaction.
   */
  public static void replaceHomeworks(DbHelper helper, List homeworks, String courseId, int count)
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    db.beginTransaction();
    try
    {
      db.execSQL("delete from " + homeworkTable + " where " + "hwCourseID" + "=?" + " and " + "hwCurUserID" + "=?", new Object[] { courseId, UserSession.userId });
      int i = 0;
      while (i < count)
      {
        Homework homework = (Homework)homeworks.get(i);
        ContentValues values = new ContentValues();
        values.put("hwID", homework.id);
        values.put("hwName", homework.name);
        values.put("hwStudentType", homework.studentType);
        values.put("hwCreateTime", homework.createTime);
        values.put("hwDeadLine", homework.deadline);
        values.put("hwState", homework.state);
        values.put("hwScore", homework.score);
        values.put("hwHWType", homework.homeworkType);
        values.put("hwType", homework.type);
        values.put("hwCourseID", homework.courseId);
        values.put("hwCurUserID", UserSession.userId);
        db.insert(homeworkTable, null, values);
        i++;
      }
      db.setTransactionSuccessful();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    finally
    {
      db.endTransaction();
    }
  }

  /**
   * Follows the same transaction pattern for scores; only the first count entries are inserted.
   */
  public static void replaceScores(DbHelper helper, List scores, String courseId, int count)
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    db.beginTransaction();
    try
    {
      db.execSQL("delete from " + scoreTable + " where " + "ccsCourseID" + "=?" + " and " + "ccsCurUserID" + "=?", new Object[] { courseId, UserSession.userId });
      int i = 0;
      while (i < count)
      {
        Score score = (Score)scores.get(i);
        ContentValues values = new ContentValues();
        values.put("ccsID", score.id);
        values.put("ccsScore", score.score);
        values.put("ccsRemark", score.remark);
        values.put("ccsType", score.type);
        values.put("ccsCreator", score.creator);
        values.put("ccsCreateTime", score.createTime);
        values.put("ccsCourseID", score.courseId);
        values.put("ccsCurUserID", UserSession.userId);
        db.insert(scoreTable, null, values);
        i++;
      }
      db.setTransactionSuccessful();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    finally
    {
      db.endTransaction();
    }
  }

  // Takes the last pending watch record of the query and marks it as being synced.
  public static CourseFile pollUnsyncedFileWatch(DbHelper helper)
  {
    CourseFile courseFile = null;
    SQLiteDatabase db = helper.getWritableDatabase();
    try
    {
      // Only rows in state 0 with fewer than three poll attempts qualify. Rows first written by
      // saveFileWatchCurTime start in state 2 and are never picked. Positions 0, 1 and 3 are
      // ccfwtID, ccfwtTime and ccfwtCourseID in the table's column order.
      Cursor cursor = db.rawQuery("select * from " + fileWatchTable + " where " + "ccfwtIsSync" + " = 0 and " + "ccfwtSyncTimes" + " < 3 and " + "ccfwtCurUserID" + "=?" + " order by " + "ccfwtID" + " desc", new String[] { String.valueOf(UserSession.userId) });
      if (cursor.moveToFirst())
      {
        cursor.moveToFirst();
        // Each row overwrites courseFile, so after the loop it holds the row with the smallest
        // ccfwtID under the descending order. With pending ids 12 and 7, for example, the result
        // is file 7.
        while (!cursor.isAfterLast())
        {
          courseFile = new CourseFile();
          courseFile.id = cursor.getString(0);
          courseFile.watchTime = cursor.getString(1);
          courseFile.courseId = cursor.getString(3);
          cursor.moveToNext();
        }
      }
      cursor.close();
      if (courseFile != null)
      {
        // Setting state 1 and bumping the attempt counter stops the next poll from returning this
        // row. The row can be polled again only after its state is set back to 0. After three
        // polls its counter reaches 3 and it is excluded until saveFileWatchTime resets the
        // counter.
        db.execSQL("update " + fileWatchTable + " set " + "ccfwtIsSync" + " = 1," + "ccfwtSyncTimes" + "=" + "ccfwtSyncTimes" + "+1" + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new Object[] { courseFile.id, UserSession.userId });
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any failure returns null, just as when no row is pending.
      courseFile = null;
    }
    return courseFile;
  }

  /**
   * Records the playback position for a file without changing its watch time. An existing row gets
   * only ccfwtCurTime updated. A new row starts with watch time 0, zero attempts and state 2,
   * which pollUnsyncedFileWatch skips. The count and the write share one transaction.
   */
  public static void saveFileWatchCurTime(DbHelper helper, String fileId, long curTime, String courseId)
  {
    int i = 0;
    SQLiteDatabase db = helper.getWritableDatabase();
    db.beginTransaction();
    try
    {
      // count(*) always yields one row, so i is the number of matching rows. Any value other than
      // 0 takes the update branch, which writes every matching row.
      Cursor cursor = db.rawQuery("select count(*) from " + fileWatchTable + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new String[] { fileId, String.valueOf(UserSession.userId) });
      if (cursor.moveToFirst())
      {
        cursor.moveToFirst();
        i = cursor.getInt(0);
      }
      cursor.close();
      if (i == 0)
      {
        ContentValues values = new ContentValues();
        values.put("ccfwtID", fileId);
        values.put("ccfwtTime", Long.valueOf(0L));
        values.put("ccfwtIsSync", Integer.valueOf(2));
        values.put("ccfwtCourseID", courseId);
        values.put("ccfwtCurUserID", UserSession.userId);
        values.put("ccfwtSyncTimes", Integer.valueOf(0));
        values.put("ccfwtCurTime", Long.valueOf(curTime));
        db.insert(fileWatchTable, null, values);
      }
      else
      {
        db.execSQL("update  " + fileWatchTable + " set " + "ccfwtCurTime" + "=?" + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new Object[] { Long.valueOf(curTime), fileId, UserSession.userId });
      }
      db.setTransactionSuccessful();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    finally
    {
      db.endTransaction();
    }
  }

  /**
   * Stores a file's watch time and sync state, inserting a row on first use or overwriting the
   * existing one. The update also resets ccfwtSyncTimes to 0, which gives the row three fresh poll
   * attempts. syncState is stored as given, so the row becomes pollable only when it is 0.
   */
  public static void saveFileWatchTime(DbHelper helper, CourseFile courseFile, long watchTime, int syncState, long curTime)
  {
    int i = 0;
    SQLiteDatabase db = helper.getWritableDatabase();
    db.beginTransaction();
    try
    {
      Cursor cursor = db.rawQuery("select count(*) from " + fileWatchTable + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new String[] { courseFile.id, String.valueOf(UserSession.userId) });
      if (cursor.moveToFirst())
      {
        cursor.moveToFirst();
        i = cursor.getInt(0);
      }
      cursor.close();
      if (i == 0)
      {
        ContentValues values = new ContentValues();
        values.put("ccfwtID", courseFile.id);
        values.put("ccfwtTime", Long.valueOf(watchTime));
        values.put("ccfwtIsSync", Integer.valueOf(syncState));
        values.put("ccfwtCourseID", courseFile.courseId);
        values.put("ccfwtCurUserID", UserSession.userId);
        values.put("ccfwtSyncTimes", Integer.valueOf(0));
        values.put("ccfwtCurTime", Long.valueOf(curTime));
        db.insert(fileWatchTable, null, values);
      }
      else
      {
        db.execSQL("update  " + fileWatchTable + " set " + "ccfwtTime" + " = ?," + "ccfwtIsSync" + "=?," + "ccfwtCurTime" + "=?" + "," + "ccfwtSyncTimes" + "=0 where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new Object[] { String.valueOf(watchTime), Integer.valueOf(syncState), String.valueOf(curTime), courseFile.id, UserSession.userId });
      }
      db.setTransactionSuccessful();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    finally
    {
      db.endTransaction();
    }
  }

  /**
   * downloadTimes is stored as text exactly as passed. The row must match the file, course and
   * current user.
   */
  public static void updateFileDownloadTimes(DbHelper helper, String courseId, String fileId, String downloadTimes)
  {
    helper.getWritableDatabase().execSQL("update  " + fileTable + " set " + "ccfDownLoadTimes" + " = ?" + " where " + "ccfID" + "=?" + " and " + "ccfCourseID" + "=?" + " and " + "ccfCurUserID" + "=?", new Object[] { downloadTimes, fileId, courseId, UserSession.userId });
  }

  /**
   * Changes only the memo text and update time; the note's other fields keep the values written by
   * the last replaceFileNotes.
   */
  public static void updateFileNote(DbHelper helper, String noteId, String fileId, String courseId, String memo, String updateTime)
  {
    helper.getWritableDatabase().execSQL("update " + fileNoteTable + " set " + "fnMeMo" + "=?, " + "fnUpdateTime" + "=? where " + "fnID" + "=?" + " and " + "fnFileID" + "=?" + " and " + "fnCourseID" + "=?" + " and " + "fnCurUserID" + "=?", new Object[] { memo, updateTime, noteId, fileId, courseId, UserSession.userId });
  }

  public static void updateFileNoteReply(DbHelper helper, String noteId, String fileId, String courseId, String threadId, String replies, String supports)
  {
    // Besides setting the thread id and counters, this always sets fnIsOpen to 1, whatever it was
    // before.
    helper.getWritableDatabase().execSQL("update " + fileNoteTable + " set " + "fnThreadId" + "=?," + "fnIsOpen" + "=1," + "fnReplies" + " = ?," + " " + "fnSupports" + "=?" + " where " + "fnID" + "=?" + " and " + "fnFileID" + "=?" + " and " + "fnCourseID" + "=?" + " and " + "fnCurUserID" + "=?", new Object[] { threadId, replies, supports, noteId, fileId, courseId, UserSession.userId });
  }

  /**
   * Sets the state without touching the attempt counter. For example, setting it to 0 lets
   * pollUnsyncedFileWatch offer the row again while its counter is below 3.
   */
  public static void updateFileWatchSync(DbHelper helper, String fileId, int syncState)
  {
    helper.getWritableDatabase().execSQL("update  " + fileWatchTable + " set " + "ccfwtIsSync" + "=?" + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new Object[] { Integer.valueOf(syncState), fileId, UserSession.userId });
  }

  /**
   * Matches by group id and user only, so a group id cached under several courses is updated in
   * all of them.
   */
  public static void updateGroupHeadImage(DbHelper helper, String groupId, String headImage)
  {
    helper.getWritableDatabase().execSQL("update  " + groupTable + " set " + "ccgHeadImage" + " = ? where " + "ccgID" + "=?" + " and " + "ccgCurUserID" + "=?", new Object[] { headImage, groupId, UserSession.userId });
  }

  public static void updateGroupSlogan(DbHelper helper, String groupId, String slogan)
  {
    helper.getWritableDatabase().execSQL("update  " + groupTable + " set " + "ccgSlogan" + "=?" + " where " + "ccgID" + "=?" + " and " + "ccgCurUserID" + "=?", new Object[] { slogan, groupId, UserSession.userId });
  }

  /**
   * The new state is a fixed literal written into the SQL text, not a bound parameter. The course,
   * homework and user must all match.
   */
  public static void markHomeworkSubmitted(DbHelper helper, String courseId, String homeworkId)
  {
    helper.getWritableDatabase().execSQL("update  " + homeworkTable + " set " + "hwState" + " = '" + "已提交" + "' where " + "hwCourseID" + "=?" + " and " + "hwID" + "=?" + " and " + "hwCurUserID" + "=?", new Object[] { courseId, homeworkId, UserSession.userId });
  }
}
