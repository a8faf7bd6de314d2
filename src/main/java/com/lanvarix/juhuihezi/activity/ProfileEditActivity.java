/*
 * Shows and edits the signed-in user's profile. onCreate binds the views, attaches one shared
 * click listener to every row and builds the gender and avatar pop-ups; loadProfile then fetches
 * the profile and fills the rows, and onResume fetches it again along with the preference icons.
 * Rows that open another screen for a result pass a request code, and onActivityResult dispatches
 * on that code to update the row and, for some rows, the cached UserInfo. Changing the avatar runs
 * pick or capture (codes 6 or 8), then crop (7), then a confirm dialog, a Qiniu upload and a
 * modifyAvatar call, and every step uses one temp file path.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.FullUserVo;
import com.lanvarix.juhuihezi.data.vo.SimplePrefer;
import com.lanvarix.juhuihezi.events.ProfileChangedEvent;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.IClientUrl;
import com.lanvarix.juhuihezi.http.handler.ListJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.ObjectJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BitmapUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.StringUtil;
import com.lanvarix.juhuihezi.view.popview.AvatarChoosePopview;
import com.lanvarix.juhuihezi.view.popview.GenderChoosePopview;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.Header;

/**
 * 
 * 编辑个人信息
 */
public class ProfileEditActivity extends BaseActivity implements AppContants {
	/**
	 * Each annotated field is null until ButterKnife.inject in onCreate fills it, so no view field
	 * may be used before that call.
	 */
	@InjectView(R.id.topActionBarView)
	TopActionBarView topActionBarView;
	@InjectView(R.id.avatar)
	ImageView avatar;

	@InjectView(R.id.avatarBox)
	View avatarBox;
	@InjectView(R.id.nickBox)
	View nickBox;
	@InjectView(R.id.nickName)
	TextView nickName;

	@InjectView(R.id.genderBox)
	View genderBox;
	@InjectView(R.id.gender)
	TextView gender;

	@InjectView(R.id.jobBox)
	View jobBox;
	@InjectView(R.id.job)
	TextView job;

	@InjectView(R.id.locationBox)
	View locationBox;
	@InjectView(R.id.location)
	TextView location;

	@InjectView(R.id.introBox)
	View introBox;
	@InjectView(R.id.intro)
	TextView intro;

	@InjectView(R.id.preferBox)
	View preferBox;
	@InjectView(R.id.prefer)
	TextView prefer;

	@InjectView(R.id.phoneBox)
	RelativeLayout phoneBox;
	@InjectView(R.id.phoneVerify)
	TextView phoneVerify;
	@InjectView(R.id.phone)
	TextView phone;

	@InjectView(R.id.emailBox)
	RelativeLayout emailBox;
	@InjectView(R.id.emailVerify)
	TextView emailVerify;
	@InjectView(R.id.email)
	TextView email;

	@InjectView(R.id.userName)
	TextView userName;
	@InjectView(R.id.usernameBox)
	View usernameBox;
	
	@InjectView(R.id.myPreferBox)
	LinearLayout myPreferBox;

	/**
	 * user stays null until the first successful loadProfile. The phone and email rows read from it
	 * and pass no phone or email until then.
	 */
	UserInfo userInfo = UserInfo.getInstance();
	FullUserVo user;
	/**
	 * Created in onCreate before loadProfile runs, because the profile callback uses it to draw
	 * the avatar.
	 */
	ImageViewHelper imageViewHelper;
	GenderChoosePopview genderChoosePopview;
	AvatarChoosePopview avatarChoosePopview;
	/**
	 * Holds the decoded crop between request code 7 and the dialog's confirm button, which puts it
	 * on the avatar view.
	 */
	Bitmap avatarBitmap;
	/**
	 * One listener is shared by all ten rows and dispatches on the clicked view's id. Nickname,
	 * job, location and intro use codes 1 to 4, which onActivityResult handles. Prefer, phone,
	 * email and username use startActivity, so their results come back only through the reload in
	 * onResume.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.nickBox:
				Intent nicknameIntent = new Intent(ProfileEditActivity.this,
						EditNicknameActivity.class);
				nicknameIntent.putExtra("nickname", nickName.getText()
						.toString());
				startActivityForResult(nicknameIntent, 1);
				break;
			case R.id.avatarBox:
				avatarChoosePopview.show();
				break;
			case R.id.introBox:
				Intent introIntent = new Intent(ProfileEditActivity.this,
						EditIntroActivity.class);
				// Passes the full description cached in UserInfo rather than the row's text, which
				// loadProfile sets through AppUtil.contractStr(..., 12).
				introIntent.putExtra("intro", userInfo.getDescription(ProfileEditActivity.this));
				startActivityForResult(introIntent, 4);
				break;
			case R.id.jobBox:
				Intent jobIntent = new Intent(ProfileEditActivity.this,
						JobChooseActivity.class);
				jobIntent.putExtra("job", job.getText().toString());
				startActivityForResult(jobIntent, 2);
				break;
			case R.id.genderBox:
				genderChoosePopview.show();
				break;
			case R.id.locationBox:
				Intent placeIntent = new Intent(ProfileEditActivity.this,
						PlaceChooseActivity.class);
				// Passes the whole row text, which is province and city joined by a space, under
				// the key "province".
				placeIntent.putExtra("province", location.getText().toString());
				startActivityForResult(placeIntent, 3);
				break;
			case R.id.preferBox:
				Intent preferIntent = new Intent(ProfileEditActivity.this,
						PreferActivity.class);
				startActivity(preferIntent);
				break;
			case R.id.phoneBox:
				Intent phoneIntent = new Intent(ProfileEditActivity.this,
						VerifyPhoneActivity.class);
				phoneIntent.putExtra("phone",user == null ? null : user.getPhone());
				startActivity(phoneIntent);
				break;
			case R.id.emailBox:
				Intent emailIntent = new Intent(ProfileEditActivity.this,
						EmailActivity.class);
				emailIntent.putExtra("email",user == null ? null : user.getEmail());
				startActivity(emailIntent);
				break;
			case R.id.usernameBox:
				Intent usernameIntent = new Intent(ProfileEditActivity.this,
						UsernameActivity.class);
				// Passes the username shown on the row under the key "uid".
				usernameIntent.putExtra("uid",userName.getText().toString());
				startActivity(usernameIntent);
			}
		}
	};

	/**
	 * Resolves the picked uri to a file path with AppUtil.getPath, then asks CropActivity for a
	 * 10:10 crop scaled to 200x200. CropActivity saves it to the shared temp path, and the result
	 * always arrives with request code 7.
	 */
	private void startCrop(Uri uri, int requestCodeCrop) {
		Intent intent = new Intent(this,CropActivity.class);
		intent.putExtra("image-path", AppUtil.getPath(this, uri));  
		intent.putExtra("save-path", Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/avatar.jpg");
		intent.putExtra("aspectX", 10);
		intent.putExtra("aspectY", 10);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		startActivityForResult(intent, 7);
	}

	/**
	 * Runs asynchronously. Several rows change only when the server value is non-blank (avatar,
	 * location, username), so a blank value leaves what the row already shows.
	 */
	private void loadProfile() {
		HttpApi.getProfile(this, new ObjectJsonHttpResponseHandler<FullUserVo>(
				FullUserVo.class) {

			@Override
			public void onLogicSuccess(String msg, FullUserVo data, long per) {
				user = data;
				if (user != null) {
					if (!AppUtil.isStringBlank(user.getAvatar()))
						imageViewHelper.dispalyImageRadius(user.getAvatar(),
								avatar);
					nickName.setText(user.getNickname());
					// 1 shows "男" and 2 shows "女". Any other value, such as 0, leaves the gender
					// row's text unchanged.
					int sex = user.getGender();
					if (sex == 1)
						gender.setText("男");
					else if (sex == 2)
						gender.setText("女");
					// Only the first job entry is shown, so the jobs list must hold at least one
					// element.
					job.setText(user.getJobs().get(0).getJob());
					String province = user.getProvince();
					String city = user.getCity();
					// Province and city must both be non-blank. For example, with province set and
					// city blank the row keeps its previous text.
					if (!AppUtil.isStringBlank(province)
							&& !AppUtil.isStringBlank(city))
						location.setText(user.getProvince() + " "
								+ user.getCity());
					intro.setText(AppUtil
							.contractStr(user.getDescription(), 12));
					String username = user.getUsername();
					if (!AppUtil.isStringBlank(username))
						userName.setText(username);

					if (!AppUtil.isStringBlank(user.getPhone())) {
						phone.setText(StringUtil.handlePhoneNum(user.getPhone()));
						phoneVerify.setVisibility(View.VISIBLE);
						// The badge's text and background follow isPhoneState. The badge is shown
						// only when a phone number exists.
						if (user.isPhoneState()) {
							phoneVerify.setText("已验证");
							AppUtil.setBackgroudDraw(phoneVerify,getResources().getDrawable(R.drawable.verify));
						} else {
							phoneVerify.setText("未验证");
							AppUtil.setBackgroudDraw(phoneVerify,getResources().getDrawable(R.drawable.unverify));
						}
					}else
						phoneVerify.setVisibility(View.GONE);
					String emailstr = user.getEmail();
					if (!AppUtil.isStringBlank(emailstr)) {
						email.setText(emailstr);
						emailVerify.setVisibility(View.VISIBLE);
						if (user.isEmailState()) {
							emailVerify.setText("已验证");
							AppUtil.setBackgroudDraw(emailVerify,getResources().getDrawable(R.drawable.verify));
						} else {
							emailVerify.setText("未验证");
							AppUtil.setBackgroudDraw(emailVerify,getResources().getDrawable(R.drawable.unverify));
						}
					}else 
						emailVerify.setVisibility(View.GONE);
				}
			}

			// onLogicFail handles a response that the handler reports as a logic error, while
			// onFailure handles a failed request. Both only toast and log, so the rows keep their
			// old values.
			@Override
			public void onLogicFail(int code, int logicCode, String msg,
					String detail) {
				AppUtil.showToast(ProfileEditActivity.this, "获取个人信息失败");
				Log.e("juhuihezi", "获取个人信息失败:" + detail);
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, Throwable arg2,
					String arg3) {
				AppUtil.showToast(ProfileEditActivity.this, "请求个人信息失败");
				Log.e("juhuihezi", "请求个人信息失败:" + arg3);
			}
		});
	}

	/**
	 * Any result other than RESULT_OK returns before the switch, so every case below can assume
	 * data was delivered by the called screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case 1:
			// The nickname updates the row and the UserInfo cache, then posts ProfileChangedEvent
			// on the shared bus.
			String nickname = data.getExtras().getString("nickname");
			nickName.setText(nickname);
			userInfo.setNickname(this, nickname);
			BusProvider.getBus().post(new ProfileChangedEvent());
			break;
		case 2:
			// Job and location update only the row here: no cache write and no event.
			String jobName = data.getExtras().getString("job");
			job.setText(jobName);
			break;
		case 3:
			Bundle places = data.getExtras();
			String provinceName = places.getString("province");
			String cityName = places.getString("city");
			// Joins the two extras with a space. For example, province "A" and city "B" give "A
			// B".
			location.setText(provinceName + " " + cityName);
			break;
		case 4:
			String introStr = data.getExtras().getString("intro");
			intro.setText(introStr);
			userInfo.setDescription(this, introStr);
			BusProvider.getBus().post(new ProfileChangedEvent());
			break;
		case 6:
			// The picker returns a content uri, which is handed to startCrop.
			Uri uri = data.getData();
			startCrop(uri, 7);
			break;
		case 7:

			try {
				// Decodes the crop output from the temp path. On IOException the break skips the
				// dialog, and the avatar stays unchanged.
				avatarBitmap = BitmapUtil.getOriginBitMap(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/avatar.jpg");
			} catch (IOException e) {
				Log.e("juhuihezi", "oom exception");
				e.printStackTrace();
				break;
			}

			// Nothing is uploaded until the confirm button is pressed; the cancel button has no
			// listener and just dismisses the dialog.
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("确定修改头像吗")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The new image appears on the row before the upload finishes,
									// and the failure callbacks below only log.
									avatar.setImageBitmap(avatarBitmap);

									// The key comes from the cached user id. The same key names
									// the uploaded object and, through IClientUrl.getAvatar,
									// builds the URL sent to the server.
									final String avatarKey = AppUtil
											.genAatarKey(String.valueOf(userInfo
													.getUserId(ProfileEditActivity.this)));
									AppUtil.upLoad2Qiniu(
											ProfileEditActivity.this,
											Uri.parse(Environment
													.getExternalStorageDirectory()
													+ "/juhuihezi/tmp/avatar.jpg"),
											avatarKey,
											new AppUtil.OnUpload2QiniuSuccess() {
												@Override
												public void onSuccess() {
													// Runs only after the Qiniu upload reports success.
													HttpApi.modifyAvatar(
															ProfileEditActivity.this,
															IClientUrl.getAvatar(avatarKey),
															new NodataJsonHttpResponseHandler() {
																@Override
																public void onLogicSuccess(
																		String msg, long percent) {
																	Log.d("juhuihezi", "头像上传成功");
																	// The avatar URL is cached only after the server
																	// accepts it.
																	userInfo.setAvatar(
																			ProfileEditActivity.this,
																			IClientUrl
																					.getAvatar(avatarKey));
																}

																@Override
																public void onLogicFail(
																		int code, int logicCode,
																		String msg,
																		String detail) {
																	Log.d("juhuihezi", "头像上传失败： "
																			+ msg + detail);
																}

																@Override
																public void onFailure(
																		int arg0, Header[] arg1,
																		Throwable arg2,
																		String arg3) {
																	Log.d("juhuihezi", "头像上传请求失败： "
																			+ arg3);
																}
															});
												}
											});

								}
							}).setNegativeButton("取消", null).show();
			break;
		// The camera wrote its picture to a file rather than returning a uri, so the crop is
		// started on the temp file path.
		case 8:
			startCrop(
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory()
							+ "/juhuihezi/tmp/avatar.jpg")), 7);
			break;
		}
	}

	/**
	 * ButterKnife.inject must come right after setContentView, because every line that follows
	 * uses the injected views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_edit);
		ButterKnife.inject(this);
		imageViewHelper = new ImageViewHelper(this);

		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				ProfileEditActivity.this.finish();
			}
		});
		avatarBox.setOnClickListener(clickListener);
		nickBox.setOnClickListener(clickListener);
		genderBox.setOnClickListener(clickListener);
		jobBox.setOnClickListener(clickListener);
		locationBox.setOnClickListener(clickListener);
		introBox.setOnClickListener(clickListener);
		preferBox.setOnClickListener(clickListener);
		phoneBox.setOnClickListener(clickListener);
		emailBox.setOnClickListener(clickListener);
		usernameBox.setOnClickListener(clickListener);
		
		// Gender is sent to the server first; the row, the cache and the ProfileChangedEvent
		// change only in onLogicSuccess.
		genderChoosePopview = new GenderChoosePopview(this, topActionBarView,
				new GenderChoosePopview.GenderSelectListener() {

					@Override
					public void select(final int gender) {
						HttpApi.modifyGender(ProfileEditActivity.this, gender,
								new NodataJsonHttpResponseHandler() {

									@Override
									public void onLogicSuccess(String msg,
											long per) {
										AppUtil.showToast(
												ProfileEditActivity.this, "修改成功");
										// Here 0 shows "未设置", 1 shows "男" and any other value
										// shows "女". loadProfile instead leaves the row unchanged
										// for values other than 1 and 2.
										if (gender == 0)
											ProfileEditActivity.this.gender
													.setText("未设置");
										else if (gender == 1)
											ProfileEditActivity.this.gender
													.setText("男");
										else
											ProfileEditActivity.this.gender
													.setText("女");

										userInfo.setGender(
												ProfileEditActivity.this,
												gender);
										BusProvider.getBus().post(
												new ProfileChangedEvent());
									}

									@Override
									public void onLogicFail(int responseCode,
											int errorCode, String msg,
											String detail) {
										AppUtil.showToast(
												ProfileEditActivity.this,
												"修改性别信息失败");
										Log.e("juhuihezi", "修改性别信息失败:"
												+ detail);
									}

									@Override
									public void onFailure(int code,
											Header[] arg1, Throwable e,
											String str) {
										AppUtil.showToast(
												ProfileEditActivity.this,
												"请求修改失败");
										Log.e("juhuihezi", "请求修改失败:" + str);
									}
								});

					}
				});
		
		// Index 0 opens a picker (result code 6), index 1 opens the camera (result code 8), and
		// any other index does nothing.
		avatarChoosePopview  = new AvatarChoosePopview(this, topActionBarView, new AvatarChoosePopview.AvatarSelectListener() {
			@Override
			public void select(int index) {
				if (index == 0) {
					// pick an image from the gallery; KitKat and later use the document picker
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_GET_CONTENT);
						intent.setType("image/*");
						startActivityForResult(intent, 6);
					} else {
						Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.setType("image/*");
						startActivityForResult(intent, 6);
					}
				} else if (index == 1) {
					// The camera is told to write to a file under STORAGE_PATH, so the result
					// (code 8) carries no uri of its own.
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
							.fromFile(new File(STORAGE_PATH
							+ "/juhuihezi/tmp/avatar.jpg")));
					startActivityForResult(cameraIntent, 8);
				}
			}
		});

		// onResume also calls loadProfile, so on first start the profile is requested twice: once
		// here and once in onResume.
		loadProfile();

		// Logs the same temp path built in three ways under the tag "pathtest"; none of these
		// lines changes any state.
		Log.d("pathtest", Environment.getExternalStorageDirectory()
				+ "/juhuihezi/tmp/avatar.jpg");
		Log.d("pathtest", Environment.getExternalStorageDirectory().getPath()
				+ "/juhuihezi/tmp/avatar.jpg");
		Log.d("pathtest", Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/juhuihezi/tmp/avatar.jpg");
	}

	/**
	 * Reloading here brings back changes made in screens started without a result (phone, email,
	 * username, prefer).
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadProfile();
		
		HttpApi.getPrefers(this,
				new ListJsonHttpResponseHandler<SimplePrefer>(
						SimplePrefer.class) {
					@Override
					public void onLogicSuccess(String msg,
							List<SimplePrefer> prefers, long per) {
						if (prefers != null) {
							// Clearing first keeps repeated resumes from stacking duplicate icons.
							// A null list skips this block, so the old icons stay.
							myPreferBox.removeAllViews();
							for(SimplePrefer prefer:prefers){
								ImageView imageView = new ImageView(ProfileEditActivity.this);
								// The LayoutParams sizes are raw pixels, so each icon is 60x60 px
								// whatever the screen density.
								imageView.setLayoutParams(new ViewGroup.LayoutParams(60,60));
								// preferId is used as a 1-based index: id 1 picks PREFER_IMAGES[0]. An id of 0
								// or beyond the array length throws
								// ArrayIndexOutOfBoundsException.
								imageView.setImageResource(PREFER_IMAGES[prefer.getPreferId()-1]);
								myPreferBox.addView(imageView);
							}
							
							Log.e("juhuihezi", "getMyPrefer Success");
						}
					}

					@Override
					public void onLogicFail(int responseCode, int errorCode,
							String msg, String detail) {
						Log.e("juhuihezi", errorCode + msg);
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							Throwable arg2, String arg3) {
						Log.e("juhuihezi", "getMyPrefer fail:" + arg0 + ":" + arg3);
					}

				});
	}
}
