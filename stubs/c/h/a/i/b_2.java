/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. A photo of a movie.
 */
package c.h.a.i;

public abstract class b_2 {
    public final String path;

    protected b_2(String path) {
        this.path = path;
    }
}
