/*
 * Stand-in for an inside part of the Google Mobile Ads SDK (kept under the short name that
 * SplashScreenActivity calls), which can't be had here: just the fields and methods of its start-up
 * block, doing nothing but holding state.
 */
package c.f.b.a.e.a;

import android.content.Context;

public final class oa {
    public static oa b;

    public void a(Context context, String appId) {
    }
}
