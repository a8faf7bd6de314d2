/*
 * Moves invite records between PartyInviteVo objects and the invite content provider through a
 * ContentResolver. Writes map each field of a vo onto UPartyinviteContentValues, bulkUpdate and
 * delete find rows by party_id, and reads walk a cursor with listFromCursor, building one vo per
 * row. No state is kept beyond the resolver taken from the context.
 */
package com.lanvarix.juhuihezi.provider.upartyinvite;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lanvarix.juhuihezi.data.vo.PartyInviteVo;

import java.util.ArrayList;
import java.util.List;

public class UPartyinviteDao {

	private ContentResolver resolver;

	public UPartyinviteDao(Context context) {
		this.resolver = context.getContentResolver();
	}

	public int bulkInsert(List<PartyInviteVo> vos) {
		int inserts = 0;
		// A null list gives a zero-length array, and the method returns 0 without calling the
		// resolver.
		ContentValues[] cvs = new ContentValues[vos == null ? 0 : vos.size()];
		if (vos != null && vos.size() != 0) {
			for (int i = 0; i < vos.size(); i++) {
				UPartyinviteContentValues uCv = new UPartyinviteContentValues();
				PartyInviteVo inviteVo = vos.get(i);

				// If any vo has a null inviter avatar, name, title or remark, the setter throws
				// and nothing from the list is inserted, since the resolver is only called after
				// the loop.
				uCv.putInviter(inviteVo.getInviter()).putInviterAvatar(inviteVo.getInviterAvatar())
						.putInviterName(inviteVo.getInviterName()).putAvatars(inviteVo.getAvatars())
						.putTitle(inviteVo.getTitle()).putRemark(inviteVo.getRemark())
						.putPartyId(inviteVo.getPartyId()).putCode(inviteVo.getCode())
						.putInviteTime(inviteVo.getInviteTime()).putAccept(inviteVo.getAccept());
				cvs[i] = uCv.values();
			}

			inserts = resolver.bulkInsert(UPartyinviteColumns.contentUri, cvs);
		}
		return inserts;
	}

	public int bulkUpdate(List<PartyInviteVo> vos) {
		int updates = 0;
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

		if (vos != null && vos.size() != 0) {
			for (PartyInviteVo inviteVo : vos) {
				UPartyinviteContentValues uCv = new UPartyinviteContentValues();
				uCv.putInviter(inviteVo.getInviter()).putInviterAvatar(inviteVo.getInviterAvatar())
						.putInviterName(inviteVo.getInviterName()).putAvatars(inviteVo.getAvatars())
						.putTitle(inviteVo.getTitle()).putRemark(inviteVo.getRemark())
						.putPartyId(inviteVo.getPartyId()).putCode(inviteVo.getCode())
						.putInviteTime(inviteVo.getInviteTime()).putAccept(inviteVo.getAccept());
				UPartyinviteSelection uSel = new UPartyinviteSelection();
				// Rows are matched only by party_id, so every stored row with that id gets this
				// vo's values.
				uSel.partyId(inviteVo.getPartyId());
				ContentProviderOperation op = ContentProviderOperation
						.newUpdate(UPartyinviteColumns.contentUri).withValues(uCv.values())
						.withSelection(uSel.sel(), uSel.args()).build();
				operations.add(op);
			}
			try {
				ContentProviderResult[] providerResults = resolver.applyBatch(
						"com.lanvarix.juhuihezi.provider", operations);
				// The count is the number of batch results, one per operation, not a row count; if
				// the batch throws, the exception is dropped and 0 is returned.
				updates = providerResults.length;
			} catch (Exception e) {
			}
		}
		return updates;
	}

	public int delete(List<PartyInviteVo> vos) {
		int rows = 0;
		// vos must be non-null; an empty list skips the delete and returns 0.
		if (vos.size() != 0) {
			StringBuilder ids = new StringBuilder();
			ids.append("(");
			for (int i = 0; i < vos.size(); i++) {
				ids.append(vos.get(i).getPartyId());
				if (i != vos.size() - 1) {
					ids.append(",");
				}
			}
			ids.append(")");
			// For party ids 3 and 7 the clause becomes party_id in (3,7), with the ids written
			// into the SQL instead of passed as arguments.
			String sel = "party_id in " + ids.toString();
			rows = resolver.delete(UPartyinviteColumns.contentUri, sel, null);
		}
		return rows;
	}

	public List<PartyInviteVo> getPartyinviteVos() {
		Cursor cursor = resolver.query(UPartyinviteColumns.contentUri,
				UPartyinviteColumns.projection, null, null, null);
		List<PartyInviteVo> vos = listFromCursor(cursor);
		// The cursor is closed only after listFromCursor has copied every row into vos.
		cursor.close();
		return vos;
	}

	public List<PartyInviteVo> listFromCursor(Cursor cursor) {

		List<PartyInviteVo> vos = new ArrayList<PartyInviteVo>();
		// An empty cursor skips the loop and gives an empty list; otherwise the cursor is left
		// positioned after the last row.
		if (cursor.moveToFirst())
			do {
				UPartyinviteCursor uCursor = new UPartyinviteCursor(cursor);
				PartyInviteVo inviteVo = new PartyInviteVo();
				inviteVo.setInviter(uCursor.getInviter());
				inviteVo.setInviterAvatar(uCursor.getInviterAvatar());
				inviteVo.setInviterName(uCursor.getInviterName());
				inviteVo.setTitle(uCursor.getTitle());
				inviteVo.setRemark(uCursor.getRemark());
				inviteVo.setPartyId(uCursor.getPartyId());
				inviteVo.setAvatars(uCursor.getAvatars());
				inviteVo.setCode(uCursor.getCode());
				inviteVo.setAccept(uCursor.getAccept());
				inviteVo.setInviteTime(uCursor.getInviteTime());
				vos.add(inviteVo);
			} while (cursor.moveToNext());
		return vos;
	}
}
