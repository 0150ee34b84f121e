package com.galvefen.commons.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Path lookup for images picked from the gallery.
 */
public class BitmapUtils {

    /** The local path of the picked image, or null when there is no Uri or it cannot be read. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        return FilePath.getPathForKitKat(context, uri);
    }
}
