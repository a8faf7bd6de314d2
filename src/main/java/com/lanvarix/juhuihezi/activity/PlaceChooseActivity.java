/*
 * Two-step place picker. The first list shows the provinces parsed by PlacePraser, and tapping one
 * fills the second list with that province's cities. Tapping a city sends the new location to the
 * server, and ModifyLocationHandler then finishes this activity with the outcome. The selection
 * state lives in selectedProvince and selectedCity, which the click listeners read and write.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.place.CityUnit;
import com.lanvarix.juhuihezi.util.place.PlacePraser;
import com.lanvarix.juhuihezi.util.place.Province;

import java.util.ArrayList;
import java.util.List;

public class PlaceChooseActivity extends BaseActivity implements AppContants {

	ListView provinceList;
	ListView universityList;
	
	List<Province> provinces;
	
	private ProvinceAdapter provinceAdapter;
    UniversityAdapter universityAdapter;
	
	/**
	 * -1 means nothing is chosen yet. CityClickListener reads selectedProvince, and city rows
	 * exist only after a province tap has set it.
	 */
	int selectedProvince=-1;
	int selectedCity=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_choose);
		ButterKnife.inject(this);
		
		// provinces must be set before ProvinceAdapter is built, because the adapter keeps a
		// reference to this list.
		provinces=PlacePraser.prasePlace(this);

		provinceAdapter=new ProvinceAdapter(this);
		provinceList.setAdapter(provinceAdapter);
		provinceAdapter.notifyDataSetChanged();
		
		// The city adapter starts with its own empty list, and resetData later replaces its
		// contents in place.
		universityAdapter=new UniversityAdapter(this, new ArrayList<CityUnit>());
		universityList.setAdapter(universityAdapter);
		universityAdapter.notifyDataSetChanged();
		
		provinceList.setOnItemClickListener(new ProvinceClickListener(this));
		universityList.setOnItemClickListener(new CityClickListener(this));

	}

	
	static class ProvinceAdapter extends BaseAdapter{

        private List<Province> provinces;
        private LayoutInflater inflater;

        ProvinceAdapter(PlaceChooseActivity activity){
        	this.provinces=activity.provinces;
        	inflater=LayoutInflater.from(activity);
        }

		@Override
		public int getCount() {

			return provinces.size();
		}

		@Override
		public Province getItem(int position) {

			return provinces.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call; convertView is not reused.
			View view=inflater.inflate(R.layout.item_town, parent,false);
			Province province=provinces.get(position);
			TextView text=(TextView) view.findViewById(R.id.town);
			text.setText(province.getProvince());

			return view;
		}
	}

	static class UniversityAdapter extends BaseAdapter{

        private List<CityUnit> cities;
        private LayoutInflater inflater;

        UniversityAdapter(PlaceChooseActivity activity,List<CityUnit> cities){
        	this.cities=cities;
        	inflater=LayoutInflater.from(activity);
        }

		@Override
		public int getCount() {

			return cities.size();
		}

		@Override
		public CityUnit getItem(int position) {

			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view=inflater.inflate(R.layout.item_university, parent,false);
			CityUnit city=cities.get(position);
			TextView text=(TextView) view.findViewById(R.id.town);
			text.setText(city.getValue());

			return view;
		}
		
		/**
		 * Clears the adapter's own list and copies the new cities into it, so the province's list
		 * is never modified, then redraws. An empty province gives an empty city list.
		 */
		public void resetData(List<CityUnit> newCities){
			cities.clear();
			cities.addAll(newCities);
			notifyDataSetChanged();
		}
	}

}
