/*
 * Demonstrates ScreenshotUtil.captureLayout. Each tap of the button renders the root
 * RelativeLayout into a bitmap. A non-null result is shown in the preview ImageView with a toast;
 * a null result hides the preview.
 */
package com.cybevel.cloudinstitute.ui.activity.test;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.ScreenshotUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 页面截图测试
 */
public class TestScreenShotActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_screenshot_rel);

        // This root layout is the view passed to the capture call on each tap.
        final RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.relTestScreenShotRoot);
        final ImageView screenShotImage = (ImageView) findViewById(R.id.imgShowScreenShot);

        final TextView textCreateBitmap = (TextView) findViewById(R.id.tvCreateBitmap);
        textCreateBitmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh capture is taken on every tap, reflecting the layout as it looks at that
                // moment.
                Bitmap imageBitmap = ScreenshotUtil.captureLayout(rootLayout);
                // A null bitmap means the capture failed; the preview is hidden so an older
                // screenshot does not stay on screen.
                if (imageBitmap != null)
                {
                    ToastUtil.showToast(TestScreenShotActivity.this, "有图片");
                    screenShotImage.setVisibility(View.VISIBLE);
                    screenShotImage.setImageBitmap(imageBitmap);
                }else{
                    ToastUtil.showToast(TestScreenShotActivity.this, "没有图片");
                    screenShotImage.setVisibility(View.GONE);
                }
            }
        });
    }

}
