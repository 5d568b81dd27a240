/*
 * Static helpers that read and write chat messages and conversation rows through ChatMessageTable
 * and ConversationTable, opening a DbHelper for each call and closing it before returning. The
 * load methods turn cursor rows into ChatMessage objects, take sender name and icon from the row
 * for incoming messages or from UserSession otherwise, and mark rows read once something was
 * loaded. submitRecord creates or refreshes the sender's conversation row, then inserts the
 * message under that conversation's id, using ids from a process-wide increasing counter.
 * Exceptions are caught, so callers get zero, a partial or empty list, false, or nothing instead
 * of a throw.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import app.model.ChatMessage;
import app.model.ConversationItem;
import app.model.GroupMember;
import app.model.ReadRecord;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

public class RecordRepository2
{
	/**
	 * Opens its own helper for a single count; callers that already hold an open helper should
	 * call countRecordsInDb, which leaves the helper open.
	 */
	public static int countRecords(Context context, String conversationId, String role)
	{
		int number = 0;

		DbHelper dbHelper = new DbHelper(context);
		number = countRecordsInDb(dbHelper, conversationId, role);
		dbHelper.close();

		return number;
	}

	public static int countRecordsInDb(DbHelper dbHelper, String conversationId, String role)
	{
		int number = 0;
		
		Cursor cursor = null;

		try
		{
			// The first column of the first row is the count; when the query returns no row the
			// count stays 0.
			cursor = ChatMessageTable.countUnreadComMessages(dbHelper, conversationId, role);

			if (cursor.moveToFirst())
			{
				cursor.moveToFirst();
				number = cursor.getInt(0);
			}
			else
				number = 0;

			cursor.close();
		}
		catch (Exception ex)
		{
			// On any failure the error is logged and the method returns 0 unless getInt had
			// already succeeded.
			Log.i("test", ex.getMessage());
		}

		return number;
	}

	public static List loadRecords(Context context, String conversationId)
	{
		DbHelper dbHelper = new DbHelper(context);
		Cursor cursor = null;
		ArrayList<ChatMessage> records = new ArrayList<ChatMessage>();
		try
		{
			// Column 8 is never read, and columns 11 and 12 (sender name and icon) are read only
			// for incoming rows.
			cursor = ChatMessageTable.queryNewMessagesBySender(dbHelper, conversationId);

			if (cursor.moveToFirst())
			{
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					ChatMessage record = new ChatMessage();
					record.id = cursor.getString(0);
					record.conversationId = cursor.getString(1);
					record.senderId = cursor.getString(2);
					record.sendTime = cursor.getString(3);
					record.content = cursor.getString(4);
					record.contentType = cursor.getString(5);
					record.voiceTime = cursor.getString(6);
					record.direction = cursor.getString(7);
					record.imagePath = cursor.getString(9);
					record.status = cursor.getString(10);

					// Direction "1" marks an incoming message whose sender details come from the
					// row; any other value is treated as the signed-in user's own message. trim
					// lets padded values match.
					if (record.direction.trim().equals("1"))
					{

						record.senderName = cursor.getString(11);
						record.senderIcon = cursor.getString(12);

					}
					else
					{
						record.senderName = UserSession.userName;
						record.senderIcon = UserSession.imageUrl;
					}

					records.add(record);

					cursor.moveToNext();
				}
			}

			// Both tables are marked read only when at least one row came back, so an empty result
			// leaves them untouched.
			if (records.size() > 0)
			{
				ChatMessageTable.markSenderRead(dbHelper, conversationId);
				ConversationTable.markSenderRead(dbHelper, conversationId);
			}

			cursor.close();

		}
		catch (Exception ex)
		{}
		finally
		{
			dbHelper.close();
		}
		return records;
	}

	public static List loadRecordsByStatus(Context context, String receiveId, String sendId, int readRecord)
	{
		DbHelper dbHelper = new DbHelper(context);
		Cursor cursor = null;
		ArrayList<ChatMessage> records = new ArrayList<ChatMessage>();
		try
		{
			cursor = ChatMessageTable.queryMessageHistory(dbHelper, receiveId, sendId, readRecord);

			int unreadCount = 0;

			if (cursor.moveToFirst())
			{
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					ChatMessage record = new ChatMessage();
					record.id = cursor.getString(0);
					record.conversationId = cursor.getString(1);
					record.senderId = cursor.getString(2);
					record.sendTime = cursor.getString(3);
					record.content = cursor.getString(4);
					record.contentType = cursor.getString(5);
					record.voiceTime = cursor.getString(6);
					record.direction = cursor.getString(7);
					record.imagePath = cursor.getString(9);
					record.status = cursor.getString(10);
					// Status "0" counts as read and any other status counts as unread, so statuses
					// "0", "1" and "2" give unreadCount 2.
					if (!record.status.equals("0"))
					{
						unreadCount++;
						// An outgoing message (direction "0") with status "1" is returned with
						// status "2"; the change is made on the returned object.
						if (record.status.equals("1") && record.direction.trim().equals("0"))
						{
							record.status = "2";
						}
					}

					if (record.direction.trim().equals("1"))
					{

						record.senderName = cursor.getString(11);
						record.senderIcon = cursor.getString(12);

					}
					else
					{
						record.senderName = UserSession.userName;
						record.senderIcon = UserSession.imageUrl;
					}

					records.add(record);

					cursor.moveToNext();
				}

				if (unreadCount > 0)
				{
					// receiveId is passed as the conversation key to both mark calls.
					ChatMessageTable.markConversationRead(dbHelper, receiveId);
					ConversationTable.markMessageRead(dbHelper, receiveId);
				}
			}
			cursor.close();
		}
		catch (Exception ex)
		{}
		finally
		{
			dbHelper.close();
		}
		return records;
	}

	public static void saveRecord(Context context, ChatMessage record)
	{
		DbHelper dbHelper = new DbHelper(context);
		try
		{
			if (record != null)
			{
				// A null record is ignored; the message is inserted as given, without the new id
				// and conversation link that submitRecord assigns.
				ChatMessageTable.insertMessage(dbHelper, record);
			}
		}
		catch (Exception ex)
		{}
		finally
		{
			dbHelper.close();
		}
	}

	public static void updateRecord(Context context, String id, String senderId, String conversationId, String attachmentPath, String attachmentName)
	{
		DbHelper dbHelper = new DbHelper(context);
		try
		{
			ChatMessageTable.updateMessage(dbHelper, id, senderId, conversationId, attachmentPath, attachmentName);
		}
		catch (Exception ex)
		{}
		finally
		{
			dbHelper.close();
		}
	}

	/**
	 * Each element is cast to ChatMessage and passed to submitRecord, which opens its own helper
	 * per message. A failing cast ends the loop, and messages before it stay stored.
	 */
	public static void saveRecords(Context context, List records)
	{
		ChatMessage notification;
		try
		{
			if (records != null)
			{
				for (int i = 0; i < records.size(); i++)
				{
					notification = (ChatMessage) records.get(i);
					submitRecord(context, notification);
				}
			}
		}
		catch (Exception e)
		{}
	}

	/**
	 * Creates or refreshes the sender's conversation entry, then stores the message under it.
	 */
	public static void submitRecord(Context context, ChatMessage record)
	{
		DbHelper dbHelper = new DbHelper(context);
		try
		{
			if (record != null)
			{
				// The conversation is looked up by the sender's id; a missing one is created with
				// a fresh id, an existing one is updated in place.
				ConversationItem student = StudentRepository.loadStudent(context, record.senderId);

				if (student == null)
				{
					// The new conversation is flagged as incoming and new, with this message's
					// content, type, time, image and voice length as its preview.
					student = new ConversationItem();
					student.readRecord = new ReadRecord(UserSession.userId);
					student.id = nextRecordId();
					student.isComMsg = "1";
					student.isNew = "1";
					student.lastContent = record.content;
					student.lastContentType = record.contentType;
					student.lastSendTime = record.sendTime;
					student.member = new GroupMember(record.senderId, "");
					student.imageUrl = record.imagePath;
					student.voiceTime = record.voiceTime;

					ConversationTable.insertConversation(dbHelper, student);
				}
				else
				{
					student.isComMsg = "1";
					student.isNew = "1";
					student.lastContent = record.content;
					student.lastContentType = record.contentType;
					student.lastSendTime = record.sendTime;
					student.member = new GroupMember(record.senderId, "");
					student.imageUrl = record.imagePath;
					student.voiceTime = record.voiceTime;

					ConversationTable.updateConversation(dbHelper, student);
				}

				// This runs after the conversation row is inserted or loaded, because the message
				// takes that conversation's id as its foreign key.
				record.id = nextRecordId();
				record.conversationId = student.id;

				ChatMessageTable.insertMessage(dbHelper, record);
			}
		}
		catch (Exception ex)
		{
			Log.e("RecordRepository2", "submitRecord failed", ex);
		}
		finally
		{
			dbHelper.close();
		}
	}

	/**
	 * Last id handed out, shared by every caller in the process and changed only inside the
	 * synchronized nextRecordId.
	 */
	private static long lastRecordId = 0;

	private static synchronized String nextRecordId()
	{
		long now = System.currentTimeMillis();
		// Two calls in the same millisecond 1000 return "1000" and "1001"; a clock that steps back
		// also continues from lastRecordId + 1, so ids strictly increase within the process.
		if (now <= lastRecordId)
			now = lastRecordId + 1;
		lastRecordId = now;
		return String.valueOf(now);
	}

	public static boolean deleteRecord(Context context, String id)
	{
		// Stays true unless deleteMessage throws.
		boolean flag = true;
		DbHelper dbHelper = new DbHelper(context);
		try
		{
			ChatMessageTable.deleteMessage(dbHelper, id);
		}
		catch (Exception ex)
		{
			flag = false;
		}
		finally
		{
			dbHelper.close();
		}
		return flag;
	}
}
