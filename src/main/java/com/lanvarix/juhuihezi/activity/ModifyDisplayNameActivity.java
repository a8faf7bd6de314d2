/*
 * Lets the user edit a contact's display name. onCreate reads the contact id and current name from
 * the intent extras and fills the text field. submit sends the trimmed new name to the server with
 * a handler that reports the result and closes this screen. The activity stays registered on the
 * shared bus until onDestroy, and that handler posts to it.
 */
package com.lanvarix.juhuihezi.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class ModifyDisplayNameActivity extends BaseActivity implements AppContants {

	TopActionBarView topActionBarView;

	EditText displayNameEdit;

	Button confirmButton;
	private String originalDisplayName;
	Bus bus;
	/**
	 * Stays -1 when no "cid" extra is present, and submit sends it unchanged.
	 */
	private int contactId = -1;

	final void submit() {
		// Trimmed, so "  Tom " is sent as "Tom", and an entry of only spaces becomes an empty
		// string.
		String displayName = displayNameEdit.getText().toString().trim();

		HttpApi.modifyDisplayName(this, contactId, displayName, new ModifyDisplayNameResponseHandler(this, displayName));

	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_display_name);
		ButterKnife.inject(this);
		bus = BusProvider.getBus();
		bus.register(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			contactId = extras.getInt("cid", -1);
			// Falls back to a single space when the key is missing. When there are no extras at
			// all, originalDisplayName stays null.
			originalDisplayName = extras.getString("displayname", " ");
		}
		displayNameEdit.setText(originalDisplayName);
		topActionBarView.setTopviewListener(new ModifyDisplayNameTopViewListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bus.unregister(this);
	}

}
