/*
 * Keeps a local SQLite cache of class data (scores and the people scored, groups and members,
 * homework and the classes it covers, files, file types, assistants and their classes), and every
 * query and scoped write filters rows by the current user id taken from UserSession, so rows saved
 * under one user id are not returned for another. Every table has a create method that drops it
 * first, a drop method, and a clear method that removes all rows for all users. Query methods open
 * the readable database from a DbHelper, bind their arguments as strings and return an open Cursor
 * that the caller must close. Most write methods run in a transaction that deletes a scoped set of
 * rows and reinserts the given list, so an exception partway through rolls back the deletes as
 * well. Parent and child tables are linked only by id columns with no declared keys, so they stay
 * consistent only because these methods delete and insert both sides together.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AssistantInfo;
import app.model.UserSession;
import app.model.Contact;
import app.model.CourseClass;
import app.model.GroupInfo;
import app.model.GroupMember;
import app.model.Homework;
import app.model.OptionItem;
import app.model.ScoreGroup;
import app.model.ScoreRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Each table name is a plain static string concatenated into the SQL below, so it must be a valid
 * SQLite identifier, and changing one renames that table for every method at once.
 */
public class ClassDbTables {
    /**
     * 评分表
     */
    public static String scoreTable = "tea_classScore";

    /**
     * 评分涉及的结果人员表
     */
    public static String scoreUserTable = "tea_classScore_user";

    /**
     * 小组表
     */
    public static String groupTable = "tea_classgroup";

    /**
     * 小组成员表
     */
    public static String groupMemberTable = "tea_classgroupmember";

    /**
     * 作业表
     */
    public static String homeworkTable = "tea_classhomework";

    /**
     * 作业涉及的班级表
     */
    public static String homeworkClassTable = "tea_classhomework_class";

    /**
     * 文件表
     */
    public static String filesTable = "tea_classfiles";

    /**
     * 班级文件类型表
     */
    public static String fileTypeTable = "tea_classfiletype";

    /**
     * 课程助教表
     */
    public static String assistantTable = "tea_classassistant";

    /**
     * 课程助教涉及的班级表
     */
    public static String assistantClassTable = "tea_classassistant_class";
    /**
     * 创建作业表的SQL脚本
     */
    public static void createHomeworkTable(SQLiteDatabase database) {
        // Dropping first makes this safe to call on an existing database: the old table and all
        // its cached rows are discarded instead of the CREATE failing because the table already
        // exists.
        dropHomeworkTable(database);
        // No primary key or unique constraint is declared, so nothing in SQLite stops two rows
        // with the same hwID; replaceHomeworks avoids them only by deleting the course's rows
        // before inserting.
        String homework_sql = "create table "
                + homeworkTable
                + "(hwID INTEGER,hwName varchar(100),hwStudentType varchar(10),hwCreateTime varchar(20),"
                + "hwDeadLine varchar(20),hwState varchar(20),hwScore varchar(10),hwType varchar(20),hwHWType varchar(20),hwCourseID INTEGER,hwCurUserID varchar(10))";
        database.execSQL(homework_sql);
    }

    /**
     * 删除作业表的SQL脚本
     */
    public static void dropHomeworkTable(SQLiteDatabase database) {
        // IF EXISTS lets this run on a database where the table was never created without raising
        // an error.
        String drop_homework_sql = "DROP TABLE IF EXISTS " + homeworkTable;
        database.execSQL(drop_homework_sql);

    }

    /**
     * 清空作业表的SQL脚本
     */
    public static void clearHomeworks(SQLiteDatabase db) {
        // Removes every row in the table for every user id, unlike the scoped deletes in the
        // replace methods, which keep other users' rows.
        String delete_sql = "delete from " + homeworkTable;
        db.execSQL(delete_sql);

    }

    /**
     * 创建作业班级表的SQL脚本
     */
    public static void createHomeworkClassTable(SQLiteDatabase database) {
        // Dropping first discards any cached homework-class rows, so this is for schema setup or
        // reset, not for routine refreshes.
        dropHomeworkClassTable(database);
        // hwcHomeWorkID points at hwID in the homework table, and hwcID is the class id; the same
        // class can appear under several homeworks, so hwcID alone does not identify a row.
        String homeworkClass_sql = "create table "
                + homeworkClassTable
                + "(hwcID INTEGER,hwcHomeWorkID INTEGER,hwcName varchar(100),hwcStudentOrGroupCount INTEGER"
                + ",hwcSubmissionCount INTEGER,hwcCourseID INTEGER,hwcCurUserID varchar(10))";
        database.execSQL(homeworkClass_sql);
    }

    /**
     * 删除作业班级表的SQL脚本
     */
    public static void dropHomeworkClassTable(SQLiteDatabase database) {
        String drop_homeworkClass_sql = "DROP TABLE IF EXISTS "
                + homeworkClassTable;
        database.execSQL(drop_homeworkClass_sql);
    }

    /**
     * 清空作业班级表的SQL脚本
     */
    public static void clearHomeworkClasses(SQLiteDatabase db) {
        // Clears all homework-class rows, for every homework and user, without touching the
        // homework table itself.
        String delete_sql = "delete from " + homeworkClassTable;
        db.execSQL(delete_sql);

    }

    /**
     * 创建小组表的SQL脚本
     */
    public static void createGroupTable(SQLiteDatabase database) {
        dropGroupTable(database);
        // A group row is scoped by ccgCourseID, ccgClassID and ccgCurUserID, and queryGroups,
        // replaceGroups and deleteGroup all filter on that same triple.
        String group_sql = "create table "
                + groupTable
                + "(ccgID INTEGER,ccgName varchar(100),ccgSlogan varchar(150),ccgHeadImage varchar(100),"
                + "ccgCreator varchar(20),ccgCreateTime varchar(20),ccgCourseID INTEGER,ccgClassID INTEGER,ccgCurUserID varchar(10))";
        database.execSQL(group_sql);
    }

    /**
     * 删除小组表的SQL脚本
     */
    public static void dropGroupTable(SQLiteDatabase database) {
        String drop_group_sql = "DROP TABLE IF EXISTS " + groupTable;
        database.execSQL(drop_group_sql);
    }

    /**
     * 清空小组表的SQL脚本
     */
    public static void clearGroups(SQLiteDatabase db) {
        // Group member rows are not removed here; they must be cleared separately with
        // clearGroupMembers to avoid orphaned members.
        String delete_sql = "delete from " + groupTable;
        db.execSQL(delete_sql);

    }

    /**
     * 创建小组成员表的SQL脚本
     */
    public static void createGroupMemberTable(SQLiteDatabase database) {
        dropGroupMemberTable(database);
        // ccgmGroupID links a member to ccgID in the group table; the same person id can appear in
        // several groups because the row is also keyed by group.
        String groupMember_sql = "create table "
                + groupMemberTable
                + "(ccgmGroupID INTEGER,ccgmID INTEGER,ccgmNo varchar(20),"
                + "ccgmName varchar(50),ccgmSex varchar(2),ccgmPhone varchar(20),ccgmIsHeader INTEGER,"
                + "ccgmCourseID INTEGER,ccgmClassID INTEGER,ccgmCurUserID varchar(10))";
        database.execSQL(groupMember_sql);
    }

    /**
     * 删除小组成员表的SQL脚本
     */
    public static void dropGroupMemberTable(SQLiteDatabase database) {
        String drop_groupMember_sql = "DROP TABLE IF EXISTS "
                + groupMemberTable;
        database.execSQL(drop_groupMember_sql);
    }

    /**
     * 清空小组成员表的SQL脚本
     */
    public static void clearGroupMembers(SQLiteDatabase db) {
        // Deletes every member row for every group and user in one statement.
        String delete_sql = "delete from " + groupMemberTable;
        db.execSQL(delete_sql);

    }

    /**
     * 创建文件表的SQL脚本
     */
    public static void createFilesTable(SQLiteDatabase database) {
        dropFilesTable(database);
        // ccfTypeID is stored as text, while the file type table keeps ccftID as an INTEGER
        // column.
        String files_sql = "create table "
                + filesTable
                + "(ccfID INTEGER,ccfName varchar(100),ccfContent varchar(200),ccfTypeID varchar(10),"
                + "ccfTypeName varchar(20),ccfSize varchar(20),ccfDownLoadTimes varchar(10),ccfCreator varchar(20),"
                + "ccfCreateTime varchar(20),ccfKonwledgePoint varchar(100),ccfUrl varchar(100),"
                + "ccfCourseID INTEGER,ccfCurUserID varchar(10))";
        database.execSQL(files_sql);
    }

    /**
     * 删除文件表的SQL脚本
     */
    public static void dropFilesTable(SQLiteDatabase database) {
        String drop_files_sql = "DROP TABLE IF EXISTS " + filesTable;
        database.execSQL(drop_files_sql);

    }

    /**
     * 清空文件表的SQL脚本
     */
    public static void clearFiles(SQLiteDatabase db) {
        // Deletes all file rows regardless of course or user.
        String delete_sql = "delete from " + filesTable;
        db.execSQL(delete_sql);
    }

    /**
     * 创建文件类型表的SQL脚本
     */
    public static void createFileTypeTable(SQLiteDatabase database) {
        dropFileTypeTable(database);
        // File types carry only an id, a name and the owning user id, with no course column.
        String fileType_sql = "create table "
                + fileTypeTable
                + "(ccftID INTEGER,ccftName varchar(100),ccftCurUserID varchar(10))";
        database.execSQL(fileType_sql);
    }

    /**
     * 删除文件类型表的SQL脚本
     */
    public static void dropFileTypeTable(SQLiteDatabase database) {
        String drop_fileType_sql = "DROP TABLE IF EXISTS " + fileTypeTable;
        database.execSQL(drop_fileType_sql);

    }

    /**
     * 清空文件类型表的SQL脚本
     */
    public static void clearFileTypes(SQLiteDatabase db) {
        // Deletes every file type row for every user.
        String delete_sql = "delete from " + fileTypeTable;
        db.execSQL(delete_sql);

    }

    /**
     * 创建助教表的SQL脚本
     */
    public static void createAssistantTable(SQLiteDatabase database) {
        dropAssistantTable(database);
        // ccaID is the assistant record id that assistant-class rows reference through ccacAssID;
        // ccaUserID is a separate user id stored alongside it.
        String assistant_sql = "create table "
                + assistantTable
                + "(ccaID INTEGER,ccaUserID INTEGER,ccaUserName varchar(50),"
                + "ccaUserNo varchar(20),ccaUserSex varchar(10),ccaPhone varchar(20),ccaCourseID INTEGER,ccaCurUserID varchar(10))";
        database.execSQL(assistant_sql);
    }

    /**
     * 删除助教表的SQL脚本
     */
    public static void dropAssistantTable(SQLiteDatabase database) {
        String drop_assistant_sql = "DROP TABLE IF EXISTS " + assistantTable;
        database.execSQL(drop_assistant_sql);

    }

    /**
     * 删除助教班级表的SQL脚本
     */
    public static void dropAssistantClassTable(SQLiteDatabase database) {
        // Like the other drops, IF EXISTS makes this a no-op on a database that has no such table.
        String drop_assistantClass_sql = "DROP TABLE IF EXISTS "
                + assistantClassTable;
        database.execSQL(drop_assistantClass_sql);

    }

    /**
     * 创建助教班级表的SQL脚本
     */
    public static void createAssistantClassTable(SQLiteDatabase database) {
        dropAssistantClassTable(database);
        // ccacAssID is declared varchar while ccaID is INTEGER; the join in queryAssistantsOfClass
        // still matches because SQLite applies numeric affinity to the text side when compared
        // with an INTEGER column.
        String assistantClass_sql = "create table "
                + assistantClassTable
                + "(ccacID INTEGER,ccacName varchar(100),ccacCourseID INTEGER,ccacAssID varchar(100),ccacCurUserID varchar(10))";
        database.execSQL(assistantClass_sql);
    }

    /**
     * 清空助教表的SQL脚本
     */
    public static void clearAssistants(SQLiteDatabase db) {
        // Assistant-class rows are left in place, so call clearAssistantClasses too for a full
        // reset.
        String delete_sql = "delete from " + assistantTable;
        db.execSQL(delete_sql);

    }

    /**
     * 清空助教班级表的SQL脚本
     */
    public static void clearAssistantClasses(SQLiteDatabase db) {
        // Deletes every assistant-class link for every course and user.
        String delete_sql = "delete from " + assistantClassTable;
        db.execSQL(delete_sql);

    }

    /**
     * 删除评分表
     */
    public static void dropScoreTable(SQLiteDatabase db) {
        // Used by createScoreTable so that recreating the table starts from an empty schema.
        String drop_sql = "DROP TABLE IF EXISTS " + scoreTable;
        db.execSQL(drop_sql);
    }

    /**
     * 删除评分涉及人员表
     */
    public static void dropScoreUserTable(SQLiteDatabase db) {
        String drop_sql = "DROP TABLE IF EXISTS " + scoreUserTable;
        db.execSQL(drop_sql);
    }

    /**
     * 创建评分表
     */
    public static void createScoreTable(SQLiteDatabase database) {
        dropScoreTable(database);
        // ccsUserID holds the id of the scored person or group and matches ccsuID in the
        // score-user table; ccsType separates kinds of scoring that share the same course and
        // class.
        String score_sql = "create table "
                + scoreTable
                + "(ccsID INTEGER,ccsUserID INTEGER,ccsScore varchar(10),"
                + "ccsRemark varchar(150),ccsType varchar(10),ccsCreateTime varchar(20),ccsScoreTime varchar(20),"
                + "ccsCourseID INTEGER,ccsClassID INTEGER,ccsCurUserID varchar(10))";
        database.execSQL(score_sql);
    }

    /**
     * 创建评分涉及人员表
     */
    public static void createScoreUserTable(SQLiteDatabase database) {
        dropScoreUserTable(database);
        // ccsuType mirrors ccsType, so one person can be listed separately for each scoring type
        // in the same class.
        String scoreUser_sql = "create table "
                + scoreUserTable
                + "(ccsuID INTEGER,ccsuNo varchar(20),ccsuName varchar(20),"
                + "ccsuClassID INTEGER,ccsuCourseID INTEGER,ccsuType INTEGER,ccsuCurUserID varchar(10))";
        database.execSQL(scoreUser_sql);
    }

    /**
     * 清空评分表
     */
    public static void clearScores(SQLiteDatabase db) {
        // Deletes score rows for all users, courses and types; the score-user rows remain.
        String delete_sql = "delete from " + scoreTable;
        db.execSQL(delete_sql);
    }

    /**
     * 清空评分人员表
     */
    public static void clearScoreUsers(SQLiteDatabase db) {
        String delete_sql = "delete from " + scoreUserTable;
        // Score rows that referenced these people are not removed here.
        db.execSQL(delete_sql);

    }

    /**
     * 获取作业
     */
    public static Cursor queryHomeworks(DbHelper db, String courseID) {
        // The returned cursor stays open after this method returns, so the caller must close it
        // once the rows are read.
        SQLiteDatabase database = db.getReadableDatabase();
        // Newest homework comes first by hwID, and only rows saved for the given course and the
        // current UserSession user are returned.
        String query_sql = "select * from " + homeworkTable
                + " where hwCourseID =? and hwCurUserID= ? order by hwID desc";
        // Both arguments are bound as strings; because hwCourseID has INTEGER affinity, SQLite
        // converts a numeric string such as "42" to 42 before comparing, so it still matches the
        // stored integer.
        Cursor cursor = database.rawQuery(query_sql, new String[]{courseID,
                String.valueOf(UserSession.userId)});
        return cursor;
    }

    /**
     * 查询作业班级
     */
    public static Cursor queryHomeworkClasses(DbHelper db, String homeWorkID,
                                              String courseID) {
        SQLiteDatabase database = db.getReadableDatabase();
        // Rows must match the homework, the course and the current user, and they come back newest
        // class id first.
        String query_sql = "select * from " + homeworkClassTable
                + " where hwcHomeWorkID =? and hwcCourseID=? and hwcCurUserID= ?"
                + " order by hwcID desc";
        Cursor cursor = database.rawQuery(query_sql, new String[]{homeWorkID,
                courseID, String.valueOf(UserSession.userId)});
        return cursor;
    }

    /**
     * 查询小组
     */
    public static Cursor queryGroups(DbHelper db, String courseID, String classID) {
        SQLiteDatabase database = db.getReadableDatabase();
        // No ORDER BY is given, so groups come back in whatever order SQLite returns them.
        String query_sql = "select * from " + groupTable + " where ccgCourseID="
                + "? and ccgClassID =? and ccgCurUserID= ?";
        Cursor cursor = database.rawQuery(query_sql, new String[]{courseID,
                classID, String.valueOf(UserSession.userId)});
        return cursor;
    }

    /**
     * 查询小组成员
     */
    public static Cursor queryGroupMembers(DbHelper db, String courseID,
                                           String classID, String groupID) {
        SQLiteDatabase database = db.getReadableDatabase();
        // Leaders come first because rows with a higher ccgmIsHeader sort earlier; within each of
        // those bands, higher member ids come first.
        String query_sql = "select * from " + groupMemberTable
                + " where ccgmGroupID =? and ccgmCourseID "
                + "=? and ccgmClassID=? and ccgmCurUserID= ?"
                + " order by ccgmIsHeader desc ,ccgmID desc";
        Cursor cursor = database.rawQuery(query_sql, new String[]{groupID,
                courseID, classID, String.valueOf(UserSession.userId)});
        return cursor;
    }

    /**
     * 查询评分人员
     */
    public static Cursor queryScoreUsers(DbHelper db, String courseID,
                                         String classID, int scoreType) {
        SQLiteDatabase database = db.getReadableDatabase();
        // No ORDER BY is given, so the order of people follows whatever order SQLite returns.
        String query_sql = "select * from " + scoreUserTable
                + " where ccsuType=? and ccsuClassID=? and ccsuCourseID =?"
                + " and ccsuCurUserID= ?";
        // scoreType is bound as its decimal string, for example 1 becomes "1", and is matched
        // against the INTEGER ccsuType column through numeric affinity.
        Cursor cursor = database.rawQuery(query_sql, new String[]{
                String.valueOf(scoreType), classID, courseID,
                String.valueOf(UserSession.userId)});
        return cursor;
    }

    /**
     * 查询评分
     */
    public static Cursor queryScores(DbHelper db, String courseID,
                                     String classID, String userID, int scoreType) {
        SQLiteDatabase database = db.getReadableDatabase();
        // date() parses ccsScoreTime as an SQLite time string; a value it cannot parse yields
        // NULL, and NULL sorts before every date in ascending order, so such rows come first, with
        // ties broken by the highest ccsID.
        String query_sql = "select * from " + scoreTable
                + " where ccsUserID=? and ccsType=? and ccsCourseID =?"
                + " and ccsClassID=? and ccsCurUserID= ?"
                + " order by" + " date(ccsScoreTime) asc,ccsID desc";
        Cursor cursor = database.rawQuery(query_sql, new String[]{userID,
                String.valueOf(scoreType), courseID, classID,
                String.valueOf(UserSession.userId)});
        return cursor;
    }

    /**
     * 查询助教班级
     */
    public static Cursor queryAssistantClassesByAssignment(DbHelper db,
                                                           String assignmentID, String courseID) {
        SQLiteDatabase database = db.getReadableDatabase();
        // assignmentID is compared with the text column ccacAssID, so it should be given in the
        // same string form the replace methods stored.
        String query_sql = "select * from " + ClassDbTables.assistantClassTable
                + " where ccacAssID =? and ccacCourseID"
                + "=? and ccacCurUserID= ? order by ccacID desc";
        Cursor cursor = database.rawQuery(query_sql, new String[]{assignmentID,
                courseID, String.valueOf(UserSession.userId)});
        return cursor;
    }

    /**
     * 查询课程助教，班级编号为"0"时不按班级筛选
     */
    public static Cursor queryAssistantsOfClass(DbHelper db, String courseID,
                                                String classID) {
        SQLiteDatabase database = db.getReadableDatabase();
        // The inner join ties each assistant to its class rows by id and course; DISTINCT keeps an
        // assistant linked to three classes from appearing three times when no class filter is
        // applied.
        String query_sql = "select distinct t.* from "
                + ClassDbTables.assistantTable + " t,"
                + ClassDbTables.assistantClassTable + " c where t.ccaID="
                + "c.ccacAssID and t.ccaCourseID =?"
                + " and t.ccaCourseID" + "=c.ccacCourseID ";
        List<String> args = new ArrayList<String>();
        args.add(courseID);
        // classID must not be null because equals is called on it. Passing "0" leaves out the
        // class filter, but since the join is an inner join, an assistant with no class row is
        // never returned even then.
        if (!classID.equals("0")) {
            // The optional clause sits between the course and user clauses, so arguments are added
            // in the order course, class, user to line up with the placeholders.
            query_sql = query_sql + "and c.ccacID=? ";
            args.add(classID);
        }
        // Trace: classID "7" gives args [courseID, "7", userId] against three placeholders;
        // classID "0" gives [courseID, userId] against two.
        query_sql = query_sql + "and t.ccaCurUserID= ? order by t.ccaID desc";
        args.add(String.valueOf(UserSession.userId));
        // toArray with an empty array returns a String array sized to the list, which is what
        // rawQuery needs for selection arguments.
        Cursor cursor = database.rawQuery(query_sql, args.toArray(new String[0]));
        return cursor;
    }

    /**
     * 编辑评分
     *
     * @param scoreType 评分类型
     */
    public static void updateScore(DbHelper db, ScoreRecord score,
                                   String courseID, String classID, int scoreType) {

        // No transaction is opened here; a single UPDATE statement is atomic in SQLite on its own.
        SQLiteDatabase database = db.getWritableDatabase();
        // Only the score, remark and score time change, and ccsCreateTime and ccsUserID keep their
        // stored values; if no row matches, nothing is updated and no error is raised.
        String update_sql = "update " + scoreTable + " set ccsScore = ?"
                + ",ccsRemark=?,ccsScoreTime=?"
                + " where ccsID=? and ccsType=? and ccsCourseID=?"
                + " and ccsClassID=? and ccsCurUserID=?";
        // Bind values follow the placeholder order: three new values first, then id, type, course,
        // class and user for the WHERE clause.
        database.execSQL(update_sql, new Object[]{score.score, score.remark, score.recordTime,
                String.valueOf(score.id), String.valueOf(scoreType), courseID, classID,
                String.valueOf(UserSession.userId)});

    }

    /**
     * 增加评分，仅当该人员存在于评分人员表中时插入
     *
     * @param scoreType 评分类型
     */
    public static void insertScore(DbHelper db, ScoreRecord score,
                                   String courseID, String classID, String userID, int scoreType) {
        // Starts at zero so that, if the count query yields no row, the insert below is skipped.
        int count = 0;
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // count(*) always returns exactly one row, so count ends up 0 when the person is not
            // listed for this course, class, type and user.
            String select_sql = "select count(*) from " + scoreUserTable
                    + " where ccsuID=? and ccsuCourseID =? and ccsuClassID = ?"
                    + " and ccsuType=? and ccsuCurUserID=?";
            Cursor cursor = database.rawQuery(select_sql, new String[]{userID,
                    courseID, classID, String.valueOf(scoreType),
                    String.valueOf(UserSession.userId)});// 执行查询
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            // The cursor is closed before any insert so it is not left open inside the
            // transaction.
            cursor.close();
            // The score is added only when the person was saved earlier by replaceScores or
            // replaceScoreUsers under the same course, class, type and user; otherwise the call
            // silently stores nothing.
            if (count > 0) {
                ContentValues values = new ContentValues();
                // 生成ContentValues对象 //key:列名，value:想插入的值
                values.put("ccsID", score.id);
                // The owner of the score comes from the userID argument, not from any field of the
                // record.
                values.put("ccsUserID", userID);
                values.put("ccsScore", score.score);
                values.put("ccsRemark", score.remark);
                values.put("ccsType", scoreType);
                values.put("ccsCreateTime", score.createTime);
                values.put("ccsScoreTime", score.recordTime);
                values.put("ccsCourseID", courseID);
                values.put("ccsClassID", classID);
                // Stamping the current user id keeps this row visible only to queries made under
                // the same UserSession user.
                values.put("ccsCurUserID", UserSession.userId);
                // 往表中插入一行数据
                database.insert(scoreTable, null, values);

            }
            // Reached only when no exception was thrown, and endTransaction then commits.
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and that
            // value is not checked, so a failed insert still commits.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the caller gets no signal that the
            // transaction was rolled back.
            e.printStackTrace();
        } finally {
            // In finally so the transaction always ends; without the successful mark set above it
            // rolls back.
            database.endTransaction();
        }
    }

    /**
     * 删除评分
     */
    public static void deleteScore(DbHelper db, String courseID,
                                   String classID, String scoreID, int scoreType) {

        SQLiteDatabase database = db.getWritableDatabase();
        // Deletes at most the matching record, and only when course, class, type and current user
        // all match as well.
        String delete_sql = "delete from " + scoreTable + " where ccsID=?"
                + " and ccsCourseID=? and ccsClassID=? and ccsType=?"
                + " and ccsCurUserID=?";
        // scoreID and the other string arguments are bound as text and converted through the
        // columns' INTEGER affinity where needed.
        database.execSQL(delete_sql, new Object[]{scoreID, courseID, classID,
                String.valueOf(scoreType), String.valueOf(UserSession.userId)});

    }

    /**
     * 批量保存评分，评分类型为1时同时保存每人的评分记录
     */
    public static void replaceScores(DbHelper db, List<ScoreGroup> scores,
                                     String courseID, String classID, int scoreType) {
        SQLiteDatabase database = db.getWritableDatabase();
        // The deletes and every insert below commit together, or none of them do if an exception
        // is thrown.
        database.beginTransaction();
        try {
            // Clears both score rows and score-user rows for this course, class, type and user
            // before rewriting; other types, classes and users are left alone.
            String delete_score_sql = "delete from " + scoreTable
                    + " where ccsCourseID=? and ccsClassID=? and ccsType=? "
                    + "and ccsCurUserID=?";
            database.execSQL(delete_score_sql, new Object[]{courseID, classID,
                    String.valueOf(scoreType), String.valueOf(UserSession.userId)});
            String delete_user_sql = "delete from " + scoreUserTable
                    + " where ccsuCourseID=? and ccsuClassID=? and ccsuType=?"
                    + " and ccsuCurUserID=?";
            database.execSQL(delete_user_sql, new Object[]{courseID, classID,
                    String.valueOf(scoreType), String.valueOf(UserSession.userId)});
            // Example: three groups, each with two records, under type 1 leaves three score-user
            // rows and six score rows; under any other type only the three score-user rows remain.
            for (int i = 0; i < scores.size(); i++) {
                ScoreGroup scoregroup = scores.get(i);
                ContentValues userValues = new ContentValues();
                // 生成ContentValues对象 //key:列名，value:想插入的值
                userValues.put("ccsuID", scoregroup.id);
                userValues.put("ccsuNo", scoregroup.userNo);
                userValues.put("ccsuName", scoregroup.name);
                userValues.put("ccsuClassID", classID);
                userValues.put("ccsuCourseID", courseID);
                userValues.put("ccsuType", scoreType);
                userValues.put("ccsuCurUserID", UserSession.userId);
                // 往表中插入一行数据
                database.insert(scoreUserTable, null, userValues);

                // Only type 1 carries per-person records; for any other type the records are
                // ignored, so that type's score rows stay empty after the delete above, and a null
                // records list is skipped rather than failing.
                if (scoreType == 1
                        && scoregroup.records != null) {
                    for (ScoreRecord score : scoregroup.records) {
                        ContentValues values = new ContentValues();
                        // 生成ContentValues对象 //key:列名，value:想插入的值
                        values.put("ccsID", score.id);
                        // Records are tied to their owner through the enclosing group's id,
                        // whatever owner the record object itself may hold.
                        values.put("ccsUserID", scoregroup.id);
                        values.put("ccsScore", score.score);
                        values.put("ccsRemark", score.remark);
                        values.put("ccsType", scoreType);
                        values.put("ccsCreateTime", score.createTime);
                        values.put("ccsScoreTime", score.recordTime);
                        values.put("ccsCourseID", courseID);
                        values.put("ccsClassID", classID);
                        values.put("ccsCurUserID", UserSession.userId);
                        // 往表中插入一行数据
                        database.insert(scoreTable, null, values);
                    }

                }

            }

            // Marks success only after every person and record has been inserted, so an exception
            // partway through restores the rows deleted above.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 保存某人员的评分，仅当该人员存在于评分人员表中时替换
     */
    public static void replaceUserScores(DbHelper db,
                                         List<ScoreRecord> scoreRecords, String courseID, String classID,
                                         String userID, int scoreType) {
        // Stays zero when the person check finds no row, which leaves the existing scores
        // untouched.
        int count = 0;
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // Same membership check as insertScore: the person must already be listed for this
            // course, class, type and current user.
            String select_sql = "select count(*) from " + scoreUserTable
                    + " where ccsuID=? and ccsuCourseID=? and ccsuClassID = ?"
                    + " and ccsuType=? and ccsuCurUserID=?";
            Cursor cursor = database.rawQuery(select_sql, new String[]{userID,
                    courseID, classID, String.valueOf(scoreType),
                    String.valueOf(UserSession.userId)});// 执行查询
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            cursor.close();
            // If the person is not listed, the call does nothing, even when scoreRecords is
            // non-empty.
            if (count > 0) {
                // All of this person's scores in the scope are removed first, so an empty
                // scoreRecords list simply clears them.
                String delete_sql = "delete from " + scoreTable
                        + " where ccsUserID=? and ccsCourseID=? and ccsClassID=?"
                        + " and ccsType=? and ccsCurUserID=?";
                database.execSQL(delete_sql, new Object[]{userID, courseID, classID,
                        String.valueOf(scoreType), String.valueOf(UserSession.userId)});
                // scoreRecords must not be null; a null list throws here inside the try, which
                // rolls back the delete as well.
                for (ScoreRecord scoreRecord : scoreRecords) {
                    ContentValues values = new ContentValues();
                    // 生成ContentValues对象 //key:列名，value:想插入的值
                    values.put("ccsID", scoreRecord.id);
                    values.put("ccsUserID", userID);
                    values.put("ccsScore", scoreRecord.score);
                    values.put("ccsRemark", scoreRecord.remark);
                    values.put("ccsType", scoreType);
                    values.put("ccsCreateTime", scoreRecord.createTime);
                    values.put("ccsScoreTime", scoreRecord.recordTime);
                    values.put("ccsCourseID", courseID);
                    values.put("ccsClassID", classID);
                    values.put("ccsCurUserID", UserSession.userId);
                    // 往表中插入一行数据
                    database.insert(scoreTable, null, values);
                }
            }
            // Commits the delete and the inserts as one unit.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 保存评分涉及人员
     */
    public static void replaceScoreUsers(DbHelper db, List<Contact> contacts,
                                         String courseID, String classID, int scoreType) {
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // Score rows are deleted along with the people, so after this call no one in the scope
            // has scores until insertScore or replaceUserScores adds them.
            String delete_score_sql = "delete from " + scoreTable
                    + " where ccsCourseID=? and ccsClassID=? and ccsType=? and"
                    + " ccsCurUserID=?";
            database.execSQL(delete_score_sql, new Object[]{courseID, classID,
                    String.valueOf(scoreType), String.valueOf(UserSession.userId)});
            // Only people for this course, class, type and user are removed before the new list is
            // written.
            String delete_user_sql = "delete from " + scoreUserTable
                    + " where ccsuCourseID=? and "
                    + "ccsuClassID=? and ccsuType=? and ccsuCurUserID=?";
            database.execSQL(delete_user_sql, new Object[]{courseID, classID,
                    String.valueOf(scoreType), String.valueOf(UserSession.userId)});

            // An empty contacts list leaves the scope with no people and no scores.
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                ContentValues userValues = new ContentValues();
                // 生成ContentValues对象 //key:列名，value:想插入的值
                userValues.put("ccsuID", contact.id);
                userValues.put("ccsuNo", contact.studentNo);
                userValues.put("ccsuName", contact.name);
                userValues.put("ccsuClassID", classID);
                userValues.put("ccsuCourseID", courseID);
                userValues.put("ccsuType", scoreType);
                userValues.put("ccsuCurUserID", UserSession.userId);
                // 往表中插入一行数据
                database.insert(scoreUserTable, null, userValues);

            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 保存作业，只保存列表中的前 homeworkType 条
     */
    public static void replaceHomeworks(DbHelper db, List<Homework> objects,
                                        String courseID, int homeworkType) {
        // All deletes and inserts for the course run in one transaction.
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // Removes every homework-class row for the course and user, not only those of the
            // homework in the list, so homework missing from the list loses its classes too.
            String delete_class_sql = "delete from " + homeworkClassTable
                    + " where hwcCourseID=? and "
                    + "hwcCurUserID=? ";
            database.execSQL(delete_class_sql, new Object[]{courseID,
                    String.valueOf(UserSession.userId)});
            // Every cached homework of the course for this user is deleted before the list is
            // written back.
            String delete_homework_sql = "delete from " + homeworkTable
                    + " where hwCourseID=? and "
                    + "hwCurUserID=? ";
            database.execSQL(delete_homework_sql, new Object[]{courseID,
                    String.valueOf(UserSession.userId)});

            // homeworkType is used as a count, and only the first homeworkType items are saved. If
            // it exceeds objects.size(), get throws, the catch swallows it, and the whole replace,
            // deletes included, rolls back; zero or a negative value saves nothing and commits an
            // empty course. Example: 5 items with homeworkType 3 saves items 0 to 2.
            for (int i = 0; i < homeworkType; i++) {
                Homework homework = objects.get(i);
                ContentValues values = new ContentValues();
                // 生成ContentValues对象 //key:列名，value:想插入的值
                values.put("hwID", homework.id);
                values.put("hwName", homework.name);
                values.put("hwStudentType", homework.studentType);
                values.put("hwCreateTime", homework.createTime);
                values.put("hwDeadLine", homework.deadline);
                values.put("hwState", homework.state);
                values.put("hwScore", homework.score);
                // Both hwHWType and hwType receive the same homework.type value.
                values.put("hwHWType", homework.type);
                values.put("hwType", homework.type);
                // hwCourseID comes from the homework object, while the class rows below use the
                // courseID argument; queryHomeworks finds this row only when homework.courseId
                // equals the courseID passed there.
                values.put("hwCourseID", homework.courseId);
                values.put("hwCurUserID", UserSession.userId);
                // 往表中插入一行数据
                database.insert(homeworkTable, null, values);

                // Homework without a class list is stored on its own, with no class rows.
                if (homework.classes != null) {
                    for (CourseClass courseClass : homework.classes) {
                        ContentValues classValues = new ContentValues();
                        // 生成ContentValues对象 //key:列名，value:想插入的值
                        classValues.put("hwcID", courseClass.id);
                        // Each class row is tied to its homework by homework.id, which
                        // queryHomeworkClasses matches on.
                        classValues.put("hwcHomeWorkID", homework.id);
                        classValues.put("hwcName", courseClass.name);
                        classValues
                                .put("hwcStudentOrGroupCount", courseClass.studentOrGroupCount);
                        classValues.put("hwcSubmissionCount", courseClass.submissionCount);
                        // Class rows use the courseID argument, which matches the scope deleted at
                        // the top of this method.
                        classValues.put("hwcCourseID", courseID);
                        classValues.put("hwcCurUserID", UserSession.userId);
                        // 往表中插入一行数据
                        database.insert(homeworkClassTable, null, classValues);
                    }
                }

            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 保存助教班级
     */
    public static void replaceAssistantClasses(DbHelper db, String courseID,
                                               String assistantID, List<OptionItem> assistantClasses) {
        // Only this assistant's class links are rewritten; the assistant row in the assistant
        // table is not touched.
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // The delete is limited to this course, this assistant and the current user, so other
            // assistants keep their class links.
            String delete_sql = "delete from " + assistantClassTable
                    + " where ccacCourseID=? and"
                    + " ccacAssID =? and ccacCurUserID=?";
            database.execSQL(delete_sql, new Object[]{courseID, assistantID,
                    String.valueOf(UserSession.userId)});

            // assistantClasses must not be null; a null list throws inside the try and the delete
            // above is rolled back.
            for (OptionItem optionItem : assistantClasses) {

                ContentValues values = new ContentValues();
                // 生成ContentValues对象 //key:列名，value:想插入的值
                values.put("ccacID", optionItem.id);
                values.put("ccacName", optionItem.name);
                values.put("ccacCourseID", courseID);
                // assistantID is stored as given, as text in ccacAssID, which is the same value
                // queryAssistantClassesByAssignment and the join in queryAssistantsOfClass look
                // up.
                values.put("ccacAssID", assistantID);
                values.put("ccacCurUserID", UserSession.userId);
                // 往表中插入一行数据
                database.insert(assistantClassTable, null, values);
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 保存助教
     */
    public static void replaceAssistants(DbHelper db, List<AssistantInfo> objects,
                                         String courseID) {
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // All class links for the course are removed before the assistants themselves, so no
            // link survives the replace.
            String delete_class_sql = "delete from " + assistantClassTable
                    + " where ccacCourseID=? and "
                    + "ccacCurUserID=? ";
            database.execSQL(delete_class_sql, new Object[]{courseID,
                    String.valueOf(UserSession.userId)});
            // Every assistant of this course for the current user is deleted, and only the list
            // below is written back.
            String delete_assistant_sql = "delete from "
                    + ClassDbTables.assistantTable + " where ccaCourseID=?"
                    + " and " + "ccaCurUserID=? ";
            database.execSQL(delete_assistant_sql, new Object[]{courseID,
                    String.valueOf(UserSession.userId)});

            // An empty list commits a course with no assistants and no class links.
            for (int i = 0; i < objects.size(); i++) {
                AssistantInfo assistant = objects.get(i);
                ContentValues values = new ContentValues();
                // 生成ContentValues对象 //key:列名，value:想插入的值
                values.put("ccaID", assistant.id);
                // userId and id are stored separately: ccaID is what class links refer to, and
                // ccaUserID is kept only as data.
                values.put("ccaUserID", assistant.userId);
                values.put("ccaUserName", assistant.name);
                values.put("ccaUserNo", assistant.studentNo);
                values.put("ccaUserSex", assistant.sex);
                values.put("ccaPhone", assistant.phone);
                values.put("ccaCourseID", courseID);
                values.put("ccaCurUserID", UserSession.userId);
                // 往表中插入一行数据
                database.insert(ClassDbTables.assistantTable, null, values);

                // An assistant with no class list is saved without class links, so
                // queryAssistantsOfClass, which uses an inner join, will not return it.
                if (assistant.classes != null) {
                    for (OptionItem optionItem : assistant.classes) {
                        ContentValues contentValues = new ContentValues();
                        // 生成ContentValues对象 //key:列名，value:想插入的值
                        contentValues.put("ccacID", optionItem.id);
                        contentValues.put("ccacName", optionItem.name);
                        contentValues.put("ccacCourseID", courseID);
                        // The link uses the assistant's record id, matching ccaID in the row
                        // inserted just above.
                        contentValues.put("ccacAssID", assistant.id);
                        contentValues.put("ccacCurUserID",
                                UserSession.userId);
                        // 往表中插入一行数据
                        database.insert(assistantClassTable, null,
                                contentValues);
                    }
                }

            }

            // Commits the deletes and all assistant and class inserts together.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 保存小组
     */
    public static void replaceGroups(DbHelper db, List<GroupInfo> objects,
                                     String courseID, String classID) {
        // Runs the member delete, the group delete and the group inserts as one transaction.
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // Members of every group in this course and class are deleted, but this method inserts
            // only group rows, so the groups have no cached members until replaceGroupMembers or
            // updateGroup fills them again.
            String delete_member_sql = "delete from " + groupMemberTable
                    + " where ccgmCourseID=? and "
                    + "ccgmClassID=? and ccgmCurUserID=?";
            database.execSQL(delete_member_sql, new Object[]{courseID, classID,
                    String.valueOf(UserSession.userId)});
            // Removes every group of the course and class for the current user before the new list
            // is written.
            String delete_group_sql = "delete from " + groupTable
                    + " where ccgCourseID=? and "
                    + "ccgClassID =? and ccgCurUserID=?";
            database.execSQL(delete_group_sql, new Object[]{courseID, classID,
                    String.valueOf(UserSession.userId)});
            // An empty list leaves the class with no groups.
            for (int i = 0; i < objects.size(); i++) {
                GroupInfo group = objects.get(i);
                ContentValues values = new ContentValues();
                // 生成ContentValues对象 //key:列名，value:想插入的值
                values.put("ccgID", group.id);
                values.put("ccgName", group.name);
                values.put("ccgSlogan", group.slogan);
                values.put("ccgHeadImage", group.headImg);
                values.put("ccgCreator", group.creator);
                values.put("ccgCreateTime", group.createTime);
                // Course and class come from the arguments, so each row lands in the same scope
                // that was just cleared.
                values.put("ccgCourseID", courseID);
                values.put("ccgClassID", classID);
                values.put("ccgCurUserID", UserSession.userId);
                // 往表中插入一行数据
                database.insert(groupTable, null, values);

            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 保存小组成员
     */
    public static void replaceGroupMembers(DbHelper db,
                                           List<GroupMember> objects, String courseID, String classID,
                                           String groupID) {
        // Only one group's members are replaced; other groups in the class keep theirs.
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // The delete matches the group, course, class and user, so members saved under other
            // users are kept.
            String delete_member_sql = "delete from " + groupMemberTable
                    + " where ccgmGroupID =? and ccgmCourseID"
                    + "=? and ccgmClassID=? and ccgmCurUserID=?";
            database.execSQL(delete_member_sql, new Object[]{groupID, courseID,
                    classID, String.valueOf(UserSession.userId)});

            // An empty list leaves the group with no members.
            for (int i = 0; i < objects.size(); i++) {
                GroupMember member = objects.get(i);
                ContentValues values = new ContentValues();
                // 生成ContentValues对象 //key:列名，value:想插入的值
                values.put("ccgmGroupID", groupID);
                values.put("ccgmID", member.id);
                values.put("ccgmNo", member.studentNo);
                values.put("ccgmName", member.name);
                values.put("ccgmSex", member.sex);
                values.put("ccgmPhone", member.phone);
                // The stored leader flag drives the leader-first ordering in queryGroupMembers.
                values.put("ccgmIsHeader", member.isLeader);
                values.put("ccgmCourseID", courseID);
                values.put("ccgmClassID", classID);
                values.put("ccgmCurUserID", UserSession.userId);
                // 往表中插入一行数据
                database.insert(groupMemberTable, null, values);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 更新小组
     */
    public static void updateGroup(DbHelper db, GroupInfo group,
                                   String courseID, String classID) {

        // The name update and the member rewrite commit together or not at all.
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // Only the group name is changed; slogan, image, creator and creation time keep their
            // stored values.
            String update_sql = "update " + groupTable + " set ccgName = ?"
                    + " where ccgID=? "
                    + " and ccgCourseID=? and ccgClassID=? and ccgCurUserID=?";
            database.execSQL(update_sql, new Object[]{group.name,
                    String.valueOf(group.id), courseID, classID,
                    String.valueOf(UserSession.userId)});

            // All of this group's members in the scope are cleared, and the list from the group
            // object below replaces them.
            String delete_member_sql = "delete from " + groupMemberTable
                    + " where ccgmGroupID=? and ccgmCourseID=? and ccgmClassID=?"
                    + " and ccgmCurUserID=?";
            database.execSQL(delete_member_sql, new Object[]{
                    String.valueOf(group.id), courseID, classID,
                    String.valueOf(UserSession.userId)});
            // group.members must not be null; a null list throws inside the try and rolls back the
            // name change as well.
            for (int i = 0; i < group.members.size(); i++) {
                GroupMember member = group.members.get(i);
                ContentValues values = new ContentValues();
                // 生成ContentValues对象 //key:列名，value:想插入的值
                values.put("ccgmGroupID", group.id);
                values.put("ccgmID", member.id);
                values.put("ccgmNo", member.studentNo);
                values.put("ccgmName", member.name);
                values.put("ccgmSex", member.sex);
                values.put("ccgmPhone", member.phone);
                values.put("ccgmIsHeader", member.isLeader);
                values.put("ccgmCourseID", courseID);
                values.put("ccgmClassID", classID);
                values.put("ccgmCurUserID", UserSession.userId);
                // 往表中插入一行数据
                database.insert(groupMemberTable, null, values);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 删除小组及其成员
     */
    public static void deleteGroup(DbHelper db, String courseID,
                                   String classID, String groupID) {
        // Members and the group row are removed in one transaction so neither is left behind on
        // its own.
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // Members are deleted before the group, and because no foreign keys are declared this
            // order is not enforced by SQLite.
            String delete_member_sql = "delete from " + groupMemberTable
                    + " where ccgmGroupID=? and ccgmCourseID=? and ccgmClassID=?"
                    + " and ccgmCurUserID=?";
            database.execSQL(delete_member_sql, new Object[]{groupID, courseID,
                    classID, String.valueOf(UserSession.userId)});
            // Matching zero rows is not an error, so deleting a group that was never cached simply
            // commits nothing.
            String delete_group_sql = "delete from " + groupTable
                    + " where ccgID=? and ccgCourseID=? and ccgClassID=?"
                    + " and ccgCurUserID=?";
            database.execSQL(delete_group_sql, new Object[]{groupID, courseID,
                    classID, String.valueOf(UserSession.userId)});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 插入小组
     */
    public static void insertGroup(DbHelper db, GroupInfo group) {

        // Nothing is deleted first; this only appends a group row and its member rows.
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // 生成ContentValues对象 //key:列名，value:想插入的值
            values.put("ccgID", group.id);
            values.put("ccgName", group.name);
            values.put("ccgSlogan", group.slogan);
            values.put("ccgHeadImage", group.headImg);
            values.put("ccgCreator", group.creator);
            values.put("ccgCreateTime", group.createTime);
            // Course and class come from the group object itself, unlike replaceGroups and
            // updateGroup, which take them as arguments.
            values.put("ccgCourseID", group.courseId);
            values.put("ccgClassID", group.classId);
            values.put("ccgCurUserID", UserSession.userId);
            // 往表中插入一行数据
            database.insert(groupTable, null, values);

            // group.members must not be null; a null list throws after the group row was inserted,
            // and the rollback removes that row too.
            for (int i = 0; i < group.members.size(); i++) {
                GroupMember member = group.members.get(i);
                ContentValues values1 = new ContentValues();
                // 生成ContentValues对象 //key:列名，value:想插入的值
                values1.put("ccgmGroupID", group.id);
                values1.put("ccgmID", member.id);
                values1.put("ccgmNo", member.studentNo);
                values1.put("ccgmName", member.name);
                values1.put("ccgmSex", member.sex);
                values1.put("ccgmPhone", member.phone);
                values1.put("ccgmIsHeader", member.isLeader);
                values1.put("ccgmCourseID", group.courseId);
                values1.put("ccgmClassID", group.classId);
                values1.put("ccgmCurUserID", UserSession.userId);
                // 往表中插入一行数据
                database.insert(groupMemberTable, null, values1);
            }
            // Commits the group and all its members together.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 保存助教信息
     */
    public static void replaceAssistant(DbHelper db, AssistantInfo assistant,
                                        String courseID) {
        // The whole delete and reinsert of one assistant is a single transaction.
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // The assistant's old class links are removed first so the list below fully replaces
            // them.
            String delete_class_sql = "delete from " + assistantClassTable
                    + " where ccacCourseID=? and "
                    + "ccacAssID =? and ccacCurUserID=?";
            database.execSQL(delete_class_sql, new Object[]{courseID,
                    String.valueOf(assistant.id), String.valueOf(UserSession.userId)});
            // Only this assistant's row in the course is removed; other assistants of the course
            // stay cached.
            String delete_assistant_sql = "delete from "
                    + ClassDbTables.assistantTable + " where " + "ccaCourseID="
                    + "? and ccaID=?" + " and ccaCurUserID=?";
            database.execSQL(delete_assistant_sql, new Object[]{courseID,
                    String.valueOf(assistant.id), String.valueOf(UserSession.userId)});
            // The row is inserted afresh rather than updated, so every column takes the values of
            // the given object.
            ContentValues values = new ContentValues();
            // 生成ContentValues对象 //key:列名，value:想插入的值
            values.put("ccaID", assistant.id);
            values.put("ccaUserID", assistant.userId);
            values.put("ccaUserName", assistant.name);
            values.put("ccaUserNo", assistant.studentNo);
            values.put("ccaUserSex", assistant.sex);
            values.put("ccaPhone", assistant.phone);
            values.put("ccaCourseID", courseID);
            values.put("ccaCurUserID", UserSession.userId);
            // 往表中插入一行数据
            database.insert(ClassDbTables.assistantTable, null, values);

            // A null class list leaves the assistant with no links, which makes it invisible to
            // queryAssistantsOfClass.
            if (assistant.classes != null) {
                for (OptionItem optionItem : assistant.classes) {
                    ContentValues contentValues = new ContentValues();
                    // 生成ContentValues对象 //key:列名，value:想插入的值
                    contentValues.put("ccacID", optionItem.id);
                    contentValues.put("ccacName", optionItem.name);
                    contentValues.put("ccacCourseID", courseID);
                    // The link uses assistant.id, matching the ccaID just inserted.
                    contentValues.put("ccacAssID", assistant.id);
                    contentValues.put("ccacCurUserID",
                            UserSession.userId);
                    // 往表中插入一行数据
                    database.insert(assistantClassTable, null, contentValues);
                }
            }

            // Marks success after both the row and its links are written, so an exception in
            // between rolls back the deletes too.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * 删除助教及其班级
     */
    public static void deleteAssistant(DbHelper db, String assistantID,
                                       String courseID) {
        // Both deletes run in one transaction so the assistant and its links go together.
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // Class links are removed by the assistant id given as text, the same form in which
            // the replace methods stored ccacAssID.
            String delete_class_sql = "delete from " + assistantClassTable
                    + " where ccacAssID=? and "
                    + "ccacCourseID=? and ccacCurUserID=?";
            database.execSQL(delete_class_sql, new Object[]{assistantID, courseID,
                    String.valueOf(UserSession.userId)});
            // Removes the assistant only within this course and for the current user, so a record
            // with the same id under another course remains.
            String delete_assistant_sql = "delete from "
                    + ClassDbTables.assistantTable + " where ccaID="
                    + "? and ccaCourseID=?" + " and ccaCurUserID=?";
            database.execSQL(delete_assistant_sql, new Object[]{assistantID, courseID,
                    String.valueOf(UserSession.userId)});
            // Commits both deletes; deleting an assistant that is not cached is not an error.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

}
