/*
 * Wraps a raw Cursor and reads u_party_history columns of the row it is currently on, by column
 * name, through the inherited nullable typed getters and the cached column index. The wrapper
 * never moves the cursor, so the caller positions it before each read.
 */
package com.lanvarix.juhuihezi.provider.upartyhistory;

import android.database.Cursor;

import com.lanvarix.juhuihezi.provider.base.AbstractCursor;

public class UPartyHistoryCursor extends AbstractCursor{

	public UPartyHistoryCursor(Cursor cursor) {
		super(cursor);
	}

	public int getPartyId(){
		// The boxed Integer is unboxed into the int return, so a NULL party_id throws
		// NullPointerException instead of returning a value.
		Integer res=getIntegerOrNull("party_id");
    	return res;
	}

	public String getTitle(){
		// Looks up the column index through the inherited cache, then reads the string at that
		// index.
		String res=getString(getCachedColumnIndex("title"));
		return res;
	}

	public String getRemark(){
		String res=getString(getCachedColumnIndex("remark"));
		return res;
	}

	public long getStartTime(){
		// Unboxed into a primitive long, so a NULL start_time throws NullPointerException, while
		// end_time keeps its null.
		Long res=getLongOrNull("start_time");
    	return res;
	}


	public Long getEndTime(){
		Long res=getLongOrNull("end_time");
		return res;
	}

	public Double getLat(){
		Double res=getDoubleOrNull("lat");
		return res;
	}

	public Double getLon(){
		Double res=getDoubleOrNull("lon");
		return res;
	}

	public String getCity(){
		String res=getString(getCachedColumnIndex("city"));
		return res;
	}

	public String getArea(){
		String res=getString(getCachedColumnIndex("area"));
		return res;
	}

	public String getStreet(){
		String res=getString(getCachedColumnIndex("street"));
		return res;
	}

	public String getDisplayLoc(){
		String res=getString(getCachedColumnIndex("display_loc"));
		return res;
	}

	public Integer getRealtime(){
		Integer res=getIntegerOrNull("realtime");
		return res;
	}

	public Integer getAlarm(){
		Integer res=getIntegerOrNull("alarm");
		return res;
	}

	/**
	 * The inherited getBoolean reads by column name and keeps the boxed result, so a NULL flag can
	 * reach the caller.
	 */
	public Boolean getIsPropagate(){
		Boolean res=getBoolean("is_propagate");
		return res;
	}

	public Boolean getPublicState(){
		Boolean res=getBoolean("public_state");
		return res;
	}

	public Integer getInterestId(){
		Integer res=getIntegerOrNull("interest_id");
		return res;
	}

	public Boolean getIsMe(){
		Boolean res=getBoolean("is_me");
		return res;
	}

	public String getAvatars(){
		String res=getString(getCachedColumnIndex("avatars"));
		return res;
	}

	public Integer getStatus(){
		Integer res=getIntegerOrNull("status");
		return res;
	}

	public Long getCreatedDate(){
		Long res=getLongOrNull("created_date");
		return res;
	}

}
