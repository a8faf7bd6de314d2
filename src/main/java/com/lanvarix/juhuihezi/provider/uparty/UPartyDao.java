/*
 * Converts between SimplePartyVo objects and rows of the u_party table through the app's
 * ContentResolver. Writes build one UPartyContentValues per party and send them either as one bulk
 * insert or as a batch of per-party updates keyed on party_id. Deletes match on party_id. Reads
 * fetch every row, latest start time first, and map each row back into a SimplePartyVo through
 * UPartyCursor. The resolver is taken from the context once in the constructor and shared by every
 * method.
 */
package com.lanvarix.juhuihezi.provider.uparty;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lanvarix.juhuihezi.data.vo.SimplePartyVo;

import java.util.ArrayList;
import java.util.List;

public class UPartyDao {

	private ContentResolver resolver;

	public UPartyDao(Context context) {
		resolver = context.getContentResolver();
	}

	 /**
	  * Inserts one row per party in a single resolver call and returns the provider's insert
	  * count. An empty list returns 0 without contacting the resolver. A party with a null title
	  * or remark throws IllegalArgumentException from the builder before anything is inserted,
	  * since the array is sent only after the loop.
	  */
	 public int bulkInsert(List<SimplePartyVo> vos) {
	 	ContentValues[] cvs = new ContentValues[vos.size()];
	 	int rowsInserted = 0;
		if (vos == null || vos.size() == 0)
			return rowsInserted;
		int index = 0;
		for (; index < vos.size(); index++) {
			UPartyContentValues cv = new UPartyContentValues();
			SimplePartyVo partyVo = vos.get(index);
			cv.putTitle(partyVo.getTitle())
				.putRemark(partyVo.getRemark())
				.putCover(partyVo.getCover())
				.putStartTime(partyVo.getStartTime())
				.putEndTime(partyVo.getEndTime())
				.putLat(partyVo.getLat())
				.putLon(partyVo.getLon())
				.putCity(partyVo.getCity())
				.putArea(partyVo.getArea())
				.putStreet(partyVo.getStreet())
				.putDisplayLoc(partyVo.getDisplayLoc())
				.putAlarm(partyVo.getAlarm())
				.putIsPropagate(partyVo.isPropagate())
				.putPublicState(partyVo.isPublicState())
				.putRealtime(partyVo.getRealtime())
				.putPartyId(partyVo.getPartyId())
				.putInterestId(partyVo.getInterestId())
				.putStatus(partyVo.getStatus())
				.putAvatars(partyVo.getAvatars())
				.putCreatedDate(partyVo.getCreatedDate())
				.putIsMe(partyVo.isMe());
			// The slot index matches the party's position in the list, so the array sent to
			// bulkInsert keeps the list's order.
			cvs[index] = cv.values();
		}
		rowsInserted = resolver.bulkInsert(UPartyColumns.partyUri, cvs);
		return rowsInserted;
	}
	
	/**
	 * Queues one update per party, each selecting rows with the same party_id, then applies them
	 * all in one applyBatch call. A null title or remark throws from the builder before the try
	 * block, so that exception is not caught here.
	 */
	public int bulkUpdate(List<SimplePartyVo> vos){
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();   
		int numberUpdated = 0;
		if (vos == null || vos.size() == 0)
			return numberUpdated;
		for(SimplePartyVo partyVo : vos){
			UPartyContentValues cv = new UPartyContentValues();
			cv.putTitle(partyVo.getTitle())
				.putRemark(partyVo.getRemark())
				.putCover(partyVo.getCover())
				.putStartTime(partyVo.getStartTime())
				.putEndTime(partyVo.getEndTime())
				.putLat(partyVo.getLat())
				.putLon(partyVo.getLon())
				.putCity(partyVo.getCity())
				.putArea(partyVo.getArea())
				.putStreet(partyVo.getStreet())
				.putDisplayLoc(partyVo.getDisplayLoc())
				.putAlarm(partyVo.getAlarm())
				.putIsPropagate(partyVo.isPropagate())
				.putPublicState(partyVo.isPublicState())
				.putRealtime(partyVo.getRealtime())
				.putPartyId(partyVo.getPartyId())
				.putInterestId(partyVo.getInterestId())
				.putStatus(partyVo.getStatus())
				.putAvatars(partyVo.getAvatars())
				.putCreatedDate(partyVo.getCreatedDate())
				.putIsMe(partyVo.isMe());
			UPartySelection selection = new UPartySelection();
			selection.partyId(partyVo.getPartyId());
			operations.add(ContentProviderOperation.newUpdate(UPartyColumns.partyUri).withValues(cv.values()).withSelection(selection.sel(),selection.args()).build());
		}
		try {   
			// applyBatch returns one result per operation, so the count is the number of parties
			// submitted. For example, a list of 3 gives 3 even if some party_id matched no row.
			// Any exception from the batch leaves the count at 0.
			ContentProviderResult[] results = resolver.applyBatch("com.lanvarix.juhuihezi.provider", operations);   
			numberUpdated = results.length;   
		} catch (Exception e) {   
			// a failed batch reports no updated rows
		}
		return numberUpdated;
	}
	
	public int delete(List<SimplePartyVo> vos){
		int deletedNumber = 0;
		if(vos.size() != 0){
			String where = "(";
			for(int index = 0; index < vos.size(); index++){
				where += vos.get(index).getPartyId();
				if(index != vos.size()-1)
					where += ",";
			}
			where += ")";
			// For parties with ids 7, 12 and 30 the loop builds "(7,12,30)", giving the clause
			// "party_id in (7,12,30)" with no bound arguments. An empty list skips the resolver
			// and returns 0.
			deletedNumber = resolver.delete(UPartyColumns.partyUri, "party_id in "+where, null);
		}
		return deletedNumber;
	}

	/**
	 * Deletes all rows whose party_id equals pId and returns how many the provider removed.
	 */
	public int deleteWithPId(int pId) {
		UPartySelection uPartySelection = new UPartySelection();
		uPartySelection.partyId(pId);
		int deletedNumber = resolver.delete(UPartyColumns.partyUri, uPartySelection.sel(), uPartySelection.args());
		return deletedNumber;
	}

	 public List<SimplePartyVo> getPartyVos(){
		 // Reads every column of every row, ordered by start_time descending so the
		 // latest-starting party comes first, and closes the cursor once the list is built.
		 Cursor cursor = resolver.query(UPartyColumns.partyUri, UPartyColumns.columnNames, null, null, UPartyColumns.START_TIME+" DESC");
		 List<SimplePartyVo> parties = listFromCursor(cursor);
		 cursor.close();
		 return parties;
	}

	/**
	 * Leaves the cursor open, so closing it is the caller's job, as getPartyVos does. An empty
	 * cursor fails moveToFirst and yields an empty list.
	 */
	public List<SimplePartyVo> listFromCursor(Cursor cursor) {
		List<SimplePartyVo> Parties = new ArrayList<>();
		if (cursor.moveToFirst()){
			do{
				// Creates a fresh wrapper per row over the same cursor; it reads whatever row the
				// loop has moved to.
				UPartyCursor uPartyCursor = new UPartyCursor(cursor);
				SimplePartyVo partyVo = new SimplePartyVo();
				partyVo.setTitle(uPartyCursor.getTitle());
				partyVo.setRemark(uPartyCursor.getRemark());
				partyVo.setCover(uPartyCursor.getCover());
				partyVo.setStartTime(uPartyCursor.getStartTime());
				partyVo.setEndTime(uPartyCursor.getEndTime());
				partyVo.setLat(uPartyCursor.getLat());
				partyVo.setLon(uPartyCursor.getLon());
				partyVo.setCity(uPartyCursor.getCity());
				partyVo.setArea(uPartyCursor.getArea());
				partyVo.setStreet(uPartyCursor.getStreet());
				partyVo.setDisplayLoc(uPartyCursor.getDisplayLoc());
				partyVo.setRealtime(uPartyCursor.getRealtime());
				partyVo.setAlarm(uPartyCursor.getAlarm());
				partyVo.setPropagate(uPartyCursor.getIsPropagate());
				partyVo.setPublicState(uPartyCursor.getPublicState());
				partyVo.setPartyId(uPartyCursor.getPartyId());
				partyVo.setMe(uPartyCursor.getIsMe());
				partyVo.setInterestId(uPartyCursor.getInterestId());
				partyVo.setStatus(uPartyCursor.getStatus());
				partyVo.setAvatars(uPartyCursor.getAvatars());
				partyVo.setCreatedDate(uPartyCursor.getCreatedDate());
				Parties.add(partyVo);
			}while (cursor.moveToNext());

		}
		return Parties;
	}
}
