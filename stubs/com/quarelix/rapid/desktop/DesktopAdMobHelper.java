package com.quarelix.rapid.desktop;

import com.badlogic.gdx.Gdx;
import com.quarelix.rapid.helpers.AdMobHelper;

/**
 * Stand-in for AdMob on the desktop: an ad "loads" at once, and showing it only logs and uses it
 * up until the next load.
 */
public class DesktopAdMobHelper implements AdMobHelper {

	private static final String TAG = "AdMob";

	private boolean adLoaded = false;

	public void showAd () {
		if (adLoaded) {
			Gdx.app.log(TAG, "showing the loaded ad");
			adLoaded = false;
		}
	}

	public void loadAd () {
		adLoaded = true;
		Gdx.app.log(TAG, "ad loaded");
	}

	public boolean isAdLoaded () {
		return adLoaded;
	}
}
