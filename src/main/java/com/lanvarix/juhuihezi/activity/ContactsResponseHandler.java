/*
 * Handles the reply to the may-friends request started by MayFriendsActivity. On success it stores
 * the server timestamp and sorts the returned contacts into deleted, modified and remaining
 * groups. It applies each group to the local contact table, appends the remaining ones to the
 * activity's list, and then posts an indicator event on the bus. Network and logic failures are
 * only logged.
 */
package com.lanvarix.juhuihezi.activity;

import android.util.Log;

import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.events.ChangeIndicatorEvent;
import com.lanvarix.juhuihezi.http.handler.ListJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;

class ContactsResponseHandler extends ListJsonHttpResponseHandler<ContactVo> {


	private MayFriendsActivity activity;

	ContactsResponseHandler(MayFriendsActivity activity, Class<ContactVo> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString) {
		Log.e("juhuihezi", "getMayfriends failure:"+statusCode+responseString);

	}

	@Override
	public void onLogicFail(int statusCode, int logicStatus, String dev_msg, String ui_msg) {
		Log.e("juhuihezi", "getMayfriends fail:"+logicStatus+dev_msg);
	}

	@Override
	public void onLogicSuccess(String responseString, List<ContactVo> contacts, long timestamp) {
		Log.e("juhuihezi", "getMayfriends success");
		// Saved before the list is examined, so the next request uses this timestamp as its
		// last-update value even when the list is empty.
		activity.updateMetaDao.insertUpdateMeta(UpdateMetaType.MAY_FRIENDS, timestamp);

		if(contacts.size()!=0) {
			List<ContactVo> deleteLists = new ArrayList<ContactVo>();
			List<ContactVo> updateLlists = new ArrayList<ContactVo>();
			Iterator<ContactVo> iterator = contacts.iterator();
			while (iterator.hasNext()) {
				ContactVo vo = iterator.next();
				if (vo.isDeleted()) {
					deleteLists.add(vo);
					// Removing through the iterator keeps the loop valid and leaves in contacts
					// only the items that are neither deleted nor modified. Deleted is checked
					// first, so it wins when both flags are set. Example: [A new, B deleted, C
					// modified] ends as contacts [A], deleteLists [B], updateLlists [C].
					iterator.remove();
				} else if (vo.isModified()) {
					updateLlists.add(vo);
					iterator.remove();
				}
			}
			// 插入，修改删除分成3类处理。
			activity.contactDao.bulkInsert(contacts);
			activity.contactDao.delete(deleteLists);
			activity.contactDao.bulkUpdate(updateLlists);
			// Only the inserted items reach the on-screen list; deleted and modified items change
			// the table alone.
			activity.addContacts(contacts);
		}
		try {
			// Posted whether or not any contacts came back; an exception from post is caught and
			// logged.
			activity.bus.post(new ChangeIndicatorEvent(0));
		} catch (Exception e) {
			Log.e("juhuihezi", e.getMessage());
		}
	}
}
