/*
 * Stand-in for the Facebook Audience Network SDK, which can't be had here. As on a device with no
 * network, no ad ever fills unless a test delivers one.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where the ad's image or icon would be drawn; the stand-in draws nothing. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
