/*
 * Static helpers that each build a fresh DbHelper from the given Context, hand it to one
 * GraduateDao query or write, and close it in a finally block, so no database state survives
 * between calls. Load methods copy cursor columns by position into BaseInfo, DispatchInfo, JobInfo
 * or ResumeItem objects, so each index must match the column order of the query GraduateDao
 * returns. Each method catches its own exceptions: loads then return null or whatever list was
 * built so far, and writes return normally with no result, some printing a stack trace and some
 * printing nothing.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.BaseInfo;
import app.model.DispatchInfo;
import app.model.JobInfo;
import app.model.ResumeItem;

import java.util.ArrayList;
import java.util.List;

public class RecordDao2 {

    /**
     * Reads only the first row of the graduate query and returns null when that query yields no
     * rows or throws. Fields are taken by index 0 through 25, so inserting or reordering a column
     * in the query shifts every later field, for example the phone value at index 23 would land in
     * qq.
     */
    public static BaseInfo loadBaseInfo(Context ctx) {
        DbHelper helper = new DbHelper(ctx);
        BaseInfo item = null;
        try {
            Cursor cursor = GraduateDao.queryGraduate(helper);
            // moveToFirst returns false on an empty cursor, which leaves item null for the caller.
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                item = new BaseInfo();
                item.id = cursor.getString(0);
                item.userName = cursor.getString(1);
                item.ksh = cursor.getString(2);
                item.studentNo = cursor.getString(3);
                item.yxdm = cursor.getString(4);
                item.idCardNo = cursor.getString(5);
                item.sex = cursor.getString(6);
                item.mz = cursor.getString(7);
                item.xl = cursor.getString(8);
                item.zydm = cursor.getString(9);
                item.zy = cursor.getString(10);
                item.zyfx = cursor.getString(11);
                item.pyfs = cursor.getString(12);
                item.syszd = cursor.getString(13);
                item.dxhwpdw = cursor.getString(14);
                item.xz = cursor.getString(15);
                item.rxsj = cursor.getString(16);
                item.bysj = cursor.getString(17);
                item.knslb = cursor.getString(18);
                item.sfslb = cursor.getString(19);
                item.dbjtlb = cursor.getString(20);
                item.familyPhone = cursor.getString(21);
                item.qq = cursor.getString(22);
                item.phone = cursor.getString(23);
                item.email = cursor.getString(24);
                item.checkState = cursor.getString(25);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closing the helper here runs whether the query succeeded or threw, so every call
            // releases its database connection.
            helper.close();
        }
        return item;
    }

    /**
     * Failures inside saveGraduate are caught with an empty block, so the caller cannot tell
     * whether the row was written.
     */
    public static void saveBaseInfo(Context ctx, BaseInfo info) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.saveGraduate(helper, info);
        } catch (Exception e) {

        } finally {
            helper.close();
        }
    }

    /**
     * Same pattern as saveBaseInfo: any exception is caught and nothing is reported back.
     */
    public static void saveDispatchInfo(Context ctx, DispatchInfo info) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.saveGraduateSend(helper, info);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Returns the first dispatch row or null, mapping eight columns at indexes 0 to 7 in the order
     * the send query produces them.
     */
    public static DispatchInfo loadDispatchInfo(Context ctx) {
        DbHelper helper = new DbHelper(ctx);
        DispatchInfo item = null;
        try {
            Cursor cursor = GraduateDao.queryGraduateSend(helper);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                item = new DispatchInfo();
                item.id = cursor.getString(0);
                item.userName = cursor.getString(1);
                item.bdzqflb = cursor.getString(2);
                item.bdzqwdwmc = cursor.getString(3);
                item.companyId = cursor.getString(4);
                item.bdzbh = cursor.getString(5);
                item.bdqssj = cursor.getString(6);
                item.checkState = cursor.getString(7);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }
        return item;
    }

    /**
     * Exceptions from saveGraduateJob are caught without output, so callers see the same outcome
     * for success and failure.
     */
    public static void saveJobInfo(Context ctx, JobInfo info) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.saveGraduateJob(helper, info);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Maps 21 columns, indexes 0 to 20, from the first job row, or returns null. The index order
     * does not follow a name pattern: jobType is read at 14 before jobTypeCode at 15, while
     * salaryTypeName at 18 comes before salaryType at 19, so each pair must be kept in step with
     * the query.
     */
    public static JobInfo loadJobInfo(Context ctx) {
        DbHelper helper = new DbHelper(ctx);
        JobInfo item = null;
        try {
            Cursor cursor = GraduateDao.queryGraduateJob(helper);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                item = new JobInfo();
                item.graduationYearCode = cursor.getString(0);
                item.graduationYear = cursor.getString(1);
                item.orgCode = cursor.getString(2);
                item.companyName = cursor.getString(3);
                item.companyPropertyCode = cursor.getString(4);
                item.companyProperty = cursor.getString(5);
                item.companyIndustryCode = cursor.getString(6);
                item.companyIndustry = cursor.getString(7);
                item.firstSiteId = cursor.getString(8);
                item.secondSiteId = cursor.getString(9);
                item.thirdSiteId = cursor.getString(10);
                item.firstSite = cursor.getString(11);
                item.secondSite = cursor.getString(12);
                item.thirdSite = cursor.getString(13);
                item.jobType = cursor.getString(14);
                item.jobTypeCode = cursor.getString(15);
                item.remark = cursor.getString(16);
                item.checkState = cursor.getString(17);
                item.salaryTypeName = cursor.getString(18);
                item.salaryType = cursor.getString(19);
                item.salary = cursor.getString(20);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }
        return item;
    }

    public static void saveResumeItem(Context ctx, ResumeItem info) {
        DbHelper helper = new DbHelper(ctx);
        try {
            // A null item is skipped, so the call does nothing rather than reaching insertResume.
            if (info != null)
            GraduateDao.insertResume(helper, info);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * Always returns a list, never null, holding ResumeItem objects in cursor order. Three rows
     * give three items. With no rows the list is empty. If reading fails partway, the items added
     * before the failure are still returned.
     */
    public static ArrayList loadAllResumeItems(Context ctx) {
        ArrayList list = new ArrayList();
        DbHelper helper = new DbHelper(ctx);
        try {
            Cursor cursor = GraduateDao.queryResume(helper);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                // moveToNext at the end of each pass advances the cursor, and the loop stops once
                // it moves past the last row.
                while (!cursor.isAfterLast()) {
                    ResumeItem item = new ResumeItem();
                    item.id = cursor.getString(0);
                    item.name = cursor.getString(1);
                    item.putTimes = cursor.getString(2);
                    item.createTime = cursor.getString(3);
                    item.updateTime = cursor.getString(4);
                    item.selfIntroduction = cursor.getString(5);
                    list.add(item);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }
        return list;
    }

    /**
     * Delegates with no argument beyond the helper, and any exception is caught without output.
     */
    public static void setGraduateCheckState(Context ctx) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.setGraduateCheckState(helper);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Passes key unchanged to GraduateDao.deleteResume, and prints the stack trace if deletion
     * fails.
     */
    public static void deleteResume(Context ctx, String key) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.deleteResume(helper, key);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * The single string argument goes unchanged to GraduateDao.updateFamilyPhone, and errors are
     * caught without output.
     */
    public static void updateFamilyPhone(Context ctx, String key) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.updateFamilyPhone(helper, key);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Forwards the string to GraduateDao.updateEmail, with the same silent catch as the other
     * single-field updates.
     */
    public static void updateEmail(Context ctx, String key) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.updateEmail(helper, key);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Forwards the string to GraduateDao.updatePhone, and any exception is caught without output.
     */
    public static void updatePhone(Context ctx, String key) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.updatePhone(helper, key);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Delegates to setGraduateSendCheckState using only the helper, and swallows any exception.
     */
    public static void setGraduateSendCheckState(Context ctx) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.setGraduateSendCheckState(helper);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Despite its name, this updates a resume name: key and value are passed in that order to
     * GraduateDao.updateResumeName.
     */
    public static void updateByKeys(Context ctx, String key, String value) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.updateResumeName(helper, key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * Writes a resume introduction by passing key and value to
     * GraduateDao.updateResumeIntroduction, and prints the stack trace on failure.
     */
    public static void updateRecord(Context ctx, String key, String value) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.updateResumeIntroduction(helper, key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }
    }

    public static void saveAll(Context ctx, List list) {
        DbHelper helper = new DbHelper(ctx);
        try {
            // A null list is skipped. Otherwise the whole raw list goes to replaceResumes in one
            // call, so its elements must be whatever that method expects.
            if (list != null)
            GraduateDao.replaceResumes(helper, list);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * Forwards the string to GraduateDao.updateQQ, and the empty catch leaves failures unreported.
     */
    public static void updateQQ(Context ctx, String key) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.updateQQ(helper, key);
        } catch (Exception e) {

        } finally {
            helper.close();
        }
    }
}
