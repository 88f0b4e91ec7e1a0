/*
 * Stand-in for an inside part of the Google Mobile Ads SDK (kept under the short name that
 * SplashScreenActivity calls), which can't be had here: just the fields and methods of its start-up
 * block, doing nothing but holding state.
 */
package c.f.b.a.e.a;

import android.content.Context;

/** The settings manager: a single instance with its lock, flags and service. */
public final class tm2 {
    private static final tm2 instance = new tm2();
    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public ql2 c_4;
    public final Object g = new Object();
    public wm2 h;

    public static tm2 c() {
        return instance;
    }

    public void b(Context context) {
        if (c_4 == null) {
            c_4 = new ql2();
        }
    }

    public String a() {
        return "0";
    }
}
