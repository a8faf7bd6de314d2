/*
 * Handles the reply to the invite sync that PartyInvitesActivity.fetchInvites starts, and merges
 * it into the local cache. Failures are only logged. On success, invites older than the activity's
 * lastUpdate move to an update list, and invites with accept code 4 leave the insert list. The
 * rest are bulk-inserted as new. The screen is then refreshed, the server timestamp is stored as
 * the next sync point, and an indicator event is posted.
 */
package com.lanvarix.juhuihezi.activity;

import android.util.Log;

import com.lanvarix.juhuihezi.data.vo.PartyInviteVo;
import com.lanvarix.juhuihezi.events.ChangeIndicatorEvent;
import com.lanvarix.juhuihezi.http.handler.ListJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;

class InviteResponseHandler extends
		ListJsonHttpResponseHandler<PartyInviteVo> {

	private PartyInvitesActivity activity;
	  
	InviteResponseHandler(PartyInvitesActivity activity,Class<PartyInviteVo> cls) {
		super(cls);
		
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String responseString) {
		
		Log.e("juhuihezi", "getPartyInvites() failure  status:" + statusCode
				+ "errorMsg:" + responseString);
		
	}

	@Override
	public void onLogicFail(int statusCode, int code, String errorMsg,
			String errorDetail) {
		
		Log.e("juhuihezi", "getPartyInvites() fail  status:" + statusCode
				+ "errorMsg:" + errorMsg);
		
	}

	@Override
	public void onLogicSuccess(String responseString, List<PartyInviteVo> invites,
			long serverTimeStamp) {
		Log.e("juhuihezi", "partyInvite size:"+invites.size());

		List<PartyInviteVo> invitesToDelete=new ArrayList<PartyInviteVo>();
		List<PartyInviteVo> invitesToUpdate=new ArrayList<PartyInviteVo>();

		Iterator<PartyInviteVo> iterator=invites.iterator();

		// Outside the first sync, invites with accept code 4 are also queued for deletion from the
		// cache; on the first sync they are only left out of the insert.
		if(!activity.firstSync){
			while(iterator.hasNext()){
				PartyInviteVo invite=iterator.next();
				// removed keeps iterator.remove from being called twice. Example: with lastUpdate
				// 1000, an invite with time 900 and accept 4 goes to both the update and delete
				// lists but is removed from invites once.
				boolean removed=false;

				if(invite.getInviteTime()<activity.lastUpdate){
					invitesToUpdate.add(invite);
					iterator.remove();
					removed=true;
				}

				if(invite.getAccept()==4){
					invitesToDelete.add(invite);
					if(!removed)
						iterator.remove();
				}
			}
		}else{
			while(iterator.hasNext()){
				PartyInviteVo invite=iterator.next();
				boolean removed=false;
				
				if(invite.getInviteTime()<activity.lastUpdate){
					invitesToUpdate.add(invite);
					iterator.remove();
					removed=true;
				}

				if(invite.getAccept()==4){
					if(!removed)
						iterator.remove();
				}
			}
		}

		activity.inviteDao.bulkInsert(invites);


		// Both the delete and the update run. If either changed rows, the screen reloads from the
		// cache; otherwise the new invites are appended.
		boolean needUpdateUI=activity.inviteDao.delete(invitesToDelete)>0;
		if(activity.inviteDao.bulkUpdate(invitesToUpdate)>0)
			needUpdateUI=true;

		if(needUpdateUI){
			activity.invites.clear();
			activity.loadCachedInvites();
		}else{
			activity.showInvites(invites);
		}

		activity.updateMetaDao.insertUpdateMeta(UpdateMetaType.PARTY_INVITES, serverTimeStamp);
		activity.bus.post(new ChangeIndicatorEvent(1));

	}

	

}
