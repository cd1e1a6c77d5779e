/*
 * Downloads a video with OkGo into the public DCIM directory under a millisecond-timestamp name,
 * then registers it in the MediaStore so it shows in the gallery. After the download callback, the
 * MediaStore insert runs on a new background thread. The result is posted back to the main looper,
 * where the scan broadcast is sent and the callback invoked. Every outcome reports through
 * SaveVideoCallback except an empty URL, which returns without calling it.
 */
package com.cybevel.cloudinstitute.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

public class VideoSaver {

    public interface SaveVideoCallback{
        /**
         * Receives the content URI of the inserted MediaStore row, delivered on the main looper.
         */
        void saveVideoSuccess(Uri uri);
        /**
         * Called for a download error, a null downloaded file or a failed MediaStore insert.
         */
        void saveVideoFailure();
    }

    /**
     * 下载视频到相册
     */
    public static void downloadVideoToGallery(final String downloadUrl, final String tag, final long duration, final SaveVideoCallback callback) {
        final Context context = BaseApplication.getAppContext();
        // An empty URL returns before any request and without a callback.
        if (StringUtils2.isEmpty(downloadUrl)) return;
        String realDownloadUrl = downloadUrl;
        // Relative API paths are prefixed with the base URL; any other URL is used unchanged.
        if (StringUtils2.isLocalApiUrl(downloadUrl)) {
            realDownloadUrl = ApiEndpoints.baseUrl + downloadUrl;
        }
        String saveFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        long currentTime = System.currentTimeMillis();
        // A millisecond value of 123 gives the name 123.mp4, so two downloads started in the same
        // millisecond share one name.
        String videoNameTemp = String.valueOf(currentTime) + ".mp4";
        GetRequest getRequet = OkGo.get(realDownloadUrl).tag(tag);
        getRequet.execute(new FileCallback(saveFileDir, videoNameTemp) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                File downloadFile = response.body();
                if (downloadFile != null) {
                    // The MediaStore insert is moved off the callback thread; its outcome comes
                    // back through a main-looper Handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //存入系统内容提供者
                            long currentTime = System.currentTimeMillis();
                            ContentResolver cr = context.getContentResolver();
                            ContentValues values = buildVideoValues(downloadFile, currentTime, duration);
                            // insert can return null. In that case saveVideoFailure is called
                            // instead of the scan broadcast and saveVideoSuccess.
                            final Uri contentUri = cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                            Handler mHandler = new Handler(Looper.getMainLooper());
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (contentUri == null) {
                                        callback.saveVideoFailure();
                                        return;
                                    }
                                    //通知手机相册更新
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
                                    callback.saveVideoSuccess(contentUri);
                                }
                            });
                        }
                    }).start();
                } else {
                    callback.saveVideoFailure();
                }
            }

            // A failed download calls saveVideoFailure.
            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                super.onError(response);
                callback.saveVideoFailure();
            }
        });
    }

    /**
     * Returns null only for a null file, which the caller never passes because it checks the
     * download result first.
     */
    private static ContentValues buildVideoValues(File file, long currentTime, long duration) {
        if (file == null) {
            return null;
        }
        String fileName = file.getName();
        //根据文件扩展名确定 mimeType
        String mimeType = "video/mp4";
        // The extension picks the MIME type; any name other than .3gp, including the .mp4 names
        // this class creates, gets video/mp4.
        if (fileName.endsWith(".mp4")) {
            mimeType = "video/mp4";
        } else if (fileName.endsWith(".3gp")){
            mimeType = "video/3gp";
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, currentTime);
        // DATE_TAKEN is in milliseconds, while DATE_MODIFIED and DATE_ADDED are in seconds, hence
        // the division by 1000.
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, currentTime / 1000);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.DATE_ADDED, currentTime / 1000);
        // The absolute path in the DATA column ties the new row to the downloaded file.
        values.put(MediaStore.Video.VideoColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.VideoColumns.SIZE, file.length());
        // A zero or negative duration leaves the column out.
        if (duration > 0) {
            values.put(MediaStore.Video.VideoColumns.DURATION, duration);
        }
        return values;
    }
}
