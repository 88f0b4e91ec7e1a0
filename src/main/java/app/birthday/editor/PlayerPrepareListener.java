/*
 * Listener for g_2. When a() fires, it posts a call to o() on the presenter's player field to the
 * host activity's UI thread. c() ignores progress and b() only writes one log line.
 */
package app.birthday.editor;

import android.util.Log;

import app.video.player.PlayerHost;

import c.h.a.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerPrepareListener implements g_2.c_2 {
    @Override
    public void a(g_2 moviePlayer, int width, int height) {
        Intrinsics.checkNotNullParameter(moviePlayer, "moviePlayer");

        PlayerHost mDemoView = presenter.demoView;
        // Throws if the presenter has no host yet, so demoView must be set before the player calls
        // a().
        Intrinsics.checkNotNull(mDemoView);
        // runOnUiThread runs the Runnable at once if already on the UI thread and otherwise queues
        // it. The presenter's player is read when the Runnable runs, not when a() fires.
        mDemoView.getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                g_2 moviePlayer = presenter.player;
                Intrinsics.checkNotNull(moviePlayer);
                moviePlayer.o();
            }
        });
    }

    @Override
    public void c(g_2 moviePlayer, float progress) {
        Intrinsics.checkNotNullParameter(moviePlayer, "moviePlayer");
    }

    @Override
    public void b(g_2 moviePlayer) {
        Intrinsics.checkNotNullParameter(moviePlayer, "moviePlayer");
        Log.i("onPrepare", "onPrepare error");
    }

    public PlayerPrepareListener(VideoEditPresenter presenter) {
        this.presenter = presenter;
    }

    public final VideoEditPresenter presenter;
}
