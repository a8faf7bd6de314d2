/*
 * Opens PartyDetailActivity for a tapped invite and passes that invite's code in the "party_code"
 * extra.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lanvarix.juhuihezi.data.vo.PartyInviteVo;

class InviteItemClickListener implements AdapterView.OnItemClickListener {

	private PartyInvitesActivity activity;
	InviteItemClickListener(PartyInvitesActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		Intent i = new Intent(activity, PartyDetailActivity.class);
		Log.e("juhuihezi", "code="+activity.invites.get(position).getCode());
		// The position indexes activity.invites directly, so that list must stay in the same order
		// as the adapter's rows; the adapter is built on this same list object.
		i.putExtra("party_code", activity.invites.get(position).getCode());
		activity.startActivity(i);

	}

}
