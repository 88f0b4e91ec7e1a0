/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer, which can't be had here. The surface the movie
 * is drawn on: a plain view, nothing is drawn.
 */
package com.hw.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GLTextureView extends View {
    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pauses drawing. */
    public void onPause() {
    }

    /** Resumes drawing. */
    public void onResume() {
    }
}
