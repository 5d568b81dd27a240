/*
 * Defines and maintains the schema of the app's local SQLite database on top of SQLiteOpenHelper.
 * createTables builds every table through the static create methods of the per-table classes; the
 * framework calls onCreate on first open and onUpgrade when the stored version is below
 * DATABASE_VERSION, and both run inside one transaction. clearAllTables empties most data tables
 * in a single transaction while keeping their schema. close shuts the helper's own connection and
 * then any databases held in openDatabases.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * 创建数据库
 */
public class DbHelper extends SQLiteOpenHelper {

    private final Context context;
    private final SQLiteDatabase.CursorFactory cursorFactory;
    /**
     * close() closes and empties the entries of this list; each element is cast to SQLiteDatabase
     * there, so anything else stored here would fail at close time.
     */
    private List openDatabases = new LinkedList();

    /**
     * Passed to SQLiteOpenHelper; when the file on disk carries a lower number, onUpgrade runs
     * with newVersion 12. The highest threshold in onUpgrade is "< 12", so raising this value
     * needs a matching new block there.
     */
    private static int DATABASE_VERSION = 12;
    private static String DATABASE_NAME = "tf_imu_db";

    public static String ID_COLUMN = "_id";
    public static String SECTION_TITLE_COLUMN = "sec_Title";

    /**
     * Uses the fixed database name and version with a null cursor factory, so SQLite's default
     * cursors are used.
     */
    public DbHelper(Context context) {
        this(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DbHelper(Context context, String name,
                    SQLiteDatabase.CursorFactory factory, int version) {
        // The superclass does not open the file here; the database is opened, and onCreate or
        // onUpgrade run, on the first getWritableDatabase or getReadableDatabase call.
        super(context, name, factory, version);

        // save context
        this.context = context;
        this.cursorFactory = factory;
    }

    /**
     * Calls each table's create method in turn. Some create methods drop their table first
     * (DriftInfoTable.createTable does), so running this on an existing database discards those
     * tables' rows; that is why onUpgrade can call it for old versions without "already exists"
     * errors from those tables.
     */
    private void createTables(SQLiteDatabase db) {
        PushTokenTable.createXgPushTable(db);
        UserLoginTable.createTable(db);
        NoticeTable.createNoticeTable(db);
        NoticeTable.createTypeTable(db);
        ChatMessageTable.createTable(db);
        ConversationTable.createTable(db);
        OrgTable.createTable(db);
        ContactTable.createTable(db);
        DriftInfoTable.createTable(db);
        ProblemTable.createProblemTable(db);
        ProblemTable.createTypeTable(db);
        BroadTables.recreateBroadInfoTable(db);
        AuthorityTable.createTable(db);

        CalendarTables.createDayTable(db);
        CalendarTables.createMonthTable(db);
        CalendarTables.createAnnualTable(db);
        InfoTables.recreateSemesterTable(db);

        SignTaskDb.createSignTaskTable(db);
        SignTaskDb.createTaskDetailTable(db);
        SignTaskDb.createManageTaskTable(db);
        SignTaskDb.createPlanTable(db);

        ActivityDb.createActivityTable(db);
        ActivityDb.createActivityImageTable(db);

        CourseDao2.createCourseTable(db);
        CourseDao2.createAttendanceTable(db);
        AttendanceTable.createTable(db);
        CourseDao2.createContactorTable(db);

        CourseDao2.createCourseAttendanceTable(db);

        BroadTables.recreateBroadModelTable(db);
        ActivityDb.createActivityModelTable(db);

        CourseDao.createScoreTable(db);
        CourseDao.createGroupTable(db);
        CourseDao.createGroupMemberTable(db);
        CourseDao.createHomeworkTable(db);
        CourseDao.createFileTable(db);
        CourseDao.createFileTypeTable(db);

        LeaveDao.createLeaveTable(db);
        CourseDao2.createAssistantTable(db);

        InfoTables.recreateModelTable(db);

        CourseDao2.createTeacherCourseTable(db);
        CourseDao2.createTeacherCourseClassTable(db);

        ClassDbTables.createScoreTable(db);
        ClassDbTables.createScoreUserTable(db);
        ClassDbTables.createGroupTable(db);
        ClassDbTables.createGroupMemberTable(db);
        ClassDbTables.createFilesTable(db);
        ClassDbTables.createFileTypeTable(db);
        ClassDbTables.createHomeworkTable(db);
        ClassDbTables.createHomeworkClassTable(db);
        ClassDbTables.createAssistantClassTable(db);
        ClassDbTables.createAssistantTable(db);

        GraduateDao.createGraduateTable(db);
        GraduateDao.createGraduateSendTable(db);
        GraduateDao.createResumeTable(db);
        GraduateDao.createGraduateJobTable(db);

        CourseDao.createFileWatchTable(db);
        CourseDao.createFileNoteTable(db);
    }

    /**
     * Leaves the push token, user login, chat message, conversation, contact and graduate job
     * tables untouched. Other code relies on this: DatabaseInitializer updates the login row just
     * before calling this method.
     */
    public void clearAllTables() {
        SQLiteDatabase db = this.getWritableDatabase();
        // All deletes share one transaction: if any of them throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every delete back, so no table ends up half cleared.
        // The exception is only printed, so the caller cannot tell that nothing was deleted.
        db.beginTransaction();
        try {
            NoticeTable.clearNotices(db);
            NoticeTable.clearNoticeTypes(db);
            OrgTable.clearTable(db);
            DriftInfoTable.clearTable(db);
            ProblemTable.clearTypeTable(db);
            ProblemTable.clearProblemTable(db);
            BroadTables.clearBroadInfo(db);
            AuthorityTable.clearTable(db);
            CalendarTables.clearDayTable(db);
            CalendarTables.clearMonthTable(db);
            CalendarTables.clearAnnualTable(db);
            InfoTables.clearSemesterTable(db);
            SignTaskDb.clearSignTasks(db);
            SignTaskDb.clearManageTasks(db);
            SignTaskDb.clearTaskDetails(db);
            SignTaskDb.clearPlans(db);
            ActivityDb.clearActivities(db);
            ActivityDb.clearActivityImages(db);
            CourseDao2.clearCourseTable(db);
            CourseDao2.clearAttendanceTable(db);
            AttendanceTable.clearTable(db);
            CourseDao2.clearContactorTable(db);
            CourseDao2.clearCourseAttendanceTable(db);
            BroadTables.clearBroadModel(db);
            ActivityDb.clearActivityModels(db);
            CourseDao.clearScores(db);
            CourseDao.clearGroups(db);
            CourseDao.clearGroupMembers(db);
            CourseDao.clearHomeworks(db);
            CourseDao.clearFiles(db);
            CourseDao.clearFileTypes(db);
            LeaveDao.clearLeave(db);
            CourseDao2.clearAssistantTable(db);
            InfoTables.clearModelTable(db);
            CourseDao2.clearTeacherCourseTable(db);
            CourseDao2.clearTeacherCourseClassTable(db);

            ClassDbTables.clearGroups(db);
            ClassDbTables.clearGroupMembers(db);
            ClassDbTables.clearScores(db);
            ClassDbTables.clearScoreUsers(db);
            ClassDbTables.clearFiles(db);
            ClassDbTables.clearFileTypes(db);
            ClassDbTables.clearHomeworks(db);
            ClassDbTables.clearHomeworkClasses(db);
            ClassDbTables.clearAssistantClasses(db);
            ClassDbTables.clearAssistants(db);

            GraduateDao.clearGraduate(db);
            GraduateDao.clearGraduateSend(db);
            GraduateDao.clearResume(db);

            CourseDao.clearFileWatch(db);
            CourseDao.clearFileNotes(db);

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Sits after the catch so the transaction is always ended, committing or rolling back,
        // even when a delete failed.
        db.endTransaction();
    }

    @Override
    public synchronized void close() {
        super.close();

        for (Object db : openDatabases) {
            if (db != null) {
                // isOpen guards against closing a database that was already closed elsewhere.
                if (((SQLiteDatabase) db).isOpen()) {
                    ((SQLiteDatabase) db).close();
                }
            }
        }

        // Emptying the list means a second close() call finds nothing left to close.
        openDatabases.clear();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            createTables(db);
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            // Versions 1 to 3 are rebuilt from scratch: every older table is dropped and
            // recreated, losing all stored rows.
            if (oldVersion < 4) {
                PushTokenTable.dropCloudPushTable(db);
                UserLoginTable.dropTable(db);
                NoticeTable.dropNoticeTable(db);
                NoticeTable.dropTypeTable(db);
                ChatMessageTable.dropTable(db);
                ConversationTable.dropTable(db);
                OrgTable.dropTable(db);
                ContactTable.dropTable(db);
                DriftInfoTable.dropTable(db);
                ProblemTable.dropTypeTable(db);
                ProblemTable.dropProblemTable(db);
                BroadTables.dropBroadInfoTable(db);
                AuthorityTable.dropTable(db);
                CalendarTables.dropDayTable(db);
                CalendarTables.dropMonthTable(db);
                CalendarTables.dropAnnualTable(db);
                InfoTables.dropSemesterTable(db);
                SignTaskDb.dropSignTaskTable(db);
                SignTaskDb.dropManageTaskTable(db);
                SignTaskDb.dropTaskDetailTable(db);
                ActivityDb.dropActivityTable(db);
                ActivityDb.dropActivityImageTable(db);
                CourseDao2.dropCourseTable(db);
                CourseDao2.dropAttendanceTable(db);
                AttendanceTable.dropTable(db);
                CourseDao2.dropContactorTable(db);

                SignTaskDb.dropPlanTable(db);

                createTables(db);
            } else if (oldVersion == 4 || oldVersion == 5) {
                CourseDao2.createCourseTable(db);
                AttendanceTable.createTable(db);
                CourseDao2.createContactorTable(db);
                SignTaskDb.createPlanTable(db);
                ProblemTable.createProblemTable(db);
            } else if (oldVersion == 6) {
                ProblemTable.createProblemTable(db);
            } else if (oldVersion == 7) {
                ProblemTable.createProblemTable(db);
            }

            // Each block below adds what its version introduced; they are cumulative, so an old
            // database passes through every later step.
            if (oldVersion < 9) {
                CourseDao2.createCourseAttendanceTable(db);
            }

            if (oldVersion < 10) {
                UserLoginTable.createTable(db);
            }

            // Any database below 11 re-runs the full createTables, so the <12 block below then
            // creates several of the same tables a second time; this also means the 4/5, 6 and 7
            // branches and the <9 and <10 blocks are repeated by this step for those versions.
            if (oldVersion < 11) {
                createTables(db);
            }

            if (oldVersion < 12) {
                // For a version 11 database this block alone brings the schema to 12, adding the
                // teacher course, class, graduate and file watch/note tables, and re-creating the
                // course and file tables.
                CourseDao2.createTeacherCourseTable(db);
                CourseDao2.createTeacherCourseClassTable(db);

                ClassDbTables.createScoreTable(db);
                ClassDbTables.createScoreUserTable(db);
                ClassDbTables.createGroupTable(db);
                ClassDbTables.createGroupMemberTable(db);
                ClassDbTables.createFilesTable(db);
                ClassDbTables.createFileTypeTable(db);
                ClassDbTables.createHomeworkTable(db);
                ClassDbTables.createHomeworkClassTable(db);
                ClassDbTables.createAssistantClassTable(db);
                ClassDbTables.createAssistantTable(db);

                CourseDao2.createCourseTable(db);
                CourseDao.createFileTable(db);
                GraduateDao.createGraduateTable(db);
                GraduateDao.createGraduateSendTable(db);
                GraduateDao.createResumeTable(db);
                GraduateDao.createGraduateJobTable(db);

                CourseDao.createFileWatchTable(db);
                CourseDao.createFileNoteTable(db);
            }

            // Marks the upgrade for commit only if every step succeeded; otherwise endTransaction
            // rolls back all of the upgrade's schema changes.
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }
        db.endTransaction();
    }
}
