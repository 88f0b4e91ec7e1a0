/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. A photo read from a file path.
 */
package c.h.a.i;

import android.content.Context;

public class d_2 extends b_2 {
    public d_2(Context context, String path, int state) {
        super(path);
    }
}
