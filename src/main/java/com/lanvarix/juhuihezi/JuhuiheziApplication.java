/*
 * Application class that creates the shared temp directory under STORAGE_PATH at startup;
 * getInstance casts any context's application context back to this class.
 */
package com.lanvarix.juhuihezi;

import android.app.Application;
import android.content.Context;

import com.lanvarix.juhuihezi.util.AppContants;

import java.io.File;

/**
 * 应用入口
 */
public class JuhuiheziApplication extends Application implements AppContants {

	public static JuhuiheziApplication getInstance(Context context) {
		return (JuhuiheziApplication) context.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 拍照、裁剪和分享图片都写在这个临时目录
		new File(STORAGE_PATH + "/juhuihezi/tmp").mkdirs();
	}
}
