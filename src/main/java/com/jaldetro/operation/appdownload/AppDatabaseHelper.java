/*
 * Opens the downloadapp.db SQLite file at schema version 5, using the context held by
 * AppDownloadDatabase. On first creation it builds the downloadapp table keyed by _id and then
 * adds the restype column. An SQLException from either statement is printed and swallowed, so
 * onCreate still returns normally. onUpgrade does nothing, so an existing file keeps its schema
 * when the version number changes.
 */
package com.jaldetro.operation.appdownload;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class AppDatabaseHelper extends SQLiteOpenHelper {
    final AppDownloadDatabase outer;
    AppDatabaseHelper(AppDownloadDatabase outer) {
        super(outer.context, "downloadapp.db", null, 5);
        this.outer = outer;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS downloadapp (_id INTEGER,request_url TEXT,appname TEXT," +
                    "appsize TEXT,package TEXT,filename TEXT,appicon TEXT,progress TEXT,state INTEGER,operation INTEGER, PRIMARY KEY (_id));");
            // the resource type (app, font) decides what a restored task does once downloaded
            db.execSQL("ALTER TABLE downloadapp ADD COLUMN restype INTEGER");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
