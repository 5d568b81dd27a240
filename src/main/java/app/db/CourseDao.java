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
  public static String scoreTable = "classScore";
  public static String groupTable = "classgroup";
  public static String groupMemberTable = "classgroupmember";
  public static String homeworkTable = "classhomework";
  public static String fileTable = "classfiles";
  public static String fileTypeTable = "classfiletype";
  public static String fileWatchTable = "class_file_watch_time";
  public static String fileNoteTable = "class_file_note";

  public static void clearFileNotes(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("delete from " + fileNoteTable);
  }

  public static void clearFileTypes(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("delete from " + fileTypeTable);
  }

  public static void clearFileWatch(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("delete from " + fileWatchTable);
  }

  public static void clearFiles(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("delete from " + fileTable);
  }

  public static void clearGroupMembers(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("delete from " + groupMemberTable);
  }

  public static void clearGroups(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("delete from " + groupTable);
  }

  public static void clearHomeworks(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("delete from " + homeworkTable);
  }

  public static void clearScores(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("delete from " + scoreTable);
  }

  public static void createFileNoteTable(SQLiteDatabase paramSQLiteDatabase)
  {
    dropFileNoteTable(paramSQLiteDatabase);
    paramSQLiteDatabase.execSQL("create table " + fileNoteTable + "(" + "fnID" + " INTEGER," + "fnCourseID" + " varchar(10)," + "fnFileID" + " varchar(10)," + "fnProcess" + " varchar(20)," + "fnFileType" + " INTEGER," + "fnCreateTime" + " varchar(20)," + "fnMeMo" + " varchar(500)," + "fnIsOpen" + " varchar(1)," + "fnThreadId" + " varchar(10)," + "fnUpdateTime" + " varchar(20)," + "fnReplies" + " varchar(10)," + "fnSupports" + " varchar(10)," + "fnCurUserID" + " varchar(10)" + ")");
  }

  public static void createFileTable(SQLiteDatabase paramSQLiteDatabase)
  {
    dropFileTable(paramSQLiteDatabase);
    paramSQLiteDatabase.execSQL("create table " + fileTable + "(" + "ccfID" + " INTEGER," + "ccfName" + " varchar(100)," + "ccfContent" + " varchar(200)," + "ccfTypeID" + " varchar(10)," + "ccfTypeName" + " varchar(20)," + "ccfSize" + " varchar(20)," + "ccfDownLoadTimes" + " varchar(10)," + "ccfCreator" + " varchar(20)," + "ccfCreateTime" + " varchar(20)," + "ccfKonwledgePoint" + " varchar(100)," + "ccfUrl" + " varchar(100)," + "ccfCourseID" + " INTEGER," + "ccfOnlineWatch" + " varchar(1)," + "ccfCurUserID" + " varchar(10)" + ")");
  }

  public static void createFileTypeTable(SQLiteDatabase paramSQLiteDatabase)
  {
    dropFileTypeTable(paramSQLiteDatabase);
    paramSQLiteDatabase.execSQL("create table " + fileTypeTable + "(" + "ccftID" + " INTEGER," + "ccftName" + " varchar(100)," + "ccftCurUserID" + " varchar(10)" + ")");
  }

  public static void createFileWatchTable(SQLiteDatabase paramSQLiteDatabase)
  {
    dropFileWatchTable(paramSQLiteDatabase);
    paramSQLiteDatabase.execSQL("create table " + fileWatchTable + "(" + "ccfwtID" + " INTEGER," + "ccfwtTime" + " varchar(20)," + "ccfwtIsSync" + " INTEGER," + "ccfwtCourseID" + " varchar(10)," + "ccfwtSyncTimes" + " INTEGER," + "ccfwtCurTime" + " varchar(20)," + "ccfwtCurUserID" + " varchar(10)" + ")");
  }

  public static void createGroupMemberTable(SQLiteDatabase paramSQLiteDatabase)
  {
    dropGroupMemberTable(paramSQLiteDatabase);
    paramSQLiteDatabase.execSQL("create table " + groupMemberTable + "(" + "ccgmGroupID" + " INTEGER," + "ccgmID" + " INTEGER," + "ccgmNo" + " varchar(20)," + "ccgmName" + " varchar(50)," + "ccgmSex" + " varchar(2)," + "ccgmPhone" + " varchar(20)," + "ccgmIsHeader" + " INTEGER," + "ccgmCourseID" + " INTEGER," + "ccgmCurUserID" + " varchar(10)" + ")");
  }

  public static void createGroupTable(SQLiteDatabase paramSQLiteDatabase)
  {
    dropGroupTable(paramSQLiteDatabase);
    paramSQLiteDatabase.execSQL("create table " + groupTable + "(" + "ccgID" + " INTEGER," + "ccgName" + " varchar(100)," + "ccgSlogan" + " varchar(150)," + "ccgHeadImage" + " varchar(100)," + "ccgCreator" + " varchar(20)," + "ccgCreateTime" + " varchar(20)," + "ccgCourseID" + " INTEGER," + "ccgCurUserID" + " varchar(10)" + ")");
  }

  public static void createHomeworkTable(SQLiteDatabase paramSQLiteDatabase)
  {
    dropHomeworkTable(paramSQLiteDatabase);
    paramSQLiteDatabase.execSQL("create table " + homeworkTable + "(" + "hwID" + " INTEGER," + "hwName" + " varchar(100)," + "hwStudentType" + " varchar(10)," + "hwCreateTime" + " varchar(20)," + "hwDeadLine" + " varchar(20)," + "hwState" + " varchar(20)," + "hwScore" + " varchar(10)," + "hwHWType" + " varchar(20)," + "hwType" + " varchar(20)," + "hwCourseID" + " INTEGER," + "hwCurUserID" + " varchar(10)" + ")");
  }

  public static void createScoreTable(SQLiteDatabase paramSQLiteDatabase)
  {
    dropScoreTable(paramSQLiteDatabase);
    paramSQLiteDatabase.execSQL("create table " + scoreTable + "(" + "ccsID" + " INTEGER," + "ccsScore" + " varchar(10)," + "ccsRemark" + " varchar(150)," + "ccsType" + " varchar(10)," + "ccsCreator" + " varchar(20)," + "ccsCreateTime" + " varchar(20)," + "ccsCourseID" + " INTEGER," + "ccsCurUserID" + " varchar(10)" + ")");
  }

  public static void deleteFile(DbHelper paramDatabaseHelper, String paramString1, String paramString2)
  {
    paramDatabaseHelper.getWritableDatabase().execSQL("delete  from " + fileTable + " where ccfID=?" + " and " + "ccfCourseID" + "=?" + " and " + "ccfCurUserID" + "=?", new Object[] { paramString1, paramString2, UserSession.userId });
  }

  public static void deleteFileNote(DbHelper paramDatabaseHelper, String paramString1, String paramString2, String paramString3)
  {
    paramDatabaseHelper.getWritableDatabase().execSQL("delete from " + fileNoteTable + " where " + "fnID" + "=?" + " and " + "fnFileID" + "=?" + " and " + "fnCourseID" + "=?" + " and " + "fnCurUserID" + "=?", new Object[] { paramString1, paramString2, paramString3, UserSession.userId });
  }

  public static void dropFileNoteTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + fileNoteTable);
  }

  public static void dropFileTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + fileTable);
  }

  public static void dropFileTypeTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + fileTypeTable);
  }

  public static void dropFileWatchTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + fileWatchTable);
  }

  public static void dropGroupMemberTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + groupMemberTable);
  }

  public static void dropGroupTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + groupTable);
  }

  public static void dropHomeworkTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + homeworkTable);
  }

  public static void dropScoreTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + scoreTable);
  }

  public static Cursor queryFileNotes(DbHelper paramDatabaseHelper, String paramString1, String paramString2)
  {
    return paramDatabaseHelper.getReadableDatabase().rawQuery("select * from " + fileNoteTable + " where " + "fnCourseID" + "=?" + " and " + "fnFileID" + "=?" + " and " + "fnCurUserID" + "=?", new String[] { paramString1, paramString2, String.valueOf(UserSession.userId) });
  }

  public static Cursor queryFileTypes(DbHelper paramDatabaseHelper)
  {
    return paramDatabaseHelper.getReadableDatabase().rawQuery("select * from " + fileTypeTable + " where " + "ccftCurUserID" + "=?" + " order by " + "ccftID" + " desc", new String[] { String.valueOf(UserSession.userId) });
  }

  public static Cursor queryFileWatchTimes(DbHelper paramDatabaseHelper, String paramString)
  {
    return paramDatabaseHelper.getReadableDatabase().rawQuery("select ccfwtTime,ccfwtCurTime from " + fileWatchTable + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new String[] { paramString, String.valueOf(UserSession.userId) });
  }

  public static Cursor queryFiles(DbHelper paramDatabaseHelper, String paramString)
  {
    return paramDatabaseHelper.getReadableDatabase().rawQuery("select * from " + fileTable + " where " + "ccfCourseID" + " =?" + " and " + "ccfCurUserID" + "=?" + " order by " + "ccfID" + " desc", new String[] { paramString, String.valueOf(UserSession.userId) });
  }

  public static Cursor queryGroupMembers(DbHelper paramDatabaseHelper, String paramString1, String paramString2)
  {
    return paramDatabaseHelper.getReadableDatabase().rawQuery("select * from " + groupMemberTable + " where " + "ccgmGroupID" + " =?" + " and " + "ccgmCourseID" + " =?" + " and " + "ccgmCurUserID" + "=?" + " order by " + "ccgmIsHeader" + " desc ," + "ccgmID" + " desc", new String[] { paramString2, paramString1, String.valueOf(UserSession.userId) });
  }

  public static Cursor queryGroups(DbHelper paramDatabaseHelper, String paramString)
  {
    return paramDatabaseHelper.getReadableDatabase().rawQuery("select * from " + groupTable + " where " + "ccgCourseID" + " =?" + " and " + "ccgCurUserID" + "=?" + " order by " + "ccgID" + " desc", new String[] { paramString, String.valueOf(UserSession.userId) });
  }

  public static Cursor queryHomeworks(DbHelper paramDatabaseHelper, String paramString)
  {
    return paramDatabaseHelper.getReadableDatabase().rawQuery("select * from " + homeworkTable + " where " + "hwCourseID" + " =?" + " and " + "hwCurUserID" + "=?" + " order by " + "hwID" + " desc", new String[] { paramString, String.valueOf(UserSession.userId) });
  }

  public static Cursor queryScores(DbHelper paramDatabaseHelper, String paramString)
  {
    return paramDatabaseHelper.getReadableDatabase().rawQuery("select * from " + scoreTable + " where " + "ccsCourseID" + " =?" + " and " + "ccsCurUserID" + "=?" + " order by " + "ccsID" + " desc", new String[] { paramString, String.valueOf(UserSession.userId) });
  }

  public static void replaceFileNotes(DbHelper paramDatabaseHelper, List paramList, String paramString1, String paramString2, int paramInt)
  {
    SQLiteDatabase localSQLiteDatabase = paramDatabaseHelper.getWritableDatabase();
    localSQLiteDatabase.beginTransaction();
    try
    {
      localSQLiteDatabase.execSQL("delete from " + fileNoteTable + " where " + "fnCourseID" + "=?" + " and " + "fnFileID" + "=?" + " and " + "fnCurUserID" + "=?", new Object[] { paramString2, paramString1, UserSession.userId });
      int i = 0;
      while (i < paramInt)
      {
        FileNote localFileNote = (FileNote)paramList.get(i);
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("fnID", localFileNote.id);
        localContentValues.put("fnCourseID", paramString2);
        localContentValues.put("fnFileID", paramString1);
        localContentValues.put("fnProcess", localFileNote.process);
        localContentValues.put("fnFileType", localFileNote.fileType);
        localContentValues.put("fnCreateTime", localFileNote.createTime);
        localContentValues.put("fnMeMo", localFileNote.memo);
        localContentValues.put("fnIsOpen", localFileNote.isOpen);
        localContentValues.put("fnThreadId", localFileNote.threadId);
        localContentValues.put("fnUpdateTime", localFileNote.updateTime);
        localContentValues.put("fnReplies", localFileNote.replies);
        localContentValues.put("fnSupports", localFileNote.supports);
        localContentValues.put("fnCurUserID", UserSession.userId);
        localSQLiteDatabase.insert(fileNoteTable, null, localContentValues);
        i++;
      }
      localSQLiteDatabase.setTransactionSuccessful();
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
      return;
    }
    finally
    {
      localSQLiteDatabase.endTransaction();
    }
  }

  public static void replaceFileTypes(DbHelper paramDatabaseHelper, List paramList)
  {
    SQLiteDatabase localSQLiteDatabase = paramDatabaseHelper.getWritableDatabase();
    localSQLiteDatabase.beginTransaction();
    try
    {
      localSQLiteDatabase.execSQL("delete from " + fileTypeTable + " where " + "ccftCurUserID" + "=?", new Object[] { UserSession.userId });
      int i = 0;
      while (i < paramList.size())
      {
        FileType localFileType = (FileType)paramList.get(i);
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("ccftID", localFileType.id);
        localContentValues.put("ccftName", localFileType.name);
        localContentValues.put("ccftCurUserID", UserSession.userId);
        localSQLiteDatabase.insert(fileTypeTable, null, localContentValues);
        i++;
      }
      localSQLiteDatabase.setTransactionSuccessful();
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
      return;
    }
    finally
    {
      localSQLiteDatabase.endTransaction();
    }
  }

  public static void replaceFiles(DbHelper paramDatabaseHelper, List paramList, String paramString, int paramInt)
  {
    SQLiteDatabase localSQLiteDatabase = paramDatabaseHelper.getWritableDatabase();
    localSQLiteDatabase.beginTransaction();
    try
    {
      localSQLiteDatabase.execSQL("delete from " + fileTable + " where " + "ccfCourseID" + "=?" + " and " + "ccfCurUserID" + "=?", new Object[] { paramString, UserSession.userId });
      int i = 0;
      while (i < paramInt)
      {
        CourseFile localCourseFile = (CourseFile)paramList.get(i);
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("ccfID", localCourseFile.id);
        localContentValues.put("ccfName", localCourseFile.name);
        localContentValues.put("ccfContent", localCourseFile.content);
        localContentValues.put("ccfTypeID", localCourseFile.type);
        localContentValues.put("ccfTypeName", localCourseFile.typeName);
        localContentValues.put("ccfSize", localCourseFile.size);
        localContentValues.put("ccfDownLoadTimes", localCourseFile.downloadTimes);
        localContentValues.put("ccfCreator", localCourseFile.creator);
        localContentValues.put("ccfCreateTime", localCourseFile.createTime);
        localContentValues.put("ccfKonwledgePoint", localCourseFile.knowledgePoint);
        localContentValues.put("ccfUrl", localCourseFile.url);
        localContentValues.put("ccfCourseID", localCourseFile.courseId);
        localContentValues.put("ccfCurUserID", UserSession.userId);
        localContentValues.put("ccfOnlineWatch", localCourseFile.onlineWatch);
        localSQLiteDatabase.insert(fileTable, null, localContentValues);
        i++;
      }
      localSQLiteDatabase.setTransactionSuccessful();
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
      return;
    }
    finally
    {
      localSQLiteDatabase.endTransaction();
    }
  }

  public static void replaceGroups(DbHelper paramDatabaseHelper, List paramList, String paramString, int paramInt)
  {
    SQLiteDatabase localSQLiteDatabase = paramDatabaseHelper.getWritableDatabase();
    localSQLiteDatabase.beginTransaction();
    try
    {
      localSQLiteDatabase.execSQL("delete from " + groupMemberTable + " where " + "ccgmCourseID" + "=?" + " and " + "ccgmCurUserID" + "=?", new Object[] { paramString, UserSession.userId });
      localSQLiteDatabase.execSQL("delete from " + groupTable + " where " + "ccgCourseID" + "=?" + " and " + "ccgCurUserID" + "=?", new Object[] { paramString, UserSession.userId });
      int i = 0;
      while (i < paramInt)
      {
        GroupInfo localGroupInfo = (GroupInfo)paramList.get(i);
        ContentValues localContentValues1 = new ContentValues();
        localContentValues1.put("ccgID", localGroupInfo.id);
        localContentValues1.put("ccgName", localGroupInfo.name);
        localContentValues1.put("ccgSlogan", localGroupInfo.slogan);
        localContentValues1.put("ccgHeadImage", localGroupInfo.headImg);
        localContentValues1.put("ccgCreator", localGroupInfo.creator);
        localContentValues1.put("ccgCreateTime", localGroupInfo.createTime);
        localContentValues1.put("ccgCourseID", localGroupInfo.courseId);
        localContentValues1.put("ccgCurUserID", UserSession.userId);
        localSQLiteDatabase.insert(groupTable, null, localContentValues1);
        if (localGroupInfo.members != null)
        {
          Iterator localIterator = localGroupInfo.members.iterator();
          while (localIterator.hasNext())
          {
            GroupMember localGroupMember = (GroupMember)localIterator.next();
            ContentValues localContentValues2 = new ContentValues();
            localContentValues2.put("ccgmGroupID", localGroupInfo.id);
            localContentValues2.put("ccgmID", localGroupMember.id);
            localContentValues2.put("ccgmNo", localGroupMember.studentNo);
            localContentValues2.put("ccgmName", localGroupMember.name);
            localContentValues2.put("ccgmSex", localGroupMember.sex);
            localContentValues2.put("ccgmPhone", localGroupMember.phone);
            localContentValues2.put("ccgmIsHeader", localGroupMember.isLeader);
            localContentValues2.put("ccgmCourseID", localGroupInfo.courseId);
            localContentValues2.put("ccgmCurUserID", UserSession.userId);
            localSQLiteDatabase.insert(groupMemberTable, null, localContentValues2);
          }
        }
        i++;
      }
      localSQLiteDatabase.setTransactionSuccessful();
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
      return;
    }
    finally
    {
      localSQLiteDatabase.endTransaction();
    }
  }

  public static void replaceHomeworks(DbHelper paramDatabaseHelper, List paramList, String paramString, int paramInt)
  {
    SQLiteDatabase localSQLiteDatabase = paramDatabaseHelper.getWritableDatabase();
    localSQLiteDatabase.beginTransaction();
    try
    {
      localSQLiteDatabase.execSQL("delete from " + homeworkTable + " where " + "hwCourseID" + "=?" + " and " + "hwCurUserID" + "=?", new Object[] { paramString, UserSession.userId });
      int i = 0;
      while (i < paramInt)
      {
        Homework localHomework = (Homework)paramList.get(i);
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("hwID", localHomework.id);
        localContentValues.put("hwName", localHomework.name);
        localContentValues.put("hwStudentType", localHomework.studentType);
        localContentValues.put("hwCreateTime", localHomework.createTime);
        localContentValues.put("hwDeadLine", localHomework.deadline);
        localContentValues.put("hwState", localHomework.state);
        localContentValues.put("hwScore", localHomework.score);
        localContentValues.put("hwHWType", localHomework.homeworkType);
        localContentValues.put("hwType", localHomework.type);
        localContentValues.put("hwCourseID", localHomework.courseId);
        localContentValues.put("hwCurUserID", UserSession.userId);
        localSQLiteDatabase.insert(homeworkTable, null, localContentValues);
        i++;
      }
      localSQLiteDatabase.setTransactionSuccessful();
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
      return;
    }
    finally
    {
      localSQLiteDatabase.endTransaction();
    }
  }

  public static void replaceScores(DbHelper paramDatabaseHelper, List paramList, String paramString, int paramInt)
  {
    SQLiteDatabase localSQLiteDatabase = paramDatabaseHelper.getWritableDatabase();
    localSQLiteDatabase.beginTransaction();
    try
    {
      localSQLiteDatabase.execSQL("delete from " + scoreTable + " where " + "ccsCourseID" + "=?" + " and " + "ccsCurUserID" + "=?", new Object[] { paramString, UserSession.userId });
      int i = 0;
      while (i < paramInt)
      {
        Score localScore = (Score)paramList.get(i);
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("ccsID", localScore.id);
        localContentValues.put("ccsScore", localScore.score);
        localContentValues.put("ccsRemark", localScore.remark);
        localContentValues.put("ccsType", localScore.type);
        localContentValues.put("ccsCreator", localScore.creator);
        localContentValues.put("ccsCreateTime", localScore.createTime);
        localContentValues.put("ccsCourseID", localScore.courseId);
        localContentValues.put("ccsCurUserID", UserSession.userId);
        localSQLiteDatabase.insert(scoreTable, null, localContentValues);
        i++;
      }
      localSQLiteDatabase.setTransactionSuccessful();
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
      return;
    }
    finally
    {
      localSQLiteDatabase.endTransaction();
    }
  }

  // Takes the last pending watch record of the query and marks it as being synced.
  public static CourseFile pollUnsyncedFileWatch(DbHelper paramDatabaseHelper)
  {
    CourseFile localCourseFile = null;
    SQLiteDatabase localSQLiteDatabase = paramDatabaseHelper.getWritableDatabase();
    try
    {
      Cursor localCursor = localSQLiteDatabase.rawQuery("select * from " + fileWatchTable + " where " + "ccfwtIsSync" + " = 0 and " + "ccfwtSyncTimes" + " < 3 and " + "ccfwtCurUserID" + "=?" + " order by " + "ccfwtID" + " desc", new String[] { String.valueOf(UserSession.userId) });
      if (localCursor.moveToFirst())
      {
        localCursor.moveToFirst();
        while (!localCursor.isAfterLast())
        {
          localCourseFile = new CourseFile();
          localCourseFile.id = localCursor.getString(0);
          localCourseFile.watchTime = localCursor.getString(1);
          localCourseFile.courseId = localCursor.getString(3);
          localCursor.moveToNext();
        }
      }
      localCursor.close();
      if (localCourseFile != null)
      {
        localSQLiteDatabase.execSQL("update " + fileWatchTable + " set " + "ccfwtIsSync" + " = 1," + "ccfwtSyncTimes" + "=" + "ccfwtSyncTimes" + "+1" + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new Object[] { localCourseFile.id, UserSession.userId });
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localCourseFile = null;
    }
    return localCourseFile;
  }

  public static void saveFileWatchCurTime(DbHelper paramDatabaseHelper, String paramString1, long paramLong, String paramString2)
  {
    int i = 0;
    SQLiteDatabase localSQLiteDatabase = paramDatabaseHelper.getWritableDatabase();
    localSQLiteDatabase.beginTransaction();
    try
    {
      Cursor localCursor = localSQLiteDatabase.rawQuery("select count(*) from " + fileWatchTable + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new String[] { paramString1, String.valueOf(UserSession.userId) });
      if (localCursor.moveToFirst())
      {
        localCursor.moveToFirst();
        i = localCursor.getInt(0);
      }
      localCursor.close();
      if (i == 0)
      {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("ccfwtID", paramString1);
        localContentValues.put("ccfwtTime", Long.valueOf(0L));
        localContentValues.put("ccfwtIsSync", Integer.valueOf(2));
        localContentValues.put("ccfwtCourseID", paramString2);
        localContentValues.put("ccfwtCurUserID", UserSession.userId);
        localContentValues.put("ccfwtSyncTimes", Integer.valueOf(0));
        localContentValues.put("ccfwtCurTime", Long.valueOf(paramLong));
        localSQLiteDatabase.insert(fileWatchTable, null, localContentValues);
      }
      else
      {
        localSQLiteDatabase.execSQL("update  " + fileWatchTable + " set " + "ccfwtCurTime" + "=?" + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new Object[] { Long.valueOf(paramLong), paramString1, UserSession.userId });
      }
      localSQLiteDatabase.setTransactionSuccessful();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return;
    }
    finally
    {
      localSQLiteDatabase.endTransaction();
    }
  }

  public static void saveFileWatchTime(DbHelper paramDatabaseHelper, CourseFile paramCourseFile, long paramLong1, int paramInt, long paramLong2)
  {
    int i = 0;
    SQLiteDatabase localSQLiteDatabase = paramDatabaseHelper.getWritableDatabase();
    localSQLiteDatabase.beginTransaction();
    try
    {
      Cursor localCursor = localSQLiteDatabase.rawQuery("select count(*) from " + fileWatchTable + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new String[] { paramCourseFile.id, String.valueOf(UserSession.userId) });
      if (localCursor.moveToFirst())
      {
        localCursor.moveToFirst();
        i = localCursor.getInt(0);
      }
      localCursor.close();
      if (i == 0)
      {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("ccfwtID", paramCourseFile.id);
        localContentValues.put("ccfwtTime", Long.valueOf(paramLong1));
        localContentValues.put("ccfwtIsSync", Integer.valueOf(paramInt));
        localContentValues.put("ccfwtCourseID", paramCourseFile.courseId);
        localContentValues.put("ccfwtCurUserID", UserSession.userId);
        localContentValues.put("ccfwtSyncTimes", Integer.valueOf(0));
        localContentValues.put("ccfwtCurTime", Long.valueOf(paramLong2));
        localSQLiteDatabase.insert(fileWatchTable, null, localContentValues);
      }
      else
      {
        localSQLiteDatabase.execSQL("update  " + fileWatchTable + " set " + "ccfwtTime" + " = ?," + "ccfwtIsSync" + "=?," + "ccfwtCurTime" + "=?" + "," + "ccfwtSyncTimes" + "=0 where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new Object[] { String.valueOf(paramLong1), Integer.valueOf(paramInt), String.valueOf(paramLong2), paramCourseFile.id, UserSession.userId });
      }
      localSQLiteDatabase.setTransactionSuccessful();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return;
    }
    finally
    {
      localSQLiteDatabase.endTransaction();
    }
  }

  public static void updateFileDownloadTimes(DbHelper paramDatabaseHelper, String paramString1, String paramString2, String paramString3)
  {
    paramDatabaseHelper.getWritableDatabase().execSQL("update  " + fileTable + " set " + "ccfDownLoadTimes" + " = ?" + " where " + "ccfID" + "=?" + " and " + "ccfCourseID" + "=?" + " and " + "ccfCurUserID" + "=?", new Object[] { paramString3, paramString2, paramString1, UserSession.userId });
  }

  public static void updateFileNote(DbHelper paramDatabaseHelper, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    paramDatabaseHelper.getWritableDatabase().execSQL("update " + fileNoteTable + " set " + "fnMeMo" + "=?, " + "fnUpdateTime" + "=? where " + "fnID" + "=?" + " and " + "fnFileID" + "=?" + " and " + "fnCourseID" + "=?" + " and " + "fnCurUserID" + "=?", new Object[] { paramString4, paramString5, paramString1, paramString2, paramString3, UserSession.userId });
  }

  public static void updateFileNoteReply(DbHelper paramDatabaseHelper, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    paramDatabaseHelper.getWritableDatabase().execSQL("update " + fileNoteTable + " set " + "fnThreadId" + "=?," + "fnIsOpen" + "=1," + "fnReplies" + " = ?," + " " + "fnSupports" + "=?" + " where " + "fnID" + "=?" + " and " + "fnFileID" + "=?" + " and " + "fnCourseID" + "=?" + " and " + "fnCurUserID" + "=?", new Object[] { paramString4, paramString5, paramString6, paramString1, paramString2, paramString3, UserSession.userId });
  }

  public static void updateFileWatchSync(DbHelper paramDatabaseHelper, String paramString, int paramInt)
  {
    paramDatabaseHelper.getWritableDatabase().execSQL("update  " + fileWatchTable + " set " + "ccfwtIsSync" + "=?" + " where " + "ccfwtID" + "=?" + " and " + "ccfwtCurUserID" + "=?", new Object[] { Integer.valueOf(paramInt), paramString, UserSession.userId });
  }

  public static void updateGroupHeadImage(DbHelper paramDatabaseHelper, String paramString1, String paramString2)
  {
    paramDatabaseHelper.getWritableDatabase().execSQL("update  " + groupTable + " set " + "ccgHeadImage" + " = ? where " + "ccgID" + "=?" + " and " + "ccgCurUserID" + "=?", new Object[] { paramString2, paramString1, UserSession.userId });
  }

  public static void updateGroupSlogan(DbHelper paramDatabaseHelper, String paramString1, String paramString2)
  {
    paramDatabaseHelper.getWritableDatabase().execSQL("update  " + groupTable + " set " + "ccgSlogan" + "=?" + " where " + "ccgID" + "=?" + " and " + "ccgCurUserID" + "=?", new Object[] { paramString2, paramString1, UserSession.userId });
  }

  public static void markHomeworkSubmitted(DbHelper paramDatabaseHelper, String paramString1, String paramString2)
  {
    paramDatabaseHelper.getWritableDatabase().execSQL("update  " + homeworkTable + " set " + "hwState" + " = '" + "已提交" + "' where " + "hwCourseID" + "=?" + " and " + "hwID" + "=?" + " and " + "hwCurUserID" + "=?", new Object[] { paramString1, paramString2, UserSession.userId });
  }
}
