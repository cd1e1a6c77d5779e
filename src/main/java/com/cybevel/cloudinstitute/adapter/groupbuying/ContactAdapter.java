/*
 * Lists contact options for group buying, each with a QR code image and a name, and lets the user
 * save a QR code to the device. bindContact loads the image, sets the name, and stores the image
 * path in the shared qrCodePath field, prefixing ApiEndpoints.baseUrl when
 * StringUtils2.isLocalApiUrl accepts it. The save button resolves the path again, then either
 * downloads on a worker thread and reports through saveHandler, or asks for storage permission;
 * the granted callback downloads the path last stored in qrCodePath.
 */
package com.cybevel.cloudinstitute.adapter.groupbuying;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.groupbuying.ContactInfoData;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute2.permission.PermissionHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * 联系方式选项列表适配器
 */

public class ContactAdapter extends CommonRecyclerAdapter
        implements PermissionHelper.PermissionCallback {
    /**
     * One field for all rows: every bind and every save tap overwrites it, and the
     * permission-granted callback reads the last value written.
     */
    private String qrCodePath;
    public ContactAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }


    protected void bindContact(BaseViewHolder holder, ContactInfoData.ContactInfoBean.ContactInfo item) {
        super.convert(holder, item);

        if (item == null) {
            return;
        }
        ImageView ivContactImg = (ImageView) holder.getView(R.id.ivQrcode1);
        ImageLoader.loadWithDefaultPlaceholder(mContext, item.getImg(), ivContactImg);
        holder.setText(R.id.tvContactName, item.getName());

        qrCodePath = item.getImg();
        if (StringUtils2.isLocalApiUrl(qrCodePath)) {
            qrCodePath = ApiEndpoints.baseUrl + qrCodePath;
        }
        holder.getView(R.id.btnSaveQRCode1).setOnClickListener(view->{
            // Recomputed from this row's own item on tap, because binds of other rows may have
            // overwritten qrCodePath since this row was bound.
            qrCodePath = item.getImg();
            if (StringUtils2.isLocalApiUrl(qrCodePath)) {
                qrCodePath = ApiEndpoints.baseUrl + qrCodePath;
            }
            //如果有写存储权限则直接保存下载二维码图片,否则请求权限
            if (PermissionHelper.hasPermissions(mContext, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                // The download runs off the main thread; its result returns as a Message with what
                // 1 and the boolean in obj, which saveHandler turns into a toast.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        boolean result = ImageLoader.downloadAndSaveImage(mContext, qrCodePath);
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = result;
                        saveHandler.sendMessage(message);
                    }
                }.start();
            } else {
                // The rationale text starts with the app name read from resources.
                String rationale = mContext.getResources().getString(R.string.app_name) + "访问您设备上的文件";
                requestSavePermission(124, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, rationale, this);
            }
        });
    }


    /**
     * A Handler built without an explicit Looper binds to the looper of the thread constructing
     * the adapter; handleMessage unboxes obj to boolean before the switch, so every message sent
     * here must carry a Boolean in obj.
     */
    public Handler saveHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            boolean result = (boolean) msg.obj;
            switch (msg.what) {
                case 1:
                    if (result) {
                        ToastUtil.showToast(mContext, "二维码已保存");
                    } else {
                        ToastUtil.showToast(mContext, "");
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * 申请外部存储读写权限，用于保存下载的二维码
     */
    private void requestSavePermission(int requestCode, String[] perms, String rationale, PermissionHelper.PermissionCallback callback) {
        // mContext is cast to Activity, so the adapter must be created with an Activity context or
        // this throws ClassCastException.
        PermissionHelper.with((Activity) mContext)
                .requestCode(requestCode)
                .permissions(perms)
                .rationale(rationale)
                .request();
    }

    /**
     * 权限请求成功
     */
    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // Downloads from the path held in qrCodePath on a new thread, then shows the result toast
        // and, only on success, records the save analytics event.
        new Thread(() -> {
            boolean saved = ImageLoader.downloadAndSaveImage(mContext, qrCodePath);
            if (saved) {
                ToastUtil.showToast(mContext, "二维码已保存");
                AnalyticsTracker.recordEvent("kb_learningpoint_goods_joingroupwindow_save_click");
            } else {
                ToastUtil.showToast(mContext, "");
            }
        }).start();
    }

    /**
     * 权限请求失败
     */
    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }



    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every list element must be a ContactInfo; any other type fails this cast with
        // ClassCastException.
        bindContact(holder,(ContactInfoData.ContactInfoBean.ContactInfo) item);
    }
}
