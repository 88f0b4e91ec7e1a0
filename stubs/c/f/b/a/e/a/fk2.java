/*
 * Stand-in for an inside part of the Google Mobile Ads SDK (kept under the short name that
 * SplashScreenActivity calls), which can't be had here: just the fields and methods of its start-up
 * block, doing nothing but holding state.
 */
package c.f.b.a.e.a;

/** Reads flags: each answers its default value. */
public final class fk2 {
    public static final fk2 j = new fk2();
    public final Flags f = new Flags();

    public static final class Flags {
        public <T> T a(x<T> flag) {
            return flag.value;
        }
    }
}
