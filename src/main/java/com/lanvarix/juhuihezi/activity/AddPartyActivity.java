/*
 * Screen for creating a party: the user's choices are collected into one PartyVo, which onCreate
 * fills with defaults. The date and time pickers, the cover flow, and the map and theme screens
 * then update that PartyVo. The pickers report through onDateSet and onTimeSet, which share one
 * Calendar, while the child screens return through onActivityResult, keyed by request code.
 * Tapping finish on the top bar checks the title, intro and location, sends the PartyVo with
 * HttpApi.newParty, and on success posts an AddPartyEvent on the Otto bus before closing; the
 * activity registers on that bus in onCreate and unregisters in onDestroy.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.doomonafireball.betterpickers.calendardatepicker.CalendarDatePickerDialog;
import com.doomonafireball.betterpickers.radialtimepicker.RadialTimePickerDialog;
import com.squareup.otto.Bus;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.PartyVo;
import com.lanvarix.juhuihezi.data.vo.SimplePrefer;
import com.lanvarix.juhuihezi.events.AddPartyEvent;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.IClientUrl;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.AppUtil.OnUpload2QiniuSuccess;
import com.lanvarix.juhuihezi.util.BitmapUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.StringUtil;
import com.lanvarix.juhuihezi.view.popview.CoverChoosePopview;
import com.lanvarix.juhuihezi.view.popview.CoverChoosePopview.CoverSelectListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;
import com.lanvarix.juhuihezi.view.top.TopActionBarView.ActionbarViewListener;

import org.apache.http.Header;
import org.joda.time.DateTime;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

/**
 * Implementing AppContants makes its constants, such as WEEK_DAYS and STORAGE_PATH, usable here
 * without qualification.
 */
public class AddPartyActivity extends BaseFragmentActivity implements
		CalendarDatePickerDialog.OnDateSetListener,
		RadialTimePickerDialog.OnTimeSetListener,AppContants{

	/**
	 * These fields have package access and are bound by ButterKnife.inject in onCreate, so they
	 * are null before that call.
	 */
	@InjectView(R.id.add_party_top_actionbar) TopActionBarView topActionBarView;
	@InjectView(R.id.partyTitle) EditText partyTitleEdit;
	@InjectView(R.id.partyIntro) EditText partyIntroEdit;
	
	@InjectView(R.id.dayBox) View dayBox;
	@InjectView(R.id.day) TextView dayText;
	
	@InjectView(R.id.startTimeBox) View startTimeBox;
	@InjectView(R.id.startTime) TextView startTimeText;
	@InjectView(R.id.endTimeBox) View endTimeBox;
	@InjectView(R.id.endTime) TextView endTimeText;
	@InjectView(R.id.allDayCheck) CheckBox allDayCheck;
	
	@InjectView(R.id.addMapBox) View addMapBox;
	@InjectView(R.id.mapState) TextView mapStateText;
	
	@InjectView(R.id.setCoverBox) View setCoverBox;
	@InjectView(R.id.coverImg) ImageView coverImg;

	@InjectView(R.id.joinCheck) CheckBox joinCheck;
	@InjectView(R.id.alarmBox) View alarmBox;
	@InjectView(R.id.alarmState) TextView alarmStateText;
	
	@InjectView(R.id.timeBox) View timeBox;
	
	@InjectView(R.id.publicStateBox) View publicStateBox;
	@InjectView(R.id.publicCheckbox) CheckBox publicCheckbox;
	@InjectView(R.id.privateStateBox) View privateStateBox;
	@InjectView(R.id.privateCheckbox) CheckBox privateCheckbox;
	@InjectView(R.id.propagateStateBox) View propagateStateBox;
	@InjectView(R.id.propaetCheckbox) CheckBox propagateCheckbox;
	@InjectView(R.id.setInterestBox) View setInterestBox;
	@InjectView(R.id.interest) TextView interestText;
	
	/**
	 * The party being built. It is created in onCreate, updated by every picker and result
	 * callback, and sent as it stands by newParty.
	 */
	PartyVo partyVo;
	String title;
	String intro;
	
	/**
	 * Shared by the date picker and both time pickers, so a chosen time keeps the last chosen date
	 * and a chosen date keeps the start time.
	 */
	private Calendar calendar;
	/**
	 * The moment onCreate ran; onDateSet refuses any date and time before it.
	 */
	private Date earliestDate;

	Bus bus;
	
	CoverChoosePopview coverChoosePopview;
	Bitmap coverBitmap;

	private ImageViewHelper imageHelper;
	
	/**
	 * Set only when the map screen returns a location. The finish check requires it, because lat
	 * and lon otherwise default to 0.
	 */
	boolean locationSet = false;
	
	/**
	 * Starts CropActivity on the chosen image with a 10:10 aspect ratio and a 480 by 480 output,
	 * written to the tmp cover file on external storage. The crop result comes back under request
	 * code 7.
	 */
	private void cropPicture(Uri uri,int requestCode){
		Intent intent = new Intent(this,CropActivity.class);
		intent.putExtra("image-path",AppUtil.getPath(this,uri));
		intent.putExtra("save-path", Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/partycover.jpg");
		intent.putExtra("aspectX",10);
		intent.putExtra("aspectY", 10);
		intent.putExtra("outputX",480);
		intent.putExtra("outputY", 480);
		startActivityForResult(intent, 7);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch(requestCode){
				// picture chosen from the gallery
				case 6:
					cropPicture(data.getData(), 7);
					break;
				// picture taken with the camera
				case 8:
					// The photo is read from the tmp cover file on external storage, and the crop
					// then writes back to that same path.
					cropPicture(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/partycover.jpg")), 7);
					break;
				// cropped picture
				case 7:
					try {
						// Loads the cropped file. An IOException is only logged, so no dialog
						// appears and the cover stays as it was.
						coverBitmap = BitmapUtil.getOriginBitMap(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/partycover.jpg");
						new AlertDialog.Builder(AddPartyActivity.this)
						.setTitle("提示")
						.setMessage("确定设置封面吗")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The preview changes at once, but partyVo's cover only changes in
								// onSuccess after the upload. Until then, newParty would send the
								// earlier cover.
								coverImg.setImageBitmap(coverBitmap);
								final String coverKey = AppUtil.genAatarKey("partycover");
								showLoadingDialog();
								AppUtil.upLoad2Qiniu(AddPartyActivity.this, 
										Uri.parse(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/partycover.jpg"), 
										coverKey, new OnUpload2QiniuSuccess() {
											@Override
											public void onSuccess() {
											    closeLoadingDialog();
												// Stores the URL built from the upload key, not the
												// local file path.
												partyVo.setCover(IClientUrl.getAvatar(coverKey));
											}
										});
							}
						}).setNegativeButton("取消", null)
						.show();
					} catch (IOException e) {
						Log.e("juhuihezi", "oom exception");
						e.printStackTrace();
					}
					break;

				// cover chosen from the preset covers
				case 16:
					String cover = data.getStringExtra("cover");
					// The preset screen returns a cover string. A 60 by 60 thumbnail of it is
					// shown, and the full value is stored.
					imageHelper.dispalyImage(AppUtil.getThumbUrl(cover, 60, 60), coverImg);
					partyVo.setCover(cover);
					break;
					
				// location chosen on the map
				case 10:
					Bundle extra = data.getExtras();
					// Without extras the location stays unset and locationSet stays false.
					if(extra != null){
						
						partyVo.setLon(extra.getDouble("lon"));
						partyVo.setLat(extra.getDouble("lat"));
						partyVo.setCity(extra.getString("city"));
						partyVo.setArea(extra.getString("area"));
						partyVo.setStreet(extra.getString("street"));
						partyVo.setDisplayLoc(extra.getString("loc_name"));
						
						String locName = extra.getString("loc_name");
						// Shows the place name, or nothing when it is blank, then two spaces and
						// the street. For example, a blank name with street S gives "  S".
						mapStateText.setText(    (StringUtil.isBlank(locName)?"":locName)
								        + "  " + extra.getString("street"));
						
						locationSet = true;
					}
					break;
					
				// party theme chosen
				case 13:
					// The theme screen returns a SimplePrefer; its label is shown and only its id
					// goes into partyVo.
					SimplePrefer interest = (SimplePrefer)data.getSerializableExtra("theme");
					interestText.setText(interest.getPrefer());
					partyVo.setInterestId(interest.getPreferId());
					break;
					
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_party);
		// Must follow setContentView, because the views are looked up in the inflated layout.
		ButterKnife.inject(this);
		
		bus = BusProvider.getBus();
		// Paired with bus.unregister in onDestroy.
		bus.register(this);
		
		imageHelper = new ImageViewHelper(this);
		topActionBarView.switchRightAction(false);
		topActionBarView.setTopviewListener(new ActionbarViewListener() {
			
			@Override public void onRightActionClicked() { }
			@Override public void onBackClicked() {finish();}
			@Override
			public void onFinishEditClicked() {
				
				boolean isOK = false;
				
				// Values are trimmed first, so input made only of spaces counts as blank.
				title = partyTitleEdit.getText().toString().trim();
				intro= partyIntroEdit.getText().toString().trim();
				
				// The checks run in this order and only the first failure is shown. For example,
				// with a title but no intro and no location, only the intro message appears.
				if(StringUtil.isBlank(title)){ 
					AppUtil.showToast(AddPartyActivity.this, "请先填写聚会标题"); 
				}else if(StringUtil.isBlank(intro)){ 
					AppUtil.showToast(AddPartyActivity.this, "请先填写聚会说明"); 
				}else if(!locationSet){ 
					AppUtil.showToast(AddPartyActivity.this, "请先设置聚会地点"); 
				}else {
					isOK = true;
				}
				
				if(isOK){
					
					partyVo.setTitle(title);
					partyVo.setRemark(intro);
					
					// Each of the three response callbacks below closes this loading dialog.
					showLoadingDialog();
					HttpApi.newParty(AddPartyActivity.this, 
							partyVo, new NodataJsonHttpResponseHandler() {
								
								@Override
								public void onFailure(int statusCode, Header[] headers,
										Throwable throwable, String errorResponse) {
									closeLoadingDialog();
									
									AppUtil.showToast(AddPartyActivity.this, "添加新聚会失败");
									Log.e("juhuihezi", "status:" + statusCode + "errorMsg:" + errorResponse);
								}
			
								@Override
								public void onLogicFail(int status, int code,
										String msg, String content) {
									closeLoadingDialog();
									
									AppUtil.showToast(AddPartyActivity.this, "添加新聚会失败");
									Log.e("juhuihezi", "status:" + status + "errorMsg:" + msg);
								}
			
								@Override
								public void onLogicSuccess(String content, long timestamp) {
									closeLoadingDialog();
									
									AppUtil.showToast(AddPartyActivity.this, "添加新聚会成功");
									
									// Posted before finish so that listeners for AddPartyEvent
									// learn of the new party; finish then closes the form.
									bus.post(new AddPartyEvent());
									finish();
								}
							});
					
				}
				
			}
		});
		
		coverChoosePopview = new CoverChoosePopview(this, topActionBarView,new CoverSelectListener() {
			@Override
			public void select(int idx) {
				// Index 0 opens the preset covers, 1 opens the image picker, and any other index
				// opens the camera. Each path ends in onActivityResult with its own request code.
				if(idx == 0){
					Intent intent = new Intent(AddPartyActivity.this, PartyCoverActivity.class);
					startActivityForResult(intent, 16);
				}else if(idx == 1){
					// the document picker is used from KitKat on
					if(Build.VERSION.SDK_INT < 19){
						Intent tmpIntent = new Intent();
	    	            tmpIntent.setAction(Intent.ACTION_GET_CONTENT);
	    	            tmpIntent.setType("image/*");
						startActivityForResult(tmpIntent, 6);
					}else{
						Intent tmpIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
						tmpIntent.addCategory(Intent.CATEGORY_OPENABLE);
						tmpIntent.setType("image/*");
						startActivityForResult(tmpIntent, 6);
					}
				}else{
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        			// The camera writes its photo straight to the file given as output; case 8
        			// then crops it.
        			intent.putExtra("output", Uri.fromFile(new File(STORAGE_PATH + "/juhuihezi/tmp/partycover.jpg")));
        			startActivityForResult(intent, 8);
				}
			}
		}); 
		
		partyVo = new PartyVo();
		dayBox.setOnClickListener(clickListener);
		startTimeBox.setOnClickListener(clickListener);
		endTimeBox.setOnClickListener(clickListener);
		addMapBox.setOnClickListener(clickListener);
		alarmBox.setOnClickListener(clickListener);
		privateStateBox.setOnClickListener(clickListener);
		publicStateBox.setOnClickListener(clickListener);
		setInterestBox.setOnClickListener(clickListener);
		propagateStateBox.setOnClickListener(clickListener);
		setCoverBox.setOnClickListener(clickListener);
		
		allDayCheck.setOnCheckedChangeListener(checkedChangeListener);
		joinCheck.setOnCheckedChangeListener(checkedChangeListener);
		
		privateCheckbox.setOnCheckedChangeListener(checkedChangeListener);
		publicCheckbox.setOnCheckedChangeListener(checkedChangeListener);
		propagateCheckbox.setOnCheckedChangeListener(checkedChangeListener);
		
		// calendar starts at now. earliestDate keeps a separate Date of that moment, so later
		// changes to calendar do not move it.
		calendar = Calendar.getInstance();
		earliestDate = calendar.getTime();
		// MONTH is zero-based, hence +1; DAY_OF_WEEK runs 1 (Sunday) to 7, so the index into WEEK_DAYS
		// runs 0 to 6, e.g. Sunday gives WEEK_DAYS[0].
		dayText.setText(calendar.get(Calendar.YEAR) 		 + 
				"/" + 
				(calendar.get(Calendar.MONTH) + 1)   + 
				"/" + 
				calendar.get(Calendar.DATE)          + 
				" " +
				WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
		
		// Minutes are not zero-padded, so 9:05 shows as 9时5分.
		startTimeText.setText(calendar.get(Calendar.HOUR_OF_DAY) + 
				"时" + 
				calendar.get(Calendar.MINUTE) + 
				"分");
		
		// An end time of 0 means no end time has been chosen; onDateSet only shifts the end when
		// it is non-zero.
		partyVo.setStartTime(calendar.getTimeInMillis());
		partyVo.setEndTime(0);
		
		partyVo.setPublicState(false);
		partyVo.setPropagate(false);
		// These values are sent if the user never changes them. Location parts hold a single space
		// until a map result replaces them.
		partyVo.setAlarm(120);
		
		partyVo.setArea(" ");
		partyVo.setCity(" ");
		partyVo.setStreet(" ");
		partyVo.setDisplayLoc(" ");
		
		partyVo.setLat(0);
		partyVo.setLon(0);
		partyVo.setRealtime(0);
		
		partyVo.setInterestId(9);
		
		String[] partyCoverArray = getResources().getStringArray(R.array.party_covers);
		partyVo.setCover(partyCoverArray[0]);
		imageHelper.dispalyImage(AppUtil.getThumbUrl(partyCoverArray[0], 60, 60), coverImg );
	}

	@Override
	public void onDateSet(CalendarDatePickerDialog dialog, int year,
			int monthOfYear, int dayOfMonth) {
		// Only the date changes; hour and minute are those of the start time, so picking today
		// passes the check when that time is not earlier than earliestDate.
		calendar.setTimeInMillis(partyVo.getStartTime());
		calendar.set(year, monthOfYear, dayOfMonth);
		if(calendar.getTime().before(earliestDate)){
			AppUtil.showToast(this, "聚会日期不得在当前日期之前");
			// The rejected date is dropped, so a time chosen next stays on the party date.
			calendar.setTimeInMillis(partyVo.getStartTime());
		}else{
			dayText.setText(year        	+ 
					"/" + 
					(monthOfYear + 1)   + 
					"/" + 
					dayOfMonth          + 
					" " +
					WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
			// Stores the new date together with the start time; a chosen end time moves with it.
			if(partyVo.getEndTime() != 0){
				// For example, with a start of 10:00 and an end of 12:00, moving the date one day
				// later adds 24 hours to both, which keeps the two-hour span.
				partyVo.setEndTime(partyVo.getEndTime() + calendar.getTimeInMillis() - partyVo.getStartTime());
			}
			partyVo.setStartTime(calendar.getTimeInMillis());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		bus.unregister(this);
	}

	@Override
	public void onTimeSet(RadialTimePickerDialog dialog, int hourOfDay, int minute) {
		
		// Only hour and minute change, so the date last set on the shared calendar is kept, and
		// its seconds and milliseconds carry over.
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE,minute);
		
		// The tag given in clickListener tells the pickers apart; any tag other than the start one
		// is treated as the end picker.
		if(dialog.getTag().toString().equals("startTimePickerDialogFragment")){
			startTimeText.setText(hourOfDay + "时" + minute + "分");
			partyVo.setStartTime(calendar.getTimeInMillis());
			Log.e("juhuihezi", "getTime(CAL):" + calendar.getTimeInMillis());
		}else{
			
			// The end is compared with the stored start. An end equal to the start is accepted,
			// while an earlier end is refused and nothing is stored.
			if(calendar.getTimeInMillis() < (partyVo.getStartTime())){
				AppUtil.showToast(this, "截止时间不得小于开始时间");
			}else{
				endTimeText.setText( hourOfDay + "时" + minute + "分" );
				partyVo.setEndTime(calendar.getTimeInMillis());
			}
		}
		
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			
			case R.id.dayBox:
				// The pickers open only when SDK_INT is above 14; on older versions the tap does
				// nothing.
				if(Build.VERSION.SDK_INT > 14){
					FragmentManager fm = getSupportFragmentManager();
					
					DateTime dt = DateTime.now();
					CalendarDatePickerDialog calendarDatePickerDialog = CalendarDatePickerDialog.newInstance(AddPartyActivity.this, 
							dt.getYear(), dt.getMonthOfYear() - 1,dt.getDayOfMonth());
					calendarDatePickerDialog.show(fm,"fragment_date_picker_name");
				}
				break;
			case R.id.startTimeBox:
				if(Build.VERSION.SDK_INT > 14){
					DateTime dt = DateTime.now();
					// Opens at the current clock time, not at the stored start, in the device's
					// 12-hour or 24-hour style.
					RadialTimePickerDialog dialog = RadialTimePickerDialog.newInstance(AddPartyActivity.this, 
							dt.getHourOfDay(), 
							dt.getMinuteOfHour(), 
							DateFormat.is24HourFormat(AddPartyActivity.this));
					dialog.show(getSupportFragmentManager(), "startTimePickerDialogFragment");
				}
				break;
			case R.id.endTimeBox:
				if(Build.VERSION.SDK_INT > 14){
					DateTime dt = DateTime.now();
					RadialTimePickerDialog dialog = RadialTimePickerDialog.newInstance(AddPartyActivity.this, 
							dt.getHourOfDay(), 
							dt.getMinuteOfHour(), 
							DateFormat.is24HourFormat(AddPartyActivity.this));
					dialog.show(getSupportFragmentManager(), "endTimePickerDialogFragment");
				}
				break;
				
			case R.id.privateStateBox:
				// The two boxes act as a radio pair: each checks its own box and unchecks the
				// other. The check listener reacts only to the box that becomes checked.
				privateCheckbox.setChecked(true);
				publicCheckbox.setChecked(false);
				break;
				
			case R.id.publicStateBox:
				publicCheckbox.setChecked(true);
				privateCheckbox.setChecked(false);
				break;
				
			case R.id.propagateStateBox:
				// Toggling here fires the check listener, which stores the new propagate value.
				propagateCheckbox.setChecked(!propagateCheckbox.isChecked());
				break;
				
			case R.id.setCoverBox:
				coverChoosePopview.show();
				break;
				
			case R.id.addMapBox:
				Intent intent = new Intent(AddPartyActivity.this, MapActivity.class);
				startActivityForResult(intent, 10);
				break;
			
			case R.id.setInterestBox:
				Intent themeIntent = new Intent(AddPartyActivity.this, PartyThemeActivity.class);
				startActivityForResult(themeIntent, 13);
				break;
			
			default:break;
			
			}
		}
	};
	
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton checkbox, boolean checked) {
			switch(checkbox.getId()){
			
				case R.id.allDayCheck:
					// Only visibility changes; partyVo's start and end times stay as they are.
					timeBox.setVisibility(checked?View.GONE:View.VISIBLE);
					break;
					
				case R.id.privateCheckbox:
					// Unchecking is ignored, because the other box of the pair sets the state when
					// it becomes checked.
					if(checked){
						AppUtil.showToast(AddPartyActivity.this, "私有"); 
						partyVo.setPublicState(false);
					}
					break;
					
				case R.id.publicCheckbox:
					if(checked){
						AppUtil.showToast(AddPartyActivity.this, "公开"); 
						partyVo.setPublicState(true);
					}
					break;
					
				// propaetCheckbox is the layout id bound to propagateCheckbox.
				case R.id.propaetCheckbox:
					AppUtil.showToast(AddPartyActivity.this, checked?"可传播":"不可传播"); 
					partyVo.setPropagate(checked);
					break;
					
				case R.id.joinCheck:
					AppUtil.showToast(AddPartyActivity.this, checked?"要求":"不要求"); 
					break;
			
			}
		}
	};

}
