/*
 * Click listener that calls the activity's package-private submit, sending the edited display
 * name.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;

final class ModifyDisplayNameClickListener implements View.OnClickListener {
	private ModifyDisplayNameActivity activity;

	ModifyDisplayNameClickListener(ModifyDisplayNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.submit();
	}
}
