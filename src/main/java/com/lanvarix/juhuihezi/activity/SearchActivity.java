/*
 * Searches for a user by the account text the user enters and opens that user's page when found.
 * onSearchClick rejects blank input with a toast. Otherwise it sends the request and shows a
 * loading dialog, which each of the three callbacks closes. A not-found result code reveals
 * notFoundView and any other failure shows a toast. Success hides notFoundView and starts
 * UserPageActivity with the user id, the account and a source value.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.res.ErrorCode;
import com.lanvarix.juhuihezi.data.vo.FullUserVo;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.ObjectJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

public class SearchActivity extends BaseActivity implements AppContants{

	@InjectView(R.id.top_action_bar) TopActionBarView topActionBarView;
	@InjectView(R.id.account) EditText accountInput;
	@InjectView(R.id.notfound) TextView notFoundView;
	@InjectView(R.id.search) Button searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ButterKnife.inject(this);
		
		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				finish();
			}
		});
	}
	
	@OnClick(R.id.search) public void onSearchClick(){
		// The account is captured as final so that the success callback passes the exact text that
		// was searched, even if the input changes while the request runs.
		final String account = accountInput.getText().toString();
		if(!AppUtil.isStringBlank(account)){
			HttpApi.searchUser(this, account, new ObjectJsonHttpResponseHandler<FullUserVo>(FullUserVo.class) {
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String responseString) {
					closeLoadingDialog();
					AppUtil.showToast(SearchActivity.this, "查找用户失败");
					Log.e("juhuihezi", "searchUser failure" + statusCode+responseString);
				}
				
				@Override
				public void onLogicFail(int statusCode, int code, String msg,
						String errorMsg) {
					closeLoadingDialog();
					if(code==ErrorCode.USER_NOT_FOUND.getCode()){
						// notFoundView stays visible through later failures of other kinds; only a
						// successful search hides it again.
						notFoundView.setVisibility(View.VISIBLE);
					}else{
						AppUtil.showToast(SearchActivity.this, "查找用户失败");
					}
					Log.e("juhuihezi", "searchUser fail"+code+msg);
				}
				
				@Override
				public void onLogicSuccess(String msg, FullUserVo user, long timestamp) {
					Log.e("juhuihezi", "searchUser success");					
					
					closeLoadingDialog();
					notFoundView.setVisibility(View.GONE);

					final Intent intent = new Intent(SearchActivity.this, UserPageActivity.class);
					// The result is read from user without a null check, so this line needs the
					// handler to deliver a non-null FullUserVo on success.
					intent.putExtra("uid", user.getUserId());
					intent.putExtra("account", account);
					intent.putExtra("intent_source", 11);
					startActivity(intent);
				}
			});
			showLoadingDialog(R.string.waiting);
		}else{
			AppUtil.showToast(SearchActivity.this, "请先输入帐号");
		}
	}
}
