/*
 * Shows one list of folder labels that is fed by two loaders. Each loader returns a map whose
 * "folder" entry holds the labels. onCreate creates the adapter before it starts the loaders,
 * because onLoadFinished appends to it. onCreateLoader picks the loader class by id, so each id
 * stays tied to one loader for the activity's life.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import drarorel.palmeralabs.com.temaplatestickers.R;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the sticker folders of this app (LoadStickers) and of other installed apps of the same
 * template (LoadContentStickers), in the order their loaders finish.
 */
public class StickerActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks<HashMap<String, ArrayList<String>>> {
    /**
     * The ids keep the two loaders apart in the LoaderManager; any id other than LOADER_STICKERS
     * gets LoadContentStickers.
     */
    private static final int LOADER_STICKERS = 0;
    private static final int LOADER_CONTENT_STICKERS = 1;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.folders)).setAdapter(adapter);
        // Neither loader starts itself in onStartLoading, so a new one is forced. One kept across a
        // configuration change delivers its result again by itself.
        LoaderManager loaders = LoaderManager.getInstance(this);
        for (int id : new int[]{LOADER_STICKERS, LOADER_CONTENT_STICKERS}) {
            // This must be read before initLoader, since initLoader creates a missing loader and
            // getLoader would then never return null.
            boolean kept = loaders.getLoader(id) != null;
            Loader<HashMap<String, ArrayList<String>>> loader = loaders.initLoader(id, null, this);
            if (!kept) loader.forceLoad();
        }
    }

    @Override
    public Loader<HashMap<String, ArrayList<String>>> onCreateLoader(int id, Bundle args) {
        return id == LOADER_STICKERS ? new LoadStickers(this) : new LoadContentStickers(this);
    }

    @Override
    public void onLoadFinished(Loader<HashMap<String, ArrayList<String>>> loader, HashMap<String, ArrayList<String>> data) {
        // The labels are appended, not swapped in; each activity instance has its own new adapter,
        // so a kept loader that delivers again after recreation fills the new list only once.
        adapter.addAll(data.get("folder"));
    }

    /**
     * Nothing to drop: the adapter holds its own list of the labels that were added.
     */
    @Override
    public void onLoaderReset(Loader<HashMap<String, ArrayList<String>>> loader) {
    }
}
