/*
 * Renders one row of a video download list: cover, title, size, a selection area, a linear
 * progress bar and a circular status view. AliyunDownloadMediaInfo drives the row state.
 * setUIStatus reads its status, progress and size string and decides which parts are visible,
 * which text and colour the status line gets, and which progress drawable is used. switchSelect,
 * switchEditableSelect and showSelectIcon change only the selection area. initProgressDrawable has
 * to be called before setUIStatus for the bar to get its drawables, and most setters return this
 * so calls can be chained.
 */
package com.cybevel.cloudinstitute.view.dialog.downloadvideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.widget.LoadVideoStatusView;
import com.blankj.utilcode.util.ConvertUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.RoundImageView;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

public class LoadVideoListItemView extends LinearLayout {

    /**
     * Loaded once, when the class is first used, and shared by every row for the select and
     * unselect icons.
     */
    private static final Drawable SELECT_ALL_DRAWABLE_DRAWABLE = UiUtils.getDrawable(R.drawable.icon_video_list_select);
    private static final Drawable UN_SELECT_ALL_DRAWABLE_DRAWABLE = UiUtils.getDrawable(R.drawable.icon_video_list_unselect);

    private ConstraintLayout mClRoot;
    ImageView mIvSelect;
    LinearLayout mLlSelect;
    RoundImageView mIvCover;
    LoadVideoStatusView mLoadProgressStatusView;
    TextView mTvTitle;
    ProgressBar mProgressBar;
    TextView mTvLoadStatus;
    TextView mTvVideoSize;
    /**
     * These three stay null until initProgressDrawable supplies them.
     */
    private Drawable mDrawableLoadFailProgress;
    private Drawable mDrawableLoadingProgress;
    private Drawable mDrawableLoadStopProgress;


    public LoadVideoListItemView(Context context) {
        super(context);
        initView(context);
    }

    public LoadVideoListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadVideoListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with this as the parent and attached to it, so rootView is this view and every
        // find searches its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_load_video_item, this);
        mClRoot = rootView.findViewById(R.id.clRoot);
        mIvSelect = rootView.findViewById(R.id.ivSelect);
        mLlSelect = rootView.findViewById(R.id.llSelect);
        mIvCover = rootView.findViewById(R.id.ivCover);
        mLoadProgressStatusView = rootView.findViewById(R.id.loadProgressStatusView);
        mTvTitle = rootView.findViewById(R.id.tvTitle);
        mProgressBar = rootView.findViewById(R.id.progressBar);
        mTvLoadStatus = rootView.findViewById(R.id.tvLoadStatus);
        mTvVideoSize = rootView.findViewById(R.id.tvVideoSize);

        mLoadProgressStatusView.setLoadStatusDrawableSuccess(UiUtils.getDrawable(R.drawable.icon_dowunload_suc2));
        // The circular view starts idle at zero progress, with a complete-state size of 25 and no
        // background.
        mLoadProgressStatusView.initView(0, AliyunDownloadMediaInfo.Status.Idle,R.color.bg_load_video_circle_progress);
        mLoadProgressStatusView.setCompleteStatusSize(25);
        mLoadProgressStatusView.hideBackGround();
    }

    /**
     * The argument is in dp and is converted to pixels, so 8 becomes 8 times the screen density.
     * Only top and bottom padding are set, and left and right are reset to zero.
     */
    public void setContentPaddingTopBottom(int padding) {
        int paddingDp = ConvertUtils.dp2px(padding);
        mClRoot.setPadding(0, paddingDp, 0, paddingDp);
    }


    public LoadVideoListItemView setVideoCover(String url) {
        ImageLoader.loadUrlPlaceholder(getContext(), url, R.drawable.purchase_pil, mIvCover);
        return this;
    }

    public ImageView getCoverView() {
        return mIvCover;
    }

    public LinearLayout getSelectBtn() {
        return mLlSelect;
    }

    public LoadVideoListItemView setVideoName(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * Only swaps the icon background and leaves the visibility of the select area as it is.
     */
    public void setSelectIcon(boolean isSelectedAll) {
        if (isSelectedAll) {
            mIvSelect.setBackground(SELECT_ALL_DRAWABLE_DRAWABLE);
        } else {
            mIvSelect.setBackground(UN_SELECT_ALL_DRAWABLE_DRAWABLE);
        }
    }

    /**
     * The select area is shown only for Idle, Error and Stop. Any other status hides it with GONE,
     * so it takes no layout space.
     */
    public LoadVideoListItemView switchSelect(boolean isSelectedAll, AliyunDownloadMediaInfo.Status status) {
        if (status == AliyunDownloadMediaInfo.Status.Idle || status == AliyunDownloadMediaInfo.Status.Error
                || status == AliyunDownloadMediaInfo.Status.Stop) {
            mLlSelect.setVisibility(VISIBLE);
            setSelectIcon(isSelectedAll);
        } else {
            mLlSelect.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Unlike switchSelect, this shows the select area whatever the download status is.
     */
    public LoadVideoListItemView switchEditableSelect(boolean isSelect) {
        mLlSelect.setVisibility(VISIBLE);
        setSelectIcon(isSelect);
        return this;
    }

    public void setSelectVisible() {
        mLlSelect.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space, so the row keeps its height whether or not
     * the bar shows.
     */
    public void showProgress(AliyunDownloadMediaInfo.Status status) {
        if (status == AliyunDownloadMediaInfo.Status.Idle || status == AliyunDownloadMediaInfo.Status.Complete) {
            mProgressBar.setVisibility(INVISIBLE);
        } else {
            mProgressBar.setVisibility(VISIBLE);
        }
    }
    public LoadVideoListItemView showSelectIcon(boolean isShow) {
        if (isShow) {
            mLlSelect.setVisibility(VISIBLE);
        } else {
            mLlSelect.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Narrower than switchSelect: Stop shows the select area there but is not selectable here.
     */
    public static boolean isCanSelect(AliyunDownloadMediaInfo.Status status) {
        if (status == AliyunDownloadMediaInfo.Status.Idle
                || status == AliyunDownloadMediaInfo.Status.Error) {
            return true;
        } else {
            return false;
        }
    }

    public void initProgressDrawable(Drawable drawableLoadingProgress, Drawable drawableLoadFailProgress, Drawable drawableLoadStopProgress) {
        mDrawableLoadingProgress = drawableLoadingProgress;
        mDrawableLoadFailProgress = drawableLoadFailProgress;
        mDrawableLoadStopProgress = drawableLoadStopProgress;
    }

    /**
     * Each status branch sets visibility, colour and the status text. The text is the size string
     * for Idle, Delete and Complete, and the raw progress number for Start and File, so progress
     * 42 gives "42". For Prepare, Wait and unlisted statuses the text stays empty, and unlisted
     * statuses keep whatever visibility the row already had. Stop and Error swap in the stop or
     * fail drawable; all other statuses keep the loading drawable.
     */
    public LoadVideoListItemView setUIStatus(AliyunDownloadMediaInfo info) {
        Drawable drawableLoadProgress = mDrawableLoadingProgress;
        String status_text = "";
        mTvLoadStatus.setTextColor(UiUtils.parseColor(""));
        String videoSize = info.getSizeStr();
        AliyunDownloadMediaInfo.Status status = info.getStatus();
        int progress = info.getProgress();
        if (status == AliyunDownloadMediaInfo.Status.Idle ||status == AliyunDownloadMediaInfo.Status.Delete ) {
            status_text += info.getSizeStr();
            mTvVideoSize.setVisibility(GONE);
            mProgressBar.setVisibility(INVISIBLE);
            mLlSelect.setVisibility(VISIBLE);
            mTvLoadStatus.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
        } else if (status == AliyunDownloadMediaInfo.Status.Prepare){
            mLlSelect.setVisibility(GONE);
            mTvVideoSize.setVisibility(VISIBLE);
            mProgressBar.setVisibility(VISIBLE);
            mTvLoadStatus.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
        } else if (status == AliyunDownloadMediaInfo.Status.Wait) {
            mProgressBar.setVisibility(VISIBLE);
            mTvLoadStatus.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
        } else if (status == AliyunDownloadMediaInfo.Status.Start ||status == AliyunDownloadMediaInfo.Status.File) {
            status_text += progress + "";
            mLlSelect.setVisibility(GONE);
            mProgressBar.setVisibility(VISIBLE);
            mTvVideoSize.setVisibility(VISIBLE);
            mTvLoadStatus.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
        } else if (status == AliyunDownloadMediaInfo.Status.Stop) {
            drawableLoadProgress = mDrawableLoadStopProgress;
            mTvLoadStatus.setTextColor(UiUtils.parseColor(""));
            mLlSelect.setVisibility(VISIBLE);
            mProgressBar.setVisibility(VISIBLE);
        } else if (status == AliyunDownloadMediaInfo.Status.Complete) {
            status_text += videoSize;
            mTvVideoSize.setVisibility(GONE);
            mLlSelect.setVisibility(GONE);
            mProgressBar.setVisibility(INVISIBLE);
            mTvLoadStatus.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
	    mLoadProgressStatusView.setStatus(status, progress);
        } else if (status == AliyunDownloadMediaInfo.Status.Error) {
            drawableLoadProgress = mDrawableLoadFailProgress;
            mTvLoadStatus.setTextColor(UiUtils.parseColor(""));
            mLlSelect.setVisibility(VISIBLE);
            mProgressBar.setVisibility(VISIBLE);
        }

        // A progress of 100 forces the finished look whatever the status: it replaces the status
        // text with the size and hides the bar and the select area.
        if (progress == 100) {
            status_text = "" + videoSize;
            mTvVideoSize.setVisibility(GONE);
            mLlSelect.setVisibility(GONE);
            mProgressBar.setVisibility(INVISIBLE);
            mTvLoadStatus.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
            mLoadProgressStatusView.setStatus(AliyunDownloadMediaInfo.Status.Complete, progress);
        }

        // Runs after the branches, so the circular view ends with the reported status even when
        // the block above first set it to Complete.
        mLoadProgressStatusView.setStatus(status, progress);
        // The chosen drawable and the progress are applied together with both texts, so every call
        // refreshes all of these values.
        mProgressBar.setProgressDrawable(drawableLoadProgress);
        mProgressBar.setProgress(progress);
        mTvVideoSize.setText(videoSize);
        mTvLoadStatus.setText(status_text);
        return this;
    }

    /**
     * Alternative to setNormalStyle. Both recolour the same four views, so the last one called
     * wins.
     */
    public void setFullStyle() {
        mClRoot.setBackgroundColor(UiUtils.parseColor(""));
        mTvTitle.setTextColor(UiUtils.parseColor(""));
        mTvVideoSize.setTextColor(UiUtils.parseColor(""));
        mTvLoadStatus.setTextColor(UiUtils.parseColor(""));
    }

    public void setNormalStyle() {
        mClRoot.setBackgroundColor(UiUtils.getColor(R.color.white));
        mTvTitle.setTextColor(UiUtils.getColor(R.color.black));
        mTvVideoSize.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
        mTvLoadStatus.setTextColor(UiUtils.parseColor(""));
    }

    /**
     * 隐藏下载状态视图的背景
     */
    public void hideLoadStatusViewBackground() {
        mLoadProgressStatusView.hideBackground();
    }
}
