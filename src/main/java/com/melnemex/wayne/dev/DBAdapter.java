/*
 * Wraps the titles table of the smsreplier database, where open() must come before any query or
 * change and close() after. Every row method filters with _id=rowId. The shared helper creates the
 * titles and volume tables on first use, seeding message 1 and settings rows 1 and 2.
 */
package com.melnemex.wayne.dev;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The messages: _id, title, body, publisher. Message 1 is the Auto Drive message that SMSReplySvc reads.
public class DBAdapter
{
	private static final String DATABASE_TABLE = "titles";
	private final DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	public DBAdapter(Context ctx)
	{
		DBHelper = new DatabaseHelper(ctx);
	}

	// One database file holds the messages and VolumeAdapter's settings
	static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			// The version is fixed at 1 and onUpgrade is empty, so onCreate runs only when the
			// database file does not exist yet.
			super(context, "smsreplier", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL("create table titles (_id integer primary key autoincrement, title text, body text, publisher text)");
			db.execSQL("insert into titles values (1, 'Auto Drive', 'I am driving now. I will reply when I stop.', '')");
			db.execSQL("create table volume (_id integer primary key autoincrement, onoff integer, body text, smstone integer, "
				+ "calltone integer, autodrive integer, listbody text, listflag integer, clk integer)");
			// Row 1 starts with onoff 1 (not replying), smstone and calltone 2 (ringer untouched),
			// autodrive 0 and listflag 7050.
			db.execSQL("insert into volume values (1, 1, 'I am busy now. I will reply later.', 2, 2, 0, '', 7050, 0)");
			db.execSQL("insert into volume values (2, 0, '', 0, 0, 0, '', 0, 0)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
		}
	}

	public DBAdapter open() throws SQLException
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close()
	{
		DBHelper.close();
	}

	public long insertTitle(String title, String body, String publisher)
	{
		// Returns the new _id, or -1 if SQLite rejects the row.
		return db.insert(DATABASE_TABLE, null, Values(title, body, publisher));
	}

	public boolean deleteTitle(long rowId)
	{
		// True only if a row with that id existed; id 1 is not refused here, only in MsgDelList.
		return db.delete(DATABASE_TABLE, "_id=" + rowId, null) > 0;
	}

	public Cursor getAllTitles()
	{
		// All columns are returned in _id order, so message 1 comes first; callers read column 0
		// as _id and column 1 as title.
		return db.query(DATABASE_TABLE, null, null, null, null, null, "_id");
	}

	public Cursor getTitle(long rowId) throws SQLException
	{
		Cursor mCursor = db.query(DATABASE_TABLE, null, "_id=" + rowId, null, null, null, null);
		// The cursor is placed on its row so callers can read at once; for a missing id it is
		// empty, and reading a column throws.
		mCursor.moveToFirst();
		return mCursor;
	}

	public boolean updateTitle(long rowId, String title, String body, String publisher)
	{
		// True only when the row existed; all three text columns are overwritten.
		return db.update(DATABASE_TABLE, Values(title, body, publisher), "_id=" + rowId, null) > 0;
	}

	private ContentValues Values(String title, String body, String publisher)
	{
		ContentValues args = new ContentValues();
		args.put("title", title);
		args.put("body", body);
		args.put("publisher", publisher);
		return args;
	}
}
