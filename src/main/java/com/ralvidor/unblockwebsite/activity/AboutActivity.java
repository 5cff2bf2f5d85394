/*
 * Shows the about screen: a portrait-locked activity with a toolbar whose up arrow acts as back,
 * an AboutFragment placed in R.id.LayoutFragment, and an ad banner in R.id.AdBannerContainer.
 * onCreate adds the fragment only when the fragment manager does not already hold one under the
 * tag, so a recreated activity reuses the restored fragment.
 */
package com.ralvidor.unblockwebsite.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.japan.vpn.master.free.factory.R;
import com.vpnapp.core.ui.AboutFragment;
import com.ralvidor.unblockwebsite.util.AdBannerLoader;

public class AboutActivity extends AppCompatActivity {

    Fragment fragment;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("About");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager has already restored the fragment under this
        // tag, and adding another unconditionally would stack a second AboutFragment in the same
        // container.
        fragment = fragmentManager.findFragmentByTag("myFragmentTag");

        if (fragment == null) {
            fragment = new AboutFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.LayoutFragment, fragment, "myFragmentTag");
            fragmentTransaction.commit();
        }

        LinearLayout adContainer = findViewById(R.id.AdBannerContainer);
        AdBannerLoader bannerLoader = new AdBannerLoader(this);
        bannerLoader.showBanner(adContainer, false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow reports android.R.id.home and is routed to onBackPressed, so it
        // behaves like the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
