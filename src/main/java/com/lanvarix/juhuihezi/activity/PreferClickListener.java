/*
 * Returns the tapped theme to the caller. It builds a result Intent holding the SimplePrefer under
 * "theme", sets RESULT_OK and finishes the theme activity through the adapter's activity
 * reference.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvarix.juhuihezi.data.vo.SimplePrefer;

class PreferClickListener implements View.OnClickListener {

	PartyThemeActivity.PreferAdapter adapter;
	SimplePrefer prefer;
	PreferClickListener(PartyThemeActivity.PreferAdapter adapter,SimplePrefer prefer){
		this.adapter = adapter;
		this.prefer = prefer;
	}
	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.activity, AddPartyActivity.class);
		    i.putExtra("theme", prefer);
		    adapter.activity.setResult(Activity.RESULT_OK, i);
		    adapter.activity.finish();
		
	}

}
