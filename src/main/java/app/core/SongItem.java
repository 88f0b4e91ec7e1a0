/*
 * Holds a song's display title and its content URI.
 */
package app.core;

import android.net.Uri;

public class SongItem {
    public String title;
    public Uri uri;
}
