package app.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoDatabaseHelper extends SQLiteOpenHelper {
    public final Context context;

    /**
     * This is static, so every instance shares the name and path set by the last constructor.
     * copyDatabase reads these, not per-instance values.
     */
    public static String databaseName = "";

    public static String databasePath = "";

    public SQLiteDatabase database;

    /*  Public Constructor */
    public VideoDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, null, 1);
        this.context = context;
        // The folder SQLiteOpenHelper reads this database from, with a trailing separator.
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        VideoDatabaseHelper.databaseName = databaseName;
        String databaseFullPath = databasePath + databaseName;
        if (this.database == null) {
            /* Copy the bundled database from the assets if it cannot be opened yet */
            SQLiteDatabase existingDatabase = null;
            try {
                // A missing or unopenable file throws SQLException, which is caught here. A null
                // handle then means the asset must be copied.
                existingDatabase = SQLiteDatabase.openDatabase(databaseFullPath, null, SQLiteDatabase.OPEN_READWRITE);
            } catch (SQLException e) {
            }
            if (existingDatabase != null) {
                existingDatabase.close();
            }
            if (existingDatabase == null) {
                // Opening through the helper first creates the databases directory and file that
                // the copy then overwrites; the handle is closed so none stays open on that file.
                getReadableDatabase().close();
                try {
                    copyDatabase();
                } catch (IOException e) {
                    // Error is unchecked, so a failed copy ends construction here.
                    throw new Error("Error copying database!");
                }
            }
            this.database = SQLiteDatabase.openDatabase(databaseFullPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    @Override
    public synchronized void close() {
        SQLiteDatabase db = this.database;
        if (db != null) {
            db.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // This keeps the file in rollback-journal mode, so the database stays in one file without
        // side log files.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates an empty database on the system and rewrites it with the
     * database file of the same name from the assets.
     */
    public final void copyDatabase() throws IOException {
        this.context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null).close();
        InputStream open = this.context.getAssets().open(databaseName);
        OutputStream fileOutputStream = new FileOutputStream(databasePath + databaseName);
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                // read returns -1 at end of stream. The loop stops on any count that is not positive.
                int read = open.read(buffer);
                if (read > 0) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    return;
                }
            }
        } finally {
            // Closed on every way out, a failed read or write included.
            fileOutputStream.close();
            open.close();
        }
    }


}
