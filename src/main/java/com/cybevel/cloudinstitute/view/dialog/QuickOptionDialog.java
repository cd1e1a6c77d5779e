/*
 * Builds a white column of three text options in code and shows it at the bottom, full width,
 * closing on outside taps. One of the init methods must be called first to give it the activity
 * and the mode; until then the photo and album options only close the dialog. Each option closes
 * the dialog and then calls the picture helper that matches the mode: crop mode takes priority,
 * then multiple selection, then a single picture.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.PictureSelectorUtils;

/**
 * The bottom sheet that gets a picture for the screen: take a photo or choose from the album
 * (one picture, several up to a limit, or one cropped round for an avatar). The picture comes
 * back to the activity's onActivityResult with PictureConfig.CHOOSE_REQUEST.
 */
public class QuickOptionDialog extends Dialog {

    /**
     * Set by the init methods; null means neither was called and the options do nothing but close.
     */
    private AppCompatActivity mActivity;
    private boolean mCrop;
    private boolean mMultiple;
    /**
     * Upper limit for multiple selection; only read when not cropping and multiple is set.
     */
    private int mMaxCount = 1;

    public QuickOptionDialog(Context context) {
        super(context, R.style.quick_option_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Each option runs its action on tap; the last one only closes the dialog.
        addOption(root, "拍照", this::openCamera);
        addOption(root, "从相册选择", this::openAlbum);
        addOption(root, "取消", this::dismiss);
        setContentView(root);
        // The window may be null, in which case the dialog keeps its theme's default position and
        // width.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * Padding of 14dp on all sides, converted to pixels, and full-width rows so the whole row is
     * tappable.
     */
    private void addOption(LinearLayout root, String text, final Runnable action) {
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setTextSize(16);
        option.setTextColor(Color.BLACK);
        option.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        option.setPadding(pad, pad, pad, pad);
        option.setOnClickListener(v -> action.run());
        root.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Pictures for a post: one, or (multiple) up to three from the album.
     */
    public void initCameraAndPhoto(AppCompatActivity activity, boolean multiple) {
        initCameraAndPhoto(activity, multiple, 3);
    }

    public void initCameraAndPhoto(AppCompatActivity activity, boolean multiple, int maxCount) {
        mActivity = activity;
        mCrop = false;
        mMultiple = multiple;
        mMaxCount = maxCount;
    }

    /**
     * An avatar: one picture, cropped to a circle.
     */
    public void initCameraAndPhotoCrop(AppCompatActivity activity) {
        // The earlier limit is left as it was; crop mode never reads it.
        mActivity = activity;
        mCrop = true;
        mMultiple = false;
    }

    private void openCamera() {
        // The dialog is closed first in every case, before the picture screen opens.
        dismiss();
        if (mActivity == null) {
            return;
        }
        if (mCrop) {
            PictureSelectorUtils.openCircleCameraCrop(mActivity);
        } else {
            PictureSelectorUtils.openCameraForImage(mActivity);
        }
    }

    private void openAlbum() {
        dismiss();
        if (mActivity == null) {
            return;
        }
        // Crop wins over multiple, so the avatar flow always picks exactly one picture.
        if (mCrop) {
            PictureSelectorUtils.openCircleCropGallery(mActivity);
        } else if (mMultiple) {
            PictureSelectorUtils.openImageGalleryWithLimit(mActivity, mMaxCount, null);
        } else {
            PictureSelectorUtils.openImageGallery(mActivity);
        }
    }
}
