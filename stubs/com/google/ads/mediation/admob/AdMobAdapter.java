// Stand-in for the ad SDK's AdMob adapter, which no registry serves: only the class that
// ServerActivity names for its network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
