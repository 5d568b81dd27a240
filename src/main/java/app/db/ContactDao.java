/*
 * Reads and writes contact rows through ContactTable and maps them to and from Contact objects.
 * Every method except insertContacts opens its own DbHelper and closes it when done, so each call
 * stands alone. Query methods read cursor columns by position, and the column layout differs
 * between queries, so each method has its own mapping. Exceptions are caught inside each method,
 * so callers get null, an empty or partly filled list, or zero instead of an error.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.Contact;
import app.model.GroupMember;

import java.util.ArrayList;
import java.util.List;

public class ContactDao {

    /**
     * Opens a helper, lets insertContacts do the write, then closes it. The close still runs after
     * a failed write because insertContacts catches every Exception.
     */
    public static void replaceContacts(Context context, List chatUser, String courseId) {
        DbHelper dbHelper = new DbHelper(context);
        insertContacts(dbHelper, chatUser, courseId);
        dbHelper.close();
    }

    /**
     * The caller owns dbHelper, and it is not closed here, which lets replaceContacts and other
     * callers close it themselves. A null list is ignored, and any failure is swallowed silently,
     * so callers cannot tell whether the replacement took place.
     */
    public static void insertContacts(DbHelper dbHelper, List chatUser, String courseId) {
        try {
            if (chatUser != null) {
                ContactTable.replaceContactsInTransaction(dbHelper, chatUser, courseId);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Looks up the row matching conv through queryContactByTypeAndId and copies columns 0 to 5
     * into id, name, photo, phone, no and flag, in that order. Returns null when the query yields
     * no row.
     */
    public static Contact findContact(Contact conv, Context context) {
        Contact u = new Contact();
        DbHelper dbHelper = new DbHelper(context);
        Cursor cursor = null;
        try {
            cursor = ContactTable.queryContactByTypeAndId(dbHelper, conv);
            // moveToFirst returns false on an empty result, which is the not-found case.
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                u = new Contact();
                u.id = cursor.getString(0);
                u.name = cursor.getString(1);
                u.photo = cursor.getString(2);
                u.phone = cursor.getString(3);
                u.no = cursor.getString(4);
                u.flag = cursor.getString(5);
            } else {
                u = null;
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            dbHelper.close();
        }
        return u;
    }

    /**
     * Works like findContact but keyed by id alone. This query has a seventh column, and column 6
     * becomes type.
     */
    public static Contact findContactById(String id, Context context) {
        Contact u = new Contact();
        DbHelper dbHelper = new DbHelper(context);
        Cursor cursor = null;
        try {
            cursor = ContactTable.queryContactById(dbHelper, id);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                u = new Contact();
                u.id = cursor.getString(0);
                u.name = cursor.getString(1);
                u.photo = cursor.getString(2);
                u.phone = cursor.getString(3);
                u.no = cursor.getString(4);
                u.remark = cursor.getString(4);
                u.flag = cursor.getString(5);
                u.type = cursor.getString(6);
            } else {
                u = null;
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            dbHelper.close();
        }
        return u;

    }

    /**
     * Collects the contacts returned by queryCourseContacts for courseId. This query's column
     * order is id, name, no, phone, photo, type, which differs from the single-contact lookups.
     * Returns an empty list when there are no rows.
     */
    public static ArrayList listParentContacts(Context context, String courseId) {
        ArrayList chatUserList = new ArrayList();
        DbHelper dbHelper = new DbHelper(context);
        Cursor cursor = null;
        try {
            cursor = ContactTable.queryCourseContacts(dbHelper, courseId);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                // moveToNext runs at the end of every pass, including passes that skip a row, so
                // the loop always moves forward.
                while (!cursor.isAfterLast()) {
                    Contact chatUser = new Contact();
                    // Rows whose name is "#" or empty are left out. For example, names "Ann", "#"
                    // and "" give a list holding only Ann. A null name makes equals throw, and the
                    // catch then returns whatever rows were gathered so far.
                    if (!cursor.getString(1).equals("#") && !cursor.getString(1).equals("")) {
                        chatUser.id = cursor.getString(0);
                        chatUser.name = cursor.getString(1);
                        chatUser.no = cursor.getString(2);
                        chatUser.phone = cursor.getString(3);
                        chatUser.photo = cursor.getString(4);
                        chatUser.type = cursor.getString(5);
                        chatUserList.add(chatUser);
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return chatUserList;
    }

    /**
     * Maps the wider rows from queryChildContacts, which also carry parentId, flag and model
     * fields. Column 7 is skipped, and columns 8 to 10 become flag, modelId and modelName.
     */
    public static ArrayList listCourseContacts(Context context, String id, String model, String type) {
        ArrayList chatUserList = new ArrayList();
        DbHelper dbHelper = new DbHelper(context);
        Cursor cursor = null;
        try {
            cursor = ContactTable.queryChildContacts(dbHelper, id, model, type);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Contact chatUser = new Contact();
                    if (!cursor.getString(1).equals("#") && !cursor.getString(1).equals("")) {
                        chatUser.id = cursor.getString(0);
                        chatUser.name = cursor.getString(1);
                        chatUser.no = cursor.getString(2);
                        chatUser.phone = cursor.getString(3);
                        chatUser.photo = cursor.getString(4);
                        chatUser.parentId = cursor.getString(5);
                        chatUser.type = cursor.getString(6);
                        chatUser.flag = cursor.getString(8);
                        chatUser.modelId = cursor.getString(9);
                        chatUser.modelName = cursor.getString(10);
                        chatUserList.add(chatUser);
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return chatUserList;

    }

    /**
     * Applies the same name filter and column mapping as listParentContacts to rows from
     * queryClassContacts, which are selected by course and class names.
     */
    public static List listClassContacts(Context context, String courseName, String className) {
        List chatUserList = new ArrayList();
        DbHelper dbHelper = new DbHelper(context);
        Cursor cursor = null;
        try {
            cursor = ContactTable.queryClassContacts(dbHelper, courseName, className);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Contact chatUser = new Contact();
                    if (!cursor.getString(1).equals("#") && !cursor.getString(1).equals("")) {
                        chatUser.id = cursor.getString(0);
                        chatUser.name = cursor.getString(1);
                        chatUser.no = cursor.getString(2);
                        chatUser.phone = cursor.getString(3);
                        chatUser.photo = cursor.getString(4);
                        chatUser.type = cursor.getString(5);
                        chatUserList.add(chatUser);
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return chatUserList;
    }


    /**
     * Converts a GroupMember into a Contact and inserts it only if ContactTable finds no matching
     * row already. Null studentNo and phone are stored as empty strings. parentId is fixed at
     * "-1".
     */
    public static void saveContactForm(Context context, GroupMember gcm) {
        DbHelper dbHelper = new DbHelper(context);
        try {
            Contact chatUser = new Contact();
            chatUser.id = gcm.id;
            chatUser.name = gcm.name;
            chatUser.no = (gcm.studentNo == null ? "" : gcm.studentNo);
            chatUser.phone = (gcm.phone == null ? "" : gcm.phone);
            chatUser.flag = ("");
            // Maps the member type: "1" becomes "3", and any other value, such as "0", becomes
            // "2". A null gcm.type throws here, the catch absorbs it, and nothing is saved.
            chatUser.type = (gcm.type.equals("1") ? "3" : "2");
            chatUser.parentId = "-1";
            chatUser.photo = (gcm.imageUrl);
            ContactTable.insertContactIfAbsent(dbHelper, chatUser);
        } catch (Exception e) {

        } finally {
            dbHelper.close();
        }
    }

    /**
     * Writes the whole list in one ContactTable transaction tied to classID. A null list is
     * skipped, and errors are printed rather than thrown.
     */
    public static void saveContacts(Context context, List chatUserList, String classID) {
        DbHelper dbHelper = new DbHelper(context);
        try {
            if (chatUserList != null) {
                ContactTable.insertContactsInTransaction(dbHelper, chatUserList, classID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }

    }

    /**
     * Reads the count from the first column of the single result row. Stays 0 when the cursor is
     * empty or the query fails.
     */
    public static int countContact(String id, Context context) {
        int c = 0;
        DbHelper dbHelper = new DbHelper(context);
        Cursor cursor = null;
        try {
            cursor = ContactTable.countContact(dbHelper, id);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                c = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            dbHelper.close();
        }
        return c;
    }

    /**
     * Uses the same column layout as listCourseContacts but applies no name filter, so every row
     * returned by queryContactsByModel, including rows named "#" or with an empty name, is added
     * to the list.
     */
    public static List listModelContacts(Context context, String modelId) {
        List chatUserList = new ArrayList();
        DbHelper dbHelper = new DbHelper(context);
        Cursor cursor = null;
        try {
            cursor = ContactTable.queryContactsByModel(dbHelper, modelId);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Contact chatUser = new Contact();
                    chatUser.id = cursor.getString(0);
                    chatUser.name = cursor.getString(1);
                    chatUser.no = cursor.getString(2);
                    chatUser.phone = cursor.getString(3);
                    chatUser.photo = cursor.getString(4);
                    chatUser.parentId = cursor.getString(5);
                    chatUser.type = cursor.getString(6);
                    chatUser.flag = cursor.getString(8);
                    chatUser.modelId = cursor.getString(9);
                    chatUser.modelName = cursor.getString(10);
                    chatUserList.add(chatUser);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return chatUserList;
    }
}
