/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. The movie's transition types.
 */
package c.h.a;

public enum b_2 {
    HORIZONTAL_TRANS,
    VERTICAL_TRANS,
    WINDOW,
    GRADIENT,
    SCALE_TRANS,
    THAW,
    SCALE
}
