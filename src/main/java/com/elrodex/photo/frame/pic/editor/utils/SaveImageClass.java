/*
 * Writes a bitmap as a PNG into a shared Pictures subfolder and returns where it landed. On API 29
 * and up it inserts a MediaStore row with a relative path and streams the image into it. Below
 * that it builds a file under the public Pictures directory with getNewFile and hands it to
 * StickerUtils. The result is a file path, or the content URI as text after an argument error, or
 * an empty string for a null bitmap, or null when saving fails.
 */
package com.elrodex.photo.frame.pic.editor.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public final class SaveImageClass {
    /**
     * Resolves to Pictures/Frames Pic Editor; both branches save one level deeper, in its
     * PhotoFramePicEditor subfolder.
     */
    public static final String ImagesDirectory = Environment.DIRECTORY_PICTURES + File.separator + "Frames Pic Editor";

    public static String saveImageToGallery(AppCompatActivity appCompatActivity, Bitmap bitmap,String ext) {
        if (bitmap == null) {
            return "";
        }
        // Timestamp to the second plus ext: for example, ext "frame" gives
        // image_<yyyyMMdd_HHmmss>_frame. The .png suffix is added later, so ext only names the
        // file and never sets the format.
        String fileName = "image_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_"+ext;
        String absolutePath = null;

        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver contentResolver = appCompatActivity.getContentResolver();
                ContentValues contentValues = new ContentValues();
                // Display name, MIME type and relative path together place the file at
                // Pictures/Frames Pic Editor/PhotoFramePicEditor.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".png");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, ImagesDirectory + File.separator + "PhotoFramePicEditor");
                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // insert returns null when no row could be made; nothing has been written at that
                // point.
                if (uri == null) {
                    return null;
                }
                String uriString = uri.toString();
                try {
                    OutputStream outputStream = contentResolver.openOutputStream(uri);
                    // PNG is lossless, so the quality value of 100 has no effect; the stream is
                    // closed only after compress returns.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    Objects.requireNonNull(outputStream).close();
                    // The file the store wrote (it may rename on a clash), not a path built by hand.
                    try (Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
                    }
                    // Used when the query yields no row; it is built from the same folder and name
                    // given to the insert.
                    return new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "/" + ImagesDirectory + File.separator + "PhotoFramePicEditor" + "/" + fileName + ".png").getAbsolutePath();
                } catch (IOException unused) {
                    return null;
                } catch (IllegalArgumentException unused) {
                    // By this point the row has been inserted, so its URI string is returned in
                    // place of a path.
                    return uriString;
                }
            }
            // Below API 29 the folder is given relative to the public Pictures directory, matching
            // the relative path used on API 29 and up.
            File newFile = getNewFile(appCompatActivity, "Frames Pic Editor/PhotoFramePicEditor", ext);
            // A null file means the folder could not be made, which leaves absolutePath null.
            if (newFile != null) {
                StickerUtils.saveImageToGallery(appCompatActivity, newFile, bitmap);
                absolutePath = newFile.getAbsolutePath();
            }
            return absolutePath;
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    /**
     * A new file Pictures/<folder>/image_<yyyyMMdd_HHmmss>_<ext>.png (API < 29), its folder made if
     * needed; null when the folder can't be made.
     */
    public static File getNewFile(Context context, String folder, String ext) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, "image_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + ext + ".png");
    }


}
