/*
 * Passes the platform DatePickerDialog's chosen date to DateSetListener.onDateSet and discards the
 * view; the platform delivers monthOfYear zero-based, and it is forwarded without adjustment.
 */
package com.lanvarix.juhuihezi.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DatePickerSetAdapter implements DatePickerDialog.OnDateSetListener {
    private TimeUtil.DateSetListener dateSetListener;

    DatePickerSetAdapter(TimeUtil.DateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        dateSetListener.onDateSet(year, monthOfYear, dayOfMonth);
    }
}
