/*
 * Holds process-wide static state: the application context captured in onCreate, which
 * getAppContext, getStringPL and save_string rely on, and lists that the loaders fill and share.
 * The static helpers work only after onCreate has run, because context is null until then.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Application class of the template: holds the flavour settings that App hands over and the
 * folder labels and URIs that the loaders collect.
 */
public class PLApplication extends Application {
    public static String in_app_no_ads_sku;
    public static String pk_r_p;
    /**
     * Filled side by side with uri_content_list, so index i of each list describes the same
     * folder; nothing here clears either list, so entries build up for the life of the process.
     */
    public static ArrayList<String> folders_list = new ArrayList<>();
    public static ArrayList<String> uri_content_list = new ArrayList<>();
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getStringPL(int id) {
        return context.getString(id);
    }

    /**
     * Persists the pair in the app's default SharedPreferences.
     */
    public static void save_string(String key, String value) {
        // apply() writes to disk in the background, while the new value can be read from the
        // preferences at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
