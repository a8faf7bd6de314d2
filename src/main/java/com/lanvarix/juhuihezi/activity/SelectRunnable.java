/*
 * Marks a list row view as selected when run from a posted Handler message.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;

class SelectRunnable implements Runnable {

	View view;
	SelectRunnable(ProvinceClickListener listener,View view){
		this.view =view;
	}
	@Override
	public void run() {
		view.setSelected(true);
	}

}
