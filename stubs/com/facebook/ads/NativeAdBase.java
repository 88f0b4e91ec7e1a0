/*
 * Stand-in for the Facebook Audience Network SDK, which can't be had here. As on a device with no
 * network, no ad ever fills unless a test delivers one.
 */
package com.facebook.ads;

import android.content.Context;

/** The native ad: its texts are empty until a test delivers an ad. */
public abstract class NativeAdBase implements Ad {
    NativeAdListener listener;
    String advertiserName;
    String body;
    String socialContext;
    String sponsored;
    String callToAction;

    NativeAdBase(Context context, String placementId) {
    }

    public interface NativeLoadAdConfig {
    }

    public final class NativeAdLoadConfigBuilder implements NativeLoadAdConfig {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /** No network: the request is not filled. */
    public void loadAd(NativeLoadAdConfig config) {
    }

    @Override
    public void loadAd() {
    }

    /** Test hook: the network fills the request with these texts; a null call to action means none. */
    public void deliverAd(String advertiserName, String body, String socialContext, String sponsored, String callToAction) {
        this.advertiserName = advertiserName;
        this.body = body;
        this.socialContext = socialContext;
        this.sponsored = sponsored;
        this.callToAction = callToAction;
        listener.onAdLoaded(this);
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return body;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getSponsoredTranslation() {
        return sponsored;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public void unregisterView() {
    }
}
