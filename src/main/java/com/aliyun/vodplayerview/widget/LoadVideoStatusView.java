/*
 * Shows a download item's state as a status icon, with the ring progress view for states still in
 * progress. setStatus maps each Status to ring visibility and an icon, then changeLoadIconSize
 * resizes the icon for that state. The private initView(Context) inflates the layout and binds the
 * child views, and every constructor calls it, so all other methods can rely on those fields. The
 * state icons are static, so each drawable is loaded once when the class initializes and is shared
 * by every instance.
 */
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.vodplayerview.R;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo.Status;
import com.blankj.utilcode.util.SizeUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class LoadVideoStatusView extends RelativeLayout {
  //下载各个状态的图标
  private static final Drawable LOAD_STATUS_DRAWABLE_NOT_LOAD
      = UiUtils.getDrawable(R.drawable.ic_load_video_not_load);
  /**
   * Wait and Loading use the same image resource.
   */
  private static final Drawable LOAD_STATUS_DRAWABLE_WAIT
      = UiUtils.getDrawable(R.drawable.ic_load_video_loading);
  private static final Drawable LOAD_STATUS_DRAWABLE_LOADING
      = UiUtils.getDrawable(R.drawable.ic_load_video_loading);
  private static final Drawable LOAD_STATUS_DRAWABLE_PAUSE
      = UiUtils.getDrawable(R.drawable.ic_load_video_pause);
  private static final Drawable LOAD_STATUS_DRAWABLE_FAIL
      = UiUtils.getDrawable(R.drawable.ic_load_video_fail );
  private static final Drawable LOAD_STATUS_DRAWABLE_SUCCESS
      = UiUtils.getDrawable(R.drawable.ic_load_video_success);

  private RelativeLayout mRlRoot;
  private LoadVideoProgressView mProgressBar;
  private ImageView mIvState;
  /**
   * This is set only by the three-argument constructor and is pushed to the ring only in
   * initView(int, Status, int).
   */
  private int mMaxLoadProgress = 100;
  /**
   * setStatus does not update this field, so getLoadStatus returns the value from the constructor
   * or from the last initView(int, Status, int) call.
   */
  private Status mLoadStatus = Status.Idle;
  /**
   * A per-instance success icon, defaulting to the shared static one; it takes effect on the next
   * Complete status.
   */
  private Drawable loadStatusDrawableSuccess = LOAD_STATUS_DRAWABLE_SUCCESS;
  /**
   * This is in dp and converted when the icon is resized, so setCompleteStatusSize only applies on
   * a later changeLoadIconSize call.
   */
  private int mCompleteStatusSize = 15;// 视频状态图标大小

  public LoadVideoStatusView(Context context) {
    super(context);
    initView(context);
  }

  public LoadVideoStatusView(Context context,
                             int maxLoadProgress, Status loadStauts) {
    super(context);
    this.mMaxLoadProgress = maxLoadProgress;
    this.mLoadStatus = loadStauts;
    initView(context);
  }

  public LoadVideoStatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public LoadVideoStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Adds the inflated layout's views under this view and looks the children up by id.
   */
  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.layout_load_video_status, this);
    mProgressBar = findViewById(R.id.pbLoad);
    mIvState = findViewById(R.id.ivLoadState);
    mRlRoot = findViewById(R.id.rlRoot);
  }

  /**
   * Max is set before progress, then setStatus picks visibility and icon and passes the same
   * progress on again.
   */
  public void initView(int loadProgress, Status loadStatus, int color) {
    this.mLoadStatus = loadStatus;
    mProgressBar.setColor(color);
    mProgressBar.setMaxProgress(mMaxLoadProgress);
    mProgressBar.setProgress(loadProgress);
    setStatus(loadStatus, loadProgress);
  }

  public void setColor(int color) {
    mProgressBar.setColor(color);
  }

  public Status getLoadStatus() {
    return mLoadStatus;
  }

  // 设置加载状态
  public void setStatus(Status loadStatus, int loadProgress) {
    // Idle, Delete, Complete and Error hide the ring; Prepare, Wait, Start and Stop show it with
    // the given progress. Any other status leaves visibility and icon as they were, but the icon
    // size is still updated below.
    if (loadStatus == Status.Idle
        || loadStatus == Status.Delete) {
      mProgressBar.setVisibility(View.GONE);
      mIvState.setVisibility(View.VISIBLE);
      mIvState.setImageDrawable(LOAD_STATUS_DRAWABLE_NOT_LOAD);
    } else if (loadStatus == Status.Prepare) {
      mProgressBar.setProgress(loadProgress);
      mProgressBar.setVisibility(View.VISIBLE);
      mIvState.setVisibility(View.VISIBLE);
      mIvState.setImageDrawable(LOAD_STATUS_DRAWABLE_LOADING);
    } else if (loadStatus == Status.Wait) {
      mProgressBar.setProgress(loadProgress);
      mProgressBar.setVisibility(View.VISIBLE);
      mIvState.setVisibility(View.VISIBLE);
      mIvState.setImageDrawable(LOAD_STATUS_DRAWABLE_LOADING);
    } else if (loadStatus == Status.Start) {
      mProgressBar.setProgress(loadProgress);
      mProgressBar.setVisibility(View.VISIBLE);
      mIvState.setVisibility(View.VISIBLE);
      mIvState.setImageDrawable(LOAD_STATUS_DRAWABLE_LOADING);
    } else if (loadStatus == Status.Stop) {
      mProgressBar.setProgress(loadProgress);
      mProgressBar.setVisibility(View.VISIBLE);
      mIvState.setVisibility(View.VISIBLE);
      mIvState.setImageDrawable(LOAD_STATUS_DRAWABLE_PAUSE);
    } else if (loadStatus == Status.Complete) {
      mProgressBar.setVisibility(View.GONE);
      mIvState.setVisibility(View.VISIBLE);
      mIvState.setImageDrawable(loadStatusDrawableSuccess);
    } else if (loadStatus == Status.Error) {
      mProgressBar.setVisibility(View.GONE);
      mIvState.setVisibility(View.VISIBLE);
      mIvState.setImageDrawable(LOAD_STATUS_DRAWABLE_FAIL);
    }

    changeLoadIconSize(loadStatus);
  }

  // 改变不同加载状态的加载图标大小
  public void changeLoadIconSize(Status loadStatus) {
    // Delete falls to the default case, so it keeps the current size and padding. Running states
    // shrink the icon to 8dp without touching padding, Idle and Error use 15dp, and Complete uses
    // mCompleteStatusSize, for example 20 after setCompleteStatusSize(20). The last three clear
    // the root padding.
    ViewGroup.LayoutParams layoutParams = mIvState.getLayoutParams();
    switch (loadStatus) {
      case Wait:
      case Stop:
      case Start:
      case Prepare:
        layoutParams.height = SizeUtils.dp2px(8);
        layoutParams.width = SizeUtils.dp2px(8);
        break;
      case Idle:
      case Error:
        layoutParams.height = SizeUtils.dp2px(15);
        layoutParams.width = SizeUtils.dp2px(15);
        mRlRoot.setPadding(0,0, 0, 0);
        break;
      case Complete:
        layoutParams.height = SizeUtils.dp2px(mCompleteStatusSize);
        layoutParams.width = SizeUtils.dp2px(mCompleteStatusSize);
        mRlRoot.setPadding(0,0, 0, 0);
        break;
      default:
        break;
    }
    // Setting the params again is what requests a layout pass, so the new size is applied.
    mIvState.setLayoutParams(layoutParams);
  }

  public void hideBackground() {
    mRlRoot.setBackground(null);
  }

  public void setLoadStatusDrawableSuccess(Drawable loadStatusDrawableSuccess) {
    this.loadStatusDrawableSuccess = loadStatusDrawableSuccess;
  }

  /**
   * Does the same as hideBackground.
   */
  public void hideBackGround() {
    mRlRoot.setBackground(null);
  }

  public void setCompleteStatusSize(int completeStatusSize) {
    this.mCompleteStatusSize = completeStatusSize;
  }
}
