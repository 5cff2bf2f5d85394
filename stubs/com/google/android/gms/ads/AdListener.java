// Stand-in for the ad SDK, which no registry serves: the listener members that ServerActivity
// overrides, named as it calls them.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad was closed. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
