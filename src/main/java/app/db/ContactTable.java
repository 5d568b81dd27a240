/*
 * Static helpers over one SQLite contact table, where every query and write is limited to rows
 * whose cCurUserID equals UserSession.userId. Read methods return raw Cursors from the readable
 * database, and the caller must move and close them. replaceParentContacts syncs the children of
 * one parent ID against top-level rows (cParentID -1). insertCourseContacts syncs course contacts
 * (cParentID -2) and rebuilds their rows in the CourseDao2 link table. The two transaction
 * wrappers run these writes so a failure part-way leaves nothing changed.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Contact;
import app.model.UserSession;
import app.sort.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactTable {
    /**
     * Every SQL string concatenates this value at call time, so reassigning it sends all later
     * queries to another table.
     */
    public static String tableName = "contactinfo";

    /**
     * 根据课程表ID 查找课程表联系人
     */
    public static Cursor queryCourseContacts(DbHelper dbHelper, String courseId) {
        SQLiteDatabase db = null;
        // The subquery turns the course ID into contact IDs through the link table, and the outer
        // query keeps only rows with cFlag "4". Rows sort by type, then by the pinyin key, then by
        // newest cID. distinct drops identical rows, for example the same contact stored under two
        // parents.
        String sql = "select distinct t.cID,t.cName,t.cNo,t.cPhone,t.cPhoto,t.cType from " + tableName + " t where t.cID in (select t1.cContactorID from " + CourseDao2.courseUserTable + " t1 where t1.cCourseTableID=? and t1.cCurUserID=?) and  t.cCurUserID = ? and t.cFlag=? order by cType asc,cNamePY asc,cID desc";
        db = dbHelper.getReadableDatabase();
        // Arguments follow placeholder order: course ID, user for the link table, user for the
        // contact table, flag.
        return db.rawQuery(sql, new String[]{courseId, UserSession.userId, UserSession.userId, "4"});
    }

    public static Cursor queryContactByTypeAndId(DbHelper dbHelper, Contact chatUser) {
        SQLiteDatabase db = null;
        String sql = "select t.cID,t.cName,t.cPhoto,t.cPhone,t.cNo,t.cflag from " + tableName + " t where t.cType = ? and t.cCurUserID = ? and t.cID =? ";
        db = dbHelper.getReadableDatabase();
        return db.rawQuery(sql, new String[]{chatUser.type, UserSession.userId, chatUser.id});
    }

    public static Cursor queryContactById(DbHelper dbHelper, String id) {
        SQLiteDatabase db = null;
        // Any contact type except 1 is matched, so a caller needs only the ID, not the type.
        String sql = "select t.cID,t.cName,t.cPhoto,t.cPhone,t.cNo,t.cflag,t.cType from " + tableName + " t where t.cType != 1 and t.cCurUserID = ? and t.cID =? ";
        db = dbHelper.getReadableDatabase();
        return db.rawQuery(sql, new String[]{UserSession.userId, id});
    }

    /**
     * 根据课程名加班级名 查找课程表联系人
     */
    public static Cursor queryClassContacts(DbHelper dbHelper, String courseName, String className) {
        SQLiteDatabase db = null;
        // A course name plus class name can match several course rows, so the IDs go through two
        // IN subqueries before the contacts are filtered. The user ID is bound three times, once
        // per table level.
        String sql = "select distinct t.cID,t.cName,t.cNo,t.cPhone,t.cPhoto,t.cType from " + tableName + " t where t.cID in (select t1.cContactorID from " + CourseDao2.courseUserTable + " t1 where t1.cCourseTableID in (select cID from " + CourseDao2.courseTable + " where cName=? and cClassName=? and cCurUserID=?) and t1.cCurUserID=?) and  t.cCurUserID = ? and t.cFlag=? order by cType asc,cNamePY asc,cID desc";
        db = dbHelper.getReadableDatabase();
        return db.rawQuery(sql, new String[]{courseName, className, UserSession.userId, UserSession.userId, UserSession.userId, "4"});
    }

    public static Cursor queryContactsByModel(DbHelper dbHelper, String modelId) {
        SQLiteDatabase db = null;
        // Only type "1" rows with flag "2" belong to a model in this lookup.
        String sql = "select *  from " + tableName + " t where t.cModelID=? and t.cType = ? and t.cFlag=? and t.cCurUserID = ?";
        db = dbHelper.getReadableDatabase();
        return db.rawQuery(sql, new String[]{modelId, "1", "2", UserSession.userId});
    }

    /**
     * 根据父节点ID 查找下级联系人
     */
    public static Cursor queryChildContacts(DbHelper dbHelper, String id, String model, String type) {
        SQLiteDatabase db = null;
        String sql = "";
        db = dbHelper.getReadableDatabase();
        // A model of "0" means no model filter; a null model throws here. The clause (cType=? or
        // ?='') skips the type filter when type is "", so type "" returns every type under the
        // parent. A null type becomes the text "null" and stays a real filter.
        if (model.equals("0")) {
            sql = "select distinct t.* from " + tableName + " t where t.cParentID = ? and  t.cCurUserID = ? and (cType=? or ?='') and t.cParentID != '-1' order by cType asc,cNamePY asc,cName asc";
            return db.rawQuery(sql, new String[]{id, UserSession.userId, String.valueOf(type), String.valueOf(type)});
        } else {
            // The notice-type join lets type "1" rows through only when their model matches the
            // given model. Other types pass whatever the model is, but only if the user has at
            // least one notice-type row. The join can repeat a contact once per matching notice
            // row, which distinct collapses.
            sql = "select distinct t.* from " + tableName + " t, " + NoticeTable.noticeTypeTableName + " t1 where ((t.cModelID = t1.nModelID and t1.nModelID=?) or t.cType !='1') and t.cParentID = ? and  t.cCurUserID=t1.nCurUserID and t.cCurUserID = ? and t.cParentID != '-1' order by cType asc,cNamePY asc,cName asc";
            return db.rawQuery(sql, new String[]{model, id, UserSession.userId});
        }

    }

    /**
     * The drop runs first, so calling this on an existing database discards all stored contacts.
     * cID has no key or unique constraint, so the write methods below must check for duplicates
     * themselves.
     */
    public static void createTable(SQLiteDatabase db) {
        dropTable(db);
        db.execSQL("create table "
                + tableName
                + "(cID INTEGER,"
                + "cName VARCHAR(30), "
                + "cNo VARCHAR(30),"
                + "cPhone varchar(50),"
                + "cPhoto varchar(300),"
                + "cParentID varchar(20),"
                + "cType varchar(20),"
                + "cCurUserID varchar(30),"
                + "cflag varchar(10)," +
                "cModelID varchar(20), " +
                "cModelName varchar(20)," +
                "cNamePY varchar(50))");
    }

    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS " + tableName;
        db.execSQL(sql);
    }

    /**
     * The list replaces all children of the given parent: those rows are deleted, and each
     * incoming contact is then either written over an existing top-level row with the same ID or
     * inserted.
     */
    public static void replaceParentContacts(SQLiteDatabase db, List list, String id) {
        String s = "delete from " + tableName + " where cParentID = ? and cCurUserID=?";
        // The delete runs before the top-level IDs are collected. So when id is "-1", the
        // top-level rows are already gone, idList ends up empty, and every contact is inserted
        // fresh.
        db.execSQL(s, new Object[]{id, UserSession.userId});

        String sql = "select cID from " + tableName + " where cParentID = -1 and cCurUserID=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserSession.userId)});
        List<String> idList = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                idList.add(cursor.getString(0));
                cursor.moveToNext();
            }
        }
        cursor.close();

        for (int i = 0; i < list.size(); i++) {
            Contact chatUser = (Contact) list.get(i);
            int flag = 0;
            int deleteId = 0;
            // Type "1" contacts never match a top-level row and so are always inserted.
            if (!chatUser.type.equals("1")) {
                for (int j = 0; j < idList.size(); j++) {
                    String dataId = idList.get(j);
                    if (dataId.equals(chatUser.id)) {
                        flag = 1;
                        deleteId = j;
                        break;
                    }
                }
            }
            if (flag == 1) {
                // Removing the matched ID means a second entry with the same ID in the list is
                // inserted rather than updating the same row again. Example: idList ["5","7"] with
                // incoming ID "7" type "3" updates row 7, and a later "7" is inserted.
                idList.remove(deleteId);
                // Only types other than "1" reach this branch, so the CAST term is true for any
                // numeric type other than 1. A type "3" contact can therefore overwrite a
                // top-level type "2" row with the same ID. The update also rewrites cParentID,
                // which can move the row out of the top level.
                String nameWhere = " (cType = ? or (CAST(? AS INTEGER) != 1 and cType != 1)) and cID=? and cParentID=-1 and cCurUserID=?";
                String cType = chatUser.type;
                String[] nameWhereArgs = {cType, cType, chatUser.id, UserSession.userId};
                ContentValues cv = new ContentValues();
                cv.put("cName", chatUser.name);
                cv.put("cNo", chatUser.no);
                cv.put("cPhone", chatUser.phone);
                cv.put("cPhoto", chatUser.photo);
                cv.put("cParentID", chatUser.parentId);
                cv.put("cType", chatUser.type);
                cv.put("cflag", chatUser.flag);
                cv.put("cModelID", chatUser.modelId);
                cv.put("cModelName", chatUser.modelName);
                if (chatUser.type.equals("1")) {
                    cv.put("cNamePY", "a");
                } else {
                    cv.put("cNamePY", PinyinUtil.toPinyin(chatUser.name));
                }
                db.update(tableName, cv, nameWhere, nameWhereArgs);  //更新已经存在的联系人信息
            } else {
                ContentValues cv = new ContentValues();
                // parseInt throws on a non-numeric ID. Inside the transaction wrapper that
                // exception is caught and all changes roll back.
                cv.put("cID", Integer.parseInt(chatUser.id));
                cv.put("cName", chatUser.name);
                cv.put("cNo", chatUser.no);
                cv.put("cPhone", chatUser.phone);
                cv.put("cPhoto", chatUser.photo);
                cv.put("cParentID", chatUser.parentId);
                cv.put("cType", chatUser.type);
                cv.put("cCurUserID", UserSession.userId);
                cv.put("cflag", chatUser.flag);
                cv.put("cModelID", chatUser.modelId);
                cv.put("cModelName", chatUser.modelName);
                // Every type "1" row gets the same key "a", so among those rows the sort order
                // falls to the next ORDER BY term.
                if (chatUser.type.equals("1")) {
                    cv.put("cNamePY", "a");
                } else {
                    cv.put("cNamePY", PinyinUtil.toPinyin(chatUser.name));
                }
                db.insert(tableName, null, cv);   //插入新联系人
            }
        }
    }

    public static void insertCourseContacts(SQLiteDatabase db, List list, String courseId) {
        // A null list leaves both tables untouched. A non-null list, even an empty one, first
        // clears this course's link rows.
        if (list != null) {
            String deleteTableSql = "delete from " + CourseDao2.courseUserTable +
                    " where cCourseTableID=" + courseId + " and cCurUserID=" + UserSession.userId;
            db.execSQL(deleteTableSql);
            for (int i = 0; i < list.size(); i++) {
                int count = 0;
                // Course contacts are found by ID under parent -2, whatever their type.
                String selectSql = "select count(*) from " + tableName + " where cID=? and cParentID =? and cCurUserID=?";
                String[] selectSqlArgs = {((Contact) list.get(i)).id, "-2", UserSession.userId};
                Cursor cursor = db.rawQuery(selectSql, selectSqlArgs);
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                    count = cursor.getInt(0);
                }
                cursor.close();
                if (count == 0) {
                    Contact chatUser = (Contact) list.get(i);
                    ContentValues cv = new ContentValues();
                    cv.put("cID", Integer.parseInt(chatUser.id));
                    cv.put("cName", chatUser.name);
                    cv.put("cNo", chatUser.no);
                    cv.put("cPhone", chatUser.phone);
                    cv.put("cPhoto", chatUser.photo);
                    cv.put("cParentID", chatUser.parentId);
                    cv.put("cType", chatUser.type);
                    cv.put("cCurUserID", UserSession.userId);
                    cv.put("cflag", chatUser.flag);
                    cv.put("cModelID", chatUser.modelId);
                    cv.put("cModelName", chatUser.modelName);
                    // Unlike the other write paths, the pinyin key is computed for every type
                    // here, including type "1".
                    cv.put("cNamePY", PinyinUtil.toPinyin(chatUser.name));
                    db.insert(tableName, null, cv);
                } else {
                    // The update also requires cType 3. If the matching -2 row has another type,
                    // nothing is updated and nothing is inserted for that contact.
                    String where = " cType=3 and cID=? and cParentID=-2 and cCurUserID=?";
                    String[] whereArg = {((Contact) list.get(i)).id, UserSession.userId};
                    Contact chatUser = (Contact) list.get(i);
                    ContentValues cv = new ContentValues();
                    cv.put("cName", chatUser.name);
                    cv.put("cNo", chatUser.no);
                    cv.put("cPhone", chatUser.phone);
                    cv.put("cPhoto", chatUser.photo);
                    cv.put("cParentID", chatUser.parentId);
                    cv.put("cType", chatUser.type);
                    cv.put("cflag", chatUser.flag);
                    cv.put("cModelID", chatUser.modelId);
                    cv.put("cModelName", chatUser.modelName);
                    cv.put("cNamePY", PinyinUtil.toPinyin(chatUser.name));
                    db.update(tableName, cv, where, whereArg);
                }
                // A link row is added for every list entry, whether its contact was inserted or
                // updated. Duplicate IDs give duplicate links, which the IN and distinct in the
                // read queries absorb.
                ContentValues cv1 = new ContentValues();
                cv1.put("cCourseTableID", courseId);
                cv1.put("cContactorID", ((Contact) list.get(i)).id);
                cv1.put("cCurUserID", UserSession.userId);
                db.insert(CourseDao2.courseUserTable, null, cv1);
            }
        }
    }

    /**
     * Any row with this ID for the user counts as present, whatever its parent or type, so an
     * existing row is never updated here.
     */
    public static void insertContactIfAbsent(DbHelper dbHelper, Contact chatUser) {
        SQLiteDatabase db;
        int count = 0;
        db = dbHelper.getWritableDatabase();
        String findSql = "select count(*) from " + tableName + " where cID=? and cCurUserID=?";
        // String.valueOf turns a null ID or user into the text "null" instead of binding null.
        Cursor findCursor = db.rawQuery(findSql, new String[]{String.valueOf(chatUser.id), String.valueOf(UserSession.userId)});
        if (findCursor.moveToFirst()) {
            findCursor.moveToFirst();
            count = findCursor.getInt(0);
        }
        findCursor.close();
        if (count == 0) {
            ContentValues cv = new ContentValues();
            cv.put("cID", Integer.parseInt(chatUser.id));
            cv.put("cName", chatUser.name);
            cv.put("cNo", chatUser.no);
            cv.put("cPhone", chatUser.phone);
            cv.put("cPhoto", chatUser.photo);
            cv.put("cParentID", chatUser.parentId);
            cv.put("cType", chatUser.type);
            cv.put("cCurUserID", UserSession.userId);
            cv.put("cflag", chatUser.flag);
            cv.put("cModelID", chatUser.modelId);
            cv.put("cModelName", chatUser.modelName);
            if (chatUser.type.equals("1")) {
                cv.put("cNamePY", "a");
            } else {
                cv.put("cNamePY", PinyinUtil.toPinyin(chatUser.name));
            }
            db.insert(tableName, null, cv);
        }
    }

    /**
     * Exceptions are printed and swallowed. Without setTransactionSuccessful, endTransaction rolls
     * back the link delete and every insert, and the caller is not told.
     */
    public static void insertContactsInTransaction(DbHelper dbHelper, List list, String courseID) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            insertCourseContacts(db, list, courseID);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Like the wrapper above, a failure rolls back the whole parent sync, including the initial
     * delete.
     */
    public static void replaceContactsInTransaction(DbHelper dbHelper, List list, String parentId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            replaceParentContacts(db, list, parentId);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The cursor holds one row, whose column 0 is the number of non-type-1 rows with this ID. The
     * caller reads and closes it.
     */
    public static Cursor countContact(DbHelper dbHelper, String id) {
        SQLiteDatabase db = null;
        String sql = "select count(*) from " + tableName + " where cType != '1'  and cID =? and cCurUserID = ?";
        db = dbHelper.getReadableDatabase();
        return db.rawQuery(sql, new String[]{id, UserSession.userId});
    }
}
