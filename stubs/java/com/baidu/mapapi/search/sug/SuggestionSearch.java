// Stand-in for the Baidu map SDK's SuggestionSearch: answers from the stand-in's place list
// (StubPlace), asynchronously on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StubPlace;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetSuggestionResultListener listener;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	/** False (and no answer) when the keyword is empty or no listener is set. */
	public boolean requestSuggestion(SuggestionSearchOption option) {
		final OnGetSuggestionResultListener l = listener;
		if (l == null || option.keyword == null || option.keyword.trim().length() == 0) {
			return false;
		}
		final List<SuggestionResult.SuggestionInfo> infos = new ArrayList<SuggestionResult.SuggestionInfo>();
		for (StubPlace p : StubPlace.find(option.keyword.trim(), option.city)) {
			SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
			info.key = p.name;
			info.city = p.city;
			info.district = p.district;
			info.pt = p.location;
			infos.add(info);
		}
		handler.post(() -> l.onGetSuggestionResult(new SuggestionResult(infos)));
		return true;
	}

	/** Drops pending answers; later requests are refused. */
	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
