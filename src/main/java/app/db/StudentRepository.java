/*
 * Reads and writes conversation records through ConversationTable and ChatMessageTable for callers
 * that hold only a Context. Each method opens its own DbHelper, closes it in finally, and swallows
 * exceptions, so a failure shows up, if at all, as a null, a short list or a false return.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.ConversationItem;
import app.model.GroupMember;
import app.model.ReadRecord;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

public class StudentRepository
{
	/**
	 * Returns the stored conversation for the given id, or null if there is none.
	 */
	public static ConversationItem loadStudent(Context context, String id)
	{
		DbHelper dbHelper = new DbHelper(context);
		Cursor cursor = null;
		// item starts non-null, so if the query throws before the row check, the method returns
		// this empty or partly filled object rather than null.
		ConversationItem item = new ConversationItem();
		try
		{
			cursor = ConversationTable.queryConversationsBySender(dbHelper, id);
			if (cursor.moveToFirst())
			{
				cursor.moveToFirst();
				// Only the first matching row is read, and the member name and image in columns 10
				// and 11 are not copied here, unlike in loadStudents.
				item.id = cursor.getString(0);
				item.lastSendTime = cursor.getString(2);
				item.lastContent = cursor.getString(3);
				item.lastContentType = cursor.getString(4);
				item.isComMsg = cursor.getString(5);
				item.isNew = cursor.getString(6);
				item.member = new GroupMember();
				item.member.id = cursor.getString(1);
				// readRecord is built from the session user id, not loaded from the cursor.
				item.readRecord = new ReadRecord(UserSession.userId);
				item.imageUrl = cursor.getString(8);
				item.voiceTime = cursor.getString(9);
			}
			else
				item = null;
			cursor.close();
		}
		catch (Exception ex)
		{}
		finally
		{
			dbHelper.close();
		}
		return item;
	}


	/**
	 * Maps each row of queryConversations, in the order that query returns them, to a
	 * ConversationItem; if an exception occurs, the items added before it are returned.
	 */
	public static List loadStudents(Context context)
	{
		DbHelper dbHelper = new DbHelper(context);
		Cursor cursor = null;
		ArrayList<ConversationItem> items = new ArrayList<ConversationItem>();
		try
		{
			cursor = ConversationTable.queryConversations(dbHelper);

			if (cursor.moveToFirst())
			{
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{

					ConversationItem item = new ConversationItem();
					item.id = cursor.getString(0);
					item.lastSendTime = cursor.getString(2);
					item.lastContent = cursor.getString(3);
					item.lastContentType = cursor.getString(4);
					item.isComMsg = cursor.getString(5);
					item.isNew = cursor.getString(6);
					item.member = new GroupMember();
					item.member.id = cursor.getString(1);
					item.member.name = cursor.getString(10);
					item.member.imageUrl = cursor.getString(11);
					item.readRecord = new ReadRecord(UserSession.userId);
					item.imageUrl = cursor.getString(8);
					item.voiceTime = cursor.getString(9);
					items.add(item);
					cursor.moveToNext();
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
		return items;
	}

	/**
	 * A null stu is skipped without touching the database; the same holds in updateStudent.
	 */
	public static void saveStudent(Context context, ConversationItem stu)
	{
		DbHelper dbHelper = new DbHelper(context);
		try
		{
			if (stu != null)
			{
				ConversationTable.insertConversation(dbHelper, stu);
			}
		}
		catch (Exception ex)
		{}
		finally
		{
			dbHelper.close();
		}
	}

	public static void updateStudent(Context context, ConversationItem stu)
	{
		DbHelper dbHelper = new DbHelper(context);
		try
		{
			if (stu != null)
			{ 
				ConversationTable.updateConversation(dbHelper, stu);
			}
		}
		catch (Exception ex)
		{}
		finally
		{
			dbHelper.close();
		}
	}

	/**
	 * Deletes the conversation for contactId, then its messages, with no transaction spanning the
	 * two. Returns false only if a call throws; if the first throws, the messages delete is
	 * skipped, and if the second throws, the conversation is already gone.
	 */
	public static boolean updateContactEmail(Context context, String contactId)
	{
		boolean flag = true;
		DbHelper dbHelper = new DbHelper(context);
		try
		{
			ConversationTable.deleteConversation(dbHelper, contactId);
			ChatMessageTable.deleteByConversation(dbHelper, contactId);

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
