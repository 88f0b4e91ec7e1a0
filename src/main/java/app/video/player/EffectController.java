package app.video.player;

import android.net.Uri;
import android.util.Log;

import c.h.a.g_2;

import app.video.effect.EffectEntry;
import app.video.effect.FilterItem;

import com.beltebex.createVideoModule.widget.MovieFilterView;
import com.beltebex.createVideoModule.widget.MovieTransferView;

public class EffectController implements MovieFilterView.FilterCallback, c.h.a.p.a_2.a_3, MovieTransferView.TransferCallback {

    public Uri musicUri;
    public g_2 player;
    public c.h.a.n.b_2 movieRender;
    public c.h.a.a_2 photoMovie;
    public c.h.a.b_2 transition = c.h.a.b_2.HORIZONTAL_TRANS;

    public PlayerHost host;

    @Override
    public void onFilterSelected(FilterItem entry) {
        // movieRender must be set first; createFilter gives null for NONE.
        movieRender.k(entry.createFilter());
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    /**
     * Order matters: p() runs first, then the movie is rebuilt and handed over, the music is
     * reloaded, the listener is set, and i() runs last with the listener already in place.
     */
    @Override
    public void onTransitionSelected(EffectEntry entry) {
        transition = entry.transition;
        player.p();
        // photoMovie must be non-null before the first selection; its a field is kept and only the
        // transition changes.
        photoMovie = c.f.b.b.a_2.j(photoMovie.a, transition);
        player.k(photoMovie);
        // With a null musicUri, m() is skipped and no music is passed.
        if (musicUri != null) {
            player.m(host.getActivity(), musicUri);
        }
        player.g = new g_2.c_2() {
            @Override
            public void a(g_2 player, int width, int height) {
                host.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EffectController.this.player.o();
                    }
                });
            }

            @Override
            public void b(g_2 player) {
                Log.i("onPrepare", "onPrepare error");
            }

            @Override
            public void c(g_2 player, float progress) {
            }

        };
        player.i();
    }

    @Override
    public void e(int level) {

    }

    @Override
    public void f() {

    }
}
