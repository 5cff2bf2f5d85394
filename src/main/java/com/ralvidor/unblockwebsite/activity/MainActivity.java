/*
 * Sets up the home screen. It copies the interstitial ids that SplashActivity stored into the
 * shared AppConfig list, then wires three buttons that each start another screen, leaving this one
 * open behind it. Only the server button depends on stored data.
 */
package com.ralvidor.unblockwebsite.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.japan.vpn.master.free.factory.R;
import com.ralvidor.unblockwebsite.util.AdBannerLoader;
import com.ralvidor.unblockwebsite.util.AppConfig;

import java.util.List;

/**
 * Home screen that SplashActivity opens. It loads the stored interstitial ids into AppConfig and
 * opens the other screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // storedIds gives null when the key is missing or empty, so AppConfig keeps its previous
        // list (an empty one at start), while a stored "[]" replaces it with an empty list.
        List<String> ids = AdBannerLoader.storedIds(this, "preferences_interstitial_id");
        if (ids != null) {
            AppConfig.interstitialIds = ids;
        }

        Button serverButton = findViewById(R.id.server_button);
        // ServerActivity reads the first stored server, so it opens only when one is stored.
        serverButton.setEnabled(prefs.getString("running server", "").length() > 0);
        opens(serverButton, ServerActivity.class);
        opens(findViewById(R.id.about_button), AboutActivity.class);
        opens(findViewById(R.id.intro_button), IntroActivity.class);
    }

    /**
     * Each click builds a fresh explicit Intent for screen, and nothing here finishes
     * MainActivity.
     */
    private void opens(View button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
