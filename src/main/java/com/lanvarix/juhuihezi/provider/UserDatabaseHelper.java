/*
 * Creates and migrates one user's tables from a single list. Each TABLES row names a table and
 * gives the index-aligned name and type arrays from its Columns class. onCreate issues CREATE
 * TABLE IF NOT EXISTS for every row through DbUtil.createTable. onUpgrade hands every row to
 * DatabaseUpgradeHelper.safeUpgrade, which creates missing tables and keeps every row of existing
 * ones. The caller supplies the file name and version, and SQLiteOpenHelper calls onUpgrade when
 * that version is higher than the one stored.
 */
package com.lanvarix.juhuihezi.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvarix.juhuihezi.provider.notice.NoticeColumns;
import com.lanvarix.juhuihezi.provider.ucontact.UContactColumns;
import com.lanvarix.juhuihezi.provider.uevent.UEventColumns;
import com.lanvarix.juhuihezi.provider.umaycontact.UMaycontactColumns;
import com.lanvarix.juhuihezi.provider.uparty.UPartyColumns;
import com.lanvarix.juhuihezi.provider.upartyhistory.UPartyHistoryColumns;
import com.lanvarix.juhuihezi.provider.upartyinvite.UPartyinviteColumns;
import com.lanvarix.juhuihezi.provider.upartyinvites.UPartyInvitesColumns;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaColumns;

/**
 * Helper for managing the {@link SQLiteDatabase} of one user ("u_" + user id) for
 * {@link AppDataProvider}: every table except db_meta lives here.
 */
public class UserDatabaseHelper extends SQLiteOpenHelper {

    /** Table name, column names and SQL types of each table. */
    private static final Object[][] TABLES = {
            { "u_contact", UContactColumns.COLUMNS, UContactColumns.COLUMN_TYPES },
            { "u_event", UEventColumns.PROJECTION, UEventColumns.COLUMN_TYPES },
            { UpdateMetaColumns.TABLE_NAME, UpdateMetaColumns.COLUMNS, UpdateMetaColumns.COLUMN_TYPES },
            { "u_maycontact", UMaycontactColumns.COLUMNS, UMaycontactColumns.COLUMN_TYPES },
            { "u_party", UPartyColumns.columnNames, UPartyColumns.columnTypes },
            { UPartyInvitesColumns.TABLE_NAME, UPartyInvitesColumns.COLUMNS, UPartyInvitesColumns.COLUMN_TYPES },
            { "u_party_history", UPartyHistoryColumns.columns, UPartyHistoryColumns.columnTypes },
            { "db_notice", NoticeColumns.COLUMNS, NoticeColumns.COLUMN_TYPES },
            { "u_partyinvite", UPartyinviteColumns.projection, UPartyinviteColumns.columnTypes },
    };

    /**
     * The null factory gives the default cursor type.
     */
    public UserDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper already runs onCreate and onUpgrade inside one transaction.
        for (Object[] t : TABLES) {
            // IF NOT EXISTS stops onCreate from failing if one of the tables is already in the
            // file.
            db.execSQL(DbUtil.createTable((String) t[0], (String[]) t[1], (String[]) t[2], true));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Object[] t : TABLES) {
            // Every table is rebuilt once, whatever oldVersion was, because the target layout is
            // always TABLES. A jump from version 1 to 5 is therefore one pass. A table added to
            // TABLES reaches existing installs only through this method, so the version passed in
            // must rise.
            DatabaseUpgradeHelper.safeUpgrade(db, (String) t[0], (String[]) t[1], (String[]) t[2], true, true, null);
        }
    }
}
