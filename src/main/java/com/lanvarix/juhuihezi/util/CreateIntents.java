/*
 * Starts a screen by class from an Activity in one of three ways: leaving the current screen on
 * the stack, finishing it, or clearing the whole task.
 */
package com.lanvarix.juhuihezi.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转
 */
public class CreateIntents {

	/**
	 * 跳转并关闭当前页面
	 */
	public static void createIntent(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
		// finish runs after the new screen is started, so Back from it does not return here.
		activity.finish();
	}

	public static void createIntentNoFinish(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	/**
	 * 跳转并清空任务栈中的其他页面
	 */
	public static void createClearAllIntent(Activity activity, Class<?> cls) {
		Intent intent = new Intent(activity, cls);
		// CLEAR_TASK takes effect only together with NEW_TASK. The new screen becomes the only one
		// in the task, and the clear removes the caller without an explicit finish.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
	}
}
