/*
 * Stores chat messages in the SQLite table MsgConversationItem and reads them back, scoping
 * queries, scoped updates and deletes to rows whose mciCurUser equals UserSession.userId. Inserts
 * copy a ChatMessage field by field. The two joined queries add the sender's name and photo from
 * ContactTable, matching on both sender and owner and skipping contacts whose cType is '1'. The
 * update methods change the mciIsNew status column. Each method opens the database from the
 * DbHelper it is given, and returned Cursors stay open for the caller to close.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.ChatMessage;
import app.model.UserSession;

public class ChatMessageTable {

	private static String tableName = "MsgConversationItem";

	/**
	 * Returns SQLiteDatabase.insert's row id, or -1 if the insert fails. The sender id is stored
	 * as text, and the owner comes from the current session rather than from the message.
	 */
	public static long insertMessage(DbHelper helper, ChatMessage msg) {
		SQLiteDatabase db = helper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("mciID", msg.id);
		values.put("mciMCID", msg.conversationId);
		values.put("mciSender", String.valueOf(msg.senderId));
		values.put("mciContent", msg.content);
		values.put("mciSendTime", msg.sendTime);
		values.put("mciContentType", msg.contentType);
		values.put("mciVoiceTime", msg.voiceTime);
		values.put("mcIsComMsg", msg.direction);
		values.put("mciCurUser", UserSession.userId);
		values.put("mciImageUrl", msg.imagePath);
		values.put("mciIsNew", msg.status);
		return db.insert(tableName, null, values);
	}

	// 通过发送者ID查询会话消息
	public static Cursor queryNewMessagesBySender(DbHelper helper, String sender) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// datetime() orders text timestamps chronologically only if they are in a format SQLite
		// parses; unparsable values become null and sort first in ascending order.
		String sql = "select distinct t.*,t1.cName,t1.cPhoto from " + tableName + " t," + ContactTable.tableName
				+ " t1 where  t.mciSender = t1.cID and t.mciCurUser=t1.cCurUserID and  t.mciCurUser='"+ UserSession.userId 
				+"' and t.mciSender=? and t.mciIsNew='1' and t1.cType <> '1'"
				+ " order by datetime(t.mciSendTime) asc";

		return db.rawQuery(sql, new String[] { String.valueOf(sender) });
	}

	// 统计会话中未读消息的数量
	public static Cursor countUnreadComMessages(DbHelper helper, String conversationID, String msgId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// A value of 0 for msgId or conversationID turns that filter off. For example, msgId "0"
		// and conversationID "42" counts the user's rows in conversation 42 whose mciIsNew and
		// mcIsComMsg are both '1'. Long.parseLong throws NumberFormatException for null or
		// non-numeric input.
		String sql = "select count(t.mciID) from " + tableName
				+ " t where " + " ( " + Long.parseLong(msgId) + " = 0 or t.mciID = " + Long.parseLong(msgId) + ") and ( "
				+ Long.parseLong(conversationID) + " = 0 or t.mciMCID = '" + conversationID + "') and t.mciIsNew = '1' and" + " t.mcIsComMsg = '1' and t.mciCurUser='"+ UserSession.userId +"'";

		return db.rawQuery(sql, null);
	}

	// 查询10条历史聊天记录,maxId 为聊天记录最小ID，如果为0则为最新聊天记录
	public static Cursor queryMessageHistory(DbHelper helper, String conversationID, String maxId, int count) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// With maxId 0 this returns the newest rows. A non-zero maxId returns only rows with a
		// smaller mciID, so passing the smallest id already shown pages backwards. Results come
		// newest first, at most 10 per call.
		String sql = "select distinct t.*,t1.cName,t1.cPhoto from " + tableName + " t," + ContactTable.tableName
				+ " t1 where  t.mciSender = t1.cID and t.mciCurUser=t1.cCurUserID and  t.mciCurUser='"+ UserSession.userId 
				+"' and ("+ Long.parseLong(maxId) +" = 0 or t.mciID < "+ Long.parseLong(maxId) +") and t.mciMCID=?"
				+ " and t1.cType <> '1' order by t.mciID desc limit 0,10";

		return db.rawQuery(sql, new String[] { String.valueOf(conversationID) });
	}

	public static void createTable(SQLiteDatabase db) {

		// Dropping first lets this both create and rebuild the table, but any stored messages are
		// lost.
		dropTable(db);
		StringBuilder sb = new StringBuilder();
		sb.append("create table ");
		sb.append(tableName);
		sb.append("(");
		sb.append("mciID integer,");
		sb.append("mciMCID varchar(25),");
		sb.append("mciSender varchar(12),");
		sb.append("mciSendTime varchar(30),");
		sb.append("mciContent  varchar(500),");
		sb.append("mciContentType  varchar(2),");
		sb.append("mciVoiceTime  varchar(20),");
		sb.append("mcIsComMsg varchar(2),");
		sb.append("mciCurUser varchar(12),");
		sb.append("mciImageUrl varchar(200),");
		sb.append("mciIsNew varchar(2)");
		sb.append(")");
		db.execSQL(sb.toString());

	}

	// 更新MsgConversationItem
	public static void updateMessage(DbHelper helper, String id, String isNew, String imageUrl, String sendTime,
			String content) {
		SQLiteDatabase db = helper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ");
		sb.append(tableName);
		sb.append(" set mciIsNew = ?,");
		sb.append(" mciImageUrl= ?,");
		// When isNew is '2', the stored send time is kept; any other value replaces it with
		// sendTime. For this reason isNew is bound twice: once for mciIsNew and once for this
		// test.
		sb.append("mciSendTime =(case ? when '2' then mciSendTime else ? end),");
		sb.append("mciContent=? where mciCurUser='"+ UserSession.userId +"' and mciID=" + Long.parseLong(id));
		db.execSQL(sb.toString(), new Object[] { isNew, imageUrl, isNew, sendTime, content });
	}

	public static void dropTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("DROP TABLE IF EXISTS ");
		sb.append(tableName);
		db.execSQL(sb.toString());
	}

	// 将已读信息移出（改变状态）
	public static void markSenderRead(DbHelper helper, String senderID) {
		SQLiteDatabase db = helper.getWritableDatabase();

		String mciSender = senderID;
		String mcclTableName = tableName;

		String[] whereValues = { mciSender };
		ContentValues values = new ContentValues();
		values.put("mciIsNew", "0");
		// Matches on sender alone, so rows of that sender are set to '0' whatever their
		// mciCurUser.
		db.update(mcclTableName, values, "mciSender=?", whereValues);
	}

	/*-----------MsgConversationItem相关数据库操作---------------*/
	// 将已读信息移出群组
	public static void markConversationRead(DbHelper helper, String conversationID) {
		SQLiteDatabase db = helper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ");
		sb.append(tableName);

		// Rows with mcIsComMsg '1' become '0'. Other rows keep '0' if they already have it, and
		// any other value becomes '2'. For example, a row with mcIsComMsg '0' and mciIsNew '1'
		// ends with '2'.
		sb.append(" set mciIsNew = (case mcIsComMsg when '1' then '0' else"
				+ " (case mciIsNew when '0' then '0' else '2' end)end) where mciCurUser='"+ UserSession.userId +"' and mciMCID=? ");

		db.execSQL(sb.toString(), new Object[] { conversationID });
	}

	// 删除群组聊天信息
	public static void deleteByConversation(DbHelper helper, String conversationID) {
		SQLiteDatabase db = helper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ");
		sb.append(tableName);
		sb.append(" where mciMCID=? and mciCurUser='"+ UserSession.userId +"'");
		db.execSQL(sb.toString(), new Object[] { conversationID });

	}

	// 删除单条聊天信息
	public static void deleteMessage(DbHelper helper, String messageID) {
		SQLiteDatabase db = helper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ");
		sb.append(tableName);
		// parseLong rejects non-numeric ids before the statement is built; the owner filter leaves
		// other users' copies in place.
		sb.append(" where mciID=" + Long.parseLong(messageID) + " and mciCurUser='"+ UserSession.userId +"'");
		db.execSQL(sb.toString());
	}

}
