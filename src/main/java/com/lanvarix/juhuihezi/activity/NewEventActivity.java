/*
 * Lets the user create a dated event, or edit or delete an existing one, and sends each change to
 * the server through EventClient. onCreate binds the views and reads event_id and event_date from
 * the intent. It then fills the form either from the locally stored UserEvent or from a starting
 * date. One Calendar field holds the chosen date and time for the whole screen. onClick handles
 * taps on the date picker, time picker, alarm row, save box and delete box: the picker callbacks
 * write into that Calendar, and save and delete read it or eventId when their requests go out. A
 * successful request posts a NewEvent or DeleteEvent on the shared Otto bus and finishes the
 * activity.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.UserEvent;
import com.lanvarix.juhuihezi.events.DeleteEvent;
import com.lanvarix.juhuihezi.events.NewEvent;
import com.lanvarix.juhuihezi.http.EventClient;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.PrimitiveJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.uevent.UEventDao;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.TimeUtil;
import com.lanvarix.juhuihezi.util.TimeUtil.DateSetListener;
import com.lanvarix.juhuihezi.util.TimeUtil.TimeSetListener;
import com.lanvarix.juhuihezi.util.type.EventType;
import com.lanvarix.juhuihezi.view.LineEditView;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.util.Calendar;
import java.util.Date;

import org.apache.http.Header;

public class NewEventActivity extends BaseFragmentActivity implements View.OnClickListener, AppContants{
	
	@InjectView(R.id.top_action_bar)
	TopActionBarView topActionBarView;
	@InjectView(R.id.picker_date)
	RelativeLayout datePicker;
	@InjectView(R.id.picker_time)
	RelativeLayout timePicker;
	@InjectView(R.id.date)
	TextView eventDate;
	@InjectView(R.id.time)
	TextView eventTime;
	@InjectView(R.id.alarm_box)
	RelativeLayout alarmBox;
	@InjectView(R.id.alarm_checkbox)
	CheckBox alarmCheckbox;
	@InjectView(R.id.box_newevent)
	RelativeLayout newEvent;
	@InjectView(R.id.title)
	LineEditView title;
	@InjectView(R.id.description)
	LineEditView description;
	@InjectView(R.id.tv_done)
	TextView done;
	@InjectView(R.id.box_delete)
	RelativeLayout delete;
	
	/**
	 * Used only in onCreate, to load the event being edited.
	 */
	private UEventDao eventDao;

	EventClient eventClient = new EventClient();
	/**
	 * Comes from the event_date extra and stays 0 when there are no extras or no such key. It only
	 * chooses the starting date when no event id was given.
	 */
	private long initialDate;
	Bus bus;
	/**
	 * Stays 0 when the extra is absent. A positive value means an existing event is being edited;
	 * the same newEvent call then sends this id, and delete uses it too.
	 */
	int eventId;
	/**
	 * The event's stored time in milliseconds, captured on load. DeleteEvent carries this value
	 * rather than the calendar's time, so the posted time is the stored one even if the pickers
	 * were changed before deleting.
	 */
	long originalEventTime;

	/**
	 * The chosen date and time. It starts at now, onCreate moves it to the event's or start date,
	 * and the pickers change single fields. Save sends calendar.getTime().getTime() in
	 * milliseconds.
	 */
	Calendar calendar = Calendar.getInstance();
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so the bus no longer refers to the destroyed
		// activity.
		bus.unregister(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picker_date:
			// The dialog opens on the calendar's current year, month and day, so it starts on the
			// date already chosen.
			TimeUtil.ShowDateDialog(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DATE), new DateSetListener() {
				@Override
				public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
					// Only year, month and day change here, so the chosen hour and minute are
					// kept. Calendar months are zero-based, so the label adds one: monthOfYear 0
					// shows as 1月 in the year 年, month 月, day 日 format.
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.DATE, dayOfMonth);
					eventDate.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
				}
				
				@Override
				public void onCancel() {}
			});
			
			break;

		case R.id.picker_time:
			TimeUtil
			.showTimeDialog(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 
					new TimeSetListener() {
						
				@Override
				public void onTimeSet(int hourOfDay, int minute) {
					// Only HOUR_OF_DAY and MINUTE are set, in 24-hour form, so 14 stays 14.
					// Seconds and milliseconds stay at whatever the calendar last held, and they
					// go into the saved time.
					eventTime.setText(TimeUtil.formatHourMinute(hourOfDay, minute));
					calendar.set(Calendar.HOUR_OF_DAY ,hourOfDay);
					calendar.set(Calendar.MINUTE,minute);
				}
				
				@Override
				public void onCancel() {}
			});
			break;
			
		case R.id.alarm_box:
			// Tapping anywhere on the row flips the checkbox. On save, its state is sent as alarm
			// 1 when checked and 0 when not.
			alarmCheckbox.toggle();
			break;
			
		case R.id.box_delete :
			// Nothing is sent until the user confirms. The negative button only dismisses the
			// dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("删除此档期事件");
			builder.setMessage("选择确定,将删除事件");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// On success it shows a toast, posts DeleteEvent and finishes the activity.
					// Both failure paths only show a toast and leave the screen open.
					eventClient.deleteEvent(NewEventActivity.this, eventId, new NodataJsonHttpResponseHandler() {
						
						@Override
						public void onFailure(int status, Header[] headers, Throwable e, String rawJsonData) {
							AppUtil.showToast(NewEventActivity.this, "请求删除档期事件失败");
						}

						@Override
						public void onLogicFail(int status, int errorcode, String errorMsg, String rawJsonData) {
							AppUtil.showToast(NewEventActivity.this, "删除档期事件失败");
						}

						@Override
						public void onLogicSuccess(String rawJsonData, long serverTime) {
							AppUtil.showToast(NewEventActivity.this,"删除档期成功");
							bus.post(new DeleteEvent(originalEventTime));
							finish();
						}
					});
				}
			});
			
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			
			builder.create().show();
			
			break;
			
		case R.id.box_newevent:	
			// Commits any edit still in progress, so that getValue below reads what the user
			// typed.
			if (title.isEditing()) {
				title.persistValue();
			}
			if (description.isEditing()) {
				description.persistValue();
			}
			boolean valid = true;
			
			// A null or empty title is rejected. A title of only spaces passes, because it is
			// compared only with "".
			if (title.getValue() == null || title.getValue().equals("")) {
				AppUtil.showToast(this, "档期标题不能为空");
				valid = false;
			} else {
				// This check is reached only when a title exists. A time before now is allowed
				// only when UserInfo's allow-modify-before setting is true; otherwise it shows a
				// toast and sends no request.
				if (calendar.getTime().before(new Date())) {
					if(!UserInfo.getInstance().getAllowModifyBefore(this)) {
						AppUtil.showToast(this, "不能新建/修改现在之前的事件");
						valid = false;
					}
				}
			}
			if (valid) {
				
				// The same call creates or updates: eventId is 0 for a new event and positive for
				// an edit. The time goes out as milliseconds and the alarm as 1 or 0.
				eventClient.newEvent(this, eventId, title.getValue(),description.getValue(),
						EventType.DEFAULT.value(), 0, calendar.getTime().getTime(), 
						alarmCheckbox.isChecked() ? 1 : 0, new PrimitiveJsonHttpResponseHandler<Integer>(this, null){

							@Override
							public void onFailure(int status, Header[] headers, Throwable e, String rawJsonData) {
								// Both failure callbacks only log, so the screen stays open for
								// another try. onStart shows the loading dialog and onFinish
								// closes it.
								Log.d("juhuihezi", "status:" + status +",rawJsonData:" + rawJsonData);
							}

							@Override
							public void onFinish() {
								super.onFinish();
								closeLoadingDialog();
							}

							@Override
							public void onLogicFail(int status, int errorcode, String errorMsg, String rawJsonData) {
								Log.d("juhuihezi", "status:" + status +",errorcode:"+errorcode+"，errorMsg:" + errorMsg);
							}

							@Override
							public void onLogicSuccess(String rawJsonData, Integer eventId ,
									long serverTime) {
								// The callback's eventId parameter hides the field of the same
								// name, so the field is reached through NewEventActivity.this to
								// choose between the edit and create toasts.
								bus.post(new NewEvent(calendar.getTime().getTime()));
								if (NewEventActivity.this.eventId > 0) {
									AppUtil.showToast(NewEventActivity.this, "修改档期成功");
								} else {
									AppUtil.showToast(NewEventActivity.this, "新建档期成功");
								}
								finish();
							}

							@Override
							public void onStart() {
								super.onStart();
								showLoadingDialog(R.string.loading_newevent);
							}
					
				});
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newevent);
		ButterKnife.inject(this);

		bus = BusProvider.getBus();
		bus.register(this);
		eventDao = new UEventDao(this);
		
		// With no extras, eventId and initialDate keep their 0 defaults, and the screen starts as
		// a new event at the current time.
		Bundle bundle = getIntent().getExtras();
		
		if (bundle != null) {
			eventId = bundle.getInt("event_id");
			initialDate = bundle.getLong("event_date");
		} 
		
		calendar.setTime(new Date());
		

		// a positive event id means an existing event is being edited
		if (eventId > 0) {
			done.setText(getString(R.string.text_done));
			topActionBarView.setText(getString(R.string.text_done));
			// Fills the form from the local UserEvent; getAlarm() of 1 checks the box. Only this
			// branch makes the delete row visible and switches the labels to text_done.
			UserEvent ue = eventDao.getUserEvent(eventId);
			
			title.initValue(ue.getEvent());
			description.initValue(ue.getDes());
			alarmCheckbox.setChecked(ue.getAlarm() == 1);
			delete.setVisibility(View.VISIBLE);
			originalEventTime = ue.getEventTime();
			// Moving the calendar to the stored time makes the pickers and the save request start
			// from the event's time.
			calendar.setTime(new Date(ue.getEventTime()));
			
			eventDate.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + 
				calendar.get(Calendar.DAY_OF_MONTH) + "日");
			
			eventTime.setText(TimeUtil.formatHourMinute(calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE)));
		
		} else if (initialDate > 0) {
			showDateTime(new Date(initialDate));
		} else if (initialDate == 0) {
			showDateTime(new Date());
		}
		

		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {

			@Override
			public void onBackClicked() {
				finish();
			}
		});

			// Listeners are attached after the form is filled. All five route to onClick, which
			// tells them apart by view id.
			datePicker.setOnClickListener(this);
			timePicker.setOnClickListener(this);
			alarmBox.setOnClickListener(this);
			newEvent.setOnClickListener(this);
			delete.setOnClickListener(this);
	}
	
	/**
	 * Moves the calendar to the given date and writes both labels in the same format as the edit
	 * branch of onCreate.
	 */
	private void showDateTime(Date date) {
		calendar.setTime(date);
		eventDate.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + 
				calendar.get(Calendar.DAY_OF_MONTH) + "日");
		eventTime.setText(TimeUtil.formatHourMinute(calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE)));
	}
	
}
