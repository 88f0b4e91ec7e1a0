/*
 * Stand-in for the Google Mobile Ads SDK's logger (kept under the short name that
 * SplashScreenActivity calls), which can't be had here: it writes to the Android log.
 */
package c.f.b.a.a.w;

import android.util.Log;

public final class a_2 {
    public static void u2(String message) {
        Log.w("Ads", message);
    }

    public static void i2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
