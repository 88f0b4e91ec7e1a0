/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. The cameo filter.
 */
package c.h.a.j;

public class b_2 extends d_2 {
}
