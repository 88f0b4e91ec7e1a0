/*
 * Tests the player screen against an empty file at VideoMaker/BirthdayVideo/1.mp4, which setUp
 * creates after TestDevice.prepare wipes the app folder. Each test saves the VideoCreated flag,
 * then builds the activity with that path in the Video_Path extra. Delete depends on the flag:
 * with false it opens MyVideosActivity, with true it only finishes.
 */
package com.beltebex.birthdayVideoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import app.core.PreferenceStore;

import com.beltebex.R;
import com.beltebex.TestDevice;
import com.beltebex.myVideos.MyVideosActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private File video;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        video = new File(TestDevice.APP_FOLDER, "BirthdayVideo/1.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
    }

    private VideoPlayerActivity play(boolean videoCreated) {
        // Saved before the activity is built, so the flag is in place whenever the activity reads
        // it.
        new PreferenceStore(org.robolectric.RuntimeEnvironment.getApplication()).saveBoolean("VideoCreated", videoCreated);
        return Robolectric.buildActivity(VideoPlayerActivity.class, new Intent().putExtra("Video_Path", video.getPath())).setup().get();
    }

    @Test
    public void playsTheVideoInALoopAndSharesIt() {
        VideoPlayerActivity player = play(false);
        VideoView view = player.findViewById(R.id.mainVideoView);
        ShadowVideoView shadow = shadowOf(view);
        assertEquals(Uri.fromFile(video).toString(), shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        view.pause();
        // Pausing first and then firing the completion listener by hand shows that reaching the
        // end is what puts the view back into START.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals("the end starts it again", ShadowVideoView.START, shadow.getCurrentVideoState());

        player.findViewById(R.id.btnShareImageNow).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        // The share button starts a chooser, so the send intent and its file URI are unwrapped
        // from EXTRA_INTENT before the authority and path are checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.beltebex.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/VideoMaker/BirthdayVideo/1.mp4"));

        player.onBackPressed();
        assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());
        assertTrue("Back leaves the player", player.isFinishing());
    }

    @Test
    public void deleteRemovesTheVideoAndOpensMyVideosUnlessItWasJustCreated() throws Exception {
        VideoPlayerActivity player = play(false);
        player.findViewById(R.id.btnDeleteNow).performClick();
        assertFalse(video.exists());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MyVideosActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());

        // The first delete removed the file, so it is created again before the second player
        // opens. That player has VideoCreated set and finishes without starting any screen.
        video.createNewFile();
        VideoPlayerActivity created = play(true);
        created.findViewById(R.id.btnDeleteNow).performClick();
        assertFalse(video.exists());
        assertNull(shadowOf(created).getNextStartedActivity());
        assertTrue(created.isFinishing());
    }
}
