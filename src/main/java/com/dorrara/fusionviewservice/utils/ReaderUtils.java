/*
 * Turns a file or content Uri into a readable file path. content Uris first try the media store's
 * _data column, and when that column is missing or its file cannot be read, the stream is copied
 * into the cache directory under the display name.
 */
package com.dorrara.fusionviewservice.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ReaderUtils {

    /**
     * file:// 直接取路径；content:// 先查媒体库的 _data 列，取不到或不可读时把内容复制到缓存目录。
     * 失败时返回 null。
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // queryColumn returns null when the provider has no such column or the query fails, which
        // leads to the copy path below.
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // A path from the _data column is used only if the file can actually be read.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        // Without a display name, the current time in milliseconds becomes the file name; a cached
        // file with the same name is overwritten.
        File file = new File(context.getCacheDir(), name != null ? name : System.currentTimeMillis() + "");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; the empty target file has already been created by
            // then.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
