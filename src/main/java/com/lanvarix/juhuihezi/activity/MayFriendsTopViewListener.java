/*
 * Action-bar listener for MayFriendsActivity: back closes the activity, and the finish-edit and
 * right-action buttons do nothing.
 */
package com.lanvarix.juhuihezi.activity;

import com.lanvarix.juhuihezi.view.top.TopActionBarView.ActionbarViewListener;

class MayFriendsTopViewListener implements ActionbarViewListener {
	private MayFriendsActivity activity;

	MayFriendsTopViewListener(MayFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClicked() {
		activity.finish();
	}

	@Override
	public void onFinishEditClicked() {
	}

	@Override
	public void onRightActionClicked() {
	}

}
