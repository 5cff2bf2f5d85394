// Stand-in for the ad SDK, which no registry serves: only the builder calls that the app makes.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    /** No ad server answers here: every load fails with this code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
