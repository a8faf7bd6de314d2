/*
 * Robolectric tests of event reminders. Writing user events through UEventDao starts AlarmService,
 * which schedules an AlarmManager alarm for the next due reminder. Sending that alarm's
 * PendingIntent posts a notification, and tapping it opens the event or the party. save runs the
 * write and then the service by hand and returns the next scheduled alarm; fire sends that alarm,
 * finds the notification by its text and taps it.
 */
package com.lanvarix.juhuihezi.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.activity.NewEventActivity;
import com.lanvarix.juhuihezi.activity.PartyDetailActivity;
import com.lanvarix.juhuihezi.data.vo.UserEvent;
import com.lanvarix.juhuihezi.provider.uevent.UEventDao;
import com.lanvarix.juhuihezi.services.AlarmService;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Reminders: J81 a u_event write schedules the next alarm, J82 the alarm fires. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
	/**
	 * One hour in milliseconds.
	 */
	static final long HOUR = 3600000L;
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Taken once per test instance, so the event times and the expected trigger times are offsets
	 * from the same instant.
	 */
	final long now = System.currentTimeMillis();

	@Before
	public void signIn() {
		TestSupport.signIn("B");
	}

	/**
	 * Type 0 is a plain event and type 1 a party whose targetId is the party id; alarm 0 means no
	 * reminder.
	 */
	static UserEvent event(int id, String title, int type, int targetId, long time, int alarm) {
		UserEvent event = new UserEvent();
		event.setId(id);
		event.setEvent(title);
		event.setEventType(type);
		event.setEventTargetId(targetId);
		event.setEventTime(time);
		event.setAlarm(alarm);
		return event;
	}

	/** Writes the events as the calendar sync does and runs the alarm service the write starts. */
	ScheduledAlarm save(UserEvent... events) {
		new UEventDao(app).bulkInsert(Arrays.asList(events));
		// Idling lets the write start AlarmService before the started service is looked for.
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
		// Robolectric only records the start, so the service is created and run here.
		Robolectric.buildService(AlarmService.class, service).create().startCommand(0, 1);
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}

	/** The posted notification with this text. */
	Notification notification(String text) {
		for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications()) {
			// Matched by content text, since several reminders can be posted at the same time.
			if (text.equals(shadowOf(notification).getContentText())) {
				return notification;
			}
		}
		throw new AssertionError("no notification " + text);
	}

	/** Fires the alarm: the notification it posts, and the intent its tap opens. */
	Intent fire(ScheduledAlarm alarm, String title, String text) throws PendingIntent.CanceledException {
		// Sends the PendingIntent the way AlarmManager would when the time comes.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = notification(text);
		assertEquals(title, shadowOf(notification).getContentTitle());
		// Returns what a tap on the notification starts.
		return TestSupport.tap(notification);
	}

	@Test
	public void savedEventWithAlarmSchedulesItsTime() {
		// 902 is due sooner but has alarm 0, so the alarm is set for 901 at now plus 2 hours.
		ScheduledAlarm alarm = save(event(901, "看牙医", 0, 0, now + 2 * HOUR, 1),
				event(902, "无提醒", 0, 0, now + HOUR, 0));
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(now + 2 * HOUR, alarm.triggerAtTime);
	}

	@Test
	public void firedAlarmPostsNotificationOpeningTheEventAndRearms() throws Exception {
		ScheduledAlarm alarm = save(event(903, "看牙医", 0, 0, now + HOUR, 1));
		// Cleared so that the next started service seen is the one the fired alarm starts.
		shadowOf(app).clearStartedServices();
		Intent open = fire(alarm, "档期提醒", "看牙医");
		assertEquals(NewEventActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(903, open.getIntExtra("event_id", 0));
		// Firing starts AlarmService again to schedule the next reminder.
		assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// a second reminder before the first is tapped: each notification still opens its own event
		open = fire(save(event(906, "取快递", 0, 0, now + HOUR / 2, 1)), "档期提醒", "取快递");
		assertEquals(906, open.getIntExtra("event_id", 0));
		// The first notification, tapped after the second one was posted, still opens 903: each
		// notification keeps its own event id.
		assertEquals(903, TestSupport.tap(notification("看牙医")).getIntExtra("event_id", 0));
	}

	@Test
	public void partyAlarmComesTheAlarmAgeEarlyAndOpensTheParty() throws Exception {
		ScheduledAlarm alarm = save(event(904, "周末聚餐", 1, 77, now + 3 * HOUR, 1),
				event(905, "看牙医", 0, 0, now + 2 * HOUR, 1));
		// The party at now+3h rings at now+1h, two hours early, and so before 905 at now+2h.
		assertEquals(now + HOUR, alarm.triggerAtTime);
		Intent open = fire(alarm, "聚会提醒", "周末聚餐");
		assertEquals(PartyDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(77, open.getIntExtra("party_id", 0));
	}
}
