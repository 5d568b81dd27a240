/*
 * Reads and writes the current user's abnormal attendance rows through AttendanceTable. Each call
 * opens a fresh DbHelper and closes it in finally, so no connection outlives a call. The loaders
 * turn cursor rows into AttendanceRecord objects or plain string lists, and saveRecords hands a
 * list to the table's transactional replace. saveRecords takes a maxID above which stored rows are
 * deleted, and loadLatestId reads the largest stored id using the same cast-to-integer comparison.
 * Errors are printed and swallowed, so callers get an empty or partial list, or a no-op, instead
 * of an exception.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.AttendanceRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 非正常考勤记录
 */
public class AttendanceRepository {
    /**
     * 获取非正常考勤
     */
    public static List loadRecords(
            Context context,
            String courseName,
            String semesterName,
            int absenceType,
            String orgId) {
        // This list is returned even on failure; if the query throws, it holds only the records
        // read before the error.
        List< AttendanceRecord > ndatas = new ArrayList< AttendanceRecord >();
        DbHelper dbHelper = new DbHelper(context);
        try {

            // An empty courseName or semesterName acts as a wildcard in the query. absenceType is
            // the maFlag number stored by saveRecords, not the absence text.
            Cursor cursor = AttendanceTable.queryRecords(dbHelper, courseName, semesterName, absenceType, orgId);
            // moveToFirst is false on an empty result, so the list stays empty.
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // The query selects all columns, so the indexes follow the column order in
                    // AttendanceTable.createTable. Indexes 13 and 14 (teaching dept and campus)
                    // are always saved as empty text, so they are skipped. Indexes 17 and 18 (flag
                    // and current user) are already fixed by the query filters.
                    AttendanceRecord nData = new AttendanceRecord();
                    nData.id = cursor.getString(0);
                    nData.courseTableId = cursor.getString(1);
                    nData.courseName = cursor.getString(2);
                    nData.day = cursor.getString(3);
                    nData.lessonOfDay = cursor.getString(4);
                    nData.studentId = cursor.getString(5);
                    nData.studentName = cursor.getString(6);
                    nData.studentNumber = cursor.getString(7);
                    nData.className = cursor.getString(8);
                    nData.semesterName = cursor.getString(9);
                    nData.teacherId = cursor.getString(10);
                    nData.teacherName = cursor.getString(11);
                    nData.absenceType = cursor.getString(12);
                    nData.createTime= cursor.getString(15);
                    nData.orgId = cursor.getString(16);
                    ndatas.add(nData);
                    cursor.moveToNext();
                }

            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

        return ndatas;

    }

    /**
     * 保存非正常签到信息
     */
    public static void saveRecords(
            Context context,
            List ndatas,
            String maxID,
            int absenceType,
            String orgId) {
        // Each save opens its own helper. The transaction inside replaceRecords has committed or
        // rolled back before this helper is closed.
        DbHelper dbHelper = new DbHelper(context);
        try {
            // A null list is ignored and nothing is deleted. An empty list still runs the delete
            // of rows above maxID.
            if (ndatas != null) {
                AttendanceTable.replaceRecords(dbHelper, ndatas, maxID, absenceType, orgId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * 获取所有课程名称
     */
    public static List loadCourseNames(Context context, int absenceType, String orgId) {
        // Holds the distinct course names for this type and organisation. The query has no order
        // by, so they come in whatever order SQLite returns.
        List ndatas = new ArrayList();
        DbHelper dbHelper = new DbHelper(context);
        try {
            Cursor cursor = AttendanceTable.queryCourseNames(dbHelper, absenceType, orgId);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ndatas.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return ndatas;
    }


    //获取当前组织机构数据库中最新id
    public static String loadLatestId(Context context, int absenceType, String orgID) {
        DbHelper dbHelper = new DbHelper(context);
        Cursor cursor = null;
        // This is the default when nothing is stored. max() over no matching rows yields one row
        // holding NULL, which is turned into "0" below.
        String latestID = "0";
        try {
            // maID is compared as an integer, so stored ids "9" and "12" give 12 rather than the
            // text maximum "9".
            cursor = AttendanceTable.queryMaxId(dbHelper, absenceType, orgID);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                latestID = cursor.getString(0);
                if (latestID == null) {
                    latestID = "0";
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

        return latestID;

    }

    /**
     * 获取所有学期名称
     */
    public static List loadSemesterNames(Context context, int absenceType, String orgId) {
        // Holds the distinct semester names for this type and organisation, unordered.
        List ndatas = new ArrayList();
        DbHelper dbHelper = new DbHelper(context);
        try {
            Cursor cursor = AttendanceTable.querySemesterNames(dbHelper, absenceType, orgId);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ndatas.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return ndatas;
    }


    /**
     * Uses the same row mapping as loadRecords but filters by one student. The organisation must
     * match exactly here, while an empty semesterName still matches all semesters.
     */
    public static List loadStudentRecords(Context context, String studentID, String semesterName,
                                          int absenceType, String orgId) {
        List<AttendanceRecord> records = new ArrayList();
        DbHelper dbHelper = new DbHelper(context);
        try {
            Cursor cursor = AttendanceTable.queryByStudent(dbHelper, studentID, semesterName,
                    absenceType, orgId);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    AttendanceRecord nData = new AttendanceRecord();
                    nData.id = cursor.getString(0);
                    nData.courseTableId = cursor.getString(1);
                    nData.courseName = cursor.getString(2);
                    nData.day = cursor.getString(3);
                    nData.lessonOfDay = cursor.getString(4);
                    nData.studentId = cursor.getString(5);
                    nData.studentName = cursor.getString(6);
                    nData.studentNumber = cursor.getString(7);
                    nData.className = cursor.getString(8);
                    nData.semesterName = cursor.getString(9);
                    nData.teacherId = cursor.getString(10);
                    nData.teacherName = cursor.getString(11);
                    nData.absenceType = cursor.getString(12);
                    nData.createTime = cursor.getString(15);
                    nData.orgId = cursor.getString(16);
                    records.add(nData);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

        return records;
    }
}
