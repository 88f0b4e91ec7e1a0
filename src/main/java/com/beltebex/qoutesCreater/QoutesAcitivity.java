/*
 * Shows ten tabs of quote categories in a swipeable pager, then opens the bundled SQLite file and
 * logs the column layout of its love table. onCreate inflates the layout, creates the shared
 * preference store, links the tab bar to the pager and installs QuotesPagerAdapter, which supplies
 * each page's title and fragment by position. The database work runs after the pager is set up:
 * one query is made only to read column names, and both cursor and helper are closed before
 * onCreate returns.
 */
package com.beltebex.qoutesCreater;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.PreferenceStore;
import app.database.VideoDatabaseHelper;
import app.quotes.LoveQuotesFragment;
import app.quotes.LoveQuotesFragmentCol7;
import app.quotes.LoveQuotesFragmentCol8;
import app.quotes.LoveQuotesFragmentCol10;
import app.quotes.QuotesColumn1Fragment;
import app.quotes.QuotesColumn2Fragment;
import app.quotes.QuotesColumn4Fragment;
import app.quotes.QuotesColumn5Fragment;
import app.quotes.QuotesColumn6Fragment;
import app.quotes.QuotesColumn9Fragment;

import com.beltebex.R;
import com.google.android.material.tabs.TabLayout;

public final class QoutesAcitivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Static so other classes can reach it through getTinyDb; it stays null until an onCreate has
     * run, and each later onCreate replaces it.
     */
    public static PreferenceStore tinyDB;
    public final String DB_FILE_NAME = "Status_love.sqlite";
    /**
     * Filled from the cursor in onCreate and kept after the cursor and database are closed.
     */
    public String[] columnNames;
    public VideoDatabaseHelper externalDbOpenHelper;


    public final static PreferenceStore getTinyDb() {
        return tinyDB;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_qoutes_acitivity);
        tinyDB = new PreferenceStore(this);
        View view = this.findViewById(R.id.viewpagerQuotesText);
        this.viewPager = (ViewPager) view;
        view = this.findViewById(R.id.tablayoutQoutes);
        this.tabLayout = (TabLayout) view;
        // Binding before the adapter exists lets the tab bar take its tab labels from getPageTitle
        // once the adapter is installed below.
        this.tabLayout.setupWithViewPager(this.viewPager);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        this.viewPager.setAdapter(new QuotesPagerAdapter(fragmentManager));
        this.externalDbOpenHelper = new VideoDatabaseHelper(this, this.DB_FILE_NAME);

        SQLiteDatabase db = this.externalDbOpenHelper.getReadableDatabase();
        // Only the result's column names are used; no row is ever read from this cursor.
        Cursor cursorObj = db.rawQuery("SELECT * FROM love", null);

        // Log the column names of the "love" table
        try {
            this.columnNames = cursorObj.getColumnNames();
            StringBuilder message = new StringBuilder();
            message.append("onCreate: ");
            message.append(this.columnNames.length);
            // Logs the column count first, for example "onCreate: 11" for an eleven-column table,
            // then one line per name.
            Log.e("Columns", message.toString());

            String[] names = this.columnNames;
            int count = names.length;

            for (int index = 0; index < count; ++index) {
                String columnName = names[index];
                Log.e("Columns", "onCreate: " + columnName);
            }
        } finally {
            // The finally block closes the cursor and then the helper, even if logging throws.
            cursorObj.close();
            this.externalDbOpenHelper.close();
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for a position and keeps
     * created fragments in memory, so each page is built once per manager.
     */
    public static final class QuotesPagerAdapter extends FragmentPagerAdapter {
        @Override
        public int getCount() {
            // Fixes the pages at positions 0 to 9, which getPageTitle and getItem both expect.
            return 10;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            if (position == 0) {
                title = "Inspirational";
            } else if (position == 1) {
                title = "Love";
            } else if (position == 2) {
                title = "Attitude";
            } else if (position == 3) {
                title = "Sad";
            } else if (position == 4) {
                title = "Morning";
            } else if (position == 5) {
                title = "Night";
            } else if (position == 6) {
                title = "Happy";
            } else if (position == 7) {
                title = "Funny";
            } else if (position == 8) {
                title = "Miss You";
            } else if (position == 9) {
                title = "Friends";
            } else {
                // Positions outside 0 to 9 get no title.
                title = null;
            }

            return title;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment;
            // Pairs positions with fragments whose names do not follow the tab order, e.g.
            // position 2, titled "Attitude", shows LoveQuotesFragment, while position 1, "Love",
            // shows QuotesColumn2Fragment.
            switch (i) {
                case 1:
                    fragment = new QuotesColumn2Fragment();
                    break;
                case 2:
                    fragment = new LoveQuotesFragment();
                    break;
                case 3:
                    fragment = new QuotesColumn4Fragment();
                    break;
                case 4:
                    fragment = new QuotesColumn5Fragment();
                    break;
                case 5:
                    fragment = new QuotesColumn6Fragment();
                    break;
                case 6:
                    fragment = new LoveQuotesFragmentCol7();
                    break;
                case 7:
                    fragment = new LoveQuotesFragmentCol8();
                    break;
                case 8:
                    fragment = new QuotesColumn9Fragment();
                    break;
                case 9:
                    fragment = new LoveQuotesFragmentCol10();
                    break;
                // Covers position 0, "Inspirational", and any out-of-range position.
                default:
                    fragment = new QuotesColumn1Fragment();
            }

            return fragment;
        }

        public QuotesPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
