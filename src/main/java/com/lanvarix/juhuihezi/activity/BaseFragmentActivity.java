/*
 * Owns at most one loading dialog per screen. Every show first closes the previous dialog, and
 * close clears the reference so later calls do nothing.
 */
package com.lanvarix.juhuihezi.activity;

import android.support.v4.app.FragmentActivity;

import com.lanvarix.juhuihezi.view.dialog.LoadingDialog;

/**
 * Base of the app's screens: shows and closes the full-screen loading dialog.
 */
public class BaseFragmentActivity extends FragmentActivity {
	private LoadingDialog loadingDialog;

	/** Shows the dialog with the layout's own text. */
	public void showLoadingDialog() {
		showLoadingDialog("");
	}

	public void showLoadingDialog(int strRes) {
		showLoadingDialog(getString(strRes));
	}

	/** Replaces a dialog that is still open. */
	public void showLoadingDialog(String text) {
		closeLoadingDialog();
		loadingDialog = LoadingDialog.newInstance(text);
		loadingDialog.show(getSupportFragmentManager(), "loading");
	}

	/** Does nothing when no dialog is open, so it may be called more than once. */
	public void closeLoadingDialog() {
		// Without a fragment manager the dialog is already gone with its activity.
		if (loadingDialog != null && loadingDialog.getFragmentManager() != null) {
			loadingDialog.dismiss();
		}
		// Cleared even when dismiss was skipped, so the next show starts fresh and the same dialog
		// is never dismissed twice.
		loadingDialog = null;
	}
}
