/*
 * Stand-in for the Facebook Audience Network SDK, which can't be had here. As on a device with no
 * network, no ad ever fills unless a test delivers one.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
