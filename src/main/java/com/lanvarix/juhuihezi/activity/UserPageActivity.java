/*
 * Shows one user's profile page. It binds its views and reads uid, cid, a source code, a display
 * name and an account name from the intent extras. It then asks the server for the full profile
 * and fills in the name, job, location, intro, gender icon, cover and preference icons. The source
 * code, a check against the local contact store and a self check decide whether background
 * editing, the bottom add-to-contacts bar and the top-right menu are shown. Changing the
 * background runs as a chain of activity results: pick (6) or capture (8), crop (7), confirm,
 * upload, then send the new cover link to the server.
 */
package com.lanvarix.juhuihezi.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.res.ErrorCode;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.data.vo.FullUserVo;
import com.lanvarix.juhuihezi.data.vo.SimpleJob;
import com.lanvarix.juhuihezi.data.vo.SimplePrefer;
import com.lanvarix.juhuihezi.events.ModifyContact;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.IClientUrl;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.ObjectJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.ucontact.UContactDao;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.AppUtil.OnUpload2QiniuSuccess;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.view.ParallaxScrollView;
import com.lanvarix.juhuihezi.view.popview.AvatarChoosePopview;
import com.lanvarix.juhuihezi.view.popview.AvatarChoosePopview.AvatarSelectListener;
import com.lanvarix.juhuihezi.view.popview.UserPageMorePopview;
import com.lanvarix.juhuihezi.view.popview.UserPageMorePopview.PopItemListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;
import com.lanvarix.juhuihezi.view.top.TopActionBarView.ActionbarViewListener;

import org.apache.http.Header;

import java.io.File;
import java.util.List;

/**
 * Implements AppContants so its constants, such as STORAGE_PATH and PREFER_IMAGES, can be used
 * without qualification.
 */
public class UserPageActivity extends BaseActivity implements AppContants {

	@InjectView(R.id.id_topview)
	TopActionBarView topActionBarView;

	@InjectView(R.id.id_top_info)
	RelativeLayout topInfo;
	// 头像
	@InjectView(R.id.avatar)
	ImageView avatar;

	@InjectView(R.id.id_gender)
	ImageView gender;

	@InjectView(R.id.id_nickname)
	TextView nickname;

	@InjectView(R.id.id_job)
	TextView job;

	@InjectView(R.id.id_location)
	TextView location;

	@InjectView(R.id.id_intro)
	TextView intro;

	@InjectView(R.id.preferImgBox)
	LinearLayout preferImgBox;

	@InjectView(R.id.id_top_bg)
	ImageView cover;

	@InjectView(R.id.id_user_sv)
	ParallaxScrollView parallaxScrollView;

	@InjectView(R.id.id_top_edit)
	ImageView editBg;

	@InjectView(R.id.bottombar)
	RelativeLayout bottomBar;

	@InjectView(R.id.id_api_text)
	TextView account;

	@InjectView(R.id.btn_add_to_contacts)
	Button addToContacts;

	@InjectView(R.id.btn_invite_group)
	TextView inContacts;

	/**
	 * Server id of the shown user, or -1 when the extras carry no uid. It drives the profile
	 * request, the contact check, the self check, contact add and remove, and the upload key.
	 */
	int userId;

	/**
	 * Only passed on to the rename screen; this class never changes it.
	 */
	int contactId;

	/**
	 * Contact remark name. It is replaced by the value returned from request 11 after a rename.
	 */
	String displayName;

	/**
	 * Comes from the intent, not the profile, and is shown as it is once the profile arrives.
	 */
	String accountName;

	private UContactDao contactDao;

	AvatarChoosePopview avatarPopview;

	UserPageMorePopview morePopview;
	
	ImageViewHelper imageHelper;

	/**
	 * Caller code, -1 when the extra is absent. Any other value hides background editing, only 11
	 * keeps the bottom bar, and only 12 keeps the top-right menu.
	 */
	private int intentSource;

	/**
	 * Stays null until the profile request succeeds; the add-to-contacts branch checks it before
	 * using the nickname.
	 */
	FullUserVo userVo;

	/**
	 * Shared by the background-edit icon and the add-to-contacts button, and picks its action from
	 * the clicked view's id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_top_edit:
				avatarPopview.show();
				break;

			// add to contacts
			case R.id.btn_add_to_contacts:
				Log.e("juhuihezi", "click addtoCon");
				// The contact takes the nickname from the profile, so a tap before it arrives does nothing.
				if (userVo == null) {
					break;
				}
				// Sends the uid together with the profile nickname. On success it swaps the add
				// button for the in-contacts label, the same state onCreate shows for a known
				// contact, and posts ModifyContact on the shared bus.
				HttpApi.addToContact(UserPageActivity.this, userId, userVo.getNickname(),
						new ObjectJsonHttpResponseHandler<ContactVo>(ContactVo.class) {

							@Override
							public void onLogicSuccess(String msg, ContactVo vo, long messageId) {
								Log.e("juhuihezi", "addtoContacts success");
								addToContacts.setVisibility(View.GONE);
								inContacts.setVisibility(View.VISIBLE);
								BusProvider.getBus().post(new ModifyContact());
							}

							@Override
							public void onLogicFail(int statusCode, int errorCode, String errorMsg, String errorReason) {
								// Only the already-exists error code gets a toast; other logic
								// errors and transport failures are just logged.
								if (errorCode == ErrorCode.CONTACT_IS_EXIST.getCode()) {
									AppUtil.showToast(UserPageActivity.this, "该账户已存在你的通讯录中");
								}
								Log.e("juhuihezi", "addtoContacts fail" + errorCode + " " + errorMsg);
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorReason) {
								Log.e("juhuihezi", "addtoContacts failure" + statusCode + errorReason);
							}
						});
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Handles choices from the top-right popup, which is visible only when intentSource is 12.
	 * Position 0 opens renaming and position 1 asks before removing the contact.
	 */
	private PopItemListener popItemListener = new PopItemListener() {

		@Override
		public void select(int position) {
			switch (position) {
			case 0:
				Intent motifyNameIntent = new Intent(UserPageActivity.this, ModifyDisplayNameActivity.class);
				motifyNameIntent.putExtra("cid", contactId);
				motifyNameIntent.putExtra("displayname", displayName);
				// Request code 11 is matched in onActivityResult, which reads the new display name
				// back.
				startActivityForResult(motifyNameIntent, 11);
				break;

			case 1:
				AlertDialog.Builder builder = new AlertDialog.Builder(UserPageActivity.this);
				builder.setTitle("删除");
				builder.setMessage("确定要从通讯录中移除吗？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Runs only after the user confirms. On success it posts ModifyContact and
						// then closes this page.
						HttpApi.removeContactBoth(UserPageActivity.this, userId, 1,
								new NodataJsonHttpResponseHandler() {

									@Override
									public void onLogicSuccess(String msg, long messageId) {
										Log.e("juhuihezi", "removeContactBoth success");
										BusProvider.getBus().post(new ModifyContact());
										UserPageActivity.this.finish();
									}

									@Override
									public void onLogicFail(int statusCode, int errorCode, String errorMsg, String errorReason) {
										Log.e("juhuihezi", "removeContactBoth fail");
									}

									@Override
									public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorReason) {
										Log.e("juhuihezi", "removeContactBoth failure");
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
				Dialog d = builder.create();
				d.show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_page);
		// Must follow setContentView so the ids can be found, and must come before any use of the
		// bound fields below. A missing view throws here.
		ButterKnife.inject(this);
		BusProvider.getBus().register(this);
		contactDao = new UContactDao(this);
		// Both popups are anchored to the top bar, so it must be bound before they are built.
		morePopview = new UserPageMorePopview(this, topActionBarView);
		morePopview.setPopItemListener(popItemListener);
		imageHelper = new ImageViewHelper(this);

		editBg.setOnClickListener(clickListener);

		// add to contacts
		addToContacts.setOnClickListener(clickListener);

		// topview
		topActionBarView.setTopviewListener(new ActionbarViewListener() {

			@Override
			public void onRightActionClicked() {
				morePopview.show();
			}

			@Override
			public void onFinishEditClicked() {

			}

			@Override
			public void onBackClicked() {
				finish();
			}
		});

		// 通过intent获取参数
		Bundle b = getIntent().getExtras();

		if (b != null) {
			// When a key is missing, the ids and the source fall back to -1 and the two strings to
			// a single space.
			userId = b.getInt("uid", -1);
			contactId = b.getInt("cid", -1);
			intentSource = b.getInt("intent_source", -1);
			displayName = b.getString("displayname", " ");
			accountName = b.getString("account", " ");
		}

		// 有来源时就设置不能编辑背景
		if (intentSource != -1) {
			editBg.setVisibility(View.GONE);
		}

		// 只有来源为11时才显示bottombar
		if (intentSource != 11) {
			bottomBar.setVisibility(View.GONE);
		}

		// 是否已经是你的联系人
		boolean isYourContact = false;
		// Scans the stored contacts, comparing each bind id with userId. For example, a stored
		// contact with bindId 42 on a page for uid 42 counts as an existing contact.
		List<ContactVo> contactList = contactDao.getContactVos();

		for (ContactVo vo : contactList) {
			if (vo.getBindId() == userId) {
				isYourContact = true;
				break;
			}
		}

		if (isYourContact) {
			// 如果是已经在你的通讯录里, 就隐藏加入通讯录的按钮
			inContacts.setVisibility(View.VISIBLE);
			addToContacts.setVisibility(View.GONE);
		}

		// 是否是你自己
		boolean isYourSelf = UserInfo.getInstance().getUserId(this) == userId ? true : false;

		// Viewing your own profile hides the bottom bar even when intentSource is 11, so you get
		// no button to add yourself.
		if (isYourSelf) {
			bottomBar.setVisibility(View.GONE);
		}

		// 只有来源为12时才显示右上的选项
		if (intentSource != 12) {
			topActionBarView.setRightActionVisible(false);
		}

		// 请求用户信息并显示
		if (userId != -1) {

			// The request is asynchronous and its callbacks fill the views later, so the page
			// first shows only what the layout holds. Both kinds of failure are only logged and
			// leave userVo null.
			HttpApi.showUser(this, userId, new ObjectJsonHttpResponseHandler<FullUserVo>(FullUserVo.class) {

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorReason) {
					Log.d("juhuihezi", "请求服务器失败");
				}

				@Override
				public void onLogicFail(int statusCode, int errorCode, String errorMsg, String errorReason) {
					Log.d("juhuihezi", "获取个人信息失败");
				}

				@Override
				public void onLogicSuccess(String msg, FullUserVo vo, long messageId) {
					Log.d("juhuihezi", "获取个人信息成功");
					userVo = vo;
					if (userVo != null) {

						String url = userVo.getAvatar();
						// The avatar loads only for a non-blank url and is drawn with rounded
						// corners through a new helper.
						if (!AppUtil.isStringBlank(url)) {
							ImageViewHelper imgHelper = new ImageViewHelper(UserPageActivity.this);
							imgHelper.dispalyImageRadius(url, avatar);
						}

						nickname.setText(userVo.getNickname());
						List<SimpleJob> jobs = userVo.getJobs();
						// Only the first entry of the job list is shown.
						SimpleJob resultJob = jobs.get(0);
						String resultJobNmae = resultJob.getJob();
						job.setText(resultJobNmae);
						String provice = userVo.getProvince();
						String city = userVo.getCity();
						// The location is set only when both parts are non-blank, for example
						// province and city joined by one space. Otherwise the layout's text
						// stays.
						if (!AppUtil.isStringBlank(provice) && !AppUtil.isStringBlank(city)) {
							location.setText(provice + " " + city);
						}
						intro.setText(userVo.getDescription());

						int userGender = userVo.getGender();
						// Gender 1 and 2 each pick an icon; any other value leaves the current
						// icon unchanged.
						if (userGender == 1) {
							gender.setImageResource(R.drawable.background_gender_man);
						} else if (userGender == 2) {
							gender.setImageResource(R.drawable.background_gender_woman);
						}
						account.setText(accountName);

						String coverUrl = userVo.getCover();

						if (!AppUtil.isStringBlank(coverUrl)) {
							Log.e("juhuihezi", coverUrl);
							imageHelper.dispalyImage(userVo.getCover(), cover);
						}

						List<SimplePrefer> preferList = userVo.getPrefers();

						if (preferList != null) {
							// Clears earlier icons first so a repeated callback does not add
							// duplicates. Each preference then adds a square icon of 58 dp,
							// converted to pixels.
							preferImgBox.removeAllViews();

							for (SimplePrefer prefer : preferList) {
								ImageView view = new ImageView(UserPageActivity.this);
								int widthPX = AppUtil.dipToPx(UserPageActivity.this, 58);
								ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(widthPX, widthPX);
								view.setLayoutParams(lp);
								// preferId is 1-based: id 1 takes PREFER_IMAGES[0] and id 3 takes
								// PREFER_IMAGES[2].
								view.setImageResource(PREFER_IMAGES[prefer.getPreferId() - 1]);
								preferImgBox.addView(view);
							}
						}

					}

				}
			});
		}

		// Created after the profile request is sent, but still inside onCreate, so it exists
		// before the edit icon can call avatarPopview.show(). Choice 0 opens a gallery picker and
		// choice 1 the camera.
		avatarPopview = new AvatarChoosePopview(this, topActionBarView, new AvatarSelectListener() {

			@Override
			public void select(int which) {
				if (which == 0) {
					int api = Build.VERSION.SDK_INT;

					// From KitKat on, ACTION_OPEN_DOCUMENT is used and earlier versions use
					// ACTION_GET_CONTENT. Both return under request code 6.
					if (api < Build.VERSION_CODES.KITKAT) {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("image/*");
						startActivityForResult(intent, 6);
					} else {
						Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.setType("image/*");
						startActivityForResult(intent, 6);
					}
				} else if (which == 1) {
					// 拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes its photo to a temp file and returns under request code 8.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(STORAGE_PATH + "/juhuihezi/tmp/userbg.jpg")));
					startActivityForResult(intent, 8);
				}

			}
		});
		// Hands the cover image and the header layout to the scroll view; onWindowFocusChanged
		// sets its bounds later.
		parallaxScrollView.setmImageView(cover);
		parallaxScrollView.setmImageHolder(topInfo);
	}

	/**
	 * Starts CropActivity on the file path resolved from uri. It asks for a 4:3 crop scaled to 400
	 * by 300 and saved to the temp background file, and the result returns as request 7.
	 */
	private void cropImage(Uri uri, int requestCode) {
		// 直接裁剪
		Intent intent = new Intent(this, CropActivity.class);
		intent.putExtra("image-path", AppUtil.getPath(this, uri));
		intent.putExtra("save-path", Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/userbg.jpg");
		intent.putExtra("aspectX", 4);
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 300);
		startActivityForResult(intent, 7);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result is dropped for every request code.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			// 选择图片后直接裁剪
			case 6:
				// Request 6 passes the picked content uri on to cropping.
				cropImage(data.getData(), 7);
				break;

			// 拍照后裁剪
			case 8:
				// Request 8 crops the file the camera was asked to write, using its file uri.
				Uri newUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/userbg.jpg"));

				cropImage(newUri, 7);

				break;

			// 读取修改后的备注
			case 11:
				// Request 11 only updates the field, so the next rename starts from the new name.
				displayName = data.getExtras().getString("displayname");

				break;

			// 设置新背景，并且提交到服务器
			case 7:
				// Request 7 means the crop is saved, but nothing changes until the user confirms
				// in this dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("确定修改背景吗");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 开始设置背景和上传
						Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/userbg.jpg");
						// 设置新的背景
						cover.setImageBitmap(bitmap);
						
						// 上传到七牛
						String key = AppUtil.genAatarKey(String.valueOf(userId));
						// The upload key is built from userId, and the link made from the same key
						// is sent to the server as the new cover. The cover is shown locally
						// before the upload, and only a successful upload triggers the server
						// call.
						AppUtil.upLoad2Qiniu(UserPageActivity.this, Uri.parse(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/userbg.jpg"), key, new OnUpload2QiniuSuccess() {

							@Override
							public void onSuccess() {
								// 然后把新的链接提交到服务器
								HttpApi.modifyCover(UserPageActivity.this, IClientUrl.getAvatar(key), new NodataJsonHttpResponseHandler() {

									@Override
									public void onLogicSuccess(String msg, long messageId) {
										Log.e("juhuihezi", "modifyCover success");
									}

									@Override
									public void onLogicFail(int statusCode, int errorCode, String errorMsg, String errorReason) {
										Log.e("juhuihezi", "modifyCover fail" + errorCode + ": " + errorMsg);
									}

									@Override
									public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorReason) {
										Log.e("juhuihezi", "modifyCover faiurel" + statusCode + ": " + errorReason);
									}
								});
							}
						});
					}
				});
				// Cancelling leaves both the cropped file and the current cover as they are.
				builder.setNegativeButton("取消", null);
				builder.show();

				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Runs each time the window gains focus, and passes 1.5 to the scroll view's bounds
			// setup.
			parallaxScrollView.setViewsBounds(1.5);
		}
	}

}
