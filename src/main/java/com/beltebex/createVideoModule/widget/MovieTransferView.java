/*
 * A transition panel: the base class draws each EffectEntry from its index and name fields, and a
 * tap goes to the callback set through setTransferCallback.
 */
package com.beltebex.createVideoModule.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.video.effect.EffectEntry;

/** The transition panel: a tapped transition goes to the TransferCallback. */
public class MovieTransferView extends EffectMenuView<EffectEntry> {
    private TransferCallback callback;

    public interface TransferCallback {
        void onTransitionSelected(EffectEntry item);
    }

    public MovieTransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransferCallback(TransferCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int iconOf(EffectEntry item) {
        return item.index;
    }

    @Override
    protected String nameOf(EffectEntry item) {
        return item.name;
    }

    @Override
    protected void onItemSelected(EffectEntry item) {
        // With no callback set, a tap is dropped.
        if (callback != null) {
            callback.onTransitionSelected(item);
        }
    }
}
