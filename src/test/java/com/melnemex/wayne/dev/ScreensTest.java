/*
 * Robolectric tests that drive each screen by clicks and then read the two tables back directly.
 * Small helpers read single columns, build activities, report which screen was started and click
 * list rows. The expected row numbers rest on the seeded database, where message 1 is the only
 * title and volume rows 1 and 2 exist.
 */
package com.melnemex.wayne.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	static int Setting(long row, int column) {
		VolumeAdapter vb = new VolumeAdapter(RuntimeEnvironment.getApplication()).open();
		// The value is taken from the cursor before finally closes the database.
		try { return vb.getTitle(row).getInt(column); } finally { vb.close(); }
	}

	static String Message(long row, int column) {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		Cursor c = db.getTitle(row);
		// An empty cursor means the row was deleted or never made, and it is reported as null
		// instead of throwing.
		try { return c.getCount() == 0 ? null : c.getString(column); } finally { db.close(); }
	}

	static <T extends Activity> T Open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static Class<?> Opened(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Each call consumes one started intent, so checking after every click sees only that
		// click's screen.
		return next == null ? null : shadowOf(next).getIntentClass();
	}

	static void Choose(Activity screen, int position) {
		ListView list = screen.findViewById(android.R.id.list);
		// ArrayAdapter gives each item its position as id, so onListItemClick gets matching
		// position and id.
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
	}

	@Test
	public void mainScreenStartsTheServiceAndItsSwitchesWriteRowOne() {
		SMSReplier main = Open(SMSReplier.class);
		assertEquals(SMSReplySvc.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		main.findViewById(R.id.active).performClick();
		// The seeded onoff is 1, so the toggle starts off and this first click writes 2.
		assertEquals(2, Setting(1, 1));
		main.findViewById(R.id.adrive).performClick();
		// autodrive starts at 0, and this click writes 1 while onoff stays 2.
		assertEquals(1, Setting(1, 5));
		main.findViewById(R.id.active).performClick();
		main.findViewById(R.id.adrive).performClick();
		// Second clicks on both toggles bring row 1 back to its seeded onoff 1 and autodrive 0.
		assertEquals(1, Setting(1, 1));
		assertEquals(0, Setting(1, 5));
		main.findViewById(R.id.setB).performClick();
		assertEquals(MsgSet.class, Opened(main));
	}

	@Test
	public void settingsMenuOpensEachScreen() {
		MsgSet set = Open(MsgSet.class);
		Choose(set, 0);
		assertEquals(SetDrive.class, Opened(set));
		Choose(set, 1);
		assertEquals(SetReply.class, Opened(set));
		int[] buttons = {R.id.addB, R.id.edB, R.id.delB};
		Class<?>[] screens = {MsgAdd.class, MsgEditList.class, MsgDelList.class};
		for (int i = 0; i < buttons.length; i++) {
			set.findViewById(buttons[i]).performClick();
			assertEquals(screens[i], Opened(set));
		}
		set.findViewById(R.id.backB).performClick();
		assertTrue(set.isFinishing());
	}

	@Test
	public void addEditAndDeleteMessages() {
		MsgAdd add = Open(MsgAdd.class);
		((TextView) add.findViewById(R.id.title)).setText("Meeting");
		((TextView) add.findViewById(R.id.body)).setText("In a meeting");
		add.findViewById(R.id.confirm).performClick();
		assertTrue(add.isFinishing());
		// The new message gets _id 2 because message 1 is the only seeded row; column 3,
		// publisher, is stored empty.
		assertEquals("Meeting", Message(2, 1));
		assertEquals("", Message(2, 3));

		MsgEditList list = Open(MsgEditList.class);
		// Position 1 is the message just added, after Auto Drive at position 0.
		Choose(list, 1);
		Intent edit = shadowOf(list).getNextStartedActivity();
		// The editor is built from the intent MsgEditList started, so MsgAdd finds extras and
		// updates instead of inserting.
		MsgEdit editor = Robolectric.buildActivity(MsgEdit.class, edit).setup().get();
		assertEquals("In a meeting", ((TextView) editor.findViewById(R.id.body)).getText().toString());
		((TextView) editor.findViewById(R.id.body)).setText("Call you later");
		editor.findViewById(R.id.confirm).performClick();
		assertEquals("Call you later", Message(2, 2));
		// The title survives the edit because the editor was prefilled from the extras.
		assertEquals("Meeting", Message(2, 1));

		MsgDelList del = Open(MsgDelList.class);
		// Position 0 holds message 1, which is refused with a toast and kept.
		Choose(del, 0);
		assertEquals("The Auto Drive message can't be deleted", ShadowToast.getTextOfLatestToast());
		assertEquals("Auto Drive", Message(1, 1));
		// A refusal does not finish the screen, so position 1 can still be chosen, and it deletes
		// message 2.
		Choose(del, 1);
		assertEquals(null, Message(2, 1));
		assertTrue(del.isFinishing());
	}

	@Test
	public void setDriveAndSetReplyWriteTheSettings() {
		SetDrive drive = Open(SetDrive.class);
		drive.findViewById(R.id.drives).performClick();
		assertEquals(1, Setting(1, 5));
		drive.findViewById(R.id.drives).performClick();
		assertEquals(0, Setting(1, 5));

		SetReply reply = Open(SetReply.class);
		reply.findViewById(R.id.dsilent).performClick();
		// Column 3 is smstone and column 4 is calltone; the last check reads row 2's onoff, reply
		// to calls.
		assertEquals(0, Setting(1, 3));
		CheckBox dsilent = reply.findViewById(R.id.dsilent);
		reply.findViewById(R.id.dvibrate).performClick();
		assertEquals(1, Setting(1, 3));
		assertFalse(dsilent.isChecked());
		reply.findViewById(R.id.repvibrate).performClick();
		assertEquals(1, Setting(1, 4));
		reply.findViewById(R.id.repvibrate).performClick();
		// A second click on repvibrate writes 2, which leaves the ringer as it is.
		assertEquals(2, Setting(1, 4));
		reply.findViewById(R.id.repactive).performClick();
		assertEquals(1, Setting(2, 1));
	}
}
