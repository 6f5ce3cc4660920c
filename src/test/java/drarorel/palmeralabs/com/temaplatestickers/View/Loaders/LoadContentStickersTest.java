/*
 * Fakes a second installed app of the same template: a package whose provider has another
 * authority and is served by RecordingProvider over the same rows. It runs LoadContentStickers
 * directly on the test thread. It then checks the labels and URIs, the copies in PLApplication,
 * how many queries were made and that every cursor was closed.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;
import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProviderTest;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadContentStickersTest {
    /** Keeps every cursor that the other app's provider hands out. */
    public static class RecordingProvider extends AssetsProvider {
        /**
         * Static so the test can read it after the loader has run; it is never cleared, so it
         * would count queries from every test in the process.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The answer comes from AssetsProvider, so it reflects putRows' rows and the shipped
            // ones.
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void readsAnotherTemplateAppsProviderAndSkipsItsOwn() {
        Application context = RuntimeEnvironment.getApplication();
        AssetsProviderTest.putRows(context);
        // Another app of the same template, answering from the same rows.
        String authority = "palmeralabs.template.com.ContentProvider.AssetsProvider.other";
        PackageInfo pack = new PackageInfo();
        pack.packageName = "com.palmeralabs.other_stickers";
        pack.applicationInfo = new ApplicationInfo();
        pack.applicationInfo.packageName = pack.packageName;
        // This becomes the app's label, which the loader shows for that app's root files and
        // stickers files.
        pack.applicationInfo.nonLocalizedLabel = "Other Stickers";
        ProviderInfo provider = new ProviderInfo();
        provider.authority = authority;
        provider.packageName = pack.packageName;
        // The package lists AssetsProvider, but the instance registered under the authority is
        // RecordingProvider, so its queries are recorded.
        provider.name = AssetsProvider.class.getName();
        pack.providers = new ProviderInfo[]{provider};
        shadowOf(context.getPackageManager()).installPackage(pack);
        Robolectric.setupContentProvider(RecordingProvider.class, authority);
        // The lists are static and outlive earlier tests, so they are emptied before the loader
        // appends to them.
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();

        // Called directly, without a LoaderManager, so the result is ready when the call returns.
        HashMap<String, ArrayList<String>> result = new LoadContentStickers(context).loadInBackground();
        String uri = "content://" + authority + "/";
        // Root files and stickers files both appear under the app's label; every folder in
        // stickers adds its own name, including "empty", which has no files.
        assertEquals(List.of("Other Stickers", "Other Stickers", "full", "empty"), result.get("folder"));
        // Each URI is the authority's content root plus a path that AssetsProvider answers with
        // files.
        assertEquals(List.of(uri + "files", uri + "stickers/files", uri + "full/files", uri + "empty/files"),
                result.get("uri"));
        assertEquals(result.get("folder"), PLApplication.folders_list);
        assertEquals(result.get("uri"), PLApplication.uri_content_list);
        // files, stickers/files and stickers/folders were each queried once, and all are closed.
        assertEquals(3, RecordingProvider.cursors.size());
        // The loader must close every cursor it receives, including the stickers/folders cursor it
        // reads only for names.
        for (Cursor cursor : RecordingProvider.cursors) {
            assertTrue(cursor.isClosed());
        }
    }
}
