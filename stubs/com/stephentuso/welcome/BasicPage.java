// Stand-in for the welcome library, which no registry serves: a page with an image, a title and
// a description.
package com.stephentuso.welcome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class BasicPage extends WelcomePage<BasicPage> {

    private final int drawable;
    private final String title;
    private final String description;

    public BasicPage(int drawable, String title, String description) {
        this.drawable = drawable;
        this.title = title;
        this.description = description;
    }

    /**
     * The welcome library builds each page as a fragment; this stub builds a plain view itself, so
     * its layout, padding and colours say nothing about the library's pages.
     */
    @Override
    View createView(Context context, WelcomeConfiguration configuration) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));

        ImageView image = new ImageView(context);
        image.setImageResource(drawable);
        layout.addView(image);
        layout.addView(text(context, title, 24, configuration.titleTypeface));
        layout.addView(text(context, description, 16, configuration.descriptionTypeface));
        return layout;
    }

    private static TextView text(Context context, String value, int size, Typeface typeface) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(typeface);
        return view;
    }
}
