/*
 * Robolectric tests with native graphics cover the quote editor. They exercise the background and
 * quote pickers started for result, the add-text dialog, the font, colour and shadow panels with
 * back handling, and saving a JPEG. Each test gets a fresh editor and a PreferenceStore over it.
 * The pickers write their choice into preferences such as TYPE and POS. The tests then hand back a
 * cancelled result with null data and still expect the change, so the editor takes the choice from
 * state outside the result intent.
 */
package com.beltebex.qoutesCreater;

import static com.beltebex.TestDevice.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.core.ColorPalettes;
import app.core.PreferenceStore;

import com.beltebex.R;
import com.beltebex.TestDevice;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QoutesCreaterMainTest {
    /** The love table of assets/Status_love.sqlite, a column a tab, in row order. */
    private static final String[][] QUOTES = {
            {"Start where you are and keep going.", "Small steps still move you forward.", "Every mountain is climbed one step at a time."},
            {"You are my favourite hello.", "My heart beats in your rhythm.", "With you, every day is a gift."},
            {"I walk my own road.", "Be yourself; the rest are taken.", "Quiet confidence speaks loudest."},
            {"Some days the rain stays long.", "Tears water the seeds of tomorrow.", "Goodbyes leave the deepest echoes."},
            {"A new sun, a new chance.", "Wake up and chase the day.", "Good morning to the brave ones."},
            {"Let the stars keep your worries tonight.", "Sleep well and dream big.", "The night is calm and so is my heart."},
            {"Joy is found in small things.", "Smile, it suits you.", "Happiness grows when shared."},
            {"I run on coffee and good luck.", "My bed and I have a deal.", "I am on a seafood diet: I see food."},
            {"The room is quiet without you.", "Counting days until we meet.", "Missing you is my daily habit."},
            {"Friends make the long road short.", "A true friend stays when others go.", "Good friends are the family we choose."}};

    private QoutesCreaterMain editor;
    private PreferenceStore prefs;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        editor = Robolectric.buildActivity(QoutesCreaterMain.class).setup().get();
        prefs = new PreferenceStore(editor);
    }

    /** The list of a pager's tab. */
    private static RecyclerView tab(ViewPager pager, int position, int listId) {
        pager.setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        // instantiateItem returns the fragment already made for the page; idling first lets the
        // pager create its view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView().findViewById(listId);
    }

    @Test
    public void aBackgroundTappedInItsTabShowsInTheEditor() {
        // palettes and types are parallel by tab: colours, gradients, then wallpapers.
        int[][] palettes = {ColorPalettes.colors, ColorPalettes.gradients, ColorPalettes.wallpapers};
        String[] types = {"COLOR", "GRADIENT", "WALLPAPER"};
        for (int tab = 0; tab < 3; tab++) {
            editor.findViewById(R.id.btnBackgorund).performClick();
            ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
            BackgroundQoutesAcitivity picker = Robolectric.buildActivity(BackgroundQoutesAcitivity.class, request.intent).setup().get();
            RecyclerView list = tab(picker.viewPager, tab, R.id.colorRecyclerView);
            // Each tab lists every entry of its palette, one row each.
            assertEquals(palettes[tab].length, list.getAdapter().getItemCount());
            row(list, 2).performClick();
            assertTrue(picker.isFinishing());
            assertEquals(types[tab], prefs.preferences.getString("TYPE", ""));
            // Tapping row 2 stores the tab's type and position 2, then the picker closes itself.
            assertEquals(2, prefs.preferences.getInt("POS", -1));

            // Null data with a cancelled code still updates the editor, so the drawable comes from
            // the stored TYPE and POS.
            shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            Drawable shown = editor.getImageView().getDrawable();
            if (tab == 0) {
                // Colour entries are colour resource ids, resolved with getColor and shown as a
                // plain ColorDrawable.
                assertEquals(editor.getColor(ColorPalettes.colors[2]), ((ColorDrawable) shown).getColor());
            } else {
                // Gradient and wallpaper entries are drawable resource ids, so the shown drawable
                // must come from the id at position 2.
                assertEquals(palettes[tab][2], shadowOf(shown).getCreatedFromResId());
            }
        }
    }

    @Test
    public void eachQuoteTabListsItsColumnAndATappedQuoteShowsInTheEditor() {
        for (int tab = 0; tab < 10; tab++) {
            editor.findViewById(R.id.btnSelectQoutes).performClick();
            ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
            QoutesAcitivity picker = Robolectric.buildActivity(QoutesAcitivity.class, request.intent).setup().get();
            RecyclerView list = tab(picker.viewPager, tab, R.id.AllQuotesRecyclerView);
            assertEquals(3, list.getAdapter().getItemCount());
            for (int i = 0; i < 3; i++) {
                // Each row view is itself the TextView of a quote, in table order.
                assertEquals(QUOTES[tab][i], ((TextView) row(list, i)).getText().toString());
            }
            row(list, 1).performClick();
            assertTrue(picker.isFinishing());
            shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            // Row 1 was tapped, so the editor shows the middle quote of that tab.
            assertEquals(QUOTES[tab][1], editor.getMainTextQuote().getText().toString());
        }
    }

    private AlertDialog openAddText() {
        editor.findViewById(R.id.btnAddText).performClick();
        // The dialog just opened is taken to be the latest one shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void addTextOpensWithTheQuoteAndOkSetsItWhileCancelLeavesIt() {
        editor.getMainTextQuote().setText("First");
        AlertDialog dialog = openAddText();
        EditText input = dialog.findViewById(R.id.CV_name_input);
        // The dialog opens filled with the quote the editor shows now.
        assertEquals("First", input.getText().toString());
        input.setText("Second");
        dialog.findViewById(R.id.btnAddTextDialog).performClick();
        assertEquals("Second", editor.getMainTextQuote().getText().toString());
        // OK saves the new text under QUOTE as well as showing it.
        assertEquals("Second", prefs.preferences.getString("QUOTE", ""));
        assertFalse(dialog.isShowing());

        dialog = openAddText();
        ((EditText) dialog.findViewById(R.id.CV_name_input)).setText("Third");
        dialog.findViewById(R.id.btnCancelDialog).performClick();
        // Cancel throws away the typed "Third" and keeps the last accepted text.
        assertEquals("Second", editor.getMainTextQuote().getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachPanelButtonClosesTheOthersAndTogglesItsOwn() {
        View fonts = editor.findViewById(R.id.fontRelativeLayout);
        View colours = editor.findViewById(R.id.ColorRelativeLayout);
        View shadow = editor.findViewById(R.id.ShadowRelativeLayout);
        editor.findViewById(R.id.btnFontsChanger).performClick();
        assertEquals(View.VISIBLE, fonts.getVisibility());
        editor.findViewById(R.id.btnColorChanger).performClick();
        // Opening one panel closes the others; a second tap on the same button closes its own
        // panel.
        assertEquals(View.GONE, fonts.getVisibility());
        assertEquals(View.VISIBLE, colours.getVisibility());
        editor.findViewById(R.id.btnTextShadow).performClick();
        assertEquals(View.GONE, colours.getVisibility());
        assertEquals(View.VISIBLE, shadow.getVisibility());
        editor.findViewById(R.id.btnTextShadow).performClick();
        assertEquals(View.GONE, shadow.getVisibility());

        editor.findViewById(R.id.btnFontsChanger).performClick();
        editor.onBackPressed();
        assertEquals("Back closes the font panel first", View.GONE, fonts.getVisibility());
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.btnColorChanger).performClick();
        editor.onBackPressed();
        // With the colour panel open, back finishes the editor instead of closing the panel,
        // unlike the font panel above.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void fontColourAndShadowChangeTheQuote() {
        TextView quote = editor.getMainTextQuote().textView;
        Typeface before = quote.getTypeface();
        editor.findViewById(R.id.btnFontsChanger).performClick();
        GridView grid = editor.findViewById(R.id.font_gridview);
        shadowOf(grid).performItemClick(1);
        assertNotSame(before, quote.getTypeface());
        assertEquals(1, editor.getFontAdapter().selectedPosition);
        // Getting views with a null convertView builds fresh cells. Their backgrounds therefore
        // show the adapter's own selection: the picked cell gets the colour above and the rest are
        // transparent.
        assertEquals(Color.parseColor("#483f27"), ((ColorDrawable) grid.getAdapter().getView(1, null, grid).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) grid.getAdapter().getView(0, null, grid).getBackground()).getColor());

        editor.findViewById(R.id.btnColorChanger).performClick();
        row(editor.findViewById(R.id.Color_RcyclerView), 3).performClick();
        // The colour row's resource id is resolved the same way the background colours are.
        assertEquals(editor.getColor(ColorPalettes.colors[3]), quote.getCurrentTextColor());

        editor.findViewById(R.id.btnTextShadow).performClick();
        // Idling lays out the shadow panel so the colour strip has a real width below.
        ShadowLooper.idleMainLooper();
        ((SeekBar) editor.findViewById(R.id.seekBar_shadow)).setProgress(10);
        assertEquals(10, quote.getShadowRadius(), 0);
        View picker = editor.findViewById(R.id.pickerShadow);
        // The strip is taken as 29 equal stripes; an x of 6.5 stripe widths is the middle of
        // stripe index 6, so a 290 px strip gives 10 px stripes and x = 65.
        float stripe = picker.getWidth() / 29f;
        long now = SystemClock.uptimeMillis();
        // A single down event is enough to pick the shadow colour.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stripe * 6.5f, 5, 0));
        assertEquals(Color.parseColor("#ffee90"), quote.getShadowColor());
        // Picking a colour leaves the radius set by the seek bar alone.
        assertEquals(10, quote.getShadowRadius(), 0);

        editor.findViewById(R.id.btn_txtColor2).performClick();
        AlertDialog colourDialog = ShadowAlertDialog.getLatestAlertDialog();
        // OK pressed without choosing anything sets the shadow to black.
        colourDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.BLACK, quote.getShadowColor());
    }

    @Test
    public void saveWritesAJpegOfTheQuoteAndOpensIt() throws Exception {
        prefs.saveString("TYPE", "COLOR");
        prefs.saveInt("POS", 1);
        prefs.saveString("QUOTE", "HELLO");
        editor.findViewById(R.id.btnBackgorund).performClick();
        // The stored COLOR, position 1 and HELLO are applied when the background request returns
        // OK with null data.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Clearing the queued picker request leaves only what Save starts.
        shadowOf(editor).clearNextStartedActivities();
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.btnSaveImage).performClick();

        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageQouteActivity.class.getName(), opened.getComponent().getClassName());
        File image = new File(opened.getStringExtra("Image_Path"));
        assertEquals(new File(TestDevice.APP_FOLDER, "QuotesCreated"), image.getParentFile());
        assertTrue(image.getName().endsWith(".jpg"));
        byte[] jpeg = java.nio.file.Files.readAllBytes(image.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int background = editor.getColor(ColorPalettes.colors[1]);
        // Pixel (1,1) is taken as the background; each channel may differ by up to 8 to allow for
        // JPEG loss.
        int corner = saved.getPixel(1, 1);
        assertEquals(Color.red(background), Color.red(corner), 8);
        assertEquals(Color.green(background), Color.green(corner), 8);
        assertEquals(Color.blue(background), Color.blue(corner), 8);
        int dark = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                // Pixels with a red channel under 100 are counted as text, and more than 50 of
                // them are required.
                if (Color.red(saved.getPixel(x, y)) < 100) {
                    dark++;
                }
            }
        }
        assertTrue("the black text is drawn", dark > 50);
    }
}
