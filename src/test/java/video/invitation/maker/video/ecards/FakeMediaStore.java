package video.invitation.maker.video.ecards;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The device's media store as the host keeps it: rows of images, videos and audio that a test
 * adds, answered for any projection.
 */
public class FakeMediaStore extends ContentProvider {

    private static final Map<String, List<Map<String, Object>>> ROWS = new HashMap<>();

    /**
     * Registers the store and empties it.
     */
    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /**
     * Adds a row to "images", "video" or "audio"; the values are column, value pairs.
     */
    public static void add(String kind, Object... values) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < values.length; i += 2) {
            row.put((String) values[i], values[i + 1]);
        }
        row.put("_id", ROWS.computeIfAbsent(kind, k -> new ArrayList<>()).size() + 1);
        ROWS.get(kind).add(row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : ROWS.getOrDefault(uri.getPathSegments().get(1), new ArrayList<>())) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
