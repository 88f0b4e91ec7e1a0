/*
 * Stand-in for an inside part of the Google Mobile Ads SDK (kept under the short name that
 * SplashScreenActivity calls), which can't be had here: just the fields and methods of its start-up
 * block, doing nothing but holding state.
 */
package c.f.b.a.e.a;

public final class wm2 {
    public wm2(tm2 manager) {
    }
}
