/*
 * Lets the user pick a party theme from a grid. The themes come from the party_prefer string array
 * and are wrapped as SimplePrefer items. Tapping an item's icon runs PreferClickListener, which
 * returns that item to the caller as the activity result and finishes.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.SimplePrefer;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.util.ArrayList;
import java.util.List;

public class PartyThemeActivity extends Activity implements AppContants {


    TopActionBarView topActionBarView;
	GridView preferView;

	
	/**
	 * Filled once in onCreate; the adapter reads it directly.
	 */
	List<SimplePrefer> prefers = new ArrayList<SimplePrefer>();
	private PreferAdapter adapter;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_party_theme);
		ButterKnife.inject(this);
		topActionBarView.setTopviewListener(new ThemeBackListener(this));
		
		String[] themes = getResources().getStringArray(R.array.party_prefer);
		if (themes != null) {
			// Ids start at 1 while array indexes start at 0. With three themes, the items get ids
			// 1, 2, 3 and the names themes[0], themes[1], themes[2].
			for (int i = 1; i <= themes.length; i++) {
				 prefers.add(new SimplePrefer("not set", i, themes[i-1]));
			}
		}

		adapter = new PreferAdapter(this);
		preferView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();

		
	}


	
	/**
	 * Grid adapter over the outer prefers list; it reuses recycled rows through ViewHolder tags.
	 */
	class PreferAdapter extends BaseAdapter {

		final PartyThemeActivity activity;
		
		PreferAdapter(PartyThemeActivity activity){
			super();
			this.activity = activity;
		}
		@Override
		public int getCount() {
			return prefers.size();
		}

		@Override
		public Object getItem(int position) {
			return prefers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.item_prefer, parent, false);
				holder = new ViewHolder();
				holder.text = (TextView) convertView
						.findViewById(R.id.name);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.avatar);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final SimplePrefer prefer = prefers.get(position);
			
			// The icon is chosen by position, so PREFER_IMAGES needs an entry for every theme in
			// the array.
			holder.icon.setImageResource(AppContants.PREFER_IMAGES[position]);
			holder.text.setText(prefer.getPrefer());
			
			// A new listener is set on every bind, so a recycled cell reports the item it now
			// shows.
			holder.icon.setOnClickListener(new PreferClickListener(this,prefer));

			return convertView;
		}
		
	}

	static class ViewHolder {
		TextView text;
		ImageView icon;
	}
}
