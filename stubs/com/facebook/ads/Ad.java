/*
 * Stand-in for the Facebook Audience Network SDK, which can't be had here. As on a device with no
 * network, no ad ever fills unless a test delivers one.
 */
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
