/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. The player: it keeps the renderer, movie, music and loop flag, reports a movie as
 * prepared so the app starts it, and tracks whether it plays; nothing is drawn or heard.
 */
package c.h.a;

import android.content.Context;
import android.net.Uri;

public class g_2 {
    /** Movie events. */
    public c.h.a.p.a_2.a_3 e;
    /** Told when a prepare ends. */
    public c_2 g;
    /** Whether the movie loops. */
    public boolean h;
    public c.h.a.n.a_2 renderer;
    public a_2<?> movie;
    public Uri music;
    public boolean playing;

    public interface c_2 {
        void a(g_2 player, int width, int height);

        void b(g_2 player);

        void c(g_2 player, float progress);
    }

    public g_2(Context context) {
    }

    public void l(c.h.a.n.a_2 renderer) {
        this.renderer = renderer;
    }

    public void k(a_2<?> movie) {
        this.movie = movie;
    }

    public void m(Context context, Uri music) {
        this.music = music;
    }

    /** Prepares the movie: prepared with one, an error without. */
    public void i() {
        if (g == null) {
            return;
        }
        if (movie == null) {
            g.b(this);
        } else {
            g.a(this, 0, 0);
        }
    }

    public void o() {
        playing = movie != null;
    }

    public void p() {
        playing = false;
    }

    public void h() {
        playing = false;
    }
}
