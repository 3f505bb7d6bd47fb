package com.brilano.gov.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppConfig;

/** Shared steps of the tests: a fresh configuration and waiting for the app's requests. */
final class TestSupport {
	/**
	 * Each test starts from this root; freshConfig restores it after a test points rootUrl
	 * elsewhere.
	 */
	static final String PORTAL = "http://www.city-portal.example/app/";

	private TestSupport() {
	}

	/** AppConfig is static: each test starts from the app's first start, as its class load sets it. */
	static void freshConfig() {
		AppConfig.makeFolders();
		// Cleared so the activity goes through its first-start path again in every test.
		AppConfig.initialized = false;
		AppConfig.rootUrl = PORTAL;
	}

	/** Idles the main looper until the condition holds, for at most 15 s. */
	static void waitFor(String what, BooleanSupplier condition) {
		if (!idleUntil(15000, condition)) {
			fail("timed out waiting for " + what);
		}
	}

	/** Idles the main looper for a second, so that a request a fault starts has come back. */
	static void settle() {
		// The condition never holds, so this always idles for the full second.
		idleUntil(1000, () -> false);
	}

	/** Idles the main looper until the condition holds or the time is up; whether it held. */
	private static boolean idleUntil(long millis, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// Runs the main-thread tasks posted so far, including results that background requests
			// have handed back.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				// Lets background threads make progress between idles; the condition is checked
				// about every 20 ms.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a timeout, so waitFor fails.
				break;
			}
		}
		return false;
	}

	/** The first view of the type under a view, depth first. */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The row of a list that shows the text, scrolling the list until it is shown. */
	static View row(AdapterView<?> list, String text) {
		int[] next = {0};
		waitFor("row " + text, () -> {
			if (rowWith(list, text) >= 0) {
				return true;
			}
			// Scrolls to the next position, wrapping past the end. With an empty list the modulus
			// is 1, so position 0 is selected instead of dividing by zero.
			list.setSelection(next[0]++ % Math.max(1, list.getCount()));
			return false;
		});
		// rowWith gives the index among the visible children, not the adapter position.
		return list.getChildAt(rowWith(list, text));
	}

	/** Clicks the row of a list that shows the text, as a tap does. */
	static void clickRow(AdapterView<?> list, String text) {
		View row = row(list, text);
		// Converts the visible child back to its adapter position, as a real tap would report.
		list.performItemClick(row, list.getPositionForView(row), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int rowWith(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** The texts of all TextViews (buttons included) under a view, in layout order. */
	static List<String> texts(View view) {
		List<String> found = new ArrayList<>();
		collect(view, found);
		return found;
	}

	private static void collect(View view, List<String> found) {
		if (view instanceof TextView) {
			found.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), found);
			}
		}
	}
}
