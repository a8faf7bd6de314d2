/*
 * Shows the activity_contacts layout, and its only logic is the action bar: onCreate inflates the
 * layout, injects the action bar view and makes its back button finish the activity.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class ContactActivity extends BaseFragmentActivity {
	@InjectView(R.id.actionbar)
	TopActionBarView topActionBarView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		// Must come after setContentView because the view is found in the inflated layout.
		ButterKnife.inject(this);
		topActionBarView.setTopviewListener(new DefaultActionbarViewListener(){

			@Override
			public void onBackClicked() {
				finish();
			}
			
		});
	}
}
