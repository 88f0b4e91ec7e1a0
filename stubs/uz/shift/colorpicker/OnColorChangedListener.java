/*
 * Stand-in for LineColorPicker's listener, which can't be had here: told the colour a touch picks.
 */
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
