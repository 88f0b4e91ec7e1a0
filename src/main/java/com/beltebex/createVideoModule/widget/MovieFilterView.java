/*
 * A filter panel: the base class draws each FilterItem from its index and label fields, and a tap
 * is passed to the callback set through setFilterCallback.
 */
package com.beltebex.createVideoModule.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.video.effect.FilterItem;

/** The filter panel: a tapped filter goes to the FilterCallback. */
public class MovieFilterView extends EffectMenuView<FilterItem> {
    private FilterCallback callback;

    public interface FilterCallback {
        void onFilterSelected(FilterItem item);
    }

    public MovieFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterCallback(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int iconOf(FilterItem item) {
        return item.index;
    }

    @Override
    protected String nameOf(FilterItem item) {
        return item.label;
    }

    @Override
    protected void onItemSelected(FilterItem item) {
        // With no callback set, a tap does nothing.
        if (callback != null) {
            callback.onFilterSelected(item);
        }
    }
}
