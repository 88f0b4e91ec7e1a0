/*
 * Lists the filter choices; for NONE, FilterItem.createFilter returns null.
 */
package app.video.effect;

public enum FilterType {
    NONE,
    CAMEO,
    GRAY,
    KUWAHARA,
    SNOW,
    RAIN,
    LUT1,
    LUT2,
    LUT3,
    LUT4,
    LUT5,
    LUT6,
    LUT7,
}
