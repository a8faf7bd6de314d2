/*
 * Keeps the u_contact table in step with lists of ContactVo objects through the content provider.
 * Inserts collect one ContentValues per contact and send them in a single bulkInsert. Updates
 * build one update operation per contact, keyed on contact_id, and submit them in one applyBatch.
 * Deletes match a list of contact ids, one contact id or one bind id. Reads return every row
 * sorted by sortkey and map each back to a ContactVo, with the stored contact_id becoming its id.
 */
package com.lanvarix.juhuihezi.provider.ucontact;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lanvarix.juhuihezi.data.vo.ContactVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UContactDao {

    private ContentResolver resolver;

    public UContactDao(Context context) {
        resolver = context.getContentResolver();
    }

    public int bulkInsert(List<ContactVo> contactVos) {
        int inserts = 0;
        // The array length equals the list size and slot i is filled from element i; a null list
        // yields an empty array.
        ContentValues[] cvs = new ContentValues[contactVos == null ? 0 : contactVos.size()];//多条数据批量组装bulkInsert
        if (contactVos != null && contactVos.size() != 0) {
            ContactVo vo;
            for (int i = 0; i < contactVos.size(); i++) {
                UContactContentValues cv = new UContactContentValues();
                vo = contactVos.get(i);
                cv.putBindId(vo.getBindId()).putAvatar(vo.getAvatar()).putContactId(vo.getId()).putDisplayname(vo.getDisplayName())
                        .putEmail(vo.getEmail()).putNickname(vo.getNickname()).putPhone(vo.getPhone()).putSortkey(vo.getSortkey());
                cvs[i] = cv.values();
            }
            // Returns the provider's count of inserted rows; stays 0 for a null or empty list,
            // since the resolver is not called then.
            inserts = resolver.bulkInsert(UContactColumns.CONTENT_URI, cvs);
        }
        return inserts;
    }

    public int bulkUpdate(List<ContactVo> contactVos) {
        int updates = 0;
        UContactContentValues cv;
        UContactSelection selection;
        ContactVo vo;

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();//多条数据批量组装applyBatch

        if (contactVos != null && contactVos.size() != 0) {
            Iterator<ContactVo> iterator = contactVos.iterator();
            while (iterator.hasNext()) {
                cv = new UContactContentValues();
                vo = iterator.next();
                // Same mapping as bulkInsert, so each update rewrites every mapped column,
                // including contact_id itself.
                cv.putBindId(vo.getBindId()).putAvatar(vo.getAvatar()).putContactId(vo.getId()).putDisplayname(vo.getDisplayName())
                        .putEmail(vo.getEmail()).putNickname(vo.getNickname()).putPhone(vo.getPhone()).putSortkey(vo.getSortkey());

                selection = new UContactSelection();
                // Each operation matches rows whose contact_id equals this contact's id; for
                // example, id 42 updates only rows with contact_id 42.
                selection.contactId(vo.getId());
                ops.add(ContentProviderOperation.newUpdate(UContactColumns.CONTENT_URI).withValues(cv.values())
                        .withSelection(selection.sel(), selection.args()).build());
            }
            try {
                // Operations run in list order under the provider authority. The result is the
                // number of operations applied, one result each, not a count of changed rows. If
                // applyBatch throws, the exception is caught and 0 is returned.
                ContentProviderResult[] results = resolver.applyBatch("com.lanvarix.juhuihezi.provider", ops);
                updates = results.length;
            } catch (Exception e) {
            }
        }
        return updates;
    }

    public int delete(List<ContactVo> contactVos) {
        int count = 0;
        if (contactVos.size() != 0) {
            // Builds an IN clause from the ids, with the comma skipped after the last one; ids 3,
            // 7 and 9 give "contact_id in (3,7,9)". An empty list sends no delete and returns 0.
            String where = "(";
            for (int i = 0; i < contactVos.size(); i++) {
                where += contactVos.get(i).getId();
                if (i != contactVos.size() - 1) where += ",";
            }
            where += ")";
            where = "contact_id in " + where;
            count = resolver.delete(UContactColumns.CONTENT_URI, where, null);
        }
        return count;
    }

    public int deleteWithConId(int conId) {
        UContactSelection selection = new UContactSelection();
        // Deletes every row with this contact_id and returns the number removed.
        selection.contactId(conId);
        return resolver.delete(UContactColumns.CONTENT_URI, selection.sel(), selection.args());
    }

    public int deleteWithUId(int uId) {
        UContactSelection selection = new UContactSelection();
        // Deletes every row whose bind_id equals uId, which can cover several contacts.
        selection.bindId(uId);
        return resolver.delete(UContactColumns.CONTENT_URI, selection.sel(), selection.args());
    }

    public List<ContactVo> getContactVos() {
        List<ContactVo> contactVos;
        String order = "sortkey ASC";
        // Queries all rows with every declared column and no selection, sorted ascending by
        // sortkey.
        Cursor resoultCursor = resolver.query(UContactColumns.CONTENT_URI, UContactColumns.COLUMNS, null, null, order);
        contactVos = listFromCursor(resoultCursor);
        // Closed only after listFromCursor has read every row.
        resoultCursor.close();
        return contactVos;
    }

    /**
     * 这个listFromCursor是用于getContactVos
     */
    public List<ContactVo> listFromCursor(Cursor cursor) {
        List<ContactVo> contactVos;
        contactVos = new ArrayList<>();
        // An empty cursor gives an empty list; otherwise each row yields one ContactVo, in sortkey
        // order.
        if (cursor.moveToFirst())
            do {
                // A fresh wrapper is made for each row over the same underlying cursor, so it
                // reads whatever row the loop has reached.
                UContactCursor ucCursor = new UContactCursor(cursor);
                ContactVo vo = new ContactVo();

                vo.setBindId(ucCursor.getBindId());
                vo.setPhone(ucCursor.getPhone());
                vo.setSortkey(ucCursor.getSortkey());
                vo.setNickname(ucCursor.getNickname());
                vo.setAvatar(ucCursor.getAvatar());
                vo.setDisplayName(ucCursor.getDisplayname());
                vo.setEmail(ucCursor.getEmail());

                // The stored contact_id, not the _id row key, becomes the ContactVo id, matching
                // what bulkInsert writes through putContactId(vo.getId()).
                vo.setId(ucCursor.getContactId());

                contactVos.add(vo);
            } while (cursor.moveToNext());
        return contactVos;
    }

}
