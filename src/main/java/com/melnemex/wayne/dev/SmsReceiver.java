package com.melnemex.wayne.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import java.util.LinkedHashSet;
import java.util.Set;

public class SmsReceiver extends BroadcastReceiver {
	public int k;
	public String Auto;

	@Override
	public void onReceive(Context context, Intent intent) {
		Object[] pdus = (Object[]) intent.getExtras().get("pdus");
		// a long text comes in several parts from one sender, who is answered once
		Set<String> to = new LinkedHashSet<String>();
		for (int i=0; i<pdus.length; i++) {
			// LinkedHashSet drops repeat senders and keeps first-seen order. Two parts from one
			// number give one reply.
			to.add(SmsMessage.createFromPdu((byte[]) pdus[i]).getOriginatingAddress());
		}
		// 3 is the smstone column of row 1.
		Reply(context, to.toArray(new String[0]), 3);
	}

	// While row 1's onoff is 2, texts row 1's body to each number and sets the ringer from column Tone of row 1
	// (smsTone 3, callTone 4): 0 silent, 1 vibrate, 2 left as it is
	static void Reply(Context context, String[] to, int Tone) {
		VolumeAdapter vb = new VolumeAdapter(context);
		vb.open();Cursor cu4 = vb.getTitle(1);
		// Tone is used as a column index, so it must be 3 or 4.
		int onoff=cu4.getInt(1);String ReplyBody=cu4.getString(2);int Ringer=cu4.getInt(Tone);
		// The database is closed before any text is sent.
		cu4.close();vb.close();
		if (onoff != 2) {
			return;
		}
		for (String number : to) {
			SmsManager.getDefault().sendTextMessage(number, null, ReplyBody, null, null);
		}
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Any value other than 0 or 1 leaves the ringer mode as it is.
		if (Ringer == 0) {
			am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		} else if (Ringer == 1) {
			am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		}
	}
}
