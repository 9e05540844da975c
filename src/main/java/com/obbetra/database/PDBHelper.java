/*
 * Keeps one shared SQLiteOpenHelper that serves a bundled SQLite file, copies that file out of the
 * app's assets when it is missing, and runs raw SQL for the other database classes. The Context
 * constructor stores the application context and sets DB_PATH, and later getInstance() calls
 * return that same instance. createDatabase asks checkDatabase whether the file holds a personal
 * table and calls copyDatabase if not. execQuery and execNonQuery swap the db field for the
 * helper's readable or writable handle before running SQL, and close releases both handles.
 */
package com.obbetra.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obbetra.porseman.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDBHelper extends SQLiteOpenHelper implements BaseActivity.DatabaseListener {

    /**
     * Static, so the no-argument constructor can pass it to super; only the Context constructor
     * assigns it.
     */
    private static Context context;
    private static PDBHelper mInstance = null;
    /**
     * Default folder; the Context constructor replaces it with the parent of getDatabasePath,
     * keeping the trailing slash that every path here is concatenated onto.
     */
    private static String DB_PATH = "/data/data/com.obbetra.porseman/databases/";
    private static String TrueDB_NAME1 = "porseman.db3";
    /**
     * Name of the asset under assets/database/ and of the temporary file copyDatabase writes
     * before renaming it.
     */
    private static String fakeDB_NAME1 = "porseman.mp3";

    private PDBHelper() {
        super(context, TrueDB_NAME1, null, 1);
        this.openDatabase();
    }

    private PDBHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade: the tables come from the copied asset, not
        // from SQL run here.
        super(context, TrueDB_NAME1, null, 1);
        this.context = context;
        DB_PATH = context.getDatabasePath(TrueDB_NAME1).getParent() + "/";
    }

    public static PDBHelper getInstance() {
        if (mInstance == null) {
            mInstance = new PDBHelper();
        }
        return mInstance;
    }

    public static PDBHelper getInstance(Context ctx) {
        if (mInstance == null) {
            // The application context is stored, not ctx itself, so the static field does not keep
            // an Activity alive.
            mInstance = new PDBHelper(ctx.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Holds either the read-only handle from openDatabase or the helper's own handle after
     * execQuery or execNonQuery swap it in.
     */
    private SQLiteDatabase db;

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    static String escape(String value) {
        // Example: O'Neil becomes O''Neil. A null value stays null, and callers that concatenate
        // it write the text null into the SQL.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Copy failures are logged and rethrown as an Error, so this method never actually throws the
     * declared IOException.
     */
    public void createDatabase() throws IOException {

        boolean dbExist = checkDatabase();

        if (dbExist) {
            Log.v("data base", "create");

        } else {

            Log.v("data base", "not create");

            try {
                copyDatabase();
            } catch (IOException e) {
                Log.e("eror", e + "");
                throw new Error("Error copying database");

            }

        }
    }

    /**
     * Returns true only if the file exists and sqlite_master lists a table named personal. Any
     * exception counts as false, and the finally block closes both handles whichever branch ran.
     */
    public boolean checkDatabase() {
        boolean bool = false;
        String path = DB_PATH + TrueDB_NAME1;
        File file = new File(path);

        try {


            if (file.exists()) {

                Cursor cursor = null;
                openDatabase();
                String query = "";
                query = "SELECT name FROM sqlite_master WHERE type='table' AND name='personal';";
                // execQuery closes the read-only handle opened just above and queries through the
                // helper's handle instead.
                cursor = execQuery(query);

                // moveToFirst is false when no row matches, meaning the personal table is absent.
                if (!cursor.moveToFirst()) {
                    bool = false;
                } else {
                    bool = true;
                }
                cursor.close();


            } else {
                bool = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            bool = false;
        } finally {

            close();
        }


        return bool;
    }

    public void copyDatabase() throws IOException {

        // Opening and closing the helper's database creates the databases folder, so the
        // FileOutputStream below has a folder to write into.
        SQLiteDatabase db = this.getReadableDatabase();
        db.close();

        InputStream myInput = context.getAssets().open("database/" + fakeDB_NAME1);



        String outFileName = DB_PATH + fakeDB_NAME1;
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Copies 1024 bytes at a time until read reports the end of the asset stream.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();

        // The asset is shipped under a different name and renamed into place after copying
        File path1 = new File(outFileName);
        Log.v("path1", outFileName);

        File path2 = new File(DB_PATH + TrueDB_NAME1);
        Log.v("path2", path2.getAbsolutePath());
        // Moves the finished copy onto the path that the helper and openDatabase both use.
        path1.renameTo(path2);




    }

    public void openDatabase() throws SQLException {

        String myPath = DB_PATH + TrueDB_NAME1;
        // Opened directly from the file, outside the helper, so the helper's close does not
        // release it.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        Log.v("open", "data base");


    }

    @Override
    public synchronized void close() {
        // super.close releases the helper's handle; the explicit close below covers a handle that
        // openDatabase opened.
        super.close();

        if (db != null && db.isOpen())
            db.close();
        Log.v("close", "data base");
    }

    // the helper's own database takes the place of the one openDatabase opened, which is closed
    public Cursor execQuery(String query) {
        SQLiteDatabase opened = db;
        // getReadableDatabase returns the same handle on repeat calls, and the identity check
        // keeps that handle from being closed.
        db = this.getReadableDatabase();
        if (opened != null && opened != db && opened.isOpen())
            opened.close();
        // The caller owns the returned cursor and must close it.
        return db.rawQuery(query, null);
    }

    public void execNonQuery(String query) {
        SQLiteDatabase opened = db;
        // A writable handle is needed because openDatabase opens the file read-only; otherwise
        // this is the same swap as execQuery.
        db = this.getWritableDatabase();
        if (opened != null && opened != db && opened.isOpen())
            opened.close();
        db.execSQL(query);
    }

    @Override
    public void DBclose() {
        close();
    }

    @Override
    public void DBopen() {
        // Reopens the read-only handle, for example after DBclose has released everything.
        openDatabase();

    }
}
