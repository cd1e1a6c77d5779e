/*
 * Shows a floating audio player bar pinned to the bottom of the host activity by adding it to the
 * activity's content view, not by returning a view from onCreateView. MusicManager player
 * callbacks stop or start a TimerTaskManager that polls progress, and they post
 * AudioPlayStatusChangeEvent. The handler for that event refreshes the texts, the play icon and
 * the cover rotation, and slides the close button and info layout sideways. AudioPlayBottomEvent
 * slides the whole window up or down. onActivityCreated must run first, since it creates binding,
 * progressUpdater and coverRotation, which the callbacks use unchecked. The static isAutoResume,
 * savedProgress and savedMax carry a restored position across instances.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.WindowPlayBinding;
import com.cybevel.cloudinstitute.data.bean.AudioBean;
import com.cybevel.cloudinstitute.event.audio.AudioAppEnterEvent;
import com.cybevel.cloudinstitute.event.audio.AudioPlayBottomEvent;
import com.cybevel.cloudinstitute.event.audio.AudioPlayStatusChangeEvent;
import com.cybevel.cloudinstitute.ui.activity.KBCybevelNoticeAudioActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.util.audio.AudioFloatWindowUtil;
import com.cybevel.cloudinstitute.util.audio.AudioPlayController;
import com.cybevel.cloudinstitute.util.audio.AudioPlayHelper;
import com.cybevel.cloudinstitute.util.audio.AudioPlayer;
import com.cybevel.cloudinstitute.util.audio.AudioUtils;
import com.cybevel.cloudinstitute.util.audio.PlaybackStats;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.lzx.musiclibrary.manager.TimerTaskManager;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放的悬浮窗口
 */
public class AudioPlayerFragment extends Fragment implements OnPlayerEventListener {
    private WindowPlayBinding binding;
    private TimerTaskManager progressUpdater;
    private Activity hostActivity;
    /**
     * Started only while status is 2 and cancelled by every other status change, so the icon spins
     * only in that state.
     */
    private RotateAnimation coverRotation; // 音频封皮旋转轴
    /**
     * Set by AudioAppEnterEvent and cleared once playback starts or the bar is tapped; while true,
     * a tap from idle seeks to the progress bar's value instead of 0.
     */
    public static boolean isAutoResume;
    /**
     * Negative pixel distance the close button and info layout move while playing; 0 is their rest
     * position.
     */
    private int slideOffset;
    /**
     * True when the host is MainActivity and saved progress exists, which keeps the bar from being
     * hidden at creation.
     */
    private boolean hiddenByMain = false;
    /**
     * Static so a later instance can restore the bar's values in onActivityCreated.
     */
    public static int savedProgress, savedMax;

    /**
     * 创建一个 AudioPlayerFragment 实例
     *
     * @param audioWindowBottomMargin 悬浮窗离底部间距
     */
    public static AudioPlayerFragment newInstance(int audioWindowBottomMargin) {
        Bundle bundle = new Bundle();
        AudioPlayerFragment fragment = new AudioPlayerFragment();
        bundle.putInt("audioWindowBottomMargin", audioWindowBottomMargin);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("MusicManager: ", "onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("MusicManager: ", "onActivityCreated");
        // Registration happens before the null check, so events can arrive while binding is still
        // null; only the AudioPlayBottomEvent handler guards against that.
        EventBus.getDefault().register(this);
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        MusicManager.get().setPlayMode(3);
        // The 30dp offset is negated, so slideInContent moves the content left by 30dp.
        slideOffset = -DensityUtil.dp2px(30f);
        hostActivity = activity;
        int audioWindowBottomMargin = getArguments().getInt("audioWindowBottomMargin", 0);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.window_play, null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // The argument is in dp and is converted to pixels here.
        params.bottomMargin = DensityUtil.dp2px((float) audioWindowBottomMargin);
        // Adds the bar on top of the activity's existing content, with gravity keeping it at the
        // bottom edge.
        activity.addContentView(binding.getRoot(), params);

        progressUpdater = new TimerTaskManager();
        // Runs on each tick once scheduleSeekBarUpdate is called. It resets max as well as
        // progress, so a duration that becomes known later still reaches the bar. It also saves
        // the position on every tick.
        progressUpdater.setUpdateProgressTask(() -> {
            long progress = MusicManager.get().getProgress();
            binding.progressView.setMax(MusicManager.get().getDuration());
            binding.progressView.setProgress((int) progress);
            PlaybackStats.onMainActivityVisible(activity);
            AudioPlayHelper.saveCurrentProgress();
        });

        MusicManager.get().addPlayerEventListener(this);
        // Dims the next button to 0.2 alpha when the playlist has no next item.
        updateNextButton(); // 没有下一条时下一条按钮变淡
        binding.playLayout.setOnClickListener(v -> {
            // Taps are ignored while status is 2, the same state in which the cover spins.
            if (MusicManager.get().getStatus() == 2) {
                return;
            }
            coverRotation.cancel();
            if (MusicManager.isPlaying()) { //如果正在播放就暂停
                binding.playIcon.setImageResource(R.drawable.btn_home_start_play); //设置播放图标
                MusicManager.get().pauseMusic();
            } else if (MusicManager.isPaused()) { // 如果是暂停状态就继续播放
                binding.playIcon.setImageResource(R.drawable.btn_home_pause_play); //设置播放图标
                MusicManager.get().resumeMusic();
            } else if (MusicManager.isIdea() && MusicManager.get().getPlayList().size() > 0) { // 如果是空闲状态就恢复播放
                MusicManager.get().resumeMusic();
                if (isAutoResume) {
                    MusicManager.get().seekTo(binding.progressView.getProgress()); //重新播放的进度
                } else {
                    MusicManager.get().seekTo(0);
                }
            }
            // Cleared after every tap, even one that matched no branch, so a restored position is
            // used at most once.
            isAutoResume = false;
        });


        binding.nextButton.setOnClickListener(view -> {
            SongInfo currPlayingMusic = MusicManager.get().getCurrPlayingMusic();
            // The flag is set before the hasNext check, so it is set even when the toast says
            // there is no next item.
            AudioPlayController.pendingSeek = true;
            if (MusicManager.get().hasNext()) {
                MusicManager.get().playNext();
            } else {
                ToastUtil.show(binding.nextButton.getContext(), "没有下一条了");
            }
        });

        binding.audioWindow.setOnClickListener(view -> {
            // When the host already shows the announcement whose id matches the current song id,
            // the tap does nothing, so the same page is not opened twice.
            if (binding.audioWindow.getContext() instanceof KBCybevelNoticeAudioActivity) {
                int annoId = ((KBCybevelNoticeAudioActivity) binding.infoLayout.getContext()).announceId;
                SongInfo currPlayingMusic = MusicManager.get().getCurrPlayingMusic();
                if (currPlayingMusic != null && String.valueOf(annoId).equals(currPlayingMusic.getSongId())) {
                    return;
                }
            }
            List<SongInfo> songInfos = MusicManager.get().getPlayList();
            List<AudioBean> list = new ArrayList<>();
            for (SongInfo songInfo : songInfos) {
                try {
                    // Each playlist entry's temp JSON is parsed into an AudioBean; entries that
                    // fail are skipped, so the list can be shorter than the playlist.
                    AudioBean audioBean = AudioUtils.gson.fromJson(songInfo.getTempInfo().getTemp_1(), AudioBean.class);
                    list.add(audioBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SongInfo currPlayingMusic = MusicManager.get().getCurrPlayingMusic();
            if (currPlayingMusic != null) {
                // Any failure here means no activity is opened; the exception is logged.
                try {
                    AudioBean audioBean = AudioUtils.gson.fromJson(currPlayingMusic.getTempInfo().getTemp_1(), AudioBean.class);
                    Intent intent = new Intent(activity, KBCybevelNoticeAudioActivity.class);
                    intent.putExtra("key_audio_list", (Serializable) list);
                    intent.putExtra("announ_id", audioBean.getArticleId());
                    intent.putExtra("type", 0);
                    // The detail URL is the endpoint plus "?id=" and the article id; article id 42
                    // gives "...?id=42".
                    intent.putExtra("url", ApiEndpoints.announcementDetail + "?id=" + audioBean.getArticleId());
                    intent.putExtra("count", 0);
                    AudioPlayerFragment.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        /*
         * 让图片按一个角度旋转，旋转轴在图片中心点
         * @param fromDegrees：原始角度
         * @param toDegrees：旋转后的角度
         * @param pivotXType：旋转轴 X 的伸缩类型，例如是绝对值，还是相对自身的百分比。
         * @param pivotXValue：旋转轴 X 的伸缩位置
         * @param pivotYType：旋转轴 Y 的伸缩类型，例如是绝对值，还是相对自身的百分比。
         * @param pivotYValue：旋转轴 Y 的伸缩位置
         * */
        coverRotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // A linear interpolator gives a constant spin speed with no easing between turns.
        final LinearInterpolator lilin = new LinearInterpolator();
        coverRotation.setInterpolator(lilin);
        // 4 × 300 = 1200 ms per full turn.
        coverRotation.setDuration(4 * 300); //设置动画持续时间
        coverRotation.setRepeatCount(Animation.INFINITE);  //设置重复次数
        coverRotation.setFillAfter(true);  //动画执行完后是否停留在执行完的状态

        coverRotation.setStartOffset(10);  //执行前的等待时间
        // Runs the status handler once to fill texts and icon; it must come after coverRotation is
        // built, because status 2 starts that animation.
        onEventMainThread(new AudioPlayStatusChangeEvent());
        // Polling starts here only if playback has already advanced; otherwise onPlayerStart
        // starts it.
        if (MusicManager.get().getProgress() > 0) {
            progressUpdater.scheduleSeekBarUpdate();
        }

        binding.closeButton.setOnClickListener(view -> {
            // Closing only works when paused or a restored position is pending; during playback
            // the tap does nothing.
            if (MusicManager.isPaused() || isAutoResume) { // 如果已暂停则关闭悬浮窗
                AudioFloatWindowUtil.setCloseButtonStatus(activity, true);
                AudioFloatWindowUtil.setClosed();
                EventBus.getDefault().post(new AudioPlayBottomEvent("all", true));
            }
        });

        if (activity instanceof MainActivity) {
            hiddenByMain = AudioPlayHelper.hasSavedProgress();
            boolean isRequestAggList = AudioPlayHelper.isRequestAggList();
            AudioPlayer.getInstance().setAutoNext(isRequestAggList);
        }
        boolean closeButtonStatus = AudioFloatWindowUtil.getCloseButtonStatus(activity);
        // Hides the bar when the close-button flag is stored for this activity. Otherwise, unless
        // MainActivity has saved progress, it also hides when the player is idle with no pending
        // restore, or when the window is marked closed.
        if ((!hiddenByMain && ((MusicManager.isIdea() && !isAutoResume) || AudioFloatWindowUtil.isClosed())) || (closeButtonStatus)) {
            hideWindow();
        }
        // Shows the restored position from the statics when this instance starts in auto-resume
        // mode.
        if (isAutoResume) {
            binding.progressView.setMax(savedMax);
            binding.progressView.setProgress(savedProgress);
        }
    }

    /**
     * 隐藏悬浮窗（无动画）
     */
    private void hideWindow() {
        // Marks the window closed first, so a later animateHide end also sets it INVISIBLE and
        // AudioPlayBottomEvent targeted at this activity by name is ignored.
        AudioFloatWindowUtil.setClosed();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.audioWindow.getLayoutParams();
        int offset;
        if (binding.audioWindow.getHeight() == 0) {
            // 尚未测量出高度时使用默认偏移
            offset = 400;
        } else {
            // Moves the window fully below its slot; height 150 with margins 0 and 20 gives 170.
            // Before the first layout, height is 0, so a fixed 400 is used.
            offset = binding.audioWindow.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        }
        // Only the translation changes; visibility is left as it was, and animateShow later slides
        // it back from this offset.
        binding.audioWindow.setTranslationY(offset);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and removing the player listener stop events and callbacks from reaching a
        // destroyed fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        if (progressUpdater != null) {
            progressUpdater.onRemoveUpdateProgressTask();
        }
        if (coverRotation != null) {
            coverRotation.cancel();
        }
        MusicManager.get().removePlayerEventListener(this);
        // Statistics are reported to the activity captured in onActivityCreated.
        PlaybackStats.reportPlayStats(hostActivity);
    }

    /**
     * 事件：AudioPlayBottomEvent 设置悬浮窗隐藏
     *
     * @param event 事件
     */
    public void onEventMainThread(AudioPlayBottomEvent event) {
        if (binding == null || hostActivity == null) {
            return;
        }
        String activityClassName = hostActivity.getClass().getSimpleName();
        // The event targets either every host ("all") or only a host whose simple class name
        // matches.
        if ("all".equals(event.activityClassName) || activityClassName.equals(event.activityClassName)) {
            // An "all" event always passes. A name-targeted event is dropped when the window is
            // marked closed.
            if (!AudioFloatWindowUtil.isClosed() || !activityClassName.equals(event.activityClassName)) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.audioWindow.getLayoutParams();
                int offset;
                if (binding.audioWindow.getHeight() == 0) {
                    // 尚未测量出高度时使用默认偏移
                    offset = 400;
                } else {
                    offset = binding.audioWindow.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                }

                if (event.hide) {
                    // Positive translation means the window is already off-screen, so no hide
                    // animation is replayed.
                    if (binding.audioWindow.getTranslationY() > 0) {
                        return;
                    }
                    animateHide(offset);
                } else {
                    // Zero translation means the window is already in place, so no show animation
                    // is replayed.
                    if (binding.audioWindow.getTranslationY() == 0) {
                        return;
                    }
                    animateShow(offset);
                }
            }
        }
    }


    /**
     * 事件：AudioPlayStatusChangeEvent 设置播放状态的变化显示
     *
     * @param event 事件
     */
    public void onEventMainThread(AudioPlayStatusChangeEvent event) {
        // Progress is saved before anything else, including the early return when no song is
        // current.
        AudioPlayHelper.saveCurrentProgress();
        SongInfo currPlayingMusic = MusicManager.get().getCurrPlayingMusic();
        if (currPlayingMusic == null) {
            // With no current song, the bar is pushed off-screen and marked closed.
            hideWindow();
            return;
        }
        binding.artistText.setText(currPlayingMusic.getArtist());
        binding.descriptionText.setText(currPlayingMusic.getDescription());
        binding.songNameText.setText(currPlayingMusic.getSongName());
        // Status 2 spins the cover, 3 shows the pause icon, and any other status shows the play
        // icon.
        switch (MusicManager.get().getStatus()) {
            case 2:
                coverRotation.cancel();
                binding.playIcon.setImageResource(R.drawable.btn_home_stop_play);
                binding.playIcon.startAnimation(coverRotation);
                break;
            case 3:
                binding.playIcon.setImageResource(R.drawable.btn_home_pause_play); //设置播放图标
                break;
            default:
                binding.playIcon.setImageResource(R.drawable.btn_home_start_play); //设置播放图标
                break;
        }
        if (MusicManager.isPlaying()) {
            isAutoResume = false;
        }

        // appEnter is 1 when sent from the AudioAppEnterEvent handler and 0 otherwise; a positive
        // value returns the content to rest regardless of play state.
        if (event.appEnter > 0) {
            slideOutContent();
        } else if (MusicManager.isPlaying()) {
            // Slides in only if the close button is not already at slideOffset, so repeated status
            // events do not restart the animation.
            if (binding.closeButton.getTranslationX() != slideOffset || isAutoResume) {
                slideInContent();
            }
        } else if (MusicManager.isPaused()) { // 暂停状态时把内容移回原位
            if (binding.closeButton.getTranslationX() != 0) {
                slideOutContent();
            }
        }
    }

    /**
     * 切换到新音频时的回调
     *
     * @param songInfo 音频信息
     */
    @Override
    public void onMusicSwitch(SongInfo songInfo) {
        progressUpdater.stopSeekBarUpdate();
        // The duration is a long cast to int for the progress bar.
        binding.progressView.setMax((int) songInfo.getDuration());
        binding.progressView.setProgress(0);

        // Posted rather than called directly, so the text and icon refresh reaches every
        // registered subscriber.
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent());
        updateNextButton();
    }

    private void updateNextButton() {
        // Full opacity when a next item exists, 0.2 otherwise; the button stays clickable either
        // way.
        binding.nextButton.setAlpha(MusicManager.get().hasNext() ? 1f : 0.2f);
    }

    /**
     * 开始播放的回调
     */
    @Override
    public void onPlayerStart() {
        isAutoResume = false;
        coverRotation.cancel(); // 停止封面旋转
        progressUpdater.scheduleSeekBarUpdate(); // 更新播放进度条
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent());
        // Visibility and the open flag are set before the "all" show event, so animateShow's end
        // check sees the window as open.
        binding.audioWindow.setVisibility(View.VISIBLE);
        AudioFloatWindowUtil.setOpen();
        // Every host's bar slides back into view when playback starts.
        EventBus.getDefault().post(new AudioPlayBottomEvent("all", false));
    }

    /**
     * 暂停播放的回调
     */
    @Override
    public void onPlayerPause() {
        progressUpdater.stopSeekBarUpdate();
        coverRotation.cancel(); // 停止封面旋转
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent());
    }

    /**
     * 播放完成的回调
     */
    @Override
    public void onPlayCompletion(SongInfo songInfo) {
        coverRotation.cancel(); // 停止封面旋转
        // Flags a pending seek for AudioPlayController before the next track begins.
        AudioPlayController.pendingSeek = true;
        progressUpdater.stopSeekBarUpdate();
        binding.progressView.setProgress(0);
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent());
        // Content returns to rest only if the player went idle, not when it moves on to another
        // track.
        if (MusicManager.isIdea()) {
            slideOutContent();
        }
    }

    @Override
    public void onPlayerStop() {
        progressUpdater.stopSeekBarUpdate();
        binding.progressView.setProgress(0);
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent());
    }

    /**
     * 播放出错的回调
     */
    @Override
    public void onError(String s) {
        progressUpdater.stopSeekBarUpdate();
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent());
    }

    /**
     * 加载状态变化：加载完成时刷新时长，缓冲中时显示封面旋转
     */
    @Override
    public void onAsyncLoading(boolean loadFinished) {
        if (loadFinished) {
            coverRotation.cancel();
            // Once loading completes, the duration is known, so the bar's max is refreshed.
            binding.progressView.setMax(MusicManager.get().getDuration());
            EventBus.getDefault().post(new AudioPlayStatusChangeEvent());
        } else {
            // While loading, the cover spins only if status is 2; cancelling first restarts the
            // animation from 0 degrees.
            if (MusicManager.get().getStatus() == 2) {
                coverRotation.cancel(); // 停止封面旋转
                binding.playIcon.setImageResource(R.drawable.btn_home_stop_play); //设置播放图标
                binding.playIcon.startAnimation(coverRotation); // 开启封面旋转
            }
        }
    }

    /**
     * 隐藏动画
     */
    private void animateHide(int offset) {
        // Always animates from 0, so starting while the window is part-way moved makes it jump to
        // 0 first.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.audioWindow, "translationY", 0, offset);
        animator.setDuration(400L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The window becomes INVISIBLE only if it is still marked closed when the 400 ms
                // slide ends.
                if (AudioFloatWindowUtil.isClosed()) { // 关闭不可见
                    binding.audioWindow.setVisibility(View.INVISIBLE);
                }
            }
        });
        animator.start();
    }

    /**
     * 动画显示悬浮窗
     */
    private void animateShow(int offset) {
        // Clears the stored close-button flag for this activity, so onActivityCreated of a later
        // instance does not hide the bar at start.
        AudioFloatWindowUtil.setCloseButtonStatus(hostActivity, false);
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.audioWindow, "translationY", offset, 0);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Sets VISIBLE at the end only if the window is still marked open.
                if (AudioFloatWindowUtil.isOpen()) {// 悬浮窗为打开状态才显示
                    binding.audioWindow.setVisibility(View.VISIBLE);
                }

            }
        });
        animator.start();
    }

    private void slideInContent() {
        // Close button and info layout move together over 300 ms from 0 to slideOffset.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.closeButton, "translationX", 0, slideOffset);
        animator.setDuration(300);
        animator.start();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.infoLayout, "translationX", 0, slideOffset);
        animator2.setDuration(300);
        animator2.start();
    }

    private void slideOutContent() {
        // The reverse of slideInContent: both views return from slideOffset to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.closeButton, "translationX", slideOffset, 0);
        animator.setDuration(300);
        animator.start();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.infoLayout, "translationX", slideOffset, 0);
        animator2.setDuration(300);
        animator2.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bar sits in the activity's content view, not in a fragment-owned view, so hiding the
        // fragment must toggle the root view by hand.
        binding.getRoot().setVisibility(hidden ? View.GONE : View.VISIBLE);
    }


    public void onEventMainThread(AudioAppEnterEvent event) {
        // Set before the status handler runs, so the handler treats this as a restore.
        isAutoResume = true;
        // appEnter 1 makes the handler return the content to rest.
        onEventMainThread(new AudioPlayStatusChangeEvent(1));
        // Stored statically so a later instance can restore the bar; the play tap then seeks to
        // this progress.
        savedMax = event.max;
        savedProgress = event.progress;
        binding.progressView.setMax(event.max);
        binding.progressView.setProgress(event.progress);
    }
}
