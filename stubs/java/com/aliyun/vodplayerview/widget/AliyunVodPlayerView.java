// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
// Plays URL and local sources through android.media.MediaPlayer. A vid source needs the Aliyun VOD
// service, which is not reachable here, so it ends in the error listener.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.R;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.view.tipsview.TipsView;
import com.bumptech.glide.Glide;

import java.io.IOException;

public class AliyunVodPlayerView extends RelativeLayout {

    public enum Theme {
        Blue,
        Green,
        Orange,
        Red,
        Yellow
    }

    /** What a click on a player button asked for. */
    public enum PlayViewType {
        Download,
        ScreenCast
    }

    public interface OnPlayStateBtnClickListener {
        /** {@code playerState} is the state before the click (see {@link IPlayer}). */
        void onPlayBtnClick(int playerState);
    }

    public interface OnSpeedClickListener {
        void onSpeedClick();
    }

    public interface OnTitleBackListener {
        void onTitleBack();
    }

    public interface OnResumeNeedDataListener {
        void onResumeNeedData();
    }

    public interface OnRetryCurrentPositionListener {
        /** Position in milliseconds to seek to once the source is loaded again. */
        void onRetryCurrentPosition(int position);
    }

    public interface On4GListener {
        void on4G();
    }

    public interface On4GTipLoadViewListener {
        void onClick();
    }

    public interface OnTipGoOnListener {
        void onTipGoOn();
    }

    public interface OnSingleTapListener {
        void onSingleTap();
    }

    public interface OnChangeScreenModeListener {
        void onChangeScreenMode(AliyunScreenMode screenMode);
    }

    public interface OnShowHideLoadingListener {
        void onShowHideLoading(boolean isShow);
    }

    public interface OnDownLoadStatusListener {
        void onDownLoadStatus(AliyunDownloadMediaInfo.Status status);
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    /** Rounds the corners of the player. */
    public static class VideoViewOutlineProvider extends ViewOutlineProvider {
        private final float radius;

        public VideoViewOutlineProvider(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }

    private static final String VOD_NOT_AVAILABLE = "VOD service not available";
    private static final String NO_CREDENTIALS = "no STS credentials";
    private static final int PROGRESS_INTERVAL_MS = 500;

    private final SurfaceView surfaceView;
    private final ImageView coverView;
    private final View shadowView;
    private final TipsView tipsView;
    private final ControlView controlView;
    private final LoadVideoStatusView tipLoadView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayer player;
    private int playerState = IPlayer.idle;
    private boolean autoPlay;
    private boolean startWhenPrepared;
    private boolean playingBeforeStop;
    private SurfaceHolder surfaceHolder;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private SpeedValue speed = SpeedValue.One;
    private Theme theme = Theme.Blue;
    private AliyunDownloadMediaInfo videoInfo;
    private int totalVideoFlow;
    private int screenBrightness;

    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;
    private OnSpeedClickListener onSpeedClickListener;
    private OnTitleBackListener onTitleBackListener;
    private OnResumeNeedDataListener onResumeNeedDataListener;
    private OnRetryCurrentPositionListener retryCurrentPositionListener;
    private On4GListener on4GListener;
    private On4GTipLoadViewListener on4GTipLoadViewListener;
    private OnTipGoOnListener onTipGoOnListener;
    private OnSingleTapListener onSingleTapListener;
    private OnChangeScreenModeListener onChangeScreenModeListener;
    private OnShowHideLoadingListener onShowHideLoadingListener;
    private OnDownLoadStatusListener onDownLoadStatusListener;
    private OnPlayerViewClickListener onPlayerViewClickListener;
    private OnScreenBrightnessListener onScreenBrightnessListener;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            controlView.setVideoPosition(getCurrentPosition(), getDuration());
            if (playerState == IPlayer.started) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadowView = new View(context);
        shadowView.setBackgroundColor(0x66000000);
        shadowView.setVisibility(GONE);
        addView(shadowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipsView = new TipsView(context);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(tipsView, center);
        tipLoadView = new LoadVideoStatusView(context);
        tipLoadView.setVisibility(GONE);
        LayoutParams topEnd = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        topEnd.addRule(ALIGN_PARENT_TOP);
        topEnd.addRule(ALIGN_PARENT_END);
        addView(tipLoadView, topEnd);
        controlView = new ControlView(context);
        LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        addView(controlView, bottom);
        controlView.setGravity(Gravity.CENTER_VERTICAL);
        wireControls();
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    private void wireControls() {
        controlView.setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                if (screenMode == AliyunScreenMode.Full) {
                    requestScreenMode(AliyunScreenMode.Small);
                }
                if (onTitleBackListener != null) {
                    onTitleBackListener.onTitleBack();
                }
            }
        });
        controlView.setOnPlayClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = playerState;
                if (onPlayStateBtnClickListener != null) {
                    onPlayStateBtnClickListener.onPlayBtnClick(state);
                }
                if (state == IPlayer.started) {
                    pause();
                } else if (state == IPlayer.prepared || state == IPlayer.paused || state == IPlayer.completion) {
                    start();
                }
            }
        });
        controlView.setOnSpeedClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSpeedClickListener != null) {
                    onSpeedClickListener.onSpeedClick();
                }
            }
        });
        controlView.setOnScreenModeClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestScreenMode(screenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            }
        });
        controlView.setOnDownloadClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownLoadStatusListener != null) {
                    onDownLoadStatusListener.onDownLoadStatus(
                            videoInfo == null ? AliyunDownloadMediaInfo.Status.Idle : videoInfo.getStatus());
                }
            }
        });
        surfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlView.setVisibility(controlView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                if (onSingleTapListener != null) {
                    onSingleTapListener.onSingleTap();
                }
            }
        });
    }

    /** The app decides about a screen mode change when it listens; otherwise the view changes itself. */
    private void requestScreenMode(AliyunScreenMode mode) {
        if (onChangeScreenModeListener != null) {
            onChangeScreenModeListener.onChangeScreenMode(mode);
        } else {
            changeScreenMode(mode);
        }
    }

    // ---- sources ----

    public void setLocalSource(UrlSource source) {
        tipsView.showNetLoadingTipView();
        openSource(source.getUri());
    }

    public void setLocalSourceNoTip(UrlSource source) {
        openSource(source.getUri());
    }

    /** A vid plays from the VOD service, which is not reachable here. */
    public void setVidSts(VidSts vidSts) {
        releasePlayer();
        if (TextUtils.isEmpty(vidSts.getAccessKeyId()) || TextUtils.isEmpty(vidSts.getSecurityToken())) {
            postError(ErrorCode.ERROR_SERVER_POP_UNKNOWN, NO_CREDENTIALS);
        } else {
            postError(ErrorCode.ERROR_SERVER_VOD_UNKNOWN, VOD_NOT_AVAILABLE);
        }
    }

    private void openSource(String uri) {
        releasePlayer();
        if (TextUtils.isEmpty(uri)) {
            postError(ErrorCode.ERROR_LOADING_FAILED, "empty source");
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playerState = IPlayer.prepared;
                tipsView.hideAll();
                applySpeed();
                controlView.setVideoPosition(0, getDuration());
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if ((autoPlay || startWhenPrepared) && playerState == IPlayer.prepared) {
                    start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playerState = IPlayer.completion;
                controlView.setPlaying(false);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(ErrorCode.ERROR_LOADING_FAILED, "what=" + what + " extra=" + extra);
                return true;
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                controlView.setVideoPosition(getCurrentPosition(), getDuration());
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (onShowHideLoadingListener != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        onShowHideLoadingListener.onShowHideLoading(true);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        onShowHideLoadingListener.onShowHideLoading(false);
                    }
                }
                return false;
            }
        });
        try {
            player.setDataSource(uri);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            playerState = IPlayer.initalized;
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(ErrorCode.ERROR_LOADING_FAILED, String.valueOf(e.getMessage()));
        }
    }

    private void postError(final ErrorCode code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                fail(code, msg);
            }
        });
    }

    private void fail(ErrorCode code, String msg) {
        int position = getCurrentPosition();
        playerState = IPlayer.error;
        handler.removeCallbacks(progressUpdater);
        controlView.setPlaying(false);
        tipsView.showTip(msg);
        if (retryCurrentPositionListener != null && position > 0) {
            retryCurrentPositionListener.onRetryCurrentPosition(position);
        }
        if (onErrorListener != null) {
            onErrorListener.onError(new ErrorInfo(code, msg));
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressUpdater);
        if (player != null) {
            player.release();
            player = null;
        }
        playerState = IPlayer.idle;
        startWhenPrepared = false;
    }

    // ---- playback ----

    public MediaPlayer getVodPlayer() {
        return player;
    }

    public int getPlayerState() {
        return playerState;
    }

    public boolean isPlaying() {
        return playerState == IPlayer.started;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void start() {
        if (player == null) {
            return;
        }
        if (playerState == IPlayer.prepared || playerState == IPlayer.paused || playerState == IPlayer.completion) {
            player.start();
            playerState = IPlayer.started;
            coverView.setVisibility(GONE);
            controlView.setPlaying(true);
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        } else if (playerState == IPlayer.initalized) {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        if (player != null && playerState == IPlayer.started) {
            player.pause();
            playerState = IPlayer.paused;
            controlView.setPlaying(false);
            handler.removeCallbacks(progressUpdater);
        }
    }

    /** Position in milliseconds. */
    public void seekTo(int position) {
        if (player != null && playerState >= IPlayer.prepared && playerState <= IPlayer.completion) {
            player.seekTo(position);
        }
    }

    /** Position in milliseconds; 0 before the source is prepared. */
    public int getCurrentPosition() {
        if (player != null && playerState >= IPlayer.prepared && playerState <= IPlayer.completion) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /** Duration in milliseconds; 0 before the source is prepared. */
    public int getDuration() {
        if (player != null && playerState >= IPlayer.prepared && playerState <= IPlayer.completion) {
            return player.getDuration();
        }
        return 0;
    }

    public void changeSpeed(SpeedValue speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (player == null || playerState < IPlayer.prepared || playerState > IPlayer.completion) {
            return;
        }
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed.getValue()));
        } catch (RuntimeException e) {
            // The speed stays as it was on a player that cannot change it.
        }
    }

    public void onResume() {
        if (playingBeforeStop) {
            playingBeforeStop = false;
            if (player == null && onResumeNeedDataListener != null) {
                onResumeNeedDataListener.onResumeNeedData();
            } else {
                start();
            }
        }
    }

    public void onStop() {
        playingBeforeStop = isPlaying();
        pause();
    }

    public void onDestroy() {
        releasePlayer();
    }

    // ---- look ----

    public void changeScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
        controlView.setFullScreen(mode == AliyunScreenMode.Full);
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public ControlView getControlView() {
        return controlView;
    }

    public TipsView getTipsView() {
        return tipsView;
    }

    /** The download badge of the mobile network tip. */
    public LoadVideoStatusView get4GTipLoadView() {
        return tipLoadView;
    }

    public void setCoverUri(String uri) {
        coverView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(uri)) {
            Glide.with(getContext()).load(uri).into(coverView);
        }
    }

    public void setmIsShowOutShadow(boolean show) {
        shadowView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showControlTitleBar() {
        controlView.setTitleBarVisible(true);
    }

    public void hideControlTitleBar() {
        controlView.setTitleBarVisible(false);
    }

    public void showControlViewWithoutHide() {
        controlView.show();
    }

    /** There is no screen lock here. */
    public boolean isFullScreenLockScreen() {
        return false;
    }

    public void setTheme(Theme theme) {
        // This stub only stores the theme and nothing here reads it, so no control changes colour.
        // The Aliyun player view passes the theme on to its child views, which recolour
        // themselves.
        this.theme = theme;
    }

    /** The download state of the playing video, shown on the control bar. */
    public void setVideoInfo(AliyunDownloadMediaInfo info) {
        videoInfo = info;
        controlView.initLoadVideoStatus(info, R.color.bg_load_video_cur_progress);
    }

    /** Size of the video in MB, told in the mobile network tip. */
    public void setTotalVideoFlow(int totalVideoFlow) {
        this.totalVideoFlow = totalVideoFlow;
    }

    /** No playback cache is kept here. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /** The native log of the Aliyun player; there is none here. */
    public void enableNativeLog() {
    }

    public void setScreenBrightness(int brightness) {
        screenBrightness = brightness;
    }

    // ---- listeners ----

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        onPlayStateBtnClickListener = listener;
    }

    public void setOnSpeedClickListener(OnSpeedClickListener listener) {
        onSpeedClickListener = listener;
    }

    public void setOnTitleBackListener(OnTitleBackListener listener) {
        onTitleBackListener = listener;
    }

    public void setOnResumeNeedDataListener(OnResumeNeedDataListener listener) {
        onResumeNeedDataListener = listener;
    }

    public void setRetryCurrentPositionListener(OnRetryCurrentPositionListener listener) {
        retryCurrentPositionListener = listener;
    }

    /** Told when playback would use the mobile network; this view never plays over it. */
    public void setOn4GListener(On4GListener listener) {
        on4GListener = listener;
    }

    public void setOn4GTipLoadViewListener(On4GTipLoadViewListener listener) {
        on4GTipLoadViewListener = listener;
    }

    public void setOnTipGoOnListener(OnTipGoOnListener listener) {
        onTipGoOnListener = listener;
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        onSingleTapListener = listener;
    }

    public void setOnChangeScreenModeListener(OnChangeScreenModeListener listener) {
        onChangeScreenModeListener = listener;
    }

    public void setOnShowHideLoadingListener(OnShowHideLoadingListener listener) {
        onShowHideLoadingListener = listener;
    }

    public void setOnDownLoadStatusListener(OnDownLoadStatusListener listener) {
        onDownLoadStatusListener = listener;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
        onPlayerViewClickListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        onScreenBrightnessListener = listener;
    }
}
