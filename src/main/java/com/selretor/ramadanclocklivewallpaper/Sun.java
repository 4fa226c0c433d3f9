/*
 * An Activity that lets the user step through 29 background indexes (0 to 28), save the chosen
 * index to shared preferences, and open the system live-wallpaper screen for SunWallpaper. On
 * create it shows a loading dialog, which a background thread closes after five seconds, and it
 * starts loading an interstitial ad that is shown as soon as loading succeeds. The field year is
 * shared: left and right change it, and send and setwall read it. Pause, back and destroy clear
 * the ad reference, so showads does nothing after them.
 */
package com.selretor.ramadanclocklivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("deprecation")
public class Sun extends Activity {
	LinearLayout uppermain;
	GridView mGrid1;
	FrameLayout upperfg;
	int a = 0;
	ProgressDialog pDialog;
	protected boolean _active = true;
	protected int _splashTime = 1000;
	AdRequest adRequest;
	/**
	 * Selected index, kept within 0 to 28 by left and right; send stores it as is and setwall
	 * stores it plus one.
	 */
	int year = 0;
	/**
	 * Only loadads assigns this, and only onCreate calls loadads, so once it is cleared no later
	 * ad is shown for this instance.
	 */
	private InterstitialAd mInterstitial = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sun);

		uppermain = findViewById(R.id.yearbg);
		upperfg = findViewById(R.id.yearfg);

		// These are the same images that right restores when the index wraps back to 0.
		uppermain.setBackgroundResource(R.drawable.n1);
		upperfg.setBackgroundResource(R.drawable.c1);
		findViewById(R.id.imageview1).setOnClickListener(onButtonClick);
		
		// The dialog is neither indeterminate nor cancelable, so the user cannot dismiss it; only
		// the thread below or onDestroy closes it.
		pDialog = ProgressDialog.show(Sun.this, "", "Loading...", false,
				false);
		// Dismiss the loading dialog after five seconds
		Thread dt = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(5000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Dialog changes belong on the UI thread, so the cancel is posted there once the
				// sleep ends.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if (pDialog != null)
							pDialog.cancel();
					}
				});

			}
		});
		dt.start();
		loadads();

	}

	/**
	 * Only the index changes here; unlike right, no background is updated.
	 */
	public void left(View v) {
		// year 0 wraps round to 28.
		if (year > 0) {
			year--;
		}

		else {
			year = 28;
		}
	}

	/**
	 * The index counts up to 28, then the next call wraps it to 0 and restores the starting
	 * backgrounds, e.g. 27 -> 28 -> 0.
	 */
	public void right(View v) {
		if (year < 28) {
			year++;
			if (year == 0) {
				uppermain.setBackgroundResource(R.drawable.n1);
				upperfg.setBackgroundResource(R.drawable.c1);
			}
		}

		else {
			year = 0;
			uppermain.setBackgroundResource(R.drawable.n1);
			upperfg.setBackgroundResource(R.drawable.c1);
		}
	}

	/**
	 * This writes to the "cam" preferences file only when the clicked view is imageview1; any
	 * other id falls through with no effect.
	 */
	private OnClickListener onButtonClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageview1:
				SharedPreferences prefs = getSharedPreferences("cam",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("is", false);
				editor.putString("cam", "1");
				editor.commit();
			}
		}
	};

	/**
	 * The index is stored as a decimal string, e.g. year 5 becomes "5", together with is=false, in
	 * the "pos" preferences file.
	 */
	public void send(View v) {
		SharedPreferences prefs = getSharedPreferences("pos",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("is", false);
		editor.putString("pos", "" + year);
		editor.commit();
	}

	public void setwall(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Do you want set this Islamic Clock as live wallpaper");

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						try {
							SharedPreferences prefs = getSharedPreferences("cube2settings",
									Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = prefs
									.edit();

							// Background names are one-based: index 0 becomes "back31" and index
							// 28 becomes "back329".
							editor.putString("set_background", "back3"
									+ (year + 1));
							editor.commit();

						} catch (Exception e) {

						}

						Intent intent = new Intent();
						try {
							// On API 16 and later this opens the preview for this app's
							// SunWallpaper service directly; older versions only get the general
							// chooser.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								intent
										.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
								intent
										.putExtra(
												WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
												new ComponentName(Sun.class
														.getPackage().getName(),
														SunWallpaper.class
																.getCanonicalName()));
								startActivityForResult(intent, 0);
								intent
										.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
							} else {
								try {
									Intent chooser = new Intent();
									chooser.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
									startActivity(chooser);
									Toast.makeText(getApplicationContext(),"Set Islamic Clock", Toast.LENGTH_SHORT).show();


								} catch (ActivityNotFoundException e) {
								}

							}
						} catch (ActivityNotFoundException e) {
							// No preview screen for the service: open the general chooser instead.
							try {
								startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
								Toast.makeText(getApplicationContext(),"Set Islamic Clock", Toast.LENGTH_SHORT).show();
							} catch (ActivityNotFoundException noChooser) {
							}
						} catch (Exception e) {
						}

					}

				});

		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});

		builder.create().show();
	}

	public void loadads() {

		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(
				R.string.app_AD_intrestialid));
		adRequest = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest);
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d(getClass().getName(), "add loaded!!!!");
				showads();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdClosed() {
				Log.v("devonnnnn", "add closed!!!!");
				super.onAdClosed();
			}

		});
	}

	/**
	 * The ad is shown only when the reference is still set and the ad is loaded; any exception
	 * thrown here is swallowed.
	 */
	public void showads() {
		try {
			Log.e("bhhhhhh", "showads");
			if (mInterstitial != null) {
				if (mInterstitial.isLoaded()) {
					Log.e("bhhhhhh", "isLoaded");
					mInterstitial.show();
				} else {
					Log.e("Check Devon", "Ad is not loaded,Again you are requesting");
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mInterstitial = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the loading dialog in case the activity ends before the five-second thread does.
		pDialog.dismiss();
		mInterstitial = null;
		Log.e("on destroy", "on null ");

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the reference here means an ad that finishes loading after the screen is left
		// is never shown.
		mInterstitial = null;
		Log.e("on destroy", "on null ");
	}
}
