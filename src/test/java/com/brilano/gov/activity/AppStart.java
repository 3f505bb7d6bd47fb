/*
 * Runs the app's start-up under Robolectric and prints what appears. It builds the splash screen
 * and advances the main looper three seconds so the splash can start its next screen. It then
 * starts WcmMainActivity with that intent and polls until the main layout shows "更多" or a toast
 * appears. It asserts nothing; the printed lines are the result.
 */
package com.brilano.gov.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the README's start command. Starts the app from LoadActivity under Robolectric,
 * against the stand-in of stubs/, and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws InterruptedException {
		LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
		System.out.println("Splash shown: " + splash.getClass().getSimpleName());
		// idleFor moves the paused looper's clock forward, running any delayed posts that fall due
		// within three seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		WcmMainActivity main = Robolectric.buildActivity(WcmMainActivity.class, next).setup().get();
		// At most 300 rounds of 20 ms, about six seconds, because replies come from background
		// threads and must be drained into the looper.
		for (int i = 0; i < 300 && !TestSupport.texts(main.findViewById(R.id.mainLayout)).contains("更多")
				&& ShadowToast.getTextOfLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more pause and idle lets callbacks posted after the loop ended run before printing.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Main screen: " + main.getClass().getSimpleName());
		System.out.println("Title: " + TestSupport.texts(main.findViewById(R.id.titleLayout)));
		System.out.println("Tabs: " + TestSupport.texts(main.findViewById(R.id.toolbarScrollVer)));
		System.out.println("Open tab: " + TestSupport.texts(main.findViewById(R.id.mainLayout)));
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
	}
}
