/*
 * Stand-in for the device's media-store provider (authority "media"), which the host lacks. The
 * start and the tests register it; the app's manifest does not name it. Rows live in an
 * in-memory SQLite table; each row's picture is a real file at
 * <external storage>/<relative_path>/<_display_name> (its _data). It answers what the app calls:
 * insert (SaveImageClass), openOutputStream through openFile (SaveImageClass), query with the
 * app's selection and arguments (SavedWorkRepository, SavedCategoriesFragment), delete, and
 * MediaStore.createDeleteRequest's call (SavedCategoriesFragment), answered with a PendingIntent
 * for DeleteRequestActivity, the stand-in for the system's delete consent screen. The images'
 * thumbnails table (content://media/.../thumbnails, which Glide asks for a small picture of a row)
 * is a view over the same rows: each image stands as its own mini thumbnail.
 */
package media;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.MediaColumns;
import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                + " mime_type TEXT, relative_path TEXT, _data TEXT, date_added INTEGER)");
        db.execSQL("CREATE VIEW thumbnails AS SELECT _id, _id AS image_id, 1 AS kind, _data FROM files"
                + " WHERE mime_type LIKE 'image/%'");
        return true;
    }

    /** The row id a content://media/.../<id> uri names, or -1 for a collection uri. */
    private static long idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    /** The selection, narrowed to the uri's row when it names one. */
    private static String where(Uri uri, String selection) {
        if (idOf(uri) < 0) return selection;
        return selection == null || selection.isEmpty() ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    /** The selection's arguments, followed by the uri's row id when it names one. */
    private static String[] args(Uri uri, String[] selectionArgs) {
        long id = idOf(uri);
        if (id < 0) return selectionArgs;
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] all = new String[n + 1];
        if (n > 0) System.arraycopy(selectionArgs, 0, all, 0, n);
        all[n] = String.valueOf(id);
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String table = uri.getPathSegments().contains("thumbnails") ? "thumbnails" : "files";
        return db.query(table, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String dir = values.getAsString(MediaColumns.RELATIVE_PATH);
        File file = new File(new File(Environment.getExternalStorageDirectory(), dir == null ? "" : dir),
                values.getAsString(MediaColumns.DISPLAY_NAME));
        row.put(MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        long id = db.insert("files", null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[] {MediaColumns.DATA}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor c = query(uri, new String[] {MediaColumns.DATA}, selection, selectionArgs, null)) {
            while (c.moveToNext()) new File(c.getString(0)).delete();
        }
        return db.delete("files", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), args(uri, selectionArgs));
    }

    /** MediaStore.createDeleteRequest: a PendingIntent that opens the consent screen for the uris. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) return null;
        Intent consent = new Intent(getContext(), DeleteRequestActivity.class);
        consent.setClipData((ClipData) extras.getParcelable("clip_data"));
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, consent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
