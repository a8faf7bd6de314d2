package com.lanvarix.juhuihezi.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Hooks called by {@link CommonDatabaseHelper} around creating, opening and upgrading the database.
 */
public class AppSQLiteOpenHelperCallbacks {
    private static final String TAG = AppSQLiteOpenHelperCallbacks.class.getSimpleName();

    /**
     * Runs inside CommonDatabaseHelper's create transaction, before db_meta exists.
     */
    public void onPreCreate(Context context, SQLiteDatabase db) {
        // Called before the database is created.
    }

    public void onPostCreate(Context context, SQLiteDatabase db) {
        // Called after the database is created.
    }

    public void onOpen(Context context, SQLiteDatabase db) {
        // Called after the database connection is configured.
    }

    /**
     * Runs before db_meta's safeUpgrade, which then sees any change made here.
     */
    public void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
    	
    }

}
