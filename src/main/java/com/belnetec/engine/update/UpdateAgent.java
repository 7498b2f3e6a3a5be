/*
 * Carries one update check. UpdateManager fills the package-private flags and listeners. The check
 * stores either the info or an error, and checkFinish then calls exactly one listener. After a
 * prompt, update downloads the package with the system DownloadManager into the app's external
 * downloads folder. When the download is done, it opens the installer and posts a notification to
 * install later. Only the application context is kept, so the agent never holds an activity.
 */
package com.belnetec.engine.update;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.belnetec.entity.UpdateInfo;

/**
 * 一次检查更新的结果（版本信息或错误），并负责下载、安装新版本
 */
public class UpdateAgent {

    public interface OnPromptListener {
        void onPrompt(UpdateAgent agent);
    }

    public interface OnFailureListener {
        void onFailure(UpdateError error);
    }

    private final Context mContext;
    /**
     * True for a check the user started; then optional updates prompt too.
     */
    boolean mManual;
    /**
     * Used both as the notification id and as the PendingIntent request code; it is 0 unless set.
     */
    int mNotifyId;
    OnPromptListener mOnPrompt;
    OnFailureListener mOnFailure;

    private UpdateInfo mInfo;
    private UpdateError mError;

    UpdateAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setInfo(UpdateInfo info) {
        mInfo = info;
    }

    public void setError(UpdateError error) {
        mError = error;
    }

    public UpdateInfo getInfo() {
        return mInfo;
    }

    /**
     * The order decides the outcome: a stored error wins, then a missing or non-newer version,
     * then an optional update on an automatic check. Only a forced update, or any update on a
     * manual check, prompts. For example, an automatic check with hasUpdate true and force false
     * ends in UPDATE_IGNORED. Both listeners must be set before this runs.
     */
    public void checkFinish() {
        if (mError != null) {
            mOnFailure.onFailure(mError);
        } else if (mInfo == null || !mInfo.isHasUpdate()) {
            mOnFailure.onFailure(new UpdateError(UpdateError.UPDATE_NO_NEWER));
        } else if (!mManual && !mInfo.isForce()) {
            mOnFailure.onFailure(new UpdateError(UpdateError.UPDATE_IGNORED));
        } else {
            mOnPrompt.onPrompt(this);
        }
    }

    /**
     * 用系统下载器下载安装包，下载完成后打开安装界面并留下“点击安装”的通知
     */
    public void update() {
        final DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mInfo.getUrl()))
                .setTitle("下载新版本 " + mInfo.getVersionName())
                .setMimeType("application/vnd.android.package-archive")
                .setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        // The id is captured by the receiver below, so that receiver reacts only to this download.
        final long downloadId = manager.enqueue(request);
        // Registered on the application context, so it outlives the screen that started the
        // download. It hears every completed download and ignores the ones whose id differs.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistered as soon as its own download completes, so installing happens at
                // most once per update call.
                context.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                // When no file uri is available, nothing is installed and no notification is
                // posted.
                if (apk != null) {
                    install(apk);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void install(Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(apk, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel is required from Android 8 on; using the same channel id on later calls
            // lets them share it.
            nm.createNotificationChannel(new NotificationChannel("update", "版本更新", NotificationManager.IMPORTANCE_DEFAULT));
        }
        nm.notify(mNotifyId, new NotificationCompat.Builder(mContext, "update")
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle("新版本已下载")
                .setContentText("点击安装")
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(mContext, mNotifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
        // The installer opens right away as well. The auto-cancelling notification remains so the
        // user can install later if they leave it.
        mContext.startActivity(intent);
    }
}
