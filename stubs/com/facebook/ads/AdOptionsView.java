/*
 * Stand-in for the Facebook Audience Network SDK, which can't be had here. As on a device with no
 * network, no ad ever fills unless a test delivers one.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The AdChoices icon row; the stand-in shows nothing in it. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
