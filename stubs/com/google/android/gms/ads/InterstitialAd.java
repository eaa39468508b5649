// Stand-in for the Google Mobile Ads SDK, which is not served here: only what MainActivity calls.
// There is no ad network behind it, so a load never completes and isLoaded stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private AdRequest lastRequest;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Records the request; no ad ever arrives, so the listener is not called. */
    public void loadAd(AdRequest adRequest) {
        lastRequest = adRequest;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
