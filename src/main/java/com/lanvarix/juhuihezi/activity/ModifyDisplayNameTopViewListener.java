/*
 * Action-bar listener for the display-name screen that closes it on back without a result, so the
 * caller sees RESULT_CANCELED. The other callbacks keep DefaultActionbarViewListener's behavior.
 */
package com.lanvarix.juhuihezi.activity;

import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;

class ModifyDisplayNameTopViewListener extends DefaultActionbarViewListener {
	private ModifyDisplayNameActivity activity;

	ModifyDisplayNameTopViewListener(ModifyDisplayNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClicked() {
		activity.finish();
	}
}
