/*
 * Runs a birthday video editing screen. It opens a photo picker at start, builds a movie from the
 * picked photos through VideoEditPresenter's player, and lets the user add music, filters,
 * transition effects and a frame before saving. The activity acts as the presenter's view
 * (PlayerHost), supplying the GL view and itself, and it also receives clicks from the bottom menu
 * and the frame list. The filter and transfer panels are inflated from ViewStubs the first time
 * they are used; while one is open, back or a press at or above its top edge closes it. The chosen
 * frame is kept as a temporary PNG in the companion field frameTempFile: onCreate fills it,
 * onColorClicked replaces it and saveVideo hands it to VideoSaveCallback.
 */
package com.beltebex.birthdayVideoMaker

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.app.AppCompatActivity

import c.h.a.g_2
import c.h.a.i.c_2

import app.core.ColorPalettes
import app.core.PreferenceStore
import app.birthday.editor.PlayerPrepareListener
import app.birthday.editor.PlayerPreviewListener
import app.birthday.editor.VideoEditPresenter
import app.birthday.editor.VideoSaveCallback
import app.birthday.editor.colors.ColorListAdapter
import app.model.Options
import app.video.effect.EffectEntry
import app.video.effect.FilterItem
import app.video.effect.FilterType
import app.video.player.PlayerHost

import com.beltebex.MusicSelectionActivity
import com.beltebex.R
import com.beltebex.createVideoModule.widget.MovieBottomView
import com.beltebex.createVideoModule.widget.MovieFilterView
import com.beltebex.createVideoModule.widget.MovieTransferView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.hw.photomovie.render.GLTextureView
import com.hw.photomovie.sample.UriUtil

import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList

import me.iwf.photopicker.PhotoPickerActivity
import me.iwf.photopicker.utils.PermissionsConstant

/**
 * Each onCreate sets demoPresenter.demoView to this instance, and onDestroy clears it, so every
 * demoView!! call in this class assumes the activity is between those two points.
 */
class BirthdayMainActivity : AppCompatActivity(), PlayerHost, MovieBottomView.MovieBottomCallback, ColorListAdapter.ColorClickListener {


    /**
     * Created and first loaded in onCreate. After each ad is closed it is loaded again, so the
     * save button can show another ad.
     */
    private lateinit var interstitialAd: InterstitialAd

    /**
     * Preferences whose "URI" string holds the chosen music path. onActivityResult reads it after
     * music selection, and onDestroy clears it.
     */
    private lateinit var tinyDB: PreferenceStore

    /**
     * Used as the request code for MusicSelectionActivity, and onActivityResult also expects it
     * back as the result code.
     */
    private val musicRequestCode = 234

    /**
     * Created in onCreate, and holds the player, movie, renderer, music Uri and movieType shared
     * by the picking, preview and save steps.
     */
    private lateinit var demoPresenter: VideoEditPresenter
    private lateinit var glTextureView: GLTextureView


    /**
     * Stays null until the first onFilterClick inflates filterStub, which is why every use checks
     * for null first.
     */
    private  var filterView: MovieFilterView? = null
    private  var transferView: MovieTransferView? = null
    private lateinit var bottomView: MovieBottomView

    /**
     * Visible until the first successful photo pick. While visible, hasNoSelectedPhotos blocks the
     * menus, and a cancelled picker result finishes the activity.
     */
    private var addView: View? = null
    private lateinit var framesButton: ImageView


    private lateinit var frameImageView: ImageView


    /**
     * Filled by updateEffects during onCreate. onTransferClick reads it only when it first
     * inflates the transfer panel.
     */
    private lateinit  var transfers: List<EffectEntry>
    private lateinit  var filters: List<FilterItem>


    private var filterStub: ViewStub? = null
    private var transferStub: ViewStub? = null


    private lateinit var saveVideoButton: ImageView
    private lateinit var addMorePhotosButton: ImageView


    /**
     * Holds one Options per ColorPalettes.frames entry, in the same order, so a list position
     * matches the frame index used in onColorClicked.
     */
    private lateinit var frameItems: ArrayList<Options>

    private lateinit var frameRecyclerView: RecyclerView




    // whether the touch lies below the top edge of the view
    private fun isTouchBelowView(v: View, event: MotionEvent): Boolean {
        // Compares the press with the view's top in the window. For example, with the top at
        // y=1200, rawY 1300 gives true, while rawY 1200 or 1100 gives false and closes the panel.
        val location = IntArray(2)
        v.getLocationInWindow(location)
        return event.rawY > location[1]
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A press at or above the open panel's top edge closes it and is consumed, so it never
        // reaches the views underneath.
        if (ev.action == MotionEvent.ACTION_DOWN && filterView != null && filterView!!.visibility == View.VISIBLE) {
            if (!isTouchBelowView(filterView!!, ev)) {
                filterView!!.hide()
                bottomView.visibility = View.VISIBLE
                return true
            }
        }
        // Reached only when the filter branch did not consume the press. The same rule then
        // applies to the transfer panel.
        if (ev.action == MotionEvent.ACTION_DOWN && transferView != null && transferView!!.visibility == View.VISIBLE) {
            if (!isTouchBelowView(transferView!!, ev)) {
                transferView!!.hide()
                bottomView.visibility = View.VISIBLE
                return true
            }
        }

        // Presses below an open panel, non-down actions, and all touches while no panel is open
        // get normal dispatch.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * check for select photos
     */
    private  fun hasNoSelectedPhotos(): Boolean {
        // addView is assigned in onCreate, so this check relies on being called after it. The
        // toast shows each time a menu action is refused.
        if (addView!!.visibility == View.VISIBLE) {
            Toast.makeText(this, "please select photos", Toast.LENGTH_LONG).show()
            return true
        }
        return false
    }

    /**
     * Only stores the list. A transfer panel that is already inflated keeps the list it was given
     * when it was inflated.
     */
    override fun updateEffects(effects: List<EffectEntry>) {
        transfers = effects

    }



    /**
     * adding music to video
     */
    override fun onMusicClick() {
        // Music can only be chosen once photos exist. The result comes back in onActivityResult
        // with musicRequestCode.
        if (hasNoSelectedPhotos()) {
            return
        }
        val intent = Intent(this, MusicSelectionActivity::class.java)
        startActivityForResult(intent, musicRequestCode)
    }


    /**
     * selecting filter menu
     */
    override fun onFilterClick() {
        // The frame list and the transfer panel are closed before the photo check, so they close
        // even when the click is refused.
        frameRecyclerView.visibility = View.GONE
        if (transferView != null && transferView!!.visibility == View.VISIBLE) {
            transferView!!.hide()
        }
        if (hasNoSelectedPhotos()) {
            return
        }
        // A ViewStub can be inflated only once, so the inflated panel is kept and reused. It
        // starts GONE so that the toggle below shows it on this first click.
        if (filterView == null) {
            filterView = filterStub!!.inflate() as MovieFilterView
            filterView!!.visibility = View.GONE
            filterView!!.setItemList(filters)
            // The presenter receives the user's filter choices from the panel.
            filterView!!.setFilterCallback(demoPresenter)

        }
        // Repeated clicks on the filter button alternate between showing and hiding the panel.
        if (filterView != null && filterView!!.visibility == View.VISIBLE) {
            filterView!!.hide()
        } else {
            filterView!!.show()
        }
    }

    /**
     * Adding transfer effects to video
     */
    override fun onTransferClick() {
        // Same order as onFilterClick: hide the other views, check for photos, inflate once, then
        // toggle.
        frameRecyclerView.visibility = View.GONE
        if (filterView != null && filterView!!.visibility == View.VISIBLE) {
            filterView!!.hide()
        }
        if (hasNoSelectedPhotos()) {
            return
        }
        // The first inflation hands the panel the transfers list stored by updateEffects during
        // onCreate.
        if (transferView == null) {
            transferView = transferStub!!.inflate() as MovieTransferView
            transferView!!.visibility = View.GONE
            transferView!!.setItemList(transfers)
            transferView!!.setTransferCallback(demoPresenter)
        }
        if (transferView != null && transferView!!.visibility == View.VISIBLE) {
            transferView!!.hide()
        } else {
            transferView!!.show()
        }
    }


    /**
     * Selecting multiple images from Gallery
     */
     fun openPhotoPicker() {
        // Picker options: at most 10 photos, no camera tile, no GIFs, and preview enabled.
        val bundle = Bundle()
        val intent = Intent()
        bundle.putInt("MAX_COUNT", 10)
        bundle.putBoolean("SHOW_CAMERA", false)
        bundle.putBoolean("SHOW_GIF", false)
        bundle.putBoolean("PREVIEW_ENABLED", true)
        var readExternalPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // Without READ_EXTERNAL_STORAGE already granted, the picker is not started in this call.
        // onRequestPermissionsResult starts it once the request made with code 2 is granted.
        if (!readExternalPermission) {
            ActivityCompat.requestPermissions(
                this,
                PermissionsConstant.PERMISSIONS_EXTERNAL_READ,
                2
            )
        }
        if (readExternalPermission) {
            intent.setClass(this, PhotoPickerActivity::class.java)
            intent.putExtras(bundle)
            // Request code 233 is the one onActivityResult matches when the picker returns its
            // photos.
            startActivityForResult(intent, 233)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 2 matches the permission request in openPhotoPicker, and only the first
        // grant result is checked. If permission is denied, the picker stays closed and addView
        // stays visible.
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPhotoPicker()
        }
    }

    /**
     *Selecting photos and shows photos with filters and transitions
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        super.onActivityResult(requestCode, resultCode, data)
        // A chosen song answers 234, and its path comes from preferences, not from the result
        // intent. Backing out of music selection leaves the music as it was.
        if (requestCode == musicRequestCode) {
            if (resultCode != musicRequestCode) return
            Log.e("Music", "onActivityResult:" + Uri.fromFile(File(tinyDB.preferences.getString("URI", ""))))
            // The stored path is wrapped as a file Uri and kept on the presenter, so a later photo
            // pick and saveVideo can reuse the same music.
            val musicUri = Uri.fromFile(File(tinyDB.preferences.getString("URI", "")))
            demoPresenter.musicUri = musicUri
            demoPresenter.player!!.m(demoPresenter.demoView!!.getActivity(), musicUri)


        } else if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                saveVideoButton.visibility = View.VISIBLE
                bottomView.visibility = View.VISIBLE
                val photos = data.getStringArrayListExtra("SELECTED_PHOTOS")

                // build the movie from the picked photos
                val photoList = ArrayList<c.h.a.i.b_2>(photos!!.size)
                for (path in photos) {
                    photoList.add(c.h.a.i.d_2(demoPresenter.demoView!!.getActivity(), path, 2))
                }
                val photoSource = c_2(photoList)
                if (demoPresenter.player == null) {
                    demoPresenter.photoMovie = c.f.b.b.a_2.j(photoSource, demoPresenter.movieType)
                    demoPresenter.player!!.k(demoPresenter.photoMovie)
                    demoPresenter.player!!.i()
                } else {
                    // On every pick after the first, the player's g is set to a
                    // PlayerPreviewListener instead of the PlayerPrepareListener that onCreate
                    // installed, and the earlier music Uri is passed in again.
                    demoPresenter.player!!.p()
                    // A repeated pick rebuilds the movie with the transfer chosen earlier.
                    demoPresenter.photoMovie = c.f.b.b.a_2.j(photoSource, demoPresenter.movieType)
                    demoPresenter.player!!.k(demoPresenter.photoMovie)
                    if (demoPresenter.musicUri != null) {
                        demoPresenter.player!!.m(demoPresenter.demoView!!.getActivity(), demoPresenter.musicUri)
                    }
                    demoPresenter.player!!.g = PlayerPreviewListener(demoPresenter)
                    demoPresenter.player!!.i()
                }

                // Hiding addView makes hasNoSelectedPhotos return false from now on, and it stops
                // a later cancelled pick from finishing the activity.
                addMorePhotosButton.visibility = View.VISIBLE
                addView!!.visibility = View.GONE
            } else {
                // A RESULT_OK with no data hides the bottom menu but keeps addView as it was.
                bottomView.visibility = View.GONE

            }
        } else if (addView!!.visibility == View.VISIBLE) {
            // Cancelling the picker opened from onCreate, while nothing is picked yet, leaves the
            // screen; a cancelled later pick keeps the edit.
            finish()
        }

    }

    /**
     * Receives the filter items for the filter menu
     */
    override fun setFilterItems(filters: List<FilterItem>) {
        // Called through demoView from onCreate. The stored list is read when the filter panel is
        // first inflated.
        this.filters = filters

    }

    /**
     * save edited video file
     */
    fun saveVideo() {
        if(hasNoSelectedPhotos()) return
        // onCreate always sets frameTempFile, so the toast in the else branch shows only if that
        // field is null.
        val frameFile = frameTempFile
        if(frameFile!=null){
            demoPresenter.player!!.h()
            // The dialog cannot be cancelled, has a maximum of 100, and is passed to
            // VideoSaveCallback along with the other save state.
            val dialog = ProgressDialog(demoPresenter.demoView!!.getActivity())
            dialog.setMessage("saving video...")
            dialog.max = 100
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            dialog.setCancelable(false)
            dialog.show()
            val startTime = System.currentTimeMillis()
            val recorder = c.h.a.m.b_2(demoPresenter.demoView!!.getActivity())

            // fall back to the cache dir when the output folder can't be created
            var outputDir = File("/storage/emulated/0/VideoMaker/.BDVideo/")
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            if (!outputDir.exists()) {
                outputDir = demoPresenter.demoView!!.getActivity().cacheDir
            }
            // The file name is "bd_" followed by the current time in milliseconds, so separate
            // saves get separate files.
            val outputFile = File(outputDir, "bd_" + System.currentTimeMillis() + ".mp4")

            val glView = demoPresenter.demoView!!.getGlView()
            val width = glView.width
            // The third argument depends on the GL view's pixel count. For example, 1080 by 1920
            // gives 2,073,600, which is above 1,500,000, so 8000000 is passed; 720 by 1280 gives
            // 921,600, so 4000000 is passed.
            recorder.a(600, 600, if (glView.height * width > 1500000) 8000000 else 4000000, 30, 2, outputFile.absolutePath)
            // For the save, a separate movie is built from the preview photoMovie's a field and
            // the current movieType, and handed to a new renderer made from
            // demoPresenter.movieRender.
            val movie = c.f.b.b.a_2.j(demoPresenter.photoMovie!!.a, demoPresenter.movieType)
            val renderer = c.h.a.n.b_2(demoPresenter.movieRender)
            renderer.f(movie)
            var audioPath: String? = null
            // An audio path is looked up only if music was chosen. A null or empty path leaves the
            // recorder's e untouched.
            if (demoPresenter.musicUri != null) {
                audioPath = UriUtil.getPath(demoPresenter.demoView!!.getActivity(), demoPresenter.musicUri)
            }
            if (!TextUtils.isEmpty(audioPath)) {
                recorder.e = audioPath
            }
            recorder.b = renderer
            // VideoSaveCallback receives the presenter, start time, dialog, output file, frame
            // file and recorder used for this save.
            recorder.d(VideoSaveCallback(demoPresenter, startTime, dialog, outputFile, frameFile, recorder))
        }else{
            Toast.makeText(this,"Please Select Video Frame to Start Processing",Toast.LENGTH_SHORT).show()
        }

        // Logs the frame file in both branches, including when it is null.
        Log.e("DrawablePath", "onBackgroundClick: $frameTempFile")
    }



    /**
     * onBack pressed
     */
    override fun onBackPressed() {
        // Back first closes an open filter panel, then an open transfer panel, and asks about
        // leaving only when neither is open.
        if (filterView != null && filterView!!.visibility == View.VISIBLE) {
            filterView!!.hide()
            bottomView.visibility = View.VISIBLE
            return
        }
        if (transferView != null && transferView!!.visibility == View.VISIBLE) {
            transferView!!.hide()
            bottomView.visibility = View.VISIBLE
            return
        }

        /**
         * create a dailog box for exit app
         */
        val leaveDialog = Dialog(this)
        leaveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog is cancellable, back or a tap outside it dismisses it without
        // finishing the activity.
        leaveDialog.setCancelable(true)
        leaveDialog.setContentView(R.layout.leave_dialog)

        val window = leaveDialog.window
        // The transparent window background lets the leave_dialog layout draw its own background.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnyes: Button = leaveDialog.findViewById(R.id.btn_yes)
        val btnno: Button = leaveDialog.findViewById(R.id.btn_no)

        // Yes finishes the activity and dismisses the dialog. No only dismisses it.
        btnyes.setOnClickListener {
            finish()
            leaveDialog.dismiss()
        }

        btnno.setOnClickListener {
            leaveDialog.dismiss()
        }

        leaveDialog.show()
    }




    // temp file holding the selected frame
    companion object {
         /**
          * Lives in the companion, so it is shared by all instances and outlives each one. Every
          * onCreate points it at a new temporary file.
          */
         var frameTempFile: File? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // give the movie rendering code access to the app resources
        c.h.a.q.a_2.b_2.a.a = this.resources

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_birthday_main)

        // The ad starts loading during onCreate so that it can be ready by the time the user first
        // saves.
        interstitialAd = InterstitialAd(this)
// Sets the ad unit ID for the ad.
        interstitialAd.setAdUnitId(this.getString(R.string.admob_Main_Interstitial))
        interstitialAd.loadAd(AdRequest.Builder().build())
        // Created in the default temporary-file directory and filled below with the first frame,
        // so a save works even if no frame is picked.
        frameTempFile = File.createTempFile("temp", ".png")


        /*copy resource folder frames background to cache*/
        fun copy(resId: Int, dst: File) {
            // Copies the resource in 1024-byte chunks until read stops returning a positive count.
            // For example, a 2500-byte resource is written as 1024, 1024 and 452 bytes.
            val input = this.resources.openRawResource(resId)
            val out = FileOutputStream(dst)
            val buf = ByteArray(1024)
            var len: Int
            while (true) {
                len = input.read(buf)
                if (len > 0) {
                    out.write(buf, 0, len)
                } else break

            }
            out.close()
            input.close()
        }
        // ColorPalettes.frames[0] is the default frame, matching list position 0.
        copy(ColorPalettes.frames[0], frameTempFile!!)

        tinyDB= PreferenceStore(this)

        glTextureView = findViewById(R.id.gl_texture)
        bottomView = findViewById(R.id.movie_bottom_layout)
         framesButton = findViewById(R.id.movie_frames)
        addView = findViewById<View>(R.id.movie_add)

        /**
         * Prepare for effects and play
         */
        demoPresenter = VideoEditPresenter()
        // Because demoView is this activity, the setFilterItems, updateEffects, getGlView and
        // getActivity calls below all come back to this class.
        demoPresenter.demoView = this
        // The order of this list is the order the filter panel shows, with "None" first.
        val filterItems = LinkedList<FilterItem>()
        filterItems.add(FilterItem(R.drawable.filter_default, "None", FilterType.NONE))
        filterItems.add(FilterItem(R.drawable.filter_default, "BlackWhite", FilterType.GRAY))
        filterItems.add(FilterItem(R.drawable.filter_default, "Watercolour", FilterType.KUWAHARA))
        filterItems.add(FilterItem(R.drawable.filter_default, "Snow", FilterType.SNOW))
        filterItems.add(FilterItem(R.drawable.filter_default, "Lut_1", FilterType.LUT1))
        filterItems.add(FilterItem(R.drawable.filter_default, "Cameo", FilterType.CAMEO))
        filterItems.add(FilterItem(R.drawable.filter_default, "Lut_2", FilterType.LUT2))
        filterItems.add(FilterItem(R.drawable.filter_default, "Lut_3", FilterType.LUT3))
        filterItems.add(FilterItem(R.drawable.filter_default, "Lut_4", FilterType.LUT4))
        filterItems.add(FilterItem(R.drawable.filter_default, "Lut_5", FilterType.LUT5))
        filterItems.add(FilterItem(R.drawable.filter_default, "Lut_6", FilterType.LUT6))
        filterItems.add(FilterItem(R.drawable.filter_default, "Lut_7", FilterType.LUT7))

        demoPresenter.demoView!!.setFilterItems(filterItems)
        // Both lists are stored before any panel can inflate, which the lateinit filters and
        // transfers fields depend on.
        val transferItems = LinkedList<EffectEntry>()
        transferItems.add(EffectEntry(R.drawable.ic_movie_transfer, "LeftRight", c.h.a.b_2.HORIZONTAL_TRANS))
        transferItems.add(EffectEntry(R.drawable.ic_movie_transfer, "UpDown", c.h.a.b_2.VERTICAL_TRANS))
        transferItems.add(EffectEntry(R.drawable.ic_movie_transfer, "Window", c.h.a.b_2.WINDOW))
        transferItems.add(EffectEntry(R.drawable.ic_movie_transfer, "Gradient", c.h.a.b_2.GRADIENT))
        transferItems.add(EffectEntry(R.drawable.ic_movie_transfer, "Tranlation", c.h.a.b_2.SCALE_TRANS))
        transferItems.add(EffectEntry(R.drawable.ic_movie_transfer, "Thaw", c.h.a.b_2.THAW))
        transferItems.add(EffectEntry(R.drawable.ic_movie_transfer, "Scale", c.h.a.b_2.SCALE))
        demoPresenter.demoView!!.updateEffects(transferItems)


        // movie renderer and player setup
        demoPresenter.movieRender = c.h.a.n.c_2(demoPresenter.demoView!!.getGlView())
        val player = g_2(demoPresenter.demoView!!.getActivity().applicationContext)
        demoPresenter.player = player
        player.l(demoPresenter.movieRender)
        // The player's e gets the presenter, h gets true, and g gets a PlayerPrepareListener;
        // onActivityResult replaces g on repeated picks.
        demoPresenter.player!!.e = demoPresenter
        demoPresenter.player!!.h = true
        demoPresenter.player!!.g = PlayerPrepareListener(demoPresenter)

        // Bottom menu clicks arrive at onMusicClick, onFilterClick and onTransferClick.
        bottomView.setCallback(this)

        /**
         * Binding for frames RecyclerView
         */
        frameRecyclerView = findViewById(R.id.frameRecyclerView)
        frameImageView = findViewById(R.id.frameImageView)
        frameItems = ArrayList()
        // Each frame resource id becomes one Options' level, so item n shows
        // ColorPalettes.frames[n].
        for (i in ColorPalettes.frames) {
            val item = Options()
            item.level = i
            frameItems.add(item)
        }
        // This activity is the adapter's click listener, so clicks on frames arrive at
        // onColorClicked.
        frameRecyclerView.adapter = ColorListAdapter(this, frameItems, this)

        /**
         * Stubs of filters and transfers
         */
        filterStub = findViewById<ViewStub>(R.id.movie_menu_filter_stub)
        transferStub = findViewById<ViewStub>(R.id.movie_menu_transfer_stub)


        /**
         * for add more photos and save video while runtime
         */
        addMorePhotosButton = findViewById(R.id.addMorePhotos)
        // The add-more and save buttons stay hidden until the first photo pick makes them visible.
        addMorePhotosButton.visibility = View.GONE

        saveVideoButton = findViewById(R.id.movie_next)
        saveVideoButton.visibility = View.GONE
        saveVideoButton.setOnClickListener {
            // When the interstitial is loaded, saving waits for onAdClosed() on the listener
            // passed to setAdListener(). Otherwise it runs at once.
            if (getInterstitialAd().isLoaded()) {
                getInterstitialAd().show()
                // The listener is set after show(). Each click made while an ad is loaded installs
                // a new listener in place of the earlier one.
                getInterstitialAd().setAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        // Loads the next interstitial so a later save can show one again.
                        getInterstitialAd().loadAd(AdRequest.Builder().build())
                        saveVideo()
                    }

                })
            } else
                saveVideo()
        }
        addMorePhotosButton.setOnClickListener {
            openPhotoPicker()

        }

        /**
         * open frame recyclerView
         */
        framesButton.setOnClickListener {
            // Only one panel is closed per click, and the filter panel is checked first.
            if (filterView != null && filterView!!.visibility == View.VISIBLE) {
                filterView!!.hide()
            } else if (transferView != null && transferView!!.visibility == View.VISIBLE) {
                transferView!!.hide()
            }

            // The frame list toggles between GONE and VISIBLE, independent of the panels.
            frameRecyclerView.visibility = if (frameRecyclerView.visibility == View.GONE) View.VISIBLE else View.GONE

        }


        /**
         * Selecting photos on intent so as to save selected photos to local variables
         */
        openPhotoPicker()

    }




    override fun onDestroy() {
        super.onDestroy()
        // Clearing demoView drops the presenter's reference to this finished activity. Clearing
        // "URI" makes the next session start without music.
        demoPresenter.demoView = null
        tinyDB.saveString("URI","")


    }

    override fun onPause() {
        super.onPause()
        // The player's h call is paired with pausing the GL view, and onResume mirrors this with
        // the player's o call and resuming the GL view.
        demoPresenter.player!!.h()
        glTextureView.onPause()
    }

    override fun onResume() {
        super.onResume()
        demoPresenter.player!!.o()
        glTextureView.onResume()
    }







    /**
     * The presenter and saveVideo use this to size the output and to build the renderer.
     */
    override fun getGlView(): GLTextureView {

        return glTextureView
    }


    /**
     * Returns this activity, which the presenter code uses as its Context.
     */
    override fun getActivity(): Activity {
        return this
    }


    /**
     * Used inside the save button's listener and inside the ad listener to reach the same
     * interstitial.
     */
    fun getInterstitialAd(): InterstitialAd {
        return interstitialAd
    }


    /**
     * position indexes ColorPalettes.frames in the same order as frameItems. frameImageView shows
     * the chosen frame as its background.
     */
    override fun onColorClicked(position: Int) {  //select background from color palette

        Log.e("TAG", "onBackgroundClick: "+ColorPalettes.frames[position])
        frameImageView.setBackgroundResource(ColorPalettes.frames[position])
        // Each click replaces the temp file with a fresh copy of the chosen frame, so saveVideo
        // always sees the latest selection. A save in progress keeps its dialog up, so no click
        // can delete the file it still reads.
        frameTempFile?.delete()
        frameTempFile = File.createTempFile("temp", ".png")
        /*copy resource folder frames background to cache*/
        fun copy(resId: Int, dst: File) {
            // Same chunked copy as the one in onCreate: read 1024 bytes at a time until read stops
            // returning a positive count, then close both streams.
            val input = this.resources.openRawResource(resId)
            val out = FileOutputStream(dst)
            val buf = ByteArray(1024)
            var len: Int
            while (true) {
                len = input.read(buf)
                if (len > 0) {
                    out.write(buf, 0, len)
                } else break

            }
            out.close()
            input.close()
        }
        // The copied frame at this position becomes the new content of frameTempFile, which
        // saveVideo reads.
        copy(ColorPalettes.frames[position], frameTempFile!!)

    }
}
