/*
 * Reads, deletes, inserts and batch-updates rows of the contact table through a ContentResolver,
 * converting between rows and ContactVo objects. Writes go through UMaycontactContentValues, and
 * filters go through UMaycontactSelection keyed on contact_id or bind_id. ContactVo.getId() is
 * stored as contact_id and read back through setId. Reads project every column and map each cursor
 * row with UMaycontactCursor.
 */
package com.lanvarix.juhuihezi.provider.umaycontact;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lanvarix.juhuihezi.data.vo.ContactVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 可能认识的人数据访问对象
 */
public class UMaycontactDao {
    /**
     * Obtained once in the constructor and shared by every method.
     */
    private ContentResolver contentResolver;

    public UMaycontactDao(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * 获取可能认识的人列表
     */
    public List<ContactVo> getContactVos() {
        // Every column is requested with no filter or sort. The cursor is closed here after
        // listFromCursor has copied all rows out.
        Cursor c = contentResolver.query(UMaycontactColumns.CONTENT_URI, UMaycontactColumns.COLUMNS, null, null, null);
        List<ContactVo> list = listFromCursor(c);
        c.close();
        return list;
    }

    /**
     * 可能认识的人列表批量删除
     * @param list 需要删除的联系人
     * @return 删除的行数
     */
    public int delete(List<ContactVo> list) {
        int row = 0;
        if (list.size() != 0) {
            // Builds a SQL IN list from the ids, so ids 3, 7 and 9 give "(3,7,9)", which is
            // appended to "contact_id in " with no selection arguments. An empty list skips the
            // delete and returns 0.
            String selection = "(";
            for (int i = 0; i < list.size(); i++) {
                selection += list.get(i).getId();
                if (i != list.size() - 1) {
                    selection += ",";
                }
            }
            selection += ")";
            row = contentResolver.delete(UMaycontactColumns.CONTENT_URI, "contact_id in "
                    + selection, null);
        }
        return row;
    }

    /**
     * 根据联系人id删除联系人数据
     * @return 删除的行数
     */
    public int deleteWithConId(int contactId){
        // Does the same job as delete with a one-element list, but the where clause comes from
        // UMaycontactSelection.contactId through sel() and args().
        UMaycontactSelection selection = new UMaycontactSelection();
        selection.contactId(contactId);
        return contentResolver.delete(UMaycontactColumns.CONTENT_URI,selection.sel(),selection.args());
    }
    
    /**
     * 根据bind id删除一条特定的联系人数据
     * @return 删除的行数
     */
    public int deleteWithUId(int bindId){
        // COLUMN_TYPES declares no unique constraint on bind_id, so this can remove more than one
        // row, and the return counts all of them.
        UMaycontactSelection selection = new UMaycontactSelection();
        selection.bindId(bindId);
        return contentResolver.delete(UMaycontactColumns.CONTENT_URI,selection.sel(),selection.args());
    }
    
    /**
     * 插入一个联系人列表
     * @return 成功插入的行数
     */
    public int bulkInsert(List<ContactVo> list) {
        int resultRow = 0;
        // The array length equals the list size, and each slot is filled in list order before the
        // single bulkInsert call. A null or empty list makes no call and returns 0.
        ContentValues[] values = new ContentValues[list == null ? 0 : list.size()];
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                UMaycontactContentValues builder = new UMaycontactContentValues();
                ContactVo contactVo = list.get(i);
                // created_date is not put here, so this builder supplies no value for it.
                builder.putBindId(contactVo.getBindId()).putAvatar(contactVo.getAvatar()).putContactId(contactVo.getId()).putDisplayname(contactVo.getDisplayName()).putEmail(contactVo.getEmail()).putNickname(contactVo.getNickname()).putPhone(contactVo.getPhone()).putSortkey(contactVo.getSortkey());
                values[i] = builder.values();
            }
            resultRow = contentResolver.bulkInsert(UMaycontactColumns.CONTENT_URI, values);
        }
        return resultRow;
    }

    /**
     * 可能认识的人列表批量更新
     * @param list 需要更新的联系人
     * @return 更新的行数
     */
    public int bulkUpdate(List<ContactVo> list) {
        int row = 0;
        // One update operation is built per contact. Each matches rows by contact_id and
        // overwrites every column except _id and created_date, including writing contact_id back
        // with its own value.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        if (list != null && list.size() != 0) {
            for (ContactVo contactVo : list) {
                UMaycontactContentValues values = new UMaycontactContentValues();
                values.putBindId(contactVo.getBindId()).putAvatar(contactVo.getAvatar()).putContactId(contactVo.getId()).putDisplayname(contactVo.getDisplayName()).putEmail(contactVo.getEmail()).putNickname(contactVo.getNickname()).putPhone(contactVo.getPhone()).putSortkey(contactVo.getSortkey());
                UMaycontactSelection selection = new UMaycontactSelection();
                selection.contactId(contactVo.getId());
                operations.add(ContentProviderOperation.newUpdate(UMaycontactColumns.CONTENT_URI).withValues(values.values()).withSelection(selection.sel(), selection.args()).build());
            }
            try {
                // The authority matches the one in CONTENT_URI. The result is the length of the
                // array applyBatch returns, which holds one entry per operation, so it counts
                // operations rather than rows changed. Any exception leaves row at 0.
                row = contentResolver.applyBatch("com.lanvarix.juhuihezi.provider", operations).length;
            } catch (Exception e) {
            }
        }
        return row;
    }

    /**
     * 把游标转换成集合
     */
    public List<ContactVo> listFromCursor(Cursor cursor) {
        // Walks the cursor from its first row, wrapping the same cursor on each pass. An empty
        // cursor yields an empty list. The caller keeps ownership of the cursor and must close it.
        List<ContactVo> list = new ArrayList<ContactVo>();
        if (cursor.moveToFirst()) {
            do {
                UMaycontactCursor contactCursor = new UMaycontactCursor(cursor);
                ContactVo vo = new ContactVo();
                vo.setBindId(contactCursor.getBindId());
                vo.setPhone(contactCursor.getPhone());
                vo.setSortkey(contactCursor.getSortkey());
                vo.setNickname(contactCursor.getNickname());
                vo.setAvatar(contactCursor.getAvatar());
                vo.setDisplayName(contactCursor.getDisplayname());
                vo.setEmail(contactCursor.getEmail());
                // contact_id goes back into the id field, mirroring the inserts. created_date is
                // never read into the ContactVo.
                vo.setId(contactCursor.getContactId());
                list.add(vo);
            } while (cursor.moveToNext());
        }
        return list;
    }
}
