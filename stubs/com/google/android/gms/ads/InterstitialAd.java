// Stand-in for the Google Mobile Ads SDK, which is not served here: only what MainActivity calls.
// There is no ad network behind it, so a load never completes and isLoaded stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdRequest lastRequest;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad ever loads, so the listener is never called. */
    public void setAdListener(AdListener adListener) {
    }

    /** Records the request, which stays unanswered. */
    public void loadAd(AdRequest adRequest) {
        lastRequest = adRequest;
    }

    /**
     * Unlike the real SDK, never true after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
