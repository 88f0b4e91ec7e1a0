/*
 * Stand-in for the UriUtil helper of PhotoMovie's sample app, which can't be had here: the file path of
 * a Uri.
 */
package com.hw.photomovie.sample;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class UriUtil {
    /** A file Uri's path, or a content Uri's _data column; null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
        return uri.getPath();
    }
}
