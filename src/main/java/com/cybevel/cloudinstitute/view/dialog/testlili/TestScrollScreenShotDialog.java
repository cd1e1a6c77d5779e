/*
 * Shows a screenshot in a BaseEnsureDialog that opts into touch cancelling. setImageShowBitmap
 * shrinks a given bitmap to half its width and height before displaying it. With null, it shows
 * the gold_bg drawable instead.
 */
package com.cybevel.cloudinstitute.view.dialog.testlili;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;

/**
 * 描述：试题屏幕快照的Dialog
 */

public class TestScrollScreenShotDialog extends BaseEnsureDialog {
    /**
     * 成员变量：
     */
    private ImageView mImgShowShot;


    /*****************************************************
     *  构造方法
     ******************************************************/

    public TestScrollScreenShotDialog(Context context) {
        super(context);
        initView();
    }


    /******************************************************
     *  生命周期方法、View的初始化
     ******************************************************/

    private void initView() {
        // Relies on the base constructor having inflated dialog_screen_shot_show into mDialog.
        mImgShowShot = (ImageView) mDialog.findViewById(R.id.imgScreenShotShow);
    }

    /**
     * 设置图片
     *
     * @param screenShotBit
     */
    public void setImageShowBitmap(Bitmap screenShotBit) {
        // compressMatrix creates a new bitmap. The caller's bitmap is left as it is and is not
        // recycled here.
        if (screenShotBit != null) {
            mImgShowShot.setImageBitmap(compressMatrix(screenShotBit));
        } else {
            mImgShowShot.setImageResource(R.drawable.gold_bg);
        }
    }

    /**
     * 压缩
     *
     * @param screenShotBit
     * @return
     */
    private Bitmap compressMatrix(Bitmap screenShotBit) {
        Matrix matrix = new Matrix();
        matrix.setScale(0.5f, 0.5f);
        // The 0.5 scale halves both sides, so a 1080×1920 screenshot becomes 540×960, a quarter of
        // the pixels. The true flag turns on filtering, which smooths the downscale.
        screenShotBit = Bitmap.createBitmap(
                screenShotBit,
                0, 0,
                screenShotBit.getWidth(),
                screenShotBit.getHeight(),
                matrix,
                true);
        return screenShotBit;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_screen_shot_show;
    }

    @Override
    public boolean isTouchCancel() {
        return true;
    }

}
