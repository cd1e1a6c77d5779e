package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareWeibo;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * Hands a share to Weibo (ShareWeibo) and finishes with RESULT_OK when it went through,
 * RESULT_CANCELED otherwise. ShareModel starts it for request code 30001.
 */
public class WeiboShareActivity extends BaseActivity implements ShareWeibo.WeiboShareListener {

    private ShareWeibo shareWeibo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ShareBean shareBean = (ShareBean) intent.getSerializableExtra("intent_key_share_weibo");
        String bitmapPath = intent.getStringExtra("intent_key_share_weibo_bitmap");
        Bitmap bitmap = StringUtils2.isEmpty(bitmapPath) ? null : BitmapFactory.decodeFile(bitmapPath);

        shareWeibo = new ShareWeibo(this, bitmap, shareBean);
        shareWeibo.setWeiBoOnlyPic(intent.getBooleanExtra("isWeiBoOnlyPic", false));
        shareWeibo.setShowWeiboTitle(intent.getBooleanExtra("type", false));
        shareWeibo.setOnWeiboShareListener(this);
        if (savedInstanceState == null) {
            shareWeibo.share();
        }
    }

    /**
     * The Weibo client returns its result through a new intent to this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareWeibo.doResultIntent(intent);
    }

    @Override
    public void onComplete(boolean isOk) {
        setResult(isOk ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
