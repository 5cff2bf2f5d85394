// Stand-in for the welcome library, which no registry serves: a screen that shows the configured
// pages in order in a ViewPager.
package com.stephentuso.welcome;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class WelcomeActivity extends AppCompatActivity {

    private WelcomeConfiguration configuration;

    /** The configuration that this screen shows. */
    protected abstract WelcomeConfiguration s();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = s();
        final int pageCount = configuration.pages.size();
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // With swipe-to-dismiss, an empty page follows the last one.
                return configuration.swipeToDismiss ? pageCount + 1 : pageCount;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = position < pageCount
                        ? configuration.pages.get(position).createView(WelcomeActivity.this, configuration)
                        : new View(WelcomeActivity.this);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == pageCount) {
                    finish();
                }
            }
        });
        // Only the pager is shown: this stub has no skip, next or done buttons and no page
        // indicator, which the welcome library's screen shows along its bottom.
        setContentView(pager);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, configuration.exitAnimation);
    }
}
