/*
 * Shows one home-page advertisement image in a centred, non-cancelable dialog. The data
 * constructor chains to the themed one, stores the ad bean and context, then runs setup, which
 * inflates the binding, sizes the image, loads it and wires two clicks. Closing posts a guide-page
 * event and a dismiss event flagged true; tapping the image records an analytics event, posts the
 * dismiss event flagged false, opens the ad URL in a web view screen and dismisses.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.AdDialogBinding;
import com.cybevel.cloudinstitute.data.ad.NewAdData;
import com.cybevel.cloudinstitute.event.AdDialogDismissEvent;
import com.cybevel.cloudinstitute.event.groupbuying.ShowGuidePageEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 首页轮播广告
 */
public class AdDialog extends Dialog {
    private static final String Tag = "AdDialog";
    private Context mContext;
    private NewAdData.DataBean imageBean;
    private AdDialogBinding mBinding;

    public AdDialog(@NonNull Context context, NewAdData.DataBean dataBean) {
        // Fields are assigned only after the chained constructor returns, and setup reads them, so
        // setup must stay last here.
        this(context, R.style.MyDialogStyle);
        this.imageBean = dataBean;
        this.mContext = context;
        setup();
    }

    public AdDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void setup() {
        // A null bean, or building through the theme-only constructor, leaves the dialog with no
        // content view and no listeners.
        if (imageBean == null) {
            return;
        }
        String imagePath = imageBean.getImg();
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_ad, null, false);
        setContentView(mBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        // Image width is two thirds of the screen and height keeps a 77:100 width-to-height ratio
        // with integer division, e.g. a 1080 px screen gives 720 by 935 px.
        int width = DensityUtil.getScreenWidth() * 2 / 3;
        ViewGroup.LayoutParams layoutParams = mBinding.ivAd.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width * 100 / 77;
        mBinding.ivAd.setLayoutParams(layoutParams);

        ImageLoader.loadImage(mContext, imagePath, mBinding.ivAd, R.drawable.img_bg);

        mBinding.closeView.setOnClickListener(v -> {
            dismiss();
            EventBus.getDefault().post(new ShowGuidePageEvent());
            EventBus.getDefault().post(new AdDialogDismissEvent(Tag, true));
        });
        mBinding.ivAd.setOnClickListener(v -> {
            if (imageBean == null) {
                return;
            }
            AnalyticsTracker.recordEvent("xiaoxi_hompagewindow_click", imageBean.getId());
            EventBus.getDefault().post(new AdDialogDismissEvent(Tag, false));
            String title = imageBean.getTitle();
            // A missing title is replaced with an empty string before it is handed to the web view
            // launcher.
            if (StringUtils2.isEmpty(title)) {
                title = "";
            }
            CommonWebViewActivity.launch(mContext, "首页轮播广告页", title, imageBean.getUrl());
            dismiss();
        });

    }

    public interface AdDialogInterface {
        void getAdDialogCode(boolean code);
    }

}
