/*
 * Serializable alarm record holding a wall-clock trigger time, an event description with its id,
 * type and target id, and the default alarm tone's URI. schedule hands the whole object to
 * AlarmManager inside a broadcast intent for AlarmAlertBroadcastReciever, which receives it under
 * the "alarm" extra. Setters therefore need to be called before schedule, because the intent
 * carries the values as they were at that call.
 */
package com.lanvarix.juhuihezi.util.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.util.Log;

import com.lanvarix.juhuihezi.broadcast.AlarmAlertBroadcastReciever;

import java.io.Serializable;

public class Alarm implements Serializable {
    /**
     * Captured when the object is constructed, as the string form of the system's default alarm
     * ringtone URI.
     */
    private String alarmTonePath = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
    private long time;
    private String event;
    private int eventId;
    private int eventType;
    private int eventTargetId;

    @Override
    public String toString() {
        return "Alarm{" +
                "alarmTonePath='" + alarmTonePath + '\'' +
                ", time=" + time +
                ", event='" + event + '\'' +
                ", eventId=" + eventId +
                ", eventType=" + eventType +
                ", eventTargetId=" + eventTargetId +
                '}';
    }

    public String getEvent() {
        return event;
    }

    public int getEventId() {
        return eventId;
    }

    public int getEventTargetId() {
        return eventTargetId;
    }

    public int getEventType() {
        return eventType;
    }

    public long getTime() {
        return time;
    }

    /**
     * 进行时间安排
     */
    public void schedule(Context context) {
        Intent intent = new Intent(context, AlarmAlertBroadcastReciever.class);
        intent.putExtra("alarm", this);
        Log.d("juhuihezi", "Schedule alarm:" + this.toString());
        // Every alarm uses request code 0 and the same target class, and PendingIntent matching
        // ignores extras. FLAG_CANCEL_CURRENT therefore replaces any alarm scheduled earlier by
        // this method, so only the latest one stays pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // RTC_WAKEUP reads time as epoch milliseconds and wakes the device when it fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, this.getTime(), pendingIntent);
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventTargetId(int eventTargetId) {
        this.eventTargetId = eventTargetId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
