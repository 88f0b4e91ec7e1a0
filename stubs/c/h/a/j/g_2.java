/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. The rain filter.
 */
package c.h.a.j;

public class g_2 extends d_2 {
}
