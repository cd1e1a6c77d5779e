/*
 * Shows two customer-service QR code images loaded from fixed endpoint addresses, each with a
 * button that downloads that image and saves it to the device. When both storage permissions are
 * held, a save runs at once on a worker thread, and its result is posted to mHandler, which shows
 * a toast. Without the permissions, the tapped button stores its image address in the url field
 * and asks for them. The granted callback then saves whatever address that field holds.
 */
package com.cybevel.cloudinstitute.view.dialog.groupbuying;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute2.permission.PermissionHelper;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

public class CustomerServiceDialog extends Dialog implements PermissionHelper.PermissionCallback {

    /**
     * Request code handed to PermissionHelper for the storage request.
     */
    private static final int RC_STORAGE_PERM = 0x007C;
    private View rootView;
    private Context mContext;
    private TextView btnSaveQRCode;
    private TextView btnSaveQRCode1;
    private ImageView ivQrcode;
    private ImageView ivQrcode1;
    private ImageView ivClose;
    /**
     * These three keep the arguments of the last requestPermission call.
     */
    private int mRequestCode;
    private String[] mPermissions;
    private PermissionHelper.PermissionCallback mPermissionCallBack;
    /**
     * The QR code whose save waits for the storage permission; set by the button that asked.
     */
    private String url;

    public CustomerServiceDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
        this.mContext = context;
        init();
    }

    public CustomerServiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    /**
     * Creates the dialog without calling init, so no layout is inflated and the buttons are not
     * wired.
     */
    protected CustomerServiceDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        rootView = inflater.inflate(R.layout.dialog_customer_service, null);
        setContentView(rootView);

        btnSaveQRCode = (TextView) rootView.findViewById(R.id.btnSaveQRCode);
        btnSaveQRCode1 = (TextView) rootView.findViewById(R.id.btnSaveQRCode1);
        ivQrcode = (ImageView) rootView.findViewById(R.id.ivQrcode);
        ivQrcode1 = (ImageView) rootView.findViewById(R.id.ivQrcode1);
        ivClose = (ImageView) rootView.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        // The images load from the same two endpoint addresses that the save buttons download.
        ImageLoader.loadWithDefaultPlaceholder(mContext, ApiEndpoints.contactUsImg3,ivQrcode);
        ImageLoader.loadWithDefaultPlaceholder(mContext, ApiEndpoints.contactUsImg4,ivQrcode1);

        // These locals are captured by the click handlers; inside the anonymous threads the local
        // name url shadows the field, so each thread downloads its own button's image.
        String url = ApiEndpoints.contactUsImg3;
        String url1 = ApiEndpoints.contactUsImg4;

        // 保存二维码
        btnSaveQRCode.setOnClickListener(v -> {
            // Both read and write storage must be granted; if either is missing, the permission
            // branch is taken.
            boolean has = PermissionHelper.hasPermissions(mContext,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            if (has) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        boolean saved = ImageLoader.downloadAndSaveImage(mContext, url);
                        // Message.obtain takes a message from the pool; what 1 is the only code
                        // mHandler handles, and obj carries the Boolean save result.
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = saved;
                        mHandler.sendMessage(message);
                    }
                }.start();
            } else {
                String rationale = "" + mContext.getResources().getString(R.string.app_name) + "访问您设备上的文件";
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                        .permission.WRITE_EXTERNAL_STORAGE};
                // Inside the lambda, this is the dialog, so the field records which image to save
                // after the grant; a later tap on the other button overwrites it.
                this.url = url;
                // The dialog itself is the callback, so a grant arrives in
                // onEasyPermissionGranted.
                requestPermission(RC_STORAGE_PERM, perms, rationale, this);
            }
        });

        // 保存二维码
        btnSaveQRCode1.setOnClickListener(v -> {
            boolean has = PermissionHelper.hasPermissions(mContext,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            if (has) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        boolean saved = ImageLoader.downloadAndSaveImage(mContext, url1);
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = saved;
                        mHandler.sendMessage(message);
                    }
                }.start();
            } else {
                String rationale = "" + mContext.getResources().getString(R.string.app_name) + "访问您设备上的文件";
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                        .permission.WRITE_EXTERNAL_STORAGE};
                this.url = url1;
                requestPermission(RC_STORAGE_PERM, perms, rationale, this);
            }
        });
    }

    /**
     * Built during construction with the no-argument Handler constructor, so it runs on the looper
     * of the constructing thread; it unboxes obj as a Boolean before looking at what, so every
     * message sent here must carry one.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            boolean saved = (boolean) msg.obj;
            switch (what) {
                case 1:
                    if (saved) {
                        ToastUtil.showToast(mContext, "二维码已保存");
                    } else {
                        ToastUtil.showToast(mContext, "");
                    }
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // Saves the address left in url by the button that asked for permission, downloading off
        // the calling thread.
        new Thread(() -> {
            boolean saved = ImageLoader.downloadAndSaveImage(mContext, url);
            if (saved) {
                ToastUtil.showToast(mContext, "二维码已保存");
            } else {
                ToastUtil.showToast(mContext, "");
            }
        }).start();
    }

    /**
     * A denial saves nothing and leaves the dialog as it is.
     */
    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {

    }

    /**
     * 权限处理
     */
    protected void requestPermission(int requestCode, String[] permissions, String rationale,
                                     PermissionHelper.PermissionCallback callback) {
        // Records the request, then starts it through PermissionHelper; the cast requires the
        // dialog's context to be an Activity.
        mRequestCode = requestCode;
        mPermissionCallBack = callback;
        mPermissions = permissions;
        PermissionHelper.with((Activity) mContext)
                .requestCode(requestCode)
                .permissions(permissions)
                .rationale(rationale)
                .request();
    }

}
