/*
 * Sends loading-dialog requests from fragments to the activity that hosts them. The cast in host()
 * fails with a ClassCastException unless that activity is a BaseFragmentActivity.
 */
package com.lanvarix.juhuihezi.fragment;

import android.support.v4.app.Fragment;

import com.lanvarix.juhuihezi.activity.BaseFragmentActivity;

/**
 * Base of the app's fragments: the loading dialog is the host screen's (a BaseFragmentActivity).
 */
public class BaseFragment extends Fragment {

	private BaseFragmentActivity host() {
		// getActivity returns null once the fragment is detached, so the two show methods must be
		// called while the fragment is attached.
		return (BaseFragmentActivity) getActivity();
	}

	public void showLoadingDialog() {
		host().showLoadingDialog();
	}

	public void showLoadingDialog(int strRes) {
		host().showLoadingDialog(strRes);
	}

	/** Does nothing once the fragment has left its screen. */
	public void closeLoadingDialog() {
		if (getActivity() != null) {
			host().closeLoadingDialog();
		}
	}
}
