/*
 * Sets up an Aliyun player view for a screen and feeds it either a plain URL or a video id with
 * temporary credentials. A caller binds the view with setupWithVid or setupWithUrl, which also
 * configure it. It can then fetch credentials through CredentialFetcher with requestCredentials
 * and call load, which prefers a non-empty URL over the id. adjustForOrientation resizes the view
 * and toggles fullscreen on rotation. The fields carry state between these steps, and the later
 * public methods are aliases for the same steps.
 */
package com.cybevel.cloudinstitute.util.playback;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.aliyun.oss.OssData;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class VideoPlayerHelper {
    private FragmentActivity activity;
    /**
     * When non-empty, loadSource plays this URL and ignores the id and credentials.
     */
    private String url;
    private String vid;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private UrlSource urlSource;
    private VidSts vidSts;
    private AliyunVodPlayerView playerView;
    /**
     * Set by requestCredentials; it becomes true only after a fetch returns all three credential
     * values non-empty.
     */
    private boolean authorized;

    public VideoPlayerHelper(FragmentActivity activity) {
        // Empty strings rather than null, so loadSource always has strings to put into VidSts
        // before credentials arrive.
        this.url = "";
        this.vid = "";
        this.accessKeyId = "";
        this.accessKeySecret = "";
        this.securityToken = "";
        this.playerView = null;
        this.authorized = false;
        this.activity = activity;
    }

    public boolean isAuthorized() {
        return this.authorized;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private boolean isBlacklistedDevice() {
        // Since && binds tighter than ||, the last two device names match only together with their
        // manufacturer; the others match on device alone.
        return "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE) || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE) || "hermes".equalsIgnoreCase(Build.DEVICE) || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER) || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void applyNoActionTheme() {
        // Listed devices keep their current theme.
        if(!this.isBlacklistedDevice()) {
            this.activity.setTheme(R.style.NoActionTheme);
        }

    }

    public void setupWithVid(AliyunVodPlayerView playerView, String vid) {
        this.vid = vid;
        this.playerView = playerView;
        this.configurePlayer();
    }

    public void setupWithUrl(String url, AliyunVodPlayerView playerView) {
        this.url = url;
        this.playerView = playerView;
        this.configurePlayer();
    }

    public void requestCredentials(String vid, final VideoPlayerHelper.PlayerCallback callback) {
        // An empty id returns at once without calling either callback method.
        if(StringUtils2.isEmpty(vid)) {
            return;
        }

        // The id is stored before the request, so load uses it even if the fetch fails.
        this.vid = vid;
        (new CredentialFetcher()).fetchCredentials(activity, new CredentialFetcher.CredentialCallback() {
            public void onSuccess(OssData ossData) {
                if(ossData != null) {
                    String accessKeyId = ossData.getAccessKeyId();
                    String accessKeySecret = ossData.getAccessKeySecret();
                    String securityToken = ossData.getSecurityToken();
                    // All three values must be non-empty; a partial set counts as failure, shows
                    // the toast and clears authorized.
                    if(!StringUtils2.isEmpty(accessKeyId) && !StringUtils2.isEmpty(accessKeySecret) && !StringUtils2.isEmpty(securityToken)) {
                        authorized = true;
                        updateCredentials(accessKeyId, accessKeySecret, securityToken);
                        callback.onSuccess();
                    } else {
                        authorized = false;
                        showFetchError();
                        callback.onFailure();
                    }
                } else {
                    authorized = false;
                    showFetchError();
                    callback.onFailure();
                }
            }

            public void onFailure() {
                authorized = false;
                showFetchError();
                callback.onFailure();
            }
        });
    }

    private void configurePlayer() {
        playerView.setKeepScreenOn(true);
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String cacheDir = sdDir + "/test_save_cache";
        playerView.setPlayingCache(false, cacheDir, 3600, 300L);
        // The condition compares two equal literals, so the yellow theme is the one applied.
        if("GSE".equals("GSE")) {
            playerView.setTheme(AliyunVodPlayerView.Theme.Yellow);
        } else {
            playerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        }

        playerView.setAutoPlay(false);
        playerView.enableNativeLog();
    }

    private void showFetchError() {
        FixedToastUtils.show(this.activity.getApplicationContext(), R.string.request_vidsts_fail);
    }

    private void updateCredentials(String accessKeyId, String accessKeySecret, String securityToken) {
        // Each value is replaced only when the new one is non-empty, so an earlier credential
        // survives an empty replacement.
        if(!StringUtils2.isEmpty(accessKeyId)) {
            this.accessKeyId = accessKeyId;
        }

        if(!StringUtils2.isEmpty(accessKeySecret)) {
            this.accessKeySecret = accessKeySecret;
        }

        if(!StringUtils2.isEmpty(securityToken)) {
            this.securityToken = securityToken;
        }

    }

    public void load() {
        this.loadSource(true);
    }

    public void loadSource(boolean showTip) {
        // The VidSts is rebuilt from the current fields on every call, even when the URL path is
        // taken below.
        this.vidSts = new VidSts();
        this.vidSts.setVid(this.vid);
        this.vidSts.setAccessKeyId(this.accessKeyId);
        this.vidSts.setSecurityToken(this.securityToken);
        this.vidSts.setAccessKeySecret(this.accessKeySecret);
        // Without a bound view nothing is loaded, though the VidSts is still stored.
        if(this.playerView != null) {
            if(!StringUtils2.isEmpty(this.url)) {
                this.urlSource = new UrlSource();
                this.urlSource.setUri(this.url);
                // showTip picks setLocalSource; false gives the same URL source to
                // setLocalSourceNoTip.
                if(showTip) {
                    this.playerView.setLocalSource(this.urlSource);
                } else {
                    this.playerView.setLocalSourceNoTip(this.urlSource);
                }
            } else {
                this.playerView.setVidSts(this.vidSts);
            }
        }

    }

    /**
     * Plays the given URL directly without storing it in url; the view must already be bound,
     * since playerView is used without a null check.
     */
    public void playUrl(String url) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        this.playerView.setLocalSource(urlSource);
    }

    public void adjustForOrientation(int padding) {
        if(this.playerView != null) {
            // Reads the current configuration, so call after the rotation has taken effect; any
            // orientation other than portrait or landscape leaves the view unchanged.
            int orientation = this.activity.getResources().getConfiguration().orientation;
            if(orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.exitFullscreen();
                this.playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // The view's layout params must be RelativeLayout params, or the cast throws
                // ClassCastException.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.playerView.getLayoutParams();
                // 16:9 of the width left after padding, e.g. 1080px screen, 20dp padding at
                // density 3: (1080 - 60) * 9 / 16 = 573px.
                lp.height = (int)((float)(ScreenUtils.getWidth(this.activity) - DensityUtil.dpToPx((float)padding)) * 9.0F / 16.0F);
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Listed devices stay out of fullscreen, but the view still fills its parent.
                if(!this.isBlacklistedDevice()) {
                    this.enterFullscreen();
                    this.playerView.setSystemUiVisibility(5894);
                }

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.playerView.getLayoutParams();
                // Fills the parent in landscape; the padding argument is not used on this path.
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
        }

    }

    private void enterFullscreen() {
        WindowManager.LayoutParams attrs = this.activity.getWindow().getAttributes();
        // exitFullscreen clears the same two flags.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.activity.getWindow().setAttributes(attrs);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations; it is added
        // after the fullscreen attributes are written back.
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void exitFullscreen() {
        WindowManager.LayoutParams attrs = this.activity.getWindow().getAttributes();
        // Only FLAG_FULLSCREEN is cleared and other flags are kept.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.activity.getWindow().setAttributes(attrs);
        // Clearing FLAG_LAYOUT_NO_LIMITS returns the window to its normal bounds.
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    // The same steps under the names the other video screens call.

    public void init() {
        applyNoActionTheme();
    }

    public void initPlayer() {
        applyNoActionTheme();
    }

    public void attachPlayer(AliyunVodPlayerView playerView, String vid) {
        setupWithVid(playerView, vid);
    }

    public void bindPlayerView(AliyunVodPlayerView playerView, String vid) {
        setupWithVid(playerView, vid);
    }

    public void setVideoUrl(String url) {
        setUrl(url);
    }

    public void requestPlayAuth(String vid, VideoPlayerHelper.PlayerCallback callback) {
        requestCredentials(vid, callback);
    }

    public void requestStsAuth(String vid, VideoPlayerHelper.PlayerCallback callback) {
        requestCredentials(vid, callback);
    }

    public boolean hasPlayAuth() {
        return isAuthorized();
    }

    public boolean hasStsInfo() {
        return isAuthorized();
    }

    public boolean isSourceReady() {
        return isAuthorized();
    }

    public void play() {
        load();
    }

    public void prepare() {
        load();
    }

    public void prepareAndPlay() {
        load();
    }

    /**
     * Passes its argument to loadSource as showTip, so it loads the source at once.
     */
    public void setAutoStart(boolean showTip) {
        loadSource(showTip);
    }

    public void retryStsRequest(boolean showTip) {
        loadSource(showTip);
    }

    public void playSource(String url) {
        playUrl(url);
    }

    /**
     * Forwards the padding to adjustForOrientation.
     */
    public void setStartPosition(int padding) {
        adjustForOrientation(padding);
    }

    public void updatePlayerMargin(int padding) {
        adjustForOrientation(padding);
    }

    /**
     * Reports the result of requestCredentials; at most one method runs per fetch, and only while
     * the activity is alive.
     */
    public interface PlayerCallback {
        void onSuccess();

        void onFailure();
    }
}
