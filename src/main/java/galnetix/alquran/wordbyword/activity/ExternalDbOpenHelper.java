package galnetix.alquran.wordbyword.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the prepopulated database shipped in the assets, copying it into the
 * app's databases folder the first time.
 */
public class ExternalDbOpenHelper {
    private final Context context;
    private final String dbName;

    public ExternalDbOpenHelper(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }

    public SQLiteDatabase openDataBase() {
        File dbFile = context.getDatabasePath(dbName);
        if (!dbFile.exists()) {
            copyDataBase(dbFile);
        }
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private void copyDataBase(File dbFile) {
        dbFile.getParentFile().mkdirs();
        try {
            InputStream in = context.getAssets().open(dbName);
            OutputStream out = new FileOutputStream(dbFile);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            dbFile.delete();
            throw new RuntimeException("Error copying database " + dbName, e);
        }
    }
}
