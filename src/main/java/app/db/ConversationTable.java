/*
 * Keeps a summary row per conversation in MsgConversation, holding the last message's time, text,
 * type, image and voice length plus status flags, keyed by mcID and owner. The listing query joins
 * ContactTable to add the sender's name and photo, and sorts newest first. Inserts and updates
 * copy fields from a ConversationItem, and the two mark methods set mcIsNew to 0 by conversation
 * id or by sender. createTable drops any existing table, so it also wipes stored rows.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.ConversationItem;
import app.model.UserSession;

public class ConversationTable {
	public static String tableName = "MsgConversation";

	// 查询个人回话/群组会话信息
	public static Cursor queryConversations(DbHelper helper) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Sorting by date() and then time(), both descending, puts the newest first. Rows whose
		// time SQLite cannot parse yield null, which sorts as the smallest value and so lands
		// last.
		String sql = "select distinct t.*,t1.cName,t1.cPhoto from " + tableName + " t," + ContactTable.tableName
				+ " t1 where  t.mcSender = t1.cID and t.mcCurUserID=t1.cCurUserID and  t.mcCurUserID='"
				+ UserSession.userId + "' and t1.cType != '1'"
				+ " order by date(mcLastSendTime) desc, time(t.mcLastSendTime) desc";

		return db.rawQuery(sql, null);
	}

	// 查询个人回话信息
	public static Cursor queryConversationsBySender(DbHelper helper, String sender) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Unlike queryConversations, this has no contact join, so rows come back even when no
		// matching contact exists.
		String sql = "select * from " + tableName + "  where  mcCurUserID='"+ UserSession.userId 
				+ "' and mcSender=?";
		return db.rawQuery(sql, new String[] { String.valueOf(sender) });
	}

	// 插入回话
	public static Long insertConversation(DbHelper helper, ConversationItem cl) {
		long result = 0;
		SQLiteDatabase db = helper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("mcID", cl.id);
		// cl.member must be non-null, or this throws NullPointerException before anything is
		// written.
		values.put("mcSender", cl.member.id);
		values.put("mcLastSendTime", cl.lastSendTime);
		values.put("mcLastContent", cl.lastContent);
		values.put("mcLastContentType", cl.lastContentType);
		values.put("mcIsComMsg", cl.isComMsg);
		values.put("mcIsNew", cl.isNew);
		// The owner is taken from cl.readRecord rather than UserSession. Updates, deletes and
		// reads filter by the session user, so they reach a row only when the two match.
		values.put("mcCurUserID", cl.readRecord.userId);
		values.put("mcImageUrl", cl.imageUrl);
		values.put("mcVoiceTime", cl.voiceTime);

		result = db.insert(tableName, null, values);
		return result;
	};

	public static void createTable(SQLiteDatabase db) {
		dropTable(db);
		StringBuilder sb = new StringBuilder();
		sb.append("create table ");
		sb.append(tableName);
		sb.append("(");
		sb.append("mcID varchar(25),");
		sb.append("mcSender varchar(12),");
		sb.append("mcLastSendTime varchar(30),");
		sb.append("mcLastContent varchar(500),");
		sb.append("mcLastContentType  varchar(2),");
		sb.append("mcIsComMsg  varchar(2),");
		sb.append("mcIsNew  varchar(2),");
		sb.append("mcCurUserID varchar(12),");
		sb.append("mcImageUrl varchar(200),");
		sb.append("mcVoiceTime varchar(12)");
		sb.append(")");
		db.execSQL(sb.toString());

	}

	public static void dropTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("DROP TABLE IF EXISTS ");
		sb.append(tableName);
		db.execSQL(sb.toString());
	}

	// 更新conversationsItem
	public static void updateConversation(DbHelper helper, ConversationItem cl) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String id = cl.id;

		String moduleCurUserID = UserSession.userId;

		// The order must follow the placeholders in the where clause: conversation id first, then
		// owner.
		String[] whereValues = { id, moduleCurUserID };
		ContentValues values = new ContentValues();
		values.put("mcLastSendTime", cl.lastSendTime);
		values.put("mcLastContent", cl.lastContent);
		values.put("mcLastContentType", cl.lastContentType);
		values.put("mcIsComMsg", cl.isComMsg);
		values.put("mcIsNew", cl.isNew);
		values.put("mcImageUrl", cl.imageUrl);
		values.put("mcVoiceTime", cl.voiceTime);
		// mcID, mcSender and mcCurUserID are not in values, so a row keeps its identity and owner
		// across updates.
		db.update(tableName, values, "mcID=? and mcCurUserID=?", whereValues);

	}

	// 删除对话
	public static void deleteConversation(DbHelper helper, String conversationId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ");
		sb.append(tableName);
		sb.append(" where mcID=? and mcCurUserID='" + UserSession.userId + "'");
		db.execSQL(sb.toString(), new Object[] { conversationId });
	}

	public static void markMessageRead(DbHelper helper, String messageId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ");
		sb.append(tableName);

		// The integer 0 is stored as text '0' because the varchar column has TEXT affinity in
		// SQLite.
		sb.append(" set mcIsNew = 0 where mcCurUserID='" + UserSession.userId
				+ "' and mcID=? ");

		db.execSQL(sb.toString(), new Object[] { messageId });
	}
	
	public static void markSenderRead(DbHelper helper, String senderId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("update ");
		sb.append(tableName);

		sb.append(" set mcIsNew = 0 where mcCurUserID='" + UserSession.userId
				+ "' and mcSender=? ");

		db.execSQL(sb.toString(), new Object[] { senderId });
	}
}
