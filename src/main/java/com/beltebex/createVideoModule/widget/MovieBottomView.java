/*
 * Bottom bar layout that turns taps on its filter, music and transfer child views into calls on
 * one registered MovieBottomCallback. onFinishInflate attaches this view as the click listener of
 * the three children, and onClick picks the callback method by the tapped view's id. While no
 * callback is set, taps do nothing.
 */
package com.beltebex.createVideoModule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltebex.R;

public class MovieBottomView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Null until setCallback runs or the field is assigned directly. Each onClick branch checks
     * it, so taps made before a callback is registered are dropped.
     */
    public MovieBottomCallback callback;

    public MovieBottomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.movie_filter:
                MovieBottomCallback movieBottomCallback = this.callback;
                if (movieBottomCallback != null) {
                    movieBottomCallback.onFilterClick();
                    return;
                }
                return;
            case R.id.movie_music:
                MovieBottomCallback movieBottomCallback2 = this.callback;
                if (movieBottomCallback2 != null) {
                    movieBottomCallback2.onMusicClick();
                    return;
                }
                return;
            case R.id.movie_transfer:
                MovieBottomCallback movieBottomCallback3 = this.callback;
                if (movieBottomCallback3 != null) {
                    movieBottomCallback3.onTransferClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so the listeners are attached here rather
        // than in the constructor. If the layout lacks any of these ids, findViewById returns null
        // and this call throws.
        findViewById(R.id.movie_filter).setOnClickListener(this);
        findViewById(R.id.movie_transfer).setOnClickListener(this);
        findViewById(R.id.movie_music).setOnClickListener(this);
    }

    public void setCallback(MovieBottomCallback movieBottomCallback) {
        this.callback = movieBottomCallback;
    }

    public interface MovieBottomCallback {
        void onFilterClick();

        void onMusicClick();

        void onTransferClick();
    }
}
