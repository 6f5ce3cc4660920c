/*
 * Serves the rows of DataBaseModel's files table through a content URI, and only for reading.
 * query turns the URI path into a type and a parent and filters the table on both. getType,
 * insert, delete and update do nothing and return null or 0. onCreate must run before query,
 * because query reads the model that onCreate builds.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.util.List;

/**
 * Answers the `files` table by URI: the last path segment names the type ("files" or "folders")
 * and the segment before it, or "" at the root, the parent. So "stickers/folders" lists the
 * folders in stickers and "NAME/files" the files in folder NAME.
 */
public class AssetsProvider extends ContentProvider {
    /**
     * Set once in onCreate; query opens a readable database from it on every call.
     */
    private DataBaseModel dataBaseModel;

    @Override
    public boolean onCreate() {
        dataBaseModel = DataBaseModel.newInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        // Only the exact last segment "folders" selects folders; any other last segment, such as
        // "stickers/xyz", asks for files.
        String type = "folders".equals(segments.get(segments.size() - 1))
                ? DataBaseModel.TYPE_FILE.FOLDER.getValue() : DataBaseModel.TYPE_FILE.FILE.getValue();
        // A one-segment path such as "files" has no parent segment, so parent is "" and matches
        // root rows; in longer paths only the last two segments count.
        String parent = segments.size() > 1 ? segments.get(segments.size() - 2) : "";
        // The type and parent are bound as arguments, and the caller's selection and selectionArgs
        // are ignored; the returned cursor is left open for the caller to close.
        return dataBaseModel.getReadableDatabase().query(DataBaseModel.TABLE_FILES, projection,
                DataBaseModel.COLUMN_TYPE_FILE + " = ? AND " + DataBaseModel.COLUMN_PARENT + " = ?",
                new String[]{type, parent}, null, null, sortOrder);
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
