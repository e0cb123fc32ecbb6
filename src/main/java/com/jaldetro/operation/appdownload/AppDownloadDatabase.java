/*
 * Stores download tasks in SQLite through one process-wide instance: toValues turns an item into
 * column values for insert and update, and query turns rows back into items. Rows are matched by
 * request URL for update and delete and are read back in _id order. Every reading and writing
 * method is synchronized on the instance, so calls from different threads run one at a time.
 */
package com.jaldetro.operation.appdownload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps download tasks in table "downloadapp" of AppDatabaseHelper, one row per request URL.
 */
public final class AppDownloadDatabase {
    /**
     * Built by the first getInstance call and kept for the life of the process.
     */
    private static AppDownloadDatabase instance;
    final Context context;
    private final AppDatabaseHelper helper;

    private AppDownloadDatabase(Context context) {
        // Only the application context is kept, so the long-lived instance does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.helper = new AppDatabaseHelper(this);
    }

    /**
     * Later calls ignore their context, since the instance already exists.
     */
    public static synchronized AppDownloadDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDownloadDatabase(context);
        }
        return instance;
    }

    private static ContentValues toValues(AppDownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("request_url", item.getRequestUrl());
        values.put("appname", item.getAppName());
        values.put("appsize", item.getAppSize());
        values.put("package", item.getPackagename());
        values.put("filename", item.getFileName());
        values.put("appicon", item.getAppIconUrl());
        // Progress is stored as text, e.g. 42.5 becomes "42.5", and query parses it back.
        values.put("progress", String.valueOf(item.getProgress()));
        values.put("state", item.getItemState());
        values.put("operation", item.getItemOperation());
        values.put("restype", item.getResourceType());
        return values;
    }

    public synchronized void insert(AppDownloadItem item) {
        // Whether a second insert with the same URL is refused depends on the table's constraints
        // in AppDatabaseHelper.
        helper.getWritableDatabase().insert("downloadapp", null, toValues(item));
    }

    public synchronized void update(AppDownloadItem item) {
        // Every column is rewritten from the item, so null fields overwrite stored values; a URL
        // with no row changes nothing.
        helper.getWritableDatabase().update("downloadapp", toValues(item), "request_url = ?", new String[]{item.getRequestUrl()});
    }

    public synchronized void delete(String requestUrl) {
        helper.getWritableDatabase().delete("downloadapp", "request_url = ?", new String[]{requestUrl});
    }

    /**
     * Every saved task, as items of type 2 whose files lie in dir.
     */
    public synchronized List<AppDownloadItem> query(String dir) {
        // Stays empty, never null, when the table has no rows.
        List<AppDownloadItem> items = new ArrayList<AppDownloadItem>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("downloadapp", null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                AppDownloadItem item = new AppDownloadItem();
                item.setRequestUrl(cursor.getString(cursor.getColumnIndex("request_url")));
                item.setAppName(cursor.getString(cursor.getColumnIndex("appname")));
                item.setAppSize(cursor.getString(cursor.getColumnIndex("appsize")));
                item.setPackagename(cursor.getString(cursor.getColumnIndex("package")));
                item.setFileName(cursor.getString(cursor.getColumnIndex("filename")));
                item.setAppIconUrl(cursor.getString(cursor.getColumnIndex("appicon")));
                // A stored progress that is not a number makes parseDouble throw out of this
                // method, after finally closes the cursor.
                item.setProgress(Double.parseDouble(cursor.getString(cursor.getColumnIndex("progress"))));
                item.setItemState(cursor.getInt(cursor.getColumnIndex("state")));
                item.setItemOperation(cursor.getInt(cursor.getColumnIndex("operation")));
                item.setResourceType(cursor.getInt(cursor.getColumnIndex("restype")));
                // toValues stores neither value, so each row takes the caller's dir and the fixed
                // type instead.
                item.setFilePath(dir);
                item.setItemType(2);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
