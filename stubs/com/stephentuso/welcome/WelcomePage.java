// Stand-in for the welcome library, which no registry serves: a page with its background colour.
package com.stephentuso.welcome;

import android.content.Context;
import android.view.View;

public abstract class WelcomePage<T extends WelcomePage<T>> {

    int backgroundColor;

    /** The page's background colour, a colour resource. */
    @SuppressWarnings("unchecked")
    public T b(int colorRes) {
        // The colour is only stored and this stub never paints it, whereas the welcome library
        // shows each page's colour behind it.
        backgroundColor = colorRes;
        return (T) this;
    }

    abstract View createView(Context context, WelcomeConfiguration configuration);
}
