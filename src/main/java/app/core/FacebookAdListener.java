/*
 * Receives Facebook native ad callbacks for one MainActivity and hands the activity's current
 * native ad to MainActivity.populateNativeAd once it has loaded or its media has downloaded.
 * Errors are only logged, and click and impression events are ignored.
 */
package app.core;

import android.util.Log;

import com.beltebex.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public final class FacebookAdListener implements NativeAdListener {
    public final MainActivity activity;

    public final void onError(Ad ad, AdError adError) {
        Log.e("Facebook", "Native ad failed to load: " + adError.getErrorMessage());
    }

    public final void onAdClicked(Ad ad) {
    }

    public final void onLoggingImpression(Ad ad) {
    }

    public final void onMediaDownloaded(Ad ad) {
        // Unlike onAdLoaded, this callback does not check that the ad is the activity's current
        // one before populating.
        MainActivity.populateNativeAd(this.activity, MainActivity.getFacebookNativeAd(this.activity));
        Log.e("Facebook", "Native Ad Loaded");
    }

    public final void onAdLoaded(Ad ad) {
        NativeAd nativeAd = MainActivity.getFacebookNativeAd(this.activity);
        // only react to the ad this activity requested
        if (nativeAd == null || !nativeAd.equals(ad)) {
            return;
        }
        // Reaching this line means the loaded ad equals the activity's own native ad, so the view
        // is filled from that ad.
        MainActivity.populateNativeAd(this.activity, MainActivity.getFacebookNativeAd(this.activity));
        Log.e("Facebook", "Native Ad Loading");
    }

    public FacebookAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
