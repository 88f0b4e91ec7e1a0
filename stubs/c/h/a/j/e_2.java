/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. The watercolour (Kuwahara) filter.
 */
package c.h.a.j;

public class e_2 extends d_2 {
}
