/*
 * Login screen offering QQ and Weibo sign-in. onCreate binds the views and builds an AuthHelper.
 * Each button click installs the matching listener on that helper and starts its flow.
 * onActivityResult hands activity results back to the helper's SSO handler. The login listeners in
 * this package read and write authHelper, accessToken and loginClient directly.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.http.LoginClient;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.social.auth.AuthHelper;

public class LaunchActivity extends Activity implements View.OnClickListener, AppContants {

	AuthHelper authHelper;
	Oauth2AccessToken accessToken;
	LoginClient loginClient = new LoginClient();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwarded only when an SSO handler exists; authHelper itself is created in onCreate, so
		// it is not null here.
		if (authHelper.getmSsoHandler() != null) {
			authHelper.getmSsoHandler().authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.qq_login :
				// A new listener is set just before each start, so every click begins with a fresh
				// listener bound to this activity.
				authHelper.setQQIUiListener(new QqLoginListener(this, this));
				authHelper.onQQBtnClick();
				break;
			case R.id.weibo_login :
				authHelper.setWeiboAuthListener(new WeiboAuthImpl(this, this));
				authHelper.onWeiboBtnClick();
				break;
			default :
				break;
		}
	}

	LinearLayout qqLogin;

	LinearLayout weiboLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		ButterKnife.inject(this);
		authHelper = new AuthHelper(this);
		// Relies on ButterKnife.inject having filled qqLogin and weiboLogin; otherwise these calls
		// fail on null.
		qqLogin.setOnClickListener(this);
		weiboLogin.setOnClickListener(this);
	}
}
