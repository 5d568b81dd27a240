/*
 * Stores and reads a teacher's course timetable, course assistants, per-student absence records,
 * per-slot attendance status and teacher course and class lists in local SQLite tables. Every
 * user-facing query and write adds a condition on UserSession.userId, read at call time, so rows
 * of several signed-in users can share a table and each call sees only the current user's rows;
 * the clear methods are the exception and empty a table for everyone. The create methods drop and
 * rebuild one table from a raw SQLiteDatabase, the replace methods delete the user's old rows and
 * insert a new list inside one transaction, and the query methods return open Cursors the caller
 * must close. Values are spliced into SQL text through quote, except in updateAttendance, which
 * binds arguments.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.model.AttendanceRecord2;
import app.model.Contact;
import app.model.CourseInfo2;
import app.model.UserSession;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CourseDao2 {

    /**
     * Table names spliced into every statement below, so each must stay a valid SQLite identifier;
     * the first three are public and non-final, so any reassignment changes which table every
     * later statement touches.
     */
    public static String courseTable = "course";
    public static String courseAssistantTable = "courseAssistant";
    public static String courseUserTable = "courseUser";
    private static String classAttendanceTable = "classAttendance";
    private static String courseAttendanceTable = "courseAttendance";
    private static String teacherCourseTable = "teacher_course";
    private static String teacherCourseClassTable = "teacher_course_class";

    // Quotes a value as an SQL string literal, escaping embedded quotes
    private static String quote(Object value) {
        // String.valueOf turns a null argument into the four-letter text null, so a null value is
        // compared as that string and never as SQL NULL.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Returns only rows with caFlag 0, the same set deleteUnflaggedAttendance removes and
     * replaceAttendance counts before inserting, for the current user across every course and day.
     */
    public static Cursor queryAbsences(DbHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select t.caID,t.caCourseTableID,t.caDay,t.caStudentID,t.caAbsenceType from " + classAttendanceTable + " t where t.caFlag = 0 and t.caCurUserID=" + quote(UserSession.userId), null);
        return cursor;
    }

    /**
     * The inner select sorts by day text, then lesson as a number through abs so lesson 10 follows
     * lesson 2, then newest cID; the outer distinct then merges rows that differ only in
     * unselected columns such as cID, cClassName or cStudentNumber, so one course taught to two
     * classes in the same slot comes back once.
     */
    public static Cursor queryCourseBySemester(DbHelper dbHelper, String semester) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select distinct * from (select cSemester,cName,cGrade,cType,cCredit,cteacherID,cteacherName,cweeks,cdayOfWeek,cLessonOfDay,cTimeSpan,cClassRoom,cCourseID from " + courseTable + " where cSemester =" + quote(semester) + " and cCurUserID= " + quote(UserSession.userId) + " order by cdayOfWeek asc,abs(cLessonOfDay) asc,cID desc)", null);
        return cursor;
    }

    /**
     * Returns every flag for one course slot and day, newest caID first; all columns are returned
     * because the column list is null.
     */
    public static Cursor queryAttendanceByCourseDay(DbHelper dbHelper, String courseTableID, String day) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(classAttendanceTable, null, "caCourseTableID=" + quote(courseTableID) + " and caDay =" + quote(day) + " and caCurUserID= " + quote(UserSession.userId), null, null, null, "caID desc");
        return cursor;
    }

    /**
     * Can yield several cID rows when the same course, class and semester appears in more than one
     * timetable slot.
     */
    public static Cursor queryCourseIdByNameClassSemester(DbHelper dbHelper, String cName, String cClassName, String semester) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select cID from " + courseTable + " where cName=" + quote(cName) + " and cClassName=" + quote(cClassName) + " and cSemester =" + quote(semester) + " and cCurUserID= " + quote(UserSession.userId), null);
        return cursor;
    }

    /**
     * cweeks is compared as whole text, so the week list must match the stored string exactly;
     * distinct removes repeats of the same class and cID pair.
     */
    public static Cursor queryClassesByTime(DbHelper dbHelper, String curSemester, String cWeeks, String cDayOfWeek, String cLessonOfDay) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select distinct cClassName,cID from " + courseTable + " where cSemester =" + quote(curSemester) + " and cweeks=" + quote(cWeeks) + " and cdayOfWeek=" + quote(cDayOfWeek) + " and cLessonOfDay=" + quote(cLessonOfDay) + " and cCurUserID= " + quote(UserSession.userId) + " order by cClassName asc", null);
        return cursor;
    }

    /**
     * abs(cID) makes the ascending sort numeric, and distinct keeps each cID once even when a slot
     * is stored twice.
     */
    public static Cursor queryCourseIdsByScheduleSlot(DbHelper dbHelper, String semester, String cCourseID, String cteacherID, String cClassName, String cdayOfWeek) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select distinct cID from " + courseTable + " where cdayOfWeek=" + quote(cdayOfWeek) + " and cCourseID=" + quote(cCourseID) + " and cteacherID=" + quote(cteacherID) + " and cClassName=" + quote(cClassName) + " and cSemester=" + quote(semester) + " and cCurUserID=" + quote(UserSession.userId) + " order by abs(cID) asc", null);
        return cursor;
    }

    /**
     * Yields one row whose single column is NULL rather than 0 when no course matches all six
     * filters plus the user.
     */
    public static Cursor sumStudentNumbers(DbHelper dbHelper, String semester, String cDayOfWeek, String cLessonOfDay, String credits, String cClassRoom, String cWeeks) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select sum(cStudentNumber) from " + courseTable + " where cweeks=" + quote(cWeeks) + " and cCredit=" + quote(credits) + " and cdayOfWeek=" + quote(cDayOfWeek) + " and cClassRoom=" + quote(cClassRoom) + " and cLessonOfDay=" + quote(cLessonOfDay) + " and cSemester =" + quote(semester) + "  and cCurUserID= " + quote(UserSession.userId), null);
        return cursor;
    }

    /**
     * Any existing course rows are lost because the table is dropped first; there is no primary
     * key, so uniqueness of cID depends on replaceCourses deleting before it inserts.
     */
    public static void createCourseTable(SQLiteDatabase db) {
        dropCourseTable(db);
        db.execSQL("create table " + courseTable + "(cID INTEGER,cSemester varchar(20),cClassName varchar(100),cName " +
                "varchar(100),cGrade varchar(10),cType varchar(20),cCredit " +
                "varchar(10),cGroupNo varchar(20),cteacherID varchar(12), cteacherName varchar(20),cweeks varchar(100)," +
                "cdayOfWeek varchar(10),cLessonOfDay varchar(10),cTimeSpan varchar(10)," +
                "cClassRoom varchar(50),cCourseID INTEGER,cStudentNumber INTEGER," +
                "cCurUserID varchar(10))");
    }

    /**
     * caCurUserID comes from the session, not from the record, so the row is owned by whoever is
     * signed in at call time.
     */
    public static void insertAttendance(DbHelper dbHelper, AttendanceRecord2 attendanceRecord) {
        SQLiteDatabase ppdb = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("caID", attendanceRecord.id);
        values.put("caCourseTableID", attendanceRecord.courseTableId);
        values.put("caDay", attendanceRecord.day);
        values.put("caStudentID", attendanceRecord.studentId);
        values.put("caAbsenceType", attendanceRecord.absenceType);
        values.put("caCreateTime", attendanceRecord.createTime);
        values.put("caFlag", attendanceRecord.flag);
        values.put("caCurUserID", UserSession.userId);
        ppdb.insert(classAttendanceTable, null, values);
    }

    /**
     * Runs in one transaction: it deletes all of the user's course rows, then for each course
     * clears and re-adds that course's assistants before inserting the course row. An empty list
     * leaves the user with no courses once committed. Any exception, such as a list element that
     * is not a CourseInfo2 or a null assistants list, skips setTransactionSuccessful, so
     * endTransaction rolls back every delete and insert and the old rows remain.
     */
    public static void replaceCourses(DbHelper dbHelper, List courses) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            String sql = "delete from " + courseTable + " where cCurUserID=" + quote(UserSession.userId);
            db.execSQL(sql);

            Iterator iter = courses.iterator();
            while (iter.hasNext()) {
                CourseInfo2 courseInfo = (CourseInfo2) iter.next();

                ContentValues cv = new ContentValues();
                cv.put("cID", courseInfo.id);
                cv.put("cSemester", courseInfo.semester);
                cv.put("cClassName", courseInfo.className);
                cv.put("cName", courseInfo.courseName);
                cv.put("cGrade", courseInfo.grade);
                cv.put("cType", courseInfo.courseType);
                cv.put("cCredit", courseInfo.credit);
                cv.put("cGroupNo", courseInfo.groupNo);
                cv.put("cteacherID", courseInfo.teacherId);
                cv.put("cteacherName", courseInfo.teacherName);
                cv.put("cweeks", courseInfo.weeks);
                cv.put("cdayOfWeek", courseInfo.dayOfWeek);
                cv.put("cLessonOfDay", courseInfo.lessonOfDay);
                cv.put("cTimeSpan", courseInfo.timeSpan);
                cv.put("cClassRoom", courseInfo.classRoom);
                cv.put("cCourseID", courseInfo.courseId);
                cv.put("cStudentNumber", courseInfo.studentsNumber);
                cv.put("cCurUserID", UserSession.userId);

                // Assistants are keyed by semester and courseId, not by cID, so when two slots
                // share courseId 7 in one semester the second iteration deletes the first one's
                // assistants; with two assistants on the first slot and one on the second, one row
                // survives. Assistants of courses absent from the new list are left in place.
                sql = "delete from " + courseAssistantTable + " where caSemester=" + quote(courseInfo.semester) + " and caCourseID=" + quote(courseInfo.courseId) + " and caCurUserID=" + quote(UserSession.userId);
                db.execSQL(sql);

                if (courseInfo.assistants.size() > 0) {
                    Iterator iter2 = courseInfo.assistants.iterator();
                    while (iter2.hasNext()) {
                        // Each assistant is a Map read through the keys name and phone; a missing
                        // key stores NULL, while a non-String value throws ClassCastException and
                        // rolls back the whole replace.
                        Map m = (Map) iter2.next();
                        ContentValues cv2 = new ContentValues();
                        cv2.put("caCourseID", courseInfo.courseId);
                        cv2.put("caSemester", courseInfo.semester);
                        cv2.put("caName", (String) m.get("name"));
                        cv2.put("caPhone", (String) m.get("phone"));
                        cv2.put("caCurUserID", UserSession.userId);
                        db.insert(courseAssistantTable, null, cv2);

                    }

                }

                // The course row goes in after its assistants, both still inside the open
                // transaction.
                db.insert(courseTable, null, cv);
            }
            // Reached only when every iteration finished; without it endTransaction discards all
            // work.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();


        } finally {

            // Commits or rolls back depending on whether setTransactionSuccessful ran; it runs
            // even after a caught exception.
            db.endTransaction();
        }


    }

    /**
     * Merges a downloaded list into classAttendance in one transaction. First it drops caFlag 1
     * rows newer than updateCaID; because caID has INTEGER affinity the quoted value compares
     * numerically, so updateCaID 120 removes 121 and 150 but keeps 99. Each record then replaces
     * its caFlag 1 row for the same student, day and slot, unless a caFlag 0 row exists for that
     * key, in which case nothing is inserted.
     */
    public static void replaceAttendance(DbHelper dbHelper, List list, String updateCaID) {
        SQLiteDatabase ppdb = dbHelper.getWritableDatabase();
        ppdb.beginTransaction();
        try {

            String sql = "delete from " + classAttendanceTable + " where caID >" + quote(updateCaID) + " and caFlag=1 and caCurUserID=" + quote(UserSession.userId);
            ppdb.execSQL(sql);

            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                AttendanceRecord2 ar = (AttendanceRecord2) iter.next();
                sql = "delete from " + classAttendanceTable + " where caStudentID =" + quote(ar.studentId) + " and caDay=" + quote(ar.day) + " and caCourseTableID=" + quote(ar.courseTableId) + " and caFlag = 1 and caCurUserID=" + quote(UserSession.userId);
                ppdb.execSQL(sql);

                // Counts caFlag 0 rows for the same student, day and slot; the count sees the
                // deletes made earlier in this same open transaction.
                sql = "select count(*) from " + classAttendanceTable + " where caStudentID =" + quote(ar.studentId) + " and caDay=" + quote(ar.day) + " and caCourseTableID=" + quote(ar.courseTableId) + " and caFlag = 0 and caCurUserID=" + quote(UserSession.userId);
                Cursor cursor = ppdb.rawQuery(sql, null);
                int couse = 0;
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                    couse = cursor.getInt(0);
                }
                cursor.close();

                // A type of 0, after trimming, inserts nothing, so with the earlier delete it
                // clears that student's flag 1 entry; a null absenceType throws and rolls back the
                // whole merge. The inserted row keeps the record's own flag.
                if (couse == 0 && !ar.absenceType.trim().equals("0")) {

                    ContentValues values = new ContentValues();
                    values.put("caID", ar.id);
                    values.put("caCourseTableID", ar.courseTableId);
                    values.put("caDay", ar.day);
                    values.put("caStudentID", ar.studentId);
                    values.put("caAbsenceType", ar.absenceType);
                    values.put("caCreateTime", ar.createTime);
                    values.put("caFlag", ar.flag);
                    values.put("caCurUserID", UserSession.userId);
                    ppdb.insert(classAttendanceTable, null, values);
                }
            }


            ppdb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();


        } finally {

            ppdb.endTransaction();
        }


    }

    /**
     * Each Contact's id is used as the course slot ID, so one call clears the given day for every
     * listed slot; flag is written into the SQL as a number, so 1 deletes only caFlag 1 rows and 0
     * only caFlag 0 rows.
     */
    public static void deleteAttendanceForDay(DbHelper dbHelper, List list, String day, int flag) {
        SQLiteDatabase ppdb = dbHelper.getWritableDatabase();
        ppdb.beginTransaction();
        try {

            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Contact singleContactor = (Contact) iter.next();
                // a flag of -1 deletes records of every flag
                String sql = "delete from " + classAttendanceTable + " where (caFlag = " + flag + " or " + flag + " = -1) and caDay=" + quote(day) + " and caCourseTableID = " + quote(singleContactor.id) + " and caCurUserID=" + quote(UserSession.userId);
                ppdb.execSQL(sql);
            }

            ppdb.setTransactionSuccessful();
        } catch (Exception e) {
            // errors are ignored; the transaction is rolled back
        } finally {

            ppdb.endTransaction();
        }


    }

    /**
     * Delete then insert keeps at most one status row per slot, date and user, as long as every
     * status write goes through here; all listed slots get the same typeStr on attenDate.
     */
    public static void replaceCourseAttendanceStatus(DbHelper dbHelper, List list, String typeStr, String attenDate) {
        SQLiteDatabase ppdb = dbHelper.getWritableDatabase();
        ppdb.beginTransaction();
        try {

            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Contact singleContactor = (Contact) iter.next();
                // Contact ids are used as course slot IDs here too.
                String sql = "delete from " + courseAttendanceTable + " where caCourseTableID=" + quote(singleContactor.id) + " and caDate=" + quote(attenDate) + " and caCurUserID=" + quote(UserSession.userId);
                ppdb.execSQL(sql);

                // a status of -1 only clears the stored status
                if (!typeStr.equals("-1")) {
                    ContentValues values = new ContentValues();
                    values.put("caCourseTableID", singleContactor.id);
                    values.put("caDate", attenDate);
                    values.put("caStatus", typeStr);
                    values.put("caCurUserID", UserSession.userId);
                    ppdb.insert(courseAttendanceTable, null, values);
                }
            }


            ppdb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();


        } finally {

            ppdb.endTransaction();
        }


    }

    /**
     * caID has INTEGER affinity, so max is numeric; the single result column is NULL when the user
     * has no caFlag 1 rows.
     */
    public static Cursor queryMaxAbsenceId(DbHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select max(caID) from " + classAttendanceTable + " where caFlag=1 and caCurUserID=" + quote(UserSession.userId), null);
        return cursor;
    }

    public static Cursor queryCourseSchedule(DbHelper dbHelper, String semester) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Unlike queryCourseBySemester this sorts descending and keeps one row per cID, since no
        // distinct is applied; day is sorted as text and lesson as a number.
        Cursor cursor = db.rawQuery("select cID,cName,cClassName,cweeks,cdayOfWeek,cLessonOfDay from " + courseTable + " where cSemester =" + quote(semester) + " and cCurUserID= " + quote(UserSession.userId) + " order by cdayOfWeek desc,abs(cLessonOfDay) desc,cweeks desc,cName desc", null);
        return cursor;
    }

    /**
     * The cID argument is matched against caStudentID. The != 5 test runs against a TEXT column,
     * so it excludes rows whose type is the text 5. date(caDay) is NULL for days not in a form
     * SQLite parses, and those rows sort before all dated ones.
     */
    public static Cursor queryAbsenceHistory(DbHelper dbHelper, String cID, String courseTableID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(classAttendanceTable, null, "caCourseTableID=" + quote(courseTableID) + " and caStudentID=" + quote(cID) + " and caAbsenceType != 5 and caCurUserID=" + quote(UserSession.userId), null, null, null, "date(caDay) asc");
        return cursor;
    }

    public static Cursor queryCourseClassesBySlot(DbHelper dbHelper, String curSemester, String cDayOfWeek, String cLessonOfDay, String credits, String cClassRoom, String cWeeks) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Takes the same six filters as sumStudentNumbers, so the classes listed here are the ones
        // whose student counts that sum adds up.
        Cursor cursor = db.rawQuery("select distinct cClassName,cID from " + courseTable + " where cweeks=" + quote(cWeeks) + " and cCredit=" + quote(credits) + " and cdayOfWeek=" + quote(cDayOfWeek) + " and cClassRoom=" + quote(cClassRoom) + " and cLessonOfDay=" + quote(cLessonOfDay) + " and cSemester =" + quote(curSemester) + "  and cCurUserID= " + quote(UserSession.userId) + " order by cClassName asc", null);
        return cursor;
    }

    /**
     * No key or unique constraint, so duplicate assistant rows are only avoided by the delete in
     * replaceCourses.
     */
    public static void createAssistantTable(SQLiteDatabase db) {
        dropAssistantTable(db);
        db.execSQL("create table " + courseAssistantTable + "(caCourseID INTEGER,caSemester varchar(20),caName varchar(100),caPhone varchar(20),caCurUserID varchar(10))");
    }

    /**
     * Only type and flag change, on the one row matching all five bound values; if no row matches,
     * nothing is updated and no row is inserted.
     */
    public static void updateAttendance(DbHelper dbHelper, AttendanceRecord2 attendanceRecord) {
        SQLiteDatabase ppdb = dbHelper.getWritableDatabase();
        String whereClause = " caCourseTableID=? and caDay=? and caStudentID=? and caID=? and caCurUserID=?";
        String[] whereArgs = {attendanceRecord.courseTableId, attendanceRecord.day, attendanceRecord.studentId, attendanceRecord.id, UserSession.userId};
        ContentValues cv = new ContentValues();
        cv.put("caAbsenceType", attendanceRecord.absenceType);
        cv.put("caFlag", attendanceRecord.flag);
        ppdb.update(classAttendanceTable, cv, whereClause, whereArgs);
    }

    /**
     * Deletes the user's teacher courses for every semester, not just the given one, so after a
     * call only the supplied semester's list remains; for example, storing semester B wipes the
     * rows saved earlier for semester A.
     */
    public static void replaceTeacherCourses(DbHelper dbHelper, List courses, String semester) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            String sql = "delete from " + teacherCourseTable + " where tcCurUserID=" + quote(UserSession.userId);
            db.execSQL(sql);

            Iterator iter = courses.iterator();
            while (iter.hasNext()) {
                CourseInfo2 courseInfo = (CourseInfo2) iter.next();
                ContentValues cv = new ContentValues();
                // tcID takes the course's courseId rather than its row id.
                cv.put("tcID", courseInfo.courseId);
                cv.put("tcSemester", semester);
                cv.put("tcName", courseInfo.courseName);
                cv.put("tcCurUserID", UserSession.userId);
                db.insert(teacherCourseTable, null, cv);
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.endTransaction();
        }


    }

    public static Cursor queryCourseNames(DbHelper dbHelper, String semester) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Sorted by cName ascending and, within a name, cClassName descending; distinct gives one
        // row per name and class pair.
        Cursor cursor = db.rawQuery("select distinct cName,cClassName from " + courseTable + " where cSemester =" + quote(semester) + " and cCurUserID= " + quote(UserSession.userId) + " order by cName,cClassName desc", null);
        return cursor;
    }

    public static Cursor queryCourseAttendanceStatus(DbHelper dbHelper, String courseTableId, String attenDate) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Holds at most one row when statuses are written only through
        // replaceCourseAttendanceStatus; an empty cursor means no status is stored.
        Cursor cursor = db.rawQuery("select caStatus from " + courseAttendanceTable + " where caCourseTableID=" + quote(courseTableId) + " and caDate=" + quote(attenDate) + " and caCurUserID=" + quote(UserSession.userId), null);
        return cursor;
    }

    public static void dropCourseTable(SQLiteDatabase db) {
        // IF EXISTS lets this run safely on a fresh database before the table was ever created.
        db.execSQL("DROP TABLE IF EXISTS " + courseTable);
    }

    /**
     * Removes every caFlag 0 row of the current user, the same rows queryAbsences returns, across
     * all courses and days.
     */
    public static void deleteUnflaggedAttendance(DbHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int flag = 0;
        db.execSQL("delete from " + classAttendanceTable + " where caFlag = " + flag + " and caCurUserID=" + quote(UserSession.userId));
    }

    /**
     * Replaces the user's course and class links in one transaction, wiping the old ones for all
     * courses first; an exception rolls back and the old links stay.
     */
    public static void replaceCourseClasses(DbHelper dbHelper, List courses, String semester) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            String sql = "delete from " + teacherCourseClassTable + " where tccCurUserID=" + quote(UserSession.userId);
            db.execSQL(sql);

            Iterator iter = courses.iterator();
            while (iter.hasNext()) {
                CourseInfo2 courseInfo = (CourseInfo2) iter.next();
                ContentValues cv = new ContentValues();
                cv.put("tccCourseID", courseInfo.courseId);
                cv.put("tccClassID", courseInfo.classId);
                cv.put("tccName", courseInfo.className);
                cv.put("tccCurUserID", UserSession.userId);
                db.insert(teacherCourseClassTable, null, cv);
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.endTransaction();
        }


    }

    public static Cursor queryCourseOverview(DbHelper dbHelper, String semester) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Fewer columns than queryCourseBySemester, so distinct merges more rows; for example, two
        // slots that differ only in cTimeSpan come back as one.
        Cursor cursor = db.rawQuery("select distinct * from (select cSemester,cName,cCredit,cteacherID,cteacherName,cdayOfWeek,cLessonOfDay,cClassRoom, cweeks,cCourseID from " + courseTable + " where cSemester =" + quote(semester) + " and cCurUserID= " + quote(UserSession.userId) + " order by cdayOfWeek asc,abs(cLessonOfDay) asc,cweeks desc)", null);
        return cursor;
    }

    /**
     * cID is compared with caCourseID, which replaceCourses fills from courseId, so callers must
     * pass that value and not a row cID.
     */
    public static Cursor queryAssistants(DbHelper dbHelper, String currentSemester, String cID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select distinct caName,caPhone from " + courseAssistantTable + " where caCourseID=" + quote(cID) + " and caSemester=" + quote(currentSemester) + " and caCurUserID=" + quote(UserSession.userId), null);
        return cursor;
    }

    /**
     * Has no user condition, so it empties the table for all users, unlike the per-user delete in
     * replaceCourses.
     */
    public static void clearCourseTable(SQLiteDatabase db) {
        db.execSQL("delete from " + courseTable);
    }

    /**
     * Joins absence rows to ContactTable on caStudentID, keeping contacts with cFlag 4 and cType
     * other than 1 that belong to the same user, and skipping absence type 5. caDay is sorted as
     * text, so day strings must sort correctly as text to come out in date order.
     */
    public static Cursor queryStudentsOfCourse(DbHelper dbHelper, String cID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select distinct t.*,t1.cName,t1.cNo from " + classAttendanceTable + " t," + ContactTable.tableName + " t1 where t.caCourseTableID=" + quote(cID) + " and t.caAbsenceType != 5 and t1.cFlag=4 and t.caStudentID = t1.cID and t1.cType != 1 and t.caCurUserID= t1.cCurUserID and t.caCurUserID=" + quote(UserSession.userId) + " order by caDay asc", null);
        return cursor;
    }

    public static void dropAssistantTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + courseAssistantTable);
    }

    /**
     * abs(cdayOfWeek) orders days numerically, then class names as text; distinct yields one row
     * per course, teacher, class and day.
     */
    public static Cursor queryDistinctCourses(DbHelper dbHelper, String semester) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select distinct cCourseID,cName,cteacherID,cteacherName,cClassName,cdayOfWeek from " + courseTable + " where cSemester=" + quote(semester) + " and cCurUserID=" + quote(UserSession.userId) + " order by abs(cdayOfWeek) asc,cClassName", null);
        return cursor;
    }

    /**
     * Empties assistants for all users, not only the current one.
     */
    public static void clearAssistantTable(SQLiteDatabase db) {
        db.execSQL("delete from " + courseAssistantTable);
    }

    public static Cursor queryTeacherCourses(DbHelper dbHelper, String semester) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Returns whole rows for one semester; replaceTeacherCourses keeps only one semester per
        // user, so other semesters yield nothing.
        Cursor cursor = db.rawQuery("select distinct * from " + teacherCourseTable + " where tcSemester=" + quote(semester) + " and tcCurUserID=" + quote(UserSession.userId), null);
        return cursor;

    }

    /**
     * cCurUserID is INTEGER here while the other tables store the user ID as text.
     */
    public static void createContactorTable(SQLiteDatabase db) {
        dropContactorTable(db);
        db.execSQL("create table " + courseUserTable + "(cCourseTableID INTEGER,cContactorID INTEGER,cCurUserID INTEGER)");
    }

    public static Cursor queryCourseClassLinks(DbHelper dbHelper, String cID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // cID is compared with tccCourseID, which replaceCourseClasses fills from courseId.
        Cursor cursor = db.rawQuery("select distinct * from " + teacherCourseClassTable + " where tccCourseID=" + quote(cID) + " and tccCurUserID=" + quote(UserSession.userId), null);
        return cursor;
    }

    public static void dropContactorTable(SQLiteDatabase db) {
        // Dropping removes the courseUser table and its rows for every user.
        db.execSQL("DROP TABLE IF EXISTS " + courseUserTable);
    }

    public static void clearContactorTable(SQLiteDatabase db) {
        // Clears course-contact links for all users at once.
        db.execSQL("delete from " + courseUserTable);
    }

    public static void createAttendanceTable(SQLiteDatabase db) {
        dropAttendanceTable(db);
        // caID is INTEGER so ID comparisons are numeric, while caAbsenceType is text and caFlag
        // integer, which decides how the literal comparisons in the queries above are made; SQLite
        // does not enforce the declared varchar lengths.
        db.execSQL("create table " + classAttendanceTable + "(caID INTEGER,caCourseTableID varchar(12),caDay " +
                "varchar(20),caStudentID varchar(12),caAbsenceType " +
                "varchar(1),caCreateTime varchar(20),caFlag integer,caCurUserID varchar(12))");
    }

    public static void dropAttendanceTable(SQLiteDatabase db) {
        // All absence rows of every user disappear with the table.
        db.execSQL("DROP TABLE IF EXISTS " + classAttendanceTable);
    }

    public static void clearAttendanceTable(SQLiteDatabase db) {
        // Unlike deleteUnflaggedAttendance, this removes rows of every flag and every user.
        db.execSQL("delete from " + classAttendanceTable);
    }

    public static void createCourseAttendanceTable(SQLiteDatabase db) {
        dropCourseAttendanceTable(db);
        // No key, so one status per slot and date depends on the delete in
        // replaceCourseAttendanceStatus.
        db.execSQL("create table " + courseAttendanceTable + "(caCourseTableID INTEGER,caDate varchar(20),caStatus " +
                "varchar(100),caCurUserID varchar(10))");
    }

    public static void dropCourseAttendanceTable(SQLiteDatabase db) {
        // Removes stored slot statuses for all users along with the table.
        db.execSQL("DROP TABLE IF EXISTS " + courseAttendanceTable);
    }

    public static void clearCourseAttendanceTable(SQLiteDatabase db) {
        // Clears slot statuses for every user in one statement.
        db.execSQL("delete from " + courseAttendanceTable);
    }

    public static void createTeacherCourseTable(SQLiteDatabase db) {
        dropTeacherCourseTable(db);
        // Rebuilt empty; queryTeacherCourses returns nothing until replaceTeacherCourses runs.
        db.execSQL("create table " + teacherCourseTable + "(tcID INTEGER,tcSemester varchar(20),tcName " +
                "varchar(100),tcCurUserID varchar(10))");
    }

    public static void dropTeacherCourseTable(SQLiteDatabase db) {
        // Drops the teacher course list of every user.
        db.execSQL("DROP TABLE IF EXISTS " + teacherCourseTable);
    }

    public static void clearTeacherCourseTable(SQLiteDatabase db) {
        // Empties the teacher course list for all users.
        db.execSQL("delete from " + teacherCourseTable);
    }

    public static void createTeacherCourseClassTable(SQLiteDatabase db) {
        dropTeacherCourseClassTable(db);
        // Rebuilt empty; queryCourseClassLinks returns nothing until replaceCourseClasses runs.
        db.execSQL("create table " + teacherCourseClassTable + "(tccCourseID INTEGER,tccClassID INTEGER,tccName " +
                "varchar(100),tccCurUserID varchar(10))");
    }

    public static void dropTeacherCourseClassTable(SQLiteDatabase db) {
        // Drops the course and class links of every user.
        db.execSQL("DROP TABLE IF EXISTS " + teacherCourseClassTable);
    }

    public static void clearTeacherCourseClassTable(SQLiteDatabase db) {
        // Removes every course and class link, for all users.
        db.execSQL("delete from " + teacherCourseClassTable);
    }
}
