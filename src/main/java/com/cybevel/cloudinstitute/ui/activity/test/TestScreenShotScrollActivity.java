/*
 * A test screen that builds a scroll-screenshot dialog and a loading dialog in onCreate, and shows
 * the loading dialog when the create-bitmap text is tapped. A handler field receives a bitmap
 * under message code 1 and passes it to the screenshot dialog for display. Both dialogs are fields
 * so that the click listener and the handler use the instances created in onCreate.
 */
package com.cybevel.cloudinstitute.ui.activity.test;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.testlili.TestScrollScreenShotDialog;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;

public class TestScreenShotScrollActivity extends Activity {

    /**
     * Created in onCreate and shown by the handler only when message 1 carries a non-null bitmap.
     */
    private TestScrollScreenShotDialog screenShotDialog;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_screenshot_scroll);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollViewTestScreen);
        screenShotDialog = new TestScrollScreenShotDialog(TestScreenShotScrollActivity.this);
        // Inflated with a null parent, so this view is not attached to the activity's screen; only
        // its image is set here.
        View view = LayoutInflater.from(this).inflate(R.layout.view_share_long_pic, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imgLogShot);
        LinearLayout shareLogLong = (LinearLayout) view.findViewById(R.id.linearShareLongPic);
        imageView.setImageResource(R.drawable.gold_bg);
        // Created with empty message text and shown by the tap on the create-bitmap text.
        loadingDialog = DialogFactory.createLoadingDialog(this, "");
        TextView tvTest = (TextView) findViewById(R.id.tvCreateBitmap);
        tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
            }
        });
    }

    /**
     * The handler is created in a field initializer, so it binds to the looper of the thread that
     * constructs the activity. msg.obj is cast to Bitmap before the switch, so every message sent
     * here must carry a Bitmap or null in obj, whatever its code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            Bitmap bitmap = (Bitmap) msg.obj;
            switch (what) {
                case 1:
                    // A null bitmap leaves the dialog hidden and only writes a log line.
                    if (bitmap != null) {
                        screenShotDialog.setImageShowBitmap(bitmap);
                        screenShotDialog.show();
                        LogUtils.logInfo("TestScreenShotScrollActivty:bitmap1:");
                    } else {
                        LogUtils.logInfo("TestScreenShotScrollActivty:bitmap2:");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
