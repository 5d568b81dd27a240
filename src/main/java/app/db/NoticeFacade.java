/*
 * Gives Context-holding callers notice operations without managing a database. Each public method
 * creates a DbHelper, makes one call into NoticeTable and closes the helper. Exceptions are caught
 * here, so callers get 0, a possibly partial list, or a silent no-op instead of an error.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.GroupMember;
import app.model.Notice;
import app.model.ReadRecord;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

public class NoticeFacade {

	// 获取未读通知数目
	public static int getUnreadNoticeCount(Context context) {
		// The helper is closed after the query returns; queryUnreadNoticeCount catches its own
		// exceptions, so this close is reached when those are thrown.
		DbHelper helper;
		helper = new DbHelper(context);
		int result = 0;
		result = queryUnreadNoticeCount(helper);
		helper.close();
		return result;
	}

	/* 查询未读通知数 */
	public static int queryUnreadNoticeCount(DbHelper helper) {
		// Returns 0 when the cursor is empty or any exception occurs. The count sits in column 0
		// of the single result row.
		int result = 0;
		try {
			Cursor cursor = NoticeTable.countUnreadNotices(helper);
			if (cursor.moveToFirst()) {
				cursor.moveToFirst();
				result = cursor.getInt(0);
			} else {
				result = 0;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Columns are read by position from NoticeTable's select *, so indexes 0 to 12 and 14 depend
	 * on the column order in createNoticeTable. Index 13, the owner, is skipped because readRecord
	 * is built from the session. When isNew is 1, each notice whose isRead is "0" is marked read
	 * in the database during the loop, while the returned object still holds "0". A null isRead
	 * throws, and the catch returns the notices read so far.
	 */
	public static List loadNotices(Context context, int isNew) {
		DbHelper helper = new DbHelper(context);
		List list = new ArrayList();
		try {
			Cursor cursor = NoticeTable.queryNotices(helper);
			if (cursor.moveToFirst()) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Notice notice = new Notice();
					notice.id = cursor.getString(0);
					notice.content = cursor.getString(1);
					notice.title = cursor.getString(2);
					notice.imageUrl = cursor.getString(3);
					notice.readCount = cursor.getString(4);
					notice.replyCount = cursor.getString(5);
					notice.unreadCount = cursor.getString(6);
					notice.isRead = cursor.getString(7);

					/* 如果isNew==1，则设置notice的状态为已读 */
					if ((isNew == 1) && (notice.isRead.equals("0"))) {
						NoticeTable.markNoticeRead(helper, notice.id);
					}

					notice.type = cursor.getString(8);
					notice.sendTime = cursor.getString(9);

					notice.sender = new GroupMember();
					notice.sender.id = cursor.getString(10);

					notice.sender.name = cursor.getString(11);
					notice.sender.imageUrl = cursor.getString(12);

					notice.readRecord = new ReadRecord(UserSession.userId);

					notice.conversationId = cursor.getString(14);
					list.add(notice);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			helper.close();
		}
		return list;
	}

	public static void saveNotice(Context context, Notice notice) {
		DbHelper helper = new DbHelper(context);
		try {
			if (notice != null)
			{
				NoticeTable.insertNotice(helper, notice);
				
			}
			
			}catch (Exception e) {
		} finally {
			helper.close();
		}
		
	}

	/**
	 * Parameters are passed unchanged to NoticeTable.updateNoticeCounts, and any failure is
	 * swallowed.
	 */
	public static void updateNoticeCounts(Context mContext, String noticeId, String noticeReadCount,
			String noticeReplyCount, String noticeUnreadCount) {
		DbHelper helper = new DbHelper(mContext);
		try {
			NoticeTable.updateNoticeCounts(helper, noticeId, noticeReadCount, noticeReplyCount, noticeUnreadCount);
		} catch (Exception e) {
		} finally {
			helper.close();
		}
		
	}

	/**
	 * A null list writes nothing. Otherwise the current user's stored notices are replaced by at
	 * most noticeNum entries from the list.
	 */
	public static void saveNotices(Context context, List list, int noticeNum) {
		DbHelper helper = new DbHelper(context);
		try {
			if (list != null)
			{
				NoticeTable.replaceNotices(helper, list, noticeNum);
				
			}
			
			}catch (Exception e) {
		} finally {
			helper.close();
		}
		
	}

}
