/*
 * Handles player callbacks for one EffectController: a(...) posts the controller's player.o() to
 * the host activity's UI thread, b logs an error, and c ignores progress. It reads controller.host
 * and controller.player only when a callback fires, so both must be set by then.
 */
package app.video.player;

import android.util.Log;

import c.h.a.g_2;

public class PrepareListener implements g_2.c_2 {
    public final EffectController controller;

    public PrepareListener(EffectController controller) {
        this.controller = controller;
    }

    @Override
    public void a(g_2 player, int width, int height) {
        // runOnUiThread runs the call at once if already on the UI thread, otherwise queues it.
        controller.host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controller.player.o();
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

}
