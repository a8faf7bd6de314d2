// Stand-in for times-square's MonthCellDescriptor (public in the app's modified fork): one day cell
// of the calendar picker and its state.
package com.squareup.timessquare;

import java.util.Date;

public class MonthCellDescriptor {
	private final Date date;
	private final boolean currentMonth, selectable, selected, highlighted, today;

	MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean selected, boolean highlighted,
			boolean today) {
		this.date = date;
		this.currentMonth = currentMonth;
		this.selectable = selectable;
		this.selected = selected;
		this.highlighted = highlighted;
		this.today = today;
	}

	/** The day, at local midnight. */
	public Date getDate() {
		return date;
	}

	public boolean isCurrentMonth() {
		return currentMonth;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public boolean isToday() {
		return today;
	}
}
