/*
 * Tabbed screen that lists the user's saved media in five pages. onCreate inflates the layout,
 * gives the ViewPager a FragmentPagerAdapter, then links the TabLayout. Each tab then takes its
 * label from the adapter's getPageTitle, and selecting a tab moves the pager. Only the position
 * ties a title to its fragment, so getCount, getPageTitle and getItem must agree.
 */
package com.beltebex.myVideos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.file.browser.fragment.BirthdayVideoFragment;
import app.file.browser.fragment.CreatedVideoFragment;
import app.file.browser.fragment.QuoteImageFragment;
import app.file.browser.fragment.StatusVideosFragment;
import app.file.browser.fragment.TrimVideosFragment;

import com.beltebex.R;
import com.google.android.material.tabs.TabLayout;

public final class MyVideosActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public static final class MyVideosPagerAdapter extends FragmentPagerAdapter {

        public MyVideosPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixes the positions at 0 to 4, and the title and fragment branches below cover
            // exactly that range.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            if (i == 0) {
                return "Trim Videos";
            }
            if (i == 1) {
                return "Created Videos";
            }
            if (i == 2) {
                return "Quotes Created";
            }
            if (i == 3) {
                return "Status Videos";
            }
            if (i == 4) {
                return "Birthday Videos";
            }
            return null;
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for that
         * position yet. Position 0 has no branch of its own and falls into the i != 4 test, which
         * gives TrimVideosFragment. With i = 4 that test fails, so control reaches
         * BirthdayVideoFragment.
         */
        @Override
        public Fragment getItem(int i) {
            if (i == 1) {
                return new CreatedVideoFragment();
            }
            if (i == 2) {
                return new QuoteImageFragment();
            }
            if (i == 3) {
                return new StatusVideosFragment();
            }
            if (i != 4) {
                return new TrimVideosFragment();
            }
            return new BirthdayVideoFragment();
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videos);
        View tabsView = findViewById(R.id.tabsLayout);
        this.tabLayout = (TabLayout) tabsView;
        View pagerView = findViewById(R.id.ViewPagerFragments);
        ViewPager pager = (ViewPager) pagerView;
        this.viewPager = pager;
        pager.setAdapter(new MyVideosPagerAdapter(getSupportFragmentManager()));
        // Runs after setAdapter, so the tabs are built from the five titles at once.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }
}
