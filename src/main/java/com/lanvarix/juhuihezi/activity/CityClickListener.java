/*
 * Handles a tap on a city row in PlaceChooseActivity. It stores the row index, reads the chosen
 * province and city names from the activity's parsed place list, and sends them to the server.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanvarix.juhuihezi.http.HttpApi;

class CityClickListener implements AdapterView.OnItemClickListener {

	final PlaceChooseActivity activity;

	CityClickListener(PlaceChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		view.setSelected(true);
		activity.selectedCity = position;
		final String city = activity.provinces.get(activity.selectedProvince)
				.getCity().get(activity.selectedCity).getValue();
		final String province = activity.provinces
				.get(activity.selectedProvince).getProvince();

		// The handler gets the same names, so it can hand them back as the activity result once
		// the server replies.
		HttpApi.modifyLocation(activity, province, city, "",
				new ModifyLocationHandler(this, province, city));

	}

}
