package app.birthday.editor;

import android.net.Uri;
import android.util.Log;

import app.video.effect.EffectEntry;
import app.video.effect.FilterItem;
import app.video.player.PlayerHost;

import c.h.a.g_2;

import com.beltebex.createVideoModule.widget.MovieFilterView;
import com.beltebex.createVideoModule.widget.MovieTransferView;

/**
 * Handles filter and transfer selections for the editor. The interface methods with empty bodies
 * have no effect.
 */
public final class VideoEditPresenter implements MovieFilterView.FilterListener, c.h.a.p.a_2.a_3, MovieTransferView.TransferListener {
    public g_2 moviePlayer;
    public c.h.a.a_2<?> movieClip;
    public PlayerHost mDemoView;
    public Uri overlayUri;
    /**
     * Used until the first onFilterSelected call replaces it.
     */
    public c.h.a.b_2 transition = c.h.a.b_2.HORIZONTAL_TRANS;
    public c.h.a.n.b_2 transferView;

    @Override
    public void a() {
    }

    @Override
    public void e(int i) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void f() {
    }

    @Override
    public void onTransferItemSelected(FilterItem item) {
        e.b.a.a_2.c(item, "item");
        c.h.a.n.a_2 transferItemPlayerView = transferView;
        e.b.a.a_2.a(transferItemPlayerView);
        // Gives the transfer view a fresh filter from the item. The player and clip are untouched.
        transferItemPlayerView.k(item.createFilter());
    }

    @Override
    public void onFilterSelected(EffectEntry item) {
        e.b.a.a_2.c(item, "item");
        c.h.a.b_2 type = item.transition;
        e.b.a.a_2.b(type, "item.type");
        transition = type;

        g_2 moviePlayer = this.moviePlayer;
        e.b.a.a_2.a(moviePlayer);
        // Order: p() runs before the clip is replaced, then k() gets the rebuilt clip, then the
        // optional overlay, the listener and i().
        moviePlayer.p();
        c.h.a.a_2<?> movieClip = this.movieClip;
        e.b.a.a_2.a(movieClip);
        // Rebuilt from the current clip's a with the new transition, so movieClip must already be
        // set.
        this.movieClip = c.f.b.b.a_2.j(movieClip.a, this.transition);

        g_2 moviePlayer1 = this.moviePlayer;
        e.b.a.a_2.a(moviePlayer1);
        moviePlayer1.k(this.movieClip);
        Uri overlayUri = this.overlayUri;
        // Without an overlay URI the m() step is skipped.
        if (overlayUri != null) {

            g_2 moviePlayer2 = this.moviePlayer;
            e.b.a.a_2.a(moviePlayer2);
            PlayerHost mDemoView = this.mDemoView;
            e.b.a.a_2.a(mDemoView);
            moviePlayer2.m(mDemoView.getActivity(), overlayUri);
        }
        g_2 moviePlayer3 = this.moviePlayer;
        e.b.a.a_2.a(moviePlayer3);
        // Assigned before i(), replacing any earlier listener. It acts like PlayerPrepareListener.
        moviePlayer3.g = new g_2.c_2() {
            @Override
            public void a(g_2 moviePlayer, int width, int height) {
                e.b.a.a_2.c(moviePlayer, "moviePlayer");

                PlayerHost mDemoView = VideoEditPresenter.this.mDemoView;
                e.b.a.a_2.a(mDemoView);
                mDemoView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        g_2 moviePlayer = VideoEditPresenter.this.moviePlayer;
                        e.b.a.a_2.a(moviePlayer);
                        moviePlayer.o();
                    }
                });
            }

            @Override
            public void b(g_2 moviePlayer) {
                e.b.a.a_2.c(moviePlayer, "moviePlayer");
                Log.i("onPrepare", "onPrepare error");
            }

            @Override
            public void c(g_2 moviePlayer, float progress) {
                e.b.a.a_2.c(moviePlayer, "moviePlayer");
            }
        };
        g_2 moviePlayer4 = this.moviePlayer;
        e.b.a.a_2.a(moviePlayer4);
        moviePlayer4.i();
    }
}
