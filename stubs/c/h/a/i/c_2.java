/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. A movie's photo source.
 */
package c.h.a.i;

import java.util.List;

public class c_2 {
    public final List<b_2> photos;

    public c_2(List<b_2> photos) {
        this.photos = photos;
    }
}
