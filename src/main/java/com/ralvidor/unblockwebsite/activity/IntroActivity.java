/*
 * Describes the welcome slideshow by overriding the WelcomeActivity hook s, which returns a
 * WelcomeConfiguration. It fills a builder with four BasicPage entries, each pairing a drawable
 * with a title and body text and getting a color resource through b, adds them with page in
 * display order, then returns what the builder's a() produces.
 */
package com.ralvidor.unblockwebsite.activity;

import com.japan.vpn.master.free.factory.R;
import com.stephentuso.welcome.BasicPage;
import com.stephentuso.welcome.WelcomeActivity;
import com.stephentuso.welcome.WelcomeConfiguration;
import com.stephentuso.welcome.WelcomePage;

public class IntroActivity extends WelcomeActivity {

    /**
     * Static, so other classes can get this constant key without an instance of the activity; each
     * call returns the same string.
     */
    public static String welcomeKey() {
        return "WelcomeScreen";
    }

    @Override
    protected WelcomeConfiguration s() {
        WelcomeConfiguration.Builder build = new WelcomeConfiguration.Builder(this);

        build.b("Montserrat-Bold.ttf");
        build.a("Montserrat-Bold.ttf");

        WelcomePage<BasicPage>
                firstPage = new BasicPage(R.drawable.ic_welcome_1, "Welcome", "Using " + getResources().getString(R.string.app_name) + " is very easy, and it is more secure too! The app is lightwieght and very stable.");
        firstPage.b(R.color.orange_background);

        // Pages appear in the order page is called, so this one is shown first and the "Start Now"
        // page last.
        build.page(firstPage);

        WelcomePage<BasicPage>
                secondPage = new BasicPage(R.drawable.ic_welcome_2, "Reliable Servers", "Choose from a lot of servers across the globe. The servers are provided by many volunteers through VPN Hub public server.");
        secondPage.b(R.color.red_background);

        build.page(secondPage);

        WelcomePage<BasicPage>
                thirdPage = new BasicPage(R.drawable.ic_welcome_3, "Protect Your Privacy", "Feel safe and stay invisible when doing any related internet activities. People won't be able to track your online activity");
        thirdPage.b(R.color.teal_background);

        build.page(thirdPage);

        WelcomePage<BasicPage>
                fourthPage = new BasicPage(R.drawable.ic_welcome_4, "Start Now", "So, what are you waiting? Start now and unblock the sites that are blocked in your country!");
        fourthPage.b(R.color.blue_background);

        build.page(fourthPage);

        build.a(true);
        build.a(android.R.anim.fade_out);
        return build.a();
    }
}
