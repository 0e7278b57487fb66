// Stand-in for the Google Mobile Ads client (com.google.android.gms.ads): an ad service is not rebuilt here.
package com.google.android.gms.ads;

/** An ad request; the stand-in carries nothing. */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
