/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. Holds the app's resources for the renderer.
 */
package c.h.a.q.a_2.b_2;

import android.content.res.Resources;

public final class a {
    public static Resources a;
}
