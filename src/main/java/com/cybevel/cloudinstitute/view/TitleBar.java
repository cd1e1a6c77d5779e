/*
 * Provides a title bar whose back, right-text, share, index and extra buttons are bound through
 * data binding to one OnTitleBarListener created in the constructor. That listener forwards each
 * click to the matching caller-set listener, drops quick repeat clicks keyed by view id, and falls
 * back to the Activity's back handling when no back listener consumes the press. Share clicks ask
 * the caller for a ShareBean and show a share model that is built once and reused. Most setters
 * return this so calls can be chained, and background setters are redirected to the inner bar
 * layout.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.TitlebarDatabindingBinding;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;

public class TitleBar extends FrameLayout {

    private ShareModel mShareModel;
    private OnBackButtonListener mOnBackButtonListener;
    private OnRightButtonListener mOnRightButtonListener;
    private OnShareButtonListener mOnShareButtonListener;
    private OnIndexButtonListener mOnIndexButtonListener;
    private OnOtherButtonListener mOnOtherButtonListener;
    private TitlebarDatabindingBinding mBinding;
    /**
     * Chooses ShareCircleModel over ShareModel, but is read only when the share model is first
     * built, so changing it after the first share has no effect.
     */
    private boolean isShareCircle = false;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every instance gets the same fixed id.
        setId(R.id.id_title_bar);

        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // In the layout editor the layout is inflated plainly and mBinding is not created, so the
        // methods that use it only work at run time.
        if (isInEditMode()) {
            mInflater.inflate(R.layout.titlebar_databinding, this);
        } else {
            mBinding = DataBindingUtil.inflate(mInflater, R.layout.titlebar_databinding, this, true);
            mBinding.setListener(new OnTitleBarListener() {
                @Override
                public void onBackClick(View view) {
                    // A back listener returning true consumes the press; false, or no listener,
                    // lets the hosting Activity handle it.
                    boolean isBack = false;
                    if (mOnBackButtonListener != null) {
                        isBack = mOnBackButtonListener.onBack();
                    }

                    if (isBack) {
                        return;
                    }

                    // Assumes the context is an Activity; any other Context type makes this cast
                    // throw ClassCastException.
                    Activity activity = (Activity) getContext();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }

                @Override
                public void onRightClick(View view) {
                    if (mOnRightButtonListener != null) {
                        // Debounce is keyed by the button's id, so a fast second tap returns
                        // without calling the listener.
                        if (DoubleClickUtils.isFastDoubleClick(R.id.tv_right)) {
                            return;
                        }

                        mOnRightButtonListener.onClick();
                        Log.e("TitleBarrightClick", "------------");
                    }
                }

                @Override
                public void onShareClick(View view) {
                    if (mOnShareButtonListener != null) {
                        //防止短时间多次点击产生多个分享弹框
                        if (DoubleClickUtils.isFastDoubleClick(R.id.iv_share)) {
                            return;
                        }

                        // The caller supplies what to share; returning null cancels without
                        // showing anything.
                        ShareBean share = mOnShareButtonListener.onClick();

                        if (share == null) {
                            return;
                        }

                        // The model is built on the first share with a non-null bean and then
                        // reused; each click loads the latest bean into it before show is called
                        // with the clicked view.
                        if (mShareModel == null) {
                            //isShareCircle--true  分享到朋友圈   false 普通分享
                            if (isShareCircle) {
                                mShareModel = new ShareCircleModel((Activity) getContext(), share);
                            } else {
                                mShareModel = new ShareModel((Activity) getContext(), share);
                            }
                            mShareModel.setDismiss(true);
                        }

                        mShareModel.resetShareBean(share);
                        mShareModel.show(view);
                    }
                }

                @Override
                public void onIndexClick(View view) {
                    if (mOnIndexButtonListener != null) {
                        if (DoubleClickUtils.isFastDoubleClick(R.id.iv_index)) {
                            return;
                        }

                        mOnIndexButtonListener.onClick();
                    }
                }

                @Override
                public void onOtherClick(View view) {
                    if(mOnOtherButtonListener!=null){
                        if(DoubleClickUtils.isFastDoubleClick(R.id.iv_other)){
                            return;
                        }

                        mOnOtherButtonListener.onClick();
                    }
                }
            });
        }
    }

    public void setIsCircle(boolean isShareCircle) {
        this.isShareCircle = isShareCircle;
    }


    /**
     * With isTitleShow true only the title stays visible; back, right and share become INVISIBLE
     * and so still take their space. With false the visibility is left as it was.
     */
    public TitleBar setTitle(CharSequence title, boolean isTitleShow) {
        mBinding.setTitleText(title);
        if (isTitleShow) {
            setVisibility(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        }
        return this;
    }


    public TitleBar setTitle(CharSequence title) {
        mBinding.setTitleText(title);
        return this;
    }

    /**
     * Replaces whatever the title container holds with the given view.
     */
    public TitleBar setTitle(View view) {
        final FrameLayout titleContainer = mBinding.titleContainer;
        titleContainer.removeAllViews();
        titleContainer.addView(view);
        return this;
    }

    public TitleBar setTitleColor(@ColorRes int color) {
        final TextView titleText = mBinding.titleText;
        titleText.setTextColor(UiUtils.getColor(color));
        return this;
    }

    public void setTitleBold() {
        UiUtils.setFont(mBinding.titleText, "din_regular.otf");
    }

    public ImageView getWebCloseView() {
        return mBinding.webCloseButton;
    }

    /**
     * The argument is treated as dp and converted to pixels; top and bottom padding are reset to 0
     * and the right padding is kept.
     */
    public void setTitlePaddingLeft(int px) {
        int right = mBinding.titleText.getPaddingRight();
        mBinding.titleText.setPadding(DensityUtil.dp2px(px), 0, right, 0);
    }

    public TitleBar setTitleBackground(@ColorRes int color) {
        mBinding.titleBarLayout.setBackgroundColor(UiUtils.getColor(color));
        return this;
    }


    public TitleBar setRight(CharSequence title) {
        mBinding.setRightText(title);
        return this;
    }

    public TitleBar setRightColor(@ColorRes int color) {
        final TextView rightTextView = mBinding.rightTitle;
        rightTextView.setTextColor(UiUtils.getColor(color));
        return this;
    }

    public TitleBar setOnBackListener(OnBackButtonListener onBackListener) {
        mOnBackButtonListener = onBackListener;
        return this;
    }

    public TitleBar setOnRightButtonListener(OnRightButtonListener onRightListener) {
        mOnRightButtonListener = onRightListener;
        return this;
    }

    public TitleBar setOnShareButtonListener(OnShareButtonListener onShareButtonListener) {
        mOnShareButtonListener = onShareButtonListener;
        return this;
    }

    /**
     * Stores the listener for the index button and makes that button visible.
     */
    public TitleBar setOnMenuButtonListener(OnIndexButtonListener onMenuButtonListener) {
        mOnIndexButtonListener = onMenuButtonListener;
        final ImageView indexButton = mBinding.indexButton;
        indexButton.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Shows the extra button with the given image resource and stores its listener.
     */
    public TitleBar setOnOtherButtonListener(int resId,OnOtherButtonListener onOtherButtonListener) {
        mOnOtherButtonListener = onOtherButtonListener;
        ImageView otherButton = mBinding.otherButton;
        otherButton.setVisibility(VISIBLE);
        otherButton.setImageResource(resId);
        return this;
    }

    public ImageView getOtherButton(){
        return mBinding.otherButton;
    }

    /**
     * Colours the inner bar layout rather than this FrameLayout, so getBackgroundColor can read
     * the colour back.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mBinding.titleBarLayout.setBackground(new ColorDrawable(color));
    }

    /**
     * Returns white when the bar's background is not a ColorDrawable, for example after
     * setBackgroundResource set an image or shape.
     */
    public @ColorInt
    int getBackgroundColor() {
        Drawable drawable = mBinding.titleBarLayout.getBackground();
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        return Color.WHITE;
    }

    //底部线条颜色
    public void setTitlebarViewBackgroundColor(@ColorInt int color) {
        mBinding.titleBarLine.setBackground(new ColorDrawable(color));
    }

    public ImageView getIndexView() {
        return mBinding.indexButton;
    }

    public ImageView getShareButton() {
        return mBinding.shareButton;
    }

    public TextView getTitleTextView() {
        return mBinding.titleText;
    }

    public TextView getRightTitleTextView() {
        return mBinding.rightTitle;
    }

    /**
     * Arguments are View visibility constants in the order back, title, right, share.
     */
    public void setVisibility(int back, int title, int right, int share) {
        mBinding.backButton.setVisibility(back);
        mBinding.titleText.setVisibility(title);
        mBinding.rightTitle.setVisibility(right);
        mBinding.shareButton.setVisibility(share);
    }

    /**
     * Forwards an activity result to the share model; does nothing until a share has created one.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        if (mShareModel != null) {
            mShareModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setBackPic(int id) {
        mBinding.backButton.setImageResource(id);
    }

    public void setSharePic(int id) {
        mBinding.shareButton.setImageResource(id);
    }

    public ImageView getBackButton() {
        return mBinding.backButton;
    }

    public void setViewLineVisible(int visible) {
        mBinding.titleBarLine.setVisibility(visible);
    }

    /**
     * Like setBackgroundColor, applies to the inner bar layout; getBackgroundColor then returns
     * white unless the resource loads as a ColorDrawable.
     */
    @Override
    public void setBackgroundResource(int id) {
        mBinding.titleBarLayout.setBackgroundResource(id);
    }


    /**
     * Return true to consume the back press and skip Activity.onBackPressed.
     */
    public interface OnBackButtonListener {
        boolean onBack();
    }

    public interface OnRightButtonListener {
        void onClick();
    }

    /**
     * Return the content to share, or null to cancel the share.
     */
    public interface OnShareButtonListener {
        ShareBean onClick();
    }

    public interface OnIndexButtonListener {
        void onClick();
    }

    public interface OnOtherButtonListener {
        void onClick();
    }

    /**
     * Implemented once in the constructor and passed to the binding through setListener.
     */
    public interface OnTitleBarListener {
        void onBackClick(View view);

        void onRightClick(View view);

        void onShareClick(View view);

        void onIndexClick(View view);

        void onOtherClick(View view);
    }
}
