// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.aliyun.vodplayerview.widget.LoadVideoStatusView;

import java.util.Locale;

/** The control bar: back, play/pause, position, speed, full screen and the download badge. */
public class ControlView extends LinearLayout implements ViewAction {

    public interface OnBackClickListener {
        void onClick();
    }

    private static final String PLAY = "播放";
    private static final String PAUSE = "暂停";
    private static final String FULL_SCREEN = "全屏";
    private static final String SMALL_SCREEN = "退出全屏";

    private final TextView backButton;
    private final TextView titleText;
    private final TextView playButton;
    private final TextView positionText;
    private final TextView speedText;
    private final TextView screenModeButton;
    private final LoadVideoStatusView loadVideoStatusView;
    private OnBackClickListener onBackClickListener;
    private int videoPosition;

    public ControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = addText("返回");
        titleText = addText("");
        playButton = addText(PLAY);
        positionText = addText("00:00/00:00");
        speedText = addText("");
        speedText.setVisibility(GONE);
        screenModeButton = addText(FULL_SCREEN);
        loadVideoStatusView = new LoadVideoStatusView(context);
        addView(loadVideoStatusView);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.onClick();
                }
            }
        });
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(12, 0, 12, 0);
        addView(view);
        return view;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }

    public void setOnPlayClickListener(OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    public void setOnSpeedClickListener(OnClickListener listener) {
        speedText.setOnClickListener(listener);
    }

    public void setOnScreenModeClickListener(OnClickListener listener) {
        screenModeButton.setOnClickListener(listener);
    }

    public void setOnDownloadClickListener(OnClickListener listener) {
        loadVideoStatusView.setOnClickListener(listener);
    }

    /** Shows the speed button in small screen mode too. */
    public void setShowSpeedSmall2(boolean show) {
        speedText.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSpeedText(String text) {
        speedText.setText(text);
    }

    /** The player sits in a popup: there is no full screen to go to. */
    public void setGoScreenMode() {
        screenModeButton.setVisibility(GONE);
    }

    public void setTitleBarVisible(boolean visible) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
        titleText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPlaying(boolean playing) {
        playButton.setText(playing ? PAUSE : PLAY);
    }

    public void setFullScreen(boolean fullScreen) {
        screenModeButton.setText(fullScreen ? SMALL_SCREEN : FULL_SCREEN);
    }

    /** Position and duration in milliseconds. */
    public void setVideoPosition(int position, int duration) {
        videoPosition = position;
        positionText.setText(format(position) + "/" + format(duration));
    }

    /** Last shown position in milliseconds. */
    public int getVideoPosition() {
        return videoPosition;
    }

    public LoadVideoStatusView getLoadVideoStatusView() {
        return loadVideoStatusView;
    }

    public void setLoadViewColor(int colorResId) {
        loadVideoStatusView.setColor(colorResId);
    }

    public void showLoadView() {
        loadVideoStatusView.setVisibility(VISIBLE);
    }

    /** Shows the download state of the playing video; none means not downloaded. */
    public void initLoadVideoStatus(AliyunDownloadMediaInfo info, int colorResId) {
        if (info == null) {
            loadVideoStatusView.initView(0, AliyunDownloadMediaInfo.Status.Idle, colorResId);
        } else {
            loadVideoStatusView.initView(info.getProgress(), info.getStatus(), colorResId);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide(HideType hideType) {
        // This stub ignores hideType, and show() always makes the bar visible again. The Aliyun
        // control view instead remembers an End hide and keeps the bar hidden on later show calls.
        setVisibility(GONE);
    }

    private static String format(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
