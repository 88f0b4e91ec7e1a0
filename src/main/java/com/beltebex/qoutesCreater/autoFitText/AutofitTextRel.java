package com.beltebex.qoutesCreater.autoFitText;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * The quote's box: a TextView that fills it, its text shrunk to fit the box, and a border that
 * shows while the box is being edited.
 */
public class AutofitTextRel extends RelativeLayout {
    public final TextView textView;
    private final GradientDrawable border = new GradientDrawable();

    public AutofitTextRel(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, 64, 1, TypedValue.COMPLEX_UNIT_SP);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        border.setStroke(2, Color.GRAY);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** Sets the typeface from a font in the assets; throws when it can't be loaded. */
    public void setTextFont(String assetPath) {
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetPath));
    }

    public void setBorderVisibility(boolean visible) {
        setBackground(visible ? border : null);
    }
}
