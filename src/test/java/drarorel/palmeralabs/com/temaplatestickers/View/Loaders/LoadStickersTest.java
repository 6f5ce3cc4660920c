/*
 * Runs LoadStickers on this app's own provider over the shipped rows plus putRows' rows. It calls
 * loadInBackground twice to show that the result is kept and that the shared PLApplication lists
 * are filled only once.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProviderTest;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadStickersTest {
    @Test
    public void listsRootFilesStickersFilesAndEachFolderWithFilesOnce() {
        Context context = RuntimeEnvironment.getApplication();
        AssetsProviderTest.putRows(context);
        // Emptied so that the later comparison sees only what this loader appended.
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();
        LoadStickers loader = new LoadStickers(context);
        HashMap<String, ArrayList<String>> result = loader.loadInBackground();
        String uri = BuildConfig.CONTENT_PROVIDER_URI;
        // The first two labels stand for root files and stickers files; "full" has a file and is
        // listed, while "empty" has none and is left out.
        assertEquals(List.of("Effect Profile Stickers", "Stickers", "full"), result.get("folder"));
        assertEquals(List.of(uri + "files", uri + "stickers/files", uri + "full/files"), result.get("uri"));
        // A second load returns the same map and neither queries nor appends again.
        assertSame(result, loader.loadInBackground());
        // If the second call had appended again, the static lists would hold six entries and this
        // check would fail.
        assertEquals(result.get("folder"), PLApplication.folders_list);
        assertEquals(result.get("uri"), PLApplication.uri_content_list);
    }
}
