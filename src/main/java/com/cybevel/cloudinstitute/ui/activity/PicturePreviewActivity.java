/*
 * Shows a photo that arrives as a sticky CameraUriEvent and, when the user confirms, opens a uCrop
 * crop screen (MyUCropActivity) on that photo. Because the subscriber is sticky, the register call
 * in onCreate delivers the last posted CameraUriEvent at once, which sets cameraUriEvent before
 * the image view is filled. The handler then removes the sticky event. The crop output goes to a
 * time-named JPEG in a "ucrop" folder under the directory that getCacheDirPath picks.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.event.CameraUriEvent;
import com.cybevel.cloudinstitute.ui.activity.camerapiture.MyUCropActivity;
import com.otaliastudios.cameraview.PictureResult;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PicturePreviewActivity extends AppCompatActivity {
    private Activity activity;
    private CameraUriEvent cameraUriEvent;
    private static PictureResult cameraView;


    /**
     * CameraView 拍照界面的图片预览页面
     */

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);

        ImageView image = (ImageView) findViewById(R.id.image);
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView sure = (TextView) findViewById(R.id.tv_sure);
        activity = this;

        // This must come before the check below, because the sticky event reaches
        // onEventMainThread during this call and fills cameraUriEvent.
        EventBus.getDefault().register(this);
        if (cameraUriEvent != null) {
            image.setImageURI(cameraUriEvent.getUri());
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a received event there is no photo to crop, so the tap does nothing.
                if (cameraUriEvent == null) {
                    return;
                }
                Uri uriPhoto = cameraUriEvent.getUri();

                // Naming the file by the current time in milliseconds keeps successive crops from
                // overwriting each other.
                String fileName = System.currentTimeMillis() + ".jpg";
                //裁剪输出文件的路径
                String outFileDirPath = getCacheDirPath() + File.separator + "ucrop";
                File outFileDir = new File(outFileDirPath);
                // mkdir creates only the last folder; its parent is the cache directory returned
                // by getCacheDirPath.
                if (!outFileDir.exists()) {
                    outFileDir.mkdir();
                }
                Uri outUri = Uri.fromFile(new File(outFileDirPath, fileName));

                // Cropping starts from the source image's aspect ratio. The options hide the
                // bottom controls, allow free-form cropping, turn off rotation and make 1:1 the
                // only preset, selected by default at index 0.
                UCrop uCrop = UCrop.of(uriPhoto, outUri).useSourceImageAspectRatio();

                UCrop.Options options = new UCrop.Options();
                options.setHideBottomControls(true);
                options.setFreeStyleCropEnabled(true);
                options.setRotateEnabled(false);//禁用旋转
                options.setAspectRatioOptions(0,
                        new AspectRatio(null, 1, 1));

                uCrop.withOptions(options);

                // An explicit intent sends the crop to MyUCropActivity instead of uCrop's default
                // screen, carrying uCrop's own bundle plus the subId from the event.
                Intent cropIntent = new Intent();
                cropIntent.setClass(activity, MyUCropActivity.class);
                cropIntent.putExtra("subId", cameraUriEvent.getSubId());
                cropIntent.putExtras(uCrop.getBundle());

                // Request code 888 identifies the crop result when it comes back to this activity.
                uCrop.start(cropIntent,activity,888);
            }
        });
    }

    /**
     * 判断是否有外存卡来确认缓存路径
     */
    public String getCacheDirPath() {
        // The external cache is used only when it exists, external storage is mounted and reports
        // free space; otherwise the internal cache directory is returned.
        return (getExternalCacheDir() != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && (Environment.getExternalStorageDirectory().getFreeSpace() > 0)) ?
                getExternalCacheDir().getAbsolutePath() : getCacheDir().getAbsolutePath();
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(CameraUriEvent event) {
        if (event == null) {
            return;
        }

        // Removing the sticky event keeps a later preview screen from picking up this same photo.
        EventBus.getDefault().removeStickyEvent(event);

        cameraUriEvent = event;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        cameraView = null;
    }
}
