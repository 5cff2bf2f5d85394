// Stand-in for the welcome library, which no registry serves: a small working configuration with
// only the builder calls that IntroActivity makes, named as it calls them.
package com.stephentuso.welcome;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class WelcomeConfiguration {

    final Typeface titleTypeface;
    final Typeface descriptionTypeface;
    final List<WelcomePage<?>> pages;
    final boolean swipeToDismiss;
    final int exitAnimation;

    WelcomeConfiguration(Builder builder) {
        titleTypeface = builder.titleTypeface;
        descriptionTypeface = builder.descriptionTypeface;
        pages = builder.pages;
        swipeToDismiss = builder.swipeToDismiss;
        exitAnimation = builder.exitAnimation;
    }

    public static class Builder {

        private final Context context;
        private Typeface titleTypeface;
        private Typeface descriptionTypeface;
        private final List<WelcomePage<?>> pages = new ArrayList<>();
        private boolean swipeToDismiss;
        private int exitAnimation;

        public Builder(Context context) {
            this.context = context;
        }

        /** Title font, a file in the app's assets. */
        public Builder b(String fontPath) {
            titleTypeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            return this;
        }

        /** Description font, a file in the app's assets. */
        public Builder a(String fontPath) {
            descriptionTypeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            return this;
        }

        /** Pages show in the order they are added. */
        public Builder page(WelcomePage<?> page) {
            pages.add(page);
            return this;
        }

        /** Swipe-to-dismiss: swiping past the last page closes the screen. */
        public Builder a(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        /** The animation that plays as the screen closes. */
        public Builder a(int exitAnimation) {
            this.exitAnimation = exitAnimation;
            return this;
        }

        /** Builds the configuration. */
        public WelcomeConfiguration a() {
            return new WelcomeConfiguration(this);
        }
    }
}
