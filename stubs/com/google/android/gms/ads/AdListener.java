// Stand-in for the Google Mobile Ads client (com.google.android.gms.ads): an ad service is not rebuilt here.
package com.google.android.gms.ads;

/** Told by InterstitialAd when its ad has loaded. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
