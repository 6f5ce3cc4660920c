/*
 * Background loader that builds the sticker folder list from this app's own provider at
 * CONTENT_PROVIDER_URI. The root "files" URI is listed under app_name and "stickers/files" under
 * gccl_app_name. Each row of "stickers/folders" names a subfolder, which is kept only if its own
 * files query returns rows. Results go into parallel label and URI lists, are appended to
 * PLApplication's shared lists and are returned under the keys "folder" and "uri".
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {
    Context mContext;
    private ArrayList<String> folders_list = new ArrayList();
    private ArrayList<String> uri_content_list = new ArrayList<>();
    private HashMap<String, ArrayList<String>> map = new HashMap<>();


    public LoadStickers(Context c) {
        super(c);
        mContext = c;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {

        // Only a non-empty earlier result is reused, without querying again or appending to
        // PLApplication a second time.
        if (folders_list.size() > 0) {
            return map;
        }
        load_folders();

        PLApplication.folders_list.addAll(folders_list);
        PLApplication.uri_content_list.addAll(uri_content_list);


        map.put("folder", folders_list);
        map.put("uri", uri_content_list);
        return map;

    }


    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();

    }

    public void load_folders() {
        System.out.println("BuildConfig.CONTENT_PROVIDER_URI________________________---" + BuildConfig.CONTENT_PROVIDER_URI);
        Cursor cursor_files = PLApplication.getAppContext().getContentResolver().query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "files"), null, null, null, null);
        if (cursor_files.getCount() > 0) {
            // Labels for the two fixed entries come from string resources, not from the provider's
            // rows.
            folders_list.add(PLApplication.getStringPL(R.string.app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + "files");
        }
        cursor_files.close();
        Cursor cursor_stickers_files = PLApplication.getAppContext().getContentResolver().query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "stickers/files"), null, null, null, null);
        if (cursor_stickers_files != null && cursor_stickers_files.getCount() > 0) {
            folders_list.add(PLApplication.getStringPL(R.string.gccl_app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + "stickers/files");
        }
        if (cursor_stickers_files != null) cursor_stickers_files.close();

        Cursor cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "stickers/folders"), null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            int fileName_colindex = cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
            String nombre;
            // getCount() > 0 guarantees a first row, so the do-while reads it before moveToNext
            // and visits each row once.
            cursor.moveToFirst();
            do {
                nombre = cursor.getString(fileName_colindex);
                Cursor cursor_folder_files = PLApplication.getAppContext().getContentResolver().query(
                        Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + nombre + "/files"), null, null, null, null);
                // A subfolder appears only if its files query returns at least one row. For a
                // folder named "animals" the URI is CONTENT_PROVIDER_URI + "animals/files".
                if ((cursor_folder_files != null) && (cursor_folder_files.getCount() > 0)) {
                    folders_list.add(nombre);
                    uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + nombre + "/files");
                }
                if (cursor_folder_files != null) cursor_folder_files.close();
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();

    }
}
