/*
 * Connects callers to OrgTable for organisation lists kept per user and per flag, converting
 * cursor rows into OrgItem objects. Each Context overload builds a DbHelper and delegates. Each
 * DbHelper overload closes the helper it receives in finally, so a helper passed in cannot be
 * reused afterwards.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.OrgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织机构数据操作
 */
public class OrgRepository {
    /**
     * 获取组织机构列表
     */
    public static List loadOrgs(
            Context context, int orgFlag) {
        return loadOrgs(new DbHelper(context), orgFlag);
    }

    public static List loadOrgs(
            DbHelper dbHelper, int orgFlag) {

        List ndatas = new ArrayList();
        try {

            // Rows come ordered by orgID as text. Indexes 0 to 4 follow OrgTable.createTable;
            // orgFlag at index 5 is left unread because the query already fixes it.
            Cursor cursor = OrgTable.queryByFlag(dbHelper, orgFlag);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    OrgItem nData = new OrgItem();
                    nData.id = cursor.getString(0);
                    nData.name = cursor.getString(1);
                    nData.curUserId = cursor.getString(2);
                    nData.orgType = cursor.getString(3);
                    nData.orgTypeName = cursor.getString(4);
                    ndatas.add(nData);
                    cursor.moveToNext();
                }

            }
            cursor.close();

        } catch (Exception e) {
            // 出错时返回已读取的数据
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        // On an error nothing is logged, and the rows mapped before the error are returned.
        return ndatas;


    }

    /**保存组织机构ID
     *
     */
    public static void saveOrgs(
            Context context, List ndatas, int orgFlag) {
        saveOrgs(new DbHelper(context), ndatas, orgFlag);
    }
    public static void saveOrgs(
            DbHelper dbHelper, List ndatas, int orgFlag) {
        try {
            // A null list leaves stored organisations untouched. An empty list clears them for
            // this flag, and with flag 0 it also removes all of the user's task rows.
            if (ndatas != null) {
                OrgTable.replaceOrgs(dbHelper, ndatas, orgFlag);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }

        }
    }
}
