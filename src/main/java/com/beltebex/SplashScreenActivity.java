/*
 * Shows a splash layout, runs a one-time setup block for the mobile ads SDK, then loads an
 * interstitial ad and, six seconds later, either shows it or opens MainActivity directly. The
 * setup block sits under a lock with two guard flags, so a second pass through onCreate skips it.
 * The delayed Runnable posted to a main-thread Handler picks the path, and both paths end by
 * starting MainActivity and finishing the splash. onDestroy clears the Handler so nothing opens
 * after the splash is gone.
 */
package com.beltebex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import c.f.b.a.e.a.fk2;
import c.f.b.a.e.a.k0;
import c.f.b.a.e.a.oa;
import c.f.b.a.e.a.ql2;
import c.f.b.a.e.a.tm2;
import c.f.b.a.e.a.va;
import c.f.b.a.e.a.vm2;
import c.f.b.a.e.a.wm2;
import c.f.b.a.e.a.x;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Objects;

public final class SplashScreenActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Mobile ads SDK initialization
        tm2 tm=tm2.c();
        // Only a caller holding the lock on tm.b that finds both d and e false enters; d is set to
        // true at once, so every later call skips the whole block.
        synchronized (tm.b) {
            if (!tm.d && !tm.e) {
                tm.d=true;
                try {
                    // oa.b is created on first use and then given this context.
                    if (oa.b == null) {
                        oa.b = new oa();
                    }

                    oa.b.a(this,null);
                    tm.b(this);
                    tm.c_4.w4(new va());
                    tm.c_4.initialize();

                    ql2 ql=tm.c_4;
                    vm2 vm2=new vm2(tm,this);
                    ql.d6(null,new c.f.b.a.c.b_2<>(vm2));

                    Objects.requireNonNull(tm.g);
                    Objects.requireNonNull(tm.g);

                    k0.a(this);
                    x<Boolean> x1 = k0.R2;

                    // When the flag read through k0.R2 is false and tm.a() does not end in "0", a
                    // wm2 is stored in tm.h and the logged message says setup is unavailable for
                    // this session while ad requests still work.
                    if (!fk2.j.f.a(x1).booleanValue() && !tm.a().endsWith("0")) {
                        c.f.b.a.a.w.a_2.u2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        tm.h= new wm2(tm);
                    }
                } catch (RemoteException e1) {
                    c.f.b.a.a.w.a_2.i2("MobileAdsSettingManager initialization failed", e1);
                }
            }
        }
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource; loading runs asynchronously and its state
        // is checked only once, when the delay ends.
        interstitialAd.setAdUnitId(getString(R.string.admob_Main_Interstitial));
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        interstitialAd.loadAd(requestBuilder.build());
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        // An ad that has not finished loading after 6000 ms is skipped.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // MainActivity starts only from onAdClosed(), so the splash stays
                            // behind the ad until then.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                        } else {
                            Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                }, 6000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash that is left before its 6 seconds opens nothing afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
