/*
 * Shows search suggestions as a list, reusing the POI result row layout. getView inflates a row
 * only when none is recycled and keeps the ButterKnife-filled ViewHolder in the row's tag. It
 * shows the suggestion key in the name field and the city and district together in the address
 * field.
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

import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.lanvarix.juhuihezi.R;

import java.util.List;

public class SugResultListAdapter extends BaseAdapter {
	
	
	private LayoutInflater inflater;
	private List<SuggestionInfo> suggestions;
	
	public SugResultListAdapter(Context context, List<SuggestionInfo> suggestions) {
		this.inflater = LayoutInflater.from(context);
		// Held by reference; getCount and getView read it live, so after changing it the caller
		// must call notifyDataSetChanged.
		this.suggestions = suggestions;
	}
	

	@Override
	public int getCount() {
		return suggestions.size();
	}

	@Override
	public Object getItem(int position) {
		return suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// A recycled row already carries its holder, so only new rows are inflated; both text
		// views are rebound below on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lbs_search_list,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final SuggestionInfo suggest = suggestions.get(position);
		holder.name.setText(suggest.key);
		// The two parts are joined with no separator: a city "X" and district "Y" show as "XY".
		holder.address.setText(suggest.city + suggest.district);
		return convertView;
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
