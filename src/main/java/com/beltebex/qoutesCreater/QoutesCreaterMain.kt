/*
 * Runs the quote editor screen: a background image, a quote text view, and font, color and shadow
 * panels that each toolbar button slides up while sliding the others down. Background and quote
 * choices return from two picker activities through the shared PreferenceStore keys TYPE, POS and
 * QUOTE. Those keys are read in onActivityResult, written in onPause and cleared in onDestroy. The
 * shadow color and radius are kept in fields, so the color picker and the seek bar each reapply
 * both. Saving shows a loaded interstitial ad and saves once it is dismissed, or saves at once,
 * drawing mainLayout to a JPEG and opening ImageQouteActivity on it.
 */
package com.beltebex.qoutesCreater

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.app.AppCompatActivity

import com.beltebex.R
import com.beltebex.qoutesCreater.autoFitText.AutofitTextRel
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

import app.adapters.ColorAdapter
import app.adapters.GridFontAdapter
import app.core.ColorPalettes
import app.core.PreferenceStore

import uz.shift.colorpicker.OnColorChangedListener

import yuku.ambilwarna.AmbilWarnaDialog

import java.io.File
import java.io.FileOutputStream
import java.util.Date

import uz.shift.colorpicker.LineColorPicker

/**
 * The activity is its own listener for color-list clicks and for the shadow seek bar, and both
 * callbacks restyle mainTextQuote.
 */
class QoutesCreaterMain : AppCompatActivity(), ColorAdapter.OnColorClickListener, SeekBar.OnSeekBarChangeListener {

    lateinit var imageView: ImageView
    lateinit var backgroundButton: RelativeLayout
    lateinit var selectQuotesButton: RelativeLayout
    lateinit var mainTextQuote: AutofitTextRel
    lateinit var fontsButton: RelativeLayout
    lateinit var shadowLayout: RelativeLayout
    lateinit var fontLayout: RelativeLayout
    lateinit var fontsGridView: GridView
    lateinit var colorRecyclerView: RecyclerView
    lateinit var colorButton: RelativeLayout
    lateinit var mainLayout: RelativeLayout
    lateinit var saveButton: Button
    lateinit var colorLayout: RelativeLayout
    lateinit var fontAdapter: GridFontAdapter

    lateinit var addTextButton: RelativeLayout


    lateinit var textShadowSeekBar: SeekBar


    /**
     * Last shadow color chosen, kept so a seek bar change redraws the shadow in it; it stays 0
     * until a color is picked.
     */
    var shadowColor = 0
    /**
     * Last seek bar progress used as the shadow radius, kept so a color change redraws the shadow
     * at the same size; it stays 0 until the bar moves.
     */
    var shadowRadius = 0

    lateinit var textShadowButton: RelativeLayout

    lateinit var shadowPickerColor: LineColorPicker


    /**
     * Hex colors for the shadow color picker line. onCreate parses each with Color.parseColor, so
     * every entry must be in a form that method accepts or onCreate throws.
     */
    var paletteColors = arrayOf(
        "#ffffff",
        "#cccccc",
        "#999999",
        "#666666",
        "#333333",
        "#000000",
        "#ffee90",
        "#ffd700",
        "#daa520",
        "#b8860b",
        "#ccff66",
        "#adff2f",
        "#00fa9a",
        "#00ff7f",
        "#00ff00",
        "#32cd32",
        "#3cb371",
        "#99cccc",
        "#66cccc",
        "#339999",
        "#669999",
        "#006666",
        "#336666",
        "#ffcccc",
        "#ff9999",
        "#ff6666",
        "#ff3333",
        "#ff0033",
        "#cc0033"
    )

    /**
     * Entries of ColorPalettes.colors go to getColor, so they are color resource ids; position
     * comes from the adapter built over that same list.
     */
    override fun onColorClick(position: Int) {

        mainTextQuote.setTextColor(getColor(ColorPalettes.colors.get(position)))

    }


    /**
     * Created in onCreate; a save shows it only while isAdLoaded is true.
     */
    lateinit var interstitialAd: InterstitialAd

    /**
     * Attached when the ad is loaded, so dismissing the ad after a save tap runs the save. The
     * other callbacks do nothing, so a failed load just leaves the save button on its direct path.
     */
    val saveAfterAdListener = object : InterstitialAdListener {
        override fun onInterstitialDisplayed(ad: Ad) {
        }

        override fun onInterstitialDismissed(ad: Ad) {

            // Starts loading the next ad so a later save can show one again; the save below runs
            // whether or not that load succeeds.
            ad.loadAd()
            saveLayoutAsImage(this@QoutesCreaterMain)

        }

        override fun onError(ad: Ad, adError: AdError) {}
        override fun onAdLoaded(ad: Ad) {}
        override fun onAdClicked(ad: Ad) {}
        override fun onLoggingImpression(ad: Ad) {}
    }

    /**
     * Sets up the shadow picker and the ad before the views and listeners. prefs must be assigned
     * here before any click, result or pause handler reaches the companion store.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qoutes_creater_main)

        shadowPickerColor = findViewById(R.id.pickerShadow)


        interstitialAd = InterstitialAd(this, getString(R.string.facebook_splash_interstitial))

        // The listener goes with the load, so the ad that a save shows already carries it.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(saveAfterAdListener).build())


        // Converts the hex strings in order, so index i of the picker matches paletteColors[i].
        val listOfColors: IntArray = IntArray(paletteColors.size) { i ->
            Color.parseColor(
                paletteColors[i]
            )
        }

        shadowPickerColor.setColors(listOfColors);
        // Set before the listener is attached, so this first selection (#ffffff) does not change
        // the shadow, which keeps shadowColor 0.
        shadowPickerColor.setSelectedColor(listOfColors[0]);
        shadowPickerColor.getColor()

        // Each picker change goes through applyShadowColor, so the shadow updates as the user
        // moves along the line.
        shadowPickerColor.setOnColorChangedListener(object : OnColorChangedListener {
            override fun onColorChanged(newColor: Int) {
                applyShadowColor(newColor)
            }

        })

        prefs = PreferenceStore(this)

        imageView = findViewById(R.id.ImageVIewMain)
        backgroundButton = findViewById(R.id.btnBackgorund)
        selectQuotesButton = findViewById(R.id.btnSelectQoutes)
        mainTextQuote = findViewById(R.id.mainTextQoute)
        fontsButton = findViewById(R.id.btnFontsChanger)
        shadowLayout = findViewById(R.id.ShadowRelativeLayout)


        fontLayout = findViewById(R.id.fontRelativeLayout)
        colorRecyclerView = findViewById(R.id.Color_RcyclerView)
        colorButton = findViewById(R.id.btnColorChanger)
        mainLayout = findViewById(R.id.mainLayout)
        saveButton = findViewById(R.id.btnSaveImage)
        colorLayout = findViewById(R.id.ColorRelativeLayout)
        addTextButton = findViewById(R.id.btnAddText)


        textShadowSeekBar = findViewById(R.id.seekBar_shadow)
        textShadowButton = findViewById(R.id.btnTextShadow)

        // Hidden at start; every panel button, the add-text dialog, save and touches outside the
        // text hide it again.
        mainTextQuote.setBorderVisibility(false)

        textShadowSeekBar.setOnSeekBarChangeListener(this)


        // The activity is passed as the click listener, so taps land in onColorClick with the
        // palette position.
        colorRecyclerView.adapter = ColorAdapter(this, ColorPalettes.colors, this)

        // Closes the font and color panels, then toggles the shadow panel, so at most the shadow
        // panel is open after the tap.
        textShadowButton.setOnClickListener(View.OnClickListener {
            if (fontLayout.visibility == View.VISIBLE) {
                fontLayout.startAnimation(getSlideDownAnimation(this))
                fontLayout.visibility = View.GONE
            }
            if (colorLayout.visibility == View.VISIBLE) {
                colorLayout.startAnimation(getSlideDownAnimation(this))
                colorLayout.visibility = View.GONE
            }

            if (shadowLayout.visibility == View.VISIBLE) {
                shadowLayout.startAnimation(getSlideDownAnimation(this))
                shadowLayout.visibility = View.GONE
            } else {
                shadowLayout.startAnimation(getSlideUpAnimation(this))
                shadowLayout.visibility = View.VISIBLE
            }

            mainTextQuote.setBorderVisibility(false)

        })

        // Builds a fresh dialog on each tap, prefilled with the current quote. OK copies the edit
        // text to mainTextQuote and prefs, and Cancel just closes.
        addTextButton.setOnClickListener(View.OnClickListener {

            val textCurrent = mainTextQuote.text.toString()
            val alertDialogbuilder = AlertDialog.Builder(this)
            val dialogView =
                LayoutInflater.from(this).inflate(R.layout.add_text_dialog, null)
            alertDialogbuilder.setView(dialogView)
            val alertDialog = alertDialogbuilder.create()
            // Not cancelable, so back or an outside tap cannot close it; only the two buttons
            // dismiss it, and each dismissal runs the keyboard-hiding listener.
            alertDialog.setCancelable(false)


            var edittext: EditText
            edittext = dialogView.findViewById(R.id.CV_name_input)

            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            // Focuses the field and forces the keyboard once the dialog window is showing; the
            // dismiss listener below hides it again.
            alertDialog.setOnShowListener(object : DialogInterface.OnShowListener {
                override fun onShow(dialog: DialogInterface?) {
                    edittext.requestFocus()

                    this@QoutesCreaterMain.getSystemService(
                        InputMethodManager::class.java
                    )?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

                }
            })
            alertDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    this@QoutesCreaterMain.getSystemService(
                        InputMethodManager::class.java
                    )
                        ?.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                }
            })




            val closeDialogButton = dialogView.findViewById<Button>(R.id.btnAddTextDialog)

            val cancelDialogButton = dialogView.findViewById<Button>(R.id.btnCancelDialog)

            mainTextQuote.setBorderVisibility(false)


            edittext.setText(textCurrent)
            // Puts the cursor after the last character, so typing appends: for example, text
            // "Hello" gives selection 5.
            edittext.setSelection(edittext.text.length)

            showKeyboard(edittext)


            // Dismisses without touching the quote, so the text shown before the dialog stays.
            cancelDialogButton.setOnClickListener(DismissClickListener(alertDialog))


            closeDialogButton.setOnClickListener(object : View.OnClickListener {


                override fun onClick(view: View?) {



                    val editTextString = edittext.text.toString()
                    mainTextQuote.setText(editTextString)
                    mainTextQuote.visibility = View.VISIBLE



                    // Stored so that onActivityResult, which rewrites the text from QUOTE, keeps
                    // this edit after a picker returns.
                    QoutesCreaterMain.prefs.saveString("QUOTE", editTextString)


                    alertDialog.dismiss()

                    val properDir: File =
                        File(this@QoutesCreaterMain.filesDir.toString() + "/theFolder")


                    Log.e("Path", "onCreate: " + properDir.getAbsoluteFile())

                }

            })

            alertDialog.show()


        })


        // Opens the background picker with request code 4000 and closes any open panel; the chosen
        // background is applied in onActivityResult.
        backgroundButton.setOnClickListener(View.OnClickListener {

            val intent = Intent(this, BackgroundQoutesAcitivity::class.java)

            startActivityForResult(intent, 4000)

            if (fontLayout.visibility == View.VISIBLE) {
                fontLayout.startAnimation(getSlideDownAnimation(this))
                fontLayout.visibility = View.GONE
            }
            if (colorLayout.visibility == View.VISIBLE) {
                colorLayout.startAnimation(getSlideDownAnimation(this))
                colorLayout.visibility = View.GONE
            }

            if (colorLayout.visibility == View.VISIBLE) {
                colorLayout.startAnimation(getSlideDownAnimation(this))
                colorLayout.visibility = View.GONE
            }

            if (shadowLayout.visibility == View.VISIBLE) {
                shadowLayout.startAnimation(getSlideDownAnimation(this))
                shadowLayout.visibility = View.GONE
            }

            mainTextQuote.setBorderVisibility(false)


        })

        // Uses the same panel closing as the background button, then opens the quote picker with
        // request code 3000.
        selectQuotesButton.setOnClickListener(View.OnClickListener {

            if (fontLayout.visibility == View.VISIBLE) {
                fontLayout.startAnimation(getSlideDownAnimation(this))
                fontLayout.visibility = View.GONE
            }
            if (colorLayout.visibility == View.VISIBLE) {
                colorLayout.startAnimation(getSlideDownAnimation(this))
                colorLayout.visibility = View.GONE
            }

            if (colorLayout.visibility == View.VISIBLE) {
                colorLayout.startAnimation(getSlideDownAnimation(this))
                colorLayout.visibility = View.GONE
            }

            if (shadowLayout.visibility == View.VISIBLE) {
                shadowLayout.startAnimation(getSlideDownAnimation(this))
                shadowLayout.visibility = View.GONE
            }

            mainTextQuote.setBorderVisibility(false)

            val intent = Intent(this, QoutesAcitivity::class.java)

            startActivityForResult(intent, 3000)


        })

        // Toggles the font panel and closes the other two.
        fontsButton.setOnClickListener(View.OnClickListener {

            if (fontLayout.visibility == View.VISIBLE) {

                fontLayout.startAnimation(getSlideDownAnimation(this))
                fontLayout.visibility = View.GONE
            } else {

                fontLayout.startAnimation(getSlideUpAnimation(this))
                fontLayout.visibility = View.VISIBLE
            }

            if (colorLayout.visibility == View.VISIBLE) {
                colorLayout.startAnimation(getSlideDownAnimation(this))
                colorLayout.visibility = View.GONE
            }

            if (shadowLayout.visibility == View.VISIBLE) {
                shadowLayout.startAnimation(getSlideDownAnimation(this))
                shadowLayout.visibility = View.GONE
            }

            mainTextQuote.setBorderVisibility(false)


        })

        // Toggles the color panel and closes the other two.
        colorButton.setOnClickListener(View.OnClickListener {

            if (colorLayout.visibility == View.VISIBLE) {
                colorLayout.startAnimation(getSlideDownAnimation(this))
                colorLayout.visibility = View.GONE
            } else {


                colorLayout.startAnimation(getSlideUpAnimation(this))
                colorLayout.visibility = View.VISIBLE
            }

            if (fontLayout.visibility == View.VISIBLE) {
                fontLayout.startAnimation(getSlideDownAnimation(this))
                fontLayout.visibility = View.GONE
            }
            if (shadowLayout.visibility == View.VISIBLE) {
                shadowLayout.startAnimation(getSlideDownAnimation(this))
                shadowLayout.visibility = View.GONE
            }

            mainTextQuote.setBorderVisibility(false)


        })

        // The adapter is built from R.array.fonts_array, and its fontAssets list is indexed by the
        // tapped grid position.
        fontAdapter =
            GridFontAdapter(this, this.resources.getStringArray(R.array.fonts_array))
        fontsGridView = findViewById(R.id.font_gridview)
        fontsGridView.adapter = fontAdapter

        fontsGridView.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->

            val fontPath = fontAdapter.fontAssets.get(position)

            // If setTextFont throws, the text keeps its old font, yet the grid below still marks
            // the tapped position as selected.
            try {
                mainTextQuote.setTextFont(fontPath)

            } catch (e: java.lang.Exception) {

            }

            // Recording the selection and then notifying redraws the grid with the new highlight.
            fontAdapter.selectedPosition = position
            fontAdapter.notifyDataSetChanged()

        })

        // Hides the border first so it does not end up in the captured image.
        saveButton.setOnClickListener(View.OnClickListener {

            mainTextQuote.setBorderVisibility(false)

            // With an ad ready, the save waits for the ad's dismissal in saveAfterAdListener;
            // without one, it runs now.
            if (interstitialAd.isAdLoaded) {
                interstitialAd.show()
            } else {
                saveLayoutAsImage(this@QoutesCreaterMain)
            }

        })

    }

    /**
     * Runs for both picker request codes and for any result code, and never reads the intent. The
     * background and text come from prefs instead: TYPE picks the list COLOR, GRADIENT or
     * WALLPAPER, and POS picks the index. For example, TYPE "GRADIENT" with POS 2 shows
     * ColorPalettes.gradients[2]. Any other TYPE, including the default, leaves the image as it
     * is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (QoutesCreaterMain.prefs.preferences.getString("TYPE", "") == "COLOR") {
            imageView.setImageResource(
                ColorPalettes.colors.get(
                    QoutesCreaterMain.prefs.preferences.getInt(
                        "POS",
                        0
                    )
                )
            )
        } else if (QoutesCreaterMain.prefs.preferences.getString("TYPE", "") == "GRADIENT") {
            imageView.setImageResource(
                ColorPalettes.gradients.get(
                    QoutesCreaterMain.prefs.preferences.getInt(
                        "POS",
                        0
                    )
                )
            )
        } else if (QoutesCreaterMain.prefs.preferences.getString("TYPE", "") == "WALLPAPER") {
            imageView.setImageResource(
                ColorPalettes.wallpapers.get(
                    QoutesCreaterMain.prefs.preferences.getInt(
                        "POS",
                        0
                    )
                )
            )
        }

        // Always resets the text to QUOTE, or to an empty string if the key is missing, and shows
        // the view even when that text is empty.
        mainTextQuote.setText(QoutesCreaterMain.prefs.preferences.getString("QUOTE", ""))
        mainTextQuote.visibility = View.VISIBLE


    }

    /**
     * Back closes only the font panel; when it is hidden, back leaves the activity even if the
     * color or shadow panel is open.
     */
    override fun onBackPressed() {

        if (fontLayout.visibility == View.VISIBLE) {

            fontLayout.startAnimation(getSlideDownAnimation(this))
            fontLayout.visibility = View.GONE
        } else {
            super.onBackPressed()


        }


    }

    /**
     * Clears the shared keys so the next editor session starts with no stored quote or background.
     * This runs after onPause has saved QUOTE, so the clear wins.
     */
    override fun onDestroy() {
        super.onDestroy()

        prefs.saveString("QUOTE", "")
        prefs.saveString("TYPE", "")
        prefs.saveInt("POS", 0)

    }

    /**
     * Keeps the current text in QUOTE so that onActivityResult can restore it when a picker
     * activity returns.
     */
    override fun onPause() {
        super.onPause()

        QoutesCreaterMain.prefs.saveString("QUOTE", mainTextQuote.getText().toString())

    }


    /**
     * Asks only implicitly; the dialog's show listener also forces the keyboard once the window is
     * up.
     */
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }


    /**
     * Only btn_txtColor2 is handled. It opens a color dialog starting at 0; OK applies the picked
     * color as the shadow color, and cancel changes nothing.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_txtColor2 -> run {
                AmbilWarnaDialog(this, 0, object : AmbilWarnaDialog.OnAmbilWarnaListener {
                    override fun onCancel(dialog: AmbilWarnaDialog?) {

                    }

                    override fun onOk(dialog: AmbilWarnaDialog?, color: Int) {
                        Log.e("color", "onOk: " + color)
                        applyShadowColor(color)

                    }
                }).dialog.show()


            }
        }
    }


    /**
     * Stores the color and redraws the shadow at the current radius with no offset; for example, a
     * pick made while shadowRadius is 0 passes radius 0.
     */
    private fun applyShadowColor(color: Int) {
        shadowColor = color
        mainTextQuote.textView
            .setShadowLayer(shadowRadius.toFloat(), 0f, 0f, color)
    }


    /**
     * Only seekBar_shadow is handled. Its progress becomes the blur radius, with zero offset, in
     * the last chosen shadowColor.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        when (seekBar!!.id) {
            R.id.seekBar_shadow -> {
                mainTextQuote.textView
                    .setShadowLayer(
                        progress.toFloat(),
                        0f,
                        0f,
                        shadowColor
                    )
                // Stored after drawing so a later color pick reuses this radius.
                shadowRadius = progress


            }

        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }


    companion object {

        /**
         * Static store shared by the activity's handlers and the companion. It is assigned in
         * onCreate, and because it is lateinit, any read before that throws.
         */
        lateinit var prefs: PreferenceStore

        /**
         * Takes the activity to reach mainLayout and createImageFile; it is called from the save
         * button and from the ad dismiss callback.
         */
        fun saveLayoutAsImage(context: QoutesCreaterMain) {
            val ts = DateFormat.format("yyyy-MM-dd_hh:mm:ss", Date())
            try {
                context.mainLayout.setDrawingCacheEnabled(true)
                // The cache is copied before it is disabled, because disabling it drops the cached
                // bitmap. A null cache or a null file from createImageFile throws here or below.
                // The catch then says so, and no file or navigation happens.
                val bitmap: Bitmap? = Bitmap.createBitmap(context.mainLayout.getDrawingCache())
                context.mainLayout.setDrawingCacheEnabled(false)
                val imgFile = context.createImageFile() as File
                val fileOutputStream = FileOutputStream(imgFile)
                // Quality 100 is the highest JPEG quality. The stream is flushed and closed before
                // the path is handed on.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
                Toast.makeText(context, imgFile.path, Toast.LENGTH_SHORT).show()
                // The next activity receives the saved file's path under the extra key Image_Path.
                val intent = Intent(context, ImageQouteActivity::class.java)
                intent.putExtra("Image_Path", imgFile.path)
                context.startActivity(intent)
            } catch (th: Throwable) {
                th.printStackTrace()
                Toast.makeText(context, "Could not save the image", Toast.LENGTH_SHORT).show()
            }
        }

    }


    fun getSlideUpAnimation(activity: Activity): Animation {
        return AnimationUtils.loadAnimation(activity, R.anim.slide_up)
    }

    fun getSlideDownAnimation(activity: Activity): Animation {
        return AnimationUtils.loadAnimation(activity, R.anim.slide_down)
    }


    /**
     * Builds a path in VideoMaker/QuotesCreated under the external storage root, named from the
     * current time in milliseconds: for example, time 12345 gives 12345-quote.jpg. It returns the
     * File only if the folder exists or mkdirs creates it, and null otherwise. The file itself is
     * not created here; FileOutputStream creates it on save.
     */
    fun createImageFile(): File? {
        var storageDir: File =
            File(
                Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/VideoMaker/QuotesCreated/"
            )
        val file: File = File(storageDir.getPath() + File.separator + (System.currentTimeMillis() as Long).toString() + "-quote.jpg")
        storageDir = File(storageDir.getPath())
        if (storageDir.exists() || storageDir.mkdirs()) {
            return file
        }
        return null
    }


    /**
     * Runs for every touch before any view sees it. The event is always passed on to super, so
     * hiding the border never consumes the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val rect = Rect()
        mainTextQuote.getGlobalVisibleRect(rect)
        if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
            // Touch outside the quote text hides its border
            mainTextQuote.setBorderVisibility(false)
        }
        return super.dispatchTouchEvent(ev)
    }


}
