/*
 * Runs a full-screen, portrait-locked camera screen for photographing a question. The photo is
 * saved to a file and handed to MyUCropActivity for cropping, together with the chosen subject id;
 * a picture picked from the gallery takes the same route. The window never rotates, so an
 * OrientationEventListener snaps the device angle to 0, 90 or 270 degrees. For each pose it turns
 * or swaps individual controls, popups and the sample video, and keeps the angle in
 * currentOrientation. Asynchronous loads started in initViews fill shared fields (subListData,
 * vipInfo, userAddress, switchConfig, discount), which the subject popups, the VIP dialog and
 * QuickPayDialog read later. EventBus events and onActivityResult result codes feed trial counts,
 * payment outcomes, addresses, bills and discounts back into that state.
 */
package com.cybevel.cloudinstitute.ui.activity.camerapiture;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SubListAdapter;
import com.cybevel.cloudinstitute.databinding.CaptureBaseBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.CameraSubBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.SearchVipBean;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.bean.SearchVideoBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.event.CameraMessageEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressBillEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.CameraModel;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.model.groupbuying.GroupBuyingModel;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressNewActivity;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.CaptureUcropView;
import com.cybevel.cloudinstitute.view.CaptureView;
import com.cybevel.cloudinstitute.view.MyJzvdStd;
import com.cybevel.cloudinstitute.view.NoPermitionDialogView;
import com.cybevel.cloudinstitute.view.RequestPermisionDialogView;
import com.cybevel.cloudinstitute.view.SubListPopupView;
import com.cybevel.cloudinstitute.view.VerticalLayoutTextView;
import com.cybevel.cloudinstitute.view.VipRightDialogView;
import com.cybevel.cloudinstitute.view.dialog.CameraNoneDataDialog;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.QuickPayDialog;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Flash;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the click listener of every control wired in initViews, so onClick dispatches by view
 * id. It is also the EasyPermissions callback target that onRequestPermissionsResult forwards to.
 */
public class CameraActivity extends DataBindingBaseActivity<CaptureBaseBinding> implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private CameraView cameraView;
    private ImageView imageButton;
    private FrameLayout leftFrame;
    private ImageView closeButton;
    private ImageView lightButton;
    private ImageView lightNextButton;
    private TextView categoryText;
    private TextView portraitHint;
    private ImageView videoButton;

    private String categoryName;
    private String secondCategoryName;
    private int firstCategoryId;
    /**
     * Subject id sent with every crop request. It starts from the application's third-level id, or
     * the second-level id when that is 0. selectSubItem replaces it whenever a subject is picked
     * in any popup.
     */
    private int secondCategoryId;

    private RelativeLayout topLayout;
    private ImageView topImage;
    private RelativeLayout maskLayout;
    private ImageView videoCloseButton;
    private LinearLayout bottomLayout;
    private TextView freeCountText;
    private TextView subTextButton;
    private FrameLayout captureLayout;
    private RelativeLayout tryLayout;
    private TextView tryText;
    private FrameLayout topFrame;
    private RelativeLayout vipLayout;
    private TextView notOpenText;
    private CaptureUcropView captureUcropView;
    private CaptureView captureView;
    private ImageView extraImage;
    private ImageView previewImage;
    private TextView landscapeHint;
    private ImageView nextButton;
    private VerticalLayoutTextView topLabel;
    private VerticalLayoutTextView leftLabel;
    private LinearLayout rightSubLayout;
    private ImageView rightArrow;
    private VerticalLayoutTextView verticalLabel;
    private MyJzvdStd videoPlayer;
    private TextView tryCountText;
    private RelativeLayout cancelLayout;
    private ImageView rightCancelButton;
    private LinearLayout leftSubLayout;
    private VerticalLayoutTextView verticalLabel2;
    private TextView unusedLabel;
    private TextView rightLabel;
    private ImageView leftArrow;
    private ImageView leftNextButton;
    private ImageView leftCancelButton;
    private String displayCategoryName;
    private LinearLayout bottomLinearLayout;

    private String parentCategoryName;
    /**
     * Subject tree from CameraModel. It stays null until subListSuccess runs, and every popup
     * entry point returns early while it is null.
     */
    private CameraSubBean subListData;
    private CameraModel cameraModel;
    /**
     * Holds whichever landscape popup was created last, left or right, so the orientation listener
     * can dismiss it on rotation.
     */
    private SubListPopupView leftSubPopup;
    private OrientationEventListener orientationListener;
    private List<CameraSubBean.DataBean> leftSubBeans;
    private List<CameraSubBean.DataBean> rightSubBeans;
    private SubListPopupView topSubPopup;
    /**
     * Last snapped angle acted on. It is only ever 0, 90 or 270 and starts at 0. It decides which
     * video layout back press hides and which hint openCamera shows.
     */
    private int currentOrientation = 0;
    /**
     * True from showSampleVideo until one of the hide methods runs. The show*Video layout methods
     * do nothing while it is false, so a rotation only repositions a sample that is already
     * showing.
     */
    private boolean videoShowing = false;
    private Context context;
    private ManageAddressModel addressModel;
    private SearchVipBean vipInfo;
    private VipRightDialogView vipDialog;
    /**
     * 0 pays through WXPayHelper; any other value goes through AlipayPayHelper. The pay dialog's
     * check listener sets it, and it starts at 1.
     */
    private int payType = 1;
    private UserAddressBean.UserAddress userAddress;
    private String orderId;
    private QuickPayDialog payDialog;
    private SwitchData.DataEntity switchConfig;
    /**
     * Set from the bill screen's result. When true, updateOrderInfo also updates the order's bill.
     */
    private boolean billChecked = false;
    /**
     * Coupon applied to the payment, where null means paying without one. It is set by
     * pickBestDiscount, by the discount screen's result, or cleared by a no-discount result.
     */
    private DiscountListData.DiscountData discount;
    /**
     * True only after the address switch answered with flag 1. It controls whether the pay dialog
     * shows an address and whether updateOrderInfo sends one.
     */
    private boolean addressEnabled = false;
    private boolean billEnabled = false;
    private String sampleVideoPath;
    private SpeedValue playbackSpeed = SpeedValue.One;
    private float speedRatio = 1.0f;
    private boolean loadingFlag = false;
    private Handler mainHandler;
    private long captureTime;
    /**
     * Time of the last accepted shutter tap, used by takePhoto's 1500 ms debounce. It starts at 0,
     * so the first tap always passes.
     */
    private long lastClickTime;
    private SearchVideoBean searchVideoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_view;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is made fullscreen and locked to portrait before the base onCreate. Layout
        // never changes on rotation; initOrientationListener turns individual controls instead.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // context is stored before initViews, because createLabel and several callbacks started
        // there build views and dialogs with it.
        context = this;
        initViews();

        // This registration pairs with the unregister in onDestroy. It is how the
        // onEventMainThread handlers receive camera, payment, address and bill events on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Caches the views and wires their clicks, then picks the camera engine and sets the starting
     * subject and labels. Last, it starts the subject, address-switch, discount and sample-video
     * requests. The camera itself opens later, from loadSubList's success path through
     * requestCamera.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        cameraView = binding.cameraView;
        imageButton = binding.imageButton;
        closeButton = binding.closeButton;
        lightButton = binding.lightButton;
        categoryText = binding.categoryText;
        portraitHint = binding.portraitHint;
        videoButton = binding.videoButton;
        topLayout = binding.topLayout;
        topImage = binding.topImage;
        maskLayout = binding.maskLayout;
        videoCloseButton = binding.videoCloseButton;
        bottomLayout = binding.bottomLayout;
        freeCountText = binding.freeCountText;
        subTextButton = binding.subTextButton;
        captureLayout = binding.captureLayout;
        tryLayout = binding.tryLayout;
        tryText = binding.tryText;
        topFrame = binding.topFrame;
        vipLayout = binding.vipLayout;
        notOpenText = binding.notOpenText;
        captureUcropView = binding.captureUcropView;
        captureView = binding.captureView;
        previewImage = binding.previewImage;
        lightNextButton = binding.lightNextButton;
        verticalLabel = binding.verticalLabel;
        landscapeHint = binding.landscapeHint;
        nextButton = binding.nextButton;
        rightSubLayout = binding.rightSubLayout;
        rightArrow = binding.rightArrow;
        videoPlayer = binding.videoPlayer;
        tryCountText = binding.tryCountText;
        cancelLayout = binding.cancelLayout;
        rightCancelButton = binding.rightCancelButton;
        leftSubLayout = binding.leftSubLayout;
        leftFrame = binding.leftFrame;
        verticalLabel2 = binding.verticalLabel2;
        leftArrow = binding.leftArrow;
        unusedLabel = binding.unusedLabel;
        rightLabel = binding.rightLabel;
        leftNextButton = binding.leftNextButton;
        bottomLinearLayout = binding.bottomLinearLayout;
        extraImage = binding.extraImage;
        leftCancelButton = binding.leftCancelButton;

        // The example-video buttons start hidden. The orientation listener and the show*Video
        // methods decide their visibility afterwards.
        videoButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        leftCancelButton.setVisibility(View.GONE);

        imageButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        lightNextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        rightSubLayout.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        videoCloseButton.setOnClickListener(this);
        subTextButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        leftNextButton.setOnClickListener(this);
        rightCancelButton.setOnClickListener(this);
        leftCancelButton.setOnClickListener(this);
        leftSubLayout.setOnClickListener(this);
        captureLayout.setOnClickListener(this);

        // The listener is only created here; onResume enables it and onPause disables it.
        initOrientationListener();

        cameraModel = new CameraModel();
        mainHandler = new Handler();
        addressModel = new ManageAddressModel();

        // Cache location of a sample clip. showSampleVideo plays it when the file exists and
        // otherwise falls back to the address loaded by loadSearchVideo.
        sampleVideoPath = getCachePath() + File.separator + "sample" + File.separator + "事例.mp4";

        // Camera2 needs API 21, so older devices use the Camera1 engine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraView.setEngine(Engine.CAMERA2);
        } else {
            cameraView.setEngine(Engine.CAMERA1);
        }

        // Press feedback for the shutter: it shrinks to 90% on touch down and returns to full size
        // on up, but only while the layout is enabled. Returning false leaves the event to the
        // normal click handling, so onClick still fires.
        captureLayout.setOnTouchListener((v, event) -> {
            if (v.isEnabled()) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setScaleX(0.9f);
                        v.setScaleY(0.9f);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setScaleX(1.0f);
                        v.setScaleY(1.0f);
                        break;
                }
            }

            return false;
        });
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();

        if (!RomUtils.isVivo()) {
            adjustTopMargins();
        }

        // The answer arrives asynchronously; its success path decides whether the camera is
        // offered for the current subject at all.
        loadSubList();

        // A nonzero third-level id wins. For example, third 0 and second 12 gives secondCategoryId
        // 12.
        if(BaseApplication.getInstance().getThirdCategoryId()!=0){
            secondCategoryId = BaseApplication.getInstance().getThirdCategoryId();
        }else{
            secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        }
        secondCategoryName = BaseApplication.getInstance().getThirdCategoryName();
        categoryName = BaseApplication.getInstance().getSecondCategoryName();
        parentCategoryName = BaseApplication.getInstance().getFirstCategoryName();

        Log.i("secondCategoryName: ", BaseApplication.getInstance().getFirstCategoryName()+" - "+categoryName+" - "+secondCategoryName);

        // The label follows the same precedence by name: the third-level name when non-empty, else
        // the second-level name. Both vertical labels are rebuilt with it, and the left one reads
        // bottom to top.
        if (!TextUtils.isEmpty(secondCategoryName)) {
            displayCategoryName = secondCategoryName;
            categoryText.setText(secondCategoryName);
            topLabel = createLabel(topFrame, secondCategoryName, false);
            leftLabel = createLabel(leftFrame, secondCategoryName, true);
        } else {
            displayCategoryName = categoryName;
            categoryText.setText(categoryName);
            topLabel = createLabel(topFrame, categoryName, false);
            leftLabel = createLabel(leftFrame, categoryName, true);
        }

        // After layout, the landscape hint's left margin is set so that its visible left edge sits
        // 13dp from the parent once it is turned 90 degrees about its centre. The formula is
        // margin = -width/2 + height/2 + 13dp. A 300x60 px hint with 13dp = 39 px gets -150 + 30 +
        // 39 = -81.
        landscapeHint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                verticalLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidthHint = landscapeHint.getWidth() / 2;
                int measuredHeightHint = landscapeHint.getHeight() / 2;

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landscapeHint.getLayoutParams();
                layoutParams.leftMargin = -measuredWidthHint + measuredHeightHint + SizeUtils.dp2px(13);
            }
        });
        // Same compensation for rightLabel on the right side, which the orientation listener turns
        // to 270 degrees: rightMargin = -width/2 + height/2 + 13dp.
        rightLabel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rightLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = rightLabel.getWidth() / 2;
                int measuredHeightHint = rightLabel.getHeight() / 2;

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightLabel.getLayoutParams();
                layoutParams.rightMargin = -measuredWidth + measuredHeightHint + SizeUtils.dp2px(13);

            }
        });

        // The address switch, discount list and sample video load independently of the subject
        // list; nothing here waits for their results.
        loadAddressSwitch();

        loadDiscount();

        loadSearchVideo();
    }

    /**
     * 调整 header 布局边距
     * */
    private void adjustTopMargins() {
        // Pushes the flash buttons, the video button, the top image and the top layout's content
        // below the notch. Each offset is notch height plus 13dp, so an 80 px notch with 13dp = 39
        // px gives 119 px.
        RelativeLayout.LayoutParams lightButtonParams = (RelativeLayout.LayoutParams) lightButton.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
        RelativeLayout.LayoutParams lightNextButtonParams = (RelativeLayout.LayoutParams) lightNextButton.getLayoutParams();
        RelativeLayout.LayoutParams videoButtonParams = (RelativeLayout.LayoutParams) videoButton.getLayoutParams();
        int notchHeight = ImmersionBar.getNotchHeight(this);
        lightButtonParams.topMargin = (notchHeight + SizeUtils.dp2px(13));
        topLayout.setPadding(0, notchHeight + SizeUtils.dp2px(13), 0, 0);
        lightNextButtonParams.topMargin = (notchHeight + SizeUtils.dp2px(13));
        videoButtonParams.topMargin = (notchHeight + SizeUtils.dp2px(13));
        layoutParams.topMargin = (notchHeight + SizeUtils.dp2px(13));

    }

    /**
     * Builds the listener that re-lays out the screen for the device pose. A flat phone reports
     * ORIENTATION_UNKNOWN and is ignored.
     */
    private void initOrientationListener() {
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return; //手机平放时，检测不到有效的角度
                }
                //只检测是否有四个角度的改变
                orientation = 360 - orientation;
                Log.i("onOrientationChanged: ", orientation + "  - ");

                // The sensor angle is first mirrored with 360 - angle. Bands of 15 degrees either
                // side of 90, 180 and 270 snap to those values, and anything under 15 or above 345
                // snaps to 0; angles between bands keep their value. Sensor 80 becomes 280 and
                // snaps to 270, and sensor 0 becomes 360 and snaps to 0.
                if (orientation < 0 || orientation >= 15) {
                    if (orientation >= 75 && orientation < 105) {
                        orientation = 90;
                    } else if (orientation >= 165 && orientation < 195) {
                        orientation = 180;
                    } else if (orientation >= 255 && orientation < 285) {
                        orientation = 270;
                    } else if (orientation > 345) {
                        orientation = 0;
                    }
                } else {
                    orientation = 0;
                }
                // Only a change to 0, 90 or 270 is acted on; 180 and unsnapped angles leave the
                // layout and currentOrientation alone. Open subject popups are dismissed first,
                // because they are anchored and turned for the old pose.
                if (currentOrientation != orientation) {
                    if (orientation == 0 || orientation == 90 || orientation == 270) {
                        if (leftSubPopup != null &&leftSubPopup.isShowing()) {
                            leftSubPopup.dismiss();
                        }
                        if (topSubPopup != null &&topSubPopup.isShowing()) {
                            topSubPopup.dismiss();
                        }
                        closeButton.setRotation(orientation);
                        imageButton.setRotation(orientation);
                        // At 90 the right-hand landscape controls (second flash button, subject
                        // selector, hint) appear and the portrait ones hide. The landscape hint
                        // shows only while the camera is open.
                        if (orientation == 90) {
                            lightNextButton.setRotation(orientation);
                            landscapeHint.setRotation(orientation);
                            notOpenText.setRotation(orientation);
                            lightNextButton.setVisibility(View.VISIBLE);
                            rightSubLayout.setVisibility(View.VISIBLE);
                            leftSubLayout.setVisibility(View.GONE);
                            nextButton.setVisibility(View.VISIBLE);
                            leftNextButton.setVisibility(View.GONE);
                            if (cameraView.isOpened()) {
                                landscapeHint.setVisibility(View.VISIBLE);
                            } else {
                                landscapeHint.setVisibility(View.GONE);
                            }
                            rightLabel.setVisibility(View.GONE);
                            portraitHint.setVisibility(View.GONE);
                            lightButton.setVisibility(View.GONE);
                            categoryText.setVisibility(View.GONE);
                            videoButton.setVisibility(View.GONE);

                            // A sample video that is already showing moves to the right side and
                            // turns with the controls. showRightVideo returns at once if none is
                            // showing.
                            showRightVideo();
                            videoPlayer.setRotation(90f);

                        } else if (orientation == 0) {
                            // At 0 the portrait controls return, and the portrait hint shows only
                            // while the camera is open. The video goes back to the centred,
                            // unrotated layout.
                            lightButton.setRotation(orientation);
                            notOpenText.setRotation(orientation);
                            lightNextButton.setVisibility(View.GONE);
                            rightSubLayout.setVisibility(View.GONE);
                            leftSubLayout.setVisibility(View.GONE);
                            nextButton.setVisibility(View.GONE);
                            leftNextButton.setVisibility(View.GONE);
                            landscapeHint.setVisibility(View.GONE);
                            rightLabel.setVisibility(View.GONE);
                            if (cameraView.isOpened()) {
                                portraitHint.setVisibility(View.VISIBLE);
                            } else {
                                portraitHint.setVisibility(View.GONE);
                            }
                            lightButton.setVisibility(View.VISIBLE);
                            categoryText.setVisibility(View.VISIBLE);
                            videoButton.setVisibility(View.VISIBLE);

                            showCenterVideo();
                            videoPlayer.setRotation(0);

                        } else if (orientation == 270) {
                            // 270 mirrors the 90 case on the left, using leftSubLayout and
                            // rightLabel instead of the right-hand views.
                            lightButton.setRotation(orientation);
                            rightLabel.setRotation(orientation);
                            notOpenText.setRotation(orientation);
                            lightNextButton.setVisibility(View.GONE);
                            rightSubLayout.setVisibility(View.GONE);
                            leftSubLayout.setVisibility(View.VISIBLE);
                            nextButton.setVisibility(View.GONE);
                            leftNextButton.setVisibility(View.VISIBLE);
                            landscapeHint.setVisibility(View.GONE);
                            if (cameraView.isOpened()) {
                                rightLabel.setVisibility(View.VISIBLE);
                            } else {
                                rightLabel.setVisibility(View.GONE);
                            }
                            portraitHint.setVisibility(View.GONE);
                            lightButton.setVisibility(View.VISIBLE);
                            categoryText.setVisibility(View.GONE);
                            videoButton.setVisibility(View.GONE);
                            showLeftVideo();
                            videoPlayer.setRotation(270f);
                        }
                        // The snapped angle is stored, and then the three example buttons are
                        // hidden again. After any rotation they end hidden, even if a show*Video
                        // call above had just made one visible.
                        currentOrientation = orientation;
                        videoButton.setVisibility(View.GONE);
                        nextButton.setVisibility(View.GONE);
                        leftNextButton.setVisibility(View.GONE);
                    }

                }
            }
        };
    }

    /**
     * Keeps the sample-video answer for showSampleVideo. A failure leaves searchVideoBean
     * unchanged.
     */
    private void loadSearchVideo() {
        cameraModel.searchVideoMessage(this, new CameraModel.SearchVideoListener() {
            @Override
            public void searchVideoSuccess(SearchVideoBean bean) {
                searchVideoBean = bean;
            }

            @Override
            public void searchVideoFailure() {

            }
        });
    }

    /**
     * Calls addressSwitch with 10 and keeps the returned config for the pay dialog. When the
     * address flag is 1, the default address is also fetched into userAddress. onClose clears only
     * addressEnabled, so billEnabled keeps any earlier value.
     */
    private void loadAddressSwitch() {
        addressModel = new ManageAddressModel();
        addressModel.addressSwitch(10, new ManageAddressModel.GetAddressSwitchCallBack() {
            @Override
            public void onOpen(SwitchData.DataEntity dataEntity) {
                int billFlag = dataEntity.getBillFlag();
                int addressFlag = dataEntity.getRecieveAddressFlag();

                switchConfig = dataEntity;

                if (addressFlag == 1) {
                    addressEnabled = true;
                    addressModel.getDefaultAddress(new ManageAddressModel.GetDefaultAddressCallBack() {
                        @Override
                        public void onSucced(UserAddressBean.UserAddress useraddress) {
                            userAddress = useraddress;
                        }

                        @Override
                        public void onFaild(UserAddressBean.UserAddress useraddress) {
                        }
                    });
                }

                if (billFlag == 1) {
                    billEnabled = true;
                }
            }

            @Override
            public void onClose() {
                addressEnabled = false;
            }
        });
    }

    /**
     * Loads the subject tree into subListData; the popups and hasSubject read it from there.
     */
    private void loadSubList() {
        cameraModel.postSubListMessage(this, new CameraModel.PostSubListListener() {
            @Override
            public void subListSuccess(CameraSubBean bean) {
                subListData = bean;


                // If the subject set in the application is in the list, the preview shows and
                // requestCamera handles permissions and opening. Otherwise the camera stays
                // hidden. The flash, gallery and shutter controls are then dimmed to half alpha,
                // made unclickable and greyed, and a message names displayCategoryName. openCamera
                // later reverses every one of these changes.
                if (hasSubject(subListData)) {
                    notOpenText.setVisibility(View.GONE);
                    cameraView.setVisibility(View.VISIBLE);
                    portraitHint.setVisibility(View.VISIBLE);

                    requestCamera();

                } else {
                    notOpenText.setVisibility(View.VISIBLE);
                    cameraView.setVisibility(View.GONE);
                    portraitHint.setVisibility(View.GONE);
                    lightButton.setAlpha(0.5f);
                    lightNextButton.setAlpha(0.5f);
                    imageButton.setAlpha(0.5f);
                    lightButton.setClickable(false);
                    lightNextButton.setClickable(false);
                    imageButton.setClickable(false);
                    captureUcropView.setOneColor(Color.parseColor("#626262"));
                    captureUcropView.setTwoColor(Color.parseColor("#3B3B3B"));
                    captureView.setThreeColor(Color.parseColor("#626262"));
                    captureLayout.setEnabled(false);
                    notOpenText.setText("您正在学习的科目“" + displayCategoryName + "“，暂未开放“拍照搜题”，敬请期待。\n\n" + " 你也可以在上方，选择其他科目进行搜题");
                }

            }

            @Override
            public void subListFailure() {

            }
        });
    }

    /**
     * Handled 100 ms later on mainHandler. Code 1 reloads VIP info, whose callback may open the
     * VIP dialog. Code 2 first shows CameraNoneDataDialog and reloads only when it is confirmed.
     * Other codes do nothing.
     */
    public void onEventMainThread(CameraMessageEvent event) {
        mainHandler.postDelayed(() -> {
            if (event.getRESULT_CODE() == 1) {
                //  需要去Vip
                loadVipInfo();
            } else if (event.getRESULT_CODE() == 2) {
                //  无数据弹框

                new CameraNoneDataDialog(context, new CameraNoneDataDialog.OnClickListener() {
                    @Override
                    public void onSureClick() {
                        loadVipInfo();
                        XiaoxiAnalytics.recordXiaoxiEvent("ocr_search_photo_sure_click");
                    }
                }).show();
            }
        }, 100);
    }

    // 监测是否有设置该科目
    private boolean hasSubject(CameraSubBean subListBean) {
        // Compares the application's second-level id, not the secondCategoryId field, with ids at
        // the top level of the list only. Child entries are not searched, and an empty list gives
        // false.
        boolean hasSet = false;
        for (CameraSubBean.DataBean bean : subListBean.getData()) {
            if (BaseApplication.getInstance().getSecondCategoryId() == bean.getId()) {
                hasSet = true;
                break;
            }
        }

        return hasSet;
    }

    /**
     * Orientation tracking and sample playback run only while resumed; onPause reverses both.
     */
    @Override
    protected void onResume() {
        super.onResume();
        orientationListener.enable();
        JzvdStd.goOnPlayOnResume();
    }

    /**
     * Fetches trial and VIP status into vipInfo. When free is 0, nothing on screen changes.
     * Otherwise the remaining-trials text is set. Non-VIP users see vipLayout, with the trial
     * views 170.5dp from the bottom; VIP users get 130.5dp. A non-VIP user with no trials left
     * gets the VIP dialog at once.
     */
    private void loadVipInfo() {
        cameraModel.searchVipMessage(this, new CameraModel.SearchVipListener() {
            @Override
            public void searchVipSuccess(SearchVipBean bean) {
                vipInfo = bean;
                SearchVipBean.DataBean data = vipInfo.getData();
                if (data.getFree() == 0) {
                    return;
                }
                freeCountText.setText("剩余" + bean.getData().getResidueNum() + "次试用");

                RelativeLayout.LayoutParams tryLayoutParams = (RelativeLayout.LayoutParams) tryLayout.getLayoutParams();
                RelativeLayout.LayoutParams tryCountTextParams = (RelativeLayout.LayoutParams) tryCountText.getLayoutParams();
                LinearLayout.LayoutParams tryTextParams = (LinearLayout.LayoutParams) tryText.getLayoutParams();
                if (data.getIsVip() == 0) {
                    vipLayout.setVisibility(View.VISIBLE);
                    tryTextParams.bottomMargin = SizeUtils.dp2px(170.5f);
                    tryLayoutParams.bottomMargin = SizeUtils.dp2px(170.5f);
                    tryCountTextParams.bottomMargin = SizeUtils.dp2px(170.5f);
                    if (data.getResidueNum() == 0) {
                        //  版本试用次数为0次
                        showVipDialog();
                    }
                } else {
                    vipLayout.setVisibility(View.GONE);
                    tryLayoutParams.bottomMargin = SizeUtils.dp2px(130.5f);
                    tryTextParams.bottomMargin = SizeUtils.dp2px(130.5f);
                    tryCountTextParams.bottomMargin = SizeUtils.dp2px(130.5f);
                }

            }

            @Override
            public void searchVipFailure() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationListener.disable();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EasyPermissions calls this again once every permission requested with code 1 is granted.
     * With camera permission, VIP status is loaded; without it, checkCameraPermission shows the
     * matching dialog. openCamera runs in both cases.
     */
    @AfterPermissionGranted(1)
    private void requestCamera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            loadVipInfo();
        } else {
            checkCameraPermission();
        }
        openCamera(currentOrientation);
    }

    /**
     * Returns true only when camera and storage permission are both held. The stored camera flag
     * records that the in-app request dialog has been shown once. Before that, a missing camera
     * permission gets RequestPermisionDialogView, which asks with code 1, and missing storage goes
     * to requestStoragePermission. Afterwards, missing camera or storage permission gets
     * NoPermitionDialogView, which opens the app's system settings with request code 100 or 200.
     */
    private boolean checkCameraPermission() {
        boolean cameraPermision = SPUtils.getInstance().getBoolean("camera", false);
        boolean permision = false;
        boolean permision2 = false;
        if (cameraPermision) {
            //  已经勾选永不提示

            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    NoPermitionDialogView noPermitionDialogView = new NoPermitionDialogView(this, "存储", new NoPermitionDialogView.OnClickListener() {
                        @Override
                        public void onSelectClick() {
                            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.parse("package:" + getBaseContext().getPackageName()));
                            startActivityForResult(localIntent, 200);
                        }
                    });
                    if (!noPermitionDialogView.isShow()) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(noPermitionDialogView)
                                .show();
                    }
                    permision = true;
                    permision2 = false;
                } else {
                    permision = true;
                    permision2 = true;
                }
            } else {
                NoPermitionDialogView noPermitionDialogView = new NoPermitionDialogView(this, "相机", new NoPermitionDialogView.OnClickListener() {
                    @Override
                    public void onSelectClick() {
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.parse("package:" + getBaseContext().getPackageName()));
                        startActivityForResult(localIntent, 100);
                    }
                });
                if (!noPermitionDialogView.isShow()) {
                    new XPopup.Builder(this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(noPermitionDialogView)
                            .show();
                }
                permision = false;
                permision2 = true;
            }

        } else if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStoragePermission();
                permision = true;
                permision2 = false;
            } else {
                permision = true;
                permision2 = true;
            }
        } else {
            RequestPermisionDialogView requestPermisionDialogView = new RequestPermisionDialogView(this, "相机", "用于拍照搜题", new RequestPermisionDialogView.OnClickListener() {
                @Override
                public void onSelectClick() {
                    ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                }
            });

            if (!requestPermisionDialogView.isShow()) {
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(requestPermisionDialogView)
                        .show();
            }
            SPUtils.getInstance().put("camera", true);
            permision = false;
            permision2 = true;
        }
        // Both flags must be true. Camera granted but storage missing gives true && false, so
        // onClick takes no picture.
        return permision && permision2;
    }

    /**
     * Asks for storage with request code 2 through the in-app dialog, and does nothing when
     * storage is already granted.
     */
    private void requestStoragePermission() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            RequestPermisionDialogView requestPermisionDialogView = new RequestPermisionDialogView(this, "存储", "用于照片存储", new RequestPermisionDialogView.OnClickListener() {
                @Override
                public void onSelectClick() {
                    ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                }
            });
            if (!requestPermisionDialogView.isShow()) {
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(requestPermisionDialogView)
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            requestStoragePermission();
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Crops a captured photo into a timestamp-named JPEG in the cache's ucrop folder at quality
     * 60. Free-style cropping is on, rotation is off and the bottom controls are hidden; the crop
     * starts from the source image's aspect ratio, with one 1:1 entry as the ratio options. The
     * UCrop bundle is merged into an intent for MyUCropActivity carrying both category ids,
     * started with request code 888.
     */
    private void startCrop(Uri uri) {
        String destinationFileName = System.currentTimeMillis() + ".jpg";
        String pictureDir = getCachePath() + File.separator + "ucrop";
        File file = new File(pictureDir);
        // mkdir creates only the last folder; the cache directory above it is expected to exist.
        if (!file.exists()) {
            file.mkdir();
        }
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(pictureDir, destinationFileName)))
                .useSourceImageAspectRatio();
        UCrop.Options uCropOptions = new UCrop.Options();
        uCropOptions.setHideBottomControls(true);
        uCropOptions.setFreeStyleCropEnabled(true);
        uCropOptions.setRotateEnabled(false);
        uCropOptions.setCompressionQuality(60);
        uCropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        uCropOptions.setAspectRatioOptions(0, new AspectRatio(null, 1, 1));
        uCrop.withOptions(uCropOptions);


        Intent intent = new Intent();
        intent.setClass(context, MyUCropActivity.class);

        Log.i("goToPictureUcrop: ", firstCategoryId + " - " + secondCategoryId);
        intent.putExtra("secondCategory_Id", secondCategoryId);
        intent.putExtra("firstCategory_Id", firstCategoryId);
        intent.putExtras(uCrop.getBundle());
        uCrop.start(intent, this, 888);
    }

    /**
     * Dispatches on view id. The shutter fires only when checkCameraPermission reports both
     * permissions. The close button finishes the activity, the gallery button opens the picker,
     * and the flash buttons toggle the torch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_capture_view:
                // 权限监测，进入获取图片
                if (checkCameraPermission()) {
                    takePhoto();
                }
                break;
            case R.id.ivCancelVideoNext:
                hideRightVideo();
                break;
            case R.id.ivCancelVideoNextLeft:
                hideLeftVideo();
                break;
            // showSampleVideo must come first, because it sets videoShowing, which the layout
            // method checks before doing anything.
            case R.id.ivVideoShownext:
                XiaoxiAnalytics.recordXiaoxiEvent("ocr_search_example_click");

                showSampleVideo();
                showRightVideo();
                break;
            case R.id.ivVideoShownextLeft:
                XiaoxiAnalytics.recordXiaoxiEvent("ocr_search_example_click");

                showSampleVideo();
                showLeftVideo();
                break;
            case R.id.iv_cancel:
                XiaoxiAnalytics.recordXiaoxiEvent("ocr_search_close_click");
                finish();
                break;
            case R.id.iv_cancel_video:
                hideCenterVideo();
                break;
            case R.id.iv_image:
                XiaoxiAnalytics.recordXiaoxiEvent("ocr_search_picture_click");
                openGallery();
                break;
            case R.id.iv_light:
                toggleLeftFlash();
                break;
            case R.id.iv_light_next:
                toggleRightFlash();
                break;
            case R.id.iv_video:
                XiaoxiAnalytics.recordXiaoxiEvent("ocr_search_example_click");

                showSampleVideo();
                showCenterVideo();

                break;
            // The landscape popups get a fresh list of cloned entries, so the in-place reversal in
            // showRightSubPopup leaves subListData's order unchanged.
            case R.id.ll_subtext_next:
                if(subListData==null){
                    return;
                }
                rightSubBeans = new ArrayList<>();
                for (int i = 0; i < subListData.getData().size(); i++) {
                    CameraSubBean.DataBean dataBean = subListData.getData().get(i).clone();
                    rightSubBeans.add(dataBean);
                }

                markSelectedSubject(rightSubBeans);
                showRightSubPopup(rightSubBeans, 1);

                break;
            case R.id.ll_subtext_next_left:
                if(subListData==null){
                    return;
                }
                leftSubBeans = new ArrayList<>();
                for (int i = 0; i < subListData.getData().size(); i++) {
                    CameraSubBean.DataBean dataBean = subListData.getData().get(i).clone();
                    leftSubBeans.add(dataBean);
                }

                markSelectedSubject(leftSubBeans);
                showLeftSubPopup(leftSubBeans, 1);
                break;
            case R.id.tv_go_vip:
                showVipDialog();
                break;
            // The portrait popup uses subListData's own list, so its selection flags are written
            // straight into the loaded data.
            case R.id.tv_sub_text:
                if(subListData==null){
                    return;
                }

                markSelectedSubject(subListData.getData());
                showTopSubPopup(subListData.getData(), 1);
                break;
        }
    }

    /**
     * Flags exactly the entries whose id equals secondCategoryId. Only the given level is scanned,
     * so a selected child subject leaves every top-level entry unflagged.
     */
    private void markSelectedSubject(List<CameraSubBean.DataBean> dataBeans){
        for (int i = 0 ; i <dataBeans.size(); i++){
            if(dataBeans.get(i).getId()==secondCategoryId){
                dataBeans.get(i).setSelector(true);
            }else{
                dataBeans.get(i).setSelector(false);
            }
        }
    }

    /**
     * Opens the subject list for the 270-degree pose beside leftSubLayout. The selector looks
     * pressed while the popup is open, and the dismiss listener restores it.
     */
    private void showLeftSubPopup(List<CameraSubBean.DataBean> dataBeans, int rank) {
        if(subListData==null){
            return;
        }

        int measuredWidth = leftFrame.getWidth() / 2;
        int measuredHeight = leftFrame.getHeight() / 2;
        int subTextNextHeight = measuredHeight - measuredWidth;
        Log.i("subTextNextHeight: ", subTextNextHeight + " - ");

        leftSubLayout.setBackgroundResource(R.drawable.shape_ucrop_sample_view_pre);
        leftLabel.setTextColor(Color.parseColor("#000000"));
        leftLabel.invalidate();
        leftArrow.setImageResource(R.drawable.pic_btn_example_pre);

        leftSubPopup = new SubListPopupView(this, true, 270);
        if (leftSubPopup != null) {
            // Up to three rows, the height fits the rows: 60 each plus 1 per divider, so 3 rows
            // give 180 + 2 = 182 and one row gives 60. Longer lists get a fixed 220.
            if (dataBeans.size() > 3) {
                leftSubPopup.setWight(310, 220);
            } else {
                int heightMeasure = dataBeans.size() * 60 + (dataBeans.size() - 1) * 1;
                leftSubPopup.setWight(310, heightMeasure);
            }
            leftSubPopup.showOnAnchor(leftSubLayout, 0, 2, SizeUtils.dp2px(13), 0);
            leftSubPopup.setDataBeanList(dataBeans);
            SubListAdapter subListAdapter = leftSubPopup.getSubListAdapter();
            RecyclerView recycleView = leftSubPopup.getRecycleView();
            leftSubPopup.getSubListAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectSubItem(leftSubBeans, dataBeans, position, rank);
                    leftSubPopup.dismiss();

                    // Picking a first-level subject with children opens its child list on the next
                    // main-loop pass, after this popup has closed. A leaf, or any second-level
                    // pick, ends in requestCamera for the new subject.
                    if (rank == 1) {
                        if (leftSubBeans.get(position).getChildList() != null && leftSubBeans.get(position).getChildList().size() > 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showLeftSubPopup(leftSubBeans.get(position).getChildList(), 2);
                                }
                            });

                        } else {
                            requestCamera();
                        }
                    } else {
                        requestCamera();
                    }
                }
            });
            leftSubPopup.setOnDismissListener(() -> {
                leftSubLayout.setBackgroundResource(R.drawable.shape_ucrop_sample_view);
                leftLabel.setTextColor(Color.parseColor("#ffffff"));
                leftLabel.invalidate();
                leftArrow.setImageResource(R.drawable.pic_btn_example);
            });
        }
    }

    //  隐藏视频
    private void hideRightVideo() {
        // Removes the mask's dim and its click capture, hides the player, and restores the right
        // example icon and cancel button. It then releases playback; clearing videoShowing makes
        // later show*Video calls no-ops.
        maskLayout.setClickable(false);
        maskLayout.setBackgroundColor(Color.parseColor("#00000000"));
        videoPlayer.setVisibility(View.GONE);
        nextButton.setImageResource(R.drawable.pic_btn_example1);
        rightCancelButton.setVisibility(View.GONE);
        JzvdStd.releaseAllVideos();
        videoShowing = false;
    }

    /**
     * Left-side counterpart of hideRightVideo, restoring leftNextButton and leftCancelButton.
     */
    private void hideLeftVideo() {
        maskLayout.setClickable(false);
        maskLayout.setBackgroundColor(Color.parseColor("#00000000"));
        videoPlayer.setVisibility(View.GONE);
        leftNextButton.setImageResource(R.drawable.pic_btn_example1);
        leftCancelButton.setVisibility(View.GONE);
        JzvdStd.releaseAllVideos();
        videoShowing = false;
    }

    /**
     * Prefers the cached sample file and falls back to the address in searchVideoBean. The same
     * source feeds the player and a Glide thumbnail taken 1,000,000 microseconds (one second) into
     * the clip. It only sets videoShowing; positioning is left to the caller's show*Video.
     */
    private void showSampleVideo() {
        String data = searchVideoBean.getData();
        File sampleVideo = new File(sampleVideoPath);
        String nativeVideoPath;
        if (FileUtils.isFileExists(sampleVideo)) {
            nativeVideoPath = sampleVideo.getAbsolutePath();
        }else{
            nativeVideoPath = data;
        }
        videoPlayer.setUp(nativeVideoPath, "");
        loadImage(context, nativeVideoPath, videoPlayer.thumbImageView, 1000000L);
        videoPlayer.setVisibility(View.VISIBLE);
        videoShowing = true;
    }

    /**
     * Loads a still frame from a video with Glide; frameOf picks the frame time in microseconds.
     * The custom transformation returns the bitmap unchanged, and its disk-cache key comes from
     * the package name plus a fixed suffix.
     */
    @SuppressLint("CheckResult")
    public void loadImage(Context context, String mediaUrl, ImageView imageView, long frameTimeMicros) {
        RequestOptions options = RequestOptions.frameOf(frameTimeMicros);
        options.set(VideoDecoder.FRAME_OPTION, 3);
        options.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(mediaUrl).apply(options).into(imageView);
    }

    //  显示视频
    @SuppressLint("NewApi")
    public void showCenterVideo() {
        // Portrait layout for the sample. Width is the screen width minus 30dp and height is 9/16
        // of that, so 1080 px with 30dp = 90 px gives 990 x 556. The player sits 130dp from the
        // top, centred horizontally, after the side and vertical rules left by a landscape layout
        // are removed.
        if (!videoShowing) {
            return;
        }

        videoButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.GONE);
        leftNextButton.setVisibility(View.GONE);
        rightCancelButton.setVisibility(View.GONE);

        videoCloseButton.setVisibility(View.VISIBLE);
        leftCancelButton.setVisibility(View.GONE);

        videoButton.setImageResource(R.drawable.pic_btn_example1_pre);
        nextButton.setImageResource(R.drawable.pic_btn_example1);
        leftNextButton.setImageResource(R.drawable.pic_btn_example1);
        maskLayout.setBackgroundColor(Color.parseColor("#99000000"));

        int centerSize = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
        int centerHeight = (int) (centerSize * 9.0f / 16.0f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        layoutParams.height = centerHeight;
        layoutParams.width = centerSize;
        layoutParams.topMargin = SizeUtils.dp2px(130);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoPlayer.setOutlineProvider(new RoundOutlineProvider(SizeUtils.dp2px(10)));
            videoPlayer.setClipToOutline(true);
        }

        // An empty click listener still makes the mask clickable, so taps land on it rather than
        // on the camera controls underneath.
        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Portrait counterpart of the hide methods: it clears the mask, hides the player and close
     * button, restores the example icon and releases playback.
     */
    private void hideCenterVideo() {
        maskLayout.setClickable(false);
        maskLayout.setBackgroundColor(Color.parseColor("#00000000"));
        videoPlayer.setVisibility(View.GONE);
        videoButton.setImageResource(R.drawable.pic_btn_example1);
        videoCloseButton.setVisibility(View.GONE);
        JzvdStd.releaseAllVideos();
        videoShowing = false;
    }

    //  显示视频
    @SuppressLint("NewApi")
    public void showRightVideo() {
        // Layout for the 90-degree pose. The player is laid out at width w and height h, but the
        // caller turns it 90 degrees, so its visible right edge is its centre plus h/2.
        // rightMargin = h/2 - w/2 + 66dp puts that edge 66dp from the parent. With w 990, h 556
        // and 66dp = 198 px, the margin is 278 - 495 + 198 = -19 px.
        if (!videoShowing) {
            return;
        }

        videoButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        leftNextButton.setVisibility(View.GONE);
        rightCancelButton.setVisibility(View.VISIBLE);

        videoCloseButton.setVisibility(View.GONE);
        leftCancelButton.setVisibility(View.GONE);

        nextButton.setImageResource(R.drawable.pic_btn_example1_pre);
        videoButton.setImageResource(R.drawable.pic_btn_example1);
        leftNextButton.setImageResource(R.drawable.pic_btn_example1);

        maskLayout.setBackgroundColor(Color.parseColor("#99000000"));
        maskLayout.setClickable(true);

        int centerSize = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
        int centerHeight = (int) (centerSize * 9.0f / 16.0f);
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightCancelButton.getLayoutParams();

        relativeLayoutParams.height = centerHeight;
        relativeLayoutParams.width = centerSize;
        relativeLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayoutParams.rightMargin = centerHeight / 2 - centerSize / 2 + SizeUtils.dp2px(66);

        // The close button sits past the video's visible width h plus 79dp, which is 13dp beyond
        // the 66dp edge gap. With h 556 and 79dp = 237 px, that is 793 px.
        layoutParams.rightMargin = centerHeight + SizeUtils.dp2px(79);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoPlayer.setOutlineProvider(new RoundOutlineProvider(SizeUtils.dp2px(10)));
            videoPlayer.setClipToOutline(true);
        }

        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Mirror of showRightVideo for the 270-degree pose. It measures the same offsets from the left
     * edge and places leftCancelButton instead.
     */
    @SuppressLint("NewApi")
    public void showLeftVideo() {
        if (!videoShowing) {
            return;
        }

        videoButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        leftNextButton.setVisibility(View.VISIBLE);
        rightCancelButton.setVisibility(View.GONE);

        videoCloseButton.setVisibility(View.GONE);
        leftCancelButton.setVisibility(View.VISIBLE);

        leftNextButton.setImageResource(R.drawable.pic_btn_example1_pre);
        videoButton.setImageResource(R.drawable.pic_btn_example1);
        nextButton.setImageResource(R.drawable.pic_btn_example1);

        maskLayout.setBackgroundColor(Color.parseColor("#99000000"));
        maskLayout.setClickable(true);

        int centerSize = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
        int centerHeight = (int) (centerSize * 9.0f / 16.0f);
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftCancelButton.getLayoutParams();

        relativeLayoutParams.height = centerHeight;
        relativeLayoutParams.width = centerSize;
        relativeLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayoutParams.leftMargin = centerHeight / 2 - centerSize / 2 + SizeUtils.dp2px(66);

        layoutParams.leftMargin = centerHeight + SizeUtils.dp2px(79);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoPlayer.setOutlineProvider(new RoundOutlineProvider(SizeUtils.dp2px(10)));
            videoPlayer.setClipToOutline(true);
        }

        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Clips the player to a rounded rectangle of the view's measured size. The show*Video methods
     * create it with a 10dp radius.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public class RoundOutlineProvider extends ViewOutlineProvider {

        private float radius;

        public RoundOutlineProvider(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            outline.setRoundRect(rect, radius);
        }
    }

    /**
     * Does nothing until vipInfo is loaded. The dialog's action opens the pay dialog for a
     * signed-in user (user id above 0) and the sign-in screen otherwise.
     */
    private void showVipDialog() {
        if (vipInfo == null) {
            return;
        }

        vipDialog = new VipRightDialogView(this, vipInfo, new VipRightDialogView.OnClickListener() {
            @Override
            public void onSingleClick() {
                //  登录处理
                if (BaseApplication.getInstance().getUserId() > 0) {
                    showPayDialog();
                    XiaoxiAnalytics.recordXiaoxiEvent("ocr_search_try_over_buy_item_click");
                } else {
                    SignInNavigator.startSignIn(context);
                }

            }
        });
        vipDialog.show();
    }

    /**
     * Builds a new QuickPayDialog from the current state each time: vipInfo data, the chosen
     * discount, the address and bill switches, userAddress and switchConfig. The address and bill
     * pickers both use request code 100 and the discount picker uses code 1. Their answers come
     * back through the result codes at the end of onActivityResult.
     */
    private void showPayDialog() {
        payDialog = new QuickPayDialog(context);
        payDialog.setQuickPayDialogAddAddressClickListener(new QuickPayDialog.QuickPayDialogAddAddressClickListener() {
            @Override
            public void clickAddAddress() {  //选择地址
                Intent intent = new Intent(context, ModifyAddressNewActivity.class);
                intent.putExtra("type", true);
                startActivityForResult(intent, 100);
            }

            @Override
            public void clickBill() {    //选择发票
                Intent intent = new Intent(context, BillActivity.class);
                intent.putExtra("isSwitch", billChecked);
                startActivityForResult(intent, 100);
            }
        });
        payDialog.setQuickPayDialogDiscountClickListener(new QuickPayDialog.QuickPayDialogDiscountClickListener() {
            @Override
            public void clickQuickPayDialogDiscount() {
                Intent intent = new Intent(context, DiscountActivity.class);
                intent.putExtra("is_pay", true);
                // The price extra is sent only when it is positive.
                if (vipInfo.getData().getPrice() > 0) {
                    intent.putExtra("price", vipInfo.getData().getPrice());
                }
                startActivityForResult(intent, 1);
            }
        });

        //保存参数信息
        if (vipInfo.getData() != null) {
            payDialog.setData(vipInfo.getData());
        }
        payDialog.setDisCount(discount);

        //展示用户地址、发票
        if (userAddress != null) {
            payDialog.showAddress(addressEnabled, billEnabled, userAddress);
        } else {
            payDialog.showAddress(addressEnabled, billEnabled, null);
        }
        //配置信息
        payDialog.setConfigInfo(switchConfig);
        //支付方式监听
        payDialog.setCheckListener(payType -> this.payType = payType);
        //按钮监听
        payDialog.setListener(v -> {
            onPayClick(v);
        });
        // Payment-method changes in the dialog update payType, and its buttons are routed to
        // onPayClick.
        payDialog.show();
    }

    /**
     * Requests coupons for the current VIP price. Before vipInfo is loaded the price is 0, which
     * String.valueOf sends as "0.0"; 39.9f would be sent as "39.9". Only a non-empty list reaches
     * pickBestDiscount, so an empty answer keeps the previous discount.
     */
    private void loadDiscount() {
        GroupBuyingModel groupBuyingModel = new GroupBuyingModel();

        float price = vipInfo != null && vipInfo.getData() != null ? vipInfo.getData().getPrice() : 0.00f;
        String amountString = String.valueOf(price);
        groupBuyingModel.getDisCountData(amountString, new GroupBuyingModel.getDisCountListener() {
            @Override
            public void loadSuccess(DiscountListData data) {
                List<DiscountListData.DiscountData> discounts = data.getData();
                if (discounts != null && discounts.size() > 0) {
                    pickBestDiscount(discounts);
                }
            }

            @Override
            public void loadFaild(DiscountListData data) {

            }
        });
    }

    /**
     * 抽取最优的优惠券
     */
    private void pickBestDiscount(List<DiscountListData.DiscountData> discounts) {
        // The first entry with best equal to 1 wins. With none, discount is cleared to null even
        // if one was set before.
        boolean isExit = false;

        for (DiscountListData.DiscountData data : discounts) {
            if (data.getBest() == 1) {
                discount = data;
                isExit = true;
                break;
            }
        }

        if (!isExit) {
            discount = null;
        }
    }

    /**
     * Reacts to the buy button only, and both routes need a group id above 0. With payType 0, the
     * group id and a recharge flag are saved in preferences and the order goes through
     * WXPayHelper; any other value goes to payWithAlipay. PayInfo carries the discount id when a
     * discount is set, else two nulls. A group id of 0 or less shows an order-failure toast, and
     * on the payType 0 route also resets the saved id to 0.
     */
    protected void onPayClick(View v) {
        if (v.getId() == R.id.btnBuy) {  //点击支付
            if (vipInfo != null) {
                XiaoxiAnalytics.recordEvent("kb_simulatedexam_payconfrim_click",
                        "xiaoxi_simulatedexam_payconfrim_click", String.valueOf(vipInfo.getData().getGroupId()));
            }
            SearchVipBean.DataBean simulationGroup = vipInfo.getData();
            int groupId = simulationGroup.getGroupId();
            if (payType == 0) {
                if (groupId > 0) {//微信支付
                    SpUtils.putInt(this, "wxCurrentSimulationGroupId", groupId);
                    SpUtil.putBoolean(context, "is_recharge", "is_recharge", true);
                    if (discount != null) {
                        WXPayHelper.getInstance(context).getWxOrederToPay(new PayInfo(String.valueOf(groupId), 1, discount.getId()));
                    } else {
                        WXPayHelper.getInstance(context).getWxOrederToPay(new PayInfo(String.valueOf(groupId), 1, null, null));
                    }
                } else {
                    SpUtils.putInt(this, "wxCurrentSimulationGroupId", 0);
                    ToastUtil.show("获取订单失败!");
                }
            } else {  //支付宝支付
                if (groupId > 0) {
                    payWithAlipay();
                } else {
                    ToastUtil.show("获取订单失败!");
                }
            }
        }

    }

    /**
     * Same PayInfo rule as onPayClick, sent through AlipayPayHelper with alipayCallback reporting
     * the outcome.
     */
    private void payWithAlipay() {
        AlipayPayHelper payHelper = new AlipayPayHelper((Activity) context, alipayCallback);
        if (discount != null) {
            payHelper.pay(new PayInfo(String.valueOf(vipInfo.getData().getGroupId()), 1, discount.getId()));
        } else {
            payHelper.pay(new PayInfo(String.valueOf(vipInfo.getData().getGroupId()), 1, null, null));
        }
    }

    /**
     * On success, the order id saved under apliy_orderId is read back and the purchase is
     * recorded. onOrderCreated then updates the order's address and bill, both dialogs close, and
     * VIP info reloads so the trial and VIP views refresh. A pending result only shows a toast; a
     * failure records the order id and shows a failure toast.
     */
    @SuppressLint("HandlerLeak")
    AlipayCallback alipayCallback = new AlipayCallback() {
        @Override
        protected void onSuccess(String resultInfo) {
            final int groupId = vipInfo.getData().getGroupId();
            orderId = SpUtil.getString(context, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showSuccess(context, "支付成功");

            // 统计事件
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "团购");
            map.put("payType", "支付宝");
            map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            map.put("GroupPurchase", vipInfo.getData().getGroupName());
            map.put("tableName", "b_order");
            map.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_success", map);
            onOrderCreated(orderId);
            dismissPayDialog();
            dismissVipDialog();
            loadVipInfo();

            XiaoxiAnalytics.recordEvent("kb_simulatedexam_cashpay_success_click",
                    "xiaoxi_simulatedexam_cashpay_success_click", String.valueOf(groupId));
        }

        @Override
        protected void onChecking(String resultInfo) {
            ToastUtil.show("支付确认中");
        }

        @Override
        protected void onFail(String resultInfo) {
            orderId = SpUtil.getString(context, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> map = new HashMap<>();
            map.put("tableName", "b_order");
            map.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", map);
            ToastUtil.showFailure(context, "支付失败");
        }
    };

    /**
     * Closes the VIP dialog only if one has been created.
     */
    private void dismissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
        }
    }

    /**
     * Runs updateOrderInfo for the order. It then builds a UserOrderModel for the same id, whose
     * callback reads the pay status only when an order is present and the code is 1.
     */
    private void onOrderCreated(String orderId) {
        //  更新订单信息
        updateOrderInfo(orderId);
        UserOrderModel userOrderModel = new UserOrderModel(String.valueOf(orderId));
        userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData data) {
                if (data.getOrder() != null && data.getCode() == 1) {
                    int payStatus = data.getOrder().getPay_status();
                }
            }
        });

    }

    /**
     * 更新订单信息
     */
    public void updateOrderInfo(String orderId) {
        // Two independent requests with empty callbacks. The bill is updated only when billChecked
        // is true, and the address only when addresses are switched on and one has been chosen.
        if (billChecked) {    //更新订单发票
            BillModel billModel = new BillModel();
            billModel.updateBillByOrderId(orderId, false, new BillModel.UpdateBillCallBack() {
                @Override
                public void onFaild() {

                }

                @Override
                public void onSuccess() {

                }
            });
        }

        if (addressEnabled && userAddress != null) { //更新订单地址
            addressModel.updateOrderAddress(orderId, userAddress, new ManageAddressModel.UpdateOrderAddressCallBack() {
                @Override
                public void onFaild() {

                }

                @Override
                public void onSucced() {

                }
            });
        }
    }

    /**
     * Does nothing once ActivityUtils2 reports the activity as no longer alive. Otherwise it
     * closes the pay dialog if it is showing.
     */
    private void dismissPayDialog() {
        if (!ActivityUtils2.isActivityAlive(this)) {
            return;
        }
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    /**
     * 支付成功重新获取数据
     */
    public void onEventMainThread(VipDetailPaySuccessEvent vipDetailPaySuccessEvent) {
        // A payment completed elsewhere triggers, after a one-second DelayTask, the same reloads
        // as startup (address switch, VIP status, discount) and closes both dialogs.
        if (vipDetailPaySuccessEvent != null) {
            //  重新请求数据
            new DelayTask().start(1000, new DelayTask.Callback() {
                @Override
                public void onFinish() {
                    //获取是否需要地址信息
                    loadAddressSwitch();

                    //获取vip信息
                    loadVipInfo();

                    //获取优惠卷
                    loadDiscount();

                    dismissPayDialog();

                    //隐藏弹窗
                    dismissVipDialog();
                }
            });
        }
    }

    /**
     * A new address is stored and shown. An event without one clears the address shown in the pay
     * dialog but keeps userAddress. payDialog must already exist when this event arrives.
     */
    public void onEventMainThread(UpdateAddressEvent updateAddressEvent) {
        if (updateAddressEvent != null) {
            if (updateAddressEvent.getUserAddress() != null) {
                userAddress = updateAddressEvent.getUserAddress();
                payDialog.showAddress(addressEnabled, billEnabled, userAddress);
            } else {
                payDialog.showAddress(addressEnabled, billEnabled, null);
            }
        }
    }

    /**
     * Reads the order id saved under order_id and repeats updateOrderInfo for it, so the bill and
     * address follow that order.
     */
    public void onEventMainThread(UpdateAddressBillEvent updateAddressBillEvent) {
        if (updateAddressBillEvent != null) {
            orderId = SpUtil.getString(context, "order_id", "order_id", "");
            updateOrderInfo(orderId);
        }
    }

    /**
     * 获取缓存路径
     */
    public String getCachePath() {
        // Uses the external cache directory when it exists, external storage is mounted and it
        // reports free space; otherwise the internal cache directory. Both the crop output and the
        // sample video path build on this.
        boolean hasExternalCache = getExternalCacheDir() != null && Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED) && Environment.getExternalStorageDirectory().getFreeSpace() > 0;
        if (hasExternalCache) {
            return getExternalCacheDir().getAbsolutePath();
        } else {
            return getCacheDir().getAbsolutePath();
        }
    }

    /**
     * Switches between OFF and TORCH; any state other than OFF counts as on and goes to OFF. Both
     * flash icons are updated so the portrait and landscape buttons agree.
     */
    private void toggleRightFlash() {
        XiaoxiAnalytics.recordXiaoxiEvent("ocr_search_flashlight_click");
        if (cameraView.getFlash() == Flash.OFF) {
            cameraView.setFlash(Flash.TORCH);
            lightNextButton.setImageResource(R.drawable.pic_btn_torch_pre);
            lightButton.setImageResource(R.drawable.pic_btn_torch_pre);
        } else {
            cameraView.setFlash(Flash.OFF);
            lightNextButton.setImageResource(R.drawable.pic_btn_torch);
            lightButton.setImageResource(R.drawable.pic_btn_torch);
        }
    }

    /**
     * Popup for the 90-degree pose, anchored to rightSubLayout. It is kept in leftSubPopup, so the
     * orientation listener dismisses it the same way as the left one.
     */
    private void showRightSubPopup(List<CameraSubBean.DataBean> dataBeans, int rank) {
        if(subListData == null){
            return;
        }

        int measuredWidth = topFrame.getWidth() / 2;
        int measuredHeight = topFrame.getHeight() / 2;
        int subTextNextHeight = measuredHeight - measuredWidth;
        Log.i("subTextNextHeight: ", subTextNextHeight + " - ");

        rightSubLayout.setBackgroundResource(R.drawable.shape_ucrop_sample_view_pre);
        topLabel.setTextColor(Color.parseColor("#000000"));
        topLabel.invalidate();
        rightArrow.setImageResource(R.drawable.pic_btn_example_pre);

        leftSubPopup = new SubListPopupView(this, true, 90);
        if (leftSubPopup != null) {
            SubListAdapter subListAdapter = leftSubPopup.getSubListAdapter();
            RecyclerView recycleView = leftSubPopup.getRecycleView();
            Log.i("subListAdapter: ", dataBeans.size() + " - ");
            if (dataBeans.size() > 3) {
                leftSubPopup.setWight(310, 220);
            } else {
                int heightMeasure = dataBeans.size() * 60 + (dataBeans.size() - 1) * 1;
                leftSubPopup.setWight(310, heightMeasure);
            }
            leftSubPopup.showOnAnchor(rightSubLayout, 0, 1, -SizeUtils.dp2px(13), 0);

            // The list is reversed in place before the adapter gets it, then scrolled to its last
            // row. At rank 1 this list is rightSubBeans itself, so a clicked position also indexes
            // rightSubBeans when the handler looks up child lists.
            Collections.reverse(dataBeans);
            leftSubPopup.setDataBeanList(dataBeans);
            recycleView.scrollToPosition(subListAdapter.getData().size() - 1);

            leftSubPopup.getSubListAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectSubItem(rightSubBeans, dataBeans, position, rank);
                    leftSubPopup.dismiss();

                    if (rank == 1) {
                        if (rightSubBeans.get(position).getChildList() != null && rightSubBeans.get(position).getChildList().size() > 0) {
                            Log.i("dataBeanNextList: ", rank + "  - ");
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showRightSubPopup(rightSubBeans.get(position).getChildList(), 2);
                                }
                            });

                        } else {
                            requestCamera();
                        }
                    } else {
                        requestCamera();
                    }
                }
            });
            leftSubPopup.setOnDismissListener(() -> {
                rightSubLayout.setBackgroundResource(R.drawable.shape_ucrop_sample_view);
                topLabel.setTextColor(Color.parseColor("#ffffff"));
                topLabel.invalidate();
                rightArrow.setImageResource(R.drawable.pic_btn_example);
            });
        }
    }

    /**
     * Marks only the clicked entry of the shown list as selected and makes its id the new
     * secondCategoryId. The category text and both vertical labels are rebuilt with its name.
     */
    private void selectSubItem(List<CameraSubBean.DataBean> dataBeans, List<CameraSubBean.DataBean> dataBeansNext, int position, int rank) {
        CameraSubBean.DataBean dataBeanNext = dataBeansNext.get(position);
        int id = dataBeanNext.getId();

        for (int i = 0; i < dataBeansNext.size(); i++) {
            if (i == position) {
                dataBeansNext.get(position).setSelector(true);
            } else {
                dataBeansNext.get(i).setSelector(false);
            }
        }
        secondCategoryId = dataBeanNext.getId();
        categoryText.setText(dataBeanNext.getName());
        topLabel = createLabel(topFrame, dataBeanNext.getName(), false);
        leftLabel = createLabel(leftFrame, dataBeanNext.getName(), true);
    }

    /**
     * Replaces whatever the frame holds with a new white VerticalLayoutTextView at 14dp text and
     * returns it. Callers keep that label to recolour it while popups are open; bottomToUp is true
     * for the left frame.
     */
    private VerticalLayoutTextView createLabel(FrameLayout linearLayout, String text, boolean bottomToUp) {
        linearLayout.removeAllViews();

        VerticalLayoutTextView subLabel = new VerticalLayoutTextView(context);
        subLabel.setBottomToUp(bottomToUp);
        subLabel.setFontHeight(SizeUtils.dp2px(4));
        subLabel.invalidate();
        subLabel.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        subLabel.setText(text);
        subLabel.setTextSize(SizeUtils.dp2px(14));
        subLabel.setTextColor(Color.parseColor("#ffffff"));
        linearLayout.addView(subLabel);

        return subLabel;
    }

    /**
     * Portrait popup under categoryText, which looks pressed while it is open. Up to five rows,
     * the first size argument is rows*60 plus dividers, so 4 rows give 243; longer lists use 320
     * and 300. Child lists open on the next main-loop pass, as in the landscape popups.
     */
    private void showTopSubPopup(List<CameraSubBean.DataBean> dataBeans, int rank) {
        categoryText.setBackgroundResource(R.drawable.shape_ucrop_sample_view_pre);
        categoryText.setTextColor(Color.parseColor("#000000"));
        Drawable arrowSmall = getResources().getDrawable(R.drawable.pic_btn_example_pre);
        arrowSmall.setBounds(0, 0, arrowSmall.getMinimumWidth(), arrowSmall.getMinimumHeight());
        categoryText.setCompoundDrawables(null, null, arrowSmall, null);

        topSubPopup = new SubListPopupView(this, false, 0);
        if (topSubPopup != null) {
            if (dataBeans.size() > 5) {
                topSubPopup.setWight(320, 300);
            } else {
                int heightMeasure = dataBeans.size() * 60 + (dataBeans.size() - 1) * 1;
                topSubPopup.setWight(heightMeasure, 300);
            }
            topSubPopup.showOnAnchor(categoryText, 2, 0, 0, SizeUtils.dp2px(10));
            topSubPopup.setDataBeanList(dataBeans);
            SubListAdapter subListAdapter = topSubPopup.getSubListAdapter();
            topSubPopup.getSubListAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectSubItem(subListData.getData(), dataBeans, position, rank);
                    topSubPopup.dismiss();

                    if (rank == 1) {
                        if (subListData.getData().get(position).getChildList() != null && subListData.getData().get(position).getChildList().size() > 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showTopSubPopup(subListData.getData().get(position).getChildList(), 2);
                                }
                            });

                        } else {
                            requestCamera();
                        }
                    } else {
                        requestCamera();
                    }
                }
            });
            topSubPopup.setOnDismissListener(() -> {
                categoryText.setBackgroundResource(R.drawable.shape_ucrop_sample_view);
                categoryText.setTextColor(Color.parseColor("#ffffff"));
                Drawable arrowSmall2 = getResources().getDrawable(R.drawable.pic_btn_example);
                arrowSmall2.setBounds(0, 0, arrowSmall2.getMinimumWidth(), arrowSmall2.getMinimumHeight());
                categoryText.setCompoundDrawables(null, null, arrowSmall2, null);
            });
        }
    }

    /**
     * Debounced by 1500 ms from the last accepted tap. Taps at 10000 and 11200 ms keep only the
     * first (1200 <= 1500), while a tap at 11600 ms is taken. The picture arrives in
     * CameraEventListener.onPictureTaken.
     */
    private void takePhoto() {
        captureTime = System.currentTimeMillis();
        if (captureTime - lastClickTime <= 1500) {
            return;
        }

        lastClickTime = captureTime;

        // No capture is started while cameraView.isTakingPicture() returns true.
        if (cameraView.isTakingPicture()) {
            return;
        }
        cameraView.takePicture();
    }

    /**
     * Same toggle as toggleRightFlash, reached from the portrait flash button.
     */
    private void toggleLeftFlash() {
        XiaoxiAnalytics.recordXiaoxiEvent("ocr_search_flashlight_click");
        if (cameraView.getFlash() == Flash.OFF) {
            cameraView.setFlash(Flash.TORCH);
            lightButton.setImageResource(R.drawable.pic_btn_torch_pre);
            lightNextButton.setImageResource(R.drawable.pic_btn_torch_pre);
        } else {
            cameraView.setFlash(Flash.OFF);
            lightButton.setImageResource(R.drawable.pic_btn_torch);
            lightNextButton.setImageResource(R.drawable.pic_btn_torch);
        }
    }

    /**
     * Single-image picker in four columns, without the picker's own camera or crop, and with
     * compression on. The pick returns to onActivityResult under PictureConfig.CHOOSE_REQUEST and
     * goes on to cropping.
     */
    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(false)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .openClickSound(false)
                .previewEggs(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Request-code branches run first: a gallery pick goes to cropping, and code 100 re-runs
     * requestCamera. Code 100 is shared by the camera settings screen and the address and bill
     * pickers. Every result then also passes the pay-dialog result codes below, which apply only
     * once a pay dialog exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择照片
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }

            // The first picked file is cropped into a picture folder on external storage at
            // quality 50. It uses the same crop settings and MyUCropActivity extras as startCrop.
            Uri uri = Uri.fromFile(new File(selectList.get(0).getPath()));
            String pictureDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "picture";
            File file = new File(pictureDir);
            if (!file.exists()) {
                file.mkdir();
            }
            String destinationFileName = System.currentTimeMillis() + ".jpg";
            UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(file, destinationFileName)))
                    .useSourceImageAspectRatio();
            UCrop.Options uCropOptions = new UCrop.Options();
            uCropOptions.setHideBottomControls(true);
            uCropOptions.setFreeStyleCropEnabled(true);
            uCropOptions.setRotateEnabled(false);
            uCropOptions.setCompressionQuality(50);
            uCropOptions.setAspectRatioOptions(0, new AspectRatio(null, 1, 1));
            uCrop.withOptions(uCropOptions);
            Intent intent = new Intent();
            intent.putExtra("secondCategory_Id", secondCategoryId);
            intent.putExtra("firstCategory_Id", firstCategoryId);
            intent.setClass(getBaseContext(), MyUCropActivity.class);
            intent.putExtras(uCrop.getBundle());
            uCrop.start(intent, this, 888);

        } else if (requestCode == 100) {

            requestCamera();
        }

        if (payDialog == null) {
            return;
        }

        // Result codes: 100 applies the chosen discount; 101 drops the discount and resets the
        // dialog's price data; 102 sets the address; 103 sets the bill choice.
        if (resultCode == 100) { //选择折扣
            if (data != null) {
                discount = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
                if (discount != null) {
                    payDialog.setDisCount(discount);
                }
            }
        } else if (resultCode == 101) {  //不使用折扣
            discount = null;
            if (vipInfo != null && vipInfo.getData() != null) {
                payDialog.setData(vipInfo.getData());
            }
            payDialog.setDisCount(null);
        }

        if (resultCode == 102 && data != null) {   //选择地址
            userAddress = (UserAddressBean.UserAddress) data.getSerializableExtra("UserAddress");
            if (userAddress != null) {
                payDialog.showAddress(addressEnabled, billEnabled, userAddress);
            }
        }

        if (resultCode == 103 && data != null) {   //选择发票
            billChecked = data.getBooleanExtra("type", false);
            payDialog.setBill(billChecked);
        }
    }

    /**
     * Undoes the disabled look set by loadSubList. It then shows the hint for the current pose:
     * the portrait hint at 0, the landscape hint at 90 and the right label at 270.
     */
    private void openCamera(int currentOrientation) {
        notOpenText.setVisibility(View.GONE);
        cameraView.setVisibility(View.VISIBLE);

        Log.i("openCamera: ", cameraView.isOpened() + " - ");

        lightButton.setAlpha(1.0f);
        lightNextButton.setAlpha(1.0f);
        imageButton.setAlpha(1.0f);
        lightButton.setClickable(true);
        lightNextButton.setClickable(true);
        imageButton.setClickable(true);

        captureUcropView.setOneColor(Color.parseColor("#FFFFFF"));
        captureUcropView.setTwoColor(Color.parseColor("#505050"));
        captureView.setGradientColor();

        captureLayout.setEnabled(true);

        if (currentOrientation == 0) {
            portraitHint.setVisibility(View.VISIBLE);
            landscapeHint.setVisibility(View.INVISIBLE);
            rightLabel.setVisibility(View.INVISIBLE);
        } else if (currentOrientation == 90) {
            categoryText.setVisibility(View.INVISIBLE);
            landscapeHint.setVisibility(View.VISIBLE);
            rightLabel.setVisibility(View.INVISIBLE);
        } else if (currentOrientation == 270) {
            categoryText.setVisibility(View.INVISIBLE);
            landscapeHint.setVisibility(View.INVISIBLE);
            rightLabel.setVisibility(View.VISIBLE);
        }

        // The lifecycle owner, listener and open call run only while cameraView.isOpened() returns false.
        if (!cameraView.isOpened()) {
            // Clearing first keeps a single CameraEventListener even when the camera is opened
            // again after closing. Binding the lifecycle owner lets CameraView follow this
            // activity's lifecycle.
            cameraView.clearCameraListeners();
            // callbacks
            cameraView.setLifecycleOwner(this);
            cameraView.addCameraListener(new CameraEventListener());
            cameraView.open();
        }
    }

    /**
     * Back closes a showing sample video in the layout of the current pose instead of leaving.
     * currentOrientation is always 0, 90 or 270, so one branch always matches.
     */
    @Override
    public void onBackPressed() {
        if (videoShowing) {
            if (currentOrientation == 0) {
                hideCenterVideo();
            } else if (currentOrientation == 90) {
                hideRightVideo();
            } else if (currentOrientation == 270) {
                hideLeftVideo();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reports that no rationale is needed for any permission.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return false;
    }

    /**
     * Receives CameraView events. Only onPictureTaken does real work; the others log or defer to
     * the base class.
     */
    private class CameraEventListener extends CameraListener {
        @Override
        public void onCameraError(@NonNull CameraException exception) {
            super.onCameraError(exception);

        }

        @Override
        public void onPictureTaken(@NonNull final PictureResult result) {
            super.onPictureTaken(result);

            //  保存图片，然后跳转UcropActivity
            String pictureDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cybevel_picture";
            // The shot is saved as a millisecond-timestamp JPEG in a folder under external
            // storage. Once written, it is announced to the media scanner and passed to startCrop.
            File file = new File(pictureDir);

            if (!file.exists()) {
                file.mkdir();
            }
            String destinationFileName = System.currentTimeMillis() + ".jpg";
            result.toFile(new File(file, destinationFileName), new FileCallback() {
                @Override
                public void onFileReady(@Nullable File file) {
                    Uri localUri = Uri.fromFile(file);
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri));
                    startCrop(localUri);
                }
            });
        }

        @Override
        public void onOrientationChanged(int rotation) {
            super.onOrientationChanged(rotation);
            Log.i("OrientationChanged: ", rotation + " - onOrientationChanged");

        }

        @Override
        public void onExposureCorrectionChanged(float exposureCorrection, @NonNull float[] cameraBounds, @Nullable PointF[] points) {
            super.onExposureCorrectionChanged(exposureCorrection, cameraBounds, points);
            Log.i("OrientationChanged: ", exposureCorrection + " - ");
        }

        @Override
        public void onZoomChanged(float zoom, @NonNull float[] cameraBounds, @Nullable PointF[] points) {
            super.onZoomChanged(zoom, cameraBounds, points);
        }

        @Override
        public void onVideoTaken(@NonNull VideoResult videoResult) {
        }
    }
}
