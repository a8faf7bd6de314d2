/*
 * Runs the settings screen. It turns push and location on or off through the server, binds and
 * unbinds QQ and Weibo accounts through AuthHelper, opens the feedback, about and
 * app-recommendation screens, checks for updates and logs out. onCreate injects the views, creates
 * authHelper, wires every row to onClick and loads saved state. refreshBindNames and the auth
 * callbacks keep qqUsername and weiboUsername in step with the token stores, and onClick reads
 * these fields to choose between binding and offering to unbind. A Weibo SSO result comes back
 * through onActivityResult and is handed to authHelper's SSO handler, which ends in WeiboAuthImpl.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.android.pushservice.PushManager;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.UiError;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.ApkUpdateUtil;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.CreateIntents;
import com.lanvarix.juhuihezi.util.social.AccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.QQAccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.auth.AbstractWeiboAuthListener;
import com.lanvarix.juhuihezi.util.social.auth.AuthHelper;
import com.lanvarix.juhuihezi.util.social.auth.BaseUiListener;
import com.lanvarix.juhuihezi.util.social.weibo.RequestListener;
import com.lanvarix.juhuihezi.util.social.weibo.User;
import com.lanvarix.juhuihezi.util.social.weibo.UsersAPI;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Acts as the click listener for every settings row; onClick tells the rows apart by view id.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,AppContants {


	TopActionBarView topActionBar;

	RelativeLayout logout;

	RelativeLayout qqBindLayout;

	RelativeLayout weiboBindLayout;

	RelativeLayout pushOpenLayout;

	RelativeLayout locationOpenLayout;

	RelativeLayout userVoiceBoxLayout;

	RelativeLayout checkUpdateLayout;

	RelativeLayout aboutLayout;
	
	RelativeLayout appRecLayout;


	CheckBox pushCheckbox;
	
	CheckBox locationCheckbox;
	
	
	TextView qqBindNameView;
	
	TextView weiboBindNameView;
	
	
	/**
	 * Shared UserInfo instance that holds the saved push and location flags read in onCreate and
	 * written after server success.
	 */
	private UserInfo userInfo = UserInfo.getInstance();
	
	/**
	 * Created in onCreate before any listener can fire; onActivityResult and both bind flows
	 * dereference it.
	 */
	AuthHelper authHelper;
	
	/**
	 * Bound account names; onClick treats an empty string as "not bound" and starts the auth flow
	 * in that case.
	 */
	String weiboUsername;
	
	String qqUsername;
	Oauth2AccessToken weiboToken;

	/**
	 * Passes the result on only when authHelper holds an SSO handler, which lets the Weibo SDK
	 * finish an authorisation started by onWeiboBtnClick.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(authHelper.getmSsoHandler() != null){
			authHelper.getmSsoHandler().authorizeCallBack(requestCode, resultCode, data); 
		}
	}
	
	
	
	/**
	 * Installs the QQ listener before starting login, so the login result reaches it. On success
	 * the token, openid and expiry are stored first, then a user-info request fetches the
	 * nickname, which is saved as the bound name.
	 */
	public void onQQBtnClick() {
		authHelper.setQQIUiListener(new BaseUiListener(this){

			@Override
			protected final void handleResult(Object o) {
				try {
					JSONObject jsonObj = new JSONObject(o.toString());
					
					QQAccessTokenKeeper.keepAccessToken(SettingActivity.this,
							jsonObj.getString("access_token"),
							jsonObj.getString("openid"), 
							jsonObj.getString("expires_in"));
					
					// Nested inside the first callback, so it runs only after the token is saved,
					// and it uses the QQ token held by authHelper's QQ auth object.
					new com.tencent.connect.UserInfo(SettingActivity.this, authHelper.getmQQAuth().getQQToken()).getUserInfo(new BaseUiListener(SettingActivity.this){
						@Override
						protected final void handleResult(Object o) {
							try {
								JSONObject jsonObj = new JSONObject(o.toString());
								String name=jsonObj.getString("nickname");
								QQAccessTokenKeeper.bindUsername(SettingActivity.this,name);
								AppUtil.showToast(SettingActivity.this, "\u7ed1\u5b9a\u6210\u529f");
								//设置名字
								qqBindNameView.setText(name);
								qqUsername=name;
								
								// Re-reads both names from storage so the fields match what the
								// token stores now hold.
								refreshBindNames();
							} catch (JSONException e) {
								// A JSON error is only logged; no toast is shown and the bound
								// name stays unchanged.
								e.printStackTrace();
							}
						};
					});
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onCancel() {
				super.onCancel();
				// Cancel and error both end with the same failure toast and store nothing.
				AppUtil.showToast(SettingActivity.this, "\u7ed1\u5b9a\u5931\u8d25");
			};
			
			@Override
			public void onError(UiError e) {
				super.onError(e);
				AppUtil.showToast(SettingActivity.this, "\u7ed1\u5b9a\u5931\u8d25");
			};
			
		});
		authHelper.onQQBtnClick();
		
	}
	
	/**
	 * Sets the listener before starting auth, because the result may come back later through
	 * onActivityResult rather than straight away.
	 */
	public void onWeiboBtnClick(){
		authHelper.setWeiboAuthListener(new WeiboAuthImpl(this));
		authHelper.onWeiboBtnClick();
	}
	
	class WeiboAuthImpl extends AbstractWeiboAuthListener{
		public WeiboAuthImpl(Context ctx) {
			super(ctx);
		}

		@Override
		protected final void onAuthSuccess(Bundle values) {
			Log.d("juhuihezi", "weibo auth complete");  
			// 从 Bundle 中解析 Token
			weiboToken = Oauth2AccessToken.parseAccessToken(values);
			if (weiboToken.isSessionValid()) {  
		    	// 保存 Token
		    	AccessTokenKeeper.writeAccessToken(SettingActivity.this, weiboToken);  
		    	
		    	
		    	//取得微博用户名
		    	UsersAPI mUsersAPI = new UsersAPI(SettingActivity.this, weiboToken);
		    	
		    	// Asks for the user profile by the token's uid, so the stored name belongs to the
		    	// account that just authorised.
		    	mUsersAPI.show(Long.parseLong(weiboToken.getUid()),new  RequestListener() {
					
					@Override
					public void onComplete(String response) {
						// An empty response leaves the binding without a stored name.
						if (!TextUtils.isEmpty(response)) {
			    			final User user=User.parse(response);
			    			// The name is stored and the view updated inside runOnUiThread, so the
			    			// TextView is touched on the UI thread whichever thread delivers
			    			// onComplete.
			    			runOnUiThread(new Runnable() {
			    				public void run() {
			    					AccessTokenKeeper.bindUsername(SettingActivity.this, user.name);
			    					weiboBindNameView.setText(AccessTokenKeeper.getBindUsername(SettingActivity.this));
			    					// Read back from storage, not taken from user.name, so the
			    					// field equals exactly what was saved.
			    					weiboUsername=AccessTokenKeeper.getBindUsername(SettingActivity.this);
			    				}
							});
			    		}
					}
					@Override
					public void onIOException(IOException e) {
						Log.e("juhuihezi", ""+e.getCause());
						AppUtil.showToast(SettingActivity.this, "\u5fae\u535a\u8bf7\u6c42\u5931\u8d25"+e.getCause());
					}
					@Override
					public void onError(WeiboException e) {
						Log.e("juhuihezi", e.getMessage());
						AppUtil.showToast(SettingActivity.this, "\u5fae\u535a\u8bf7\u6c42\u5931\u8d25"+e.getMessage());
					}
				});
			}  
		}
		
		@Override  
		public void onWeiboException(WeiboException e) {
			
			AppUtil.showToast(SettingActivity.this, "\u6388\u6743\u5f02\u5e38 : " + e.getMessage());  
		}
		
		@Override  
		public void onCancel() {
			
			AppUtil.showToast(SettingActivity.this, "\u53d6\u6d88\u6388\u6743\u767b\u5f55");  
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pushOpen:
			// The value to send is the opposite of the current box. Example: if the box is
			// checked, 0 is sent, and only on server success are the box unchecked and the flag
			// saved as false. A failure leaves both as they were.
			final boolean pushsetVal=!pushCheckbox.isChecked();
			HttpApi.setPushOpen(this,pushsetVal? 1:0,new NodataJsonHttpResponseHandler(){
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String errorResponse) {
					AppUtil.showToast(SettingActivity.this, "\u8bbe\u7f6e\u5931\u8d25");
				}
				
				@Override
				public void onLogicFail(int httpStatus, int syscode,
						String errInfo, String jsonStr) {
					AppUtil.showToast(SettingActivity.this, "\u8bbe\u7f6e\u5931\u8d25");
				}

				@Override
				public void onLogicSuccess(String bodyData, long businessCode) {
					pushCheckbox.setChecked(pushsetVal);
					userInfo.setPushOpen(SettingActivity.this, pushsetVal);
					if(pushsetVal){
						AppUtil.showToast(SettingActivity.this,"\u8bbe\u7f6e\u6210\u529f");
					}else{
						AppUtil.showToast(SettingActivity.this,"\u53d6\u6d88\u6210\u529f");
					}
				}
				
			});
			
			break;

		case R.id.locationOpen:
			final boolean setVal=!locationCheckbox.isChecked();
			// Same flow as the push toggle: the box and the saved flag change only in
			// onLogicSuccess.
			HttpApi.setLocationOpen(this, setVal? 1:0,new NodataJsonHttpResponseHandler(){
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String errorResponse) {
					Log.d("juhuihezi", "status:" + statusCode+ "msg:" + errorResponse);
					AppUtil.showToast(SettingActivity.this,"\u8bbe\u7f6e\u5931\u8d25");
				}
				
				@Override
				public void onLogicFail(int httpStatus, int syscode,
						String errInfo, String jsonStr) {
					AppUtil.showToast(SettingActivity.this,"\u8bbe\u7f6e\u5931\u8d25");
					Log.d("juhuihezi", "status:" + httpStatus + "errorcode:" + syscode
							+ "msg:" + errInfo);
				}

				@Override
				public void onLogicSuccess(String bodyData, long businessCode) {
					locationCheckbox.setChecked(setVal);
					userInfo.setLocOpen(SettingActivity.this, setVal);
					if(setVal){
						AppUtil.showToast(SettingActivity.this,"\u8bbe\u7f6e\u6210\u529f");
					}else{
						AppUtil.showToast(SettingActivity.this,"\u53d6\u6d88\u6210\u529f");
					}
				}
				
			});
			break;

		case R.id.userVoiceBox:
			CreateIntents.createIntentNoFinish(this,FeedbackActivity.class);
			break;

		case R.id.checkUpdate:
			// The loading dialog opened here is closed by onCloseDialog or isNewest.
			showLoadingDialog(R.string.loading_message_tips);
			ApkUpdateUtil.updateRequest(this, new ApkUpdateUtil.UpdateCallback() {
				
				@Override
				public void onReqFail() {
					AppUtil.showToast(SettingActivity.this, "\u66f4\u65b0\u68c0\u67e5\u5931\u8d25");
				}
				
				@Override
				public void onCloseDialog() {
					closeLoadingDialog();
				}
				
				@Override
				public void isNewest() {
					closeLoadingDialog();
					AppUtil.showToast(SettingActivity.this, "\u5df2\u7ecf\u662f\u6700\u65b0\u7248");
				}
			});
			break;

		case R.id.about:
			CreateIntents.createIntentNoFinish(this,AboutActivity.class);
			break;
		case R.id.appRec:
			CreateIntents.createIntentNoFinish(this,AppRecActivity.class);
			break;
		case R.id.qqBind:
			// With no bound QQ name this starts binding; otherwise it asks before unbinding.
			if(qqUsername.equals("")){
				onQQBtnClick();
			}else{
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setTitle("\u662f\u5426\u89e3\u9664\u7ed1\u5b9a");
				builder.setMessage("\u89e3\u9664\u7ed1\u5b9a\u540e,\u5c06\u65e0\u6cd5\u5206\u4eab\u5230QQ\u548c\u817e\u8baf\u5fae\u535a");
				builder.setPositiveButton("\u89e3\u9664\u7ed1\u5b9a", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//解绑
						QQAccessTokenKeeper.clear(SettingActivity.this);
						qqBindNameView.setText("\u53bb\u7ed1\u5b9a");
						// Re-read after clear, so the next tap decides by what storage now holds.
						qqUsername=QQAccessTokenKeeper.getUsername(SettingActivity.this);
						AppUtil.showToast(SettingActivity.this, "\u89e3\u9664\u7ed1\u5b9a\u6210\u529f");
					}
				});
				builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			break;
		case R.id.weiboBind:
			// Same choice as the QQ row, using the Weibo name and token store.
			if(weiboUsername.equals("")){
				onWeiboBtnClick();
			}else{
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setTitle("\u662f\u5426\u89e3\u9664\u7ed1\u5b9a");
				builder.setMessage("\u89e3\u9664\u7ed1\u5b9a\u540e,\u5c06\u65e0\u6cd5\u5206\u4eab\u5230\u65b0\u6d6a\u5fae\u535a");
				builder.setPositiveButton("\u89e3\u9664\u7ed1\u5b9a", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//解绑
						AccessTokenKeeper.clear(SettingActivity.this);
						weiboBindNameView.setText("\u53bb\u7ed1\u5b9a");
						// Re-read after clear, so the next tap on this row follows the cleared
						// store.
						weiboUsername=AccessTokenKeeper.getBindUsername(SettingActivity.this);
						AppUtil.showToast(SettingActivity.this, "\u89e3\u9664\u7ed1\u5b9a\u6210\u529f");
					}
				});
				builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * setContentView must come before ButterKnife.inject, or the view lookups fail.
	 * refreshBindNames runs last because onClick needs both name fields set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ButterKnife.inject(this);
		
		authHelper=new AuthHelper(this);
		
		topActionBar.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				finish();
			}
		});

		logout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Logout wipes the user info and both social token stores, restarts at
				// LaunchActivity with a clear-all intent and stops Baidu push.
				UserInfo.getInstance().clean(SettingActivity.this);
			    AccessTokenKeeper.clear(SettingActivity.this);
			    QQAccessTokenKeeper.clear(SettingActivity.this);
				CreateIntents.createClearAllIntent(SettingActivity.this,
						LaunchActivity.class);
				//停止百度推送
				PushManager.stopWork(SettingActivity.this);
			}

		});
		
		// Restores the boxes from the saved flags, which the toggles update only after server
		// success.
		locationCheckbox.setChecked(userInfo.getLocOpen(this));
		pushCheckbox.setChecked(userInfo.getPushOpen(this));
		
		pushOpenLayout.setOnClickListener(this);
		locationOpenLayout.setOnClickListener(this);
		userVoiceBoxLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		appRecLayout.setOnClickListener(this);

		qqBindLayout.setOnClickListener(this);
		weiboBindLayout.setOnClickListener(this);
		
		refreshBindNames();
	}

	/**
	 * Loads both names from their stores. Only non-empty names replace the view text, so an
	 * unbound account keeps the text the view already shows.
	 */
	final void refreshBindNames(){
		weiboUsername=AccessTokenKeeper.getBindUsername(this);
		qqUsername=QQAccessTokenKeeper.getUsername(this);
		if(!TextUtils.isEmpty(qqUsername)){
			qqBindNameView.setText(qqUsername);
		}
		if(!TextUtils.isEmpty(weiboUsername)){
			weiboBindNameView.setText(weiboUsername);
		}
	}
}
