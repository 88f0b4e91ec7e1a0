/*
 * Tests the trim screen. From the main menu, tapping the only listed video opens the trim panel
 * with start 0. Trimming writes into TrimVideo, opens the player, and the result then shows first
 * in the Trim Videos tab of My Videos. Bad ranges and an unreadable source each give a toast and
 * start nothing. setUp adds one 10 s clip that every test taps.
 */
package com.beltebex.videotrimdemo;

import static com.beltebex.TestDevice.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.file.browser.fragment.TrimVideosFragment;

import com.beltebex.MainActivity;
import com.beltebex.R;
import com.beltebex.TestDevice;
import com.beltebex.birthdayVideoMaker.VideoPlayerActivity;
import com.beltebex.myVideos.MyVideosActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimMainActivityTest {
    private File video;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        video = TestDevice.video("clip", 10);
        TestDevice.addMedia("video", video);
    }

    private VideoTrimMainActivity openAndTapTheVideo() {
        MainActivity main = TestDevice.mainMenu();
        main.findViewById(R.id.btnEditVideo).performClick();
        VideoTrimMainActivity trim = Robolectric.buildActivity(VideoTrimMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = trim.findViewById(R.id.trimVideoList);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        assertEquals(View.VISIBLE, trim.findViewById(R.id.trimPanel).getVisibility());
        // The start field is filled with 0 as soon as a video is tapped.
        assertEquals("0", trim.startInput.getText().toString());
        return trim;
    }

    @Test
    public void trimsTheSpanBetweenStartAndEndAndListsItInMyVideos() throws Exception {
        VideoTrimMainActivity trim = openAndTapTheVideo();
        trim.startInput.setText("2");
        // The span from 2 to 5.5 lies inside the 10 s clip and is expected to last 5.5 − 2 = 3.5
        // s.
        trim.endInput.setText("5.5");
        trim.findViewById(R.id.btnTrim).performClick();
        // Trimming finishes after the click returns, so the test waits for the player to start.
        TestDevice.idleUntil(() -> shadowOf(trim).peekNextStartedActivity() != null);
        Intent player = shadowOf(trim).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        File trimmed = new File(player.getStringExtra("Video_Path"));
        assertEquals(new File(TestDevice.APP_FOLDER, "TrimVideo"), trimmed.getParentFile());
        // The trimmed length may be off by up to 1 s from 3.5.
        assertEquals(3.5, TestDevice.duration(trimmed), 1.0);

        MyVideosActivity myVideos = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Trim Videos", myVideos.tabLayout.getTabAt(0).getText());
        for (Fragment fragment : myVideos.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrimVideosFragment) {
                // This trim is the only file in TrimVideo, so it must be the first one the tab
                // lists.
                assertEquals(trimmed, ((TrimVideosFragment) fragment).videoFiles.get(0));
                return;
            }
        }
        throw new AssertionError("no Trim Videos tab");
    }

    @Test
    public void anEndNotAfterTheStartIsRefused() {
        VideoTrimMainActivity trim = openAndTapTheVideo();
        // An equal end (3), an earlier end (2) and an empty end are each refused with the same
        // toast.
        for (String end : new String[]{"3", "2", ""}) {
            trim.startInput.setText("3");
            trim.endInput.setText(end);
            trim.findViewById(R.id.btnTrim).performClick();
            assertEquals("The end must be after the start", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(trim).getNextStartedActivity());
        // Refusal happens before any output folder is made, so TrimVideo never appears.
        assertFalse(new File(TestDevice.APP_FOLDER, "TrimVideo").exists());
    }

    @Test
    public void aFileFfmpegCannotReadIsReportedAndNothingOpens() throws Exception {
        VideoTrimMainActivity trim = openAndTapTheVideo();
        // The clip is overwritten only after the panel is open, so listing still works and the
        // trim itself fails.
        java.nio.file.Files.write(video.toPath(), "not a video".getBytes());
        trim.startInput.setText("1");
        trim.endInput.setText("2");
        trim.findViewById(R.id.btnTrim).performClick();
        // The failure is reported later, so the test waits for its toast before checking that
        // nothing opened.
        TestDevice.idleUntil(() -> "FFmpeg failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(trim).getNextStartedActivity());
    }
}
