// Stand-in for the Baidu map SDK's PoiResult: the answer of a PoiSearch.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
	private final List<PoiInfo> pois;

	PoiResult(List<PoiInfo> pois) {
		this.pois = pois;
	}

	/** The places found; an empty list when nothing matched. */
	public List<PoiInfo> getAllPoi() {
		return pois;
	}
}
