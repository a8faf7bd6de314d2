/*
 * Offers two other ways to invite people to a party, by phone number or by email, and each choice
 * opens its own activity. onCreateView inflates the layout and lets ButterKnife fill the two view
 * fields. onActivityCreated runs after it, reads party_id from the intent, and attaches one shared
 * click listener to both views.
 */
package com.lanvarix.juhuihezi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.activity.EmailInviteActivity;
import com.lanvarix.juhuihezi.activity.InviteWithPhoneActivity;
import com.lanvarix.juhuihezi.util.AppContants;

public class InviteOtherFragment extends Fragment implements AppContants {
	@InjectView(R.id.invite_with_phone_number)
	View smsInvite;
	@InjectView(R.id.invite_with_email)
	View emailInvite;
	int partyId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		partyId = getActivity().getIntent().getIntExtra("party_id", -1);
		smsInvite.setOnClickListener(clickListener);
		emailInvite.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The id of the tapped view picks the activity, and the party id read earlier is
			// passed on under the same party_id key, -1 if it was absent.
			switch (v.getId()) {
			case R.id.invite_with_phone_number:
				Intent inviteWithPhoneIntent = new Intent(getActivity(),
						InviteWithPhoneActivity.class);
				inviteWithPhoneIntent.putExtra("party_id", partyId);
				startActivity(inviteWithPhoneIntent);
				break;
			case R.id.invite_with_email:
				Intent inviteWithEmailIntent = new Intent(getActivity(),
						EmailInviteActivity.class);
				inviteWithEmailIntent.putExtra("party_id", partyId);
				startActivity(inviteWithEmailIntent);
				break;
			default:
				break;
			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fgt_invite_others, container,
				false);
		// This has to run before onActivityCreated uses smsInvite and emailInvite, since both
		// fields are null until it runs.
		ButterKnife.inject(this, view);
		return view;
	}
}
