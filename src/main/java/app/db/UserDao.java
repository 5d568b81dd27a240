/*
 * Static entry points for the single stored user login: each call opens its own DbHelper,
 * delegates to UserLoginTable, and closes the helper in finally. Reads map cursor columns by
 * position into a ReadRecord. Writes discard any exception, so callers get no signal that a save
 * or update failed.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.GroupMember;
import app.model.ReadRecord;
import app.model.UniversityInfo;

public class UserDao {
    /**
     * Returns the first row in queryUserLogin's order (highest ulIsValid, then newest userPKID).
     * Returns null when the table is empty or any step throws, for example when Integer.parseInt
     * gets a null or non-numeric ulIsValid.
     */
    public static ReadRecord getUserLogin(Context context) {
        ReadRecord record = new ReadRecord();
        DbHelper helper = new DbHelper(context);
        try {
            Cursor cursor = UserLoginTable.queryUserLogin(helper);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                // Indexes follow createTable's column order under select *. Index 12 is userPKID,
                // which is skipped, so index 13 is the ID card number.
                record.userId = cursor.getString(0);
                record.name = cursor.getString(1);
                record.imageUrl = cursor.getString(2);
                record.account = cursor.getString(3);
                record.type = cursor.getString(4);
                record.address = cursor.getString(5);
                record.qq = cursor.getString(6);
                record.email = cursor.getString(7);
                record.phone = cursor.getString(8);
                record.sex = cursor.getString(9);
                record.lastLoginTime = cursor.getString(10);
                record.isValid = Integer.parseInt(cursor.getString(11));
                record.idCardNo = cursor.getString(13);
                record.university = new UniversityInfo();
                record.university.id = cursor.getString(14);
                record.university.name = cursor.getString(15);
                record.university.logo = cursor.getString(16);
            } else {
                record = null;
            }
            cursor.close();
        } catch (Exception e) {
            record = null;
        } finally {
            helper.close();
        }
        return record;
    }

    /**
     * Does nothing for a null member. Otherwise it overwrites the profile fields of the row whose
     * ulId equals member.userId, leaving login time, validity and university columns as they were.
     */
    public static void updateUserLogin(Context context, GroupMember member) {
        DbHelper helper = new DbHelper(context);
        try {
            if (member != null) {
                UserLoginTable.updateUserFields(helper, member);
            }
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Replaces the stored login with record. insertUserLogin also clears the whole table, so
     * afterwards only this record remains.
     */
    public static void saveUserLogin(Context context, ReadRecord record) {
        DbHelper helper = new DbHelper(context);
        try {
            if (record != null) {
                UserLoginTable.deleteUserById(helper, record.userId);
                UserLoginTable.insertUserLogin(helper, record);
            }
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Targets the row of UserSession.userId rather than a passed id, so the session id must
     * already be set.
     */
    public static void updateImageUrl(Context context, String imageUrl) {
        DbHelper helper = new DbHelper(context);
        try {
            UserLoginTable.updateImageUrl(helper, imageUrl);
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }
}
