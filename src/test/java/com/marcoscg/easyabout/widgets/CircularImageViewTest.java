/*
 * Checks how CircularImageView measures and draws. An exact size comes back 2 pixels taller, a
 * wrap-content size adds 2 to the image's width and 4 to its height, and drawing produces two
 * circles. The circles are captured by a Canvas subclass that records each drawCircle call instead
 * of painting it.
 */
package com.marcoscg.easyabout.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View.MeasureSpec;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircularImageViewTest {

    @Test
    public void exactHeightGainsTwoAndCircleCentresOnHalfInnerWidth() {
        CircularImageView view = new CircularImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        assertEquals(100, view.getMeasuredWidth());
        assertEquals(102, view.getMeasuredHeight());

        final List<Float> circles = new ArrayList<>();
        // The canvas matches the measured 100 by 102 size; only drawCircle is overridden, so any
        // other drawing still lands on the bitmap.
        view.draw(new Canvas(Bitmap.createBitmap(100, 102, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles.add(cx);
                circles.add(cy);
                circles.add(radius);
            }
        });
        // Border then image, each centred at 49 with radius 49: innerWidth is 100 - 2 * 1.
        assertEquals(6, circles.size());
        for (float value : circles) {
            assertEquals(49f, value, 0f);
        }
    }

    @Test
    public void wrapContentTakesTheImageSizeOnEveryPass() {
        CircularImageView view = new CircularImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // The drawable scales the 10 by 10 bitmap by screen density, so the expected sizes are
        // built from its intrinsic width rather than from 10.
        int image = view.getDrawable().getIntrinsicWidth();
        for (int pass = 0; pass < 2; pass++) {
            // Each pass requests a new layout and measures again, so a size that grew on every
            // measure would fail the second pass.
            view.requestLayout();
            view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            assertEquals(image + 2, view.getMeasuredWidth());
            assertEquals(image + 4, view.getMeasuredHeight());
        }
    }
}
