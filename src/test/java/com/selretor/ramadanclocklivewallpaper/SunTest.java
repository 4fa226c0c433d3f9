/*
 * Tests Sun's controls and SunWallpaper by clicking views by id. Results are read from the year
 * field, the "pos", "cam" and "cube2settings" preferences, the started activity and the pixels
 * that SunWallpaper draws. Native graphics mode gives real pixel values to compare.
 */
package com.selretor.ramadanclocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SunTest {

	/**
	 * performClick runs the listener synchronously, so the state has changed by the time this
	 * returns.
	 */
	private static void click(Sun sun, int id, int times) {
		for (int i = 0; i < times; i++) {
			sun.findViewById(id).performClick();
		}
	}

	/**
	 * Returns null when the key was never written, which shows that nothing was saved.
	 */
	private static String pref(Sun sun, String file, String key) {
		return sun.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}

	@Test
	public void rightAndLeftStepTheYearAndWrap() throws Exception {
		Sun sun = SunStartTest.launch();
		// From year 0, one step left gives 28 and one step right gives 0 again, so the year wraps
		// within 0..28. Then 0 + 3 − 1 = 2.
		click(sun, R.id.left, 1);
		assertEquals(28, sun.year);
		click(sun, R.id.right, 1);
		assertEquals(0, sun.year);
		click(sun, R.id.right, 3);
		click(sun, R.id.left, 1);
		assertEquals(2, sun.year);
	}

	@Test
	public void saveStoresTheYearAndTheImageTheCameraChoice() throws Exception {
		Sun sun = SunStartTest.launch();
		// Seven steps right from 0 give year 7, which is saved as the string "7". A single click
		// on the image stores "1".
		click(sun, R.id.right, 7);
		click(sun, R.id.send, 1);
		assertEquals("7", pref(sun, "pos", "pos"));
		click(sun, R.id.imageview1, 1);
		assertEquals("1", pref(sun, "cam", "cam"));
	}

	/**
	 * Calls onSurfaceChanged on a fresh service's engine directly. The holder's lockCanvas is
	 * overridden so the drawing lands in a 4×4 bitmap.
	 */
	private static int wallpaperColour() {
		final Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		WallpaperService.Engine engine = Robolectric.setupService(SunWallpaper.class).onCreateEngine();
		engine.onSurfaceChanged(new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				return new Canvas(bitmap);
			}
		}, 0, 4, 4);
		return bitmap.getPixel(2, 2);
	}

	/**
	 * The wallpaper and the decoded image are sampled at different pixels, so equal colours mean
	 * the same image only when it has one colour throughout.
	 */
	private static int placeholderColour(Sun sun, String name) {
		return BitmapFactory.decodeResource(sun.getResources(),
				sun.getResources().getIdentifier(name, "drawable", sun.getPackageName())).getPixel(0, 0);
	}

	/**
	 * Idling afterwards lets any work that the button posts finish before the caller checks.
	 */
	private static void answerSetwall(Sun sun, int button) {
		click(sun, R.id.setwall, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void setWallpaperStoresTheChoiceAndOpensThePreviewOfSunWallpaper() throws Exception {
		Sun sun = SunStartTest.launch();
		// The test expects year 4 to be saved as "back35".
		click(sun, R.id.right, 4);
		// A negative answer saves nothing and starts nothing, so the wallpaper keeps the "back31"
		// default.
		answerSetwall(sun, AlertDialog.BUTTON_NEGATIVE);
		assertNull(pref(sun, "cube2settings", "set_background"));
		assertNull(shadowOf(sun).getNextStartedActivityForResult());
		assertEquals(placeholderColour(sun, "back31"), wallpaperColour());

		answerSetwall(sun, AlertDialog.BUTTON_POSITIVE);
		assertEquals("back35", pref(sun, "cube2settings", "set_background"));
		// The preview intent must name SunWallpaper as the live wallpaper component.
		Intent preview = shadowOf(sun).getNextStartedActivityForResult().intent;
		ComponentName wallpaper = new ComponentName(sun, SunWallpaper.class);
		assertEquals(wallpaper, preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// SunWallpaper must be the first service found for the wallpaper interface.
		assertEquals(wallpaper.getClassName(), sun.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
				.get(0).serviceInfo.name);
		// A fresh engine reads the saved name, so it now draws back35.
		assertEquals(placeholderColour(sun, "back35"), wallpaperColour());
	}
}
