/*
 * Drives the birthday editor, its music screen and its save path through Robolectric. setUp resets
 * the test device and registers three one-colour images and a 20-second song with TestDevice's
 * media store. editorWithPhotos builds the editor and answers the photo picker it opens at launch,
 * and most tests start from there. Tests read the editor's private presenter by reflection to
 * check photos, music, filter, transition and playback. The save test runs the real export and
 * inspects the output with ffprobe and ffmpeg, so both tools must be installed.
 */
package com.beltebex.birthdayVideoMaker;

import static com.beltebex.TestDevice.row;
import static com.beltebex.createVideoModule.CreateVideoActivityTest.pickFirstSong;
import static com.beltebex.createVideoModule.CreateVideoActivityTest.pickPhotos;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.birthday.editor.VideoEditPresenter;
import app.core.ColorPalettes;
import app.core.PreferenceStore;

import com.beltebex.MusicSelectionActivity;
import com.beltebex.R;
import com.beltebex.TestDevice;
import com.beltebex.createVideoModule.widget.MovieFilterView;
import com.beltebex.createVideoModule.widget.MovieTransferView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BirthdayMainActivityTest {
    /**
     * Kept so tests can compare the path that the player and the preferences end up with against
     * the file made in setUp.
     */
    private File song;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        TestDevice.addMedia("images", TestDevice.image("red.png", "red"), TestDevice.image("green.png", "green"),
                TestDevice.image("blue.png", "blue"));
        // Twenty seconds matches the 20000 ms duration given to ShadowMediaPlayer in the
        // music-screen test.
        song = TestDevice.audio("birthday-song", 20);
        TestDevice.addMedia("audio", song);
    }

    /**
     * demoPresenter is private, so reflection reads it. Renaming that field breaks every test
     * using this helper with NoSuchFieldException at run time, not at compile time.
     */
    private static VideoEditPresenter presenter(BirthdayMainActivity editor) throws Exception {
        Field field = BirthdayMainActivity.class.getDeclaredField("demoPresenter");
        field.setAccessible(true);
        return (VideoEditPresenter) field.get(editor);
    }

    /** Opens the editor, whose picker opens at once, and answers it with the given rows. */
    private static BirthdayMainActivity editorWithPhotos(int... rows) {
        BirthdayMainActivity editor = Robolectric.buildActivity(BirthdayMainActivity.class).setup().get();
        // Launching alone must already have started the picker. The request code 233 and a
        // MAX_COUNT of 10 are checked, so a change to either fails here first.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(233, pick.requestCode);
        assertEquals(10, pick.intent.getIntExtra("MAX_COUNT", 0));
        // The result is built from the picker's own intent. Idling the main looper afterwards lets
        // work the editor posts in response run before the caller checks its state.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, pickPhotos(pick.intent, rows));
        ShadowLooper.idleMainLooper();
        return editor;
    }

    private static void chooseMusic(BirthdayMainActivity editor) {
        editor.findViewById(R.id.movie_music).performClick();
        ShadowActivity.IntentForResult music = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MusicSelectionActivity.class.getName(), music.intent.getComponent().getClassName());
        // pickFirstSong supplies the result code. The data Intent carries no extras.
        shadowOf(editor).receiveResult(music.intent, pickFirstSong(music.intent), new Intent());
    }

    @Test
    public void pickedPhotosStartThePreviewAndAPickAgainRebuildsTheMovie() throws Exception {
        BirthdayMainActivity editor = editorWithPhotos(0, 1);
        VideoEditPresenter presenter = presenter(editor);
        // Rows 0 and 1 give two photos, and the preview is already playing with no further action.
        assertEquals(2, presenter.photoMovie.a.photos.size());
        assertTrue(presenter.player.playing);
        for (int id : new int[]{R.id.movie_next, R.id.movie_bottom_layout, R.id.addMorePhotos}) {
            assertEquals(View.VISIBLE, editor.findViewById(id).getVisibility());
        }
        // Once photos exist, the add button is hidden and the next, bottom and add-more controls
        // are shown.
        assertEquals(View.GONE, editor.findViewById(R.id.movie_add).getVisibility());

        editor.findViewById(R.id.addMorePhotos).performClick();
        ShadowActivity.IntentForResult again = shadowOf(editor).getNextStartedActivityForResult();
        // The second pick of rows 0, 1 and 2 replaces the movie's photos rather than adding to
        // them: the count is 3, not 2 + 3 = 5.
        shadowOf(editor).receiveResult(again.intent, Activity.RESULT_OK, pickPhotos(again.intent, 0, 1, 2));
        ShadowLooper.idleMainLooper();
        assertEquals(3, presenter.photoMovie.a.photos.size());
        assertTrue(presenter.player.playing);
    }

    @Test
    public void aCancelledPickClosesTheEditor() {
        BirthdayMainActivity editor = Robolectric.buildActivity(BirthdayMainActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Cancelling the first pick, with null data, is enough to finish the editor.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backingOutOfMusicOrAddMoreKeepsTheEditAndAPickAgainKeepsTheTransition() throws Exception {
        BirthdayMainActivity editor = editorWithPhotos(0, 1);
        VideoEditPresenter presenter = presenter(editor);
        editor.findViewById(R.id.movie_music).performClick();
        ShadowActivity.IntentForResult music = shadowOf(editor).getNextStartedActivityForResult();
        // Cancelling the music screen leaves both the presenter's music URI and the player's music
        // null, and the editor stays open.
        shadowOf(editor).receiveResult(music.intent, Activity.RESULT_CANCELED, null);
        assertNull(presenter.musicUri);
        assertNull(presenter.player.music);
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.movie_transfer).performClick();
        // Row 5 of the transition list is picked before new photos arrive, so the THAW check shows
        // that rebuilding the movie keeps the chosen transition.
        row(TestDevice.find(editor.getWindow().getDecorView(), MovieTransferView.class).findViewById(R.id.movie_menu_list), 5)
                .performClick();
        editor.findViewById(R.id.addMorePhotos).performClick();
        ShadowActivity.IntentForResult again = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(again.intent, Activity.RESULT_OK, pickPhotos(again.intent, 0, 1, 2));
        assertEquals(c.h.a.b_2.THAW, presenter.photoMovie.transition);

        editor.findViewById(R.id.addMorePhotos).performClick();
        ShadowActivity.IntentForResult cancelled = shadowOf(editor).getNextStartedActivityForResult();
        // Unlike a cancelled first pick, a cancelled add-more pick keeps the editor open and keeps
        // the three photos.
        shadowOf(editor).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        assertFalse(editor.isFinishing());
        assertEquals(3, presenter.photoMovie.a.photos.size());
    }

    @Test
    public void withoutTheStoragePermissionThePickerWaitsForItsGrant() {
        // Denying read access before launch makes the editor ask for it with request code 2
        // instead of opening the picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BirthdayMainActivity editor = Robolectric.buildActivity(BirthdayMainActivity.class).setup().get();
        // Robolectric records the permission request as an activity started for result. So the
        // first entry has code 2, and there is no second entry for the picker.
        assertEquals("the permission request, not the picker", 2, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        String[] asked = shadowOf(editor).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked);
        // The grant is given to the application before the callback runs, so any later permission
        // check sees it. Only then does the picker with code 233 start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        editor.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(233, shadowOf(editor).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void filterAndTransitionPanelsApplyTheirEffectAndClose() throws Exception {
        BirthdayMainActivity editor = editorWithPhotos(0, 1);
        VideoEditPresenter presenter = presenter(editor);
        // Music is chosen first so the later checks can show that applying a transition keeps the
        // song and playback.
        chooseMusic(editor);
        View decor = editor.getWindow().getDecorView();

        editor.findViewById(R.id.movie_filter).performClick();
        MovieFilterView filters = TestDevice.find(decor, MovieFilterView.class);
        assertEquals(View.VISIBLE, filters.getVisibility());
        // Row 1 of the filter list sets the render's filter to a c.h.a.j.c_2 instance.
        row(filters.findViewById(R.id.movie_menu_list), 1).performClick();
        assertTrue(presenter.movieRender.filter instanceof c.h.a.j.c_2);

        editor.findViewById(R.id.movie_transfer).performClick();
        MovieTransferView transitions = TestDevice.find(decor, MovieTransferView.class);
        // Opening the transition panel hides the filter panel.
        assertEquals(View.GONE, filters.getVisibility());
        assertEquals(View.VISIBLE, transitions.getVisibility());
        row(transitions.findViewById(R.id.movie_menu_list), 2).performClick();
        // Idling lets the rebuild run. Afterwards the movie has WINDOW from row 2 and still has
        // its two photos, the chosen song and playback.
        ShadowLooper.idleMainLooper();
        assertEquals(c.h.a.b_2.WINDOW, presenter.photoMovie.transition);
        assertEquals(2, presenter.photoMovie.a.photos.size());
        assertEquals(song.getPath(), presenter.player.music.getPath());
        assertTrue(presenter.player.playing);

        // a touch above the open panel closes it; so does Back
        long now = SystemClock.uptimeMillis();
        // A down event at x 10, y 0 lies at the top of the window, above the open panel. It hides
        // the panel and brings back the bottom layout.
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        assertEquals(View.GONE, transitions.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.movie_bottom_layout).getVisibility());
        editor.findViewById(R.id.movie_filter).performClick();
        // Back with the filter panel open closes only the panel. Back with no panel open asks to
        // leave instead.
        editor.onBackPressed();
        assertEquals(View.GONE, filters.getVisibility());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void theFrameButtonTogglesTheListAndATappedFrameIsShownAndMarked() throws Exception {
        BirthdayMainActivity editor = editorWithPhotos(0);
        RecyclerView frames = editor.findViewById(R.id.frameRecyclerView);
        // Each tap on the frame button flips the list between shown and gone. The third tap leaves
        // it shown for the row clicks.
        editor.findViewById(R.id.movie_frames).performClick();
        assertEquals(View.VISIBLE, frames.getVisibility());
        editor.findViewById(R.id.movie_frames).performClick();
        assertEquals(View.GONE, frames.getVisibility());
        editor.findViewById(R.id.movie_frames).performClick();

        row(frames, 2).performClick();
        // Tapping row 2 sets the frame image's background to the drawable ColorPalettes.frames[2].
        // The loop then checks that only row 2's selection mark is visible.
        assertEquals(ColorPalettes.frames[2], shadowOf(editor.findViewById(R.id.frameImageView).getBackground()).getCreatedFromResId());
        for (int i = 0; i < ColorPalettes.frames.length; i++) {
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row(frames, i).findViewById(R.id.selectedImage).getVisibility());
        }
        // The raw bytes of the chosen frame resource must equal the editor's frame temp file byte
        // for byte.
        try (InputStream frame = editor.getResources().openRawResource(ColorPalettes.frames[2])) {
            assertArrayEquals(frame.readAllBytes(), Files.readAllBytes(BirthdayMainActivity.Companion.getFrameTempFile().toPath()));
        }
    }

    @Test
    public void theMusicScreenListsPlaysPausesAndReturnsASong() throws Exception {
        // Robolectric's MediaPlayer plays a source only if it has MediaInfo for it. Registering
        // the song's path with a 20000 ms duration and no preparation delay lets play and pause
        // work.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                RuntimeEnvironment.getApplication(), android.net.Uri.parse(song.getPath())),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(20000, 0));
        MusicSelectionActivity music = Robolectric.buildActivity(MusicSelectionActivity.class).setup().get();
        // as on a device, a call the player's state refuses puts it in error
        shadowOf(music.mediaPlayer).setInvalidStateBehavior(org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The list holds just the one song from setUp. Its title is the file name, as the test
        // provider's title column gives it.
        assertEquals(1, music.recyclerView.getAdapter().getItemCount());
        View song0 = row(music.recyclerView, 0);
        assertEquals("birthday-song.m4a", ((android.widget.TextView) song0.findViewById(R.id.title)).getText().toString());
        song0.findViewById(R.id.playSong).performClick();
        assertTrue(music.mediaPlayer.isPlaying());
        // The same pause button pauses playback and, on a second tap, resumes it.
        row(music.recyclerView, 0).findViewById(R.id.pauseSong).performClick();
        assertFalse(music.mediaPlayer.isPlaying());
        row(music.recyclerView, 0).findViewById(R.id.pauseSong).performClick();
        assertTrue("a second tap plays the paused song on", music.mediaPlayer.isPlaying());
        // Tapping the row itself returns the song: result code 234, its path saved under the URI
        // preference, and the screen finishing.
        row(music.recyclerView, 0).performClick();
        assertEquals(234, shadowOf(music).getResultCode());
        assertEquals(song.getPath(), new PreferenceStore(music).preferences.getString("URI", ""));
        assertTrue(music.isFinishing());
    }

    @Test
    public void saveLaysTheFrameOverTheVideoAndOpensThePlayer() throws Exception {
        BirthdayMainActivity editor = editorWithPhotos(0, 1);
        chooseMusic(editor);
        // Earlier started activities are cleared so that the next one seen after save is the
        // player.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.movie_next).performClick();
        // Save does not start the player at once, so the main looper is idled until the launch
        // appears, for up to a minute.
        TestDevice.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent player = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        File video = new File(player.getStringExtra("Video_Path"));
        // The output lands in VideoMaker/BirthdayVideo, the VideoCreated flag is set, and ffprobe
        // lists a video stream then an audio stream.
        assertEquals(new File(TestDevice.APP_FOLDER, "BirthdayVideo"), video.getParentFile());
        assertTrue(new PreferenceStore(editor).preferences.getBoolean("VideoCreated", false));
        assertEquals("video,audio", TestDevice.streams(video));
        // the bottom of the picture is the first frame strip's colour (#FFD54F), its top the red photo
        assertColour(new int[]{0xFF, 0xD5, 0x4F}, pixel(video, 300, 590), 24);
        assertColour(new int[]{0xFF, 0x00, 0x00}, pixel(video, 300, 200), 24);
    }

    /**
     * Each of red, green and blue may differ from the expected value by up to the tolerance. With
     * 24 and an expected 0xD5 (213), values from 189 to 237 pass.
     */
    private static void assertColour(int[] expected, int[] actual, int tolerance) {
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], actual[i], tolerance);
        }
    }

    /** One pixel of the video's first picture, as red, green, blue. */
    private static int[] pixel(File video, int x, int y) throws Exception {
        // A 2 by 2 crop starting at (x, y) is decoded as raw rgb24 to stdout. The first three
        // bytes are therefore the top-left pixel's red, green and blue.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video.getPath(), "-vf",
                "crop=2:2:" + x + ":" + y, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = ffmpeg.getInputStream().readAllBytes();
        ffmpeg.waitFor();
        // Masking with 0xFF turns Java's signed bytes into 0 to 255, so a byte read as -43 becomes
        // 213.
        return new int[]{rgb[0] & 0xFF, rgb[1] & 0xFF, rgb[2] & 0xFF};
    }

    @Test
    public void saveAndPanelsWithoutPhotosOnlyAskForPhotos() {
        // No picker answer is given here, so the editor has no photos.
        BirthdayMainActivity editor = Robolectric.buildActivity(BirthdayMainActivity.class).setup().get();
        shadowOf(editor).clearNextStartedActivities();
        // Save and every panel button only show the toast, which is reset before each click so a
        // stale toast cannot pass. None of them starts an activity.
        for (int button : new int[]{R.id.movie_next, R.id.movie_filter, R.id.movie_transfer, R.id.movie_music}) {
            ShadowToast.reset();
            editor.findViewById(button).performClick();
            assertEquals("please select photos", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backWithNoPanelAsksToLeave() {
        BirthdayMainActivity editor = editorWithPhotos(0);
        editor.onBackPressed();
        // No chooses to stay: the dialog closes and the editor keeps running. A second Back
        // followed by Yes finishes it.
        Dialog leave = ShadowDialog.getLatestDialog();
        leave.findViewById(R.id.btn_no).performClick();
        assertFalse(leave.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(editor.isFinishing());
    }
}
