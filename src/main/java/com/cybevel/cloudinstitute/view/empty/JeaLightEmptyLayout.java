/*
 * Shows one of several full-screen states (a looping GIF for loading, an inflated error panel with
 * a reset button, or a tip with an optional image for no data) over whatever it covers, or hides
 * itself. Callers pick the state with setErrorType using the int constants; the other setters only
 * change text, image, colour or position. The GIF drawable is started and stopped by the state
 * switch and released when the view leaves the window. After that release, loading states no
 * longer restart it. The error panel is inflated lazily, the first time the error state is
 * requested.
 */
package com.cybevel.cloudinstitute.view.empty;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ErrorLayoutBinding;
import com.cybevel.cloudinstitute.databinding.LoadingStateBaseBinding;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import pl.droidsonroids.gif.GifDrawable;

public class JeaLightEmptyLayout extends FrameLayout {

    /**
     * State codes passed to setErrorType and forwarded unchanged to
     * OnEmptyLayoutErrorTypeListener; any other value reaches the listener but changes no view.
     */
    public static final int NETWORK_ERROR = 0x01;
    public static final int NETWORK_LOADING = 0x02;
    public static final int NO_DATA = 0x03;
    public static final int HIDE_LAYOUT = 0x04;
    public static final int NETWORK_LOADING_AND_SHOW_TIP = 0x05;

    private LoadingStateBaseBinding mBinding;
    private ErrorLayoutBinding errorBinding;
    /**
     * Taken from the inflated loading image, so that image must hold a GifDrawable or the cast in
     * the constructor fails.
     */
    private GifDrawable mGifDrawable;
    /**
     * Stays 0 until setEmptyImageResource is called; NO_DATA shows the empty image only when this
     * is positive.
     */
    private int mNoDataResourceId;

    private OnResetListener mOnResetListener;
    private OnEmptyLayoutErrorTypeListener mErrorListener;

    public JeaLightEmptyLayout(@NonNull Context context) {
        this(context, null);
    }

    public JeaLightEmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JeaLightEmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater from = LayoutInflater.from(context);
        // Attaches the inflated layout directly to this FrameLayout, so every child view lives
        // inside this instance.
        mBinding = DataBindingUtil.inflate(from, R.layout.view_light_empty, this, true);
        mGifDrawable = (GifDrawable) mBinding.loadingGif.getDrawable();

        // A clickable FrameLayout consumes taps, so touches on any of the states do not reach
        // views underneath.
        setClickable(true);
    }

    /**
     * 设置空数据提示文字
     */
    public void setNoDataContent(String content) {
        mBinding.tipsText.setText(content);
    }

    /**
     * 设置空数据提示文字颜色
     */
    public void setNoDataContentColor(int color) {
        mBinding.tipsText.setTextColor(color);
    }

    /**
     * 加载的View：Gif图片
     */
    public View loadingView() {
        return mBinding.loadingGif;
    }

    /**
     * Every call first notifies the error-type listener, then switches the child views; the
     * branches leave the GIF running only for the two loading codes.
     */
    public void setErrorType(int i) {
        if (mErrorListener != null) {
            mErrorListener.onErrorType(i);
        }
        switch (i) {
            case HIDE_LAYOUT:
                setVisibility(View.GONE);
                break;
            case NETWORK_LOADING_AND_SHOW_TIP:
                // Falling through into NETWORK_LOADING means this code produces the full loading
                // state plus the visible description line, e.g. the text set by setLoadingTips.
                mBinding.descText.setVisibility(View.VISIBLE);
                // 此处没有break
            case NETWORK_LOADING:
                // errorBinding stays null until NETWORK_ERROR has been shown once, hence the check
                // before hiding the error panel.
                if (null != errorBinding) {
                    errorBinding.getRoot().setVisibility(GONE);
                }
                setVisibility(View.VISIBLE);
                mBinding.tipsText.setVisibility(View.GONE);
                mBinding.emptyImage.setVisibility(View.GONE);
                mBinding.cardView.setVisibility(View.VISIBLE);
                // Skips starting when the GIF already plays, and also once onDetachedFromWindow
                // has recycled it.
                if (!mGifDrawable.isPlaying() && !mGifDrawable.isRecycled()) {
                    mGifDrawable.start();
                }
                break;
            case NETWORK_ERROR:
                setVisibility(View.VISIBLE);
                mBinding.tipsText.setVisibility(View.GONE);
                mBinding.emptyImage.setVisibility(View.GONE);
                mBinding.cardView.setVisibility(View.GONE);
                mBinding.descText.setVisibility(View.GONE);
                mGifDrawable.stop();
                // The stub proxy returns a stub only before inflation, so this block runs once;
                // later error calls reuse the stored errorBinding.
                ViewStub view = mBinding.errorViewStub.getViewStub();
                if (null != view) {
                    view.inflate();
                    errorBinding = (ErrorLayoutBinding) mBinding.errorViewStub.getBinding();
                    // The message is picked from the network state at the moment the panel is
                    // first inflated.
                    if (NetworkUtil.isNetworkAvailable()) {
                        errorBinding.tipsText.setText("数据加载失败,请稍后再试");
                    } else {
                        errorBinding.tipsText.setText("请检查您的手机是否联网");
                    }

                    if (mOnResetListener != null) {
                        // A tap does nothing while offline; when online it switches back to the
                        // loading state before asking the listener to reload.
                        errorBinding.resetButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (NetworkUtil.isNetworkAvailable()) {
                                    setErrorType(NETWORK_LOADING);
                                    mOnResetListener.onReset();
                                }
                            }
                        });
                    }
                }
                // Reached for both the first and later error calls; errorBinding is non-null here
                // because the panel was inflated on the first call.
                errorBinding.getRoot().setVisibility(View.VISIBLE);
                break;
            case NO_DATA:
                if (null != errorBinding) {
                    errorBinding.getRoot().setVisibility(GONE);
                }
                setVisibility(View.VISIBLE);
                mBinding.cardView.setVisibility(View.GONE);
                mBinding.tipsText.setVisibility(View.VISIBLE);
                mBinding.descText.setVisibility(View.GONE);
                // For example, setEmptyImageResource(0) leaves the image hidden here, while a
                // positive drawable id shows it.
                if (mNoDataResourceId > 0) {
                    mBinding.emptyImage.setVisibility(View.VISIBLE);
                } else {
                    mBinding.emptyImage.setVisibility(View.GONE);
                }
                mGifDrawable.stop();
                break;
        }
    }

    public void setLoadingTips(String s) {
        // A null or empty tip hides the description line instead of showing blank text.
        if (!StringUtils2.isEmpty(s)) {
            mBinding.descText.setVisibility(View.VISIBLE);
            mBinding.descText.setText(s);
        } else {
            mBinding.descText.setVisibility(View.GONE);
        }
    }

    public TextView getTipsView() {
        return mBinding.tipsText;
    }

    public void setEmptyImageResource(int resourceId) {
        mNoDataResourceId = resourceId;
        mBinding.emptyImage.setImageResource(resourceId);
    }

    public void showEmptyTipTop(int topDp) {
        // The cast requires emptyTipLayout's parent in the layout file to be a RelativeLayout; the
        // dp value is converted to pixels before use as top margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.emptyTipLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = DensityUtil.dpToPx(topDp);
        mBinding.emptyTipLayout.setLayoutParams(layoutParams);
    }

    public void showLoadingTop(int topDp) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.cardView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.topMargin = DensityUtil.dpToPx(topDp);
        mBinding.cardView.setLayoutParams(layoutParams);
    }

    public interface OnResetListener {
        /**
         * 当点击重置按钮时调用
         */
        public void onReset();
    }

    public void setOnResetListener(OnResetListener onResetListener) {
        mOnResetListener = onResetListener;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Colours the inflated root as well as this frame, so the whole area takes the same
        // background.
        mBinding.getRoot().setBackgroundColor(color);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the GIF's bitmap once; the isRecycled guards elsewhere stop it from being
        // started again afterwards.
        if (mGifDrawable != null && !mGifDrawable.isRecycled()) {
            mGifDrawable.recycle();
        }
    }

    public interface OnEmptyLayoutErrorTypeListener {
        void onErrorType(int errorType);
    }

    public void setOnErrorTypeListener(OnEmptyLayoutErrorTypeListener listener) {
        mErrorListener = listener;
    }
}
