/*
 * Plays one video from the "url" extra in an Aliyun player view switched to full screen. A
 * VideoPlayerHelper loads the source and a PausableTimer measures study time. onCreate builds the
 * helper, then initPlayer wires the view's callbacks. Those callbacks share saveBean (last
 * position in seconds and the video duration) and retryPosition to decide where playback resumes
 * after a prepare, seek, error or switch to mobile data. The timer pauses on play state 3 and in
 * onStop, where reportStudyDuration sends the elapsed and total durations to analytics and resets
 * the timer. Speed taps cycle through four rates, and orientation changes toggle the back button.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.VideoPlayBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.examination.ExaminationVideoSaveBean;
import com.cybevel.cloudinstitute.util.audio.AudioPlayer;
import com.cybevel.cloudinstitute.util.analysis.ClickTracker;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.playback.VideoPlayerHelper;
import com.cybevel.cloudinstitute.util.playback.PausableTimer;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

public class PlayerViewActivity extends DataBindingBaseActivity<VideoPlayBinding> {
    private VideoPlayerHelper playerHelper;
    /**
     * Started when playback begins from the start or on play state 4, paused on play state 3 and
     * in onStop, and reset after each report.
     */
    private PausableTimer studyTimer;//学习视频计时器
    /**
     * Filled in seconds from the view's duration just before each report.
     */
    private long totalDuration;//视频总时长(单位秒)
    private int playbackFlag = 0;
    private String videoUrl;//视频播放的地址
    private String videoId;//视频id
    private String coverUrl;//视频封面图地址
    private ExaminationVideoSaveBean saveBean;
    /**
     * Position handed over by the view on retry and used once by the prepared listener; 0 means
     * none is pending.
     */
    private int retryPosition;//重试时的播放位置
    /**
     * Read by the completion listener and updated in onConfigurationChanged.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;//播放视频时横竖屏状态

    /**
     * switchSpeed keeps this in step with speedRate; the enum goes to the player and the float
     * goes to the label.
     */
    private SpeedValue speedValue = SpeedValue.One;
    private float speedRate = 1.0f;

    private static SparseArray<ExaminationVideoSaveBean> saveBeanCache = new SparseArray<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playerview;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoUrl = getIntent().getStringExtra("url");
        // The helper is pointed at the URL and starts loading here; initPlayer and resetPlaybackUi
        // below repeat the setup and the load.
        playerHelper = new VideoPlayerHelper(this);
        playerHelper.setupWithUrl(videoUrl, binding.videoView);
        playerHelper.setUrl(videoUrl);
        playerHelper.load();

        studyTimer = new PausableTimer();

        initPlayer();
        resetPlaybackUi();

        // This listener is set after initPlayer has set its own play-state listener. Unlike that
        // one, it also pauses or restarts the study timer and records a click.
        binding.videoView.setOnPlayStateBtnClickListener(playerState -> {
                if (playerState == 3) {
                    // Positions are in milliseconds and progress is stored in whole seconds, e.g.
                    // 75400 ms becomes 75.
                    int progress = binding.videoView.getCurrentPosition() / 1000;
                    saveBean.setExaminationProgress(progress);

                    studyTimer.pause();//计时
                    if ("GSE".equals("GSE")) {
                        ClickTracker.trackClick("xiaoxi_study_studytestingcentre_vedioplaypause_click");//打点
                    } else {
                        ClickTracker.trackClick("kb_study_studytestingcentre_vedioplaypause_click");//打点
                    }
                } else if (playerState == 4) {
                    studyTimer.start();
                } else if (playerState == 6) {
                } else if (playerState == 5) {
                    // Reloads only when the helper reports authorization, then hides the play row
                    // and the cover shadow and shows the loading spinner.
                    if (playerHelper.isAuthorized()) {
                        playerHelper.load();

                        binding.linearVideoPlay.setVisibility(View.GONE);
                        binding.imgShadowCover.setVisibility(View.GONE);
                        binding.videoProgress.setVisibility(View.VISIBLE);
                    }
                }
            }
        );
    }

    private void reportStudyDuration(){
        // Nothing is sent when no time has been counted, so a stop without playback reports
        // nothing.
        if (studyTimer == null) {
            return;
        }
        long currentDuration = studyTimer.getElapsed();
        if(currentDuration <= 0){
            return;
        }

        // The view reports milliseconds, so the total is divided down to seconds, e.g. 600000
        // gives 600.
        totalDuration = binding.videoView.getDuration() / 1000;

        HashMap<String, String> eventValues = new HashMap<>();
        eventValues.put("videoId", "");
        eventValues.put("videoPlayDuration", String.valueOf(studyTimer.getElapsed()));
        eventValues.put("videoTotalDuration", String.valueOf(totalDuration));
        EventAnalytics.recordEvent("index_delicate_timu_lib_about_video_duration", eventValues);
        // Resetting makes the next onStop report only the time played since this report.
        studyTimer.reset();
    }

    private void resetPlaybackUi() {
        // Reloads the source and swaps the cover for the loading spinner; the replay image runs
        // the same steps.
        playerHelper.load();

        binding.relVideoCover.setVisibility(View.GONE);
        binding.videoProgress.setVisibility(View.VISIBLE);
        binding.videoView.setmIsShowOutShadow(false);
    }

    private void initPlayer() {
        // A new bean starts with a saved progress of 0, so the first prepare plays from the
        // beginning.
        saveBean = new ExaminationVideoSaveBean();

        binding.videoView.getControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        binding.videoView.getControlView().setShowSpeedSmall2(true);

        //全屏模式
        binding.videoView.changeScreenMode(AliyunScreenMode.Full);

        binding.videoView.setVisibility(View.VISIBLE);

        binding.videoView.setAutoPlay(true);

        binding.tvStsReload.setOnClickListener(view -> {
            if (binding.videoProgress != null) {
                binding.videoProgress.setVisibility(View.VISIBLE);
                binding.tvStsReload.setVisibility(View.GONE);
            }
        });

        binding.videoView.setOnResumeNeedDataListener(() -> {
            // When the view needs data to resume, the source is loaded again and a network-loading
            // tip is shown.
            playerHelper.loadSource(false);
            binding.videoView.getTipsView().showNetLoadingTipView();
        });

        binding.videoView.setRetryCurrentPositionListener(retryPosition -> this.retryPosition = retryPosition);

        binding.videoView.setOn4GListener(() -> {
            if (binding.videoView == null) {
                return;
            }
            if (binding.relVideoCover == null) {
                return;
            }
            // On a switch to mobile data, the current position is saved in seconds so the next
            // prepare can seek back to it.
            long currentPosition = binding.videoView.getCurrentPosition() / 1000;
            if (saveBean != null) {
                saveBean.setExaminationProgress((int) currentPosition);
            }
        });


        binding.tvVideoPlay.setOnClickListener(v -> {
            AudioPlayer.getInstance().stopAllPlayback();
            resetPlaybackUi();
        });

        binding.tvVideoPlay.setVisibility(View.GONE);

        //视频准备完成回调
        binding.videoView.setOnPreparedListener(() -> {
            // After a prepare, a pending retry position wins: the view seeks there, the position
            // is cleared and the rest is skipped. Otherwise a saved progress of 30 seeks to 30000
            // ms. A progress equal to the duration means the video had finished, so the view seeks
            // to 1. With no progress, playback and the timer start and the spinner hides. The seek
            // branches leave the spinner for the seek-complete listener.
            if (binding.videoView == null) {
                return;
            }

            //视频准备完成后，使用之前保留的播放中信息，seekTo
            if (retryPosition > 0) {
                binding.videoView.seekTo(retryPosition);
                retryPosition = 0;
                return;
            }
            long duration = binding.videoView.getDuration() / 1000;
            // The duration is stored only when the view reports a positive value.
            if (duration > 0) {
                saveBean.setVideoDuration(duration);
            }
            int position = saveBean.getExaminationProgress();
            if (position > 0) {
                if (position == saveBean.getVideoDuration()) {
                    binding.videoView.seekTo(1);
                } else {
                    binding.videoView.seekTo(position * 1000);
                }

            } else {
                binding.videoView.start();
                studyTimer.start();
                binding.videoProgress.setVisibility(View.GONE);
            }

        });

        binding.videoView.setOnSeekCompleteListener(() -> {
            //拖动后 seek到某位置之后回调该函数
            if (binding.videoProgress.getVisibility() == View.VISIBLE) {
                binding.videoProgress.setVisibility(View.GONE);
            }
        });

        //视频播放结束调用的回调
        binding.videoView.setOnCompletionListener(() -> {
            // Skips every view change unless ActivityUtils2 reports the activity alive.
            if (ActivityUtils2.isActivityAlive(this)) {
                binding.videoView.onStop();
                // Both orientations show the same cover views. The play row is then hidden again
                // and the replay image shown, so the end screen offers only replay.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.relVideoCover.setVisibility(View.VISIBLE);
                    binding.linearVideoPlay.setVisibility(View.VISIBLE);
                    binding.imgVideoCover.setVisibility(View.VISIBLE);
                    binding.imgShadowCover.setVisibility(View.VISIBLE);

                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    binding.relVideoCover.setVisibility(View.VISIBLE);
                    binding.imgVideoCover.setVisibility(View.VISIBLE);
                    binding.linearVideoPlay.setVisibility(View.VISIBLE);
                    binding.imgShadowCover.setVisibility(View.VISIBLE);
                }
                binding.videoView.setmIsShowOutShadow(true);

                binding.tvVideoPlay.setVisibility(View.GONE);

                binding.imgReply.setVisibility(View.VISIBLE);
                binding.linearVideoPlay.setVisibility(View.GONE);

                binding.videoView.getControlView().hide(ViewAction.HideType.End);
            }
        });

        binding.imgReply.setOnClickListener(view -> {
            // Same steps as resetPlaybackUi.
            playerHelper.load();
            binding.relVideoCover.setVisibility(View.GONE);
            binding.videoProgress.setVisibility(View.VISIBLE);
            binding.videoView.setmIsShowOutShadow(false);
        });

        binding.videoView.setOnPlayStateBtnClickListener(playerState -> {
            if (playerState == 3) {
                int progress = binding.videoView.getCurrentPosition() / 1000;
                saveBean.setExaminationProgress(progress);

            } else if (playerState == 4) {


            } else if (playerState == 6) {
            } else if (playerState == 5) {
                if (playerHelper.isAuthorized()) {
                    playerHelper.load();

                    binding.linearVideoPlay.setVisibility(View.GONE);
                    binding.imgShadowCover.setVisibility(View.GONE);
                    binding.videoProgress.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.videoView.setOnErrorListener(errorInfo -> {
            if (binding.videoView == null) {
                return;
            }
            // The position comes from the control view and is saved so the next prepare can resume
            // there; the toast shows the raw error code and message.
            int position = binding.videoView.getControlView().getVideoPosition();
            if (saveBean != null) {
                saveBean.setExaminationProgress(position);
            }
            ToastUtil.show(this, "errorCode:" + errorInfo.getCode() + "errorEvent:-1erroMsg:" +
                    errorInfo.getMsg());
            // Only the unknown server error triggers an automatic reload; other errors only show
            // the toast.
            if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                if (playerHelper != null) {
                    playerHelper.load();
                }
            }
        });

        binding.videoView.setOnSpeedClickListener(() -> switchSpeed());

        binding.videoView.setOnTitleBackListener(() -> {

        });

        if (playerHelper != null) {
            playerHelper.setupWithUrl(videoUrl, binding.videoView);
            playerHelper.adjustForOrientation(0);
        }

        playerHelper.setUrl(videoId);

        binding.videoView.setCoverUri(coverUrl);

        playerHelper.setUrl(videoUrl);
    }

    private void switchSpeed() {
        if (binding.videoView == null) {
            return;
        }
        // Does nothing until the view has a player.
        if (binding.videoView.getVodPlayer() == null) {
            return;
        }
        // Cycles 1, 1.25, 1.5, 2 and back to 1. The label uses float formatting, so 1.0f shows as
        // "语速 1.0X" and 1.25f as "语速 1.25X".
        if (speedValue == SpeedValue.One) {
            speedValue = SpeedValue.OneQuartern;
            speedRate = 1.25f;
        } else if (speedValue == SpeedValue.OneQuartern) {
            speedValue = SpeedValue.OneHalf;
            speedRate = 1.5f;
        } else if (speedValue == SpeedValue.OneHalf) {
            speedValue = SpeedValue.Twice;
            speedRate = 2.0f;
        } else if (speedValue == SpeedValue.Twice) {
            speedValue = SpeedValue.One;
            speedRate = 1.0f;
        }
        binding.videoView.changeSpeed(speedValue);
        binding.videoView.getControlView().setSpeedText("语速 " + speedRate + "X");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After a restart both onRestart and onResume run, so the view's onResume is called twice
        // in that case.
        if (binding.videoView != null) {
            binding.videoView.onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.videoView != null) {
            binding.videoView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player view is released after super.onDestroy.
        binding.videoView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.videoView.onStop();

        // The timer is paused before reporting so the elapsed value is final; the report then
        // resets it.
        studyTimer.pause();
        reportStudyDuration();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Records the orientation for the completion listener, then hides the back button in
        // landscape and shows it otherwise. All of this is skipped when there is no helper.
        if (playerHelper != null) {
            playerHelper.adjustForOrientation(0);
            orientation = configuration.orientation;
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.btnBack.setVisibility(View.GONE);
            } else {
                binding.btnBack.setVisibility(View.VISIBLE);
            }
        }
    }

}
