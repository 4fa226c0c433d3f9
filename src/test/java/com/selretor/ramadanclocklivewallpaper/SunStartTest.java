/*
 * Launches the app the way the launcher does and checks its first screen. A loading dialog must
 * appear at once and must close after the main looper has been run for a while. launch() is also
 * the entry point that SunTest uses, so both test classes start from the same fully set-up
 * activity.
 */
package com.selretor.ramadanclocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the app: Sun, launched from the manifest's launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class SunStartTest {

	static Sun launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent is resolved from the manifest's MAIN/LAUNCHER entry, and its class is
		// then loaded by reflection.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible. The cast fails unless the
		// launcher entry is Sun.
		return (Sun) Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void startShowsLoadingUntilItsTimerAndTheLoadedInterstitial() throws Exception {
		launch();
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("Loading...", shadowOf(loading).getMessage());
		// The first message under this tag must already have been logged by the time setup
		// returns.
		assertEquals("add closed!!!!", ShadowLog.getLogsForTag("devonnnnn").get(0).msg);

		// Polls at most 100 times, 100 ms apart, which is about ten seconds of real time. Each
		// idle() runs what has been posted to the main looper, and the loop ends early once the
		// dialog is gone.
		for (int i = 0; i < 100 && loading.isShowing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(loading.isShowing());
	}
}
