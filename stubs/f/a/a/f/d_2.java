/*
 * Stand-in for the PhotoPicker library's permission list (kept under the short name the app
 * calls), which can't be had here: the permission the picker needs.
 */
package f.a.a.f;

import android.Manifest;

public final class d_2 {
    public static final String[] c = {Manifest.permission.READ_EXTERNAL_STORAGE};
}
