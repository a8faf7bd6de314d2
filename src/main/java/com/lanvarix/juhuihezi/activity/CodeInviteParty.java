/*
 * Screen where the user types a party invite code and opens that party's details. onCreate
 * inflates the layout, injects the views, makes the back button finish, and makes the done button
 * run a length check followed by a server lookup through HttpApi.checkPartyCode. Only a successful
 * lookup starts PartyDetailActivity, with the code as the "party_code" extra; every other outcome
 * shows a toast and keeps the user on this screen.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

public class CodeInviteParty extends BaseActivity {
	
	@InjectView(R.id.actionbar)
	TopActionBarView topActionBarView;
	
	@InjectView(R.id.code)
	EditText codeText;
	
	@InjectView(R.id.done)
	Button doneButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easy_invite_code_input);
		// Must follow setContentView, since injection searches the inflated layout and throws if a
		// view is missing.
		ButterKnife.inject(this);
		
		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {

			@Override
			public void onBackClicked() {
				finish();
			}
			
		});
		
		doneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taken as typed with no trimming, so spaces count toward the length; an
				// 8-character code with a trailing space has 9 characters and is rejected.
				final String code = codeText.getText().toString();
				// invite codes are exactly 8 characters long
				if (code.length() == 8) {
					// code is final so the anonymous handler can pass the same string on to the
					// next screen.
					HttpApi.checkPartyCode(CodeInviteParty.this, code, new NodataJsonHttpResponseHandler() {
						
						@Override
						public void onLogicSuccess(String rawResponse, long serverTick) {
							// This activity is not finished, so going back from the detail screen
							// returns to code entry.
							Intent intent = new Intent(CodeInviteParty.this, PartyDetailActivity.class);
							intent.putExtra("party_code", code);
							startActivity(intent);
						}
						
						@Override
						public void onLogicFail(int statusCode, int errCode, String errDesc, String rawResponse) {
							AppUtil.showToast(CodeInviteParty.this, "找不到聚会");
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable e, String rawResponse) {
							AppUtil.showToast(CodeInviteParty.this, "请求聚会查询失败");
						}
					});
				} else {
					AppUtil.showToast(CodeInviteParty.this, "邀请码输入不正确");
				}

			}
		});
	}

}
