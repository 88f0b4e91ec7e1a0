package app.birthday.editor;

import android.util.Log;

import app.video.player.PlayerHost;

import c.h.a.g_2;

/**
 * Player callbacks for the editor. Only a() acts, b() only logs, and c() ignores progress.
 */
public final class PlayerPrepareListener implements g_2.c_2 {
    @Override
    public void a(g_2 moviePlayer, int width, int height) {
        e.b.a.a_2.c(moviePlayer, "moviePlayer");

        PlayerHost mDemoView = presenter.mDemoView;
        e.b.a.a_2.a(mDemoView);
        // o() runs on the activity's UI thread and on the presenter's current player, not the one
        // passed in.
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

    public PlayerPrepareListener(VideoEditPresenter presenter) {
        this.presenter = presenter;
    }

    public final VideoEditPresenter presenter;
}
