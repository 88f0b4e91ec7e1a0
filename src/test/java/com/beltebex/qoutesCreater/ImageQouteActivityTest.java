/*
 * Tests the screen that shows a saved quote image and offers share, per-app send and delete. setUp
 * creates an empty file in QuotesCreated and opens the screen on it through the Image_Path extra.
 * The helper sent presses a button and unwraps the resulting send intent.
 */
package com.beltebex.qoutesCreater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.beltebex.R;
import com.beltebex.TestDevice;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageQouteActivityTest {
    private File image;
    private ImageQouteActivity activity;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        image = new File(TestDevice.APP_FOLDER, "QuotesCreated/1-quote.jpg");
        image.getParentFile().mkdirs();
        // An empty file is enough for the share and delete tests, which never decode it.
        image.createNewFile();
        activity = Robolectric.buildActivity(ImageQouteActivity.class,
                new Intent().putExtra("Image_Path", image.getPath())).setup().get();
    }

    @Test
    public void showsTheImage() throws Exception {
        TestDevice.delete(image);
        // The empty file is swapped for real image bytes under the same .jpg name, so there is
        // something to decode.
        java.nio.file.Files.copy(TestDevice.image("quote.png", "orange").toPath(), image.toPath());
        ImageQouteActivity shown = Robolectric.buildActivity(ImageQouteActivity.class,
                new Intent().putExtra("Image_Path", image.getPath())).setup().get();
        // Loading the image does not finish within setup, so the test waits for a drawable to
        // appear.
        TestDevice.idleUntil(() -> shown.mainImageView.getDrawable() != null);
    }

    /** What the tapped button sends: Share through the chooser, the others straight to their app. */
    private Intent sent(int button) {
        activity.findViewById(button).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        // Only Share goes through the system chooser, whose EXTRA_INTENT holds the real send.
        if (button == R.id.btnShareImageNow) {
            assertEquals(Intent.ACTION_CHOOSER, send.getAction());
            send = send.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file reaches other apps through a content URI from the app's file provider, not a
        // file path.
        assertEquals("com.beltebex.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/VideoMaker/QuotesCreated/1-quote.jpg"));
        return send;
    }

    @Test
    public void shareOffersTheImageAndEachAppGetsItInItsPackage() {
        // The chooser's send names no package; each app button's send below is bound to one fixed
        // package.
        assertEquals(null, sent(R.id.btnShareImageNow).getPackage());
        assertEquals("com.facebook.katana", sent(R.id.facebook).getPackage());
        assertEquals("com.whatsapp", sent(R.id.whatsapp).getPackage());
        assertEquals("com.instagram.android", sent(R.id.instagram).getPackage());
        assertEquals("com.twitter.android", sent(R.id.twitter).getPackage());
    }

    @Test
    public void deleteRemovesTheFileAndCloses() {
        activity.findViewById(R.id.btnDeleteNow).performClick();
        // The file is gone from disk, a toast confirms it, and the screen closes.
        assertFalse(image.exists());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
