/*
 * Displays party events as rows that cannot be selected, each showing the actor's avatar, a
 * formatted creation time and the event message. Rows are inflated once and reused through a
 * ButterKnife holder stored as the view tag. A blank avatar URL falls back to the local default
 * avatar.
 */
package com.lanvarix.juhuihezi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.PartyEvent;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.StringUtil;
import com.lanvarix.juhuihezi.util.TimeUtil;

import java.util.List;

public class PartyEventAdapter extends BaseAdapter implements AppContants {
	private LayoutInflater inflater;
	private Context context;
	private List<PartyEvent> events;
	private ImageViewHelper imageHelper;

	public PartyEventAdapter(Context context, List<PartyEvent> events) {

		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.events = events;
		imageHelper = new ImageViewHelper(this.context);
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Together with isEnabled returning false for every position, this makes every row
		// disabled, so no row can be selected or clicked.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// When convertView is null, a row is inflated and gets a new holder; otherwise the holder
		// is read back from the tag.
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_party_status, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PartyEvent event = events.get(position);

		// Both branches set an image, so a recycled row never keeps the previous event's avatar.
		if (!StringUtil.isBlank(event.getWhoAvatar())) {

			imageHelper.dispalyImageRadius(event.getWhoAvatar(), holder.avatar);
		} else {

			imageHelper.displayLocalImageRadius(R.drawable.default_avatar,
					holder.avatar);
		}

		// The creation date is formatted by the same TimeUtil helper that the notice list uses for
		// its timestamps.
		holder.time.setText(TimeUtil.generateStringByTime(event.getCreatedDate()));

		String eventMsg = event.getEventMsg();
		holder.content.setText(eventMsg);

		return convertView;
	}

	/**
	 * ButterKnife finds the avatar, time and content views by id once for each inflated row.
	 */
	static class ViewHolder {
		@InjectView(R.id.event_avatar)
		ImageView avatar;
		@InjectView(R.id.time)
		TextView time;
		@InjectView(R.id.event_content)
		TextView content;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
