/*
 * Lets callers load an ad, show it and ask whether one is loaded.
 */
package com.quarelix.rapid.helpers;

public interface AdMobHelper {
	public void showAd ();
	public void loadAd ();
	public boolean isAdLoaded ();
	}
