/*
 * Relays a cancelled platform time dialog to TimeSetListener.onCancel; only the pre-API-15 branch
 * of TimeUtil.showTimeDialog attaches it.
 */
package com.lanvarix.juhuihezi.util;

import android.content.DialogInterface;

final class TimePickerCancelAdapter implements DialogInterface.OnCancelListener {
    private TimeUtil.TimeSetListener timeSetListener;

    TimePickerCancelAdapter(TimeUtil.TimeSetListener timeSetListener) {
        this.timeSetListener = timeSetListener;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        timeSetListener.onCancel();
    }
}
