/*
 * Edits an existing party one field at a time. onCreate copies the passed PartyDetail into the
 * form and routes all clickable boxes to one listener. Title and remark are sent when their save
 * button is tapped. The day and both time pickers only change the local calendar and endTime until
 * save_time sends them. Place and theme are sent right after MapActivity or PartyThemeActivity
 * returns. Each request shows a loading dialog and gets its own ModifyHandler, which closes it;
 * the screen stays open after each save, so several fields can be changed in one visit.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.PartyDetail;
import com.lanvarix.juhuihezi.data.vo.SimplePrefer;
import com.lanvarix.juhuihezi.events.ModifyPartyEvent;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.StringUtil;
import com.lanvarix.juhuihezi.util.TimeUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

import java.util.Calendar;

/**
 * 修改聚会。Gets the Serializable "party_detail". Title, remark and time are sent by their save
 * buttons, place (request 10, MapActivity) and theme (request 13, PartyThemeActivity) as soon as
 * they are picked, each with its own call. Every success posts ModifyPartyEvent and sets
 * RESULT_OK.
 */
public class ModifyPartyActivity extends BaseFragmentActivity {

	/**
	 * Set once from the intent; after onCreate only its id is used, so this copy is not updated by
	 * the saves.
	 */
	private PartyDetail party;
	/** 开始时间；结束时间与它同一天，如 AddPartyActivity */
	private Calendar calendar;
	/** 0 means no end time */
	private long endTime;

	private EditText titleEdit;
	private EditText remarkEdit;
	private TextView dayText;
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView locationText;
	private TextView interestText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_party);

		TopActionBarView topActionBarView = (TopActionBarView) findViewById(R.id.actionbar);
		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				finish();
			}
		});
		titleEdit = (EditText) findViewById(R.id.modify_title);
		remarkEdit = (EditText) findViewById(R.id.modify_remark);
		dayText = (TextView) findViewById(R.id.modify_day);
		startTimeText = (TextView) findViewById(R.id.modify_start);
		endTimeText = (TextView) findViewById(R.id.modify_end);
		locationText = (TextView) findViewById(R.id.modify_location);
		interestText = (TextView) findViewById(R.id.modify_interest);

		party = (PartyDetail) getIntent().getSerializableExtra("party_detail");
		// The extra is required: every field below is read from it without a null check.
		titleEdit.setText(party.getTitle());
		remarkEdit.setText(party.getRemark());
		calendar = Calendar.getInstance();
		// The start time fills calendar; the date and start pickers edit it in place.
		calendar.setTimeInMillis(party.getStartTime());
		endTime = party.getEndTime();
		showTime();
		showPlace(party.getDisplayLoc(), party.getStreet());
		if (party.getInterest() != null) {
			interestText.setText(party.getInterest().getInterestName());
		}

		int[] clickable = {R.id.save_title, R.id.save_remark, R.id.modify_day_box, R.id.modify_start_box,
				R.id.modify_end_box, R.id.save_time, R.id.modify_location_box, R.id.modify_interest_box};
		for (int id : clickable) {
			findViewById(id).setOnClickListener(clickListener);
		}
	}

	private void showTime() {
		dayText.setText(TimeUtil.generateDateByTime(calendar.getTimeInMillis()));
		startTimeText.setText(TimeUtil.generateHourByTime(calendar.getTimeInMillis()));
		// Start and end are shown as hours of the day; the date line comes from the start only,
		// since the end shares its day.
		endTimeText.setText(endTime == 0 ? "未设置" : TimeUtil.generateHourByTime(endTime));
	}

	/** 与 AddPartyActivity 一样显示地点 */
	private void showPlace(String locName, String street) {
		// A blank place name is shown as empty, leaving two spaces before the street.
		locationText.setText((StringUtil.isBlank(locName) ? "" : locName) + "  " + street);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.save_title:
				String title = titleEdit.getText().toString().trim();
				// A blank title is refused locally, so no request or dialog starts.
				if (StringUtil.isBlank(title)) {
					AppUtil.showToast(ModifyPartyActivity.this, "请先填写聚会标题");
				} else {
					showLoadingDialog();
					HttpApi.modifyPartyName(ModifyPartyActivity.this, party.getPartyId(), title, new ModifyHandler());
				}
				break;

			case R.id.save_remark:
				String remark = remarkEdit.getText().toString().trim();
				// Same rule as the title: a blank remark never reaches the server.
				if (StringUtil.isBlank(remark)) {
					AppUtil.showToast(ModifyPartyActivity.this, "请先填写聚会说明");
				} else {
					showLoadingDialog();
					HttpApi.modifyPartyRemark(ModifyPartyActivity.this, party.getPartyId(), remark, new ModifyHandler());
				}
				break;

			case R.id.modify_day_box:
				TimeUtil.ShowDateDialog(ModifyPartyActivity.this, calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new TimeUtil.DateSetListener() {
							@Override
							public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
								// Moving the day moves an end time that is already set to the same
								// date, keeping its hour and minute; e.g. with the end at 21:30
								// and a new day D picked, the end becomes 21:30 on D.
								calendar.set(year, monthOfYear, dayOfMonth);
								if (endTime != 0) {
									Calendar end = Calendar.getInstance();
									end.setTimeInMillis(endTime);
									end.set(year, monthOfYear, dayOfMonth);
									endTime = end.getTimeInMillis();
								}
								showTime();
							}

							@Override
							public void onCancel() {
							}
						});
				break;

			case R.id.modify_start_box:
				TimeUtil.showTimeDialog(ModifyPartyActivity.this, calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE), new TimeUtil.TimeSetListener() {
							@Override
							public void onTimeSet(int hour, int minute) {
								// Only the start changes; an end time already set keeps its value,
								// so it can fall before the start until save_time checks it.
								calendar.set(Calendar.HOUR_OF_DAY, hour);
								calendar.set(Calendar.MINUTE, minute);
								showTime();
							}

							@Override
							public void onCancel() {
							}
						});
				break;

			case R.id.modify_end_box:
				// The picker opens at the start time, not at the current end.
				TimeUtil.showTimeDialog(ModifyPartyActivity.this, calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE), new TimeUtil.TimeSetListener() {
							@Override
							public void onTimeSet(int hour, int minute) {
								// The end is built from a copy of the start, so it always falls on
								// the start's day; e.g. with a start of 19:00, picking 21:30 gives
								// 21:30 that day, while picking 18:00 gives an end before the
								// start.
								Calendar end = (Calendar) calendar.clone();
								end.set(Calendar.HOUR_OF_DAY, hour);
								end.set(Calendar.MINUTE, minute);
								endTime = end.getTimeInMillis();
								showTime();
							}

							@Override
							public void onCancel() {
							}
						});
				break;

			case R.id.save_time:
				// Rejects an end earlier than the start; an end of 0 means none and is sent as 0.
				// Start and end go out together in one call.
				if (endTime != 0 && endTime < calendar.getTimeInMillis()) {
					AppUtil.showToast(ModifyPartyActivity.this, "截止时间不得小于开始时间");
				} else {
					showLoadingDialog();
					HttpApi.modifyPartyTime(ModifyPartyActivity.this, party.getPartyId(),
							calendar.getTimeInMillis(), endTime, new ModifyHandler());
				}
				break;

			case R.id.modify_location_box:
				startActivityForResult(new Intent(ModifyPartyActivity.this, MapActivity.class), 10);
				break;

			case R.id.modify_interest_box:
				startActivityForResult(new Intent(ModifyPartyActivity.this, PartyThemeActivity.class), 13);
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker sends nothing and leaves the shown place or theme unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// 地图选点
		case 10:
			Bundle extra = data.getExtras();
			String locName = extra.getString("loc_name");
			String street = extra.getString("street");
			// The new place is shown before the request, so it stays on screen even if the save
			// then fails.
			showPlace(locName, street);
			showLoadingDialog();
			HttpApi.modifyPartyLocation(this, party.getPartyId(), extra.getDouble("lon"), extra.getDouble("lat"),
					extra.getString("city"), extra.getString("area"), street, locName, new ModifyHandler());
			break;

		// 聚会主题
		case 13:
			SimplePrefer theme = (SimplePrefer) data.getSerializableExtra("theme");
			// As with the place, the theme name is shown before the server confirms it.
			interestText.setText(theme.getPrefer());
			showLoadingDialog();
			HttpApi.modifyPartyInterest(this, party.getPartyId(), theme.getPreferId(), new ModifyHandler());
			break;
		}
	}

	/**
	 * 修改成功后通知聚会详情和聚会列表重新加载
	 */
	private class ModifyHandler extends NodataJsonHttpResponseHandler {
		@Override
		public void onLogicSuccess(String content, long timestamp) {
			closeLoadingDialog();
			AppUtil.showToast(ModifyPartyActivity.this, "修改成功");
			BusProvider.getBus().post(new ModifyPartyEvent());
			// RESULT_OK is only set here, not followed by finish; it reaches the caller whenever
			// the user leaves, and a later failure does not undo it.
			setResult(RESULT_OK);
		}

		@Override
		public void onLogicFail(int status, int code, String msg, String content) {
			closeLoadingDialog();
			AppUtil.showToast(ModifyPartyActivity.this, "修改聚会失败");
			Log.e("juhuihezi", "修改聚会失败:" + content);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content) {
			closeLoadingDialog();
			AppUtil.showToast(ModifyPartyActivity.this, "请求修改失败");
			Log.e("juhuihezi", "请求修改失败:" + content);
		}
	}
}
