/*
 * Robolectric tests of the background behavior. They write settings row 1 directly, deliver SMS
 * and phone-state broadcasts through the main looper, and feed location fixes. They also run the
 * service's timers and serve the ad feed from a local HTTP server. Sent texts are read from
 * SmsManager's shadow, which is replaced by a fresh Counted before every test so each count starts
 * at zero.
 */
package com.melnemex.wayne.dev;

import static com.melnemex.wayne.dev.ScreensTest.Message;
import static com.melnemex.wayne.dev.ScreensTest.Setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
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
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceTest.Counted.class)
public class ServiceTest {
	// An SMS-DELIVER from 5551234567 saying "hi"
	static final String PDU = "00040A81551532547600006221012143000002E834";

	final Context app = RuntimeEnvironment.getApplication();

	void Row1(int onoff, int smsTone, int callTone, int autodrive) {
		VolumeAdapter vb = new VolumeAdapter(app).open();
		// Row 1 is written with a fixed body, listflag 7050 and clk 0; the four arguments are the
		// columns the tests vary.
		vb.updateTitle(1, onoff, "Busy, later", smsTone, callTone, autodrive, "", 7050, 0);
		vb.close();
	}

	void Send(Intent intent) {
		app.sendBroadcast(intent);
		// Receivers run on the main looper, so idling it delivers the broadcast before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// A text in as many parts, all from one sender
	void Text(int parts) {
		// Two hex digits make each byte, so the array is half the string's length.
		byte[] pdu = new byte[PDU.length() / 2];
		for (int i = 0; i < pdu.length; i++) {
			pdu[i] = (byte) Integer.parseInt(PDU.substring(2 * i, 2 * i + 2), 16);
		}
		Object[] pdus = new Object[parts];
		// Every part is the same array, so all parts carry the same sender.
		Arrays.fill(pdus, pdu);
		Send(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", pdus));
	}

	void Ring() {
		Send(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
			.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5559876543"));
	}

	// SmsManager.getDefault() outlives a test, with the shadow it was made with: give it a new one that counts
	@Before
	public void Forget() {
		ReflectionHelpers.setField(SmsManager.getDefault(), "__robo_data__", new Counted());
	}

	TextSmsParams Sent() {
		// Null until some text has been sent through the current shadow.
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	// Counts the texts sent
	@Implements(SmsManager.class)
	public static class Counted extends ShadowSmsManager {
		int texts;

		@Implementation
		protected void sendTextMessage(String to, String from, String text, PendingIntent sent, PendingIntent delivered) {
			texts++;
			// Passing the call on keeps getLastSentTextMessageParams recording the text.
			super.sendTextMessage(to, from, text, sent, delivered);
		}
	}

	@Test
	public void textsAreAnsweredOnlyWhileTheReplyIsOnOncePerSender() {
		// onoff 1 means the reply is off, so the first text gets no answer.
		Row1(1, 0, 2, 0);
		Robolectric.buildService(SMSReplySvc.class).create();
		Text(1);
		assertNull(Sent());
		Row1(2, 0, 2, 0);
		// Two parts from one sender must give a single text, which texts == 1 checks; smstone 0
		// then sets the ringer silent.
		Text(2);
		assertEquals(1, ((Counted) shadowOf(SmsManager.getDefault())).texts);
		assertEquals("5551234567", Sent().getDestinationAddress());
		assertEquals("Busy, later", Sent().getText());
		assertEquals(AudioManager.RINGER_MODE_SILENT, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
	}

	@Test
	public void callsAreAnsweredOnlyWithReplyToCallsOn() {
		// The reply is on but row 2's reply to calls is still 0, so the first ring is ignored;
		// calltone 1 later gives vibrate.
		Row1(2, 2, 1, 0);
		Robolectric.buildService(SMSReplySvc.class).create();
		Ring();
		assertNull(Sent());
		VolumeAdapter vb = new VolumeAdapter(app).open();
		// Setting row 2's onoff to 1 turns on reply to calls.
		vb.updateTitle(2, 1, "", 0, 0, 0, "", 0, 0);
		vb.close();
		Ring();
		assertEquals("5559876543", Sent().getDestinationAddress());
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
	}

	void Fix(LocationManager lm, Location fix) {
		shadowOf(lm).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void autoDriveSwitchesTheReplyBySpeed() throws Exception {
		// The reply is off and autodrive on, so only the fixes below switch the reply.
		Row1(1, 2, 2, 1);
		Robolectric.buildService(SMSReplySvc.class).create();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location("gps");
		fix.setLatitude(1.0);
		fix.setLongitude(1.0);
		Fix(lm, fix);
		// After the first fix, the reply is on and row 1's body is message 1's body.
		assertEquals(2, Setting(1, 1));
		assertEquals(Message(1, 2), VolumeBody(1));
		Thread.sleep(500);
		fix.setLatitude(1.00001);
		Fix(lm, fix);
		// A move of 0.00001 degrees of latitude turns the reply off and restores the earlier body.
		assertEquals(1, Setting(1, 1));
		assertEquals("Busy, later", VolumeBody(1));
		fix.setLatitude(12.0);
		Fix(lm, fix);
		// A jump of 11 degrees of latitude turns the reply on again.
		assertEquals(2, Setting(1, 1));
		Thread.sleep(10);
		// the same fix again: standing still, though acos is then asked of a sum a hair above 1 at this latitude
		Fix(lm, fix);
		assertEquals(1, Setting(1, 1));
	}

	String VolumeBody(long row) {
		VolumeAdapter vb = new VolumeAdapter(app).open();
		try { return vb.getTitle(row).getString(2); } finally { vb.close(); }
	}

	// After 2.5 hours the Auto Drive timer turns Auto Drive and the reply back on; no timer outlives the service
	@Test
	public void theAutoDriveTimerTurnsItBackOnAndNoTimerOutlivesTheService() {
		VolumeAdapter vb = new VolumeAdapter(app).open();
		// clk 1 with autodrive 0 and the reply off is the state the timer is expected to change.
		vb.updateTitle(1, 1, "Busy, later", 2, 2, 0, "", 7050, 1);
		vb.close();
		// A service created and destroyed at once must leave no task scheduled on the main looper.
		Robolectric.buildService(SMSReplySvc.class).create().destroy();
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime());
		Robolectric.buildService(SMSReplySvc.class).create();
		// 9,000,000 ms is 2.5 hours of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000000));
		assertEquals(2, Setting(1, 1));
		assertEquals(1, Setting(1, 5));
	}

	// The service comes up before the feed answers, and stores the ad once it has
	@Test
	public void theAdFromTheFeedIsStoredAndShown() throws Exception {
		HttpServer feed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		byte[] ad = Files.readAllBytes(Paths.get("stubs/feed/ads/xml.php"));
		CountDownLatch answer = new CountDownLatch(1);
		String shown = "Drive safe: SMS Replier answers your texts for you.";
		// The handler holds its answer until the latch is released or 5 seconds pass, so the
		// service is checked before the ad arrives.
		feed.createContext("/ads/xml.php", exchange -> {
			try { answer.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { }
			exchange.sendResponseHeaders(200, ad.length);
			exchange.getResponseBody().write(ad);
			exchange.close();
		});
		feed.start();
		try {
			Robolectric.buildService(SMSReplySvc.class).create();
			// Before the feed answers, row 2's body is still the seeded empty string.
			assertEquals("", VolumeBody(2));
			answer.countDown();
			// Polls up to 100 times at 50 ms, about 5 seconds, for the ad to be written.
			for (int i = 0; i < 100 && !shown.equals(VolumeBody(2)); i++) {
				Thread.sleep(50);
			}
		} finally {
			// The server is stopped even when the wait or an assertion fails.
			feed.stop(0);
		}
		// A new main screen reads row 2's body at creation, so it must show the stored ad.
		SMSReplier main = ScreensTest.Open(SMSReplier.class);
		assertEquals(shown, ((TextView) main.findViewById(R.id.adv)).getText().toString());
	}
}
