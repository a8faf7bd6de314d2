/*
 * Shows the user's party invites from a local cache and keeps that cache in step with the server.
 * onCreate loads cached invites into a list shared with the adapter. Each onResume reads the last
 * sync time and asks the server for changes. InviteResponseHandler then writes to the DAOs and
 * calls back into showInvites or loadCachedInvites. The handler and the click listeners read and
 * write the package-private fields directly.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.adapter.PartyInviteAdatper;
import com.lanvarix.juhuihezi.data.vo.PartyInviteVo;
import com.lanvarix.juhuihezi.events.ChangeIndicatorEvent;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.provider.upartyinvite.UPartyinviteDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PartyInvitesActivity extends BaseActivity implements AppContants{

	ListView listView;
	View emptyView;
	TopActionBarView topActionBarView;
	
	/**
	 * The same list object is handed to the adapter, so it is only changed in place.
	 */
	List<PartyInviteVo> invites = new ArrayList<PartyInviteVo>();

	private PartyInviteAdatper adapter;

	UPartyinviteDao inviteDao;
	UpdateMetaDao updateMetaDao;

	/**
	 * firstSync is true when the stored sync time is 0. fetchInvites sets both values and
	 * InviteResponseHandler reads them.
	 */
	boolean firstSync;
	Long lastUpdate;
	
	Bus bus;

	

	/**
	 * Sorts only the given batch, in place, by PartyInviteVo's natural order, then appends it and
	 * refreshes the adapter. It never clears, so a caller that reloads must clear invites first,
	 * as InviteResponseHandler does.
	 */
	void showInvites(List<PartyInviteVo> invites) {
		Collections.sort(invites);
		for (PartyInviteVo vo : invites) {
			this.invites.add(vo);
		}
		adapter.notifyDataSetChanged();

	}

	private void fetchInvites() {
		lastUpdate = updateMetaDao.getLastUpdate(UpdateMetaType.PARTY_INVITES);
		firstSync = (lastUpdate == 0);

		HttpApi.getPartyInvites(this, lastUpdate, new InviteResponseHandler(
				this, PartyInviteVo.class));

	}

	final void loadCachedInvites() {
		showInvites(inviteDao.getPartyinviteVos());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_list);
		ButterKnife.inject(this);

		inviteDao = new UPartyinviteDao(this);
		updateMetaDao = new UpdateMetaDao(this);

		adapter = new PartyInviteAdatper(this, invites);

		listView.setAdapter(adapter);

		loadCachedInvites();

		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new InviteItemClickListener(this));
		topActionBarView.setTopviewListener(new InviteBackListener(this));
		
		bus = BusProvider.getBus();
		bus.register(this);
		bus.post(new ChangeIndicatorEvent(1));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		bus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The only fetch, so that a reply inserts each new invite once.
		fetchInvites();

	}

	
}
