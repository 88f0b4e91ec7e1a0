/*
 * Presenter that holds the editor's player, clip, host view, music Uri, transition type and
 * renderer, and reacts to the filter and transition pickers. Picking a filter only hands a new
 * filter to the renderer. Picking a transition rebuilds the clip with the chosen type and reloads
 * it into the same player. It then reattaches the music if there is any, sets a listener that
 * posts o() to the UI thread, and calls i(). The fields are public and are read directly by the
 * listener and callback classes in this package.
 */
package app.birthday.editor;

import android.net.Uri;
import android.util.Log;

import app.video.effect.EffectEntry;
import app.video.effect.FilterItem;
import app.video.player.PlayerHost;

import c.h.a.g_2;

import com.beltebex.createVideoModule.widget.MovieFilterView;
import com.beltebex.createVideoModule.widget.MovieTransferView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEditPresenter implements MovieFilterView.FilterCallback, c.h.a.p.a_2.a_3, MovieTransferView.TransferCallback {
    public g_2 player;
    public c.h.a.a_2<?> photoMovie;
    public PlayerHost demoView;
    public Uri musicUri;
    /**
     * Used until the first onTransitionSelected call replaces it.
     */
    public c.h.a.b_2 movieType = c.h.a.b_2.HORIZONTAL_TRANS;
    public c.h.a.n.b_2 movieRender;

    /**
     * These five methods of c.h.a.p.a_2.a_3 are left empty, so those events have no effect here.
     */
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
    public void onFilterSelected(FilterItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Throws if movieRender has not been set before a filter is picked.
        c.h.a.n.a_2 transferItemPlayerView = movieRender;
        Intrinsics.checkNotNull(transferItemPlayerView);
        // Gives the renderer a fresh filter from the item. The player and clip are untouched.
        transferItemPlayerView.k(item.createFilter());
    }

    @Override
    public void onTransitionSelected(EffectEntry item) {
        Intrinsics.checkNotNullParameter(item, "item");
        c.h.a.b_2 type = item.transition;
        Intrinsics.checkNotNullExpressionValue(type, "item.type");
        movieType = type;

        // On one player the steps run in this order: p(), then k() with the rebuilt clip, then m()
        // when there is music, then the listener assignment, and last i(). The listener is in
        // place before i() is called.
        g_2 moviePlayer = this.player;
        Intrinsics.checkNotNull(moviePlayer);
        moviePlayer.p();
        c.h.a.a_2<?> movieClip = this.photoMovie;
        Intrinsics.checkNotNull(movieClip);
        // The replacement clip is built from the old clip's field a and the newly chosen type, and
        // it overwrites photoMovie.
        this.photoMovie = c.f.b.b.a_2.j(movieClip.a, this.movieType);

        g_2 moviePlayer1 = this.player;
        Intrinsics.checkNotNull(moviePlayer1);
        moviePlayer1.k(this.photoMovie);
        Uri overlayUri = this.musicUri;
        // When no music Uri has been set, the player gets no Uri from this method.
        if (overlayUri != null) {

            g_2 moviePlayer2 = this.player;
            Intrinsics.checkNotNull(moviePlayer2);
            PlayerHost mDemoView = this.demoView;
            Intrinsics.checkNotNull(mDemoView);
            moviePlayer2.m(mDemoView.getActivity(), overlayUri);
        }
        g_2 moviePlayer3 = this.player;
        Intrinsics.checkNotNull(moviePlayer3);
        moviePlayer3.g = new g_2.c_2() {
            @Override
            public void a(g_2 moviePlayer, int width, int height) {
                Intrinsics.checkNotNullParameter(moviePlayer, "moviePlayer");

                PlayerHost mDemoView = VideoEditPresenter.this.demoView;
                Intrinsics.checkNotNull(mDemoView);
                mDemoView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        g_2 moviePlayer = VideoEditPresenter.this.player;
                        Intrinsics.checkNotNull(moviePlayer);
                        moviePlayer.o();
                    }
                });
            }

            @Override
            public void b(g_2 moviePlayer) {
                Intrinsics.checkNotNullParameter(moviePlayer, "moviePlayer");
                Log.i("onPrepare", "onPrepare error");
            }

            @Override
            public void c(g_2 moviePlayer, float progress) {
                Intrinsics.checkNotNullParameter(moviePlayer, "moviePlayer");
            }
        };
        g_2 moviePlayer4 = this.player;
        Intrinsics.checkNotNull(moviePlayer4);
        moviePlayer4.i();
    }
}
