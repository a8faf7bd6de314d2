/*
 * Shows a grid of preset preferences and marks the ones the user has already chosen on the server,
 * letting the user add or remove each one. onCreate binds the views, registers with the bus,
 * starts a fetch of the user's choices, fills the presets from a string array and attaches the
 * adapter. onResume fetches again. PreferAdapter reads both lists through its activity reference,
 * using presetPrefers for the cells and userPrefers to pick the button. Each add or remove that
 * succeeds refetches the list and rebuilds the adapter.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.SimplePrefer;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.ListJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class PreferActivity extends Activity implements AppContants{

	@InjectView(R.id.top_action_bar) TopActionBarView topActionBarView;
	@InjectView(R.id.prefer) GridView preferView;
	private PreferAdapter adapter;
	/**
	 * Holds one entry per string in preference_array, numbered from 1, and sets both the number
	 * and the order of the grid cells.
	 */
	List<SimplePrefer> presetPrefers = new ArrayList<SimplePrefer>();
	/**
	 * Only the preferId of each entry is used, to match it against the presets.
	 */
	List<SimplePrefer> userPrefers = new ArrayList<SimplePrefer>();
	private Bus bus = BusProvider.getBus();

	/**
	 * Builds a new adapter on each call, so the grid rebinds every cell and recomputes add versus
	 * remove from the current userPrefers.
	 */
	void setupAdapter(){
		adapter = new PreferAdapter(this);
		preferView.setAdapter(adapter);
		
	}
	/**
	 * The fetch is asynchronous. Failures are only logged, so the previous userPrefers and the
	 * grid stay as they were.
	 */
	void loadPrefers(){
		HttpApi.getPrefers(this, new ListJsonHttpResponseHandler<SimplePrefer>(SimplePrefer.class) {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String responseString) {
				Log.e("juhuihezi", statusCode+responseString);
			}

			@Override
			public void onLogicFail(int statusCode, int code, String msg,String errorMsg) {
				Log.e("juhuihezi", msg+code);				
			}

			@Override
			public void onLogicSuccess(String msg, List<SimplePrefer> prefs,long timestamp) {
				// Clearing and refilling keeps the same list object, which the adapter reads
				// through the activity rather than holding a copy.
				userPrefers.clear();
				userPrefers.addAll(prefs);
				setupAdapter();
				if(prefs!=null){
					Log.e("juhuihezi", "updateOrderList Success");
				}
			}
		});							
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prefer);
		ButterKnife.inject(this);
		bus.register(this);	
		// onResume also runs after onCreate, so a fresh start issues this fetch twice.
		loadPrefers();
		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				finish();
			}
		});
		
		String[] preferStrArray = getResources().getStringArray(R.array.preference_array);
		if(preferStrArray!=null){
			// Ids start at 1 and names follow array order: a three-string array gives ids 1, 2 and
			// 3 with names taken from indexes 0, 1 and 2.
			for(int i=1;i<=preferStrArray.length;i++){
				presetPrefers.add(new SimplePrefer("not set",i,preferStrArray[i-1]));
			}
		}
		// The grid is attached even before any fetch succeeds; every cell then shows the add
		// button until userPrefers is filled.
		setupAdapter();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		bus.unregister(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadPrefers();
	}
	/**
	 * The adapter's item id is just the position, and every row comes from presetPrefers.
	 */
	class PreferAdapter extends BaseAdapter{

		final PreferActivity activity;

		PreferAdapter(PreferActivity activity){
			this.activity = activity;
		}
		@Override
		public int getCount() {
			return activity.presetPrefers.size();
		}

		@Override
		public Object getItem(int index) {
			return activity.presetPrefers.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int index, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new cell is inflated once and its child views are cached in the tag, so a recycled
			// cell skips the findViewById lookups.
			if(convertView==null){
				convertView = LayoutInflater.from(activity).inflate(R.layout.prefer_item, parent,false);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.removeButton =  convertView.findViewById(R.id.remove);
				holder.addButton = convertView.findViewById(R.id.add);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			final SimplePrefer prefer = activity.presetPrefers.get(index);
			
			// Reset on every bind because a recycled cell may come from a chosen preference where
			// the add button was hidden and the remove button shown.
			holder.addButton.setVisibility(View.VISIBLE);
			holder.removeButton.setVisibility(View.GONE);
			// already chosen by the user: show the remove button instead of the add button
			boolean hasAdd = false;
			if(activity.userPrefers!=null){
				for(int i=0;i<activity.userPrefers.size();i++){
					if(activity.userPrefers.get(i).getPreferId()==prefer.getPreferId()){
						hasAdd=true;
						break;
					}
				}
			}
			if(hasAdd){
				holder.addButton.setVisibility(View.GONE);
				holder.removeButton.setVisibility(View.VISIBLE);
			}
			// PREFER_IMAGES is indexed by position, so it needs at least as many entries as
			// presetPrefers or this throws ArrayIndexOutOfBoundsException.
			holder.icon.setImageResource(PREFER_IMAGES[index]);
			holder.title.setText(prefer.getPrefer());
			
			
			
			// Listeners are set again on every bind, so a recycled cell acts on the preference at
			// its current position, captured as the final prefer.
			holder.addButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.d("juhuihezi","click add prefer");
					HttpApi.addPrefer(activity,String.valueOf(prefer.getPreferId()), new NodataJsonHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, String responseString) {
							AppUtil.showToast(activity, "请求服务器失败");
						}

						@Override
						public void onLogicFail(int statusCode, int code,
								String msg, String errorMsg) {
							Log.d("juhuihezi","remove prefer logicFail:"+code+msg);
						}

						@Override
						public void onLogicSuccess(String msg, long timestamp) {
							Log.d("juhuihezi","addPrefer success");
							// setupAdapter runs right away with the old userPrefers. The cell
							// switches to remove once the refetch succeeds and rebuilds the
							// adapter again.
							activity.loadPrefers();	
							activity.setupAdapter();
						}
					});					
				}
			});
			holder.removeButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Log.d("juhuihezi","click remove prefer");
					// Unlike add, a network failure here is only logged, with no toast.
					HttpApi.removePrefer(activity, prefer.getPreferId(), new NodataJsonHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode,
								Header[] headers, Throwable throwable,
								String responseString) {
							Log.e("juhuihezi", "removePrefer Fail:" + responseString);
						}

						@Override
						public void onLogicFail(int statusCode, int code,
								String msg, String errorMsg) {
							Log.e("juhuihezi", "removePrefer logicFail:" + code+ msg);
						}

						@Override
						public void onLogicSuccess(String msg, long timestamp) {
							
							Log.d("juhuihezi", "remove prefer success");
							activity.loadPrefers();	
							activity.setupAdapter();							
						}
					});
				}
			});
			return convertView;
		}
		
	}
	/**
	 * addButton and removeButton are typed as plain View because only their visibility and click
	 * listener are used.
	 */
	static class ViewHolder{
		TextView title;
		ImageView icon;
		View removeButton;
		View addButton;
	}
}
