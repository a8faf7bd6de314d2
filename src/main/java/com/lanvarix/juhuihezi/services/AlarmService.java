/*
 * Finds the earliest event alarm still in the future and schedules it, or cancels the pending
 * alarm broadcast when none remains. Alarms come from UEventDao, are filtered against the current
 * time and are ordered by time in a TreeSet; binding is not supported.
 */
package com.lanvarix.juhuihezi.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lanvarix.juhuihezi.broadcast.AlarmAlertBroadcastReciever;
import com.lanvarix.juhuihezi.provider.uevent.UEventDao;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.alarm.Alarm;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AlarmService extends Service implements AppContants {
    private UEventDao eventDao;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.d("juhuihezi", "alarm service start");
        super.onCreate();
        this.eventDao = new UEventDao(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 按时间升序排列，取最近的一个未到期提醒
        Set<Alarm> alarms = new TreeSet<Alarm>(new Comparator<Alarm>() {
            @Override
            public int compare(Alarm a1, Alarm a2) {
                long diff = a1.getTime() - a2.getTime();
                if (diff > 0)
                    return 1;
                else if (diff < 0)
                    return -1;
                return 0;
            }
        });
        List<Alarm> ats = eventDao.fetchAlarms();
        for (Alarm a : ats) {
            if (a.getTime() > System.currentTimeMillis()) {
                alarms.add(a);
            }
        }
        Alarm alarm = null;
        if(alarms.iterator().hasNext()) {
            alarm = alarms.iterator().next();
        }
        if (alarm != null) {
            alarm.schedule(getApplicationContext());
        } else {
            // Builds a broadcast PendingIntent for the alert receiver with request code 0 so
            // AlarmManager.cancel can match it; intent matching ignores extras, so the blank Alarm
            // does not change which alarm is cancelled.
            Intent intent1= new Intent(getApplicationContext(), AlarmAlertBroadcastReciever.class);
            Alarm alarm1= new Alarm();
            intent1.putExtra("alarm", alarm1);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent1, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager am = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            am.cancel(pendingIntent);
        }
        // Not sticky: if the process is killed, the service is not restarted until something
        // starts it again.
        return Service.START_NOT_STICKY;

    }
}
