/*
 * SQLiteOpenHelper that keeps one table, "files", listing sticker assets. onCreate drops and
 * recreates the table, then fills it one of two ways. If the asset stickers.sql exists, its
 * statements are run. Otherwise the asset tree is walked recursively, inserting one row per folder
 * and one per file, each with a URI under CONTENT_PROVIDER_URI. onUpgrade reruns onCreate, so a
 * version change discards the rows and rebuilds them from assets.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

public class DataBaseModel extends SQLiteOpenHelper {

    /**
     * When an asset with this name can be opened, its statements fill the table and the asset walk
     * is skipped.
     */
    public static String FILE_DB = "stickers.sql";
    private static String DATABASE_NAME = "stickers.db";
    private final String DROP_TABLE_FILES = "DROP TABLE IF EXISTS \"files\";";
    private final String CREATE_TABLE_FILES = "CREATE TABLE `files` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`file_name` TEXT,`type` TEXT,`parent` TEXT,`uri` TEXT);";

    public static final String TABLE_FILES = "files";
    public static final String COLUMN_ID_ROW = "_id";
    public static final String COLUMN_TYPE_FILE = "type";
    public static final String COLUMN_PARENT = "parent";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_NAME_FILE = "file_name";
    private Context context;

    /**
     * Each constant maps to the string stored in the type column: "folder" or "file".
     */
    public enum TYPE_FILE {
        FOLDER(0),
        FILE(1);

        String values = "";

        public String getValue() {
            return values;
        }

        /**
         * Only 0 and 1 are mapped; any other number would leave the value as "".
         */
        TYPE_FILE(int i) {
            switch (i) {
                case 0:
                    values = "folder";
                    break;
                case 1:
                    values = "file";
                    break;
            }
        }
    }

    public static DataBaseModel newInstance(Context context) {
        return new DataBaseModel(context);
    }

    private DataBaseModel(Context context) {
        // The version comes from BuildConfig.DATABASE_VERSION (2); changing it makes the helper
        // call onUpgrade, which rebuilds the table.
        super(context, DATABASE_NAME, null, BuildConfig.DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The drop is needed because onUpgrade also calls onCreate, and by then the table already
        // exists.
        sqLiteDatabase.execSQL(DROP_TABLE_FILES);
        sqLiteDatabase.execSQL(CREATE_TABLE_FILES);
        if (loadDataFromAsset(FILE_DB) != null) {
            Log.d("INIT DB", "init");
            readSQLFile(sqLiteDatabase);
        } else {
            // no SQL file in assets: build the table by walking the asset folders
            readAssets("", "", sqLiteDatabase);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) onCreate(sqLiteDatabase);
    }

    /**
     * path is an asset folder relative to the asset root ("" for the root) and name is its label.
     * The method inserts the folder's row, then one row per plain file, and recurses into
     * subfolders. Example: path "pack/sub" becomes "pack/sub/" and splits into ["pack","sub"], so
     * parent is "pack". For the root, "" splits into [""], so parent stays "".
     */
    private void readAssets(String path, String name, SQLiteDatabase sqLiteDatabase) {
        Resources res = context.getResources();
        try {
            String fileNames[] = res.getAssets().list(path);
            path = path.length() > 0 ? path + "/" : path;
            String splits[] = path.split("/");

            String parent = "";
            if (splits.length > 1)
                parent = splits[splits.length - 2];
            ContentValues folderValues = new ContentValues();
            folderValues.put(COLUMN_NAME_FILE, name);
            folderValues.put(COLUMN_PARENT, parent);
            folderValues.put(COLUMN_URI, BuildConfig.CONTENT_PROVIDER_URI + path);
            folderValues.put(COLUMN_TYPE_FILE, TYPE_FILE.FOLDER.getValue());
            sqLiteDatabase.insert(TABLE_FILES, null, folderValues);
            for (String file : fileNames) {
                String completePath = path.length() == 0 ? file : path + file;
                String filesOnAsset[] = res.getAssets().list(completePath);
                // An entry is treated as a folder only if listing it returns children; an entry
                // with an empty listing is stored as a file.
                if (filesOnAsset.length > 0) {
                    readAssets(completePath, file, sqLiteDatabase);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put(COLUMN_NAME_FILE, file);
                    // File rows take the folder's name as parent, while folder rows take the path
                    // segment above them.
                    cv.put(COLUMN_PARENT, name);
                    cv.put(COLUMN_URI, BuildConfig.CONTENT_PROVIDER_URI + path + file);
                    cv.put(COLUMN_TYPE_FILE, TYPE_FILE.FILE.getValue());
                    sqLiteDatabase.insert(TABLE_FILES, null, cv);
                }
            }
        } catch (java.io.IOException e) {
            // An exception here ends only this folder's loop. Rows already inserted stay, and the
            // caller's loop goes on to its next entry.
            e.printStackTrace();
        }
    }

    /*commands inside the SQL File must be separate by ;*/
    private void readSQLFile(SQLiteDatabase db) {
        String commands = loadDataFromAsset(FILE_DB);
        if (commands == null) return;
        // The text is split on every ';', so a ';' inside a literal would cut a statement in two.
        // Text after the final ';' is also run.
        String singleCommand[] = commands.split(";");
        for (String comand : singleCommand) {
            Log.d("INIT DB", comand);
            try {
                // A fragment that fails is logged and skipped, and the loop carries on with the
                // next one.
                db.execSQL(comand);
            } catch (Exception e) {
                Log.d("queryDB", comand + " Exception ->  Type: " + e.toString());
            }
        }
    }

    /**
     * Returns the whole asset as a String decoded with the default charset, or null if it cannot
     * be opened. The buffer is sized by available() and filled with one read call.
     */
    public String loadDataFromAsset(String file) {
        String data = null;
        try {
            InputStream is = context.getAssets().open(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            data = new String(buffer);

        } catch (IOException ex) {
            return null;
        }
        return data;
    }
}
