/*
 * Feedback form. The confirm button runs sendFeedback, which refuses blank feedback with a toast
 * and otherwise sends the feedback and the optional contact text behind a loading dialog. Success
 * thanks the user and closes the screen. A logic or network failure closes the dialog, toasts and
 * logs, but keeps the screen open so the text can be resent.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.StringUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

/**
 * 意见反馈：反馈内容和联系方式一起提交，成功后关闭。
 */
public class FeedbackActivity extends BaseActivity {

	private EditText feedbackText;
	private EditText contactText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		TopActionBarView topActionBarView = (TopActionBarView) findViewById(R.id.actionbar);
		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				finish();
			}
		});
		feedbackText = (EditText) findViewById(R.id.et_feedback);
		contactText = (EditText) findViewById(R.id.et_contact);
		findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendFeedback();
			}
		});
	}

	private void sendFeedback() {
		String feedback = feedbackText.getText().toString().trim();
		// Only the feedback is required; it is checked on the trimmed text, so no request or
		// dialog starts when it is blank.
		if (StringUtil.isBlank(feedback)) {
			AppUtil.showToast(this, "请先填写反馈内容");
			return;
		}
		showLoadingDialog(R.string.str_loading);
		// The contact is trimmed but not checked, so it may be sent empty.
		HttpApi.feedback(this, feedback, contactText.getText().toString().trim(), new NodataJsonHttpResponseHandler() {

			@Override
			public void onLogicSuccess(String content, long timestamp) {
				closeLoadingDialog();
				AppUtil.showToast(FeedbackActivity.this, "感谢您的反馈");
				finish();
			}

			@Override
			public void onLogicFail(int status, int code, String msg, String content) {
				closeLoadingDialog();
				AppUtil.showToast(FeedbackActivity.this, "提交反馈失败");
				Log.e("juhuihezi", "提交反馈失败:" + content);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content) {
				closeLoadingDialog();
				AppUtil.showToast(FeedbackActivity.this, "请求提交失败");
				Log.e("juhuihezi", "请求提交失败:" + content);
			}
		});
	}
}
