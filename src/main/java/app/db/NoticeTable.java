/*
 * Manages two SQLite tables: MsgNotice for notices and MsgNoticeType for notice types, each row
 * tagged with the current session user. The replace methods delete the user's rows and insert new
 * ones inside one transaction, so a failure part-way leaves the earlier rows in place. Queries
 * return open Cursors that callers close. The create methods drop their table first, and the clear
 * methods empty a table for every user.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.FileType;
import app.model.Notice;
import app.model.UserSession;

import java.util.Iterator;
import java.util.List;

public class NoticeTable {

	private static String noticeTableName = "MsgNotice";
	public static String noticeTypeTableName = "MsgNoticeType";

	public static long insertNotice(DbHelper helper, Notice notice) {
		long result = 0;
		SQLiteDatabase db = helper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("mnID", notice.id);
		values.put("mnContent", notice.content);
		values.put("mnTitle", notice.title);
		values.put("mnImgUrl", notice.imageUrl);
		values.put("mnReadCount", notice.readCount);
		values.put("mnReplyCount", notice.replyCount);
		values.put("mnUnreadCount", notice.unreadCount);
		values.put("mnIsRead", notice.isRead);
		values.put("mnType", notice.type);
		values.put("mnSendTime", notice.sendTime);
		// notice.sender must be non-null, or this throws NullPointerException before the insert.
		values.put("mnSender", notice.sender.id);
		values.put("mnSendName", notice.sender.name);
		values.put("mnSenderImageUrl", notice.sender.imageUrl);
		values.put("mnCurUserID", UserSession.userId);
		values.put("mnConversationID", notice.conversationId);

		result = db.insert(noticeTableName, null, values);
		return result;
	}
	
	public static Cursor queryNoticeTypes(DbHelper helper) {
		SQLiteDatabase db = helper.getReadableDatabase();

		// nModelID is text, so desc orders it as strings; for example, "9" comes before "10".
		Cursor result = db.query(noticeTypeTableName, null, " nCurUserID= '"+ UserSession.userId +"'",
				null, null, null, " nModelID desc");

		return result;
	}

	public static void createTypeTable(SQLiteDatabase db) {
		dropTypeTable(db);
		StringBuilder sb = new StringBuilder();
		sb.append("create table ");
		sb.append(noticeTypeTableName);
		sb.append("(");
		sb.append("nModelID varchar(20),");
		sb.append("nModelName varchar(50),");
		sb.append("nCurUserID varchar(30)");
		sb.append(")");
		db.execSQL(sb.toString());
	}

	public static void markNoticeRead(DbHelper helper, String id) {
		SQLiteDatabase db = helper.getWritableDatabase();

		String moduleCurUserID = id;
		String tableName = noticeTableName;

		String[] whereValues = { moduleCurUserID };
		ContentValues values = new ContentValues();
		values.put("mnIsRead", "1");
		// Matches on notice id alone, with no owner filter, setting mnIsRead to "1".
		db.update(tableName, values, "mnID=?", whereValues);

	}

	public static void updateNoticeCounts(DbHelper helper, String id, String readCount, String replyCount,
			String unreadCount) {
		SQLiteDatabase db = helper.getWritableDatabase();

		String moduleCurUserID = UserSession.userId;

		String[] whereValues = { id, moduleCurUserID };
		ContentValues values = new ContentValues();
		values.put("mnReadCount", readCount);
		values.put("mnReplyCount", replyCount);
		values.put("mnUnreadCount", unreadCount);
		db.update(noticeTableName, values, "mnID=? and mnCurUserID=?", whereValues);

	}

	public static void replaceNoticeTypes(DbHelper helper, List fileTypes) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Deletion and inserts share one transaction. If anything throws, for example a list
		// element that is not a FileType, setTransactionSuccessful is skipped and endTransaction
		// rolls back, leaving the old types in place.
		db.beginTransaction();

		try {
			db.execSQL("delete from " + noticeTypeTableName + " where nCurUserID='"+ UserSession.userId +"'");
			for (Iterator i = fileTypes.iterator(); i.hasNext();) {
				FileType ft = (FileType) i.next();
				ContentValues values = new ContentValues();
				values.put("nModelID", ft.id);
				values.put("nModelName", ft.name);
				values.put("nCurUserID", UserSession.userId);
				db.insert(noticeTypeTableName, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

	}
	
	public static void replaceNotices(DbHelper helper, List noticesLi, int noticeNum) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();

		try {
			db.execSQL("delete from " + noticeTableName + " where mnCurUserID = '"+ UserSession.userId +"'");
			// Caps the number written at the list size. For example, 30 notices with noticeNum 20
			// stores the first 20, while 5 notices with noticeNum 20 stores all 5. A noticeNum of
			// zero or less stores none after the delete.
			if (noticesLi.size() <= noticeNum) {
				noticeNum = noticesLi.size();
			}
			for (int j = 0; j < noticeNum; j++) {
				Notice notice = (Notice) noticesLi.get(j);
				ContentValues values = new ContentValues();
				values.put("mnID", notice.id);
				values.put("mnContent", notice.content);
				values.put("mnTitle", notice.title);
				values.put("mnImgUrl", notice.imageUrl);
				values.put("mnReadCount", notice.readCount);
				values.put("mnReplyCount", notice.replyCount);
				values.put("mnUnreadCount", notice.unreadCount);
				values.put("mnIsRead", notice.isRead);
				values.put("mnType", notice.type);
				values.put("mnSendTime", notice.sendTime);
				values.put("mnSender", notice.sender.id);
				values.put("mnSendName", notice.sender.name);
				values.put("mnSenderImageUrl", notice.sender.imageUrl);
				values.put("mnCurUserID", UserSession.userId);
				values.put("mnConversationID", notice.conversationId);
				// The insert return value is not checked, so a failed row does not abort the
				// transaction.
				db.insert(noticeTableName, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

	}

	public static Cursor queryNotices(DbHelper helper) {
		SQLiteDatabase db = helper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("select * from ");
		sb.append(noticeTableName);
		sb.append(" ");
		sb.append("where  mnCurUserID='"+ UserSession.userId +"'");
		sb.append(" ");
		// abs() converts the text id to a number, so ids order numerically; for example, "10"
		// comes before "9" descending. Non-numeric ids count as 0.
		sb.append("order by abs(mnID) desc");
		Cursor cursor = db.rawQuery(sb.toString(), null);
		return cursor;
	}

	public static void dropTypeTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("DROP TABLE IF EXISTS ");
		sb.append(noticeTypeTableName);
		db.execSQL(sb.toString());
	}

	public static Cursor countUnreadNotices(DbHelper helper) {
		SQLiteDatabase db = helper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("select count(mnID) ");
		sb.append("from ");
		sb.append(noticeTableName);
		sb.append(" ");
		// Against the TEXT-affinity column, the literal 0 is compared as '0'. Notices whose sender
		// is the current user are excluded from the count.
		sb.append("where mnIsRead = 0 and mnSender != mnCurUserID and mnCurUserID='"+ UserSession.userId+"'");

		Cursor cursor = db.rawQuery(sb.toString(), null);
		return cursor;
	}

	/**
	 * Unlike replaceNoticeTypes, this deletes type rows for every user.
	 */
	public static void clearNoticeTypes(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ");
		sb.append(noticeTypeTableName);
		db.execSQL(sb.toString());
	}

	/**
	 * The column order here is what NoticeFacade.loadNotices reads by index, so reordering or
	 * inserting columns shifts those reads.
	 */
	public static void createNoticeTable(SQLiteDatabase db) {
		dropNoticeTable(db);
		StringBuilder sb = new StringBuilder();
		sb.append("create table ");
		sb.append(noticeTableName);
		sb.append("(");
		sb.append("mnID varchar(12),");
		sb.append("mnContent varchar(500),");
		sb.append("mnTitle varchar(100),");
		sb.append("mnImgUrl varchar(200),");
		sb.append("mnReadCount varchar(5),");
		sb.append("mnReplyCount  varchar(5),");
		sb.append("mnUnreadCount  varchar(5),");
		sb.append("mnIsRead  varchar(2),");
		sb.append("mnType varchar(2),");
		sb.append("mnSendTime varchar(50),");
		sb.append("mnSender varchar(12),");
		sb.append("mnSendName varchar(30),");
		sb.append("mnSenderImageUrl varchar(200),");
		sb.append("mnCurUserID varchar(12),");
		sb.append("mnConversationID varchar(12)");
		sb.append(")");
		db.execSQL(sb.toString());

	}

	public static void dropNoticeTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("DROP TABLE IF EXISTS ");
		sb.append(noticeTableName);
		db.execSQL(sb.toString());
	}

	/**
	 * Removes notices of all users, unlike replaceNotices, which deletes only the session user's
	 * rows.
	 */
	public static void clearNotices(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ");
		sb.append(noticeTableName);
		db.execSQL(sb.toString());
	}
}
