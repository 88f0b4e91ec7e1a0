package app.core;

import com.beltebex.R;

/**
 * The palettes of the editors: text and background colours (colour resources), background
 * gradients and wallpapers, and the frame strips laid over the bottom of a birthday video
 * (drawable resources).
 */
public final class ColorPalettes {
    public static int[] colors = {R.color.palette_red, R.color.palette_orange, R.color.palette_yellow,
            R.color.palette_green, R.color.palette_teal, R.color.palette_blue, R.color.palette_purple,
            R.color.palette_pink, R.color.palette_white, R.color.palette_black};

    public static int[] gradients = {R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3,
            R.drawable.gradient_4, R.drawable.gradient_5, R.drawable.gradient_6};

    public static int[] wallpapers = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3,
            R.drawable.wallpaper_4, R.drawable.wallpaper_5, R.drawable.wallpaper_6};

    public static int[] frames = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3,
            R.drawable.frame_4, R.drawable.frame_5};
}
