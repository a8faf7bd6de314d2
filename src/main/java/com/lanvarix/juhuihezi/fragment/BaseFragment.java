package com.lanvarix.juhuihezi.fragment;

import android.support.v4.app.Fragment;

import com.lanvarix.juhuihezi.view.dialog.LoadingDialog;

/**
 * Base of the app's fragments: shows and closes the loading dialog on the host activity.
 */
public class BaseFragment extends Fragment {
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
		loadingDialog.show(getActivity().getSupportFragmentManager(), "loading");
	}

	/** Does nothing when no dialog is open, so it may be called more than once. */
	public void closeLoadingDialog() {
		// Without a fragment manager the dialog is already gone with its activity.
		if (loadingDialog != null && loadingDialog.getFragmentManager() != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}
}
