/*
 * Edits the self-introduction. onCreate fills the text box from the "intro" extra and wires the
 * confirm button to submitIntro, which sends the trimmed text to the server behind a loading
 * dialog. Every outcome closes both the dialog and the screen. Only a logic success sets RESULT_OK
 * with the text; logic and network failures set RESULT_CANCELED after a toast. Back just finishes,
 * leaving the default result.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

/**
 * 修改自我介绍。Twin of EditNicknameActivity: gets "intro", returns the sent text in "intro"
 * with RESULT_OK.
 */
public class EditIntroActivity extends BaseActivity {

	TopActionBarView topActionBarView;
	EditText introText;
	Button confirmButton;

	final void submitIntro() {

		// Trimmed and sent as is, so an empty introduction is also submitted; it is final because
		// the success callback puts it into the result.
		final String intro = introText.getText().toString().trim();

		showLoadingDialog(R.string.str_loading);
		HttpApi.modifyIntro(this, intro, new NodataJsonHttpResponseHandler() {

			@Override
			public void onLogicSuccess(String rawResponse, long serverTick) {
				closeLoadingDialog();
				AppUtil.showToast(EditIntroActivity.this, "修改成功");
				Intent resultIntent = new Intent(EditIntroActivity.this, ProfileEditActivity.class);
				// Returns exactly the trimmed text that was sent, under the same key the screen
				// was opened with.
				resultIntent.putExtra("intro", intro);
				setResult(RESULT_OK, resultIntent);
				finish();
			}

			@Override
			public void onLogicFail(int statusCode, int errCode, String errDesc, String rawResponse) {
				closeLoadingDialog();
				AppUtil.showToast(EditIntroActivity.this, "修改自我介绍失败");
				Log.e("juhuihezi", "修改自我介绍失败:" + rawResponse);
				setResult(RESULT_CANCELED);
				finish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, String rawResponse) {
				closeLoadingDialog();
				AppUtil.showToast(EditIntroActivity.this, "请求修改失败");
				Log.e("juhuihezi", "请求修改失败:" + rawResponse);
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_intro);

		topActionBarView = (TopActionBarView) findViewById(R.id.actionbar);
		introText = (EditText) findViewById(R.id.et_intro);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitIntro();
			}
		});

		Bundle params = getIntent().getExtras();
		// Without extras, the box keeps its layout text.
		if (params != null) {
			introText.setText(params.getString("intro"));
		}

		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				finish();
			}
		});
	}
}
