/*
 * Shows a full-screen popup of share targets and runs the chosen target's flow: WeChat timeline,
 * QQ, QQ Zone, Sina Weibo, Tencent Weibo, or the system chooser. Callers must set a ShareVo with
 * setShareVo before a target is tapped. The QQ, Zone, WeChat and chooser flows only fill in
 * content when its type is 0. Flows that need a token read the stored one, log in when it is empty
 * or expired, and then continue. The QQ, Zone, Tencent Weibo and WeChat sends run on new threads.
 * QQ, Zone and both Weibo paths report results to the OnShareListener with a numeric code per
 * path.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.t.Weibo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.social.AccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.QQAccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.QQOauth2AccessToken;
import com.lanvarix.juhuihezi.util.social.ShareVo;
import com.lanvarix.juhuihezi.util.social.weibo.RequestListener;
import com.lanvarix.juhuihezi.view.popview.ShareToQQzonePopview.ShareCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class SharePopview implements OnClickListener, AppContants {

	/**
	 * Holds the file that saveShareImage writes to and that the Tencent Weibo and Zone sends read.
	 * The tencent_weibo_share, more_share, qqzone_share and weibo_share cases reassign it before
	 * it is used.
	 */
	File imageFile = null;
	/**
	 * Created with mkdirs in the constructor, so the image files written under it have an existing
	 * parent directory.
	 */
	private File tmpDir = new File(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/");
	@InjectView(R.id.friend_share)
	LinearLayout shareToWechat;
	@InjectView(R.id.qq_share)
	LinearLayout lShareToQQ;
	@InjectView(R.id.weibo_share)
	LinearLayout shareToWeibo;
	@InjectView(R.id.cancel_share)
	RelativeLayout cancel;
	@InjectView(R.id.more_share)
	LinearLayout more;
	@InjectView(R.id.qqzone_share)
	LinearLayout shareToqqZone;
	@InjectView(R.id.tencent_weibo_share)
	LinearLayout shareToTencentWeibo;
	private PopupWindow popupWindow;
	View anchorView;
	IWXAPI wxApi;
	private SsoHandler ssoHandler;
	ShareToQQzonePopview qqZonePopview;
	ShareToQQzonePopview tencentWeiboPopview;
	private ShareToWeiboPopview weiboPopview;
	ShareVo shareVo;
	private WeiboAuth weiboAuth;
	/**
	 * Receives success, cancel and fail callbacks, each tagged with a number: 1 for QQ, 2 for Sina
	 * Weibo, 4 for Tencent Weibo, 5 for QQ Zone.
	 */
	OnShareListener shareListener;
	Weibo weibo;
	Activity activity;
	Tencent tencent;
	/**
	 * Written by prepareQQShare just before shareToQQRunnable starts, which then reads it on the
	 * worker thread.
	 */
	Bundle shareBundle = null;

	/**
	 * Only logs the message's arg1. The message sent from shareToQQRunnable leaves arg1 unset, so
	 * the log shows 0.
	 */
	Handler handler = new Handler() {
	    public void handleMessage(Message msg) {
	      Log.v("onTest", "handleMessage:" + msg.arg1);
	    }
	};
	/**
	 * Runs on a thread started by prepareQQShare and hands shareBundle to the SDK. Completion
	 * shows a toast and reports code 1. Cancel and error report code 1 without toasting on cancel.
	 */
	private Runnable shareToQQRunnable = new Runnable() {
		
		@Override
		public void run() {
			tencent.shareToQQ(activity, shareBundle, new BaseUiListener(SharePopview.this) {
				protected final void handleComplete(Object values) {
					AppUtil.showToast(activity, activity.getResources().getString(R.string.success_share));
					shareListener.onSuccessShare(1);
				}
				public void onCancel() {
					shareListener.onCancelShare(1);
				}
				public void onError(UiError e) {
					Log.e("juhuihezi", activity.getString(R.string.failure_share) + " code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
					AppUtil.showToast(activity, activity.getString(R.string.failure_share) + " code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
					shareListener.onFailShare(1);
				}
			});
			// Posts a message back to handler once shareToQQ has been called, which logs on the
			// handler's thread.
			Message msg = handler.obtainMessage();
		    handler.sendMessage(msg);
		}
	};

	public SharePopview(Activity context, View anchorView, OnShareListener shareListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_share_popwindow, null);
		this.shareListener = shareListener;
		this.activity = context;

		ButterKnife.inject(this, view);
	
		// The WeChat app id comes from the metadata key wx_api_key. registerApp is called once
		// here, so later sendReq calls from friend_share go through this registered api.
		String APP_ID = AppUtil.getMetaValue(context, "wx_api_key");
		wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
		wxApi.registerApp(APP_ID);
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
		
		// Focusable and full size in both directions. The empty BitmapDrawable background is what
		// lets PopupWindow dismiss on outside touches. The interceptor returns false, so touches
		// are handled normally.
		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		this.anchorView = anchorView;

		tmpDir.mkdirs();
		
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// This replaces the anonymous listener set just above, so cancel taps go to onClick's
		// cancel_share case, which also dismisses.
		cancel.setOnClickListener(this);
		shareToWechat.setOnClickListener(this);
		lShareToQQ.setOnClickListener(this);
		shareToWeibo.setOnClickListener(this);
		shareToqqZone.setOnClickListener(this);
		shareToTencentWeibo.setOnClickListener(this);
		more.setOnClickListener(this);
	}
	
	/**
	 * Builds the Weibo compose popup around shareVo, closes the target list, then shows the
	 * compose popup. RequestListener failures (IO or Weibo) toast and report code 2, and
	 * completion reports success with code 2.
	 */
	void showWeiboShare(){
		if(shareVo!= null){
			weiboPopview = new ShareToWeiboPopview(activity, anchorView, new RequestListener() {

				public void onIOException(IOException e) {
					AppUtil.showToast(activity, activity.getString(R.string.stringResourcesError) + e.toString());
					shareListener.onFailShare(2);
				}

				public void onError(final WeiboException e) {
					AppUtil.showToast(activity, activity.getString(R.string.failure_share) + " : " + e.toString());
					Log.d("onFailure", e.toString());
					shareListener.onFailShare(2);
				}

				public void onComplete(final String response) {
					AppUtil.showToast(activity, activity.getString(R.string.success_share));
					shareListener.onSuccessShare(2);
				};
			}, shareVo);	
			weiboPopview.setShareVo(shareVo);			
		}
		dismiss();
		weiboPopview.show();
	}
	
	/**
	 * Logs in through the Tencent SDK and, on completion, stores the token before continuing. The
	 * stored data is access_token, openid and expires_in from the JSON result. The argument picks
	 * the next step: true opens the Tencent Weibo popup on the UI thread, false goes to
	 * prepareQQShare. A JSONException from a missing key only prints its trace, so neither next
	 * step runs.
	 */
	private void loginToQQ(final boolean tencentWeiboShare) {
		IUiListener listener = new BaseUiListener(SharePopview.this) {
            @Override
            protected void handleComplete(Object values) {
            	try {
					JSONObject tMpInfo = new JSONObject(values.toString() );
					QQAccessTokenKeeper.keepAccessToken(activity, tMpInfo.getString("access_token"), tMpInfo.getString("openid"), tMpInfo.getString("expires_in"));
					// Fetches the user's nickname asynchronously and binds it to the stored token.
					// The flow below does not wait for this call to finish.
					UserInfo qqUserInfo = new UserInfo(activity, tencent.getQQToken());
					qqUserInfo.getUserInfo(new BaseUiListener(SharePopview.this) {
						@Override
						protected void handleComplete(Object values) {
							try {
								JSONObject tMpInfo = new JSONObject(values.toString() );
								String qqUserName = tMpInfo.getString("nickname");
								QQAccessTokenKeeper.bindUsername(activity, qqUserName);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
					});
					if(tencentWeiboShare){
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								if(shareVo!= null){
									tencentWeiboPopview = new ShareToQQzonePopview(activity, anchorView, new ShareCallback() {
										
										@Override
										public void onShare() {
											QQOauth2AccessToken qqToken = QQAccessTokenKeeper.readAccessToken(activity);
											final QQToken t = new QQToken("YOUR_QQ_APP_ID");
											// The stored expiry is an absolute time in
											// milliseconds, and the SDK is given the seconds left.
											// For example, an expiry of now + 7,200,000 ms becomes
											// the string "7200".
											t.setAccessToken(qqToken.getToken(), String.valueOf((qqToken.getExpiresIn() - System.currentTimeMillis())/(long)1000));
											t.setOpenId(qqToken.getOpenId());
											t.setAuthSource(2);
											weibo = new Weibo(activity, t);
											// Only type 0 (the app share) gets text; the image is the one saveShareImage wrote.
											final String text = shareVo.getType() == 0 ? activity.getString(R.string.comanda_goods) : null;
											final String imagePath = imageFile.getPath();
											// sendPicText runs on its own thread. Each outcome
											// reports code 4, and then the popup is dismissed
											// through runOnUiThread, because that callback may
											// come off the UI thread.
											new Thread(new Runnable() {
												
												@Override
												public void run() {
													weibo.sendPicText(text, imagePath, new BaseUiListener(SharePopview.this) {
														protected final void handleComplete(Object values) {
															AppUtil.showToast(activity, activity.getResources().getString(R.string.success_share));
															shareListener.onSuccessShare(4);
															activity.runOnUiThread(new Runnable() {
																
																@Override
																public void run() {
																	tencentWeiboPopview.dismiss();
																}
															});
														}
														public void onCancel() {
															shareListener.onCancelShare(4);
															activity.runOnUiThread(new Runnable() {
																
																@Override
																public void run() {
																	tencentWeiboPopview.dismiss();
																}
															});
														}
														public void onError(UiError e) {
															Log.e("juhuihezi", activity.getString(R.string.failure_share) + " code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
															AppUtil.showToast(activity, activity.getString(R.string.failure_share) + " code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
															shareListener.onFailShare(4);
															activity.runOnUiThread(new Runnable() {
																
																@Override
																public void run() {
																	tencentWeiboPopview.dismiss();
																}
															});
														}
													});
												}

											}).start();
										}
									}, shareVo);
								}
								dismiss();
								tencentWeiboPopview.setTitle("分享到腾讯微博");
								tencentWeiboPopview.show();
							}
						});
					}else{
						prepareQQShare();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
		};
		// The login requests the whole scope list in one string. Results arrive in the listener
		// above, and only the default BaseUiListener handling applies on error or cancel.
		tencent.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", listener);
	}

	/**
	 * Builds the QQ share bundle and sends it on a new thread via shareToQQRunnable. Title,
	 * summary, image URL, target URL and site are only set for type 0. Any other type sends just
	 * appName.
	 */
	void prepareQQShare() {
		Bundle params = new Bundle();
		if(shareVo.getType() == 0){
			params.putString("title", activity.getString(R.string.share_shortTitle));
			params.putString("summary", activity.getString(R.string.comanda_goods));
			params.putString("imageUrl", shareVo.getUrl());
			params.putString("targetUrl", activity.getResources().getString(R.string.share_targetUrl));
			params.putString("site", activity.getResources().getString(R.string.share_targetUrl));
		}
		params.putString("appName", activity.getString(R.string.app_name));
		shareBundle = params;
		new Thread(shareToQQRunnable).start();
	}

	/**
	 * Writes the share drawable as PNG bytes at quality 100 into imageFile, so imageFile must be
	 * set first. I/O errors are only printed, and the stream is closed in finally whether or not
	 * writing failed.
	 */
	private void saveShareImage() {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(imageFile);
			Drawable drawable = activity.getResources().getDrawable(R.drawable.share);
			BitmapDrawable bd = (BitmapDrawable) drawable;
			Bitmap bm = bd.getBitmap();
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

	}

	/**
	 * Checking isShowing first makes repeated calls harmless, and several onClick cases call this
	 * more than once.
	 */
	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public ShareVo getShareVo() {
		return shareVo;
	}

	/**
	 * Exposes the handler created by the Weibo authorize call in weibo_share, so the host can
	 * reach it after authorization starts.
	 */
	public SsoHandler getmSsoHandler() {
		return ssoHandler;
	}

	public Tencent getmTencent() {
		return tencent;
	}

	/**
	 * Dispatches on the tapped view's id. Most cases close the target list with dismiss after
	 * starting their flow. Login and send steps then continue in callbacks or on background
	 * threads.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tencent_weibo_share:
			imageFile = new File(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/weiboShare.jpg");
			saveShareImage();
			QQOauth2AccessToken tencentAccessToken = QQAccessTokenKeeper.readAccessToken(activity);
			// An empty token, or a stored expiry at or before the current millisecond, forces a
			// fresh login. Otherwise the saved token is reused directly.
			if (tencentAccessToken.getToken().equals("") || tencentAccessToken.getExpiresIn() - System.currentTimeMillis() <= 0) {
				loginToQQ(true);
			}else{
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(shareVo!= null){
							tencentWeiboPopview = new ShareToQQzonePopview(activity, anchorView, new ShareCallback() {
								
								@Override
								public void onShare() {
									QQOauth2AccessToken qqToken = QQAccessTokenKeeper.readAccessToken(activity);
									final QQToken t = new QQToken("YOUR_QQ_APP_ID");
									t.setAccessToken(qqToken.getToken(), String.valueOf((qqToken.getExpiresIn() - System.currentTimeMillis())/(long)1000));
									t.setOpenId(qqToken.getOpenId());
									t.setAuthSource(2);
									weibo = new Weibo(activity, t);
									final String text = shareVo.getType() == 0 ? activity.getString(R.string.comanda_goods) : null;
									final String imagePath = imageFile.getPath();
									new Thread(new Runnable() {
										
										@Override
										public void run() {
											weibo.sendPicText(text, imagePath, new BaseUiListener(SharePopview.this) {
												protected final void handleComplete(Object values) {
													AppUtil.showToast(activity, activity.getResources().getString(R.string.success_share));
													shareListener.onSuccessShare(4);
													activity.runOnUiThread(new Runnable() {
														
														@Override
														public void run() {
															tencentWeiboPopview.dismiss();
														}
													});
												}
												public void onCancel() {
													shareListener.onCancelShare(4);
													activity.runOnUiThread(new Runnable() {
														
														@Override
														public void run() {
															tencentWeiboPopview.dismiss();
														}
													});
												}
												public void onError(UiError e) {
													Log.e("juhuihezi", activity.getString(R.string.failure_share) + " code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
													AppUtil.showToast(activity, activity.getString(R.string.failure_share) + " code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
													shareListener.onFailShare(4);
													activity.runOnUiThread(new Runnable() {
														
														@Override
														public void run() {
															tencentWeiboPopview.dismiss();
														}
													});
												}
											});
										}

									}).start();
								}
							}, shareVo);
						}
						dismiss();
						tencentWeiboPopview.setTitle("分享到腾讯微博");
						tencentWeiboPopview.show();
					}
				});
			}
			
			// Runs right after the login or popup request has been queued. The target list is
			// already closing while the next popup is built.
			dismiss();
			break;
		// Sends through the system chooser. For type 0, the icon is written to imageFile as PNG,
		// attached as EXTRA_STREAM by file URI, and paired with text formatted with the title.
		case R.id.more_share:
			imageFile = new File(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/weiboShare.jpg");
			intent = new Intent(Intent.ACTION_SEND);
			if(shareVo.getType() == 0){
				intent.setType("image/*");
				 FileOutputStream out = null;
				 try {
				 out = new FileOutputStream(imageFile);
				 Drawable drawable = activity.getResources().getDrawable(R.drawable.icon);
				 BitmapDrawable bd = (BitmapDrawable) drawable;
				 Bitmap bm = bd.getBitmap();
				 bm.compress(Bitmap.CompressFormat.PNG, 100, out);
				 out.flush();
				 } catch (IOException e) {
				 e.printStackTrace();
				 } finally {
				 if (out != null)
				 try {
				 out.close();
				 } catch (IOException e) {
				 e.printStackTrace();
				 }
				 }
				intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(imageFile));
				intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.comanda_goods, shareVo.getTitle()));
			}
			activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.more_share)));
			dismiss();
			break;
		// For type 0, the Zone share uses the ShareVo URL as its image when one is set. Otherwise
		// it uses the local path of imageFile from saveShareImage, with the plain title. Callbacks
		// toast, report code 5, and dismiss the Zone popup.
		case R.id.qqzone_share:
			imageFile = new File(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/weiboShare.jpg");
			saveShareImage();
			if(shareVo!= null){
				qqZonePopview = new ShareToQQzonePopview(activity, anchorView, new ShareCallback() {
					
					@Override
					public void onShare() {
						final Bundle params = new Bundle();
						// 分享的类型图文
						params.putInt("req_type", 1);
						ArrayList<String> imageUrls = new ArrayList<String>();
						Log.d("share", "image url:" + shareVo.getUrl());
						if(shareVo.getType() == 0){
							if(shareVo.getUrl() != null){
								params.putString("title", activity.getString(R.string.share_shortTitle, shareVo.getTitle()));
								params.putString("summary", activity.getString(R.string.comanda_goods, shareVo.getTitle()));
								imageUrls.add(shareVo.getUrl());
							}
							else{
								params.putString("title", activity.getString(R.string.just_share_title));
								params.putString("summary", activity.getString(R.string.comanda_goods));
								imageUrls.add(AppUtil.getPath(activity, Uri.fromFile(imageFile)));
							}
							params.putStringArrayList("imageUrl", imageUrls);
							params.putString("targetUrl", activity.getString(R.string.share_targetUrl));
							Log.d("Share", "share to qq zone");
							// shareToQzone is started on a new thread, which keeps the tap handler
							// returning at once.
							new Thread(new Runnable() {
								
								@Override
								public void run() {
									tencent.shareToQzone(activity, params, new IUiListener() {
										
										@Override
										public void onError(UiError e) {
											AppUtil.showToast(activity, "分享错误: " + e.errorMessage);
											shareListener.onFailShare(5);
											qqZonePopview.dismiss();
										}
										
										@Override
										public void onComplete(Object response) {
											AppUtil.showToast(activity, "分享成功");
											shareListener.onSuccessShare(5);
											qqZonePopview.dismiss();
										}
										
										@Override
										public void onCancel() {
											AppUtil.showToast(activity, "取消分享");
											shareListener.onCancelShare(5);
											qqZonePopview.dismiss();
										}
									});
								}
							}).start();
						}
					}
				}, shareVo);
			}
			dismiss();
			qqZonePopview.setTitle("分享到QQ空间");
			qqZonePopview.show();
			break;
		case R.id.cancel_share:
			dismiss();
			break;
		// Runs on a new thread because the thumbnail may be downloaded from an http URL. The
		// message is sent to the WeChat timeline scene. This path makes no OnShareListener calls.
		case R.id.friend_share:
			new Thread() {
				public void run() {
					
					Bitmap thumb = null;
					// Only type 0 builds a thumbnail from the share and a message. For any other
					// type, msg stays null.
					if(shareVo.getType() == 0){
						if(shareVo.getUrl() == null){
							thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
						}
						else if(shareVo.getUrl().startsWith("http")){
							URL url;
							try {
								url = new URL(shareVo.getUrl());
								thumb = BitmapFactory.decodeStream(url.openStream());
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						else thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
					}
					// A picture that could not be downloaded or decoded, or another type, gets the icon.
					if(thumb == null) thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
					// The first encoding uses quality 100, and its length is kept in size so the
					// loop can tell when lower quality stops changing the output.
					byte[] thumbArray = AppUtil.bmpToByteArray(thumb, false, 100);
					int size = thumbArray.length;
					int quality = 60;
					boolean isPNG = false;
					// shrink the thumbnail until it fits into 32 KB
					while(thumbArray.length > 32768){
						// Quality has run out and it is still too big: halve the picture and start again at 60.
						if(quality <= 0){
							thumb = Bitmap.createScaledBitmap(thumb, thumb.getWidth() / 2, thumb.getHeight() / 2, true);
							quality = 60;
						}
						if(!isPNG){
							quality -= 10;
							thumbArray = AppUtil.bmpToByteArray(thumb, false, quality);
						}
						else {
							thumbArray = AppUtil.bmpToByteArray(thumb, false, quality, CompressFormat.PNG);
							quality -= 10;
						}
						if(!isPNG && size == thumbArray.length){
							isPNG = true;
							quality = 60;
						}
					}
					WXMediaMessage msg = null;
					if(shareVo.getType() == 0){
						WXWebpageObject webpage = new WXWebpageObject();
						webpage.webpageUrl = activity.getResources().getString(R.string.share_targetUrl);
						msg = new WXMediaMessage(webpage);
						msg.title = activity.getString(R.string.share_shortTitle);
						msg.description = activity.getString(R.string.comanda_goods);
						msg.thumbData = thumbArray;
					}
					
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The transaction is made unique per send by appending the current time in
					// milliseconds.
					req.transaction = "webpage" + System.currentTimeMillis();
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
					wxApi.sendReq(req);
				}
			}.start();
			dismiss();
			break;
		// Reuses a stored QQ token when it is non-empty and not past its expiry. Otherwise it logs
		// in first, and the login result then goes to prepareQQShare.
		case R.id.qq_share:
			QQOauth2AccessToken qqToken = QQAccessTokenKeeper.readAccessToken(activity);
			if (qqToken.getToken().equals("") || qqToken.getExpiresIn() - System.currentTimeMillis() <= 0) {
				loginToQQ(false);
			}else {
				prepareQQShare();
			}
			dismiss();

			break;
		// The share image is saved first. Without a usable token, SSO authorization runs, and its
		// completion stores the token and a username before opening the compose popup. When no
		// userName is present, the uid is bound instead.
		case R.id.weibo_share:
			imageFile = new File(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/weiboShare.jpg");
			saveShareImage();
			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
			if (accessToken.getToken().equals("") || !accessToken.isSessionValid()) {
				weiboAuth = new WeiboAuth(activity, "YOUR_WEIBO_APP_KEY", "http://redirect.example", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
				ssoHandler = new SsoHandler(activity, weiboAuth);
				ssoHandler.authorize(new WeiboAuthListener() {
					@Override
					public void onWeiboException(WeiboException e) {
						AppUtil.showToast(activity, activity.getResources().getString(R.string.auth_error) + " : " + e.getMessage());
						shareListener.onFailShare(2);
					}
					@Override
					public void onComplete(Bundle values) {
						Log.d("onTest", values.keySet().toString());
						String token = values.getString("access_token");
						String expires_in = values.getString("expires_in");
						// Stores the token and expiry strings from the authorization bundle, so
						// the next weibo_share tap can skip authorization while isSessionValid
						// holds.
						AccessTokenKeeper.writeAccessToken(activity, new Oauth2AccessToken(token, expires_in));
						String userName = values.getString("userName");
						if(userName == null || userName.trim().equals("")){
							AccessTokenKeeper.bindUsername(activity, values.getString("uid"));
						}
						else {
							AccessTokenKeeper.bindUsername(activity, values.getString("userName"));
						}
						showWeiboShare();
					}
					@Override
					public void onCancel() {
						AppUtil.showToast(activity, activity.getString(R.string.cancel_share));
						shareListener.onCancelShare(2);
					}
				});
			}else{
				showWeiboShare();
			}
			dismiss();

			break;

		default:
			break;
		}
	}

	/**
	 * Must be called before a share target is tapped, because the share flows read this value
	 * without setting it.
	 */
	public void setShareVo(ShareVo shareVo) {
		this.shareVo = shareVo;
	}
	
	public void setmSsoHandler(SsoHandler ssoHandler) {
		this.ssoHandler = ssoHandler;
	}


	public void setmTencent(Tencent tencent) {
		this.tencent = tencent;
	}


	/**
	 * Anchors the popup under anchorView with no offset, and does nothing if it is already
	 * visible.
	 */
	public void show() {
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(anchorView, 0, 0);
		}
	}

	/**
	 * 分享监听接口
	 */
	public interface OnShareListener {

		/**
		 * Called with the code of the path that finished: 1 QQ, 2 Sina Weibo, 4 Tencent Weibo, 5
		 * QQ Zone.
		 */
		public void onSuccessShare(int platform);
		
		public void onCancelShare(int platform);
		
		public void onFailShare(int platform);
		
	}

	/**
	 * Sends onComplete to handleComplete. On error, it logs and shows a toast built from popview's
	 * activity. Cancel does nothing unless a subclass overrides it, as the share callbacks above
	 * do.
	 */
	public static abstract class BaseUiListener implements IUiListener {
		
		SharePopview popview;
		
		/**
		 * The popview is kept so that the default onError can reach its activity for resources and
		 * toasts.
		 */
		public BaseUiListener(SharePopview popview) {
			this.popview = popview;
		}
		
		protected abstract void handleComplete(Object values);

	    @Override
	    public void onComplete(Object values) {
	        handleComplete(values);
	    }

	    @Override
	    public void onError(UiError e) {
	    	Log.d("onError", "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
			AppUtil.showToast(popview.activity, popview.activity.getResources().getString(R.string.error_others) + "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
	    }

	    @Override
	    public void onCancel() {
	    }
	}

}
