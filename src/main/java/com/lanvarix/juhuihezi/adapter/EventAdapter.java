/*
 * Feeds a sticky-header list with EventVo rows grouped by their getDate1 day. resetIndex builds
 * firstRows in one pass, and getHeaderId returns the entry for a row's day. The header id is
 * therefore also the position of the row whose date and state the header shows. getHeaderId checks
 * the map against the current list and rebuilds it when it is stale, so appended rows still get
 * correct ids. Rows show time, title and a party mark, or a placeholder text.
 */
package com.lanvarix.juhuihezi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.EventVo;
import com.lanvarix.juhuihezi.util.type.EventType;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 档期列表：每天一个头部（日期），行显示时间、内容和是否聚会。没有档期的日子只有一个占位行。
 * The header id of a row is the list index of the first row of its day.
 */
public class EventAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * resetIndex keeps one first index per day, so rows of the same day are expected to be
	 * adjacent; a day split into two runs would show the earlier run's header again.
	 */
	private List<EventVo> events;
	/**
	 * day → index of its first row, rebuilt by resetIndex
	 */
	private Map<Date, Integer> firstRows = new HashMap<Date, Integer>();

	public EventAdapter(Context context, List<EventVo> events) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.events = events;
		resetIndex();
	}

	/**
	 * Must run again after events is sorted or refilled.
	 */
	public void resetIndex() {
		firstRows.clear();
		for (int i = 0; i < events.size(); i++) {
			Date day = events.get(i).getDate1();
			// Keys compare with Date.equals, which matches to the millisecond, so only identical
			// instants group. E.g. dates [d1, d1, d2] give d1→0 and d2→2.
			if (!firstRows.containsKey(day)) {
				firstRows.put(day, i);
			}
		}
	}

	@Override
	public long getHeaderId(int position) {
		Date day = events.get(position).getDate1();
		Integer first = firstRows.get(day);
		// the list changed since the last resetIndex (rows appended or refilled)
		if (first == null || first > position || !day.equals(events.get(first).getDate1())) {
			// E.g. [d1, d2] becomes [d0, d1, d2] without resetIndex. Row 1 finds d1→0, but row 0
			// now holds d0, so the map is rebuilt and 1 is returned.
			resetIndex();
			first = firstRows.get(day);
		}
		return first;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_event_header, parent, false);
			holder = new HeaderViewHolder();
			holder.date = (TextView) convertView.findViewById(R.id.header_date);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		// CalendarFragment writes the 今天/昨天/明天 labels on the first row of the day
		EventVo first = events.get((int) getHeaderId(position));
		// Text and color come from the day's first row, not from position; a state of 1 there
		// picks app_red_color and any other value picks norman.
		holder.date.setText(first.getDate());
		holder.date.setTextColor(context.getResources().getColor(
				first.getState() == 1 ? R.color.app_red_color : R.color.norman));
		return convertView;
	}

	@Override
	public int getCount() {
		return events.size();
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_event, parent, false);
			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.event_row_time);
			holder.title = (TextView) convertView.findViewById(R.id.event_row_title);
			holder.party = (TextView) convertView.findViewById(R.id.event_row_party);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EventVo vo = events.get(position);
		// A recycled view may still carry an event row's visible state, so both branches set every
		// view explicitly.
		if (vo.isHasEvent()) {
			holder.time.setVisibility(View.VISIBLE);
			// E.g. hour 9 and minute 5 show as 09:05.
			holder.time.setText(String.format("%02d:%02d", vo.getHour(), vo.getMinute()));
			holder.title.setText(vo.getEvent());
			holder.party.setVisibility(vo.getEventType() == EventType.PARTY.value() ? View.VISIBLE : View.GONE);
		} else {
			holder.time.setVisibility(View.GONE);
			holder.title.setText(R.string.no_event_of_day);
			holder.party.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class HeaderViewHolder {
		TextView date;
	}

	static class ViewHolder {
		TextView time;
		TextView title;
		TextView party;
	}
}
