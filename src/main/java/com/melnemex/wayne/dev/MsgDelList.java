/*
 * Lists message titles in _id order and deletes the one tapped. The items and ID arrays are filled
 * in step from one cursor, so a list position indexes both.
 */
package com.melnemex.wayne.dev;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class MsgDelList extends ListActivity
{
	private DBAdapter db;
	private String [] items;
	private long [] ID;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dellist);

		db = new DBAdapter(this);
		db.open();
		Cursor cursor = db.getAllTitles();
		items = new String[cursor.getCount()];
		ID = new long[cursor.getCount()];
		// moveToNext from before the first row visits each row once, and both arrays are sized by
		// getCount, so i stays in range.
		for (int i=0; cursor.moveToNext(); i++)
		{
			ID[i]=cursor.getLong(0);
			items[i]=cursor.getString(1);
		}
		cursor.close();
		db.close();
		setListAdapter(new ArrayAdapter<String>(this, R.layout.todolist_item, items));
	}

	// Deletes the chosen message and closes; message 1 stays, SMSReplySvc reads it on every start
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// Compares the stored _id, not the position, although message 1 is at position 0 because
		// of the _id ordering.
		if (ID[position] == 1)
		{
			DisplayToast("The Auto Drive message can't be deleted");
			return;
		}
		db.open();
		db.deleteTitle(ID[position]);
		db.close();
		DisplayToast("Deleted");
		finish();
	}

	private void DisplayToast(String msg)
	{
		Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
