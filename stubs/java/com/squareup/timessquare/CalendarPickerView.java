// Stand-in for times-square's CalendarPickerView, as the app's modified fork offers it (with
// getCells, resetHighlightDates and setNarrow). Shows one month at a time, built in code: a title
// with previous/next arrows (tapping the title toggles the narrow one-week view), a weekday header
// and 6x7 day cells. Days between init's minDate and maxDate (whole days, both included) can be
// tapped; selectDate pages to the month of the date.
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalendarPickerView extends LinearLayout {
	public enum SelectionMode {
		SINGLE, MULTIPLE, RANGE
	}

	public interface OnDateSelectedListener {
		void onDateSelected(Date date);

		void onDateUnselected(Date date);
	}

	public class FluentInitializer {
		public FluentInitializer inMode(SelectionMode selectionMode) {
			mode = selectionMode;
			return this;
		}

		public FluentInitializer withSelectedDate(Date date) {
			selectDate(date);
			return this;
		}
	}

	private static final int SELECTED = 0xFF3F8FD2, HIGHLIGHTED = 0xFFFFD180, TODAY = 0xFFE53935,
			PLAIN = 0xFF333333, DIM = 0xFFBBBBBB;

	private final TextView title;
	private final LinearLayout[] weeks = new LinearLayout[6];
	private final TextView[] dayViews = new TextView[42];
	private final MonthCellDescriptor[] shown = new MonthCellDescriptor[42];
	private final Calendar month = Calendar.getInstance();
	private final List<Date> selected = new ArrayList<Date>();
	private final Set<Date> highlighted = new HashSet<Date>();
	private Date minDate, maxDate;
	private SelectionMode mode = SelectionMode.SINGLE;
	private boolean narrow;
	private OnDateSelectedListener listener;

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout bar = row();
		bar.addView(cell("‹", v -> page(-1)));
		title = cell(null, v -> setNarrow(!narrow));
		title.setTypeface(null, Typeface.BOLD);
		bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
		bar.addView(cell("›", v -> page(1)));
		LinearLayout header = row();
		String[] names = new DateFormatSymbols().getShortWeekdays();
		for (int i = 0; i < 7; i++) {
			header.addView(cell(names[(month.getFirstDayOfWeek() - 1 + i) % 7 + 1], null));
		}
		for (int w = 0; w < 6; w++) {
			weeks[w] = row();
			for (int d = 0; d < 7; d++) {
				final int index = w * 7 + d;
				dayViews[index] = cell(null, v -> tap(index));
				dayViews[index].setMinHeight((int) (36 * getResources().getDisplayMetrics().density));
				weeks[w].addView(dayViews[index]);
			}
		}
	}

	public FluentInitializer init(Date minDate, Date maxDate) {
		// Unlike times-square, the order of the dates is not checked here: minDate after maxDate
		// leaves every day unselectable. times-square throws IllegalArgumentException for that,
		// and its maxDate is exclusive, while here maxDate is itself selectable.
		this.minDate = day(minDate);
		this.maxDate = day(maxDate);
		mode = SelectionMode.SINGLE;
		selected.clear();
		highlighted.clear();
		Date today = day(new Date());
		showMonth(inRange(today) ? today : this.minDate);
		return new FluentInitializer();
	}

	/** Selects the day (per the mode) and shows its month; false when it is outside the range. Does not call the listener. */
	public boolean selectDate(Date date) {
		Date d = day(date);
		// A date outside the range gives false here, while times-square throws
		// IllegalArgumentException instead.
		if (!inRange(d)) {
			return false;
		}
		if (!selected.contains(d)) {
			toggle(d);
		}
		showMonth(d);
		return true;
	}

	public void highlightDates(Collection<Date> dates) {
		for (Date date : dates) {
			highlighted.add(day(date));
		}
		render();
	}

	/** Replaces the highlighted days. */
	public void resetHighlightDates(Collection<Date> dates) {
		highlighted.clear();
		highlightDates(dates);
	}

	/** One cell per day of the whole range, minDate to maxDate; a new list the caller may change. */
	public List<MonthCellDescriptor> getCells() {
		List<MonthCellDescriptor> cells = new ArrayList<MonthCellDescriptor>();
		if (minDate != null) {
			for (Calendar c = calendar(minDate); !c.getTime().after(maxDate); c.add(Calendar.DATE, 1)) {
				cells.add(describe(c.getTime(), true));
			}
		}
		return cells;
	}

	/** Narrow shows only the week of the selected day (or the first week of the month). */
	public void setNarrow(boolean narrow) {
		this.narrow = narrow;
		render();
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	/** Applies the mode to day d; true when d ends up selected. */
	private boolean toggle(Date d) {
		if (mode == SelectionMode.MULTIPLE && selected.remove(d)) {
			return false;
		}
		if (mode == SelectionMode.RANGE && selected.size() == 1 && d.after(selected.get(0))) {
			for (Calendar c = calendar(selected.get(0)); c.getTime().before(d);) {
				c.add(Calendar.DATE, 1);
				selected.add(c.getTime());
			}
			return true;
		}
		if (mode != SelectionMode.MULTIPLE) {
			selected.clear();
		}
		selected.add(d);
		return true;
	}

	private void tap(int index) {
		MonthCellDescriptor cell = shown[index];
		if (cell == null || !cell.isSelectable()) {
			return;
		}
		boolean on = toggle(cell.getDate());
		showMonth(cell.getDate());
		if (listener != null) {
			if (on) {
				listener.onDateSelected(cell.getDate());
			} else {
				listener.onDateUnselected(cell.getDate());
			}
		}
	}

	private void page(int months) {
		if (minDate == null) {
			return;
		}
		Calendar c = (Calendar) month.clone();
		c.add(Calendar.MONTH, months);
		Calendar last = (Calendar) c.clone();
		last.add(Calendar.MONTH, 1);
		last.add(Calendar.DATE, -1);
		if (!c.getTime().after(maxDate) && !last.getTime().before(minDate)) {
			showMonth(c.getTime());
		}
	}

	private void showMonth(Date date) {
		month.setTime(date);
		month.set(Calendar.DAY_OF_MONTH, 1);
		render();
	}

	private void render() {
		title.setText(new SimpleDateFormat("yyyy年M月").format(month.getTime()));
		Calendar c = (Calendar) month.clone();
		c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7));
		int selectedWeek = 0;
		for (int i = 0; i < 42; i++, c.add(Calendar.DATE, 1)) {
			MonthCellDescriptor cell = describe(c.getTime(), c.get(Calendar.MONTH) == month.get(Calendar.MONTH));
			shown[i] = cell;
			TextView view = dayViews[i];
			view.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
			view.setBackgroundColor(cell.isSelected() ? SELECTED : cell.isHighlighted() ? HIGHLIGHTED : Color.TRANSPARENT);
			view.setTextColor(cell.isSelected() ? Color.WHITE
					: !cell.isSelectable() || !cell.isCurrentMonth() ? DIM : cell.isToday() ? TODAY : PLAIN);
			view.setTypeface(null, cell.isHighlighted() ? Typeface.BOLD : Typeface.NORMAL);
			if (cell.isSelected() && cell.isCurrentMonth() && selectedWeek == 0) {
				selectedWeek = i / 7;
			}
		}
		for (int w = 0; w < 6; w++) {
			weeks[w].setVisibility(!narrow || w == selectedWeek ? VISIBLE : GONE);
		}
	}

	private MonthCellDescriptor describe(Date d, boolean currentMonth) {
		return new MonthCellDescriptor(d, currentMonth, inRange(d), selected.contains(d), highlighted.contains(d),
				d.equals(day(new Date())));
	}

	private boolean inRange(Date d) {
		return minDate != null && !d.before(minDate) && !d.after(maxDate);
	}

	private LinearLayout row() {
		LinearLayout row = new LinearLayout(getContext());
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView cell(String text, OnClickListener click) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 8, 0, 8);
		view.setOnClickListener(click);
		view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return view;
	}

	private static Calendar calendar(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c;
	}

	private static Date day(Date date) {
		Calendar c = calendar(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
