package com.melnemex.wayne.dev;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

// The settings, columns in the order ReplyData reads them.
// Row 1, the reply: onoff (2 replying, 1 not), body, smstone and calltone (0 silent, 1 vibrate, 2 unchanged),
// autodrive (1/0), listbody, listflag (7050 no list message), clk (minutes, 0 no timer).
// Row 2: onoff is reply to calls (1/0), body the ad text.
public class VolumeAdapter
{
	private final DBAdapter.DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	public VolumeAdapter(Context ctx)
	{
		DBHelper = new DBAdapter.DatabaseHelper(ctx);
	}

	public VolumeAdapter open() throws SQLException
	{
		// The first open of the file creates both tables through DBAdapter's helper.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close()
	{
		DBHelper.close();
	}

	/**
	 * The cursor is moved to the row with that _id. Only rows 1 and 2 are seeded, and any other id
	 * gives an empty cursor.
	 */
	public Cursor getTitle(long rowId) throws SQLException
	{
		Cursor mCursor = db.query("volume", null, "_id=" + rowId, null, null, null, null);
		mCursor.moveToFirst();
		return mCursor;
	}

	/**
	 * All eight columns are written. A caller that passes stale values overwrites whatever changed
	 * since it read the row.
	 */
	public boolean updateTitle(long rowId, int onoff, String body, int smsTone, int callTone, int autodrive,
		String listBody, int listFlag, int clk)
	{
		ContentValues args = new ContentValues();
		args.put("onoff", onoff);
		args.put("body", body);
		args.put("smstone", smsTone);
		args.put("calltone", callTone);
		args.put("autodrive", autodrive);
		args.put("listbody", listBody);
		args.put("listflag", listFlag);
		args.put("clk", clk);
		return db.update("volume", args, "_id=" + rowId, null) > 0;
	}
}
