/*
 * Stores one server as JSON together with two banner ids, builds ServerActivity and checks what it
 * shows. That covers each field's text, the fallbacks for an empty port, country code and operator
 * message, the last banner id, and that Back finishes. A second test checks the loading animation
 * against a_2.b.
 */
package com.ralvidor.unblockwebsite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.japan.vpn.master.free.factory.R;
import com.ralvidor.unblockwebsite.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {

    /**
     * Only port, countryCode and operatorMessage vary, so each call can test a field with and
     * without its fallback; the preferences are written before setup because the screen reads them
     * during setup.
     */
    private static ActivityController<ServerActivity> launch(String port, String countryCode, String message) {
        String server = "[{\"countryName\":\"Japan\",\"hostName\":\"host1\",\"ipAddress\":\"192.0.2.1\",\"port\":\"" + port
                + "\",\"fallbackPort\":1194,\"countryCode\":\"" + countryCode + "\",\"fallbackCountryCode\":\"jp\","
                + "\"speed\":1500000,\"ping\":12,\"score\":42,\"vpnSessions\":7,\"uptime\":3600,\"totalUsers\":99,"
                + "\"totalTraffic\":\"2048\",\"loggingPolicy\":\"2 weeks\",\"operatorName\":\"op\",\"operatorMessage\":\"" + message + "\"}]";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("running server", server).putString("preferences_banner_id", "[\"b1\",\"b2\"]").apply();
        return Robolectric.buildActivity(ServerActivity.class).setup();
    }

    private static String text(ServerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredServerWithLastBannerAndBackLeaves() {
        ServerActivity activity = launch("", "", "").get();
        assertEquals("Japan", text(activity, R.id.tv_country_name));
        assertEquals("host1", text(activity, R.id.tv_host_name));
        assertEquals("192.0.2.1", text(activity, R.id.tv_ip_address));
        // With an empty port, fallbackPort 1194 is shown; the country code falls back to "jp" and
        // is shown upper-cased.
        assertEquals("1194", text(activity, R.id.tv_port));
        assertEquals("JP", text(activity, R.id.tv_country_code));
        // 1500000 in SI units: the log in base 1000 gives 2, so 'M' and 1.5.
        assertEquals("1.5 MB", text(activity, R.id.tv_speed));
        assertEquals("12 ms", text(activity, R.id.tv_ping));
        assertEquals("42", text(activity, R.id.tv_score));
        assertEquals("7", text(activity, R.id.tv_vpn_sessions));
        assertEquals("3600", text(activity, R.id.tv_uptime));
        assertEquals("99", text(activity, R.id.tv_total_users));
        // The text "2048" in binary units gives exp 1, so 'K' with 'i' and 2.0.
        assertEquals("2.0 KiB", text(activity, R.id.tv_total_traffic));
        assertEquals("2 weeks", text(activity, R.id.tv_logging_policy));
        assertEquals("op", text(activity, R.id.tv_operator_name));
        // An empty operator message is shown as a dash.
        assertEquals("-", text(activity, R.id.tv_operator_message));

        LinearLayout banner = activity.findViewById(R.id.AdBannerContainer);
        assertEquals(1, banner.getChildCount());
        assertEquals("b2", ((AdView) banner.getChildAt(0)).getAdUnitId());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // This launch writes new preferences and builds a new activity, which shows the given
        // values instead of the fallbacks and upper-cases "us" too.
        activity = launch("443", "us", "hello").get();
        assertEquals("443", text(activity, R.id.tv_port));
        assertEquals("US", text(activity, R.id.tv_country_code));
        assertEquals("hello", text(activity, R.id.tv_operator_message));
    }

    @Test
    public void loadingAnimationFollowsVpnState() throws Exception {
        // a_2.b is set before launch and changed between pause and resume, so the animation state
        // is checked each time the screen resumes.
        de.blinkt.openvpn.core.a_2.b = true;
        ActivityController<ServerActivity> controller = launch("", "", "");
        final LottieAnimationView animation = controller.get().findViewById(R.id.loadingAnimation);
        // Lottie loads its composition off the main thread; resuming again after it has arrived
        // lets the start take effect.
        Await.until(() -> animation.getComposition() != null);
        controller.pause().resume();
        assertTrue(animation.isAnimating());

        // Moving to the middle first makes the reset to 0 on the next resume observable.
        animation.setProgress(0.5f);
        de.blinkt.openvpn.core.a_2.b = false;
        controller.pause().resume();
        assertFalse(animation.isAnimating());
        assertEquals(0f, animation.getProgress(), 0f);
    }
}
