/*
 * Stand-in for the Google Mobile Ads interstitial, which can't be had here. As on a device with no
 * network, a load never fills: isLoaded() stays false unless a test calls deliverAd(), and the ad
 * closes only when a test calls close().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;
    private boolean showing;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            showing = true;
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Test hook: the ad network fills the last request. */
    public void deliverAd() {
        loaded = true;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Test hook: the user closes the ad on show. */
    public void close() {
        showing = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
