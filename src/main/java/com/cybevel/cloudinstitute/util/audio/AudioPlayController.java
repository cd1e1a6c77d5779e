/*
 * Drives an audio detail play panel: it builds a play list from either the music service's queue
 * or the launching intent, wires the panel's buttons and seek bar, and mirrors player state back
 * into the views. The constructor calls loadPlayList, which reaches setupPlayer only when the
 * current id is in the list, and setupPlayer runs bindViews before anything uses progressTimer or
 * tipView. As a registered OnPlayerEventListener it starts or stops the progress timer and posts
 * AudioPlayStatusChangeEvent on the default EventBus. onPlayStatusChanged shows duration, size and
 * a blurred cover for currentAudio. isStale gates most callbacks, and release unregisters the
 * controller.
 */
package com.cybevel.cloudinstitute.util.audio;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.AudioDetailPlayPanelBinding;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.bean.AudioBean;
import com.cybevel.cloudinstitute.event.audio.AudioPlayStatusChangeEvent;
import com.cybevel.cloudinstitute.ui.fragment.AudioPlayerFragment;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.view.BlurTransformation;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.lzx.musiclibrary.manager.TimerTaskManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayController implements OnPlayerEventListener {
    /**
     * Supplies intent extras, preferences, toasts, the layout inflater and the content view that
     * the tip is added to.
     */
    private BaseActivity activity;
    AudioDetailPlayPanelBinding binding;
    /**
     * Centered text view that bindViews adds over the activity content; showTip shows it and
     * hideTipTask fades it out.
     */
    private TextView tipView;
    /**
     * Read from the intent extra KEY_AGGREGATION_ID, or -1 when it is absent; only a positive
     * value makes setupPlayer replace playList from AudioListCache.
     */
    private int aggregationId;
    /**
     * Picks where the list and the current id come from: the music service when true, the intent
     * extras when false.
     */
    private boolean fromPlayer;
    /**
     * Static, so it is shared by every controller. It is set by the seek handler and by
     * onPlayCompletion(SongInfo). While it is set, the next play press restarts currentAudio and seeks to the
     * seek bar position.
     */
    public static boolean pendingSeek;
    private PlayChangeListener listener;

    /**
     * The audio the panel shows. syncCurrentAudio replaces it with the playing song's JSON, and
     * prev/next replace it when nothing is loaded; while null, isStale is false and
     * onPlayStatusChanged skips the views.
     */
    private AudioBean currentAudio;
    /**
     * The last cover passed to loadCover, so the blurred cover is reloaded only when the cover
     * value changes.
     */
    private String lastCoverUrl;
    /**
     * Created in bindViews; each tick copies position, duration and buffered position into the
     * seek bar.
     */
    private TimerTaskManager progressTimer;
    /**
     * Starts from the KEY_AUTO_PLAY preference and turns true on the first play press, on prev or
     * next, or when the song was already playing. While false, a play press starts playback
     * instead of toggling it, and onPlayStatusChanged does not follow the player.
     */
    boolean autoPlay;
    /**
     * One fade shared by every tip; showTip cancels it so that a new tip is not hidden by an old
     * fade.
     */
    AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
    /**
     * The list that play presses hand to AudioPlayer, and the list prev/next walk when the player
     * holds no song.
     */
    private List<AudioBean> playList = new ArrayList<>();
    /**
     * Seeded from the player in bindViews; the speed button cycles it in steps of 0.5.
     */
    private float playbackSpeed;

    /**
     * Notified by prev/next. The id is currentAudio.getId() on the playList path and the player's
     * song id on the player path; toSongInfo sets that song id to the article id.
     */
    public interface PlayChangeListener {
        void onAudioChanged(String audioId, AudioBean audioBean);
    }

    public AudioPlayController(boolean fromPlayer, BaseActivity activity, AudioDetailPlayPanelBinding binding) {
        this.activity = activity;
        this.binding = binding;
        // Read before loadPlayList runs, because setupPlayer depends on it.
        this.aggregationId = activity.getIntent().getIntExtra("KEY_AGGREGATION_ID", -1);

        this.fromPlayer = fromPlayer;
        loadPlayList();
    }

    /**
     * Returns without building the panel when the list is null or does not contain the current id;
     * listeners then stay unbound and progressTimer stays null. Each further call runs bindViews
     * again, which adds another tip view.
     */
    public void loadPlayList() {
        List<AudioBean> listAll = getPlayList2();
        int currentId = getCurrentId();
        if (listAll == null) {
            return;
        }

        boolean contain = false;
        for (AudioBean bean : listAll) {
            if (bean.getArticleId() == currentId) {
                contain = true;
                break;
            }
        }
        if (!contain) {
            return;
        }

        setupPlayer(binding, currentId, listAll);
    }

    private void setupPlayer(AudioDetailPlayPanelBinding controlBinding, int currentId, List<AudioBean> listAll) {
        // The given beans fill the list first so the buttons work at once; for an aggregation, the
        // cache callback replaces them, possibly later.
        playList.clear();
        playList.addAll(listAll);
        bindViews(controlBinding);

        if (aggregationId > 0) {
            // 设置audio list
            AudioListCache.getCachedList(false, aggregationId, currentId, originalList -> {
                playList.clear();
                playList.addAll(originalList);
            });
        }

        StatusBarUtils.setStatusBarMode(activity, false, true);
        StatusBarUtils.setStatusBarDark(false, activity);

        // body设置padding top占位
        int padding = TitleBarUtils.getStatusBarHeight((Context) activity) + TitleBarUtils.getTitleBarHeight(activity);
        // The top padding equals the status bar height plus the title bar height, which places the
        // title below both; the sides get 15 dp.
        int sidePadding = DensityUtil.dipToPx(15);
        binding.titleText.setPadding(sidePadding, padding, sidePadding, 0);

        autoPlay = SpUtils.getBoolean(activity, "KEY_AUTO_PLAY", false);

        // When the player already holds this id, the panel attaches to that playback. Otherwise
        // the list goes to AudioPlayer, which starts playing only if autoPlay is set.
        SongInfo currentSong = MusicManager.get().getCurrPlayingMusic();
        if (currentSong != null && currentSong.getSongId().equals("" + currentId)) {
            binding.seekBar.setMax(MusicManager.get().getDuration());
            // The song restarts only when both the fragment's auto-resume flag and the preference
            // are on. With isAutoResume true and autoPlay false, the bar stays at the saved
            // position, showing savedMax minus savedProgress as the time remaining.
            boolean startAction = AudioPlayerFragment.isAutoResume && autoPlay;
            currentAudio = AudioPlayer.getInstance().playAudioSelectable(aggregationId, listAll, String.valueOf(currentId), startAction);
            if (AudioPlayerFragment.isAutoResume) {
                if (autoPlay) {
                    // auto begin
                    progressTimer.scheduleSeekBarUpdate();
                    MusicManager.get().seekTo(AudioPlayerFragment.savedProgress);
                } else {
                    // 停留在保存的进度
                    binding.seekBar.setMax(AudioPlayerFragment.savedMax);
                    binding.seekBar.setProgress(AudioPlayerFragment.savedProgress);
                    binding.remainingText.setText("剩余" + TimeUtils.formatDuration(AudioPlayerFragment.savedMax - AudioPlayerFragment.savedProgress));
                }
            } else {
                // 刚播放audio
                progressTimer.scheduleSeekBarUpdate();
                // A song that was already playing without auto-resume counts as playing, so later
                // presses toggle pause.
                autoPlay = true;
            }
        } else {
            currentAudio = AudioPlayer.getInstance().playAudioSelectable(aggregationId, listAll, String.valueOf(currentId), autoPlay);
        }

        // Before playback starts, the bar's max comes from the bean's "m:ss" duration; for example
        // "3:20" gives 60000*3 + 1000*20 = 200000 ms. A null duration, a string with no colon or a
        // non-number leaves the bar as it was.
        if (!autoPlay && currentAudio != null) {
            if (!AudioPlayerFragment.isAutoResume) {
                // 进度条显示未播放时候的状态
                String durationStr = currentAudio.getDuration();
                try {
                    String[] dm = durationStr.split("\\:");
                    int progressMax = 1000 * 60 * Integer.parseInt(dm[0]) + 1000 * Integer.parseInt(dm[1]);
                    binding.seekBar.setMax(progressMax);
                    binding.remainingText.setText("剩余" + TimeUtils.formatDuration(progressMax));
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // The argument is never read; this call fills in the duration, size and cover.
        onPlayStatusChanged(null);

    }

    public List<AudioBean> getPlayList2() {
        // Each queued song's temp_1 JSON is parsed back into a bean with the shared Expose-only
        // gson, and a song whose parse throws is skipped.
        if (fromPlayer) {
            List<AudioBean> listAll = new ArrayList<>();
            List<SongInfo> allSong = MusicManager.get().getPlayList();
            for (SongInfo songInfo : allSong) {
                try {
                    AudioBean audio = AudioUtils.gson.fromJson(songInfo.getTempInfo().getTemp_1(), AudioBean.class);
                    listAll.add(audio);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return listAll;
        } else {
            // The serialized list from the intent is returned as it is and may be null;
            // loadPlayList stops on null.
            List<AudioBean> audioBeanList = (List<AudioBean>) activity.getIntent().getSerializableExtra("key_audio_list");
            return audioBeanList;
        }
    }

    /**
     * Returns 0 when no song is playing, when the song id is not a number, or when the intent has
     * no announ_id; the result is compared with article ids.
     */
    public int getCurrentId() {
        int currentId = 0;
        if (fromPlayer) {
            SongInfo currentSong = MusicManager.get().getCurrPlayingMusic();
            if (currentSong != null) {
                try {
                    currentId = Integer.parseInt(currentSong.getSongId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            currentId = activity.getIntent().getIntExtra("announ_id", 0);
        }
        return currentId;
    }

    public void showTitle(String classifyName) {
        if (binding == null) {
            return;
        }
        binding.titleText.setText(classifyName);
    }

    private void bindViews(AudioDetailPlayPanelBinding controlBinding) {
        this.binding = controlBinding;
        MusicManager.get().setPlayMode(3);
        // The checks run in order: a first press while autoPlay is false starts or resumes
        // playback; then a pending seek reloads currentAudio at the bar position; otherwise the
        // press toggles pause and resume from the player's state.
        this.binding.playButton.setOnClickListener(view -> {
            if (!autoPlay) {
                autoPlay = true;
                // Auto-resume restores the fragment's saved position instead of reloading the
                // list.
                if (AudioPlayerFragment.isAutoResume) {
                    // resume from saved progress
                    MusicManager.get().resumeMusic();
                    MusicManager.get().seekTo(AudioPlayerFragment.savedProgress);
                } else {
                    // Loads playList into the player at currentAudio. A bar position set before
                    // the first play is applied afterwards, but only if pendingSeek was set and
                    // the position is above 0.
                    AudioPlayer.getInstance().playAudio(-3, playList, String.valueOf(currentAudio.getArticleId()));
                    if (pendingSeek) {
                        if (binding.seekBar.getProgress() > 0) {
                            MusicManager.get().seekTo(binding.seekBar.getProgress());
                        }
                        pendingSeek = false;
                    }
                }
                return;
            }
            // Reached after a completion or a drag on a song that had not loaded; a position of 0
            // is not sought.
            if (pendingSeek) {
                // 修复重播一次后失效
                int articleId = currentAudio.getArticleId();
                AudioPlayer.getInstance().playAudio(-1, playList, String.valueOf(articleId));
                if (binding.seekBar.getProgress() > 0) {
                    MusicManager.get().seekTo(binding.seekBar.getProgress());
                }
                pendingSeek = false;
                return;
            }
            pendingSeek = false;

            // An idle player with a non-empty queue is sought to 0; afterwards the icon is
            // refreshed from the player's status.
            if (MusicManager.isPlaying()) {
                MusicManager.get().getCurrPlayingMusic();
                MusicManager.get().pauseMusic();
            } else if (MusicManager.isPaused()) {
                MusicManager.get().getCurrPlayingMusic();
                MusicManager.get().resumeMusic();
            } else if (MusicManager.isIdea()) {
                if (MusicManager.get().getPlayList().size() > 0) {
                    MusicManager.get().seekTo(0);
                }
            }
            updatePlayButton();
        });
        this.binding.prevButton.setOnClickListener(view -> {
            // Both prev and next mark playback as wanted and drop any pending seek before
            // stepping.
            autoPlay = true;
            pendingSeek = false;
            SongInfo currentSong = MusicManager.get().getCurrPlayingMusic();
            // With no song in the player, prev steps through playList from currentAudio. The match
            // is by article id, and a miss leaves pos at 0.
            if (currentSong == null && playList.size() > 0) {
                int pos = 0;
                for (int i = 0; i < playList.size(); i++) {
                    AudioBean bean = playList.get(i);
                    if (currentAudio != null && currentAudio.getArticleId() == bean.getArticleId()) {
                        pos = i;
                    }
                }
                // For example, a currentAudio at index 0 or missing from the list gives pos 0, so
                // a toast shows instead.
                if (pos <= 0) {
                    ToastUtil.showToast(activity, "没有上一首");
                } else {
                    currentAudio = playList.get(pos - 1);
                    AudioPlayer.getInstance().playAudio(-3, playList, String.valueOf(currentAudio.getArticleId()));
                    listener.onAudioChanged(currentAudio.getId() + "", currentAudio);
                }
                return;
            }

            // With a song loaded, the library's queue decides. After playPre, currentAudio is read
            // again from the new song's JSON and the bar is reset.
            if (MusicManager.get().hasPre()) {
                MusicManager.get().playPre();
                binding.seekBar.setProgress(0);
                SongInfo songInfo = MusicManager.get().getCurrPlayingMusic();
                syncCurrentAudio(songInfo);
                listener.onAudioChanged(songInfo.getSongId(), currentAudio);
            } else {
                ToastUtil.showToast(activity, "没有上一首");
            }
        });
        this.binding.nextButton.setOnClickListener(view -> {
            autoPlay = true;
            pendingSeek = false;
            SongInfo currentSong = MusicManager.get().getCurrPlayingMusic();
            // Mirrors prev. Here a miss leaves pos 0, so in a 3-item list next plays index 1; at
            // the last index a toast shows.
            if (currentSong == null && playList.size() > 0) {
                int pos = 0;
                for (int i = 0; i < playList.size(); i++) {
                    AudioBean bean = playList.get(i);
                    if (currentAudio != null && currentAudio.getArticleId() == bean.getArticleId()) {
                        pos = i;
                    }
                }
                if (pos >= playList.size() - 1) {
                    ToastUtil.showToast(activity, "没有下一首");
                } else {
                    currentAudio = playList.get(pos + 1);
                    AudioPlayer.getInstance().playAudio(-3, playList, String.valueOf(currentAudio.getArticleId()));
                    listener.onAudioChanged(currentAudio.getId() + "", currentAudio);
                }
                return;
            }

            if (MusicManager.get().hasNext()) {
                MusicManager.get().playNext();
                binding.seekBar.setProgress(0);
                SongInfo songInfo = MusicManager.get().getCurrPlayingMusic();
                syncCurrentAudio(songInfo);
                listener.onAudioChanged(songInfo.getSongId(), currentAudio);
            } else {
                ToastUtil.showToast(activity, "没有下一条了");
            }
        });
        playbackSpeed = MusicManager.get().getPlaybackSpeed();
        // Cycles 1.0 → 1.5 → 2.0 → 1.0, because 2.5 exceeds 2 and wraps to 1.0; the new speed is
        // shown as a tip.
        this.binding.speedButton.setOnClickListener(view -> {
            playbackSpeed += 0.5f;
            if (playbackSpeed > 2.f) {
                playbackSpeed = 1.f;
            }
            MusicManager.get().setPlaybackParameters(playbackSpeed, 1.f);
            updateSpeedIcon(playbackSpeed);
            showTip(playbackSpeed + "倍播放速度");
        });
        updateSpeedIcon(playbackSpeed);
        // From here on, player callbacks reach this controller until release removes it.
        MusicManager.get().addPlayerEventListener(this);

        /*
        进度条设置
        */
        progressTimer = new TimerTaskManager();
        progressTimer.setUpdateProgressTask(() -> {
            // Ticks are skipped while stale so that another song's progress does not overwrite the
            // bar.
            if (isStale()) {
                return;
            }

            long progress = MusicManager.get().getProgress();
            LogUtils.logVerbose("progress1:" + progress);
            binding.seekBar.setMax(MusicManager.get().getDuration());
            binding.seekBar.setProgress((int) progress);
            binding.seekBar.setSecondaryProgress((int) MusicManager.get().getBufferedPosition());
        });

        this.binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isStale()) {
                    return;
                }
                int max = seekBar.getMax();
                // Shows max minus progress as the time remaining, so max 200000 with progress
                // 50000 shows 150000 ms formatted. When either value is 0 the old text stays.
                if (max == 0 || progress == 0) {
                    // 进度为0的时候不显示剩余信息
                } else {
                    binding.remainingText.setText("剩余" + TimeUtils.formatDuration(max - progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // ignore.
            }

            /**
             * 拖动结束的时候
             */
            @Override
            public void onStopTrackingTouch(SeekBar sb) {
                if (isStale()) {
                    return;
                }
                // If the player is on a different song than the panel shows, the drag stays in the
                // bar and pendingSeek applies it on the next play press; meanwhile isStale is
                // true. Otherwise the seek happens now, a paused player resumes, and ResumeState
                // is cleared.
                if (currentAudio == null) {
                    return;
                }
                SongInfo currentSong = MusicManager.get().getCurrPlayingMusic();
                if (currentSong == null) {
                    return;
                }
                if (!currentSong.getSongId().equals("" + currentAudio.getArticleId())) {
                    // 处理用户拖动后，新音频播放还没有加载成功
                    pendingSeek = true;
                } else {
                    MusicManager.get().seekTo(sb.getProgress());
                    if (!MusicManager.isPlaying()) {
                        // 外部可能暂停了音频
                        MusicManager.get().resumeMusic();
                    }
                    ResumeState.clear();
                }
            }
        });
        this.binding.panelLayout.setOnClickListener(v -> {

        });

        // Initial refresh of the views; the event passed in is not read.
        onPlayStatusChanged(new AudioPlayStatusChangeEvent(true));

        // Inflates a layout, centers it over the activity content, and keeps its
        // android.R.id.message text view hidden until showTip.
        View mRootView = activity.getLayoutInflater().inflate(R.layout.toast_new_common_newnewnew, null);
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout
                .LayoutParams.WRAP_CONTENT);
        fp.gravity = Gravity.CENTER;
        //最后把View给加进去
        activity.addContentView(mRootView, fp);
        tipView = (TextView) mRootView.findViewById(android.R.id.message);
        tipView.setVisibility(View.INVISIBLE);

    }

    /**
     * Cancelling the fade and the pending hide restarts the one-second timer, so quick presses
     * keep the tip up until 1 s after the last one.
     */
    private void showTip(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
        fadeAnimation.cancel();
        tipView.removeCallbacks(hideTipTask);
        tipView.postDelayed(hideTipTask, 1000);
    }

    /**
     * Runs a 500 ms fade; fillAfter keeps the view transparent until onAnimationEnd hides it.
     */
    Runnable hideTipTask = () -> {
        tipView.startAnimation(fadeAnimation);
        fadeAnimation.setDuration(500);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tipView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    };

    /**
     * Only 1, 1.5 and 2 have their own icons, and any other rate keeps the 1x icon. The exact
     * comparisons match because steps of 0.5 from 1.0 are exact in float.
     */
    private void updateSpeedIcon(float rate) {
        int res = R.drawable.btn_playpage_speed1;
        if (rate == 1f) {
            res = R.drawable.btn_playpage_speed1;
        } else if (rate == 1.5) {
            res = R.drawable.btn_playpage_speed2;
        } else if (rate == 2f) {
            res = R.drawable.btn_playpage_speed3;
        }
        binding.speedButton.setImageResource(res);
    }

    /**
     * Status codes 2 and 3 select the "sle" play icon; every other status selects the "nor" icon.
     */
    private void updatePlayButton() {
        int status = MusicManager.get().getStatus();
        switch (status) {
            case 2:
            case 3:
                binding.playButton.setImageResource(R.drawable.btn_playpage_sle_play);
                break;
            default:
                binding.playButton.setImageResource(R.drawable.btn_playpage_nor_play);
                break;
        }
    }

    /**************************** 播放状态或者改变 start ****************************/
    @Override
    public void onMusicSwitch(SongInfo info) {
        if (isStale()) {
            progressTimer.stopSeekBarUpdate();
            binding.playButton.setImageResource(R.drawable.btn_playpage_nor_play);
            return;
        }
        progressTimer.stopSeekBarUpdate();
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent(true));
    }

    /**
     * The duration is read again for the new song before the timer is scheduled.
     */
    @Override
    public void onPlayerStart() {
        if (isStale()) {
            return;
        }
        binding.seekBar.setMax(MusicManager.get().getDuration());
        progressTimer.scheduleSeekBarUpdate();
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent(true));
    }

    @Override
    public void onPlayerPause() {
        if (isStale()) {
            return;
        }
        progressTimer.stopSeekBarUpdate();
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent(true));
    }

    /**
     * The pause, the timer stop and the bar reset run even when stale. Setting pendingSeek makes
     * the next play press reload currentAudio instead of resuming a finished song.
     */
    @Override
    public void onPlayCompletion(SongInfo info) {
        MusicManager.get().pauseMusic();
        progressTimer.stopSeekBarUpdate();
        binding.seekBar.setProgress(0);
        if (isStale()) {
            return;
        }
        pendingSeek = true;
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent(true));
    }

    @Override
    public void onPlayerStop() {
        if (isStale()) {
            return;
        }
        progressTimer.stopSeekBarUpdate();
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent(true));
    }

    @Override
    public void onError(String msg) {
        if (isStale()) {
            return;
        }
        progressTimer.stopSeekBarUpdate();
        EventBus.getDefault().post(new AudioPlayStatusChangeEvent(true));
    }

    @Override
    public void onAsyncLoading(boolean isPlaying) {
        if (isStale()) {
            return;
        }
        if (isPlaying) {
            EventBus.getDefault().post(new AudioPlayStatusChangeEvent(true));
        }
    }

    /**
     * With autoPlay set, the panel follows the player's current song and returns early when none
     * is loaded. Before playback it keeps currentAudio and zeroes the bar, unless auto-resume is
     * showing a saved position. Then it shows the duration text, the byte size in readable units,
     * and the cover.
     */
    public void onPlayStatusChanged(AudioPlayStatusChangeEvent event) {
        if (this.isStale()) {
            return;
        }
        AudioBean tempAudio;
        if (autoPlay) {
            SongInfo songInfo = MusicManager.get().getCurrPlayingMusic();
            if (songInfo == null) {
                return;
            }
            syncCurrentAudio(songInfo);
            updatePlayButton();
        } else if (!AudioPlayerFragment.isAutoResume) {
            binding.seekBar.setProgress(0);
        }

        tempAudio = currentAudio;
        if (tempAudio == null) {
            return;
        }
        String cover = tempAudio.getAuthorImg();
        String durationStr = tempAudio.getDuration();
        /* 播放时长和大小 */
        binding.durationText.setText(durationStr);
        binding.sizeText.setText(ConvertUtils.byte2FitMemorySize(tempAudio.getSize()));
        // Reloads the cover only when it differs from the last one. An empty cover is replaced by
        // the default drawable's resource id as a string, and that string is what gets stored.
        if (!TextUtils.equals(lastCoverUrl, cover)) {
            if (StringUtils2.isEmpty(cover)) {
                cover = String.valueOf(R.drawable.ic_audio_default);
            }
            loadCover(cover);
        }
        lastCoverUrl = cover;
    }

    /**
     * Loads without animation, decodes in RGB_565, uses automatic disk caching, and applies
     * BlurTransformation(100) into the cover image.
     */
    public void loadCover(String cover) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
        Glide.with(activity).applyDefaultRequestOptions(options).load(cover).apply(RequestOptions.bitmapTransform(new BlurTransformation(100)))
                .into(binding.coverImage);
    }

    /**
     * Reads back the bean JSON that toSongInfo writes into temp_1; empty or unparsable JSON sets
     * currentAudio to null.
     */
    private void syncCurrentAudio(SongInfo songInfo) {
        String temp = songInfo.getTempInfo().getTemp_1();
        if (!StringUtils2.isEmpty(temp)) {
            try {
                currentAudio = AudioUtils.gson.fromJson(temp, AudioBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                currentAudio = null;
            }
        } else {
            currentAudio = null;
        }
    }

    /**
     * 是否过期
     */
    public boolean isStale() {
        if (currentAudio == null) {
            return false;
        }
        SongInfo currentSong = MusicManager.get().getCurrPlayingMusic();
        if (currentSong == null) {
            return false;
        }
        if (!currentSong.getSongId().equals("" + currentAudio.getArticleId()) && pendingSeek) {
            return true;
        }
        return false;
    }

    /**
     * Removes the progress task and unregisters the listener; the tip view stays in the activity.
     */
    public void release() {
        if (progressTimer != null) {
            progressTimer.onRemoveUpdateProgressTask();
        }
        MusicManager.get().removePlayerEventListener(this);
    }

    public void setListener(PlayChangeListener listener) {
        this.listener = listener;
    }

    public AudioBean getCurrentAudio() {
        return currentAudio;
    }
}
