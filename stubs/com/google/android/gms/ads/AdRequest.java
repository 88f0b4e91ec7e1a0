/* Stand-in for the Google Mobile Ads request and its builder; the stand-in ad never fills it. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
