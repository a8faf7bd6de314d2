/*
 * Serves app data through one content authority and sends each URI to one of two SQLite stores: a
 * per-user database named "u_" plus the logged-in user id, or a shared common database that holds
 * db_meta. A UriMatcher turns each path into a code. buildQueryParams turns that code into a table
 * name, a default sort and a selection narrowed by any trailing numeric id, and isCommonDbUri
 * picks the store from the same code. The write methods check a QUERY_NOTIFY query parameter
 * before telling observers, then sendUriBroadcast wakes receivers for event and party changes.
 * Inserting into db_meta stores no row: it switches the user database to the current user, so that
 * call has to follow a login or user change.
 */
package com.lanvarix.juhuihezi.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.lanvarix.juhuihezi.broadcast.AlarmServiceBroadcastReciever;
import com.lanvarix.juhuihezi.broadcast.BDPushRebindBroadcastReceiver;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 用户数据与公共数据的 ContentProvider。
 * 每个用户拥有一份 db（文件名为 "u_" + 用户 id），db_meta 存在公共 db 中。
 */
public class AppDataProvider extends ContentProvider {
    private static final String TAG = AppDataProvider.class.getSimpleName();

    /**
     * Opened on the "u_<uid>" file and used for every URI that is not a common one. It stays null
     * after onCreate when there is no positive user id, and each db_meta insert replaces it.
     */
    private UserDatabaseHelper userDatabaseHelper;
    /**
     * Created once in onCreate and never replaced; it serves the URIs whose match code is above
     * 1000.
     */
    private CommonDatabaseHelper commonDatabaseHelper;

    /**
     * Each table has a directory code and an item code for the "/#" form. Only the db_meta pair is
     * above 1000, which is what routes it to the common database, so a new common table would need
     * codes above 1000 as well.
     */
    private static final int URI_TYPE_U_CONTACT = 0;
    private static final int URI_TYPE_U_CONTACT_ID = 1;
    private static final int URI_TYPE_DBMETA = 1001;
    private static final int URI_TYPE_DBMETA_ID = 1002;
    private static final int URI_TYPE_U_EVENT = 2;
    private static final int URI_TYPE_U_EVENT_ID = 3;
    private static final int URI_TYPE_UPDATE_META = 4;
    private static final int URI_TYPE_UPDATE_META_ID = 5;
    private static final int URI_TYPE_U_MAYCONTACT = 6;
    private static final int URI_TYPE_U_MAYCONTACT_ID = 7;
    private static final int URI_TYPE_U_PARTY = 8;
    private static final int URI_TYPE_U_PARTY_ID = 9;
    private static final int URI_TYPE_U_PARTY_INVITE = 10;
    private static final int URI_TYPE_U_PARTY_INVITE_ID = 11;
    private static final int URI_TYPE_U_PARTY_HISTORY = 12;
    private static final int URI_TYPE_U_PARTY_HISTORY_ID = 13;
    private static final int URI_TYPE_DB_NOTICE = 14;
    private static final int URI_TYPE_DB_NOTICE_ID = 15;
    private static final int URI_TYPE_U_PARTYINVITE = 16;
    private static final int URI_TYPE_U_PARTYINVITE_ID = 17;

    /**
     * table query params
     */
    static class QueryParams {
        public String tableName; // 查询条件中的table name
        public String queryTable; // 查询语句的table name
        public String selection; // 过滤的selection语句
        public String sortOrder; // sort排序条件
    }

    /**
     * Built once in the static block and shared by all instances. "#" matches only a numeric
     * segment, so "u_event/abc" gets NO_MATCH (-1).
     */
    private static final UriMatcher uriMatcher;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_contact", URI_TYPE_U_CONTACT);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_contact/#",
                URI_TYPE_U_CONTACT_ID);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "db_meta", URI_TYPE_DBMETA);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "db_meta/#", URI_TYPE_DBMETA_ID);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_event", URI_TYPE_U_EVENT);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_event/#",
                URI_TYPE_U_EVENT_ID);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "update_meta", URI_TYPE_UPDATE_META);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "update_meta/#",
                URI_TYPE_UPDATE_META_ID);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_maycontact",
                URI_TYPE_U_MAYCONTACT);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_maycontact/#",
                URI_TYPE_U_MAYCONTACT_ID);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_party",
                URI_TYPE_U_PARTY);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_party/#",
                URI_TYPE_U_PARTY_ID);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_party_invite",
                URI_TYPE_U_PARTY_INVITE);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_party_invite/#",
                URI_TYPE_U_PARTY_INVITE_ID);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_party_history",
                URI_TYPE_U_PARTY_HISTORY);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_party_history/#",
                URI_TYPE_U_PARTY_HISTORY_ID);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "db_notice", URI_TYPE_DB_NOTICE);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "db_notice/#", URI_TYPE_DB_NOTICE_ID);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_partyinvite", URI_TYPE_U_PARTYINVITE);
        uriMatcher.addURI("com.lanvarix.juhuihezi.provider",
                "u_partyinvite/#", URI_TYPE_U_PARTYINVITE_ID);
    }

    @Override
    public boolean onCreate() {

        final Context context = getContext();

        // 某一用户的DB文件名
        int uid = UserInfo.getInstance().getUserId(context);
        // A zero or negative id means no user is logged in, and the user helper then stays null
        // until a db_meta insert sets it.
        if(uid > 0 ){
            String extraDbFileName = "u_" + uid;

            this.userDatabaseHelper = new UserDatabaseHelper(context, extraDbFileName,
                    1);
        }

        // dbMeta file
        this.commonDatabaseHelper = CommonDatabaseHelper.newInstance(context);

        // Returns true even without a user database; SQLiteOpenHelper opens the common file only
        // on its first get*Database call.
        return true;
    }

    /**
     * Both switches key on the same match code: the first sets the table and default sort, the
     * second pulls the id out of item URIs. For example, "u_event/5" with selection "done=1" gives
     * "_id=5 and (done=1)", while "u_event" with a null selection keeps null, which matches every
     * row.
     */
    private static QueryParams buildQueryParams(Uri uri, String selection) {
        QueryParams queryParams = new QueryParams();
        String id = null;

        int matchId = uriMatcher.match(uri);
        // Unmatched URIs throw here, so update, delete and query reject them before touching
        // either database.
        switch (matchId) {
            case URI_TYPE_U_CONTACT:
            case URI_TYPE_U_CONTACT_ID:
                queryParams.tableName = "u_contact";
                queryParams.queryTable = "u_contact";
                queryParams.sortOrder = DEFAULT_SORT_U_CONTACT;
                break;
            case URI_TYPE_DBMETA:
            case URI_TYPE_DBMETA_ID:
                queryParams.tableName = "db_meta";
                queryParams.queryTable = "db_meta";
                queryParams.sortOrder = DEFAULT_SORT_DB_META;
                break;
            case URI_TYPE_U_EVENT:
            case URI_TYPE_U_EVENT_ID:
                queryParams.tableName = "u_event";
                queryParams.queryTable = "u_event";
                queryParams.sortOrder = DEFAULT_SORT_U_EVENT;
                break;
            case URI_TYPE_UPDATE_META:
            case URI_TYPE_UPDATE_META_ID:
                queryParams.tableName = "update_meta";
                queryParams.queryTable = "update_meta";
                queryParams.sortOrder = DEFAULT_SORT_UPDATE_META;
                break;
            case URI_TYPE_U_MAYCONTACT:
            case URI_TYPE_U_MAYCONTACT_ID:
                queryParams.tableName = "u_maycontact";
                queryParams.queryTable = "u_maycontact";
                queryParams.sortOrder = DEFAULT_SORT_U_MAYCONTACT;
                break;
            case URI_TYPE_U_PARTY:
            case URI_TYPE_U_PARTY_ID:
                queryParams.tableName = "u_party";
                queryParams.queryTable = "u_party";
                queryParams.sortOrder = DEFAULT_SORT_U_PARTY;
                break;
            case URI_TYPE_U_PARTY_INVITE:
            case URI_TYPE_U_PARTY_INVITE_ID:
                queryParams.tableName = "u_party_invite";
                queryParams.queryTable = "u_party_invite";
                queryParams.sortOrder = DEFAULT_SORT_U_PARTY_INVITE;
                break;
            case URI_TYPE_U_PARTY_HISTORY:
            case URI_TYPE_U_PARTY_HISTORY_ID:
                queryParams.tableName = "u_party_history";
                queryParams.queryTable = "u_party_history";
                queryParams.sortOrder = DEFAULT_SORT_U_PARTY_HISTORY;
                break;

            case URI_TYPE_DB_NOTICE:
            case URI_TYPE_DB_NOTICE_ID:
                queryParams.tableName = "db_notice";
                queryParams.queryTable = "db_notice";
                queryParams.sortOrder = DEFAULT_SORT_DB_NOTICE;
                break;
            case URI_TYPE_U_PARTYINVITE:
            case URI_TYPE_U_PARTYINVITE_ID:
                queryParams.tableName = "u_partyinvite";
                queryParams.queryTable = "u_partyinvite";
                queryParams.sortOrder = DEFAULT_SORT_U_PARTYINVITE;
                break;
            default:
                throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
        }

        switch (matchId) {
            case URI_TYPE_U_CONTACT_ID:
            case URI_TYPE_DBMETA_ID:
            case URI_TYPE_U_EVENT_ID:
            case URI_TYPE_UPDATE_META_ID:
            case URI_TYPE_U_MAYCONTACT_ID:
            case URI_TYPE_U_PARTY_ID:
            case URI_TYPE_U_PARTY_INVITE_ID:
            case URI_TYPE_U_PARTY_HISTORY_ID:
            case URI_TYPE_DB_NOTICE_ID:
            case URI_TYPE_U_PARTYINVITE_ID:
                // Directory codes fall through this switch untouched, leaving id null and the
                // caller's selection unchanged.
                id = uri.getLastPathSegment();
        }
        if (id != null) {
            if (selection != null) {
                // The caller's clause is wrapped in parentheses so that an "or" inside it cannot
                // widen the match beyond the single id.
                queryParams.selection = "_id=" + id + " and (" + selection + ")";
            } else {
                queryParams.selection = "_id=" + id;
            }
        } else {
            queryParams.selection = selection;
        }
        return queryParams;
    }

    /**
     * Uris matched with a code above 1000 belong to the common database.
     */
    private static boolean isCommonDbUri(Uri uri) {
        // NO_MATCH is -1, so unmatched URIs count as user-database URIs. db_notice (codes 14 and
        // 15) also goes to the user database despite its prefix.
        return uriMatcher.match(uri) > 1000;
    }

    /**
     * 发送广播
     * @param uri
     */
    private void sendUriBroadcast(Uri uri) {
        if (uri == null) {
            return;
        }
        final Context context = getContext();

        // Only directory URIs trigger a broadcast: "u_event/3" matches the item code and sends
        // nothing. Each intent names its receiver class, so it goes to that component only.
        switch (uriMatcher.match(uri)) {
            case URI_TYPE_U_EVENT:
                // Every change to the event table reaches this receiver, even when QUERY_NOTIFY is
                // false.
                context.sendBroadcast(new Intent(context, AlarmServiceBroadcastReciever.class), null);
                break;
            case URI_TYPE_U_PARTY:
                context.sendBroadcast(new Intent(context, BDPushRebindBroadcastReceiver.class), null);
                break;
            default:
                break;
        }
    }

    @Override
    public String getType(Uri uri) {
        // Unmatched URIs return null here instead of throwing as buildQueryParams does.
        String type = null;
        switch (uriMatcher.match(uri)) {
            case URI_TYPE_U_CONTACT:
                type = "vnd.android.cursor.dir/u_contact";
                break;
            case URI_TYPE_U_CONTACT_ID:
                type = "vnd.android.cursor.item/u_contact";
                break;
            case URI_TYPE_DBMETA:
                type = "vnd.android.cursor.dir/db_meta";
                break;
            case URI_TYPE_DBMETA_ID:
                type = "vnd.android.cursor.item/db_meta";
                break;
            case URI_TYPE_U_EVENT:
                type = "vnd.android.cursor.dir/u_event";
                break;
            case URI_TYPE_U_EVENT_ID:
                type = "vnd.android.cursor.item/u_event";
                break;
            case URI_TYPE_UPDATE_META:
                type = "vnd.android.cursor.dir/update_meta";
                break;
            case URI_TYPE_UPDATE_META_ID:
                type = "vnd.android.cursor.item/update_meta";
                break;
            case URI_TYPE_U_MAYCONTACT:
                type = "vnd.android.cursor.dir/u_maycontact";
                break;
            case URI_TYPE_U_MAYCONTACT_ID:
                type = "vnd.android.cursor.item/u_maycontact";
                break;
            case URI_TYPE_U_PARTY:
                type = "vnd.android.cursor.dir/u_party";
                break;
            case URI_TYPE_U_PARTY_ID:
                type = "vnd.android.cursor.item/u_party";
                break;
            case URI_TYPE_DB_NOTICE:
                type = "vnd.android.cursor.dir/db_notice";
                break;
            case URI_TYPE_DB_NOTICE_ID:
                type = "vnd.android.cursor.item/db_notice";
                break;
            case URI_TYPE_U_PARTY_INVITE:
                type = "vnd.android.cursor.dir/u_party_invite";
                break;
            case URI_TYPE_U_PARTY_INVITE_ID:
                type = "vnd.android.cursor.item/u_party_invite";
                break;
            case URI_TYPE_U_PARTY_HISTORY:
                type = "vnd.android.cursor.dir/u_party_history";
                break;
            case URI_TYPE_U_PARTY_HISTORY_ID:
                type = "vnd.android.cursor.item/u_party_history";
                break;
            case URI_TYPE_U_PARTYINVITE:
                type = "vnd.android.cursor.dir/u_partyinvite";
                break;
            case URI_TYPE_U_PARTYINVITE_ID:
                type = "vnd.android.cursor.item/u_partyinvite";
                break;
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri scUri = null;
        long id = -1;

        // The table name is taken straight from the last path segment rather than from
        // buildQueryParams, so only directory URIs name a real table; for "u_party/7" it would be
        // "7".
        String tabName = uri.getLastPathSegment();

        // db_meta is checked before isCommonDbUri, so a db_meta insert never writes to the common
        // database: its values are ignored and it only switches the user database.
        if(uriMatcher.match(uri) == URI_TYPE_DBMETA){
            // 切换到当前用户的DB
            int uid = UserInfo.getInstance().getUserId(getContext());
            String extraDbFileName = "u_" + uid;

            // The previous user's helper is closed, so its database does not stay open once replaced.
            if (this.userDatabaseHelper != null) {
                this.userDatabaseHelper.close();
            }
            this.userDatabaseHelper = new UserDatabaseHelper(getContext(), extraDbFileName,
                    1);
            // Opening for writing right away creates the new user's file now, not on the first
            // query.
            userDatabaseHelper.getWritableDatabase();
            // No row was inserted, so the returned URI always ends in 1.
            scUri = Uri.withAppendedPath(uri, String.valueOf(1));
        }else{
            if (isCommonDbUri(uri)) {
                SQLiteDatabase writeDb = commonDatabaseHelper.getWritableDatabase();
                // insertOrThrow raises SQLException when the insert fails, so the caller gets an
                // exception rather than a null URI.
                id = writeDb.insertOrThrow(tabName, null, contentValues);
            } else {
                SQLiteDatabase writeDb = userDatabaseHelper.getWritableDatabase();
                id = writeDb.insertOrThrow(tabName, null, contentValues);
            }

            if (id != -1) {
                if (id != -1) {
                    // A missing flag means notify; otherwise only the exact string "true" allows
                    // it, so a URI built with notify(uri, false) stays silent.
                    String notify = uri.getQueryParameter(QUERY_NOTIFY);
                    if (notify == null || "true".equals(notify)) {
                        getContext().getContentResolver().notifyChange(uri, null);
                    }
                }

                sendUriBroadcast(uri);

                // For example, inserting into "u_party" with a new row id of 42 returns
                // "u_party/42".
                scUri = Uri.withAppendedPath(uri, String.valueOf(id));
            }
        }

        return scUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed; observers are told only when at least one changed,
        // the broadcast is sent either way.
        QueryParams qp = buildQueryParams(uri, selection);
        // For item URIs, the "_id=" clause added by buildQueryParams limits the update to that one
        // row.
        int num = 0;
        if (isCommonDbUri(uri)) {
            SQLiteDatabase writeDb = commonDatabaseHelper.getWritableDatabase();
            // Writes use tableName while query reads queryTable; every route here sets the two to
            // the same table.
            num = writeDb.update(qp.tableName, values, qp.selection, selectionArgs);
        } else {
            SQLiteDatabase writeDb = userDatabaseHelper.getWritableDatabase();
            num = writeDb.update(qp.tableName, values, qp.selection, selectionArgs);
        }
        if (num != 0) {
            String notify = uri.getQueryParameter(QUERY_NOTIFY);
            if (notify == null || "true".equals(notify)) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        sendUriBroadcast(uri);
        return num;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Routed the same way as update; a directory URI with a null selection deletes every row
        // of its table.
        QueryParams qp = buildQueryParams(uri, selection);
        int num = 0;
        if (isCommonDbUri(uri)) {
            num = this.commonDatabaseHelper.getWritableDatabase().delete(qp.tableName, qp.selection, selectionArgs);
        } else {
            num = this.userDatabaseHelper.getWritableDatabase().delete(qp.tableName, qp.selection, selectionArgs);
        }

        if (num != 0) {
            String notify = uri.getQueryParameter(QUERY_NOTIFY);
            if (notify == null || "true".equals(notify)) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        // The broadcast goes out even when nothing was deleted.
        sendUriBroadcast(uri);
        return num;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // GROUP BY comes only from the parameter that groupBy() appends; no HAVING clause is ever
        // passed.
        String groupBy = uri.getQueryParameter(QUERY_GROUP_BY);
        QueryParams queryParams = buildQueryParams(uri, selection);
        Cursor cr = null;

        if (isCommonDbUri(uri)) {
            // The caller's sort order wins when given; otherwise rows come back in the table's _id
            // order.
            cr = this.commonDatabaseHelper.getReadableDatabase().query(queryParams.queryTable, projection, queryParams.selection, selectionArgs, groupBy, null,
                    sortOrder == null ? queryParams.sortOrder : sortOrder);
        } else {
            cr = this.userDatabaseHelper.getReadableDatabase().query(queryParams.queryTable, projection, queryParams.selection, selectionArgs, groupBy, null,
                    sortOrder == null ? queryParams.sortOrder : sortOrder);
        }

        // Ties the cursor to the request URI, so a notifyChange on that URI from the write methods
        // reaches this cursor.
        cr.setNotificationUri(getContext().getContentResolver(), uri);
        return cr;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Counts only rows that got an id. insert returns -1 on failure instead of throwing, so a
        // bad row is skipped and the rest are still written.
        int numImported = 0;
        // As in insert, the table is the last path segment, so this expects a directory URI.
        final String table = uri.getLastPathSegment();
        SQLiteDatabase writeDb = null;
        if (isCommonDbUri(uri)) {
            writeDb = this.commonDatabaseHelper.getWritableDatabase();
        } else {
            writeDb = this.userDatabaseHelper.getWritableDatabase();
        }

        if (writeDb != null) {
            // Wrapping the rows in one transaction avoids a separate commit for each row.
            writeDb.beginTransaction();
            try {
                for (ContentValues cv : values) {
                    long newID = writeDb.insert(table, null, cv);
                    // Lets threads waiting on the database run between rows; a yield commits the
                    // rows so far and starts a new transaction.
                    writeDb.yieldIfContendedSafely();
                    if (newID != -1) {
                        numImported++;
                    }
                }
                writeDb.setTransactionSuccessful();
            } finally {
                writeDb.endTransaction();
            }
            // An empty array, or rows that all failed, gives 0 and skips the change notification,
            // but the broadcast below is still sent.
            if (numImported != 0) {
                String notify = uri.getQueryParameter(QUERY_NOTIFY);
                if (notify == null || "true".equals(notify)) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
            }
            sendUriBroadcast(uri);
        }
        return numImported;

    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase writeDb;
        // Distinct URIs are collected so that each gets a single notification after the batch,
        // however many operations touched it.
        final HashSet<Uri> uriSet = new HashSet<Uri>(operations.size());
        Uri uri = null;
        boolean isCommonTable = false;
        for (ContentProviderOperation o : operations) {
            uriSet.add(o.getUri());
            uri = o.getUri();
            // Only the last operation's URI decides the database, so a batch must target one store
            // for its transaction to cover all of its writes.
            isCommonTable = isCommonDbUri(o.getUri());
        }
        if (isCommonTable) {
            writeDb = commonDatabaseHelper.getWritableDatabase();
        } else {
            writeDb = userDatabaseHelper.getWritableDatabase();
        }

        // operation.apply calls back into this provider's insert, update or delete. Those get the
        // open database from the same helper, so their writes join this transaction, and an
        // exception skips setTransactionSuccessful so endTransaction rolls everything back.
        writeDb.beginTransaction();
        try {
            ContentProviderResult[] results = new ContentProviderResult[operations.size()];
            int i = 0;
            for (ContentProviderOperation operation : operations) {
                // Passing the results array lets later operations use back-references to ids
                // produced by earlier ones.
                results[i] = operation.apply(this, results, i);
                // Yields only where the operation allows it, and a yield commits the work done so
                // far.
                if (operation.isYieldAllowed()) {
                    writeDb.yieldIfContendedSafely();
                }
                i++;
            }
            writeDb.setTransactionSuccessful();

            // These notifications ignore QUERY_NOTIFY and are sent inside the try, before
            // endTransaction commits.
            for (Uri u : uriSet) {
                getContext().getContentResolver().notifyChange(u, null);
            }
            // Only the last operation's URI is broadcast, and only when it is the event or party
            // directory URI.
            sendUriBroadcast(uri);

            return results;
        } finally {
            writeDb.endTransaction();
        }
    }

    /**
     * Query-parameter keys read back by insert, update, delete, bulkInsert and query.
     */
    private static final String QUERY_NOTIFY = "QUERY_NOTIFY";
    private static final String QUERY_GROUP_BY = "QUERY_GROUP_BY";

    /**
     * Adds the value that query passes as its GROUP BY clause; the other methods ignore it.
     */
    public static Uri groupBy(Uri uri, String groupBy) {
        return uri.buildUpon().appendQueryParameter(QUERY_GROUP_BY, groupBy).build();
    }

    /**
     * Appends the notify flag; false suppresses the change notification of insert, update, bulkInsert and delete.
     * @param uri
     * @param notify true for notify, false otherwise
     */
    public static Uri notify(Uri uri, boolean notify) {
        return uri.buildUpon().appendQueryParameter(QUERY_NOTIFY, String.valueOf(notify)).build();
    }

    /**
     * Each default sort qualifies _id with the table name, which is the same table that queryTable
     * names for that route.
     */
    private static final String DEFAULT_SORT_U_CONTACT = "u_contact._id";

    private static final String DEFAULT_SORT_DB_META = "db_meta._id";

    private static final String DEFAULT_SORT_U_EVENT = "u_event._id";
    private static final String DEFAULT_SORT_UPDATE_META = "update_meta._id";
    private static final String DEFAULT_SORT_U_MAYCONTACT = "u_maycontact._id";
    private static final String DEFAULT_SORT_U_PARTY = "u_party._id";
    private static final String DEFAULT_SORT_U_PARTY_HISTORY = "u_party_history._id";
    private static final String DEFAULT_SORT_U_PARTY_INVITE = "u_party_invite._id";
    private static final String DEFAULT_SORT_U_PARTYINVITE = "u_partyinvite._id";
    private static final String DEFAULT_SORT_DB_NOTICE = "db_notice._id";
}
