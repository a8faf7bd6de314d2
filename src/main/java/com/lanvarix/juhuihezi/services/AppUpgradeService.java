/*
 * Downloads an app package over HTTP for each start request, then passes the saved file to
 * ApkUpdateUtil.install. onStartCommand only reads the two extras and starts a thread, so it
 * returns at once. That thread writes the file, then installs it, or on failure logs the error and
 * deletes the partial file. It then stops the service for its own startId.
 */
package com.lanvarix.juhuihezi.services;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.lanvarix.juhuihezi.util.ApkUpdateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：extras "downloadUrl" and "apkFileName". The APK goes to
 * /juhuihezi/download/<apkFileName> on external storage, where ApkUpdateUtil.startDownloading
 * looks for a cached one, and is then handed to ApkUpdateUtil.install.
 */
public class AppUpgradeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // This is a start-only service, so binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String downloadUrl = intent.getStringExtra("downloadUrl");
        final String apkFileName = intent.getStringExtra("apkFileName");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/juhuihezi/download");
                // The mkdirs result is ignored. A missing directory shows up as an IOException
                // when download opens the FileOutputStream.
                dir.mkdirs();
                File apkFile = new File(dir, apkFileName);
                try {
                    download(downloadUrl, apkFile);
                    ApkUpdateUtil.install(AppUpgradeService.this, apkFile);
                } catch (IOException e) {
                    Log.e("juhuihezi", "下载安装包失败: " + downloadUrl, e);
                    // Deletes the partly written file so a later cache lookup does not find a
                    // truncated package.
                    apkFile.delete();
                }
                // stopSelf(startId) stops the service only if no newer start has arrived, so
                // parallel downloads do not end each other's service.
                stopSelf(startId);
            }
        }).start();
        // The system does not redeliver or restart a download that was killed.
        return START_NOT_STICKY;
    }

    private static void download(String downloadUrl, File apkFile) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
        try {
            // Any status other than 200 fails before a file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // try-with-resources closes both streams even when a read fails, and disconnect runs
            // afterwards in finally.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int count;
                // Copies in 8 KB chunks. read returns -1 at end of stream, and count may be
                // smaller than the buffer.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
