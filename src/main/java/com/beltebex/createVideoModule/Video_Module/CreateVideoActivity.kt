/*
 * Runs the photo movie editor. onCreate hands its filter and transition lists to this activity's
 * PlayerHost methods, then wires a renderer and player to the GL view. Picked photos come back in
 * onActivityResult, which builds the movie and gives it to the player. The bottom bar opens the
 * filter and transition panels, each inflated from a view stub on first use and bound to the same
 * EffectController, and starts music selection, whose path comes back through the URI preference.
 * Until photos first arrive the add view stays visible, which blocks every edit and Save.
 * saveVideo records a freshly built movie to an mp4, then opens the player screen.
 */
package com.beltebex.createVideoModule.Video_Module

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.core.PreferenceStore
import app.video.effect.EffectEntry
import app.video.effect.FilterItem
import app.video.effect.FilterType
import app.video.player.EffectController
import app.video.player.PlayerHost
import app.video.player.PrepareListener
import app.video.player.PreviewListener

import com.beltebex.MusicSelectionActivity
import com.beltebex.R
import com.beltebex.birthdayVideoMaker.VideoPlayerActivity
import com.beltebex.createVideoModule.widget.MovieBottomView
import com.beltebex.createVideoModule.widget.MovieFilterView
import com.beltebex.createVideoModule.widget.MovieTransferView
import com.hw.photomovie.render.GLTextureView
import com.hw.photomovie.sample.UriUtil

import java.io.File

import me.iwf.photopicker.PhotoPickerActivity
import me.iwf.photopicker.utils.PermissionsConstant

/**
 * The photo movie maker: picked photos play as a movie with a filter, a transition and music, and
 * Save records it into VideoMaker/CreatedVideo.
 */
class CreateVideoActivity : AppCompatActivity(), PlayerHost, MovieBottomView.MovieBottomCallback {

    /**
     * Request code for the photo picker; its result is taken only when the picker also returns
     * RESULT_OK.
     */
    private val photoRequestCode = 233
    /**
     * Used as both the request code and the result code that onActivityResult expects from the
     * music screen, so that screen must finish with 234 rather than RESULT_OK for the music to be
     * applied.
     */
    private val musicRequestCode = 234

    /**
     * Serves as the callback of both panels and gets this activity as its host; onActivityResult
     * and saveVideo read and replace its player, renderer, movie, transition and music fields.
     */
    lateinit var presenter: EffectController
    private lateinit var glTextureView: GLTextureView
    private lateinit var bottomView: MovieBottomView
    private lateinit var addView: View
    private lateinit var tinyDB: PreferenceStore

    /**
     * Filled by setFilterItems and updateEffects during onCreate, before any panel exists, and
     * read only when a panel is first inflated.
     */
    private lateinit var filters: List<FilterItem>
    private lateinit var transfers: List<EffectEntry>
    /**
     * Null until the first tap on its bar button inflates the stub; every later use checks for
     * null first.
     */
    private var filterView: MovieFilterView? = null
    private var transferView: MovieTransferView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // give the movie rendering code access to the app resources
        c.h.a.q.a_2.b_2.a.a = this.resources
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_video)
        tinyDB = PreferenceStore(this)
        glTextureView = findViewById(R.id.gl_texture)
        bottomView = findViewById(R.id.movie_bottom_layout)
        addView = findViewById(R.id.movie_add)

        presenter = EffectController()
        presenter.host = this
        // Each name is paired with a filter type, and every item gets the same default icon.
        setFilterItems(listOf("None" to FilterType.NONE, "BlackWhite" to FilterType.GRAY,
            "Watercolour" to FilterType.KUWAHARA, "Snow" to FilterType.SNOW, "Lut_1" to FilterType.LUT1,
            "Cameo" to FilterType.CAMEO, "Lut_2" to FilterType.LUT2, "Lut_3" to FilterType.LUT3,
            "Lut_4" to FilterType.LUT4, "Lut_5" to FilterType.LUT5, "Lut_6" to FilterType.LUT6,
            "Lut_7" to FilterType.LUT7).map { FilterItem(R.drawable.filter_default, it.first, it.second) })
        updateEffects(listOf("LeftRight" to c.h.a.b_2.HORIZONTAL_TRANS, "UpDown" to c.h.a.b_2.VERTICAL_TRANS,
            "Window" to c.h.a.b_2.WINDOW, "Gradient" to c.h.a.b_2.GRADIENT, "Tranlation" to c.h.a.b_2.SCALE_TRANS,
            "Thaw" to c.h.a.b_2.THAW, "Scale" to c.h.a.b_2.SCALE)
            .map { EffectEntry(R.drawable.ic_movie_transfer, it.first, it.second) })

        // movie renderer and player setup
        presenter.movieRender = c.h.a.n.c_2(glTextureView)
        presenter.player = c.h.a.g_2(applicationContext)
        presenter.player.l(presenter.movieRender)
        presenter.player.e = presenter
        presenter.player.h = true
        // This field is set again, to a PreviewListener, when photos are picked a second time.
        presenter.player.g = PrepareListener(presenter)

        bottomView.setCallback(this)
        // The add view and the add-more button open the same picker.
        addView.setOnClickListener { openPhotoPicker() }
        findViewById<View>(R.id.addMorePhotos).setOnClickListener { openPhotoPicker() }
        findViewById<View>(R.id.movie_next).setOnClickListener { saveVideo() }
    }

    /** The add view stays until photos are picked, so while it shows there is nothing to edit. */
    private fun hasNoSelectedPhotos(): Boolean {
        // The add view's visibility is the only record of whether photos were picked:
        // onActivityResult hides it after the first successful pick, and this class never shows it
        // again.
        if (addView.visibility == View.VISIBLE) {
            Toast.makeText(this, "please select photos", Toast.LENGTH_LONG).show()
            return true
        }
        return false
    }

    private fun openPhotoPicker() {
        // Without read permission the request is made and this tap ends, so once permission is
        // granted the user must tap again to reach the picker.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PermissionsConstant.PERMISSIONS_EXTERNAL_READ, 2)
            return
        }
        val intent = Intent(this, PhotoPickerActivity::class.java)
        // The picker allows at most 10 photos.
        intent.putExtra("MAX_COUNT", 10)
        startActivityForResult(intent, photoRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The track is read back from the URI preference rather than from the returned intent, and
        // kept in musicUri so later photo picks and saveVideo reuse it.
        if (requestCode == musicRequestCode && resultCode == musicRequestCode) {
            presenter.musicUri = Uri.fromFile(File(tinyDB.preferences.getString("URI", "")!!))
            presenter.player.m(this, presenter.musicUri)
        } else if (requestCode == photoRequestCode && resultCode == RESULT_OK && data != null) {
            // The !! throws when the result has no SELECTED_PHOTOS list; the paths are mapped one
            // by one, in the order the picker returned them.
            val photos = data.getStringArrayListExtra("SELECTED_PHOTOS")!!
            val source = c.h.a.i.c_2(photos.map { c.h.a.i.d_2(this, it, 2) })
            // A null movie means this is the first pick, which keeps the listener set in onCreate;
            // later picks take the else branch and apply the stored music Uri again.
            if (presenter.photoMovie == null) {
                presenter.photoMovie = c.f.b.b.a_2.j(source, presenter.transition)
                presenter.player.k(presenter.photoMovie)
            } else {
                // a new pick rebuilds the movie with the chosen transition and music
                presenter.player.p()
                presenter.photoMovie = c.f.b.b.a_2.j(source, presenter.transition)
                presenter.player.k(presenter.photoMovie)
                if (presenter.musicUri != null) {
                    presenter.player.m(this, presenter.musicUri)
                }
                presenter.player.g = PreviewListener(presenter)
            }
            // Once the add view is hidden, panels, music and Save stop reporting that no photos
            // are selected.
            presenter.player.i()
            addView.visibility = View.GONE
        }
    }

    private fun saveVideo() {
        if (hasNoSelectedPhotos()) return
        // Makes the same player call that onPause makes, before recording starts.
        presenter.player.h()
        val dialog = ProgressDialog(this)
        dialog.setMessage("saving video...")
        dialog.max = 100
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // Not cancelable, so the dialog stays until the record callback dismisses it.
        dialog.setCancelable(false)
        dialog.show()
        val outputDir = File("/storage/emulated/0/VideoMaker/CreatedVideo/")
        outputDir.mkdirs()
        // Named after the current time in milliseconds, so each save writes a new file.
        val outputFile = File(outputDir, System.currentTimeMillis().toString() + ".mp4")
        val recorder = c.h.a.m.b_2(this)
        // The third argument depends on the GL view's pixel area. A 1080 by 1920 view has
        // 2,073,600 pixels, over 1,500,000, and gets 8000000; a 720 by 1280 view has 921,600 and
        // gets 4000000.
        recorder.a(600, 600, if (glTextureView.height * glTextureView.width > 1500000) 8000000 else 4000000, 30, 2, outputFile.absolutePath)
        val renderer = c.h.a.n.b_2(presenter.movieRender)
        // The recorder gets a new movie, built by the same call as in onActivityResult from the
        // current movie's field a and the current transition, not the object the preview plays.
        renderer.f(c.f.b.b.a_2.j(presenter.photoMovie.a, presenter.transition))
        // With no music chosen this field is left unset; otherwise the Uri is turned into a path
        // through UriUtil.
        if (presenter.musicUri != null) {
            recorder.e = UriUtil.getPath(this, presenter.musicUri)
        }
        recorder.b = renderer
        recorder.d(object : c.h.a.m.b_2.c_2 {
            override fun a(frame: Int, totalFrames: Int) {
                // Integer percent of frames done: frame 45 of 90 gives 50.
                dialog.progress = frame * 100 / totalFrames
            }

            override fun b(success: Boolean) {
                dialog.dismiss()
                // On failure only a toast is shown; the VideoCreated flag and the player screen
                // are reserved for a successful save.
                if (!success) {
                    Toast.makeText(applicationContext, "record error!", Toast.LENGTH_LONG).show()
                    return
                }
                // The main menu's saved videos button resets this flag, as MainActivityTest
                // checks.
                tinyDB.saveBoolean("VideoCreated", true)
                val intent = Intent(this@CreateVideoActivity, VideoPlayerActivity::class.java)
                intent.putExtra("Video_Path", outputFile.path)
                startActivity(intent)
            }
        })
    }

    /** A press above an open panel closes it and goes no further. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a press down counts, and filterView is checked before transferView. With a panel's
        // top at y 1200 in the window, a press at raw y 800 hides that panel and consumes the
        // event, while a press at 1300 goes on to the views.
        for (panel in listOf(filterView, transferView)) {
            if (ev.action == MotionEvent.ACTION_DOWN && panel != null && panel.visibility == View.VISIBLE) {
                val location = IntArray(2)
                panel.getLocationInWindow(location)
                if (ev.rawY <= location[1]) {
                    panel.hide()
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onFilterClick() {
        // The other panel closes first, even when the photo check then stops this tap.
        if (transferView?.visibility == View.VISIBLE) transferView!!.hide()
        if (hasNoSelectedPhotos()) return
        if (filterView == null) {
            // The stub inflates only once; the new panel then gets the filter list and the
            // presenter as its callback.
            filterView = findViewById<ViewStub>(R.id.movie_menu_filter_stub).inflate() as MovieFilterView
            filterView!!.setItemList(filters)
            filterView!!.setFilterCallback(presenter)
            // Set to GONE so the toggle below shows the panel with its slide-up on this first tap;
            // left visible, the first tap would hide it.
            filterView!!.visibility = View.GONE
        }
        if (filterView!!.visibility == View.VISIBLE) filterView!!.hide() else filterView!!.show()
    }

    override fun onTransferClick() {
        if (filterView?.visibility == View.VISIBLE) filterView!!.hide()
        if (hasNoSelectedPhotos()) return
        if (transferView == null) {
            transferView = findViewById<ViewStub>(R.id.movie_menu_transfer_stub).inflate() as MovieTransferView
            transferView!!.setItemList(transfers)
            transferView!!.setTransferCallback(presenter)
            transferView!!.visibility = View.GONE
        }
        if (transferView!!.visibility == View.VISIBLE) transferView!!.hide() else transferView!!.show()
    }

    override fun onMusicClick() {
        if (hasNoSelectedPhotos()) return
        // The reply is handled in onActivityResult under musicRequestCode.
        startActivityForResult(Intent(this, MusicSelectionActivity::class.java), musicRequestCode)
    }

    override fun onBackPressed() {
        // Back closes the filter panel first, then the transition panel, and leaves the screen
        // only when neither is open.
        if (filterView?.visibility == View.VISIBLE) {
            filterView!!.hide()
        } else if (transferView?.visibility == View.VISIBLE) {
            transferView!!.hide()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // The player and the GL view are paused together here and resumed together in onResume.
        presenter.player.h()
        glTextureView.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.player.o()
        glTextureView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // the stored music path is cleared so the next movie starts without music
        tinyDB.saveString("URI", "")
    }

    /**
     * These PlayerHost methods give the GL view and this activity to whatever holds this host,
     * here the presenter.
     */
    override fun getGlView(): GLTextureView = glTextureView

    /**
     * A later replacement does not reach an already inflated panel, because setItemList copies the
     * list it is given.
     */
    override fun updateEffects(effects: List<EffectEntry>) {
        transfers = effects
    }

    override fun setFilterItems(filterItems: List<FilterItem>) {
        filters = filterItems
    }

    override fun getActivity(): Activity = this
}
