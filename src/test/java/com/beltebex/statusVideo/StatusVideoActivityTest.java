/*
 * Tests that the status-video screen, opened from the main menu, cuts the tapped video into parts
 * in StatusVideos and then opens My Videos. The Status Videos tab there must list exactly those
 * parts. cutTheOnlyVideo is the shared path, and the two tests differ only in how long the source
 * video is.
 */
package com.beltebex.statusVideo;

import static com.beltebex.TestDevice.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.file.browser.fragment.StatusVideosFragment;

import com.beltebex.MainActivity;
import com.beltebex.R;
import com.beltebex.TestDevice;
import com.beltebex.myVideos.MyVideosActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StatusVideoActivityTest {
    private static final File PARTS = new File(TestDevice.APP_FOLDER, "StatusVideos");

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
    }

    /** Taps the only listed video and waits for My Videos to open. */
    private static void cutTheOnlyVideo() throws Exception {
        MainActivity main = TestDevice.mainMenu();
        main.findViewById(R.id.btnStatusVideo).performClick();
        StatusVideoActivity status = Robolectric.buildActivity(StatusVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = status.findViewById(R.id.trimVideosRecyclerView);
        // The one video each test adds is the only item listed.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        // Cutting is not finished when the tap returns, so the test waits until My Videos is
        // started.
        TestDevice.idleUntil(() -> shadowOf(status).peekNextStartedActivity() != null);
        Intent next = shadowOf(status).getNextStartedActivity();
        assertEquals(MyVideosActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSeventySecondVideoGivesThreePartsListedInMyVideos() throws Exception {
        TestDevice.addMedia("video", TestDevice.video("long", 70));
        cutTheOnlyVideo();
        File[] parts = PARTS.listFiles();
        assertEquals(3, parts.length);
        double total = 0;
        for (File part : parts) {
            double seconds = TestDevice.duration(part);
            // Each part may run up to 30.5 s, leaving half a second of slack.
            assertEquals(true, seconds <= 30.5);
            total += seconds;
        }
        // The parts add up to the source's 70 s, give or take 1 s; 30 + 30 + 10 is one split that
        // passes.
        assertEquals(70, total, 1);

        MyVideosActivity myVideos = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        myVideos.viewPager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        assertEquals("Status Videos", myVideos.tabLayout.getTabAt(3).getText());
        // The Status Videos fragment is looked up among all fragments; if none is found the loop
        // falls through to the AssertionError below.
        for (Fragment fragment : myVideos.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StatusVideosFragment) {
                File[] listed = ((StatusVideosFragment) fragment).videoFiles.toArray(new File[0]);
                // listFiles and the fragment give no shared order, so both arrays are sorted
                // before they are compared.
                Arrays.sort(listed);
                Arrays.sort(parts);
                assertEquals(Arrays.asList(parts), Arrays.asList(listed));
                return;
            }
        }
        throw new AssertionError("no Status Videos tab");
    }

    @Test
    public void aVideoOfThirtySecondsGivesOnePart() throws Exception {
        TestDevice.addMedia("video", TestDevice.video("short", 30));
        cutTheOnlyVideo();
        // A source of exactly 30 s stays in one part.
        assertEquals(1, PARTS.listFiles().length);
    }
}
