/*
 * Holds the SQL for the myClassAttendance table: its schema, filtered reads that return open
 * cursors, and a transactional replace of a batch of records. Every read and the replace are
 * limited to rows whose maCurUserID equals UserSession.userId, so several users' data share one
 * table without mixing. maFlag separates kinds of absence records and is passed in as an int. Read
 * methods hand back cursors that the caller must close. replaceRecords takes the writable database
 * and manages its own transaction.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AttendanceRecord;
import app.model.UserSession;

import java.util.List;

/**
 * 考勤表数据操作
 */
public class AttendanceTable {
    public static Cursor queryMaxId(DbHelper dbHelper, int absenceType, String orgID) {
        // max works on the integer cast, so ordering is numeric. absenceType is concatenated into
        // the SQL as a number, while the org and user are bound arguments.
        String sql = "select max(cast(maID as integer)) from myClassAttendance where maOrgID=?" +
                " and maFlag=" + absenceType + " and maCurUserID=?";

        return dbHelper.getReadableDatabase().rawQuery(sql,
                new String[]{String.valueOf(orgID), String.valueOf(UserSession.userId)});
    }
    /*
查询所有非正常签到记录
*/

    public static Cursor queryRecords(
            DbHelper dbHelper, String courseName, String semesterName,
            int absenceType, String orgID) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Each "x=? or ''=?" pair binds the same value twice, so passing an empty string makes
        // that condition true for every row. String.valueOf turns a null argument into the text
        // "null", which matches only that literal. Results are newest day first, comparing maDay
        // as text.
        return db.query("myClassAttendance", null,
                "(maCourseTableName=? or ''=?) and (maSemesterName =? or ''=?) and (maOrgID=? or ?='') "
                        + " and maFlag=" + absenceType + " and maCurUserID= ?",
                new String[]{String.valueOf(courseName), String.valueOf(courseName),
                        String.valueOf(semesterName), String.valueOf(semesterName),
                        String.valueOf(orgID), String.valueOf(orgID), String.valueOf(UserSession.userId)},
                null, null, "maDay desc");
    }

    //创建考勤信息表
    public static void createTable(SQLiteDatabase db) {
        // The table is dropped first, so calling this discards every user's attendance rows.
        dropTable(db);
        // The column order here fixes the cursor indexes used by AttendanceRepository.
        db.execSQL("create table myClassAttendance(maID varchar(12),maCourseTableID varchar(12)," +
                "maCourseTableName varchar(100),maDay varchar(20),maLessonOfDay varchar(20)," +
                "maStudentID varchar(12),maStudentName varchar(50),maStudentNumber varchar(20)," +
                "maClassName varchar(100),maSemesterName varchar(50),maTeacherID varchar(12)," +
                "maTeacherName varchar(50),maAbsenceType varchar(10),maTeachingDept varchar(50)," +
                "maCampus varchar(50),maCreateTime varchar(20),maOrgID varchar(12),maFlag integer,maCurUserID varchar(12))");

    }

    /*
    保存非正常签到信息
    */
    public static void replaceRecords(
            DbHelper dbHelper, List records, String maxID, int absenceType, String orgID) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // One transaction covers both deletes and all inserts. If any statement throws,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back, including
        // the first delete.
        db.beginTransaction();
        try {

            // Clears this org, type and user's rows whose numeric id is above maxID. For example,
            // maxID "40" removes ids 41 and 55 but keeps 40. maxID is spliced into the SQL text,
            // so it has to be a number.
            db.execSQL("delete from myClassAttendance where maOrgID=? and maFlag=" +
                    absenceType + " and cast(maID as integer) >" + maxID  + " and maCurUserID=?",
                    new Object[]{orgID, UserSession.userId});

            for (Object nd : records) {
                AttendanceRecord nData = (AttendanceRecord)nd;
                //判断如果已存在相同数据,则删除重新插入
                String delSql = "delete from myClassAttendance where maTeacherID=?"
                        + " and maLessonOfDay=? and maDay=?"
                        + " and maStudentID =? and maFlag='" + absenceType + "' and maCourseTableID=?"
                        + " and maOrgID = ? and maSemesterName=? and maCurUserID=?";

                // Removes any row with the same teacher, lesson, day, student, type, course table,
                // org, semester and user. A record sent twice therefore ends up stored at most
                // once.
                db.execSQL(delSql, new Object[]{nData.teacherId, nData.lessonOfDay, nData.day,
                        nData.studentId, nData.courseTableId, orgID, nData.semesterName, UserSession.userId});

                //剔除正常,去掉空格
                if (!nData.absenceType.trim().equals("正常")) {
                    // This is reached only when the trimmed type is not "正常". Such a record is
                    // deleted by the step above and not re-inserted, which is how a change back to
                    // that type clears a stored row. A null absenceType throws and rolls back the
                    // whole batch.
                    ContentValues values = new ContentValues();
                    values.put("maID", nData.id);
                    values.put("maCourseTableID", nData.courseTableId);
                    values.put("maCourseTableName", nData.courseName);
                    values.put("maDay", nData.day);
                    values.put("maLessonOfDay", nData.lessonOfDay);
                    values.put("maStudentID", nData.studentId);
                    values.put("maStudentName", nData.studentName);
                    values.put("maStudentNumber", nData.studentNumber);
                    values.put("maClassName", nData.className);
                    values.put("maSemesterName", nData.semesterName);
                    values.put("maTeacherID", nData.teacherId);
                    values.put("maTeacherName", nData.teacherName);
                    values.put("maAbsenceType", nData.absenceType);
                    // Teaching dept and campus are always stored blank, and readers skip them.
                    values.put("maTeachingDept", "");
                    values.put("maCampus", "");
                    values.put("maCreateTime", nData.createTime);
                    values.put("maOrgID", nData.orgId);
                    // maFlag comes from the argument, not the record, so the whole batch shares
                    // one type.
                    values.put("maFlag", absenceType);
                    values.put("maCurUserID", UserSession.userId);
                    db.insert("myClassAttendance", null, values);
                }


            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
    /*
    查询所有课程名称
    */

    public static Cursor queryCourseNames(
            DbHelper dbHelper,
            int absenceType,
            String orgID) {

        // Returns distinct names only, with no ordering.
        String sql = "select distinct maCourseTableName from myClassAttendance " +
                "where maOrgID=? and maFlag=" + absenceType + " and maCurUserID=?";

        return dbHelper.getReadableDatabase().rawQuery(sql,
                new String[]{String.valueOf(orgID), String.valueOf(UserSession.userId)});
    }

    //获取所有学期名称
    public static Cursor querySemesterNames(DbHelper dbHelper, int absenceType, String orgID) {
        String sql = "select distinct maSemesterName from myClassAttendance " +
                "where maOrgID=? and maFlag=" + absenceType + " and maCurUserID=?";

        return dbHelper.getReadableDatabase().rawQuery(sql,
                new String[]{String.valueOf(orgID), String.valueOf(UserSession.userId)});
    }

    /*
    根据学生id获取非正常签到信息
    */
    public static Cursor queryByStudent(DbHelper dbHelper, String studentID,String semesterName,
                                        int absenceType, String orgID) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Unlike queryRecords, maOrgID has no empty-string wildcard here. An empty orgID matches
        // only rows stored with an empty org.
        return db.query("myClassAttendance", null,
                " maStudentID=? and (maSemesterName =? or ''=?) and maOrgID=? "
                        + " and maFlag=" + absenceType + " and maCurUserID= ?",
                new String[]{String.valueOf(studentID), String.valueOf(semesterName),
                        String.valueOf(semesterName), String.valueOf(orgID), String.valueOf(UserSession.userId)},
                null, null, "maDay desc");
    }

    //删除考勤信息表
    public static void dropTable(SQLiteDatabase db) {

        db.execSQL("DROP TABLE IF EXISTS myClassAttendance");
    }

    //清除考勤信息表数据
    public static void clearTable(SQLiteDatabase db) {
        // Removes the rows of every user, unlike the user-scoped deletes above.
        db.execSQL("delete from myClassAttendance");
    }

}
