/*
 * Builds the popup content in code: a title, the release notes, an update button and, only when
 * not forced, a close button. The update button calls downloadAPK, which hands one request to the
 * system DownloadManager and remembers its id, so repeated taps do not start more downloads. When
 * forced, the popup has no close button and ignores outside touches, so it can only be left by the
 * app dismissing it.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * The new-version popup: the release notes with an update button that downloads the apk through
 * the system DownloadManager (into the public Download folder, which needs the storage permission
 * asked for before downloadAPK is called), and a close button unless the update is forced.
 */
public class UpdatePopWindow extends PopupWindow {

    private final Activity mActivity;
    private final String mDownloadUrl;
    /**
     * -1 means no download has been enqueued yet; downloadAPK replaces it with the id the
     * DownloadManager returns.
     */
    private long mDownloadId = -1;

    public UpdatePopWindow(Activity activity, String content, String downloadUrl, boolean force) {
        super(activity);
        mActivity = activity;
        mDownloadUrl = downloadUrl;
        // 16dp converted to pixels; the buttons use half of it vertically.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText("发现新版本");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        TextView contentText = new TextView(activity);
        contentText.setText(content);
        contentText.setPadding(0, pad, 0, pad);
        root.addView(contentText);
        TextView updateButton = new TextView(activity);
        updateButton.setText("立即更新");
        updateButton.setGravity(Gravity.CENTER);
        updateButton.setTextColor(Color.WHITE);
        updateButton.setBackgroundColor(0xFF2F80ED);
        updateButton.setPadding(pad, pad / 2, pad, pad / 2);
        updateButton.setOnClickListener(v -> downloadAPK());
        root.addView(updateButton);
        // A forced update gets no close button, and outside touches are also turned off below.
        if (!force) {
            TextView closeButton = new TextView(activity);
            closeButton.setText("以后再说");
            closeButton.setGravity(Gravity.CENTER);
            closeButton.setPadding(pad, pad / 2, pad, 0);
            closeButton.setOnClickListener(v -> dismiss());
            root.addView(closeButton);
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable must be set for outside touches to reach the popup and dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        // Outside taps dismiss the popup only for optional updates.
        setOutsideTouchable(!force);
    }

    /**
     * Starts the apk download once; the system shows its progress in the notification bar.
     */
    public void downloadAPK() {
        // Skips a second tap once a download is queued, and skips an empty or null URL.
        if (mDownloadId != -1 || TextUtils.isEmpty(mDownloadUrl)) {
            return;
        }
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownloadUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is the last path segment of the URL, e.g. a URL ending in /app-release.apk
        // saves as app-release.apk in the public Download folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                Uri.parse(mDownloadUrl).getLastPathSegment());
        // The package-archive MIME type marks the file as an installable apk for the system.
        request.setMimeType("application/vnd.android.package-archive");
        mDownloadId = manager.enqueue(request);
        ToastUtil.show(mActivity, "正在下载新版本");
    }

    /**
     * The DownloadManager id of the queued download, or -1 if downloadAPK has not enqueued one.
     */
    public long getDownloadId() {
        return mDownloadId;
    }
}
