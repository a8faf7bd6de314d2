/*
 * Place picker backed by Baidu search. Every keyword edit requests suggestions for the typed city,
 * the search button runs a POI search in that city, and both kinds of result replace the same
 * list's adapter. A tap on a POI returns it. A tap on a suggestion returns it when it has
 * coordinates; otherwise it starts a POI search with its key and city. Both search objects live as
 * long as the activity and are destroyed in onDestroy.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.adapter.PoiResultListAdapter;
import com.lanvarix.juhuihezi.adapter.SugResultListAdapter;
import com.lanvarix.juhuihezi.data.sharePrefrence.AppSetting;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.util.List;

/**
 * 选择聚会地点：输入关键字时列出建议，点搜索列出地点，点一行即返回。
 * Returns double "lat", "lon" and String "city", "area", "street", "loc_name" with RESULT_OK.
 */
public class MapActivity extends BaseActivity {

	private EditText cityEdit;
	private EditText keywordEdit;
	private ListView resultList;

	private SuggestionSearch suggestionSearch;
	private PoiSearch poiSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		TopActionBarView topActionBarView = (TopActionBarView) findViewById(R.id.actionbar);
		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				finish();
			}
		});
		cityEdit = (EditText) findViewById(R.id.city);
		keywordEdit = (EditText) findViewById(R.id.keyword);
		resultList = (ListView) findViewById(R.id.list);

		// 第一次使用时提示
		AppSetting setting = AppSetting.getInstance();
		if (!setting.getMapTips(this)) {
			AppUtil.showToast(this, "输入城市和关键字搜索，点选结果即设为聚会地点");
			setting.setMapTips(this, true);
		}

		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
			@Override
			public void onGetSuggestionResult(SuggestionResult result) {
				// A result without suggestions leaves the current list as it is.
				List<SuggestionInfo> suggestions = result.getAllSuggestions();
				if (suggestions != null) {
					resultList.setAdapter(new SugResultListAdapter(MapActivity.this, suggestions));
				}
			}
		});

		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
				List<PoiInfo> pois = result.getAllPoi();
				// Unlike suggestions, an empty POI result is reported to the user, and the old
				// list stays.
				if (pois == null || pois.isEmpty()) {
					AppUtil.showToast(MapActivity.this, "没有找到相关地点");
				} else {
					resultList.setAdapter(new PoiResultListAdapter(MapActivity.this, pois));
				}
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {
			}
		});

		keywordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String keyword = s.toString().trim();
				// A blank keyword sends no request, so clearing the box keeps the last list.
				if (keyword.length() > 0) {
					suggestionSearch.requestSuggestion(new SuggestionSearchOption()
							.keyword(keyword).city(cityEdit.getText().toString().trim()));
				}
			}
		});

		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchPoi(keywordEdit.getText().toString().trim(), cityEdit.getText().toString().trim());
			}
		});

		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list holds either PoiInfo or SuggestionInfo, depending on which adapter was
				// set last; anything that is not a PoiInfo is treated as a suggestion.
				Object item = parent.getItemAtPosition(position);
				if (item instanceof PoiInfo) {
					PoiInfo poi = (PoiInfo) item;
					// For a POI, area is passed as an empty string, its address fills street and
					// its name fills loc_name.
					returnPlace(poi.location, poi.city, "", poi.address, poi.name);
				} else {
					SuggestionInfo suggestion = (SuggestionInfo) item;
					// 没有坐标的建议，用它搜索地点
					if (suggestion.pt == null) {
						// Starts a new search instead of returning, so the list refills with POIs
						// and the user taps again.
						searchPoi(suggestion.key, suggestion.city);
					} else {
						returnPlace(suggestion.pt, suggestion.city, suggestion.district,
								suggestion.district, suggestion.key);
					}
				}
			}
		});
	}

	private void searchPoi(String keyword, String city) {
		poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword));
	}

	/**
	 * location must not be null, since its fields are read directly.
	 */
	private void returnPlace(LatLng location, String city, String area, String street, String locName) {
		Intent data = new Intent();
		data.putExtra("lat", location.latitude);
		data.putExtra("lon", location.longitude);
		data.putExtra("city", city);
		data.putExtra("area", area);
		data.putExtra("street", street);
		data.putExtra("loc_name", locName);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Releases both search objects created in onCreate.
		suggestionSearch.destroy();
		poiSearch.destroy();
		super.onDestroy();
	}
}
