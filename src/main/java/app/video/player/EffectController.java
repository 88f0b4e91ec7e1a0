package app.video.player;

import android.net.Uri;
import android.util.Log;

import c.h.a.g_2;

import app.video.effect.EffectEntry;
import app.video.effect.FilterItem;

import com.beltebex.createVideoModule.widget.MovieFilterView;
import com.beltebex.createVideoModule.widget.MovieTransferView;

public class EffectController implements MovieFilterView.FilterCallback, c.h.a.p.a_2.a_3, MovieTransferView.TransferCallback {

    public Uri videoUri;
    public g_2 player;
    public c.h.a.n.b_2 effectView;
    public c.h.a.a_2 filter;
    public c.h.a.b_2 transition = c.h.a.b_2.HORIZONTAL_TRANS;

    public PlayerHost host;

    @Override
    public void onFilterSelected(FilterItem entry) {
        // effectView must be set first; createFilter gives null for NONE.
        effectView.k(entry.createFilter());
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
     * Order matters: p() runs first, then the filter is rebuilt and handed over, the source is
     * reloaded, the listener is set, and i() runs last with the listener already in place.
     */
    @Override
    public void onTransitionSelected(EffectEntry entry) {
        transition = entry.transition;
        player.p();
        // filter must be non-null before the first selection; its a field is kept and only the
        // transition changes.
        filter = c.f.b.b.a_2.j(filter.a, transition);
        player.k(filter);
        // With a null videoUri, m() is skipped and no source is passed.
        if (videoUri != null) {
            player.m(host.getActivity(), videoUri);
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
