/*
 * Forwards the platform TimePickerDialog's hour (0–23) and minute to TimeSetListener.onTimeSet;
 * TimeUtil.showTimeDialog uses it below API 15.
 */
package com.lanvarix.juhuihezi.util;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TimePickerSetAdapter implements TimePickerDialog.OnTimeSetListener {
    private TimeUtil.TimeSetListener timeSetListener;

    TimePickerSetAdapter(TimeUtil.TimeSetListener timeSetListener) {
        this.timeSetListener = timeSetListener;
    }

    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        timeSetListener.onTimeSet(hourOfDay, minute);
    }
}
