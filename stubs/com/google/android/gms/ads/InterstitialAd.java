// Stand-in for the ad SDK, which no registry serves. There is no ad server: every load fails
// with an error code to the listener, and no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /** Whether an ad is loaded: never, with no ad server. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad; with none loaded, nothing shows. */
    public void c() {
    }
}
