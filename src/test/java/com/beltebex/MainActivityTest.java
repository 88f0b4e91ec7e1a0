/*
 * Robolectric tests of a main menu that TestDevice builds fresh before each test. They cover the
 * six buttons and the screen each opens, how an interstitial ad delays four of them, the dialogs
 * shown after a refused permission request, the native ad container, and the quote preferences
 * cleared on destroy. Screens are checked through the intents the shadow records, and preferences
 * through a PreferenceStore on the same activity.
 */
package com.beltebex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.FacebookAdListener;
import app.core.PreferenceStore;

import com.beltebex.birthdayVideoMaker.BirthdayMainActivity;
import com.beltebex.createVideoModule.Video_Module.CreateVideoActivity;
import com.beltebex.myVideos.MyVideosActivity;
import com.beltebex.qoutesCreater.QoutesCreaterMain;
import com.beltebex.statusVideo.StatusVideoActivity;
import com.beltebex.videotrimdemo.VideoTrimMainActivity;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matters, because the tests compare this array with the activity's own request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * BUTTONS and SCREENS are parallel: each button opens the screen at the same index, and index
     * 4 is the saved videos button, which opens MyVideosActivity.
     */
    private static final int[] BUTTONS = {R.id.btnBirthdayVideo, R.id.btnStatusVideo, R.id.btnCreateVideoMaker,
            R.id.btnEditVideo, R.id.btnSavedVideos, R.id.btnQoutesCreater};
    private static final Class<?>[] SCREENS = {BirthdayMainActivity.class, StatusVideoActivity.class,
            CreateVideoActivity.class, VideoTrimMainActivity.class, MyVideosActivity.class, QoutesCreaterMain.class};

    private MainActivity main;
    private PreferenceStore prefs;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        main = TestDevice.mainMenu();
        prefs = new PreferenceStore(main);
    }

    /**
     * Takes the next started intent off the shadow's queue, so each call sees a new one; null
     * means nothing was started.
     */
    private String nextScreen() {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachButtonOpensItsScreenAndMyVideosResetsVideoCreated() {
        for (int i = 0; i < BUTTONS.length; i++) {
            // Set to true before each click so the check below shows whether that click cleared
            // it; only i = 4 expects false.
            prefs.saveBoolean("VideoCreated", true);
            main.findViewById(BUTTONS[i]).performClick();
            assertEquals(SCREENS[i].getName(), nextScreen());
            assertEquals(i != 4, prefs.preferences.getBoolean("VideoCreated", false));
        }
    }

    @Test
    public void withAnInterstitialTheFourButtonsWaitForTheAdToClose() {
        InterstitialAd ad = main.getInterstitialAd();
        // Indices of the birthday, create, edit and saved videos buttons; the status and quotes
        // buttons are checked only without an ad.
        int[] checked = {0, 2, 3, 4};
        for (int i : checked) {
            prefs.saveBoolean("VideoCreated", true);
            // A new ad is delivered before each click, since the previous one was closed. The
            // click shows it, and the screen starts only when the ad closes.
            ad.deliverAd();
            main.findViewById(BUTTONS[i]).performClick();
            assertTrue(ad.isShowing());
            assertNull(nextScreen());
            ad.close();
            assertEquals(SCREENS[i].getName(), nextScreen());
            assertEquals(i != 4, prefs.preferences.getBoolean("VideoCreated", false));
        }
    }

    private AlertDialog answer(int[] results) {
        // Gives the activity a result for request code 1 and returns the dialog it shows in reply.
        main.onRequestPermissionsResult(1, PERMISSIONS, results);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so that work posted by the button's handler runs before the
        // checks.
        ShadowLooper.idleMainLooper();
    }

    private void rationale(boolean show) {
        for (String permission : PERMISSIONS) {
            // All three permissions get the same answer, and that answer decides which of the two
            // refusal dialogs appears.
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void permissionsAreAskedAndARefusalShowsTheRightDialog() {
        // Setting up the activity already requested all three permissions, in this order.
        assertArrayEquals(PERMISSIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The application also denies the permissions, so any check of them agrees with the
        // refused result.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);

        // refused, may be asked again: Settings opens the app's details, Cancel asks again
        rationale(true);
        AlertDialog again = answer(refused);
        assertTrue(message(again).startsWith("You Must Have to Allow Permission"));
        click(again, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Settings opens at this app's own details page.
        assertEquals("package:com.beltebex", settings.getData().toString());
        Object askedBefore = shadowOf(main).getLastRequestedPermission();
        again = answer(refused);
        click(again, DialogInterface.BUTTON_NEGATIVE);
        // A different request object proves that Cancel asked again instead of leaving the old
        // request as the last one.
        assertNotSame(askedBefore, shadowOf(main).getLastRequestedPermission());
        assertArrayEquals(PERMISSIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertFalse(again.isShowing());

        // refused for good: Settings opens the settings, Cancel closes the app
        rationale(false);
        // Cleared so that the Settings intent checked below comes from this round and not an
        // earlier one.
        shadowOf(main).clearNextStartedActivities();
        AlertDialog forGood = answer(refused);
        assertTrue(message(forGood).startsWith("You have Forcefully denied"));
        click(forGood, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        forGood = answer(refused);
        click(forGood, DialogInterface.BUTTON_NEGATIVE);
        // In this case Cancel finishes the activity instead of asking again.
        assertTrue(main.isFinishing());
    }

    @Test
    public void allGrantedOrAnEmptyAnswerShowsNothing() {
        // Cleared so a dialog shown during setup can't be taken for one shown here.
        ShadowDialog.reset();
        main.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        // An empty answer, as when a request is interrupted, must not be treated as a refusal.
        main.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private ViewGroup container() {
        return main.findViewById(R.id.native_ad_container);
    }

    @Test
    public void aLoadedNativeAdFillsTheContainer() {
        assertEquals(View.VISIBLE, container().getVisibility());
        // The listener gets a NativeAd that isn't the activity's own, so nothing is added.
        new FacebookAdListener(main).onAdLoaded(new NativeAd(main, "another"));
        assertEquals("an ad other than the activity's own is ignored", 0, container().getChildCount());

        MainActivity.getFacebookNativeAd(main).deliverAd("Advertiser", "Body text", "Social", "Sponsored", null);
        assertEquals(1, container().getChildCount());
        assertEquals("Advertiser", ((TextView) main.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Body text", ((TextView) main.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Social", ((TextView) main.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Sponsored", ((TextView) main.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        // A null call to action leaves its view INVISIBLE, which keeps its space in the layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void aNativeAdWithACallToActionShowsIt() {
        MainActivity.getFacebookNativeAd(main).deliverAd("Advertiser", "Body", "Social", "Sponsored", "Install");
        TextView callToAction = main.findViewById(R.id.native_ad_call_to_action);
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        assertEquals("Install", callToAction.getText().toString());
    }

    @Test
    public void withNoNetworkTheAdContainerIsGone() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before a new activity is built, because the container's
        // visibility is decided during setup.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, offline.findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void onDestroyClearsTheQuoteState() {
        // A separate activity is built, so destroying it tests onDestroy without affecting main.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        prefs.saveString("QUOTE", "a quote");
        prefs.saveString("TYPE", "COLOR");
        prefs.saveInt("POS", 3);
        controller.pause().stop().destroy();
        // The null, null and -1 defaults make these checks fail if a key were removed instead of
        // being reset to empty or 0.
        assertEquals("", prefs.preferences.getString("QUOTE", null));
        assertEquals("", prefs.preferences.getString("TYPE", null));
        assertEquals(0, prefs.preferences.getInt("POS", -1));
    }
}
