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

    public static BaseInfo loadBaseInfo(Context ctx) {
        DbHelper helper = new DbHelper(ctx);
        BaseInfo item = null;
        try {
            Cursor cursor = GraduateDao.queryGraduate(helper);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                item = new BaseInfo();
                item.column0 = cursor.getString(0);
                item.column1 = cursor.getString(1);
                item.column2 = cursor.getString(2);
                item.column3 = cursor.getString(3);
                item.column4 = cursor.getString(4);
                item.column5 = cursor.getString(5);
                item.column6 = cursor.getString(6);
                item.column7 = cursor.getString(7);
                item.column8 = cursor.getString(8);
                item.column9 = cursor.getString(9);
                item.column10 = cursor.getString(10);
                item.column11 = cursor.getString(11);
                item.column12 = cursor.getString(12);
                item.column13 = cursor.getString(13);
                item.column14 = cursor.getString(14);
                item.column15 = cursor.getString(15);
                item.column16 = cursor.getString(16);
                item.column17 = cursor.getString(17);
                item.column18 = cursor.getString(18);
                item.column19 = cursor.getString(19);
                item.column20 = cursor.getString(20);
                item.column21 = cursor.getString(21);
                item.column22 = cursor.getString(22);
                item.column23 = cursor.getString(23);
                item.column24 = cursor.getString(24);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }
        return item;
    }

    public static void saveBaseInfo(Context ctx, BaseInfo info) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.saveGraduate(helper, info);
        } catch (Exception e) {

        } finally {
            helper.close();
        }
    }

    public static void saveDispatchInfo(Context ctx, DispatchInfo info) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.saveGraduateSend(helper, info);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    public static DispatchInfo loadDispatchInfo(Context ctx) {
        DbHelper helper = new DbHelper(ctx);
        DispatchInfo item = null;
        try {
            Cursor cursor = GraduateDao.queryGraduateSend(helper);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                item = new DispatchInfo();
                item.column0 = cursor.getString(0);
                item.column1 = cursor.getString(1);
                item.column2 = cursor.getString(2);
                item.column3 = cursor.getString(3);
                item.column4 = cursor.getString(4);
                item.column5 = cursor.getString(5);
                item.column6 = cursor.getString(6);
                item.column7 = cursor.getString(7);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }
        return item;
    }

    public static void saveJobInfo(Context ctx, JobInfo info) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.saveGraduateJob(helper, info);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    public static JobInfo loadJobInfo(Context ctx) {
        DbHelper helper = new DbHelper(ctx);
        JobInfo item = null;
        try {
            Cursor cursor = GraduateDao.queryGraduateJob(helper);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                item = new JobInfo();
                item.column0 = cursor.getString(0);
                item.column1 = cursor.getString(1);
                item.column2 = cursor.getString(2);
                item.column3 = cursor.getString(3);
                item.column4 = cursor.getString(4);
                item.column5 = cursor.getString(5);
                item.column6 = cursor.getString(6);
                item.column7 = cursor.getString(7);
                item.column8 = cursor.getString(8);
                item.column9 = cursor.getString(9);
                item.column10 = cursor.getString(10);
                item.column11 = cursor.getString(11);
                item.column12 = cursor.getString(12);
                item.column13 = cursor.getString(13);
                item.column14 = cursor.getString(14);
                item.column15 = cursor.getString(15);
                item.column16 = cursor.getString(16);
                item.column17 = cursor.getString(17);
                item.column18 = cursor.getString(18);
                item.column19 = cursor.getString(19);
                item.column20 = cursor.getString(20);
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
            if (info != null)
            GraduateDao.insertResume(helper, info);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    public static ArrayList loadAllResumeItems(Context ctx) {
        ArrayList list = new ArrayList();
        DbHelper helper = new DbHelper(ctx);
        try {
            Cursor cursor = GraduateDao.queryResume(helper);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ResumeItem item = new ResumeItem();
                    item.column0 = cursor.getString(0);
                    item.column1 = cursor.getString(1);
                    item.column2 = cursor.getString(2);
                    item.column3 = cursor.getString(3);
                    item.column4 = cursor.getString(4);
                    item.column5 = cursor.getString(5);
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

    public static void clearAll(Context ctx) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.setGraduateCheckState(helper);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    public static void removeJobInfoByKey(Context ctx, String key) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.deleteResume(helper, key);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }
    }

    public static void removeByKey(Context ctx, String key) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.updateFamilyPhone(helper, key);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    public static void deleteRecord(Context ctx, String key) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.updateEmail(helper, key);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    public static void deleteDispatchInfoByKey(Context ctx, String key) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.updatePhone(helper, key);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    public static void clearDispatchInfo(Context ctx) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.setGraduateSendCheckState(helper);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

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
            if (list != null)
            GraduateDao.replaceResumes(helper, list);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }
    }

    public static void deleteByKey(Context ctx, String key) {
        DbHelper helper = new DbHelper(ctx);
        try {
            GraduateDao.updateQQ(helper, key);
        } catch (Exception e) {

        } finally {
            helper.close();
        }
    }
}
