/*
 * Background loader that finds sticker content providers from other installed apps. It scans each
 * package's providers for authorities containing the AssetsProvider marker and skips this build's
 * own provider. For each match it queries three URI shapes. Each non-empty result adds a label to
 * folders_list and a URI at the same index in uri_content_list. Both lists are appended to
 * PLApplication's shared lists and returned in a map under the keys "folder" and "uri".
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadContentStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {
    Context mContext;
    /**
     * Parallel lists: entry i of folders_list is the display label for URI i of uri_content_list.
     */
    private ArrayList<String> folders_list = new ArrayList();
    private ArrayList<String> uri_content_list = new ArrayList<>();
    private HashMap<String, ArrayList<String>> map = new HashMap<>();


    public LoadContentStickers(Context c) {
        super(c);
        mContext = c;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {

        // A non-empty earlier result is returned as it stands, with no rescan and no second append
        // to PLApplication. An empty earlier result leads to a full rescan.
        if (folders_list.size() > 0) {
            return map;
        }
        getContentProviders();

        // The shared lists are appended to, not replaced, so every loader instance that finds
        // entries adds them again.
        PLApplication.folders_list.addAll(folders_list);
        PLApplication.uri_content_list.addAll(uri_content_list);


        map.put("folder", folders_list);
        map.put("uri", uri_content_list);
        return map;

    }


    @Override
    protected void onReset() {
        super.onReset();
        // Resetting stops loading but keeps the cached lists, so a later load returns the same
        // map.
        onStopLoading();

    }

    public void getContentProviders() {
        PackageManager pm;
        try {
            pm = PLApplication.getAppContext().getPackageManager();
            Cursor cursor_2;
            // GET_PROVIDERS fills pack.providers; packages that declare no providers leave it null
            // and are skipped.
            for (PackageInfo pack : PLApplication.getAppContext().getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS)) {
                ProviderInfo[] providers = pack.providers;
                if (providers != null) {
                    // look up content provider authorities
                    for (ProviderInfo provider : providers) {
                        if (provider.authority == null) continue;
                        if (provider.authority.contains("palmeralabs.template.com.ContentProvider.AssetsProvider")) {
                            // skip this app's own provider (authority without scheme and trailing slash)
                            if (provider.authority.contains(BuildConfig.CONTENT_PROVIDER_URI.substring(10, BuildConfig.CONTENT_PROVIDER_URI.length() - 1))) {
                                continue;
                            }

                            String uri = "content://" + provider.authority + "/files";
                            cursor_2 = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);
                            if (cursor_2 != null && cursor_2.getCount() > 0) {
                                uri_content_list.add(uri);
                                folders_list.add(pm.getApplicationLabel(pack.applicationInfo).toString());
                            }
                            if (cursor_2 != null) cursor_2.close();
                            // This check is separate from the /files one, so a provider with rows
                            // at both URIs gets its app label listed twice.
                            uri = "content://" + provider.authority + "/stickers/files";
                            cursor_2 = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);
                            if (cursor_2 != null && cursor_2.getCount() > 0) {
                                uri_content_list.add(uri);
                                folders_list.add(pm.getApplicationLabel(pack.applicationInfo).toString());
                            }
                            if (cursor_2 != null) cursor_2.close();
                            // Each row's file_name becomes a folder entry with the URI
                            // authority/<name>/files. That URI is added without being queried
                            // first.
                            uri = "content://" + provider.authority + "/stickers/folders";
                            cursor_2 = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);
                            if (cursor_2 != null && cursor_2.getCount() > 0) {
                                int fileName_colindex = cursor_2.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
                                String nombre;
                                while (cursor_2.moveToNext()) {
                                    nombre = cursor_2.getString(fileName_colindex);
                                    uri = "content://" + provider.authority + "/" + nombre + "/files";
                                    uri_content_list.add(uri);
                                    folders_list.add(nombre);
                                }
                            }
                            if (cursor_2 != null) cursor_2.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the whole scan. Entries gathered before it stay in the lists and
            // are still returned.
            System.out.println("EXCEPTIO LEYENDO PAQUETES");
        } finally {
            System.out.println("FINLY LEYENDO PAQUETES");
        }
    }
}
