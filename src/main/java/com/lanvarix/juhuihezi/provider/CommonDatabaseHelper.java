/*
 * Owns the shared "commom.db" file, which holds the db_meta table and backs every AppDataProvider
 * URI routed to the common store. newInstance picks a constructor by SDK level and adds a default
 * error handler from Honeycomb on. onCreate builds db_meta in one transaction between the callback
 * hooks, and onOpen forwards to the callbacks. onUpgrade runs the callbacks before
 * DatabaseUpgradeHelper.safeUpgrade brings the table in line with the current column list.
 */
package com.lanvarix.juhuihezi.provider;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.lanvarix.juhuihezi.provider.dbmeta.DbMetaColumns;

/**
 * Helper for managing {@link SQLiteDatabase} that stores common data for {@link AppDataProvider}.
 */
public class CommonDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = CommonDatabaseHelper.class.getSimpleName();

    private final Context context;
    private final AppSQLiteOpenHelperCallbacks callbacks;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private CommonDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version,DatabaseErrorHandler errorHandler) {
        // The factory and version arguments are not passed on: the superclass always receives a
        // null factory and version 1.
        super(context, name, null, 1, errorHandler);
        this.context = context;
        callbacks = new AppSQLiteOpenHelperCallbacks();
    }
    
    private CommonDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, null, 1);
        this.context = context;
        callbacks = new AppSQLiteOpenHelperCallbacks();
    }

    public static CommonDatabaseHelper newInstance(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                ? new CommonDatabaseHelper(context, "commom.db", null, 1)
                : new CommonDatabaseHelper(context, "commom.db", null, 1, new DefaultDatabaseErrorHandler());
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The pre-create hook, the table creation and the post-create hook all commit together.
        db.beginTransaction();
        callbacks.onPreCreate(context, db);
        db.execSQL(DbUtil.createTable("db_meta",
                DbMetaColumns.COLUMNS,
                DbMetaColumns.COLUMN_TYPES,
                true));
        callbacks.onPostCreate(context, db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        callbacks.onOpen(context, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The hooks run first, so they see the old schema before safeUpgrade changes db_meta.
        callbacks.onUpgrade(context, db, oldVersion, newVersion);
        DatabaseUpgradeHelper.safeUpgrade(db, "db_meta",
                DbMetaColumns.COLUMNS,
                DbMetaColumns.COLUMN_TYPES,
                true, true, null);
    }
}
