/*
 * Resolves a picked Uri to a local file path in stages: getPathForKitKat first handles document
 * Uris from the external-storage and media providers, then hands off to getPath. getPath returns a
 * file Uri's own path, then tries the provider's _data column, and as a last step copies the
 * content into the cache directory. getDataColumn and copyToCache absorb provider errors and
 * return null, so each stage can fall through to the next.
 */
package com.galvefen.commons.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked content Uri into a local file path. When the provider exposes no file path the
 * content is copied into the cache directory and that copy's path is returned.
 */
public class FilePath {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = getDataColumn(context, uri, null, null);
        return path != null ? path : copyToCache(context, uri);
    }

    /** Also resolves document Uris of the external-storage and media providers. */
    public static String getPathForKitKat(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id has the form "volume:relative/path", so "primary:Pictures/a.jpg"
            // splits into "primary" and "Pictures/a.jpg", giving the external storage directory
            // plus "/Pictures/a.jpg".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())
                    && split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            // Only the part after the colon is used here, as the _id of a row in the external
            // Files table.
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                String path = getDataColumn(context, MediaStore.Files.getContentUri("external"),
                        "_id=?", new String[]{split[1]});
                if (path != null) {
                    return path;
                }
            }
        }
        // Non-document Uris, and document Uris that the branches above could not turn into a path,
        // end up here.
        return getPath(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // The provider has no _data column; the caller falls back to a copy.
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Keep the Uri's last segment as the name.
        }
        // Taking getName keeps only the final segment of the display name, so the copy lands
        // directly in the cache directory; a later pick with the same name overwrites the earlier
        // copy.
        File file = new File(context.getCacheDir(), new File(name != null ? name : "file").getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
