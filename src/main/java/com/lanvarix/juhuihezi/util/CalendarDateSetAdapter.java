/*
 * Adapts the calendar picker dialog's date callback to TimeUtil.DateSetListener, dropping the
 * dialog argument and forwarding year, month and day unchanged; TimeUtil.ShowDateDialog creates it
 * on API levels above 14.
 */
package com.lanvarix.juhuihezi.util;

import com.doomonafireball.betterpickers.calendardatepicker.CalendarDatePickerDialog;

final class CalendarDateSetAdapter implements CalendarDatePickerDialog.OnDateSetListener {
    private TimeUtil.DateSetListener dateSetListener;

    CalendarDateSetAdapter(TimeUtil.DateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    public final void onDateSet(CalendarDatePickerDialog calendarDatePickerDialog, int year, int month, int day) {
        dateSetListener.onDateSet(year, month, day);
    }
}
