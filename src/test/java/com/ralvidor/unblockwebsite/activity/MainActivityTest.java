/*
 * Starts MainActivity twice. The first time only interstitial ids are stored, to check that they
 * reach AppConfig and that the server button is off; the second time a server list is stored too,
 * to check that the button is on and opens ServerActivity.
 */
package com.ralvidor.unblockwebsite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.japan.vpn.master.free.factory.R;
import com.ralvidor.unblockwebsite.util.AppConfig;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void loadsInterstitialIdsAndOpensServerDetailOnlyWithAStoredServer() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("preferences_interstitial_id", "[\"i1\",\"i2\"]").apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("i1", "i2"), AppConfig.interstitialIds);
        assertFalse(((Button) main.findViewById(R.id.server_button)).isEnabled());

        // "[{}]" is enough because MainActivity only checks that the stored string is non-empty; a
        // new activity is built because that check runs in onCreate.
        prefs.edit().putString("running server", "[{}]").apply();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button server = main.findViewById(R.id.server_button);
        assertTrue(server.isEnabled());
        server.performClick();
        // getNextStartedActivity takes the intent that the click started.
        assertEquals(ServerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
