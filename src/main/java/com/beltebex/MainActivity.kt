/*
 * Runs the app's home screen: on creation it asks for storage and camera permissions, starts
 * loading a Facebook native ad and an AdMob interstitial, and wires six image buttons to feature
 * screens. Four of the buttons show the interstitial first when one is loaded and open their
 * screen only after it closes, reloading it for the next tap; the other two open at once. Denied
 * permissions lead to DialogClickListener dialogs. Companion helpers let code that holds the
 * activity read the native ad and render it into the container.
 */
package com.beltebex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.core.FacebookAdListener
import app.core.PreferenceStore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import com.beltebex.birthdayVideoMaker.BirthdayMainActivity
import com.beltebex.createVideoModule.Video_Module.CreateVideoActivity
import com.beltebex.myVideos.MyVideosActivity
import com.beltebex.qoutesCreater.QoutesCreaterMain
import com.beltebex.statusVideo.StatusVideoActivity
import com.beltebex.videotrimdemo.VideoTrimMainActivity
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener

class MainActivity : AppCompatActivity() {
    /**
     * Created in onCreate and read by getFacebookNativeAd; being lateinit, reading it before
     * onCreate throws.
     */
    private lateinit var facebookNativeAd: NativeAd
    /**
     * Receives the inflated ad view in populateNativeAd and is hidden in onCreate when no network
     * is active.
     */
    private lateinit var nativeAdLayout: NativeAdLayout
    /**
     * Assigned only in populateNativeAd, to the freshly inflated ad layout.
     */
    private lateinit var nativeAdView: LinearLayout
    private lateinit var createVideoButton: ImageView
    private lateinit var editVideoButton: ImageView
    private lateinit var savedVideosButton: ImageView
    private lateinit var qoutesCreaterButton: ImageView
    private lateinit var birthdayVideoButton: ImageView
    private lateinit var statusVideoButton: ImageView
    /**
     * Shared by four button handlers; each shows it once, then reloads it when the ad is closed.
     */
    private lateinit var interstitialAd: InterstitialAd
    /**
     * Key-value store: the saved videos button writes VideoCreated false, and onDestroy resets
     * QUOTE, TYPE and POS.
     */
    private lateinit var tinyDB: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tinyDB = PreferenceStore(this)
        // Uses request code 1, which DialogClickListener action 1 also uses, so both requests end
        // in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), 1
        )
        facebookNativeAd = NativeAd(this, getString(R.string.facebook_main_native_ad))
        // The listener is handed this activity, so the ad's callbacks can reach it.
        val listener: NativeAdListener = FacebookAdListener(this)
        val loadAdConfig: NativeAdBase.NativeLoadAdConfig =
            facebookNativeAd.buildLoadAdConfig().withAdListener(listener).build()
        facebookNativeAd.loadAd(loadAdConfig)
        interstitialAd = InterstitialAd(this)
        interstitialAd.setAdUnitId(getString(R.string.admob_Main_Interstitial))
        // Loading starts here so that later taps can find isLoaded true; taps made before the load
        // finishes skip the ad.
        interstitialAd.loadAd(AdRequest.Builder().build())
        nativeAdLayout = findViewById(R.id.native_ad_container)
        createVideoButton = findViewById(R.id.btnCreateVideoMaker)
        editVideoButton = findViewById(R.id.btnEditVideo)
        savedVideosButton = findViewById(R.id.btnSavedVideos)
        qoutesCreaterButton = findViewById(R.id.btnQoutesCreater)
        birthdayVideoButton = findViewById(R.id.btnBirthdayVideo)
        statusVideoButton = findViewById(R.id.btnStatusVideo)
        birthdayVideoButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show()
                    // The listener is set after show() and replaces the one from any earlier tap;
                    // the screen opens only in onAdClosed, so navigation waits for the user to
                    // close the ad.
                    interstitialAd.setAdListener(object : AdListener() {
                        override fun onAdClosed() {
                            interstitialAd.loadAd(AdRequest.Builder().build())
                            val intent = Intent(this@MainActivity, BirthdayMainActivity::class.java)
                            // CLEAR_TOP with SINGLE_TOP reuses a BirthdayMainActivity already in
                            // the task, clearing the activities above it, rather than stacking a
                            // second copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(intent)
                        }
                    })
                } else {
                    val intent = Intent(this@MainActivity, BirthdayMainActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
            }
        })
        // This button never shows the interstitial.
        statusVideoButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                    val intent = Intent(this@MainActivity, StatusVideoActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
            }
        })
        createVideoButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show()
                    interstitialAd.setAdListener(object : AdListener() {
                        override fun onAdClosed() {
                            interstitialAd.loadAd(AdRequest.Builder().build())
                            val intent = Intent(this@MainActivity, CreateVideoActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(intent)
                        }
                    })
                } else {
                    val intent = Intent(this@MainActivity, CreateVideoActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
            }
        })
        // No flags are set here, so each tap starts a new VideoTrimMainActivity.
        editVideoButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show()
                    interstitialAd.setAdListener(object : AdListener() {
                        override fun onAdClosed() {
                            interstitialAd.loadAd(AdRequest.Builder().build())
                            val intent = Intent(this@MainActivity, VideoTrimMainActivity::class.java)
                            startActivity(intent)
                        }
                    })
                } else {
                    val intent = Intent(this@MainActivity, VideoTrimMainActivity::class.java)
                    startActivity(intent)
                }
            }
        })
        savedVideosButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show()
                    interstitialAd.setAdListener(object : AdListener() {
                        override fun onAdClosed() {
                            interstitialAd.loadAd(AdRequest.Builder().build())
                            // The flag is reset before MyVideosActivity opens, in both the ad
                            // branch and the direct branch.
                            tinyDB.saveBoolean("VideoCreated",false)
                            val intent = Intent(this@MainActivity, MyVideosActivity::class.java)
                            startActivity(intent)
                        }
                    })
                } else {
                    tinyDB.saveBoolean("VideoCreated",false)
                    val intent = Intent(this@MainActivity, MyVideosActivity::class.java)
                    startActivity(intent)
                }
            }
        })

        // Opens the quotes screen with no ad and no flags.
        qoutesCreaterButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@MainActivity, QoutesCreaterMain::class.java)
                startActivity(intent)

            }
        })

        // The network is checked once, during creation; when offline the ad container is hidden,
        // and nothing in this method shows it again after a later reconnect.
        val connectivityManager: ConnectivityManager? =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo: NetworkInfo? = connectivityManager!!.getActiveNetworkInfo()

        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            nativeAdLayout.setVisibility(View.GONE)
        }



    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty array comes back when the request is interrupted, so there is nothing to
        // decide.
        if (permissions.isEmpty()) return
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED })//all permissions Granted
            return


        //we have some permissions not granted
        var forceDenied = false
        // Goes through every requested permission, including granted ones, which return false for
        // the rationale and fall to the grant check below.
        for (permission in permissions) {

            // A true rationale means denied but still askable: the dialog offers settings (code 0)
            // or a fresh request (code 1), and setCancelable(false) forces a choice.
            if (shouldShowRequestPermissionRationale(permission!!)) {
                //permission denied
                Log.e("denied", "onRequestPermissionsResult: Permission Denied")
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Permission Required")
                builder.setCancelable(false)
                builder.setMessage("You Must Have to Allow Permission otherwise application will not work properly\nGo to settings and allow permission you denied")
                builder.setPositiveButton("Settings", DialogClickListener(0,this))
                builder.setNegativeButton("Cancel", DialogClickListener(1,this))
                builder.create()
                builder.show()
                // One dialog is enough: its Cancel asks for every permission again.
                break

            } else {
                // Granted permissions only log; any other result marks a forced denial.
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    //permission granted
                    Log.e("TAG", "onRequestPermissionsResult: Permission Granted")
                } else {
                    //force denied
                    forceDenied = true
                }
            }
        }
        // Can appear together with the rationale dialog when a force-denied permission comes
        // before a rationale one in the array; its buttons open settings (code 2) or close the app
        // (code 3).
        if (forceDenied) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Permission Required")
            builder.setCancelable(false)
            builder.setMessage("You have Forcefully denied some permisions please open setting and allow them")
            builder.setPositiveButton("Settings", DialogClickListener(2,this))
            builder.setNegativeButton("Cancel", DialogClickListener(3,this))
            builder.create()
            builder.show()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Static access to the private native ad for code holding the activity; it throws if
         * called before onCreate has assigned it.
         */
        @JvmStatic
        fun getFacebookNativeAd(mainActivity: MainActivity): NativeAd {
            return mainActivity.facebookNativeAd
        }

        /**
         * Detaches the ad from any earlier views, inflates a new ad layout into the container,
         * places the AdChoices view, copies the ad's text into the layout and registers it for
         * clicks.
         */
        @JvmStatic
        fun populateNativeAd(currentActivity: MainActivity, currentNativeAd: NativeAd) {
            currentNativeAd.unregisterView()

            val inflater: LayoutInflater = LayoutInflater.from(currentActivity)
            // With attachToRoot false, inflate returns the LinearLayout itself, which is then
            // added to the container explicitly.
            currentActivity.nativeAdView = inflater.inflate(
                R.layout.native_ad_layout_1,
                currentActivity.nativeAdLayout,
                false
            ) as LinearLayout
            currentActivity.nativeAdLayout.addView(currentActivity.nativeAdView)

            // Looked up through the whole activity window rather than nativeAdView; removeAllViews
            // then leaves only the new options view in it.
            val adChoicesContainer: LinearLayout =
                currentActivity.findViewById(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(
                currentActivity,
                currentNativeAd,
                currentActivity.nativeAdLayout
            )
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            val nativeAdIcon: MediaView =
                currentActivity.nativeAdView.findViewById(R.id.native_ad_icon)
            val nativeAdTitle: TextView =
                currentActivity.nativeAdView.findViewById(R.id.native_ad_title)
            val nativeAdMedia: MediaView =
                currentActivity.nativeAdView.findViewById(R.id.native_ad_media)
            val nativeAdSocialContext: TextView =
                currentActivity.nativeAdView.findViewById(R.id.native_ad_social_context)
            val nativeAdBody: TextView =
                currentActivity.nativeAdView.findViewById(R.id.native_ad_body)
            val sponsoredLabel: TextView =
                currentActivity.nativeAdView.findViewById(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction: Button =
                currentActivity.nativeAdView.findViewById(R.id.native_ad_call_to_action)

            nativeAdTitle.text = currentNativeAd.advertiserName
            nativeAdBody.text = currentNativeAd.adBodyText
            nativeAdSocialContext.text = currentNativeAd.adSocialContext
            // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
            nativeAdCallToAction.visibility =
                if (currentNativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = currentNativeAd.adCallToAction
            sponsoredLabel.text = currentNativeAd.sponsoredTranslation

            // Only the title and the call-to-action respond to clicks; the media and icon views
            // are passed separately as the ad's MediaViews.
            val clickableViews = mutableListOf<View>(nativeAdTitle, nativeAdCallToAction)


            currentNativeAd.registerViewForInteraction(
                currentActivity.nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews
            )
        }
    }

    /**
     * Exposes the shared interstitial to code that holds the activity.
     */
    fun getInterstitialAd(): InterstitialAd {
        return interstitialAd
    }

    /**
     * Each time this activity is destroyed, QUOTE and TYPE are stored as empty strings and POS as
     * 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        tinyDB.saveString("QUOTE","")
        tinyDB.saveString("TYPE","")
        tinyDB.saveInt("POS",0)
    }

    override fun onResume() {
        super.onResume()
    }
}
