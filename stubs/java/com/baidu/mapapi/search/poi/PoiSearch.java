// Stand-in for the Baidu map SDK's PoiSearch: searchInCity answers from the stand-in's place list
// (StubPlace), asynchronously on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StubPlace;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** False (and no answer) when the keyword is empty or no listener is set. */
	public boolean searchInCity(PoiCitySearchOption option) {
		final OnGetPoiSearchResultListener l = listener;
		if (l == null || option.keyword == null || option.keyword.trim().length() == 0) {
			return false;
		}
		final List<PoiInfo> pois = new ArrayList<PoiInfo>();
		for (StubPlace p : StubPlace.find(option.keyword.trim(), option.city)) {
			PoiInfo info = new PoiInfo();
			info.name = p.name;
			info.address = p.address;
			info.city = p.city;
			info.location = p.location;
			pois.add(info);
		}
		handler.post(() -> l.onGetPoiResult(new PoiResult(pois)));
		return true;
	}

	/** Drops pending answers; later searches are refused. */
	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
