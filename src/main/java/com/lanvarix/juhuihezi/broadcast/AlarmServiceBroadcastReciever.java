/*
 * Starts AlarmService whenever it receives a broadcast. AlarmAlertBroadcastReciever sends it one
 * each time an alarm fires.
 */
package com.lanvarix.juhuihezi.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanvarix.juhuihezi.services.AlarmService;
import com.lanvarix.juhuihezi.util.AppContants;

public class AlarmServiceBroadcastReciever extends BroadcastReceiver implements AppContants{
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("juhuihezi", "alarm service broadcast onReceive,start alarmService ing...");
		Intent myIntent = new Intent(context, AlarmService.class);
		context.startService(myIntent);
	}

}
