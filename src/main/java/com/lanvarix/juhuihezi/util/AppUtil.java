/*
 * Static helpers called directly from screens and callbacks. They cover toasts that move to the
 * main thread, the auth header, turning a uri into a path, bitmap compression, manifest metadata,
 * and intents for maps, dialing, mail and SMS. They also post notifications and run a two-step
 * image upload. The upload fetches a token through HttpApi, resolves the file with getPath, posts
 * it to IClientUrl.upload() and calls back only on success, while every failure goes through
 * uploadFailed. The only mutable state is the notification id counter.
 */
package com.lanvarix.juhuihezi.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.res.JsonRes;
import com.lanvarix.juhuihezi.data.res.Status;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.IClientUrl;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.UUID;

/**
 * 通用工具方法
 */
public class AppUtil {

	/**
	 * Channel id used on API 26 and above. Creating a channel whose id already exists does not add
	 * a second channel.
	 */
	private static final String NOTIFICATION_CHANNEL = "juhuihezi";
	/**
	 * The counter is seeded from the clock. The int cast keeps only the low 32 bits, so the value
	 * may be negative, and ++ wraps past Integer.MAX_VALUE.
	 */
	private static int notificationId = (int) System.currentTimeMillis();

	/**
	 * 显示 Toast；在后台线程调用时转到主线程显示
	 */
	public static void showToast(final Context context, final String text) {
		// A Toast needs a thread with a Looper. Posting to the main Looper covers worker threads.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * 在请求头中带上当前用户的 token
	 */
	public static void setAuthHeader(Context context, AsyncHttpClient client) {
		// The token is read at call time, so a client that is kept after a new sign-in needs this
		// called again.
		client.addHeader("Authorization", "Bearer " + UserInfo.getInstance().getUserToken(context));
	}

	public static boolean isStringBlank(String str) {
		return StringUtil.isBlank(str);
	}

	public static int dipToPx(Context context, int dip) {
		// Adding 0.5 before the int cast rounds to the nearest pixel. Example: 3 dip at density
		// 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Uri 转为文件路径：file、content 以及 ACTION_OPEN_DOCUMENT 返回的文档 Uri
	 */
	public static String getPath(Context context, Uri uri) {
		// Document uris exist only from API 19, so older versions go straight to the scheme
		// checks.
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
			// Document ids have the form "<type>:<rest>". For example, "primary:DCIM/a.jpg" splits
			// into ["primary", "DCIM/a.jpg"].
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// Only the primary volume maps straight to a path. Other volumes fall through to
				// the _data lookup below.
				if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
				// Example: "image:42" queries _id=42 in the external images table.
				return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?",
						new String[] { split[1] });
			}
			// Any other document provider is asked for a _data column, which gives null if the
			// provider has none.
			return getDataColumn(context, uri, null, null);
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		}
		// file uris and other schemes return the uri's path part unchanged.
		return uri.getPath();
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			// The projection holds only _data. The index check below covers providers that leave
			// that column out.
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA },
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				if (index >= 0) {
					return cursor.getString(index);
				}
			}
		} catch (Exception e) {
			// Any provider error is logged and becomes a null result. An empty cursor also ends in
			// null.
			Log.e("juhuihezi", "getPath failed: " + uri, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle, int quality) {
		// JPEG is the default format. quality is passed to Bitmap.compress as given, from 0 to
		// 100.
		return bmpToByteArray(bmp, needRecycle, quality, CompressFormat.JPEG);
	}

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle, int quality, CompressFormat format) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(format, quality, output);
		// Recycling happens after compress has written the bytes to output. The bitmap cannot be
		// drawn afterwards.
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	/**
	 * 读取 AndroidManifest 中 application 的 meta-data
	 */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the application declares none. A value of any type, such as an
			// integer, comes back through toString.
			if (ai.metaData != null && ai.metaData.get(metaKey) != null) {
				return ai.metaData.get(metaKey).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("juhuihezi", "getMetaValue failed", e);
		}
		return null;
	}

	/**
	 * 超过 length 个字符时截断并加 "..."
	 */
	public static String contractStr(String str, int length) {
		if (str == null) {
			return "";
		}
		if (str.length() > length) {
			// Example: ("abcdef", 4) gives "abcd...", so the result can be up to length + 3
			// characters.
			return str.substring(0, length) + "...";
		}
		return str;
	}

	public static void setBackgroudDraw(View view, Drawable drawable) {
		// View.setBackground needs API 16.
		view.setBackground(drawable);
	}

	/**
	 * 百度坐标（BD-09）转火星坐标（GCJ-02），返回 {lat, lon}
	 */
	public static double[] bdDecrypt(double bdLat, double bdLon) {
		// Works in polar form. After fixed offsets are subtracted from lon and lat, the radius z
		// and the angle theta get small sine and cosine corrections. The sine of theta then gives
		// the latitude and the cosine gives the longitude, in that order in the array.
		double xPi = Math.PI * 3000.0 / 180.0;
		double x = bdLon - 0.0065;
		double y = bdLat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
		return new double[] { z * Math.sin(theta), z * Math.cos(theta) };
	}

	/**
	 * 用外部地图应用打开位置
	 */
	public static void gotoMap(Context context, double lat, double lon, String name, String address) {
		// The label falls back to the address when the name is blank. A null label becomes empty,
		// which gives "geo:lat,lon?q=lat,lon()".
		String label = StringUtil.isBlank(name) ? address : name;
		Uri uri = Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon + "("
				+ Uri.encode(label == null ? "" : label) + ")");
		try {
			// When no app can handle the intent, ActivityNotFoundException is caught and shown as
			// a toast.
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			showToast(context, "没有找到地图应用");
		}
	}

	public static void makeCall(Context context, String phone) {
		// ACTION_DIAL only fills in the dialer. It places no call and needs no call permission.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	public static void sendEmail(Context context, String to, String subject) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showToast(context, "没有找到邮件应用");
		}
	}

	public static boolean isEmailFormat(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * 中国大陆手机号：1 开头的 11 位数字
	 */
	public static boolean isMobileNO(String mobile) {
		// Twelve digits, or a number with a +86 prefix, fail.
		return mobile != null && mobile.matches("^1\\d{10}$");
	}

	/**
	 * 发送一条短信（调用方把邀请短信截短到一条之内）
	 */
	public static void sendSMS(String phone, String text) {
		// Needs the SEND_SMS permission. Passing null for the sent and delivery intents means the
		// result is never reported back.
		SmsManager.getDefault().sendTextMessage(phone, null, text, null, null);
	}

	public static void showNotification(Context context, int icon, String ticker, String title, String text,
			PendingIntent pendingIntent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// On API 26 and above a notification needs a channel. Earlier versions use the constructor
		// without one.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, NOTIFICATION_CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(icon).setTicker(ticker).setContentTitle(title).setContentText(text)
				.setContentIntent(pendingIntent).setAutoCancel(true).setWhen(System.currentTimeMillis());
		// Each notification gets a new id, so it stacks with earlier ones instead of replacing
		// them.
		manager.notify(notificationId++, builder.build());
	}

	/**
	 * 生成唯一的上传文件名，例如 "12_3f2a..."
	 */
	public static String genAatarKey(String prefix) {
		// Removing the dashes leaves 32 hex characters after the prefix and the underscore.
		return prefix + "_" + UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 七牛缩略图地址
	 */
	public static String getThumbUrl(String url, int width, int height) {
		// Example: (u, 100, 80) gives "u?imageView2/1/w/100/h/80".
		return url + "?imageView2/1/w/" + width + "/h/" + height;
	}

	/**
	 * 取上传 token 后把文件上传到文件服务器（七牛表单上传），成功后回调
	 */
	public static void upLoad2Qiniu(final Context context, final Uri uri, final String key,
			final OnUpload2QiniuSuccess callback) {
		// First step: the upload token comes from HttpApi, and nothing is sent to the upload url
		// until it arrives.
		HttpApi.getUploadToken(context, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				String token;
				try {
					JsonRes res = JSON.parseObject(responseString, JsonRes.class);
					// A status other than OK stops here, and the data field is read only for OK.
					if (res.getStatus() != Status.OK.getValue()) {
						uploadFailed(context, "token status " + res.getStatus());
						return;
					}
					token = res.getData();
				} catch (RuntimeException e) {
					uploadFailed(context, "token " + e);
					return;
				}
				RequestParams params = new RequestParams();
				params.put("token", token);
				params.put("key", key);
				// A path that cannot be resolved becomes an empty path. The put below then fails
				// and ends in uploadFailed.
				String path = getPath(context, uri);
				try {
					params.put("file", new File(path == null ? "" : path));
				} catch (FileNotFoundException e) {
					uploadFailed(context, "no file " + path);
					return;
				}
				// Uses a new client for each upload, with no setAuthHeader call. The token and key
				// are sent as form fields next to the file.
				new AsyncHttpClient().post(context, IClientUrl.upload(), params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// callback is called only on success. A failure only logs and shows a
						// toast.
						callback.onSuccess();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						uploadFailed(context, "upload " + statusCode + " " + error);
					}
				});
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				uploadFailed(context, "token " + statusCode + " " + throwable);
			}
		});
	}

	private static void uploadFailed(Context context, String reason) {
		Log.e("juhuihezi", "upLoad2Qiniu failed: " + reason);
		// showToast moves to the main thread when needed, so this can be called from any response
		// callback.
		showToast(context, "图片上传失败");
	}

	public interface OnUpload2QiniuSuccess {
		void onSuccess();
	}
}
