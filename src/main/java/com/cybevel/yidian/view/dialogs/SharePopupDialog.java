/*
 * A bottom share sheet with an optional preview image above the share targets. The constructor
 * inflates the layout, wires up dismissal and schedules a one-time sizing pass that fits the
 * preview above the bottom button bar. showShareLayout swaps in the horizontal share row and sizes
 * the preview again against that row. setImageByType either shows a bitmap in the existing 375:667
 * box or resizes the box to the bitmap's own aspect ratio. Sizing passes are global layout
 * listeners, so each takes effect only after the next layout, and a later pass overwrites the
 * sizes of an earlier one.
 */
package com.cybevel.yidian.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.widget.Space;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute.R;

/**
 * 描述: 分享弹框
 */
public class SharePopupDialog extends Dialog {
    private Context context;
    private LinearLayout weixinLayout;
    private LinearLayout timelineLayout;
    private LinearLayout qqLayout;
    private LinearLayout qqZoneLayout;
    private LinearLayout weiboLayout;
    private LinearLayout circleLayout;
    private LinearLayout copyLinkLayout;
    private LinearLayout reportLayout;
    private LinearLayout imageLayout;
    private ImageView shareImage;
    private LinearLayout bottomLayout;
    private LinearLayout horizontalScrollLayout;

    /**
     * The one click target for the share rows, their text labels, both cancel buttons and the
     * preview. It stays null until setShareListener receives a non-null model.
     */
    private ShareModel shareModel;

    private TextView wechatText;
    private TextView wechatCircleText;
    private TextView wechatLabel;
    private TextView qqText;
    private TextView qqZoneText;
    private Space topSpace;
    private Space bottomSpace;
    private Button cancelButton;
    private View reportLine;
    private LinearLayout imageContentLayout;

    public SharePopupDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public SharePopupDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;

        initViews();
    }

    /**
     * 设置分享listener
     */
    public void setShareListener(ShareModel shareModel) {
        // A null argument is ignored, so an earlier model stays wired. The text labels get the
        // listener as well as the rows, so a tap on a label reaches the model with the label as
        // the view rather than its row.
        if (shareModel == null) {
            return;
        }

        this.shareModel = shareModel;

        weixinLayout.setOnClickListener(this.shareModel);
        timelineLayout.setOnClickListener(this.shareModel);
        qqLayout.setOnClickListener(this.shareModel);
        qqZoneLayout.setOnClickListener(this.shareModel);
        weiboLayout.setOnClickListener(this.shareModel);
        circleLayout.setOnClickListener(this.shareModel);
        copyLinkLayout.setOnClickListener(this.shareModel);
        reportLayout.setOnClickListener(this.shareModel);

        qqZoneText.setOnClickListener(this.shareModel);
        qqText.setOnClickListener(this.shareModel);
        wechatText.setOnClickListener(this.shareModel);
        wechatCircleText.setOnClickListener(this.shareModel);
        wechatLabel.setOnClickListener(this.shareModel);
    }

    /**
     * topSpace is shown exactly when the circle row is not VISIBLE. INVISIBLE and GONE both bring
     * the spacer back.
     */
    public void setCircleVisibility(int visibility) {
        circleLayout.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            topSpace.setVisibility(View.GONE);
        } else {
            topSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * bottomSpace follows the same rule as topSpace in setCircleVisibility. initViews starts with
     * copy link GONE and bottomSpace VISIBLE, which already matches it.
     */
    public void setCopyLinkVisibility(int visibility) {
        copyLinkLayout.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            bottomSpace.setVisibility(View.GONE);
        } else {
            bottomSpace.setVisibility(View.VISIBLE);
        }
    }

    public void hideWeibo() {
        weiboLayout.setVisibility(View.GONE);
    }

    /**
     * Switches from the bottom bar to the horizontal share row. The preview is anchored above that
     * row by adding a RelativeLayout.ABOVE rule to its existing params object.
     */
    public void showShareLayout() {
        horizontalScrollLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, R.id.linearShareHorizontalScroll);
        // The row's height is known only after measuring, so sizing waits for the next global
        // layout. The listener removes itself on its first call, so it runs once instead of on
        // every layout. Example: screen 1920, row 400, dp2px(70)=210 and dp2px(10)=30 give a
        // height of 1920-400-210-30=1280. The width is 1280*375/667f=719.6, truncated to 719, and
        // the container becomes 749 by 1310 with an 8dp bottom margin.
        horizontalScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                horizontalScrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int scrollHeight = horizontalScrollLayout.getMeasuredHeight();
                int imgContentHeight = DensityUtil.getScreenHeight() - scrollHeight - DensityUtil.dp2px(70.0F) - DensityUtil.dp2px(10.0F);
                // imgContentHeight*375 is computed in int before the float division, and the cast
                // truncates toward zero.
                int imgContentWidth = (int)(imgContentHeight * 375 / (667 * 1f));

                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) shareImage.getLayoutParams();
                imageParams.height = imgContentHeight;
                imageParams.width = imgContentWidth;
                shareImage.setLayoutParams(imageParams);

                ViewGroup.LayoutParams layoutParams = imageContentLayout.getLayoutParams();
                layoutParams.width = imgContentWidth + DensityUtil.dp2px(10.0F);
                layoutParams.height = imgContentHeight + DensityUtil.dp2px(10.0F) ;
                imageContentLayout.setLayoutParams(layoutParams);

                UiUtils.setMargins2(imageContentLayout, 0, 0, 0, DensityUtil.dp2px(8.0F));
            }
        });
    }

    /**
     * Replaces the AnimBottom animation set in initViews. Unlike initViews, it assumes getWindow
     * returns a window.
     */
    public void setAnimation(int animationId) {
        getWindow().setWindowAnimations(animationId);
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // On either early return no view field is assigned, and the setters that touch views would
        // then throw.
        if (inflater == null) {
            return;
        }
        View rootView = inflater.inflate(R.layout.share_popu_layout, null);
        setContentView(rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        if (getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.AnimBottom);

        horizontalScrollLayout = (LinearLayout) rootView.findViewById(R.id.linearShareHorizontalScroll);
        wechatText = (TextView) rootView.findViewById(R.id.tvShareWeXin);
        wechatCircleText = (TextView) rootView.findViewById(R.id.tvShareWeXinCircle);
        wechatLabel = (TextView) rootView.findViewById(R.id.tvShareWeXin);
        qqText = (TextView) rootView.findViewById(R.id.tvShareQQ);
        qqZoneText = (TextView) rootView.findViewById(R.id.tvShareQQZone);
        cancelButton = (Button) rootView.findViewById(R.id.btnShareCancel);
        imageContentLayout = (LinearLayout) rootView.findViewById(R.id.linearShareImgContent);
        imageLayout = (LinearLayout) rootView.findViewById(R.id.linearShareImg);
        reportLayout = (LinearLayout) rootView.findViewById(R.id.linearReport);
        reportLine = rootView.findViewById(R.id.viewReportLine);
        shareImage = (ImageView) rootView.findViewById(R.id.imgShare);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.linearShareBottom);
        // This first sizing pass measures against the bottom bar present at construction. It uses
        // the same formula as showShareLayout but a 13dp bottom margin. It runs once at the first
        // global layout, and a later showShareLayout or setImageBitmap pass overwrites its sizes.
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int scrollHeight = bottomLayout.getMeasuredHeight();
                int imgContentHeight = DensityUtil.getScreenHeight() - scrollHeight - DensityUtil.dp2px(70.0F) - DensityUtil.dp2px(10.0F);
                int imgContentWidth = (int)(imgContentHeight * 375 / (667 * 1f));

                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) shareImage.getLayoutParams();
                imageParams.height = imgContentHeight;
                imageParams.width = imgContentWidth;
                shareImage.setLayoutParams(imageParams);

                ViewGroup.LayoutParams layoutParams = imageContentLayout.getLayoutParams();
                layoutParams.width = imgContentWidth + DensityUtil.dp2px(10.0F);
                layoutParams.height = imgContentHeight + DensityUtil.dp2px(10.0F) ;
                imageContentLayout.setLayoutParams(layoutParams);

                UiUtils.setMargins2(imageContentLayout, 0, 0, 0, DensityUtil.dp2px(13.0F));
            }
        });

        weixinLayout = (LinearLayout) rootView.findViewById(R.id.share_weixin);
        timelineLayout = (LinearLayout) rootView.findViewById(R.id.share_timeline);
        qqLayout = (LinearLayout) rootView.findViewById(R.id.share_qq);
        qqZoneLayout = (LinearLayout) rootView.findViewById(R.id.share_qqzone);
        weiboLayout = (LinearLayout) rootView.findViewById(R.id.share_weibo);
        circleLayout = (LinearLayout) rootView.findViewById(R.id.shareAppCircle);
        copyLinkLayout = (LinearLayout) rootView.findViewById(R.id.copy_link);
        // Copy link starts hidden with bottomSpace visible, and setCopyLinkVisibility changes both
        // together.
        copyLinkLayout.setVisibility(View.GONE);
        topSpace = (Space) rootView.findViewById(R.id.space1);
        bottomSpace = (Space) rootView.findViewById(R.id.space0);
        bottomSpace.setVisibility(View.VISIBLE);

        Button cencelBtn = (Button) rootView.findViewById(R.id.btn_cencel);
        View emptyLayout = rootView.findViewById(R.id.viewSharePop);
        emptyLayout.setVisibility(View.GONE);
        // Any tap on the root that no child handles closes the sheet. This is in addition to
        // cancelling on a touch outside the window.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both cancel buttons dismiss first and then pass the click to the model, so it can react
        // to the cancel by view id. With no model set they only dismiss.
        cencelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareModel != null) {
                    shareModel.onClick(v);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareModel != null) {
                    shareModel.onClick(v);
                }
            }
        });

        // Tapping the preview also closes the sheet before the model sees the click.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (shareModel != null) {
                    shareModel.onClick(v);
                }
            }
        });
    }

    /**
     * 根据图片类型 展示图片
     */
    public void setImageByType(Bitmap bitmap, int type) {
        // A null bitmap is ignored. Type 1 shows the bitmap in the box sized by the earlier layout
        // passes, and type 2 resizes the box to the bitmap's own aspect ratio. Any other type does
        // nothing.
        if (bitmap == null) {
            return;
        }

        switch (type) {
            case 1:
                showImageBitmap(bitmap);
                break;
            case 2:
                setImageBitmap(bitmap);
                break;
        }
    }

    /**
     * 展示图片bitmap 分享图片的预览效果
     */
    private void showImageBitmap(Bitmap bitmap) {
        // No resizing happens here, so the ImageView keeps the size from the last sizing pass.
        imageLayout.setVisibility(View.VISIBLE);

        shareImage.setImageBitmap(bitmap);
    }

    /**
     * 展示图片 按原图宽高比缩放
     */
    public void setImageBitmap(Bitmap bitmap) {
        // The bitmap size is captured now as finals because the listener reads it later. Height
        // uses the same screen formula as showShareLayout, while width keeps the bitmap's ratio.
        // Example: a 750x1334 bitmap with a 1280 px box height gives 750*1280/1334f=719.6, so 719.
        final int oWidth = bitmap.getWidth();
        final int oHeight = bitmap.getHeight();
        horizontalScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                horizontalScrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int scrollHeight = horizontalScrollLayout.getMeasuredHeight();
                int imgContentHeight = DensityUtil.getScreenHeight() - scrollHeight - DensityUtil.dp2px(70.0F) - DensityUtil.dp2px(10.0F);
                int imgContentWidth = (int)(oWidth * imgContentHeight / (oHeight * 1f));

                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) shareImage.getLayoutParams();
                imageParams.height = imgContentHeight;
                imageParams.width = imgContentWidth;
                shareImage.setLayoutParams(imageParams);
                imageContentLayout.setBackgroundResource(R.drawable.shape_80ffffff_white_5);
                // The 2dp padding on each side is why the container adds dp2px(4) to both
                // dimensions. That leaves the image at exactly its computed size inside the frame.
                imageContentLayout.setPadding(DensityUtil.dp2px(2.0F), DensityUtil.dp2px(2.0F),
                        DensityUtil.dp2px(2.0F), DensityUtil.dp2px(2.0F));
                ViewGroup.LayoutParams layoutParams = imageContentLayout.getLayoutParams();
                layoutParams.width = imgContentWidth + DensityUtil.dp2px(4.0F);
                layoutParams.height = imgContentHeight + DensityUtil.dp2px(4.0F) ;
                imageContentLayout.setLayoutParams(layoutParams);
                UiUtils.setMargins2(imageContentLayout, 0, 0, 0, DensityUtil.dp2px(8.0F));
            }
        });

        // Visibility and bitmap are set right away, but the new size applies only after the
        // listener above runs on the next layout.
        imageLayout.setVisibility(View.VISIBLE);
        shareImage.setImageBitmap(bitmap);
    }
}
