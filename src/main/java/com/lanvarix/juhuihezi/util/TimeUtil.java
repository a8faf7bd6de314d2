/*
 * Builds Chinese display strings from dates and epoch-millisecond times, truncates dates to
 * midnight, and shows date and time pickers. Each picker method shows a library dialog on API
 * levels above 14 and a platform dialog otherwise. It wraps the caller's DateSetListener or
 * TimeSetListener in the adapter classes that translate each dialog's callback, and attaches
 * cancel adapters only on the platform branch. Calendar.getInstance is used throughout, so results
 * follow the device's default time zone.
 */
package com.lanvarix.juhuihezi.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;

import com.doomonafireball.betterpickers.calendardatepicker.CalendarDatePickerDialog;
import com.doomonafireball.betterpickers.radialtimepicker.RadialTimePickerDialog;
import com.lanvarix.juhuihezi.activity.BaseFragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil implements AppContants {

    /**
     * 显示日期选择器
     *
     * @param activity fragment 管理
     */
    public static void ShowDateDialog(final BaseFragmentActivity activity, int year, int month, int day, DateSetListener dateSetListener) {
        // The library dialog is a support-library fragment, shown through the activity's fragment
        // manager under a fixed tag; no cancel listener is attached here, so
        // DateSetListener.onCancel is reached only on the platform branch.
        if (Build.VERSION.SDK_INT > 14) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            CalendarDatePickerDialog
                    .newInstance(new CalendarDateSetAdapter(dateSetListener), year, month, day)
                    .show(fragmentManager, "fragment_date_picker_name");
        } else {
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                    new DatePickerSetAdapter(dateSetListener), year, month, day);
            datePickerDialog.setOnCancelListener(new DatePickerCancelAdapter(dateSetListener));
            datePickerDialog.show();
        }
    }

    public static String formatDateTime(Date endTime) {
        Calendar c = Calendar.getInstance();
        String result = "";
        c.setTime(endTime);

        // Exactly 00:00 means an all-day entry (全天), and seconds are ignored, so 00:00:30 also
        // counts. Otherwise the 24-hour number follows 上午 (before 12) or 下午, and the minute is not
        // zero-padded: 14:05 gives 下午14:5.
        if (c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) == 0) {
            result = "全天";
        } else {
            if (c.get(Calendar.HOUR_OF_DAY) < 12) {
                result += "上午";
            } else {
                result += "下午";
            }
            result += c.get(Calendar.HOUR_OF_DAY);
            result += ":" + c.get(Calendar.MINUTE);
        }
        return result;
    }

    public static String formatHourMinute(int hourOfDay, int minute) {
        String result;
        String hour;
        // Same 全天 rule as formatDateTime, but hours 10–12 fall under 上午, the hour stays in 24-hour
        // form and both parts are padded: 8:05 gives 上午 08:05, 12:30 gives 上午 12:30, 13:07 gives
        // 下午 13:07.
        if (hourOfDay == 0 && minute == 0) {
            result = "全天";
        } else {
            if (hourOfDay < 10) {
                hour = "上午 0" + hourOfDay;
            } else if (hourOfDay > 9 && hourOfDay < 13) {
                hour = "上午 " + hourOfDay;
            } else {
                hour = "下午 " + hourOfDay;
            }
            if (minute < 10) {
                result = hour + ":0" + minute;
            } else {
                result = hour + ":" + minute;
            }
        }
        return result;

    }

    public static String generateDateByTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // MONTH is zero-based, hence +1. DAY_OF_WEEK runs 1..7 with Sunday first, so -1 gives an
        // index 0..6 into WEEK_DAYS.
        return calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " " + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String generateHourByTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // Unpadded 24-hour hour and minute with Chinese unit marks: 9:05 gives 9时5分.
        return calendar.get(Calendar.HOUR_OF_DAY) + "时" + calendar.get(Calendar.MINUTE) + "分";
    }

    /**
     * 生成对应的显示字符串
     */
    public static String generateStringByTime(long time) {
        // Elapsed milliseconds since the given instant; a future time makes this negative, so it
        // also yields 刚刚.
        long dateTime = System.currentTimeMillis() - time;
        if (dateTime <= 60 * 1000) {
            return "刚刚";
        } else if (dateTime < 60 * 60 * 1000) {
            // Integer division floors to whole minutes: 150000 ms elapsed gives 2分钟前.
            return dateTime / 60 / 1000 + "分钟前";
        } else {
            Date dd = new Date(time);
            Calendar calendar = Calendar.getInstance();
            // Read before setTime, while the calendar still holds the current instant, so the old
            // values describe today and the new values describe the given time.
            int oldYear = calendar.get(Calendar.YEAR);
            int oldDay = calendar.get(Calendar.DAY_OF_YEAR);

            calendar.setTime(dd);
            int newDay = calendar.get(Calendar.DAY_OF_YEAR);
            int newYear = calendar.get(Calendar.YEAR);
            // Days back from today; a day of last year counts from that year's end, so December 31
            // is yesterday on January 1.
            int dayDiff = oldYear == newYear ? oldDay - newDay : oldYear - newYear == 1
                    ? oldDay + calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - newDay : -1;

            // getActualMaximum runs after setTime, so it is the length of the given time's year. A
            // gap of two or more years gives -1 and falls to the yyyy-MM-dd branch, while older
            // days in the current year show month, day and time.
            if (oldDay == newDay && oldYear == newYear) {
                SimpleDateFormat sdf = new SimpleDateFormat("今天 HH:mm", Locale.CHINA);
                return sdf.format(dd);
            } else if (dayDiff == 1) {
                SimpleDateFormat sdf = new SimpleDateFormat("昨天 HH:mm", Locale.CHINA);
                return sdf.format(dd);
            } else if (dayDiff == 2) {
                SimpleDateFormat sdf = new SimpleDateFormat("前天 HH:mm", Locale.CHINA);
                return sdf.format(dd);
            } else if (oldYear == newYear) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
                return sdf.format(dd);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                return sdf.format(dd);
            }
        }
    }


    /**
     * 显示时间选择器
     */
    public static void showTimeDialog(BaseFragmentActivity activity, int hourOfDay, int minute, TimeSetListener timeSetListener) {
        // The radial dialog follows the device's 12/24-hour setting, while the platform fallback
        // is always built in 24-hour mode; only the fallback gets a cancel listener.
        if (Build.VERSION.SDK_INT > 14) {
            RadialTimePickerDialog rpt = RadialTimePickerDialog.newInstance(new RadialTimeSetAdapter(timeSetListener), hourOfDay, minute, DateFormat.is24HourFormat(activity));
            rpt.show(activity.getSupportFragmentManager(), "timePickerDialogFragment");
        } else {
            TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerSetAdapter(timeSetListener), hourOfDay, minute, true);
            timePickerDialog.setOnCancelListener(new TimePickerCancelAdapter(timeSetListener));
            timePickerDialog.show();
        }
    }

    /**
     * 格式化时间为 0:00
     */
    public static Date zeroZeroFormat(Date time) {
        // Clears hour, minute, second and millisecond in the default time zone, so 15:42:10.500
        // becomes 00:00:00.000 of the same day; the argument itself is not modified.
        Calendar c = Calendar.getInstance();
        c.setTime(time);

        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }

    /**
     * onCancel comes only from the platform dialog via DatePickerCancelAdapter; onDateSet receives
     * values exactly as the shown dialog delivered them.
     */
    public interface DateSetListener {
        public void onDateSet(int year, int monthOfYear, int dayOfMonth);

        public void onCancel();
    }

    /**
     * Callback for showTimeDialog; onCancel is wired only on the pre-API-15 path through
     * TimePickerCancelAdapter.
     */
    public interface TimeSetListener {
        public void onTimeSet(int hour, int minute);

        public void onCancel();
    }
}
