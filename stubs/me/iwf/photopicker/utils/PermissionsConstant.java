/*
 * Stand-in for the PhotoPicker library's permission list, which can't be had here: the permission the
 * picker needs.
 */
package me.iwf.photopicker.utils;

import android.Manifest;

public final class PermissionsConstant {
    public static final String[] PERMISSIONS_EXTERNAL_READ = {Manifest.permission.READ_EXTERNAL_STORAGE};
}
