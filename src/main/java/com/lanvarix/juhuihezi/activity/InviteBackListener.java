/*
 * Top action bar listener for PartyInvitesActivity: back finishes the activity, while the
 * right-menu and finish-edit callbacks do nothing.
 */
package com.lanvarix.juhuihezi.activity;

import com.lanvarix.juhuihezi.view.top.TopActionBarView.ActionbarViewListener;

class InviteBackListener implements ActionbarViewListener {
	private PartyInvitesActivity activity;
	InviteBackListener(PartyInvitesActivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onBackClicked() {
		activity.finish();
	}
	
	// 右边菜单
	@Override
	public void onRightActionClicked() {

		
	}

	@Override
	public void onFinishEditClicked() {

		
	}

}
