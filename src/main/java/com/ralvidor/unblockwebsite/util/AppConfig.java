package com.ralvidor.unblockwebsite.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared between the screens.
 */
public class AppConfig {

    /**
     * The remote config URL that SplashActivity GETs. The shipped value is hidden and not decoded
     * here: it is a setting that the start and the tests point at the stubs/ config server.
     */
    public static String decryptedSecret = "";

    /**
     * Set by SplashActivity once more than 3 minutes have passed since install.
     */
    public static boolean installDelayPassed;

    /**
     * The max_ad_content_rating that ServerActivity sends while it is non-empty.
     */
    public static String adContentRating = "G";

    /**
     * The interstitial ad unit ids that MainActivity loads from preferences.
     */
    public static List<String> interstitialIds = new ArrayList<>();
}
