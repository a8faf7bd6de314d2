/*
 * Relays a cancelled platform date dialog to DateSetListener.onCancel; TimeUtil attaches it only
 * on the pre-API-15 branch, so cancelling the library dialog does not pass through it.
 */
package com.lanvarix.juhuihezi.util;

import android.content.DialogInterface;

final class DatePickerCancelAdapter implements DialogInterface.OnCancelListener {
    private TimeUtil.DateSetListener dateSetListener;

    DatePickerCancelAdapter(TimeUtil.DateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        dateSetListener.onCancel();
    }
}
