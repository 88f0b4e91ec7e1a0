/*
 * Stand-in for the Google Mobile Ads SDK's object wrapper (kept under the short name that
 * SplashScreenActivity calls), which can't be had here: it only holds the wrapped object.
 */
package c.f.b.a.c;

public final class b_2<T> {
    public final T wrapped;

    public b_2(T wrapped) {
        this.wrapped = wrapped;
    }
}
