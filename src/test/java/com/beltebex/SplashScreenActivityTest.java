/*
 * Checks the splash screen's timing on Robolectric's paused main looper. With no ad, the main menu
 * starts at six seconds and not before. With an ad delivered, the ad is shown at that point and
 * the menu waits until the ad is closed.
 */
package com.beltebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void withoutAnAdTheMainMenuOpensAfterSixSeconds() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // 5900 ms plus the later 100 ms adds up to the 6000 ms deadline, so the first check shows
        // nothing starts early and the second shows it starts on time.
        ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLoadedAdIsShownAndTheMainMenuOpensWhenItCloses() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The ad arrives before the timer runs out, so the six-second step shows it instead of
        // opening the menu.
        splash.interstitialAd.deliverAd();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(splash.interstitialAd.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        splash.interstitialAd.close();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
