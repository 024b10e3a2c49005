/*
 * Reacts to a phone-state broadcast only while the phone is ringing and the number is known. It
 * then reads row 2 of the settings, and if that row's onoff is 1 it passes the caller to
 * SmsReceiver.Reply with column 4 (calltone).
 */
package com.melnemex.wayne.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.TelephonyManager;

// Answers a ringing call by SMS when row 2's onoff (reply to calls) is 1
public class CallAndSMSListener extends BroadcastReceiver {
	public int k;
	public String Auto;

	@Override
	public void onReceive(Context context, Intent intent) {
		String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
		if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)) || number == null) {
			return;
		}
		VolumeAdapter vb = new VolumeAdapter(context);
		// The cursor and the database are closed before replying, because Reply opens the same
		// database itself.
		vb.open();Cursor cu2 = vb.getTitle(2);int CallActive=cu2.getInt(1);cu2.close();vb.close();
		if (CallActive == 1) {
			SmsReceiver.Reply(context, new String[] {number}, 4);
		}
	}
}
