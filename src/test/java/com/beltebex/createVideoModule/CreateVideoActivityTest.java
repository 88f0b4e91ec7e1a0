/*
 * Robolectric tests drive the video-creation screen from start to finish. Photos come back from
 * the photo picker, a filter and a transition are chosen from the panels, and a song comes back
 * from the music screen. Next must then open the player on a file written under the app folder.
 * The public helpers pickPhotos and pickFirstSong really run the picker and music activities on
 * the intent the screen started, so every result fed back through receiveResult is one those
 * activities produced. Each test adds the media it needs to TestDevice before it builds the
 * screen.
 */
package com.beltebex.createVideoModule;

import static com.beltebex.TestDevice.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beltebex.MainActivity;
import com.beltebex.MusicSelectionActivity;
import com.beltebex.R;
import com.beltebex.TestDevice;
import com.beltebex.birthdayVideoMaker.VideoPlayerActivity;
import com.beltebex.createVideoModule.Video_Module.CreateVideoActivity;
import com.beltebex.createVideoModule.widget.MovieFilterView;
import com.beltebex.createVideoModule.widget.MovieTransferView;

import java.io.File;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateVideoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
    }

    /** Runs the picker of a request and ticks the given rows, then Done; gives the picker's result. */
    public static Intent pickPhotos(Intent request, int... rows) {
        // Building from the request intent gives the picker whatever extras the screen put on it,
        // rather than a default setup.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request).setup().get();
        for (int position : rows) {
            // Positions are rows of the picker's list as laid out, so row 1 exists only when at
            // least two images were added to the store.
            shadowOf(picker.list).performItemClick(position);
        }
        ((ViewGroup) picker.list.getParent()).getChildAt(0).performClick();
        // Only the result intent is read here; the caller decides which result code to pair it
        // with when handing it back.
        return shadowOf(picker).getResultIntent();
    }

    /** Runs the music screen of a request and taps its first song; gives the screen's result code. */
    public static int pickFirstSong(Intent request) {
        MusicSelectionActivity music = Robolectric.buildActivity(MusicSelectionActivity.class, request).setup().get();
        // Only row 0 is tapped, so the song the caller added should be the only one or the first
        // listed.
        row(music.recyclerView, 0).performClick();
        // The code is returned rather than an intent because callers pass it straight to
        // receiveResult together with an empty Intent.
        return shadowOf(music).getResultCode();
    }

    private static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    @Test
    public void photosFilterTransitionAndMusicGoIntoTheSavedVideo() throws Exception {
        // Two images make rows 0 and 1 both exist in the picker, so both can be ticked below.
        TestDevice.addMedia("images", TestDevice.image("red.jpg", "red"), TestDevice.image("blue.png", "blue"));
        // The song lasts 10 s but the saved video is expected to run about 6 s, so the output
        // length does not follow the song's length.
        File song = TestDevice.audio("song", 10);
        TestDevice.addMedia("audio", song);
        MainActivity main = TestDevice.mainMenu();
        main.findViewById(R.id.btnCreateVideoMaker).performClick();
        // The intent the main menu button started is used to build this screen, which proves the
        // button leads here.
        CreateVideoActivity create = Robolectric.buildActivity(CreateVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        create.findViewById(R.id.movie_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(233, pick.requestCode);
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, pickPhotos(pick.intent, 0, 1));
        // Both ticked rows become photos of the movie, and the preview is already playing without
        // any further tap.
        assertEquals(2, create.presenter.photoMovie.a.photos.size());
        assertTrue(create.presenter.player.playing);

        create.findViewById(R.id.movie_filter).performClick();
        MovieFilterView filterPanel = TestDevice.find(create.getWindow().getDecorView(), MovieFilterView.class);
        tap(filterPanel.findViewById(R.id.movie_menu_list), 1);
        // Row 1 of the filter menu must install a filter of the class named here on the movie's
        // renderer.
        assertTrue(create.presenter.movieRender.filter instanceof c.h.a.j.c_2);

        create.findViewById(R.id.movie_transfer).performClick();
        // Opening the transition panel hides the filter panel, so only one panel shows at a time.
        assertEquals(View.GONE, filterPanel.getVisibility());
        MovieTransferView transferPanel = TestDevice.find(create.getWindow().getDecorView(), MovieTransferView.class);
        assertEquals(View.VISIBLE, transferPanel.getVisibility());
        tap(transferPanel.findViewById(R.id.movie_menu_list), 1);
        assertEquals(c.h.a.b_2.VERTICAL_TRANS, create.presenter.photoMovie.transition);
        // Changing the transition must leave the preview playing.
        assertTrue(create.presenter.player.playing);

        create.findViewById(R.id.movie_music).performClick();
        ShadowActivity.IntentForResult music = shadowOf(create).getNextStartedActivityForResult();
        // The data intent is empty, so the screen has to learn which song was chosen from
        // something other than the result's extras.
        shadowOf(create).receiveResult(music.intent, pickFirstSong(music.intent), new Intent());
        assertEquals(song.getPath(), create.presenter.player.music.getPath());

        // The picker and music requests stay queued in the shadow; clearing them means the next
        // peek sees only what Next starts.
        shadowOf(create).clearNextStartedActivities();
        create.findViewById(R.id.movie_next).performClick();
        // The save has not finished when performClick returns, so the test waits until a start
        // shows up.
        TestDevice.idleUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent player = shadowOf(create).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        File video = new File(player.getStringExtra("Video_Path"));
        assertEquals(new File(TestDevice.APP_FOLDER, "CreatedVideo"), video.getParentFile());
        // Two photos give about 6 s of video, within 0.5 s either way.
        assertEquals(6.0, TestDevice.duration(video), 0.5);
        // Exactly a video stream followed by an audio stream, which shows the chosen song was
        // written into the file.
        assertEquals("video,audio", TestDevice.streams(video));
    }

    @Test
    public void saveAndPanelsBeforePhotosOnlyAskForPhotos() {
        CreateVideoActivity create = Robolectric.buildActivity(CreateVideoActivity.class).setup().get();
        for (int button : new int[]{R.id.movie_next, R.id.movie_filter, R.id.movie_transfer, R.id.movie_music}) {
            // Resetting before each button keeps a toast from an earlier button from passing the
            // check for this one.
            ShadowToast.reset();
            create.findViewById(button).performClick();
            assertEquals("please select photos", ShadowToast.getTextOfLatestToast());
        }
        // No panel list was inflated, because the panels refused to open.
        assertNull(create.findViewById(R.id.movie_menu_list));
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void aNewPickKeepsTheChosenTransitionAndMusicWhileABackedOutMusicScreenKeepsNone() throws Exception {
        TestDevice.addMedia("images", TestDevice.image("red.png", "red"), TestDevice.image("blue.png", "blue"));
        File song = TestDevice.audio("song", 5);
        TestDevice.addMedia("audio", song);
        CreateVideoActivity create = Robolectric.buildActivity(CreateVideoActivity.class).setup().get();
        create.findViewById(R.id.movie_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, pickPhotos(pick.intent, 0));

        create.findViewById(R.id.movie_music).performClick();
        ShadowActivity.IntentForResult music = shadowOf(create).getNextStartedActivityForResult();
        // A cancelled result with null data must leave the music choice empty.
        shadowOf(create).receiveResult(music.intent, Activity.RESULT_CANCELED, null);
        assertNull(create.presenter.musicUri);
        create.findViewById(R.id.movie_music).performClick();
        music = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(music.intent, pickFirstSong(music.intent), new Intent());
        create.findViewById(R.id.movie_transfer).performClick();
        // Row 6 of the transition menu is the choice later expected to survive as SCALE.
        tap(TestDevice.find(create.getWindow().getDecorView(), MovieTransferView.class).findViewById(R.id.movie_menu_list), 6);

        create.findViewById(R.id.addMorePhotos).performClick();
        pick = shadowOf(create).getNextStartedActivityForResult();
        // The second pick ticks two rows and replaces the earlier single photo, so the count below
        // is 2 and not 3.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, pickPhotos(pick.intent, 0, 1));
        assertEquals(2, create.presenter.photoMovie.a.photos.size());
        assertEquals(c.h.a.b_2.SCALE, create.presenter.photoMovie.transition);
        assertEquals(song.getPath(), create.presenter.player.music.getPath());
        assertTrue("the preview listener starts the new movie", create.presenter.player.playing);
    }
}
