/*
 * Lets the user bind an email address. onCreate inflates the layout, injects the views (which
 * hooks the done button to submitEmail), prefills the field from the "email" extra when extras
 * exist, and makes back finish. submitEmail checks the format locally first, and only then shows a
 * loading dialog and calls HttpApi.modifyEmail. Each of the three handler callbacks closes that
 * dialog before showing a toast, and only success closes the screen.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.res.ErrorCode;
import com.lanvarix.juhuihezi.data.res.Status;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

public class EmailActivity extends BaseActivity implements AppContants{
	@InjectView(R.id.actionbar)
	TopActionBarView topActionBarView;
	
	@InjectView(R.id.emailbox)
	EditText emailBox;
	
	@InjectView(R.id.done)
	Button doneButton;
	
	@OnClick(R.id.done)
	final void submitEmail() {
		// Not trimmed, so surrounding spaces reach both AppUtil.isEmailFormat and the server.
		final String emailText = emailBox.getText().toString();
		if (AppUtil.isEmailFormat(emailText)) {

			// Opened only after the local check passes, so a locally rejected address never shows
			// the dialog; each callback below must close it.
			showLoadingDialog(R.string.text_loading_title);
			HttpApi.modifyEmail(this, emailText, new NodataJsonHttpResponseHandler() {
				
				@Override
				public void onLogicSuccess(String rawResponse, long serverTick) {
					closeLoadingDialog();
					AppUtil.showToast(EmailActivity.this, "绑定邮箱成功");
					// Only success closes the screen; on failure the typed address stays in the
					// field for correction.
					EmailActivity.this.finish();
				}
				
				@Override
				public void onLogicFail(int statusCode, int errCode, String errDesc, String rawResponse) {
					closeLoadingDialog();
					
					// A 400 status paired with the parameter-error code is treated as the server
					// rejecting the address itself, so the same message as the local check is
					// shown; any other logic failure gets the generic message.
					if (statusCode == Status.BAD_REQUEST.getValue() 
							&& errCode == ErrorCode.PARAM_ERROR.getCode()) {
						AppUtil.showToast(EmailActivity.this, "请输入合法的邮箱地址");
					} else {
						AppUtil.showToast(EmailActivity.this, "绑定邮箱失败");
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable e, String rawResponse) {
					// Closed here as well, since a request failure calls neither of the other
					// callbacks.
					closeLoadingDialog();
					AppUtil.showToast(EmailActivity.this, "请求失败");
				}
			});
		} else {
			AppUtil.showToast(this, "请输入合法的邮箱地址");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)   
    {        
    	super.onCreate(savedInstanceState);   
   	
    	setContentView(R.layout.activity_email);  
    	
    	ButterKnife.inject(this);
    	
    	Bundle params = getIntent().getExtras();
    	// Without extras the field keeps its layout default; with extras but no "email" key,
    	// setText(null) leaves it empty.
    	if (params != null) {
    		String email =  params.getString("email");
    		emailBox.setText(email);
    	}
    	topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {

			@Override
			public void onBackClicked() {
				finish();
			}
			
		});
    	
       
    } 
}
