/*
 * Runs under Robolectric so that Android toasts can be read back through ShadowToast. It checks
 * that each ad callback of ToastAdListener shows one toast naming the callback, and that a load
 * failure names its reason.
 */
package com.quarelix.rapid;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastAdListenerTest {

    @Test
    public void eachAdEventShowsItsToast() {
        ToastAdListener listener = new ToastAdListener(RuntimeEnvironment.getApplication());

        listener.onAdLoaded();
        assertEquals("onAdLoaded()", ShadowToast.getTextOfLatestToast());
        listener.onAdOpened();
        assertEquals("onAdOpened()", ShadowToast.getTextOfLatestToast());
        listener.onAdClosed();
        assertEquals("onAdClosed()", ShadowToast.getTextOfLatestToast());
        listener.onAdLeftApplication();
        assertEquals("onAdLeftApplication()", ShadowToast.getTextOfLatestToast());

        // 99 is not one of the four AdRequest codes, and it maps to an empty reason.
        int[] codes = {AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST,
                AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL, 99};
        String[] reasons = {"Internal error", "Invalid request", "Network Error", "No fill", ""};
        for (int i = 0; i < codes.length; i++) {
            listener.onAdFailedToLoad(codes[i]);
            assertEquals("onAdFailedToLoad(" + reasons[i] + ")", ShadowToast.getTextOfLatestToast());
        }
        // Four event toasts plus five failure toasts make nine, so each call shows exactly one
        // toast.
        assertEquals(9, ShadowToast.shownToastCount());
    }
}
