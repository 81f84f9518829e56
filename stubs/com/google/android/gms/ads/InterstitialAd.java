// Stand-in for the ads SDK (not served here): with no ad network a requested ad counts as loaded,
// and showing it writes a line naming the ad unit to the log; a shown ad is used up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    /**
     * The context is ignored here, unlike the SDK, which uses it to load and show ads.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // The ad counts as loaded at once, during this call, unlike the SDK, which loads in the
        // background.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only logs and clears loaded; no full-screen ad appears, as it would with the SDK.
     */
    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "Showing interstitial " + adUnitId);
    }
}
