/*
 * Same listener shape as PlayerPrepareListener: a() schedules o() through the host activity, c()
 * discards progress values and b() logs one line.
 */
package app.birthday.editor;

import android.util.Log;

import app.video.player.PlayerHost;

import c.h.a.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerPreviewListener implements g_2.c_2 {

    @Override
    public void a(g_2 moviePlayer, int width, int height) {
        Intrinsics.checkNotNullParameter(moviePlayer, "moviePlayer");

        PlayerHost mDemoView = presenter.demoView;
        // Throws if the presenter has no host yet, so demoView must be set before the player calls
        // a().
        Intrinsics.checkNotNull(mDemoView);
        // Posted to the UI thread. o() goes to presenter.player, not the callback argument.
        mDemoView.getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // This is read inside run(), so if the presenter's player field is replaced before
                // the Runnable executes, the newer object receives o().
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

    public PlayerPreviewListener(VideoEditPresenter presenter) {
        this.presenter = presenter;
    }

    public final VideoEditPresenter presenter;
}
