/*
 * Reads ad unit ids stored as JSON string lists in the default shared preferences, and turns the
 * banner list into one AdView added to a given container. storedIds is static, so any screen can
 * read any list, as MainActivity does for interstitials; showBanner needs an instance only for the
 * Activity it uses as Context.
 */
package com.ralvidor.unblockwebsite.util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Puts a banner ad into a screen's container, with an id that SplashActivity stored.
 */
public class AdBannerLoader {

    private final Activity activity;

    public AdBannerLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * The ad ids that SplashActivity stored under key as a JSON list, or null when none are stored.
     */
    public static List<String> storedIds(Context context, String key) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
        // The TypeToken carries the generic List<String> type to Gson; an empty string yields
        // null, and text that is not a JSON list of strings makes Gson throw.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Takes the last stored banner id when last is true, else the first. With no stored id, no
     * banner is added.
     */
    public void showBanner(LinearLayout container, boolean last) {
        List<String> ids = storedIds(activity, "preferences_banner_id");
        if (ids == null || ids.isEmpty()) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // With ["b1","b2"] stored, last true picks "b2" and false picks "b1", as the
        // ServerActivity and AboutActivity tests expect; size and unit id are both set before
        // loadAd.
        adView.setAdUnitId(ids.get(last ? ids.size() - 1 : 0));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
