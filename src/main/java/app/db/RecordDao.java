/*
 * Reads and writes course records such as groups, group members, scores, assistants, homeworks and
 * course files through a DbHelper, with ClassDbTables and CourseDao doing the table work. Each
 * write method opens its own DbHelper from the Context, hands it to one table call and closes it
 * in finally; every exception is caught there, so callers never learn of a failure. Read methods
 * turn cursor rows into model objects by fixed column positions. The Context readers open one
 * helper and pass it to the nested DbHelper readers, which never close it, so the outer method
 * must close it after the whole tree is built.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.AssistantInfo;
import app.model.CourseClass;
import app.model.CourseFile;
import app.model.GroupInfo;
import app.model.GroupMember;
import app.model.Homework;
import app.model.OptionItem;
import app.model.ScoreGroup;
import app.model.ScoreRecord;

import java.util.ArrayList;
import java.util.List;

public class RecordDao {

    /**
     * Updates one group row through ClassDbTables.updateGroup, passing the group and both ids in
     * order; an exception is printed and dropped.
     */
    public static void updateItem(Context ctx, GroupInfo info, String plId, String phId) {
        DbHelper helper = new DbHelper(ctx);
        try {
            ClassDbTables.updateGroup(helper, info, plId, phId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }


    /**
     * Lists the classes linked to one homework and never closes the helper it is given. The ids go
     * to queryHomeworkClasses as primaryId first, then recId; queryRecords passes the user id as
     * recId and the homework id as primaryId. Column 1 is not read.
     */
    public static List queryItemsFromDb(DbHelper helper, String recId, String primaryId) {
        List list = new ArrayList();
        try {
            Cursor cursor = ClassDbTables.queryHomeworkClasses(helper, primaryId, recId);
            // moveToFirst returns false for an empty cursor, so no rows gives an empty list rather
            // than null.
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    CourseClass info = new CourseClass();
                    info.id = cursor.getString(0);
                    info.name = cursor.getString(2);
                    info.studentOrGroupCount = cursor.getString(3);
                    info.submissionCount = cursor.getString(4);
                    list.add(info);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads group members using columns 1 to 6; column 0 is skipped and isLeader stays the raw
     * string from the row.
     */
    public static List queryEntries(DbHelper helper, String zId, String aId, String cId) {
        List list = new ArrayList();
        try {
            Cursor cursor = ClassDbTables.queryGroupMembers(helper, zId, aId, cId);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    GroupMember entry = new GroupMember();
                    entry.id = cursor.getString(1);
                    entry.studentNo = cursor.getString(2);
                    entry.name = cursor.getString(3);
                    entry.sex = cursor.getString(4);
                    entry.phone = cursor.getString(5);
                    entry.isLeader = cursor.getString(6);
                    list.add(entry);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Changes an existing score row, where saveDetailWithType below inserts a new one; type is
     * passed through unchanged.
     */
    public static void saveDetail(Context ctx, ScoreRecord info, String zId, String eId, int type) {
        DbHelper helper = new DbHelper(ctx);
        try {
            ClassDbTables.updateScore(helper, info, zId, eId, type);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * Same as saveDetail but inserts, and it also hands infoUid to ClassDbTables.insertScore.
     */
    public static void saveDetailWithType(Context ctx, ScoreRecord info, String zId, String eId, String infoUid, int type) {
        DbHelper helper = new DbHelper(ctx);
        try {
            ClassDbTables.insertScore(helper, info, zId, eId, infoUid, type);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * Unlike updateItem, exceptions here are swallowed without being printed, so a failed replace
     * leaves no trace.
     */
    public static void replaceAssistant(Context ctx, AssistantInfo info, String id) {
        DbHelper helper = new DbHelper(ctx);
        try {
            ClassDbTables.replaceAssistant(helper, info, id);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * A null list skips the table call, but the helper is still opened and closed.
     */
    public static void saveList(Context ctx, List list, String id) {
        DbHelper helper = new DbHelper(ctx);
        try {
            if (list != null) {
                ClassDbTables.replaceAssistants(helper, list, id);
            }
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Same null guard as saveList, with the extra key passed to replaceGroups.
     */
    public static void saveListWithKey(Context ctx, List list, String id, String key) {
        DbHelper helper = new DbHelper(ctx);
        try {
            if (list != null) {
                ClassDbTables.replaceGroups(helper, list, id, key);
            }
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * A null list is skipped; the three ids go to replaceGroupMembers in the order pId, zId, eId.
     */
    public static void saveListWithTwoKeys(Context ctx, List list, String pId, String zId, String eId) {
        DbHelper helper = new DbHelper(ctx);
        try {
            if (list != null) {
                ClassDbTables.replaceGroupMembers(helper, list, pId, zId, eId);
            }
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * A null list is skipped; val is passed as the last argument of replaceScores.
     */
    public static void saveListWithKeyAndIndex(Context ctx, List list, String uId, String pId, int val) {
        DbHelper helper = new DbHelper(ctx);
        try {
            if (list != null) {
                ClassDbTables.replaceScores(helper, list, uId, pId, val);
            }
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * This method has no null check, so the list reaches replaceUserScores as given, and errors
     * are printed.
     */
    public static void saveListWithTwoKeysAndIndex(Context ctx, List list, String uId, String pId, String eId, int val) {
        DbHelper helper = new DbHelper(ctx);
        try {
            ClassDbTables.replaceUserScores(helper, list, uId, pId, eId, val);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * Passes the smaller of the list size and limit as the count. For example, 25 items with limit
     * 10 pass 10, and 4 items with limit 10 pass 4. An empty or null list makes no call at all, so
     * stored homeworks are not replaced.
     */
    public static void saveListLimited(Context ctx, List list, String id, int limit) {
        DbHelper helper = new DbHelper(ctx);
        try {
            if (list != null) {
                int size = list.size();
                if (size != 0) {
                    ClassDbTables.replaceHomeworks(helper, list, id, size < limit ? size : limit);
                }
            }
        } catch (Exception e) {

        } finally {
            helper.close();
        }
    }

    /**
     * Removes one score row chosen by the three ids and val; errors are printed, not thrown.
     */
    public static void deleteScore(Context ctx, String aId, String id, String uId, int val) {
        DbHelper helper = new DbHelper(ctx);
        try {
            ClassDbTables.deleteScore(helper, aId, id, uId, val);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * The list comes last here, after id and key, matching the order replaceAssistantClasses
     * takes.
     */
    public static void saveListByKeys(Context ctx, String id, String key, List list) {
        DbHelper helper = new DbHelper(ctx);
        try {
            ClassDbTables.replaceAssistantClasses(helper, id, key, list);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Deletes a group chosen by user, class and group id; errors are printed.
     */
    public static void deleteGroup(Context ctx, String uId, String classId, String id) {
        DbHelper helper = new DbHelper(ctx);
        try {
            ClassDbTables.deleteGroup(helper, uId, classId, id);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * A null list is skipped and other errors are swallowed silently.
     */
    public static void replaceScoreUsers(Context ctx, List list, String tId, String pId, int val) {
        DbHelper helper = new DbHelper(ctx);
        try {
            if (list != null) {
                ClassDbTables.replaceScoreUsers(helper, list, tId, pId, val);
            }
        } catch (Exception e) {

        } finally {
            helper.close();
        }
    }

    /**
     * Uses the same size rule as saveListLimited but writes through CourseDao. For example, 3
     * files with limit 20 pass 3, and an empty list makes no call.
     */
    public static void replaceFiles(Context ctx, List list, String userId, int limit) {
        DbHelper helper = new DbHelper(ctx);
        try {
            if (list != null) {
                int size = list.size();
                if (size != 0) {
                    CourseDao.replaceFiles(helper, list, userId, size < limit ? size : limit);
                }
            }
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Inserts one group; any exception is swallowed without output.
     */
    public static void insertGroup(Context ctx, GroupInfo info) {
        DbHelper helper = new DbHelper(ctx);
        try {
            ClassDbTables.insertGroup(helper, info);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Deletes a course file through CourseDao.deleteFile, passing aId then uId.
     */
    public static void deleteByKey(Context ctx, String aId, String uId) {
        DbHelper helper = new DbHelper(ctx);
        try {
            CourseDao.deleteFile(helper, aId, uId);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Delegates to CourseDao.updateFileDownloadTimes with the three ids in order; failures are
     * silent.
     */
    public static void updateFileDownloadTimes(Context ctx, String scoreId, String tId, String pId) {
        DbHelper helper = new DbHelper(ctx);
        try {
            CourseDao.updateFileDownloadTimes(helper, scoreId, tId, pId);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * The arguments are passed to deleteAssistant in the order id, then aId, the reverse of this
     * method's own order.
     */
    public static void deleteEntry(Context ctx, String aId, String id) {
        DbHelper helper = new DbHelper(ctx);
        try {
            ClassDbTables.deleteAssistant(helper, id, aId);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Builds each group with its members, using one helper for the group cursor and every nested
     * member query. The helper closes only in finally, after all members are loaded.
     */
    public static List queryItems(Context ctx, String userId, String classId) {
        List list = new ArrayList();
        DbHelper helper = new DbHelper(ctx);
        try {
            Cursor cursor = ClassDbTables.queryGroups(helper, userId, classId);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    GroupInfo info = new GroupInfo();
                    info.id = cursor.getString(0);
                    // The class id comes from column 7, and column 6 is not read.
                    info.classId = cursor.getString(7);
                    info.name = cursor.getString(1);
                    info.slogan = cursor.getString(2);
                    info.headImg = cursor.getString(3);
                    info.creator = cursor.getString(4);
                    info.createTime = cursor.getString(5);
                    // Runs one member query per group while the group cursor is still open, so 5
                    // groups mean 5 extra queries on the same helper.
                    info.members = queryEntries(helper, userId, classId, info.id);
                    list.add(info);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        return list;
    }

    /**
     * Maps columns 0 through 12 to file fields in order, so the file query's column order must
     * stay in step with these indexes.
     */
    public static List queryDetailList(Context ctx, String userId) {
        List list = new ArrayList();
        DbHelper helper = new DbHelper(ctx);
        try {
            Cursor cursor = CourseDao.queryFiles(helper, userId);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    CourseFile resource = new CourseFile();
                    resource.id = cursor.getString(0);
                    resource.name = cursor.getString(1);
                    resource.content = cursor.getString(2);
                    resource.type = cursor.getString(3);
                    resource.typeName = cursor.getString(4);
                    resource.size = cursor.getString(5);
                    resource.downloadTimes = cursor.getString(6);
                    resource.creator = cursor.getString(7);
                    resource.createTime = cursor.getString(8);
                    resource.knowledgePoint = cursor.getString(9);
                    resource.url = cursor.getString(10);
                    resource.courseId = cursor.getString(11);
                    resource.onlineWatch = cursor.getString(12);
                    list.add(resource);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        return list;
    }

    /**
     * Loads each homework and then its linked classes, sharing one helper that closes in finally.
     */
    public static List queryRecords(Context ctx, String userId) {
        List list = new ArrayList();
        DbHelper helper = new DbHelper(ctx);
        try {
            Cursor cursor = ClassDbTables.queryHomeworks(helper, userId);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    Homework info = new Homework();
                    info.id = cursor.getString(0);
                    info.name = cursor.getString(1);
                    info.studentType = cursor.getString(2);
                    info.createTime = cursor.getString(3);
                    info.deadline = cursor.getString(4);
                    info.state = cursor.getString(5);
                    info.score = cursor.getString(6);
                    info.type = cursor.getString(7);
                    info.type = cursor.getString(8);
                    info.courseId = cursor.getString(9);
                    // Each homework's classes are fetched with the user id and that homework's id
                    // while the homework cursor stays open.
                    info.classes = queryItemsFromDb(helper, userId, info.id);
                    list.add(info);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        return list;
    }

    /**
     * Lists users with their score records; lim is passed both to the user query and, as the type
     * argument, to each record query.
     */
    public static List queryScoreUsers(Context ctx, String userId, String classId, int lim) {
        List list = new ArrayList();
        DbHelper helper = new DbHelper(ctx);
        try {
            Cursor cursor = ClassDbTables.queryScoreUsers(helper, userId, classId, lim);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    ScoreGroup item = new ScoreGroup();
                    item.id = cursor.getString(0);
                    item.userNo = cursor.getString(1);
                    item.name = cursor.getString(2);
                    // The arguments map to queryDetails as infoUid = userId, pId = classId, type =
                    // lim and eId = the user row id.
                    item.records = queryDetails(helper, userId, classId, lim, item.id);
                    // recordCount holds the record count as text, so a user with 3 records gets
                    // "3".
                    item.recordCount = item.records != null ? String.valueOf(item.records.size()) : "0";
                    list.add(item);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        return list;
    }

    // Leaves the helper open; the caller closes it.
    public static List queryDetails(DbHelper helper, String infoUid, String pId, int type, String eId) {
        List list = new ArrayList();
        try {
            // queryScores takes eId before type, the reverse of this method's parameter order.
            Cursor cursor = ClassDbTables.queryScores(helper, infoUid, pId, eId, type);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    ScoreRecord item = new ScoreRecord();
                    item.id = cursor.getString(0);
                    item.userId = cursor.getString(1);
                    item.score = cursor.getString(2);
                    item.remark = cursor.getString(3);
                    // Column 4 is not read, so createTime and recordTime come from columns 5 and
                    // 6.
                    item.createTime = cursor.getString(5);
                    item.recordTime = cursor.getString(6);
                    list.add(item);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * There is no try/finally here, so close is reached because queryEntries catches its own
     * exceptions and always returns a list.
     */
    public static List queryDetailListByKeys(Context ctx, String tId, String pId, String cId) {
        DbHelper helper = new DbHelper(ctx);
        List list = queryEntries(helper, tId, pId, cId);
        helper.close();
        return list;
    }
    /**
     * Lists the id and name pairs for one assistant, passing cId before uId to the assignment
     * query; the helper stays open for the caller.
     */
    public static List queryOptions(DbHelper helper, String uId, String cId) {
        List list = new ArrayList();
        try {
            Cursor cursor = ClassDbTables.queryAssistantClassesByAssignment(helper, cId, uId);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    OptionItem option = new OptionItem();
                    option.id = cursor.getString(0);
                    option.name = cursor.getString(1);
                    list.add(option);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds each assistant along with its class options, sharing one helper across the outer
     * cursor and every nested query.
     */
    public static List queryAssistantsOfClass(Context ctx, String uId, String ctId) {
        List list = new ArrayList();
        DbHelper helper = new DbHelper(ctx);
        try {
            Cursor cursor = ClassDbTables.queryAssistantsOfClass(helper, uId, ctId);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    AssistantInfo info = new AssistantInfo();
                    info.id = cursor.getString(0);
                    info.userId = cursor.getString(1);
                    info.name = cursor.getString(2);
                    info.studentNo = cursor.getString(3);
                    info.sex = cursor.getString(4);
                    info.phone = cursor.getString(5);
                    // The assistant's row id from column 0 is the cId used to look up that
                    // assistant's classes.
                    info.classes = queryOptions(helper, uId, info.id);
                    list.add(info);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        return list;
    }



}
