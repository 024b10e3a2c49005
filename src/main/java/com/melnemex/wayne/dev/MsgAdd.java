/*
 * One note_edit screen serves both adding and editing messages. Without extras, Confirm inserts a
 * new message with an empty publisher. With extras, it prefills the fields and Confirm updates the
 * row named by the _id extra, keeping the given publisher. The database is opened only for that
 * write, and the screen then finishes.
 */
package com.melnemex.wayne.dev;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

// Adds a message; opened as MsgEdit with the extras of MsgEditList.StartEdit, stores the change on that row instead
public class MsgAdd extends Activity
{
	private DBAdapter db;
	private EditText Title, Body;
	private Button Confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_edit);

		db = new DBAdapter(this);
		Title = (EditText)findViewById(R.id.title);
		Body = (EditText)findViewById(R.id.body);
		Confirm = (Button)findViewById(R.id.confirm);
		final Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			Title.setText(extras.getString("title"));
			Body.setText(extras.getString("body"));
		}

		Confirm.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				db.open();
				if (extras == null)
				{
					db.insertTitle(Title.getText().toString(), Body.getText().toString(), "");
				}
				else
				{
					// The _id extra arrives as a string, so a non-numeric value throws here.
					db.updateTitle(Long.parseLong(extras.getString("_id")), Title.getText().toString(),
						Body.getText().toString(), extras.getString("publisher"));
				}
				db.close();
				finish();
			}
		});
	}
}
