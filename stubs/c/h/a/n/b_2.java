/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. A renderer that draws a movie; made from another, it takes that one's filter.
 */
package c.h.a.n;

import c.h.a.a_2;

public class b_2 extends c.h.a.n.a_2 {
    public a_2<?> movie;

    public b_2(b_2 from) {
        if (from != null) {
            filter = from.filter;
        }
    }

    public void f(a_2<?> movie) {
        this.movie = movie;
    }
}
