/*
 * Forwards hour and minute from the library radial time picker to TimeSetListener.onTimeSet and
 * discards the dialog; TimeUtil.showTimeDialog uses it on API levels above 14.
 */
package com.lanvarix.juhuihezi.util;

import com.doomonafireball.betterpickers.radialtimepicker.RadialTimePickerDialog;

final class RadialTimeSetAdapter implements RadialTimePickerDialog.OnTimeSetListener {
    private TimeUtil.TimeSetListener timeSetListener;

    RadialTimeSetAdapter(TimeUtil.TimeSetListener timeSetListener) {
        this.timeSetListener = timeSetListener;
    }

    public final void onTimeSet(RadialTimePickerDialog dialog, int hourOfDay, int minute) {
        timeSetListener.onTimeSet(hourOfDay, minute);
    }
}
