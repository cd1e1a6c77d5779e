/*
 * Shows a notice detail page that can carry an audio player header, with two modes chosen by
 * readIntentExtras. That method returns true when no audio list was passed in the intent, or when
 * the list lacks the article id. In that case the page stays a plain notice: no header panel, the
 * normal title bar wrapper, no full screen, and the title appears after 60dp of scrolling.
 * Otherwise the layout is full screen with a transparent title bar that fades to white over 70dp,
 * and the header holds an AudioPlayController panel. When that panel switches track, its listener
 * swaps the title, article id and web URL.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.bean.AudioBean;
import com.cybevel.cloudinstitute.databinding.AudioDetailPlayPanelBinding;
import com.cybevel.cloudinstitute.event.audio.AudioPlayStatusChangeEvent;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.audio.AudioPlayController;
import com.cybevel.cloudinstitute.view.RelativeLayoutResize;
import com.cybevel.cloudinstitute.view.dialog.AudioSettingDialog;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.List;

public class KBCybevelNoticeAudioActivity extends KBCybevelNoticeActivity {

    /**
     * Created in getHeaderView and used later by onEventMainThread and onDestroy, so getHeaderView
     * must run before either of them.
     */
    private AudioPlayController audioPanel;
    private AudioDetailPlayPanelBinding panelBinding;

    @Override
    public String initViews() {
        // The parent query string gets hasAudio=0 when the intent does not reach this article
        // through its audio list, and hasAudio=1 when it does.
        if (readIntentExtras()) {
            return super.initViews() + "&hasAudio=0";
        }
        return super.initViews() + "&hasAudio=1";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarLightMode(this, true);

        //修改按钮样式
        getTitleBar().setOnOtherButtonListener(R.drawable.icon_infor_set_b, () -> {
            // Read on every click so the dialog title offers the opposite of the current setting,
            // which defaults to false.
            final boolean autoPlay = SpUtils.getBoolean(KBCybevelNoticeAudioActivity.this, "KEY_AUTO_PLAY", false);


            AudioSettingDialog actionSheetDialog = new AudioSettingDialog(KBCybevelNoticeAudioActivity.this);
            actionSheetDialog.setTitle(autoPlay ? "关闭自动播放音频" : "开启自动播放音频", R.color.text_audio_setting);
            actionSheetDialog.setCancel("取消", R.color.vpi__background_holo_dark);
            actionSheetDialog.setmOnSheetItemClickListener(position -> {
                // Item 0 toggles the stored flag, and any other position is recorded as the cancel
                // event.
                if (position == 0) {
                    SpUtils.putBoolean(KBCybevelNoticeAudioActivity.this, "KEY_AUTO_PLAY", !autoPlay);
                    XiaoxiAnalytics.recordXiaoxiEvent("find_new_audio_edit_autoplay_click", announceId + "");
                } else {
                    XiaoxiAnalytics.recordXiaoxiEvent("find_new_audio_edit_cancel_click", announceId + "");
                }
            });
            actionSheetDialog.show();
        });

        // Leaves 100dp of padding on each side of the title text.
        int titlePadding = DensityUtil.dp2px(100.0F);
        getTitleBar().getTitleTextView().setPadding(titlePadding, 0, titlePadding, 0);


        if (readIntentExtras()) {
            final String title = getIntent().getStringExtra("title");
            getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    float verticalOffset = recyclerView.computeVerticalScrollOffset();
                    float abs = Math.abs(verticalOffset * 1f);
                    // For example, an offset of 30dp gives 0.5, so the title stays empty. Only at
                    // 60dp or more does percent clamp to 1 and show the title.
                    float percent = abs / DensityUtil.dp2px(60.0F);
                    percent = percent > 1 ? 1 : percent;
                    if (percent == 1.0f) {
                        getTitleBar().setTitle(title);
                    } else {
                        getTitleBar().setTitle("");
                    }
                }
            });
            // Plain mode stops here and skips the full screen and fading title bar setup below.
            return;
        }

        ((RelativeLayoutResize) findViewById(R.id.mainResizeView)).setEnable(true);


        StatusBarUtils.setStatusBarMode(this,false,true);
        // Both API 23+ blocks apply the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarDark(true, this);
        }

        getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);

        getTitleBar().setBackgroundColor(Color.TRANSPARENT);

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                float abs = Math.abs(verticalOffset * 1f);
                // For example, an offset of 35dp gives 0.5, so the background becomes white with
                // alpha 127, because 255 × 0.5 is truncated by withAlpha.
                float percent = abs / DensityUtil.dp2px(70.0F);
                LogUtils.i("verticalOffset:" + verticalOffset + "    percent:" + percent);
                percent = percent > 1 ? 1 : percent;
                // Both views are looked up again on each scroll callback.
                View linearTitleBarBack = findViewById(R.id.linearTitleBarBack);
                View shadowTitleBottom = findViewById(R.id.shadowTitleBottom);
                linearTitleBarBack.setBackgroundColor(withAlpha(0xffffffff, percent));
                // Dark icons, shadow, title and dark status bar icons appear only once the bar is
                // fully opaque. Below that, white icons sit over the transparent header.
                if (percent == 1f) {
                    getTitleBar().getBackButton().setColorFilter(0xFF000000);
                    getTitleBar().getShareButton().setColorFilter(0xFF000000);
                    getTitleBar().getOtherButton().setColorFilter(0xFF000000);
                    shadowTitleBottom.setVisibility(View.VISIBLE);
                    getTitleBar().getTitleTextView().setVisibility(View.VISIBLE);
                    StatusBarUtils.setStatusBarDark(true, KBCybevelNoticeAudioActivity.this);
                } else {
                    getTitleBar().getBackButton().setColorFilter(0xFFFFFFFF);
                    getTitleBar().getShareButton().setColorFilter(0xFFFFFFFF);
                    getTitleBar().getOtherButton().setColorFilter(0xFFFFFFFF);
                    shadowTitleBottom.setVisibility(View.INVISIBLE);
                    getTitleBar().getTitleTextView().setVisibility(View.INVISIBLE);
                    StatusBarUtils.setStatusBarDark(false, KBCybevelNoticeAudioActivity.this);
                }
            }
        });

    }


    /**
     * Scales the color's existing alpha by the factor and keeps its RGB unchanged. The int cast
     * truncates, so 0xffffffff with 0.5 yields alpha 127.
     */
    public int withAlpha(int targetColor, float alpha) {
        int red = Color.red(targetColor);
        int green = Color.green(targetColor);
        int blue = Color.blue(targetColor);
        int alpha2 = (int) (Color.alpha(targetColor) * alpha);
        return Color.argb(alpha2, red, green, blue);
    }

    @Override
    public View getHeaderView() {
        // The panel is built even in plain mode, where null is returned, because audioPanel is
        // still needed by the listener, the event handler and onDestroy.
        panelBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_audio_detail_play_panel, null, false);
        audioPanel = new AudioPlayController(false, this, panelBinding);
        // On a track change, the title is rebound and announceId is set before reload(false). The
        // header web view then loads the bean's page URL with app=1&hasAudio=1 appended.
        audioPanel.setListener((source, bean) -> {
            bindAudio(bean);
            announceId = bean.getArticleId();
            reload(false);
            url = bean.getWebPageUrl() + "&app=1&hasAudio=1";
            detailHeaderView.loadWebViewUrl(url);
        });
        bindAudio(audioPanel.getCurrentAudio());

        if (readIntentExtras()) {
            return null;
        }
        return panelBinding.getRoot();
    }
    /**
     * true 代表不是从播放列表点进来的
     */
    public boolean readIntentExtras() {
        // An absent extra yields 0, which then has to match an article id in the list.
        int announId = getIntent().getIntExtra("announ_id", 0);
        List<AudioBean> audioList = (List<AudioBean>) getIntent().getSerializableExtra("key_audio_list");
        // A null or empty list counts as not coming from the play list.
        if (audioList == null || audioList.size() == 0) {
            return true;
        }

        for (AudioBean audioBean : audioList) {
            if (audioBean.getArticleId() == announId) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null audio leaves both titles unchanged.
     */
    private void bindAudio(AudioBean currentAudio) {
        if (currentAudio != null) {
            getTitleBar().setTitle(currentAudio.getName());
            audioPanel.showTitle(currentAudio.getName());
        }
    }

    @Override
    public View wrapContentView(View contentView) {

        if (readIntentExtras()) {
            return super.wrapContentView(contentView);
        }

        // Audio mode uses the full screen title bar wrapper so content can sit under the
        // transparent bar.
        return TitleBarUtils.wrapWithFullScreenTitleBar(contentView);
    }

    @Override
    protected boolean needFullScreen() {
        if (readIntentExtras()) {
            return false;
        }
        // The parent's result is ignored, and audio mode always reports full screen.
        super.needFullScreen();
        return true;
    }

    /**
     * Forwards play status changes to the panel so its controls follow the player.
     */
    public void onEventMainThread(AudioPlayStatusChangeEvent event) {
        audioPanel.onPlayStatusChanged(event);
    }


    @Override
    protected void onDestroy() {
        // The panel is released before the parent teardown.
        audioPanel.release();
        super.onDestroy();
    }
}
