/*
 * Drives IntroActivity's ViewPager directly through its adapter to check each of the four pages'
 * background, image, title and fonts. It then moves past the last page to check that the intro
 * closes with a fade. Page children are read by position: image at 0, title at 1 and description
 * at 2.
 */
package com.ralvidor.unblockwebsite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.japan.vpn.master.free.factory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Robolectric's legacy typeface shadow records how a typeface was made; for one loaded from an
     * asset the family name is the asset path, which the test compares.
     */
    private static String font(TextView view) {
        ShadowLegacyTypeface typeface = Shadow.extract(view.getTypeface());
        return typeface.getFontDescription().getFamilyName();
    }

    @Test
    public void showsFourPagesInOrderAndSwipingPastTheLastCloses() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        String[] titles = {"Welcome", "Reliable Servers", "Protect Your Privacy", "Start Now"};
        int[] images = {R.drawable.ic_welcome_1, R.drawable.ic_welcome_2, R.drawable.ic_welcome_3, R.drawable.ic_welcome_4};
        int[] colors = {R.color.orange_background, R.color.red_background, R.color.teal_background, R.color.blue_background};
        for (int i = 0; i < 4; i++) {
            LinearLayout page = (LinearLayout) pager.getAdapter().instantiateItem(pager, i);
            // The resolved colour int is compared, because the page background is a ColorDrawable
            // set from the colour resource.
            assertEquals(intro.getColor(colors[i]), ((ColorDrawable) page.getBackground()).getColor());
            assertEquals(images[i], shadowOf(((ImageView) page.getChildAt(0)).getDrawable()).getCreatedFromResId());
            TextView title = (TextView) page.getChildAt(1);
            assertEquals(titles[i], title.getText().toString());
            assertEquals("Montserrat-Bold.ttf", font(title));
            assertEquals("Montserrat-Bold.ttf", font((TextView) page.getChildAt(2)));
        }
        LinearLayout first = (LinearLayout) pager.getAdapter().instantiateItem(pager, 0);
        assertTrue(((TextView) first.getChildAt(2)).getText().toString().startsWith("Using VPN Client is very easy"));

        // Index 4 is one past the last of the four pages; reaching it is expected to finish the
        // intro with fade_out as the exit animation.
        pager.setCurrentItem(4);
        assertTrue(intro.isFinishing());
        assertEquals(android.R.anim.fade_out, shadowOf(intro).getPendingTransitionExitAnimationResourceId());
    }
}
