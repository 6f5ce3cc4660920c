/*
 * Checks how AssetsProvider maps a path to a type and parent filter. It adds its own rows next to
 * the shipped ones and queries through the ContentResolver, so the registered provider answers.
 * putRows is public and static because the loader tests seed the same rows.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetsProviderTest {
    /**
     * Beside the shipped stickers/sticker.png: a root file, and two folders in stickers, "full"
     * with a file and "empty" with none.
     */
    public static void putRows(Context context) {
        // Getting the database creates and fills it first if needed, so these rows come after the
        // shipped ones.
        SQLiteDatabase db = DataBaseModel.newInstance(context).getWritableDatabase();
        // Each row holds name, type and parent, and "" is the root; "full" and "empty" sit in
        // stickers, and only "full" has a file, to set the two folder cases apart.
        String[][] rows = {{"root.png", "file", ""}, {"full", "folder", "stickers"},
                {"empty", "folder", "stickers"}, {"f.png", "file", "full"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put(DataBaseModel.COLUMN_NAME_FILE, row[0]);
            values.put(DataBaseModel.COLUMN_TYPE_FILE, row[1]);
            values.put(DataBaseModel.COLUMN_PARENT, row[2]);
            db.insert(DataBaseModel.TABLE_FILES, null, values);
        }
    }

    private static List<String> names(String path) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + path), null, null, null, null);
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            // The projection is null, so every column comes back and this column index can be
            // found.
            names.add(cursor.getString(cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE)));
        }
        return names;
    }

    @Test
    public void answersByTypeAndParent() {
        putRows(RuntimeEnvironment.getApplication());
        // The shipped "stickers" row is a folder, so only the root file that was added matches
        // type file with parent "".
        assertEquals(List.of("root.png"), names("files"));
        assertEquals(List.of("sticker.png"), names("stickers/files"));
        // List equality checks order, so the folders are expected in the order putRows inserted
        // them.
        assertEquals(List.of("full", "empty"), names("stickers/folders"));
        assertEquals(List.of("f.png"), names("full/files"));
        // A folder with no files gives an empty cursor and so an empty list.
        assertEquals(List.of(), names("empty/files"));
    }
}
