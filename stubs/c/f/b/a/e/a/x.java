/*
 * Stand-in for an inside part of the Google Mobile Ads SDK (kept under the short name that
 * SplashScreenActivity calls), which can't be had here: just the fields and methods of its start-up
 * block, doing nothing but holding state.
 */
package c.f.b.a.e.a;

/** A flag with its default value. */
public final class x<T> {
    public final T value;

    public x(T value) {
        this.value = value;
    }
}
