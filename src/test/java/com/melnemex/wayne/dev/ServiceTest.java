package com.melnemex.wayne.dev;

import static com.melnemex.wayne.dev.ScreensTest.Message;
import static com.melnemex.wayne.dev.ScreensTest.Setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	// An SMS-DELIVER from 5551234567 saying "hi"
	static final String PDU = "00040A81551532547600006221012143000002E834";

	final Context app = RuntimeEnvironment.getApplication();

	void Row1(int onoff, int smsTone, int callTone, int autodrive) {
		VolumeAdapter vb = new VolumeAdapter(app).open();
		vb.updateTitle(1, onoff, "Busy, later", smsTone, callTone, autodrive, "", 7050, 0);
		vb.close();
	}

	void Send(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void Text() {
		byte[] pdu = new byte[PDU.length() / 2];
		for (int i = 0; i < pdu.length; i++) {
			pdu[i] = (byte) Integer.parseInt(PDU.substring(2 * i, 2 * i + 2), 16);
		}
		Send(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu}));
	}

	void Ring() {
		Send(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
			.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5559876543"));
	}

	// SmsManager.getDefault() outlives a test, and what it recorded with it
	@Before
	public void Forget() {
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	TextSmsParams Sent() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void textsAreAnsweredOnlyWhileTheReplyIsOn() {
		Row1(1, 0, 2, 0);
		Robolectric.buildService(SMSReplySvc.class).create();
		Text();
		assertNull(Sent());
		Row1(2, 0, 2, 0);
		Text();
		assertEquals("5551234567", Sent().getDestinationAddress());
		assertEquals("Busy, later", Sent().getText());
		assertEquals(AudioManager.RINGER_MODE_SILENT, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
	}

	@Test
	public void callsAreAnsweredOnlyWithReplyToCallsOn() {
		Row1(2, 2, 1, 0);
		Robolectric.buildService(SMSReplySvc.class).create();
		Ring();
		assertNull(Sent());
		VolumeAdapter vb = new VolumeAdapter(app).open();
		vb.updateTitle(2, 1, "", 0, 0, 0, "", 0, 0);
		vb.close();
		Ring();
		assertEquals("5559876543", Sent().getDestinationAddress());
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
	}

	@Test
	public void autoDriveSwitchesTheReplyBySpeed() throws Exception {
		Row1(1, 2, 2, 1);
		Robolectric.buildService(SMSReplySvc.class).create();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location("gps");
		fix.setLatitude(1.0);
		fix.setLongitude(1.0);
		shadowOf(lm).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, Setting(1, 1));
		assertEquals(Message(1, 2), VolumeRow1Body());
		Thread.sleep(500);
		fix.setLatitude(1.00001);
		shadowOf(lm).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, Setting(1, 1));
		assertEquals("Busy, later", VolumeRow1Body());
	}

	String VolumeRow1Body() {
		VolumeAdapter vb = new VolumeAdapter(app).open();
		try { return vb.getTitle(1).getString(2); } finally { vb.close(); }
	}

	@Test
	public void theAdFromTheFeedIsStoredAndShown() throws Exception {
		HttpServer feed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		byte[] ad = Files.readAllBytes(Paths.get("stubs/feed/ads/xml.php"));
		feed.createContext("/ads/xml.php", exchange -> {
			exchange.sendResponseHeaders(200, ad.length);
			exchange.getResponseBody().write(ad);
			exchange.close();
		});
		feed.start();
		try {
			Robolectric.buildService(SMSReplySvc.class).create();
		} finally {
			feed.stop(0);
		}
		SMSReplier main = ScreensTest.Open(SMSReplier.class);
		assertEquals("Drive safe: SMS Replier answers your texts for you.", ((TextView) main.findViewById(R.id.adv)).getText().toString());
	}
}
