/*
 * Background picker screen whose three tabs hold colour, gradient and wallpaper fragments in a
 * ViewPager. onCreate also creates a PreferenceStore and keeps it in a static field that other
 * code reads through getTinyDB. The store therefore outlives this instance, and it is replaced
 * each time the activity is created.
 */
package com.beltebex.qoutesCreater;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.PreferenceStore;
import app.backgrounds.ColorFragment;
import app.backgrounds.GradientFragment;
import app.backgrounds.WallpaperFragment;

import com.beltebex.R;
import com.google.android.material.tabs.TabLayout;

public final class BackgroundQoutesAcitivity extends AppCompatActivity {
    /**
     * Null until the first onCreate. It is shared by all instances, and the latest onCreate
     * replaces it.
     */
    public static PreferenceStore tinyDB;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public static final PreferenceStore getTinyDB() {
        return tinyDB;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bacground_qoutes);
        tinyDB = new PreferenceStore(this);
        View pagerView = findViewById(R.id.viewpagerQuotesBg);
        this.viewPager = (ViewPager) pagerView;
        View tabsView = findViewById(R.id.tablayoutBackground);
        TabLayout tabLayout = (TabLayout) tabsView;
        this.tabLayout = tabLayout;
        // The tabs are linked before the pager has an adapter. With the default auto refresh,
        // TabLayout rebuilds its tabs when setAdapter below installs one, so the three titles
        // still appear.
        tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.setAdapter(new BackgroundPagerAdapter(getSupportFragmentManager()));
    }

    public static final class BackgroundPagerAdapter extends FragmentPagerAdapter {

        public BackgroundPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Colors";
            }
            if (position == 1) {
                return "Gradient";
            }
            if (position == 2) {
                return "Wallpaper";
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new ColorFragment();
            }
            if (position == 1) {
                return new GradientFragment();
            }
            if (position == 2) {
                return new WallpaperFragment();
            }
            // Positions outside 0 to 2 fall back to the colour page, and getCount keeps the pager
            // from asking for them.
            return new ColorFragment();
        }
    }
}
