/*
 * Checks the server for a newer app version, shows an update popup, and opens the downloaded
 * package for installation when the system download finishes. Calls must come in order: get()
 * stores the answer, start() builds the popup from it and registers a download-complete receiver,
 * and unregisterReceiver() removes that receiver. The receiver compares each finished download
 * with the popup's download id, so mUpdateWindow is state shared between start() and the receiver.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.Gravity;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.UpdateBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.UpdatePopWindow;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;

/**
 * 版本更新：查询新版本，显示更新弹窗，下载完成后打开安装包
 */
public class UpdateModel {
    private Context mContext;
    /**
     * Set by every get() answer, including null, and read by start(); start() does nothing while
     * it is null.
     */
    private UpdateBean mUpdateBean;
    private UpdatePopWindow mUpdateWindow;
    private BroadcastReceiver mDownloadReceiver;

    public interface OnUpdateListener {
        void update(UpdateBean updateData, boolean isUpdate);
    }

    public UpdateModel(Context context) {
        this.mContext = context;
    }

    public UpdatePopWindow getUpdateWindow() {
        return mUpdateWindow;
    }

    /**
     * The listener hears the answer and whether an update exists (code 1 with isUpdate 1); any
     * other answer or a network error reports no update.
     */
    public void get(final OnUpdateListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.versionUpdate, params, new HttpUtil.HttpCallback<UpdateBean>() {
            @Override
            public void onResponse(UpdateBean response) {
                // Stored before the listener runs, so a listener may call start() directly from
                // update().
                mUpdateBean = response;
                boolean isUpdate = response != null && response.getCode() == 1 && response.getIsUpdate() == 1;
                listener.update(response, isUpdate);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.update(null, false);
            }
        });
    }

    /**
     * Shows the update popup for the answer get() received, and listens for the finished download.
     */
    public void start() {
        // Besides a stored answer, the popup needs an Activity that is still alive, because it is
        // anchored to that Activity's decor view.
        if (mUpdateBean == null || !(mContext instanceof Activity) || !ActivityUtils2.isActivityAlive(mContext)) {
            return;
        }
        Activity activity = (Activity) mContext;
        mUpdateWindow = new UpdatePopWindow(activity, mUpdateBean.getContent(), mUpdateBean.getUrl(),
                mUpdateBean.getForce() == 1);
        registerReceiver();
        mUpdateWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void registerReceiver() {
        // Guards against repeat start() calls registering a second receiver for the same
        // broadcast.
        if (mDownloadReceiver != null) {
            return;
        }
        mDownloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra yields -1. Any id that is not the popup's own
                // download is ignored.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (mUpdateWindow == null || id != mUpdateWindow.getDownloadId()) {
                    return;
                }
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // This is null when the download did not complete successfully, and then no
                // installer is opened.
                Uri apk = manager.getUriForDownloadedFile(id);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // NEW_TASK is needed because the receiving context is not an Activity. The
                    // read grant lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                }
            }
        };
        // Registered on the application context, so the receiver outlives the Activity until
        // unregisterReceiver() is called.
        mContext.getApplicationContext().registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void unregisterReceiver() {
        if (mDownloadReceiver != null) {
            mContext.getApplicationContext().unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
    }
}
