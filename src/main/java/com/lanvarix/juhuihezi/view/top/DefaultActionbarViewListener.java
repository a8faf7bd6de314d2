/*
 * Lets listeners implement only onBackClicked, because the other two callbacks default to doing
 * nothing.
 */
package com.lanvarix.juhuihezi.view.top;

public abstract class DefaultActionbarViewListener implements
		TopActionBarView.ActionbarViewListener {
	@Override
	public void onFinishEditClicked() {
	}

	@Override
	public void onRightActionClicked() {
	}
}
