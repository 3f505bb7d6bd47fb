/*
 * Checks the splash screen under Robolectric: once the test clears AppConfig.initialized,
 * LoadActivity must show its image and start nothing, then open WcmMainActivity and finish only
 * after about three seconds of main-looper time.
 */
package com.brilano.gov.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

	@Test
	public void splashOpensMainScreenAfterThreeSeconds() {
		// The flag is static, so an earlier test could have left it set; clearing it before
		// building makes the screen take its uninitialized path.
		AppConfig.initialized = false;
		ActivityController<LoadActivity> controller = Robolectric.buildActivity(LoadActivity.class).setup();
		LoadActivity activity = controller.get();
		assertTrue(activity.findViewById(R.id.imageView1) instanceof ImageView);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// At 2900 ms the delayed start is not yet due, so the screen is still open; the next 200
		// ms brings the clock to 3100 ms, past 3000, which fires it.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(activity.isFinishing());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

		assertEquals(WcmMainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
