package app.stubs;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Android's media store (authority "media"), which belongs to the device and which
 * Robolectric does not have. It answers the app's MediaStore.Video / MediaStore.Files queries and
 * deletes from the real video files under Environment.getExternalStorageDirectory(), walked
 * recursively: _id, _data, _display_name, _size, date_modified; duration and resolution stay empty.
 * MediaStore.createDeleteRequest gets a PendingIntent holding the URIs (its ClipData) to delete.
 * Tests register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {

    public static final String[] COLUMNS = {"_id", "_data", "_display_name", "_size", "date_modified", "duration", "resolution"};
    public static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "mkv", "3gp", "avi", "webm", "mov", "m4v", "flv", "wmv", "ts");

    @Override
    public boolean onCreate() {
        return true;
    }

    public static long idOf(File file) {
        return file.getAbsolutePath().hashCode() & 0x7fffffffL;
    }

    public static void walk(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                if (!name.startsWith(".")) { // hidden folders are not scanned, as on a device
                    walk(file, out);
                }
            } else if (VIDEO_EXTENSIONS.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                out.add(file);
            }
        }
    }

    /** The videos an id URI, or a "_data=?" selection, names; all videos otherwise. */
    public static List<File> select(Uri uri, String selection, String[] selectionArgs) {
        List<File> all = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), all);
        String last = uri.getLastPathSegment();
        List<File> chosen = new ArrayList<>();
        for (File file : all) {
            if (last != null && last.matches("\\d+")) {
                if (idOf(file) == Long.parseLong(last)) chosen.add(file);
            } else if (selection != null && selection.replace(" ", "").startsWith("_data=?")) {
                if (file.getAbsolutePath().equals(selectionArgs[0])) chosen.add(file);
            } else {
                chosen.add(file);
            }
        }
        return chosen;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : select(uri, selection, selectionArgs)) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case "_id": row[i] = idOf(file); break;
                    case "_data": row[i] = file.getAbsolutePath(); break;
                    case "_display_name": row[i] = file.getName(); break;
                    case "_size": row[i] = file.length(); break;
                    case "date_modified": row[i] = file.lastModified() / 1000; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (File file : select(uri, selection, selectionArgs)) {
            if (file.delete()) count++;
        }
        return count;
    }

    /** MediaStore.createDeleteRequest: the system's confirmation screen, as a PendingIntent holding the URIs. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if ("create_delete_request".equals(method)) {
            Intent intent = new Intent("android.provider.action.DELETE_REQUEST");
            intent.setClipData((ClipData) extras.getParcelable("clip_data"));
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT));
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
