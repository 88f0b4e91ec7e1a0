/*
 * Stand-in for the LineColorPicker view, which can't be had here. It draws its colours as stripes
 * side by side; a touch selects the stripe under it and tells the listener.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stripes always run left to right, touches map by x alone, and no XML attributes are read here,
 * unlike the LineColorPicker library, which can also lay its colours out vertically.
 */
public class LineColorPicker extends View {
    private final Paint paint = new Paint();
    private int[] colors = new int[0];
    private int selectedColor;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stripe = (float) getWidth() / Math.max(colors.length, 1);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float top = colors[i] == selectedColor ? 0 : getHeight() / 4f;
            canvas.drawRect(i * stripe, top, (i + 1) * stripe, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0) {
            return false;
        }
        int index = Math.min(colors.length - 1, Math.max(0, (int) (event.getX() * colors.length / getWidth())));
        if (colors[index] != selectedColor) {
            setSelectedColor(colors[index]);
            if (listener != null) {
                listener.onColorChanged(selectedColor);
            }
        }
        return true;
    }
}
