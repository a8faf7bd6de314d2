/*
 * Collects a nickname and an email address, checks them, and sends them as an invite to the party
 * whose id came in the launching intent. onCreate must run first: it injects the views and reads
 * partyId, which submit, the confirm-button handler, then uses to build the request. A loading
 * dialog covers the request, and each of the three response callbacks closes it. Only success also
 * closes the screen.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.PartyInviteReq;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.StringUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

public class EmailInviteActivity extends BaseActivity implements AppContants{
	@InjectView(R.id.top_action_bar_view)
	TopActionBarView topActionBarView;
	@InjectView(R.id.new_party_input_nickname)
	EditText nickname;
	@InjectView(R.id.new_party_input_email)
	EditText email;
	@InjectView(R.id.new_party_input_confirm)
	Button confirm;
	/**
	 * Both fields are trimmed before checking, so a nickname of only spaces counts as blank. If
	 * either check fails, a toast is shown and no request is sent.
	 */
	@OnClick(R.id.new_party_input_confirm) void submit(){
		final String nickStr = nickname.getText().toString().trim();
		final String emailStr = email.getText().toString().trim();
		
		if(StringUtil.isBlank(nickStr)  || !AppUtil.isEmailFormat(emailStr)){
			AppUtil.showToast(this, "请先输入合法数据");
			return;
		}
		
		PartyInviteReq req = new PartyInviteReq();
		req.setAccount(emailStr);
		req.setAccountType(2);
		req.setDisplayName(nickStr);
		req.setContactId(0);
		req.setUid(0);
		
		// The dialog is shown only after validation passes, so an early return never leaves it
		// open.
		this.showLoadingDialog(R.string.emailinvite_loading);
		
		// Both failure callbacks do the same thing: log, close the dialog, show a toast and keep
		// the screen open with the typed values, so the user can submit again.
		HttpApi.partyInvite(this, partyId, req, new NodataJsonHttpResponseHandler() {
			@Override
			public void onLogicFail(int errorCode, int bizErrorCode,
					String errorMsg, String extra) {
				Log.e("juhuihezi", "emailInvite logic fail!!!errorCode:"+bizErrorCode+"  errorMsg:"+errorMsg);
				closeLoadingDialog();
				AppUtil.showToast(EmailInviteActivity.this, "邀请失败，请再试一次");
			}
			@Override
			public void onFailure(int errorCode, Header[] header,
					Throwable throwable, String errorMsg) {
				Log.e("juhuihezi", "emailInvite fail!!!errorCode:"+errorCode+"  errorMsg:"+errorMsg);
				closeLoadingDialog();
				AppUtil.showToast(EmailInviteActivity.this, "邀请失败，请再试一次");
			}
			@Override
			public void onLogicSuccess(String msg, long timestamp) {
				Log.e("juhuihezi", "emailInvite success");
				AppUtil.showToast(EmailInviteActivity.this, "邀请成功");
				
				// On success the dialog is closed and the activity finishes, returning to the
				// screen that launched it.
				EmailInviteActivity.this.closeLoadingDialog();
				EmailInviteActivity.this.finish();
			}
		});
	}
	
	private int partyId;
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        this.setContentView(R.layout.activity_addparty);
        ButterKnife.inject(this);
        
        // Without a party_id extra the id stays -1, and submit passes that value to partyInvite
        // unchanged because it never checks it.
        partyId = getIntent().getIntExtra("party_id", -1);
        
        topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
        	@Override
        	public void onBackClicked() {
        		finish();
        	}
        });
    }

}
