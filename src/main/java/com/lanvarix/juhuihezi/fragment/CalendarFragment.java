/*
 * Shows a month calendar above a sticky-header list of day rows and keeps the two in step.
 * onActivityCreated sets up the picker from five months back to twelve months ahead and fills the
 * shared events list with one placeholder row per picker cell. It then shows the locally stored
 * events and asks the server for changes. applyUserEvents and insertUserEvent swap a day's
 * placeholder for real event rows, re-sort the list and refresh the adapter, which reads the same
 * list. Picking a date scrolls the list, and a new sticky header selects its date in the calendar.
 */
package com.lanvarix.juhuihezi.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.MonthCellDescriptor;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.activity.NewEventActivity;
import com.lanvarix.juhuihezi.activity.PartyDetailActivity;
import com.lanvarix.juhuihezi.adapter.EventAdapter;
import com.lanvarix.juhuihezi.data.vo.EventVo;
import com.lanvarix.juhuihezi.data.vo.UserEvent;
import com.lanvarix.juhuihezi.data.vo.UserEventListVo;
import com.lanvarix.juhuihezi.http.EventClient;
import com.lanvarix.juhuihezi.http.handler.ObjectJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.uevent.UEventDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.TimeUtil;
import com.lanvarix.juhuihezi.util.type.EventType;
import com.lanvarix.juhuihezi.view.popview.NewPopview;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CalendarFragment extends Fragment
		implements AdapterView.OnItemClickListener, AppContants,
		StickyListHeadersListView.OnStickyHeaderChangedListener,
		StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {
	@InjectView(R.id.actionbar_view)
	TopActionBarView topActionBarView;
	@InjectView(R.id.calendar)
	CalendarPickerView calendarPicker;

	@InjectView(R.id.sticky_list)
	StickyListHeadersListView stickyList;

	@InjectView(R.id.empty)
	View emptyView;

	NewPopview newPopview;

	UpdateMetaDao updateMetaDao;

	private EventAdapter eventAdapter;
	private SimpleDateFormat dateFormat;
	/**
	 * The day the list scrolls to at the end of every applyUserEvents call. It starts as today's
	 * midnight and sync replaces it.
	 */
	private Date selectedDate;
	/**
	 * Never changed in the shown code, so header fading in onStickyHeaderOffsetChanged stays on.
	 */
	private boolean offsetAlphaEnabled = true;

	UEventDao uEventDao;

	/**
	 * Rows behind eventAdapter, which is given this same list. A calendar day with no events has
	 * one placeholder row; otherwise it has one row per event. The list is re-sorted after each
	 * event change.
	 */
	private List<EventVo> events = new ArrayList<EventVo>();

	/**
	 * True only while scrollToDate moves the list, so onStickyHeaderChanged does not select a date
	 * back in the calendar.
	 */
	private boolean suppressDateSelect = false;

	private Calendar minCalendar;
	private Calendar maxCalendar;
	/**
	 * Held at today's midnight between calls; updateRelativeDayLabels moves it and then restores
	 * it.
	 */
	private Calendar todayCalendar;

	private EventClient eventClient = new EventClient();

	/**
	 * Rebuilds events as one placeholder row per picker cell, each labelled with the cell's
	 * formatted date, without setting hasEvent. dateFormat and the picker's init must already have
	 * run.
	 */
	final void resetEventCells() {
		events.clear();
		List<MonthCellDescriptor> monthCells = calendarPicker.getCells();
		for (MonthCellDescriptor m : monthCells) {
			EventVo vo = new EventVo();
			vo.setDate(dateFormat.format(m.getDate()));
			vo.setEvent("no event");
			vo.setDate1(m.getDate());
			events.add(vo);
		}
		monthCells.clear();
	}

	final void scrollToDate(Date date) {
		// The flag is raised only around setSelection, so onStickyHeaderChanged skips selecting a
		// date while the list jumps.
		suppressDateSelect = true;
		// The value found for the date's row is used directly as the list selection; a date with
		// no row falls back to 0.
		int scrollHeaderPosition = (int) findHeaderIdForDate(date);
		stickyList.setSelection(scrollHeaderPosition);
		suppressDateSelect = false;
	}

	/**
	 * Adds one row per user event at its day and removes that day's placeholder.
	 * isResetHightLightDates chooses whether the calendar's highlighted dates are replaced or
	 * added to.
	 */
	final void applyUserEvents(List<UserEvent> userEvents, boolean isResetHightLightDates) {
		Calendar c = Calendar.getInstance();
		Set<Integer> removeEventHeaderPos = new LinkedHashSet<Integer>();
		List<Date> isHightLightDates = new ArrayList<Date>();
		int deletePos = 0;
		// Collect all dates for which to show events
		Collections.sort(userEvents);
		for (UserEvent ue : userEvents) {
			c.setTimeInMillis(ue.getEventTime());
			EventVo newEvent = new EventVo();
			newEvent.setHasEvent(true);
			newEvent.setEvent(ue.getEvent());
			newEvent.setEventId(ue.getId());
			newEvent.setEventType(ue.getEventType());
			newEvent.setEventTargetId(ue.getEventTargetId());
			newEvent.setAlarm(ue.getAlarm() == 1);
			newEvent.setHour(c.get(Calendar.HOUR_OF_DAY));
			newEvent.setMinute(c.get(Calendar.MINUTE));
			// Truncating to midnight lets this time match, under equals(), the date1 of the rows
			// for that day.
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			long newEventHeaderId = findHeaderIdForDate(c.getTime());
			// A day that still holds its placeholder is marked for removal. The row stays until
			// the loop ends, so a second event on the same day finds it again, and the set keeps a
			// single entry for it.
			if (!events.get((int) newEventHeaderId).isHasEvent()) {
				removeEventHeaderPos.add((int) newEventHeaderId);
			}

			newEvent.setDate1(c.getTime());
			// The new row copies the day's display label from the row already there.
			newEvent.setDate(events.get((int) findHeaderIdForDate(c.getTime())).getDate());
			// Appending at the end keeps the positions recorded above valid until the removal
			// loop.
			events.add(newEvent);

			isHightLightDates.add(newEvent.getDate1());
		}

		// drop the empty placeholder rows of the days that now have events
		for (Integer pos : removeEventHeaderPos) {
			// pos - deletePos is an int, so this calls remove(int) and deletes by index. Each
			// earlier removal shifts later rows down by one; for example, recorded positions 3
			// then 7 remove indices 3 and 6.
			events.remove(pos - deletePos);
			deletePos++;
		}

		// Sorting by EventVo's own ordering moves the appended event rows in among the day rows.
		Collections.sort(events);
		if (isResetHightLightDates)
			calendarPicker.resetHighlightDates(isHightLightDates);
		else
			calendarPicker.highlightDates(isHightLightDates);
		eventAdapter.resetIndex();
		// Runs again so that the rows just added also get the relative-day labels and states.
		updateRelativeDayLabels();

		eventAdapter.notifyDataSetChanged();
		scrollToDate(selectedDate);
	}

	/**
	 * Scans for the first row whose date1 equals date and returns the adapter's header id for that
	 * position. When no row matches it returns 0. Callers use the result as an index into events.
	 */
	private long findHeaderIdForDate(Date date) {
		for (int i = 0; i < events.size(); i++) {
			if (events.get(i).getDate1().equals(date)) {
				return eventAdapter.getHeaderId(i);
			}
		}
		return 0;
	}

	/**
	 * Gives the rows for today, yesterday and tomorrow the 今天, 昨天 and 明天 prefixes and the states
	 * 1, 2 and 3. todayCalendar moves back one day, forward two, then back one, so it ends where
	 * it started: from the 10th it visits the 9th and the 11th and returns to the 10th.
	 */
	private void updateRelativeDayLabels() {
		// Special handling for 昨天, 今天 and 明天
		int position = (int) findHeaderIdForDate(todayCalendar.getTime());
		events.get(position).setDate("今天 " + dateFormat.format(todayCalendar.getTime()));
		events.get(position).setState(1);

		todayCalendar.add(Calendar.DATE, -1);
		int position2 = (int) findHeaderIdForDate(todayCalendar.getTime());
		events.get(position2).setDate("昨天 " + dateFormat.format(todayCalendar.getTime()));
		events.get(position2).setState(2);

		todayCalendar.add(Calendar.DATE, 2);
		int position3 = (int) findHeaderIdForDate(todayCalendar.getTime());
		events.get(position3).setDate("明天 " + dateFormat.format(todayCalendar.getTime()));
		events.get(position3).setState(3);

		// Extra rows after yesterday's found row and before today's take yesterday's label and
		// state 2.
		for (int i = position2 + 1; i < position; i++) {
			events.get(i).setDate(events.get(position2).getDate());
			events.get(i).setState(2);
		}
		// In the same way, rows after today's found row and before tomorrow's take today's label
		// and state 1.
		for (int i = position + 1; i < position3; i++) {
			events.get(i).setDate(events.get(position).getDate());
			events.get(i).setState(1);
		}
		// Further rows whose date1 equals tomorrow's take tomorrow's label; todayCalendar still
		// points at tomorrow here.
		for (int i = position3 + 1; events.get(i).getDate1().equals(events.get(position3).getDate1()); i++) {
			events.get(i).setDate("明天 " + dateFormat.format(todayCalendar.getTime()));
			events.get(i).setState(3);
		}
		// Returns todayCalendar to today for the next call.
		todayCalendar.add(Calendar.DATE, -1);

	}

	/**
	 * Both callers run resetEventCells first, because these rows are added without clearing event
	 * rows already in the list.
	 */
	final void loadUserEvents() {
		List<UserEvent> userEvents = uEventDao.getUserEvents();
		applyUserEvents(userEvents, true);
	}

	/**
	 * this method will get all the user's event by sending the http request to
	 * get the data and update the UI
	 */
	public void httpRequest() {
		// The stored USER_EVENT mark is sent together with the calendar's bounds in millis; the
		// success handler replaces that mark.
		final long lastUpdate = updateMetaDao.getLastUpdate(UpdateMetaType.USER_EVENT);
		// fetch the events of the whole range shown by the calendar
		eventClient.getEvents(getActivity(), lastUpdate, maxCalendar.getTimeInMillis(), minCalendar.getTimeInMillis(),
				new ObjectJsonHttpResponseHandler<UserEventListVo>(UserEventListVo.class) {
					@Override
					public void onFailure(int httpResultCode, Header[] header, Throwable throwable,
							String rawJsonResponse) {
						Log.d("juhuihezi", "status:" + httpResultCode + ",rawJsonData:" + rawJsonResponse);
					}

					@Override
					public void onLogicSuccess(String rawJsonResponse, UserEventListVo object,
							long total) {
						Log.d("juhuihezi", "userEvent object string:" + object.toString() + ",timeStamp:" + total);
						List<UserEvent> newEvents = object.getEventList();
						List<UserEvent> deleteEvents = new ArrayList<UserEvent>();
						List<UserEvent> modifyEvents = new ArrayList<UserEvent>();
						// Splits the server events by local state. Those flagged deleted go to
						// deleteEvents, ids at or below the highest local id go to modifyEvents,
						// and the rest stay in newEvents to be inserted. For example, with a
						// highest id of 40, ids 41, 38 and a flagged 39 go to insert, modify and
						// delete.
						int maxEventId = uEventDao.selectMaxEventId();
						for (Iterator<UserEvent> iterator = newEvents.iterator(); iterator.hasNext();) {
							UserEvent userEvent = iterator.next();
							if (userEvent.getIsDeleted() == 1) {
								deleteEvents.add(userEvent);
								// iterator.remove shrinks the list during iteration without a
								// ConcurrentModificationException.
								iterator.remove();
							} else if (userEvent.getId() <= maxEventId) {
								modifyEvents.add(userEvent);
								iterator.remove();
							}
						}
						uEventDao.bulkInsert(newEvents);
						int deleted = uEventDao.delete(deleteEvents);
						int updated = uEventDao.bulkUpdate(modifyEvents);
						// Only deletions or updates force a full rebuild; inserts alone are
						// applied on top of the current rows.
						boolean isDataSetChanged = deleted > 0 || updated > 0;

						// When rows were deleted or changed, the placeholders are rebuilt and
						// every event is reloaded from the database with the highlights replaced.
						// Otherwise the server list is applied and its dates are added to the
						// existing highlights.
						if (isDataSetChanged) {
							resetEventCells();// we must be clear the old
												// events
												// first, so that we can
												// load the user
												// events in right
												// position
							loadUserEvents();
						} else
							applyUserEvents(object.getEventList(), false);
						// Stored only after the local update, so an exception above leaves the old
						// mark for the next request.
						updateMetaDao.insertUpdateMeta(UpdateMetaType.USER_EVENT, total);

					}

					@Override
					public void onLogicFail(int httpResultCode, int logicResultCode, String logicErrorMsg,
							String object) {
						Log.d("juhuihezi", "status:" + httpResultCode + ",errorcode:" + logicResultCode + "，errorMsg:"
								+ logicErrorMsg);
					}
				});
	}

	/**
	 * This method is for showing a new event in the UI after creating a new
	 * event in local
	 */
	public void insertUserEvent(UserEvent ue) {
		// Unlike applyUserEvents, this removes the day's placeholder at once, and it neither
		// relabels the relative days nor scrolls.
		Calendar c = Calendar.getInstance();
		List<Date> highlightDates = new ArrayList<Date>();

		c.setTimeInMillis(ue.getEventTime());
		EventVo newEvent = new EventVo();
		newEvent.setHour(c.get(Calendar.HOUR_OF_DAY));
		newEvent.setMinute(c.get(Calendar.MINUTE));
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		long newEventHeaderId = findHeaderIdForDate(c.getTime());
		// The label is read before the placeholder is removed, because the removal drops that row.
		newEvent.setDate(events.get((int) newEventHeaderId).getDate());
		if (!events.get((int) newEventHeaderId).isHasEvent()) {
			// The cast makes this remove(int), which deletes by position rather than by object.
			events.remove((int) newEventHeaderId);
		}
		newEvent.setDate1(c.getTime());
		newEvent.setHasEvent(true);
		newEvent.setEventType(ue.getEventType());

		newEvent.setEventTargetId(ue.getEventTargetId());
		newEvent.setEvent(ue.getEvent());
		newEvent.setEventId(ue.getId());
		events.add(newEvent);
		highlightDates.add(newEvent.getDate1());
		Collections.sort(events);
		calendarPicker.highlightDates(highlightDates);
		eventAdapter.resetIndex();
		eventAdapter.notifyDataSetChanged();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		newPopview = new NewPopview(getActivity(), topActionBarView);
		updateMetaDao = new UpdateMetaDao(getActivity());
		uEventDao = new UEventDao(getActivity());
		// The picker range runs from five months before now to twelve months after.
		maxCalendar = Calendar.getInstance();
		maxCalendar.add(Calendar.MONTH, 12);
		minCalendar = Calendar.getInstance();
		minCalendar.add(Calendar.MONTH, -5);
		// Labels show month, day and the short weekday name in the default locale.
		dateFormat = new SimpleDateFormat("MM月dd日 E");
		// The picker must be initialized before resetEventCells, which reads its cells.
		calendarPicker.init(minCalendar.getTime(), maxCalendar.getTime())
				.inMode(CalendarPickerView.SelectionMode.SINGLE)
				.withSelectedDate(new Date());
		resetEventCells();

		// The adapter gets the same events list, so later in-place edits appear after
		// notifyDataSetChanged.
		eventAdapter = new EventAdapter(getActivity(), events);
		stickyList.setOnItemClickListener(this);
		stickyList.setOnHeaderClickListener(null);
		stickyList.setOnStickyHeaderChangedListener(this);
		stickyList.setOnStickyHeaderOffsetChangedListener(this);
		stickyList.setEmptyView(emptyView);
		stickyList.setDrawingListUnderStickyHeader(true);
		stickyList.setAreHeadersSticky(true);
		stickyList.setAdapter(eventAdapter);
		stickyList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change of scroll state narrows the calendar.
				calendarPicker.setNarrow(true);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		// todayCalendar is set to midnight so its time equals the date1 of the day rows.
		// updateRelativeDayLabels below depends on it being set.
		todayCalendar = Calendar.getInstance();
		todayCalendar.setTime(new Date());
		todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
		todayCalendar.set(Calendar.MINUTE, 0);
		todayCalendar.set(Calendar.SECOND, 0);
		todayCalendar.set(Calendar.MILLISECOND, 0);
		selectedDate = todayCalendar.getTime();
		updateRelativeDayLabels();
		calendarPicker.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
			@Override
			public void onDateSelected(Date date) {
				scrollToDate(date);
			}

			@Override
			public void onDateUnselected(Date date) {

			}

		});
		// 先把本地的数据显示出来，再去更新数据
		loadUserEvents();
		httpRequest();

		topActionBarView.setTopviewListener(new TopActionBarView.ActionbarViewListener() {

			@Override
			public void onFinishEditClicked() {

			}

			@Override
			public void onBackClicked() {

			}

			@Override
			public void onRightActionClicked() {
				newPopview.show();

			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_calendar, container, false);
		// ButterKnife resolves CalendarFragment$$ViewInjector here, so the annotated views are
		// bound before onActivityCreated uses them.
		ButterKnife.inject(this, v);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Default events open NewEventActivity with their id, and a placeholder row also passes
		// its day in millis. Party events open PartyDetailActivity with their target id. Any other
		// type does nothing.
		EventVo clickEvent = events.get(position);
		if (clickEvent.getEventType() == EventType.DEFAULT.value()) {
			Intent it = new Intent(getActivity(), NewEventActivity.class);
			it.putExtra("event_id", clickEvent.getEventId());
			if (!clickEvent.isHasEvent())
				it.putExtra("event_date", clickEvent.getDate1().getTime());
			startActivity(it);
		} else if (clickEvent.getEventType() == EventType.PARTY.value()) {
			Intent intent = new Intent(getActivity(), PartyDetailActivity.class);
			intent.putExtra("party_id", clickEvent.getEventTargetId());
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header,
			int itemPosition, long headerId) {

		// Clears any fade left by onStickyHeaderOffsetChanged.
		header.setAlpha(1);
		if (!suppressDateSelect) {
			// Selects the day of the row at this header in the calendar, unless scrollToDate is
			// moving the list.
			calendarPicker.selectDate(events.get(itemPosition).getDate1());
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {

		// View.setAlpha exists only from HONEYCOMB onward, hence the SDK check.
		if (offsetAlphaEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Alpha falls as the offset grows; for example, an offset of 10 on a header measured
			// at 40 gives 0.75.
			header.setAlpha(1.f - (offset / (float) header.getMeasuredHeight()));
		}
	}

	/**
	 * time is unboxed, so it must not be null. The zeroZeroFormat result becomes the day to scroll
	 * to once httpRequest's success handler applies the events.
	 */
	public void sync(Long time) {
		selectedDate = TimeUtil.zeroZeroFormat(new Date(time));
		httpRequest();
	}

}
