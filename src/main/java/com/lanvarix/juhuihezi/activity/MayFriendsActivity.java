/*
 * Shows possible friends. It first lists the contacts cached in the local table, then asks the
 * server for changes since the last stored update time. ContactsResponseHandler merges that reply
 * into the table and into the list. The activity is registered on the shared bus from onCreate
 * until onDestroy.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.adapter.MayFriendListAdapter;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.provider.umaycontact.UMaycontactDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.util.ArrayList;
import java.util.List;

public class MayFriendsActivity extends BaseActivity implements AppContants {

	TopActionBarView topActionBarView;
	ListView mayFriendsList;

	TextView noFriend;

	private MayFriendListAdapter adapter;
	UMaycontactDao contactDao;
	UpdateMetaDao updateMetaDao;
	Bus bus;

	/**
	 * This same list instance is given to the adapter, so it must grow only through addContacts,
	 * which also tells the adapter to redraw.
	 */
	private List<ContactVo> contacts = new ArrayList<ContactVo>();

	void addContacts(List<ContactVo> list) {

		contacts.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_may_friends);
		ButterKnife.inject(this);
		contactDao = new UMaycontactDao(this);
		updateMetaDao = new UpdateMetaDao(this);
		adapter = new MayFriendListAdapter(this, contacts);
		mayFriendsList.setAdapter(adapter);
		// Must run after the adapter is created, because addContacts calls notifyDataSetChanged on
		// it.
		addContacts(contactDao.getContactVos());

		// Passes the time stored by the previous successful response, so the server can return
		// only what changed since then.
		HttpApi.getMayfriends(this, updateMetaDao.getLastUpdate(UpdateMetaType.MAY_FRIENDS),
				new ContactsResponseHandler(this, ContactVo.class));
		topActionBarView.setTopviewListener(new MayFriendsTopViewListener(this));
		bus = BusProvider.getBus();
		bus.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		bus.unregister(this);
	}
}
