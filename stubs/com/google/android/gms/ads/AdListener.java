/* Stand-in for the Google Mobile Ads listener: only the close event, which the app handles. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
