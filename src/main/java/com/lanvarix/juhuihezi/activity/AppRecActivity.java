/*
 * Loads the recommended-app list once on create and renders it as plain text. A loading dialog is
 * shown before the request and closed in every callback. On success the JSON data field is parsed
 * into name and description pairs. Both kinds of failure only toast and log, leaving the text as
 * it was.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.res.JsonRes;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

/**
 * 应用推荐：服务器推荐的应用，每个一行名称、一行介绍。
 */
public class AppRecActivity extends BaseActivity {

	private TextView recText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_rec);

		TopActionBarView topActionBarView = (TopActionBarView) findViewById(R.id.actionbar);
		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				finish();
			}
		});
		recText = (TextView) findViewById(R.id.app_rec_text);

		showLoadingDialog(R.string.str_loading);
		HttpApi.appRec(this, new NodataJsonHttpResponseHandler() {

			@Override
			public void onLogicSuccess(String content, long timestamp) {
				closeLoadingDialog();
				// 204 gives no content; data is a list of {name, description}
				if (content != null) {
					StringBuilder text = new StringBuilder();
					// The response is parsed twice: first into JsonRes to take its data string,
					// then that string as an array. The loop checks for a null array, so in that
					// case it runs zero times and the text is set empty.
					JSONArray apps = JSON.parseArray(JSON.parseObject(content, JsonRes.class).getData());
					for (int i = 0; apps != null && i < apps.size(); i++) {
						JSONObject app = apps.getJSONObject(i);
						text.append(app.getString("name")).append("\n").append(app.getString("description")).append("\n\n");
					}
					// Each entry ends in a blank line, so trim drops the trailing newlines of the
					// last one; two apps A and B give A, its description, a blank line, B and its
					// description, with nothing after.
					recText.setText(text.toString().trim());
				}
			}

			@Override
			public void onLogicFail(int status, int code, String msg, String content) {
				closeLoadingDialog();
				AppUtil.showToast(AppRecActivity.this, "获取推荐失败");
				Log.e("juhuihezi", "获取推荐失败:" + content);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content) {
				closeLoadingDialog();
				AppUtil.showToast(AppRecActivity.this, "请求推荐失败");
				Log.e("juhuihezi", "请求推荐失败:" + content);
			}
		});
	}
}
