/*
 * Loads and stores the current user's question list through ProblemTable, opening and closing a
 * DbHelper per call. Saving replaces the stored set for one isMySelf value with at most maxcount
 * entries from the front of the list. Marking writes back the resolved and read state of a single
 * question. Errors are logged on load and silently dropped on save and mark, so callers see an
 * empty list or nothing changed.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import app.model.Problem;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答数据存取
 */

public class ProblemRepository {
    /**
     * 加载问题列表
     */
    public static List loadProblems(Context context, String isMySelf, String resolved) {
        List< Problem > problems = new ArrayList< Problem >();
        DbHelper dbHelper = new DbHelper(context);
        try {

            // isMySelf must match exactly, while an empty resolved returns both states.
            Cursor cursor = ProblemTable.queryProblems(dbHelper,isMySelf, resolved);
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Indexes follow ProblemTable.createProblemTable. Index 9 is pbCurUserID,
                    // which the query already fixes, so it is skipped.
                    Problem nData = new Problem();
                    nData.id = cursor.getString(0);
                    nData.content = cursor.getString(1);

                    nData.typeId = cursor.getString(2);
                    nData.typeName = cursor.getString(3);
                    nData.replyCount = cursor.getString(4);
                    nData.imageUrl = cursor.getString(5);
                    nData.createTime = cursor.getString(6);
                    nData.isMySelf = cursor.getString(7);
                    nData.resolved = cursor.getString(8);
                    nData.creatorId = cursor.getString(10);
                    nData.creator = cursor.getString(11);
                    nData.creatorOrgName = cursor.getString(12);
                    nData.isRead = cursor.getString(13);

                    problems.add(nData);
                    cursor.moveToNext();
                }

            }
            cursor.close();

        } catch (Exception e) {
            Log.i("本地获取事故列表数据出错",e.toString());
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return problems;

    }

    /**
     * 保存问题列表
     */
    public static void saveProblems(Context context, List

            problems, String isMySelf, int maxcount) {

        DbHelper dbHelper = new DbHelper(context);
        try {
            if (problems != null) {
                // An empty list returns before any delete, so the stored questions stay as they
                // were. Only a non-empty list replaces them.
                int validCount = problems.size();
                if (validCount != 0) {
                    // Caps the count: for example, 25 questions with maxcount 20 saves the first
                    // 20. A maxcount of 0 or less still deletes the stored set and inserts
                    // nothing.
                    validCount = validCount < maxcount ? validCount : maxcount;
                    ProblemTable.replaceProblems(dbHelper,problems,isMySelf,validCount);
                }

            }

        } catch (Exception e) {

        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /*
    更新问题状态
     */
    public static void markProblem(Context context, Problem nData) {

        DbHelper dbHelper = new DbHelper(context);
        try {
            if (nData != null) {
                // Only resolved and isRead are written, matched by the question id within the
                // current user's rows.
                ProblemTable.updateProblem(dbHelper,nData);

            }

        } catch (Exception e) {

        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }
}
