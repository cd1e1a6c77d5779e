/*
 * A full-screen video player. onCreate creates a VideoPlayerHelper, reads the video id, URL, cover
 * and test paper id from the intent, wires listeners on the player view, then asks the helper for
 * credentials. The helper reports back through playbackListener, which toggles the spinner and the
 * reload text. Playback progress in seconds is kept in examinationSaveBean: it is restored when
 * the player is prepared and updated on completion, on errors and on one play-state button state.
 * Lifecycle calls are forwarded to the player view, and onDestroy releases the player view and the
 * helper.
 */
package com.cybevel.cloudinstitute.ui.activity.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.examination.ExaminationVideoSaveBean;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.playback.VideoPlayerHelper;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

public class VideoFullScreenActivity extends BaseActivity {

    /**
     * Created at the start of onCreate, before super.onCreate, and set to null in onDestroy.
     */
    private VideoPlayerHelper playbackHelper;

    private AliyunVodPlayerView playerView;
    private String coverUrl = "";
    private String videoUrl = "";
    private ProgressBar progressBar;
    private TextView reloadText;
    private String videoId;
    private TextView playText;
    private RelativeLayout shadowContainer;
    private ImageView imgReply;
    /**
     * Position reported by the player's retry listener. The next prepared callback seeks to it and
     * resets it to 0, so it is used once.
     */
    private int retryPosition;
    /**
     * Seconds, taken from the player's duration in milliseconds divided by 1000.
     */
    private long videoDuration;
    private ExaminationVideoSaveBean examinationSaveBean;
    /**
     * speedValue and speedFactor advance together in switchSpeed; the factor is the text shown on
     * the speed control.
     */
    private SpeedValue speedValue = SpeedValue.One;
    private float speedFactor = 1.0f;
    private int testPaperId;

    /**
     * Both callbacks return early once the activity is no longer alive, so a late credential
     * result does not touch views. Success hides the spinner and the reload text; failure hides
     * the spinner and shows the reload text so the user can retry.
     */
    private VideoPlayerHelper.PlayerCallback playbackListener = new VideoPlayerHelper.PlayerCallback() {
        @Override
        public void onSuccess() {
            if (!ActivityUtils2.isActivityAlive(VideoFullScreenActivity.this)) {
                return;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (reloadText != null) {
                reloadText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure() {
            if (!ActivityUtils2.isActivityAlive(VideoFullScreenActivity.this)) {
                return;
            }
            if (progressBar != null) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            if (reloadText != null) {
                reloadText.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is created and its theme step runs before super.onCreate and setContentView.
        // readIntent and ensureSaveBean must run before initViews, because initViews passes the
        // intent values to the helper and its listeners use examinationSaveBean without null
        // checks.
        playbackHelper = new VideoPlayerHelper(this);
        playbackHelper.applyNoActionTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_full_screen);
        readIntent();
        ensureSaveBean();
        initViews();
    }

    private void initViews() {
        imgReply = (ImageView) findViewById(R.id.imgReply);
        playerView = (AliyunVodPlayerView) findViewById(R.id.videoViewFullScreen);
        progressBar = (ProgressBar) findViewById(R.id.videoProgressFullScreen);
        reloadText = (TextView) findViewById(R.id.tvStsReloadFullScreen);
        playText = (TextView) findViewById(R.id.tvFullPlay);
        shadowContainer = (RelativeLayout) findViewById(R.id.relShadowContainer);

        playerView.changeScreenMode(AliyunScreenMode.Full);
        // Tapping reload shows the spinner and hides the reload text, then requests credentials
        // again; the result arrives through playbackListener.
        reloadText.setOnClickListener(v -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
            }
            playbackHelper.requestCredentials(videoId, playbackListener);
        });
        // When the player resumes and needs data, the helper reloads the source and the player
        // view shows its network loading tip.
        playerView.setOnResumeNeedDataListener(() -> {
            playbackHelper.loadSource(false);
            playerView.getTipsView().showNetLoadingTipView();
        });
        playerView.setRetryCurrentPositionListener(currentPosition -> retryPosition = currentPosition);
        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the helper is authorized, playback loads behind the spinner. Otherwise the
                // reload text is shown instead, so the user can request credentials first.
                if (playbackHelper.isAuthorized()) {
                    playbackHelper.load();
                    shadowContainer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    shadowContainer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    reloadText.setVisibility(View.VISIBLE);
                }
            }
        });
        // The checks run in a fixed order. A pending retry position wins and skips restoring
        // progress. Otherwise saved progress is restored: with 45 s saved out of 120 s, it seeks
        // to 45000; with 120 of 120 (watched to the end), it seeks to 1, near the start. With no
        // saved progress it starts playing at once and hides the spinner. The seek branches leave
        // the spinner to the seek-complete listener.
        playerView.setOnPreparedListener(() -> {
            if (playerView == null) {
                return;
            }
            if (retryPosition > 0) {
                playerView.seekTo(retryPosition);
                retryPosition = 0;
                return;
            }
            // Integer division, so 125400 ms gives 125 s. A duration under 1000 ms gives 0 and
            // leaves the stored duration unchanged.
            long duration = playerView.getDuration() / 1000;
            if (duration > 0) {
                videoDuration = duration;
                examinationSaveBean.setVideoDuration(videoDuration);
            }
            int lastPlaySeconds = examinationSaveBean.getExaminationProgress();
            if (lastPlaySeconds > 0) {
                if (lastPlaySeconds == examinationSaveBean.getVideoDuration()) {
                    playerView.seekTo(1);
                } else {
                    playerView.seekTo(lastPlaySeconds * 1000);
                }
            } else {
                playerView.start();
                progressBar.setVisibility(View.GONE);
            }
        });
        playerView.setOnSeekCompleteListener(() -> {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // On completion, progress is set equal to the stored duration, so the next prepare seeks
        // to 1 instead of the end. The shadow then shows the replay icon in place of the play
        // text, and the control bar is hidden.
        playerView.setOnCompletionListener(() -> {
            if (!ActivityUtils2.isActivityAlive(VideoFullScreenActivity.this)) {
                return;
            }
            if (examinationSaveBean != null) {
                long videoDuration = examinationSaveBean.getVideoDuration();
                // The long duration in seconds is narrowed to int to fit the progress field.
                examinationSaveBean.setExaminationProgress((int) videoDuration);
            }
            shadowContainer.setVisibility(View.VISIBLE);
            playText.setVisibility(View.GONE);
            imgReply.setVisibility(View.VISIBLE);
            playerView.getControlView().hide(ViewAction.HideType.End);
        });
        imgReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same branches as the play text, used to replay after completion.
                if (playbackHelper.isAuthorized()) {
                    playbackHelper.load();
                    shadowContainer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    shadowContainer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    reloadText.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only states 3 and 5 act. State 3 saves the current position in seconds, and state 5
        // reloads behind the spinner when authorized. States 4 and 6, and any other value, change
        // nothing.
        playerView.setOnPlayStateBtnClickListener(playerState -> {
            if (playerState == 3) {
                int currentPosition = playerView.getCurrentPosition() / 1000;
                examinationSaveBean.setExaminationProgress(currentPosition);
            } else if (playerState == 4) {

            } else if (playerState == 6) {

            } else if (playerState == 5) {
                if (playbackHelper.isAuthorized()) {
                    playbackHelper.load();
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Any error first saves the control view's position in seconds and shows the error code
        // and message. Only ERROR_SERVER_POP_UNKNOWN, matched by its numeric value, triggers a new
        // credential request.
        playerView.setOnErrorListener(errorInfo -> {
            int currentPlaySeconds = playerView.getControlView().getVideoPosition() / 1000;
            if (examinationSaveBean != null) {
                examinationSaveBean.setExaminationProgress(currentPlaySeconds);
            }
            ToastUtil.showToast(VideoFullScreenActivity.this, "errorCode:" + errorInfo.getCode() + "" + errorInfo.getMsg());
            if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                if (playbackHelper != null) {
                    playbackHelper.requestCredentials(videoId, playbackListener);
                }
            }
        });
        playerView.setOnSpeedClickListener(() -> {
            // The analytics event carries the test paper id from the intent, which is 0 when the
            // extra is absent.
            XiaoxiAnalytics.recordEvent("kb_vedio_speed_click", "xiaoxi_vedio_speed_click", String.valueOf(testPaperId));
            switchSpeed();
        });
        playerView.setOnTitleBackListener(() -> {
            finish();
        });
        // The helper is bound to the player view and adjusted with orientation argument 0, the
        // same value used on configuration and focus changes.
        if (playbackHelper != null) {
            playbackHelper.setupWithVid(playerView, "");
            playbackHelper.adjustForOrientation(0);
        }
        playbackHelper.setUrl(videoUrl);
        playerView.setCoverUri(coverUrl);
        // This request starts playback setup; its result comes back through playbackListener.
        playbackHelper.requestCredentials(videoId, playbackListener);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            videoId = intent.getStringExtra("");
            videoUrl = intent.getStringExtra("videoUrl");
            coverUrl = intent.getStringExtra("coverUrl");
            // Defaults to 0 when the intent has no such extra.
            testPaperId = intent.getIntExtra("testPaperId", 0);
        }
    }

    /**
     * Cycles the speed 1 → 1.25 → 1.5 → 2 → 1 on each call and updates the label, for example
     * "1.25" or "2.0". It returns without change if the player view or its underlying player is
     * null.
     */
    private void switchSpeed() {
        if (playerView == null) {
            return;
        }
        if (playerView.getVodPlayer() == null) {
            return;
        }
        if (speedValue == SpeedValue.One) {
            speedValue = SpeedValue.OneQuartern;
            speedFactor = 1.25f;
        } else if (speedValue == SpeedValue.OneQuartern) {
            speedValue = SpeedValue.OneHalf;
            speedFactor = 1.5f;
        } else if (speedValue == SpeedValue.OneHalf) {
            speedValue = SpeedValue.Twice;
            speedFactor = 2.0f;
        } else if (speedValue == SpeedValue.Twice) {
            speedValue = SpeedValue.One;
            speedFactor = 1.0f;
        }
        playerView.changeSpeed(speedValue);
        playerView.getControlView().setSpeedText("" + speedFactor + "");
    }

    /**
     * Creates the save bean only when it is null, so an existing bean and its progress are kept.
     */
    private void ensureSaveBean() {
        if (examinationSaveBean == null) {
            examinationSaveBean = new ExaminationVideoSaveBean();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playbackHelper != null) {
            playbackHelper.adjustForOrientation(0);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (playbackHelper != null) {
            playbackHelper.adjustForOrientation(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The player view is destroyed and then both the view and the helper are set to null,
        // which stops the lifecycle and speed methods from reaching a destroyed player. The helper
        // is cleared only when the player view was non-null.
        super.onDestroy();
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
            playbackHelper = null;
        }
    }
}
