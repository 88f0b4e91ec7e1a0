/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. A movie: its photo source and the transition it was built with.
 */
package c.h.a;

public class a_2<T> {
    public final c.h.a.i.c_2 a;
    public final b_2 transition;

    public a_2(c.h.a.i.c_2 source, b_2 transition) {
        this.a = source;
        this.transition = transition;
    }
}
