/*
 * Bridges the shared game code's platform interface to Android. Ad calls pass straight to the ads
 * library, and toasts and the store page are posted to the launcher activity's UI thread. Input,
 * billing, A/B test and screen calls are forwarded to the launcher. Vibration is throttled through
 * one timestamp field that both getVibrate paths share. checkPhone decides from screen size, OS
 * version, GL support and free memory whether the device counts as capable.
 */
package com.dalsadex.braincrack;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

import com.dalsadex.braincrack.ads.DoodleHelper;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.doodlemobile.helper.DoodleAds;

import java.io.File;

public class DoodleHelperAndroid extends DoodleHelper {

	private AndroidLauncher androidLauncher;
	private static final String TAG = "DoodleHelperAndroid: ";
	/**
	 * Wall-clock time in ms of the last vibrate call; starting at 0 lets the first request
	 * through.
	 */
	long vibrateStartTime = 0;

	public DoodleHelperAndroid(AndroidLauncher androidLauncher) {
		this.androidLauncher = androidLauncher;
	}

	@Override
	public boolean hasAdsReady() {
		return (DoodleAds.hasInterstitialAdsReady());
	}

	@Override
	public void showBanner(boolean visible) {

		DoodleAds.showBanner(visible);
	}

	@Override
	public void showInterstitial() {
		DoodleAds.showInterstitial();

	}

	@Override
	public void showVideoAds() {
		DoodleAds.showVideoAds();
	}

	@Override
	public boolean isVideoAdsReady() {
		return (DoodleAds.isVideoAdsReady());
	}

	@Override
	public void rate() {
		try {
			// Posted to the UI thread because gotoRate starts an activity; this catch only covers
			// the posting, since gotoRate catches its own failures.
			androidLauncher.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					gotoRate();
				}
			});

		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void vibrate(long time) {
		// ignore requests within 2 seconds of the previous vibration
		if (System.currentTimeMillis() - vibrateStartTime < 2000) {
			return;
		}

		try {

			Vibrator vibrate = (Vibrator) androidLauncher.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrate != null && vibrate.hasVibrator()) {
				// VibrationEffect exists from API 26; older devices use the duration-only call.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					vibrate.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
				} else {
					vibrate.vibrate(time);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Set even when the device has no vibrator or the call threw, so any call opens a new
		// 2-second quiet window.
		vibrateStartTime = System.currentTimeMillis();
	}

	public void cancelVibrate(Context context) {
		try {
			Vibrator vibrate = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrate != null && vibrate.hasVibrator()) {
				vibrate.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void shakeDetector(final Runnable runnable) {
		// Each call adds another listener on the launcher's detector; a null runnable is accepted
		// and simply does nothing on shake.
		androidLauncher.shakeDetector.registerOnShakeListener(new ShakeDetector.OnShakeListener() {
			@Override
			public void onShake() {
				if (runnable != null) {
					runnable.run();
				}
			}
		});
	}

	@Override
	public void inputMethod(int max) {
		androidLauncher.inputMethod(max);

	}

	@Override
	public void closeinputMethod() {
		androidLauncher.hideInput();
	}

	@Override
	public boolean isinputMethod() {
		return androidLauncher.isInputManager();
	}

	@Override
	public void Toast(final String text) {
		androidLauncher.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Toast.makeText(androidLauncher, text, Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public File getFile(String fileName) {
		// Resolves inside the app's private files directory and creates an empty file on first
		// use; the File is returned even if creation threw.
		File file = new File(androidLauncher.getFilesDir(), fileName);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	@Override
	public int getABTestKey() {
		return androidLauncher.GetABtest();
	}

	@Override
	public void getVibrate() {
		// Default tap of 30 ms, still subject to the 2-second throttle.
		vibrate(30);
	}

	@Override
	public void getVibrate(long time) {
		vibrate(time);
	}

	private void gotoRate() {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id="
					+ androidLauncher.getPackageName()));
			androidLauncher.startActivityForResult(i,
					304174129);
		} catch (Exception e) {
			e.printStackTrace();

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void gotoFaceBook(String namepage, String link) {
		System.out.println("link:" + link);
		try {
			String FACEBOOK_URL = "fb://facewebmodal/f?href=" + link;
			Uri uri = Uri.parse(FACEBOOK_URL);
			androidLauncher.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			// fall back to opening the plain link
			try {
				String FACEBOOK_URL = link;
				Uri uri = Uri.parse(FACEBOOK_URL);
				androidLauncher.startActivity(new Intent(Intent.ACTION_VIEW,
						uri));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

	}

	@Override
	public void gotoFaceBookOriginal(String link) {
		System.out.println("link:" + link);
		try {
			String FACEBOOK_URL = link;
			Uri uri = Uri.parse(FACEBOOK_URL);
			androidLauncher.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	public Boolean checkPhone() {
		int time = 80;
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) androidLauncher
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// Converts bytes to whole MiB, since 1048576 = 1024 * 1024.
		long availableMegs = mi.availMem / 1048576L;

		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();

		// Example: a 720x1280 screen passes 720 > 400, 1280 > 240 and 921600 > 153600 (960 * 160).
		// On Android the reported version is the API level, so API 9 and up passes, and other
		// backends skip that check. Only then does free memory of at least 80 MiB decide the
		// result.
		if (width > 400 && height > 240 && width * height > 960 * 160
				&& (!Gdx.app.getType().equals(Application.ApplicationType.Android) || Gdx.app.getVersion() >= 9)
				&& Gdx.gl20 != null) {
			if(availableMegs >= time){
				return true;
			}
			else{
				return false;
			}
		}

		return false;
	}

	@Override
	public void setScreenTimeout() {
		androidLauncher.getScreenTimeout();
	}

	@Override
	public void exitHint() {
		androidLauncher.exitHint();
	}

	@Override
	public void buy(int i) {
		androidLauncher.billing(i);
	}

	@Override
	public void hideInpt() {
		androidLauncher.hideInptMode();
	}

	@Override
	public int getCurApi() {
		return androidLauncher.getApiLevel();
	}

}
