/*
 * Draws one static background on the live wallpaper each time its surface changes. The engine
 * reads a drawable name from the "cube2settings" preferences, with "back31" as the default. It
 * finds the drawable by that name, stretches it over the whole surface and posts a single frame.
 */
package com.selretor.ramadanclocklivewallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Live wallpaper that fills its surface with the background Sun stored under "set_background".
 */
@SuppressWarnings("deprecation")
public class SunWallpaper extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new SunEngine();
	}

	class SunEngine extends Engine {
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// The name is read again on every surface change, so a newly saved choice shows at the
			// next change.
			String name = getSharedPreferences("cube2settings", Context.MODE_PRIVATE)
					.getString("set_background", "back31");
			Drawable background = getResources().getDrawable(
					getResources().getIdentifier(name, "drawable", getPackageName()));
			Canvas canvas = holder.lockCanvas();
			// lockCanvas can return null while the surface is not ready; then nothing is drawn and
			// nothing needs unlocking.
			if (canvas != null) {
				background.setBounds(0, 0, width, height);
				background.draw(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
