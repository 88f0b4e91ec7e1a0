package app.birthday.editor;

import android.util.Log;

import app.video.player.PlayerHost;

import c.h.a.g_2;

/**
 * Same handling as PlayerPrepareListener. Only a() acts, and width and height are unused.
 */
public final class PlayerPreviewListener implements g_2.c_2 {

    @Override
    public void a(g_2 moviePlayer, int width, int height) {
        e.b.a.a_2.c(moviePlayer, "moviePlayer");

        PlayerHost mDemoView = presenter.mDemoView;
        e.b.a.a_2.a(mDemoView);
        // Posted to the UI thread. o() goes to presenter.moviePlayer, not the callback argument.
        mDemoView.getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                g_2 moviePlayer = presenter.moviePlayer;
                e.b.a.a_2.a(moviePlayer);
                moviePlayer.o();
            }
        });
    }

    @Override
    public void c(g_2 moviePlayer, float progress) {
        e.b.a.a_2.c(moviePlayer, "moviePlayer");
    }

    @Override
    public void b(g_2 moviePlayer) {
        e.b.a.a_2.c(moviePlayer, "moviePlayer");
        Log.i("onPrepare", "onPrepare error");
    }

    public PlayerPreviewListener(VideoEditPresenter presenter) {
        this.presenter = presenter;
    }

    public final VideoEditPresenter presenter;
}
