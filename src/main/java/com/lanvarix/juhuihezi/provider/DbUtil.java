/*
 * Builds CREATE TABLE statements from parallel arrays of names and types. It also starts the
 * provider's switch to the signed-in user's database.
 */
package com.lanvarix.juhuihezi.provider;

import android.content.ContentValues;
import android.content.Context;

import com.lanvarix.juhuihezi.provider.dbmeta.DbMetaColumns;

public class DbUtil {

    /**
     * Builds the CREATE TABLE statement for index-aligned column names and SQL types, e.g.
     * "CREATE TABLE IF NOT EXISTS update_meta (_id INTEGER PRIMARY KEY AUTOINCREMENT, update_type INTEGER, ...)".
     */
    public static String createTable(String table, String[] columns, String[] types, boolean ifNotExists) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ");
        if (ifNotExists) {
            sql.append("IF NOT EXISTS ");
        }
        sql.append(table).append(" (");
        // columns drives the loop, so types must be at least as long. A shorter types array throws
        // ArrayIndexOutOfBoundsException, and any extra types are ignored.
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columns[i]).append(' ').append(types[i]);
        }
        return sql.append(")").toString();
    }

    /**
     * 切换到当前登录用户的DB：a db_meta insert makes AppDataProvider open "u_" + user id.
     */
    public static void initUserDb(Context context) {
        // The ContentValues are empty. Only the insert call on this uri matters to the provider.
        context.getContentResolver().insert(DbMetaColumns.CONTENT_URI, new ContentValues());
    }
}
