/*
 * Shows map search results as a list, one row per PoiInfo with its name and address. getView
 * inflates a row only when none is recycled, keeps the ButterKnife-filled ViewHolder in the row's
 * tag, and rebinds both text views on every call.
 */
package com.lanvarix.juhuihezi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lanvarix.juhuihezi.R;

import java.util.List;

public class PoiResultListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<PoiInfo> poiList;

	public PoiResultListAdapter(Context context, List<PoiInfo> list) {
		inflater = LayoutInflater.from(context);
		// Held by reference; getCount and getView read it live, so after changing it the caller
		// must call notifyDataSetChanged.
		poiList = list;
	}

	public int getCount() {
		return poiList.size();
	}

	public Object getItem(int position) {
		return poiList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// Rows are inflated with the parent but not attached, so the list view can attach them
		// itself.
		if (view == null) {
			view = inflater.inflate(R.layout.item_lbs_search_list, parent,
					false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		PoiInfo poiInfo = poiList.get(position);
		holder.name.setText(poiInfo.name);
		holder.address.setText(poiInfo.address);
		return view;
	}

	class ViewHolder {

		@InjectView(R.id.name)
		TextView name;
		@InjectView(R.id.address)
		TextView address;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
