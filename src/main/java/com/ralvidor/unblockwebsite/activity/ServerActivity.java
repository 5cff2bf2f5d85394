/*
 * Shows the details of one server: onCreate decodes the JSON list stored under the preference key
 * "running server" with Gson and fills fifteen text views from its first entry. It also shows a
 * banner and loads an interstitial ad; back and the toolbar up arrow show that ad once it is
 * loaded, and the ad's close callback calls onBackPressed again so the pending back press
 * completes. onResume keeps a Lottie loading animation in step with the static flag a_2.b.
 */
package com.ralvidor.unblockwebsite.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.japan.vpn.master.free.factory.R;
import com.vpnapp.core.model.ServerEntry;
import com.ralvidor.unblockwebsite.util.AdBannerLoader;
import com.ralvidor.unblockwebsite.util.AppConfig;
import com.ralvidor.unblockwebsite.util.CryptoHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServerActivity extends AppCompatActivity {

    TextView countryNameView;
    TextView hostNameView;
    TextView ipAddressView;
    TextView portView;
    TextView countryCodeView;
    TextView speedView;
    TextView pingView;
    TextView scoreView;
    TextView sessionsView;
    TextView uptimeView;
    TextView totalUsersView;
    TextView totalTrafficView;
    TextView loggingPolicyView;
    TextView operatorNameView;
    TextView operatorMessageView;

    /**
     * Stays empty unless the stored JSON is non-empty; onCreate reads index 0 of this list, so it
     * needs the "running server" preference to hold at least one entry.
     */
    List<ServerEntry> servers = new ArrayList<>();

    private LottieAnimationView loadingAnimation;
    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // isLoaded is false until the load started in onCreate completes, and stays false after a
        // failed load, so back leaves the screen at once in those cases.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_server);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Gson gson = new Gson();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty default stands for "nothing stored", and the length check below then keeps the
        // empty list.
        String json = prefs.getString("running server", "");
        if (json.length() > 0) {
            // The anonymous TypeToken subclass keeps the generic type List<ServerEntry> at
            // runtime, so Gson builds ServerEntry objects rather than generic maps.
            Type type = new TypeToken<List<ServerEntry>>() {
            }.getType();

            servers = gson.fromJson(json, type);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("Server Detail");

        LinearLayout adContainer = findViewById(R.id.AdBannerContainer);
        AdBannerLoader bannerLoader = new AdBannerLoader(this);
        bannerLoader.showBanner(adContainer, true);

        interstitialAd = new InterstitialAd(ServerActivity.this);
        String adId = "";
        // Takes the last entry of interstitialIds. With an empty list, the ad unit id stays empty.
        if (AppConfig.interstitialIds.size() > 0) {
            adId = AppConfig.interstitialIds.get(AppConfig.interstitialIds.size() - 1);
        }
        interstitialAd.setAdUnitId(adId);

        AdRequest.Builder adBuilder = new AdRequest.Builder();
        Bundle bundle;
        // With an empty AppConfig.adContentRating the request carries no extras; otherwise the
        // value goes to the AdMob adapter under max_ad_content_rating. SplashActivity empties this
        // value once its install delay has passed.
        if (AppConfig.adContentRating.length() > 0) {
            bundle = new Bundle();
            bundle.putString("max_ad_content_rating", AppConfig.adContentRating);
            adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        AdRequest adRequest = adBuilder.build();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Repeats the back press that showed the ad, so closing the ad still leaves the
                // screen; the repeat only shows the ad again if it still reports loaded.
                ServerActivity.this.onBackPressed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load is only logged; isLoaded stays false, so later back presses skip
                // the ad.
                Log.e("AdError", "The code is " + errorCode);
            }
        });
        interstitialAd.loadAd(adRequest);

        loadingAnimation = findViewById(R.id.loadingAnimation);
        // Display server info
        countryNameView = findViewById(R.id.tv_country_name);
        countryNameView.setText(servers.get(0).getCountryName());
        hostNameView = findViewById(R.id.tv_host_name);
        hostNameView.setText(servers.get(0).getHostName());
        ipAddressView = findViewById(R.id.tv_ip_address);
        ipAddressView.setText(servers.get(0).getIpAddress());
        portView = findViewById(R.id.tv_port);
        // An empty port string falls back to getFallbackPort, shown as decimal text; for example
        // port "" with fallback 1194 shows "1194".
        if (servers.get(0).getPort().length() < 1) {
            portView.setText(String.valueOf(servers.get(0).getFallbackPort()));
        } else {
            portView.setText(servers.get(0).getPort());
        }
        countryCodeView = findViewById(R.id.tv_country_code);
        // Same fallback for the country code, and whichever value is used is upper-cased, so "jp"
        // shows as "JP".
        if (servers.get(0).getCountryCode().length() < 1) {
            countryCodeView.setText(servers.get(0).getFallbackCountryCode().toUpperCase());
        } else {
            countryCodeView.setText(servers.get(0).getCountryCode().toUpperCase());
        }
        speedView = findViewById(R.id.tv_speed);
        speedView.setText(CryptoHelper.formatByteCount(servers.get(0).getSpeed(), true));
        pingView = findViewById(R.id.tv_ping);
        pingView.setText(servers.get(0).getPing() + " " + "ms");
        scoreView = findViewById(R.id.tv_score);
        scoreView.setText(Integer.toString(servers.get(0).getScore()));
        sessionsView = findViewById(R.id.tv_vpn_sessions);
        sessionsView.setText(String.valueOf(servers.get(0).getVpnSessions()));
        uptimeView = findViewById(R.id.tv_uptime);
        uptimeView.setText(String.valueOf(servers.get(0).getUptime()));
        totalUsersView = findViewById(R.id.tv_total_users);
        totalUsersView.setText(String.valueOf(servers.get(0).getTotalUsers()));
        totalTrafficView = findViewById(R.id.tv_total_traffic);
        // getTotalTraffic must hold decimal digits, since Long.parseLong throws
        // NumberFormatException on any other text, including an empty string.
        totalTrafficView.setText(CryptoHelper.formatByteCount(Long.parseLong(servers.get(0).getTotalTraffic()), false));
        loggingPolicyView = findViewById(R.id.tv_logging_policy);
        loggingPolicyView.setText(servers.get(0).getLoggingPolicy());
        operatorNameView = findViewById(R.id.tv_operator_name);
        operatorNameView.setText(servers.get(0).getOperatorName());
        String opMsg = servers.get(0).getOperatorMessage();
        // An empty operator message is shown as "-" so the field never appears blank.
        if (opMsg.length() < 1) {
            opMsg = "-";
        }
        operatorMessageView = findViewById(R.id.tv_operator_message);
        operatorMessageView.setText(opMsg);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on each resume so the animation follows any change to the static flag a_2.b
        // made while the activity was paused: true starts playback if idle, false stops it.
        if (de.blinkt.openvpn.core.a_2.b) {
            if (!loadingAnimation.isAnimating()) {
                loadingAnimation.playAnimation();
            }
        } else {
            if (loadingAnimation.isAnimating()) {
                loadingAnimation.cancelAnimation();
                // Cancelling leaves the animation on its current frame; setting progress to 0 puts
                // it back on the first frame.
                loadingAnimation.setProgress(0f);
            }
        }
    }
}
