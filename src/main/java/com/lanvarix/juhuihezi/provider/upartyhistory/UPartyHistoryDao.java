/*
 * Moves lists of SimplePartyVo objects into and out of the u_party_history table through the
 * ContentResolver taken from the Context in the constructor. Both writes build one
 * UPartyHistoryContentValues per vo with the same field mapping. bulkInsert sends all rows in one
 * call, and bulkUpdate sends one update per vo, keyed by party_id, in a single applyBatch. Deletes
 * filter on party_id. Reads query all columns and turn each row back into a vo through
 * UPartyHistoryCursor.
 */
package com.lanvarix.juhuihezi.provider.upartyhistory;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lanvarix.juhuihezi.data.vo.SimplePartyVo;

import java.util.ArrayList;
import java.util.List;

public class UPartyHistoryDao {

	private ContentResolver resolver;
	
	public UPartyHistoryDao(Context context) {
		resolver = context.getContentResolver();

	}

	/**
	 * 向表中批量插入数据
	 */
	public int bulkInsert(List<SimplePartyVo> partyVos) {
		int count = 0;
		// The array is sized before the null check, so a null list throws NullPointerException
		// here rather than returning 0.
		ContentValues[] values = new ContentValues[partyVos.size()];
		// An empty list skips the resolver call and returns 0.
		if (!(partyVos == null) && partyVos.size() != 0) {
			for (int i = 0; i < partyVos.size(); i++) {
				UPartyHistoryContentValues ucv = new UPartyHistoryContentValues();
				SimplePartyVo vo = partyVos.get(i);
				// putTitle and putRemark throw on a null title or remark, which aborts the whole
				// insert before any row is sent.
				ucv.putTitle(vo.getTitle())
						.putRemark(vo.getRemark())
						.putStartTime(vo.getStartTime())
						.putEndTime(vo.getEndTime()).putLat(vo.getLat())
						.putLon(vo.getLon()).putCity(vo.getCity())
						.putArea(vo.getArea()).putStreet(vo.getStreet())
						.putDisplayLoc(vo.getDisplayLoc())
						.putAlarm(vo.getAlarm())
						.putIsPropagate(vo.isPropagate())
						.putPublicState(vo.isPublicState())
						.putRealtime(vo.getRealtime())
						.putPartyId(vo.getPartyId())
						.putInterestId(vo.getInterestId())
						.putStatus(vo.getStatus()).putAvatars(vo.getAvatars())
						.putCreatedDate(vo.getCreatedDate())
						.putIsMe(vo.isMe());
				// Slot i holds the values for list entry i, so every slot is filled before the
				// single bulk call.
				values[i] = ucv.values();
			}
			// The count is whatever the provider reports for the bulk insert.
			count = resolver.bulkInsert(UPartyHistoryColumns.contentUri,
					values);
		}
		return count;
	}

	/**
	 * 使用applyBatch来批量更新
	 * 
	 * @param partyVos
	 *            需要批量更新的值
	 * @return 返回执行的操作数,出错时返回0
	 */
	public int bulkUpdate(List<SimplePartyVo> partyVos) {
		int count = 0;
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		// A null or empty list returns 0 without building a batch.
		if (partyVos == null || partyVos.size() == 0) {
			return count;
		}
		for (SimplePartyVo vo : partyVos) {
			UPartyHistoryContentValues ucv = new UPartyHistoryContentValues();
			ucv.putTitle(vo.getTitle()).putRemark(vo.getRemark())
					.putStartTime(vo.getStartTime()).putEndTime(vo.getEndTime())
					.putLat(vo.getLat()).putLon(vo.getLon())
					.putCity(vo.getCity()).putArea(vo.getArea())
					.putStreet(vo.getStreet())
					.putDisplayLoc(vo.getDisplayLoc()).putAlarm(vo.getAlarm())
					.putIsPropagate(vo.isPropagate())
					.putPublicState(vo.isPublicState())
					.putRealtime(vo.getRealtime()).putPartyId(vo.getPartyId())
					.putInterestId(vo.getInterestId()).putStatus(vo.getStatus())
					.putAvatars(vo.getAvatars())
					.putCreatedDate(vo.getCreatedDate()).putIsMe(vo.isMe());
			UPartyHistorySelection selection = new UPartyHistorySelection();
			// Each update matches only rows with this vo's party_id. A vo with no stored row still
			// adds an operation, which changes nothing.
			selection.partyId(vo.getPartyId());
			operations.add(ContentProviderOperation
					.newUpdate(UPartyHistoryColumns.contentUri)
					.withValues(ucv.values())
					.withSelection(selection.sel(), selection.args()).build());

		}
		try {
			// The authority string must match the authority in UPartyHistoryColumns.contentUri, or
			// the batch goes to a different provider.
			ContentProviderResult[] applyBatch = resolver.applyBatch(
					"com.lanvarix.juhuihezi.provider", operations);
			// Counts operations, one per vo, not rows changed. For example, 3 vos where only one
			// party_id exists still return 3.
			count = applyBatch.length;
		} catch (Exception e) {
			// Any exception from the batch, checked or not, is swallowed and reported as 0.
			count = 0;
		}
		return count;
	}
	
	public int delete(List<SimplePartyVo> partyVos) {
		int count = 0;
		String whereClause;
		// An empty list returns 0. A null list throws NullPointerException at this size call.
		if (partyVos.size() == 0) {
			return count;
		}

		// Builds a literal id list with no selection arguments. For party ids 5, 9 and 12 the
		// clause becomes "party_id in (5,9,12)".
		String ids = "(";
		for (int i = 0; i < partyVos.size(); i++) {
			ids += partyVos.get(i).getPartyId();
			if (i != partyVos.size() - 1) {
				ids += ",";
			}
		}
		ids += ")";
		whereClause = "party_id in "
				+ ids;
		count = resolver.delete(UPartyHistoryColumns.contentUri, whereClause,
				null);

		return count;
	}
	
	public int deleteWithPId(int pId){
		int count = 0;
		UPartyHistorySelection selection=new UPartyHistorySelection();
		selection.partyId(pId);
		// Deletes through a selection with a bound argument, unlike delete, which inlines the ids
		// into the clause.
		count=resolver.delete(UPartyHistoryColumns.contentUri, selection.sel(), selection.args());
		return count;
	}

	
	/**
	 * 从数据库中查询所有的持久化PartyVo对象
	 */
	public List<SimplePartyVo> getPartyVos(){
		// Passing no selection and no sort order returns every row in the provider's default
		// order.
		Cursor cursor = resolver.query(UPartyHistoryColumns.contentUri, UPartyHistoryColumns.columns, null, null, null);
		List<SimplePartyVo> list=listFromCursor(cursor);
		// The cursor is closed only after listFromCursor has copied every row into vos.
		cursor.close();
		return list;
	}
	
	
	/**
	 * 根据游标来创建一个对象的List
	 */
	public List<SimplePartyVo> listFromCursor(Cursor cursor){
		// moveToFirst returns false on an empty cursor, so the result is then an empty list. This
		// method does not close the cursor, so the caller still owns it.
		List<SimplePartyVo> list=new ArrayList<SimplePartyVo>();
		if (cursor.moveToFirst()) {
			do {
				// A new wrapper is made for each row, but every wrapper reads the shared cursor at
				// its current position.
				UPartyHistoryCursor dc=new UPartyHistoryCursor(cursor);
				SimplePartyVo vo=new SimplePartyVo();
				vo.setTitle(dc.getTitle());
				vo.setRemark(dc.getRemark());
				// getStartTime and getPartyId unbox their values, so a row with a NULL in either
				// column throws NullPointerException.
				vo.setStartTime(dc.getStartTime());
				vo.setEndTime(dc.getEndTime());
				vo.setLat(dc.getLat());
				vo.setLon(dc.getLon());
				vo.setCity(dc.getCity());
				vo.setArea(dc.getArea());
				vo.setStreet(dc.getStreet());
				vo.setDisplayLoc(dc.getDisplayLoc());
				vo.setRealtime(dc.getRealtime());
				vo.setAlarm(dc.getAlarm());
				vo.setPropagate(dc.getIsPropagate());
				vo.setPublicState(dc.getPublicState());
				vo.setPartyId(dc.getPartyId());
				vo.setMe(dc.getIsMe());
				vo.setInterestId(dc.getInterestId());
				vo.setStatus(dc.getStatus());
				vo.setAvatars(dc.getAvatars());
				vo.setCreatedDate(dc.getCreatedDate());
				list.add(vo);
			} while (cursor.moveToNext());
		}
		return list;
	}
	
}
