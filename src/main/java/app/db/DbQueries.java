/*
 * Static helpers that turn CourseDao2 query cursors into model objects (AttendanceRecord2,
 * CourseInfo2, Contact, or plain maps and strings) and pass lists or single records to CourseDao2
 * for writing. Methods that take a Context open their own DbHelper, read the Cursor row by row,
 * close the cursor, and close the helper in a finally block. Write methods skip a null argument
 * and otherwise forward it unchanged. Exceptions are printed and swallowed, so callers get a
 * default value or the rows built before the failure rather than an error. Some loaders call
 * others once per row, and queryCount and saveRecords take a DbHelper from their caller instead of
 * creating one.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.AttendanceRecord2;
import app.model.Contact;
import app.model.CourseInfo2;
import app.sort.LongFieldComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so calls share no state here. Each method stands alone apart from the
 * CourseDao2 and ContactDao calls it makes and the DbHelper it opens or receives.
 */
public class DbQueries {
    /**
     * Returns the first column of the first row of sumStudentNumbers as an int, or 0 when there is
     * no row. The helper is borrowed: this method never closes it, so the caller that made it must
     * close it, as loadDetailsWithTotals does in its own finally block.
     */
    public static int queryCount(DbHelper databaseHelper, String objectId, String schoolYear, String semester, String dayOfWeek, String startNode, String endNode) {
        int i = 0;
        try {
            Cursor cursorSumStudentNumbers = CourseDao2.sumStudentNumbers(databaseHelper, objectId, schoolYear, semester, dayOfWeek, startNode, endNode);
            // moveToFirst returns false for an empty result, which leaves i at its starting 0.
            if (cursorSumStudentNumbers.moveToFirst()) {
                cursorSumStudentNumbers.moveToFirst();
                i = cursorSumStudentNumbers.getInt(0);
            }
            cursorSumStudentNumbers.close();
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    /**
     * Returns the first column of the first row of queryCourseIdsByScheduleSlot as text. The
     * result is "0" when there is no row or the query fails first. Unlike loadFirstValue, the
     * value getString yields is returned without a null check.
     */
    public static String queryValue(Context context, String objectId, String dayOfWeek, String startNode, String endNode, String schoolYear) {
        String str = "0";
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryCourseIdsByScheduleSlot = CourseDao2.queryCourseIdsByScheduleSlot(databaseHelper, objectId, dayOfWeek, startNode, endNode, schoolYear);
            if (cursorQueryCourseIdsByScheduleSlot.moveToFirst()) {
                cursorQueryCourseIdsByScheduleSlot.moveToFirst();
                str = cursorQueryCourseIdsByScheduleSlot.getString(0);
            }
            cursorQueryCourseIdsByScheduleSlot.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the helper whether the read succeeded or threw, and this
            // method opened it, so nothing else needs it afterwards.
            databaseHelper.close();
        }
        return str;
    }

    /**
     * Builds one AttendanceRecord2 per row of queryAbsences from columns 0 to 4. createTime and
     * flag stay unset here, unlike loadItems, which reads seven columns. No rows give an empty
     * list. On an exception, the list holds the records built before it.
     */
    public static List loadAll(Context context) {
        AttendanceRecord2 attendanceRecord2;
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryAbsences = CourseDao2.queryAbsences(databaseHelper);
            // The outer moveToFirst only decides whether there is any row. The loop then advances
            // with moveToNext until isAfterLast, so a three-row cursor yields three records in
            // cursor order.
            if (cursorQueryAbsences.moveToFirst()) {
                cursorQueryAbsences.moveToFirst();
                while (!cursorQueryAbsences.isAfterLast()) {
                    attendanceRecord2 = new AttendanceRecord2();
                    attendanceRecord2.id = cursorQueryAbsences.getString(0);
                    attendanceRecord2.courseTableId = cursorQueryAbsences.getString(1);
                    attendanceRecord2.day = cursorQueryAbsences.getString(2);
                    attendanceRecord2.studentId = cursorQueryAbsences.getString(3);
                    attendanceRecord2.absenceType = cursorQueryAbsences.getString(4);
                    arrayList.add(attendanceRecord2);
                    cursorQueryAbsences.moveToNext();
                }
            }
            cursorQueryAbsences.close();
            // The return value is evaluated before the finally block closes the helper, so the
            // list reaches the caller after the helper is closed.
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Maps each row of queryCourseSchedule for idCard to a CourseInfo2 from columns 0 to 5: id,
     * names, weeks, day and lesson. Other CourseInfo2 fields stay unset, and classes are not
     * loaded as they are in loadDetailsFull.
     */
    public static List loadDetails(Context context, String idCard) {
        CourseInfo2 courseInfo2;
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryCourseSchedule = CourseDao2.queryCourseSchedule(databaseHelper, idCard);
            if (cursorQueryCourseSchedule.moveToFirst()) {
                cursorQueryCourseSchedule.moveToFirst();
                while (!cursorQueryCourseSchedule.isAfterLast()) {
                    courseInfo2 = new CourseInfo2();
                    courseInfo2.courseId = cursorQueryCourseSchedule.getString(0);
                    courseInfo2.courseName = cursorQueryCourseSchedule.getString(1);
                    courseInfo2.className = cursorQueryCourseSchedule.getString(2);
                    courseInfo2.weeks = cursorQueryCourseSchedule.getString(3);
                    courseInfo2.dayOfWeek = cursorQueryCourseSchedule.getString(4);
                    courseInfo2.lessonOfDay = cursorQueryCourseSchedule.getString(5);
                    arrayList.add(courseInfo2);
                    cursorQueryCourseSchedule.moveToNext();
                }
            }
            cursorQueryCourseSchedule.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Reads all seven columns (0 to 6) of queryAttendanceByCourseDay into AttendanceRecord2. This
     * is the same layout loadItemsFiltered uses. str and idCard go to the query positionally and
     * are not checked here.
     */
    public static List loadItems(Context context, String str, String idCard) {
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryAttendanceByCourseDay = CourseDao2.queryAttendanceByCourseDay(databaseHelper, str, idCard);
            if (cursorQueryAttendanceByCourseDay.moveToFirst()) {
                cursorQueryAttendanceByCourseDay.moveToFirst();
                while (!cursorQueryAttendanceByCourseDay.isAfterLast()) {
                    AttendanceRecord2 attendanceRecord2 = new AttendanceRecord2();
                    attendanceRecord2.id = cursorQueryAttendanceByCourseDay.getString(0);
                    attendanceRecord2.courseTableId = cursorQueryAttendanceByCourseDay.getString(1);
                    attendanceRecord2.day = cursorQueryAttendanceByCourseDay.getString(2);
                    attendanceRecord2.studentId = cursorQueryAttendanceByCourseDay.getString(3);
                    attendanceRecord2.absenceType = cursorQueryAttendanceByCourseDay.getString(4);
                    attendanceRecord2.createTime = cursorQueryAttendanceByCourseDay.getString(5);
                    attendanceRecord2.flag = cursorQueryAttendanceByCourseDay.getString(6);
                    arrayList.add(attendanceRecord2);
                    cursorQueryAttendanceByCourseDay.moveToNext();
                }
            }
            cursorQueryAttendanceByCourseDay.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Collects column 0 of every row as a String, keeping order and any duplicates exactly as the
     * cursor returns them. An empty cursor gives an empty list.
     */
    public static List loadNames(Context context, String name, String tag, String schoolYear) {
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryCourseIdByNameClassSemester = CourseDao2.queryCourseIdByNameClassSemester(databaseHelper, name, tag, schoolYear);
            if (cursorQueryCourseIdByNameClassSemester.moveToFirst()) {
                cursorQueryCourseIdByNameClassSemester.moveToFirst();
                while (!cursorQueryCourseIdByNameClassSemester.isAfterLast()) {
                    arrayList.add(cursorQueryCourseIdByNameClassSemester.getString(0));
                    cursorQueryCourseIdByNameClassSemester.moveToNext();
                }
            }
            cursorQueryCourseIdByNameClassSemester.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * For each row of queryClassesByTime, builds a Contact whose id comes from column 1 and whose
     * name comes from column 0, note the reversed order. It then fetches that contact's parent
     * contacts through ContactDao using the Context. With N rows that means N extra lookups while
     * this helper's cursor is still open.
     */
    public static List loadCategories(Context context, String objectId, String dayOfWeek, String startNode, String endNode) {
        Contact contact;
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryClassesByTime = CourseDao2.queryClassesByTime(databaseHelper, objectId, dayOfWeek, startNode, endNode);
            if (cursorQueryClassesByTime.moveToFirst()) {
                cursorQueryClassesByTime.moveToFirst();
                while (!cursorQueryClassesByTime.isAfterLast()) {
                    contact = new Contact();
                    contact.id = cursorQueryClassesByTime.getString(1);
                    contact.name = cursorQueryClassesByTime.getString(0);
                    // This empty list is replaced a few lines below. parentContacts ends up as
                    // whatever listParentContacts returned, a null result included.
                    contact.parentContacts = new ArrayList();
                    List list = ContactDao.listParentContacts(context, contact.id);
                    // Sorting only a non-null, non-empty list keeps Collections.sort away from
                    // null. LongFieldComparator decides the order, and the list is sorted in place
                    // before it is stored.
                    if (list != null && list.size() > 0) {
                        Collections.sort(list, new LongFieldComparator());
                    }
                    contact.parentContacts = list;
                    arrayList.add(contact);
                    cursorQueryClassesByTime.moveToNext();
                }
            }
            cursorQueryClassesByTime.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Works like loadCategories, column 1 as id, column 0 as name and parent contacts sorted the
     * same way. The cursor comes from queryCourseClassesBySlot, which also receives startWeek and
     * endWeek. loadDetailsWithTotals calls it once per course row.
     */
    public static List loadCategoriesFiltered(Context context, String objectId, String dayOfWeek, String startNode, String endNode, String startWeek, String endWeek) {
        Contact contact;
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryCourseClassesBySlot = CourseDao2.queryCourseClassesBySlot(databaseHelper, objectId, dayOfWeek, startNode, endNode, startWeek, endWeek);
            if (cursorQueryCourseClassesBySlot.moveToFirst()) {
                cursorQueryCourseClassesBySlot.moveToFirst();
                while (!cursorQueryCourseClassesBySlot.isAfterLast()) {
                    contact = new Contact();
                    contact.id = cursorQueryCourseClassesBySlot.getString(1);
                    contact.name = cursorQueryCourseClassesBySlot.getString(0);
                    contact.parentContacts = new ArrayList();
                    List list = ContactDao.listParentContacts(context, contact.id);
                    if (list != null && list.size() > 0) {
                        Collections.sort(list, new LongFieldComparator());
                    }
                    contact.parentContacts = list;
                    arrayList.add(contact);
                    cursorQueryCourseClassesBySlot.moveToNext();
                }
            }
            cursorQueryCourseClassesBySlot.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Inserts a single record. A null record is ignored without touching the database beyond
     * opening and closing the helper. An insert failure is only printed, so the caller cannot tell
     * whether the row was written.
     */
    public static void saveItem(Context context, AttendanceRecord2 attendanceRecord2) {
        DbHelper databaseHelper = new DbHelper(context);
        try {
            if (attendanceRecord2 != null) {
                CourseDao2.insertAttendance(databaseHelper, attendanceRecord2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Creates a helper and hands ownership of it to saveRecords, which closes it in its own
     * finally block.
     */
    public static void saveAll(Context context, List records) {
        saveRecords(new DbHelper(context), records);
    }

    /**
     * Forwards the list and str to replaceAttendance. A null list skips the call, and an empty
     * list is still forwarded.
     */
    public static void saveList(Context context, List list, String str) {
        DbHelper databaseHelper = new DbHelper(context);
        try {
            if (list != null) {
                CourseDao2.replaceAttendance(databaseHelper, list, str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Forwards the list, str and the int i unchanged to CourseDao2.deleteAttendanceForDay. A null
     * list means nothing is deleted.
     */
    public static void deleteAttendanceForDay(Context context, List list, String str, int i) {
        DbHelper databaseHelper = new DbHelper(context);
        try {
            if (list != null) {
                CourseDao2.deleteAttendanceForDay(databaseHelper, list, str, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Passes ids with studentId and objectId to replaceCourseAttendanceStatus. A null ids list is
     * skipped.
     */
    public static void saveListTagged(Context context, List ids, String studentId, String objectId) {
        DbHelper databaseHelper = new DbHelper(context);
        try {
            if (ids != null) {
                CourseDao2.replaceCourseAttendanceStatus(databaseHelper, ids, studentId, objectId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Closes the helper it was given in finally, even when personRefs is null and nothing was
     * written. The caller must not use that helper after this returns.
     */
    public static void saveRecords(DbHelper databaseHelper, List personRefs) {
        try {
            if (personRefs != null) {
                CourseDao2.replaceCourses(databaseHelper, personRefs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Returns column 0 of the first row of queryMaxAbsenceId as text.
     */
    public static String loadFirstValue(Context context) {
        String str = "0";
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryMaxAbsenceId = CourseDao2.queryMaxAbsenceId(databaseHelper);
            if (cursorQueryMaxAbsenceId.moveToFirst()) {
                cursorQueryMaxAbsenceId.moveToFirst();
                str = cursorQueryMaxAbsenceId.getString(0);
                // A NULL column is turned into "0". str starts as "0" and is only replaced by a
                // non-null value, so the result is never null: "0" for no row, a NULL value, or a
                // failure.
                if (str == null) {
                    str = "0";
                }
            }
            cursorQueryMaxAbsenceId.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
        return str;
    }

    /**
     * Builds CourseInfo2 entries with only courseName from column 0 and className from column 1,
     * one per row of queryCourseNames.
     */
    public static List loadSummaries(Context context, String mainObjectId) {
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryCourseNames = CourseDao2.queryCourseNames(databaseHelper, mainObjectId);
            if (cursorQueryCourseNames.moveToFirst()) {
                cursorQueryCourseNames.moveToFirst();
                while (!cursorQueryCourseNames.isAfterLast()) {
                    CourseInfo2 courseInfo2 = new CourseInfo2();
                    courseInfo2.courseName = cursorQueryCourseNames.getString(0);
                    courseInfo2.className = cursorQueryCourseNames.getString(1);
                    arrayList.add(courseInfo2);
                    cursorQueryCourseNames.moveToNext();
                }
            }
            cursorQueryCourseNames.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Same seven-column mapping as loadItems, but the rows come from queryAbsenceHistory filtered
     * by id and objectId.
     */
    public static List loadItemsFiltered(Context context, String id, String objectId) {
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryAbsenceHistory = CourseDao2.queryAbsenceHistory(databaseHelper, id, objectId);
            if (cursorQueryAbsenceHistory.moveToFirst()) {
                cursorQueryAbsenceHistory.moveToFirst();
                while (!cursorQueryAbsenceHistory.isAfterLast()) {
                    AttendanceRecord2 attendanceRecord2 = new AttendanceRecord2();
                    attendanceRecord2.id = cursorQueryAbsenceHistory.getString(0);
                    attendanceRecord2.courseTableId = cursorQueryAbsenceHistory.getString(1);
                    attendanceRecord2.day = cursorQueryAbsenceHistory.getString(2);
                    attendanceRecord2.studentId = cursorQueryAbsenceHistory.getString(3);
                    attendanceRecord2.absenceType = cursorQueryAbsenceHistory.getString(4);
                    attendanceRecord2.createTime = cursorQueryAbsenceHistory.getString(5);
                    attendanceRecord2.flag = cursorQueryAbsenceHistory.getString(6);
                    arrayList.add(attendanceRecord2);
                    cursorQueryAbsenceHistory.moveToNext();
                }
            }
            cursorQueryAbsenceHistory.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Hands a non-null record to CourseDao2.updateAttendance. A null record or a failed update
     * leaves the database as it was, as far as this method is concerned, and only a stack trace
     * shows the failure.
     */
    public static void updateAttendance(Context context, AttendanceRecord2 attendanceRecord2) {
        DbHelper databaseHelper = new DbHelper(context);
        try {
            if (attendanceRecord2 != null) {
                CourseDao2.updateAttendance(databaseHelper, attendanceRecord2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Forwards a non-null list and str to CourseDao2.replaceTeacherCourses and closes the helper
     * afterwards.
     */
    public static void replaceTeacherCourses(Context context, List list, String str) {
        DbHelper databaseHelper = new DbHelper(context);
        try {
            if (list != null) {
                CourseDao2.replaceTeacherCourses(databaseHelper, list, str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Gives three kinds of result: the first column when a row exists, "-1" when the query returns
     * no row, and "" when an exception hits before either assignment, for example a null cursor.
     * Callers can therefore tell "no row" from "failed". A NULL column value comes back as
     * whatever getString yields.
     */
    public static String queryStatus(Context context, String objectId, String dayOfWeek) {
        String str = "";
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryCourseAttendanceStatus = CourseDao2.queryCourseAttendanceStatus(databaseHelper, objectId, dayOfWeek);
            if (cursorQueryCourseAttendanceStatus.moveToFirst()) {
                cursorQueryCourseAttendanceStatus.moveToFirst();
                str = cursorQueryCourseAttendanceStatus.getString(0);
            } else {
                str = "-1";
            }
            cursorQueryCourseAttendanceStatus.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
        return str;
    }

    /**
     * Reads thirteen columns (0 to 12) of queryCourseBySemester into CourseInfo2. For each row it
     * then loads classes through loadCategories, which opens a second DbHelper and runs one
     * ContactDao lookup per class. A failure inside loadCategories is caught there and yields its
     * partial list, so it does not stop this outer loop.
     */
    public static List loadDetailsFull(Context context, String str) {
        CourseInfo2 courseInfo2;
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryCourseBySemester = CourseDao2.queryCourseBySemester(databaseHelper, str);
            if (cursorQueryCourseBySemester.moveToFirst()) {
                cursorQueryCourseBySemester.moveToFirst();
                while (!cursorQueryCourseBySemester.isAfterLast()) {
                    courseInfo2 = new CourseInfo2();
                    courseInfo2.semester = cursorQueryCourseBySemester.getString(0);
                    courseInfo2.courseName = cursorQueryCourseBySemester.getString(1);
                    courseInfo2.grade = cursorQueryCourseBySemester.getString(2);
                    courseInfo2.courseType = cursorQueryCourseBySemester.getString(3);
                    courseInfo2.credit = cursorQueryCourseBySemester.getString(4);
                    courseInfo2.teacherId = cursorQueryCourseBySemester.getString(5);
                    courseInfo2.teacherName = cursorQueryCourseBySemester.getString(6);
                    courseInfo2.weeks = cursorQueryCourseBySemester.getString(7);
                    courseInfo2.dayOfWeek = cursorQueryCourseBySemester.getString(8);
                    courseInfo2.lessonOfDay = cursorQueryCourseBySemester.getString(9);
                    courseInfo2.timeSpan = cursorQueryCourseBySemester.getString(10);
                    courseInfo2.classRoom = cursorQueryCourseBySemester.getString(11);
                    courseInfo2.courseId = cursorQueryCourseBySemester.getString(12);
                    // The row's semester, weeks, dayOfWeek and lessonOfDay are passed in that
                    // order as loadCategories' objectId, dayOfWeek, startNode and endNode
                    // arguments.
                    courseInfo2.classes = loadCategories(context, courseInfo2.semester, courseInfo2.weeks, courseInfo2.dayOfWeek, courseInfo2.lessonOfDay);
                    arrayList.add(courseInfo2);
                    cursorQueryCourseBySemester.moveToNext();
                }
            }
            cursorQueryCourseBySemester.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Takes no filter. All selection of which attendance rows are removed lives in
     * CourseDao2.deleteUnflaggedAttendance.
     */
    public static void deleteUnflaggedAttendance(Context context) {
        DbHelper databaseHelper = new DbHelper(context);
        try {
            CourseDao2.deleteUnflaggedAttendance(databaseHelper);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Forwards a non-null list and str to replaceCourseClasses. A null list is skipped.
     */
    public static void replaceList(Context context, List list, String str) {
        DbHelper databaseHelper = new DbHelper(context);
        try {
            if (list != null) {
                CourseDao2.replaceCourseClasses(databaseHelper, list, str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Turns each row of queryAssistants into a HashMap with the key "name" from column 0 and
     * "phone" from column 1. The maps are returned in a raw ArrayList, so callers must cast
     * elements to Map. loadDetailsWithSubs stores this list as each course's assistants.
     */
    public static ArrayList loadContactMaps(Context context, String mainObjectId, String teacherId) {
        ArrayList<Map<String, String>> arrayList = new ArrayList<>();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryAssistants = CourseDao2.queryAssistants(databaseHelper, mainObjectId, teacherId);
            if (cursorQueryAssistants.moveToFirst()) {
                cursorQueryAssistants.moveToFirst();
                while (!cursorQueryAssistants.isAfterLast()) {
                    HashMap<String,String> map = new HashMap<>();
                    map.put("name", cursorQueryAssistants.getString(0));
                    map.put("phone", cursorQueryAssistants.getString(1));
                    arrayList.add(map);
                    cursorQueryAssistants.moveToNext();
                }
            }
            cursorQueryAssistants.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Reads ten columns into CourseInfo2, then adds two derived values per row: studentCount from
     * queryCount and classes from loadCategoriesFiltered. queryCount shares this method's helper
     * and leaves it open. loadCategoriesFiltered opens a separate helper, so each row costs two
     * more queries plus one ContactDao lookup per class.
     */
    public static List loadDetailsWithTotals(Context context, String mainObjectId) {
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryCourseOverview = CourseDao2.queryCourseOverview(databaseHelper, mainObjectId);
            if (cursorQueryCourseOverview.moveToFirst()) {
                cursorQueryCourseOverview.moveToFirst();
                while (!cursorQueryCourseOverview.isAfterLast()) {
                    CourseInfo2 courseInfo2 = new CourseInfo2();
                    courseInfo2.semester = cursorQueryCourseOverview.getString(0);
                    courseInfo2.courseName = cursorQueryCourseOverview.getString(1);
                    courseInfo2.credit = cursorQueryCourseOverview.getString(2);
                    courseInfo2.teacherId = cursorQueryCourseOverview.getString(3);
                    courseInfo2.teacherName = cursorQueryCourseOverview.getString(4);
                    courseInfo2.dayOfWeek = cursorQueryCourseOverview.getString(5);
                    courseInfo2.lessonOfDay = cursorQueryCourseOverview.getString(6);
                    courseInfo2.classRoom = cursorQueryCourseOverview.getString(7);
                    courseInfo2.weeks = cursorQueryCourseOverview.getString(8);
                    courseInfo2.courseId = cursorQueryCourseOverview.getString(9);
                    // The six row values go positionally into queryCount's objectId, schoolYear,
                    // semester, dayOfWeek, startNode and endNode. The int is stored as text: a sum
                    // of 25 becomes "25", and an empty or failed count becomes "0".
                    courseInfo2.studentCount = String.valueOf(queryCount(databaseHelper, courseInfo2.semester, courseInfo2.dayOfWeek, courseInfo2.lessonOfDay, courseInfo2.credit, courseInfo2.classRoom, courseInfo2.weeks));
                    // The same six row values are passed in the same order, as the objectId,
                    // dayOfWeek, startNode, endNode, startWeek and endWeek arguments.
                    courseInfo2.classes = loadCategoriesFiltered(context, courseInfo2.semester, courseInfo2.dayOfWeek, courseInfo2.lessonOfDay, courseInfo2.credit, courseInfo2.classRoom, courseInfo2.weeks);
                    arrayList.add(courseInfo2);
                    cursorQueryCourseOverview.moveToNext();
                }
            }
            cursorQueryCourseOverview.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Maps columns 0 to 6 like loadItems and attaches a new Contact whose name comes from column 8
     * and whose no comes from column 9. Column 7 is not read.
     */
    public static List loadItemsWithGroup(Context context, String objectId) {
        AttendanceRecord2 attendanceRecord2;
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryStudentsOfCourse = CourseDao2.queryStudentsOfCourse(databaseHelper, objectId);
            if (cursorQueryStudentsOfCourse.moveToFirst()) {
                cursorQueryStudentsOfCourse.moveToFirst();
                while (!cursorQueryStudentsOfCourse.isAfterLast()) {
                    attendanceRecord2 = new AttendanceRecord2();
                    attendanceRecord2.id = cursorQueryStudentsOfCourse.getString(0);
                    attendanceRecord2.courseTableId = cursorQueryStudentsOfCourse.getString(1);
                    attendanceRecord2.day = cursorQueryStudentsOfCourse.getString(2);
                    attendanceRecord2.studentId = cursorQueryStudentsOfCourse.getString(3);
                    attendanceRecord2.absenceType = cursorQueryStudentsOfCourse.getString(4);
                    attendanceRecord2.createTime = cursorQueryStudentsOfCourse.getString(5);
                    attendanceRecord2.flag = cursorQueryStudentsOfCourse.getString(6);
                    attendanceRecord2.contact = new Contact();
                    attendanceRecord2.contact.name = cursorQueryStudentsOfCourse.getString(8);
                    attendanceRecord2.contact.no = cursorQueryStudentsOfCourse.getString(9);
                    arrayList.add(attendanceRecord2);
                    cursorQueryStudentsOfCourse.moveToNext();
                }
            }
            cursorQueryStudentsOfCourse.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * For each row of queryDistinctCourses it reads six columns and then makes two more calls,
     * each opening its own helper. queryValue supplies courseId, or "0" when it finds no row.
     * loadContactMaps supplies the assistants, keyed by the row's key value.
     */
    public static List loadDetailsWithSubs(Context context, String mainObjectId) {
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryDistinctCourses = CourseDao2.queryDistinctCourses(databaseHelper, mainObjectId);
            if (cursorQueryDistinctCourses.moveToFirst()) {
                cursorQueryDistinctCourses.moveToFirst();
                while (!cursorQueryDistinctCourses.isAfterLast()) {
                    CourseInfo2 courseInfo2 = new CourseInfo2();
                    courseInfo2.key = cursorQueryDistinctCourses.getString(0);
                    courseInfo2.courseName = cursorQueryDistinctCourses.getString(1);
                    courseInfo2.teacherId = cursorQueryDistinctCourses.getString(2);
                    courseInfo2.teacherName = cursorQueryDistinctCourses.getString(3);
                    courseInfo2.className = cursorQueryDistinctCourses.getString(4);
                    courseInfo2.weekIndex = cursorQueryDistinctCourses.getString(5);
                    // mainObjectId, key, teacherId, className and weekIndex are passed
                    // positionally as queryValue's objectId, dayOfWeek, startNode, endNode and
                    // schoolYear.
                    courseInfo2.courseId = queryValue(context, mainObjectId, courseInfo2.key, courseInfo2.teacherId, courseInfo2.className, courseInfo2.weekIndex);
                    courseInfo2.assistants = loadContactMaps(context, mainObjectId, courseInfo2.key);
                    arrayList.add(courseInfo2);
                    cursorQueryDistinctCourses.moveToNext();
                }
            }
            cursorQueryDistinctCourses.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Keeps only courseId from column 0 and courseName from column 2 of each queryTeacherCourses
     * row. Column 1 is skipped.
     */
    public static List loadBriefs(Context context, String str) {
        CourseInfo2 courseInfo2;
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryTeacherCourses = CourseDao2.queryTeacherCourses(databaseHelper, str);
            if (cursorQueryTeacherCourses.moveToFirst()) {
                cursorQueryTeacherCourses.moveToFirst();
                while (!cursorQueryTeacherCourses.isAfterLast()) {
                    courseInfo2 = new CourseInfo2();
                    courseInfo2.courseId = cursorQueryTeacherCourses.getString(0);
                    courseInfo2.courseName = cursorQueryTeacherCourses.getString(2);
                    arrayList.add(courseInfo2);
                    cursorQueryTeacherCourses.moveToNext();
                }
            }
            cursorQueryTeacherCourses.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Maps each queryCourseClassLinks row to a CourseInfo2 holding only teacherId, classId and
     * className from columns 0 to 2.
     */
    public static List loadRefs(Context context, String mainObjectId) {
        ArrayList arrayList = new ArrayList();
        DbHelper databaseHelper = new DbHelper(context);
        try {
            Cursor cursorQueryCourseClassLinks = CourseDao2.queryCourseClassLinks(databaseHelper, mainObjectId);
            if (cursorQueryCourseClassLinks.moveToFirst()) {
                cursorQueryCourseClassLinks.moveToFirst();
                while (!cursorQueryCourseClassLinks.isAfterLast()) {
                    CourseInfo2 courseInfo2 = new CourseInfo2();
                    courseInfo2.teacherId = cursorQueryCourseClassLinks.getString(0);
                    courseInfo2.classId = cursorQueryCourseClassLinks.getString(1);
                    courseInfo2.className = cursorQueryCourseClassLinks.getString(2);
                    arrayList.add(courseInfo2);
                    cursorQueryCourseClassLinks.moveToNext();
                }
            }
            cursorQueryCourseClassLinks.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            databaseHelper.close();
        }
    }
}
