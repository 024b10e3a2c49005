package com.melnemex.wayne.dev;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start, as the host does it: opens SMSReplier, creates the service it asked for, opens the main screen
// again a second later and prints it. Run with: mvn -q test -Dtest=Launch
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws InterruptedException {
		// Stops close-guard reports of resources dropped without close during this run.
		dalvik.system.CloseGuard.setEnabled(false);
		SMSReplier first = Robolectric.buildActivity(SMSReplier.class).setup().get();
		// The intent SMSReplier passed to startService. Robolectric only records it and does not
		// create the service.
		Intent service = shadowOf(first).getNextStartedService();
		// Flags 0 and startId 1, as for a first start.
		Robolectric.buildService(SMSReplySvc.class, service).create().startCommand(0, 1);
		// the service reads the feed on a thread of its own: a moment, as a user takes, before the main screen again
		Thread.sleep(1000);
		// A new activity reads row 2 again, so an ad stored by the service in the meantime is
		// shown.
		SMSReplier main = Robolectric.buildActivity(SMSReplier.class).setup().get();
		System.out.println("SMS Replier, started " + service.getComponent().getShortClassName());
		System.out.println("Reply:      " + ((ToggleButton) main.findViewById(R.id.active)).getText());
		System.out.println("Auto Drive: " + ((ToggleButton) main.findViewById(R.id.adrive)).getText());
		System.out.println("Ad:         " + ((TextView) main.findViewById(R.id.adv)).getText());
		System.out.println("[" + ((TextView) main.findViewById(R.id.setB)).getText() + "]");
	}
}
