/*
 * Lets the user edit their nickname and sends it to the server. onCreate inflates the layout,
 * injects the views (which also hooks the confirm button to submitNickname), prefills the field
 * from the "nickname" extra when extras exist, and makes back finish. submitNickname trims the
 * text and calls HttpApi.modifyNickname. Every outcome finishes the activity: success returns
 * RESULT_OK with the new nickname, and failure returns RESULT_CANCELED, so a caller started for
 * result gets the new name only on success.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

public class EditNicknameActivity extends BaseActivity implements AppContants {

	@InjectView(R.id.actionbar)
	TopActionBarView topActionBarView;
	
	@InjectView(R.id.nickname)
	EditText nicknameText;
	
	@InjectView(R.id.confirm)
	Button confirmButton;
	
	
	@OnClick(R.id.confirm)
	final void submitNickname() {
		
		// Trimmed before sending, so "  Tom " is sent and returned as "Tom"; an entry of only
		// spaces becomes the empty string and is still sent.
		final String nickname = nicknameText.getText().toString().trim();

		HttpApi.modifyNickname(this, nickname, new NodataJsonHttpResponseHandler() {
			
			@Override
			public void onLogicSuccess(String rawResponse, long serverTick) {
				AppUtil.showToast(EditNicknameActivity.this, "修改成功");
				// The caller receives this intent in onActivityResult regardless of the component
				// named here, so only the "nickname" extra matters.
				Intent resultIntent = new Intent(EditNicknameActivity.this, ProfileEditActivity.class);
				resultIntent.putExtra("nickname", nickname);
				setResult(RESULT_OK, resultIntent );
				finish();
			}
			
			@Override
			public void onLogicFail(int statusCode, int errCode, String errDesc, String rawResponse) {
				AppUtil.showToast(EditNicknameActivity.this, "修改昵称信息失败");
				Log.e("juhuihezi", "修改昵称信息失败:" + rawResponse);
				// No intent is passed, so no nickname extra reaches the caller on failure.
				setResult(RESULT_CANCELED);
				finish();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, String rawResponse) {
				AppUtil.showToast(EditNicknameActivity.this, "请求修改失败");
				Log.e("juhuihezi", "请求修改失败:" + rawResponse);
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState)   
    {        
    	super.onCreate(savedInstanceState);   
   	
    	setContentView(R.layout.activity_edit_nickname);  
    	
    	ButterKnife.inject(this);
    	
    	Bundle params = getIntent().getExtras();
    	// Extras are null when the activity is started without any, and then the field keeps the
    	// layout's default text; if extras exist but lack "nickname", setText(null) shows an empty
    	// field.
    	if (params!=null) {
    		String nickname = params.getString("nickname");
    		nicknameText.setText(nickname);
    	}
    	
    	topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {

			@Override
			public void onBackClicked() {
				// Back finishes without setResult, so a caller started for result receives
				// RESULT_CANCELED.
				finish();
			}
			
		});
    	
       
    } 
}
