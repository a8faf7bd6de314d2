/*
 * Handles a province tap by loading that province's cities into the second list and recording the
 * choice in selectedProvince.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class ProvinceClickListener implements AdapterView.OnItemClickListener {


	PlaceChooseActivity activity;
	ProvinceClickListener(PlaceChooseActivity activity){
		this.activity =activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {

		activity.universityAdapter.resetData(activity.provinces.get(position).getCity());

		// CityClickListener relies on this index when it builds the location request.
		activity.selectedProvince=position;
		// mark the clicked row selected after the current list update
		new Handler().post(new SelectRunnable(this, view));

	}

}
