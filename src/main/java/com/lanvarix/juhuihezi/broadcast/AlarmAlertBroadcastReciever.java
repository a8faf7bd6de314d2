/*
 * Handles an alarm that has gone off. It first broadcasts to the receiver that restarts the alarm
 * service, then wakes the device. It reads the serialized Alarm from the intent extras and posts a
 * notification. For a party alarm the notification opens that party's detail screen, and for any
 * other alarm it opens the event screen. In both cases the back stack is built from the target
 * activity's declared parents.
 */
package com.lanvarix.juhuihezi.broadcast;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.activity.NewEventActivity;
import com.lanvarix.juhuihezi.activity.PartyDetailActivity;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.alarm.Alarm;
import com.lanvarix.juhuihezi.util.type.EventType;

/***
 * @function 收到闹钟时间时启动Alarm 通知或者消息
 */
public class AlarmAlertBroadcastReciever extends BroadcastReceiver implements
		AppContants {

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onReceive(Context context, Intent intent) {
		//再发送一次广播给Service,让其开启等待一次
		Intent serviceIntent = new Intent(context,
				AlarmServiceBroadcastReciever.class);
		// The explicit broadcast reaches AlarmServiceBroadcastReciever, which starts AlarmService.
		// It is sent before the alarm itself is handled, so it still goes out if the code below
		// throws.
		context.sendBroadcast(serviceIntent,null);
		
		// lockOn acquires the shared full wake lock, which also turns the screen on. Nothing in
		// this method releases it.
		StaticWakeLock.lockOn(context); // 站起CPU来做事情
 		Bundle bundle = intent.getExtras();
 		// The sender must put a Serializable Alarm under "alarm". If the intent has no extras or
 		// no such key, the next use of bundle or alarm throws NullPointerException.
 		Alarm alarm = (Alarm)(bundle.getSerializable("alarm"));
 		Log.d("juhuihezi", "alert broadcast receive,starting alert activity");
 		// Only an exact match with EventType.PARTY takes this branch. Every other type value falls
 		// through to the event-screen branch.
 		if(alarm.getEventType() == EventType.PARTY.value()){
 			Intent partyIntent = new Intent(context,PartyDetailActivity.class);
 			partyIntent.putExtra("party_id", alarm.getEventTargetId());
 			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
 			stackBuilder.addParentStack(PartyDetailActivity.class);
			stackBuilder.addNextIntent(partyIntent);
 			// The request code is the party id, so each party's notification keeps its own
 			// PendingIntent and opens that party.
 			PendingIntent mPendingIntent = stackBuilder.getPendingIntent(alarm.getEventTargetId(), PendingIntent.FLAG_UPDATE_CURRENT);
 			AppUtil.showNotification(context,
					R.drawable.ic_launcher, "聚会提醒", "聚会提醒", alarm.getEvent(),
					mPendingIntent);
 		}else{
	 		// This mirrors the party branch, but it keys on the event id. That id is both the
	 		// extra the event screen reads and the PendingIntent request code, so each event keeps
	 		// its own notification target.
	 		Intent eventIntent = new Intent(context,NewEventActivity.class);
	 		eventIntent.putExtra("event_id", alarm.getEventId());
	 		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
 			stackBuilder.addParentStack(NewEventActivity.class);
			stackBuilder.addNextIntent(eventIntent);
	 		PendingIntent mPendingIntent = stackBuilder.getPendingIntent(alarm.getEventId(), PendingIntent.FLAG_UPDATE_CURRENT);
	 		AppUtil.showNotification(context,
					R.drawable.ic_launcher, "档期提醒", "档期提醒", alarm.getEvent(),
					mPendingIntent);
 		}
	}
}
