/*
 * Holds the SQL for one table of text fields with an integer id: create, drop and delete-all, each
 * executed directly on the given database.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

public class DriftInfoTable {
	private static String TABLE_NAME = "driftInfo";

	public DriftInfoTable() {

	}

	/**
	 * Drops first, so this also resets the table and discards existing rows.
	 */
	public static void createTable(SQLiteDatabase db) {
		dropTable(db);
		db.execSQL("create table "
				+ TABLE_NAME
				+ "(dfId INTEGER, dfSentUserId VARCHAR(20),dfSentUser varchar(50),dfContent varchar(2000),dfSentDate varchar(30),dfReceivedCount varchar(10),dfReplyCount varchar(10),dfContinued varchar(10),dfSelfReplyCount varchar(10),dfUserPhoto varchar(200),dfIsSend varchar(5),curUserID varchar(30))");
	}

	public static void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}

	/**
	 * Deletes all rows but keeps the table.
	 */
	public static void clearTable(SQLiteDatabase db) {
		db.execSQL("delete from " + TABLE_NAME);
	}
}
