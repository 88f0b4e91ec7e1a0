/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. Makes a movie of a photo source with a transition.
 */
package c.f.b.b;

import c.h.a.b_2;
import c.h.a.i.c_2;

public final class a_2 {
    public static c.h.a.a_2<c.h.a.i.b_2> j(c_2 source, b_2 type) {
        return new c.h.a.a_2<>(source, type);
    }
}
