/*
 * Checks each of the five My Videos tabs against its own folder under the app folder. For each tab
 * the test writes a nested media file, a text file and a file of another extension, then builds a
 * fresh activity and shows that tab. It checks that only the nested file is listed, and that
 * tapping it opens the matching viewer and finishes the list. Tab 3 gets no folder at all, to
 * cover a missing directory.
 */
package com.beltebex.myVideos;

import static com.beltebex.TestDevice.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beltebex.R;
import com.beltebex.TestDevice;
import com.beltebex.birthdayVideoMaker.VideoPlayerActivity;
import com.beltebex.qoutesCreater.ImageQouteActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyVideosActivityTest {
    /**
     * TITLES and FOLDERS are parallel: index i of one belongs with index i of the other, in tab
     * order.
     */
    private static final String[] TITLES = {"Trim Videos", "Created Videos", "Quotes Created", "Status Videos", "Birthday Videos"};
    private static final String[] FOLDERS = {"TrimVideo", "CreatedVideo", "QuotesCreated", "StatusVideos", "BirthdayVideo"};

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
    }

    /**
     * Makes the parent folders first; createNewFile leaves an existing file untouched and just
     * returns false.
     */
    private static File file(String path) throws Exception {
        File file = new File(TestDevice.APP_FOLDER, path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /** The list of a tab, shown. */
    private static RecyclerView tab(MyVideosActivity activity, int position) {
        activity.viewPager.setCurrentItem(position);
        // Idling lets the pager create the fragment for the new page before its view is read.
        ShadowLooper.idleMainLooper();
        assertEquals(TITLES[position], activity.tabLayout.getTabAt(position).getText());
        // instantiateItem hands back the fragment already made for the position, so this reaches
        // the shown list rather than a new one; every tab uses the same list id.
        Fragment fragment = (Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, position);
        return fragment.getView().findViewById(R.id.trimVideosRecyclerView);
    }

    @Test
    public void eachTabListsItsFolderAndOpensTheTappedFile() throws Exception {
        for (int position = 0; position < 5; position++) {
            String folder = FOLDERS[position];
            // The quotes tab (2) expects .jpg and treats .png as the other kind; the video tabs
            // expect .mp4 and treat .mov as the other kind.
            String kind = position == 2 ? ".jpg" : ".mp4";
            if (position != 3) {
                file(folder + "/sub/inner" + kind);
                file(folder + "/notes.txt");
                file(folder + "/other" + (position == 2 ? ".png" : ".mov"));
            }
            MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
            RecyclerView list = tab(activity, position);
            if (position == 3) {
                assertEquals("a missing folder gives an empty tab", 0, list.getAdapter().getItemCount());
                continue;
            }
            // Exactly one item: for tab 0, TrimVideo/sub/inner.mp4 is found in the subfolder,
            // while notes.txt and other.mov are not listed.
            assertEquals(folder, 1, list.getAdapter().getItemCount());
            assertEquals("inner" + kind, ((TextView) row(list, 0).findViewById(R.id.textViewHolder)).getText().toString());
            assertTrue(row(list, 0).findViewById(R.id.imageViewHolder) instanceof ImageView);
            row(list, 0).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // The quotes tab opens the image screen with Image_Path; every other tab opens the
            // player with Video_Path. Both carry the full file path.
            assertEquals((position == 2 ? ImageQouteActivity.class : VideoPlayerActivity.class).getName(),
                    opened.getComponent().getClassName());
            assertEquals(new File(TestDevice.APP_FOLDER, folder + "/sub/inner" + kind).getPath(),
                    opened.getStringExtra(position == 2 ? "Image_Path" : "Video_Path"));
            assertTrue(activity.isFinishing());
        }
    }
}
