/*
 * Tests how DataBaseModel fills the files table when the database is opened. It reads the FILE_DB
 * SQL script from assets if there is one, and otherwise walks the asset tree. A higher database
 * version rebuilds the table. withAssets puts a mocked AssetManager behind the app context, and
 * the tests stub it per case. rows reads the table back so each result can be compared as a list
 * of strings.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseModelTest {
    /**
     * Every expected uri value starts with this prefix.
     */
    private static final String URI = BuildConfig.CONTENT_PROVIDER_URI;
    /**
     * Shared by withAssets and the stubs in each test; JUnit makes a new instance for every test,
     * so the stubs never carry over.
     */
    private final AssetManager assets = mock(AssetManager.class);

    /** The app's context, with assets that the test gives instead of the shipped ones. */
    private Context withAssets() {
        // Resources is mocked as well, so code that reaches assets through
        // getResources().getAssets() gets the same mock.
        Resources resources = mock(Resources.class);
        when(resources.getAssets()).thenReturn(assets);
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }

            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    /** Each row of the files table as "file_name|type|parent|uri", in insert order. */
    private static List<String> rows(Context context) {
        // Sorting by _id gives insert order, so each expected list reads as the order of the
        // inserts.
        Cursor cursor = DataBaseModel.newInstance(context).getReadableDatabase().query(DataBaseModel.TABLE_FILES,
                new String[]{"file_name", "type", "parent", "uri"}, null, null, null, null, "_id");
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            // A null column shows up as the text "null" here, because string concatenation turns
            // null into "null".
            rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3));
        }
        return rows;
    }

    @Test
    public void runsTheSqlScriptAndGoesOnPastAFailingStatement() throws IOException {
        // thenAnswer builds a new stream on each open, so the script can be read more than once.
        // The statements are split by ';' and the last one has no ';'. The middle one names a
        // missing table, so it has to fail while the third one still runs.
        when(assets.open(DataBaseModel.FILE_DB)).thenAnswer(invocation -> new ByteArrayInputStream((
                "INSERT INTO files (file_name, type, parent, uri) VALUES ('a', 'folder', '', 'u1');"
                        + "INSERT INTO nowhere VALUES (1);"
                        + "INSERT INTO files (file_name, type, parent, uri) VALUES ('b.png', 'file', 'a', 'u2')").getBytes()));
        // The failing statement adds no row, the last statement without ';' is still run, and the
        // failure is logged under the tag "queryDB".
        assertEquals(List.of("a|folder||u1", "b.png|file|a|u2"), rows(withAssets()));
        assertFalse(ShadowLog.getLogsForTag("queryDB").isEmpty());
    }

    @Test
    public void walksTheAssetsWhenThereIsNoSqlScript() throws IOException {
        // open throws, so the model must fall back to listing the assets.
        when(assets.open(DataBaseModel.FILE_DB)).thenThrow(new IOException());
        // An entry whose list comes back empty counts as a file: root.png has no children, while
        // stickers holds s.png.
        when(assets.list("")).thenReturn(new String[]{"root.png", "stickers"});
        when(assets.list("root.png")).thenReturn(new String[0]);
        when(assets.list("stickers")).thenReturn(new String[]{"s.png"});
        when(assets.list("stickers/s.png")).thenReturn(new String[0]);
        // The walk first adds a row for the root itself, with an empty name and parent and the
        // bare URI. Folders get URI plus path plus "/", and files get URI plus path. A file's
        // parent is its folder, and root entries have "".
        assertEquals(List.of("|folder||" + URI, "root.png|file||" + URI + "root.png",
                "stickers|folder||" + URI + "stickers/", "s.png|file|stickers|" + URI + "stickers/s.png"), rows(withAssets()));
    }

    @Test
    public void aNewDatabaseVersionRebuildsTheTable() {
        Context context = RuntimeEnvironment.getApplication();
        // Creates the database file one version below the current one, holding one stale row, so
        // the next open by DataBaseModel runs its upgrade.
        new SQLiteOpenHelper(context, "stickers.db", null, BuildConfig.DATABASE_VERSION - 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, file_name TEXT, type TEXT, parent TEXT, uri TEXT)");
                db.execSQL("INSERT INTO files (file_name) VALUES ('stale.png')");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase().close();
        // The stale row is gone and only the two shipped asset rows are left, so the upgrade
        // rebuilds the table and keeps no old data.
        assertEquals(List.of("stickers|folder||" + URI + "stickers/", "sticker.png|file|stickers|" + URI + "stickers/sticker.png"),
                rows(context));
    }
}
