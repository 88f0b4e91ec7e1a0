/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. The renderer of a GLTextureView.
 */
package c.h.a.n;

import com.hw.photomovie.render.GLTextureView;

public class c_2 extends b_2 {
    public c_2(GLTextureView view) {
        super(null);
    }
}
