/*
 * Builds AboutActivity with two banner ids stored. It then checks the page shown by the fragment
 * tagged myFragmentTag, the banner, what survives a recreate, and that Up finishes the screen.
 */
package com.ralvidor.unblockwebsite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.japan.vpn.master.free.factory.R;
import com.marcoscg.easyabout.widgets.CircularImageView;
import com.vpnapp.core.ui.AboutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsAboutFragmentOnceAboveFirstBannerAndHomeLeaves() {
        // Stored before the activity is built, because the banner is added during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preferences_banner_id", "[\"b1\",\"b2\"]").apply();
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        View page = controller.get().getSupportFragmentManager().findFragmentByTag("myFragmentTag").getView();
        assertTrue(((CircularImageView) page.findViewById(R.id.about_icon)).getDrawable() instanceof BitmapDrawable);
        assertEquals("VPN Client", ((TextView) page.findViewById(R.id.about_name)).getText().toString());
        assertEquals("1.0", ((TextView) page.findViewById(R.id.about_version)).getText().toString());
        LinearLayout banner = controller.get().findViewById(R.id.AdBannerContainer);
        // This is the first of the two ids, so this screen calls showBanner with last set to
        // false.
        assertEquals("b1", ((AdView) banner.getChildAt(0)).getAdUnitId());

        // Recreating restores the fragment from saved state; a count of 1 shows that the activity
        // does not add a second AboutFragment on top of the restored one.
        controller.recreate();
        AboutActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("myFragmentTag") instanceof AboutFragment);

        // Clicking the home item goes through the options menu handling, which is expected to
        // finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
