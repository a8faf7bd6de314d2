/*
 * Shows the about screen: the back button closes it, and the installed version name is read from
 * the package manager into the version text.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

/**
 * 关于：应用名、版本号和一句介绍。
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		TopActionBarView topActionBarView = (TopActionBarView) findViewById(R.id.actionbar);
		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				finish();
			}
		});

		try {
			// Looks up this app's own package; if that still throws, the error is only logged and
			// the version text keeps its layout value.
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.version_text)).setText("版本 " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("juhuihezi", e.toString());
		}
	}
}
