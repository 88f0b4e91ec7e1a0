/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. A filter of the movie's picture.
 */
package c.h.a.j;

public class d_2 {
}
