/*
 * Asks a version endpoint for the latest release and, when its version code is higher than the
 * installed one, asks the user whether to update. Accepting either installs a matching APK already
 * in the external download folder or starts a download, through AppUpgradeService on API level 10
 * and above or a view intent for the URL on older systems. A cached APK is used only when its
 * package name and signature set match the installed app. Callers learn the outcome through
 * UpdateCallback.
 */
package com.lanvarix.juhuihezi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import com.lanvarix.juhuihezi.data.vo.Version;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.ObjectJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.services.AppUpgradeService;

import org.apache.http.Header;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class ApkUpdateUtil {
    /**
     * True on API level 10 and higher; chooses between the in-app download service and handing the
     * URL to another app.
     */
    private static boolean useDownloadService = Build.VERSION.SDK_INT > 9;

    /**
     * 请求最新版本信息，有新版本时弹出更新提示框
     *
     * @param context  上下文
     * @param callback 结果回调
     */
    public static void updateRequest(final Context context, final UpdateCallback callback) {
        HttpApi.version(context, new ObjectJsonHttpResponseHandler<Version>(Version.class) {
            @Override
            public void onLogicSuccess(String message, final Version version, long sysTime) {
                // The file name embeds the server's version string, so version 1.2 gives
                // juhuihezi1.2.apk and a cached download is only reused for that same version.
                final String apkFileName = "juhuihezi" + version.getVersion() + ".apk";
                // Only a strictly higher version code prompts; on an equal or lower code isNewest
                // is called, and onCloseDialog is not.
                if (version.getVersionCode() > getVersionCode(context)) {
                    callback.onCloseDialog();
                    new AlertDialog.Builder(context).setTitle("发现新版本" + version.getVersion())
                            .setMessage("是否更新？")
                            .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    startDownloading(context, version.getDownloadUrl(), apkFileName);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining is allowed, but when the installed code is below
                                    // the server's minimum version code the user is warned with a
                                    // toast; the context must be an Activity.
                                    if (getVersionCode(context) < version.getMinVersionCode()) {
                                        ApkUpdateUtil.showToast((Activity) context, "你当前的版本,已不建议使用,请更新!");
                                    }
                                }
                            }).show();
                }
                else {
                    callback.isNewest();
                }
            }

            @Override
            public void onLogicFail(int statusCode, int code, String msg, String response) {
                // Both failure paths call onCloseDialog before onReqFail.
                callback.onCloseDialog();
                callback.onReqFail();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString) {
                callback.onCloseDialog();
                callback.onReqFail();
            }
        });
    }

    /**
     * 请求最新版本信息，不关心结果回调
     *
     * @param context 上下文
     */
    public static void updateRequest(final Context context) {
        // Same request with a callback that ignores every result, for callers that only want the
        // prompt.
        updateRequest(context, new UpdateCallback() {
            @Override
            public void onCloseDialog() {
            }

            @Override
            public void onReqFail() {
            }

            @Override
            public void isNewest() {
            }
        });
    }

    /**
     * Reuses a cached APK only when external storage is mounted with at least 1 MiB free and the
     * file passes checkApkFile; otherwise control falls through to a download.
     */
    public static void startDownloading(Context context, String downloadUrl, String appFileName) {
        boolean isFileExistAndUseless = false;
        if ( !isFullStorage() ) {
            final File path = new File(Environment.getExternalStorageDirectory().getPath() + "/juhuihezi/download");
            if (path.exists()) {
                File file = new File(path.getPath() + "/" + appFileName);
                if (file.exists() && file.isFile()) {
                    if (ApkUpdateUtil.checkApkFile(context, file.getPath())) {
                        isFileExistAndUseless = true;
                        install(context, file);
                    }
                }
            }
        }
        else {
            // The flag stays false here, so control still reaches one of the download branches
            // below.
            showToast((Activity) context, "存储空间不足");
        }

        if (isFileExistAndUseless) {
        } else if (useDownloadService) {
            Intent i = new Intent(context, AppUpgradeService.class);
            i.putExtra("downloadUrl", downloadUrl);
            i.putExtra("apkFileName", appFileName);
            context.startService(i);
        } else {
            // Before API level 10 the URL is opened by whatever activity handles it, so the app
            // does not download the file itself.
            Intent updateIntent = new Intent(Intent.ACTION_VIEW);
            updateIntent.setData(Uri.parse(downloadUrl));
            context.startActivity(updateIntent);
        }
    }



    /**
     * Parses the archive without installing it and accepts it only if it declares this app's
     * package name and carries the installed copy's signatures; an unparseable file or any
     * exception yields false.
     */
    public static boolean checkApkFile(Context context, String filePath) {
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (info != null && context.getPackageName().equals(info.packageName)) {
                PackageInfo installed = packageManager.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
                result = sameSignatures(info.signatures, installed.signatures);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Compares as sets, so order and duplicates are ignored and [s1, s2] matches [s2, s1]; a null
     * or empty array on either side never matches.
     */
    private static boolean sameSignatures(Signature[] a, Signature[] b) {
        if (a == null || b == null || a.length == 0 || b.length == 0) {
            return false;
        }
        return new HashSet<Signature>(Arrays.asList(a)).equals(new HashSet<Signature>(Arrays.asList(b)));
    }

    public static int getVersionCode(Context context) {
        int versionCode = 1;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch ( PackageManager.NameNotFoundException e ) {
            Log.e("ApkUpdateUtil", e.toString());
        }
        return versionCode;
    }

    public static boolean isMediaMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Reports full when external storage is not mounted or has under 1 MiB free; 200 free blocks
     * of 4096 bytes is 819,200 bytes, below 1,048,576, so that counts as full.
     */
    public static boolean isFullStorage() {
        boolean isfull = true;
        if (isMediaMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlockCount = stat.getAvailableBlocks();
            isfull = ((blockSize * availableBlockCount) < 1024 * 1024);
        }
        return isfull;
    }

    /**
     * Posts the toast to the activity's UI thread, so it can be called from network callbacks.
     */
    public static void showToast(final Activity activity, final String str) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Outcome hooks for updateRequest: onCloseDialog before the prompt or on failure, isNewest
     * when nothing newer exists, onReqFail after any failure.
     */
    public static interface UpdateCallback {
        public void isNewest();

        public void onCloseDialog();

        public void onReqFail();
    }

    /**
     * Opens the system package installer for the file; the new-task flag lets this start from a
     * non-Activity context, and a null file is ignored.
     */
    public static void install(Context context, File apkFile) {
        if (null != apkFile) {
            Uri uri = Uri.fromFile(apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }
}
