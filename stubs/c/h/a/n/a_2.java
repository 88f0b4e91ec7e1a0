/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. A movie renderer: it keeps the filter it is given.
 */
package c.h.a.n;

public class a_2 {
    public c.h.a.j.d_2 filter;

    public void k(c.h.a.j.d_2 filter) {
        this.filter = filter;
    }
}
