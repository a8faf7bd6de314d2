/*
 * Shows notices as rows holding the message text and a formatted time. Recycled rows are reused
 * through a holder stored as the view tag.
 */
package com.lanvarix.juhuihezi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.model.Notice;
import com.lanvarix.juhuihezi.util.TimeUtil;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

	private List<Notice> notices;
	private LayoutInflater inflater;

	public NoticeAdapter(Context context, List<Notice> notices) {

		this.notices = notices;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Notice getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// The item is fetched before the row is prepared, so a bad position fails before any
		// inflation happens.
		Notice item = getItem(position);
		// A new row looks up its two text views once and keeps them in the holder, so later binds
		// skip findViewById.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_message, parent, false);
			holder = new ViewHolder();
			holder.message = (TextView) convertView
					.findViewById(R.id.message_info);
			holder.time = (TextView) convertView
					.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.message.setText(item.getMsg());
		// The notice timestamp is turned into display text by TimeUtil.generateStringByTime.
		holder.time.setText(TimeUtil.generateStringByTime(item.getTimestamp()));
		return convertView;
	}

	static class ViewHolder {
		TextView message;
		TextView time;
	}
}
